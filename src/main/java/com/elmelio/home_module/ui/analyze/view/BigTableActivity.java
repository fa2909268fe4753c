/*
 * Builds a table in code from intent extras. initEventAndData reads tag and bean and chooses the
 * header and data list by the bean's runtime type. addRow appends one horizontal LinearLayout per
 * row to linTable, creating a new TextView for each cell.
 */
package com.elmelio.home_module.ui.analyze.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.AbnormalAnalyzeBean;
import com.elmelio.network_library.model.WorkAnalyzeBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * The data of an analysis chart as a full table: attendance (WorkAnalyzeBean) or alarms
 * (AbnormalAnalyzeBean) under "bean", one row a day, week or month ("tag" 0, 1, 2).
 */
public class BigTableActivity extends BaseActivity {
    LinearLayout linTable;
    TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_table;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // A missing tag reads as 0. Tag 1 labels the first column 周, tag 2 labels it 月份, and 0 or
        // any other value labels it 日期.
        int tag = getIntent().getIntExtra("tag", 0);
        String period = tag == 2 ? "月份" : tag == 1 ? "周" : "日期";
        Serializable bean = getIntent().getSerializableExtra("bean");
        // A bean of any other type, or no bean at all, leaves both the tip and the table
        // untouched.
        if (bean instanceof WorkAnalyzeBean) {
            tvTip.setText("出勤统计");
            addRow(Arrays.asList(period, "出勤", "未出勤", "出勤率"));
            List<WorkAnalyzeBean.DayStatListBean> list = ((WorkAnalyzeBean) bean).getDayStatList();
            // A null list still leaves the header row in place.
            if (list != null) {
                for (WorkAnalyzeBean.DayStatListBean item : list) {
                    // Each row has four cells in header order. The getters are collected into a
                    // List<String>, so all of them return strings.
                    addRow(Arrays.asList(item.getSearchDate(), item.getAttendance(), item.getUnAttendance(), item.getAttendRate()));
                }
            }
        } else if (bean instanceof AbnormalAnalyzeBean) {
            tvTip.setText("报警统计");
            addRow(Arrays.asList(period, "报警次数"));
            List<AbnormalAnalyzeBean.DayAlarmListBean> list = ((AbnormalAnalyzeBean) bean).getDayAlarmList();
            if (list != null) {
                for (AbnormalAnalyzeBean.DayAlarmListBean item : list) {
                    // The alarm table has two cells per row: the period and its count.
                    addRow(Arrays.asList(item.getSearchDate(), item.getCount()));
                }
            }
        }
    }

    @Override
    protected void isStart() {
    }

    private void addRow(List<String> cells) {
        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.HORIZONTAL);
        for (String cell : cells) {
            TextView textView = new TextView(this);
            textView.setText(StrUtil.getDefaultValue(cell));
            // Width 0 with weight 1 gives every cell an equal share of the row. The four-column
            // attendance table gets quarters and the two-column alarm table gets halves, so the
            // columns line up from row to row.
            line.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        linTable.addView(line);
    }
}
