/*
 * Shows an application passed in the intent and, while it is pending, lets the user approve or
 * refuse it through the presenter. Choosing a car group or a job first asks the presenter for the
 * full list. That answer returns to the two-argument showResult under the presenter's code, which
 * opens a single-choice dialog and stores the pick. Approving needs both picks, and the audit
 * call's one-argument result closes the screen with RESULT_OK.
 */
package com.elmelio.home_module.ui.demo.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.demo.presenter.DemoPresenter;
import com.elmelio.home_module.ui.demo.presenter.IDemoContract;
import com.elmelio.network_library.model.demo.ApplyJoinBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.ToastUtils;

/**
 * One application to join the project ("data": ApplyJoinBean): who applies, from which company,
 * with which join code and referee. A pending application is approved with a car group and a job
 * chosen here, or refused.
 */
public class JoinDetailActivity extends BaseMvpActivity<IDemoContract.Presenter> implements IDemoContract.View {
    TextView textName;
    TextView textPhone;
    TextView textDate;
    TextView textPro;
    TextView textCar;
    LinearLayout linCarGroup;
    TextView textJob;
    LinearLayout linJob;
    Button btnOk;
    Button btnOff;
    LinearLayout linBottom;
    TextView textCompany;
    TextView textCompanyCode;
    TextView textUser;

    private ApplyJoinBean bean;
    /**
     * Last lists fetched for the two dialogs. A dialog position indexes into these, so each list
     * is replaced only together with the names it shows.
     */
    private List<CarGroupBean> carGroups = new ArrayList<>();
    private List<PeopleJobBean> jobs = new ArrayList<>();
    /**
     * Chosen car group and job. Each stays null until a dialog pick, and approval is blocked while
     * either is null.
     */
    private CarGroupBean carGroup;
    private PeopleJobBean job;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_detail;
    }

    @Override
    protected IDemoContract.Presenter initPresenter() {
        return new DemoPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // A missing extra falls back to an empty bean, so every getter below still has an object
        // to read.
        bean = (ApplyJoinBean) getIntent().getSerializableExtra("data");
        if (bean == null) {
            bean = new ApplyJoinBean();
        }
        textName.setText(StrUtil.getDefaultValue(bean.getApplicantName()));
        textPhone.setText(StrUtil.getDefaultValue(bean.getMobile()));
        textDate.setText(StrUtil.getDefaultValue(bean.getCreateTime()));
        textPro.setText(StrUtil.getDefaultValue(bean.getProjectName()));
        textCompany.setText(StrUtil.getDefaultValue(bean.getCompanyName()));
        textCompanyCode.setText(StrUtil.getDefaultValue(bean.getProjectInviteCode()));
        textUser.setText(StrUtil.getDefaultValue(bean.getRefereeName()));
        // Only a pending application ("0") can be approved or refused.
        linBottom.setVisibility(TextUtils.equals("0", bean.getAuditStatus()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void isStart() {
    }

    void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any request goes out.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.lin_car_group) {
            // The list is fetched again on each tap rather than reused from the last fetch.
            mPresenter.peopleQueryTeam(new HttpParams(ApiUrls.CAR_GROUP_LIST));
        } else if (id == R.id.lin_job) {
            mPresenter.peopleQueryJob(new HttpParams(ApiUrls.PEOPLE_JOB_LIST));
        } else if (id == R.id.btn_ok) {
            if (carGroup == null) {
                ToastUtils.show("请选择车队");
                return;
            }
            if (job == null) {
                ToastUtils.show("请选择岗位");
                return;
            }
            audit("1");
        } else if (id == R.id.btn_off) {
            audit("2");
        }
    }

    /**
     * Builds the audit body. It always carries the application id and status, and carries the car
     * group and job only when one was picked, so a refusal sent after picking still includes them.
     */
    private void audit(String auditStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("applyId", bean.getApplyId());
        map.put("auditStatus", auditStatus);
        if (carGroup != null) {
            map.put("vehGroupId", carGroup.getVehGroupId());
        }
        if (job != null) {
            map.put("empWork", job.getEmpWork());
        }
        mPresenter.auditApplyJoin(map);
    }

    @Override
    public void showResult(Object result) {
        ToastUtils.show("审核成功！");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showResult(Object result, String msg) {
        // names is filled in list order, so dialog position p names the p-th entry of carGroups or
        // jobs.
        List<String> names = new ArrayList<>();
        if (TextUtils.equals(msg, DemoPresenter.codeCarTeam)) {
            // A null answer becomes an empty list, and the dialog then opens with nothing to pick.
            carGroups = result == null ? new ArrayList<>() : (List<CarGroupBean>) result;
            for (CarGroupBean group : carGroups) {
                names.add(group.getVehGroupName());
            }
        } else if (TextUtils.equals(msg, DemoPresenter.codeJobInfo)) {
            jobs = result == null ? new ArrayList<>() : (List<PeopleJobBean>) result;
            for (PeopleJobBean peopleJobBean : jobs) {
                names.add(peopleJobBean.getEmpWorkName());
            }
        } else {
            // Codes other than the two list codes open no dialog.
            return;
        }
        CommonSelectDialog<String> dialog = new CommonSelectDialog<>(this);
        dialog.show();
        dialog.setList(names);
        dialog.setOnSelectSingleItemListener((list, type, position) -> {
            // msg is the code of the call that opened this dialog, so a pick lands in the list
            // that dialog showed.
            if (TextUtils.equals(msg, DemoPresenter.codeCarTeam)) {
                carGroup = carGroups.get(position);
                textCar.setText(carGroup.getVehGroupName());
            } else {
                job = jobs.get(position);
                textJob.setText(job.getEmpWorkName());
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
    }
}
