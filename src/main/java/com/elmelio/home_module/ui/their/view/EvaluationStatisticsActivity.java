/*
 * Shows evaluation statistics per area as either a table or a bar chart, filtered by a period
 * (week, month or season), a check, an evaluate type, and by projects and their areas chosen in a
 * right-hand drawer. On start the presenter fetches the project, check and evaluate-type
 * selectors. Their responses come back through showResult, routed by request tag, and the check
 * and type responses each take their first entry as the default. Every filter change ends in
 * filterGetData, which sends the statistics request only once both checkId and evaluateType are
 * set; the response is cached in qualityStaticListBean and drawn by showView. The drawer saves the
 * project list as JSON when it opens and restores it when it closes, unless OK or reset cleared
 * that copy first.
 */
package com.elmelio.home_module.ui.their.view;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.draw.TextImageDrawFormat;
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
import com.elmelio.common_library.widgets.CustomSeasonView;
import com.elmelio.common_library.widgets.CustomWeekView;
import com.elmelio.common_library.widgets.dialog.EvaluationStatisticsDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.their.adapter.EvaluationStatisticsChartsAdapter;
import com.elmelio.home_module.ui.their.adapter.EvaluationStatisticsFilterAdapter;
import com.elmelio.home_module.ui.their.dialog.AreaDialog;
import com.elmelio.home_module.ui.their.presenter.EvaluationStatisticsPresenter;
import com.elmelio.home_module.ui.their.presenter.IEvaluationStatisticsContract;
import com.elmelio.network_library.model.FormsInfo;
import com.elmelio.network_library.model.QualityCheckListBean;
import com.elmelio.network_library.model.QualityEvaluateListBean;
import com.elmelio.network_library.model.QualityProjectLocalSelectorBean;
import com.elmelio.network_library.model.QualityStaticListBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.reflect.TypeToken;

import common.view.helper.ImmersiveHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and also listens to the period radio group itself, so tab changes
 * arrive in onCheckedChanged.
 */
public class EvaluationStatisticsActivity extends BaseMvpActivity<IEvaluationStatisticsContract.Presenter> implements IEvaluationStatisticsContract.View, RadioGroup.OnCheckedChangeListener {

    private String TAG = EvaluationStatisticsActivity.class.getSimpleName();
    @BindView(R2.id.customSeasonView)
    CustomSeasonView customSeasonView;
    @BindView(R2.id.customMonthView)
    CustomMonthsView customMonthView;
    @BindView(R2.id.customWeekView)
    CustomWeekView customWeekView;
    @BindView(R2.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R2.id.rv_area)
    RecyclerView rvArea;
    @BindView(R2.id.rv_project)
    RecyclerView rvProject;
    @BindView(R2.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R2.id.tvCheck)
    TextView tvCheck;
    @BindView(R2.id.tvArea)
    TextView tvArea;
    @BindView(R2.id.tvCount)
    TextView tvCount;
    @BindView(R2.id.iv_change)
    ImageView ivChange;
    @BindView(R2.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R2.id.iv_project)
    ImageView ivProject;
    @BindView(R2.id.layout_project)
    LinearLayout layoutProject;
    /**
     * chartView is built lazily in initCharts and emptyView once in initCoverage; one of these or
     * the table is swapped into frameLayout on every redraw.
     */
    private View chartView, emptyView;
    private RecyclerView rvChart;
    private EvaluationStatisticsDialog evaluationStatisticsDialog;
    private TextView tvAverage, firstTextView, lastTextView;
    /**
     * One adapter instance is reused across all chart refreshes; showCharts only replaces its
     * data.
     */
    private EvaluationStatisticsChartsAdapter evaluationStatisticsChartsAdapter = new EvaluationStatisticsChartsAdapter();
    /**
     * The project adapter lists every project from the selector response, while the area adapter
     * lists only the areas of selected projects, kept sorted by their parent project's position.
     */
    private EvaluationStatisticsFilterAdapter projectEvaluationStatisticsFilterAdapter, areaEvaluationStatisticsFilterAdapter;
    /**
     * Holds the selected project beans themselves, not ids; filter() clears it and filterToList
     * refills it, and it is sent under the key "projectIdList".
     */
    private List<QualityProjectLocalSelectorBean.ProjectListItemBean> projectIdList = new ArrayList<>();
    //区域集合，只要选中
    private List<QualityLocalListBean> loacaleList = new ArrayList<>();
    /**
     * Both stay null until the selector responses or a dialog pick set them, and filterGetData
     * sends nothing while either is empty; checkId is stored as text through + "".
     */
    private String checkId = null, evaluateType = null;
    /**
     * Start and end are yyyy-MM-dd strings and searchMonth is yyyy-MM; which of them goes into the
     * request depends on searchType.
     */
    private String searchMonth, searchStartTime, searchEndTime;
    /**
     * 4 means week, 2 month and 5 season, matching onCheckedChanged and the period view callbacks;
     * it picks the request keys and the rank and average label texts.
     */
    private int searchType = 4;
    /**
     * Sent unchanged as "showType" in every statistics and daily-score request.
     */
    private int showType = 2;
    //显示表格
    private boolean showTable = true;
    /**
     * Last statistics response; getData nulls it before each request, so a redraw during the
     * request shows the empty view.
     */
    private QualityStaticListBean qualityStaticListBean;
    private MySelectDialog<QualityCheckListBean> qualityCheckListBeanMySelectDialog;
    private MySelectDialog<QualityEvaluateTypeBean> qualityEvaluateTypeBeanMySelectDialog;
    private List<QualityCheckListBean> qualityCheckListBeanList = new ArrayList<>();
    private List<QualityEvaluateTypeBean> qualityEvaluateTypeBeanList = new ArrayList<>();
    /**
     * Recreated by every showTable call because its column headers depend on searchType.
     */
    private SmartTable<FormsInfo> table;
    /**
     * Row models for the table, cleared and rebuilt from evaluateTable on each showTable.
     */
    private List<FormsInfo> testData = new ArrayList<>();
    private List<Column> columns = new ArrayList<>();
    /**
     * The evaluate table used by the last showTable; table row positions index into it for the
     * rank icon and for row clicks.
     */
    private List<QualityStaticListBean.EvaluateTableBean> evaluateTable;
    /**
     * JSON copy of the project list taken when the drawer opens; a non-empty value on close means
     * the list is restored from it.
     */
    private String bakListStr = null;

    @Override
    protected IEvaluationStatisticsContract.Presenter initPresenter() {
        return new EvaluationStatisticsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_statistics;
    }

    @Override
    protected void initEventAndData() {
        initCoverage();
        initEvent();
    }

    @Override
    protected void isStart() {
        // Three independent requests whose answers return through showResult by tag, in any order.
        mPresenter.getQualityProjectLocalSelector(ApiUrls.projectSelectorTag);
        mPresenter.getQualityCheckSelector(ApiUrls.checkSelectorTag);
        mPresenter.getQualityEvaluateTypeSelector(ApiUrls.evaluateTypeSelectorTag);
    }

    /**
     * 初始化周月季度
     */
    private void initCoverage() {
        // Inflated once without a parent and added to frameLayout whenever there is no data to
        // draw.
        emptyView = LayoutInflater.from(this).inflate(R.layout.common_view_empty_for_aty, null);
        ImmersiveHelper.getInstance().applyTo(emptyView);
        emptyView.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            filterGetData();
        });
        emptyView.setOnClickListener(v -> {
            filter();
        });
        // A transparent scrim keeps the content behind the open drawer undimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.closeDrawers();
        // Registered before the performClick at the end of this method, so that click reaches
        // onCheckedChanged.
        rgTab.setOnCheckedChangeListener(this);
        projectEvaluationStatisticsFilterAdapter = new EvaluationStatisticsFilterAdapter();
        rvProject.setAdapter(projectEvaluationStatisticsFilterAdapter);
        areaEvaluationStatisticsFilterAdapter = new EvaluationStatisticsFilterAdapter();
        // The area list starts expanded; only the project list is toggled later by layout_project.
        areaEvaluationStatisticsFilterAdapter.setExpand(true);
        rvArea.setAdapter(areaEvaluationStatisticsFilterAdapter);
        // Each period view callback stores its range, sets searchType and refetches with the
        // project and area lists as last built by filter().
        customWeekView.setOnWeekClickListener((startTime, endTime) -> {
            searchStartTime = startTime;
            searchEndTime = endTime;
            searchType = 4;
            filterGetData();
        });
        customMonthView.setActivity(this);
        customMonthView.setOnMonthClickListener(s -> {
            searchMonth = s;
            searchType = 2;
            filterGetData();
        });
        customSeasonView.setOnWeekClickListener((startTime, endTime) -> {
            searchStartTime = startTime;
            searchEndTime = endTime;
            searchType = 5;
            filterGetData();
        });
        // Defaults to the current week from its Monday to today, e.g. on a Thursday the range
        // covers that week's Monday through Thursday.
        searchStartTime = TimeUtil.getWeekStartMonday(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        searchEndTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        searchMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Checking radio2 runs onCheckedChanged, which recomputes the same week range and calls
        // filterGetData; nothing is sent unless checkId and evaluateType are already set.
        findViewById(R.id.radio2).performClick();
    }

    private void initEvent() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The copy is taken only for a non-empty list; otherwise bakListStr keeps whatever
                // value it had.
                if (CollectionUtils.isNotEmpty(projectEvaluationStatisticsFilterAdapter.getData())) {
                    //缓存界面中的项目集合的json数据
                    bakListStr = GsonUtils.toJson(projectEvaluationStatisticsFilterAdapter.getData());
                }

            }

            // Restoring from the copy drops selections made in the drawer without pressing OK; OK
            // and reset null bakListStr before the drawer closes, so their changes stay.
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                //如果有缓存，那么才进行还原
                if (!TextUtils.isEmpty(bakListStr)) {
                    //先从json字符串中解析出集合
                    List<QualityProjectLocalSelectorBean.ProjectListItemBean> tempList = GsonUtils.fromJson(bakListStr, new TypeToken<List<QualityProjectLocalSelectorBean.ProjectListItemBean>>() {
                    }.getType());
                    MLog.e("备份的bakList:" + tempList);
                    // A copy that parses to an empty or null list leaves both adapters as they
                    // are.
                    if (CollectionUtils.isEmpty(tempList)) {
                        return;
                    }
                    // The restored beans are new objects built from JSON, so the area list has to
                    // be rebuilt from them rather than kept.
                    projectEvaluationStatisticsFilterAdapter.replaceData(tempList);
                    // Only selected projects contribute areas, and each area keeps the select flag
                    // it had in the saved copy.
                    List<QualityLocalListBean> tempLocaleList = new ArrayList<>();
                    //将每一个选中项目不为空的区域addAll
                    for (Object o : tempList) {
                        if (o instanceof QualityProjectLocalSelectorBean.ProjectListItemBean) {
                            QualityProjectLocalSelectorBean.ProjectListItemBean projectListItemBean = (QualityProjectLocalSelectorBean.ProjectListItemBean) o;
                            if (projectListItemBean.isSelect() && CollectionUtils.isNotEmpty(projectListItemBean.getLocalList())) {
                                tempLocaleList.addAll(projectListItemBean.getLocalList());
                            }
                        }
                    }
                    //将区域集合添加进区域过滤器适配器中
                    areaEvaluationStatisticsFilterAdapter.replaceData(tempLocaleList);
                    //排序，让区域按照所属父项目的位置来排序
                    Collections.sort(areaEvaluationStatisticsFilterAdapter.getData(), new Comparator<Object>() {
                        @Override
                        public int compare(Object o, Object t1) {
                            if (o instanceof QualityLocalListBean && t1 instanceof QualityLocalListBean) {
                                MLog.e(TAG, "===修改了顺序了===");
                                //根据所属父类集合中的位置进行排序 可用于归类
                                QualityLocalListBean localListBean = (QualityLocalListBean) o;
                                QualityLocalListBean localListBean1 = (QualityLocalListBean) t1;
                                return localListBean.getFatherPosition() - localListBean1.getFatherPosition();
                            }
                            return 0;
                        }
                    });
                    // The list was sorted in place, so the adapter must be told to redraw.
                    areaEvaluationStatisticsFilterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Reads the clicked project's isSelect: selected adds its areas to the area list,
        // otherwise they are removed; a project without areas changes nothing.
        projectEvaluationStatisticsFilterAdapter.setOnProjectClickListener(o -> {
            if (!(o instanceof QualityProjectLocalSelectorBean.ProjectListItemBean)) {
                return;
            }
            QualityProjectLocalSelectorBean.ProjectListItemBean projectListItemBean = (QualityProjectLocalSelectorBean.ProjectListItemBean) o;
            List<QualityLocalListBean> localList = projectListItemBean.getLocalList();
            if (CollectionUtils.isEmpty(localList)) {
                return;
            }
            //选中
            if (projectListItemBean.isSelect()) {
                addAdapter(localList);
            } else {
                removeAdapter(localList);
            }
        });
    }

    /**
     * The first selection replaces the empty area list; later selections append and resort, e.g.
     * choosing project 2 and then project 0 leaves project 0's areas first.
     */
    private void addAdapter(List<QualityLocalListBean> localList) {
        if (CollectionUtils.isEmpty(areaEvaluationStatisticsFilterAdapter.getData())) {
            areaEvaluationStatisticsFilterAdapter.replaceData(localList);
        } else {
            areaEvaluationStatisticsFilterAdapter.getData().addAll(localList);
            //排序，让区域按照所属父项目的位置来排序
            Collections.sort(areaEvaluationStatisticsFilterAdapter.getData(), new Comparator<Object>() {
                @Override
                public int compare(Object o, Object t1) {
                    if (o instanceof QualityLocalListBean && t1 instanceof QualityLocalListBean) {
                        MLog.e(TAG, "===修改了顺序了===");
                        //根据所属父类集合中的位置进行排序 可用于归类
                        QualityLocalListBean localListBean = (QualityLocalListBean) o;
                        QualityLocalListBean localListBean1 = (QualityLocalListBean) t1;
                        return localListBean.getFatherPosition() - localListBean1.getFatherPosition();
                    }
                    return 0;
                }
            });
            areaEvaluationStatisticsFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears each area's select flag so that reselecting the project starts with none of its areas
     * chosen, then removes the area from the list by equality.
     */
    private void removeAdapter(List<QualityLocalListBean> localList) {
        for (QualityLocalListBean localListBean : localList) {
            localListBean.setSelect(false);
            if (areaEvaluationStatisticsFilterAdapter.getData().contains(localListBean)) {
                MLog.e(TAG, "===移除了===");
                areaEvaluationStatisticsFilterAdapter.getData().remove(localListBean);
            }
        }
        areaEvaluationStatisticsFilterAdapter.notifyDataSetChanged();
    }


    /**
     * One handler dispatching on the clicked view's id.
     */
    @OnClick({R2.id.lin_right, R2.id.iv_change, 5205, R2.id.layout_table, R2.id.layout_project, R2.id.layout_market, R2.id.btn_reset, R2.id.btn_ok})
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.lin_right) {
            //打开或关闭右侧侧拉框
            if (drawerLayout != null) {
                // Toggles the end-side drawer open or closed.
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
            }
        } else if (id == R.id.iv_change) {
            //表格和图表切换
            showTable = !showTable;
            showView();
        } else if (id == R.id.layout_market) {
            // No dialog is shown until the evaluate-type list has arrived.
            if (CollectionUtils.isEmpty(qualityEvaluateTypeBeanList)) {
                return;
            }
            // The dialog is built once and reused; its initial position 0 matches the first entry
            // that showResult picks as the default.
            if (qualityEvaluateTypeBeanMySelectDialog == null) {
                qualityEvaluateTypeBeanMySelectDialog = new MySelectDialog<>(this);
                qualityEvaluateTypeBeanMySelectDialog.setOnItemClickListener((adapter, list, position) -> {
                    // The position indexes qualityEvaluateTypeBeanList, the same list handed to
                    // the dialog.
                    QualityEvaluateTypeBean qualityEvaluateTypeBean = qualityEvaluateTypeBeanList.get(position);
                    if (qualityEvaluateTypeBean != null) {
                        tvArea.setText(StrUtil.getDefaultValue(qualityEvaluateTypeBean.getEvaluateTypeName()));
                        evaluateType = qualityEvaluateTypeBean.getEvaluateType();
                        // filter() rebuilds the project and area lists from the drawer adapters
                        // before requesting.
                        filter();
                    }
                });
                qualityEvaluateTypeBeanMySelectDialog.setData(qualityEvaluateTypeBeanList);
                qualityEvaluateTypeBeanMySelectDialog.setSelectPosition(0);
            }
            qualityEvaluateTypeBeanMySelectDialog.show();
        } else if (id == R.id.layout_table) {
            if (CollectionUtils.isEmpty(qualityCheckListBeanList)) {
                return;
            }
            if (qualityCheckListBeanMySelectDialog == null) {
                qualityCheckListBeanMySelectDialog = new MySelectDialog<>(this);
                qualityCheckListBeanMySelectDialog.setOnItemClickListener((adapter, list, position) -> {
                    QualityCheckListBean qualityCheckListBean = qualityCheckListBeanList.get(position);
                    if (qualityCheckListBean != null) {
                        tvCheck.setText(StrUtil.getDefaultValue(qualityCheckListBean.getCheckName()));
                        // The id is kept as text so the TextUtils.isEmpty check in filterGetData
                        // applies to it.
                        checkId = qualityCheckListBean.getCheckId() + "";
                        filter();
                    }
                });
                qualityCheckListBeanMySelectDialog.setData(qualityCheckListBeanList);
                qualityCheckListBeanMySelectDialog.setSelectPosition(0);
            }
            qualityCheckListBeanMySelectDialog.show();
        } else if (id == R.id.layout_project) {
            // Expands or collapses the project list and swaps the arrow icon to match.
            if (projectEvaluationStatisticsFilterAdapter.getExpand()) {
                ivProject.setImageResource(R.mipmap.icon_down4);
                projectEvaluationStatisticsFilterAdapter.setExpand(false);
            } else {
                ivProject.setImageResource(R.mipmap.icon_top4);
                projectEvaluationStatisticsFilterAdapter.setExpand(true);
            }
        } else if (id == R.id.btn_reset) {
            //还原时，清空备份的数据列表
            bakListStr = null;
            reset();
        } else if (id == R.id.btn_ok) {
            // Nulled before closeDrawers, so onDrawerClosed finds no copy and the confirmed
            // selection stays.
            bakListStr = null;
            filter();
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
            }
        }
    }

    /**
     * Clears every project and area select flag and empties the area list; no request is sent
     * until OK is pressed.
     */
    private void reset() {
        if (CollectionUtils.isEmpty(projectEvaluationStatisticsFilterAdapter.getData())) {
            return;
        }
        for (Object o : projectEvaluationStatisticsFilterAdapter.getData()) {
            if (o instanceof QualityProjectLocalSelectorBean.ProjectListItemBean) {
                QualityProjectLocalSelectorBean.ProjectListItemBean bean = (QualityProjectLocalSelectorBean.ProjectListItemBean) o;
                bean.setSelect(false);
                List<QualityLocalListBean> list = bean.getLocalList();
                if (CollectionUtils.isEmpty(list)) {
                    continue;
                }
                for (QualityLocalListBean localListBean : list) {
                    localListBean.setSelect(false);
                }
            }
        }
        areaEvaluationStatisticsFilterAdapter.getData().clear();
        projectEvaluationStatisticsFilterAdapter.notifyDataSetChanged();
        areaEvaluationStatisticsFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Both lists are cleared first because filterToList only appends to them.
     */
    private void filter() {
        projectIdList.clear();
        loacaleList.clear();
        filterToList();
        filterGetData();
    }

    /**
     * Both values are needed for a request; whichever of the check and type selector responses
     * arrives last triggers the first fetch.
     */
    private void filterGetData() {
        if (TextUtils.isEmpty(checkId) || TextUtils.isEmpty(evaluateType)) {
            return;
        }
        MLog.e(TAG, "查询的数据checkId：" + checkId + ",evaluateType:" + evaluateType);
        getData();
    }

    /**
     * 过滤项目和区域集合
     */
    private void filterToList() {
        // Areas count only under selected projects; a selected area whose project is unselected is
        // not collected.
        if (CollectionUtils.isEmpty(projectEvaluationStatisticsFilterAdapter.getData())) {
            return;
        }
        for (Object o : projectEvaluationStatisticsFilterAdapter.getData()) {
            if (o instanceof QualityProjectLocalSelectorBean.ProjectListItemBean) {
                QualityProjectLocalSelectorBean.ProjectListItemBean bean = (QualityProjectLocalSelectorBean.ProjectListItemBean) o;
                if (bean.isSelect()) {
                    projectIdList.add(bean);
                    //解析区域
                    List<QualityLocalListBean> list = bean.getLocalList();
                    if (CollectionUtils.isEmpty(list)) {
                        continue;
                    }
                    //过滤已经选中的区域
                    for (QualityLocalListBean localListBean : list) {
                        if (localListBean.isSelect()) {
                            loacaleList.add(localListBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Nulling the cached response first makes any redraw before the reply show the empty view.
     */
    private void getData() {
        qualityStaticListBean = null;
        mPresenter.getQualityStaticList(getRequestMap(), ApiUrls.staticListTag);
    }

    /**
     * In week mode the map holds searchStartTime, searchEndTime, showType 2, searchType 4,
     * evaluateType and checkId; project and area lists are added only when non-empty, so with
     * nothing chosen those keys are absent.
     */
    private Map getRequestMap() {
        Map map = new HashMap();
        if (searchType == 4 || searchType == 5) {
            map.put("searchStartTime", searchStartTime);
            map.put("searchEndTime", searchEndTime);
        } else if (searchType == 2) {
            map.put("searchMonth", searchMonth);
        }
        map.put("showType", showType);
        map.put("searchType", searchType);
        map.put("evaluateType", evaluateType);
        map.put("checkId", checkId);
        if (CollectionUtils.isNotEmpty(projectIdList)) {
            map.put("projectIdList", projectIdList);
        }
        if (CollectionUtils.isNotEmpty(loacaleList)) {
            map.put("loacaleList", loacaleList);
        }
        return map;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio2) {
            customMonthView.setVisibility(View.GONE);
            customSeasonView.setVisibility(View.GONE);
            customWeekView.setVisibility(View.VISIBLE);
            customWeekView.setInitWeek();
            searchStartTime = TimeUtil.getWeekStartMonday(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
            searchEndTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            searchType = 4;
            filterGetData();
        } else if (checkedId == R.id.radio3) {
            customWeekView.setVisibility(View.GONE);
            customSeasonView.setVisibility(View.GONE);
            customMonthView.setVisibility(View.VISIBLE);
            customMonthView.setInitMonth();
            searchMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
            searchType = 2;
            filterGetData();
        } else if (checkedId == R.id.radio4) {
            customWeekView.setVisibility(View.GONE);
            customMonthView.setVisibility(View.GONE);
            customSeasonView.setVisibility(View.VISIBLE);
            // The season range runs from the start date given by TimeUtil.getSeasonStartDate up to
            // today.
            searchStartTime = TimeUtil.getSeasonStartDate(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
            searchEndTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            customSeasonView.init();
            searchType = 5;
            filterGetData();
        }
    }

    /**
     * Called lazily, once, from showCharts; the text views found here are reused by every later
     * chart redraw.
     */
    private void initCharts() {
        chartView = LayoutInflater.from(this).inflate(R.layout.layout_charts, null);
        ImmersiveHelper.getInstance().applyTo(chartView);
        tvAverage = chartView.findViewById(R.id.tv_average);
        firstTextView = chartView.findViewById(R.id.firstTextView);
        lastTextView = chartView.findViewById(R.id.lastTextView);
        rvChart = chartView.findViewById(R.id.rv_chart);
        rvChart.setAdapter(evaluationStatisticsChartsAdapter);
    }

    /**
     * Builds the eight columns bound to the FormsInfo fields name0 to name7; the headers of
     * columns four and five depend on searchType, e.g. 5 gives the season labels.
     */
    private void initTable() {
        table = new SmartTable<>(this);
        columns.clear();
        /*设置列*/
        Column name0 = new Column<>("重点区域", "name0");
        // The first two columns are fixed so they stay in view when the table scrolls sideways.
        name0.setFixed(true);
        columns.add(name0);
        /*设置列*/
        Column name1 = new Column<>("区域集", "name1");
        name1.setFixed(true);
        columns.add(name1);
        /*设置列*/
        Column name2 = new Column<>("所属项目", "name2");
        columns.add(name2);
        /*设置列*/
        Column name3 = new Column<>("平均得分", "name3");
        columns.add(name3);
        String note1 = "";
        if (searchType == 4) {
            note1 = "本周排名";
        } else if (searchType == 5) {
            note1 = "本季度排名";
        } else {
            note1 = "本月排名";
        }
        /*设置本期排名*/
        Column name4 = new Column<>(note1, "name4");
        columns.add(name4);
        /*设置上期排名*/
        String note2 = "";
        if (searchType == 4) {
            note2 = "上周排名";
        } else if (searchType == 5) {
            note2 = "上季度排名";
        } else {
            note2 = "上月排名";
        }
        Column name5 = new Column<>(note2, "name5");
        columns.add(name5);
        // The rank change column draws a 15dp icon next to the text, chosen per row by
        // getResourceID.
        Column name6 = new Column<>("排名变化", "name6", new TextImageDrawFormat<String>(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 15),
                2, 2) {
            @Override
            protected Context getContext() {
                return EvaluationStatisticsActivity.this;
            }

            /**
             * @param position 行的下标
             * @return 文字右边的图标的id，根据排名变化决定
             */
            @Override
            protected int getResourceID(String column, String value, int position) {
                //查询集合中，给的排名变化
                if (CollectionUtils.isEmpty(evaluateTable) || evaluateTable.size() <= position) {
                    MLog.e(TAG, "表格里面的字段：：：s:" + column + ",value:" + value + ",position:" + position);
                    return R.color.base_transparent;
                }
                QualityStaticListBean.EvaluateTableBean evaluateTableBean = evaluateTable.get(position);
                String rankChange = evaluateTableBean.getRankChange();
                // Empty, "0" and "-" show no icon; e.g. "-3" starts with "-" and gives the green
                // down icon, while "2" gives the red up icon.
                if (TextUtils.isEmpty(rankChange) || "0".equals(rankChange) || "-".equals(rankChange)) {
                    return R.color.base_transparent;
                }
                if (rankChange.startsWith("-")) {
                    return R.mipmap.icon_down_green;
                }
                return R.mipmap.icon_top_red;
            }
        });
        columns.add(name6);
        /*设置考评次数*/
        Column name7 = new Column<>("考评次数", "name7");
        columns.add(name7);
        /**
         * 设置表格默认字体大小和颜色
         */
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(this, 12));
        FontStyle.setDefaultTextColor(ContextCompat.getColor(this, R.color.base_color_333333));
        /**
         * 表的标题不用显示
         */
        table.getConfig().setShowTableTitle(false);
        /**
         * 不显示顶部X序列
         */
        table.getConfig().setShowXSequence(false);
        /**
         * 不显示左边Y序列
         */
        table.getConfig().setShowYSequence(false);
        /**
         * 固定Y序列
         */
        table.getConfig().setFixedYSequence(true);
        /**
         * 不固定统计行
         */
        table.getConfig().setFixedCountRow(false);
        // Title and cell padding are set in pixels as given, not converted from dp.
        table.getConfig().setColumnTitleVerticalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(
                ContextCompat.getColor(this, R.color.base_color_E0E7EC)));
    }

    /**
     * Clears the frame, sets the toggle icon for the mode, then draws the empty view or the data.
     */
    private void showView() {
        removeAllViews();
        if (showTable) {
            ivChange.setBackgroundResource(R.mipmap.icon_table);
            // With no response or an empty evaluate table the empty view is shown instead.
            if (qualityStaticListBean == null || CollectionUtils.isEmpty(qualityStaticListBean.getEvaluateTable())) {
                frameLayout.addView(emptyView);
                return;
            }
            showTable();
        } else {
            ivChange.setBackgroundResource(R.mipmap.icon_charts);
            if (qualityStaticListBean == null || CollectionUtils.isEmpty(qualityStaticListBean.getEvaluateTable())) {
                frameLayout.addView(emptyView);
                // tvAverage is null until the chart view has been built once, hence the check.
                if (tvAverage != null) {
                    tvAverage.setText("");
                }
                return;
            }
            showCharts();
        }
    }

    /**
     * 移除所有视图
     */
    private void removeAllViews() {
        if (frameLayout != null && frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
    }

    /**
     * Builds the chart view on first use and labels the current and previous averages for the
     * period in searchType.
     */
    private void showCharts() {
        removeAllViews();
        if (chartView == null) {
            initCharts();
        }
        if (searchType == 4) {
            firstTextView.setText("本周平均分");
            lastTextView.setText("上周平均分");
        } else if (searchType == 2) {
            firstTextView.setText("本月平均分");
            lastTextView.setText("上月平均分");
        } else if (searchType == 5) {
            firstTextView.setText("本季度平均分");
            lastTextView.setText("上季度平均分");
        }
        tvAverage.setText("平均线 " + qualityStaticListBean.getTotalAvgLine());
        List<QualityStaticListBean.EvaluateTableBean> evaluateTable = qualityStaticListBean.getEvaluateTable();
        if (CollectionUtils.isEmpty(evaluateTable)) {
            return;
        }
        float maxValue = qualityStaticListBean.getTotalAvgLine();
        for (QualityStaticListBean.EvaluateTableBean evaluateTableBean : evaluateTable) {
            if (maxValue < evaluateTableBean.getAvgScore()) {
                maxValue = evaluateTableBean.getAvgScore();
            }
            if (maxValue < evaluateTableBean.getLastAvgScore()) {
                maxValue = evaluateTableBean.getLastAvgScore();
            }
        }
        // Every row gets the same maximum and average line alongside its own scores before the
        // adapter receives the list.
        for (QualityStaticListBean.EvaluateTableBean evaluateTableBean : evaluateTable) {
            evaluateTableBean.setTotalAvgLine(qualityStaticListBean.getTotalAvgLine());
            evaluateTableBean.setMaxValue(maxValue);
        }
        evaluationStatisticsChartsAdapter.replaceData(evaluateTable);
        frameLayout.addView(chartView);

    }

    /**
     * Rebuilds the table from scratch on each call so the headers follow the current searchType.
     */
    private void showTable() {
        removeAllViews();
        //销毁之前的
        if (table != null) {
            // The old table is dropped and a new one created by initTable.
            table.destroyDrawingCache();
            table = null;
        }
        initTable();
        testData.clear();
        frameLayout.addView(table);
        evaluateTable = qualityStaticListBean.getEvaluateTable();
        if (CollectionUtils.isEmpty(evaluateTable)) {
            return;
        }
        for (QualityStaticListBean.EvaluateTableBean evaluateTableBean : evaluateTable) {
            QualityStaticListBean.AraeBean araeBean = evaluateTableBean.getAreaBean();
            FormsInfo formsInfo = new FormsInfo();
            // "-" is shown when the area or its locale bean is missing.
            String name0 = "-", name1 = "-";
            if (araeBean != null) {
                name0 = StrUtil.getDefaultValue(araeBean.getAreaName(), "-");
                QualityLocalListBean localeBean = araeBean.getLocaleBean();
                if (localeBean != null) {
                    name1 = StrUtil.getDefaultValue(localeBean.getLocaleName(), "-");
                }
            }
            String name2 = StrUtil.getDefaultValue(evaluateTableBean.getProjectName(), "-");
            // The average score has no fallback text and is always converted from its float value.
            String name3 = StrUtil.getDefaultValue(Float.valueOf(evaluateTableBean.getAvgScore()));
            String name4 = StrUtil.getDefaultValue(evaluateTableBean.getCurrentRank(), "-");
            String name5 = StrUtil.getDefaultValue(evaluateTableBean.getLastRank(), "-");
            // The displayed change text defaults to "0"; the icon is chosen separately from
            // getRankChange in the column format.
            String name6 = StrUtil.getDefaultValue(evaluateTableBean.getShowRankChange(), "0");
            String name7 = StrUtil.getDefaultValue(evaluateTableBean.getEvaluateCount(), "-");
            // Names longer than 5 characters go through addSpaceInMiddle with argument 5; a
            // 5-character name is left unchanged.
            if (name0.length() > 5) {
                name0 = StringUtil.addSpaceInMiddle(name0, 5);
            }
            formsInfo.setName0(name0);
            if (name1.length() > 5) {
                name1 = StringUtil.addSpaceInMiddle(name1, 5);
            }
            formsInfo.setName1(name1);
            if (name2.length() > 5) {
                name2 = StringUtil.addSpaceInMiddle(name2, 5);
            }
            formsInfo.setName2(name2);
            formsInfo.setName3(name3);
            formsInfo.setName4(name4);
            formsInfo.setName5(name5);
            formsInfo.setName6(name6);
            formsInfo.setName7(name7);
            testData.add(formsInfo);
        }
        TableData<FormsInfo> tableData = new TableData<>("", testData, columns);
        table.setTableData(tableData);
        // 点击事件
        tableData.setOnRowClickListener((TableData.OnRowClickListener<FormsInfo>) (column, formsInfo, columnIndex, rowIndex) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (evaluateTable.size() <= rowIndex) {
                return;
            }
            // Clicking the first column opens AreaDialog with that row's bean instead of fetching
            // daily scores.
            if (columnIndex == 0) {
                //第一列点击显示区域弹窗
                AreaDialog areaDialog = new AreaDialog(EvaluationStatisticsActivity.this, evaluateTable.get(rowIndex));
                areaDialog.show();
                return;
            }
            QualityStaticListBean.EvaluateTableBean evaluateTableBean = evaluateTable.get(rowIndex);
            if (evaluateTableBean == null) {
                return;
            }
            QualityStaticListBean.AraeBean areaBean = evaluateTableBean.getAreaBean();
            if (areaBean == null) {
                return;
            }
            // Reuses the current list filters and adds the row's areaId for the daily score
            // request.
            Map map = getRequestMap();
            //查询该行区域的日考评数据
            map.put("areaId", areaBean.getAreaId());
            mPresenter.getDailyEvaluateScore(map, ApiUrls.dailyEvaluateScoreTag);
        });
    }

    @Override
    public void showResult(Object res, String url) {
        if (res == null) {
            return;
        }
        if (url.equals(ApiUrls.projectSelectorTag)) {
            if (res instanceof QualityProjectLocalSelectorBean) {
                List<QualityProjectLocalSelectorBean.ProjectListItemBean> list = ((QualityProjectLocalSelectorBean) res).getProjectList();
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                // The expand toggle is shown only when there are more than 6 projects.
                layoutProject.setVisibility(list.size() > 6 ? View.VISIBLE : View.GONE);
                //初始化“所属区域”的所属父项目位置
                for (int i = 0; i < list.size(); i++) {
                    QualityProjectLocalSelectorBean.ProjectListItemBean bean = list.get(i);
                    List<QualityLocalListBean> beanList = bean.getLocalList();
                    if (CollectionUtils.isEmpty(beanList)) {
                        continue;
                    }
                    for (QualityLocalListBean localListBean : beanList) {
                        localListBean.setFatherPosition(i);
                    }
                }
                projectEvaluationStatisticsFilterAdapter.replaceData(list);
            }
        } else if (url.equals(ApiUrls.staticListTag)) {
            if (res instanceof QualityStaticListBean) {
                //表列表数据
                qualityStaticListBean = (QualityStaticListBean) res;
                // The total count updates before the table or chart is redrawn.
                tvCount.setText(StrUtil.getDefaultValue(qualityStaticListBean.getTotalNum()));
                showView();
            }
        } else if (url.equals(ApiUrls.checkSelectorTag)) {
            // The check list is appended to the stored list, and its first entry becomes the
            // default check.
            List<QualityCheckListBean> list = (List<QualityCheckListBean>) res;
            if (CollectionUtils.isNotEmpty(list)) {
                qualityCheckListBeanList.addAll(list);
                QualityCheckListBean qualityCheckListBean = qualityCheckListBeanList.get(0);
                checkId = qualityCheckListBean.getCheckId() + "";
                tvCheck.setText(StrUtil.getDefaultValue(qualityCheckListBean.getCheckName()));
                filterGetData();
            }

        } else if (url.equals(ApiUrls.evaluateTypeSelectorTag)) {
            // Same handling for evaluate types: append, take the first entry as default, then try
            // the request.
            List<QualityEvaluateTypeBean> list = (List<QualityEvaluateTypeBean>) res;
            if (CollectionUtils.isNotEmpty(list)) {
                qualityEvaluateTypeBeanList.addAll(list);
                QualityEvaluateTypeBean qualityEvaluateTypeBean = qualityEvaluateTypeBeanList.get(0);
                evaluateType = qualityEvaluateTypeBean.getEvaluateType();
                tvArea.setText(StrUtil.getDefaultValue(qualityEvaluateTypeBean.getEvaluateTypeName()));
                filterGetData();
            }
        } else if (url.equals(ApiUrls.dailyEvaluateScoreTag)) {
            // The daily scores open a dialog only when the list is non-empty.
            List<QualityEvaluateListBean> evaluateListBeans = (List<QualityEvaluateListBean>) res;
            if (CollectionUtils.isNotEmpty(evaluateListBeans)) {
                showEvaluationStatisticsDialog(evaluateListBeans);
            }
        }
    }

    /**
     * 显示考评统计弹窗
     */
    private void showEvaluationStatisticsDialog(List<QualityEvaluateListBean> evaluateListBeans) {
        // Any previous dialog is cancelled first, so only one statistics dialog is open at a time.
        if (evaluationStatisticsDialog != null) {
            evaluationStatisticsDialog.cancel();
            evaluationStatisticsDialog = null;
        }
        if (CollectionUtils.isEmpty(evaluateListBeans)) {
            return;
        }
        evaluationStatisticsDialog = new EvaluationStatisticsDialog(this);
        evaluationStatisticsDialog.setContent(evaluateListBeans);
        evaluationStatisticsDialog.show();
    }

    /**
     * Untagged results and errors change nothing on this screen.
     */
    @Override
    public void showResult(Object res) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Drops the frame's children, the table, the chart view and the drawer copy when the
        // screen is destroyed.
        super.onDestroy();
        removeAllViews();
        if (table != null) {
            table.destroyDrawingCache();
            table = null;
        }
        chartView = null;
        bakListStr = null;
    }

    @Override
    protected View getStatusBarView() {
        // Provides the toolbar as the status bar view for the base activity.
        return findViewById(R.id.auto_toolbar);
    }
}
