/*
 * Wires AddSealsActivity to its layout. The constructor finds each view by id under a source view,
 * stores it into the activity's fields, and routes the clicks of twelve views to the activity.
 * Eleven of them share onViewClicked, which receives the clicked view, and linRight calls
 * onProjectSelect with no argument. Each clickable view is also kept in this object, so unbind()
 * can remove its listener after the activity's fields are nulled. The layout must already be set
 * when binding, and a binding can be unbound only once.
 */
package com.elmelio.home_module.ui.equip.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elmelio.common_library.widgets.AutoToolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds AddSealsActivity's views into its fields and its clicks to its handlers; unbind() clears them.
 */
public class AddSealsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is the guard against unbinding twice.
   */
  private AddSealsActivity target;

  /**
   * Listener holders for unbind(). Their declaration order differs from the binding order, but
   * only the set matters, since each listener is detached on its own.
   */
  private View linAreaView;
  private View linTypeView;
  private View linAreaToView;
  private View linSealContentView;
  private View linTenderView;
  private View linManageToView;
  private View linManageView;
  private View btnAddView;
  private View imgAddPhotoView;
  private View btnDelectView;
  private View linDomcView;
  private View linRightView;

  /**
   * Searches the whole window from its decor view. If called before setContentView, the first
   * lookup throws because no such id exists yet.
   */
  public AddSealsActivity_ViewBinding(AddSealsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if its id is absent or the view is not of
   * the expected class. The description string names the field or method in that message.
   */
  public AddSealsActivity_ViewBinding(final AddSealsActivity target, View source) {
    this.target = target;

    // Holds the current clickable view through its lookup, the cast into the field and the
    // listener, so all three refer to one instance.
    View view;
    // The toolbar is only stored; no listener is attached to it here.
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    view = Utils.findRequiredView(source, R.id.lin_area, "field 'linArea' and method 'onViewClicked'");
    target.linArea = Utils.castView(view, R.id.lin_area, "field 'linArea'", FrameLayout.class);
    linAreaView = view;
    // Debounced: ButterKnife ignores a click that arrives while another click is being handled, so
    // a double tap on a row or button reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven onViewClicked bindings pass the clicked view, so the handler has to dispatch
        // on that view, for instance by its id. Adding a clickable row means adding a case there
        // too.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_area_to, "field 'linAreaTo' and method 'onViewClicked'");
    target.linAreaTo = Utils.castView(view, R.id.lin_area_to, "field 'linAreaTo'", FrameLayout.class);
    linAreaToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views like this one get no listener; the activity sets or reads their values directly.
    target.textAreaTo = Utils.findRequiredViewAsType(source, R.id.text_area_to, "field 'textAreaTo'", TextView.class);
    target.etTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'etTheme'", EditText.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    // Binding order is free, because all lookups finish inside this constructor before any click
    // can be delivered.
    view = Utils.findRequiredView(source, R.id.lin_type, "field 'linType' and method 'onViewClicked'");
    target.linType = Utils.castView(view, R.id.lin_type, "field 'linType'", FrameLayout.class);
    linTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields are bound with no listener, so their contents are read whenever the activity
    // needs them.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.textSealContent = Utils.findRequiredViewAsType(source, R.id.text_seal_content, "field 'textSealContent'", TextView.class);
    // linTenders and linTender are distinct views: the first is only stored, the second is
    // clickable.
    target.linTenders = Utils.findRequiredViewAsType(source, R.id.lin_tenders, "field 'linTenders'", LinearLayout.class);
    target.textTender = Utils.findRequiredViewAsType(source, R.id.text_tender, "field 'textTender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_tender, "field 'linTender' and method 'onViewClicked'");
    target.linTender = Utils.castView(view, R.id.lin_tender, "field 'linTender'", FrameLayout.class);
    linTenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textManageTo = Utils.findRequiredViewAsType(source, R.id.text_manage_to, "field 'textManageTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_manage_to, "field 'linManageTo' and method 'onViewClicked'");
    target.linManageTo = Utils.castView(view, R.id.lin_manage_to, "field 'linManageTo'", FrameLayout.class);
    linManageToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_seal_content, "field 'linSealContent' and method 'onViewClicked'");
    target.linSealContent = Utils.castView(view, R.id.lin_seal_content, "field 'linSealContent'", FrameLayout.class);
    linSealContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", TextView.class);
    target.textManage = Utils.findRequiredViewAsType(source, R.id.text_manage, "field 'textManage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_manage, "field 'linManage' and method 'onViewClicked'");
    target.linManage = Utils.castView(view, R.id.lin_manage, "field 'linManage'", FrameLayout.class);
    linManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    // An image takes a click like any other view, and it goes to the same onViewClicked as the
    // rows.
    view = Utils.findRequiredView(source, R.id.img_add_photo, "field 'imgAddPhoto' and method 'onViewClicked'");
    target.imgAddPhoto = Utils.castView(view, R.id.img_add_photo, "field 'imgAddPhoto'", ImageView.class);
    imgAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtRemarks = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'edtRemarks'", EditText.class);
    // btnAdd and btnDelect both feed onViewClicked, so the activity separates them only through
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delect, "field 'btnDelect' and method 'onViewClicked'");
    target.btnDelect = Utils.castView(view, R.id.btn_delect, "field 'btnDelect'", Button.class);
    btnDelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linCheck = Utils.findRequiredViewAsType(source, R.id.lin_check, "field 'linCheck'", LinearLayout.class);
    // Three radio groups with two buttons each are bound as plain fields; any checked-change
    // listening is left to the activity.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.groupRadio0 = Utils.findRequiredViewAsType(source, R.id.group_radio0, "field 'groupRadio0'", RadioButton.class);
    target.groupRadio1 = Utils.findRequiredViewAsType(source, R.id.group_radio1, "field 'groupRadio1'", RadioButton.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", RadioGroup.class);
    target.group1Radio0 = Utils.findRequiredViewAsType(source, R.id.group1_radio0, "field 'group1Radio0'", RadioButton.class);
    target.group1Radio1 = Utils.findRequiredViewAsType(source, R.id.group1_radio1, "field 'group1Radio1'", RadioButton.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", RadioGroup.class);
    target.group2Radio0 = Utils.findRequiredViewAsType(source, R.id.group2_radio0, "field 'group2Radio0'", RadioButton.class);
    target.group2Radio1 = Utils.findRequiredViewAsType(source, R.id.group2_radio1, "field 'group2Radio1'", RadioButton.class);
    // Plain fields: the activity reaches these only through the references stored here.
    target.linMoreArea = Utils.findRequiredViewAsType(source, R.id.lin_more_area, "field 'linMoreArea'", LinearLayout.class);
    target.textMy = Utils.findRequiredViewAsType(source, R.id.text_my, "field 'textMy'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    // The last of the eleven onViewClicked views; its text view is bound separately right after.
    view = Utils.findRequiredView(source, R.id.lin_domc, "field 'linDomc' and method 'onViewClicked'");
    target.linDomc = Utils.castView(view, R.id.lin_domc, "field 'linDomc'", FrameLayout.class);
    linDomcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDomc = Utils.findRequiredViewAsType(source, R.id.text_domc, "field 'textDomc'", TextView.class);
    // Unlike the others, this handler takes no view, so it needs no dispatch on the clicked view.
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onProjectSelect'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    linRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectSelect();
      }
    });
    // tvRight is stored without a listener; taps on that side reach the activity through linRight.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  /**
   * Reads and clears target first, so a second call throws before touching any view.
   */
  @Override
  public void unbind() {
    AddSealsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops holding the views after
    // unbinding.
    target.autoToolbar = null;
    target.linArea = null;
    target.linAreaTo = null;
    target.textAreaTo = null;
    target.etTheme = null;
    target.textType = null;
    target.linType = null;
    target.etNumber = null;
    target.etAccount = null;
    target.textSealContent = null;
    target.linTenders = null;
    target.textTender = null;
    target.linTender = null;
    target.textManageTo = null;
    target.linManageTo = null;
    target.linSealContent = null;
    target.textArea = null;
    target.textManage = null;
    target.linManage = null;
    target.edtContent = null;
    target.rvPhoto = null;
    target.imgAddPhoto = null;
    target.edtRemarks = null;
    target.btnAdd = null;
    target.btnDelect = null;
    target.linCheck = null;
    target.group = null;
    target.groupRadio0 = null;
    target.groupRadio1 = null;
    target.group1 = null;
    target.group1Radio0 = null;
    target.group1Radio1 = null;
    target.group2 = null;
    target.group2Radio0 = null;
    target.group2Radio1 = null;
    target.linMoreArea = null;
    target.textMy = null;
    target.textPhone = null;
    target.linDomc = null;
    target.textDomc = null;
    target.linRight = null;
    target.tvRight = null;

    // Each anonymous listener captured the final target, so removing it stops the view from
    // keeping the activity reachable.
    linAreaView.setOnClickListener(null);
    linAreaView = null;
    linTypeView.setOnClickListener(null);
    linTypeView = null;
    linAreaToView.setOnClickListener(null);
    linAreaToView = null;
    linSealContentView.setOnClickListener(null);
    linSealContentView = null;
    linTenderView.setOnClickListener(null);
    linTenderView = null;
    linManageToView.setOnClickListener(null);
    linManageToView = null;
    linManageView.setOnClickListener(null);
    linManageView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    imgAddPhotoView.setOnClickListener(null);
    imgAddPhotoView = null;
    btnDelectView.setOnClickListener(null);
    btnDelectView = null;
    linDomcView.setOnClickListener(null);
    linDomcView = null;
    linRightView.setOnClickListener(null);
    linRightView = null;
  }
}
