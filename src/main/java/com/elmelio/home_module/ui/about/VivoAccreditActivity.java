/*
 * Shows and manages vivo Health Kit step-data authorization. getVivoStep queries today's step
 * records: success counts as authorized, and it sums the values into the "StepCount" preferences
 * and sets VIVO_ACCREDIT. A failure code picks the labels. The button acts on its own current
 * label text, which getVivoStep and accredit set, and it opens the login page, requests
 * authorization or opens the revoke screen. A login success, a grant, some failed grants (code
 * -103) and a completed revoke all call getVivoStep again to refresh the state.
 */
package com.elmelio.home_module.ui.about;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.home_module.R;
import com.vivo.healthservice.kit.CallResult;
import com.vivo.healthservice.kit.HealthKitManager;
import com.vivo.healthservice.kit.OnCallback;
import com.vivo.healthservice.kit.bean.Permission;
import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.Record;
import com.vivo.healthservice.kit.bean.data.Value;
import com.vivo.healthservice.kit.bean.dbOperation.Query;
import com.vivo.healthservice.kit.bean.dbOperation.QuerySortOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VivoAccreditActivity extends BaseActivity {
    /**
     * Request code for the revoke screen; onActivityResult re-queries only for this code.
     */
    private static final int REQUEST_CODE_REVOKE_AUTH = 1000;
    /**
     * Looked up in initEventAndData. The callbacks null-check them before writing.
     */
    TextView tvAccredit, tvAccredits;
    private HealthKitManager manager;

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vivo_accredit;
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected void initEventAndData() {
        tvAccredit = findViewById(R.id.tv_accredit);
        tvAccredits = findViewById(R.id.tv_accredits);
        // The underlined label opens a fixed download page in the browser through ACTION_VIEW.
        TextView url = findViewById(R.id.url);
        TextPaint tp = url.getPaint();
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tp.setAntiAlias(true);
        url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://download.example/app");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        // Built from the application context so the manager does not hold this activity.
        manager = HealthKitManager.getInstance(getApplicationContext());
        // The first query sets the labels that decide what the button does.
        getVivoStep();

        findViewById(R.id.lin_accredit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the state. "去登陆" opens login, "去授权" requests authorization,
                // "取消授权" opens revoke, and any other text makes the click do nothing.
                if (StringUtils.equals("去登陆", tvAccredits.getText().toString())) {
                    manager.getPermissionController().jumpLoginPage(result -> {
                        // Results that arrive after the screen starts finishing are dropped.
                        if (isFinishing()) return;
                        if (!result.isSuccess()) {
                            ToastUtils.showShort("登陆失败：" + result.getCode() + result.getMsg());
                        } else {
                            ToastUtils.showShort("登陆成功：" + result.getCode() + result.getMsg());
                            // Re-querying after login moves the labels on to the authorized or the
                            // authorize state.
                            getVivoStep();
                        }
                    });
                } else if (StringUtils.equals("去授权", tvAccredits.getText().toString())) {
                    accredit();
                } else if (StringUtils.equals("取消授权", tvAccredits.getText().toString())) {
                    // Opens the revoke screen for result. onActivityResult re-queries when it
                    // returns OK with data.
                    manager.getPermissionController().revokeDataAuth(VivoAccreditActivity.this, REQUEST_CODE_REVOKE_AUTH);
                }
            }
        });
    }

    /**
     * 获取步数
     */
    private void getVivoStep() {
        try {
            // The loading dialog is closed in the query callback or, if building the query throws,
            // in the catch.
            getDialog("加载中...").show();
            // The window is today from 00:00:01 to 23:59:59 as strings, which DateUtils turns into
            // longs for the query.
            String startTimeStr = DateUtils.getNowDate() + " 00:00:01";   /*查询当日数据的起始时间*/
            String endTimeStr = DateUtils.getNowDate() + " 23:59:59";     /*查询当日数据的结束时间*/
            Long startTime = DateUtils.parseDateLong(startTimeStr);
            Long endTime = DateUtils.parseDateLong(endTimeStr);
            Query query = new Query.Builder(DataType.STEPS_DELTA)
                    .setStartTime(startTime)
                    .setEndTime(endTime).build();
            // Records are asked for in ascending order. The sum below gives the same total in any
            // order.
            QuerySortOrder sortOrder = new QuerySortOrder();
            sortOrder.orderType = 1;
            sortOrder.ascending = true;
            query.setSortOrder(sortOrder);
            manager.getRecordController().query(query, new OnCallback<List<Record>>() {
                @Override
                public void onCallResult(CallResult<List<Record>> result) {
                    getDialog().dismiss();
                    int step = 0;
                    // Any successful query counts as authorized, even one with no records, and
                    // then stores a step total of 0.
                    if (result.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvAccredit != null) tvAccredit.setText("已授权");
                                if (tvAccredits != null) tvAccredits.setText("取消授权");
                            }
                        });
                        // Every value of every record is added, and empty values count as 0. For
                        // example, records holding 120 and 35 give 155.
                        if (!result.getData().isEmpty()) {
                            List<Record> records = result.getData();
                            for (Record item : records) {
                                Map<String, Value> map = item.getValues();
                                for (String key : map.keySet()) {
                                    step += ObjectUtils.isEmpty(map.get(key).getValue()) ? 0 : Integer.valueOf(map.get(key).getValue().toString());
                                }
                            }
                        }

                        SPUtils.getInstance("StepCount").put("STEP_COUNT", step);
                        SPUtils.getInstance("StepCount").put("VIVO_ACCREDIT", true);
                    } else {
                        SPUtils.getInstance("StepCount").put("VIVO_ACCREDIT", false);
                        // -127 sets the login labels, so the next click opens the login page. -136
                        // and any other code set the authorize label. All failures store
                        // VIVO_ACCREDIT as false.
                        if (result.getCode() == -127) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvAccredit != null)
                                        tvAccredit.setText("未登陆vivo健康");
                                    if (tvAccredits != null)
                                        tvAccredits.setText("去登陆");
                                }
                            });
                        } else if (result.getCode() == -136) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvAccredit != null)
                                        tvAccredit.setText("用户未授权或者获取授权信息失败");
                                    if (tvAccredits != null)
                                        tvAccredits.setText("去授权");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvAccredit != null)
                                        tvAccredit.setText("未知异常：" + result.getCode() + result.getMsg());
                                    if (tvAccredits != null) tvAccredits.setText("去授权");
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Closes the dialog when the query cannot be built or sent, since no callback will
            // come.
            getDialog().dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 授权
     */
    private void accredit() {
        try {
            // Asks for one permission: step-delta data.
            List<Permission> permissions = new ArrayList<>();
            Permission permission = new Permission();
            permission.setDataTypeName(DataType.STEPS_DELTA.getName());
            permission.setUserPermission(2);
            permissions.add(permission);
            OnCallback<List<Permission>> callback = new OnCallback<List<Permission>>() {
                @Override
                public void onCallResult(CallResult<List<Permission>> result) {
                    // Results after the screen starts finishing are dropped.
                    if (isFinishing()) return;
                    if (result.isSuccess()) {
                        ToastUtils.showShort("授权成功");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvAccredit != null) tvAccredit.setText("已授权");
                                if (tvAccredits != null) tvAccredits.setText("取消授权");
                            }
                        });
                        // Re-queries so the step total and VIVO_ACCREDIT are stored.
                        getVivoStep();
                    } else {
                        // -124 and -125 only show a toast and return, so the labels stay as they
                        // were.
                        if (result.getCode() == -124) {
                            ToastUtils.showShort("数据类型不存在，没有开发者权限" + result.getData());
                            return;
                        }
                        if (result.getCode() == -125) {
                            ToastUtils.showShort("所申请权限与开发者权限不匹配" + result.getData());
                            return;
                        }
                        // For -103 the query runs instead of the error toast. Because it finishes
                        // later, its result can replace the failure labels set just below.
                        if (result.getCode() == -103) {
                            getVivoStep();
                        } else {
                            ToastUtils.showShort("授权异常：" + result.getCode() + result.getMsg());
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvAccredit != null)
                                    tvAccredit.setText("授权失败：" + result.getCode() + result.getMsg());
                                if (tvAccredits != null) tvAccredits.setText("去授权");
                            }
                        });
                    }
                }
            };
            manager.getPermissionController().requestDataAuth(permissions, callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled revoke, or one with no data, does not re-query, so the labels stay as they
        // were.
        if (requestCode == REQUEST_CODE_REVOKE_AUTH && resultCode == RESULT_OK && data != null) {
            getVivoStep();
        }
        super.onActivityResult(requestCode, resultCode, data);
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
