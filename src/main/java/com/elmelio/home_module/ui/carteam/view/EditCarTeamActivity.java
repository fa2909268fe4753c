/*
 * Lets the user change a vehicle team's name, short name and its main and second managers, then
 * sends the edit to the server through the presenter. Managers are picked from two searchable
 * selection dialogs that are both filled by the same staff query. The request code sent with each
 * query decides which dialog the reply in showResult fills. A reply for the edit itself posts an
 * event bus message and closes the screen. The project id from the Intent is needed for both the
 * staff lookup and the submit, and the dialogs built in isStart must exist before any manager row
 * is tapped.
 */
package com.elmelio.home_module.ui.carteam.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.carteam.presenter.CarTeamPresenter;
import com.elmelio.home_module.ui.carteam.presenter.ICarTeamContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.team.CarGroupBean;

import java.util.List;

/**
 * 编辑车队
 */
public class EditCarTeamActivity extends BaseMvpActivity<ICarTeamContract.Presenter> implements ICarTeamContract.View {

    @BindView(R2.id.et_team_name)
    EditText etTeamName;
    @BindView(R2.id.et_team_short_name)
    EditText etTeamShortName;
    @BindView(R2.id.tv_duty_name)
    TextView tvDutyName;
    @BindView(R2.id.tv_duty_phone)
    TextView tvDutyPhone;
    @BindView(R2.id.tv_duty_name_two)
    TextView tvDutyName1;
    @BindView(R2.id.tv_duty_phone_two)
    TextView tvDutyPhone1;

    /**
     * Main-manager picker. It is created in isStart, filled by showResult under codeDutyNameOne,
     * and reused on later taps, so the list is fetched again only while the dialog holds no data.
     */
    private MySelectDialog<PeopleInfoBean> dialogDutyName; //负责人
    /**
     * Both stay null until the user picks someone. submit then falls back to the manager ids
     * already on carGroupBean.
     */
    private PeopleInfoBean dutyNameInfo; //已选主负责人
    private PeopleInfoBean dutyNameInfoTwo; //已选副负责人
    /**
     * Request codes are sent with each staff query and echoed back in showResult, which routes the
     * list to the matching dialog.
     */
    private String codeDutyNameOne = "codeDutyNameOne";
    private MySelectDialog<PeopleInfoBean> dialogDutyNameTwo; //负责人
    private String codeDutyNameTwo = "codeDutyNameTwo";
    private CarGroupBean carGroupBean; //车队信息
    /**
     * Replaced by the Intent extra, which may be null. StringUtils.isEmpty treats null and empty
     * alike, so both block staff queries and submit.
     */
    private String projectId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_car_team;
    }

    @Override
    protected ICarTeamContract.Presenter initPresenter() {
        return new CarTeamPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Builds both picker dialogs. onDutyName and onDutyNameTwo call methods on them, so this must
     * run before the user can tap a manager row.
     */
    @Override
    protected void isStart() {
        initDialogDutyName();
        initDialogDutyNameTwo();
    }

    @Override
    protected void initEventAndData() {
        // Prefills the form from the passed team. With no "bean" extra an empty bean is used, and
        // submit later sends whatever id that bean returns.
        if (getIntent() != null) {
            projectId = getIntent().getStringExtra("projectId");
            carGroupBean = (CarGroupBean) getIntent().getSerializableExtra("bean");
            if (carGroupBean == null) {
                carGroupBean = new CarGroupBean();
            }
            etTeamName.setText(carGroupBean.getVehGroupName());
            etTeamShortName.setText(carGroupBean.getShortName());
            tvDutyName.setText(carGroupBean.getManager());
            tvDutyPhone.setText(carGroupBean.getManagerPhone());
            tvDutyName1.setText(carGroupBean.getSecondManager());
            tvDutyPhone1.setText(carGroupBean.getSecondManagerPhone());
        }
    }

    @OnClick(com.elmelio.home_module.R2.id.btn_cancel)
    void onCancel() {
        finish();
    }

    @OnClick(com.elmelio.home_module.R2.id.btn_action)
    void onAction() {
        submit();
    }

    /**
     * Opens the cached list when the dialog already has entries. Otherwise it queries staff with
     * codeDutyNameOne, and showResult then fills and opens the dialog. Without a project id
     * nothing is fetched.
     */
    @OnClick(com.elmelio.home_module.R2.id.lin_duty_name)
    void onDutyName() {
        if (StringUtils.isEmpty(projectId)) {
            ToastUtils.show("缺少项目id!");
            return;
        }
        if (dialogDutyName.getData() != null && dialogDutyName.getData().size() != 0) {
            dialogDutyName.show();
        } else {
            getDutyName(codeDutyNameOne);
        }
    }

    /**
     * Same flow as onDutyName but for the second manager, with the reply routed by
     * codeDutyNameTwo.
     */
    @OnClick(com.elmelio.home_module.R2.id.lin_duty_name_two)
    void onDutyNameTwo() {
        if (StringUtils.isEmpty(projectId)) {
            ToastUtils.show("缺少项目id!");
            return;
        }
        if (dialogDutyNameTwo.getData() != null && dialogDutyNameTwo.getData().size() != 0) {
            dialogDutyNameTwo.show();
        } else {
            getDutyName(codeDutyNameTwo);
        }
    }

    /**
     * Unfiltered staff query for the project with workStatus 0. The code travels with the request
     * so the reply reaches the right dialog.
     */
    private void getDutyName(String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUERY_DUTY_NAME);
        httpParams.put("projectId", projectId);
        httpParams.put("workStatus", 0);
        mPresenter.queryDutyName(httpParams, code);
    }

    /**
     * Same query narrowed by employee name, sent on each change of the search text. It uses the
     * same code, so results land in the same showResult branch and replace the dialog's list.
     */
    private void getDutyNames(String name, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUERY_DUTY_NAME);
        httpParams.put("projectId", projectId);
        httpParams.put("workStatus", 0);
        httpParams.put("empName", name);
        mPresenter.queryDutyNames(httpParams, code);
    }

    private void initDialogDutyName() {
        dialogDutyName = new MySelectDialog<>(this);
        dialogDutyName.setSearchShow(true);
        dialogDutyName.setEtHintText("请输入员工姓名");
        dialogDutyName.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter myBaseQuickAdapter, List data, int position) {
                // Stores the picked person so submit can send their employee id. The prefilled
                // name and phone are replaced with the picked person's.
                dutyNameInfo = dialogDutyName.getPositionInfo();
                tvDutyName.setText(dialogDutyName.getPositionInfo().getEmpName());
                tvDutyPhone.setText(dialogDutyName.getPositionInfo().getMobileNo());
            }
        });
        dialogDutyName.setOnSearchListener(new MySelectDialog.OnSearchListener() {
            @Override
            public void onTextChanged(String s) {
                // Searches with the dialog's current text rather than the argument s.
                getDutyNames(dialogDutyName.getEtText(), codeDutyNameOne);
            }
        });
    }

    private void initDialogDutyNameTwo() {
        dialogDutyNameTwo = new MySelectDialog<>(this);
        dialogDutyNameTwo.setSearchShow(true);
        dialogDutyNameTwo.setEtHintText("请输入员工姓名");
        dialogDutyNameTwo.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter myBaseQuickAdapter, List data, int position) {
                // Second-manager pick, stored for submit and shown in the second name and phone
                // fields.
                dutyNameInfoTwo = dialogDutyNameTwo.getPositionInfo();
                tvDutyName1.setText(dialogDutyNameTwo.getPositionInfo().getEmpName());
                tvDutyPhone1.setText(dialogDutyNameTwo.getPositionInfo().getMobileNo());
            }
        });
        dialogDutyNameTwo.setOnSearchListener(new MySelectDialog.OnSearchListener() {
            @Override
            public void onTextChanged(String s) {
                getDutyNames(dialogDutyNameTwo.getEtText(), codeDutyNameTwo);
            }
        });
    }

    @Override
    public void showResult(Object result) {
    }

    /**
     * Routes replies by code. For staff lists it replaces the dialog data and preselects the entry
     * whose name and phone both equal the team's current manager; the last match wins if several
     * do. It then opens the dialog if it is closed. Example: manager "A" with phone "123" and the
     * list [B, A/123, C] gives position 1. An empty or null list sets position -1, and only the
     * main-manager branch also shows a toast.
     */
    @Override
    public void showResult(Object result, String code) {
        if (code.equals(codeDutyNameOne)) {
            List<PeopleInfoBean> list = (List<PeopleInfoBean>) result;
            dialogDutyName.setData(list);
            if (list == null || list.size() == 0) {
                dialogDutyName.setSelectPosition(-1);
                ToastUtils.show("无法获取主责任人!");
            } else {
                for (int i = 0; i < list.size(); i++) {
                    // Name and phone must both be non-empty and equal. If the team has no phone,
                    // no position is set from this list.
                    if (!StringUtils.isEmpty(carGroupBean.getManager()) && carGroupBean.getManager().equals(list.get(i).getEmpName()) && !StringUtils.isEmpty(carGroupBean.getManagerPhone()) && carGroupBean.getManagerPhone().equals(list.get(i).getMobileNo())) {
                        dialogDutyName.setSelectPosition(i);
                    }
                }
                // Search replies arrive while the dialog is already open, so it is shown only when
                // closed.
                if (!dialogDutyName.isShowing()) {
                    dialogDutyName.show();
                }
            }
        } else if (code.equals(codeDutyNameTwo)) { //副负责人点击
            List<PeopleInfoBean> list = (List<PeopleInfoBean>) result;
            dialogDutyNameTwo.setData(list);
            if (list == null || list.size() == 0) {
                dialogDutyNameTwo.setSelectPosition(-1);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (!StringUtils.isEmpty(carGroupBean.getSecondManager()) && carGroupBean.getSecondManager().equals(list.get(i).getEmpName()) && !StringUtils.isEmpty(carGroupBean.getSecondManagerPhone()) && carGroupBean.getSecondManagerPhone().equals(list.get(i).getMobileNo())) {
                        dialogDutyNameTwo.setSelectPosition(i);
                    }
                }
                if (!dialogDutyNameTwo.isShowing()) {
                    dialogDutyNameTwo.show();
                }
            }
        } else if (code.equals("codeTeamEdit")) { //车队修改
            ToastUtils.show("车队修改成功!");
            EventBusUtils.post(-1129, "edit");
            finish();
        }
    }

    /**
     * Failures get no handling here, and the form keeps its current values.
     */
    @Override
    public void showError(String error) {

    }

    /**
     * Whitespace is stripped from every value before the checks, so a name of only spaces counts
     * as empty and "Team A" is sent as "TeamA". Checks run in the order project id, name, short
     * name, main manager, and stop at the first failure with a toast. The second manager is
     * optional.
     */
    private void submit() {
        String teamName = etTeamName.getText().toString().replaceAll("\\s", "");
        String teamShortName = etTeamShortName.getText().toString().replaceAll("\\s", "");
        String dutyName = tvDutyName.getText().toString().replaceAll("\\s", "");
        String dutyPhone = tvDutyPhone.getText().toString().replaceAll("\\s", "");
        String dutyName1 = tvDutyName1.getText().toString().replaceAll("\\s", "");
        String dutyPhone1 = tvDutyPhone1.getText().toString().replaceAll("\\s", "");

        if (StringUtils.isEmpty(projectId)) {
            ToastUtils.show("缺少项目id!");
            return;
        }
        if (StringUtils.isEmpty(teamName)) {
            ToastUtils.show("车队名称不能为空!");
            return;
        }
        if (StringUtils.isEmpty(teamShortName)) {
            ToastUtils.show("车队简称不能为空!");
            return;
        }
        if (StringUtils.isEmpty(dutyName)) {
            ToastUtils.show("主责任人不能为空!");
            return;
        }
        // Manager ids come from a fresh pick when there is one, otherwise from the team as loaded,
        // so an untouched manager is resent unchanged.
        HttpParams httpParams = new HttpParams(ApiUrls.CAR_TEAM_EDIT);
        httpParams.put("projectId", projectId);
        httpParams.put("id", carGroupBean.getVehGroupId());
        httpParams.put("vehGroupName", teamName);
        httpParams.put("shortName", teamShortName);
        //主要负责人
        httpParams.put("managerId", dutyNameInfo == null ? carGroupBean.getManagerId() : dutyNameInfo.getEmployeeId());
        //副负责人
        httpParams.put("secondManagerId", dutyNameInfoTwo == null ? carGroupBean.getSecondManagerId() : dutyNameInfoTwo.getEmployeeId());
        // A success reply is handled in showResult under "codeTeamEdit".
        mPresenter.editCarTeam(httpParams);
    }


}
