/*
 * Connects the views of an AddOrderRecordActivity layout to that activity's fields, sends taps on
 * many of those views to its handler methods, and later undoes both. The one-argument constructor
 * takes the window's decor view as the root and passes it to the two-argument constructor. That
 * constructor looks up each id under the root, casts the view and stores it in the target. For a
 * clickable view it also keeps the view in a private field and attaches a debouncing click
 * listener. unbind is meant to run once after construction: it nulls each field it set, detaches
 * each stored listener, and throws if called again.
 */
package com.elmelio.home_module.ui.maintenance.view.record;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AddOrderRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private AddOrderRecordActivity target;

  /**
   * Each click field below keeps the view that received a listener, so unbind can detach it
   * without looking the id up again.
   */
  private View tvModelClick;

  private View assetTypeClick;

  private View shopClick;

  private View licenceClick;

  private View enterTimeClick;

  private View repairTypeClick;

  private View closeMileClick;

  private View closeSendPeopleClick;

  private View closeSendPhoneClick;

  private View closeRepairPeopleClick;

  private View doneTimeClick;

  private View carMessageClick;

  private View assetTypeTitleClick;

  private View baseMessageClick;

  private View orderTypeClick;

  private View photoClick;

  private View deleteClick;

  private View nextClick;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be in
   * the window. Otherwise the required lookups in the other constructor fail.
   */
  public AddOrderRecordActivity_ViewBinding(AddOrderRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because every anonymous listener below captures it and calls its handlers.
   * Each lookup is required: findRequiredView throws when the id is not found under source, and
   * castView throws when the view is not of the stated class. The description string only serves
   * to name the field or method in that error message.
   */
  public AddOrderRecordActivity_ViewBinding(final AddOrderRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same pattern: find it once, cast it into the activity field,
    // keep the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'onModel'");
    target.tvModel = Utils.castView(view, R.id.tv_model, "field 'tvModel'", TextView.class);
    tvModelClick = view;
    // The debouncing listener from ButterKnife shares one enabled flag across its instances and
    // re-enables it by posting to the main thread. As a result, a second tap on any of these views
    // before that post runs is dropped, and doClick only forwards the tap that got through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_type, "field 'tvAssetType' and method 'onAssetType'");
    target.tvAssetType = Utils.castView(view, R.id.tv_asset_type, "field 'tvAssetType'", TextView.class);
    assetTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onShop'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    shopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShop();
      }
    });
    // Views with no click handler are found and cast in one step with findRequiredViewAsType, and
    // no click field is kept for them.
    target.tvLicenceText = Utils.findRequiredViewAsType(source, R.id.tv_licence_text, "field 'tvLicenceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_licence, "field 'tvLicence' and method 'onLicence'");
    target.tvLicence = Utils.castView(view, R.id.tv_licence, "field 'tvLicence'", TextView.class);
    licenceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLicence();
      }
    });
    target.enterTimeTextView = Utils.findRequiredViewAsType(source, R.id.enterTimeTextView, "field 'enterTimeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_time, "field 'tvEnterTime' and method 'onEnterTime'");
    target.tvEnterTime = Utils.castView(view, R.id.tv_enter_time, "field 'tvEnterTime'", TextView.class);
    enterTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair_type, "field 'tvRepairType' and method 'onRepairType'");
    target.tvRepairType = Utils.castView(view, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
    repairTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepairType();
      }
    });
    target.nowMileTextView = Utils.findRequiredViewAsType(source, R.id.nowMileTextView, "field 'nowMileTextView'", TextView.class);
    target.linMile = Utils.findRequiredViewAsType(source, R.id.lin_mile, "field 'linMile'", LinearLayout.class);
    // The four clear-input rows (mile, send people, send phone, repair people) all route to the
    // same onCleanInput. It receives the tapped view v, so the single handler can tell which row
    // was tapped, for example by its id.
    view = Utils.findRequiredView(source, R.id.lin_close_mile, "field 'linCleanInputMile' and method 'onCleanInput'");
    target.linCleanInputMile = Utils.castView(view, R.id.lin_close_mile, "field 'linCleanInputMile'", LinearLayout.class);
    closeMileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanInput(v);
      }
    });
    // Each edit field is bound right after its clear row, but no listener is attached to it here,
    // so typing is not handled by this binding.
    target.etNowMile = Utils.findRequiredViewAsType(source, R.id.et_now_mile, "field 'etNowMile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_close_send_people, "field 'linCleanInputSendPeople' and method 'onCleanInput'");
    target.linCleanInputSendPeople = Utils.castView(view, R.id.lin_close_send_people, "field 'linCleanInputSendPeople'", LinearLayout.class);
    closeSendPeopleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanInput(v);
      }
    });
    target.etSendPeople = Utils.findRequiredViewAsType(source, R.id.et_send_people, "field 'etSendPeople'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_close_send_phone, "field 'linCleanInputSendPhone' and method 'onCleanInput'");
    target.linCleanInputSendPhone = Utils.castView(view, R.id.lin_close_send_phone, "field 'linCleanInputSendPhone'", LinearLayout.class);
    closeSendPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanInput(v);
      }
    });
    target.etSendPhone = Utils.findRequiredViewAsType(source, R.id.et_send_phone, "field 'etSendPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_close_repair_people, "field 'linCleanInputRepairPeople' and method 'onCleanInput'");
    target.linCleanInputRepairPeople = Utils.castView(view, R.id.lin_close_repair_people, "field 'linCleanInputRepairPeople'", LinearLayout.class);
    closeRepairPeopleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanInput(v);
      }
    });
    target.etRepairPeople = Utils.findRequiredViewAsType(source, R.id.et_repair_people, "field 'etRepairPeople'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_done_time, "field 'tvDoneTime' and method 'onDoneTime'");
    target.tvDoneTime = Utils.castView(view, R.id.tv_done_time, "field 'tvDoneTime'", TextView.class);
    doneTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneTime();
      }
    });
    // linCarMessage is bound without a listener, while the tv_car_message title next to it sends
    // taps to onCarMessage.
    target.linCarMessage = Utils.findRequiredViewAsType(source, R.id.lin_car_message, "field 'linCarMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_message, "field 'tvCarMessage' and method 'onCarMessage'");
    target.tvCarMessage = Utils.castView(view, R.id.tv_car_message, "field 'tvCarMessage'", TextView.class);
    carMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_type_title, "field 'tvAssetTypeTitle' and method 'onAssetTypeTitle'");
    target.tvAssetTypeTitle = Utils.castView(view, R.id.tv_asset_type_title, "field 'tvAssetTypeTitle'", TextView.class);
    assetTypeTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetTypeTitle();
      }
    });
    target.linAssetType = Utils.findRequiredViewAsType(source, R.id.lin_asset_type, "field 'linAssetType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_base_message, "field 'tvBaseMessage' and method 'onBaseMessage'");
    target.tvBaseMessage = Utils.castView(view, R.id.tv_base_message, "field 'tvBaseMessage'", TextView.class);
    baseMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseMessage();
      }
    });
    // rvBasicInfo only gets a field here; its adapter and item clicks must be set up by the
    // activity itself.
    target.rvBasicInfo = Utils.findRequiredViewAsType(source, R.id.rv_basic_info, "field 'rvBasicInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType' and method 'onOrderType'");
    target.tvOrderType = Utils.castView(view, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    orderTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderType();
      }
    });
    // linPhoto is bound without a listener, while tv_photo sends taps to onPhoto.
    target.linPhoto = Utils.findRequiredViewAsType(source, R.id.lin_photo, "field 'linPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onPhoto'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    photoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoto();
      }
    });
    // The five photo lists (rvPhoto0 to rvPhoto3 and rvPhotoFacility) are only bound as fields.
    // Any tap handling inside them has to come from the activity.
    target.rvPhoto0 = Utils.findRequiredViewAsType(source, R.id.rv_photo0, "field 'rvPhoto0'", RecyclerView.class);
    target.rvPhoto1 = Utils.findRequiredViewAsType(source, R.id.rv_photo1, "field 'rvPhoto1'", RecyclerView.class);
    target.rvPhoto2 = Utils.findRequiredViewAsType(source, R.id.rv_photo2, "field 'rvPhoto2'", RecyclerView.class);
    target.rvPhoto3 = Utils.findRequiredViewAsType(source, R.id.rv_photo3, "field 'rvPhoto3'", RecyclerView.class);
    target.rvPhotoFacility = Utils.findRequiredViewAsType(source, R.id.rv_photo_facility, "field 'rvPhotoFacility'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
    // tvIsSubmit is a plain field with no handler.
    target.tvIsSubmit = Utils.findRequiredViewAsType(source, R.id.tv_isSubmit, "field 'tvIsSubmit'", TextView.class);
    // tv_next is bound only for its click. No field on the activity is assigned, and the
    // description names just the method. nextClick is therefore the only reference to this view,
    // and unbind has no activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNext'");
    nextClick = view;
    // onNext takes no arguments, like every handler here except onCleanInput.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls this.target before any clearing. A second unbind call
    // then fails at the null check with IllegalStateException instead of clearing fields a second
    // time.
    AddOrderRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned. Code in the activity that reads these
    // fields after unbind will get null.
    target.tvModel = null;
    target.tvAssetType = null;
    target.tvShop = null;
    target.tvLicenceText = null;
    target.tvLicence = null;
    target.enterTimeTextView = null;
    target.tvEnterTime = null;
    target.tvRepairType = null;
    target.nowMileTextView = null;
    target.linMile = null;
    target.linCleanInputMile = null;
    target.etNowMile = null;
    target.linCleanInputSendPeople = null;
    target.etSendPeople = null;
    target.linCleanInputSendPhone = null;
    target.etSendPhone = null;
    target.linCleanInputRepairPeople = null;
    target.etRepairPeople = null;
    target.tvDoneTime = null;
    target.linCarMessage = null;
    target.tvCarMessage = null;
    target.tvAssetTypeTitle = null;
    target.linAssetType = null;
    target.tvBaseMessage = null;
    target.rvBasicInfo = null;
    target.tvOrderType = null;
    target.linPhoto = null;
    target.tvPhoto = null;
    target.rvPhoto0 = null;
    target.rvPhoto1 = null;
    target.rvPhoto2 = null;
    target.rvPhoto3 = null;
    target.rvPhotoFacility = null;
    target.tvDelete = null;
    target.tvIsSubmit = null;

    // Detaches each listener before dropping the view. Every listener captures the activity, so
    // leaving one attached would keep the activity reachable from a view that outlives the
    // binding.
    tvModelClick.setOnClickListener(null);
    tvModelClick = null;
    assetTypeClick.setOnClickListener(null);
    assetTypeClick = null;
    shopClick.setOnClickListener(null);
    shopClick = null;
    licenceClick.setOnClickListener(null);
    licenceClick = null;
    enterTimeClick.setOnClickListener(null);
    enterTimeClick = null;
    repairTypeClick.setOnClickListener(null);
    repairTypeClick = null;
    closeMileClick.setOnClickListener(null);
    closeMileClick = null;
    closeSendPeopleClick.setOnClickListener(null);
    closeSendPeopleClick = null;
    closeSendPhoneClick.setOnClickListener(null);
    closeSendPhoneClick = null;
    closeRepairPeopleClick.setOnClickListener(null);
    closeRepairPeopleClick = null;
    doneTimeClick.setOnClickListener(null);
    doneTimeClick = null;
    carMessageClick.setOnClickListener(null);
    carMessageClick = null;
    assetTypeTitleClick.setOnClickListener(null);
    assetTypeTitleClick = null;
    baseMessageClick.setOnClickListener(null);
    baseMessageClick = null;
    orderTypeClick.setOnClickListener(null);
    orderTypeClick = null;
    photoClick.setOnClickListener(null);
    photoClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
    // nextClick is cleared the same way, even though no activity field ever pointed to its view.
    nextClick.setOnClickListener(null);
    nextClick = null;
  }
}
