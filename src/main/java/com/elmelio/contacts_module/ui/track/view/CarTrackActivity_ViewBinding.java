/*
 * Connects a CarTrackActivity to its layout. The constructor looks up each view by resource id in
 * the given root, writes the typed views into the activity's fields, and attaches click listeners
 * that call the activity's handler methods. Views that carry a listener are also kept in this
 * object's own fields, because unbind needs them to detach the listeners after it has nulled the
 * activity's fields. Binding happens once, in the constructor. unbind may be called only once
 * afterwards, and a second call throws.
 */
package com.elmelio.contacts_module.ui.track.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class CarTrackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private CarTrackActivity target;

  /**
   * Each View field below holds a view that received a click listener, so unbind can remove that
   * listener. Views bound without a listener, such as the seek bar, are not kept here.
   */
  private View btnLocationView;

  private View btnPlaybackView;

  private View btnCompareView;

  private View btnPlayView;

  private View btnRefreshView;

  private View btnSetView;

  /**
   * The views from here on are bound only for their click handlers and have no field in the
   * activity, so these references are the only handle unbind has on them.
   */
  private View layoutStartTimeView;

  private View layoutEndTimeView;

  private View textSearchView;

  private View layoutSearchView;

  private View textUpView;

  private View textOnView;

  private View btnTaskView;

  private View linRightScreenView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups fail and throw.
   */
  public CarTrackActivity_ViewBinding(CarTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarTrackActivity_ViewBinding(final CarTrackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root; the quoted text names the field
    // and handler only to make that error message readable.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'btn_location_OnClick'");
    // castView checks the found view against LinearLayout and throws a descriptive error if the
    // layout uses another type, instead of failing later with a bare ClassCastException.
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", LinearLayout.class);
    btnLocationView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous click has run. This gate is shared by every such listener, so a rapid double tap,
    // or two buttons tapped together, reaches only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so it cannot tell which view was clicked; each button
        // here gets its own method.
        target.btn_location_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_playback, "field 'btnPlayback' and method 'btn_playback_OnClick'");
    target.btnPlayback = Utils.castView(view, R.id.btn_playback, "field 'btnPlayback'", LinearLayout.class);
    btnPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_playback_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_compare, "field 'btnCompare' and method 'btn_compare_OnClick'");
    target.btnCompare = Utils.castView(view, R.id.btn_compare, "field 'btnCompare'", LinearLayout.class);
    btnCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_compare_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'btn_play_OnClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", LinearLayout.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_play_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'btn_refresh_OnClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", LinearLayout.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_refresh_OnClick();
      }
    });
    // The seek bar, play image and text views get no listener, so they need no stored reference
    // here and unbind only nulls the activity's field.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'btn_set_OnClick'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", LinearLayout.class);
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_set_OnClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imageView'", ImageView.class);
    target.textX = Utils.findRequiredViewAsType(source, R.id.text_x, "field 'textX'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.textStart = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'textStart'", TextView.class);
    target.textEnd = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'textEnd'", TextView.class);
    target.textCarName = Utils.findRequiredViewAsType(source, R.id.text_car_name, "field 'textCarName'", TextView.class);
    target.textTrackImg = Utils.findRequiredViewAsType(source, R.id.text_track_img, "field 'textTrackImg'", ImageView.class);
    // From here on the string names only a method, because the activity declares no field for
    // these ids.
    view = Utils.findRequiredView(source, R.id.layout_start_tiem, "method 'layout_start_tiem_onClick'");
    layoutStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_start_tiem_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'layout_end_time_onClick'");
    layoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_end_time_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "method 'text_search_onClick'");
    textSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_search_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'layout_search_onClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_search_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_up, "method 'text_up_onClick'");
    textUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_up_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_on, "method 'text_on_onClick'");
    textOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_on_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task, "method 'btn_task_onClick'");
    btnTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_task_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_right_screen, "method 'onViewClicked'");
    linRightScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the code below can still null the
    // activity's views after this binding is marked released.
    CarTrackActivity target = this.target;
    // A second unbind call lands here and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any activity code that touches these fields
    // after unbind gets a NullPointerException.
    target.btnLocation = null;
    target.btnPlayback = null;
    target.btnCompare = null;
    target.btnPlay = null;
    target.btnRefresh = null;
    target.seekBar = null;
    target.btnSet = null;
    target.imageView = null;
    target.textX = null;
    target.layoutBottom = null;
    target.textStart = null;
    target.textEnd = null;
    target.textCarName = null;
    target.textTrackImg = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through the captured target, so a view that lives on cannot keep the activity
    // alive.
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    btnPlaybackView.setOnClickListener(null);
    btnPlaybackView = null;
    btnCompareView.setOnClickListener(null);
    btnCompareView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    textSearchView.setOnClickListener(null);
    textSearchView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    textUpView.setOnClickListener(null);
    textUpView = null;
    textOnView.setOnClickListener(null);
    textOnView = null;
    btnTaskView.setOnClickListener(null);
    btnTaskView = null;
    linRightScreenView.setOnClickListener(null);
    linRightScreenView = null;
  }
}
