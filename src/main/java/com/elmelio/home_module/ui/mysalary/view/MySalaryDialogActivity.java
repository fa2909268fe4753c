/*
 * Dialog-style screen that asks for an ID card number before salary details are shown. The confirm
 * handler removes spaces from the entry and, if anything remains, sends it as cardId to the
 * presenter's checkEmployeeCardId with the tag "checkEmployeeCardId". An empty entry only shows a
 * toast. The result arrives through showResult(object, code). For that tag and a SingleStringBean,
 * it opens the salary detail web page built from the bean's code and closes this dialog. Cancel
 * just finishes the activity.
 */
package com.elmelio.home_module.ui.mysalary.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import widget.ToastUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.mysalary.presenter.IMySalaryContract;
import com.elmelio.home_module.ui.mysalary.presenter.MySalaryPresenter;
import com.elmelio.network_library.model.SingleStringBean;

import java.util.HashMap;
import java.util.Map;

/**
 * [身份证弹框页面]
 */
public class MySalaryDialogActivity extends BaseMvpActivity<IMySalaryContract.Presenter> implements IMySalaryContract.View {
    /**
     * Looked up in initEventAndData. The confirm handler reads it, so the view must exist in the
     * layout before any confirm click.
     */
    private EditText editText;
    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_dialog_my_salary;
    }

    @Override
    protected IMySalaryContract.Presenter initPresenter() {
        return new MySalaryPresenter();
    }

    @Override
    protected void initEventAndData() {
        editText=findViewById(R.id.editText);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void isStart() {

    }
    //取消
    public void cancelTextViewOnClick(View v) {
        // Proceeds only when NoDoubleClickUtils.isNotDoubleClick returns true; otherwise the tap
        // is ignored.
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            finish();
        }
    }
    //确定
    public void confirmTextViewOnClick(View v) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            // Only the plain space character is removed, so "1234 5678" becomes "12345678". Tabs
            // and other whitespace stay.
            String cardId = StrUtil.getDefaultValue(editText.getText()).replaceAll(" ", "");
            // An entry made only of spaces becomes empty here and takes the toast branch.
            if (!TextUtils.isEmpty(cardId)){
                Map<String, Object> params =new HashMap<>();
                params.put("cardId",cardId);
                // The tag string must match the one tested in showResult(object, code), or the
                // result is never acted on.
                mPresenter.checkEmployeeCardId(params,"checkEmployeeCardId");
            }else {
                ToastUtils.show("请输入身份证号4位再确认");
            }

        }
    }
    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object object, String code) {
        //工资 明细 详情
        if (TextUtils.equals(code, "checkEmployeeCardId")) {
            // Any other result type for this tag is ignored, and the dialog stays open.
            if (object instanceof SingleStringBean){
                SingleStringBean bean=(SingleStringBean)object;
                //工资明细 详情
                HybridWebViewActivity.start(this,UrlPath.getInstance().getEmployeeSalaryDetail(bean.getCode()));
                // Finishing after starting the web page removes this dialog from the back stack,
                // so Back does not return to it.
                finish();
            }
        }
    }
}
