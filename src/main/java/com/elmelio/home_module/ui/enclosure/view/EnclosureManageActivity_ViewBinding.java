/*
 * Connects the views of the fence management activity's layout to the activity's fields and wires
 * click listeners on eleven of them. Those clicks call three activity methods: onTypeSelect for
 * the search row, onViewClicked for the two text buttons, and onAlarmNotice for the other eight.
 * Each clickable view is also kept in a field of this object, so unbind can remove its listener
 * after clearing the activity's view fields. Construction must come first, unbind once at most
 * afterwards; a second unbind throws.
 */
package com.elmelio.home_module.ui.enclosure.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class EnclosureManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private EnclosureManageActivity target;

  /**
   * The fields from here to imgCloseClick hold the eleven clickable views so their listeners can
   * be removed in unbind. Each activity field is nulled there, which is why these separate
   * references are needed.
   */
  private View linSearchClick;

  private View textBtn1Click;

  private View textBtn2Click;

  private View imgRfClick;

  private View imgLoactionClick;

  private View btnCompareClick;

  private View btnTaskClick;

  private View btnFacilitiesClick;

  private View iconAlarmEnterClick;

  private View iconAlarmOutClick;

  private View imgCloseClick;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the activity's
   * whole view hierarchy.
   */
  public EnclosureManageActivity_ViewBinding(EnclosureManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing from the layout, or the view has the wrong type,
   * ButterKnife's Utils throws, naming the field in the quoted description.
   */
  public EnclosureManageActivity_ViewBinding(final EnclosureManageActivity target, View source) {
    this.target = target;

    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    View view;
    // For clickable views the view is fetched once as a plain View, cast for the activity field,
    // and stored for unbind. The description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.lin_search, "field 'linSearch' and method 'onTypeSelect'");
    target.linSearch = Utils.castView(view, R.id.lin_search, "field 'linSearch'", LinearLayout.class);
    linSearchClick = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. The listener
    // captures the final target, so each clickable view holds a reference to the activity until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSelect();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWarmEnter = Utils.findRequiredViewAsType(source, R.id.tv_warm_enter, "field 'tvWarmEnter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_btn1, "field 'textBtn1' and method 'onViewClicked'");
    target.textBtn1 = Utils.castView(view, R.id.text_btn1, "field 'textBtn1'", TextView.class);
    textBtn1Click = view;
    // Both text buttons send the clicked view to onViewClicked, so that method has to tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_btn2, "field 'textBtn2' and method 'onViewClicked'");
    target.textBtn2 = Utils.castView(view, R.id.text_btn2, "field 'textBtn2'", TextView.class);
    textBtn2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rf, "field 'imgRf' and method 'onAlarmNotice'");
    target.imgRf = Utils.castView(view, R.id.img_rf, "field 'imgRf'", FrameLayout.class);
    imgRfClick = view;
    // Eight views share onAlarmNotice, from imgRf through imgClose, each passing itself as the
    // argument. onAlarmNotice must branch on that view to decide which action runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmNotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_loaction, "field 'imgLoaction' and method 'onAlarmNotice'");
    target.imgLoaction = Utils.castView(view, R.id.img_loaction, "field 'imgLoaction'", FrameLayout.class);
    imgLoactionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmNotice(p0);
      }
    });
    // Plain field bindings such as textRound are placed between the clickable ones but carry no
    // listener, so they have no reference kept here.
    target.textRound = Utils.findRequiredViewAsType(source, R.id.text_round, "field 'textRound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_compare, "field 'btnCompare' and method 'onAlarmNotice'");
    target.btnCompare = Utils.castView(view, R.id.btn_compare, "field 'btnCompare'", LinearLayout.class);
    btnCompareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmNotice(p0);
      }
    });
    target.textPolygon = Utils.findRequiredViewAsType(source, R.id.text_polygon, "field 'textPolygon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_task, "field 'btnTask' and method 'onAlarmNotice'");
    target.btnTask = Utils.castView(view, R.id.btn_task, "field 'btnTask'", LinearLayout.class);
    btnTaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmNotice(p0);
      }
    });
    target.imgFacilities = Utils.findRequiredViewAsType(source, R.id.img_facilities, "field 'imgFacilities'", ImageView.class);
    target.textFacilities = Utils.findRequiredViewAsType(source, R.id.text_facilities, "field 'textFacilities'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_facilities, "field 'btnFacilities' and method 'onAlarmNotice'");
    target.btnFacilities = Utils.castView(view, R.id.btn_facilities, "field 'btnFacilities'", LinearLayout.class);
    btnFacilitiesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmNotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_alarm_enter, "field 'iconAlarmEnter' and method 'onAlarmNotice'");
    target.iconAlarmEnter = Utils.castView(view, R.id.icon_alarm_enter, "field 'iconAlarmEnter'", ImageView.class);
    iconAlarmEnterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmNotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_alarm_out, "field 'iconAlarmOut' and method 'onAlarmNotice'");
    target.iconAlarmOut = Utils.castView(view, R.id.icon_alarm_out, "field 'iconAlarmOut'", ImageView.class);
    iconAlarmOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmNotice(p0);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // imgClose goes to onAlarmNotice as well, not to a separate method, so closing is one more
    // case that method handles.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onAlarmNotice'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmNotice(p0);
      }
    });
    // The last five views are looked up and typed only; unbind clears them along with the others.
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'linView'", FrameLayout.class);
    target.imgPolygonBgTo = Utils.findRequiredViewAsType(source, R.id.img_polygon_bg_to, "field 'imgPolygonBgTo'", ImageView.class);
    target.imgRoundBg = Utils.findRequiredViewAsType(source, R.id.img_round_bg, "field 'imgRoundBg'", ImageView.class);
    target.layoutRegion = Utils.findRequiredViewAsType(source, R.id.layout_region, "field 'layoutRegion'", LinearLayout.class);
    target.edtEmName = Utils.findRequiredViewAsType(source, R.id.edt_em_name, "field 'edtEmName'", EditText.class);
  }

  /**
   * Undoes the constructor in two passes: first all 28 view fields on the activity, then the
   * listeners on the eleven stored clickable views.
   */
  @Override
  public void unbind() {
    EnclosureManageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work, so even if a later step throws, a repeated unbind
    // is still rejected.
    this.target = null;

    // Nulling the fields leaves no views reachable through the activity after unbind.
    target.seekBar = null;
    target.tvRange = null;
    target.linSearch = null;
    target.tvSearch = null;
    target.autoToolbar = null;
    target.tvName = null;
    target.tvWarmEnter = null;
    target.textBtn1 = null;
    target.textBtn2 = null;
    target.imgRf = null;
    target.imgLoaction = null;
    target.textRound = null;
    target.btnCompare = null;
    target.textPolygon = null;
    target.btnTask = null;
    target.imgFacilities = null;
    target.textFacilities = null;
    target.btnFacilities = null;
    target.iconAlarmEnter = null;
    target.iconAlarmOut = null;
    target.layoutContent = null;
    target.tvAddress = null;
    target.imgClose = null;
    target.linView = null;
    target.imgPolygonBgTo = null;
    target.imgRoundBg = null;
    target.layoutRegion = null;
    target.edtEmName = null;

    // Removing each listener drops the anonymous listener and its captured activity from the view.
    // The stored reference is then nulled so this object holds no views either.
    linSearchClick.setOnClickListener(null);
    linSearchClick = null;
    textBtn1Click.setOnClickListener(null);
    textBtn1Click = null;
    textBtn2Click.setOnClickListener(null);
    textBtn2Click = null;
    imgRfClick.setOnClickListener(null);
    imgRfClick = null;
    imgLoactionClick.setOnClickListener(null);
    imgLoactionClick = null;
    btnCompareClick.setOnClickListener(null);
    btnCompareClick = null;
    btnTaskClick.setOnClickListener(null);
    btnTaskClick = null;
    btnFacilitiesClick.setOnClickListener(null);
    btnFacilitiesClick = null;
    iconAlarmEnterClick.setOnClickListener(null);
    iconAlarmEnterClick = null;
    iconAlarmOutClick.setOnClickListener(null);
    iconAlarmOutClick = null;
    imgCloseClick.setOnClickListener(null);
    imgCloseClick = null;
  }
}
