/*
 * Shows actual-income records for a set of ids as a SmartTable, with a fill date above it.
 * initEventAndData reads the "ids" list from the Intent and closes the screen when that list is
 * missing or empty. isStart sends the ids to the presenter under the tag "getFinanceList". The
 * matching showResult takes the fill date from the first record only, then showTable turns every
 * IcProjectFinanceReportBean into a FormsInfo row. The table, its columns and its rows are rebuilt
 * from scratch on each non-empty result, reusing the lists held in fields.
 */
package com.elmelio.message_module.ui.operate.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.bin.david.form.utils.StringUtil;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.operate.presenter.IOperatingContract;
import com.elmelio.message_module.ui.operate.presenter.OperatingPresenter;
import com.elmelio.network_library.model.FormsInfo;
import com.elmelio.network_library.model.operate.IcProjectFinanceReportBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运营-项目财务-实际收入列表
 */
public class ProjectFinanceIncomeListActivity extends BaseMvpActivity<IOperatingContract.Presenter> implements IOperatingContract.View {
    private FrameLayout tableFrameLayout;
    private SmartTable<FormsInfo> table;
    private List<String>ids=null;
    /**
     * Rows for the current table, cleared at each rebuild.
     */
    private List<FormsInfo> testData = new ArrayList<>();
    /**
     * Seven column definitions. initTable clears this list so repeated results do not add
     * duplicate columns.
     */
    private List<Column> columns = new ArrayList<>();
    /**
     * Shows the fill date of the first returned record.
     */
    private TextView dateTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_project_finance_income_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            ids = extras.getStringArrayList("ids");
        }
        // isEmpty covers both a null list and an empty one. finish() does not end this method, so
        // the two lookups below still run.
        if (CollectionUtils.isEmpty(ids)) {
            ToastUtils.show("ids为空");
            finish();
        }

        dateTextView=findViewById(R.id.dateTextView);
        tableFrameLayout=findViewById(R.id.tableFrameLayout);
    }

    @Override
    protected void isStart() {
        Map<String, Object> params=new HashMap<>();
        params.put("ids",ids);
        // The ids are sent as one JSON string under "intfParam"; for example, ids ["a","b"] become
        // {"ids":["a","b"]}.
        HttpParams httpParams = new HttpParams(ApiUrls.K5);
        httpParams.put("intfParam", JSON.toJSONString(params));
        // This tag must match the one compared in showResult.
        mPresenter.getFinanceList(httpParams,"getFinanceList");
    }

    @Override
    protected IOperatingContract.Presenter initPresenter() {
        return new OperatingPresenter();
    }

    /**
     * Builds a fresh SmartTable and seven columns; it is called only from showTable.
     */
    private void initTable(){
        table = new SmartTable<>(this);
        columns.clear();
        // Column field names name0 to name6 must match the FormsInfo setters called in showTable.
        // The fixed project column stays in place when the table scrolls sideways.
        Column<String> column0 = new Column<>("项目", "name0");
        column0.setFixed(true);
        columns.add(column0);

        Column<String> column1 = new Column<>("实际收入Y$", "name1");
        columns.add(column1);

        Column<String> column2 = new Column<>("实际收入Y$1", "name2");
        columns.add(column2);

        Column<String> column3 = new Column<>("月末逾期额Y$", "name3");
        columns.add(column3);

        Column<String> column4 = new Column<>("提交人", "name4");
        columns.add(column4);

        Column<String> column5 = new Column<>("提交时间", "name5");
        columns.add(column5);

        Column<String> column6 = new Column<>("备注", "name6");
        columns.add(column6);

        // Static calls on FontStyle rather than settings on this table's config.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(this,12));
        FontStyle.setDefaultTextColor(ContextCompat.getColor(this, R.color.base_color_333333));

        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().setFixedCountRow(false);
        table.getConfig().setColumnTitleVerticalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(ContextCompat.getColor(this,R.color.base_color_E0E7EC)));
    }

    private void removeAllViews(){
        if (tableFrameLayout!=null&&tableFrameLayout.getChildCount()>0){
            tableFrameLayout.removeAllViews();
        }
    }

    /**
     * Removes the old view, builds a new table, clears the rows and attaches the table, then fills
     * rows and sets the data last.
     */
    private void showTable(List<IcProjectFinanceReportBean> datas){
        removeAllViews();
        initTable();
        testData.clear();
        tableFrameLayout.addView(table);
        for (IcProjectFinanceReportBean data : datas) {
            FormsInfo bean = new FormsInfo();
            String projectName = StrUtil.getDefaultValue(data.getProjectName(), "-");
            // Columns 1 and 2 take the tax and excluding-tax income getters. Amounts default to
            // "0" and go through strAddComma, and text defaults to "-".
            String name1 = StrUtil.strAddComma(StrUtil.getDefaultValue(data.getTaxActualIncome(), "0"));
            String name2 = StrUtil.strAddComma(StrUtil.getDefaultValue(data.getExcludingTaxActualIncome(), "0"));
            String name3 = StrUtil.strAddComma(StrUtil.getDefaultValue(data.getMonthEndOverdue(), "0"));
            String name4 = StrUtil.getDefaultValue(data.getCreateByName(), "-");
            String createDate = StrUtil.getDefaultValue(data.getCreateDate(), "-");
            String remark = StrUtil.getDefaultValue(data.getRemark(), "-");
            // Only names longer than five characters go to addSpaceInMiddle with 5. Six characters
            // are changed, while five are not. Remarks follow the same rule.
            if (projectName.length()>5){
                projectName= StringUtil.addSpaceInMiddle(projectName,5);
            }
            bean.setName0(projectName);
            bean.setName1(name1);
            bean.setName2(name2);
            bean.setName3(name3);
            bean.setName4(name4);
            // createDate is shown as returned, without date reformatting.
            bean.setName5(createDate);
            if (remark.length()>5){
                remark= StringUtil.addSpaceInMiddle(remark,5);
            }
            bean.setName6(remark);
            testData.add(bean);
        }
        // The empty title string is hidden by initTable's config.
        TableData<FormsInfo> tableData = new TableData<>("", testData, columns);
        table.setTableData(tableData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeAllViews();
    }

    /*————————————————————————————————————————————————————————————————————————————
     *                                  网络状态
     */

    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object obj, String tag) {
        // An empty or null result changes nothing on screen, so the date label and the table keep
        // their earlier state.
        if (StringUtils.equals("getFinanceList",tag)){
            List<IcProjectFinanceReportBean> datas = (List<IcProjectFinanceReportBean>) obj;
            if (CollectionUtils.isNotEmpty(datas)){
                // Only the first record supplies the date, so the fill dates of other records are
                // never shown. fillDate goes to getYearAndMonth with no default applied.
                IcProjectFinanceReportBean icProjectFinanceReportBean = datas.get(0);
                String fillDate = icProjectFinanceReportBean.getFillDate();
                dateTextView.setText("填报时间："+ TimeUtil.getYearAndMonth(fillDate));
                showTable(datas);
            }

        }
    }

    @Override
    public void showResult(Object obj) {

    }
}
