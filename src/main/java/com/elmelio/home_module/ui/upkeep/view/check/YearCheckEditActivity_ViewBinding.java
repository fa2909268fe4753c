/*
 * Connects a year-check edit screen to its layout: the constructor finds every required view by
 * id, stores it in the matching field of the target activity, and attaches click handlers to six
 * of those views that call the activity's handler methods. The six clickable views are also kept
 * in this object's own fields so that unbind can later detach their listeners. Binding happens
 * once, in the constructor. unbind reverses it and may be called only once, because the target
 * reference is cleared on the first call.
 */
package com.elmelio.home_module.ui.upkeep.view.check;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class YearCheckEditActivity_ViewBinding implements Unbinder {
  private YearCheckEditActivity target;

  /**
   * These hold the same views as the target's clickable fields, because unbind nulls the target
   * fields before it detaches the listeners and needs its own references to reach the views.
   */
  private View tvCheckDateClickView;
  private View tvFinishDateClickView;
  private View linExampleDriverClickView;
  private View linExampleClickView;
  private View tvEditCancelClickView;
  private View btnSubmitClickView;

  /**
   * Uses the window's decor view as the root, so the id lookups search the whole window content of
   * the activity.
   */
  public YearCheckEditActivity_ViewBinding(YearCheckEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YearCheckEditActivity_ViewBinding(final YearCheckEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted text names the field in that error message.
    target.tvChangeTip = Utils.findRequiredViewAsType(source, R.id.tv_change_tip, "field 'tvChangeTip'", TextView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvFactoryNum = Utils.findRequiredViewAsType(source, R.id.tv_factory_num, "field 'tvFactoryNum'", TextView.class);
    target.etCheckNumber = Utils.findRequiredViewAsType(source, R.id.et_check_number, "field 'etCheckNumber'", EditText.class);
    target.tvCheckDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_date_desc, "field 'tvCheckDateDesc'", TextView.class);
    // A view that both fills a field and takes a click is first found as a plain View so the same
    // instance can be cast for the field and also kept for the listener, and the description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_check_date, "field 'tvCheckDate' and method 'onstartDate'");
    target.tvCheckDate = Utils.castView(view, R.id.tv_check_date, "field 'tvCheckDate'", TextView.class);
    tvCheckDateClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the date field
    // does not call onstartDate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onstartDate();
      }
    });
    target.tvFinishDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_finish_date_desc, "field 'tvFinishDateDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish_date, "field 'tvFinishDate' and method 'onfinishDate'");
    target.tvFinishDate = Utils.castView(view, R.id.tv_finish_date, "field 'tvFinishDate'", TextView.class);
    tvFinishDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onfinishDate();
      }
    });
    target.tvCheckMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_money_desc, "field 'tvCheckMoneyDesc'", TextView.class);
    target.etCheckMoney = Utils.findRequiredViewAsType(source, R.id.et_check_money, "field 'etCheckMoney'", EditText.class);
    target.tvCheckAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_address_desc, "field 'tvCheckAddressDesc'", TextView.class);
    target.etCheckAddress = Utils.findRequiredViewAsType(source, R.id.et_check_address, "field 'etCheckAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_example_driver, "field 'linExampleDerver' and method 'onExampleDriver'");
    target.linExampleDerver = Utils.castView(view, R.id.lin_example_driver, "field 'linExampleDerver'", LinearLayout.class);
    linExampleDriverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExampleDriver();
      }
    });
    target.tvPhotoDriverDesc = Utils.findRequiredViewAsType(source, R.id.tv_photo_driver_desc, "field 'tvPhotoDriverDesc'", TextView.class);
    target.rvPhotoDriver = Utils.findRequiredViewAsType(source, R.id.rv_photo_driver, "field 'rvPhotoDriver'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_example, "field 'linExample' and method 'onExample'");
    target.linExample = Utils.castView(view, R.id.lin_example, "field 'linExample'", LinearLayout.class);
    linExampleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExample();
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_cancel, "field 'tvEditCancel' and method 'onEditModel'");
    target.tvEditCancel = Utils.castView(view, R.id.tv_edit_cancel, "field 'tvEditCancel'", TextView.class);
    tvEditCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and then cleared before any work, so a second unbind call
    // hits the null check and throws instead of clearing again.
    YearCheckEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeTip = null;
    target.tvPlate = null;
    target.tvType = null;
    target.tvModel = null;
    target.tvTeam = null;
    target.tvFactoryNum = null;
    target.etCheckNumber = null;
    target.tvCheckDateDesc = null;
    target.tvCheckDate = null;
    target.tvFinishDateDesc = null;
    target.tvFinishDate = null;
    target.tvCheckMoneyDesc = null;
    target.etCheckMoney = null;
    target.tvCheckAddressDesc = null;
    target.etCheckAddress = null;
    target.etRemark = null;
    target.linExampleDerver = null;
    target.tvPhotoDriverDesc = null;
    target.rvPhotoDriver = null;
    target.linExample = null;
    target.rvPhoto = null;
    target.tvEditCancel = null;
    target.btnSubmit = null;

    // Removing each listener drops the anonymous handler, which holds a reference to the activity;
    // nulling the field afterwards releases the view itself.
    tvCheckDateClickView.setOnClickListener(null);
    tvCheckDateClickView = null;
    tvFinishDateClickView.setOnClickListener(null);
    tvFinishDateClickView = null;
    linExampleDriverClickView.setOnClickListener(null);
    linExampleDriverClickView = null;
    linExampleClickView.setOnClickListener(null);
    linExampleClickView = null;
    tvEditCancelClickView.setOnClickListener(null);
    tvEditCancelClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
