/*
 * Binds the views of the camera home activity's layout to that activity's fields and sends clicks
 * on twelve of those views to its handler methods. The constructor looks up each view by id under
 * the given root and casts it. It then stores the view on the activity, and for clickable views it
 * attaches a debouncing listener that calls back into the activity. The binding keeps its own
 * reference to every clicked view, because four of them have no activity field. unbind() undoes
 * all of this once: it nulls the activity's fields, detaches every listener and drops its own
 * references, and a second call throws.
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

public class CameraXHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets this to null, and that null is how a repeated unbind
   * is detected.
   */
  private CameraXHomeActivity target;

  /**
   * Each View field of this kind holds a clicked view so unbind() can remove its listener; for
   * tv_take_picture, tv_set, tv_pic and tv_switch it is the only reference, since the activity has
   * no field for them.
   */
  private View tvTopView;

  private View tvWmsView;

  private View tvArsView;

  private View tvArssView;

  private View tvWmView;

  private View tvCamera1View;

  private View tvCamera2View;

  private View imgFlashlightView;

  private View tvTakePictureView;

  private View tvSetView;

  private View tvPicView;

  private View tvSwitchView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup throws.
   */
  public CameraXHomeActivity_ViewBinding(CameraXHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order, and a missing id or a wrong view type throws an
   * IllegalStateException whose message names the quoted field or method. If that happens partway,
   * the fields and listeners set up before the failure stay in place. Every listener captures
   * target, so the views keep a reference to the activity until unbind() removes the listeners.
   */
  public CameraXHomeActivity_ViewBinding(final CameraXHomeActivity target, View source) {
    this.target = target;

    target.ivW = Utils.findRequiredViewAsType(source, R.id.iv_w, "field 'ivW'", ImageView.class);
    View view;
    // Fetched once as a plain View and then cast, so the same instance serves as the tvTop field
    // and carries the click listener.
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'tv_top_OnClick'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself through a post
    // to the main thread, so a quick double tap on tv_top calls tv_top_OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_top_OnClick();
      }
    });
    target.linShow = Utils.findRequiredViewAsType(source, R.id.lin_show, "field 'linShow'", FrameLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wms, "field 'tvWms' and method 'tv_wms_OnClick'");
    // tv_wms, and tv_wm below, are cast to LinearLayout rather than TextView; a layout that
    // declares either id as another type fails this cast at bind time.
    target.tvWms = Utils.castView(view, R.id.tv_wms, "field 'tvWms'", LinearLayout.class);
    tvWmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_wms_OnClick();
      }
    });
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ars, "field 'tvArs' and method 'tv_ars_OnClick'");
    target.tvArs = Utils.castView(view, R.id.tv_ars, "field 'tvArs'", TextView.class);
    tvArsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ars_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arss, "field 'tvArss' and method 'tv_arss_OnClick'");
    target.tvArss = Utils.castView(view, R.id.tv_arss, "field 'tvArss'", TextView.class);
    tvArssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_arss_OnClick();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_camera, "field 'tvAddress'", TextView.class);
    target.tvYmd = Utils.findRequiredViewAsType(source, R.id.tv_ymd, "field 'tvYmd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTime'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wm, "field 'tvWm' and method 'tv_wm_OnClick'");
    target.tvWm = Utils.castView(view, R.id.tv_wm, "field 'tvWm'", LinearLayout.class);
    tvWmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_wm_OnClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAoiname = Utils.findRequiredViewAsType(source, R.id.tv_aoiname, "field 'tvAoiname'", TextView.class);
    target.linGroups = Utils.findRequiredViewAsType(source, R.id.lin_groups, "field 'linGroups'", FrameLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvEdits = Utils.findRequiredViewAsType(source, R.id.tv_edits, "field 'tvEdits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_camera1, "field 'tvCamera1' and method 'tv_camera1'");
    target.tvCamera1 = Utils.castView(view, R.id.tv_camera1, "field 'tvCamera1'", TextView.class);
    tvCamera1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_camera1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera2, "field 'tvCamera2' and method 'tv_camera2'");
    target.tvCamera2 = Utils.castView(view, R.id.tv_camera2, "field 'tvCamera2'", TextView.class);
    tvCamera2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_camera2();
      }
    });
    target.tvWmTitle = Utils.findRequiredViewAsType(source, R.id.tv_wm_title, "field 'tvWmTitle'", TextView.class);
    target.imgWm = Utils.findRequiredViewAsType(source, R.id.img_wm, "field 'imgWm'", ImageView.class);
    target.linArs = Utils.findRequiredViewAsType(source, R.id.lin_ars, "field 'linArs'", LinearLayout.class);
    // Both progress views are cast to CirclePercentView, so a plain View under either id fails
    // here.
    target.circlePercentProgress = Utils.findRequiredViewAsType(source, R.id.circle_percent_progress, "field 'circlePercentProgress'", CirclePercentView.class);
    target.circlePercentProgressTo = Utils.findRequiredViewAsType(source, R.id.circle_percent_progress_to, "field 'circlePercentProgressTo'", CirclePercentView.class);
    view = Utils.findRequiredView(source, R.id.img_flashlight, "field 'imgFlashlight' and method 'img_flashlight_OnClick'");
    target.imgFlashlight = Utils.castView(view, R.id.img_flashlight, "field 'imgFlashlight'", ImageView.class);
    imgFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_flashlight_OnClick();
      }
    });
    // For tv_take_picture, tv_set, tv_pic and tv_switch only the handler is bound and no activity
    // field is assigned, so the failure message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "method 'onViewClickeds'");
    tvTakePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickeds();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'tv_set'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_set();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "method 'tv_pic'");
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pic();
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
    CameraXHomeActivity target = this.target;
    // A null target means unbind() already ran, so a second call fails here before anything else
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    // Once these are nulled, any activity code that still reads these fields gets null rather than
    // a view from the old layout.
    target.ivW = null;
    target.tvTop = null;
    target.linShow = null;
    target.tvGroupName = null;
    target.tvWms = null;
    target.tvGroup = null;
    target.tvArs = null;
    target.tvArss = null;
    target.tvAddress = null;
    target.tvYmd = null;
    target.tvTime = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.tvWm = null;
    target.tvName = null;
    target.tvAoiname = null;
    target.linGroups = null;
    target.tvEdit = null;
    target.tvEdits = null;
    target.tvCamera1 = null;
    target.tvCamera2 = null;
    target.tvWmTitle = null;
    target.imgWm = null;
    target.linArs = null;
    target.circlePercentProgress = null;
    target.circlePercentProgressTo = null;
    target.imgFlashlight = null;

    // Removing each listener drops the anonymous class that captured target, so the view tree no
    // longer holds the activity; nulling the field then leaves this binding holding no views
    // either.
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    tvWmsView.setOnClickListener(null);
    tvWmsView = null;
    tvArsView.setOnClickListener(null);
    tvArsView = null;
    tvArssView.setOnClickListener(null);
    tvArssView = null;
    tvWmView.setOnClickListener(null);
    tvWmView = null;
    tvCamera1View.setOnClickListener(null);
    tvCamera1View = null;
    tvCamera2View.setOnClickListener(null);
    tvCamera2View = null;
    imgFlashlightView.setOnClickListener(null);
    imgFlashlightView = null;
    tvTakePictureView.setOnClickListener(null);
    tvTakePictureView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
