/*
 * Shows a detail table for one of three operation indices, chosen by the integer modelType from
 * the launching intent (0, 1 or 2). initEventAndData reads the intent, sets the watermark and
 * picks the toolbar title. isStart then builds the vehicle-class dialog and runs the first query;
 * later queries come from the submit button or a pick in the dialog. Each query goes through the
 * presenter, and results arrive in showResult tagged with a code string. The matching
 * setXxxIndexValue method refills the shared columns and testData lists, and initTable replaces
 * the SmartTable with a new one built from them.
 */
package com.elmelio.home_module.ui.operationindexanalysis.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.watermark.WaterMarkDrawable;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.operationindexanalysis.presenter.IIndexContract;
import com.elmelio.home_module.ui.operationindexanalysis.presenter.IndexPresenter;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.FormsInfo;
import com.elmelio.network_library.model.OilIndexDetailBean;
import com.elmelio.network_library.model.TransferIndexDetailBean;
import com.elmelio.network_library.model.WashIndexDetailBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of IIndexContract: it sends requests through mPresenter and receives their
 * results in the showResult overloads.
 */
public class IndexDetailActivity extends BaseMvpActivity<IIndexContract.Presenter> implements IIndexContract.View {

    @BindView(R2.id.view_mark)
    View waterMark;
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.tv_search_time)
    TextView tvSearchTime;
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.tv_car_type)
    TextView tvCarType;
    @BindView(R2.id.lin_table)
    LinearLayout linTable;

    /**
     * Holds the vehicle classes once they are loaded. A select position of -1 means no class
     * filter is sent. After loading, position 0 is the synthetic "all" entry, whose code is empty.
     */
    private MySelectDialog<CarTypeBean.VehClassListBean> dialogCarType;
    /**
     * Rows for the table, one FormsInfo per record. Each setXxxIndexValue clears and refills this
     * list, and initTable then wraps it in a new TableData.
     */
    private List<FormsInfo> testData = new ArrayList<>();
    private SmartTable<FormsInfo> table;
    /**
     * Column definitions for the current index type. Like testData, they are cleared and rebuilt
     * on every result, so the column set always matches the last index loaded.
     */
    private List<Column> columns = new ArrayList<>();
    /**
     * 0 means oil, 1 means transfer and 2 means wash. The value -1 comes back when the extras
     * exist but lack this key, and then getData sends nothing. If the intent has no extras at all,
     * the field keeps its Java default of 0, so the oil query runs.
     */
    private int modelType;
    /**
     * Passed unchanged as the searchDate parameter of every request. It stays null when the intent
     * has no extras.
     */
    private String searchDate;


    @Override
    protected IIndexContract.Presenter initPresenter() {
        return new IndexPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_index_analysis_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // The watermark text is a fixed prefix plus the employer name, or the nickname if the
        // employer name is empty, or the prefix alone if both are empty.
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        String water = "智慧城服";
        if (!StringUtils.isEmpty(loginBean.getEmployerName())) {
            water += loginBean.getEmployerName();
        } else if (!StringUtils.isEmpty(loginBean.getNickName())) {
            water += loginBean.getNickName();
        }
        WaterMarkDrawable drawable = new WaterMarkDrawable(water);
        waterMark.setBackground(drawable);
        if (getIntent() != null && getIntent().getExtras() != null) {
            searchDate = getIntent().getStringExtra("searchDate");
            tvSearchTime.setText(searchDate);
            // Any value other than 0, 1 or 2 leaves the title blank.
            modelType = getIntent().getIntExtra("modelType", -1);
            if (modelType == 0) {
                autoToolbar.setTitle("油耗指数");
            } else if (modelType == 1) {
                autoToolbar.setTitle("垃圾处理指数");
            } else if (modelType == 2) {
                autoToolbar.setTitle("路面保洁指数");
            } else {
                autoToolbar.setTitle("");
            }
        }
    }


    @Override
    protected void isStart() {
        // Must run before getData, because getData reads dialogCarType's select position for every
        // index type.
        initCarType();
        getData();
    }

    /**
     * Builds one request for the endpoint chosen by modelType; the three branches differ only in
     * URL and presenter method. keywords is added only when the input is non-empty, with all
     * whitespace removed, so " AB 12 " is sent as "AB12". vehClass is added only when the dialog
     * has a selection.
     */
    private void getData() {
        if (modelType == 0) {
            //油耗
            HttpParams httpParams = new HttpParams(ApiUrls.INDEX_OIL_DETAIL);
            httpParams.put("searchDate", searchDate);
            if (!TextUtils.isEmpty(etInput.getText())) {
                httpParams.put("keywords", etInput.getText().toString().replaceAll("\\s", ""));
            }
            // Before the class list is first loaded the position is -1, so no vehClass is sent.
            // After loading it is 0, so the "all" entry sends an empty vehClass.
            if (dialogCarType.getSelectPosition() != -1) {
                httpParams.put("vehClass", dialogCarType.getPositionInfo().getVehCode());
            }
            mPresenter.queryIndexOilDetail(httpParams);
        } else if (modelType == 1) {
            //垃圾处理
            HttpParams httpParams = new HttpParams(ApiUrls.INDEX_TRANSFER_DETAIL);
            httpParams.put("searchDate", searchDate);
            if (!TextUtils.isEmpty(etInput.getText())) {
                httpParams.put("keywords", etInput.getText().toString().replaceAll("\\s", ""));
            }
            if (dialogCarType.getSelectPosition() != -1) {
                httpParams.put("vehClass", dialogCarType.getPositionInfo().getVehCode());
            }
            mPresenter.queryIndexTransferDetail(httpParams);
        } else if (modelType == 2) {
            //路面保洁
            HttpParams httpParams = new HttpParams(ApiUrls.INDEX_WASH_DETAIL);
            httpParams.put("searchDate", searchDate);
            if (!TextUtils.isEmpty(etInput.getText())) {
                httpParams.put("keywords", etInput.getText().toString().replaceAll("\\s", ""));
            }
            if (dialogCarType.getSelectPosition() != -1) {
                httpParams.put("vehClass", dialogCarType.getPositionInfo().getVehCode());
            }
            mPresenter.queryIndexWashDetail(httpParams);

        }
    }

    /**
     * Picking an entry updates the label from the selected bean and re-queries at once, so the new
     * filter applies without pressing submit.
     */
    private void initCarType() {
        dialogCarType = new MySelectDialog<>(this);
        dialogCarType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                tvCarType.setText(dialogCarType.getPositionInfo().getVehClass());
                getData();
            }
        });
    }

    /**
     * On the first tap the dialog has no data, so the tap only starts queryCarType; showResult
     * opens the dialog once the list arrives. Later taps open the already loaded dialog.
     * NoDoubleClickUtils drops rapid repeat taps.
     */
    @OnClick(R2.id.tv_car_type)
    void onCarType() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (dialogCarType.getData().size() == 0) {
                mPresenter.queryCarType();
            } else {
                if (dialogCarType != null) {
                    dialogCarType.show();
                }
            }
        }
    }

    @OnClick(R2.id.btn_submit)
    void onSubmit() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            getData();
        }
    }

    /**
     * Rebuilds the table instead of updating it: every child of linTable is removed and a new
     * SmartTable is created over the current testData and columns. Each result therefore fully
     * replaces the previous table, headers included.
     */
    private void initTable() {
        linTable.removeView(table);
        linTable.removeAllViews();
        table = null;

        table = new SmartTable<>(this);
        linTable.addView(table);

        // FontStyle setters are static, so these values become library-wide defaults. They are set
        // here, before setTableData, so the new table is drawn with them.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(this, 11));
        FontStyle.setDefaultTextColor(getResources().getColor(R.color.base_color_333333));

        // The empty title is never shown, because setShowTableTitle(false) follows.
        TableData<FormsInfo> tableData = new TableData<>("", testData, columns);
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().setFixedCountRow(false);
        table.getConfig().setColumnTitleVerticalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.setTableData(tableData);

    }

    /**
     * Dispatches on the code string to the matching handler. For vehicle classes, a synthetic
     * entry with an empty code is inserted at index 0 and selected before the dialog opens. For an
     * empty class list only a toast appears; the dialog stays empty, so the next tap queries
     * again.
     */
    @Override
    public void showResult(Object object, String code) {
        if ("codeCarType".equals(code)) {
            CarTypeBean bean = (CarTypeBean) object;
            if (bean == null || bean.getVehClassList() == null || bean.getVehClassList().size() == 0) {
                ToastUtils.show("未查到车辆大类数据!");
            } else {
                List<CarTypeBean.VehClassListBean> vehClassListBeanList = bean.getVehClassList();
                CarTypeBean.VehClassListBean vehClassListBean = new CarTypeBean.VehClassListBean();
                vehClassListBean.setVehCode("");
                vehClassListBean.setVehClass("全部");
                // The "all" entry is added into the returned list itself, at index 0, so real
                // classes start at position 1.
                vehClassListBeanList.add(0, vehClassListBean);
                if (dialogCarType != null) {
                    dialogCarType.setData(vehClassListBeanList);
                    dialogCarType.setSelectPosition(0);
                    dialogCarType.show();
                }
            }
        } else if ("codeIndexOilDetail".equals(code)) {
            // A null list shows the toast and is then replaced by an empty list, so the old rows
            // are cleared and only the headers remain.
            List<OilIndexDetailBean> bean = (List<OilIndexDetailBean>) object;
            if (bean == null || bean.size() == 0) {
                ToastUtils.show("未查到油耗数据!");
            }
            setOilIndexValue(bean == null ? new ArrayList<>() : bean);
        } else if ("codeIndexTransferDetail".equals(code)) {
            List<TransferIndexDetailBean> bean = (List<TransferIndexDetailBean>) object;
            if (bean == null || bean.size() == 0) {
                ToastUtils.show("未查到垃圾处理数据!");
            }
            setTransferIndexValue(bean == null ? new ArrayList<>() : bean);
        } else if ("codeIndexWashIndexDetail".equals(code)) {
            List<WashIndexDetailBean> bean = (List<WashIndexDetailBean>) object;
            if (bean == null || bean.size() == 0) {
                ToastUtils.show("未查到路面保洁数据!");
            }
            setWashIndexValue(bean == null ? new ArrayList<>() : bean);
        }
    }

    /**
     * Oil layout: name2 holds total fuel, name3 fuel per hundred km, name4 mileage and name5 drive
     * time. Numeric getters are turned into text by concatenation with "", with no "/" fallback,
     * unlike name0 and name1.
     */
    private void setOilIndexValue(List<OilIndexDetailBean> beanIndex) {
        columns.clear();
        testData.clear();
        // The second argument names the FormsInfo field read for each cell. The first column is
        // fixed, so it stays visible during horizontal scrolling.
        Column column = new Column<>("资产编号/车牌", "name0");
        column.setFast(true);
        column.setFixed(true);
        columns.add(column);
        Column column1 = new Column<>("车辆类型", "name1");
        columns.add(column1);
        Column column2 = new Column<>("总油耗(L)", "name2");
        columns.add(column2);
        Column column3 = new Column<>("百公里油耗(L/百公里)", "name3");
        columns.add(column3);
        Column column4 = new Column<>("行驶里程(km)", "name4");
        columns.add(column4);
        Column column5 = new Column<>("行驶时长(h)", "name5");
        columns.add(column5);
        for (int i = 0; i < beanIndex.size(); i++) {
            OilIndexDetailBean indexDetailBean = beanIndex.get(i);
            FormsInfo formsInfo = new FormsInfo();
            // The label combines the inner number and the plate: "A12" and "B345" give
            // "A12(B345)". If only one is present, that one is used; if neither is, "/" is shown.
            if (!StringUtils.isEmpty(indexDetailBean.getProjectInnerNo()) && !StringUtils.isEmpty(indexDetailBean.getVehLicense())) {
                formsInfo.setName0(indexDetailBean.getProjectInnerNo() + "(" + indexDetailBean.getVehLicense() + ")");
            } else if (!StringUtils.isEmpty(indexDetailBean.getProjectInnerNo())) {
                formsInfo.setName0(indexDetailBean.getProjectInnerNo());
            } else if (!StringUtils.isEmpty(indexDetailBean.getVehLicense())) {
                formsInfo.setName0(indexDetailBean.getVehLicense());
            } else {
                formsInfo.setName0("/");
            }
            formsInfo.setName1(StringUtils.isEmpty(indexDetailBean.getVehClassName()) ? "/" : indexDetailBean.getVehClassName());
            formsInfo.setName2(indexDetailBean.getOilWear() + "");
            formsInfo.setName3(indexDetailBean.getFuelForHundred() + "");
            formsInfo.setName4(indexDetailBean.getDriverMileage() + "");
            formsInfo.setName5(indexDetailBean.getDriverTime() + "");
            testData.add(formsInfo);
        }
        initTable();

    }

    /**
     * Same layout as the oil table, except that name2 holds transfer volume and name3 trip count.
     * The first-column labelling rule is repeated unchanged.
     */
    private void setTransferIndexValue(List<TransferIndexDetailBean> beanIndex) {
        columns.clear();
        testData.clear();
        Column column = new Column<>("资产编号/车牌", "name0");
        column.setFast(true);
        column.setFixed(true);
        columns.add(column);
        Column column1 = new Column<>("车辆类型", "name1");
        columns.add(column1);
        Column column2 = new Column<>("转运量(t)", "name2");
        columns.add(column2);
        Column column3 = new Column<>("转运趟次(次)", "name3");
        columns.add(column3);
        Column column4 = new Column<>("行驶里程(km)", "name4");
        columns.add(column4);
        Column column5 = new Column<>("行驶时长(h)", "name5");
        columns.add(column5);
        for (int i = 0; i < beanIndex.size(); i++) {
            TransferIndexDetailBean detailBean = beanIndex.get(i);
            FormsInfo formsInfo = new FormsInfo();
            if (!StringUtils.isEmpty(detailBean.getProjectInnerNo()) && !StringUtils.isEmpty(detailBean.getVehLicense())) {
                formsInfo.setName0(detailBean.getProjectInnerNo() + "(" + detailBean.getVehLicense() + ")");
            } else if (!StringUtils.isEmpty(detailBean.getProjectInnerNo())) {
                formsInfo.setName0(detailBean.getProjectInnerNo());
            } else if (!StringUtils.isEmpty(detailBean.getVehLicense())) {
                formsInfo.setName0(detailBean.getVehLicense());
            } else {
                formsInfo.setName0("/");
            }
            formsInfo.setName1(StringUtils.isEmpty(detailBean.getVehClassName()) ? "/" : detailBean.getVehClassName());
            formsInfo.setName2(detailBean.getTurnTraffic() + "");
            formsInfo.setName3(detailBean.getTotalFrequency() + "");
            formsInfo.setName4(detailBean.getDriverMileage() + "");
            formsInfo.setName5(detailBean.getDriverTime() + "");
            testData.add(formsInfo);
        }
        initTable();

    }

    /**
     * Wash layout with eight columns. name4 and name5 fall back to "/" when empty, and name6 and
     * name7 hold the begin and end times.
     */
    private void setWashIndexValue(List<WashIndexDetailBean> beanIndex) {
        columns.clear();
        testData.clear();
        Column column = new Column<>("资产编号/车牌", "name0");
        column.setFast(true);
        column.setFixed(true);
        columns.add(column);
        Column column1 = new Column<>("车辆类型", "name1");
        columns.add(column1);
        Column column2 = new Column<>("洒水里程(km)", "name2");
        columns.add(column2);
        Column column3 = new Column<>("机洗里程(km)", "name3");
        columns.add(column3);
        Column column4 = new Column<>("行驶里程(km)", "name4");
        columns.add(column4);
        Column column5 = new Column<>("作业时长(h)", "name5");
        columns.add(column5);

        // Variable numbering skips column6, but the field names stay sequential (name6, name7),
        // and those are what must match FormsInfo.
        Column column7 = new Column<>("开始时间", "name6");
        columns.add(column7);
        Column column8 = new Column<>("结束时间", "name7");
        columns.add(column8);
        for (int i = 0; i < beanIndex.size(); i++) {
            WashIndexDetailBean detailBean = beanIndex.get(i);
            FormsInfo formsInfo = new FormsInfo();
            if (!StringUtils.isEmpty(detailBean.getProjectInnerNo()) && !StringUtils.isEmpty(detailBean.getVehLicense())) {
                formsInfo.setName0(detailBean.getProjectInnerNo() + "(" + detailBean.getVehLicense() + ")");
            } else if (!StringUtils.isEmpty(detailBean.getProjectInnerNo())) {
                formsInfo.setName0(detailBean.getProjectInnerNo());
            } else if (!StringUtils.isEmpty(detailBean.getVehLicense())) {
                formsInfo.setName0(detailBean.getVehLicense());
            } else {
                formsInfo.setName0("/");
            }
            formsInfo.setName1(StringUtils.isEmpty(detailBean.getVehClassName()) ? "/" : detailBean.getVehClassName());
            formsInfo.setName2(detailBean.getWateringMileage() + "");
            formsInfo.setName3(detailBean.getSweepMileage() + "");
            formsInfo.setName4(StringUtils.isEmpty(detailBean.getDriverMileage()) ? "/" : detailBean.getDriverMileage());
            formsInfo.setName5(StringUtils.isEmpty(detailBean.getTodayWorkTimes()) ? "/" : detailBean.getTodayWorkTimes());

            // full "yyyy-MM-dd HH:mm:ss" values show only the time part
            if (StringUtils.isEmpty(detailBean.getTodayBeginTime())) {
                formsInfo.setName6("/");
            } else {
                // Only a value of exactly 19 characters is cut, at index 11. Any other length,
                // such as a bare "08:30:00", is shown as received.
                if (detailBean.getTodayBeginTime().length() == 19) {
                    formsInfo.setName6(detailBean.getTodayBeginTime().substring(11));
                } else {
                    formsInfo.setName6(detailBean.getTodayBeginTime());
                }
            }
            if (StringUtils.isEmpty(detailBean.getTodayEndTime())) {
                formsInfo.setName7("/");
            } else {
                if (detailBean.getTodayEndTime().length() == 19) {
                    formsInfo.setName7(detailBean.getTodayEndTime().substring(11));
                } else {
                    formsInfo.setName7(detailBean.getTodayEndTime());
                }
            }
            testData.add(formsInfo);
        }
        initTable();

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object object) {

    }
}
