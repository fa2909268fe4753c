/*
 * Shows whether the app holds Huawei Health Kit step-read authorization and lets the user grant or
 * revoke it with one button. initEventAndData gets a SettingController and calls checkTag, which
 * asks Health Kit for the current state and writes it into the status flag and the two labels. A
 * click branches on status: when true it confirms and then cancels the account authorization, and
 * when false it opens the Health Kit authorization screen for result. onActivityResult parses that
 * result, records step-read consent in the "Const" preferences, reads one step count when consent
 * is given, and then re-runs checkTag.
 */
package com.elmelio.home_module.ui.about;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.StepCountUtils;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.SettingController;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.Set;

public class HuweiAccreditActivity extends BaseActivity {
    /**
     * Request code for the authorization screen; onActivityResult handles only this code.
     */
    public static final int REQUEST_AUTH = 1000;

    @BindView(R2.id.tv_accredit)
    TextView tvAccredit;
    @BindView(R2.id.tv_accredits)
    TextView tvAccredits;

    /**
     * Set once in initEventAndData and used by the click handler, onActivityResult and checkTag,
     * so it must be set before any of them run.
     */
    public SettingController mSettingController;

    /**
     * True when authorization is held, and it picks the click branch. checkTag, the cancel
     * callback and onActivityResult all write it.
     */
    private Boolean status = false;
    /**
     * Kept in a field so the result callback can unregister the counter it belongs to.
     */
    private StepCountUtils stepCountUtils;

    /**
     * Stores the first count the counter reports under STEP_COUNT in the "StepCount" preferences,
     * then unregisters so later readings are not written.
     */
    private void mStepCount() {
        stepCountUtils = new StepCountUtils(this, new StepCountUtils.IStepCountResultCallBack() {
            @Override
            public void sensorNumber(Integer stepCount) {
                MLog.e("获取步数执行首页步数==" + stepCount);
                SPUtils.getInstance("StepCount").put("STEP_COUNT", stepCount);
                // The null check covers a callback that arrives before the constructor returns and
                // the field is assigned; the counter then stays registered.
                if (stepCountUtils != null) stepCountUtils.unregisterStepCount();
            }
        });
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huwei_accredit;
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected void initEventAndData() {
        // Built from the top activity, so this should run while this screen is in front.
        mSettingController = HuaweiHiHealth.getSettingController(ActivityUtils.getTopActivity());
        checkTag();
        findViewById(R.id.lin_accredit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the last value written to status, so a click made before
                // checkTag completes sees false and takes the authorize branch.
                if (status) {  //解绑
                    PubDialog dialog = new PubDialog(HuweiAccreditActivity.this);
                    dialog.setTitle("温馨提示").setMessage("确定是否取消华为运动健康授权,取消后将终止数据共享").setConfirm("确定").setCancel("取消").setConfirmCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            // An access-token request with an empty scope list is passed to the
                            // account service, whose cancelAuthorization revokes the grant as a
                            // whole.
                            AccountAuthParams accountAuthParams = new AccountAuthParamsHelper().setAccessToken().setScopeList(new ArrayList<Scope>()).createParams();
                            Task<Void> task = AccountAuthManager.getService(getApplicationContext(), accountAuthParams).cancelAuthorization();
                            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        // Status and the labels are changed together on the UI
                                        // thread. A failed cancel changes neither and shows a
                                        // toast only for an ApiException.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                status = false;
                                                ToastUtils.show("取消成功");
                                                tvAccredit.setText("未授权");
                                                tvAccredits.setText("去授权");
                                            }
                                        });
                                    } else {
                                        Exception e = task.getException();
                                        Log.e("步数", "cancelAuthorization fail");
                                        if (e instanceof ApiException) {
                                            ApiException apiException = (ApiException) e;
                                            ToastUtils.show("取消失败，错误码：" + apiException.getStatusCode());
                                        }
                                    }
                                }
                            });
                            // Runs as soon as the listener is attached, so the dialog closes while
                            // the cancel call is still pending.
                            if (HuweiAccreditActivity.this != null) dialog.dismiss();
                        }
                    }).setCancelCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {

                        }
                    });

                    if (HuweiAccreditActivity.this != null) dialog.show();
                } else { //授权
                    // The failure listener only logs. onComplete fires on success and on failure
                    // alike, so the authorization screen opens either way.
                    Task<Void> authTask = mSettingController.checkHealthAppAuthorization();
                    authTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            MLog.e("信息：" + e.getMessage());
                        }
                    });

                    authTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            /*
                             * 跳转到华为运动健康 APP，请求用户授权，请求的权限列表由 fitnessOptions 数组表示：
                             * 步数读取权限以及账号基本信息权限。
                             */
                            String[] fitnessOptions = {
                                    "https://www.huawei.com/healthkit/step.read",
                                    "https://www.huawei.com/auth/account/base.profile"
                            };

                            Intent intent = mSettingController.requestAuthorizationIntent(fitnessOptions,
                                    true);
                            // Started from the top activity, so the result comes back to this
                            // onActivityResult only when this screen is that activity.
                            ActivityUtils.getTopActivity().startActivityForResult(intent, REQUEST_AUTH);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_AUTH:  //华为授权回调
                HealthKitAuthResult authResult =
                        mSettingController.parseHealthKitAuthResultFromIntent(data);
                // With no parsed result, status and the preference are cleared but checkTag is not
                // called, so the labels keep their earlier text.
                if (authResult == null) {
                    status = false;
                    SPUtils.getInstance("Const").put("APP_STEPCOUNT_DEVICE", false);
                } else {
                    if (authResult.isSuccess()) {
                        boolean stepGranted = false;
                        // A missing account or scope set leaves stepGranted false, so consent
                        // counts only when the step-read scope is listed.
                        if (authResult.getAuthAccount() != null && authResult.getAuthAccount().getAuthorizedScopes() != null) {
                            Set<Scope> scopes = authResult.getAuthAccount().getAuthorizedScopes();
                            MLog.e("华为步数==" + new Gson().toJson(scopes));
                            // For example, scopes {step.read, base.profile} set stepGranted to
                            // true, while {base.profile} alone leaves it false.
                            if (scopes.size() > 0) {
                                for (Scope item : scopes) {
                                    if (StringUtils.equals(item.getScopeUri(), "https://www.huawei.com/healthkit/step.read")) stepGranted = true;
                                }
                            }
                        }
                        // Only a grant updates the labels here. The not-granted case leaves them
                        // for checkTag to set.
                        if (stepGranted) runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAccredit.setText("已授权");
                                tvAccredits.setText("取消授权");
                            }
                        });
                        // Persists whether step read was granted and, if so, reads one step count.
                        // checkTag below can still overwrite `status` and the labels.
                        status = stepGranted;
                        SPUtils.getInstance("Const").put("APP_STEPCOUNT_DEVICE", stepGranted);
                        if (stepGranted) mStepCount();
                    } else {
                        status = false;
                        SPUtils.getInstance("Const").put("APP_STEPCOUNT_DEVICE", false);
                    }
                    // Runs after every non-null result, so the authorization state Health Kit
                    // reports has the final say over the flag and labels written above.
                    checkTag();
                }
                break;
        }
    }

    /**
     * Authorization counts as held when the getHealthAppAuthorization task succeeds and the Boolean
     * it carries is true.
     */
    private void checkTag() {
        // The failure listener only logs. The complete listener also runs on failure and sets the
        // false state there.
        Task<Boolean> task = mSettingController.getHealthAppAuthorization();
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                MLog.e("华为校验错误：" + e.getMessage());
            }
        });
        task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // isSuccessful is tested first, so getResult is never read from a failed task. A
                // null result also counts as not authorized.
                status = task.isSuccessful() && Boolean.TRUE.equals(task.getResult());
                if (status) {
                    tvAccredit.setText("已授权");
                    tvAccredits.setText("取消授权");
                } else {
                    tvAccredit.setText("未授权");
                    tvAccredits.setText("去授权");
                }

            }
        });
    }

    /**
     * Empty: this screen reports nothing through these callbacks.
     */
    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String msg) {

    }

    @Override
    public void showError(String throwable) {

    }
}
