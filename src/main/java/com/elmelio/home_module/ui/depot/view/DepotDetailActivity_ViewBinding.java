/*
 * Looks up DepotDetailActivity's toolbar, player surface, progress bar, control bar, buttons and
 * list by id inside a source view and stores them in the activity's fields. Seven views also get
 * click listeners that suppress rapid repeat clicks: six call onPlayer with the clicked view and
 * one calls onPlayback. Each clickable view is kept in its own field so that unbind can detach its
 * listener later. unbind clears the activity's fields and listeners and may run only once per
 * binding.
 */
package com.elmelio.home_module.ui.depot.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.videogo.widget.CheckTextButton;

public class DepotDetailActivity_ViewBinding implements Unbinder {
  private DepotDetailActivity target;

  /**
   * The seven view fields exist only so unbind can remove the click listeners; the activity's own
   * fields are nulled separately.
   */
  private View viewSurface;

  private View viewPlayerPlay;

  private View viewPlayStop;

  private View viewPlaySound;

  private View viewPlayTranscribe;

  private View viewPlayPrintscreen;

  private View viewPlayback;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups fail.
   */
  public DepotDetailActivity_ViewBinding(DepotDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepotDetailActivity_ViewBinding(final DepotDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'toolbar'", AutoToolbar.class);
    // The surface is found once as a plain View and then cast, so the same reference serves both
    // the typed field and the click listener stored in viewSurface.
    View view = Utils.findRequiredView(source, R.id.realplay_id_surface_v, "field 'mSurfaceView' and method 'onPlayer'");
    target.mSurfaceView = Utils.castView(view, R.id.realplay_id_surface_v, "field 'mSurfaceView'", SurfaceView.class);
    viewSurface = view;
    // DebouncingOnClickListener passes a click to doClick only if another click has not just been
    // handled, so a double tap calls onPlayer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onPlayer receives the clicked view, so one method serves seven sources and has to tell
        // them apart from v.
        target.onPlayer(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.realplay_id_pb, "field 'mProgressBar'", ProgressBar.class);
    target.mPlayerAreaRl = Utils.findRequiredViewAsType(source, R.id.realplay_player_area, "field 'mPlayerAreaRl'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.mPlayerControlLl = Utils.findRequiredViewAsType(source, R.id.play_control_bar, "field 'mPlayerControlLl'", LinearLayout.class);
    // The large play button is a RelativeLayout, both bound to a field and routed to onPlayer like
    // the surface.
    view = Utils.findRequiredView(source, R.id.player_play_btn, "field 'mPlayerPlayLargeBtn' and method 'onPlayer'");
    target.mPlayerPlayLargeBtn = Utils.castView(view, R.id.player_play_btn, "field 'mPlayerPlayLargeBtn'", RelativeLayout.class);
    viewPlayerPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayer(v);
      }
    });
    // These four ImageViews are only bound; their click listeners sit on the surrounding *_rel
    // containers further down, so taps anywhere in a container reach onPlayer.
    target.mPlayerStopBtn = Utils.findRequiredViewAsType(source, R.id.play_stop_btn, "field 'mPlayerStopBtn'", ImageView.class);
    target.mPlayerSoundBtn = Utils.findRequiredViewAsType(source, R.id.play_sound_btn, "field 'mPlayerSoundBtn'", ImageView.class);
    target.mPlayerTranscribeBtn = Utils.findRequiredViewAsType(source, R.id.play_transcribe_btn, "field 'mPlayerTranscribeBtn'", ImageView.class);
    target.mPlayerPrintscreenBtn = Utils.findRequiredViewAsType(source, R.id.play_printscreen_btn, "field 'mPlayerPrintscreenBtn'", ImageView.class);
    target.mPlayerFullScreenBtn = Utils.findRequiredViewAsType(source, R.id.fullscreen_button, "field 'mPlayerFullScreenBtn'", CheckTextButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Bound for its listener only, with no activity field; the description string names just the
    // method.
    view = Utils.findRequiredView(source, R.id.play_stop_rel, "method 'onPlayer'");
    viewPlayStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_sound_rel, "method 'onPlayer'");
    viewPlaySound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_transcribe_rel, "method 'onPlayer'");
    viewPlayTranscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_printscreen_rel, "method 'onPlayer'");
    viewPlayPrintscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayer(v);
      }
    });
    // The playback entry calls onPlayback, which takes no view argument, unlike the other six
    // handlers.
    view = Utils.findRequiredView(source, R.id.tv_playback, "method 'onPlayback'");
    viewPlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayback();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second unbind sees null and throws
    // instead of clearing twice.
    DepotDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSurfaceView = null;
    target.mProgressBar = null;
    target.mPlayerAreaRl = null;
    target.scrollView = null;
    target.mPlayerControlLl = null;
    target.mPlayerPlayLargeBtn = null;
    target.mPlayerStopBtn = null;
    target.mPlayerSoundBtn = null;
    target.mPlayerTranscribeBtn = null;
    target.mPlayerPrintscreenBtn = null;
    target.mPlayerFullScreenBtn = null;
    target.rvList = null;

    // Removing each listener drops the anonymous listener, and with it the captured activity, from
    // views that may outlive the binding.
    viewSurface.setOnClickListener(null);
    viewSurface = null;
    viewPlayerPlay.setOnClickListener(null);
    viewPlayerPlay = null;
    viewPlayStop.setOnClickListener(null);
    viewPlayStop = null;
    viewPlaySound.setOnClickListener(null);
    viewPlaySound = null;
    viewPlayTranscribe.setOnClickListener(null);
    viewPlayTranscribe = null;
    viewPlayPrintscreen.setOnClickListener(null);
    viewPlayPrintscreen = null;
    viewPlayback.setOnClickListener(null);
    viewPlayback = null;
  }
}
