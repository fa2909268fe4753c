/*
 * A form screen for quickly adding a person, which loads the user's projects on start and collects
 * a project, fleet groups, job, role and work status through selection dialogs. It then checks the
 * form and sends an add request through the presenter. Dialog lists are filled on demand: a tap on
 * an empty dialog starts a query, and showResult sends each reply by its machineID to the matching
 * dialog and opens it. Picking a project empties the team, job and role lists and resets status
 * and the account switch, so those lists are queried again. The dialogs must be built in isStart
 * before any tap handler or reply touches them.
 */
package com.elmelio.home_module.ui.fastadd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.AccountUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.fastadd.presenter.FastAddPresenter;
import com.elmelio.home_module.ui.fastadd.presenter.IFastAddContract;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.people.PeopleProjectBean;
import com.elmelio.network_library.model.people.PeopleRoleBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class FastAddPeopleActivity extends BaseMvpActivity<IFastAddContract.Presenter>
    implements IFastAddContract.View {


  @BindView(R2.id.tv_project)
  TextView tvProject;
  @BindView(R2.id.et_name)
  EditText etName;
  @BindView(R2.id.et_phone)
  EditText etPhone;
  @BindView(R2.id.tv_team)
  TextView tvTeam;
  @BindView(R2.id.tv_job)
  TextView tvJob;
  @BindView(R2.id.lin_role_item)
  LinearLayout linRoleItem;
  @BindView(R2.id.icon_role_must)
  TextView iconRoleMust;
  @BindView(R2.id.tv_role)
  TextView tvRole;
  @BindView(R2.id.tv_state)
  TextView tvState;
  @BindView(R2.id.lin_open)
  LinearLayout linOpen;
  @BindView(R2.id.icon_open)
  ImageView iconOpen;

  /**
   * Whether account opening is switched on; when true the role row is shown and a role becomes
   * required at submit.
   */
  private boolean isOpen;

  /**
   * Ids of the checked fleet groups, rebuilt from scratch on every team dialog click and sent as
   * an array on submit.
   */
  private List<String> teamIdList = new ArrayList<>();
  private MySelectDialog<PeopleProjectBean> dialogProject;
  private MySelectDialog<CarGroupBean> dialogTeam;
  private MySelectDialog<PeopleJobBean> dialogJob;
  private MySelectDialog<PeopleRoleBean> dialogRole;
  private MySelectDialog<String> dialogState;

  @Override
  protected int getLayoutId() {
    return R.layout.activtiy_fast_add_people;
  }

  @Override
  protected View getStatusBarView() {
    return findViewById(R.id.auto_toolbar);
  }

  @Override
  protected void initEventAndData() {

  }

  @Override
  protected void isStart() {
    // The dialogs are built before getProject because the project reply in showResult writes into
    // dialogProject.
    isOpen = false;//默认为关
    iconOpen.setBackgroundResource(R.mipmap.icon_cb_uncheck);
    iconRoleMust.setVisibility(View.GONE);
    linRoleItem.setVisibility(View.GONE);
    initDialogProject();
    initDialogTeam();
    initDialogJob();
    initDialogRole();
    initDialogState();

    getProject();
  }

  /**
   * The icon and rows are set from the old value of isOpen, and only then is the flag flipped, so
   * each tap switches the state.
   */
  @OnClick(R2.id.lin_open)
  void onOpen(){
    if(isOpen){
      iconOpen.setBackgroundResource(R.mipmap.icon_cb_uncheck);
      iconRoleMust.setVisibility(View.GONE);
      linRoleItem.setVisibility(View.GONE);
    }else{
      iconOpen.setBackgroundResource(R.mipmap.icon_cb_checked);
      iconRoleMust.setVisibility(View.VISIBLE);
      linRoleItem.setVisibility(View.VISIBLE);
    }
    isOpen = !isOpen;
  }

  @OnClick(R2.id.lin_project)
  void onProject(){
    // An empty list means the start-up query has not filled it, so the flag makes the coming reply
    // open the dialog instead of leaving it closed.
    if(dialogProject.getData().size() == 0){
      isClickProject = true;
      getProject();
    }else{
      dialogProject.show();
    }
  }

  @OnClick(R2.id.lin_team)
  void onTeam(){
    // Team, job and role need a project first; the check looks only at the project text, which a
    // default selection in showResult may already have filled.
    if(StringUtils.isEmpty(tvProject.getText().toString())){
      ToastUtils.showToast("请先选择所属项目!");
      return;
    }
    // The list is empty on first use and after each project change, so teams are fetched again for
    // the chosen project, and showResult opens the dialog.
    if(dialogTeam.getData().size() == 0){
      getTeam();
    }else{
      dialogTeam.show();
    }
  }

  @OnClick(R2.id.lin_job)
  void onJob(){
    if(StringUtils.isEmpty(tvProject.getText().toString())){
      ToastUtils.showToast("请先选择所属项目!");
      return;
    }
    // Jobs are loaded once and kept until a new project is picked; showResult shows the dialog
    // after loading.
    if(dialogJob.getData().size() == 0){
      getJob();
    }else{
      dialogJob.show();
    }
  }

  @OnClick(R2.id.lin_role)
  void onRole(){
    if(StringUtils.isEmpty(tvProject.getText().toString())){
      ToastUtils.showToast("请先选择所属项目!");
      return;
    }
    // Same lazy load as for jobs; the role list is also emptied on a project change.
    if(dialogRole.getData().size() == 0){
      getRole();
    }else{
      dialogRole.show();
    }
  }

  @OnClick(R2.id.lin_state)
  void onState(){
    dialogState.show();
  }

  /**
   * Spaces are stripped from every field, then the fields are checked in order (project, name,
   * phone, team, job, and role only when isOpen), stopping at the first failure.
   */
  @OnClick(R2.id.btn_submit)
  void onSubmit(){
//    projectId : 项目Id
//    empName : 人员名称
//    empWork : 岗位
//    empRoleCode   角色编码
//    mobileNo : 手机号
//    vehGroupIdList : 车队ID List
//    companyId : 公司Id
//    workStatus : 0 在职 1 离职
//    openingAccount : 是否开通
    String projectName = tvProject.getText().toString().replace(" ", "");
    String empName = etName.getText().toString().replace(" ", "");
    String mobileNo = etPhone.getText().toString().replace(" ", "");
    String vehGroupName = tvTeam.getText().toString().replace(" ", "");
    String job = tvJob.getText().toString().replace(" ", "");
    String role = tvRole.getText().toString().replace(" ", "");
    // The text alone is not enough: a loaded list and a selected index are also needed, because
    // the submit reads getPositionInfo from the dialog.
    if(StringUtils.isEmpty(projectName)
        || dialogProject.getData().size() == 0
        || dialogProject.getSelectPosition() == -1){
      ToastUtils.showToast("所属项目不能为空!");
      return;
    }
    if(StringUtils.isEmpty(empName)){
      ToastUtils.showToast("姓名不能为空!");
      return;
    }
    // On a failed phone check this method just returns without a toast of its own.
    boolean result = AccountUtil.checkPhone(mobileNo);
    if(!result){
      return;
    }
    // No selected-index check here because the team dialog is multiple-choice; the text is
    // non-empty only when at least one group was checked.
    if(StringUtils.isEmpty(vehGroupName) || dialogTeam.getData().size() == 0){
      ToastUtils.showToast("所属车队不能为空!");
      return;
    }
    if(StringUtils.isEmpty(job)
        || dialogJob.getData().size() == 0
        || dialogJob.getSelectPosition() == -1){
      ToastUtils.showToast("岗位不能为空!");
      return;
    }
    if(isOpen){
      if(StringUtils.isEmpty(role)
          || dialogRole.getData().size() == 0
          || dialogRole.getSelectPosition() == -1){
        ToastUtils.showToast("角色不能为空!");
        return;
      }
    }
    // Copies the ids into a String array for the request; an empty list gives an empty array.
    String[] array = new String[teamIdList.size()];
    for(int i=0; i<teamIdList.size(); i++){
      array[i] = teamIdList.get(i);
    }
    // "2" means not opened and "1" means opened; opening needs both the switch row to be visible
    // and isOpen to be true.
    String open = "2";//不开通
    if(linOpen.getVisibility() == View.VISIBLE && isOpen){
      open = "1";//开通
    }
    HttpParams params = new HttpParams(ApiUrls.PEOPLE_ADD);
    params.put("projectId", dialogProject.getPositionInfo().getProjectId());
    params.put("empName", empName);
    params.put("empWork", dialogJob.getPositionInfo().getEmpWork());
    // The role code stays empty when no account is opened or no role is selected.
    String roleCode = "";
    if("1".equals(open)) {//开通
      if(dialogRole.getPositionInfo() != null){
        roleCode = dialogRole.getPositionInfo().getRoleCode();
      }
    }
    params.put("empRoleCode", roleCode);
    params.put("mobileNo", mobileNo);
    params.put("vehGroupIdList", array);
    params.put("companyId", Storage.getInstance().getLoginInfo().getCompanyId());
    // Sends the status dialog's index, which follows the order of the entries built in
    // initDialogState.
    params.put("workStatus", dialogState.getSelectPosition());//0 在职 1 离职
    params.put("openingAccount", open);
    mPresenter.peopleSubmit(params);
  }




  /**
   * Set by onProject when it had to query, so the next project reply opens the dialog; cleared
   * after a non-empty reply.
   */
  private boolean isClickProject;
  private void initDialogProject() {
    dialogProject = new MySelectDialog<>(this);
    dialogProject.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
      @Override
      public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
        // A new project makes earlier team, job and role choices stale, so their lists and texts
        // are cleared and status returns to its first entry.
        tvProject.setText(dialogProject.getPositionInfo().getProjectName());
        dialogTeam.setData(null);
        tvTeam.setText("");
        dialogJob.setData(null);
        tvJob.setText("");
        dialogRole.setData(null);
        tvRole.setText("");
        dialogState.setSelectPosition(0);
        tvState.setText(dialogState.getPositionInfo());
        isOpen = false;
        iconOpen.setBackgroundResource(R.mipmap.icon_cb_uncheck);
        iconRoleMust.setVisibility(View.GONE);
        linRoleItem.setVisibility(View.GONE);
      }
    });
  }

  private void initDialogTeam() {
    dialogTeam = new MySelectDialog<>(this);
    // Multiple choice with a confirm button; the listener rebuilds the ids and text from the
    // checked flags on every click.
    dialogTeam.setMultipleChoice(true);
    dialogTeam.setShowConfirm(true);
    dialogTeam.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
      @Override
      public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
        teamIdList.clear();
        String name = "";
        for(int i=0; i<data.size(); i++){
          CarGroupBean bean = (CarGroupBean) data.get(i);
          if(bean.isChecked()){
            teamIdList.add(bean.getVehGroupId());
            // Each name is prefixed with a comma, e.g. checked groups A and C give ",A,C", and
            // substring(1) below turns that into "A,C".
            name = name + "," + bean.getVehGroupName();
          }
        }
        tvTeam.setText(StringUtils.isEmpty(name) ? "" : name.substring(1));
      }
    });
  }

  private void initDialogJob() {
    dialogJob = new MySelectDialog<>(this);
    dialogJob.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
      @Override
      public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
        tvJob.setText(dialogJob.getPositionInfo().getEmpWorkName());
      }
    });
  }

  private void initDialogRole() {
    dialogRole = new MySelectDialog<>(this);
    dialogRole.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
      @Override
      public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
        tvRole.setText(dialogRole.getPositionInfo().getRoleName());
      }
    });
  }

  private void initDialogState() {
    // The entries are in index order 0 and 1, which is the value sent as workStatus.
    List<String> listState = new ArrayList<>();
    listState.add("在职");
    listState.add("离职");
    dialogState = new MySelectDialog<>(this);
    dialogState.setData(listState);
    // Index 0 is preselected, so the status has a value even if the user never opens this dialog.
    dialogState.setSelectPosition(0);
    dialogState.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
      @Override
      public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
        tvState.setText(dialogState.getPositionInfo());
      }
    });
  }



  private void getProject() {
    HttpParams params = new HttpParams(ApiUrls.PEOPLE_QUERY_PROJECT);
    mPresenter.peopleQueryProject(params);
  }

  private void getTeam() {
    HttpParams params = new HttpParams(ApiUrls.PEOPLE_QUERY_TEAM);
    // Needs a selected project, since getPositionInfo is read without a null check.
    params.put("projectId", dialogProject.getPositionInfo().getProjectId());
    mPresenter.peopleQueryTeam(params);
  }

  private void getJob() {
    HttpParams params = new HttpParams(ApiUrls.PEOPLE_QUERY_JOB);
    // The job query sends no project id.
    params.put("queryType", "1");
    mPresenter.peopleQueryJob(params);
  }

  private void getRole() {
    // The role query is sent without HttpParams.
    mPresenter.peopleQueryRole();
  }





  @Override
  protected IFastAddContract.Presenter initPresenter() {
    return new FastAddPresenter();
  }

  /**
   * Routes presenter replies by machineID; an empty or null list shows a toast and leaves the
   * dialog as it was.
   */
  @Override
  public void showResult(Object data, String machineID) {
    if(FastAddPresenter.codeUserProject.equals(machineID)){
      List<PeopleProjectBean> list = (List<PeopleProjectBean>) data;
      if(list == null || list.size() == 0){
        ToastUtils.showToast("当前未分配项目!");
        return;
      }
      dialogProject.setData(list);
      if(isClickProject) {
        dialogProject.show();
      }
      // Preselects the project whose id matches the stored current project, e.g. a match at index
      // 1 selects position 1 and fills the text only if it is still blank.
      for(int i=0; i<list.size(); i++){
        if(list.get(i).getProjectId().equals(
            Storage.getInstance().getProjectInfo().getProjectId())){//默认选中当前项目
          dialogProject.setSelectPosition(i);
          if(tvProject.getText().toString().equals("")){
            tvProject.setText(list.get(i).getProjectName());
          }
        }
      }
      // Only reached when the list was non-empty; an empty reply returns earlier and leaves the
      // flag set.
      isClickProject = false;
    }else if(FastAddPresenter.codeCarTeam.equals(machineID)){
      List<CarGroupBean> list = (List<CarGroupBean>) data;
      if(list == null || list.size() == 0){
        ToastUtils.showToast("未查到车队信息!");
        return;
      }
      dialogTeam.setData(list);
      dialogTeam.show();
    }else if(FastAddPresenter.codeJobInfo.equals(machineID)){
      List<PeopleJobBean> list = (List<PeopleJobBean>) data;
      if(list == null || list.size() == 0){
        ToastUtils.showToast("当前未查到岗位信息!");
        return;
      }
      dialogJob.setData(list);
      dialogJob.show();
    }else if(FastAddPresenter.codeRoleInfo.equals(machineID)){
      List<PeopleRoleBean> list = (List<PeopleRoleBean>) data;
      if(list == null || list.size() == 0){
        ToastUtils.showToast("当前未查到角色信息!");
        return;
      }
      dialogRole.setData(list);
      dialogRole.show();
    }else if(FastAddPresenter.codeAddPeople.equals(machineID)){
      // A successful add closes the screen.
      ToastUtils.showToast("人员新增成功!");
      finish();
    }
  }

  @Override
  public void showResult(Object data) {

  }

  @Override
  public void showError(String errorMsg) {

  }
}
