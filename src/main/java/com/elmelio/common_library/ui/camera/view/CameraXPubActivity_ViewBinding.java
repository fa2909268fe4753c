/*
 * Binds the views of the public camera activity's layout to that activity's fields and wires click
 * handlers on seven views; unbind() reverses both exactly once. The constructor finds each
 * required view by id and assigns the typed view to the activity. For clickable views it also
 * attaches a debouncing listener that calls the matching activity method and keeps the view in a
 * private field. tv_arss, tv_work, tv_take_picture and tv_switch are bound for clicks only, so
 * those private fields are their sole reference. unbind() nulls the activity fields, removes every
 * listener and drops the private references.
 */
package com.elmelio.common_library.ui.camera.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.CirclePercentView;

public class CameraXPubActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() detects that null and throws.
   */
  private CameraXPubActivity target;

  private View linCircleProgressView;

  private View tvWmView;

  private View imgFlashlightView;

  private View tvArssView;

  private View tvWorkView;

  /**
   * Holds the view with id tv_take_picture, whose clicks call tv_take_picture_OnClick.
   */
  private View takePictureView;

  private View tvSwitchView;

  public CameraXPubActivity_ViewBinding(CameraXPubActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // runs, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or mismatched type throws IllegalStateException carrying the quoted description,
   * and views bound before the failure stay assigned. tv_top and tv_ars are bound as fields only,
   * so this binding attaches no click handler to them.
   */
  public CameraXPubActivity_ViewBinding(final CameraXPubActivity target, View source) {
    this.target = target;

    target.ivW = Utils.findRequiredViewAsType(source, R.id.iv_w, "field 'ivW'", ImageView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.linShow = Utils.findRequiredViewAsType(source, R.id.lin_show, "field 'linShow'", FrameLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.circlePercentProgress = Utils.findRequiredViewAsType(source, R.id.circle_percent_progress, "field 'circlePercentProgress'", CirclePercentView.class);
    View view;
    // lin_circle_progress is both a FrameLayout field and a click target; a double tap within one
    // debounce window reaches lin_circle_progress_OnClick once.
    view = Utils.findRequiredView(source, R.id.lin_circle_progress, "field 'linCircleProgress' and method 'lin_circle_progress_OnClick'");
    target.linCircleProgress = Utils.castView(view, R.id.lin_circle_progress, "field 'linCircleProgress'", FrameLayout.class);
    linCircleProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_circle_progress_OnClick();
      }
    });
    target.linWorks = Utils.findRequiredViewAsType(source, R.id.lin_works, "field 'linWorks'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wm, "field 'tvWm' and method 'tv_wm_OnClick'");
    target.tvWm = Utils.castView(view, R.id.tv_wm, "field 'tvWm'", LinearLayout.class);
    tvWmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_wm_OnClick();
      }
    });
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvArs = Utils.findRequiredViewAsType(source, R.id.tv_ars, "field 'tvArs'", TextView.class);
    target.imgOk = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'imgOk'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_camera, "field 'tvAddress'", TextView.class);
    target.tvAoiname = Utils.findRequiredViewAsType(source, R.id.tv_aoiname, "field 'tvAoiname'", TextView.class);
    target.tvYmd = Utils.findRequiredViewAsType(source, R.id.tv_ymd, "field 'tvYmd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTime'", TextView.class);
    target.linGroups = Utils.findRequiredViewAsType(source, R.id.lin_groups, "field 'linGroups'", FrameLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvEdits = Utils.findRequiredViewAsType(source, R.id.tv_edits, "field 'tvEdits'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_flashlight, "field 'imgFlashlight' and method 'img_flashlight_OnClick'");
    target.imgFlashlight = Utils.castView(view, R.id.img_flashlight, "field 'imgFlashlight'", ImageView.class);
    imgFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_flashlight_OnClick();
      }
    });
    // tv_arss gets a click handler here but no activity field, so tvArssView is the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.tv_arss, "method 'tv_arss_OnClick'");
    tvArssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_arss_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work, "method 'tv_work_OnClick'");
    tvWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_work_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "method 'tv_take_picture_OnClick'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_take_picture_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "method 'tv_switch_OnClick'");
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_switch_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CameraXPubActivity target = this.target;
    // A null target means unbind() already ran; throwing here stops a second pass from calling
    // methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any activity code that still reads these fields gets null.
    target.ivW = null;
    target.tvTop = null;
    target.linShow = null;
    target.tvGroupName = null;
    target.circlePercentProgress = null;
    target.linCircleProgress = null;
    target.linWorks = null;
    target.tvWm = null;
    target.tvGroup = null;
    target.tvArs = null;
    target.imgOk = null;
    target.tvAddress = null;
    target.tvAoiname = null;
    target.tvYmd = null;
    target.tvTime = null;
    target.linGroups = null;
    target.tvEdit = null;
    target.tvEdits = null;
    target.tvName = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.imgFlashlight = null;

    // Each listener captured target, so removing them frees the activity from the view tree; each
    // view field is nulled right after its listener is removed.
    linCircleProgressView.setOnClickListener(null);
    linCircleProgressView = null;
    tvWmView.setOnClickListener(null);
    tvWmView = null;
    imgFlashlightView.setOnClickListener(null);
    imgFlashlightView = null;
    tvArssView.setOnClickListener(null);
    tvArssView = null;
    tvWorkView.setOnClickListener(null);
    tvWorkView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
