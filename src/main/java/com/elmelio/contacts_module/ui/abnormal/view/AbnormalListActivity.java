/*
 * Shows a paged, filterable list of alarm records and opens a detail screen when a row is tapped.
 * The filters are the alarm type from the intent, an optional start and end day from two date
 * pickers, and keyword text. getList or getLists packs them into HttpParams and sends them through
 * the presenter. Results come back in showResult with type "codeList", where setData replaces or
 * appends rows and advances mPage. mPage is the shared page cursor: every filter change, refresh
 * or reload event sets it back to 1 before fetching, and each delivered batch moves it on so
 * loadMore asks for the next page.
 */
package com.elmelio.contacts_module.ui.abnormal.view;

import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.abnormal.adapters.AbnormalListAdapter;
import com.elmelio.contacts_module.ui.abnormal.presenter.AbnormalPresenter;
import com.elmelio.contacts_module.ui.abnormal.presenter.IAbnormalContract;
import com.elmelio.network_library.model.notice.AlarmListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import picker.widget.DatePicker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 异常列表.
 */
public class AbnormalListActivity extends BaseMvpActivity<IAbnormalContract.Presenter> implements IAbnormalContract.View {


    /**
     * Alarm type filter sent with every request. The ARouter injector fills it from the
     * "alarmTypeId" intent extra, so it can be null when that extra is absent.
     */
    String alarmTypeId;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.startDate)
    TextView startDate;
    @BindView(R2.id.endDate)
    TextView endDate;
    @BindView(R2.id.restText)
    TextView restText;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    private AbnormalListAdapter adapter;
    /**
     * Page number the next getList request asks for. It starts at 1, is set back to 1 before any
     * full reload, and is increased by setData after each page arrives.
     */
    private int mPage = 1;
    /**
     * Placeholder the adapter shows when it holds no rows; the same view shows either the no-data
     * texts or the failure texts.
     */
    private View emptView;
    /**
     * Rows per page, sent as rowCount. A page shorter than this tells setData there is nothing
     * more to load.
     */
    private int mSize = 10;

    private DatePicker startPicker;
    private DatePicker endPicker;
    /**
     * Picked start and end days as "year-month-day"; an empty string means that bound is not sent.
     * getList adds a time of day so each bound covers the whole day.
     */
    private String startDateStr = "";
    private String endDateStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_abnormal_list;
    }

    @Override
    protected IAbnormalContract.Presenter initPresenter() {
        return new AbnormalPresenter();
    }

    @Override
    protected void initEventAndData() {
        // Runs the generated injector, which fills alarmTypeId from the intent; the check below
        // reads the same extra again only when it is non-empty.
        ARouter.getInstance().inject(this);
        // Paired with the unregister call in onDestroy; onEvent receives the read-mark and reload
        // events.
        EventBusUtils.register(this);
        if (getIntent() != null && !StringUtils.isEmpty(getIntent().getStringExtra("alarmTypeId"))) {
            alarmTypeId = getIntent().getStringExtra("alarmTypeId");
        }
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts the list from page 1 with the current keyword. This includes
                // clearing the box in reset or with the close icon.
                getLists();
                // The clear icon is visible only while there is text to clear.
                if (s.length() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On gaining focus the icon comes back only if text exists; losing focus always
                // hides it.
                if (b) {
                    if (!TextUtils.isEmpty(etInput.getText())) {
                        imgClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void isStart() {
        // The adapter has to exist before the first fetch, because showResult and showError write
        // to it.
        initAdapter();
        getList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initDatePicker();
    }

    private void initDatePicker() {
        // Picking a start day shows it in the label, stores it as the filter and reloads from page
        // 1. The end picker below does the same for the upper bound.
        startPicker = getDateDialog(new OnDateSelectListener() {
            @Override
            public void onSelect(String date, String date2) {
                startDate.setText(date2);
                startDateStr = date;
                mPage = 1;
                getList();
            }
        });
        endPicker = getDateDialog(new OnDateSelectListener() {
            @Override
            public void onSelect(String date, String date2) {
                endDate.setText(date2);
                endDateStr = date;
                mPage = 1;
                getList();
            }
        });
    }

    private DatePicker getDateDialog(OnDateSelectListener onDateSelectListener) {
        DatePicker dialog = new DatePicker(this, 0);
        PickerUtils.setDatePickerType(this, dialog);
        dialog.setSubmitText("确定");
        dialog.setCancelText("取消");
        // The selectable range ends on the date read when the dialog is built. A screen
        // left open past midnight keeps the old day until reset() rebuilds the pickers.
        dialog.setRangeStart(1970, 1, 1);
        dialog.setRangeEnd(getIntDate("yyyy"), getIntDate("MM"), getIntDate("dd"));
        dialog.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Both arguments get the same "year-month-day" text built from the picker's
                // strings, so the label and the query value always match.
                onDateSelectListener.onSelect(year + "-" + month + "-" + day, year + "-" + month + "-" + day);
            }
        });
        return dialog;
    }

    private int getIntDate(String format) {
        // Formats the current time with the given pattern in the default locale and time zone,
        // then parses the digits. For example, the pattern "MM" gives a two-digit month such as
        // "03", which becomes 3.
        SimpleDateFormat format1 = new SimpleDateFormat(format);//设置时间格式
        return Integer.parseInt(format1.format(new Date()));
    }

    /**
     * Builds the list request for page mPage with the current filters and passes it to the
     * presenter's getAlarmList. It serves the first load, picker changes, refresh, load-more and
     * the reload event.
     */
    private void getList() {
        HttpParams params = new HttpParams(ApiUrls.alarmListUrl);
        params.put("alarmTypeId", alarmTypeId);
        if (!TextUtils.isEmpty(startDateStr)) {
            // The start day is widened to its first second and the end day, below, to its last
            // second, so both chosen days fall inside the range.
            params.put("startDate", startDateStr + " 00:00:00");
        }
        if (!TextUtils.isEmpty(endDateStr)) {
            params.put("endDate", endDateStr + " 23:59:59");
        }
        // A blank keyword is left out of the request; an empty keyword is sent only when the input
        // view is not bound.
        if (etInput != null) {
            if (!StringUtils.isEmpty(etInput.getText().toString())) {
                params.put("keywords", etInput.getText().toString());
            }
        } else {
            params.put("keywords", "");
        }
        // mPage is sent as it stands and is not changed here; setData advances it only after a
        // page arrives.
        params.put("current", mPage);//第几页
        params.put("rowCount", mSize);//数量
        // With no presenter attached, nothing is requested, so no result arrives.
        if (mPresenter != null) {
            mPresenter.getAlarmList(params);
        }
    }

    /**
     * Sends the same request as getList, but always for page 1 and through getAlarmLists; keyword
     * edits use it.
     */
    private void getLists() {
        mPage = 1;
        HttpParams params = new HttpParams(ApiUrls.alarmListUrl);
        params.put("alarmTypeId", alarmTypeId);
        if (!TextUtils.isEmpty(startDateStr)) {
            params.put("startDate", startDateStr + " 00:00:00");
        }
        if (!TextUtils.isEmpty(endDateStr)) {
            params.put("endDate", endDateStr + " 23:59:59");
        }
        if (etInput != null) {
            if (!StringUtils.isEmpty(etInput.getText().toString())) {
                params.put("keywords", etInput.getText().toString());
            }
        } else {
            params.put("keywords", "");
        }
        params.put("current", mPage);//第几页
        params.put("rowCount", mSize);//数量
        if (mPresenter != null) {
            mPresenter.getAlarmLists(params);
        }
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AbnormalListAdapter(this);

        rvList.setAdapter(adapter);
        // Tapping a row opens FenceByAlarmActivity with the row's fields. Null strings are stored
        // as "" and an empty bean is replaced by a new one.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Taps that NoDoubleClickUtils reports as repeated are dropped, so a quick second tap
            // does not open a second screen.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                Bundle bundle = new Bundle();
                AlarmListBean bean = (AlarmListBean) adapter1.getData().get(position);

                // Type "3" rows also carry their begin time (0 when empty) and vbiId. Type "6"
                // rows get tag 1, and any other type gets no tag.
                if (StringUtils.equals(bean.getAlarmTypeId(), "3")) {
                    bundle.putInt("tag", 2);
                    bundle.putLong("time", ObjectUtils.isEmpty(bean.getAlarmBeginTime()) ? 0 : bean.getAlarmBeginTime());
                    bundle.putString("vbiId", StringUtils.isEmpty(bean.getVbiId()) ? "" : bean.getVbiId());
                } else if (StringUtils.equals(bean.getAlarmTypeId(), "6")) {
                    bundle.putInt("tag", 1);
                } else if (StringUtils.equals(bean.getAlarmTypeId(), "6")) {
                    bundle.putInt("tag", 3);
                }
                // position is the adapter index, the same kind of value onEvent reads from a -1132
                // event.
                bundle.putInt("position", position);
                bundle.putString("alarmTypeName", StringUtils.isEmpty(bean.getAlarmTypeName()) ? "" : bean.getAlarmTypeName());
                bundle.putString("alarmId", StringUtils.isEmpty(bean.getAlarmId()) ? "" : bean.getAlarmId());
                bundle.putString("lat", StringUtils.isEmpty(bean.getPositionLat()) ? "" : bean.getPositionLat());
                bundle.putString("lon", StringUtils.isEmpty(bean.getPositionLon()) ? "" : bean.getPositionLon());
                bundle.putSerializable("bean", ObjectUtils.isEmpty(bean) ? new AlarmListBean() : bean);
                readyGo(FenceByAlarmActivity.class, bundle);
            }
        });

        //设置刷新时动画的颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));

        // Inflated with the list's parent only for layout params and not attached here; the
        // adapter shows it when it has no rows.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        // Tapping the placeholder retries with a full refresh.
        emptView.setOnClickListener(view -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                refresh();
            }
        });

        // When the adapter asks for more rows, the page that mPage already points to is fetched.
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);

        // Pull-to-refresh and the placeholder tap both go through refresh().
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                });
    }

    /**
     * Callback for a picked day: date is stored as the filter and date2 is shown in the label.
     */
    private interface OnDateSelectListener {
        void onSelect(String date, String date2);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Fetches after 500 ms using the current mPage, which setData has already moved to the
        // next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getList();
            }
        }, 500);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // After 100 ms, restarts at page 1 and turns off load-more so it cannot fire while the
        // refresh is in flight. showResult turns it back on when the refresh returns rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = 1;
                adapter.setEnableLoadMore(false);
                getList();
            }
        }, 100);

    }

    /**
     * 判断是刷新，还是加载更多 展示数据
     * <p>
     * true 刷新
     * false 加载更多
     */
    private void setData(boolean type, List list) {
        // Advances the cursor for every delivered batch. Example: page 1 returns 10 rows, so mPage
        // becomes 2 and load-more stays open. Page 2 then returns 4 rows, which are appended;
        // mPage becomes 3 and load-more ends because 4 < 10.
        mPage++;
        int size = list == null ? 0 : list.size();
        if (type) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        if (size < mSize) {
            adapter.loadMoreEnd(type);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * On failure, stops both spinners and closes load-more. The failure placeholder appears only
     * when no rows are on screen, so rows already loaded stay visible.
     */
    @Override
    public void showError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreEnd(false);
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the register call in initEventAndData so events stop reaching this instance.
        EventBusUtils.unregister(this);
        finish();
        super.onDestroy();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String type) {
        // Only "codeList" results are handled; any other type is ignored.
        if ("codeList".equals(type)) {
            if (!ObjectUtils.isEmpty(data)) {
                List list = (List) data;
                if (list != null && list.size() > 0) {
                    boolean isRefresh = false;
                    // mPage is still 1 only while a page-1 request awaits its result, because
                    // setData bumps it after each batch; this is how a refresh is told apart from
                    // a load-more.
                    if (mPage == 1) {//刷新
                        isRefresh = true;
                    }
                    if (isRefresh) {
                        setData(isRefresh, list);
                        // Turns load-more back on after refresh() switched it off.
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {//加载更多
                        setData(isRefresh, list);
                    }
                } else {
                    adapter.setNewData(new ArrayList());
                    if (mPage == 1) {//刷新
                        adapter.setNewData(new ArrayList());
                    }
                    adapter.loadMoreEnd(false);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                // For an empty or null result, the list is cleared only if it already had no rows
                // or this was a page-1 request, so an empty later page keeps the rows already
                // shown.
                if(adapter != null && adapter.getData().size() <=0){
                    adapter.setNewData(new ArrayList());
                }
                if (mPage == 1) {//刷新
                    adapter.setNewData(new ArrayList());
                }
                adapter.loadMoreEnd(false);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            mSwipeRefreshLayout.setRefreshing(false);
            // If no rows remain after any branch above, the placeholder shows the no-data texts
            // rather than the failure texts that showError uses.
            if (adapter.getData().size() <= 0) {
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (event.getEventCode() == -1132) {// 将对应位置的告警标记为已读
            if (!ObjectUtils.isEmpty(event.getAnyData()) && adapter != null) {
                // The event data must be the Integer row index; -1 means there is no row to
                // update.
                int position = (Integer) event.getAnyData();
                if (position != -1) {
                    AlarmListBean bean = adapter.getData().get(position);
                    bean.setRead(true);
                    // Passing the bean as payload lets the adapter redraw just that row.
                    adapter.notifyItemChanged(position, bean);
                }
            }
        } else if (event.getEventCode() == -1142) {// 处理提交后刷新列表
            // AbnormalSolveDialog posts -1142 after a successful submit, and the list reloads from
            // page 1.
            mPage = 1;
            getList();
        }
    }

    @OnClick({R2.id.startDate})
    public void startDate_OnClick() {
        startPicker.show();
        PickerUtils.setPickerTypeface(startPicker);
    }

    @OnClick({R2.id.endDate})
    public void endDate_OnClick() {
        endPicker.show();
        PickerUtils.setPickerTypeface(endPicker);
    }


    @OnClick({R2.id.restText})
    public void restText_OnClick() {
        reset();
    }

    private void reset() {
        // The dates are cleared before the input because setText("") fires afterTextChanged. That
        // reloads page 1 and must see the cleared date filters.
        startDate.setText("");
        endDate.setText("");
        startDateStr = "";
        endDateStr = "";
        etInput.setText("");

        // Builds both pickers again, so neither keeps its previous selection.
        initDatePicker();
    }

    @OnClick(R2.id.img_close)
    public void onViewClicked() {
        //clear  一下keywork
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Clearing fires the text watcher, which hides the clear icon and reloads page 1 with
            // no keyword.
            etInput.setText("");
        }
    }
}
