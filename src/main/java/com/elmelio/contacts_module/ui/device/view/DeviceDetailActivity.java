/*
 * Shows one vehicle's details: a header filled from a VehEquipmentBean, above a ViewPager of tab
 * fragments whose set and order depend on the tag extra. initEventAndData reads the extras, builds
 * the fragment list, shows only the matching tab rows and picks the start page. isStart and the
 * EventBus refresh event fetch the vehicle through the presenter, and the answer arrives in
 * showResult. The tab rows, the pager listener and onTabCheck must agree on which page index each
 * tab has for a given tag. carBean stays null until the header data arrives, so the follow, edit
 * and track actions refuse or skip until then.
 */
package com.elmelio.contacts_module.ui.device.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.device.fragment.AbnormalNoticeFragment;
import com.elmelio.contacts_module.ui.device.fragment.AlarmRecordFragment;
import com.elmelio.contacts_module.ui.device.fragment.DeviceMessageFragment;
import com.elmelio.contacts_module.ui.device.fragment.RealtimeConditionFragment;
import com.elmelio.contacts_module.ui.device.fragment.WorkRreportFragment;
import com.elmelio.contacts_module.ui.device.presenter.DevicePresenter;
import com.elmelio.contacts_module.ui.device.presenter.IDeviceContract;
import com.elmelio.contacts_module.ui.track.view.CarTrackActivityTo;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设备详情页面
 */
public class DeviceDetailActivity extends BaseMvpActivity<IDeviceContract.Presenter> implements IDeviceContract.View {

    @BindView(R.id.project_name_textView)
    TextView projectNameTextView;
    @BindView(R.id.lin_tabs)
    LinearLayout linTabs;
    @BindView(5319)
    ViewPager viewPager;
    /**
     * Pages of the pager, built in initEventAndData in the tab order chosen by tag and cleared in
     * onDestroy.
     */
    private List<Fragment> fragments;
    @BindView(R.id.iv_car)
    ImageView iconCar;
    @BindView(R.id.iv_edit)
    ImageView iconEdit;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_attendance)
    TextView tvAttendance;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_real_time_condition)
    TextView tvRealtimeCondition;
    @BindView(R.id.tv_alarm_record)
    TextView tvAlarmrecord;

    @BindView(R.id.tv_device_message)
    TextView tvDeviceMessage;

    @BindView(R.id.tv_work_report)
    TextView tvWorkReport;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Underline indicators; onTabCheck shows only the selected tab's indicator and hides those of
     * the other visible rows.
     */
    @BindView(R.id.view_real_time_condition)
    View viewRealtimeCondition;
    @BindView(R.id.view_alarm_record)
    View viewAlarmrecord;

    @BindView(R.id.view_device_message)
    View viewDeviceMessage;

    @BindView(R.id.view_work_report)
    View viewWorkReport;
    @BindView(R.id.view_notice)
    View viewNotice;

    /**
     * Tab rows; only the rows for the current tag are made visible, and onTabCheck skips rows that
     * are GONE.
     */
    @BindView(R.id.lin_work_report)
    LinearLayout linWorkReport;
    @BindView(R.id.lin_real_time_condition)
    LinearLayout linRealtimeCondition;
    @BindView(R.id.lin_alarm_record)
    LinearLayout linAlarmRecord;
    @BindView(R.id.lin_device_message)
    LinearLayout linDeviceMessage;
    @BindView(R.id.lin_notice)
    LinearLayout linNotice;


    /**
     * Start page, used only when tag is 0; for tag 1 and 2 the pager opens at page 0 and for tag 3
     * at page 1.
     */
    @Autowired
    int pageIndex;
    @Autowired
    String vbiId;
    /**
     * Chooses the tab layout: 1 gives work report, realtime condition and device message; 2 gives
     * work report and realtime condition; 3 gives work report and notice; any other value gives
     * realtime condition, alarm record and device message.
     */
    @Autowired
    int tag;

    /**
     * Passed to the work report and notice fragments and forwarded to the track page.
     */
    @Autowired(name = "time")
    String queryTime;
    /**
     * Vehicle set by the code "3" branch of showResult and null until then; after a follow request
     * returns, its follow flag is toggled locally.
     */
    private VehEquipmentBean carBean;

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_device_detail;
    }

    @Override
    protected View getStatusBarView() {
        // Toolbar view handed to the base class for its status bar handling.
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        //注册EventBus
        EventBusUtils.register(this);
        // Runs the generated injector, which fills pageIndex, vbiId, tag and queryTime from the
        // intent extras.
        ARouter.getInstance().inject(this);
        // The tab strip stays invisible and every row stays hidden until the layout for tag is
        // chosen; the strip is shown again at the end of this method.
        linTabs.setVisibility(View.INVISIBLE);
        linWorkReport.setVisibility(View.GONE);
        linRealtimeCondition.setVisibility(View.GONE);
        linAlarmRecord.setVisibility(View.GONE);
        linDeviceMessage.setVisibility(View.GONE);
        linNotice.setVisibility(View.GONE);
        // Users who pass this role check get no edit entry; all other users see both the edit text
        // and the edit icon.
        if (PermissionCodeUtils.checkRoleCode("10002")) {
            tvEdit.setVisibility(View.GONE);
            iconEdit.setVisibility(View.GONE);
        } else {
            tvEdit.setVisibility(View.VISIBLE);
            iconEdit.setVisibility(View.VISIBLE);
        }

        // Reads the extras again over the injected values. Here a missing vbiId becomes an empty
        // string instead of null, and a missing pageIndex or tag becomes 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            vbiId = getIntent().getExtras().getString("vbiId", "");
            pageIndex = getIntent().getExtras().getInt("pageIndex");
            tag = getIntent().getExtras().getInt("tag");

            queryTime = getIntent().getExtras().getString("time");
        }
        fragments = new ArrayList<>();
        // In each branch the rows are made visible before onTabCheck runs, because onTabCheck only
        // resets rows that are not GONE.
        if (tag == 1) {
            fragments.add(WorkRreportFragment.newInstance(vbiId, queryTime));
            fragments.add(RealtimeConditionFragment.newInstance(vbiId));
            fragments.add(DeviceMessageFragment.newInstance(vbiId));

            linWorkReport.setVisibility(View.VISIBLE);
            linRealtimeCondition.setVisibility(View.VISIBLE);
            linDeviceMessage.setVisibility(View.VISIBLE);
            onTabCheck(tvWorkReport, viewWorkReport);
        } else if (tag == 2) {
            fragments.add(WorkRreportFragment.newInstance(vbiId, queryTime));
            fragments.add(RealtimeConditionFragment.newInstance(vbiId));

            linWorkReport.setVisibility(View.VISIBLE);
            linRealtimeCondition.setVisibility(View.VISIBLE);
            onTabCheck(tvWorkReport, viewWorkReport);
        } else if (tag == 3) {
            fragments.add(WorkRreportFragment.newInstance(vbiId, queryTime));
            fragments.add(AbnormalNoticeFragment.newInstance(vbiId, queryTime));

            linWorkReport.setVisibility(View.VISIBLE);
            linNotice.setVisibility(View.VISIBLE);
            onTabCheck(tvWorkReport, viewWorkReport);
        } else {
            fragments.add(RealtimeConditionFragment.newInstance(vbiId));
            fragments.add(AlarmRecordFragment.newInstance(vbiId));
            fragments.add(DeviceMessageFragment.newInstance(vbiId));

            linRealtimeCondition.setVisibility(View.VISIBLE);
            linAlarmRecord.setVisibility(View.VISIBLE);
            linDeviceMessage.setVisibility(View.VISIBLE);
            onTabCheck(tvRealtimeCondition, viewRealtimeCondition);
        }


        SaveStatePagerAdapter mAdapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(mAdapter);
        // Registered before the setCurrentItem calls below, so those jumps also reach
        // onPageSelected and highlight the matching tab.
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Example: tag 0 with pageIndex 2 opens the device message page. With pageIndex 0 the
        // pager stays on realtime condition, which is already highlighted. Tag values above 3 stay
        // on page 0.
        if (tag == 0) {
            if (pageIndex != 0) {//显示新页面
                viewPager.setCurrentItem(pageIndex);
            }
        } else if (tag == 1||tag==2) {
            viewPager.setCurrentItem(0);
        } else if (tag == 3) {
            // Tag 3 opens on the notice page at index 1, not on the work report tab highlighted
            // above.
            viewPager.setCurrentItem(1);
        }
        linTabs.setVisibility(View.VISIBLE);
    }

    @Override
    protected void isStart() {
        // Fetches the vehicle each time the base class calls isStart; the result comes back
        // through showResult.
        getCarData();
    }

    private void getCarData() {
        // Sends vbiId as it stands, which may be an empty string when the extra was absent.
        HttpParams params = new HttpParams(ApiUrls.GET_VEH_EQUIPMENT);
        params.put("vbiId", vbiId);
        mPresenter.getVehEquipment(params);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Maps the page index to its tab for each tag, mirroring the fragment order built in
        // initEventAndData; an index with no entry leaves the highlight unchanged.
        @Override
        public void onPageSelected(int index) {
            if (tag == 1) {
                if (index == 0) {
                    onTabCheck(tvWorkReport, viewWorkReport);
                } else if (index == 1) {
                    onTabCheck(tvRealtimeCondition, viewRealtimeCondition);
                } else if (index == 2) {
                    onTabCheck(tvDeviceMessage, viewDeviceMessage);
                }
            } else if (tag == 2) {
                if (index == 0) {
                    onTabCheck(tvWorkReport, viewWorkReport);
                } else if (index == 1) {
                    onTabCheck(tvRealtimeCondition, viewRealtimeCondition);
                }
            } else if (tag == 3) {
                if (index == 0) {
                    onTabCheck(tvWorkReport, viewWorkReport);
                } else if (index == 1) {
                    onTabCheck(tvNotice, viewNotice);
                }

            } else {
                if (index == 0) {
                    onTabCheck(tvRealtimeCondition, viewRealtimeCondition);
                } else if (index == 1) {
                    onTabCheck(tvAlarmrecord, viewAlarmrecord);
                } else if (index == 2) {
                    onTabCheck(tvDeviceMessage, viewDeviceMessage);
                }
            }
        }

        @Override
        public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String code) {
        // A follow request succeeded: the local flag is flipped instead of refetching, the button
        // text is updated and the new flag is posted on the bus. This needs carBean set by an
        // earlier code "3" result.
        if ("codeAddAttention".equals(code)) {
            if ("1".equals(carBean.getIsUserAttended())) {
                carBean.setIsUserAttended("0");
            } else {
                carBean.setIsUserAttended("1");
            }

            tvAttendance.setText("1".equals(carBean.getIsUserAttended()) ? "取消关注" : "关注");
            EventBusUtils.post(-1119, carBean.getIsUserAttended());
        } else if ("3".equals(code)) {
            LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
            if (projectInfo != null) {
                projectNameTextView.setText(StrUtil.getDefaultValue(projectInfo.getProjectName()));
            }
            carBean = (VehEquipmentBean) result;
            // The plate shows both identifiers when both are present, e.g. "A12" and "B34" give
            // "A12(B34)"; otherwise it shows whichever one is non-empty, or nothing.
            if (!StringUtils.isEmpty(carBean.getManufacturingNo()) && !StringUtils.isEmpty(carBean.getLicense())) {
                tvPlate.setText(carBean.getManufacturingNo() + "(" + carBean.getLicense() + ")");
            } else if (!StringUtils.isEmpty(carBean.getManufacturingNo())) {
                tvPlate.setText(carBean.getManufacturingNo());
            } else if (!StringUtils.isEmpty(carBean.getLicense())) {
                tvPlate.setText(carBean.getLicense());
            } else {
                tvPlate.setText("");
            }
            tvAttendance.setText("1".equals(carBean.getIsUserAttended()) ? "取消关注" : "关注");
            tvModel.setText(carBean.getVehTypeName());
            // A vehicle without a terminal shows grey placeholder text and no icon. Otherwise the
            // address gets a location icon on its right, or a grey placeholder when it is empty.
            if ("无终端".equals(carBean.getEnableStatus())) {
                tvAddress.setText(Html.fromHtml("<font color=\"#999999\">无终端</font>"));
                tvAddress.setCompoundDrawables(null, null, null, null);
            } else {
                if (StringUtils.isEmpty(carBean.getAddress())) {
                    tvAddress.setText(Html.fromHtml("<font color=\"#999999\">暂无地址</font>"));
                    tvAddress.setCompoundDrawables(null, null, null, null);
                } else {
                    tvAddress.setText(carBean.getAddress() + "\t");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_location_window_address2);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }

            // Status precedence: working status "1" wins, then enable status "维修" or "无终端", then
            // vehStatus "0" means online and any other value means offline.
            if ("1".equals(carBean.getWorkStatus())) {
                tvState.setText("作业");
                tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_3e99f6_radius_50));
            } else {
                if ("维修".equals(carBean.getEnableStatus())) {
                    tvState.setText("维修");
                    tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_ff9813_radius_50));
                } else if ("无终端".equals(carBean.getEnableStatus())) {
                    tvState.setText("无终端");
                    tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_ff9813_radius_50));
                } else {
                    if ("0".equals(carBean.getVehStatus())) {
                        tvState.setText("在线");
                        tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_50));
                    } else {
                        tvState.setText("离线");
                        tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_bbbbbb_radius_50));
                    }
                }
            }
        }
    }

    /**
     * Updates address and status from values passed in, while taking the work and enable status
     * from carBean, so carBean must already be loaded. Unlike showResult, this leaves the address
     * icon as it was.
     */
    public void setContent(String address, String vehStatus) {
        if (StringUtils.isEmpty(address)) {
            tvAddress.setText(Html.fromHtml("<font color=\"#999999\">暂无地址</font>"));
        } else {
            tvAddress.setText(address);
        }

        if ("1".equals(carBean.getWorkStatus())) {
            tvState.setText("作业");
            tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_3e99f6_radius_50));
        } else {
            if ("维修".equals(carBean.getEnableStatus())) {
                tvState.setText("维修");
                tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_ff9813_radius_50));
            } else if ("无终端".equals(carBean.getEnableStatus())) {
                tvState.setText("无终端");
                tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_ff9813_radius_50));
            } else {
                if ("0".equals(vehStatus)) {
                    tvState.setText("在线");
                    tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_50));
                } else {
                    tvState.setText("离线");
                    tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_bbbbbb_radius_50));
                }
            }
        }
    }

    @OnClick(R.id.tv_attendance)
    public void attendanceOnClick() {
        // NoDoubleClickUtils drops rapid repeat taps, here and in the other click handlers.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (ObjectUtils.isEmpty(carBean) || StringUtils.isEmpty(carBean.getVbiId())) {
                ToastUtils.show("车辆信息或者id为空");
                return;
            }
            HttpParams params = new HttpParams(ApiUrls.ADD_ATTENTION);
            params.put("contentId", carBean.getVbiId());
            params.put("contentType", "1");
            // isCancel is true when the vehicle is currently followed, so one tap toggles the
            // state; the local flag flips only when showResult receives the follow code.
            params.put("isCancel", "1".equals(carBean.getIsUserAttended()));
            mPresenter.addAttention(params);
        }
    }

    @OnClick(R.id.tv_edit)
    public void editTvOnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (ObjectUtils.isEmpty(carBean) || StringUtils.isEmpty(carBean.getVbiId())) {
                ToastUtils.show("车辆信息或者id为空");
                return;
            } else {
                // Uses the vbiId from the loaded bean, not the one from the intent; the icon
                // handler below performs the same navigation.
                Postcard postcard = ARouter.getInstance().build("/contacts/carDetailActivity");
                postcard.withString("vbiId", carBean.getVbiId());
                postcard.navigation(this);
            }
        }
    }

    @OnClick(R.id.iv_edit)
    public void editIConOnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (ObjectUtils.isEmpty(carBean) || StringUtils.isEmpty(carBean.getVbiId())) {
                ToastUtils.show("车辆信息或者id为空");
                return;
            }
            Postcard postcard = ARouter.getInstance().build("/contacts/carDetailActivity");
            postcard.withString("vbiId", carBean.getVbiId());
            postcard.navigation(this);
        }

    }

    @OnClick(R.id.lin_work_report)
    public void lin_work_report_OnClick() {
        // Work report is page 0 in every layout that has it; the default layout has no such tab,
        // so the tap is ignored there.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (tag == 1) {
                onTabCheck(tvWorkReport, viewWorkReport);
                viewPager.setCurrentItem(0);
            } else if (tag == 2) {
                onTabCheck(tvWorkReport, viewWorkReport);
                viewPager.setCurrentItem(0);
            } else if (tag == 3) {
                onTabCheck(tvWorkReport, viewWorkReport);
                viewPager.setCurrentItem(0);
            }

        }
    }

    @OnClick(R.id.lin_real_time_condition)
    public void lin_realtime_condition_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Realtime condition is page 1, after work report, for tag 1 and 2; it is page 0 in
            // the default layout and absent for tag 3.
            if (tag == 1) {
                onTabCheck(tvRealtimeCondition, viewRealtimeCondition);
                viewPager.setCurrentItem(1);
            } else if (tag == 2) {
                onTabCheck(tvRealtimeCondition, viewRealtimeCondition);
                viewPager.setCurrentItem(1);
            } else if (tag != 3) {
                onTabCheck(tvRealtimeCondition, viewRealtimeCondition);
                viewPager.setCurrentItem(0);
            }


        }
    }

    @OnClick(R.id.lin_alarm_record)
    public void lin_alarm_record_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Alarm record exists only in the default layout, at page 1.
            if (tag != 1 && tag != 2 && tag != 3) {
                onTabCheck(tvAlarmrecord, viewAlarmrecord);
                viewPager.setCurrentItem(1);
            }

        }
    }

    @OnClick(R.id.lin_device_message)
    public void lin_device_message_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Device message is page 2 for tag 1 and in the default layout; tag 2 and tag 3 lack
            // it.
            if (tag == 1) {
                onTabCheck(tvDeviceMessage, viewDeviceMessage);
                viewPager.setCurrentItem(2);
            } else if (tag != 2 && tag != 3) {
                onTabCheck(tvDeviceMessage, viewDeviceMessage);
                viewPager.setCurrentItem(2);
            }
        }
    }

    @OnClick(R.id.lin_notice)
    public void lin_notice_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Notice exists only for tag 3, at page 1.
            if (tag == 3) {
                onTabCheck(tvNotice, viewNotice);
                viewPager.setCurrentItem(1);
            }
        }
    }

    @OnClick(R.id.lin_maintenance_record)
    public void lin_maintenance_record_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick() && tag == 1) {
        }
    }

    /**
     * Resets every visible tab to the base colour and hides its indicator, then highlights the
     * given text and shows its indicator. Rows that are GONE are skipped, so row visibility must
     * be set before the first call.
     */
    private void onTabCheck(TextView tv, View view) {
        if (linWorkReport.getVisibility() != View.GONE) {
            viewWorkReport.setVisibility(View.INVISIBLE);
            tvWorkReport.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        }
        if (linRealtimeCondition.getVisibility() != View.GONE) {
            viewRealtimeCondition.setVisibility(View.INVISIBLE);
            tvRealtimeCondition.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        }
        if (linAlarmRecord.getVisibility() != View.GONE) {
            viewAlarmrecord.setVisibility(View.INVISIBLE);
            tvAlarmrecord.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        }
        if (linDeviceMessage.getVisibility() != View.GONE) {
            viewDeviceMessage.setVisibility(View.INVISIBLE);
            tvDeviceMessage.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        }
        if (linNotice.getVisibility() != View.GONE) {
            viewNotice.setVisibility(View.INVISIBLE);
            tvNotice.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        }
        tv.setTextColor(getResources().getColor(R.color.base_color_main_color));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected IDeviceContract.Presenter initPresenter() {
        // The base class creates the presenter through this hook; the mPresenter calls go to it.
        return new DevicePresenter();
    }


    @Subscribe
    public void refresh(AnyEventType event) {
        // Only this event code triggers a refetch of the vehicle; other events are ignored.
        if (-1114 == event.getEventCode()) {
            getCarData();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEventAndData, so the bus stops delivering events to
        // this activity.
        EventBusUtils.unregister(this);
        if (null != fragments) {
            // Drops this list's references to the fragment instances.
            fragments.clear();
        }
    }

    @OnClick(5216)
    public void onTrack(){
        if (!NoDoubleClickUtils.isDoubleClick()) {
            try {
                // Nothing happens before the vehicle has loaded.
                if (carBean != null) {
                    Bundle bundle = new Bundle();
                    // The track page receives the manufacturing number under the "license" key
                    // when that number exists, and the plate otherwise.
                    bundle.putString("license", !StringUtils.isEmpty(carBean.getManufacturingNo()) ? carBean.getManufacturingNo() : carBean.getLicense());

                    // The query time is only forwarded when it is non-empty.
                    if (!StringUtils.isEmpty(queryTime)) {
                        bundle.putString("time", queryTime);
                    }
                    readyGo(CarTrackActivityTo.class, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("数据异常，请刷新数据后进入！");
            }
        }
    }
}
