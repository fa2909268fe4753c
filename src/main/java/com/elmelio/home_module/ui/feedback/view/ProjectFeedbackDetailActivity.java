/*
 * Shows one alarm record taken from the intent extra "bean" and, for a record not yet handled,
 * lets the user choose a handle type, enter a remark and submit. initEventAndData reads the record
 * and setValue fills the views; isStart creates the type picker. Tapping the type row fetches
 * types through the presenter on first use. A successful submit stops the live clock, posts an
 * event, and refetches the record, whose reply replaces alarmRecordListBean and runs setValue
 * again. Every presenter reply comes back through showResult, which branches on the
 * FeedbackPresenter tag constants.
 */
package com.elmelio.home_module.ui.feedback.view;
import io.reactivex.schedulers.Schedulers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.feedback.presenter.FeedbackPresenter;
import com.elmelio.home_module.ui.feedback.presenter.IFeedbackContract;
import com.elmelio.network_library.model.AlarmRecordHandleTypeBean;
import com.elmelio.network_library.model.AlarmRecordListBean;
import com.elmelio.network_library.request.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProjectFeedbackDetailActivity extends BaseMvpActivity<IFeedbackContract.Presenter> implements IFeedbackContract.View {

    //  车牌号
    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    //  车辆类型
    @BindView(R2.id.tv_type)
    TextView tvType;
    /**
     * Filled with the vehicle type name, the same value setValue also puts in tvCarModel.
     */
    @BindView(R2.id.tv_model)
    TextView tvModel;
    //  处理状态
    @BindView(R2.id.tv_state)
    TextView tvState;
    //  车型
    @BindView(R2.id.tv_car_model)
    TextView tvCarModel;
    //  大类型
    @BindView(R2.id.tv_big_type)
    TextView tvBigType;
    //  小类型
    @BindView(R2.id.tv_small_type)
    TextView tvSmallType;
    //  异常发生时间
    @BindView(R2.id.tv_abnormal_date)
    TextView tvAbnormalDate;
    //  触发时里程
    @BindView(R2.id.tv_mile)
    TextView tvMile;
    //  异常说明
    @BindView(R2.id.tv_explain)
    TextView tvExplain;
    /**
     * The whole handling section; setValue hides it when the role check passes for a record that
     * is not handled.
     */
    @BindView(R2.id.lin_deal)
    LinearLayout linDeal;
    //  处理人
    @BindView(R2.id.tv_handle_people)
    TextView tvHandlePeople;
    //  处理时间
    @BindView(R2.id.tv_handle_time)
    TextView tvHandleTime;
    //  处理类型
    @BindView(R2.id.lin_handle_type)
    LinearLayout linHandleType;
    /**
     * Shows the picked type's sdDesc while editing, or the saved handle type name for a handled
     * record.
     */
    @BindView(R2.id.tv_handle_type)
    TextView tvHandleType;
    //  处理右图标
    @BindView(R2.id.icon_handle_type)
    ImageView iconHandleType;
    //  备注信息
    @BindView(R2.id.et_remark)
    EditText etRemark;
    /**
     * Submit button bound to onHandle; hidden when the record's handleStatus is 1.
     */
    @BindView(R2.id.tv_handle)
    TextView tvHandle;

    /**
     * Subscription of the once-per-second clock started by timeHandle; disposed after a successful
     * submit and in onDestroy.
     */
    private Disposable disposableTime;
    /**
     * Created in isStart. onHandle reads its selection through getSelectPosition (-1 means nothing
     * picked), and when its data is empty, tapping the type row fetches types instead of opening
     * it.
     */
    private MySelectDialog<AlarmRecordHandleTypeBean> dialogType;
    //    进入该界面时取得的异常信息
    private AlarmRecordListBean alarmRecordListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_feedback_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * 获取当前日期是星期几<br>
     *
     * @return 当前日期是星期几
     */
    public String getWeekOfDate() {
        // Index 0 is Sunday, matching Calendar, where SUNDAY is 1 and SATURDAY is 7.
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Shifts Calendar's 1..7 range to array indexes 0..6; for a Wednesday, DAY_OF_WEEK is 4,
        // so w is 3 and weekDays[3] is returned.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    @Override
    protected void initEventAndData() {
        // The extra is read only when the intent carries extras; a missing bean is replaced below
        // by an empty one, so setValue can run without null checks and just renders blank fields.
        if (getIntent() != null && getIntent().getExtras() != null) {
            alarmRecordListBean = (AlarmRecordListBean) getIntent().getSerializableExtra("bean");
        }
        if (alarmRecordListBean == null) {
            alarmRecordListBean = new AlarmRecordListBean();
        }
        setValue();
    }

    @Override
    protected void isStart() {
        // Builds the type picker; onHandle and onHandleType both dereference dialogType.
        initDialogType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so it no longer posts updates to a destroyed screen.
        if (disposableTime != null && !disposableTime.isDisposed()) {
            disposableTime.dispose();
        }
    }

    //    提交处理结果
    @OnClick(R2.id.tv_handle)
    public void onHandle() {
        // Checks run in order: record id, logged-in employer id, a picked type, then a non-blank
        // remark; the first failure shows a toast and nothing is sent.
        if (StringUtils.isEmpty(alarmRecordListBean.getAlarmRecordId())) {
            ToastUtils.showToast("异常id无法获取!");
            return;
        }
        if (StringUtils.isEmpty(Storage.getInstance().getLoginInfo().getEmployerId())) {
            ToastUtils.showToast("处理人id无法获取!");
            return;
        }
        if (dialogType.getSelectPosition() == -1) {
            ToastUtils.showToast("请选择处理类型!");
            return;
        }
        // All whitespace is removed before the check, so a remark of only spaces, such as "   ",
        // becomes "" and is rejected.
        if (StringUtils.isEmpty(etRemark.getText().toString().replaceAll("\\s", ""))) {
            ToastUtils.showToast("请填写备注信息!");
            return;
        }
        submit();
    }

    /**
     * 获取异常信息
     */
    private void getHandleDetail() {
        // Asks for the same record by id with handleStatus 1, first page, one row; the reply
        // arrives under codeAlarmRecordList and replaces alarmRecordListBean.
        HttpParams params = new HttpParams(ApiUrls.ALARM_RECORD_LIST_URL);
        // 异常id
        params.put("id", alarmRecordListBean.getAlarmRecordId());
        // 处理状态
        params.put("handleStatus", 1);
        params.put("current", 1);
        params.put("rowCount", 1);
        mPresenter.getAlarmRecordList(params);
    }

    /**
     * 获取处理类型
     */
    private void getHandleType() {
        HttpParams params = new HttpParams(ApiUrls.HANDLE_TYPE_URL);
        mPresenter.getHandleType(params);
    }

    /**
     * 初始化弹窗
     */
    private void initDialogType() {
        // A click shows the picked item's sdDesc in tvHandleType; the selection is read back later
        // through getSelectPosition in onHandle and getPositionInfo in submit.
        dialogType = new MySelectDialog<>(this);
        dialogType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                AlarmRecordHandleTypeBean item = (AlarmRecordHandleTypeBean) adapter.getData().get(position);
                tvHandleType.setText(item.getSdDesc());
            }
        });
    }

    //    设置数据
    private void setValue() {
        // Combines both identifiers when both are present, so "A123" and "B456" show as
        // "A123(B456)"; with only one, that one is shown alone, and with neither the text is
        // cleared.
        if (!StringUtils.isEmpty(alarmRecordListBean.getManufacturingNo()) && !StringUtils.isEmpty(alarmRecordListBean.getVbiLicense())) {
            tvPlate.setText(alarmRecordListBean.getManufacturingNo() + "(" + alarmRecordListBean.getVbiLicense() + ")");
        } else if (!StringUtils.isEmpty(alarmRecordListBean.getManufacturingNo())) {
            tvPlate.setText(alarmRecordListBean.getManufacturingNo());
        } else if (!StringUtils.isEmpty(alarmRecordListBean.getVbiLicense())) {
            tvPlate.setText(alarmRecordListBean.getVbiLicense());
        } else {
            tvPlate.setText("");
        }
        tvType.setText(alarmRecordListBean.getVehClassName());
        tvModel.setText(alarmRecordListBean.getVtiVehTypeName());
        tvState.setText(alarmRecordListBean.getHandleStatusName());
        // A handleStatus of 1 is grey and any other value is red; the same value decides below
        // whether the form is read-only.
        if (alarmRecordListBean.getHandleStatus() == 1) {
            tvState.setTextColor(getResources().getColor(R.color.base_color_A9A9A9));
        } else {
            tvState.setTextColor(getResources().getColor(R.color.base_color_FF0101));
        }
        tvCarModel.setText(alarmRecordListBean.getVtiVehTypeName());
        tvBigType.setText(alarmRecordListBean.getVehClassName());
        tvSmallType.setText(alarmRecordListBean.getVehSecondClassName());
        tvAbnormalDate.setText(alarmRecordListBean.getDateTime());
        tvMile.setText(alarmRecordListBean.getMileage() + "km");
        tvExplain.setText(alarmRecordListBean.getRemark());
        // For a handled record, every input is disabled, the type arrow and submit button are
        // hidden, and the saved handler, time, type and remark are shown.
        if (alarmRecordListBean.getHandleStatus() == 1) {
//            已处理，不可再编辑
            etRemark.setHint("");
            etRemark.setEnabled(false);
            linHandleType.setEnabled(false);
            tvHandleType.setEnabled(false);
            iconHandleType.setVisibility(View.GONE);
            tvHandle.setVisibility(View.GONE);
            tvHandleType.setHint("");
            tvHandlePeople.setText(alarmRecordListBean.getHandlerEmpName());
            tvHandleTime.setText(alarmRecordListBean.getHandleTime());
            tvHandleType.setText(alarmRecordListBean.getHandleTypeName());
            etRemark.setText(alarmRecordListBean.getAlarmRemark());
        } else {
            // When PermissionCodeUtils.checkRoleCode("10002") is true, the whole handling section
            // is hidden and the method returns early, so the form is not set up and the clock is
            // not started.
            if (PermissionCodeUtils.checkRoleCode("10002")) {
                linDeal.setVisibility(View.GONE);
                return;
            }
//            可处理状态
            etRemark.setHint("输入备注信息(不超过30字)");
            etRemark.setEnabled(true);
            linHandleType.setEnabled(true);
            tvHandleType.setEnabled(true);
            iconHandleType.setVisibility(View.VISIBLE);
            tvHandle.setVisibility(View.VISIBLE);
            // While editing, the handler shown is the logged-in employee, and the empty time field
            // is filled by the clock.
            tvHandlePeople.setText(Storage.getInstance().getLoginInfo().getEmployerName());
            tvHandleTime.setText("");
            tvHandleType.setText("");
            tvHandleType.setHint("请选择处理类型");
            etRemark.setText("");
            timeHandle();
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // onHandle's checks have already made sure a type is picked before getPositionInfo is read
        // here.
        HttpParams params = new HttpParams(ApiUrls.FEEDBACK_SUBMIT_URL);
        params.put("id", alarmRecordListBean.getAlarmRecordId());
//        处理类型
        params.put("handleType", dialogType.getPositionInfo().getSdCode());
//        异常说明
        params.put("alarmRemark", etRemark.getText().toString().replaceAll("\\s", ""));
//        处理人id
        params.put("empId", Storage.getInstance().getLoginInfo().getEmployerId());
        mPresenter.submitFeedback(params);
    }

    /**
     * interval first emits after one second, so the handle time setValue just cleared stays empty
     * for that first second. Ticks are timed on the io scheduler but delivered on the main thread,
     * where setText must run.
     */
    private void timeHandle() {
//        实时更新处理时间
        Observable.interval(1, TimeUnit.SECONDS)
//                在子线程中执行操作
                .subscribeOn(Schedulers.io())
//                在主线程中执行操作
                .observeOn(AndroidSchedulers.mainThread())
//                订阅
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
//                        保存订阅者，用于结束调用
                        disposableTime = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // The binding's unbind sets the view fields to null, so a tick that
                        // arrives after that skips the update.
                        if (tvHandleTime != null) {
                            long milliSeconds = System.currentTimeMillis();
                            tvHandleTime.setText(TimeUtils.millis2String(milliSeconds, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //    处理类型选择
    @OnClick(R2.id.lin_handle_type)
    void onHandleType() {
//        查询是否有数据，
        if (dialogType.getData().size() != 0) {
//            有数据，直接显示
            dialogType.show();
        } else {
//            无数据需要取得处理类型的数据
            getHandleType();
        }
    }

    /**
     * Left empty; the presenter has already toasted any ApiException message before calling this.
     */
    @Override
    public void showError(String text) {

    }

    /**
     * FeedbackPresenter only calls the two-argument form, so this stays empty.
     */
    @Override
    public void showResult(Object result) {

    }
    /**
     * Branches on the tag: types fill and open the picker, a submit success refreshes the record,
     * and a record list replaces the shown record. codeHandlePeople has no branch here.
     */
    @Override
    public void showResult(Object result, String code) {
//        处理类型列表
        if (FeedbackPresenter.codeHandleType.equals(code)) {
            // The unchecked cast relies on the presenter sending a List<AlarmRecordHandleTypeBean>
            // under this tag.
            List<AlarmRecordHandleTypeBean> listHandlerType = (List<AlarmRecordHandleTypeBean>) result;
            // The data is stored before the empty check, so an empty reply leaves the picker empty
            // and the next tap on the type row asks the server again.
            dialogType.setData(listHandlerType);
//          判断是否有数据，及提示
            if (listHandlerType == null || listHandlerType.size() == 0) {
                ToastUtils.showToast("未获取到处理类型!");
                return;
            }
            dialogType.show();
        } else if (FeedbackPresenter.codeProjectFeedbackSubmit.equals(code)) {
            ToastUtils.showToast("处理成功!");
//            刷新界面数据
            EventBusUtils.post(-1135, "0");
            // The clock is stopped before the refetch so it can't overwrite the saved handle time
            // that the refreshed record will show.
            if (disposableTime != null && !disposableTime.isDisposed()) {
                disposableTime.dispose();
            }
            getHandleDetail();
        }
        // A separate if rather than else-if; since the tags differ, at most one branch runs for a
        // reply.
        if (FeedbackPresenter.codeAlarmRecordList.equals(code)) {
            List<AlarmRecordListBean> list = (List<AlarmRecordListBean>) result;
            if (list == null || list.size() == 0) {
                ToastUtils.showToast("重新获取详情数据失败!");
                return;
            }
            // getHandleDetail asks for one row, so the first element is the refreshed record;
            // setValue then redraws the screen for its new status.
            alarmRecordListBean = list.get(0);
            setValue();
        }
    }

    @Override
    protected IFeedbackContract.Presenter initPresenter() {
        // Called by the base activity to get the presenter it stores as mPresenter.
        return new FeedbackPresenter();
    }

}
