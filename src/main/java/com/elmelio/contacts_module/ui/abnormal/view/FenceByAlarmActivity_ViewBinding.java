/*
 * Connects FenceByAlarmActivity's toolbar, alarm and vehicle labels, driver list, map, detail and
 * solve sections, and three clickable views to the activity's fields and handlers. The constructor
 * fills every field and sets each listener. unbind nulls the fields, removes the listeners and may
 * run only once.
 */
package com.elmelio.contacts_module.ui.abnormal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.contacts_module.R;

/**
 * Binds FenceByAlarmActivity's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class FenceByAlarmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. It also marks whether the bindings are still active.
     */
    private FenceByAlarmActivity target;
    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View view_imageControl;
    private View view_tv_solve;
    private View view_tv_track;

    /**
     * Searches the activity window's decor view, so setContentView must already have been called.
     */
    public FenceByAlarmActivity_ViewBinding(FenceByAlarmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FenceByAlarmActivity_ViewBinding(final FenceByAlarmActivity target, View source) {
        this.target = target;
        View view;
        // Each field lookup throws if its id is missing from the layout or has a different view
        // type. This catches layout and field mismatches as soon as binding runs.
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.abnormalTypeTv = Utils.findRequiredViewAsType(source, R.id.abnormal_type_tv, "field 'abnormalTypeTv'", TextView.class);
        target.text9 = Utils.findRequiredViewAsType(source, R.id.text_9, "field 'text9'", TextView.class);
        target.startDateTv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'startDateTv'", TextView.class);
        target.endDateTv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'endDateTv'", TextView.class);
        target.licenseTv = Utils.findRequiredViewAsType(source, R.id.license_tv, "field 'licenseTv'", TextView.class);
        // The field rvDriver is bound to the view with id driver_adapter.
        target.rvDriver = Utils.findRequiredViewAsType(source, R.id.driver_adapter, "field 'rvDriver'", RecyclerView.class);
        target.modeTv = Utils.findRequiredViewAsType(source, R.id.mode_tv, "field 'modeTv'", TextView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
        target.normalSpeedTv = Utils.findRequiredViewAsType(source, R.id.normal_speed_tv, "field 'normalSpeedTv'", TextView.class);
        target.maxSpeedTv = Utils.findRequiredViewAsType(source, R.id.max_speed_tv, "field 'maxSpeedTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
        // The map view is bound here like any other view. This binding does nothing about its
        // lifecycle.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.linDetail = Utils.findRequiredViewAsType(source, R.id.lin_detail, "field 'linDetail'", LinearLayout.class);
        target.layoutSpeed = Utils.findRequiredViewAsType(source, R.id.layout_speed, "field 'layoutSpeed'", LinearLayout.class);
        // The imageControl view is bound both as a field here and as a click target below.
        target.imageControl = Utils.findRequiredViewAsType(source, R.id.imageControl, "field 'imageControl'", ImageView.class);
        target.roleTv = Utils.findRequiredViewAsType(source, R.id.role_tv, "field 'roleTv'", TextView.class);
        target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
        target.tvSolveState = Utils.findRequiredViewAsType(source, R.id.tv_solve_state, "field 'tvSolveState'", TextView.class);
        target.tvSolvePeople = Utils.findRequiredViewAsType(source, R.id.tv_solve_people, "field 'tvSolvePeople'", TextView.class);
        target.tvSolveTime = Utils.findRequiredViewAsType(source, R.id.tv_solve_time, "field 'tvSolveTime'", TextView.class);
        target.tvSolveDesc = Utils.findRequiredViewAsType(source, R.id.tv_solve_desc, "field 'tvSolveDesc'", TextView.class);
        target.linSolveMsg = Utils.findRequiredViewAsType(source, R.id.lin_solve_msg, "field 'linSolveMsg'", LinearLayout.class);
        target.tvSolve = Utils.findRequiredViewAsType(source, R.id.tv_solve, "field 'tvSolve'", TextView.class);
        target.tvTrack = Utils.findRequiredViewAsType(source, R.id.tv_track, "field 'tvTrack'", TextView.class);
        // Looks up the same id again as a plain View in order to attach the onControl click.
        view = Utils.findRequiredView(source, R.id.imageControl, "method 'onControl'");
        view_imageControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onControl();
            }
        });
        // A tap on the solve button runs onSolve, debounced like the other clicks.
        view = Utils.findRequiredView(source, R.id.tv_solve, "method 'onSolve'");
        view_tv_solve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSolve();
            }
        });
        // The track button runs the handler named onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_track, "method 'onViewClicked'");
        view_tv_track = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FenceByAlarmActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views, including the map
        // view.
        target.autoToolbar = null;
        target.abnormalTypeTv = null;
        target.text9 = null;
        target.startDateTv = null;
        target.endDateTv = null;
        target.licenseTv = null;
        target.rvDriver = null;
        target.modeTv = null;
        target.durationTv = null;
        target.normalSpeedTv = null;
        target.maxSpeedTv = null;
        target.addressTv = null;
        target.tvTimeTitle = null;
        target.mapView = null;
        target.linDetail = null;
        target.layoutSpeed = null;
        target.imageControl = null;
        target.roleTv = null;
        target.noTv = null;
        target.tvSolveState = null;
        target.tvSolvePeople = null;
        target.tvSolveTime = null;
        target.tvSolveDesc = null;
        target.linSolveMsg = null;
        target.tvSolve = null;
        target.tvTrack = null;

        // Listeners are removed before the saved view references are dropped, so no view keeps
        // pointing at the activity.
        view_imageControl.setOnClickListener(null);
        view_imageControl = null;
        view_tv_solve.setOnClickListener(null);
        view_tv_solve = null;
        view_tv_track.setOnClickListener(null);
        view_tv_track = null;
    }
}
