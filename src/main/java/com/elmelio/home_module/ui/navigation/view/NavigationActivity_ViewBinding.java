/*
 * Binds NavigationActivity's views and click handlers. The constructor finds each view by id in
 * the source view, casts it to the field's type and stores it on the activity. For seven clickable
 * views it also installs a DebouncingOnClickListener that forwards to target.onViewClicked. Those
 * seven views are kept in private fields so unbind can detach their listeners later. unbind nulls
 * every bound field on the activity and removes the listeners, and it may run only once per
 * binding. Construction needs every id present in the layout with a compatible type, because the
 * required lookups throw otherwise.
 */
package com.elmelio.home_module.ui.navigation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means this binding was already released.
   */
  private NavigationActivity target;

  /**
   * The seven clickable views, held only so unbind can remove their listeners.
   */
  private View facilitiesView;
  private View locationView;
  private View taskView;
  private View tasksView;
  private View trajectoryView;
  private View carView;
  private View mapRoadView;

  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // This form binds against the window's decor view, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    // A reused temporary for each clickable view: it is looked up once, cast into the activity
    // field, kept in a private field, then given a listener.
    View view;
    // A missing id or a view of the wrong type throws an exception whose message names the field
    // given here.
    target.imgFacilities = Utils.findRequiredViewAsType(source, R.id.img_facilities, "field 'imgFacilities'", ImageView.class);
    target.textFacilities = Utils.findRequiredViewAsType(source, R.id.text_facilities, "field 'textFacilities'", TextView.class);
    // The message names both the field and onViewClicked, because a failure here affects both the
    // binding and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_facilities, "field 'btnFacilities' and method 'onViewClicked'");
    target.btnFacilities = Utils.castView(view, R.id.btn_facilities, "field 'btnFacilities'", LinearLayout.class);
    facilitiesView = view;
    // Butterknife's DebouncingOnClickListener ignores a click that follows another before the main
    // thread has run again, so a fast double tap reaches onViewClicked once. All seven listeners
    // call the same method, which receives the clicked view in v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
    target.textTask = Utils.findRequiredViewAsType(source, R.id.text_task, "field 'textTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_task, "field 'btnTask' and method 'onViewClicked'");
    target.btnTask = Utils.castView(view, R.id.btn_task, "field 'btnTask'", LinearLayout.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgTasks = Utils.findRequiredViewAsType(source, R.id.img_tasks, "field 'imgTasks'", ImageView.class);
    target.textTasks = Utils.findRequiredViewAsType(source, R.id.text_tasks, "field 'textTasks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tasks, "field 'layoutTasks' and method 'onViewClicked'");
    // layoutTasks is cast to ImageView, unlike the LinearLayout buttons, so the view with this id
    // must be an ImageView or a subclass.
    target.layoutTasks = Utils.castView(view, R.id.layout_tasks, "field 'layoutTasks'", ImageView.class);
    tasksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgTrajectory = Utils.findRequiredViewAsType(source, R.id.img_trajectory, "field 'imgTrajectory'", ImageView.class);
    target.textTrajectory = Utils.findRequiredViewAsType(source, R.id.text_trajectory, "field 'textTrajectory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_trajectory, "field 'layoutTrajectory' and method 'onViewClicked'");
    target.layoutTrajectory = Utils.castView(view, R.id.layout_trajectory, "field 'layoutTrajectory'", LinearLayout.class);
    trajectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The car row binds only a text view and its clickable layout, with no image.
    target.textCar = Utils.findRequiredViewAsType(source, R.id.text_car, "field 'textCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_car, "field 'layoutCar' and method 'onViewClicked'");
    target.layoutCar = Utils.castView(view, R.id.layout_car, "field 'layoutCar'", LinearLayout.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound without click listeners.
    target.textLinInfo1 = Utils.findRequiredViewAsType(source, R.id.text_lin_info1, "field 'textLinInfo1'", TextView.class);
    target.textLinInfo2 = Utils.findRequiredViewAsType(source, R.id.text_lin_info2, "field 'textLinInfo2'", TextView.class);
    target.layoutLin = Utils.findRequiredViewAsType(source, R.id.layout_lin, "field 'layoutLin'", LinearLayout.class);
    // map_road is the seventh clickable view and is also cast to ImageView.
    view = Utils.findRequiredView(source, R.id.map_road, "field 'mapRoad' and method 'onViewClicked'");
    target.mapRoad = Utils.castView(view, R.id.map_road, "field 'mapRoad'", ImageView.class);
    mapRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step fails.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.imgFacilities = null;
    target.textFacilities = null;
    target.btnFacilities = null;
    target.imgLocation = null;
    target.textLocation = null;
    target.btnLocation = null;
    target.imgTask = null;
    target.textTask = null;
    target.btnTask = null;
    target.imgTasks = null;
    target.textTasks = null;
    target.layoutTasks = null;
    target.imgTrajectory = null;
    target.textTrajectory = null;
    target.layoutTrajectory = null;
    target.textCar = null;
    target.layoutCar = null;
    target.textLinInfo1 = null;
    target.textLinInfo2 = null;
    target.layoutLin = null;
    target.mapRoad = null;

    // Each listener captures target, so it is removed from the stored view before the reference is
    // dropped.
    facilitiesView.setOnClickListener(null);
    facilitiesView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    tasksView.setOnClickListener(null);
    tasksView = null;
    trajectoryView.setOnClickListener(null);
    trajectoryView = null;
    carView.setOnClickListener(null);
    carView = null;
    mapRoadView.setOnClickListener(null);
    mapRoadView = null;
  }
}
