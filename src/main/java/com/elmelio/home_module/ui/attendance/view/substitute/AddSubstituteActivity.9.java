package com.elmelio.home_module.ui.attendance.view.substitute;

import picker.widget.TwoColumnPicker;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import picker.util.PickerTextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.obravik.photo.view.ImageSelectorActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter>
        implements IAttendanceContract.View {

    private OvertimeGetEmpPhotoBean empPhotoBean;
    @BindView(4629)
    EditText etTimes;
    @BindView(5068)
    ImageView imgSettlementType;
    @BindView(5069)
    ImageView imgSettlementTypes;
    @BindView(5523)
    LinearLayout linRgModel;
    private List<SingleOrgEmpListBean> peoplesList;
    @BindView(6171)
    RadioGroup rgModel;
    @BindView(6250)
    RecyclerView rvSelectPhoto;
    @BindView(6926)
    TextView tvDate;
    @BindView(6997)
    TextView tvFinishDate;
    @BindView(6999)
    TextView tvFinishTime;
    @BindView(7009)
    TextView tvFollowingDay;
    @BindView(7209)
    TextView tvPeoples;
    @BindView(7353)
    TextView tvStartTime;
    private String workTypeId = "";

    /**
     * 处理加班人员
     */
    private <T> void setPeoples(List<T> peoples) {
        // A null or empty list clears and hides the people line. selectPhoto relies on that hidden
        // state to detect that no one is chosen.
        if (ObjectUtils.isEmpty(peoples)) {
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
            return;
        }
        /**
         * 记录标记起始索引的指针
         */
        List<Integer> pointerList = new ArrayList<>();
        /**
         * 用来拼接字符串
         */
        StringBuilder stringBuilder = new StringBuilder();
        String noCost = "";
        /**
         * 循环得到加班人员组成的字符串
         */
        for (int i = 0; i < peoples.size(); i++) {
            // The branch is chosen from the first element only, and every element is then cast to
            // that same type. A list must therefore hold one bean type throughout.
            if (peoples.get(0) instanceof SingleOrgEmpListBean) {
                SingleOrgEmpListBean peopleBean = (SingleOrgEmpListBean) peoples.get(i);

                // A separator is added for every person, even when the name is empty. A nameless
                // person therefore leaves an empty segment such as "A//B".
                stringBuilder.append("/");
                if (peopleBean.isRed()) {
                    // Each highlighted person adds a pair of indices: the index of the "/" just
                    // appended, then the index of the last character of that entry. Because the
                    // leading "/" is cut off at 180, the pair then becomes the first character and
                    // the exclusive end of the entry in the shown text. For example, with "/A(2)"
                    // already built and B marked red, this records 5; after "B(3)" it records 9;
                    // the shown text is "A(2)/B(3)", and 5..9 colours "B(3)".
                    pointerList.add(stringBuilder.toString().length() - 1);
                    String employeeName = peopleBean.getEmployeeName() == null ? "" : peopleBean.getEmployeeName();
                    String avageTime = peopleBean.getAvgOvertimeHours() == null ? "" : peopleBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(employeeName) && !StringUtils.isEmpty(avageTime)) {
                        stringBuilder
                                .append(employeeName)
                                .append("(")
                                .append(avageTime)
                                .append(")");
                    } else if (!StringUtils.isEmpty(employeeName)) {
                        stringBuilder
                                .append(employeeName);
                    }
                    // Always added together with the start index, so the list length stays even. A
                    // red entry with no name gives two equal indices and therefore an empty span.
                    pointerList.add(stringBuilder.toString().length() - 1);
                } else {

                    String employeeName = peopleBean.getEmployeeName() == null ? "" : peopleBean.getEmployeeName();
                    String avageTime = peopleBean.getAvgOvertimeHours() == null ? "" : peopleBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(employeeName) && !StringUtils.isEmpty(avageTime)) {
                        stringBuilder.append(employeeName)
                                .append("(")
                                .append(avageTime)
                                .append(")");
                    } else if (!StringUtils.isEmpty(employeeName)) {
                        stringBuilder.append(employeeName);
                    }
                }
                /**
                 * 判断人员的人天/人时是否为空
                 */
                if (StringUtils.equals(workTypeId, "3") || StringUtils.equals(workTypeId, "6")) {
                    if (StringUtils.isEmpty(((SingleOrgEmpListBean) peoples.get(i)).getDayConfCost())) {
                        noCost += ((SingleOrgEmpListBean) peoples.get(i)).getEmployeeName() + "、";
                    }

                } else if (StringUtils.equals(workTypeId, "5")) {
                    if (StringUtils.isEmpty(((SingleOrgEmpListBean) peoples.get(i)).getHourConfCost())) {
                        noCost += ((SingleOrgEmpListBean) peoples.get(i)).getEmployeeName() + "、";
                    }
                }
            } else if (peoples.get(0) instanceof OvertimeDetailBean.OverTimeMemberListNewBean) {
                OvertimeDetailBean.OverTimeMemberListNewBean peopleBean = (OvertimeDetailBean.OverTimeMemberListNewBean) peoples.get(i);
                stringBuilder.append("/");
                if (peopleBean.isRed()) {
                    pointerList.add(stringBuilder.toString().length() - 1);
                    String employeeName = peopleBean.getEmployeeName() == null ? "" : peopleBean.getEmployeeName();
                    String avageTime = peopleBean.getAvgOvertimeHours() == null ? "" : peopleBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(employeeName) && !StringUtils.isEmpty(avageTime)) {
                        stringBuilder
                                .append(employeeName)
                                .append("(")
                                .append(avageTime)
                                .append(")");
                    } else if (!StringUtils.isEmpty(employeeName)) {
                        stringBuilder
                                .append(employeeName);
                    }
                    pointerList.add(stringBuilder.toString().length() - 1);
                } else {
                    String employeeName = peopleBean.getEmployeeName() == null ? "" : peopleBean.getEmployeeName();
                    String avageTime = peopleBean.getAvgOvertimeHours() == null ? "" : peopleBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(employeeName) && !StringUtils.isEmpty(avageTime)) {
                        stringBuilder
                                .append(employeeName)
                                .append("(")
                                .append(avageTime)
                                .append(")");
                    } else if (!StringUtils.isEmpty(employeeName)) {
                        stringBuilder
                                .append(employeeName);
                    }
                }
            }

        }
        /**
         * 拼接后的字符串
         */
        String allPeoples = stringBuilder.toString().equals("") ? stringBuilder.toString() : stringBuilder.toString().substring(1);
        SpannableStringBuilder s = new SpannableStringBuilder(allPeoples);
        /**
         * 循环找出并设置标记为红色的字体
         */
        if (!ObjectUtils.isEmpty(pointerList)) {
            for (int i = 0; i < pointerList.size(); i++) {
                // Only even positions open a span and i+1 is its end, which depends on the indices
                // always being added in pairs.
                if (i % 2 == 0) {
                    s.setSpan(new ForegroundColorSpan(Color.RED), pointerList.get(i), pointerList.get(i + 1),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (!StringUtils.isEmpty(noCost)) {
            // Drops the trailing "、" left by the last appended name.
            noCost = noCost.substring(0, noCost.length() - 1);
            if (StringUtils.equals(workTypeId, "3") || StringUtils.equals(workTypeId, "6")) {
                MyToaster.showToastNoRepeat(this, noCost + "人的按天费用为空，请联系管理员配置");
            } else {
                MyToaster.showToastNoRepeat(this, noCost + "人的按小时费用为空，请联系管理员配置");
            }
        }
        tvPeoples.setText(s);
        tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);

    }

    /**
     * 选择开始时间
     */
    private void selectStartTime() {
        // Work types 1 and 5 offer hours 0 through 24 (25 entries). All other types, including the
        // initial empty id, offer 0 through 23.
        List<String> hours = new ArrayList<>();
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 24; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        } else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 24; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        }
        // Only whole and half hours can be picked.
        List<String> minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("30");
        TwoColumnPicker timePicker = new TwoColumnPicker(this, hours, minutes);
        PickerUtils.setTimePickerType(this, timePicker);
        timePicker.setFirstLabel("", "时");
        timePicker.setSecondLabel("", "分");
        timePicker.setSubmitText("确定");
        timePicker.setCancelText("取消");

        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            if (tvStartTime != null && !StringUtils.isEmpty(tvStartTime.getText().toString())) {
                /**
                 * 设置默认选中
                 */
                String hour = tvStartTime.getText().toString().split(":")[0];
                String minute = tvStartTime.getText().toString().split(":")[1];
                int iH = 0;
                int iM = 0;
                for (int i = 0; i < hours.size(); i++) {
                    if (StringUtils.equals(hour, hours.get(i))) {
                        iH = i;
                    }
                }
                for (int i = 0; i < minutes.size(); i++) {
                    if (StringUtils.equals(minute, minutes.get(i))) {
                        iM = i;
                    }
                }
                timePicker.setSelectedIndex(iH, iM);
            }
        }

        /**
         * 设置监听
         */
        timePicker.setOnPickListener((selectedHour, selectedMinute) -> {
            // Choosing hour "24" forces the minutes to "00", so the latest start is 24:00.
            String time = StringUtils.equals(hours.get(selectedHour), "24") ? hours.get(selectedHour) + ":00"
                    : hours.get(selectedHour) + ":" + minutes.get(selectedMinute);
            /**
             * 设置所选时间
             */
            if (StringUtils.equals("1", workTypeId)) {
                String pre = "";
                // With no finish time yet, no checks run and the chosen start is simply stored.
                if (!tvFinishTime.getText().toString().equals("")) {
                    if (!StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                        // This compares the start time already on screen, before this selection is
                        // written at 349, with the finish time to decide the next-day marker.
                        Integer startM = getMinuteDate(tvStartTime.getText().toString());
                        Integer endM = getMinuteDate(tvFinishTime.getText().toString());
                        /**
                         * 起始/结束时间比较
                         */
                        if (endM < startM) {
                            tvFollowingDay.setVisibility(View.VISIBLE);
                            pre = "次日";
                        } else {
                            pre = "";
                            tvFollowingDay.setVisibility(View.INVISIBLE);
                        }
                    }
                    /**
                     * 计算时间差
                     */
                    Integer timeS = getMinuteDate(time);
                    // pre is either empty or "次日" and is put in front of the finish text before it
                    // is converted to minutes.
                    Integer end1 = getMinuteDate(pre + tvFinishTime.getText().toString());
                    // For type 1 a start later than the finish is accepted while the next-day
                    // marker is shown. Type 5 at 331 always rejects it.
                    if (timeS > end1 && tvFollowingDay.getVisibility() != View.VISIBLE) {
                        ToastUtils.show("开始时间不能晚于结束时间");
                        // An early return here skips writing the start time and saving.
                        return;
                    }
                    // Type 1 accepts 30 to 1440 minutes. Type 5 at 335 accepts 30 to 480.
                    Integer time2 = end1 - timeS;
                    if (time2 < 30) {
                        ToastUtils.show("加班时间不能小于30分钟！");
                        return;
                    } else if (time2 > 1440) {
                        ToastUtils.show("加班时间不能大于24小时！");
                        return;
                    }
                    // Minutes become hours with two decimals, for example 90 minutes gives "1.50"
                    // and 510 gives "8.50".
                    float timesConfig = (float) time2 / 60;
                    String times = String.format("%.2f", timesConfig);
                    /**
                     * 将两个时间相差的小时数注入
                     */
                    etTimes.setText("" + times);

                }
            } else if (StringUtils.equals("5", workTypeId)) {
                if (!tvFinishTime.getText().toString().equals("")) {
                    String pre = "";
                    if (!StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                        Integer startM = getMinuteDate(tvStartTime.getText().toString());
                        Integer endM = getMinuteDate(tvFinishTime.getText().toString());

                        /**
                         * 起始/结束时间比较
                         */
                        if (endM < startM) {
                            tvFollowingDay.setVisibility(View.VISIBLE);
                            pre = "次日";
                        } else {
                            pre = "";
                            tvFollowingDay.setVisibility(View.INVISIBLE);
                        }
                    }
                    /**
                     * 计算时间差
                     */
                    Integer timeS = getMinuteDate(time);
                    Integer end1 = getMinuteDate(pre + tvFinishTime.getText().toString());
                    if (timeS > end1) {
                        ToastUtils.show("开始时间不能晚于结束时间");
                        return;
                    }
                    Integer time2 = end1 - timeS;
                    if (time2 < 30) {
                        ToastUtils.show("加班时间不能小于30分钟！");
                        return;
                    } else if (time2 > 480) {
                        ToastUtils.show("顶岗按小时加班时间不能大于8小时！");
                        return;
                    }
                    float timesConfig = (float) time2 / 60;
                    String times = String.format("%.2f", timesConfig);
                    etTimes.setText("" + times);
                }

            }
            // Written only after validation passes. Type 5 then rebuilds the substitute people
            // list for the new start.
            tvStartTime.setText(time);
            if (workTypeId.equals("5")) {
                initSubPeopleAdapter();
            }
            /**
             * 请求加班照片并保存当前数据
             */
            getOvertimeGetEmpPhoto();
            saveValue();

        });
        /**
         * 显示
         */
        timePicker.show();
        /**
         * 设置字体
         */
        PickerUtils.setPickerTypeface(timePicker);
    }

    /**
     * select photo adapter
     */
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;

    private void selectPhotoAdapterValue(List<OvertimeGetEmpPhotoBean> data) {
        // A new adapter is created and attached on every call. A null or empty list shows no rows.
        selectPhotoAdapter = new SubstituteSelectPhotoAdapter();
        rvSelectPhoto.setLayoutManager(new LinearLayoutManager(this));
        rvSelectPhoto.setAdapter(selectPhotoAdapter);
        /**
         * item点击事件
         */
        selectPhotoAdapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                /**
                 * 是否删除或作废
                 */
                if (checkDeleteFlag()) {
                    return;
                }
                // Remembers the tapped row and its position so the later photo result updates that
                // row.
                empPhotoBean = (OvertimeGetEmpPhotoBean) adapter.getData().get(position);
                empPhotoBean.setPosition(position);
                if (view.getId() == R.id.img_start) {
                    /**
                     * 选择照片
                     */
                    if (StringUtils.isEmpty(empPhotoBean.getWorkPhoto())) {
                        // imgTag records which photo is being picked: true for the start photo,
                        // false for the end photo.
                        imgTag = true;
                        selectPhoto();
                    } else {
                        // 显示照片
                        showImg(empPhotoBean.getWorkPhoto());

                    }
                } else if (view.getId() == R.id.lin_del_start) {
                    /**
                     * 删除照片
                     */
                    empPhotoBean.setWorkPhoto("");
                    selectPhotoAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.img_end) {
                    /**
                     * 选择照片
                     */
                    if (StringUtils.isEmpty(empPhotoBean.getOffWorkPhoto())) {
                        imgTag = false;
                        selectPhoto();
                    } else {
                        // 显示照片
                        showImg(empPhotoBean.getOffWorkPhoto());
                    }
                } else if (view.getId() == R.id.lin_del_end) {
                    /**
                     * 删除照片
                     */
                    empPhotoBean.setOffWorkPhoto("");
                    selectPhotoAdapter.notifyItemChanged(position);
                }

            }
        });
        /**
         * 初始化数据
         */
        if (CollectionUtils.isNotEmpty(data)) {
            selectPhotoAdapter.setNewData(data);
        } else {
            selectPhotoAdapter.setNewData(new ArrayList<>());
        }

    }
    private Boolean imgTag;
    private Boolean selectPhotoTag;
    /**
     * 选择照片
     */
    private void selectPhoto() {
        /**
         * 是否删除或作废
         */
        if (checkDeleteFlag()) {
            return;
        }
        // Set before the chooser opens.
        selectPhotoTag = true;
        // The order of these labels must match the selectPosition checks below: 0 the overtime
        // album, 1 the camera, 2 the device album.
        List<String> list = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
        CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
        dialog.setOnItemClickLister((selectPosition) -> {
            if (selectPosition == 0) {
                Bundle bundle = new Bundle();
                /**
                 * 未选择加班人员时提示
                 */
                if (tvPeoples.getVisibility() == View.GONE) {
                    ToastUtils.show("请选择加班人员");
                    return;
                }
                /**
                 * 传递当前照片对应的加班人员
                 */
                if (peoplesList != null && peoplesList.size() > 0) {
                    ArrayList<SingleOrgEmpListBean> list1 = new ArrayList<>();

                    for (SingleOrgEmpListBean item : peoplesList) {
                        // Only checked people whose employee id matches the tapped row's id are
                        // passed on.
                        if (item.isChecked() && StringUtils.equals(empPhotoBean.getEmpId(), item.getEmployeeId())) {
                            list1.add(item);
                        }
                    }
                    bundle.putSerializable("employeeIdList", list1);
                }
                String overtimeDate;
                // Types 3 and 4 look up photos by the finish date, and all others by the start
                // date. The album is not opened until that date is set.
                if (workTypeId.equals("3") || workTypeId.equals("4")) {
                    overtimeDate = tvFinishDate.getText().toString();
                    if (StringUtils.isEmpty(overtimeDate)) {
                        ToastUtils.show("请选择结束时间后选择加班相册集");
                        return;
                    }
                } else {
                    overtimeDate = tvDate.getText().toString();
                    if (StringUtils.isEmpty(overtimeDate)) {
                        ToastUtils.show("请选择开始时间后选择加班相册集");
                        return;
                    }
                }


                bundle.putString("overtimeDate", overtimeDate);
                // Only type 1 passes the time range. queryFlag "1" asks for start photos and "2"
                // for end photos.
                if (workTypeId.equals("1")) {
                    bundle.putString("startOvertime", tvStartTime.getText().toString());
                    bundle.putString("endOvertime", tvFinishTime.getText().toString());
                    bundle.putString("queryFlag", imgTag ? "1" : "2");
                }
                // At most one photo may be picked.
                bundle.putInt("max", 1);
                ARouter.getInstance().build("/message/overTimePhotosActivity").with(bundle).navigation(atys);
            } else if (selectPosition == 1) {
                takeSystemPhoto();
            } else if (selectPosition == 2) {
                selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1, 1, false, true, true));
            }
        });
        dialog.show();
        // The list is set after show() is called.
        dialog.setList(list);
    }

    private Boolean settlementType;

    /**
     * 切换结算方式
     */
    private void settlementType(Boolean type) {
        // true swaps the two checkbox images, forces rgModel to radio0 and hides that row. false
        // swaps them back and shows the row but keeps whatever option was checked.
        settlementType = type;
        if (type) {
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

}
