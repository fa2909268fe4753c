/*
 * Connects a TrendActivity to its layout: each required view is looked up by id in a root view and
 * stored in the activity's fields, and three clickable views get listeners that call the
 * activity's handlers. The click views are kept in this object so that unbind can detach their
 * listeners and null the activity's fields. After unbind the binding cannot be used again.
 */
package com.elmelio.common_library.ui.synthesize.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class TrendActivity_ViewBinding implements Unbinder {
    private TrendActivity target;
    private View linRightView;
    private View dayTrendView;
    private View monthTrendView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    public TrendActivity_ViewBinding(TrendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrendActivity_ViewBinding(final TrendActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent from the layout, naming the field and method in
        // the message. This view is both stored as a field and used as a click target.
        view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onTypeSelect'");
        target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
        linRightView = view;
        // The debouncing listener drops further clicks until a runnable it posts to the clicked
        // view has run on the main thread, so a quick burst of taps calls onTypeSelect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeSelect();
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.linChart1 = Utils.findRequiredViewAsType(source, R.id.lin_chart1, "field 'linChart1'", LinearLayout.class);
        target.linChart2 = Utils.findRequiredViewAsType(source, R.id.lin_chart2, "field 'linChart2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_day_trend, "method 'onDayTrend'");
        dayTrendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDayTrend();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month_trend, "method 'onMonthTrend'");
        monthTrendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMonthTrend();
            }
        });
    }

    @Override
    public void unbind() {
        TrendActivity target = this.target;
        // Setting target to null first makes a second unbind call fail here instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linRight = null;
        target.tvRight = null;
        target.etInput = null;
        target.linChart1 = null;
        target.linChart2 = null;

        linRightView.setOnClickListener(null);
        linRightView = null;
        dayTrendView.setOnClickListener(null);
        dayTrendView = null;
        monthTrendView.setOnClickListener(null);
        monthTrendView = null;
    }
}
