/*
 * Reads a step count and reports it through one callback interface, choosing the data source by
 * ROM vendor. The constructor runs initStepCount, which on Android 10 and later first asks for the
 * activity-recognition permission through a dialog. sensorRegisterListener then dispatches. Huawei
 * devices read today's summed steps from the health kit. vivo devices with a stored flag query
 * today's step records. Xiaomi devices that report the steps provider sum its rows. Any other
 * device uses the hardware step-counter sensor. Most paths report through
 * IStepCountResultCallBack.sensorNumber, while the vivo path only stores its total in shared
 * preferences, and several paths record in the "Const" preference key APP_STEPCOUNT_DEVICE whether
 * a step source is usable.
 */
package com.elmelio.common_library.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorEventListener2;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;

import widget.ToastUtils;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.SettingController;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.vivo.healthservice.kit.CallResult;
import com.vivo.healthservice.kit.HealthKitManager;
import com.vivo.healthservice.kit.OnCallback;
import com.vivo.healthservice.kit.bean.data.Record;
import com.vivo.healthservice.kit.bean.data.Value;
import com.vivo.healthservice.kit.bean.dbOperation.Query;
import com.vivo.healthservice.kit.bean.dbOperation.QuerySortOrder;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instances hold per-screen state: the context, the callback, the registered sensor listener and
 * the Huawei setting controller, so one instance should be kept per registration so
 * unregisterStepCount can find its listener.
 */
public class StepCountUtils {
    private Context context; // 上下文
    /**
     * Request code passed to startActivityForResult whenever the Huawei authorization page is
     * opened, so the top activity can tell that result apart from others.
     */
    public static final int REQUEST_AUTH = 1000;
    private IStepCountResultCallBack stepCountResultCallBack;
    private SensorEventListener sensorEventListener;
    private SensorManager mSensorManager;
    private Sensor mStepCount;
    /**
     * Set to true only after the activity-recognition dialog is shown; the first Huawei
     * authorization failure afterwards resets it and opens the authorization page directly, and
     * later failures show the huaweiStepReadsDialog instead.
     */
    private Boolean isPermissionsTag = false;

    /**
     * Created lazily by getmSettingController and replaced from the top activity by
     * huaweiStepCount and getHuaweiStep; initAuth and huaweiCheck() use it without creating it, so
     * one of those must run first.
     */
    public SettingController mSettingController;

    /**
     * One row of the steps provider, with fields in the same order as projection;
     * sensorRegisterListener only sums mSteps.
     */
    public class Step {
        private int id;
        private long mBeginTime;
        private long mEndTime;
        private int mMode;
        private int mSteps;

        public Step(int id, long m_begin_time, long m_end_time, int m_mode, int m_steps) {
            super();
            this.id = id;
            this.mBeginTime = m_begin_time;
            this.mEndTime = m_end_time;
            this.mMode = m_mode;
            this.mSteps = m_steps;
        }

        public int getId() {
            return id;
        }

        public long getmBeginTime() {
            return mBeginTime;
        }

        public long getmEndTime() {
            return mEndTime;
        }

        public int getmMode() {
            return mMode;
        }

        public int getmSteps() {
            return mSteps;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setmBeginTime(long mBeginTime) {
            this.mBeginTime = mBeginTime;
        }

        public void setmEndTime(long mEndTime) {
            this.mEndTime = mEndTime;
        }

        public void setmMode(int mMode) {
            this.mMode = mMode;
        }

        public void setmSteps(int mSteps) {
            this.mSteps = mSteps;
        }
    }

    /**
     * Column names of the steps provider; CONTENT_URI is an instance field of this inner class, so
     * getAllSteps parses the same URI string itself.
     */
    public class Steps {
        public final Uri CONTENT_URI = Uri.parse("content://com.miui.providers.steps/item");
        public static final String AUTHORITY = "com.miui.providers.steps";
        public static final String BEGIN_TIME = "_begin_time";
        public static final String END_TIME = "_end_time";
        public static final String MODE = "_mode";
        public static final String STEPS = "_steps";
        public static final String ID = "_id";
        public static final String DEFAULT_SORT_ORDER = "_id asc";
    }

    /**
     * The column order here fixes the cursor indexes 0 to 4 read in getAllSteps: id, begin time,
     * end time, mode, steps.
     */
    public static String[] projection = new String[]{
            Steps.ID, Steps.BEGIN_TIME, Steps.END_TIME, Steps.MODE, Steps.STEPS
    };

    /**
     * 步数传感器
     *
     * @param context
     */
    public StepCountUtils(Context context, IStepCountResultCallBack stepCountResultCallBack) {
        // The callback must be stored before initStepCount runs, because that method and the
        // listeners it starts report through it, including the zero sent from its catch block.
        this.stepCountResultCallBack = stepCountResultCallBack;
        this.context = context;
        initStepCount();
    }


    /**
     * Calls FeatureParser.getBoolean by reflection; where that class or method does not exist, the
     * exception is caught and defaultValue is returned, so the Xiaomi branch then falls back to
     * the sensor.
     */
    private boolean featureParser(String name, boolean defaultValue) {
        try {
            return (Boolean) Class.forName("miui.util.FeatureParser").getMethod("getBoolean", new Class[]{String.class, Boolean.TYPE}).invoke(null, new Object[]{name, Boolean.valueOf(defaultValue)});
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }


    /**
     * 获取小米手机计步
     *
     * @param context
     * @return
     */
    private LinkedList<Step> getAllSteps(Context context) {
        LinkedList<Step> mStepList = new LinkedList<Step>();

        String currentDate = DateUtils.getNowDate();

        // Today's date plus 00:00:01 is turned into a timestamp by DateUtils; the selection keeps
        // only rows whose end time is later than it, so rows from earlier days are skipped.
        Long userBirthdayTime = DateUtils.parseDateLong(currentDate + " 00:00:01");

        Cursor c = context.getContentResolver().query(Uri.parse("content://com.miui.providers.steps/item"), projection, Steps.END_TIME + ">'" + userBirthdayTime + "'", null, null);

        // A null cursor, for example when the provider is absent, gives an empty list, which
        // sensorRegisterListener reports as 0.
        if (c == null)
            return mStepList;
        if (c.moveToFirst()) {
            do {
                // Column indexes follow the projection array, so both must change together.
                mStepList.add(new Step(c.getInt(0), c.getLong(1), c.getLong(2), c.getInt(3), c.getInt(4)));
            } while (c.moveToNext());
        }

        c.close();

        return mStepList;
    }

    /**
     * 获取vivo手机计步 通过查库计算
     */
    private void getVivoStep() {

        // Any exception while building or sending the query is printed and swallowed, so this path
        // then reports nothing at all.
        try {
            // 读取当天步数
            HealthKitManager healthKitManager = HealthKitManager.getInstance(context.getApplicationContext());

            String currentDate = DateUtils.getNowDate();

            String currentStartDate = currentDate + " 00:00:01";
            String currentEndDate = currentDate + " 23:59:59";

            // The query window runs from 00:00:01 to 23:59:59 of the current date.
            Long userBirthdayStartTime = DateUtils.parseDateLong(currentStartDate);
            Long userBirthdayEndTime = DateUtils.parseDateLong(currentEndDate);

            Query query = new Query
                    .Builder(com.vivo.healthservice.kit.bean.data.DataType.STEPS_DELTA)//数据类型
                    .setStartTime(userBirthdayStartTime)  //开始时间
                    .setEndTime(userBirthdayEndTime)  //结束时间
                    .build();
            //查询参数排序
            QuerySortOrder querySortOrder = new QuerySortOrder();
            //排序方式
            querySortOrder.orderType = 1;
            //升序
            querySortOrder.ascending = true;
            query.setSortOrder(querySortOrder);
            // The query answers asynchronously; the total is never passed to the callback, only
            // saved to preferences.
            healthKitManager.getRecordController().query(query, new OnCallback<List<Record>>() {
                @Override
                public void onCallResult(CallResult<List<Record>> callResult) {
                    if (callResult.isSuccess()) {
                        Integer steps = 0;

                        if (!callResult.getData().isEmpty()) {
                            //有数据，累加步数
                            for (Record record : callResult.getData()) {
                                Map<String, Value> stringValueMap = record.getValues();
                                for (String key : stringValueMap.keySet()) {
                                    // Every value of every record is added: an empty value counts
                                    // as 0, and any other value is parsed from its string form, so
                                    // two records holding 120 and 35 store 155.
                                    steps += ObjectUtils.isEmpty(stringValueMap.get(key).getValue()) ? 0 : Integer.valueOf(stringValueMap.get(key).getValue().toString());
                                }
                            }
                        }
                        // A failed query leaves the previously stored STEP_COUNT unchanged and
                        // only shows a toast with the error code and message.
                        SPUtils.getInstance("StepCount").put("STEP_COUNT", steps);
                    } else {
                        //查询失败
                        ToastUtils.show("vivo步数异常：" + callResult.getCode() + callResult.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pub提示弹窗
     */
    private PubDialog huaweiStepReadDialog;

    private void huaweiStepRead() {
        // While the dialog is still showing, a repeated call returns here, so dialogs do not
        // stack.
        if (huaweiStepReadDialog != null && huaweiStepReadDialog.isShowing()) {
            return;
        }
        // Built on whatever activity is on top; it is only shown if a top activity exists.
        huaweiStepReadDialog = new PubDialog(ActivityUtils.getTopActivity());
        huaweiStepReadDialog.setTitle("温馨提示").setMessage("华为运动健康缺少读取权限，为了您的考勤打卡数据准确性，请跟据引导页面勾选选中后允许。")
                .setConfirm("好，去设置")
                .setCancel("我拒绝")
                .setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        // Opens the authorization page first, then dismisses; the cancel callback
                        // does nothing, so declining leaves the scope ungranted.
                        initAuth(); // 华为授权页
                        huaweiStepReadDialog.dismiss();
                    }
                }).setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {

            }
        });
        if (null != ActivityUtils.getTopActivity())
            huaweiStepReadDialog.show();
    }

    PubDialog huaweiStepReadsDialog;

    private void huaweiStepReads() {
        // Same guard as huaweiStepRead; this dialog keeps the default button texts and is used
        // after an authorization failure once isPermissionsTag has been consumed.
        if (huaweiStepReadsDialog != null && huaweiStepReadsDialog.isShowing()) {
            return;
        }
        huaweiStepReadsDialog = new PubDialog(ActivityUtils.getTopActivity());
        huaweiStepReadsDialog.setTitle("温馨提示").setMessage("华为运动健康缺少授权权限，请跟据引导页面勾选选中后允许。")
                .setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        initAuth(); // 华为授权页
                        huaweiStepReadsDialog.dismiss();
                    }
                }).setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {

            }
        });
        if (null != ActivityUtils.getTopActivity())
            huaweiStepReadsDialog.show();
    }

    /**
     * 华为引入授权页
     */
    private void initAuth() {
        // Asks only for the step-read scope; requires mSettingController and a top activity to be
        // non-null, and the result returns under REQUEST_AUTH.
        String[] datatypes = new String[]{
                "https://www.huawei.com/healthkit/step.read"
        };
        Intent intentData = mSettingController.requestAuthorizationIntent(datatypes, true);
        ActivityUtils.getTopActivity().startActivityForResult(intentData, REQUEST_AUTH);
    }

    /**
     * 注册传感器 并 读取系统软件和硬件支持情况
     */
    private void initStepCount() {
        try {
            // Activity recognition is a runtime permission only from Android 10 (Q); older
            // versions go straight to sensorRegisterListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // When the permission is already held, no dialog appears and isPermissionsTag
                // stays false.
                if (!AndPermission.hasPermissions(context, android.Manifest.permission.ACTIVITY_RECOGNITION)) {
                    PubDialog pub = new PubDialog(ActivityUtils.getTopActivity());
                    pub.setTitle("提示")
                            .setMessage("打卡签到模块需要您主动授权运动权限，此应用将获取您的步数信息，用于考勤打卡管理。 如果您对此使用场景有疑问，由申请主体-示例企业应负责解释。")
                            .setConfirmCallback(() -> {
                                pub.dismiss();
                                // The system permission request starts only after the user
                                // confirms the explanatory dialog.
                                PermissionUtils.permission(android.Manifest.permission.ACTIVITY_RECOGNITION)
                                        .callback(new PermissionUtils.SimpleCallback() {
                                            @Override
                                            public void onGranted() {
                                                // STEP_CANCEL records the outcome: true when
                                                // granted, false when denied or when the explanatory
                                                // dialog is cancelled.
                                                SPUtils.getInstance("StepCount").put("STEP_CANCEL", true);
                                                sensorRegisterListener();
                                            }

                                            @Override
                                            public void onDenied() {
                                                SPUtils.getInstance("StepCount").put("STEP_CANCEL", false);
                                                // The RECOGNITION flag makes the first denial silent
                                                // and later ones helpful: first denial finds false
                                                // and stores true, and any later denial finds true
                                                // and offers the app settings page.
                                                if (SPUtils.getInstance("PermissionUtil").getBoolean("RECOGNITION", false)) {
                                                    PubDialog pubDialog = new PubDialog(ActivityUtils.getTopActivity());
                                                    pubDialog.setTitle("温馨提示").setMessage("当前应用缺少运动权限。 请点击--设置--权限--打开所需权限。")
                                                            .setConfirm("好，去设置")
                                                            .setCancel("我拒绝")
                                                            .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                                                @Override
                                                                public void onConfirmListener() {
                                                                    // Sends the user to the system app-details screen,
                                                                    // since a repeated denial can no longer be asked for
                                                                    // in-app.
                                                                    PermissionUtils.launchAppDetailsSettings();
                                                                    if (null != ActivityUtils.getTopActivity()) {
                                                                        pubDialog.dismiss();
                                                                    }
                                                                }
                                                            }).setCancelCallback(new PubDialog.PubDialogCallback() {
                                                        @Override
                                                        public void onConfirmListener() {

                                                        }
                                                    });
                                                    if (null != ActivityUtils.getTopActivity())
                                                        pubDialog.show();
                                                } else {
                                                    SPUtils.getInstance("PermissionUtil").put("RECOGNITION", true);
                                                }
                                            }
                                        })
                                        .request();
                            }).setCancelCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            if (null != ActivityUtils.getTopActivity()) {
                                pub.dismiss();
                            }
                            SPUtils.getInstance("StepCount").put("STEP_CANCEL", false);
                        }
                    });
                    // Touching outside or pressing back cannot close the dialog, so one of its two
                    // buttons must decide.
                    pub.setCanceledOnTouchOutside(false);
                    pub.setCancelable(false);
                    pub.show();
                    // Set as soon as the dialog is shown, whichever button is later pressed.
                    isPermissionsTag = true;
                } else {
                    sensorRegisterListener();
                }
            } else {
                sensorRegisterListener();
            }
        } catch (Exception e) {
            // Any exception in this setup reports 0 so the caller still gets a value.
            e.printStackTrace();
            stepCountResultCallBack.sensorNumber(0);
        }
    }

    //获取华为设置控制器
    public SettingController getmSettingController() {
        // Created only once; later calls return the same controller even if the top activity has
        // changed.
        if (mSettingController == null) {
            mSettingController = HuaweiHiHealth.getSettingController(ActivityUtils.getTopActivity());
        }
        return mSettingController;
    }

    /**
     * 处理华为健康授权结果
     *
     * @param result
     */
    public void huaweiCheck(HealthKitAuthResult result) {
        // A null result marks the step source unusable and stops.
        if (result == null) {
            SPUtils.getInstance("Const").put("APP_STEPCOUNT_DEVICE", false);
            return;
        }
        if (result.isSuccess()) {
            SPUtils.getInstance("Const").put("APP_STEPCOUNT_DEVICE", true);
            Boolean source = false;
            // A missing account or scope set leaves source false, just like a set without the
            // step-read scope.
            if (null != result.getAuthAccount() && null != result.getAuthAccount().getAuthorizedScopes()) {
                Set<Scope> scopeSet = result.getAuthAccount().getAuthorizedScopes();
                if (scopeSet.size() > 0) {
                    //遍历，判断是否需要的
                    for (Scope item : scopeSet) {
                        if (StringUtils.equals(item.getScopeUri(), "https://www.huawei.com/healthkit/step.read")) {
                            source = true;
                        }
                    }
                }
            }
            //判断是否需要弹窗
            if (source) {
                // The step-read scope is granted, so sign-in and reading continue; otherwise the
                // explanatory dialog offers the authorization page again.
                huaweiStepCount();
            } else {
                // 打开弹窗
                huaweiStepRead();
            }
        } else {
            SPUtils.getInstance("Const").put("APP_STEPCOUNT_DEVICE", false);
        }
    }

    /**
     * 华为步数计算
     */
    public void huaweiStepCount() {
        //获取登录授权
        mSettingController = HuaweiHiHealth.getSettingController(ActivityUtils.getTopActivity());
        // The controller was just recreated from the top activity; the success path below relies
        // on it through huaweiCheck().
        List<Scope> scopeList = new ArrayList<>();
        scopeList.add(new Scope("https://www.huawei.com/healthkit/step.read"));
        AccountAuthParams authParams = new AccountAuthParamsHelper()
                .setIdToken()
                .setId()
                .setAccessToken()
                .setScopeList(scopeList)
                .createParams();
        // Silent sign-in asks for the step-read scope without UI; the result arrives
        // asynchronously in the listeners below.
        Task<AuthAccount> task = AccountAuthManager.getService(context.getApplicationContext(), authParams).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
                  @Override
                  public void onSuccess(AuthAccount authAccount) {
                      // Sign-in succeeded, so the health app authorization is checked next, which
                      // leads to reading steps on success.
                      huaweiCheck();
                  }
              }
        );
        task.addOnFailureListener(new OnFailureListener() {
                  // 静默登录失败时申请授权或提示
                  @Override
                  public void onFailure(Exception exception) {
                      // Only ApiException failures are handled; any other failure is ignored and
                      // no count is reported.
                      if (exception instanceof ApiException) {
                          if (isPermissionsTag) {
                              isPermissionsTag = false;
                              String[] datatypes = new String[]{
                                      "https://www.huawei.com/healthkit/step.read"
                              };
                              Intent intentData = mSettingController.requestAuthorizationIntent(datatypes, true);
                              ActivityUtils.getTopActivity().startActivityForResult(intentData, REQUEST_AUTH);
                          } else {
                              huaweiStepReads();
                          }
                      }
                  }
              }
        );
    }


    public void registerStepCount() {
        // Unregistering first keeps a repeated call from leaving an older sensor listener active;
        // the whole flow then reruns, including the permission dialog if still needed.
        unregisterStepCount();
        initStepCount();
    }

    /**
     * 传感器执行 取值
     */
    public void sensorRegisterListener() {
        try {
            // VIVO_ACCREDIT defaults to false, so vivo devices use the hardware sensor until that
            // flag is stored as true.
            Boolean vivoStepTest = SPUtils.getInstance("StepCount").getBoolean("VIVO_ACCREDIT", false);
            //（华为数据）
            if (RomUtils.isHuawei()) {
                // The Huawei check comes first, so the branch order decides which source wins if
                // more than one vendor test were true.
                getHuaweiStep();
            } else if (RomUtils.isVivo() && vivoStepTest) {
                getVivoStep();
            } else if (RomUtils.isXiaomi()) {
                //支持小米计步数据库时从数据库取步数，否则走手机传感器取值
                boolean isHas = featureParser("support_steps_provider", false);
                if (isHas) {
                    // isHas is always true here, so the device is marked as having a usable step
                    // source.
                    SPUtils.getInstance("Const").put("APP_STEPCOUNT_DEVICE", isHas);
                    LinkedList<Step> mStepList = getAllSteps(context);
                    if (null != mStepList && mStepList.size() > 0) {
                        // Sums mSteps over all rows ending today; rows of 300, 1200 and 45 steps
                        // report 1545.
                        int totalSteps = 0;
                        for (Iterator<Step> iterator = mStepList.iterator(); iterator.hasNext(); ) {
                            Step step = iterator.next();
                            totalSteps += step.mSteps;
                        }
                        stepCountResultCallBack.sensorNumber(totalSteps);
                    } else {
                        // An empty list, including the null-cursor case, reports 0.
                        stepCountResultCallBack.sensorNumber(0);
                    }
                } else {
                    // 走手机传感器取值
                    stepCount();
                }
            } else {
                // 走手机传感器取值
                stepCount();
            }
        } catch (Exception e) {
            // Any exception in the chosen branch reports 0.
            e.printStackTrace();
            stepCountResultCallBack.sensorNumber(0);
        }
    }

    /**
     * 手机传感器取值
     */
    public void stepCount() {
        //1.通过系统服务拿到传感器的管理类SensorManager
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        //2.通过传感器的管理类拿到传感器
        mStepCount = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without a step-counter sensor the device is marked unusable and 0 is reported once.
        if (mStepCount != null) {
            //3.给传感器管理类注册传感器监听,注册
            sensorEventListener = new MySensorEventListener();
            // registerListener returns whether registration worked, and that result becomes the
            // stored availability flag.
            Boolean isEnable = mSensorManager.registerListener(sensorEventListener, mStepCount, SensorManager.SENSOR_DELAY_FASTEST);
            SPUtils.getInstance("Const").put("APP_STEPCOUNT_DEVICE", isEnable);
        } else {
            SPUtils.getInstance("Const").put("APP_STEPCOUNT_DEVICE", false);
            stepCountResultCallBack.sensorNumber(0);
        }
    }

    public void unregisterStepCount() {
        // Does nothing unless stepCount found a sensor; the Huawei, vivo and provider paths
        // register no listener to remove.
        if (mSensorManager != null && mStepCount != null) {
            //取消注册传感器监听
            mSensorManager.unregisterListener(sensorEventListener, mStepCount);
        }
    }

    /**
     * 华为 授权验证
     */
    public void huaweiCheck() {
        // The failure listener only prints; the completion listener sees both outcomes and does
        // the routing.
        Task<Void> task = mSettingController.checkHealthAppAuthorization();
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                //打印异常信息输出结果
                exception.printStackTrace();
            }
        });
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Authorized, so today's Huawei steps are read and sent to the callback.
                    getHuaweiStep();
                } else {
                    // Not authorized: the first failure after the permission dialog opens the
                    // authorization page, later ones show the explanatory dialog.
                    if (isPermissionsTag) {
                        isPermissionsTag = false;
                        String[] datatypes = new String[]{
                                "https://www.huawei.com/healthkit/step.read"
                        };
                        Intent intentData = mSettingController.requestAuthorizationIntent(datatypes, true);
                        ActivityUtils.getTopActivity().startActivityForResult(intentData, REQUEST_AUTH);
                    } else {
                        huaweiStepReads();
                    }
                }
            }
        });
    }

    /**
     * 获取华为手机步数
     */
    private void getHuaweiStep() {
        try {
            // The loading dialog stays up until either listener below dismisses it.
            LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
            // 获取当天华为步数
            mSettingController = HuaweiHiHealth.getSettingController(ActivityUtils.getTopActivity());
            // 统计当日总步数
            Task<SampleSet> tasks = HuaweiHiHealth.getDataController(ActivityUtils.getTopActivity()).readTodaySummation(DataType.DT_CONTINUOUS_STEPS_DELTA);
            // readTodaySummation returns today's summed step points, read asynchronously.
            tasks.addOnSuccessListener(new OnSuccessListener<SampleSet>() {
                @Override
                public void onSuccess(SampleSet sampleSet) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // A null sample set dismisses the loader but reports nothing.
                    if (null != sampleSet) {
                        Integer steps = 0;
                        List<SamplePoint> list = sampleSet.getSamplePoints();
                        for (SamplePoint item : list) {
                            //获取数据类型
                            List<Field> fields = item.getDataType().getFields();
                            //遍历字段取步数
                            for (Field fieldItem : fields) {
                                if (!StringUtils.isEmpty(fieldItem.getName()) && StringUtils.equals(fieldItem.getName(), "steps")) {
                                    try {
                                        // Each matching "steps" field overwrites the total rather
                                        // than adding to it, so the last point wins; one point
                                        // holding 4321 reports 4321, and a value that fails to
                                        // parse keeps the previous total.
                                        steps = Integer.valueOf(item.getFieldValue(fieldItem).toString());
                                    } catch (Exception eX) {
                                        eX.printStackTrace();
                                    }
                                }
                            }
                        }
                        MLog.e("首页华为步数==" + steps);
                        stepCountResultCallBack.sensorNumber(steps);
                    }
                }
            });
            tasks.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Only a failure whose message equals this code string opens the authorization
                    // page; all other failures are just logged.
                    if (StringUtils.equals("50005", exception.getMessage())) {
                        initAuth();//拿到授权
                    }
                    // Logging is wrapped so a logging error cannot escape the failure listener.
                    try {
                        MLog.e("步数错误信息：" + exception.getMessage());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接口回调
     */
    public interface IStepCountResultCallBack {
        /**
         * The sensor path calls this on every sensor event, other paths once per read, with 0 when
         * no source or an error is found.
         */
        void sensorNumber(Integer count);
    }

    /**
     * Only onSensorChanged does work; accuracy and flush events are ignored.
     */
    private class MySensorEventListener implements SensorEventListener2 {
        @Override
        public void onSensorChanged(SensorEvent event) {
            int type = event.sensor.getType();
            if (type == Sensor.TYPE_STEP_COUNTER) {
                // A step-counter value is a float total since the last reboot, not a daily count;
                // casting turns 10234.0 into 10234.
                Integer count = (int) event.values[0];
                stepCountResultCallBack.sensorNumber(count);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onFlushCompleted(Sensor sensor) {

        }
    }
}
