/*
 * Shows daily-report statistics in two modes chosen by the top nav bar: a paged, searchable list
 * filtered by date and submission type, and a personal view with a month calendar that marks each
 * day's report status. User actions build parameter maps and call the presenter with a tag string.
 * The presenter answers through showResult, which uses that tag to decide whether to fill the
 * list, the nav-bar counts, the calendar marks or the report preview. The fields time, type and
 * keyWords feed the list and count requests, while year, month, registerDate and the date lists
 * hold the calendar state. initEvent relies on the views assigned in findView, and the EventBus
 * registration made in initData is undone in onDestroyView.
 */
package com.elmelio.message_module.ui.daily.view.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.necer.listener.OnCalendarChangedListener;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.HeadImageView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.ThreeTypeInnerPainter;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.daily.adapters.DailyStatisticsAdapter;
import com.elmelio.message_module.ui.daily.presenter.DailyPresenter;
import com.elmelio.message_module.ui.daily.presenter.IDailyContract;
import com.elmelio.message_module.ui.daily.view.DailyManagerActivity;
import com.elmelio.network_library.model.message.daily.DailyStatisticBean;
import com.elmelio.network_library.model.message.daily.GetUserSubmitDailyBean;
import com.elmelio.network_library.model.message.daily.HeadMessageCountBean;
import com.elmelio.network_library.model.message.daily.MyDailyStatusBean;
import com.elmelio.network_library.model.message.daily.ReportdetailBean;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * 日报统计fragment
 */
public class DailyStatisticsFragment extends BaseLoadDataFragment<IDailyContract.Presenter> implements IDailyContract.View {
    
    private String TAG = DailyStatisticsFragment.class.getSimpleName();
    private CommonTopNavBar commonTopNavBar;
    //是否必须刷新
    private boolean isMustRefresh = false;
    //筛选年月日
    private String time;
    //筛选类型
    private String type;
    //筛选搜索bar
    private CommonSearchBar statisticsCommonSearchBar;
    //日报统计列表
    private DailyStatisticsAdapter dailyStatisticsAdapter;
    /**
     * Tab entries whose second value is the service type sent as "type"; the first is preselected
     * and becomes the default type. Order matters: goPersonStatistic treats the last entry as
     * personal statistics, and showResult writes red counts to positions 1 and 2, the "已提交" and
     * "未提交" tabs.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(
            new TopNavBarBean("全部", "0", true),
            new TopNavBarBean("已提交", "3"),
            new TopNavBarBean("未提交", "4"),
            new TopNavBarBean("个人统计", "5")
    );
    //个人统计
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout searchLinearLayout;
    private NestedScrollView contentNestedScrollView;
    /**
     * Calendar for the personal view; innerPainter draws its marks from the date lists filled in
     * setMonthCalendarAndData.
     */
    private MonthCalendar monthCalendar;
    private ThreeTypeInnerPainter innerPainter;
    private TextView monthTextView;
    private FrameLayout noSubmitFrameLayout;
    private TextView submitTextView;
    private ConstraintLayout contentConstraintLayout;
    private HeadImageView headImageView;
    private TextView titleTextView;
    private TextView createTimeTextView;
    private TextView contentTextView, holidayTextView;
    //默认系统时间的年月
    private boolean loadCalendarData = false;
    /**
     * Start at the current year and month, are sent by getMyDailyStatus, and are updated when the
     * calendar moves to another month.
     */
    private int year = DateUtils.getCurrentYear();
    private int month = DateUtils.getCurrentMonth();
    /**
     * registerDate is the selected day as LocalDate.toString text, compared with status dates and
     * the server system date; dailyId is the report shown in the preview panel and opened when
     * that panel is clicked.
     */
    private String registerDate, dailyId;
    /**
     * Last status response, kept so getDailyId can look up a day's report id.
     */
    private List<MyDailyStatusBean> list;
    private Map<String, String> aRouterMap = new HashMap<>();
    
    @Override
    public int bindLayout() {
        return R.layout.message_fragment_daily_statstics;
    }
    
    @Override
    protected RecyclerView createRecyclerView(View rootView) {
        return rootView.findViewById(R.id.recyclerView);
    }
    
    @Override
    protected MyBaseQuickAdapter createAdapter() {
        dailyStatisticsAdapter = new DailyStatisticsAdapter();
        // Items without a create date or id are ignored, and authType "0" only shows a toast.
        // Otherwise isMustRefresh is set so that onResume reloads the list and counts once the
        // user returns from the detail screen.
        dailyStatisticsAdapter.setOnItemClickListener((adapter, view, position) -> {
            DailyStatisticBean bean = dailyStatisticsAdapter.getItem(position);
            if (TextUtils.isEmpty(bean.getCreateDate()) || TextUtils.isEmpty(bean.getId()))
                return;
            //日报/周报详情
            if (TextUtils.equals(bean.getAuthType(), "0")) {
                ToastUtils.show("你不是接收人不能查看内容");
                return;
            }
            isMustRefresh = true;
            ARouter.getInstance().build("/message/reportDetailActivity").withString("id", bean.getId()).withString("type", "3").withString("time", time).navigation(requireActivity());
        });
        return dailyStatisticsAdapter;
    }
    
    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View rootView) {
        // Kept as a field because commonTopNavBarClick hides it in the personal view and shows it
        // again for the list tabs.
        mSwipeRefreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout);
        return mSwipeRefreshLayout;
    }
    
    @Override
    protected void findView() {
        super.findView();
        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        commonTopNavBar.setList(topNavBarBeanList);
        // The first list request therefore filters by the preselected tab's type.
        type = topNavBarBeanList.get(0).getServiceType();
        statisticsCommonSearchBar = findViewById(R.id.statisticsCommonSearchBar);
        //个人统计
        searchLinearLayout = findViewById(R.id.searchLinearLayout);
        contentNestedScrollView = findViewById(R.id.contentNestedScrollView);
        monthCalendar = findViewById(R.id.monthCalendar);
        // The painter is built here but only attached to the calendar after status data arrives.
        innerPainter = new ThreeTypeInnerPainter(requireActivity(), monthCalendar);
        // Selectable days run from a fixed start date up to today, so future days cannot be
        // picked.
        monthCalendar.setDateInterval("2020-01-01", DateUtils.getNowDate());
        // Single selection with no day checked at first, so registerDate stays unset until a date
        // change reports a day.
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        monthTextView = findViewById(R.id.monthTextView);
        // The listener compares against this label text to detect a month switch, so it must use
        // the same "m月" format.
        monthTextView.setText(month + "月");
        noSubmitFrameLayout = findViewById(R.id.noSubmitFrameLayout);
        submitTextView = findViewById(R.id.submitTextView);
        contentConstraintLayout = findViewById(R.id.contentConstraintLayout);
        headImageView = findViewById(R.id.headImageView);
        titleTextView = findViewById(R.id.titleTextView);
        createTimeTextView = findViewById(R.id.createTimeTextView);
        contentTextView = findViewById(R.id.contentTextView);
        holidayTextView = findViewById(R.id.holidayTextView);
    }
    
    @Override
    protected void getData(boolean isRefresh) {
        // No request is made while the host activity is finishing.
        if (getActivity() instanceof DailyManagerActivity && getActivity().isFinishing())
            return;
        // When hosted by DailyManagerActivity and its shown position is not "2", the presenter is
        // called with isRefresh false.
        if (getActivity() instanceof DailyManagerActivity) {
            String showPosition = ((DailyManagerActivity) getActivity()).getShowPosition();
            if (!TextUtils.equals("2", showPosition))
                isRefresh = false;
        }
        // page and limit come from the base paging fields current and rowCount; realName is added
        // only for a non-empty keyword, so clearing the search drops the name filter.
        Map<String, Object> map = new HashMap<>();
        map.put("time", time);
        map.put("type", type);
        map.put("page", current);
        map.put("limit", rowCount);
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("realName", keyWords);
        }
        mPresenter.getDailyStatistic(map, "getDailyStatistic", isRefresh);
    }
    
    @Override
    protected IDailyContract.Presenter initPresenter() {
        return new DailyPresenter();
    }
    
    /**
     * 跳转个人统计
     */
    public void goPersonStatistic() {
        // The last tab is personal statistics. The bar is moved to it and type is set before
        // commonTopNavBarClick swaps the views.
        TopNavBarBean topNavBarBean = topNavBarBeanList.get(topNavBarBeanList.size() - 1);
        commonTopNavBar.setSelectPosition(topNavBarBeanList.size() - 1);
        type = topNavBarBean.getServiceType();
        commonTopNavBarClick();
    }
    
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Needed for refreshList to receive events; unregistered in onDestroyView.
        EventBusUtils.register(this);
        aRouterMap.clear();
        aRouterMap.put("a", "/message/dailyManagerActivity");
    }
    
    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.statisticsTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/message/dailyMonthStatisticsActivity").navigation(requireActivity());
            }
        });
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean bean) {
                // The type must be set before commonTopNavBarClick, which reads it to pick the
                // view and the request.
                type = bean.getServiceType();
                commonTopNavBarClick();
            }
        });
        statisticsCommonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getDate(String searchTimeStr) {
                // A new date reloads with refresh(true), a keyword with refresh(false); both also
                // reload the nav-bar counts through the refresh override.
                time = searchTimeStr;
                refresh(true);
            }
            
            @Override
            public void getSearchStr(String searchStr) {
                keyWords = searchStr;
                refresh(false);
            }
        });
        //是否已过当天17点30
        boolean currentTimeMid = DateUtils.nowIsAfterCurrentTime("17:30");
        if (currentTimeMid)
            time = DateUtils.getNowDate();
        else
            time = DateUtils.beforeDay(new Date(System.currentTimeMillis()));
        statisticsCommonSearchBar.setCustomDaysData(time);
        
        //日报个人统计
        //切换日期
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int y, int m, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                MLog.e(TAG, "点击了year：" + y + ",month:" + m + ",localDate:" + localDate);
                String monthValue = m + "月";
                if (!TextUtils.equals(monthValue, StrUtil.getDefaultValue(monthTextView.getText()))) {
                    monthTextView.setText(monthValue);
                    year = y;
                    month = m;
                    holidayTextView.setVisibility(View.GONE);
                    if (localDate != null)
                        registerDate = localDate.toString();
                    getMyDailyStatus();
                    return;
                }
                if (localDate != null && !TextUtils.equals(localDate.toString(), registerDate)) {
                    registerDate = localDate.toString();
                    // All panels are hidden first, then one is shown according to the list that
                    // holds the day, checked in the order not submitted, holiday, submitted; a day
                    // in none of them, including days in noClickList, gets the "no schedule"
                    // toast.
                    noSubmitFrameLayout.setVisibility(View.GONE);
                    contentConstraintLayout.setVisibility(View.GONE);
                    holidayTextView.setVisibility(View.GONE);
                    //如果未打卡
                    if (noClockedList.contains(registerDate)) {
                        noSubmitFrameLayout.setVisibility(View.VISIBLE);
                    } else if (holidayList.contains(registerDate)) {
                        holidayTextView.setVisibility(View.VISIBLE);
                    } else if (clockedList.contains(registerDate)) {
                        // The id comes from the last status response; the detail result fills the
                        // preview in showResult.
                        dailyId = getDailyId(registerDate);
                        if (TextUtils.isEmpty(dailyId)) {
                            ToastUtils.show("未找到日报id");
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", dailyId);
                            mPresenter.detail(map, "detail");
                        }
                    } else ToastUtils.show("该天没有排班");
                }
            }
        });
        //提交日报
        submitTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Asks whether the selected day may be written; showResult opens the writing page
                // or refuses.
                getDailyStatistics();
            }
        });
        //查看日报详情
        contentConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the previewed report with type "2", unlike list items, which pass "3" and
                // the filter date.
                Postcard postcard = ARouter.getInstance().build("/message/reportDetailActivity");
                postcard.withString("id", dailyId);
                postcard.withString("type", "2");
                postcard.navigation(requireActivity());
            }
        });
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // After a detail screen opened from the list, the list and counts reload once and the flag
        // is cleared. Any other resume only refreshes the counts for the current date.
        if (isMustRefresh) {
            refresh(false);
            isMustRefresh = false;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("time", time);
            mPresenter.getHeadMessageCount(map, "getHeadMessageCount");
        }
        
    }
    
    @Override
    protected void refresh(boolean isRefresh) {
        // The counts are requested with the same time as the list, so the badges and the list
        // refer to one date.
        super.refresh(isRefresh);
        Map<String, Object> map = new HashMap<>();
        map.put("time", time);
        mPresenter.getHeadMessageCount(map, "getHeadMessageCount");
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventTypes event) {
        if (event == null)
            return;
        // Only a "goList" event carrying "dailyReport" reloads the list, the counts and the
        // calendar; other events are ignored.
        if (TextUtils.equals(event.getEventCode(), "goList")) {
            Object anyData = event.getAnyData();
            if (anyData instanceof String && TextUtils.equals((String) anyData, "dailyReport")) {
                MLog.e(TAG, "=====刷新日报统计列表与数量=====");
                refresh(false);
                getMyDailyStatus();
            }
        }
    }
    
    @Override
    public void showResult(Object object, String type) {
        if (TextUtils.equals(type, "getUserSubmitDaily")) {
            if (object instanceof GetUserSubmitDailyBean) {
                GetUserSubmitDailyBean bean = ((GetUserSubmitDailyBean) object);
                MLog.e("Data==" + bean.getSystemDate() + "==" + registerDate);
                // When the server date equals the selected day, the writing page opens directly.
                // Any other day counts as a late submission and is refused when surplusCount is
                // "0". Both paths build the same URL and choose the web page route with
                // isUseNewWebView.
                boolean isAdd = StringUtils.equals(bean.getSystemDate(), registerDate);
                if (isAdd) {
                    String currentUrl = UrlPath.getInstance().getWriteRepairReportUrl(registerDate);
                    String routePath = UrlPath.getInstance().isUseNewWebView(currentUrl) ? "/common/baseWebActivity" : "/common/hybridWebViewActivity";
                    Postcard postcard = ARouter.getInstance().build(routePath);
                    postcard.withString("toUrl", currentUrl);
                    postcard.navigation(requireActivity());
                } else {
                    if (StringUtils.equals("0", bean.getSurplusCount())) {
                        ToastUtils.show("您当前月份剩余补交次数为0，不允许补交日报！");
                    } else {
                        String currentUrl = UrlPath.getInstance().getWriteRepairReportUrl(registerDate);
                        String routePath = UrlPath.getInstance().isUseNewWebView(currentUrl) ? "/common/baseWebActivity" : "/common/hybridWebViewActivity";
                        Postcard postcard = ARouter.getInstance().build(routePath);
                        postcard.withString("toUrl", currentUrl);
                        postcard.navigation(requireActivity());
                    }
                }
            }
        } else if (TextUtils.equals(type, "getHeadMessageCount")) {
            if (object instanceof HeadMessageCountBean) {
                HeadMessageCountBean bean = (HeadMessageCountBean) object;
                String onSubmitCount = bean.getOnSubmitCount();
                String notSubmitCount = bean.getNotSubmitCount();
                // Positions 1 and 2 match the submitted and not-submitted tabs in
                // topNavBarBeanList, so reordering the tabs requires changing these indices.
                commonTopNavBar.setRedCount(1, onSubmitCount);
                commonTopNavBar.setRedCount(2, notSubmitCount);
            }
        } else if (TextUtils.equals(type, "getDailyStatistic")) {
            List<DailyStatisticBean> list = (List<DailyStatisticBean>) object;
            // Hands the page to the base loadData, which appends it or replaces the list.
            loadData(list);
        } else if (TextUtils.equals(type, "getMyDailyStatus")) {
            // Stored in the field as well, so getDailyId can search it after a later day tap.
            list = (List<MyDailyStatusBean>) object;
            setMonthCalendarAndData(list);
        } else if (TextUtils.equals(type, "detail")) {
            if (object instanceof ReportdetailBean) {
                contentConstraintLayout.setVisibility(View.VISIBLE);
                ReportdetailBean bean = (ReportdetailBean) object;
                headImageView.setImageUrl(bean.getPhotoUrl(), bean.getRealName());
                titleTextView.setText(StrUtil.getDefaultValue(bean.getRealName()));
                createTimeTextView.setText(StrUtil.getDefaultValue(bean.getCreateDate()));
                // Line breaks are removed so the work text shows as one run in the preview.
                contentTextView.setText("今日完成工作：" + StrUtil.getDefaultValue(bean.getTodayWork()).replaceAll("\n", ""));
            }
        }
        
    }
    
    /**
     * Rebuilt from each status response: status "0", "1" and "2" go to the first three lists and
     * any other status goes to noClickList. The calendar listener checks a day against them.
     */
    private List<String> noClockedList = new ArrayList<>();
    private List<String> clockedList = new ArrayList<>();
    private List<String> holidayList = new ArrayList<>();
    private List<String> noClickList = new ArrayList<>();//点击没反应
    
    /**
     * 更新日历和数据
     */
    private void setMonthCalendarAndData(List<MyDailyStatusBean> list) {
        // Cleared first so days from a previous month or response don't linger.
        noClockedList.clear();
        noClickList.clear();
        clockedList.clear();
        holidayList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            for (MyDailyStatusBean bean : list) {
                String date = bean.getDate();
                String status = bean.getStatus();
                if (TextUtils.equals(status, "0")) {
                    noClockedList.add(date);
                } else if (TextUtils.equals(status, "1")) {
                    clockedList.add(date);
                } else if (TextUtils.equals(status, "2")) {
                    holidayList.add(date);
                } else {
                    noClickList.add(date);
                }
                //在这里刷新数据
                if (!TextUtils.isEmpty(registerDate) && TextUtils.equals(registerDate, date)) {
                    if (TextUtils.equals(status, "0")) {
                        noSubmitFrameLayout.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(status, "2")) {
                        holidayTextView.setVisibility(View.VISIBLE);
                    }
                    dailyId = bean.getDailyId();
                    if (!TextUtils.isEmpty(dailyId)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", dailyId);
                        mPresenter.detail(map, "detail");
                    }
                }
            }
        }
        // The painter receives the submitted, not-submitted and no-click lists; holidayList is not
        // passed. It is set on the calendar after the lists are filled, so the calendar draws the
        // new marks.
        innerPainter.setPointList(clockedList, noClockedList, noClickList);
        monthCalendar.setCalendarPainter(innerPainter);
    }
    
    /**
     * 得到dailyId
     */
    private String getDailyId(String date) {
        // Returns the id of the first entry whose date matches, or null when the list or the date
        // is empty or nothing matches.
        String dailyId = null;
        if (CollectionUtils.isNotEmpty(list) && !TextUtils.isEmpty(date)) {
            for (MyDailyStatusBean bean : list) {
                if (TextUtils.equals(bean.getDate(), date)) {
                    dailyId = bean.getDailyId();
                    break;
                }
            }
        }
        return dailyId;
    }
    
    /**
     * 获取日报填写信息
     */
    private void getDailyStatistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("makeDate", registerDate);
        mPresenter.getUserSubmitDaily(map, "getUserSubmitDaily");
    }
    
    /**
     * 获取日历信息
     */
    private void getMyDailyStatus() {
        // The preview and not-submitted panels are hidden while status reloads;
        // setMonthCalendarAndData shows them again for the selected day.
        contentConstraintLayout.setVisibility(View.GONE);
        noSubmitFrameLayout.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        mPresenter.getMyDailyStatus(map, "getMyDailyStatus");
        
    }
    
    /**
     * 切换了顶部的navBar后点击事件
     */
    private void commonTopNavBarClick() {
        // "5" is the personal tab: the calendar scroll view replaces the list and search bar, and
        // calendar status is loaded while loadCalendarData is false. Any other tab restores the
        // list and reloads it with refresh(true).
        if (TextUtils.equals(type, "5")) {
            contentNestedScrollView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            searchLinearLayout.setVisibility(View.GONE);
            if (!loadCalendarData) {
                getMyDailyStatus();
            }
        } else {
            contentNestedScrollView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            searchLinearLayout.setVisibility(View.VISIBLE);
            refresh(true);
        }
    }
}
