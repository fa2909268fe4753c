/*
 * Binds ClockInFragment's views from its root view with ButterKnife helpers, wires four click
 * targets, and undoes all of this in unbind. The constructor looks up each id in source, checks
 * its type and stores it in the matching fragment field. clock_in and grid_clock_in both call
 * onViewClickedClockIn, and lin_abnormal and tv_statistics both call onViewClicked, so those
 * handlers must branch on the view they receive. unbind clears every field the constructor set and
 * all four listeners, and it may run only once per binding.
 */
package com.elmelio.message_module.ui.clockin.view.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.TextureMapView;
import com.elmelio.common_library.widgets.HeadImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.message_module.R;

/**
 * Fragment fields are written directly from this class, so none of the bound fields may be
 * private.
 */
public class ClockInFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private ClockInFragment target;

    /**
     * The four clickable views are kept here so unbind can remove their listeners after the
     * fragment fields are cleared.
     */
    private View viewClockIn;

    private View viewGridClockIn;

    private View viewLinAbnormal;

    private View viewTvStatistics;

    public ClockInFragment_ViewBinding(ClockInFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing, and castView
        // throws the same way if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.clock_in, "field 'clockIn' and method 'onViewClickedClockIn'");
        target.clockIn = Utils.castView(view, R.id.clock_in, "field 'clockIn'", RelativeLayout.class);
        viewClockIn = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. The
        // anonymous listener holds the target passed to the constructor, which is why unbind
        // detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedClockIn(p0);
            }
        });
        // Shares onViewClickedClockIn with clock_in; the handler gets the clicked view as p0 to
        // tell the two apart.
        view = Utils.findRequiredView(source, R.id.grid_clock_in, "field 'gridClockIn' and method 'onViewClickedClockIn'");
        target.gridClockIn = Utils.castView(view, R.id.grid_clock_in, "field 'gridClockIn'", RelativeLayout.class);
        viewGridClockIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedClockIn(p0);
            }
        });
        // Same pattern for the abnormal entry and tv_statistics, which share onViewClicked.
        view = Utils.findRequiredView(source, R.id.lin_abnormal, "field 'linAbnormal' and method 'onViewClicked'");
        target.linAbnormal = Utils.castView(view, R.id.lin_abnormal, "field 'linAbnormal'", LinearLayout.class);
        viewLinAbnormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_statistics, "field 'tvStatistics' and method 'onViewClicked'");
        target.tvStatistics = Utils.castView(view, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
        viewTvStatistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain bindings without listeners. findRequiredViewAsType finds and type-checks in one
        // call and throws if a view is missing or of another type, such as a map_view that is not
        // a TextureMapView.
        target.imgMyClockIn = Utils.findRequiredViewAsType(source, R.id.img_my_clock_in, "field 'imgMyClockIn'", ImageView.class);
        target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImageView'", HeadImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvTimeGroupName = Utils.findRequiredViewAsType(source, R.id.tv_time_group_name, "field 'tvTimeGroupName'", TextView.class);
        target.tvUnusualCount = Utils.findRequiredViewAsType(source, R.id.tv_unusualCount, "field 'tvUnusualCount'", TextView.class);
        target.tvClockInOk = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_ok, "field 'tvClockInOk'", TextView.class);
        target.tvClockInNumber = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_number, "field 'tvClockInNumber'", TextView.class);
        target.tvLack = Utils.findRequiredViewAsType(source, R.id.tv_lack, "field 'tvLack'", TextView.class);
        target.tvLackNumber = Utils.findRequiredViewAsType(source, R.id.tv_lack_number, "field 'tvLackNumber'", TextView.class);
        // The names cross: the field linClockIns takes id lin_ClockIns, while linClockIn below
        // takes lin_clock_ins.
        target.linClockIns = Utils.findRequiredViewAsType(source, R.id.lin_ClockIns, "field 'linClockIns'", LinearLayout.class);
        target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvGridType = Utils.findRequiredViewAsType(source, R.id.tv_grid_type, "field 'tvGridType'", TextView.class);
        target.tvGridTime = Utils.findRequiredViewAsType(source, R.id.tv_grid_time, "field 'tvGridTime'", TextView.class);
        target.rvClockIn = Utils.findRequiredViewAsType(source, R.id.rv_clock_in, "field 'rvClockIn'", RecyclerView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
        target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
        target.linClockIn = Utils.findRequiredViewAsType(source, R.id.lin_clock_ins, "field 'linClockIn'", FrameLayout.class);
        target.linGridClockIn = Utils.findRequiredViewAsType(source, R.id.lin_grid_clock_ins, "field 'linGridClockIn'", FrameLayout.class);
        target.linInf = Utils.findRequiredViewAsType(source, R.id.lin_inf, "field 'linInf'", LinearLayout.class);
        target.linAddress = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
        // The id is bound as gird_rv_clock_in, exactly as it is named in R.
        target.gridRvClockIn = Utils.findRequiredViewAsType(source, R.id.gird_rv_clock_in, "field 'gridRvClockIn'", RecyclerView.class);
        target.linTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'linTime'", LinearLayout.class);
        target.tvSysTime = Utils.findRequiredViewAsType(source, R.id.tv_sysTime, "field 'tvSysTime'", TextView.class);
        target.tvMyTime = Utils.findRequiredViewAsType(source, R.id.tv_myTime, "field 'tvMyTime'", TextView.class);
        target.linClockInTo = Utils.findRequiredViewAsType(source, R.id.lin_clockInTo, "field 'linClockInTo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClockInFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is already null after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is cleared, so the fragment keeps no views once unbound.
        // A binding added to the constructor must also be cleared here.
        target.imgMyClockIn = null;
        target.headImageView = null;
        target.tvUsername = null;
        target.tvTimeGroupName = null;
        target.tvUnusualCount = null;
        target.tvClockInOk = null;
        target.tvClockInNumber = null;
        target.tvLack = null;
        target.tvLackNumber = null;
        target.linClockIns = null;
        target.imgAddress = null;
        target.tvAddress = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvGridType = null;
        target.tvGridTime = null;
        target.rvClockIn = null;
        target.mapView = null;
        target.viewLine = null;
        target.linAbnormal = null;
        target.linClockIn = null;
        target.linGridClockIn = null;
        target.linInf = null;
        target.linAddress = null;
        target.gridRvClockIn = null;
        target.clockIn = null;
        target.gridClockIn = null;
        target.linTime = null;
        target.tvSysTime = null;
        target.tvMyTime = null;
        target.tvStatistics = null;
        target.linClockInTo = null;

        // Listeners are removed after the fields, which drops the fragment reference each
        // anonymous listener captured.
        viewClockIn.setOnClickListener(null);
        viewClockIn = null;
        viewGridClockIn.setOnClickListener(null);
        viewGridClockIn = null;
        viewLinAbnormal.setOnClickListener(null);
        viewLinAbnormal = null;
        viewTvStatistics.setOnClickListener(null);
        viewTvStatistics = null;
    }
}
