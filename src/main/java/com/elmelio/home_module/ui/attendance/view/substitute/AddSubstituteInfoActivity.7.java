package com.elmelio.home_module.ui.attendance.view.substitute;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import picker.widget.TwoColumnPicker;
import picker.util.PickerTextUtils;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import java.util.ArrayList;
import java.util.List;

public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter>
        implements IAttendanceContract.View {

    @BindView(R.id.lin_rg_model)
    LinearLayout linRgModel;
    @BindView(R.id.rg_model)
    RadioGroup rgModel;
    @BindView(R.id.et_times)
    EditText etTimes;
    @BindView(R.id.tv_peoples)
    TextView tvPeoples;

    /**
     * Compared against "1", "3", "5" and "6". The initial "" matches none, so the hour list is 00
     * to 23 and no duration is checked.
     */
    private String workTypeId = "";

    @BindView(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;

    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;

    @BindView(R.id.tv_follwing_day)
    TextView tvFollowingDay;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.img_settlement_type)
    ImageView imgSettlementType;

    @BindView(R.id.img_settlement_types)
    ImageView imgSettlementTypes;

    /**
     * 上下班图片选择适配器
     */
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;

    /**
     * 当前操作的人员图片数据
     */
    private OvertimeGetEmpPhotoBean empPhotoBean;

    /**
     * 结算方式
     */
    private Boolean settlementType;

    /**
     * true：选择上班图片，false：选择下班图片
     */
    private Boolean imgTag;

    /**
     * 查看工时图片选择适配器
     */
    private void selectPhotoAdapterValue(List<OvertimeGetEmpPhotoBean> carInfoRecordBean) {
        selectPhotoAdapter = new SubstituteSelectPhotoAdapter();
        //加载布局
        rvSelectPhoto.setLayoutManager(new LinearLayoutManager(AddSubstituteInfoActivity.this));
        //绑定适配
        rvSelectPhoto.setAdapter(selectPhotoAdapter);
        //图片编辑点击事件
        selectPhotoAdapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                // While checkDeleteFlag() returns true, every tap in the list is ignored.
                if (checkDeleteFlag()) {
                    return;
                }
                // The tapped row and its position are kept so that showSelectPhoto can write the
                // picked image back and refresh only that row.
                empPhotoBean = (OvertimeGetEmpPhotoBean) adapter.getData().get(position);
                empPhotoBean.setPosition(position);
                if (view.getId() == R.id.img_start) {
                    // An empty photo opens the picker, and a filled one opens the preview.
                    if (StringUtils.isEmpty(empPhotoBean.getWorkPhoto())) {
                        // imgTag tells showSelectPhoto which field gets the result. true means the
                        // work photo, false means the off-work photo.
                        imgTag = true;
                        selectPhoto();
                    } else {
                        showImg(empPhotoBean.getWorkPhoto());
                    }
                } else if (view.getId() == R.id.lin_del_start) {
                    // Clearing to "" makes the next tap on this image open the picker again.
                    empPhotoBean.setWorkPhoto("");
                    selectPhotoAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.img_end) {
                    if (StringUtils.isEmpty(empPhotoBean.getOffWorkPhoto())) {
                        imgTag = false;
                        selectPhoto();
                    } else {
                        showImg(empPhotoBean.getOffWorkPhoto());
                    }
                } else if (view.getId() == R.id.lin_del_end) {
                    empPhotoBean.setOffWorkPhoto("");
                    selectPhotoAdapter.notifyItemChanged(position);
                }
            }
        });
        //数组是否为空
        if (CollectionUtils.isNotEmpty(carInfoRecordBean)) {
            selectPhotoAdapter.setNewData(carInfoRecordBean);
        } else {
            // An empty list is passed instead of null, so the adapter always holds a list.
            selectPhotoAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * 开始时间
     */
    private void selectStartTime() {
        //小时列表
        ArrayList<String> hourList = new ArrayList<>();
        // Types 1 and 5 get 25 hours, 00 to 24, so an end-of-day start can be picked. All other
        // types get 00 to 23.
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 24; i++) {
                hourList.add(PickerTextUtils.formatNumber(i));
            }
        } else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 24; i++) {
                hourList.add(PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hourList.add(PickerTextUtils.formatNumber(i));
            }
        }

        // Minutes come only in half-hour steps.
        final ArrayList<String> minuteList = new ArrayList<>();
        minuteList.add("00");
        minuteList.add("30");
        //单位下面的文字显示
        final TwoColumnPicker pickerButton = new TwoColumnPicker(this, hourList, minuteList);
        PickerUtils.setTimePickerType(this, pickerButton);
        pickerButton.setFirstLabel("", "时");
        pickerButton.setSecondLabel("", "分");
        pickerButton.setSubmitText("确定");
        pickerButton.setCancelText("取消");
        //回显已选择的时间
        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            // The shown text must contain ":", or index [1] throws. An hour or minute not found in
            // the lists leaves that wheel at index 0.
            if (tvStartTime != null && !StringUtils.isEmpty(tvStartTime.getText().toString())) {
                String hour = tvStartTime.getText().toString().split(":")[0];
                String minute = tvStartTime.getText().toString().split(":")[1];
                int selectHour = 0;
                for (int i = 0; i < hourList.size(); i++) {
                    if (StringUtils.equals(hour, hourList.get(i))) {
                        selectHour = i;
                    }
                }
                int selectMinute = 0;
                for (int i = 0; i < minuteList.size(); i++) {
                    if (StringUtils.equals(minute, minuteList.get(i))) {
                        selectMinute = i;
                    }
                }
                pickerButton.setSelectedIndex(selectHour, selectMinute);
            }

        }

        //选择结束
        pickerButton.setOnPickListener(new TwoColumnPicker.OnPickListener() {
            @Override
            public void onPicked(int selectedHiddenPosition, int hiddenOptionsPosition) {
                String minute_1 = "";
                // Hour 24 always pairs with "00", so 24:00 is the latest value and 24:30 can never
                // be built.
                if (StringUtils.equals(hourList.get(selectedHiddenPosition), "24")) {
                    minute_1 = hourList.get(selectedHiddenPosition) + ":" + "00";
                } else {
                    minute_1 = hourList.get(selectedHiddenPosition) + ":" + minuteList.get(hiddenOptionsPosition);
                }

                //结束时间是否为次日
                String nextDay = "次日";
                // The checks run only once a finish time is shown. Without one, the start is
                // accepted as picked and no duration is written.
                if (StringUtils.equals("1", workTypeId)) {
                    if (!tvFinishTime.getText().toString().equals("")) {
                        //显示跨天
                        if (StringUtils.isEmpty(tvStartTime.getText().toString()) || StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                            nextDay = "";
                        } else {
                            Integer startMinuteDate1 = getMinuteDate(tvStartTime.getText().toString());
                            Integer endMinuteDate1 = getMinuteDate(tvFinishTime.getText().toString());
                            Integer endMinuteDate2 = Integer.valueOf(endMinuteDate1);
                            if (endMinuteDate2 < startMinuteDate1) {
                                tvFollowingDay.setVisibility(View.VISIBLE);
                            } else {
                                nextDay = "";
                                tvFollowingDay.setVisibility(View.INVISIBLE);
                            }
                        }
                        Integer minuteDate1 = getMinuteDate(minute_1);
                        // When the finish is earlier than the shown start, getMinuteDate gets the
                        // finish text with the "次日" prefix.
                        Integer minuteDate2 = getMinuteDate(nextDay + tvFinishTime.getText().toString());
                        // A rejected pick returns before 284. The shown start, the people list and
                        // the photo data then keep their earlier state.
                        if (minuteDate1 > minuteDate2) {
                            ToastUtils.show("开始时间不能晚于结束时间");
                            return;
                        }
                        // D is treated as minutes. Type 1 allows 30 to 1440 (24 * 60), and 90 is
                        // shown as "1.50".
                        Integer D = minuteDate2 - minuteDate1;
                        MLog.e("开始时间的D:::" + D);
                        if (D < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        if (D > 24 * 60) {
                            ToastUtils.show("加班时间不能大于24小时！");
                            return;
                        }
                        //加班时长转化成小时
                        Float h = D / 60f;
                        String hourDate = String.format("%.2f", h);
                        etTimes.setText(hourDate + "");
                    }
                } else if (StringUtils.equals("5", workTypeId)) {
                    if (!tvFinishTime.getText().toString().equals("")) {
                        //显示跨天
                        if (StringUtils.isEmpty(tvStartTime.getText().toString()) || StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                            nextDay = "";
                        } else {
                            Integer startMinuteDate1 = getMinuteDate(tvStartTime.getText().toString());
                            Integer endMinuteDate1 = getMinuteDate(tvFinishTime.getText().toString());
                            Integer endMinuteDate2 = Integer.valueOf(endMinuteDate1);
                            if (endMinuteDate2 < startMinuteDate1) {
                                tvFollowingDay.setVisibility(View.VISIBLE);
                            } else {
                                nextDay = "";
                                tvFollowingDay.setVisibility(View.INVISIBLE);
                            }
                        }
                        Integer minuteDate1 = getMinuteDate(minute_1);
                        Integer minuteDate2 = getMinuteDate(nextDay + tvFinishTime.getText().toString());
                        if (minuteDate1 > minuteDate2) {
                            ToastUtils.show("开始时间不能晚于结束时间");
                            return;
                        }
                        Integer D = minuteDate2 - minuteDate1;
                        MLog.e("开始时间的D:::" + D);
                        if (D < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        // Type 5 caps D at 480 minutes, which is 8 hours, instead of 24 hours.
                        if (D > 480) {
                            ToastUtils.show("顶岗按小时加班时间不能大于8小时！");
                            return;
                        }
                        //加班时长转化成小时
                        Float h = D / 60f;
                        String hourDate = String.format("%.2f", h);
                        etTimes.setText(hourDate + "");
                    }
                }
                tvStartTime.setText(minute_1);
                // Only type 5 rebuilds the people list after the start changes.
                if (workTypeId.equals("5")) {
                    initSubPeopleAdapter();
                }
                //获取人员图片信息
                getOvertimeGetEmpPhoto();
            }
        });
        //显示并设置字体
        pickerButton.show();
        PickerUtils.setPickerTypeface(pickerButton);

    }

    /**
     * 设置被加班人员显示数据
     */
    private <T> void setPeoples(List<T> t) {
        // A null or empty list clears and hides the text.
        if (ObjectUtils.isEmpty(t)) {
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
            return;
        }
        String configStr = "";
        //标红名字的起止位置，两两一组
        List<Integer> red = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        String name = "";
        for (int i = 0; i < t.size(); i++) {
            // The type is tested on the first element only. Every element must share that type, or
            // the cast on a later one throws. Lists of any other type produce an empty text.
            if (t.get(0) instanceof SingleOrgEmpListBean) {
                SingleOrgEmpListBean singleOrgEmpListBean = ((SingleOrgEmpListBean) t.get(i));
                // Each entry starts with "/" and the first one is dropped at 376, so the recorded
                // start sits on the separator and the end is length - 1. With "/Ann(2)/Bob" and
                // Ann red, the pair (0, 6) covers exactly "Ann(2)" in the shortened text
                // "Ann(2)/Bob".
                stringBuilder.append("/");
                if (singleOrgEmpListBean.isRed()) {
                    red.add(stringBuilder.toString().length() - 1);
                    name = singleOrgEmpListBean.getEmployeeName() == null ? "" : singleOrgEmpListBean.getEmployeeName();
                    String avg = singleOrgEmpListBean.getAvgOvertimeHours() == null ? "" : singleOrgEmpListBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(avg)) {
                        stringBuilder.append(name + "(" + avg + ")");
                    } else if (!StringUtils.isEmpty(name)) {
                        stringBuilder.append(name);
                    }
                    red.add(stringBuilder.toString().length() - 1);
                } else {
                    name = singleOrgEmpListBean.getEmployeeName() == null ? "" : singleOrgEmpListBean.getEmployeeName();
                    String avg = singleOrgEmpListBean.getAvgOvertimeHours() == null ? "" : singleOrgEmpListBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(avg)) {
                        stringBuilder.append(name + "(" + avg + ")");
                    } else if (!StringUtils.isEmpty(name)) {
                        stringBuilder.append(name);
                    }
                }
                // Only types 3 and 6 check the per-day cost, and only type 5 checks the hourly
                // cost. Other types collect no names.
                if ((StringUtils.equals(workTypeId, "3") || StringUtils.equals(workTypeId, "6"))) {
                    //判断是否配置
                    if (StringUtils.isEmpty(singleOrgEmpListBean.getDayConfCost())) {
                        configStr = configStr + singleOrgEmpListBean.getEmployeeName() + "、";
                    }
                } else if ((StringUtils.equals(workTypeId, "5"))) {
                    //顶岗按小时费用校验
                    if (StringUtils.isEmpty(singleOrgEmpListBean.getHourConfCost())) {
                        configStr = configStr + singleOrgEmpListBean.getEmployeeName() + "、";
                    }
                }
            } else if (t.get(0) instanceof OvertimeDetailBean.OverTimeMemberListNewBean) {
                OvertimeDetailBean.OverTimeMemberListNewBean overTimeMemberListNewBean = ((OvertimeDetailBean.OverTimeMemberListNewBean) t.get(i));
                stringBuilder.append("/");
                if (overTimeMemberListNewBean.isRed()) {
                    red.add(stringBuilder.toString().length() - 1);

                    name = overTimeMemberListNewBean.getEmployeeName() == null ? "" : overTimeMemberListNewBean.getEmployeeName();
                    String avg = overTimeMemberListNewBean.getAvgOvertimeHours() == null ? "" : overTimeMemberListNewBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(avg)) {
                        stringBuilder.append(name + "(" + avg + ")");
                    } else if (!StringUtils.isEmpty(name)) {
                        stringBuilder.append(name);
                    }
                    red.add(stringBuilder.toString().length() - 1);
                } else {
                    name = overTimeMemberListNewBean.getEmployeeName() == null ? "" : overTimeMemberListNewBean.getEmployeeName();
                    String avg = overTimeMemberListNewBean.getAvgOvertimeHours() == null ? "" : overTimeMemberListNewBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(avg)) {
                        stringBuilder.append(name + "(" + avg + ")");
                    } else if (!StringUtils.isEmpty(name)) {
                        stringBuilder.append(name);
                    }
                }
            }
        }

        String str;
        if (stringBuilder.toString().equals("")) {
            str = stringBuilder.toString();
        } else {
            str = stringBuilder.toString().substring(1);
        }
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        if (!ObjectUtils.isEmpty(red)) {
            // The list holds start/end pairs added together, so even indices are starts and i + 1
            // always exists. A red entry with no name gives start == end, which colours nothing.
            for (int i = 0; i < red.size(); i++) {
                if (i % 2 == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.RED), red.get(i), red.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (!StringUtils.isEmpty(configStr)) {
            // This removes the trailing "、" left after the last collected name.
            configStr = configStr.substring(0, configStr.length() - 1);
            if (StringUtils.equals(workTypeId, "3") || StringUtils.equals(workTypeId, "6")) {
                MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, configStr + "人的按天费用为空，请联系管理员配置");
            } else {
                MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, configStr + "人的按小时费用为空，请联系管理员配置");
            }
        }
        tvPeoples.setText(style);
        tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);
    }

    /**
     * 结算方式
     */
    private void settlementType(Boolean b) {
        settlementType = b;
        // The Boolean is unboxed, so null throws. true forces radio0 and hides the group. false
        // shows the group and keeps its current choice.
        if (b) {
            imgSettlementType.setImageResource(R.mipmap.common_checkbox_icons);
            imgSettlementTypes.setImageResource(R.mipmap.common_checkbox_icon);
            rgModel.check(R.id.radio0);
            linRgModel.setVisibility(View.GONE);
        } else {
            imgSettlementType.setImageResource(R.mipmap.common_checkbox_icon);
            imgSettlementTypes.setImageResource(R.mipmap.common_checkbox_icons);
            linRgModel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图片预览
     */
    private void showImg(String showImageUrl) {
        List<LocalMedia> mData = new ArrayList<>();
        // A single image is wrapped in a one-item list and opened at index 0.
        mData.add(new LocalMedia(0, "", "", ImageUtils.urlPath(showImageUrl)));
        CommonImageDialog dialog1 = new CommonImageDialog(AddSubstituteInfoActivity.this, mData, 0);
        dialog1.show();
    }

    /**
     * 接收选择图片的返回信息
     *
     * @param compressPathAllImg  图片路径
     * @param localMediaUrlAllImg 上传类型
     */
    private void showSelectPhoto(String compressPathAllImg, String localMediaUrlAllImg) {
        // This relies on imgTag and empPhotoBean set by the last image tap. Before any tap,
        // unboxing the null imgTag throws.
        if (imgTag) {
            empPhotoBean.setWorkPhoto(compressPathAllImg);
            empPhotoBean.setUploadType(localMediaUrlAllImg);
        } else {
            empPhotoBean.setOffWorkPhoto(compressPathAllImg);
            empPhotoBean.setOffUploadType(localMediaUrlAllImg);
        }
        // The row is refreshed by the position recorded at tap time.
        selectPhotoAdapter.notifyItemChanged(empPhotoBean.getPosition());
    }
}
