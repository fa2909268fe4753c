/*
 * Shows clock-in attendance statistics for the stored project in two modes, held in queryModel.
 * Monthly mode shows nine counted categories. Daily mode shows four exception counts plus a paged
 * per-person table. The day/month toggle, the date pickers, the organization filter and the name
 * search each write into shared fields (searchMonth, registerDate, orgIdList, keyWords) and then
 * call refresh(), which builds a request map from those fields and sends it through the attendance
 * presenter. Each response comes back through showResult, which tells requests apart by the string
 * tag passed with each call. Summary tiles and rows open detail screens by route, passing the last
 * loaded statistics bean.
 */
package com.elmelio.home_module.ui.attendance.fragment.statistics;
import com.alibaba.android.arouter.launcher.ARouter;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.PunchStatisticsAdapter;
import com.elmelio.home_module.ui.attendance.bean.PunchStatisticsBean;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.table_adapter.TableContent1Adapter;
import com.elmelio.home_module.ui.attendance.widget.TableLinearlayout;
import com.elmelio.network_library.model.home.attendance.GetClockDailyStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GetClockMonthStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterOrgListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 打卡统计
 */
public class PunchStatisticsFragment extends BaseLoadDataFragment<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    private String TAG = PunchStatisticsFragment.class.getSimpleName();

    private LinearLayout topLinearLayout;
    private ImageView redImageView;
    private FilterLayout filterLayout;
    private RecyclerView contentRecyclerView;
    private RecyclerView monthRecyclerView;
    private CommonSearchView commonSearchView;

    private TextView dayTextView;
    private TextView monthTextView;
    private CustomDaysView customDaysView;
    private CustomMonthsView customMonthsView;

    private ConstraintLayout dayContentConstraintLayout;

    private TextView clockTextView;
    private TextView workErrorTextView;
    private TextView stepErrorTextView;
    private TextView timeErrorTextView;

    private LinearLayout monthContentLinearLayout;

    private CommonPullDownPopWindow commonPullDownPopWindow;
    /**
     * Organization options for the filter popup, built from the org list response. They stay null
     * until a non-empty list arrives, and their check flags are kept in step with the chips in
     * filterLayout.
     */
    private List<FilterBean> filterBeans;
    private PunchStatisticsAdapter punchStatisticsAdapter;
    /**
     * Selected organization values sent as orgIdList. calculateFilterList rebuilds it from
     * scratch, and request maps leave the key out entirely when it is empty.
     */
    private ArrayList orgIdList = new ArrayList();
    /**
     * Month being viewed, in "yyyy-MM" form and starting at the current month. It is sent as
     * searchMonth and also passed on to the monthly detail screen.
     */
    private String searchMonth = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
    /**
     * Day being viewed, in "yyyy-MM-dd" form and starting today. It is used by the daily summary,
     * by the daily list, and as workDate when a table row is opened.
     */
    private String registerDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
    /**
     * Read once when the fragment instance is created. Every request map built in this class sends
     * it as searchProjectId.
     */
    private String searchProjectId = Storage.getInstance().getProjectId();
    private String keyWords;
    /**
     * Starts in monthly mode, matching the views made visible at the end of findView.
     */
    private int queryModel = 1;//0：日度考勤统计；1：月度考勤统计

    /**
     * Last monthly response. The monthly row click does nothing until this is set, and the whole
     * bean is sent to the detail screen.
     */
    private GetClockMonthStatisticsBean getClockMonthStatisticsBean;
    /**
     * Last daily summary response. The four daily tiles do nothing until this is set.
     */
    private GetClockDailyStatisticsBean getClockDailyStatisticsBean;

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_punch_statistics;
    }

    @Override
    protected void findView() {
        topLinearLayout = (LinearLayout) findViewById(R.id.topLinearLayout);
        redImageView = (ImageView) findViewById(R.id.redImageView);
        filterLayout = (FilterLayout) findViewById(R.id.filterLayout);

        dayTextView = (TextView) findViewById(R.id.dayTextView);
        monthTextView = (TextView) findViewById(R.id.monthTextView);
        customDaysView = (CustomDaysView) findViewById(R.id.customDaysView);
        customMonthsView = (CustomMonthsView) findViewById(R.id.customMonthsView);

        dayContentConstraintLayout = (ConstraintLayout) findViewById(R.id.dayContentConstraintLayout);
        clockTextView = (TextView) findViewById(R.id.clockTextView);
        workErrorTextView = (TextView) findViewById(R.id.workErrorTextView);
        stepErrorTextView = (TextView) findViewById(R.id.stepErrorTextView);
        timeErrorTextView = (TextView) findViewById(R.id.timeErrorTextView);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint's existing flags while underlining the
        // four daily count values, whose containers open detail screens below.
        clockTextView.getPaint().setFlags(clockTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        workErrorTextView.getPaint().setFlags(workErrorTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        stepErrorTextView.getPaint().setFlags(stepErrorTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        timeErrorTextView.getPaint().setFlags(timeErrorTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        monthContentLinearLayout = (LinearLayout) findViewById(R.id.monthContentLinearLayout);
        monthRecyclerView = (RecyclerView) findViewById(R.id.monthRecyclerView);

        dayTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Already in daily mode, so return and avoid sending the same requests again on a
                // repeat tap.
                if (queryModel == 0) {
                    return;
                }
                setCheckState(dayTextView);
                queryModel = 0;
                customDaysView.setVisibility(View.VISIBLE);
                customMonthsView.setVisibility(View.GONE);
                dayContentConstraintLayout.setVisibility(View.VISIBLE);
                monthContentLinearLayout.setVisibility(View.GONE);
                // refresh() must come after queryModel is set, because it picks the daily or the
                // monthly request from that field.
                refresh();
            }
        });
        monthTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (queryModel == 1) {
                    return;
                }
                setCheckState(monthTextView);
                queryModel = 1;
                customDaysView.setVisibility(View.GONE);
                customMonthsView.setVisibility(View.VISIBLE);
                monthContentLinearLayout.setVisibility(View.VISIBLE);
                dayContentConstraintLayout.setVisibility(View.GONE);
                refresh();
            }
        });
        customDaysView.setActivity(requireActivity());
        // The lambda parameter shadows the field, hence the qualified this. The double-click check
        // drops rapid repeat selections before any request is sent.
        customDaysView.setOnDayClickListener(registerDate -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                PunchStatisticsFragment.this.registerDate = registerDate;
                refresh();
            }
        });
        customMonthsView.setActivity(requireActivity());
        // The earliest selectable month comes from TimeUtil.getMonthAgo1, applied to the current
        // month parsed as "yyyy-MM" with an offset of -1. The toast text tells the user that only
        // the recent two months can be queried.
        customMonthsView.setStartDate(TimeUtil.getMonthAgo1(TimeUtils.string2Date(new SimpleDateFormat("yyyy-MM").format(new Date()), new SimpleDateFormat("yyyy-MM")), -1, new SimpleDateFormat("yyyy-MM")));
        customMonthsView.setToastText("只能查询近2个月数据");
        customMonthsView.setOnMonthClickListener(searchMonth -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                PunchStatisticsFragment.this.searchMonth = searchMonth;
                refresh();
            }
        });
        findViewById(R.id.filterConstraintLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Organizations are fetched lazily on the first tap, and showResult opens the
                // popup once they arrive. If the response is empty, filterBeans stays empty and
                // the next tap requests the list again.
                if (CollectionUtils.isEmpty(filterBeans)) {
                    Map map = new HashMap();
                    map.put("searchProjectId", searchProjectId);
                    mPresenter.getRegisterOrgList(map, "getRegisterOrgList");
                } else {
                    initPullDownPopWindow();
                }
            }
        });
        // Each of the four daily tiles passes its own type index, 0 to 3, to the daily detail
        // screen.
        findViewById(R.id.clockLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dayStatisticsClick(0);
            }
        });
        findViewById(R.id.workErrorLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dayStatisticsClick(1);
            }
        });
        findViewById(R.id.stepErrorLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dayStatisticsClick(2);
            }
        });
        findViewById(R.id.timeErrorLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dayStatisticsClick(3);
            }
        });
        punchStatisticsAdapter = new PunchStatisticsAdapter();
        monthRecyclerView.setAdapter(punchStatisticsAdapter);
        punchStatisticsAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                PunchStatisticsBean punchStatisticsBean = punchStatisticsAdapter.getItem(position);
                // Ignored until a monthly response has arrived. The row's type, 0 to 8 as set in
                // showResult, selects the category on the detail screen.
                if (getClockMonthStatisticsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", punchStatisticsBean.getType());
                    bundle.putSerializable("Data", getClockMonthStatisticsBean);
                    bundle.putString("searchMonth", searchMonth);
                    Postcard postcard = ARouter.getInstance().build("/home/punchMonthStatisticsActivity");
                    postcard.with(bundle);
                    postcard.navigation(requireActivity());
                }
            }
        });
        commonSearchView = (CommonSearchView) findViewById(R.id.commonSearchView);
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getText(String text) {
                // The keyword reaches the daily list request only, as realName. In monthly mode
                // getData returns before it is used.
                keyWords = text;
                PunchStatisticsFragment.this.refresh(true);
            }

            @Override
            public void getShowMode(boolean isShow) {
            }
        });
        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(List<FilterBean> selectedFilterList) {
                // When chips are removed from filterLayout, the remaining selection comes back
                // here. Every option is unchecked, then re-checked if its title matches a
                // remaining chip, so the popup shows the same choices. Because matching is by
                // title, two options with the same title are checked together.
                for (FilterBean filterBean : filterBeans) {
                    filterBean.setCheck(false);
                    for (FilterBean selectFilterBean : selectedFilterList) {
                        if (TextUtils.equals(filterBean.getTitle(), selectFilterBean.getTitle())) {
                            filterBean.setCheck(true);
                        }
                    }
                }
                // The popup exists only after it has been opened once; before that there is no
                // list to redraw.
                if (commonPullDownPopWindow != null) {
                    commonPullDownPopWindow.notifyAdapterData();
                }
                calculateFilterList(selectedFilterList);
            }
        });

        // Initial state is monthly: the month button is highlighted, the month picker and the
        // monthly rows are shown, and the daily views are hidden.
        setCheckState(monthTextView);
        customDaysView.setVisibility(View.GONE);
        customMonthsView.setVisibility(View.VISIBLE);
        monthContentLinearLayout.setVisibility(View.VISIBLE);
        dayContentConstraintLayout.setVisibility(View.GONE);

        // Header cells for the daily table. The embedded \n splits two of the headers over two
        // lines.
        List<String> titles = Arrays.asList(new String[]{"姓名", "组织", "打卡状态", "缺卡次数/\n应打卡次数", "是否在\n作业区域", "打卡时间", "打卡时长", "步数"});
        TableLinearlayout titleTableLinearlayout = (TableLinearlayout) findViewById(R.id.titleTableLinearlayout);
        titleTableLinearlayout.setTitles(titles);
    }

    @Override
    public void isStart() {
        // Loads whichever mode queryModel names, which is monthly at first.
        refresh();
    }

    @Override
    protected void getData(boolean isShowDialog) {
        // Builds the paged daily-list request. registerDate and orgIdList are put in first, but in
        // monthly mode the method returns before anything is sent, so the list loads in daily mode
        // only.
        Map map = new HashMap();
        map.put("searchProjectId", searchProjectId);
        map.put("registerDate", registerDate);
        if (CollectionUtils.isNotEmpty(orgIdList)) {
            map.put("orgIdList", orgIdList);
        }
        if (queryModel == 1) {
            return;
        }
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("realName", keyWords);
        }
        // current and rowCount come from the base class and supply the page number and the page
        // size.
        map.put("page", current);
        map.put("pageSize", rowCount);
        mPresenter.getClockDailyStatisticsList(map, isShowDialog, "getClockDailyStatisticsList");
    }

    private void initPullDownPopWindow() {
        // The popup is created once and reused, so later taps keep the same option list and its
        // check state. Its callback replaces the chips with the popup's selection and then
        // reloads.
        if (commonPullDownPopWindow == null) {
            commonPullDownPopWindow = new CommonPullDownPopWindow(requireActivity(), filterBeans, "请选择组织(可多选)", true);
            commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(selectedFilterList -> {
                filterLayout.setList(selectedFilterList);
                calculateFilterList(selectedFilterList);
            });
        }
        if (commonPullDownPopWindow != null) {
            commonPullDownPopWindow.show((topLinearLayout));
        }
    }

    private void calculateFilterList(List<FilterBean> selectedFilterList) {
        // Rebuilds orgIdList from the selection: for example, two selected options give a two-item
        // list and show the red dot. An empty or null selection clears the filter and hides the
        // dot. Either way, the current mode is reloaded.
        orgIdList.clear();
        if (CollectionUtils.isNotEmpty(selectedFilterList)) {
            for (FilterBean filterBean : selectedFilterList) {
                // getServiceType() supplies the value sent to the server for each selected option.
                orgIdList.add(filterBean.getServiceType());
            }
            redImageView.setVisibility(View.VISIBLE);
        } else {
            redImageView.setVisibility(View.INVISIBLE);
        }
        refresh();
    }

    private void refresh() {
        // In monthly mode this sends one summary request with searchMonth. In daily mode it sends
        // the summary with registerDate, then calls refresh(true) to reload the paged list from
        // the top; getData builds that list request.
        Map map = new HashMap();
        map.put("searchProjectId", searchProjectId);
        if (CollectionUtils.isNotEmpty(orgIdList)) {
            map.put("orgIdList", orgIdList);
        }
        if (queryModel == 1) {
            map.put("searchMonth", searchMonth);
            mPresenter.getClockMonthStatistics(map, "getClockMonthStatistics");
        } else {
            map.put("registerDate", registerDate);
            mPresenter.getClockDailyStatistics(map, "getClockDailyStatistics");
            refresh(true);
        }
    }

    @Override
    public void showResult(Object response, String type) {
        // Responses are told apart by the tag passed with each presenter call. The instanceof
        // checks skip a response of an unexpected type instead of failing the cast.
        if (TextUtils.equals(type, "getRegisterOrgList") && ObjectUtils.isNotEmpty(response)) {
            List<GetRegisterOrgListBean> list = (List<GetRegisterOrgListBean>) response;
            if (CollectionUtils.isNotEmpty(list)) {
                filterBeans = new ArrayList<>();
                for (GetRegisterOrgListBean getRegisterOrgListBean : list) {
                    // Each organization becomes an option titled with its name, with its id as the
                    // second argument.
                    FilterBean filterBean = new FilterBean(getRegisterOrgListBean.getOrgName(), getRegisterOrgListBean.getOrgId());
                    filterBeans.add(filterBean);
                }
                initPullDownPopWindow();
            }
        } else if (TextUtils.equals(type, "getClockDailyStatistics") && response instanceof GetClockDailyStatisticsBean) {
            getClockDailyStatisticsBean = (GetClockDailyStatisticsBean) response;
            // Each count is shown through StrUtil.getDefaultValue, with "0" passed as the default.
            clockTextView.setText(StrUtil.getDefaultValue(getClockDailyStatisticsBean.getUnClock(), "0"));
            workErrorTextView.setText(StrUtil.getDefaultValue(getClockDailyStatisticsBean.getOutGrid(), "0"));
            stepErrorTextView.setText(StrUtil.getDefaultValue(getClockDailyStatisticsBean.getStepsError(), "0"));
            timeErrorTextView.setText(StrUtil.getDefaultValue(getClockDailyStatisticsBean.getClockHourError(), "0"));

        } else if (TextUtils.equals(type, "getClockMonthStatistics") && response instanceof GetClockMonthStatisticsBean) {
            getClockMonthStatisticsBean = (GetClockMonthStatisticsBean) response;
            // Nine rows in a fixed order, each holding a label, the count followed by 人, and a
            // type index from 0 to 8. For example, an unClock count of 3 shows as "3人" in the
            // first row.
            List<PunchStatisticsBean> punchStatisticsBeans = new ArrayList<>();
            punchStatisticsBeans.add(new PunchStatisticsBean("缺卡", getClockMonthStatisticsBean.getUnClock() + "人", 0));
            punchStatisticsBeans.add(new PunchStatisticsBean("补卡", getClockMonthStatisticsBean.getAddClocked() + "人", 1));
            punchStatisticsBeans.add(new PunchStatisticsBean("旷工", getClockMonthStatisticsBean.getAbsenteeism() + "人", 2));
            punchStatisticsBeans.add(new PunchStatisticsBean("请假", getClockMonthStatisticsBean.getLeave() + "人", 3));
            punchStatisticsBeans.add(new PunchStatisticsBean("休息", getClockMonthStatisticsBean.getRest() + "人", 4));
            punchStatisticsBeans.add(new PunchStatisticsBean("加班", getClockMonthStatisticsBean.getOver() + "人", 5));
            punchStatisticsBeans.add(new PunchStatisticsBean("作业区域异常", getClockMonthStatisticsBean.getOutGrid() + "人", 6));
            punchStatisticsBeans.add(new PunchStatisticsBean("打卡时长异常", getClockMonthStatisticsBean.getClockHourError() + "人", 7));
            punchStatisticsBeans.add(new PunchStatisticsBean("步数异常", getClockMonthStatisticsBean.getStepsError() + "人", 8));
            punchStatisticsAdapter.setNewData(punchStatisticsBeans);
        } else if (TextUtils.equals(type, "getClockDailyStatisticsList")) {
            // The page of list results is handed to the base class through loadData.
            loadData((List) response);
        }
    }

    @Override
    public void showError(String msg, String type) {

    }

    private void setCheckState(TextView dateBtn) {
        // Both toggle buttons are cleared first, so only the given one ends up selected with the
        // highlighted background.
        dayTextView.setSelected(false);
        monthTextView.setSelected(false);
        dayTextView.setBackgroundResource(R.color.base_transparent);
        monthTextView.setBackgroundResource(R.color.base_transparent);
        dateBtn.setSelected(true);
        dateBtn.setBackgroundResource(R.drawable.common_bg_main_color_radius_12);
    }

    /**
     * 日打卡统计→打卡
     */
    private void dayStatisticsClick(int type) {
        // Nothing opens until a daily summary has loaded. The whole bean is sent along with the
        // type index of the tapped tile.
        if (getClockDailyStatisticsBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putSerializable("Data", getClockDailyStatisticsBean);
            Postcard postcard = ARouter.getInstance().build("/home/punchDailyStatisticsActivity");
            postcard.with(bundle);
            postcard.navigation(requireActivity());
        }
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter();
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        // Row taps open the punch record screen for that person's orgId and userCode. workDate
        // reads registerDate at tap time, so it is the day currently shown.
        return new TableContent1Adapter(getClockDailyStatisticsListBean -> ARouter.getInstance().build("/home/punchRecordActivity")
                .withString("orgId", getClockDailyStatisticsListBean.getOrgId())
                .withString("userCode", getClockDailyStatisticsListBean.getUserCode())
                .withString("workDate", registerDate)
                .navigation());
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View rootView) {
        return (MySwipeRefreshLayout) rootView.findViewById(R.id.mySwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View rootView) {
        contentRecyclerView = (RecyclerView) rootView.findViewById(R.id.contentRecyclerView);
        return contentRecyclerView;
    }

    @Override
    protected void refresh(boolean isShowDialog) {
        // Scrolls the daily table back to the top before the base reload. The null check covers
        // calls made before createRecyclerView has run, and any exception from scrolling is
        // ignored so the reload still happens.
        if (contentRecyclerView != null) {
            try {
                contentRecyclerView.scrollToPosition(0);
            } catch (Exception ex) {
            }
        }
        super.refresh(isShowDialog);
    }
}
