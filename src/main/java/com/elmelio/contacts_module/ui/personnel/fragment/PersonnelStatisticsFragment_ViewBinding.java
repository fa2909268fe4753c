/*
 * Connects PersonnelStatisticsFragment's four view fields to views looked up by id in the inflated
 * layout, and routes clicks on tv_time to onTime. The constructor does all the binding. unbind
 * later nulls the fields and detaches the click listener, and it may run only once.
 */
package com.elmelio.contacts_module.ui.personnel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.contacts_module.R;
import com.github.mikephil.charting.charts.BarChart;

public class PersonnelStatisticsFragment_ViewBinding implements Unbinder {
    private PersonnelStatisticsFragment target;
    private View tvTimeView;

    /**
     * Each required lookup fails with the quoted field or method text if the layout lacks that id
     * or the view has another type.
     */
    public PersonnelStatisticsFragment_ViewBinding(final PersonnelStatisticsFragment target, View source) {
        this.target = target;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.customMonthView = Utils.findRequiredViewAsType(source, R.id.custom_month, "field 'customMonthView'", CustomMonthsView.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_time, "method 'onTime'");
        this.tvTimeView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onTime.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTime();
            }
        });
    }

    @Override
    public void unbind() {
        PersonnelStatisticsFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvDesc = null;
        target.customMonthView = null;
        // After this, the chart's selection listener sees barChart as null and ignores taps.
        target.barChart = null;
        target.rvList = null;
        // Detaches the click so the released view no longer calls into the fragment.
        this.tvTimeView.setOnClickListener(null);
        this.tvTimeView = null;
    }
}
