/*
 * Each required view is looked up by id in the source tree, cast, and stored in the matching
 * SealDetailActivity field. Eleven clickable views also get a debouncing click listener and are
 * kept in the *View fields. unbind then nulls every field and detaches those listeners, so the
 * activity holds no views afterwards.
 */
package com.elmelio.home_module.ui.process.view;

import android.view.View;
import com.elmelio.common_library.widgets.AutoToolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds SealDetailActivity's views into its fields; nine views route clicks to onViewClicked(View),
 * the two close icons to onViewClickedFilingClose() and onViewClicked().
 */
public class SealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks bindings already cleared.
   */
  private SealDetailActivity target;

  /**
   * The *View fields keep the clickable views only so unbind can remove their listeners.
   */
  private View linOpinionView;
  private View imgAddPeopleView;
  private View btnAddView;
  private View linRightView;
  private View linRightsView;
  private View linDepartmentView;
  private View tvWithdrawView;
  private View imgAddFilingView;
  private View btnAbnormalView;
  private View imgCloseFilingView;
  private View imgClosePeopleView;

  public SealDetailActivity_ViewBinding(SealDetailActivity target) {
    // Uses the window's decor view as source, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SealDetailActivity_ViewBinding(final SealDetailActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view before it is cast and stored.
    View view;
    target.textSealName = Utils.findRequiredViewAsType(source, R.id.text_seal_name, "field 'textSealName'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.linNumbers = Utils.findRequiredViewAsType(source, R.id.lin_numbers, "field 'linNumbers'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textOrgan = Utils.findRequiredViewAsType(source, R.id.text_organ, "field 'textOrgan'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
    // The same view object becomes both the field and the click source. A missing id fails here
    // with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. Each listener forwards
    // the clicked view, so onViewClicked tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rvLog'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.textOpinion = Utils.findRequiredViewAsType(source, R.id.text_opinion, "field 'textOpinion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_opinion, "field 'linOpinion' and method 'onViewClicked'");
    // The field is typed FrameLayout, so the layout must hold a FrameLayout (or subclass) under
    // lin_opinion or the cast fails.
    target.linOpinion = Utils.castView(view, R.id.lin_opinion, "field 'linOpinion'", FrameLayout.class);
    linOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_people, "field 'imgAddPeople' and method 'onViewClicked'");
    target.imgAddPeople = Utils.castView(view, R.id.img_add_people, "field 'imgAddPeople'", ImageView.class);
    imgAddPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_people, "field 'imgClosePeople' and method 'onViewClicked'");
    target.imgClosePeople = Utils.castView(view, R.id.img_close_people, "field 'imgClosePeople'", ImageView.class);
    imgClosePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This icon calls the no-argument onViewClicked(), so that method receives no view to
        // inspect.
        target.onViewClicked();
      }
    });
    target.textPeopleName = Utils.findRequiredViewAsType(source, R.id.text_people_name, "field 'textPeopleName'", TextView.class);
    // Looked up without a listener: the name row only shows text, and the close icon next to it
    // handles clicks.
    target.linPeopleName = Utils.findRequiredViewAsType(source, R.id.lin_people_name, "field 'linPeopleName'", FrameLayout.class);
    target.textFilingName = Utils.findRequiredViewAsType(source, R.id.text_filing_name, "field 'textFilingName'", TextView.class);
    target.linFilingName = Utils.findRequiredViewAsType(source, R.id.lin_filing_name, "field 'linFilingName'", FrameLayout.class);
    target.textDepartment = Utils.findRequiredViewAsType(source, R.id.text_department, "field 'textDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_department, "field 'linDepartment' and method 'onViewClicked'");
    target.linDepartment = Utils.castView(view, R.id.lin_department, "field 'linDepartment'", FrameLayout.class);
    linDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textDepartmentName = Utils.findRequiredViewAsType(source, R.id.text_department_name, "field 'textDepartmentName'", TextView.class);
    target.textGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'textGold'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onViewClicked'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    linRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_filing, "field 'imgCloseFiling' and method 'onViewClickedFilingClose'");
    target.imgCloseFiling = Utils.castView(view, R.id.img_close_filing, "field 'imgCloseFiling'", ImageView.class);
    imgCloseFilingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The filing close icon has its own handler rather than the shared onViewClicked.
        target.onViewClickedFilingClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_abnormal, "field 'btnAbnormal' and method 'onViewClicked'");
    target.btnAbnormal = Utils.castView(view, R.id.btn_abnormal, "field 'btnAbnormal'", Button.class);
    btnAbnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field linDepartments reads the id lin_department1, so renaming either one breaks the
    // lookup.
    target.linDepartments = Utils.findRequiredViewAsType(source, R.id.lin_department1, "field 'linDepartments'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_rights, "field 'linRights' and method 'onViewClicked'");
    target.linRights = Utils.castView(view, R.id.lin_rights, "field 'linRights'", LinearLayout.class);
    linRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linAddPeople = Utils.findRequiredViewAsType(source, R.id.lin_add_people, "field 'linAddPeople'", LinearLayout.class);
    target.linAddFiling = Utils.findRequiredViewAsType(source, R.id.lin_add_filing, "field 'linAddFiling'", LinearLayout.class);
    target.linEtRemark = Utils.findRequiredViewAsType(source, R.id.lin_et_remark, "field 'linEtRemark'", LinearLayout.class);
    target.linOpinions = Utils.findRequiredViewAsType(source, R.id.lin_opinions, "field 'linOpinions'", LinearLayout.class);
    // img_add_filing gets a click listener but no field. The activity sees it only as the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_add_filing, "method 'onViewClicked'");
    imgAddFilingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SealDetailActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding views from the destroyed tree.
    target.textSealName = null;
    target.textContent = null;
    target.textAccount = null;
    target.textNumber = null;
    target.linNumbers = null;
    target.textTitle = null;
    target.textOrgan = null;
    target.textStatus = null;
    target.rvPhoto = null;
    target.rvList = null;
    target.autoToolbar = null;
    target.btnAdd = null;
    target.textType = null;
    target.rvLog = null;
    target.etRemark = null;
    target.textOpinion = null;
    target.linOpinion = null;
    target.imgAddPeople = null;
    target.imgClosePeople = null;
    target.textPeopleName = null;
    target.linPeopleName = null;
    target.textFilingName = null;
    target.linFilingName = null;
    target.textDepartment = null;
    target.linDepartment = null;
    target.textDepartmentName = null;
    target.textGold = null;
    target.tvNumbers = null;
    target.tvRight = null;
    target.linRight = null;
    target.tvWithdraw = null;
    target.imgCloseFiling = null;
    target.btnAbnormal = null;
    target.linDepartments = null;
    target.linRights = null;
    target.linAddPeople = null;
    target.linAddFiling = null;
    target.linEtRemark = null;
    target.linOpinions = null;

    // Each listener is removed before the reference is dropped, so none of these views can call
    // back into the activity after unbind.
    linOpinionView.setOnClickListener(null);
    linOpinionView = null;
    imgAddPeopleView.setOnClickListener(null);
    imgAddPeopleView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    linRightView.setOnClickListener(null);
    linRightView = null;
    linRightsView.setOnClickListener(null);
    linRightsView = null;
    linDepartmentView.setOnClickListener(null);
    linDepartmentView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    imgAddFilingView.setOnClickListener(null);
    imgAddFilingView = null;
    btnAbnormalView.setOnClickListener(null);
    btnAbnormalView = null;
    imgCloseFilingView.setOnClickListener(null);
    imgCloseFilingView = null;
    imgClosePeopleView.setOnClickListener(null);
    imgClosePeopleView = null;
  }
}
