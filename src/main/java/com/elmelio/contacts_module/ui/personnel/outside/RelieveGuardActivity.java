/*
 * Moves an employee to another organization. On start it asks the presenter for the organization
 * tree, turns the reply into nested TreeItem nodes and shows them in a list whose last-click
 * callback records the target organization. The person arrives through an EventBus event and fills
 * three text views. Submit checks that both a person and an organization are chosen, then sends
 * the transfer request. When the presenter reports success, the screen posts its own event and
 * closes.
 */
package com.elmelio.contacts_module.ui.personnel.outside;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.people.adapters.OrganizationWithoutPeopleAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.OrgEmpCountListBean;
import com.elmelio.network_library.model.TreeItem;
import com.elmelio.network_library.model.people.EmployeeListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RelieveGuardActivity extends BaseMvpActivity<IPersonnelContract.Presenter>
    implements IPersonnelContract.View {
  @BindView(5102)
  TextView tvName;
  @BindView(5031)
  TextView tvCarNum;
  @BindView(5129)
  TextView tvOldCompany;
  @BindView(4712)
  RecyclerView rvList;

  private OrganizationWithoutPeopleAdapter adapter;
  /**
   * The person is held either as a tree item (beanPeople) or as a list entry (beanPeople1). Each
   * new selection clears the other, so only the latest one is submitted.
   */
  private TreeItem beanPeople;
  private EmployeeListBean beanPeople1;
  /**
   * Target organization, set only by the adapter's last-click callback; the local variables named
   * beanOrg in showResult and treeChild shadow this field and do not change the selection.
   */
  private TreeItem beanOrg;
  /**
   * Deepest tree level recorded while building the tree, used to pick the level passed to the
   * adapter.
   */
  private int levelPeople = 0;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_relieve_guard;
  }

  @Override
  protected void initEventAndData() {
    // This registration is paired with the unregister in onDestroy, so events reach this screen
    // only while the activity exists.
    EventBusUtils.register(this);

  }

  @Override
  protected void isStart() {
    getOrgEmpCountList();
  }

  @Override
  protected IPersonnelContract.Presenter initPresenter() {
    return new PersonnelPresenter(this);
  }

  @Override
  protected View getStatusBarView() {
    return findViewById(R.id.auto_toolbar);
  }

  @OnClick(5102)
  void onName() {
    Postcard postcard = ARouter.getInstance().build("/contacts/peopleOrganizationActivity");
    postcard.withInt("tag", 2);
    postcard.withString("title", "调换组织");
    postcard.navigation(this);
  }

  @OnClick(5190)
  void onSubmit() {
    // The request is sent only once a person and an organization exist, so employeeTransfer can
    // dereference beanOrg without a check.
    if (beanPeople == null && beanPeople1 == null) {
      ToastUtils.show("请选择人员");
      return;
    }
    if (beanOrg == null) {
      ToastUtils.show("请选择转入组织");
      return;
    }
    employeeTransfer();
  }

  private void employeeTransfer() {
    HttpParams params = new HttpParams(ApiUrls.EMPLOYEE_TRANSFER);

    // relieveGuard clears one person field whenever it sets the other, so at most one branch
    // applies.
    if (beanPeople != null) {
      params.put("employeeId", beanPeople.getEmpBean().getId());
    } else if (beanPeople1 != null) {
      params.put("employeeId", beanPeople1.getId());
    }

    params.put("orgId", beanOrg.getOrgId());

    mPresenter.employeeTransfer(params);
  }

  private void getOrgEmpCountList() {
    HttpParams params = new HttpParams(ApiUrls.ORG_EMP_COUNT_LIST);
    params.put("selectAll", false);
    params.put("isPersonnel", true);
    params.put("showUnOrg", "1");

    mPresenter.getOrgEmpCountList(params);
  }

  private void initAdapter(List<MultiItemEntity> list, int level) {
    rvList.setFocusable(false);
    rvList.setLayoutManager(new LinearLayoutManager(this));

    // Each reload builds a new adapter that replaces the earlier one, and attaches its last-click
    // listener again.
    adapter = new OrganizationWithoutPeopleAdapter(this, level);
    rvList.setAdapter(adapter);
    adapter.setNewData(list);
    adapter.setOnLastClickListener(new OrganizationWithoutPeopleAdapter.OnLastClickListener() {
      @Override
      public void onClick(TreeItem orgBean) {
        beanOrg = orgBean;
      }
    });
  }

  private void treeChild(List<OrgEmpCountListBean> childList, TreeItem orgBean, int level) {

    // A null or empty child list adds no nodes, and hasNext stays false for the parent.
    if (childList != null) {
      for (OrgEmpCountListBean childBean : childList) {
        TreeItem beanOrg = new TreeItem();
        beanOrg.setLevel(level);
        beanOrg.setOrgId(childBean.getId());
        beanOrg.setOrgName(childBean.getOrgName());
        beanOrg.setEmpSum(childBean.getEmpSum());
        beanOrg.setHasNext(!ObjectUtils.isEmpty(childBean.getChildList()));
        // Only a non-null child list raises levelPeople, and it raises it to this node's level: a
        // level-1 node with a child list sets it to at least 1, and a level-2 node sets it to 2.
        // Each child's subtree is built before the child is attached to its parent.
        if (childBean.getChildList() != null) {
          treeChild(childBean.getChildList(), beanOrg, level + 1);
          levelPeople = Math.max(levelPeople, level);
        }
        orgBean.addSubItem(beanOrg);
      }
    }
  }

  @Subscribe
  public void relieveGuard(AnyEventType event) {
    if (event.getEventCode() == -1156) {
      // A null payload fails the instanceof test and takes the else branch, where the cast yields
      // null and the three text views are cleared.
      if (event.getAnyData() instanceof TreeItem) {
        beanPeople = (TreeItem) event.getAnyData();
        beanPeople1 = null;
        if (beanPeople == null) {
          tvName.setText("");
          tvCarNum.setText("");
          tvOldCompany.setText("");
          return;
        }
        tvName.setText(beanPeople.getEmpBean().getRealName());
        tvCarNum.setText(beanPeople.getEmpBean().getWorkNo());
        tvOldCompany.setText(beanPeople.getEmpBean().getOrgName());
      } else {
        beanPeople1 = (EmployeeListBean) event.getAnyData();
        beanPeople = null;
        if (beanPeople1 == null) {
          tvName.setText("");
          tvCarNum.setText("");
          tvOldCompany.setText("");
          return;
        }
        tvName.setText(beanPeople1.getRealName());
        tvCarNum.setText(beanPeople1.getWorkNo());
        tvOldCompany.setText(beanPeople1.getOrgName());
      }

    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops relieveGuard deliveries to the destroyed activity.
    EventBusUtils.unregister(this);
  }

  @Override
  public void showResult(Object object, String requestCode) {
    if ("codeOrgEmpCountList".equals(requestCode)) {
      // A null reply empties the current list, if there is one, and leaves the earlier selection
      // and levelPeople unchanged.
      List<OrgEmpCountListBean> beans = (List<OrgEmpCountListBean>) object;
      if (beans == null) {
        if (adapter != null) {
          adapter.setNewData(null);
        }
        return;
      }
      // Reset so that each reload measures only the new tree.
      levelPeople = 0;
      List<MultiItemEntity> result = new ArrayList<>();
      for (OrgEmpCountListBean orgBean : beans) {
        TreeItem beanOrg = new TreeItem();
        beanOrg.setLevel(0);
        beanOrg.setOrgId(orgBean.getId());
        beanOrg.setOrgName(orgBean.getOrgName());
        beanOrg.setEmpSum(orgBean.getEmpSum());
        beanOrg.setHasNext(!ObjectUtils.isEmpty(orgBean.getChildList()));
        levelPeople = Math.max(levelPeople, 1);
        treeChild(orgBean.getChildList(), beanOrg, 1);
        result.add(beanOrg);
      }
      // The adapter gets the depth plus two. With roots whose children have no child lists,
      // levelPeople stays 1 and the adapter gets 3; one level-2 node with a child list makes it 2
      // and the adapter gets 4.
      initAdapter(result, levelPeople + 2);
    } else if ("codeEmployeeTransfer".equals(requestCode)) {
      ToastUtils.show("提交成功");
      // The event is posted before finish(), so its subscribers hear of the transfer while this
      // screen is still open.
      EventBusUtils.post(-1157, "");
      finish();
    }
  }

  @Override
  public void showError(String errorMsg) {

  }

  @Override
  public void showResult(Object object) {

  }
}
