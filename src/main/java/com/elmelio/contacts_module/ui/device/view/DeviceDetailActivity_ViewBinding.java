/*
 * Looks up every view that DeviceDetailActivity needs under a root view, stores each one in a
 * field of the activity, and attaches click listeners that call the activity's handler methods.
 * All lookups run in the constructor, so a missing id or a wrong view type fails there and not on
 * first use. The ten views that get a listener are also held in private fields here, because two
 * of them have no activity field and unbind must reach every one to detach it. unbind clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.elmelio.contacts_module.ui.device.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

/**
 * Implements ButterKnife's Unbinder, so the activity keeps this object and calls unbind when its
 * views should be released.
 */
public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private DeviceDetailActivity target;

  /**
   * Each view7f… field keeps one view that received a click listener, set in the constructor and
   * nulled in unbind after its listener is removed.
   */
  private View view7f090dfa;

  private View view7f090207;

  private View view7f090370;

  private View view7f090742;

  private View view7f0903b7;

  private View view7f090371;

  private View view7f090743;

  private View view7f0903b9;

  private View view7f0908fa;

  private View view7f090745;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched; it only
   * works after the layout has been set on the activity, otherwise the first required lookup
   * throws.
   */
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary root view; the quoted strings passed to each lookup serve only to
   * name the field or method in the exception raised when a view is missing or has the wrong type.
   */
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    target.linTabs = Utils.findRequiredViewAsType(source, R.id.lin_tabs, "field 'linTabs'", LinearLayout.class);
    target.iconCar = Utils.findRequiredViewAsType(source, R.id.icon_car, "field 'iconCar'", ImageView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.projectNameTextView = Utils.findRequiredViewAsType(source, R.id.projectNameTextView, "field 'projectNameTextView'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Views with a listener are fetched untyped first, so the same reference can be cast for the
    // activity's field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_attendance, "field 'tvAttendance' and method 'attendanceOnClick'");
    target.tvAttendance = Utils.castView(view, R.id.tv_attendance, "field 'tvAttendance'", TextView.class);
    view7f090dfa = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick, so each handler runs once
    // per deliberate tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attendanceOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'editTvOnClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTvOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_edit, "field 'iconEdit' and method 'editIConOnClick'");
    target.iconEdit = Utils.castView(view, R.id.icon_edit, "field 'iconEdit'", ImageView.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIConOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_work_report, "field 'linWorkReport' and method 'lin_work_report_OnClick'");
    target.linWorkReport = Utils.castView(view, R.id.lin_work_report, "field 'linWorkReport'", LinearLayout.class);
    view7f090742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_work_report_OnClick();
      }
    });
    target.tvWorkReport = Utils.findRequiredViewAsType(source, R.id.tv_work_report, "field 'tvWorkReport'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewWorkReport = Utils.findRequiredView(source, R.id.view_work_report, "field 'viewWorkReport'");
    view = Utils.findRequiredView(source, R.id.lin_realtime_condition, "field 'linRealtimeCondition' and method 'lin_realtime_condition_OnClick'");
    target.linRealtimeCondition = Utils.castView(view, R.id.lin_realtime_condition, "field 'linRealtimeCondition'", LinearLayout.class);
    view7f0903b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_realtime_condition_OnClick();
      }
    });
    target.tvRealtimeCondition = Utils.findRequiredViewAsType(source, R.id.tv_realtime_condition, "field 'tvRealtimeCondition'", TextView.class);
    target.viewRealtimeCondition = Utils.findRequiredView(source, R.id.view_realtime_condition, "field 'viewRealtimeCondition'");
    view = Utils.findRequiredView(source, R.id.lin_alarm_record, "field 'linAlarmRecord' and method 'lin_alarm_record_OnClick'");
    target.linAlarmRecord = Utils.castView(view, R.id.lin_alarm_record, "field 'linAlarmRecord'", LinearLayout.class);
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_alarm_record_OnClick();
      }
    });
    target.tvAlarmrecord = Utils.findRequiredViewAsType(source, R.id.tv_alarm_record, "field 'tvAlarmrecord'", TextView.class);
    target.viewAlarmrecord = Utils.findRequiredView(source, R.id.view_alarm_record, "field 'viewAlarmrecord'");
    view = Utils.findRequiredView(source, R.id.lin_device_message, "field 'linDeviceMessage' and method 'lin_device_message_OnClick'");
    target.linDeviceMessage = Utils.castView(view, R.id.lin_device_message, "field 'linDeviceMessage'", LinearLayout.class);
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_device_message_OnClick();
      }
    });
    target.tvDeviceMessage = Utils.findRequiredViewAsType(source, R.id.tv_device_message, "field 'tvDeviceMessage'", TextView.class);
    target.viewDeviceMessage = Utils.findRequiredView(source, R.id.view_device_message, "field 'viewDeviceMessage'");
    view = Utils.findRequiredView(source, R.id.lin_notice, "field 'linNotice' and method 'lin_notice_OnClick'");
    target.linNotice = Utils.castView(view, R.id.lin_notice, "field 'linNotice'", LinearLayout.class);
    view7f0903b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_notice_OnClick();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.viewNotice = Utils.findRequiredView(source, R.id.view_notice, "field 'viewNotice'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // tv_track and lin_maintenance_record get only a listener and no activity field; the private
    // field is the only reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.tv_track, "method 'onTrack'");
    view7f0908fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrack();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_maintenance_record, "method 'lin_maintenance_record_OnClick'");
    view7f090745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_maintenance_record_OnClick();
      }
    });
  }

  /**
   * Order matters: target is nulled before the work, so a second call hits the check and throws
   * instead of clearing twice.
   */
  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object is
    // still referenced.
    target.linTabs = null;
    target.iconCar = null;
    target.tvPlate = null;
    target.projectNameTextView = null;
    target.tvModel = null;
    target.tvAddress = null;
    target.tvState = null;
    target.tvAttendance = null;
    target.tvEdit = null;
    target.iconEdit = null;
    target.linWorkReport = null;
    target.tvWorkReport = null;
    target.viewWorkReport = null;
    target.linRealtimeCondition = null;
    target.tvRealtimeCondition = null;
    target.viewRealtimeCondition = null;
    target.linAlarmRecord = null;
    target.tvAlarmrecord = null;
    target.viewAlarmrecord = null;
    target.linDeviceMessage = null;
    target.tvDeviceMessage = null;
    target.viewDeviceMessage = null;
    target.linNotice = null;
    target.tvNotice = null;
    target.viewNotice = null;
    target.viewPager = null;

    // Each listener captures the activity, so it is removed from its view; otherwise the view
    // would keep the activity reachable.
    view7f090dfa.setOnClickListener(null);
    view7f090dfa = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f090742.setOnClickListener(null);
    view7f090742 = null;
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
    view7f0908fa.setOnClickListener(null);
    view7f0908fa = null;
    view7f090745.setOnClickListener(null);
    view7f090745 = null;
  }
}
