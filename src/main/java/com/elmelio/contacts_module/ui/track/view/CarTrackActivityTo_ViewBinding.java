/*
 * Binds the views of CarTrackActivityTo's layout to the activity's fields and routes clicks to its
 * handler methods, then undoes both on unbind. The constructor looks up each view by resource id
 * under a root view and casts it to the field's widget type. For clickable views it also attaches
 * a debouncing listener that calls one handler on the activity, and keeps the view in a field of
 * this class. unbind must run at most once after construction: it nulls every bound field on the
 * activity, detaches each listener and drops the kept view references.
 */
package com.elmelio.contacts_module.ui.track.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.contacts_module.R;

/**
 * Holds the activity only between construction and unbind; a null target is how unbind knows the
 * bindings were already cleared.
 */
public class CarTrackActivityTo_ViewBinding implements Unbinder {
  private CarTrackActivityTo target;

  /**
   * One field per view that received a click listener, 18 in all, kept so unbind can detach each
   * listener; views bound without a listener are not stored here.
   */
  private View locationClickView;
  private View playbackClickView;
  private View compareClickView;
  private View playClickView;
  private View refreshClickView;
  private View setClickView;
  private View rightScreenClickView;
  private View upClickView;
  private View onClickView;
  private View startTimeClickView;
  private View endTimeClickView;
  private View searchLayoutClickView;
  private View searchClickView;
  private View taskClickView;
  private View authClickView;
  private View goClickView;
  private View vsClickView;
  private View stopTimeClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up anywhere in the
   * activity's window; the content view must already be set, or the lookups throw.
   */
  public CarTrackActivityTo_ViewBinding(CarTrackActivityTo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order; if a required id is missing or has the wrong type, the constructor
   * throws partway, with the earlier activity fields already assigned and their listeners already
   * attached.
   */
  public CarTrackActivityTo_ViewBinding(final CarTrackActivityTo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source; the
    // description string only feeds that message, naming the field and the method that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClickeds'");
    // castView turns a wrong widget class into an IllegalStateException naming the field, instead
    // of a bare ClassCastException.
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", LinearLayout.class);
    locationClickView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The only handler in this class that receives the clicked view; every other handler is
        // called with no arguments.
        target.onViewClickeds(clicked);
      }
    });
    // Each clickable view from here on follows the same four steps: find it, cast it and assign it
    // to the activity field, remember it in a click-view field, then attach a listener that calls
    // its handler.
    view = Utils.findRequiredView(source, R.id.btn_playback, "field 'btnPlayback' and method 'btn_playback_OnClick'");
    target.btnPlayback = Utils.castView(view, R.id.btn_playback, "field 'btnPlayback'", LinearLayout.class);
    playbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_playback_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_compare, "field 'btnCompare' and method 'btn_compare_OnClick'");
    target.btnCompare = Utils.castView(view, R.id.btn_compare, "field 'btnCompare'", LinearLayout.class);
    compareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_compare_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'btn_play_OnClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", LinearLayout.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_play_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'btn_refresh_OnClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", LinearLayout.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_refresh_OnClick();
      }
    });
    // Bound with no listener, so nothing here reacts to seek bar changes; any change listener must
    // be set by the activity.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'btn_set_OnClick'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", LinearLayout.class);
    setClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_set_OnClick();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need
    // no click handling.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imageView'", ImageView.class);
    target.textX = Utils.findRequiredViewAsType(source, R.id.text_x, "field 'textX'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.textStart = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'textStart'", TextView.class);
    target.textEnd = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'textEnd'", TextView.class);
    target.textCarName = Utils.findRequiredViewAsType(source, R.id.text_car_name, "field 'textCarName'", TextView.class);
    target.textTrackImg = Utils.findRequiredViewAsType(source, R.id.text_track_img, "field 'textTrackImg'", ImageView.class);
    // Calls onViewClicked, with no view argument, which is a separate method from onViewClickeds
    // used for btn_location.
    view = Utils.findRequiredView(source, R.id.lin_right_screen, "field 'linRightScreen' and method 'onViewClicked'");
    target.linRightScreen = Utils.castView(view, R.id.lin_right_screen, "field 'linRightScreen'", LinearLayout.class);
    rightScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The toolbar must be an AutoToolbar or a subclass in the layout, or the type check throws.
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    view = Utils.findRequiredView(source, R.id.text_up, "field 'textUp' and method 'text_up_OnClick'");
    target.textUp = Utils.castView(view, R.id.text_up, "field 'textUp'", TextView.class);
    upClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.text_up_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_on, "field 'textOn' and method 'text_on_OnClick'");
    target.textOn = Utils.castView(view, R.id.text_on, "field 'textOn'", TextView.class);
    onClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.text_on_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_start_tiem, "field 'layoutStartTiem' and method 'layout_start_tiem_OnClick'");
    target.layoutStartTiem = Utils.castView(view, R.id.layout_start_tiem, "field 'layoutStartTiem'", LinearLayout.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.layout_start_tiem_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'layout_end_time_OnClick'");
    target.layoutEndTime = Utils.castView(view, R.id.layout_end_time, "field 'layoutEndTime'", LinearLayout.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.layout_end_time_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'layout_search_OnClick'");
    // Unlike its neighbours, this view is cast to FrameLayout, so the layout must declare it as a
    // FrameLayout or a subclass.
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", FrameLayout.class);
    searchLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.layout_search_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "field 'textSearch' and method 'text_search_OnClick'");
    // Despite the text_ prefix, this id is cast to ImageView, so the layout element must be an
    // ImageView or a subclass.
    target.textSearch = Utils.castView(view, R.id.text_search, "field 'textSearch'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.text_search_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task, "field 'btnTask' and method 'btn_task_OnClick'");
    target.btnTask = Utils.castView(view, R.id.btn_task, "field 'btnTask'", LinearLayout.class);
    taskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_task_OnClick();
      }
    });
    // Field btnTAuth is bound to id btn_auth; the two names differ, so a search for one will not
    // find the other.
    view = Utils.findRequiredView(source, R.id.btn_auth, "field 'btnTAuth' and method 'btn_auth_OnClick'");
    target.btnTAuth = Utils.castView(view, R.id.btn_auth, "field 'btnTAuth'", LinearLayout.class);
    authClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_auth_OnClick();
      }
    });
    target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
    target.textTask = Utils.findRequiredViewAsType(source, R.id.text_task, "field 'textTask'", TextView.class);
    target.textGo = Utils.findRequiredViewAsType(source, R.id.text_go, "field 'textGo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_go, "field 'layoutGo' and method 'layout_go_OnClick'");
    target.layoutGo = Utils.castView(view, R.id.layout_go, "field 'layoutGo'", LinearLayout.class);
    goClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.layout_go_OnClick();
      }
    });
    // These image and text views around layout_go and layout_vs are bound for display only; clicks
    // reach only the two layouts' handlers.
    target.imgVs = Utils.findRequiredViewAsType(source, R.id.img_vs, "field 'imgVs'", ImageView.class);
    target.imgGo = Utils.findRequiredViewAsType(source, R.id.img_go, "field 'imgGo'", ImageView.class);
    target.textVs = Utils.findRequiredViewAsType(source, R.id.text_vs, "field 'textVs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_vs, "field 'layoutVs' and method 'layout_vs_OnClick'");
    target.layoutVs = Utils.castView(view, R.id.layout_vs, "field 'layoutVs'", LinearLayout.class);
    vsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.layout_vs_OnClick();
      }
    });
    // The numbered text views are plain bindings; their order only decides which missing id is
    // reported first.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'text4'", TextView.class);
    target.layoutText = Utils.findRequiredViewAsType(source, R.id.layout_text, "field 'layoutText'", LinearLayout.class);
    target.text11 = Utils.findRequiredViewAsType(source, R.id.text_11, "field 'text11'", TextView.class);
    target.text22 = Utils.findRequiredViewAsType(source, R.id.text_22, "field 'text22'", TextView.class);
    target.text33 = Utils.findRequiredViewAsType(source, R.id.text_33, "field 'text33'", TextView.class);
    target.text44 = Utils.findRequiredViewAsType(source, R.id.text_44, "field 'text44'", TextView.class);
    target.layoutText1 = Utils.findRequiredViewAsType(source, R.id.layout_text1, "field 'layoutText1'", LinearLayout.class);
    target.textTime1 = Utils.findRequiredViewAsType(source, R.id.text_time1, "field 'textTime1'", TextView.class);
    target.textTime2 = Utils.findRequiredViewAsType(source, R.id.text_time2, "field 'textTime2'", TextView.class);
    target.layoutBottomLin = Utils.findRequiredViewAsType(source, R.id.layout_bottom_lin, "field 'layoutBottomLin'", LinearLayout.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", LinearLayout.class);
    // The last clickable view; its listener and kept reference are also the last pair cleared in
    // unbind.
    view = Utils.findRequiredView(source, R.id.stop_time_layout, "field 'stopTimeLayout' and method 'stop_time_layout_OnClick'");
    target.stopTimeLayout = Utils.castView(view, R.id.stop_time_layout, "field 'stopTimeLayout'", LinearLayout.class);
    stopTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.stop_time_layout_OnClick();
      }
    });
    // The remaining bindings have no listener, so unbind only has to null their activity fields.
    target.stopText = Utils.findRequiredViewAsType(source, R.id.stop_text, "field 'stopText'", TextView.class);
    target.linSet = Utils.findRequiredViewAsType(source, R.id.lin_set, "field 'linSet'", LinearLayout.class);
  }

  /**
   * Reverses the constructor: clears the 49 activity fields it assigned and detaches all 18
   * listeners it attached.
   */
  @Override
  public void unbind() {
    CarTrackActivityTo target = this.target;
    // A second call throws, because the first call already nulled target, so each binder can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the resets below, so if a later step throws, the binder still counts as
    // unbound and will not retry.
    this.target = null;

    // After this block, any activity code that touches these views gets a NullPointerException
    // instead of a stale view.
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
    target.linRightScreen = null;
    target.autoToolbar = null;
    target.textUp = null;
    target.textOn = null;
    target.layoutStartTiem = null;
    target.layoutEndTime = null;
    target.layoutSearch = null;
    target.textSearch = null;
    target.btnTask = null;
    target.btnTAuth = null;
    target.imgTask = null;
    target.textTask = null;
    target.textGo = null;
    target.layoutGo = null;
    target.imgVs = null;
    target.imgGo = null;
    target.textVs = null;
    target.layoutVs = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.layoutText = null;
    target.text11 = null;
    target.text22 = null;
    target.text33 = null;
    target.text44 = null;
    target.layoutText1 = null;
    target.textTime1 = null;
    target.textTime2 = null;
    target.layoutBottomLin = null;
    target.layoutPlay = null;
    target.stopTimeLayout = null;
    target.stopText = null;
    target.linSet = null;

    // The anonymous listeners capture the activity, so detaching them stops the view tree from
    // keeping it reachable; each of these fields is non-null, because a constructor that returns
    // normally has assigned them all.
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    playbackClickView.setOnClickListener(null);
    playbackClickView = null;
    compareClickView.setOnClickListener(null);
    compareClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    setClickView.setOnClickListener(null);
    setClickView = null;
    rightScreenClickView.setOnClickListener(null);
    rightScreenClickView = null;
    upClickView.setOnClickListener(null);
    upClickView = null;
    onClickView.setOnClickListener(null);
    onClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    searchLayoutClickView.setOnClickListener(null);
    searchLayoutClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    taskClickView.setOnClickListener(null);
    taskClickView = null;
    authClickView.setOnClickListener(null);
    authClickView = null;
    goClickView.setOnClickListener(null);
    goClickView = null;
    vsClickView.setOnClickListener(null);
    vsClickView = null;
    // The final pair; once it runs, this binder holds no views and no activity.
    stopTimeClickView.setOnClickListener(null);
    stopTimeClickView = null;
  }
}
