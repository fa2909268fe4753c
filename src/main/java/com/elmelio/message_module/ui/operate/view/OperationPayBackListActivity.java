/*
 * Shows the payback records for a set of ids as a scrollable SmartTable. initEventAndData reads
 * the "ids" string list from the launching Intent and closes the screen when that list is missing
 * or empty. isStart sends those ids to the presenter under the tag "getProjectPayBackList". The
 * matching showResult call hands the returned IcPayBackListItemBean list to showTable, which turns
 * each bean into a FormsInfo row. showTable rebuilds the table from scratch on every non-empty
 * result, reusing the columns and testData lists held in fields, and onDestroy empties the
 * FrameLayout again.
 */
package com.elmelio.message_module.ui.operate.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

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
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.operate.presenter.IOperatingContract;
import com.elmelio.message_module.ui.operate.presenter.OperatingPresenter;
import com.elmelio.network_library.model.FormsInfo;
import com.elmelio.network_library.model.IcPayBackListItemBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运营-回款列表
 */
public class OperationPayBackListActivity extends BaseMvpActivity<IOperatingContract.Presenter> implements IOperatingContract.View {

    /**
     * Holds the table; showTable and onDestroy remove its children, so only one SmartTable sits in
     * it at a time.
     */
    private FrameLayout tableFrameLayout;
    /**
     * Replaced by a new instance on each initTable call.
     */
    private SmartTable<FormsInfo> table;
    /**
     * Stays null when the Intent carries no extras; isStart sends it as it stands.
     */
    private List<String>ids=null;
    /**
     * Row models for the current table. They are cleared before each rebuild so rows from an
     * earlier result do not carry over.
     */
    private List<FormsInfo> testData = new ArrayList<>();
    /**
     * Column definitions handed to TableData. initTable clears this list first; without that, each
     * rebuild would append nine more columns.
     */
    private List<Column> columns = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_operation_pay_back_list;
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
        // isEmpty covers both the null left by missing extras and an empty list. finish() does not
        // end this method, so the layout lookup below still runs.
        if (CollectionUtils.isEmpty(ids)) {
            ToastUtils.show("ids为空");
            finish();
        }

        tableFrameLayout=findViewById(R.id.tableFrameLayout);
    }

    @Override
    protected void isStart() {
        Map<String, Object> params=new HashMap<>();
        params.put("ids",ids);
        // The ids are put in a map and serialized by fastjson into one JSON string under
        // "intfParam"; for example, ids ["a","b"] become {"ids":["a","b"]}.
        HttpParams httpParams = new HttpParams(ApiUrls.K5);
        httpParams.put("intfParam", JSON.toJSONString(params));
        // This tag must equal the one compared in showResult, or the reply is ignored.
        mPresenter.getProjectPayBackList(httpParams,"getProjectPayBackList");
    }

    @Override
    protected IOperatingContract.Presenter initPresenter() {
        return new OperatingPresenter();
    }

    /**
     * Builds a fresh SmartTable and nine columns. It is called only from showTable, before any
     * rows are added.
     */
    private void initTable(){
        table = new SmartTable<>(this);
        columns.clear();
        // The second argument names the FormsInfo field a column reads, so name0 to name8 must
        // match the setters used in showTable. The project column is fixed so it stays in view
        // while the table scrolls sideways.
        Column<String> column0 = new Column<>("项目", "name0");
        column0.setFixed(true);
        columns.add(column0);

        Column<String> column1 = new Column<>("回款金额Y$", "name1");
        columns.add(column1);

        Column<String> column2 = new Column<>("本月累计回款Y$", "name2");
        columns.add(column2);

        Column<String> column3 = new Column<>("本月预计还能回款Y$", "name3");
        columns.add(column3);

        Column<String> column4 = new Column<>("回款时间", "name4");
        columns.add(column4);

        Column<String> column5 = new Column<>("回款摘要", "name5");
        columns.add(column5);

        Column<String> column6 = new Column<>("提交人", "name6");
        columns.add(column6);

        Column<String> column7 = new Column<>("提交时间", "name7");
        columns.add(column7);

        Column<String> column8 = new Column<>("备注", "name8");
        columns.add(column8);

        // These are static calls on FontStyle, not settings on this table's config.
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

    /**
     * Does nothing when the holder is null or already has no children.
     */
    private void removeAllViews(){
        if (tableFrameLayout !=null&& tableFrameLayout.getChildCount()>0){
            tableFrameLayout.removeAllViews();
        }
    }

    /**
     * Order matters here: the old view is removed and a new table built, the row list is cleared,
     * and the table is attached before its data is set at the end.
     */
    private void showTable(List<IcPayBackListItemBean> datas) {
        removeAllViews();
        initTable();
        testData.clear();
        tableFrameLayout.addView(table);
        for (IcPayBackListItemBean data : datas) {
            FormsInfo bean = new FormsInfo();
            // Text fields go through getDefaultValue with "-" and amounts with "0", and the
            // amounts then pass through strAddComma, so every cell is given a string.
            String projectName = StrUtil.getDefaultValue(data.getProjectName(), "-");
            String name1 = StrUtil.strAddComma(StrUtil.getDefaultValue(data.getPayBackCost(), "0"));
            String name2 = StrUtil.strAddComma(StrUtil.getDefaultValue(data.getPaidBackCostTotalMonth(), "0"));
            String name3 = StrUtil.strAddComma(StrUtil.getDefaultValue(data.getExpectedPayCost(), "0"));
            String payBackDate = StrUtil.getDefaultValue(data.getPayBackDate(), "-");
            // The date reformatting runs on whatever getDefaultValue returned, including the "-"
            // placeholder. createDate below is shown without reformatting.
            payBackDate = TimeUtil.getYearAndMonthDay(payBackDate);
            String name5 = StrUtil.getDefaultValue(data.getPayBackName(), "-");
            String name6 = StrUtil.getDefaultValue(data.getCreateByName(), "-");
            String createDate = StrUtil.getDefaultValue(data.getCreateDate(), "-");
            String remark = StrUtil.getDefaultValue(data.getRemark(), "-");
            // Only values longer than five characters go to addSpaceInMiddle with 5. A
            // five-character name is left as is, and a six-character one is changed. The summary
            // and the remark follow the same rule.
            if (projectName.length()>5){
                projectName= StringUtil.addSpaceInMiddle(projectName,5);
            }
            bean.setName0(projectName);
            bean.setName1(name1);
            bean.setName2(name2);
            bean.setName3(name3);
            bean.setName4(payBackDate);
            if (name5.length()>5){
                name5= StringUtil.addSpaceInMiddle(name5,5);
            }
            bean.setName5(name5);
            bean.setName6(name6);
            bean.setName7(createDate);
            if (remark.length()>5){
                remark= StringUtil.addSpaceInMiddle(remark,5);
            }
            bean.setName8(remark);
            testData.add(bean);
        }
        // The empty string is the table title, which initTable hides.
        TableData<FormsInfo> tableData = new TableData<>("", testData, columns);
        table.setTableData(tableData);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the table from its holder when the screen is destroyed.
        removeAllViews();
    }
    /*————————————————————————————————————————————————————————————————————————————————
     *                                  网络状态
     */


    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object obj, String tag) {
        // Only replies tagged getProjectPayBackList are handled. An empty or null list leaves the
        // current table unchanged. The cast is unchecked, so a list of another element type would
        // fail later, inside showTable.
        if (TextUtils.equals(tag,"getProjectPayBackList")){
            List<IcPayBackListItemBean> datas = (List<IcPayBackListItemBean>) obj;
            if (CollectionUtils.isNotEmpty(datas)){
                showTable(datas);
            }
        }
    }

    @Override
    public void showResult(Object obj) {

    }

}
