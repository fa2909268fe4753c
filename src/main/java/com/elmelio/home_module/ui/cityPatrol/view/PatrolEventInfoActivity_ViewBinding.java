/*
 * Binds PatrolEventInfoActivity's detail layout. Required views are found by id, cast to the
 * declared type and written into the activity's fields, and the clickable views get debounced
 * listeners. Clicks go to four different activity methods: onViewClicked() with no argument for
 * btn_add, onClickedWithdraw for btn_withdraw, onClickphone for lin_phone, and onViewClicked(View)
 * for iv_voice, lin_behind and lin_check_top, which the activity must tell apart by the passed
 * view. All binding happens in the constructor, and unbind undoes it once.
 */
package com.elmelio.home_module.ui.cityPatrol.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PatrolEventInfoActivity_ViewBinding implements Unbinder {
  private PatrolEventInfoActivity target;

  /**
   * The six clickable views, kept so unbind can remove their listeners; lin_phone and
   * lin_check_top have no activity field, so these are their only references.
   */
  private View btnAddView;
  private View btnWithdrawView;
  private View ivVoiceView;
  private View linBehindView;
  private View linPhoneView;
  private View linCheckTopView;

  /**
   * Searches from the window's decor view, so setContentView must have run before this
   * constructor, or else the first required lookup throws.
   */
  public PatrolEventInfoActivity_ViewBinding(PatrolEventInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every listener below captures it. A missing id, or a view of another
   * class, makes the Utils calls throw IllegalStateException with the quoted description in its
   * message.
   */
  public PatrolEventInfoActivity_ViewBinding(final PatrolEventInfoActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are bound in one step with findRequiredViewAsType; none of them gets a
    // listener, so unbind only nulls them.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvArrivalName = Utils.findRequiredViewAsType(source, R.id.tv_arrival_name, "field 'tvArrivalName'", TextView.class);
    target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
    target.tvArrivalTimeFlag = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time_flag, "field 'tvArrivalTimeFlag'", TextView.class);
    target.tvArrivalAddress = Utils.findRequiredViewAsType(source, R.id.tv_arrival_address, "field 'tvArrivalAddress'", TextView.class);
    target.tvArrivalAddressFlag = Utils.findRequiredViewAsType(source, R.id.tv_arrival_address_flag, "field 'tvArrivalAddressFlag'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.linArrive = Utils.findRequiredViewAsType(source, R.id.lin_arrive, "field 'linArrive'", LinearLayout.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvEvname = Utils.findRequiredViewAsType(source, R.id.tv_evname, "field 'tvEvname'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.linTiems = Utils.findRequiredViewAsType(source, R.id.lin_tiems, "field 'linTiems'", LinearLayout.class);
    // btn_add calls the no-argument onViewClicked, unlike the views below that pass the clicked
    // view to onViewClicked(View), so the activity must provide both overloads.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Withdraw goes to its own handler, onClickedWithdraw, which receives no view and needs no
    // check on which view was clicked.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClickedWithdraw'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDescs = Utils.findRequiredViewAsType(source, R.id.et_descs, "field 'etDescs'", EditText.class);
    target.rvVoices = Utils.findRequiredViewAsType(source, R.id.rv_voices, "field 'rvVoices'", RecyclerView.class);
    target.rvArrivalImg = Utils.findRequiredViewAsType(source, R.id.rv_arrivalImg, "field 'rvArrivalImg'", RecyclerView.class);
    target.rvVoice = Utils.findRequiredViewAsType(source, R.id.rv_voice, "field 'rvVoice'", RecyclerView.class);
    // lin_behind is cast to FrameLayout, so the layout must declare it as a FrameLayout or
    // subclass, or else castView throws.
    view = Utils.findRequiredView(source, R.id.lin_behind, "field 'linBehind' and method 'onViewClicked'");
    target.linBehind = Utils.castView(view, R.id.lin_behind, "field 'linBehind'", FrameLayout.class);
    linBehindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linDescs = Utils.findRequiredViewAsType(source, R.id.lin_descs, "field 'linDescs'", LinearLayout.class);
    target.linRvPhoto = Utils.findRequiredViewAsType(source, R.id.lin_rv_photo, "field 'linRvPhoto'", LinearLayout.class);
    target.linCenter = Utils.findRequiredViewAsType(source, R.id.lin_center, "field 'linCenter'", LinearLayout.class);
    target.tvHandleName = Utils.findRequiredViewAsType(source, R.id.tv_handle_name, "field 'tvHandleName'", TextView.class);
    target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tvHandleTime'", TextView.class);
    target.etWorkload = Utils.findRequiredViewAsType(source, R.id.et_workload, "field 'etWorkload'", EditText.class);
    target.etMaterial = Utils.findRequiredViewAsType(source, R.id.et_material, "field 'etMaterial'", EditText.class);
    // The phone row is bound only for its click, so the description names just the method; its
    // listener calls onClickphone without passing the view.
    view = Utils.findRequiredView(source, R.id.lin_phone, "method 'onClickphone'");
    linPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickphone();
      }
    });
    // lin_check_top shares onViewClicked(View) with iv_voice and lin_behind, so the activity tells
    // these three apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.lin_check_top, "method 'onViewClicked'");
    linCheckTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works once: this.target is cleared first, so a second call sees null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    PatrolEventInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no views after unbind; code in the
    // activity must not read these fields afterwards.
    target.imgTop = null;
    target.linTop = null;
    target.imgBottom = null;
    target.linBottom = null;
    target.tvDuration = null;
    target.rvPhoto = null;
    target.tvArrivalName = null;
    target.tvArrivalTime = null;
    target.tvArrivalTimeFlag = null;
    target.tvArrivalAddress = null;
    target.tvArrivalAddressFlag = null;
    target.rvPhotos = null;
    target.rvImg = null;
    target.rvImgs = null;
    target.etDesc = null;
    target.linArrive = null;
    target.tvEvent = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvNames = null;
    target.tvEvname = null;
    target.tvPriority = null;
    target.tvTime = null;
    target.tvTimes = null;
    target.linTiems = null;
    target.btnAdd = null;
    target.btnWithdraw = null;
    target.ivVoice = null;
    target.etDescs = null;
    target.rvVoices = null;
    target.rvArrivalImg = null;
    target.rvVoice = null;
    target.linBehind = null;
    target.linDescs = null;
    target.linRvPhoto = null;
    target.linCenter = null;
    target.tvHandleName = null;
    target.tvHandleTime = null;
    target.etWorkload = null;
    target.etMaterial = null;

    // Listeners are removed before each view is dropped, because each anonymous listener
    // references target, and a view still alive elsewhere would keep the activity reachable.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    linBehindView.setOnClickListener(null);
    linBehindView = null;
    linPhoneView.setOnClickListener(null);
    linPhoneView = null;
    linCheckTopView.setOnClickListener(null);
    linCheckTopView = null;
  }
}
