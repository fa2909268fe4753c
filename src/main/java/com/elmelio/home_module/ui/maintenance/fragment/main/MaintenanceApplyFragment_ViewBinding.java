/*
 * Looks up the apply form's views by id in the given source view and stores them in the fragment's
 * fields. It attaches debounced click listeners that forward to the fragment's handler methods.
 * Each lookup is required, so a layout lacking any of these ids fails at once with a message
 * naming the field or method. The six clickable views are also kept here so that unbind can detach
 * their listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.elmelio.home_module.ui.maintenance.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds the apply form's views and its six click handlers.
 */
public class MaintenanceApplyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private MaintenanceApplyFragment target;
  /**
   * The view_ fields hold the clickable views only so unbind can remove their listeners; none of
   * them is read anywhere else.
   */
  private View view_imageLinearLayout;
  private View view_tv_plate;
  private View view_tv_shop;
  private View view_tv_submit;
  private View view_typeTextView;
  private View view_tv_type;

  public MaintenanceApplyFragment_ViewBinding(final MaintenanceApplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string is what that error
    // message names.
    view = Utils.findRequiredView(source, R.id.tv_plate, "field 'tvPlate' and method 'onPlate'");
    // castView fails with a message naming tvPlate if the view found is not a TextView.
    target.tvPlate = Utils.castView(view, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    view_tv_plate = view;
    // The debouncing listener ignores clicks that arrive before it re-enables on the next
    // main-thread pass, so a quick double tap reaches onPlate once; each listener captures target
    // directly, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onShop'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view_tv_shop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShop();
      }
    });
    // Views with no handler are found and cast in one step.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    target.rvPhoto0 = Utils.findRequiredViewAsType(source, R.id.rv_photo_0, "field 'rvPhoto0'", RecyclerView.class);
    target.rvPhoto1 = Utils.findRequiredViewAsType(source, R.id.rv_photo_1, "field 'rvPhoto1'", RecyclerView.class);
    target.rvPhoto2 = Utils.findRequiredViewAsType(source, R.id.rv_photo_2, "field 'rvPhoto2'", RecyclerView.class);
    target.rvPhoto3 = Utils.findRequiredViewAsType(source, R.id.rv_photo_3, "field 'rvPhoto3'", RecyclerView.class);
    // typeTextView and tvType, bound further down, are separate views with separate handlers,
    // onTypeClick and onType.
    view = Utils.findRequiredView(source, R.id.typeTextView, "field 'typeTextView' and method 'onTypeClick'");
    target.typeTextView = Utils.castView(view, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    view_typeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvPlateTitle = Utils.findRequiredViewAsType(source, R.id.tv_plate_title, "field 'tvPlateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view_tv_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onType();
      }
    });
    target.photoLinearLayout = Utils.findRequiredViewAsType(source, R.id.photoLinearLayout, "field 'photoLinearLayout'", LinearLayout.class);
    target.imageRightImageView = Utils.findRequiredViewAsType(source, R.id.imageRightImageView, "field 'imageRightImageView'", ImageView.class);
    // imageLinearLayout has a handler but no fragment field, so the fragment reaches it only
    // through the click.
    view = Utils.findRequiredView(source, R.id.imageLinearLayout, "method 'imageLinearLayoutOnClick'");
    view_imageLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageLinearLayoutOnClick();
      }
    });
    // The submit view likewise gets a handler only.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second unbind
    // hits the check and throws instead of clearing twice.
    MaintenanceApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to views that are being torn down.
    target.tvPlate = null;
    target.tvShop = null;
    target.etDesc = null;
    target.countTextView = null;
    target.rvPhoto0 = null;
    target.rvPhoto1 = null;
    target.rvPhoto2 = null;
    target.rvPhoto3 = null;
    target.typeTextView = null;
    target.tvClient = null;
    target.tvPlateTitle = null;
    target.tvType = null;
    target.photoLinearLayout = null;
    target.imageRightImageView = null;

    // Listeners are removed before the references are dropped; afterwards the views could no
    // longer be reached to detach them, and they would keep calling the fragment.
    view_imageLinearLayout.setOnClickListener(null);
    view_imageLinearLayout = null;
    view_tv_plate.setOnClickListener(null);
    view_tv_plate = null;
    view_tv_shop.setOnClickListener(null);
    view_tv_shop = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
    view_typeTextView.setOnClickListener(null);
    view_typeTextView = null;
    view_tv_type.setOnClickListener(null);
    view_tv_type = null;
  }
}
