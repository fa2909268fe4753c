/*
 * Binds one clock record to a small table cell. It turns the record's clock node code into a
 * label, shows or hides a fence mark from the in-grid value, and shows the clock time underlined.
 * Each text view is hidden when its text would be empty, so a cell with an unknown node or no time
 * collapses that part.
 */
package com.elmelio.home_module.ui.attendance.table_adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.GetClockDailyStatisticsListBean;

/**
 *  表格 适配器
 * */
public class TableCellClockAdapter extends MyBaseQuickAdapter<GetClockDailyStatisticsListBean.ClockListBean, MyBaseViewHolder> {
    public TableCellClockAdapter() {
        super(R.layout.home_item_table_cell_clock);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, GetClockDailyStatisticsListBean.ClockListBean clockListBean) {
        TextView clockTypeTextView = holder.getView(R.id.clockTypeTextView);
        TextView clockTimeTextView = holder.getView(R.id.clockTimeTextView);
        // Node "1", "2" and "0" each map to one fixed label. Any other value, including null,
        // leaves clockType empty, which hides the type view below.
        String clockNode = clockListBean.getClockNode();
        String clockType = "";
        if (TextUtils.equals("1", clockNode)) {
            clockType = "上班";
        } else if (TextUtils.equals("2", clockNode)) {
            clockType = "下班";
        } else if (TextUtils.equals("0", clockNode)) {
            clockType = "签到";
        }
        //是否在围栏中
        String isInGrid = clockListBean.getIsInGrid();
        // The fence mark shows only when isInGrid is exactly "false". Null or any other value
        // hides it.
        holder.setGone(R.id.isInGridTextView,TextUtils.equals("false",isInGrid));
        if (TextUtils.isEmpty(clockType)) {
            clockTypeTextView.setVisibility(View.GONE);
        } else {
            clockTypeTextView.setVisibility(View.VISIBLE);
            clockTypeTextView.setText(clockType);
        }
        String clockTime = clockListBean.getClockTime();
        if (TextUtils.isEmpty(clockTime)) {
            clockTimeTextView.setVisibility(View.GONE);
        } else {
            clockTimeTextView.setVisibility(View.VISIBLE);
            clockTimeTextView.setText(clockTime);
            // OR-ing the underline flag into the current paint flags adds the underline while
            // keeping the flags the paint already has.
            clockTimeTextView.getPaint().setFlags(clockTimeTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

}
