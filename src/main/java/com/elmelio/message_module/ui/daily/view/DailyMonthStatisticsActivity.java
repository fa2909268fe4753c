/*
 * Shows one month's daily-report counts and a paged list of people who lack reports for that
 * month. The month defaults to the current one as "yyyy-MM" and changes through CustomMonthsView.
 * Each change resets paging and calls getData, which requests the counts and the first page of the
 * list. The shared fields isRefresh and page decide whether a list result replaces or extends the
 * adapter data, and setData advances page after each non-empty-path result. Tapping the
 * person-count row shows or hides the list, but only when someone lacks reports.
 */
package com.elmelio.message_module.ui.daily.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.daily.adapters.DailyMonthStatisticsAdapter;
import com.elmelio.message_module.ui.daily.presenter.DailyPresenter;
import com.elmelio.message_module.ui.daily.presenter.IDailyContract;
import com.elmelio.network_library.model.message.daily.GetDailyMonthCountBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyMonthStatisticsActivity extends BaseMvpActivity<IDailyContract.Presenter> implements IDailyContract.View {

    private String TAG = DailyMonthStatisticsActivity.class.getSimpleName();

    private CustomMonthsView customMonthsView;
    private TextView personNumTextView;
    private ImageView rightDownImageView;
    private HorizontalView submitNumView;
    private HorizontalView noSubmitNumView;
    private HorizontalView fillSubmitNumView;
    private RecyclerView recyclerView;
    private MyBaseQuickAdapter dailyMonthStatisticsAdapter;
    private View emptyView;

    /**
     * Base query parameters, holding only "startDate". Paging keys go into copies, so page and
     * limit are never added to this map.
     */
    private Map requestMap = new HashMap();
    /**
     * True while the pending list request is for a first page. showResult and showError use it to
     * choose between replacing the data and load-more handling.
     */
    private boolean isRefresh = true;
    /**
     * Next page to request. It is reset to 1 on a month change or a retry and increased by
     * setData.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Number of people lacking reports, from the last count result. A value of zero or less
     * disables toggling the list.
     */
    private int lackCount;
    private String startDate;

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_daily_month_statistics;
    }

    @Override
    protected IDailyContract.Presenter initPresenter() {
        return new DailyPresenter();
    }

    // 单次返回结果
    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String s) {
        // Only load-more failures are reported to the adapter; a failed first page leaves the list
        // as it is.
        if (!isRefresh) {
            dailyMonthStatisticsAdapter.loadMoreFail();
        }
    }

    // 带标识的结果
    @Override
    public void showResult(Object result, String identification) {
        if (TextUtils.equals(identification, "getDailyMonthCount") && result instanceof GetDailyMonthCountBean) {
            GetDailyMonthCountBean resultBean = (GetDailyMonthCountBean) result;
            lackCount = resultBean.getLackCount();
            // 有人日志缺失则显示右侧下拉图片
            if (lackCount <= 0) {
                rightDownImageView.setVisibility(View.GONE);
            } else {
                rightDownImageView.setVisibility(View.VISIBLE);
            }
            // Counts are shown with unit suffixes; for example, a lackCount of 3 displays "3人".
            personNumTextView.setText(lackCount + "人");
            submitNumView.setText(resultBean.getSubmitCount() + "篇");
            noSubmitNumView.setText(resultBean.getNotSubmitCount() + "篇");
            fillSubmitNumView.setText(resultBean.getFillCount() + "篇");
        } else if (TextUtils.equals(identification, "getDailyLackUser")) {
            List resultBeans = (List) result;
            // A null list, or an empty first page, shows the empty view, which retries when
            // clicked. An empty later page goes to setData, which ends load-more.
            if (resultBeans == null || (isRefresh && resultBeans.size() <= 0)) {
                dailyMonthStatisticsAdapter.setNewData(null);
                dailyMonthStatisticsAdapter.setEmptyView(emptyView);
                ((TextView) emptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Load-more is switched off before a first-page request and switched on again once
                // that result arrives.
                if (isRefresh) {
                    dailyMonthStatisticsAdapter.setEnableLoadMore(true);
                }
                setData(resultBeans);
            }
        }
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {
        // Seeds the query with the month chosen in initEvent before the first getData.
        requestMap.put("startDate", startDate);
        getData();
    }

    private void initView() {
        customMonthsView = (CustomMonthsView) findViewById(R.id.customMonthsView);
        personNumTextView = (TextView) findViewById(R.id.personNumTextView);
        rightDownImageView = (ImageView) findViewById(R.id.rightDownImageView);
        submitNumView = (HorizontalView) findViewById(R.id.submitNumView);
        noSubmitNumView = (HorizontalView) findViewById(R.id.noSubmitNumView);
        fillSubmitNumView = (HorizontalView) findViewById(R.id.fillSubmitNumView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dailyMonthStatisticsAdapter = new DailyMonthStatisticsAdapter();
        recyclerView.setAdapter(dailyMonthStatisticsAdapter);

        // Inflated without being attached; the adapter shows it in place of the list on an empty
        // result.
        emptyView = this.getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
    }

    private void initEvent() {
        findViewById(R.id.personNumLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            protected void onNoDoubleClick(View view) {
                if (lackCount <= 0) {
                    return;
                }

                // Each tap flips the list's visibility and swaps the arrow icon to match.
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    rightDownImageView.setBackgroundResource(R.mipmap.icon_up3);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    rightDownImageView.setBackgroundResource(R.mipmap.icon_down3);
                }
            }
        });

        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MONTH, 0);
        Date firstDate = instance.getTime();
        // startDate holds the current month in "yyyy-MM" form, the same form the month picker
        // passes back.
        startDate = TimeUtils.date2String(firstDate, new SimpleDateFormat("yyyy-MM"));
        customMonthsView.setActivity(this);
        // Picking a month stores it in both the field and requestMap, resets to page 1 as a first
        // page, and reloads the counts and the list.
        customMonthsView.setOnMonthClickListener(startDate -> {
            this.startDate = startDate;
            requestMap.put("startDate", startDate);
            isRefresh = true;
            dailyMonthStatisticsAdapter.setEnableLoadMore(false);
            page = 1;
            getData();
        });

        // Load-more requests the stored page number with a copy of the base parameters, so
        // requestMap itself never gains paging keys.
        dailyMonthStatisticsAdapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            Map localMap = new HashMap();
            localMap.putAll(requestMap);
            localMap.put("page", page);
            localMap.put("limit", limit);
            mPresenter.getDailyLackUser(localMap, "getDailyLackUser");
        }, recyclerView);

        // A retry from the empty view reloads only the first page of the list, not the counts.
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Map localMap = new HashMap();
                localMap.putAll(requestMap);
                isRefresh = true;
                dailyMonthStatisticsAdapter.setEnableLoadMore(false);
                page = 1;
                localMap.put("page", page);
                localMap.put("limit", limit);
                mPresenter.getDailyLackUser(localMap, "getDailyLackUser");
            }
        });
    }

    // 获取数据
    private void getData() {
        // The counts use requestMap directly. The list request uses a copy with page and limit
        // added; on a refresh that is startDate with page 1 and limit 20.
        mPresenter.getDailyMonthCount(requestMap, "getDailyMonthCount");

        // Load-more stays off until the first page returns.
        dailyMonthStatisticsAdapter.setEnableLoadMore(false);
        Map params = new HashMap<>();
        params.putAll(requestMap);
        params.put("page", page);
        params.put("limit", limit);
        mPresenter.getDailyLackUser(params, "getDailyLackUser");
    }

    /**
     * Advances page for every list that reaches it, even an empty one. A batch shorter than limit
     * ends paging: 12 rows against a limit of 20 calls loadMoreEnd with isRefresh, while a full 20
     * keeps load-more open.
     */
    private void setData(List resultBeans) {
        page++;
        int length = resultBeans == null ? 0 : resultBeans.size();
        if (isRefresh) {
            dailyMonthStatisticsAdapter.setNewData(resultBeans);
        } else if (length > 0) {
            dailyMonthStatisticsAdapter.addData(resultBeans);
        }
        if (length < limit) {
            dailyMonthStatisticsAdapter.loadMoreEnd(isRefresh);
        } else {
            dailyMonthStatisticsAdapter.loadMoreComplete();
        }
    }

}
