/*
 * Wires the views of an AbsLocationFragment layout into the fragment's fields and sends their
 * clicks to three handler methods, then undoes all of it in unbind. The constructor finds each
 * view by resource id under the source view, casts it to the field's type and assigns it to the
 * target. Each clickable view also gets a DebouncingOnClickListener that forwards to onClick,
 * drawerLayoutViewOnClick or bottomDetailViewOnClick. A private reference to each clickable view
 * is kept here so that unbind can remove its listener. unbind may run only once after
 * construction: it nulls the target's view fields, detaches every listener, and a second call
 * throws.
 */
package com.elmelio.location_module.ui.location.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.elmelio.location_module.R;

/**
 * Implements ButterKnife's Unbinder. It holds the bound fragment plus 25 private references, one
 * for each view given a click listener. Some of those views have no field on the fragment, so
 * these references are the only way unbind can reach them.
 */
public class AbsLocationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and whose handlers receive clicks. unbind sets it to null,
   * and that null is what later makes a repeated unbind fail.
   */
  private AbsLocationFragment target;

  /**
   * This and the View fields below each keep one clickable view only so unbind can call
   * setOnClickListener(null) on it. They are assigned in the constructor and nulled in unbind.
   */
  private View screeningConstraintLayoutView;

  /**
   * Holds the same view as the target's clearMenuTextView field. Only the name here is shorter.
   */
  private View clearMenuView;

  private View showClockMessageView;

  private View showPersonView;

  private View showCarView;

  private View showFacilitiesView;

  private View showPersonGridView;

  private View showBrochureView;

  private View gridRoadView;

  private View gridPeopleAreaView;

  private View gridFacilityAreaView;

  private View pointLinearLayoutView;

  private View searchFrameLayoutView;

  private View linSamplePhoneView;

  private View linAttendanceView;

  private View linDriverView;

  /**
   * tvTrackView and the other references for tv_navigation, tv_navigation_facility,
   * lin_sample_nav, lin_attendance, lin_driver and the three tree layouts have no matching field
   * on the fragment.
   */
  private View tvTrackView;

  private View tvNavigationView;

  private View tvNavigationFacilityView;

  private View linSampleNavView;

  private View peopleTreeLinearLayoutView;

  private View carTreeLinearLayoutView;

  private View facilityTreeLinearLayoutView;

  private View locationFrameLayoutView;

  private View refreshFrameLayoutView;

  /**
   * Binds everything in one pass. source must be the inflated root that contains every id listed.
   * findRequiredView and findRequiredViewAsType throw when an id is missing, and castView throws
   * when a view has another class. The description string passed with each lookup names the field
   * or method in that error. One absent or mistyped view therefore stops construction part way,
   * leaving earlier fields set and later ones unset.
   */
  public AbsLocationFragment_ViewBinding(final AbsLocationFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view. The view is looked up once, then used for
    // both the cast into the field and the listener, so field and listener always sit on the same
    // instance.
    View view;
    // Views with no click binding use findRequiredViewAsType, which finds and casts in one call.
    // The map view is taken as TextureMapView, so the layout must declare that exact map class.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    // Clickable views with a field take two steps: a plain lookup, then a castView to the field's
    // type. The description mentions both the field and the method, so a failure points at either
    // binding.
    view = Utils.findRequiredView(source, R.id.screeningConstraintLayout, "field 'screeningConstraintLayout' and method 'onClick'");
    target.screeningConstraintLayout = Utils.castView(view, R.id.screeningConstraintLayout, "field 'screeningConstraintLayout'", ConstraintLayout.class);
    // Saved before the listener is attached so unbind can detach it, even though the target's own
    // field is cleared first.
    screeningConstraintLayoutView = view;
    // DebouncingOnClickListener forwards to doClick, but ignores a click that arrives before its
    // reset has run on the main thread. A fast double tap thus reaches the handler once, not
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onClick can branch on its id. Many views below
        // share this one handler, and each must have a case there.
        target.onClick(v);
      }
    });
    // The red-point badges, arrow images and RecyclerViews for the people, car and facility trees
    // are plain fields without listeners. Clicks on those trees come through the tree header
    // layouts bound further down.
    target.screeningRedPointImageView = Utils.findRequiredViewAsType(source, R.id.screeningRedPointImageView, "field 'screeningRedPointImageView'", ImageView.class);
    target.peopleTreeRedPointImageView = Utils.findRequiredViewAsType(source, R.id.peopleTreeRedPointImageView, "field 'peopleTreeRedPointImageView'", ImageView.class);
    target.peopleTreeImageView = Utils.findRequiredViewAsType(source, R.id.peopleTreeImageView, "field 'peopleTreeImageView'", ImageView.class);
    target.peopleTreeRecyclerView = Utils.findRequiredViewAsType(source, R.id.peopleTreeRecyclerView, "field 'peopleTreeRecyclerView'", RecyclerView.class);
    target.carTreeRedPointImageView = Utils.findRequiredViewAsType(source, R.id.carTreeRedPointImageView, "field 'carTreeRedPointImageView'", ImageView.class);
    target.carTreeImageView = Utils.findRequiredViewAsType(source, R.id.carTreeImageView, "field 'carTreeImageView'", ImageView.class);
    target.carTreeRecyclerView = Utils.findRequiredViewAsType(source, R.id.carTreeRecyclerView, "field 'carTreeRecyclerView'", RecyclerView.class);
    target.facilityTreeRedPointImageView = Utils.findRequiredViewAsType(source, R.id.facilityTreeRedPointImageView, "field 'facilityTreeRedPointImageView'", ImageView.class);
    target.facilityTreeImageView = Utils.findRequiredViewAsType(source, R.id.facilityTreeImageView, "field 'facilityTreeImageView'", ImageView.class);
    target.facilityTreeRecyclerView = Utils.findRequiredViewAsType(source, R.id.facilityTreeRecyclerView, "field 'facilityTreeRecyclerView'", RecyclerView.class);
    // The clear-menu text goes to drawerLayoutViewOnClick, not onClick. It shares that handler
    // with the three tree header layouts bound near the end.
    view = Utils.findRequiredView(source, R.id.clearMenuTextView, "field 'clearMenuTextView' and method 'drawerLayoutViewOnClick'");
    target.clearMenuTextView = Utils.castView(view, R.id.clearMenuTextView, "field 'clearMenuTextView'", TextView.class);
    clearMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerLayoutViewOnClick(v);
      }
    });
    // The clock-message toggle uses the general onClick handler, like the show and grid text views
    // that follow.
    view = Utils.findRequiredView(source, R.id.showClockMessageTextView, "field 'showClockMessageTextView' and method 'onClick'");
    target.showClockMessageTextView = Utils.castView(view, R.id.showClockMessageTextView, "field 'showClockMessageTextView'", TextView.class);
    showClockMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The menu container is a plain field. Only its child text views, bound next, react to clicks.
    target.menuLinearLayout = Utils.findRequiredViewAsType(source, R.id.menuLinearLayout, "field 'menuLinearLayout'", LinearLayout.class);
    // showPersonTextView, showCarTextView, showFacilitiesTextView, showPersonGridTextView and
    // showBrochureTextView each get both a field and an onClick listener. The fragment can change
    // their look and tell them apart by id.
    view = Utils.findRequiredView(source, R.id.showPersonTextView, "field 'showPersonTextView' and method 'onClick'");
    target.showPersonTextView = Utils.castView(view, R.id.showPersonTextView, "field 'showPersonTextView'", TextView.class);
    showPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showCarTextView, "field 'showCarTextView' and method 'onClick'");
    target.showCarTextView = Utils.castView(view, R.id.showCarTextView, "field 'showCarTextView'", TextView.class);
    showCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showFacilitiesTextView, "field 'showFacilitiesTextView' and method 'onClick'");
    target.showFacilitiesTextView = Utils.castView(view, R.id.showFacilitiesTextView, "field 'showFacilitiesTextView'", TextView.class);
    showFacilitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showPersonGridTextView, "field 'showPersonGridTextView' and method 'onClick'");
    target.showPersonGridTextView = Utils.castView(view, R.id.showPersonGridTextView, "field 'showPersonGridTextView'", TextView.class);
    showPersonGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showBrochureTextView, "field 'showBrochureTextView' and method 'onClick'");
    target.showBrochureTextView = Utils.castView(view, R.id.showBrochureTextView, "field 'showBrochureTextView'", TextView.class);
    showBrochureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The person-grid container has no listener. The three grid option text views after it each
    // forward to onClick.
    target.personGridLinearLayout = Utils.findRequiredViewAsType(source, R.id.personGridLinearLayout, "field 'personGridLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gridRoadTextView, "field 'gridRoadTextView' and method 'onClick'");
    target.gridRoadTextView = Utils.castView(view, R.id.gridRoadTextView, "field 'gridRoadTextView'", TextView.class);
    gridRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gridPeopleAreaTextView, "field 'gridPeopleAreaTextView' and method 'onClick'");
    target.gridPeopleAreaTextView = Utils.castView(view, R.id.gridPeopleAreaTextView, "field 'gridPeopleAreaTextView'", TextView.class);
    gridPeopleAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gridFacilityAreaTextView, "field 'gridFacilityAreaTextView' and method 'onClick'");
    target.gridFacilityAreaTextView = Utils.castView(view, R.id.gridFacilityAreaTextView, "field 'gridFacilityAreaTextView'", TextView.class);
    gridFacilityAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole point LinearLayout is clickable and is also stored as a field, so onClick receives
    // the layout itself, not one of its children.
    view = Utils.findRequiredView(source, R.id.pointLinearLayout, "field 'pointLinearLayout' and method 'onClick'");
    target.pointLinearLayout = Utils.castView(view, R.id.pointLinearLayout, "field 'pointLinearLayout'", LinearLayout.class);
    pointLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The distance label is display only and gets no listener.
    target.showDistanceTextView = Utils.findRequiredViewAsType(source, R.id.showDistanceTextView, "field 'showDistanceTextView'", TextView.class);
    // The search FrameLayout is clickable as a whole and routes to onClick, like the location and
    // refresh frames bound at the end.
    view = Utils.findRequiredView(source, R.id.searchFrameLayout, "field 'searchFrameLayout' and method 'onClick'");
    target.searchFrameLayout = Utils.castView(view, R.id.searchFrameLayout, "field 'searchFrameLayout'", FrameLayout.class);
    searchFrameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to the clock fields are display-only fields of the basic person panel. No
    // listeners are attached, so the fragment only writes text and images into them.
    target.basicLinearLayout = Utils.findRequiredViewAsType(source, R.id.basicLinearLayout, "field 'basicLinearLayout'", LinearLayout.class);
    target.basicNameTextView = Utils.findRequiredViewAsType(source, R.id.basicNameTextView, "field 'basicNameTextView'", TextView.class);
    target.voltageImageView = Utils.findRequiredViewAsType(source, R.id.voltageImageView, "field 'voltageImageView'", ImageView.class);
    // The id and field name carry this exact spelling. Both must keep matching the layout and the
    // fragment's field for the lookup and assignment to compile.
    target.voltageTextViw = Utils.findRequiredViewAsType(source, R.id.voltageTextViw, "field 'voltageTextViw'", TextView.class);
    target.basicJobTextView = Utils.findRequiredViewAsType(source, R.id.basicJobTextView, "field 'basicJobTextView'", TextView.class);
    target.basicPhoneTextView = Utils.findRequiredViewAsType(source, R.id.basicPhoneTextView, "field 'basicPhoneTextView'", TextView.class);
    target.basicGroupTextView = Utils.findRequiredViewAsType(source, R.id.basicGroupTextView, "field 'basicGroupTextView'", TextView.class);
    target.basicPersonCardView = Utils.findRequiredViewAsType(source, R.id.basicPersonCardView, "field 'basicPersonCardView'", CardView.class);
    target.basicPersonImageView = Utils.findRequiredViewAsType(source, R.id.basicPersonImageView, "field 'basicPersonImageView'", ImageView.class);
    target.trackPlayBackTextView = Utils.findRequiredViewAsType(source, R.id.trackPlayBackTextView, "field 'trackPlayBackTextView'", TextView.class);
    target.basicSeeMoreMsgTextView = Utils.findRequiredViewAsType(source, R.id.basicSeeMoreMsgTextView, "field 'basicSeeMoreMsgTextView'", TextView.class);
    // The clock panel's container, text fields and images are display only, bound in the same way
    // as the basic panel.
    target.clockContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.clockContentLinearLayout, "field 'clockContentLinearLayout'", LinearLayout.class);
    target.clockNameTextView = Utils.findRequiredViewAsType(source, R.id.clockNameTextView, "field 'clockNameTextView'", TextView.class);
    target.clockJobTextView = Utils.findRequiredViewAsType(source, R.id.clockJobTextView, "field 'clockJobTextView'", TextView.class);
    target.clockPhoneTextView = Utils.findRequiredViewAsType(source, R.id.clockPhoneTextView, "field 'clockPhoneTextView'", TextView.class);
    target.clockGroupTextView = Utils.findRequiredViewAsType(source, R.id.clockGroupTextView, "field 'clockGroupTextView'", TextView.class);
    target.clockTimeTextView = Utils.findRequiredViewAsType(source, R.id.clockTimeTextView, "field 'clockTimeTextView'", TextView.class);
    target.clockAddressTextView = Utils.findRequiredViewAsType(source, R.id.clockAddressTextView, "field 'clockAddressTextView'", TextView.class);
    target.clockStateTextView = Utils.findRequiredViewAsType(source, R.id.clockStateTextView, "field 'clockStateTextView'", TextView.class);
    target.clockPersonImageView = Utils.findRequiredViewAsType(source, R.id.clockPersonImageView, "field 'clockPersonImageView'", ImageView.class);
    target.clockImageView = Utils.findRequiredViewAsType(source, R.id.clockImageView, "field 'clockImageView'", ImageView.class);
    target.clockSeeMoreMsgTextView = Utils.findRequiredViewAsType(source, R.id.clockSeeMoreMsgTextView, "field 'clockSeeMoreMsgTextView'", TextView.class);
    // The car panel's ids are snake case (tv_plate, icon_driver) but map to camel-case fields
    // (tvPlate, iconDriver). The id passed is what must exist in the layout.
    target.carFrameLayout = Utils.findRequiredViewAsType(source, R.id.carFrameLayout, "field 'carFrameLayout'", FrameLayout.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.iconDriver = Utils.findRequiredViewAsType(source, R.id.icon_driver, "field 'iconDriver'", ImageView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iconAttendance = Utils.findRequiredViewAsType(source, R.id.icon_attendance, "field 'iconAttendance'", ImageView.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.roleTv, "field 'roleTv'", TextView.class);
    target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'tvAttendance'", TextView.class);
    // The sample panel's fields follow, again display only, except the phone row just below.
    target.sampleLayout = Utils.findRequiredViewAsType(source, R.id.sampleLayout, "field 'sampleLayout'", FrameLayout.class);
    target.linSampleSiteType = Utils.findRequiredViewAsType(source, R.id.lin_sample_site_type, "field 'linSampleSiteType'", LinearLayout.class);
    target.tvSampleSiteType = Utils.findRequiredViewAsType(source, R.id.tv_sample_site_type, "field 'tvSampleSiteType'", TextView.class);
    target.tvSampleName = Utils.findRequiredViewAsType(source, R.id.tv_sample_name, "field 'tvSampleName'", TextView.class);
    target.tvSampleDutyPerson = Utils.findRequiredViewAsType(source, R.id.tv_sample_duty_person, "field 'tvSampleDutyPerson'", TextView.class);
    target.tvSampleAddress = Utils.findRequiredViewAsType(source, R.id.tv_sample_address, "field 'tvSampleAddress'", TextView.class);
    target.tvSampleTime = Utils.findRequiredViewAsType(source, R.id.tv_sample_time, "field 'tvSampleTime'", TextView.class);
    target.tvSampleDate = Utils.findRequiredViewAsType(source, R.id.tv_sample_date, "field 'tvSampleDate'", TextView.class);
    // linSamplePhone is the only bottomDetailViewOnClick view that also gets a field. The fragment
    // can change it as well as react to its clicks.
    view = Utils.findRequiredView(source, R.id.lin_sample_phone, "field 'linSamplePhone' and method 'bottomDetailViewOnClick'");
    target.linSamplePhone = Utils.castView(view, R.id.lin_sample_phone, "field 'linSamplePhone'", LinearLayout.class);
    linSamplePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomDetailViewOnClick(v);
      }
    });
    // The facility panel fields carry an F suffix in Java and an _f suffix in the id (tvNameF to
    // tv_name_f). This keeps them apart from the car panel's fields of the same base name.
    target.facilityContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.facilityContentFrameLayout, "field 'facilityContentFrameLayout'", FrameLayout.class);
    target.tvNameF = Utils.findRequiredViewAsType(source, R.id.tv_name_f, "field 'tvNameF'", TextView.class);
    target.tvTypeF = Utils.findRequiredViewAsType(source, R.id.tv_type_f, "field 'tvTypeF'", TextView.class);
    target.tvCodeF = Utils.findRequiredViewAsType(source, R.id.tv_code_f, "field 'tvCodeF'", TextView.class);
    target.tvStateF = Utils.findRequiredViewAsType(source, R.id.tv_state_f, "field 'tvStateF'", TextView.class);
    target.tvTimeF = Utils.findRequiredViewAsType(source, R.id.tv_time_f, "field 'tvTimeF'", TextView.class);
    target.tvAddressF = Utils.findRequiredViewAsType(source, R.id.tv_address_f, "field 'tvAddressF'", TextView.class);
    // Bound for its click only. The description names no field and nothing is assigned to the
    // target, so this reference is the sole handle on the view.
    view = Utils.findRequiredView(source, R.id.lin_attendance, "method 'bottomDetailViewOnClick'");
    linAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomDetailViewOnClick(v);
      }
    });
    // The driver row is click only and shares bottomDetailViewOnClick. That handler must tell it
    // from the attendance row by the view's id.
    view = Utils.findRequiredView(source, R.id.lin_driver, "method 'bottomDetailViewOnClick'");
    linDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomDetailViewOnClick(v);
      }
    });
    // The track, navigation, facility navigation and sample navigation views are click-only
    // bindings to bottomDetailViewOnClick. Each is reachable later only through its reference
    // field here.
    view = Utils.findRequiredView(source, R.id.tv_track, "method 'bottomDetailViewOnClick'");
    tvTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomDetailViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'bottomDetailViewOnClick'");
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomDetailViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation_facility, "method 'bottomDetailViewOnClick'");
    tvNavigationFacilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomDetailViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sample_nav, "method 'bottomDetailViewOnClick'");
    linSampleNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomDetailViewOnClick(v);
      }
    });
    // The people, car and facility tree header layouts route to drawerLayoutViewOnClick. Along
    // with the clear-menu text, they are the views that handler must handle.
    view = Utils.findRequiredView(source, R.id.peopleTreeLinearLayout, "method 'drawerLayoutViewOnClick'");
    peopleTreeLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerLayoutViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carTreeLinearLayout, "method 'drawerLayoutViewOnClick'");
    carTreeLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerLayoutViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facilityTreeLinearLayout, "method 'drawerLayoutViewOnClick'");
    facilityTreeLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerLayoutViewOnClick(v);
      }
    });
    // The location and refresh frames are click only and go to the general onClick handler. They
    // are the last views the constructor binds.
    view = Utils.findRequiredView(source, R.id.locationFrameLayout, "method 'onClick'");
    locationFrameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshFrameLayout, "method 'onClick'");
    refreshFrameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases every binding. It must run after the constructor has finished, and only once per
   * instance.
   */
  @Override
  public void unbind() {
    // Read into a local first because the field is cleared just below, but the fragment is still
    // needed to null its fields.
    AbsLocationFragment target = this.target;
    // A null target means unbind already ran. Calling it again throws IllegalStateException
    // instead of failing on the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks this binding as released before any clearing starts. A call that begins after this
    // point sees null and throws.
    this.target = null;

    // Every field the constructor assigned on the fragment is set back to null, in the same order,
    // so the fragment keeps no views after unbind. A field added to the constructor needs a
    // matching line here.
    target.drawerLayout = null;
    target.mapView = null;
    target.screeningConstraintLayout = null;
    target.screeningRedPointImageView = null;
    target.peopleTreeRedPointImageView = null;
    target.peopleTreeImageView = null;
    target.peopleTreeRecyclerView = null;
    target.carTreeRedPointImageView = null;
    target.carTreeImageView = null;
    target.carTreeRecyclerView = null;
    target.facilityTreeRedPointImageView = null;
    target.facilityTreeImageView = null;
    target.facilityTreeRecyclerView = null;
    target.clearMenuTextView = null;
    target.showClockMessageTextView = null;
    target.menuLinearLayout = null;
    target.showPersonTextView = null;
    target.showCarTextView = null;
    target.showFacilitiesTextView = null;
    target.showPersonGridTextView = null;
    target.showBrochureTextView = null;
    target.personGridLinearLayout = null;
    target.gridRoadTextView = null;
    target.gridPeopleAreaTextView = null;
    target.gridFacilityAreaTextView = null;
    target.pointLinearLayout = null;
    target.showDistanceTextView = null;
    target.searchFrameLayout = null;
    target.basicLinearLayout = null;
    target.basicNameTextView = null;
    target.voltageImageView = null;
    target.voltageTextViw = null;
    target.basicJobTextView = null;
    target.basicPhoneTextView = null;
    target.basicGroupTextView = null;
    target.basicPersonCardView = null;
    target.basicPersonImageView = null;
    target.trackPlayBackTextView = null;
    target.basicSeeMoreMsgTextView = null;
    target.clockContentLinearLayout = null;
    target.clockNameTextView = null;
    target.clockJobTextView = null;
    target.clockPhoneTextView = null;
    target.clockGroupTextView = null;
    target.clockTimeTextView = null;
    target.clockAddressTextView = null;
    target.clockStateTextView = null;
    target.clockPersonImageView = null;
    target.clockImageView = null;
    target.clockSeeMoreMsgTextView = null;
    target.carFrameLayout = null;
    target.tvPlate = null;
    target.tvState = null;
    target.tvType = null;
    target.tvDriver = null;
    target.iconDriver = null;
    target.tvTeam = null;
    target.tvSpeed = null;
    target.tvMile = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.iconAttendance = null;
    target.roleTv = null;
    target.tvAttendance = null;
    target.sampleLayout = null;
    target.linSampleSiteType = null;
    target.tvSampleSiteType = null;
    target.tvSampleName = null;
    target.tvSampleDutyPerson = null;
    target.tvSampleAddress = null;
    target.tvSampleTime = null;
    target.tvSampleDate = null;
    target.linSamplePhone = null;
    target.facilityContentFrameLayout = null;
    target.tvNameF = null;
    target.tvTypeF = null;
    target.tvCodeF = null;
    target.tvStateF = null;
    target.tvTimeF = null;
    target.tvAddressF = null;

    // Each listener is an anonymous class that captures the target fragment. Removing it from the
    // view drops that link. Nulling the reference afterwards releases the view from this object
    // too.
    screeningConstraintLayoutView.setOnClickListener(null);
    screeningConstraintLayoutView = null;
    clearMenuView.setOnClickListener(null);
    clearMenuView = null;
    showClockMessageView.setOnClickListener(null);
    showClockMessageView = null;
    showPersonView.setOnClickListener(null);
    showPersonView = null;
    showCarView.setOnClickListener(null);
    showCarView = null;
    showFacilitiesView.setOnClickListener(null);
    showFacilitiesView = null;
    showPersonGridView.setOnClickListener(null);
    showPersonGridView = null;
    showBrochureView.setOnClickListener(null);
    showBrochureView = null;
    gridRoadView.setOnClickListener(null);
    gridRoadView = null;
    gridPeopleAreaView.setOnClickListener(null);
    gridPeopleAreaView = null;
    gridFacilityAreaView.setOnClickListener(null);
    gridFacilityAreaView = null;
    pointLinearLayoutView.setOnClickListener(null);
    pointLinearLayoutView = null;
    searchFrameLayoutView.setOnClickListener(null);
    searchFrameLayoutView = null;
    // From here the list includes the click-only views such as lin_attendance and lin_driver. They
    // have no fragment field, so these references are the only way their listeners get removed.
    linSamplePhoneView.setOnClickListener(null);
    linSamplePhoneView = null;
    linAttendanceView.setOnClickListener(null);
    linAttendanceView = null;
    linDriverView.setOnClickListener(null);
    linDriverView = null;
    tvTrackView.setOnClickListener(null);
    tvTrackView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    tvNavigationFacilityView.setOnClickListener(null);
    tvNavigationFacilityView = null;
    linSampleNavView.setOnClickListener(null);
    linSampleNavView = null;
    // The tree header layouts lose their drawerLayoutViewOnClick listeners, the same as the
    // clear-menu view handled above.
    peopleTreeLinearLayoutView.setOnClickListener(null);
    peopleTreeLinearLayoutView = null;
    carTreeLinearLayoutView.setOnClickListener(null);
    carTreeLinearLayoutView = null;
    facilityTreeLinearLayoutView.setOnClickListener(null);
    facilityTreeLinearLayoutView = null;
    // The location and refresh frames are the last two, matching the order in which the
    // constructor bound them. After this, no reference held here points at a view.
    locationFrameLayoutView.setOnClickListener(null);
    locationFrameLayoutView = null;
    refreshFrameLayoutView.setOnClickListener(null);
    refreshFrameLayoutView = null;
  }
}
