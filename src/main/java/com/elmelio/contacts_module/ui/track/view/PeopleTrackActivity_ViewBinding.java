/*
 * Connects a PeopleTrackActivity, whose layout holds a MapView, to its views. The constructor
 * finds each view by id in the given root, casts it into the activity's fields, and attaches
 * debounced click listeners. Several views share one handler: the two time-stage texts call
 * onTimeStage, play, refresh and set call onViewClicked, and start time, end time and search call
 * onTimeClicked, each receiving the clicked view so the activity can branch on its id.
 * Listener-carrying views are stored here so that unbind, which may run only once, can detach
 * them.
 */
package com.elmelio.contacts_module.ui.track.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elmelio.contacts_module.R;

public class PeopleTrackActivity_ViewBinding implements Unbinder {
  private PeopleTrackActivity target;

  /**
   * Kept only so unbind can clear the listeners; views without a listener, like the map view and
   * check boxes, are not stored.
   */
  private View textUpView;

  private View textOnView;

  private View btnPlayView;

  private View btnRefreshView;

  private View btnSetView;

  private View linStartTimeView;

  private View linEndTimeView;

  private View textSearchView;

  private View linRightScreenView;

  /**
   * The decor view is the search root, so the activity's content view must already be set before
   * this constructor runs, or the required lookups throw.
   */
  public PeopleTrackActivity_ViewBinding(PeopleTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeopleTrackActivity_ViewBinding(final PeopleTrackActivity target, View source) {
    this.target = target;

    View view;
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_up, "field 'textUp' and method 'onTimeStage'");
    target.textUp = Utils.castView(view, R.id.text_up, "field 'textUp'", TextView.class);
    textUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because text_up and text_on both call onTimeStage,
        // and the view's id is the only way to tell them apart.
        target.onTimeStage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_on, "field 'textOn' and method 'onTimeStage'");
    target.textOn = Utils.castView(view, R.id.text_on, "field 'textOn'", TextView.class);
    textOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeStage(p0);
      }
    });
    target.textStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'textStart'", TextView.class);
    target.textEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'textEnd'", TextView.class);
    target.linPathType = Utils.findRequiredViewAsType(source, R.id.lin_path_type, "field 'linPathType'", LinearLayout.class);
    // checkbox0 and checkbox1 map to cbHeat and cbTrack; the activity reaches the boxes only
    // through these names, and no click binding is made for them here.
    target.cbHeat = Utils.findRequiredViewAsType(source, R.id.checkbox0, "field 'cbHeat'", CheckBox.class);
    target.cbTrack = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'cbTrack'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", LinearLayout.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Play, refresh and set share this onViewClicked(View) overload and are told apart by the
        // passed view.
        target.onViewClicked(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", LinearLayout.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'onViewClicked'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", LinearLayout.class);
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textX = Utils.findRequiredViewAsType(source, R.id.text_x, "field 'textX'", TextView.class);
    // The MapView is cast like any other view; because it is a required lookup, a layout without
    // map_view fails here at construction.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_start_time, "method 'onTimeClicked'");
    linStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Start time, end time and search all call onTimeClicked with the clicked view, so the
        // search view's id must be handled in that method alongside the two time rows.
        target.onTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_end_time, "method 'onTimeClicked'");
    linEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "method 'onTimeClicked'");
    textSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_right_screen, "method 'onViewClicked'");
    linRightScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the views above, the right-screen area calls the no-argument onViewClicked
        // overload. That is a separate method from the onViewClicked(View) used by play, refresh
        // and set.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields below be cleared after target is nulled; a second unbind
    // finds null and throws.
    PeopleTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is cleared, including the MapView, so later
    // access from the activity throws NullPointerException.
    target.rightTextView = null;
    target.layoutTop = null;
    target.textUp = null;
    target.textOn = null;
    target.textStart = null;
    target.textEnd = null;
    target.linPathType = null;
    target.cbHeat = null;
    target.cbTrack = null;
    target.btnPlay = null;
    target.imageView = null;
    target.btnRefresh = null;
    target.seekBar = null;
    target.btnSet = null;
    target.textX = null;
    target.mapView = null;
    target.layoutPlay = null;

    // Detaching each listener drops its captured reference to the activity, so views that outlive
    // the activity cannot hold it in memory.
    textUpView.setOnClickListener(null);
    textUpView = null;
    textOnView.setOnClickListener(null);
    textOnView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
    linStartTimeView.setOnClickListener(null);
    linStartTimeView = null;
    linEndTimeView.setOnClickListener(null);
    linEndTimeView = null;
    textSearchView.setOnClickListener(null);
    textSearchView = null;
    linRightScreenView.setOnClickListener(null);
    linRightScreenView = null;
  }
}
