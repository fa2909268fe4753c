/*
 * Binds EvaluationStatisticsActivity's views and clicks. The constructor looks up each required
 * view by id, casts it into the activity's field, and routes every clickable view through a
 * debouncing listener to the activity's onClickView. unbind reverses this by clearing the fields
 * and listeners. The binding keeps the target and the clickable views so unbind can detach them,
 * and unbind can run only once.
 */
package com.elmelio.home_module.ui.their.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.CustomSeasonView;
import com.elmelio.common_library.widgets.CustomWeekView;
import com.elmelio.home_module.R;

public class EvaluationStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there, which is how a second unbind is detected.
     */
    private EvaluationStatisticsActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners; some are also stored into the
     * activity's fields, others exist only as click targets.
     */
    private View ivChangeView;
    private View layoutProjectView;
    private View linRightView;
    private View layoutMarketView;
    private View layoutTableView;
    private View layoutAreaView;
    private View btnResetView;
    private View btnOkView;

    public EvaluationStatisticsActivity_ViewBinding(EvaluationStatisticsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationStatisticsActivity_ViewBinding(final EvaluationStatisticsActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is missing or the view has another type;
        // the quoted text names the field in that error message.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.customWeekView = Utils.findRequiredViewAsType(source, R.id.custom_week, "field 'customWeekView'", CustomWeekView.class);
        target.customMonthView = Utils.findRequiredViewAsType(source, R.id.custom_month, "field 'customMonthView'", CustomMonthsView.class);
        target.customSeasonView = Utils.findRequiredViewAsType(source, R.id.custom_season, "field 'customSeasonView'", CustomSeasonView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_table, "field 'frameLayout'", FrameLayout.class);

        // A view that is both a field and a click target is looked up once with findRequiredView
        // and then cast, so the field and the listener share one instance.
        ivChangeView = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onClickView'");
        target.ivChange = Utils.castView(ivChangeView, R.id.iv_change, "field 'ivChange'", ImageView.class);
        // DebouncingOnClickListener drops clicks that come in right after one it has just passed
        // on. Every click listener here forwards to the same onClickView, which must branch on the
        // view id.
        ivChangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        layoutProjectView = Utils.findRequiredView(source, R.id.layout_project, "field 'layoutProject' and method 'onClickView'");
        target.layoutProject = Utils.castView(layoutProjectView, R.id.layout_project, "field 'layoutProject'", LinearLayout.class);
        layoutProjectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.ivProject = Utils.findRequiredViewAsType(source, R.id.iv_project, "field 'ivProject'", ImageView.class);
        target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);

        // The views from here on have no field in the activity; they are bound only to forward
        // their clicks to onClickView.
        linRightView = Utils.findRequiredView(source, R.id.lin_right, "method 'onClickView'");
        linRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        layoutMarketView = Utils.findRequiredView(source, R.id.layout_market, "method 'onClickView'");
        layoutMarketView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        layoutTableView = Utils.findRequiredView(source, R.id.layout_table, "method 'onClickView'");
        layoutTableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        layoutAreaView = Utils.findRequiredView(source, R.id.layout_area, "method 'onClickView'");
        layoutAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        btnResetView = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClickView'");
        btnResetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        btnOkView = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickView'");
        btnOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluationStatisticsActivity target = this.target;
        // A second call to unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the view tree, so any activity
        // code that runs after unbind must not use these views.
        target.drawerLayout = null;
        target.rgTab = null;
        target.customWeekView = null;
        target.customMonthView = null;
        target.customSeasonView = null;
        target.frameLayout = null;
        target.ivChange = null;
        target.tvArea = null;
        target.tvCheck = null;
        target.layoutProject = null;
        target.ivProject = null;
        target.rvProject = null;
        target.rvArea = null;
        target.tvCount = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the activity through the anonymous listeners, which hold the target.
        ivChangeView.setOnClickListener(null);
        ivChangeView = null;
        layoutProjectView.setOnClickListener(null);
        layoutProjectView = null;
        linRightView.setOnClickListener(null);
        linRightView = null;
        layoutMarketView.setOnClickListener(null);
        layoutMarketView = null;
        layoutTableView.setOnClickListener(null);
        layoutTableView = null;
        layoutAreaView.setOnClickListener(null);
        layoutAreaView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
