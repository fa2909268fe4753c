/*
 * Shows pay-back records as a scrollable SmartTable inside a dialog. Once the dialog has been
 * created, setContent stores the list and, if it is non-empty, showTable turns each record into a
 * FormsInfo row with seven text fields, name0 to name6, which the columns built in initTable read
 * by field name. The shared textDrawFormat colours each cell by looking up the record at the same
 * row index in the stored list. dismiss detaches and drops the table, so the next setContent
 * builds a new one.
 */
package com.elmelio.message_module.ui.operate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import common.view.helper.ImmersiveHelper;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.bin.david.form.utils.StringUtil;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.FormsInfo;
import com.elmelio.network_library.model.IcPayBackListItemBean;

import java.util.ArrayList;
import java.util.List;

public class OperationPayBackDetailsDialog extends Dialog {
    /**
     * Assigned in onCreate, so showTable can only attach the table after the dialog has been
     * created by show().
     */
    private FrameLayout contentFrameLayout;
    private Context context;
    /**
     * Applied to the window by initWindow during onCreate only, so a later change does not reach a
     * window that is already set up.
     */
    private int mGravity = Gravity.CENTER;
    private SmartTable<FormsInfo> table;
    /**
     * Rebuilt by showTable with one row per record in the same order, so table row i matches index
     * i of operationPayBackItemDetailsBeans.
     */
    private List<FormsInfo> tableDataList = new ArrayList<>();
    private List<Column> columns = new ArrayList<>();
    /**
     * The list last passed to setContent; textDrawFormat reads it at draw time to choose colours.
     */
    List<IcPayBackListItemBean> operationPayBackItemDetailsBeans;

    public OperationPayBackDetailsDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
    }

    /**
     * Returns this so calls can be chained; call it before show() for the value to reach the
     * window.
     */
    public OperationPayBackDetailsDialog setGravity(int gravity) {
        this.mGravity = gravity;
        return this;
    }

    /**
     * 实现字段文字适配
     */
    private TextDrawFormat textDrawFormat = new TextDrawFormat() {
        @Override
        public void drawText1(Canvas canvas, CellInfo cellInfo, Rect rect, Paint paint) {
            // Sets the paint colour for each cell before the library draws it. A null cell, an
            // empty record list, a row past the end of the list or a null record gets the default
            // colour and returns before super.drawText1 is called.
            if (cellInfo == null) {
                paint.setColor(FontStyle.getDefaultTextColor());
                return;
            }
            int position = cellInfo.row;
            MLog.e("cellInfo.row::::::" + position);
            // The cell's row index is used directly as an index into the record list, which relies
            // on tableDataList being built in the same order.
            if (CollectionUtils.isEmpty(operationPayBackItemDetailsBeans) || position >= operationPayBackItemDetailsBeans.size()) {
                paint.setColor(FontStyle.getDefaultTextColor());
                return;
            }

            IcPayBackListItemBean model = operationPayBackItemDetailsBeans.get(position);
            if (model == null) {
                paint.setColor(FontStyle.getDefaultTextColor());
                return;
            }

            String name = cellInfo.column.getFieldName();
            // Status 0 uses one colour pair and every other status uses the second pair. Within
            // each pair the status column (name6) is set after the row colour, so it overrides it.
            if (model.getStatus() == 0) {
                paint.setColor(Color.parseColor("#0000ff"));
                if (name.equals("name6")) {
                    paint.setColor(Color.parseColor("#FF6969"));
                }
            } else {
                paint.setColor(Color.parseColor("#636363"));
                if (name.equals("name6")) {
                    paint.setColor(Color.parseColor("#3370FF"));
                }
            }
            super.drawText1(canvas, cellInfo, rect, paint);
        }
    };

    /**
     * Creates a new SmartTable with seven columns that all share textDrawFormat. Their field
     * names, name0 to name6, must match the FormsInfo properties filled in showTable.
     */
    private void initTable() {
        table = new SmartTable<>(context);
        columns.clear();
        Column<String> column0 = new Column<>("回款名称", "name0",textDrawFormat);
        // The first two columns are fixed, so name and amount stay in view while the other columns
        // scroll sideways.
        column0.setFixed(true);
        columns.add(column0);
        Column<String> column1 = new Column<>("回款金额(元)", "name1",textDrawFormat);
        column1.setFixed(true);
        columns.add(column1);
        Column<String> column2 = new Column<>("提交时间", "name2",textDrawFormat);
        columns.add(column2);
        Column<String> column3 = new Column<>("提交人", "name3",textDrawFormat);
        columns.add(column3);
        Column<String> column4 = new Column<>("预计还能回款(元)", "name4",textDrawFormat);
        columns.add(column4);
        Column<String> column5 = new Column<>("回款时间", "name5",textDrawFormat);
        columns.add(column5);
        Column<String> column6 = new Column<>("状态", "name6",textDrawFormat);
        columns.add(column6);

        // Text size and colour are set through static FontStyle calls rather than this table's
        // config. That colour is also the default textDrawFormat falls back to.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(context, 12));
        FontStyle.setDefaultTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
        table.getConfig().setShowTableTitle(false); //显示标题
        table.getConfig().setShowXSequence(false);//显示X方向序号
        table.getConfig().setShowYSequence(false);//显示Y方向序号
        table.getConfig().setFixedYSequence(true);//固定Y方向序号
        table.getConfig().setFixedCountRow(false);//固定行
        table.getConfig().setColumnTitleVerticalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(ContextCompat.getColor(context, R.color.base_color_E0E7EC)));
    }

    /**
     * Full width, height wrapping the content, placed at mGravity. It runs after setContentView, so the
     * window already has its content.
     */
    private void initWindow() {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(mGravity);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    /**
     * Does nothing when the frame has not been created yet or is already empty.
     */
    private void removeAllViews() {
        if (contentFrameLayout != null && contentFrameLayout.getChildCount() > 0) {
            contentFrameLayout.removeAllViews();
        }
    }

    /**
     * Needs contentFrameLayout from onCreate and a non-null list. It builds a table only if none
     * exists, attaches it, then rebuilds tableDataList from the records.
     */
    private void showTable(List<IcPayBackListItemBean> operationPayBackItemDetailsBeans) {
        removeAllViews();
        if (table == null) {
            initTable();
        }
        contentFrameLayout.addView(table);


        tableDataList.clear();
        for (IcPayBackListItemBean item : operationPayBackItemDetailsBeans) {
            FormsInfo formsInfo = new FormsInfo();
            // An empty name or amount becomes "-". The other text fields fall back to "-" through
            // StrUtil.getDefaultValue.
            String name0 = TextUtils.isEmpty(item.getPayBackName()) ? "-" : StringUtil.addSpaceInMiddle(item.getPayBackName(), 5);
            formsInfo.setName0(""+ name0);
            String name1 = TextUtils.isEmpty(item.getPayBackCost()) ? "-" : StringUtil.addSpaceInMiddle(item.getPayBackCost(), 5);
            formsInfo.setName1(""+ name1);
            formsInfo.setName2( ""+ StrUtil.getDefaultValue(item.getUpdateDate(), "-"));
            formsInfo.setName3(StrUtil.getDefaultValue(item.getCreateByName(), "-"));
            formsInfo.setName4(StrUtil.getDefaultValue(item.getExpectedPayCost(), "-"));
            formsInfo.setName5(StrUtil.getDefaultValue(item.getPayBackDate(), "-"));
            String name6 = "";
            // Status 0 and 1 each get their own label, and any other value gets the third label.
            // For example, status 2 and status -1 both show the third label and are both drawn
            // with the non-zero colour pair.
            if ( item.getStatus()==0){
                name6 = "待确认";
            }else if (item.getStatus()==1){
                name6 = "已确认";
            }else {
                name6 = "已废除";
            }
            formsInfo.setName6(name6);
            tableDataList.add(formsInfo);
        }

        final TableData<FormsInfo> tableData = new TableData<>("", tableDataList, columns);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextColor(Color.parseColor("#3370FF"));
        table.getConfig().setContentStyle(fontStyle);
        table.setTableData(tableData);
        tableData.setOnRowClickListener(new TableData.OnRowClickListener<FormsInfo>() {
            @Override
            public void onClick(Column column, FormsInfo formsInfo, int col, int row) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                }
            }
        });

    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        // After the window closes, the table is detached and dropped, so a later setContent on the
        // same dialog creates a fresh SmartTable.
        super.dismiss();
        removeAllViews();
        if (table != null) {
            table.destroyDrawingCache();
            table= null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_operation_pay_back_details);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        this.setCancelable(true);
        contentFrameLayout = (FrameLayout) findViewById(R.id.contentFrameLayout);
        setGravity(mGravity);
    }

    /**
     * Stores data even when it is empty, so textDrawFormat always sees the current list. Only a
     * non-empty list rebuilds the table. The initTable call here always replaces any earlier
     * table, so showTable's own null check is never reached from this path.
     */
    public OperationPayBackDetailsDialog setContent(List<IcPayBackListItemBean> data) {
        this.operationPayBackItemDetailsBeans = data;
        if (!CollectionUtils.isEmpty(data)) {
            initTable();
            showTable(operationPayBackItemDetailsBeans);
        }
        return this;
    }
}
