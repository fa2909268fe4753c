/*
 * Shows maintenance statistics for one period type, picked by tabPosition: summary figures in the
 * tvFms TextViews and a per-vehicle table drawn with SmartTable. initView sets the tab's default
 * dates and wires the search bar and filter layout callbacks, and doBusiness then sends the first
 * summary request (getUrl) and list request (getList). Replies come back through
 * showResult(Object, String), which picks its branch by function name: fill the summary, build the
 * fleet filter popup, rebuild the table, or open a repair-history dialog. The date, keyword and
 * fleet fields are shared state read by both request builders, so callbacks set them before the
 * requests are sent.
 */
package com.elmelio.home_module.ui.maintenance.fragment.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.column.ColumnInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnClickListener;
import com.bin.david.form.utils.DensityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CommonSearchBarCallBack;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.dialog.CarRepairHistorysDialog;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.MaintCarRepairBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.FormsInfo;
import com.elmelio.network_library.model.MaintStatistBean;
import com.elmelio.network_library.model.MaintainCountBean;
import com.elmelio.network_library.model.MaintainHistoryList;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description 统计 按日期维度 也是 周、月  用同一个fragment界面区分不同类型
 */
public class MainStatisticChildFragment extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    /**
     * Summary TextViews are bound by ButterKnife through the generated binding class and are
     * filled only by the getMaintainCount branch of showResult.
     */
    @BindView(R2.id.tv_fms1)
    TextView tvFms1;
    @BindView(R2.id.tv_fms2)
    TextView tvFms2;
    @BindView(R2.id.tv_fms3)
    TextView tvFms3;
    @BindView(R2.id.tv_fms4)
    TextView tvFms4;
    @BindView(R2.id.tv_fms5)
    TextView tvFms5;
    @BindView(R2.id.lin_table)
    LinearLayout linTable;

    @BindView(R2.id.tv_fms6)
    TextView tvFms6;
    @BindView(R2.id.tv_fms7)
    TextView tvFms7;
    @BindView(R2.id.tv_fms9)
    TextView tvFms9;

    /**
     * 筛选
     */
    private FilterLayout filterLayout;
    /**
     * Created and given its callbacks in initView; getDate, getWeekDate and getSearchStr each
     * update the filter fields and then reload.
     */
    private CommonSearchBar commonSearchBar;
    /**
     * Stays null until the first queryTeam reply arrives, so a null value here tells filterOnClick
     * to fetch fleets first.
     */
    private CommonPullDownPopWindow commonPullDownPopWindow;
    //筛选条件
    private String vehGroupId = "";
    /**
     * Sent as "license" by getList only; the summary request ignores it.
     */
    private String keyWords = "";
    /**
     * Read from the arguments in initData before initView runs, and sent as dateType; 1 switches
     * both requests to a start/end range.
     */
    private int tabPosition;
    /**
     * yyyy-MM-dd on tab 0 and yyyy-MM on tab 2; tab 1 sends startDate and endDate instead.
     */
    private String searchDate;
    private String startDate;
    private String endDate;
    /**
     * Fleet choices built from the queryTeam reply, with a leading "全部" entry whose id is empty.
     */
    private List<FilterBean> filterBeans;

    private SmartTable<FormsInfo> table;
    /**
     * Kept in the same order as testData, so a table row index also indexes this list when a row
     * is clicked.
     */
    private List<MaintStatistBean.RowsBean> rowsBeanList;

    /**
     * Row objects for the table, one per RowsBean; cleared and refilled on each list reply.
     */
    private List<FormsInfo> testData = new ArrayList<>();
    /**
     * Column set rebuilt on each list reply; each column's second argument names the FormsInfo
     * field it shows.
     */
    private List<Column> columns = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_main_statistic_child;
    }

    /**
     * Builds the fragment with tabPosition stored in its arguments, so the value is restored by
     * initData after recreation.
     */
    public static MainStatisticChildFragment getInstance(int tabPosition) {
        MainStatisticChildFragment fragment = new MainStatisticChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabPosition", tabPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after initView has set the default dates, so the first requests already carry the tab's
     * date parameters.
     */
    @Override
    public void doBusiness() {
        getUrl();
        getList(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            tabPosition = getArguments().getInt("tabPosition");
        }
    }

    /**
     * Each tab branch sets how the search bar picks dates, its earliest selectable date and its
     * limit toast, and also sets the initial date fields that getUrl and getList send.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {
        commonSearchBar = (CommonSearchBar) findViewById(R.id.commonSearchBar);
        if (tabPosition == 0) {
            //日期
            DateFormat sdffinal = new SimpleDateFormat("yyyy-MM");
            Date currentTime1 = new Date();
            // Formats the current date as yyyy-MM, parses it back and passes it to
            // TimeUtil.getMonthAgo1 with offset -1, which returns a yyyy-MM string.
            String localDate = TimeUtil.getMonthAgo1(TimeUtils.string2Date(sdffinal.format(currentTime1), new SimpleDateFormat("yyyy-MM")), -1, new SimpleDateFormat("yyyy-MM"));
            // Appending "-01" turns that month into a full yyyy-MM-dd day for the day picker's
            // start bound.
            String oneYearAgoMonth = localDate + "-01";
            commonSearchBar.setStartDate(oneYearAgoMonth);
            commonSearchBar.setToast("只能查询近2个月数据");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date currentTime = new Date();
            // The default query day is today in yyyy-MM-dd form.
            searchDate = sdf.format(currentTime);
        } else if (tabPosition == 1) {
            //周
            commonSearchBar.setShowDataType(1);
            DateFormat sdffinal = new SimpleDateFormat("yyyy-MM");
            Date currentTime1 = new Date();
            String localDate = TimeUtil.getMonthAgo1(TimeUtils.string2Date(sdffinal.format(currentTime1), new SimpleDateFormat("yyyy-MM")), -1, new SimpleDateFormat("yyyy-MM"));
            String oneYearAgoMonth = localDate + "-01";
            commonSearchBar.setWeekViewDefaultStartTime(oneYearAgoMonth);
            commonSearchBar.setWeekViewToast("只能查询近2个月数据");

            // The default week range runs from TimeUtil.getWeekStart for today up to today itself,
            // both in yyyy-MM-dd form.
            startDate = TimeUtil.getWeekStart(new Date(), 0, new SimpleDateFormat("yyyy-MM-dd"));
            endDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        } else if (tabPosition == 2) {
            //月
            commonSearchBar.setShowDataFormat(true);
            commonSearchBar.setShowDataView(true);
            DateFormat sdffinal = new SimpleDateFormat("yyyy-MM");
            Date currentTime = new Date();
            String localDate = TimeUtil.getMonthAgo1(TimeUtils.string2Date(sdffinal.format(currentTime), new SimpleDateFormat("yyyy-MM")), -1, new SimpleDateFormat("yyyy-MM"));
            // The month picker takes the bare yyyy-MM string, with no day appended.
            commonSearchBar.setMonthStartDate(localDate);
            commonSearchBar.setMonthToast("只能查询近2个月数据");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date currentTime1 = new Date();
            // The default query month is the current month in yyyy-MM form.
            searchDate = sdf.format(currentTime1);
        }

        commonSearchBar.setCommonSearchBarCallBack(new CommonSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The first tap fetches fleets, and the queryTeam reply builds and shows the
                // popup; later taps reuse that popup.
                if (commonPullDownPopWindow == null) {
                    getFilterList();
                } else {
                    showPopWindow();
                }
            }

            @Override
            public void getSearchStr(String searchStr) {
                // A keyword change reloads only the list; the summary figures stay as they were.
                keyWords = searchStr;
                getList(true);
            }

            @Override
            public void getDate(String date) {
                // A new date changes both requests, so the summary and the list are both reloaded.
                searchDate = date;
                getUrl();
                getList(true);
            }

            @Override
            public void getWeekDate(String start, String end) {
                startDate = start;
                endDate = end;
                getUrl();
                getList(true);
            }
        });
        filterLayout = (FilterLayout) findViewById(R.id.filterLayout);
        // Removing chips in the filter layout keeps the popup's selection in step, then recomputes
        // vehGroupId and reloads.
        filterLayout.setFilterLayoutItemClickListener(filterBeans -> {
            if (commonPullDownPopWindow != null) {
                commonPullDownPopWindow.notifyAdapterData(filterBeans);
            }
            calculateFilterList(filterBeans);
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void isStart() {

    }

    @Override
    public void showResult(Object o, String function) {
        // Each reply comes with the name of the presenter call that made it, and the branch is
        // chosen by that name.
        if (StringUtils.equals(function, "getMaintainCount") && o instanceof MaintainCountBean) {
            MaintainCountBean maintainCountBean = (MaintainCountBean) o;
            // StrUtil.getDefaultValue with "0" shows "0" in place of a missing figure.
            tvFms1.setText(StrUtil.getDefaultValue(maintainCountBean.getOpenNum(), "0"));
            tvFms2.setText(StrUtil.getDefaultValue(maintainCountBean.getFinishNum(), "0"));
            tvFms3.setText(StrUtil.getDefaultValue(maintainCountBean.getUntreatNum(), "0") );
            tvFms4.setText(StrUtil.getDefaultValue(maintainCountBean.getRepairHourFee(), "0"));
            tvFms5.setText(StrUtil.getDefaultValue(maintainCountBean.getMaintainHourFee(), "0"));
            tvFms6.setText(StrUtil.getDefaultValue(maintainCountBean.getMaintainMeterialFee(), "0"));
            tvFms7.setText(StrUtil.getDefaultValue(maintainCountBean.getToalFee(), "0"));
            tvFms9.setText(StrUtil.getDefaultValue(maintainCountBean.getApplyTotalFee(), "0"));
        } else if (TextUtils.equals("queryTeam", function)) {
            List<CarGroupBean> carGroupBeans = (List<CarGroupBean>) o;
            if (carGroupBeans == null || carGroupBeans.size() == 0) {
                ToastUtils.show("未查到车队信息!");
                return;
            }
            // The "全部" entry goes first with an empty id, so picking it clears the fleet filter in
            // the requests.
            List<CarGroupBean> carGroupBeanList = new ArrayList<>();
            CarGroupBean carGroupBean = new CarGroupBean();
            carGroupBean.setVehGroupName("全部");
            carGroupBean.setVehGroupId("");
            carGroupBeanList.add(carGroupBean);
            carGroupBeanList.addAll(carGroupBeans);
            filterBeans = new ArrayList<>();
            for (int i = 0; i < carGroupBeanList.size(); i++) {
                FilterBean bean = new FilterBean(
                        StrUtil.getDefaultValue(carGroupBeanList.get(i).getVehGroupName()),
                        StrUtil.getDefaultValue(carGroupBeanList.get(i).getVehGroupId()));
                filterBeans.add(bean);
            }
            // The popup is built only once; a later queryTeam reply rebuilds filterBeans but
            // leaves the existing popup alone.
            if (commonPullDownPopWindow == null) {
                commonPullDownPopWindow = new CommonPullDownPopWindow<>(mActivity, filterBeans, "请选择");
                commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack() {
                    @Override
                    public void getFilterList(List filterBeans) {
                        // A popup selection is copied into the filter layout as well, so both
                        // views show the same choice.
                        filterLayout.setList(filterBeans);
                        calculateFilterList(filterBeans);
                    }
                });
                showPopWindow();
            }
        } else if (StringUtils.equals("getVehMaintainList", function)) {
            MaintStatistBean maintScreenBean = (MaintStatistBean) o;
            rowsBeanList = maintScreenBean.getRows();
            // Clearing both lists before refilling stops rows and columns from piling up over
            // repeated searches.
            columns.clear();
            testData.clear();
            Column<String> name1 = new Column<>("设备编号Y$名称", "name1");
            // The fixed first column stays in view while the other columns scroll sideways.
            name1.setFixed(true);
            columns.add(name1);
            Column<String> name3 = new Column<>("设备型号", "name3");
            columns.add(name3);
            Column<String> name7 = new Column<>("总费用", "name7");
            columns.add(name7);
            Column<String> name4 = new Column<>("次数", "name4");
            columns.add(name4);
            Column<String> name5 = new Column<>("工时费", "name5");
            columns.add(name5);
            Column<String> name6 = new Column<>("耗材费", "name6");
            columns.add(name6);

            // An empty or missing rows list still builds a table, with headers and no rows.
            if (!ObjectUtils.isEmpty(rowsBeanList)) {
                for (int i = 0; i < rowsBeanList.size(); i++) {
                    MaintStatistBean.RowsBean rowsBean = rowsBeanList.get(i);
                    FormsInfo formsInfo = new FormsInfo();
                    // Builds a two-line cell from the vehicle number and the licence in
                    // parentheses, for example "A12" and "XY123" give "A12\n(XY123)"; an empty
                    // licence leaves "A12\n".
                    formsInfo.setName1(StrUtil.getDefaultValue(rowsBean.getProjectVehNum()) + "\n"
                            + (TextUtils.isEmpty(StrUtil.getDefaultValue(rowsBean.getVehicileLisence())) ? "" :
                            "(" + StrUtil.getDefaultValue(rowsBean.getVehicileLisence()) + ")"));
                    // Empty or null fields become "" so each cell shows blank.
                    formsInfo.setName3(StringUtils.isEmpty(rowsBean.getVehicleType()) ? "" : rowsBean.getVehicleType());
                    formsInfo.setName4(StringUtils.isEmpty(rowsBean.getToalCount()) ? "" : rowsBean.getToalCount());
                    formsInfo.setName5(StringUtils.isEmpty(rowsBean.getMaintainItemFee()) ? "" :
                            rowsBean.getMaintainItemFee());
                    formsInfo.setName6(StringUtils.isEmpty(rowsBean.getMaintainMeterialFee()) ? "" : rowsBean.getMaintainMeterialFee());
                    formsInfo.setName7(StringUtils.isEmpty(rowsBean.getToalFee()) ? "" : rowsBean.getToalFee());
                    testData.add(formsInfo);
                }
            }
            createTable();
        } else if ("codeRepairList".equals(function)) {
            // Rows are shown in CarRepairHistorysDialog; a null reply or one with no rows gives a
            // toast.
            MaintainHistoryList recordBean = (MaintainHistoryList) o;
            if (!ObjectUtils.isEmpty(recordBean) && !ObjectUtils.isEmpty(recordBean.getRows())) {
                new CarRepairHistorysDialog(getActivity(), recordBean.getRows()).show();
            } else {
                ToastUtils.show("未查询到维修记录");
            }
        }
    }

    /**
     * Sends the per-vehicle list request; isShow is passed on to the presenter and is false only
     * for the first load from doBusiness.
     */
    private void getList(boolean isShow) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        Map<String, Object> map = new HashMap<>();
        map.put("dateType", tabPosition);
        map.put("projectId", Storage.getInstance().getProjectId());
        // One page of up to 1000 rows is asked for, and there is no paging beyond it.
        map.put("page", 1);
        map.put("limit", 1000);
        if (tabPosition == 1) {
            map.put("startDate", startDate);
            map.put("endDate", endDate);
        } else {
            map.put("searchDate", searchDate);
        }
        if (!TextUtils.isEmpty(vehGroupId)) {
            map.put("vehGroupId", vehGroupId);
        }
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("license", keyWords);
        }
        // Every list request asks for approvalStatus "10", the same value the row-click history
        // request sends.
        map.put("approvalStatus", "10");

        // The parameters are sent as one JSON string under "maintainParam" rather than as separate
        // form fields.
        httpParams.put("maintainParam", new Gson().toJson(map));
        mPresenter.getVehMaintainList(httpParams, isShow);
    }

    /**
     * Drops the old table and builds a new SmartTable on every list reply, so no earlier data or
     * listeners carry over.
     */
    private void createTable() {
        linTable.removeView(table);
        linTable.removeAllViews();
        table = null;
        table = new SmartTable<>(getActivity());
        linTable.addView(table);

        // Font size and colour are set as FontStyle defaults before the table data is created.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(getActivity(), 12));
        FontStyle.setDefaultTextColor(getResources().getColor(R.color.base_color_333333));
        TableData<FormsInfo> tableData = new TableData<>("", testData, columns);
        table.setOnColumnClickListener(new OnColumnClickListener() {


            @Override
            public void onClick(ColumnInfo columnInfo) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                }
            }
        });

        //点击某个item触发事件
        tableData.setOnRowClickListener(new TableData.OnRowClickListener<FormsInfo>() {

            @Override
            public void onClick(Column column, FormsInfo value, int col, int row) {
                // Repeated taps caught by NoDoubleClickUtils are dropped, so one tap sends one
                // history request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                MaintCarRepairBean bean = new MaintCarRepairBean();
                bean.setLimit("9999");
                bean.setPage("1");
                // The row index picks the vehicle from rowsBeanList, which holds because testData
                // was built from that list in the same order.
                bean.setVehicleId(rowsBeanList.get(row).getVehicleId());
                bean.setApprovalStatus("10");
                HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
                httpParams.put("maintainParam", JSON.toJSONString(bean));
                // The reply comes back to showResult as "codeRepairList".
                mPresenter.repairList(httpParams);
            }
        });
        // Title and both sequence headers are hidden, so the table shows only column headers and
        // data.
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().setFixedCountRow(false);
        table.getConfig().setColumnTitleVerticalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(ContextCompat.getColor(getActivity(), R.color.base_color_EEEEEE)));
        table.setTableData(tableData);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing until the queryTeam reply has created the popup.
     */
    private void showPopWindow() {
        if (commonPullDownPopWindow != null) {
            commonPullDownPopWindow.show(commonSearchBar);
        }
    }

    /**
     * The answer arrives as the "queryTeam" branch of showResult.
     */
    private void getFilterList() {
        mPresenter.queryTeam("queryTeam");
    }

    /**
     * Sends the summary request with the same date and fleet parameters as getList, but without
     * keyword, paging or approval status; the reply fills the tvFms views.
     */
    private void getUrl() {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        Map<String, Object> map = new HashMap<>();
        map.put("dateType", tabPosition);
        map.put("projectId", Storage.getInstance().getProjectId());
        if (!TextUtils.isEmpty(vehGroupId)) {
            map.put("vehGroupId", vehGroupId);
        }
        //周 使用开始和结束日期
        if (tabPosition == 1) {
            map.put("startDate", startDate);
            map.put("endDate", endDate);
        } else {
            map.put("searchDate", searchDate);
        }
        httpParams.put("maintainParam", new Gson().toJson(map));
        mPresenter.getMaintainCount(httpParams);
    }

    /**
     * 计算筛选列表
     */
    private void calculateFilterList(List<FilterBean> filterBeans) {
        // The red marker follows whether any filter is selected. An empty selection clears
        // vehGroupId and reloads.
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(filterBeans));
        if (CollectionUtils.isNotEmpty(filterBeans)) {
            // For each selected entry, vehGroupId takes its service type and both requests are
            // sent, so after the loop the last entry's id is the one stored.
            for (FilterBean filterBean : filterBeans) {
                vehGroupId = filterBean.getServiceType();
                getUrl();
                getList(true);
            }
        } else {
            vehGroupId = "";
            getUrl();
            getList(true);
        }
    }

}
