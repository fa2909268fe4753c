/*
 * Shows a read-only summary of one vehicle team passed in through the Intent and, after the user
 * confirms in a dialog, asks the presenter to delete that team on the server by its id. The
 * confirm dialog is the only path to the network call. The team id is checked before the dialog is
 * built. The reply comes back through showResult with a code string. On the team-delete code the
 * screen shows a toast, posts event bus code -1130 with "delete", and closes.
 */
package com.elmelio.home_module.ui.carteam.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.carteam.presenter.CarTeamPresenter;
import com.elmelio.home_module.ui.carteam.presenter.ICarTeamContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.team.CarGroupBean;

/**
 * 删除车队
 */
public class DeleteCarTeamActivity extends BaseMvpActivity<ICarTeamContract.Presenter> implements ICarTeamContract.View {

    @BindView(R2.id.et_team_name)
    TextView tvTeamName;
    @BindView(R2.id.et_team_short_name)
    TextView tvTeamShortName;
    @BindView(R2.id.tv_duty_name)
    TextView tvDutyName;
    @BindView(R2.id.tv_duty_phone)
    TextView tvDutyPhone;
    @BindView(R2.id.tv_duty_name_two)
    TextView tvDutyName1;
    @BindView(R2.id.tv_duty_phone_two)
    TextView tvDutyPhone1;

    /**
     * Team being deleted. It is read from the "bean" extra and replaced by an empty bean when that
     * extra is absent, so the getters below always run on a non-null object.
     */
    private CarGroupBean carGroupBean; //车队信息

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_car_team;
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
     * Left empty because this screen has no dialogs or other setup to prepare before its data
     * loads.
     */
    @Override
    protected void isStart() {
    }

    @Override
    protected void initEventAndData() {
        // Without a bean the text views show whatever an empty bean returns, and delete() later
        // refuses because the id is empty.
        if (getIntent() != null) {
            carGroupBean = (CarGroupBean) getIntent().getSerializableExtra("bean");
            if (carGroupBean == null) {
                carGroupBean = new CarGroupBean();
            }
            tvTeamName.setText(carGroupBean.getVehGroupName());
            tvTeamShortName.setText(carGroupBean.getShortName());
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
        delete();
    }

    /**
     * Checks first, then asks for confirmation. A null team or empty vehicle group id shows a
     * toast and no dialog appears. The request is sent only from the confirm callback, so
     * dismissing the dialog leaves the team untouched.
     */
    private void delete() {
        if (null == carGroupBean || StringUtils.isEmpty(carGroupBean.getVehGroupId())) {
            ToastUtils.show("车队不能为空!");
            return;
        }
        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("删除");
        dialog.setMessage("正在执行删除车队操作，删除后不可恢复!");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                // The delete request carries the team id as its only parameter. The reply arrives
                // later through showResult.
                HttpParams httpParams = new HttpParams(ApiUrls.CAR_TEAM_DELETE);
                httpParams.put("id", carGroupBean.getVehGroupId());  //车队id
                mPresenter.deleteCarTeam(httpParams);
            }
        });
        dialog.show();
    }

    @Override
    public void showResult(Object result) {
    }

    /**
     * Only "codeTeamDel" is handled, and any other code is ignored, so the screen stays open. On
     * success the screen shows a toast, posts event -1130 with "delete", then finishes.
     */
    @Override
    public void showResult(Object result, String code) {
        if (code.equals("codeTeamDel")) {
            ToastUtils.show("车队删除成功!");
            EventBusUtils.post(-1130, "delete");
            finish();
        }
    }

    /**
     * Failures get no handling here, so the screen stays open and shows nothing from this method.
     */
    @Override
    public void showError(String error) {

    }


}
