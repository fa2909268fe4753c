/*
 * Connects an AbsLcMapRealtimeActivity to the views of its layout using ButterKnife. The
 * constructor looks up each required view by resource id under a root view and casts it to the
 * widget type the activity field expects. It then stores the view in that field, and for clickable
 * views it attaches a DebouncingOnClickListener that forwards the click to a method on the
 * activity. Views that receive a listener are also kept in this object's own fields. unbind
 * reverses both steps, nulling the activity's fields and detaching every listener, and works once
 * per binding; the shared state is the target reference and the 33 stored views.
 */
package com.elmelio.lc_library.ui.map.view.realtime;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.elmelio.lc_library.R;

/**
 * Holds the bound activity and one View reference per click binding. The activity's view fields
 * live on the target, so this object only keeps what unbind cannot reach through them: the views
 * whose listener has to be removed.
 */
public class AbsLcMapRealtimeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats a null value here as the sign that the
   * bindings were already cleared.
   */
  private AbsLcMapRealtimeActivity target;

  /**
   * This and each following View field stores one view that got a click listener in the
   * constructor, so that unbind can call setOnClickListener(null) on it. For ids bound only to a
   * method, such as lin_return, this field is the only reference to the view that the binding
   * holds.
   */
  private View view1d65;

  private View view1577;

  private View view1c2b;

  private View view1c2c;

  private View view1c2f;

  private View view1c2e;

  private View view1d21;

  private View view1d1d;

  private View view1d24;

  private View view1bd4;

  private View view1858;

  private View view185e;

  private View view1c12;

  private View view12dc;

  private View view1862;

  private View view1d1e;

  private View view1395;

  private View view15e7;

  private View view13ac;

  private View view1578;

  private View view1567;

  private View view1863;

  private View view15a7;

  private View view15a9;

  private View view1c13;

  private View view1505;

  private View view1506;

  private View view1502;

  private View view15f2;

  private View view1855;

  private View view13b4;

  private View view13b3;

  private View view152e;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view has been set; otherwise the required lookups fail and the constructor throws before
   * finishing.
   */
  public AbsLcMapRealtimeActivity_ViewBinding(AbsLcMapRealtimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same binding can search any view tree. Lookups run in order, and
   * each one throws on a missing id or a wrong type. When that happens, the fields and listeners
   * set before the failing line stay in place, and since no binding object is returned, unbind
   * cannot clear them.
   */
  public AbsLcMapRealtimeActivity_ViewBinding(final AbsLcMapRealtimeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted string only
    // appears in the exception message, naming the field that could not be bound.
    target.linBase = Utils.findRequiredViewAsType(source, R.id.lin_base, "field 'linBase'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.linLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
    target.rvListLeft = Utils.findRequiredViewAsType(source, R.id.rv_list_left, "field 'rvListLeft'", RecyclerView.class);
    // Views that need a field and a click handler are found first and cast separately, because the
    // uncast View is both stored for unbind and given the listener. The description names both the
    // field and the method, so an error points at either.
    view = Utils.findRequiredView(source, R.id.tv_supplement_image, "field 'tvSupplementImage' and method 'onSupplementImage'");
    target.tvSupplementImage = Utils.castView(view, R.id.tv_supplement_image, "field 'tvSupplementImage'", TextView.class);
    // Stored before the listener is set so unbind can later reach the exact view that holds it.
    view1d65 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap normally reaches onSupplementImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupplementImage();
      }
    });
    // Only assigned here; this binding makes no map lifecycle calls on the TextureMapView, so
    // those stay with the activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.iconEventShow = Utils.findRequiredViewAsType(source, R.id.icon_event_show, "field 'iconEventShow'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.linFollow = Utils.findRequiredViewAsType(source, R.id.lin_follow, "field 'linFollow'", LinearLayout.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.iconFollowOpen = Utils.findRequiredViewAsType(source, R.id.icon_follow_open, "field 'iconFollowOpen'", ImageView.class);
    // Closing the follow panel is bound with both a field and a handler, while opening it
    // (lin_follow_open, further down) is bound to onFollowOpen without any field.
    view = Utils.findRequiredView(source, R.id.lin_follow_close, "field 'linFollowClose' and method 'onFollowClose'");
    target.linFollowClose = Utils.castView(view, R.id.lin_follow_close, "field 'linFollowClose'", LinearLayout.class);
    view1577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClose();
      }
    });
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.tvCheckAddress = Utils.findRequiredViewAsType(source, R.id.tv_check_address, "field 'tvCheckAddress'", TextView.class);
    // tv_menu_event, tv_menu_law, tv_menu_sanitation, tv_menu_sample, lin_menu_location and
    // lin_menu_sample all call the same onMenu and pass the clicked view. That argument is the
    // only thing that tells the six apart, so any per-item behaviour in onMenu has to come from
    // it, for example from v.getId() equalling R.id.tv_menu_law.
    view = Utils.findRequiredView(source, R.id.tv_menu_event, "field 'tvMenuEvent' and method 'onMenu'");
    target.tvMenuEvent = Utils.castView(view, R.id.tv_menu_event, "field 'tvMenuEvent'", TextView.class);
    view1c2b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_law, "field 'tvMenuLaw' and method 'onMenu'");
    target.tvMenuLaw = Utils.castView(view, R.id.tv_menu_law, "field 'tvMenuLaw'", TextView.class);
    view1c2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_sanitation, "field 'tvMenuSanitation' and method 'onMenu'");
    target.tvMenuSanitation = Utils.castView(view, R.id.tv_menu_sanitation, "field 'tvMenuSanitation'", TextView.class);
    view1c2f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu(v);
      }
    });
    // The menu list is bound as a field only. Placing its lookup between menu items does not
    // change behaviour, since lookups do not affect each other apart from an earlier failure
    // stopping the later ones.
    target.rvListMenu = Utils.findRequiredViewAsType(source, R.id.rv_list_menu, "field 'rvListMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu_sample, "field 'tvMenuSample' and method 'onMenu'");
    target.tvMenuSample = Utils.castView(view, R.id.tv_menu_sample, "field 'tvMenuSample'", TextView.class);
    view1c2e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu(v);
      }
    });
    target.linMenuSampleWindow = Utils.findRequiredViewAsType(source, R.id.lin_menu_sample_window, "field 'linMenuSampleWindow'", LinearLayout.class);
    // The three sample window entries (simple, detail, vicinity) share onSampleWindow, which
    // likewise receives the clicked view as the only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_sample_simple, "field 'tvSampleSimple' and method 'onSampleWindow'");
    target.tvSampleSimple = Utils.castView(view, R.id.tv_sample_simple, "field 'tvSampleSimple'", TextView.class);
    view1d21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSampleWindow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sample_detail, "field 'tvSampleDetail' and method 'onSampleWindow'");
    target.tvSampleDetail = Utils.castView(view, R.id.tv_sample_detail, "field 'tvSampleDetail'", TextView.class);
    view1d1d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSampleWindow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sample_vicinity, "field 'tvSampleVicinity' and method 'onSampleWindow'");
    target.tvSampleVicinity = Utils.castView(view, R.id.tv_sample_vicinity, "field 'tvSampleVicinity'", TextView.class);
    view1d24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSampleWindow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_state, "field 'tvFollowState' and method 'onFollowState'");
    target.tvFollowState = Utils.castView(view, R.id.tv_follow_state, "field 'tvFollowState'", TextView.class);
    view1bd4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowState();
      }
    });
    // The id is rel_hw_msg but the field is msgHw; the description strings use the field name, so
    // a failure here reports 'msgHw'.
    view = Utils.findRequiredView(source, R.id.rel_hw_msg, "field 'msgHw' and method 'onRelHwMsg'");
    target.msgHw = Utils.castView(view, R.id.rel_hw_msg, "field 'msgHw'", RelativeLayout.class);
    view1858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelHwMsg();
      }
    });
    target.tvHwName = Utils.findRequiredViewAsType(source, R.id.tv_hw_name, "field 'tvHwName'", TextView.class);
    target.tvHwJob = Utils.findRequiredViewAsType(source, R.id.tv_hw_job, "field 'tvHwJob'", TextView.class);
    target.tvHwPhone = Utils.findRequiredViewAsType(source, R.id.tv_hw_phone, "field 'tvHwPhone'", TextView.class);
    target.tvHwOrg = Utils.findRequiredViewAsType(source, R.id.tv_hw_org, "field 'tvHwOrg'", TextView.class);
    target.iconHwPhoto = Utils.findRequiredViewAsType(source, R.id.icon_hw_photo, "field 'iconHwPhoto'", ImageView.class);
    // linHwNavigation and linHwTrack are bound as fields only. No click listener is attached to
    // them in this binding, unlike the car panel's nav and track rows below.
    target.linHwNavigation = Utils.findRequiredViewAsType(source, R.id.lin_hw_navigation, "field 'linHwNavigation'", LinearLayout.class);
    target.linHwTrack = Utils.findRequiredViewAsType(source, R.id.lin_hw_track, "field 'linHwTrack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_law_msg, "field 'msgLaw' and method 'onRelLawMsg'");
    target.msgLaw = Utils.castView(view, R.id.rel_law_msg, "field 'msgLaw'", RelativeLayout.class);
    view185e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelLawMsg();
      }
    });
    target.iconLawPhoto = Utils.findRequiredViewAsType(source, R.id.icon_law_photo, "field 'iconLawPhoto'", ImageView.class);
    target.tvLawName = Utils.findRequiredViewAsType(source, R.id.tv_law_name, "field 'tvLawName'", TextView.class);
    target.tvLawJob = Utils.findRequiredViewAsType(source, R.id.tv_law_job, "field 'tvLawJob'", TextView.class);
    // The law phone text is both a field and the trigger for onLawCallPhone. That handler takes no
    // argument because this is the only view wired to it.
    view = Utils.findRequiredView(source, R.id.tv_law_phone, "field 'tvLawPhone' and method 'onLawCallPhone'");
    target.tvLawPhone = Utils.castView(view, R.id.tv_law_phone, "field 'tvLawPhone'", TextView.class);
    view1c12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLawCallPhone();
      }
    });
    target.tvLawOrg = Utils.findRequiredViewAsType(source, R.id.tv_law_org, "field 'tvLawOrg'", TextView.class);
    // The car panel container is cast to FrameLayout; castView throws if the layout declares a
    // class for fl_car_msg that is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_car_msg, "field 'msgCar' and method 'onFlCarMsg'");
    target.msgCar = Utils.castView(view, R.id.fl_car_msg, "field 'msgCar'", FrameLayout.class);
    view12dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlCarMsg();
      }
    });
    target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_car_plate, "field 'tvCarPlate'", TextView.class);
    target.tvCarState = Utils.findRequiredViewAsType(source, R.id.tv_car_state, "field 'tvCarState'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarDriver = Utils.findRequiredViewAsType(source, R.id.tv_car_driver, "field 'tvCarDriver'", TextView.class);
    target.tvCarTeam = Utils.findRequiredViewAsType(source, R.id.tv_car_team, "field 'tvCarTeam'", TextView.class);
    target.tvCarTime = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tvCarTime'", TextView.class);
    target.tvCarMile = Utils.findRequiredViewAsType(source, R.id.tv_car_mile, "field 'tvCarMile'", TextView.class);
    target.tvCarSpeed = Utils.findRequiredViewAsType(source, R.id.tv_car_speed, "field 'tvCarSpeed'", TextView.class);
    target.tvCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_address, "field 'tvCarAddress'", TextView.class);
    // Also cast to FrameLayout, because the cast follows the field type and not the id. The
    // element with id rel_sample_msg therefore has to be a FrameLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.rel_sample_msg, "field 'msgSample' and method 'onRelSampleMsg'");
    target.msgSample = Utils.castView(view, R.id.rel_sample_msg, "field 'msgSample'", FrameLayout.class);
    view1862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelSampleMsg();
      }
    });
    target.linSampleSiteType = Utils.findRequiredViewAsType(source, R.id.lin_sample_site_type, "field 'linSampleSiteType'", LinearLayout.class);
    target.tvSampleSiteType = Utils.findRequiredViewAsType(source, R.id.tv_sample_site_type, "field 'tvSampleSiteType'", TextView.class);
    target.tvSampleName = Utils.findRequiredViewAsType(source, R.id.tv_sample_name, "field 'tvSampleName'", TextView.class);
    // tv_sample_duty_person and lin_sample_nav both call onSampleMsgClick with the clicked view,
    // so the handler can only tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.tv_sample_duty_person, "field 'tvSampleDutyPerson' and method 'onSampleMsgClick'");
    target.tvSampleDutyPerson = Utils.castView(view, R.id.tv_sample_duty_person, "field 'tvSampleDutyPerson'", TextView.class);
    view1d1e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSampleMsgClick(v);
      }
    });
    target.tvSampleAddress = Utils.findRequiredViewAsType(source, R.id.tv_sample_address, "field 'tvSampleAddress'", TextView.class);
    target.tvSampleTime = Utils.findRequiredViewAsType(source, R.id.tv_sample_time, "field 'tvSampleTime'", TextView.class);
    target.tvSampleDate = Utils.findRequiredViewAsType(source, R.id.tv_sample_date, "field 'tvSampleDate'", TextView.class);
    // Bound as iconMenu although the id is icon_menu_pop; the quoted name in error messages
    // follows the field.
    view = Utils.findRequiredView(source, R.id.icon_menu_pop, "field 'iconMenu' and method 'onIconMenuPop'");
    target.iconMenu = Utils.castView(view, R.id.icon_menu_pop, "field 'iconMenu'", ImageView.class);
    view1395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconMenuPop();
      }
    });
    // From here on each id is bound to a method only. No activity field is set, the description
    // mentions just the method, and the private view field is the only reference used later to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.lin_return, "method 'onPageReturn'");
    view15e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPageReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'onPageShare'");
    view13ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPageShare();
      }
    });
    // Counterpart of lin_follow_close above; only the close control is also exposed as a field.
    view = Utils.findRequiredView(source, R.id.lin_follow_open, "method 'onFollowOpen'");
    view1578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_event_point, "method 'onPointShow'");
    view1567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_times, "method 'onTimeProcess'");
    view1863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeProcess();
      }
    });
    // Two more entries for onMenu. Because they are method-only, onMenu can reach their views only
    // through its argument.
    view = Utils.findRequiredView(source, R.id.lin_menu_location, "method 'onMenu'");
    view15a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_menu_sample, "method 'onMenu'");
    view15a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu(v);
      }
    });
    // The law track control is method-only, unlike tv_law_phone above, which is also a field.
    view = Utils.findRequiredView(source, R.id.tv_law_track, "method 'onLawTrack'");
    view1c13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLawTrack();
      }
    });
    // lin_car_phone, lin_car_track and lin_car_nav all go to onCarMsgClick, and the clicked view
    // passed in is the only thing that distinguishes them.
    view = Utils.findRequiredView(source, R.id.lin_car_phone, "method 'onCarMsgClick'");
    view1505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarMsgClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_car_track, "method 'onCarMsgClick'");
    view1506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarMsgClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_car_nav, "method 'onCarMsgClick'");
    view1502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarMsgClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sample_nav, "method 'onSampleMsgClick'");
    view15f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSampleMsgClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_drawer_right, "method 'onDrawerRight'");
    view1855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrawerRight();
      }
    });
    // icon_to_top and icon_to_bottom both call onDrawerToTop; which icon was pressed is known only
    // from the view passed in.
    view = Utils.findRequiredView(source, R.id.icon_to_top, "method 'onDrawerToTop'");
    view13b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrawerToTop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_to_bottom, "method 'onDrawerToTop'");
    view13b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrawerToTop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_close_drawer, "method 'onCloseDrawer'");
    view152e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseDrawer();
      }
    });
  }

  /**
   * Releases what the constructor set up. A second call throws IllegalStateException, so callers
   * have to keep to a single call per binding.
   */
  @Override
  public void unbind() {
    AbsLcMapRealtimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above rejects every later call.
    this.target = null;

    // Nulls all 58 fields the constructor assigned on the activity, including msgHw, msgLaw,
    // msgCar and msgSample, so the activity no longer holds the views through them. Method-only
    // views never had a field and are not listed here.
    target.linBase = null;
    target.drawerLayout = null;
    target.linLeft = null;
    target.rvListLeft = null;
    target.tvSupplementImage = null;
    target.mapView = null;
    target.tvEventName = null;
    target.iconEventShow = null;
    target.rvList = null;
    target.linFollow = null;
    target.tvFollowCount = null;
    target.iconFollowOpen = null;
    target.linFollowClose = null;
    target.rvFollow = null;
    target.tvCheckAddress = null;
    target.tvMenuEvent = null;
    target.tvMenuLaw = null;
    target.tvMenuSanitation = null;
    target.rvListMenu = null;
    target.tvMenuSample = null;
    target.linMenuSampleWindow = null;
    target.tvSampleSimple = null;
    target.tvSampleDetail = null;
    target.tvSampleVicinity = null;
    target.tvFollowState = null;
    target.msgHw = null;
    target.tvHwName = null;
    target.tvHwJob = null;
    target.tvHwPhone = null;
    target.tvHwOrg = null;
    target.iconHwPhoto = null;
    target.linHwNavigation = null;
    target.linHwTrack = null;
    target.msgLaw = null;
    target.iconLawPhoto = null;
    target.tvLawName = null;
    target.tvLawJob = null;
    target.tvLawPhone = null;
    target.tvLawOrg = null;
    target.msgCar = null;
    target.tvCarPlate = null;
    target.tvCarState = null;
    target.tvCarType = null;
    target.tvCarDriver = null;
    target.tvCarTeam = null;
    target.tvCarTime = null;
    target.tvCarMile = null;
    target.tvCarSpeed = null;
    target.tvCarAddress = null;
    target.msgSample = null;
    target.linSampleSiteType = null;
    target.tvSampleSiteType = null;
    target.tvSampleName = null;
    target.tvSampleDutyPerson = null;
    target.tvSampleAddress = null;
    target.tvSampleTime = null;
    target.tvSampleDate = null;
    target.iconMenu = null;

    // Each stored view first has its listener removed, so a click delivered after unbind can no
    // longer call into the activity whose fields are now null. Only then is the reference dropped;
    // the order matters because this field is the only way to reach the view.
    view1d65.setOnClickListener(null);
    view1d65 = null;
    view1577.setOnClickListener(null);
    view1577 = null;
    view1c2b.setOnClickListener(null);
    view1c2b = null;
    view1c2c.setOnClickListener(null);
    view1c2c = null;
    view1c2f.setOnClickListener(null);
    view1c2f = null;
    view1c2e.setOnClickListener(null);
    view1c2e = null;
    view1d21.setOnClickListener(null);
    view1d21 = null;
    view1d1d.setOnClickListener(null);
    view1d1d = null;
    view1d24.setOnClickListener(null);
    view1d24 = null;
    view1bd4.setOnClickListener(null);
    view1bd4 = null;
    view1858.setOnClickListener(null);
    view1858 = null;
    view185e.setOnClickListener(null);
    view185e = null;
    view1c12.setOnClickListener(null);
    view1c12 = null;
    view12dc.setOnClickListener(null);
    view12dc = null;
    view1862.setOnClickListener(null);
    view1862 = null;
    view1d1e.setOnClickListener(null);
    view1d1e = null;
    view1395.setOnClickListener(null);
    view1395 = null;
    view15e7.setOnClickListener(null);
    view15e7 = null;
    view13ac.setOnClickListener(null);
    view13ac = null;
    view1578.setOnClickListener(null);
    view1578 = null;
    view1567.setOnClickListener(null);
    view1567 = null;
    view1863.setOnClickListener(null);
    view1863 = null;
    view15a7.setOnClickListener(null);
    view15a7 = null;
    view15a9.setOnClickListener(null);
    view15a9 = null;
    view1c13.setOnClickListener(null);
    view1c13 = null;
    view1505.setOnClickListener(null);
    view1505 = null;
    view1506.setOnClickListener(null);
    view1506 = null;
    view1502.setOnClickListener(null);
    view1502 = null;
    view15f2.setOnClickListener(null);
    view15f2 = null;
    view1855.setOnClickListener(null);
    view1855 = null;
    view13b4.setOnClickListener(null);
    view13b4 = null;
    view13b3.setOnClickListener(null);
    view13b3 = null;
    view152e.setOnClickListener(null);
    view152e = null;
  }
}
