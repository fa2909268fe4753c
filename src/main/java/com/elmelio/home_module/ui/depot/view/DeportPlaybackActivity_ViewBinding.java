/*
 * Finds each view of DeportPlaybackActivity by id under a root view, casts it, and stores it in
 * the activity's field. Click-capable views are wired to the activity's handlers through
 * debouncing listeners and are also kept here, so unbind can detach their listeners. unbind is the
 * single teardown: it clears every field and listener and may be called only once.
 */
package com.elmelio.home_module.ui.depot.view;

import android.view.View;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.videogo.widget.CheckTextButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds DeportPlaybackActivity's views into its fields; the time texts go to onPicker, the player's buttons to onPlay and the query text to onQueryVideo.
 */
public class DeportPlaybackActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private DeportPlaybackActivity target;

  /**
   * Kept only so that unbind can remove the listeners these views hold.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View playerPlayLargeBtnView;
  private View backplayIdSurfaceVView;
  private View playStopBtnView;
  private View playSoundBtnView;
  private View playTranscribeRelView;
  private View playPrintscreenRelView;
  private View tvQueryVideoView;

  /**
   * Uses the window's decor view as root, so ids anywhere in the activity's window are found.
   */
  public DeportPlaybackActivity_ViewBinding(DeportPlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeportPlaybackActivity_ViewBinding(final DeportPlaybackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and the method.
    // castView then checks that the view is a SurfaceView, and taps on the surface also reach
    // onPlay.
    view = Utils.findRequiredView(source, R.id.backplay_id_surface_v, "field 'mBackPlayerSv' and method 'onPlay'");
    target.mBackPlayerSv = Utils.castView(view, R.id.backplay_id_surface_v, "field 'mBackPlayerSv'", SurfaceView.class);
    backplayIdSurfaceVView = view;
    // The debouncing listener ignores a click that follows another too soon, so a double tap does
    // not run onPlay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlay(v);
      }
    });
    // Views without a handler only fill the activity's fields.
    target.mPlayerAreaRl = Utils.findRequiredViewAsType(source, R.id.player_area_rl, "field 'mPlayerAreaRl'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'toolbar'", AutoToolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.play_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPlayerFullScreenBtn = Utils.findRequiredViewAsType(source, R.id.player_fullscreen_btn, "field 'mPlayerFullScreenBtn'", CheckTextButton.class);
    view = Utils.findRequiredView(source, R.id.player_play_large_btn, "field 'mPlayerPlayLargeBtn' and method 'onPlay'");
    target.mPlayerPlayLargeBtn = Utils.castView(view, R.id.player_play_large_btn, "field 'mPlayerPlayLargeBtn'", RelativeLayout.class);
    playerPlayLargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_stop_btn, "field 'mPlayerStopBtn' and method 'onPlay'");
    target.mPlayerStopBtn = Utils.castView(view, R.id.play_stop_btn, "field 'mPlayerStopBtn'", ImageView.class);
    playStopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlay(v);
      }
    });
    // mPlayerPrintscreenBtn and mPlayerTranscribeBtn get no listener. Their clicks are bound on
    // play_printscreen_rel and play_transcribe_rel below, which have no field.
    target.mPlayerPrintscreenBtn = Utils.findRequiredViewAsType(source, R.id.play_printscreen_btn, "field 'mPlayerPrintscreenBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_sound_btn, "field 'mPlayerSoundBtn' and method 'onPlay'");
    target.mPlayerSoundBtn = Utils.castView(view, R.id.play_sound_btn, "field 'mPlayerSoundBtn'", ImageView.class);
    playSoundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlay(v);
      }
    });
    target.mPlayerTranscribeBtn = Utils.findRequiredViewAsType(source, R.id.play_transcribe_btn, "field 'mPlayerTranscribeBtn'", ImageView.class);
    target.mPlayerControlLl = Utils.findRequiredViewAsType(source, R.id.player_control_ll, "field 'mPlayerControlLl'", LinearLayout.class);
    // Both time texts call onPicker with the tapped view as the argument.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onPicker'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPicker(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onPicker'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPicker(v);
      }
    });
    target.linTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'linTime'", LinearLayout.class);
    // Listener only: the view is kept for unbind but is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.play_transcribe_rel, "method 'onPlay'");
    playTranscribeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_printscreen_rel, "method 'onPlay'");
    playPrintscreenRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlay(v);
      }
    });
    // onQueryVideo takes no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_query_video, "method 'onQueryVideo'");
    tvQueryVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQueryVideo();
      }
    });
  }

  @Override
  public void unbind() {
    DeportPlaybackActivity target = this.target;
    // A second unbind throws here, before touching the view references that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its bound views.
    target.mBackPlayerSv = null;
    target.mPlayerAreaRl = null;
    target.toolbar = null;
    target.mProgressBar = null;
    target.mPlayerFullScreenBtn = null;
    target.mPlayerPlayLargeBtn = null;
    target.mPlayerStopBtn = null;
    target.mPlayerPrintscreenBtn = null;
    target.mPlayerSoundBtn = null;
    target.mPlayerTranscribeBtn = null;
    target.mPlayerControlLl = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.linTime = null;

    // Each listener is removed first, which drops its reference to the activity, and then the view
    // reference itself is dropped.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    playerPlayLargeBtnView.setOnClickListener(null);
    playerPlayLargeBtnView = null;
    backplayIdSurfaceVView.setOnClickListener(null);
    backplayIdSurfaceVView = null;
    playStopBtnView.setOnClickListener(null);
    playStopBtnView = null;
    playSoundBtnView.setOnClickListener(null);
    playSoundBtnView = null;
    playTranscribeRelView.setOnClickListener(null);
    playTranscribeRelView = null;
    playPrintscreenRelView.setOnClickListener(null);
    playPrintscreenRelView = null;
    tvQueryVideoView.setOnClickListener(null);
    tvQueryVideoView = null;
  }
}
