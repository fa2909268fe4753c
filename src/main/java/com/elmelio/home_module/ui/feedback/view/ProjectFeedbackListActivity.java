/*
 * Shows a paged, searchable list of alarm records and opens a detail screen for a tapped row.
 * Keyword edits, date picks, pull-to-refresh, the empty view and a matching EventBus event all
 * reset paging to page 1 and ask the presenter for data. Scrolling to the end asks for the next
 * page. Results come back through showResult or showError, and the shared mPage and isRefresh
 * fields decide whether rows replace or extend the adapter. The base class supplies the layout,
 * presenter and lifecycle hooks; the adapter built in isStart must exist before any reload runs.
 */
package com.elmelio.home_module.ui.feedback.view;

import picker.widget.DatePicker;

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
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.feedback.adapters.ProjectFeedbackAdapter;
import com.elmelio.home_module.ui.feedback.presenter.FeedbackPresenter;
import com.elmelio.home_module.ui.feedback.presenter.IFeedbackContract;
import com.elmelio.network_library.model.AlarmRecordListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 告警记录
 */
public class ProjectFeedbackListActivity extends BaseMvpActivity<IFeedbackContract.Presenter> implements IFeedbackContract.View, TextWatcher {

    /**
     * One-based page number sent as "current"; setData increments it after each successful page,
     * and every reload path sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Page size sent as "rowCount"; a reply with fewer rows than this counts as the last page.
     */
    private int mSize = 20;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View emptView;
    /**
     * True while page 1 is being fetched, so results replace the list; false during load-more, so
     * results are appended and failures mark the footer as failed.
     */
    private boolean isRefresh = true;
    private ProjectFeedbackAdapter adapter;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Start and end dates last accepted by the pickers, kept as numbers so each picker reopens on
     * the previous choice.
     */
    private int yearStart;
    private int monthStart;
    private int dayStart;
    private int yearEnd;
    private int monthEnd;
    private int dayEnd;

    /**
     * Runs on every text change, clearing included, so each keystroke re-queries page 1 with the
     * new keyword; load-more stays off until a refresh result turns it back on.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        mPage = 1;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        getDatas();
        // The clear icon follows the text: it is shown only while there is text.
        if (editable.length() > 0)
            imgClose.setVisibility(View.VISIBLE);
        else
            imgClose.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_feedback_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        EventBusUtils.register(this);
        etInput.addTextChangedListener(this);
        // The clear icon shows on focus only if text exists and is always hidden on blur.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etInput.getText().toString()))
                        imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });
        // Both dates start at today, split into numbers for the pickers and written as yyyy-MM-dd
        // text, which the span checks in the pickers parse back.
        yearStart = getIntDate("yyyy");
        monthStart = getIntDate("MM");
        dayStart = getIntDate("dd");
        tvTimeStart.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        yearEnd = getIntDate("yyyy");
        monthEnd = getIntDate("MM");
        dayEnd = getIntDate("dd");
        tvTimeEnd.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
    }

    @Override
    protected void isStart() {
        // The adapter must exist before initRefresh, which attaches listeners and the load-more
        // hook to it, and before the first fetch delivers results.
        initAdapter();
        initRefresh();
        getData();
    }

    @Override
    protected IFeedbackContract.Presenter initPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEventAndData so the bus holds no reference to a finished
        // activity.
        EventBusUtils.unregister(this);
    }

    /**
     * EventBus notification to reload the list.
     *
     * @param anyEventType 封装的事件类型实体类
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onRefresh(AnyEventType anyEventType) {
        // Only this event code reloads; any other event posted on the bus is ignored here.
        if (anyEventType.getEventCode() == -1135) {
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getData();
        }
    }

    /**
     * Builds the request from the current keyword and page; the paging fields must be set before
     * calling it.
     */
    private void getData() {
        HttpParams httpParams = new HttpParams(ApiUrls.ALARM_RECORD_LIST);
        httpParams.put("keywords", etInput.getText().toString());
        httpParams.put("current", mPage);
        httpParams.put("rowCount", mSize);
        mPresenter.getAlarmRecordList(httpParams);
    }

    /**
     * Sends the same parameters as getData but through the presenter's getAlarmRecordLists method.
     */
    private void getDatas() {
        HttpParams httpParams = new HttpParams(ApiUrls.ALARM_RECORD_LIST);
        httpParams.put("keywords", etInput.getText().toString());
        httpParams.put("current", mPage);
        httpParams.put("rowCount", mSize);
        mPresenter.getAlarmRecordLists(httpParams);
    }

    /**
     * Formats the current time with one pattern and parses it, so "MM" yields the month number;
     * for example "03" gives 3.
     */
    private int getIntDate(String disPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(disPattern);
        return Integer.parseInt(sdf.format(new Date()));
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectFeedbackAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                // Rows are AlarmRecordListBean items; the bean goes to the detail screen as a
                // Serializable under the key "bean".
                AlarmRecordListBean bean = (AlarmRecordListBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                readyGo(ProjectFeedbackDetailActivity.class, bundle);
            }
        });
    }

    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows it only when setEmptyView is called.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                refresh();
            }
        });
        // Passing rvList lets the adapter request the next page when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void loadMore() {
        // Clearing isRefresh without touching mPage makes the next request fetch the page after
        // the last one loaded.
        isRefresh = false;
        // The Handler is bound to the calling thread's looper, so the fetch runs 100 ms later on
        // that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                getData();
            }
        }, 100);
    }

    private void refresh() {
        mPage = 1;
        isRefresh = true;
        // Load-more is turned off so a scroll cannot request another page while page 1 is loading.
        adapter.setEnableLoadMore(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                getData();
            }
        }, 100);
    }

    /**
     * The page counter grows even when the reply is empty. Example: a refresh returning 12 rows
     * replaces the list, sets mPage to 2 and, since 12 < 20, ends paging with the end footer
     * hidden; 20 rows calls loadMoreComplete so scrolling asks for page 2.
     */
    private void setData(List data) {
        mPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            // An empty load-more page adds nothing, and because 0 < mSize it ends paging with the
            // end footer shown.
            if (size > 0) adapter.addData(data);
        }
        if (size < mSize) adapter.loadMoreEnd(isRefresh);
        else adapter.loadMoreComplete();
    }

    @OnClick(R.id.tv_time_start)
    void onTimeStart() {
        timeStart();
    }

    @OnClick(R.id.tv_time_end)
    void onTimeEnd() {
        timeEnd();
    }

    private void timeEnd() {
        DatePicker picker = new DatePicker(this, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        // Dates after today cannot be chosen; the picker opens on the last accepted end date.
        picker.setRangeEnd(getIntDate("yyyy"), getIntDate("MM"), getIntDate("dd"));
        picker.setSelectedItem(yearEnd, monthEnd, dayEnd);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The span is the start date minus the end date in days, so a positive value means
                // the end precedes the start. An end date 40 days after the start gives -40, whose
                // absolute value exceeds 31, so it is rejected.
                long days = TimeUtils.getTimeSpan(tvTimeStart.getText().toString(), year + "-" + month + "-" + day, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                if (days > 0) {
                    ToastUtils.show("结束时间不能早于开始时间!");
                    return;
                } else if (Math.abs(days) > 31) {
                    ToastUtils.show("查询时间间隔不能大于31天!");
                    return;
                }
                // Values are stored only after both checks pass, so a rejected pick leaves the
                // previous range and list unchanged.
                yearEnd = Integer.parseInt(year);
                monthEnd = Integer.parseInt(month);
                dayEnd = Integer.parseInt(day);
                String date = year + "-" + month + "-" + day;
                tvTimeEnd.setText(date);
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                getDatas();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    private void timeStart() {
        DatePicker picker = new DatePicker(this, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        // The same today cap and range rules apply; here the picked date is the first operand, so
        // a start later than the end gives a positive span.
        picker.setRangeEnd(getIntDate("yyyy"), getIntDate("MM"), getIntDate("dd"));
        picker.setSelectedItem(yearStart, monthStart, dayStart);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                long days = TimeUtils.getTimeSpan(year + "-" + month + "-" + day, tvTimeEnd.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                if (days > 0) {
                    ToastUtils.show("开始时间不能晚于结束时间!");
                    return;
                } else if (Math.abs(days) > 31) {
                    ToastUtils.show("查询时间间隔不能大于31天!");
                    return;
                }
                yearStart = Integer.parseInt(year);
                monthStart = Integer.parseInt(month);
                dayStart = Integer.parseInt(day);
                String date = year + "-" + month + "-" + day;
                tvTimeStart.setText(date);
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                getDatas();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // Emptying the text triggers afterTextChanged, which reloads page 1 without a keyword and
        // hides this icon.
        etInput.setText("");
    }

    @Override
    public void showError(String msg) {
        // The spinner always stops. A failed load-more marks the footer so the user can retry, and
        // the failure empty view appears only when no rows are shown, so existing rows stay
        // visible.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) adapter.loadMoreFail();
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }

    @Override
    public void showResult(Object data, String tag) {
        // Only results tagged for the alarm list are handled; other tags are ignored.
        if ("codeAlarmRecordList".equals(tag)) {
            List<AlarmRecordListBean> alarmRecordListBeans = (List<AlarmRecordListBean>) data;
            // A null reply, or an empty first page, clears the list and shows the empty view. An
            // empty later page goes to setData instead, which ends paging but keeps the loaded
            // rows.
            if ((alarmRecordListBeans == null || (isRefresh && alarmRecordListBeans.size() <= 0))) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            } else {
                // After a successful refresh, load-more is re-enabled, undoing the disable done
                // before the request, and the pull spinner stops.
                if (isRefresh) {
                    setData(alarmRecordListBeans);
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(alarmRecordListBeans);
                }
            }
        }
    }
}
