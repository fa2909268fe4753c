/*
 * Shows event statistics for a chosen week or month as a row of summary figures and a scrollable
 * table with one row per area set, place type and event type, with a right-hand drawer holding
 * three filter lists. The week and month pickers, the week/month radio group and the drawer's
 * confirm button all write the shared query fields (dates, dateType and the three filter lists)
 * and then call getData. getData sends one parameter map to two presenter requests. Replies come
 * back through showResult, keyed by request URL: the condition reply fills the filter adapters,
 * the list reply rebuilds the table, and the count reply fills the summary views and keeps the
 * list that the analysis screen needs. Drawer selections are saved as JSON when the drawer opens
 * and restored when it closes, unless reset or confirm has cleared the saved copy.
 */
package com.elmelio.home_module.ui.their.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import common.view.helper.ImmersiveHelper;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.bin.david.form.utils.StringUtil;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.CustomWeekView;
import com.elmelio.common_library.widgets.dialog.EventStatisticsDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.their.adapter.EvaluationStatisticsFilterAdapter;
import com.elmelio.home_module.ui.their.presenter.EventStatisticsPresenter;
import com.elmelio.home_module.ui.their.presenter.IEventStatisticsContract;
import com.elmelio.network_library.model.EventConditionBean;
import com.elmelio.network_library.model.EventStatisticCountListBean;
import com.elmelio.network_library.model.EventStatisticListBean;
import com.elmelio.network_library.model.EventStatisticListItemBean;
import com.elmelio.network_library.model.FormsInfo;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 事件统计
 */
public class EventStatisticsActivity extends BaseMvpActivity<IEventStatisticsContract.Presenter> implements IEventStatisticsContract.View, RadioGroup.OnCheckedChangeListener {
    @BindView(R2.id.tv_processing)
    TextView tvProcessing;
    @BindView(R2.id.tv_untreated_total)
    TextView tvUntreatedTotal;//累计未处理
    @BindView(R2.id.tv_untreated)
    TextView tvUntreated;//未处理
    @BindView(R2.id.tv_processed)
    TextView tvProcessed;//已处理
    @BindView(R2.id.tv_time_consuming)
    TextView tvTimeConsuming;//平均耗时
    @BindView(R2.id.iv_type)
    ImageView ivType;
    @BindView(R2.id.layout_type)
    LinearLayout layoutType;
    @BindView(R2.id.rv_type)
    RecyclerView rvType;
    @BindView(R2.id.iv_area)
    ImageView ivArea;
    @BindView(R2.id.layout_area)
    LinearLayout layoutArea;
    @BindView(R2.id.rv_area)
    RecyclerView rvArea;
    @BindView(R2.id.iv_place_type)
    ImageView ivPlaceType;
    @BindView(R2.id.layout_place_type)
    LinearLayout layoutPlaceType;
    @BindView(R2.id.rv_place_type)
    RecyclerView rvPlaceType;
    @BindView(R2.id.tv_event)
    TextView tvEvent;
    @BindView(R2.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R2.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R2.id.f_content)
    FrameLayout frameLayout;
    @BindView(R2.id.monthView)
    CustomMonthsView customMonthView;
    @BindView(R2.id.weekView)
    CustomWeekView customWeekView;

    /**
     * Placeholder put into frameLayout instead of the table when the list reply is empty; tapping
     * it repeats the query.
     */
    private View emptyView;
    /**
     * Built by initTable and added to frameLayout by showTable; onDestroy sets it to null and
     * showTable rebuilds it if needed.
     */
    private SmartTable<FormsInfo> table;

    /**
     * Reused for every table refresh. Each FormsInfo field name0 to name6 fills the column at the
     * same index.
     */
    private List<FormsInfo> tableDataList = new ArrayList<>();
    /**
     * Seven column definitions in display order; the first two are fixed so they stay visible
     * during horizontal scrolling.
     */
    private List<Column> columns = new ArrayList<>();
    private String startDate;//查询开始时间
    private String endDate;//查询结束时间
    private String searchDate;//查询日期
    /**
     * Picks which date keys getData sends: startDate/endDate for 1, searchDate for 2.
     */
    private int dateType = 1;//时间类型，1：周时间，2：月时间
    /**
     * The three filter lists are rebuilt only by filter() from selected adapter items; an empty
     * list leaves its key out of the request entirely.
     */
    private List<String> eventTypeList = new ArrayList<>();
    private List<String> localeIdList = new ArrayList<>();
    private List<String> evaluateTypeList = new ArrayList<>();
    private EvaluationStatisticsFilterAdapter typeEvaluationStatisticsFilterAdapter;//类型过滤适配器
    private EvaluationStatisticsFilterAdapter areaEvaluationStatisticsFilterAdapter;//区域集过滤适配器
    private EvaluationStatisticsFilterAdapter placeTypeEvaluationStatisticsFilterAdapter;//场所类型过滤适配器
    private List<EventStatisticCountListBean> eventStatisticCountListBeanList;//这组数据用于按钮跳转分析页面数据用，每次请求数据时会先置空

    /**
     * JSON of the whole adapter list, including each item's select flag, taken when the drawer
     * opens; null means nothing is restored when it closes.
     */
    private String bakTypeListStr = null;//备份数据，用于点击重置按钮后又不想搜索
    private String bakLocaleIdListStr = null;
    private String bakEvaluateTypeListStr = null;
    /**
     * At most one dialog is kept here; showEventDialog cancels the previous one before creating
     * another.
     */
    private EventStatisticsDialog eventStatisticsDialog;//事件弹窗

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_statistics;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // initCoverage must run first because it creates the three adapters that the drawer
        // listener in initEvent reads.
        initCoverage();
        initTable();
        // Inflated with no parent, so it gets layout params only when showTable adds it to
        // frameLayout.
        emptyView = LayoutInflater.from(this).inflate(R.layout.common_view_empty_for_aty, null);
        ImmersiveHelper.getInstance().apply(emptyView);
        // Lets the user retry after an empty result; NoDoubleClickUtils drops rapid repeat taps.
        emptyView.setOnClickListener(view -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                getData();
            }
        });
        initEvent();
    }

    /**
     * Creates the three filter adapters, connects the week and month pickers, and sets the default
     * week range and month used before any picker is touched.
     */
    private void initCoverage() {
        // A transparent scrim keeps the open drawer from dimming the content behind it.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.closeDrawers();
        rgTab.setOnCheckedChangeListener(this);
        typeEvaluationStatisticsFilterAdapter = new EvaluationStatisticsFilterAdapter();
        rvType.setAdapter(typeEvaluationStatisticsFilterAdapter);


        areaEvaluationStatisticsFilterAdapter = new EvaluationStatisticsFilterAdapter();
        rvArea.setAdapter(areaEvaluationStatisticsFilterAdapter);


        placeTypeEvaluationStatisticsFilterAdapter = new EvaluationStatisticsFilterAdapter();
        rvPlaceType.setAdapter(placeTypeEvaluationStatisticsFilterAdapter);


        // A week pick stores its start and end strings, switches to week mode and queries at once;
        // the month callback below does the same with searchDate and mode 2.
        customWeekView.setOnWeekClickListener(new CustomWeekView.OnWeekClickListener() {
            @Override
            public void onClick(String startTime, String endTime) {
                startDate = startTime;
                endDate = endTime;
                dateType = 1;
                getData();
            }
        });
        customMonthView.setActivity(this);
        customMonthView.setOnMonthClickListener(new CustomMonthsView.OnMonthClickListener() {
            @Override
            public void onClick(String time) {
                searchDate = time;
                dateType = 2;
                getData();
            }
        });
        //获取当前日期
        startDate = TimeUtil.getWeekStartMonday(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        // The default week range runs from the Monday TimeUtil computes for the current week up to
        // today, so on a Monday both dates are the same day; searchDate defaults to the current
        // month in yyyy-MM form.
        endDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        searchDate = new SimpleDateFormat("yyyy-MM").format(new Date());
        MLog.e("startDate:::" + startDate + ",endDate:::" + endDate);
    }

    @Override
    protected IEventStatisticsContract.Presenter initPresenter() {
        return new EventStatisticsPresenter(this);
    }

    /**
     * Runs with mPresenter available. The filter conditions are requested first, and their reply
     * fills the drawer through showResult with the EVENT_CONDITION code.
     */
    @Override
    protected void isStart() {
        mPresenter.getEventCondition(ApiUrls.EVENT_CONDITION);//获取筛选条件
        // Here, once the presenter is attached: if this changes the checked button,
        // onCheckedChanged resets to the current week and requests data, so the first load may run twice.
        findViewById(R.id.radio2).performClick();
        getData();
    }

    /**
     * Builds one parameter map from the current date mode and filters, then fires the detail
     * request and the summary request with that same map; each reply is handled separately in
     * showResult.
     */
    private void getData() {
        // Cleared first so the analysis button does nothing until the count reply for this query
        // arrives, instead of passing figures from the previous query.
        eventStatisticCountListBeanList = null;
        HashMap<String, Object> params = new HashMap<>();
        // Only one date form is sent. Week mode gives, for example, startDate and endDate as two
        // yyyy-MM-dd strings; month mode gives a single yyyy-MM searchDate.
        if (dateType == 1) {
            params.put("startDate", startDate);
            params.put("endDate", endDate);
        } else if (dateType == 2) {
            params.put("searchDate", searchDate);

        }
        params.put("dateType", dateType);
        // An empty filter list adds no key, so the server gets no constraint for that category
        // rather than an empty one.
        if (CollectionUtils.isNotEmpty(eventTypeList)) {
            params.put("eventTypeList", eventTypeList);
        }
        if (CollectionUtils.isNotEmpty(localeIdList)) {
            params.put("localeIdList", localeIdList);
        }
        if (CollectionUtils.isNotEmpty(evaluateTypeList)) {
            params.put("evaluateTypeList", evaluateTypeList);
        }
        mPresenter.getEventStatisticList(params, ApiUrls.EVENT_STATISTIC_LIST);//事件统计
        mPresenter.getEventStatisticCountList(params, ApiUrls.EVENT_STATISTIC_COUNT_LIST);//事件统计汇总
    }


    /**
     * Switching tabs resets the visible picker to the current week or month and drops any period
     * picked earlier, then queries again; the drawer filters are kept.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio2) {//周
            dateType = 1;
            customMonthView.setVisibility(View.GONE);
            customWeekView.setVisibility(View.VISIBLE);
            customWeekView.setInitWeek();
            startDate = TimeUtil.getWeekStartMonday(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
            endDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            getData();
        } else if (checkedId == R.id.radio3) {//月
            dateType = 2;
            customWeekView.setVisibility(View.GONE);
            customMonthView.setVisibility(View.VISIBLE);
            customMonthView.setInitMonth();
            searchDate = new SimpleDateFormat("yyyy-MM").format(new Date());
            getData();
        }
    }

    /**
     * The drawer listener keeps unconfirmed drawer edits from lasting: the open handler saves each
     * adapter's list as JSON, and the close handler writes it back.
     */
    private void initEvent() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (CollectionUtils.isNotEmpty(typeEvaluationStatisticsFilterAdapter.getData()))
                    bakTypeListStr = GsonUtils.toJson(typeEvaluationStatisticsFilterAdapter.getData());
                if (CollectionUtils.isNotEmpty(areaEvaluationStatisticsFilterAdapter.getData()))
                    bakLocaleIdListStr = GsonUtils.toJson(areaEvaluationStatisticsFilterAdapter.getData());
                if (CollectionUtils.isNotEmpty(placeTypeEvaluationStatisticsFilterAdapter.getData()))
                    bakEvaluateTypeListStr = GsonUtils.toJson(placeTypeEvaluationStatisticsFilterAdapter.getData());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (!TextUtils.isEmpty(bakTypeListStr)) {
                    List<QualityEventTypeBean> bakList = GsonUtils.fromJson(bakTypeListStr, new TypeToken<List<QualityEventTypeBean>>() {
                    }.getType());
                    MLog.e("备份的bakList:" + bakList);
                    if (CollectionUtils.isNotEmpty(bakList))
                        typeEvaluationStatisticsFilterAdapter.replaceData(bakList);
                }
                if (!TextUtils.isEmpty(bakLocaleIdListStr)) {
                    List<QualityLocalListBean> bakLocaleList = GsonUtils.fromJson(bakLocaleIdListStr, new TypeToken<List<QualityLocalListBean>>() {
                    }.getType());
                    MLog.e("备份的bakLocalIdList:" + bakLocaleList);
                    if (CollectionUtils.isNotEmpty(bakLocaleList))
                        areaEvaluationStatisticsFilterAdapter.replaceData(bakLocaleList);
                }
                if (!TextUtils.isEmpty(bakEvaluateTypeListStr)) {
                    List<QualityEvaluateTypeBean> bakEvaluateTypeList = GsonUtils.fromJson(bakEvaluateTypeListStr, new TypeToken<List<QualityEvaluateTypeBean>>() {
                    }.getType());
                    MLog.e("备份的bakEvaluateTypeList:" + bakEvaluateTypeList);
                    if (CollectionUtils.isNotEmpty(bakEvaluateTypeList))
                        placeTypeEvaluationStatisticsFilterAdapter.replaceData(bakEvaluateTypeList);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * The three query lists are cleared before they are rebuilt, so deselected items drop out.
     * getData then queries with the new filters.
     */
    private void filter() {
        eventTypeList.clear();
        localeIdList.clear();
        evaluateTypeList.clear();
        filterToList(typeEvaluationStatisticsFilterAdapter);
        filterToList(areaEvaluationStatisticsFilterAdapter);
        filterToList(placeTypeEvaluationStatisticsFilterAdapter);
        getData();
    }

    /**
     * Sorts items by their bean class, not by which adapter they came from, so each selected id
     * goes to the list that matches its type. For example, a selected QualityLocalListBean adds
     * its localeId to localeIdList.
     */
    private void filterToList(EvaluationStatisticsFilterAdapter adapter) {
        if (CollectionUtils.isNotEmpty(adapter.getData())) {
            for (Object model : adapter.getData()) {
                if (model instanceof QualityEventTypeBean) {
                    QualityEventTypeBean eventTypeBean = (QualityEventTypeBean) model;
                    if (eventTypeBean.isSelect()) {
                        eventTypeList.add(eventTypeBean.getEventType());
                    }
                } else if (model instanceof QualityLocalListBean) {
                    QualityLocalListBean qualityLocalListBean = (QualityLocalListBean) model;
                    if (qualityLocalListBean.isSelect()) {
                        localeIdList.add(qualityLocalListBean.getLocaleId());
                    }
                } else if (model instanceof QualityEvaluateTypeBean) {
                    QualityEvaluateTypeBean qualityEvaluateTypeBean = (QualityEvaluateTypeBean) model;
                    if (qualityEvaluateTypeBean.isSelect()) {
                        evaluateTypeList.add(qualityEvaluateTypeBean.getEvaluateType());
                    }
                }
            }
        }
    }

    /**
     * Clears only the select flags shown in the drawer; the query lists and the displayed data
     * stay as they are until confirm calls filter().
     */
    private void reset() {
        resetAdapter(typeEvaluationStatisticsFilterAdapter);
        resetAdapter(areaEvaluationStatisticsFilterAdapter);
        resetAdapter(placeTypeEvaluationStatisticsFilterAdapter);
    }

    /**
     * notifyDataSetChanged is called only when the adapter had items, because an empty adapter has
     * nothing to redraw.
     */
    private void resetAdapter(EvaluationStatisticsFilterAdapter adapter) {
        if (CollectionUtils.isNotEmpty(adapter.getData())) {
            for (Object model : adapter.getData()) {
                if (model instanceof QualityEvaluateTypeBean) {
                    QualityEvaluateTypeBean data = (QualityEvaluateTypeBean) model;
                    data.setSelect(false);
                } else if (model instanceof QualityEventTypeBean) {
                    QualityEventTypeBean data = (QualityEventTypeBean) model;
                    data.setSelect(false);
                } else if (model instanceof QualityLocalListBean) {
                    QualityLocalListBean data = (QualityLocalListBean) model;
                    data.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R2.id.lin_right, R2.id.layout_type, R2.id.layout_area, R2.id.layout_place_type, R2.id.btn_reset, R2.id.btn_ok, R2.id.layout_analysis})//右侧边栏点击事件
    public void onClickView(View view) {
        // The debounce covers every view in the annotation, including the expand toggles and the
        // drawer button.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        int id = view.getId();
        if (id == R.id.lin_right) {
            if (drawerLayout != null) {
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
            }
        } else if (id == R.id.layout_analysis) {
            // Nothing happens until a non-empty count reply has been stored after the latest
            // getData.
            if (CollectionUtils.isEmpty(eventStatisticCountListBeanList))
                return;
            String json = GsonUtils.toJson(eventStatisticCountListBeanList);
            MLog.e("传递的json:"+json);
            if (TextUtils.isEmpty(json))
                return;
            // The analysis screen gets the current date mode and the full count list as JSON
            // through ARouter extras named dateType and data.
            Postcard routerPostcard = ARouter.getInstance().build("/home/eventStatisticsAnalysisActivity");
            routerPostcard.withInt("dateType",dateType);
            routerPostcard.withString("data",json);
            routerPostcard.navigation(atys);
        } else if (id == R.id.layout_type) {
            // Each expand row flips its adapter's expand flag and shows the down icon when
            // collapsed or the top icon when expanded; the row is visible only when there are more
            // than six options.
            if (typeEvaluationStatisticsFilterAdapter.getExpand()) {
                ivType.setImageResource(R.mipmap.icon_down4);
                typeEvaluationStatisticsFilterAdapter.setExpand(false);
            } else {
                ivType.setImageResource(R.mipmap.icon_top4);
                typeEvaluationStatisticsFilterAdapter.setExpand(true);
            }
        } else if (id == R.id.layout_area) {
            if (areaEvaluationStatisticsFilterAdapter.getExpand()) {
                ivArea.setImageResource(R.mipmap.icon_down4);
                areaEvaluationStatisticsFilterAdapter.setExpand(false);
            } else {
                ivArea.setImageResource(R.mipmap.icon_top4);
                areaEvaluationStatisticsFilterAdapter.setExpand(true);
            }
        } else if (id == R.id.layout_place_type) {
            if (placeTypeEvaluationStatisticsFilterAdapter.getExpand()) {
                ivPlaceType.setImageResource(R.mipmap.icon_down4);
                placeTypeEvaluationStatisticsFilterAdapter.setExpand(false);
            } else {
                ivPlaceType.setImageResource(R.mipmap.icon_top4);
                placeTypeEvaluationStatisticsFilterAdapter.setExpand(true);
            }
        } else if (id == R.id.btn_reset) {
            // The saved copies are cleared before reset, so closing the drawer afterwards keeps
            // the cleared flags instead of bringing back the selections saved when it opened.
            bakTypeListStr = null;
            bakLocaleIdListStr = null;
            bakEvaluateTypeListStr = null;
            reset();
        } else if (id == R.id.btn_ok) {
            // filter() must read the select flags before the saved copies are cleared. Clearing
            // them before the drawer closes keeps onDrawerClosed from undoing the confirmed
            // selection.
            filter();
            bakTypeListStr = null;
            bakLocaleIdListStr = null;
            bakEvaluateTypeListStr = null;
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawers();
            }
        }
    }

    /**
     * Empties the content frame so that only the empty view or the table is shown at a time.
     */
    private void removeAllViews() {
        if (frameLayout != null && frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
    }

    /**
     * Each Column pairs a header with a FormsInfo field name, name0 to name6. Their indices are
     * also used by the row click handler, where 3, 4 and 5 are the event, processed and
     * unprocessed counts.
     */
    private void initTable() {
        table = new SmartTable<>(this);
        columns.clear();
        Column column = new Column<>("区域集", "name0");
        column.setFixed(true);
        columns.add(column);
        Column column1 = new Column<>("场所类型", "name1");
        column1.setFixed(true);
        columns.add(column1);
        Column column2 = new Column<>("事件类型", "name2");
        columns.add(column2);
        Column column3 = new Column<>("事件数", "name3");
        columns.add(column3);
        Column column4 = new Column<>("已处理", "name4");
        columns.add(column4);
        Column column5 = new Column<>("未处理", "name5");
        columns.add(column5);
        Column column6 = new Column<>("平均耗时", "name6");
        columns.add(column6);
        // FontStyle defaults are set through static calls, so they also apply to other SmartTable
        // instances drawn later.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(this, 12));
        FontStyle.setDefaultTextColor(getResources().getColor(R.color.base_color_333333));
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().setFixedCountRow(false);
        table.getConfig().setColumnTitleVerticalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(ContextCompat.getColor(this, R.color.base_color_E0E7EC)));
    }

    /**
     * Rebuilds the table from one list reply. An empty or null list shows the empty view instead;
     * otherwise each bean becomes one FormsInfo row in the same order.
     */
    private void showTable(List<EventStatisticListBean> eventStatisticListBeanList) {
        removeAllViews();
        if (CollectionUtils.isEmpty(eventStatisticListBeanList)) {
            frameLayout.addView(emptyView);
            return;
        }
        // table is null only after onDestroy; rebuilding it here keeps a late reply from failing.
        if (table == null)
            initTable();
        frameLayout.addView(table);
        tableDataList.clear();
        for (EventStatisticListBean data : eventStatisticListBeanList) {
            FormsInfo formsInfo = new FormsInfo();
            // Blank names are shown as "-"; non-blank names go through StringUtil.addSpaceInMiddle
            // with 5 before display.
            formsInfo.setName0("" + (TextUtils.isEmpty(data.getLocaleName()) ? "-" : StringUtil.addSpaceInMiddle(data.getLocaleName(), 5)));
            formsInfo.setName1("" + (TextUtils.isEmpty(data.getEvaluateTypeName()) ? "-" : StringUtil.addSpaceInMiddle(data.getEvaluateTypeName(), 5)));
            formsInfo.setName2("" + (TextUtils.isEmpty(data.getEventTypeName()) ? "-" : StringUtil.addSpaceInMiddle(data.getEventTypeName(), 5)));
            formsInfo.setName3("" + data.getEventCount());
            formsInfo.setName4("" + data.getFinishCount());
            formsInfo.setName5("" + data.getUnFinishCount());
            formsInfo.setName6(data.getAvgDuration() + "小时");
            tableDataList.add(formsInfo);
        }
        TableData<FormsInfo> mTableData = new TableData<>("", tableDataList, columns);
        table.setTableData(mTableData);
        // The listener captures the reply list itself, so a row index maps straight to its source
        // bean because rows were built in the same order.
        mTableData.setOnRowClickListener(new TableData.OnRowClickListener<FormsInfo>() {
            @Override
            public void onClick(Column column, FormsInfo value, int col, int row) {
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                // Only the count columns respond. For example, tapping column 4 of row 2 opens the
                // finishEventInfo of the third bean; the size check guards against a row index
                // beyond the list.
                if (col > 2 && col < 6) {
                    if (CollectionUtils.isNotEmpty(eventStatisticListBeanList) && eventStatisticListBeanList.size() > row) {
                        if (col == 3) {//事件数:allEventInfo
                            showEventDialog(eventStatisticListBeanList.get(row).getAllEventInfo());
                        } else if (col == 4) {//已处理:finishEventInfo
                            showEventDialog(eventStatisticListBeanList.get(row).getFinishEventInfo());
                        } else if (col == 5) {//未处理:unFinishEventInfo
                            showEventDialog(eventStatisticListBeanList.get(row).getUnFinishEventInfo());
                        }
                    }
                }
            }
        });
    }

    /**
     * Any open dialog is cancelled first, even when the new list is empty, so an empty cell closes
     * the old dialog and opens nothing.
     */
    private void showEventDialog(List<EventStatisticListItemBean> eventInfo) {
        if (eventStatisticsDialog != null) {
            eventStatisticsDialog.cancel();
            eventStatisticsDialog = null;
        }
        if (CollectionUtils.isEmpty(eventInfo))
            return;
        eventStatisticsDialog = new EventStatisticsDialog(EventStatisticsActivity.this);
        eventStatisticsDialog.setContent(eventInfo);
        eventStatisticsDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so no dialog remains showing for the
        // destroyed activity.
        if (eventStatisticsDialog != null) {
            eventStatisticsDialog.dismiss();
            eventStatisticsDialog = null;
        }
        super.onDestroy();
        removeAllViews();
        if (table != null) {
            table.destroyDrawingCache();
            table = null;
        }
        bakTypeListStr = null;
        bakEvaluateTypeListStr = null;
        bakLocaleIdListStr = null;
    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Dispatches on the request URL that the presenter passes as code; a null reply is ignored, so
     * the previous table and summary stay on screen.
     */
    @Override
    public void showResult(Object obj, String code) {
        if (obj == null)
            return;
        if (code.equals(ApiUrls.EVENT_CONDITION)) {//获取筛选条件
            if (obj instanceof EventConditionBean) {
                EventConditionBean eventConditionBean = (EventConditionBean) obj;
                List<QualityEventTypeBean> qualityEventTypeList = eventConditionBean.getQualityEventTypeList();
                List<QualityLocalListBean> qualityLocaleList = eventConditionBean.getQualityLocaleList();
                List<QualityEvaluateTypeBean> qualityEvaluateTypeList = eventConditionBean.getQualityEvaluateTypeList();
                if (CollectionUtils.isNotEmpty(qualityEventTypeList)) {
                    // The expand row appears only when there are more than six options, for
                    // example seven event types show it and six hide it. An empty list leaves the
                    // adapter and the expand row as they were.
                    layoutType.setVisibility(qualityEventTypeList.size() > 6 ? View.VISIBLE : View.GONE);
                    typeEvaluationStatisticsFilterAdapter.replaceData(qualityEventTypeList);
                }
                if (CollectionUtils.isNotEmpty(qualityLocaleList)) {
                    layoutArea.setVisibility(qualityLocaleList.size() > 6 ? View.VISIBLE : View.GONE);
                    areaEvaluationStatisticsFilterAdapter.replaceData(qualityLocaleList);
                }
                if (CollectionUtils.isNotEmpty(qualityEvaluateTypeList)) {
                    layoutPlaceType.setVisibility(qualityEvaluateTypeList.size() > 6 ? View.VISIBLE : View.GONE);
                    placeTypeEvaluationStatisticsFilterAdapter.replaceData(qualityEvaluateTypeList);
                }
            }
        } else if (code.equals(ApiUrls.EVENT_STATISTIC_LIST)) {//事件统计
            // The list reply is cast without a check, so it relies on the presenter delivering a
            // List of EventStatisticListBean for this code.
            List<EventStatisticListBean> eventStatisticListBeanList = (List<EventStatisticListBean>) obj;
            showTable(eventStatisticListBeanList);
        } else if (code.equals(ApiUrls.EVENT_STATISTIC_COUNT_LIST)) {//事件统计汇总
            // Stored before anything else so layout_analysis can pass it on, even if only its
            // first element is shown here.
            eventStatisticCountListBeanList = (List<EventStatisticCountListBean>) obj;
            EventStatisticCountListBean eventStatisticCountListBean;
            String eventNum = "", unTreated = "", unTreatedTotal = "", processed = "", processing = "", timeConsuming = "";
            // Only the first element feeds the summary. If the list is empty or that element is
            // null, every view gets an empty string and the time view shows just the hours suffix.
            if (CollectionUtils.isNotEmpty(eventStatisticCountListBeanList) && (eventStatisticCountListBean = eventStatisticCountListBeanList.get(0)) != null) {
                eventNum = StrUtil.getDefaultValue(eventStatisticCountListBean.getEventCount());//事件数
                unTreated = StrUtil.getDefaultValue(eventStatisticCountListBean.getUnFinishCount());//未处理
                unTreatedTotal = StrUtil.getDefaultValue(eventStatisticCountListBean.getGrandUnFinishCount());//累计未处理
                processed = StrUtil.getDefaultValue(eventStatisticCountListBean.getFinishCount());//已处理
                // tvProcessing is filled from eventPoints, with an empty string as the fallback.
                processing = StrUtil.getDefaultValue(eventStatisticCountListBean.getEventPoints(), "");
                timeConsuming = StrUtil.getDefaultValue(eventStatisticCountListBean.getAvgDuration(), "");//平均耗时:小时
            }
            tvEvent.setText(eventNum);
            tvUntreated.setText(unTreated);
            tvUntreatedTotal.setText(unTreatedTotal);
            tvProcessed.setText(processed);
            tvProcessing.setText(processing);
            tvTimeConsuming.setText(timeConsuming + "小时");
        }
    }
}
