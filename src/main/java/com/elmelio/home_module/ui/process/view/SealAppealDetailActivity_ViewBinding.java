/*
 * Connects the SealAppealDetailActivity layout to the activity. Views found under a root are
 * written into its fields, and eleven clickable views get debouncing listeners that call back into
 * it. Most clicks go to onViewClicked(View); img_close_people calls the no-argument
 * onViewClicked() and img_close_filing calls onViewClickedFilingClose(). Every view held in a
 * private field here has its listener removed in unbind(), and unbind() may run only once per
 * binding.
 */
package com.elmelio.home_module.ui.process.view;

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

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class SealAppealDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is cleared by unbind(), and a repeated call throws.
   */
  private SealAppealDetailActivity target;

  /**
   * References to the clickable views, held solely so unbind() can detach their listeners.
   * img_add_filing appears only here and has no activity field.
   */
  private View linOpinionView;
  private View btnAbnormalView;
  private View imgAddPeopleView;
  private View btnAddView;
  private View imgClosePeopleView;
  private View linRightView;
  private View linRightsView;
  private View linDepartmentView;
  private View imgCloseFilingView;
  private View tvWithdrawView;
  private View imgAddFilingView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set before
   * binding. Any missing required id makes construction throw.
   */
  public SealAppealDetailActivity_ViewBinding(SealAppealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view containing all the ids below. If one lookup throws, the fields bound
   * before it stay assigned and no Unbinder is returned to release them.
   */
  public SealAppealDetailActivity_ViewBinding(final SealAppealDetailActivity target, View source) {
    this.target = target;

    // Display-only views come first. Binding only assigns them: no text or RecyclerView adapters
    // are set here, so rvPhoto, rvPhotos, rvLog, rvList and rvLists are empty until the activity
    // fills them.
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    target.textOrgan = Utils.findRequiredViewAsType(source, R.id.text_organ, "field 'textOrgan'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
    target.textGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'textGold'", TextView.class);
    target.textSealName = Utils.findRequiredViewAsType(source, R.id.text_seal_name, "field 'textSealName'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rvLog'", RecyclerView.class);
    target.textOpinion = Utils.findRequiredViewAsType(source, R.id.text_opinion, "field 'textOpinion'", TextView.class);
    // Reused for each clickable element: it is looked up, cast into its typed field, remembered in
    // a private field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.lin_opinion, "field 'linOpinion' and method 'onViewClicked'");
    target.linOpinion = Utils.castView(view, R.id.lin_opinion, "field 'linOpinion'", FrameLayout.class);
    linOpinionView = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap on lin_opinion reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_abnormal shares onViewClicked with most views here. The handler receives the view, and
    // that is what tells them apart.
    view = Utils.findRequiredView(source, R.id.btn_abnormal, "field 'btnAbnormal' and method 'onViewClicked'");
    target.btnAbnormal = Utils.castView(view, R.id.btn_abnormal, "field 'btnAbnormal'", Button.class);
    btnAbnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linOpinions = Utils.findRequiredViewAsType(source, R.id.lin_opinions, "field 'linOpinions'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // img_add_people is both a field and a click source. The field lets the activity change the
    // icon, and the click goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_add_people, "field 'imgAddPeople' and method 'onViewClicked'");
    target.imgAddPeople = Utils.castView(view, R.id.img_add_people, "field 'imgAddPeople'", ImageView.class);
    imgAddPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPeopleName = Utils.findRequiredViewAsType(source, R.id.text_people_name, "field 'textPeopleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_close_people is bound as an ImageView, but its click takes a different route from the
    // other image buttons.
    view = Utils.findRequiredView(source, R.id.img_close_people, "field 'imgClosePeople' and method 'onViewClicked'");
    target.imgClosePeople = Utils.castView(view, R.id.img_close_people, "field 'imgClosePeople'", ImageView.class);
    imgClosePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked overload, which is a separate method from
        // onViewClicked(View). That handler therefore cannot learn which view fired and serves
        // only this close icon.
        target.onViewClicked();
      }
    });
    target.linPeopleName = Utils.findRequiredViewAsType(source, R.id.lin_people_name, "field 'linPeopleName'", FrameLayout.class);
    // lin_right and lin_rights are both LinearLayouts with the same handler. onViewClicked must
    // branch on their ids to treat them differently.
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onViewClicked'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    linRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_rights, "field 'linRights' and method 'onViewClicked'");
    target.linRights = Utils.castView(view, R.id.lin_rights, "field 'linRights'", LinearLayout.class);
    linRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right is display-only even though the containers beside it are clickable. Taps on it are
    // handled only if they land within the bounds of a clickable ancestor such as lin_right.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // lin_department opens into onViewClicked. The related lin_departments, text_department and
    // text_department_name below are only assigned.
    view = Utils.findRequiredView(source, R.id.lin_department, "field 'linDepartment' and method 'onViewClicked'");
    target.linDepartment = Utils.castView(view, R.id.lin_department, "field 'linDepartment'", FrameLayout.class);
    linDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linDepartments = Utils.findRequiredViewAsType(source, R.id.lin_departments, "field 'linDepartments'", LinearLayout.class);
    target.textDepartment = Utils.findRequiredViewAsType(source, R.id.text_department, "field 'textDepartment'", TextView.class);
    // The group of containers bound here (remark, add-people, add-filing, filing name, appeal,
    // numbers) gets no listeners. The activity can only toggle or fill them through these fields.
    target.linEtRemark = Utils.findRequiredViewAsType(source, R.id.lin_et_remark, "field 'linEtRemark'", LinearLayout.class);
    target.linAddPeople = Utils.findRequiredViewAsType(source, R.id.lin_add_people, "field 'linAddPeople'", LinearLayout.class);
    target.textDepartmentName = Utils.findRequiredViewAsType(source, R.id.text_department_name, "field 'textDepartmentName'", TextView.class);
    target.linAddFiling = Utils.findRequiredViewAsType(source, R.id.lin_add_filing, "field 'linAddFiling'", LinearLayout.class);
    target.linFilingName = Utils.findRequiredViewAsType(source, R.id.lin_filing_name, "field 'linFilingName'", FrameLayout.class);
    target.textFilingName = Utils.findRequiredViewAsType(source, R.id.text_filing_name, "field 'textFilingName'", TextView.class);
    // img_close_filing is the only view wired to onViewClickedFilingClose, so closing a filing
    // entry is handled apart from closing a person entry.
    view = Utils.findRequiredView(source, R.id.img_close_filing, "field 'imgCloseFiling' and method 'onViewClickedFilingClose'");
    target.imgCloseFiling = Utils.castView(view, R.id.img_close_filing, "field 'imgCloseFiling'", ImageView.class);
    imgCloseFilingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedFilingClose();
      }
    });
    target.linAppeal = Utils.findRequiredViewAsType(source, R.id.lin_appeal, "field 'linAppeal'", LinearLayout.class);
    target.linNumbers = Utils.findRequiredViewAsType(source, R.id.lin_numbers, "field 'linNumbers'", LinearLayout.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
    // tv_withdraw is a TextView used as a clickable control and is routed through the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvLists = Utils.findRequiredViewAsType(source, R.id.rv_lists, "field 'rvLists'", RecyclerView.class);
    // Bound purely for its click. With no activity field, imgAddFilingView is the only reference,
    // and unbind() uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.img_add_filing, "method 'onViewClicked'");
    imgAddFilingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind() throw
    // IllegalStateException before anything is touched twice.
    SealAppealDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor assigned is nulled, so the activity stops referring to the
    // layout after unbinding. img_add_filing has no field, so it has no entry here.
    target.autoToolbar = null;
    target.textTitle = null;
    target.textStatus = null;
    target.textOrgan = null;
    target.textType = null;
    target.textContent = null;
    target.textAccount = null;
    target.textGold = null;
    target.textSealName = null;
    target.textNumber = null;
    target.rvPhoto = null;
    target.rvPhotos = null;
    target.rvLog = null;
    target.textOpinion = null;
    target.linOpinion = null;
    target.btnAbnormal = null;
    target.linOpinions = null;
    target.etRemark = null;
    target.imgAddPeople = null;
    target.textPeopleName = null;
    target.btnAdd = null;
    target.imgClosePeople = null;
    target.linPeopleName = null;
    target.linRight = null;
    target.linRights = null;
    target.tvRight = null;
    target.linDepartment = null;
    target.linDepartments = null;
    target.textDepartment = null;
    target.linEtRemark = null;
    target.linAddPeople = null;
    target.textDepartmentName = null;
    target.linAddFiling = null;
    target.linFilingName = null;
    target.textFilingName = null;
    target.imgCloseFiling = null;
    target.linAppeal = null;
    target.linNumbers = null;
    target.tvNumbers = null;
    target.tvWithdraw = null;
    target.rvList = null;
    target.rvLists = null;

    // Each of the eleven stored views has its listener cleared. Without this, a view still held
    // elsewhere could fire a click into the activity after unbind().
    linOpinionView.setOnClickListener(null);
    linOpinionView = null;
    btnAbnormalView.setOnClickListener(null);
    btnAbnormalView = null;
    imgAddPeopleView.setOnClickListener(null);
    imgAddPeopleView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    imgClosePeopleView.setOnClickListener(null);
    imgClosePeopleView = null;
    linRightView.setOnClickListener(null);
    linRightView = null;
    linRightsView.setOnClickListener(null);
    linRightsView = null;
    linDepartmentView.setOnClickListener(null);
    linDepartmentView = null;
    imgCloseFilingView.setOnClickListener(null);
    imgCloseFilingView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    imgAddFilingView.setOnClickListener(null);
    imgAddFilingView = null;
  }
}
