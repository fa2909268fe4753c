/*
 * Connects PatrolAddActivity to its layout. Each required view is looked up by id, cast to its
 * field type and stored on the activity. The clickable views get debounced listeners that all pass
 * the clicked view to target.onViewClicked(View), which tells them apart by that view. The
 * constructor does all the binding at once, and unbind reverses it exactly once by clearing the
 * activity's fields, detaching every listener and dropping the kept views.
 */
package com.elmelio.home_module.ui.cityPatrol.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class PatrolAddActivity_ViewBinding implements Unbinder {
  private PatrolAddActivity target;

  /**
   * Views that carry a click listener, kept so unbind can detach it; for the three lin_* rows
   * these are the only references, since the activity has no field for them.
   */
  private View tvAddressView;
  private View tvSaveView;
  private View btnAddView;
  private View ivVoiceView;
  private View btnDelView;
  private View linEventAreaView;
  private View linPriorityView;
  private View linTypeView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * else the first required lookup fails.
   */
  public PatrolAddActivity_ViewBinding(PatrolAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. The quoted descriptions appear only
   * in the IllegalStateException thrown when an id is missing from source or a view has the wrong
   * type.
   */
  public PatrolAddActivity_ViewBinding(final PatrolAddActivity target, View source) {
    this.target = target;

    View view;
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo_patrol, "field 'rvPhoto'", RecyclerView.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the listener and is kept in tvAddressView.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tv_photo_number, "field 'tvPhotoNumber'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReliable = Utils.findRequiredViewAsType(source, R.id.tv_reliable, "field 'tvReliable'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.rvVoice = Utils.findRequiredViewAsType(source, R.id.rv_voice, "field 'rvVoice'", RecyclerView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvAreatag = Utils.findRequiredViewAsType(source, R.id.tv_areatag, "field 'tvAreatag'", TextView.class);
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCustomize = Utils.findRequiredViewAsType(source, R.id.et_customize, "field 'etCustomize'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWorkload = Utils.findRequiredViewAsType(source, R.id.et_workload, "field 'etWorkload'", EditText.class);
    target.etMaterial = Utils.findRequiredViewAsType(source, R.id.et_material, "field 'etMaterial'", EditText.class);
    // These rows are bound only for clicks, so the description names just the method; there is no
    // field to cast into.
    view = Utils.findRequiredView(source, R.id.lin_event_area, "method 'onViewClicked'");
    linEventAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_priority, "method 'onViewClicked'");
    linPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_type, "method 'onViewClicked'");
    linTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The first call nulls this.target, so a second call finds null and throws IllegalStateException
   * instead of clearing again.
   */
  @Override
  public void unbind() {
    PatrolAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after teardown; the activity must
    // not use these fields once unbind has run.
    target.rvPhoto = null;
    target.tvEvent = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvPhotoNumber = null;
    target.etDesc = null;
    target.tvSave = null;
    target.btnAdd = null;
    target.tvReliable = null;
    target.tvPriority = null;
    target.rvVoice = null;
    target.tvHandler = null;
    target.tvAreatag = null;
    target.autoToolbar = null;
    target.ivVoice = null;
    target.etCustomize = null;
    target.btnDel = null;
    target.etWorkload = null;
    target.etMaterial = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds target and would otherwise keep the activity reachable through the view.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    linEventAreaView.setOnClickListener(null);
    linEventAreaView = null;
    linPriorityView.setOnClickListener(null);
    linPriorityView = null;
    linTypeView.setOnClickListener(null);
    linTypeView = null;
  }
}
