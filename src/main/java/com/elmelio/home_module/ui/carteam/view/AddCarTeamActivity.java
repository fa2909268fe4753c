/*
 * Shows a form that creates a vehicle team under the project id passed in the launching intent.
 * Two searchable select dialogs fill the main and second responsible-person rows. Their employee
 * lists come from the presenter asynchronously and return through showResult, routed by a string
 * code that says which dialog asked. Submitting strips whitespace, checks required values in order
 * and sends the picked employees' ids, not the displayed names. A result tagged "codeTeamAdd"
 * posts an event and closes the screen.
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
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

public class AddCarTeamActivity extends BaseMvpActivity<ICarTeamContract.Presenter> implements ICarTeamContract.View {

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
     * Tags sent with each employee query and echoed back to showResult, so one callback can tell
     * which picker the results belong to. The two values must stay distinct.
     */
    private String codeDutyNameOne = "codeDutyNameOne";
    private String codeDutyNameTwo = "codeDutyNameTwo";

    private MySelectDialog<PeopleInfoBean> dialogDutyName, dialogDutyNameTwo;
    /**
     * Set only when the user taps a dialog item. submit reads the employee id from here, and a
     * null value sends an empty id.
     */
    private PeopleInfoBean dutyNameInfo, dutyNameInfoTwo; //已选主、副负责人
    /**
     * Replaced in initEventAndData by the intent extra, which may be null. Every request path
     * checks it with StringUtils.isEmpty, which treats null and "" alike.
     */
    private String projectId = "";

    /**
     * Asks for every employee in the project with workStatus 0. The code picks which dialog
     * receives the list in showResult.
     */
    private void getDutyName(String code) {
        HttpParams params = new HttpParams(ApiUrls.QUERY_EMPLOYEE);
        params.put("projectId", projectId);
        params.put("workStatus", 0);
        mPresenter.queryDutyName(params,code);
    }

    /**
     * Same query narrowed by the typed name and sent through queryDutyNames. Results still arrive
     * in showResult under the given code.
     */
    private void getDutyNames(String empName,String code) {
        HttpParams params = new HttpParams(ApiUrls.QUERY_EMPLOYEE);
        params.put("projectId", projectId);
        params.put("workStatus", 0);
        params.put("empName", empName);
        mPresenter.queryDutyNames(params,code);
    }

    private void initDialogDutyName() {
        dialogDutyName = new MySelectDialog<>(this);
        dialogDutyName.setSearchShow(true);
        dialogDutyName.setEtHintText("请输入员工姓名");
        // A tap stores the picked bean and copies its name and phone into the row. That text is
        // what lets submit's empty-name check pass.
        dialogDutyName.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int i) {
                dutyNameInfo = dialogDutyName.getPositionInfo();
                tvDutyName.setText(dialogDutyName.getPositionInfo().getEmpName());
                tvDutyPhone.setText(dialogDutyName.getPositionInfo().getMobileNo());
            }
        });

        // The text argument is ignored and the dialog's current text is read instead. Each change
        // sends a new filtered request, and an empty result still replaces the dialog's list.
        dialogDutyName.setOnSearchListener(new MySelectDialog.OnSearchListener() {
            @Override
            public void onTextChanged(String text) {
                getDutyNames(dialogDutyName.getEtText(),codeDutyNameOne);
            }
        });
    }

    /**
     * Mirrors initDialogDutyName for the second responsible person, writing to dutyNameInfoTwo and
     * the second row of views.
     */
    private void initDialogDutyNameTwo() {
        dialogDutyNameTwo = new MySelectDialog<>(this);
        dialogDutyNameTwo.setSearchShow(true);
        dialogDutyNameTwo.setEtHintText("请输入员工姓名");
        dialogDutyNameTwo.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int i) {
                dutyNameInfoTwo = dialogDutyNameTwo.getPositionInfo();
                tvDutyName1.setText(dialogDutyNameTwo.getPositionInfo().getEmpName());
                tvDutyPhone1.setText(dialogDutyNameTwo.getPositionInfo().getMobileNo());
            }
        });

        dialogDutyNameTwo.setOnSearchListener(new MySelectDialog.OnSearchListener() {
            @Override
            public void onTextChanged(String text) {
                getDutyNames(dialogDutyNameTwo.getEtText(),codeDutyNameTwo);
            }
        });
    }

    // 提交数据 ---------------------------------------------------------------------------------------------------
    private void submit() {
        // The \\s pattern strips every whitespace character, inner ones too, so "East  Fleet "
        // becomes "EastFleet" for both the check and the request.
        String vehGroupName = etTeamName.getText().toString().replaceAll("\\s", "");
        String shortName = etTeamShortName.getText().toString().replaceAll("\\s", "");
        // This holds the displayed name and is used only for the empty check. The id sent is taken
        // from the picked item.
        String managerId = tvDutyName.getText().toString().replaceAll("\\s", "");
        String managerIdPhone = tvDutyPhone.getText().toString().replaceAll("\\s", "");
        String secondManagerId = tvDutyName1.getText().toString().replaceAll("\\s", "");
        String secondManagerIdPhone = tvDutyPhone1.getText().toString().replaceAll("\\s", "");

        // Checks stop at the first failure with one toast. The second person is never checked, so
        // that role is optional.
        if (StringUtils.isEmpty(projectId)) {
            ToastUtils.show("缺少项目id!");
            return;
        }
        if (StringUtils.isEmpty(vehGroupName)) {
            ToastUtils.show("车队名称不能为空!");
            return;
        }
        if (StringUtils.isEmpty(shortName)) {
            ToastUtils.show("车队简称不能为空!");
            return;
        }
        if (StringUtils.isEmpty(managerId)) {
            ToastUtils.show("主责任人不能为空!");
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.ADD_CAR_TEAM);
        params.put("projectId", projectId);
        params.put("vehGroupName", vehGroupName);
        params.put("shortName", shortName);
        params.put("managerId", dutyNameInfo == null ? "" : dutyNameInfo.getEmployeeId());
        // An unpicked second person is sent as an empty string rather than omitted.
        params.put("secondManagerId", dutyNameInfoTwo == null ? "" : dutyNameInfoTwo.getEmployeeId());

        mPresenter.addCarTeam(params);
    }

    @Override
    protected ICarTeamContract.Presenter initPresenter() {
        return new CarTeamPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car_team;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }


    @Override
    protected void initEventAndData() {
        if (getIntent() != null) {
            projectId = getIntent().getStringExtra("projectId");
        }
    }

    // 开始加载 ---------------------------------------------------------------------------------------------------
    @Override
    protected void isStart() {
        // The click handlers and showResult dereference both dialogs, so they must not run before
        // this.
        initDialogDutyName();
        initDialogDutyNameTwo();
    }

    @OnClick(R2.id.btn_action)
    void onAction() {
        submit();
    }

    @OnClick(R2.id.btn_cancel)
    void onCancel() {
        finish();
    }

    @OnClick(R2.id.lin_duty_name)
    void onDutyName() {
        if (StringUtils.isEmpty(projectId)) {
            ToastUtils.show("缺少项目id!");
            return;
        }
        // The first tap only fetches. The dialog opens when showResult receives a non-empty list.
        // An empty reply leaves it closed, so the next tap fetches again.
        if (dialogDutyName.getData() == null || dialogDutyName.getData().size() == 0) {
            getDutyName(codeDutyNameOne);
        } else {
            dialogDutyName.show();
        }
    }

    @OnClick(R2.id.lin_duty_name_two)
    void onDutyNameTwo() {
        if (StringUtils.isEmpty(projectId)) {
            ToastUtils.show("缺少项目id!");
            return;
        }
        if (dialogDutyNameTwo.getData() == null || dialogDutyNameTwo.getData().size() == 0) {
            getDutyName(codeDutyNameTwo);
        } else {
            dialogDutyNameTwo.show();
        }
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String code) {
        // code is dereferenced, so it must not be null. Picker results are stored even when empty,
        // so a search with no match clears the list. The dialog opens only for a non-empty list
        // and only when it is not already showing, so search refreshes never reopen it.
        if (code.equals(codeDutyNameOne)) {
            List<PeopleInfoBean> tempData = (List<PeopleInfoBean>) data;
            dialogDutyName.setData(tempData);
            if (tempData == null || tempData.size() == 0) {
                return;
            }
            if (!dialogDutyName.isShowing())
                dialogDutyName.show();
        } else if (code.equals(codeDutyNameTwo)) {
            List<PeopleInfoBean> tempData = (List<PeopleInfoBean>) data;
            dialogDutyNameTwo.setData(tempData);
            if (tempData == null || tempData.size() == 0) {
                return;
            }
            if (!dialogDutyNameTwo.isShowing())
                dialogDutyNameTwo.show();
        } else if (code.equals("codeTeamAdd")) {
            // On a successful add, the event with key -1128 and payload "success" is posted before
            // the screen closes.
            ToastUtils.show("车队新增成功!");
            EventBusUtils.post(-1128, "success");
            finish();
        }
    }

    @Override
    public void showError(String msg) {

    }
}
