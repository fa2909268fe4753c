/*
 * Shows a paged list of fuel statistics bills that can be filtered by month and searched by
 * keyword, and routes the user to adding a fuel record. isStart selects the current month, builds
 * the adapter and its refresh and load-more listeners, and loads page one; it relies on the views
 * found in initEventAndData, so it must run after it. Later, a month change, a keyword edit,
 * pull-to-refresh, load-more or a matching event bus message resets or advances mPage and
 * isRefresh, then calls getListData or getListDatas to build the request for the presenter.
 * Results come back through showResult or showError, which fill the adapter and settle the refresh
 * and load-more states. Month navigation is kept between minYear/minMonth and the current month.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import widget.ToastUtils;
import permission.PermissionUtils2;
import picker.widget.DatePicker;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.refuel.adapter.OilRecordListAdapter;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.home_module.ui.refuel.view.manage.AddOilManageActivity4;
import com.elmelio.home_module.ui.refuel.view.manage.OilSelectCarListActivity;
import com.elmelio.network_library.model.OilStatisticsBillBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as the TextWatcher of etInput, so every keyword edit reaches afterTextChanged
 * below.
 */
public class OilManageListActivity extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, TextWatcher {

    /**
     * Filled by findViewById in initEventAndData; this and the other view fields are null before
     * that runs.
     */
    RecyclerView rvList;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private OilRecordListAdapter adapter;
    /**
     * Shared empty view that showError and showResult hand to the adapter with different texts.
     */
    private View emptView;
    /**
     * year and month hold the selected month as numbers for the picker's preselection, while
     * searchTime holds the same month as "yyyy-MM" text for requests and tvTime.
     */
    private int year;
    private int month;
    private String searchTime = "";
    /**
     * Lower bound for the picker and the previous-month arrow, read both as integers and as a
     * "yyyy-MM" date.
     */
    private String minYear = "2000";
    private String minMonth = "01";
    /**
     * 刷新参数
     */
    private int mPage = 1;
    /**
     * Rows requested per page; setData ends paging when a result holds fewer rows than this.
     */
    private int mSize = 20;
    /**
     * 是否刷新
     */
    private boolean isRefresh = true;
    /**
     * Stays 0 until the user picks a month through the picker or an arrow; getListData sends
     * searchEndMonth while it is 0 and searchMonth after that.
     */
    private int selectTimeCount;
    View waterMark;
    EditText etInput;
    TextView tvTime;
    TextView tvBeforeMonth;
    TextView tvAfterMonth;
    ImageView imgClose;


    /**
     * Opens a year-month picker limited to the range from minYear/minMonth to the current month,
     * with year/month preselected. A pick stores the month in year, month and searchTime, shows it
     * in tvTime, marks an explicit month choice and reloads from page one.
     */
    private void getDateDialog() {

        int years = Integer.parseInt(minYear);
        int months = Integer.parseInt(minMonth);
        DatePicker datePicker = new DatePicker(OilManageListActivity.this, DatePicker.YEAR_MONTH);
        PickerUtils.setDatePickerType(OilManageListActivity.this, datePicker);
        datePicker.setSubmitText("确定");
        datePicker.setCancelText("取消");
        datePicker.setTopLineColor(Color.WHITE);
        datePicker.setRangeStart(years, months);
        // The end of the range reads the year and the month from the clock in two separate calls.
        datePicker.setRangeEnd(getIntDate("yyyy"), getIntDate("MM"));
        datePicker.setSelectedItem(year, month);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {

            @Override
            public void onDatePicked(String newYear, String newMonth) {
                year = Integer.parseInt(newYear);
                month = Integer.parseInt(newMonth);
                searchTime = newYear + "-" + newMonth;
                tvTime.setText(searchTime);
                selectTimeCount = 1;
                mPage = 1;
                isRefresh = true;
                // Load-more is turned off during the reload so a scroll cannot request another
                // page alongside it; showResult turns it back on after a non-empty first page.
                adapter.setEnableLoadMore(false);
                getListData();
            }
        });
        datePicker.show();
        PickerUtils.setPickerTypeface(datePicker);

    }

    /**
     * Formats the current time with the given pattern and parses the result as an int, so "MM" in
     * March gives 3. The pattern must produce digits only, or parseInt throws
     * NumberFormatException.
     */
    private int getIntDate(String type) {
        // 获取当前日期
        Date date = new Date();
        // 定义时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(type);
        return Integer.parseInt(simpleDateFormat.format(date));
    }

    /**
     * Builds the bill request from the current keyword, month and page and sends it through the
     * presenter's vehOilStatisticsBill; showResult handles results typed codeVehOilStatisticsBill.
     */
    private void getListData() {
        HttpParams httpParams = new HttpParams(ApiUrls.OIL_STATISTICS_BILL);
        String params = etInput.getText().toString();
        if (!TextUtils.isEmpty(params))
            httpParams.put("keywords", params.replaceAll("\\s", ""));
        httpParams.put("isShowNoTerminal", true);
        // Before an explicit month choice the month is sent as an end bound; after one it is sent
        // as the exact month to show.
        if (selectTimeCount == 0) {
            httpParams.put("searchEndMonth", searchTime);
        } else {
            //传年月
            httpParams.put("searchMonth", searchTime);
        }
        // current is the 1-based page number, set to 1 by the reset paths and advanced by setData.
        httpParams.put("current", mPage);
        httpParams.put("rowCount", mSize);
        mPresenter.vehOilStatisticsBill(httpParams);

    }


    /**
     * Builds the same request as getListData but sends it through vehOilStatisticsBills; only the
     * keyword watcher calls it.
     */
    private void getListDatas() {
        HttpParams httpParams = new HttpParams(ApiUrls.OIL_STATISTICS_BILL);
        String params = etInput.getText().toString();
        if (!TextUtils.isEmpty(params))
            httpParams.put("keywords", params.replaceAll("\\s", ""));
        httpParams.put("isShowNoTerminal", true);
        if (selectTimeCount == 0) {
            httpParams.put("searchEndMonth", searchTime);
        } else {
            //传年月
            httpParams.put("searchMonth", searchTime);
        }
        httpParams.put("current", mPage);
        httpParams.put("rowCount", mSize);
        mPresenter.vehOilStatisticsBills(httpParams);

    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OilRecordListAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Taps inside the double-click window are ignored; a null row at the tapped
                // position shows a toast.
                if (NoDoubleClickUtils.isDoubleClick())
                    return;

                OilStatisticsBillBean bean = (OilStatisticsBillBean) adapter.getData().get(position);

                if (bean == null) {
                    ToastUtils.show("数据转化失败!");
                    return;
                }
            }
        });
    }


    /**
     * Must run after initAdapter, because it registers the load-more listener on the adapter.
     */
    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against rvList's parent only to get layout params (attach is false); a tap on
        // it reloads page one unless it comes within the double-click window.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick())
                   refresh();

            }
        });

        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);

        //设置刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();

            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Keeps mPage as setData last advanced it and marks the coming result as an append; the
        // request runs 100 ms later on the current thread's looper.
        isRefresh = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getListData();
            }
        }, 100);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Restarts from page one and marks the next result as a replacement; load-more stays off
        // until showResult turns it back on.
        mPage = 1;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                getListData();

            }
        }, 100);

    }

    /**
     * 设置数据
     *
     * @param data:数据
     */
    private void setData(List data) {
        // mPage moves past every delivered result, even a short or empty one: a refresh result
        // sets it to 2, an append result advances it. Example: with mSize
        // 20, a first page of 20 rows leaves mPage at 2 and loading more open. A next page of 7
        // rows is appended, sets mPage to 3 and ends paging.
        mPage = isRefresh ? 2 : mPage + 1;
        // A null result counts as zero rows.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces the list outright, even with null, while an append adds rows only
            // when there are any.
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }

        // Example: a refresh returning 5 rows ends paging with the no-more-data footer hidden; an
        // append returning 5 rows ends it with the footer shown.
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_manage_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Finds the views itself, since the binding class only attaches click handlers, then installs
     * the keyword listeners and the month-label watcher.
     */
    @Override
    protected void initEventAndData() {
        waterMark = findViewById(R.id.view_mark);
        etInput = findViewById(R.id.et_input);
        tvTime = findViewById(R.id.tv_time);
        tvBeforeMonth = findViewById(R.id.tv_before_month);
        tvAfterMonth = findViewById(R.id.tv_after_month);
        rvList = findViewById(R.id.rv_list);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        imgClose = findViewById(R.id.img_close);

        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if(!StringUtils.isEmpty(loginInfo.getEmployerName())){
            String title = "智慧城服"+loginInfo.getEmployerName();
        } else if(!StringUtils.isEmpty(loginInfo.getNickName())){
            String title = "智慧城服"+loginInfo.getNickName();
        }
        //添加监听
        etInput.addTextChangedListener(this);

        //获得焦点且有内容时显示清除按钮，失去焦点时隐藏
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etInput.getText()))
                        imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });
        //监听时间是否是当前时间
        tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Compares the shown month with the lower bound and with the current month as
            // "yyyy-MM" dates. At the lower bound the previous arrow gets the edd1d2 background
            // and the next arrow the main color, at the current month the reverse, and anywhere
            // else both get the main color. Any exception, such as from text that is not in
            // "yyyy-MM" form, is caught and printed, and the backgrounds stay as they were.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    Date minDate = TimeUtils.string2Date(minYear + "-" + minMonth, sdf);
                    Date nowDate = TimeUtils.string2Date(TimeUtils.getNowString(sdf), sdf);
                    Date searchDate = TimeUtils.string2Date(tvTime.getText().toString(), sdf);
                    if (minDate.equals(searchDate)) {
                        tvBeforeMonth.setBackground(getResources().getDrawable(R.drawable.common_bg_edd1d2_radius_10));
                        tvAfterMonth.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_10));
                    } else if (nowDate.equals(searchDate)) {
                        tvBeforeMonth.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_10));
                        tvAfterMonth.setBackground(getResources().getDrawable(R.drawable.common_bg_edd1d2_radius_10));
                    } else {
                        tvBeforeMonth.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_10));
                        tvAfterMonth.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_10));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers for event bus messages (released in onDestroy), selects the current month, and
     * builds the adapter and listeners before the first load. selectTimeCount is still 0, so the
     * first request sends searchEndMonth.
     */
    @Override
    protected void isStart() {

        EventBusUtils.register(this);
        year = getIntDate("yyyy");
        month = getIntDate("MM");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        searchTime = TimeUtils.getNowString(sdf);
        // setText here also fires the tvTime watcher, which sets the same current-month
        // backgrounds as the next two lines.
        tvTime.setText(searchTime);
        tvBeforeMonth.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_10));
        tvAfterMonth.setBackground(getResources().getDrawable(R.drawable.common_bg_edd1d2_radius_10));
        initAdapter();
        initRefresh();
        getListData();
    }

    @OnClick(R.id.btn_add_oil)
    void onAddOil() {

        // With no stored record from getOilRecord1, the user picks a vehicle first; otherwise
        // location permission is requested with a tips message, and the add screen opens from the
        // permission callback.
        if (Storage.getInstance().getOilRecord1() == null) {
            readyGo(OilSelectCarListActivity.class);
        } else {
            PermissionUtils2.requestWithTips(this, Permission2MessageUtils.LOCATION_TIPS, () -> readyGo(AddOilManageActivity4.class), PermissionData.Group.LOCATION);
        }

    }

    /**
     * Moves searchTime one month forward only if that month has already begun. The candidate is
     * the first day of the next month at 00:00, parsed from "yyyy-MM", and it is compared with the
     * current instant, so from the current month no step forward is possible.
     */
    @OnClick(R.id.tv_after_month)
    void onAfterMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar c = Calendar.getInstance();
        c.setTime(TimeUtils.string2Date(searchTime, sdf));
        c.add(Calendar.MONTH, 1);
        Date searchDate = c.getTime();
        Date nowDate = new Date();
        if (searchDate.equals(nowDate) || searchDate.before(nowDate)) {
            year = Integer.parseInt(TimeUtils.date2String(c.getTime(), new SimpleDateFormat("yyyy")));
            month = Integer.parseInt(TimeUtils.date2String(c.getTime(), new SimpleDateFormat("MM")));
            searchTime = TimeUtils.date2String(c.getTime(), sdf);
            tvTime.setText(searchTime);
            selectTimeCount = 1;
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getListData();
        }
    }

    @OnClick(R.id.tv_before_month)
    void onBeforeMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar c = Calendar.getInstance();
        c.setTime(TimeUtils.string2Date(searchTime, sdf));
        c.add(Calendar.MONTH, -1);
        Date searchDate = c.getTime();
        Date minDate = TimeUtils.string2Date(minYear + "-" + minMonth, sdf);
        // Accepts the previous month while it is not earlier than the minYear/minMonth bound: from
        // the month after the bound one step back is allowed, and from the bound itself none.
        if (searchDate.equals(minDate) || minDate.before(searchDate)) {
            year = Integer.parseInt(TimeUtils.date2String(c.getTime(), new SimpleDateFormat("yyyy")));
            month = Integer.parseInt(TimeUtils.date2String(c.getTime(), new SimpleDateFormat("MM")));
            searchTime = TimeUtils.date2String(c.getTime(), sdf);
            tvTime.setText(searchTime);
            selectTimeCount = 1;
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getListData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in isStart.
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onRefreshList(AnyEventType event) {
        // Reacts only to event code -1140. It clears the keyword and reloads page one, keeping the
        // chosen month and selectTimeCount; clearing etInput also notifies the keyword watcher,
        // which sends its own request through getListDatas.
        if (event.getEventCode() == -1140) {
            etInput.setText("");
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getListData();
        }
    }

    @OnClick(R.id.tv_time)
    void onTime() {
        getDateDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, typed or set from code, reloads page one through getListDatas, and the clear
        // icon shows only while the field holds text.
        mPage = 1;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        getListDatas();
        if (s.length() > 0){
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Clearing the field fires afterTextChanged, which reloads the list and hides this
            // icon.
            etInput.setText("");
        }
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

    @Override
    public void showError(String errorMsg) {
        // Stops the spinner. With no rows shown, the empty view shows the failure text and image;
        // with rows shown, only a failed append marks load-more as failed, and a failed refresh
        // leaves the old rows in place.
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty))
                    .setImageResource(R.mipmap.base_empty_failure_ico2);
        } else if (!isRefresh) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String type) {
        // Only codeVehOilStatisticsBill results are handled. An empty refresh clears the list and
        // shows the empty view, with load-more left off by the reset path. A non-empty refresh
        // goes through setData, turns load-more back on, stops the spinner and scrolls back to the
        // top, while an append only goes through setData.
        if ("codeVehOilStatisticsBill".equals(type)) {
            List<OilStatisticsBillBean> datas = (List<OilStatisticsBillBean>) o;
            if ((isRefresh && (datas == null || datas.size() == 0))) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            if (isRefresh) {
                setData(datas);
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                if (adapter.getData().size() != 0)
                    rvList.smoothScrollToPosition(0);
            } else {
                setData(datas);
            }
        }
    }


}
