/*
 * Form screen for asking to join a project. On the join button, it checks that five text fields
 * are non-empty, puts their raw text into a map and passes the map to the presenter's applyJoin.
 * On a successful result it shows a toast and opens JoinSelectActivity with tag 1. Both the
 * toolbar's left button and the hardware back key go to the "/home/loginActivity" route and finish
 * this screen.
 */
package com.elmelio.home_module.ui.demo.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.demo.presenter.DemoPresenter;
import com.elmelio.home_module.ui.demo.presenter.IDemoContract;

import java.util.HashMap;
import java.util.Map;

public class JoinProjectActivity extends BaseMvpActivity<IDemoContract.Presenter> implements IDemoContract.View {


    /**
     * These fields are filled by JoinProjectActivity_ViewBinding and are null again after it
     * unbinds.
     */
    @BindView(R2.id.edt_name)
    EditText edtName;
    @BindView(R2.id.edt_code)
    EditText edtCode;
    @BindView(R2.id.btn_join)
    Button btnJoin;
    @BindView(R2.id.edt_company_name)
    EditText edtCompanyName;
    @BindView(R2.id.edt_user)
    EditText edtUser;
    @BindView(R2.id.edt_phone)
    EditText edtPhone;

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;

    /**
     * This layout must contain every bound id, or binding throws when the screen starts.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_project2;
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
        ARouter.getInstance().inject(this);
        autoToolbar.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().
                        build("/home/loginActivity")
                        .navigation(JoinProjectActivity.this);
                finish();
            }
        });
    }
    /**
     * Only a back key-down is handled here. It goes to the login route instead of the default back
     * behaviour, and returning true consumes the event. All other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ARouter.getInstance().
                    build("/home/loginActivity")
                    .navigation(this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void isStart() {

    }


    /**
     * Fields are checked in order (referee name, referee phone, invite code, name, company) and
     * the first empty one stops submission with its own toast. StringUtils.isEmpty rejects only a
     * zero-length string, so input of just spaces passes.
     */
    @OnClick(R2.id.btn_join)
    public void onViewClicked() {
        // A tap that NoDoubleClickUtils reports as a double click is ignored completely, with no
        // validation and no request.
        if (!NoDoubleClickUtils.isDoubleClick()) {

            if (StringUtils.isEmpty(edtUser.getText().toString())) {
                ToastUtils.show("请输入推荐人姓名");
                return;
            }
            if (StringUtils.isEmpty(edtPhone.getText().toString())) {
                ToastUtils.show("请输入推荐人电话号码");
                return;
            }


            if (StringUtils.isEmpty(edtCode.getText().toString())) {
                ToastUtils.show("请输入项目加入码");
                return;
            }
            if (StringUtils.isEmpty(edtName.getText().toString())) {
                ToastUtils.show("请输入姓名");
                return;
            }
            if (StringUtils.isEmpty(edtCompanyName.getText().toString())) {
                ToastUtils.show("请输入所属公司名称");
                return;
            }


            // The keys are the request's field names. Each value is the untrimmed text read again
            // from its field.
            Map<String, Object> map = new HashMap<>();
            map.put("projectInviteCode", edtCode.getText().toString());
            map.put("applicantName", edtName.getText().toString());
            map.put("companyName", edtCompanyName.getText().toString());
            map.put("refereeMobile", edtPhone.getText().toString());
            map.put("refereeName", edtUser.getText().toString());
            mPresenter.applyJoin(map);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Tag 1 makes JoinSelectActivity show its linShow panel and hide linSelect.
     */
    @Override
    public void showResult(Object result) {
        ToastUtils.show("提交成功！");
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 1);
        readyGo(JoinSelectActivity.class, bundle);
    }

    @Override
    public void showResult(Object result, String msg) {

    }
}
