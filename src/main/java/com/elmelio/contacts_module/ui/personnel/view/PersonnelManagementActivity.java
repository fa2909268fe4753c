/*
 * Hosts up to two tab fragments, a workbench page and a personnel statistics page, chosen at
 * startup from the routed tag and from PersonnelRouterHelper flags. initEventAndData builds the
 * fragment list once and adds all of it to the fl_view container. It shows the bottom tab bar only
 * when both tabs exist. Tab clicks then switch the visible fragment by list index and recolour the
 * matching label and icon.
 */
package com.elmelio.contacts_module.ui.personnel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.fragment.PersonnelStatisticsFragment;
import com.elmelio.contacts_module.ui.personnel.fragment.WorkbenchFragment;
import com.elmelio.contacts_module.ui.personnel.fragment.WorkbenchInsideFragment;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;

import java.util.ArrayList;
import java.util.List;

public class PersonnelManagementActivity
    extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

  @BindView(R2.id.icon_workbench)
  ImageView iconWorkbench;

  @BindView(R2.id.tv_workbench)
  TextView tvWorkbench;

  /**
   * 控制Bar的显隐
   */
  @BindView(R2.id.bottomLinearLayout)
  LinearLayout bottomLinearLayout;

  @BindView(R2.id.icon_statistics)
  ImageView iconStatistics;

  @BindView(R2.id.tv_statistics)
  TextView tvStatistics;

  /**
   * The workbench fragment comes first when present and the statistics fragment follows it, and
   * onTabChange relies on indices 0 and 1 keeping that order.
   */
  private List<Fragment> fragments;

  private PersonnelRouterHelper personnelRouterHelper;

  /**
   * Set by ARouter.inject at the start of initEventAndData, so it must not be read before that
   * call.
   */
  @Autowired(name = "tag")
  public int tag;

  /**
   * These buttons sit in the bottom bar, which is only visible when both fragments exist, so
   * indices 0 and 1 are both valid here.
   */
  @OnClick({R2.id.lin_workbench, R2.id.lin_statistics})
  void onTabChange(View view) {
    if (view.getId() == R.id.lin_workbench) {
      FragmentUtils.showHide(0, fragments);
      onTextChange(tvWorkbench);
      onImageChange(0);

    } else if (view.getId() == R.id.lin_statistics) {
      FragmentUtils.showHide(1, fragments);
      onTextChange(tvStatistics);
      onImageChange(1);

    }
  }

  /** 图标置灰 **/
  private void onImageChange(int selectPostion) {
    // Any position other than 0 or 1 leaves both icons unchanged.
    if (selectPostion == 0) {
      iconWorkbench.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_clock_green));
      iconStatistics.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_punch_grey));
    } else if (selectPostion == 1) {
      iconWorkbench.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_clock_grey));
      iconStatistics.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_punch_green));
    }
  }

  /**
   * Both labels are greyed first and then the chosen one is coloured, so exactly one label ends up
   * in the main colour.
   */
  private void onTextChange(TextView textView) {
    tvWorkbench.setTextColor(ContextCompat.getColor(this, R.color.base_color_666666));
    tvStatistics.setTextColor(ContextCompat.getColor(this, R.color.base_color_666666));
    textView.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_personnel_management;
  }

  @Override
  protected IPersonnelContract.Presenter initPresenter() {
    return new PersonnelPresenter(this);
  }

  @Override
  protected View getStatusBarView() {
    return findViewById(R.id.auto_toolbar);
  }

  @Override
  protected void initEventAndData() {
    // Injection has to run before tag is read below; without it tag keeps its default 0 and the
    // workbench tab is always built.
    ARouter.getInstance().inject(this);
    onTextChange(tvWorkbench);
    onImageChange(0);
    fragments = new ArrayList<>();
    this.personnelRouterHelper = new PersonnelRouterHelper();
    // tag 2 opens the page without the workbench tab
    if (this.tag != 2) {
      if (this.personnelRouterHelper.isDirectlyProject()) {
        fragments.add(WorkbenchInsideFragment.newInstance());
      } else {
        fragments.add(WorkbenchFragment.newInstance());
      }
    }
    if (this.personnelRouterHelper.isHasStatistics()) {
      fragments.add(PersonnelStatisticsFragment.newInstance());
    }
    // Example: tag 2 with statistics enabled gives one fragment, so the bar is hidden and
    // statistics shows alone; tag 0 with statistics enabled adds both and shows the bar.
    if (CollectionUtils.size(fragments) > 0) {
      if (CollectionUtils.size(fragments) > 1) {
        bottomLinearLayout.setVisibility(View.VISIBLE);
      } else {
        bottomLinearLayout.setVisibility(View.GONE);
      }
      // The last argument 0 makes the first fragment in the list the visible one, and the rest are
      // added hidden.
      FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fl_view, 0);
    } else {
      // With no fragments the container stays empty and the bar is hidden.
      bottomLinearLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void showError(String errorMsg) {

  }

  @Override
  public void showResult(Object data) {

  }

  @Override
  public void showResult(Object result, String tag) {

  }

  @Override
  protected void isStart() {

  }
}
