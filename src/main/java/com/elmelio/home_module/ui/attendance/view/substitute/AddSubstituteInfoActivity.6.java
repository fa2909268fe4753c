package com.elmelio.home_module.ui.attendance.view.substitute;

import picker.widget.TwoColumnPicker;

import picker.widget.DatePicker;
import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import picker.util.PickerTextUtils;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.obravik.photo.view.ImageSelectorActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {


    @BindView(R2.id.etTimes)
    EditText etTimes;
    @BindView(R2.id.tvDate)
    TextView tvDate;


    @BindView(R2.id.tvFollowingDay)
    TextView tvFollowingDay;
    @BindView(R2.id.tvFinishDate)
    TextView tvFinishDate;
    @BindView(R2.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R2.id.tvStartTime)
    TextView tvStartTime;


    @BindView(R2.id.tvPeoples)
    TextView tvPeoples;

    private String workTypeId = ""; //加班类型id

    private List<SingleOrgEmpListBean> peoplesList;

    /**
     * year/month/day hold the last accepted start, and the *Finish fields hold the last accepted
     * finish. Both serve as picker defaults.
     */
    private int year, yearFinish;
    private int month, monthFinish;
    private int day, dayFinish;

    /**
     * Picks the start date, validates it against the finish date for types 2 to 4, recounts the
     * days, then reloads the employee photo.
     */
    private void selectDate() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        /* 设置可选择的日期范围和默认选中项*/
        int maxYear = getIntDate("yyyy") + 5;
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(maxYear, 12, 31);
        picker.setSelectedItem(year, month, day);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year1, String month1, String day1) {
                String eventTime1 = year1 + "-" + month1 + "-" + day1;//选择时间
                // Only types 2, 3 and 4 check the start against an existing finish date and
                // recount the days. Other types accept any start.
                if (StringUtils.equals("2", workTypeId) || StringUtils.equals("3", workTypeId) || StringUtils.equals("4", workTypeId)) {

                    if (!tvFinishDate.getText().toString().equals("")) {
                        Date select = new Date(TimeUtils.string2Millis(eventTime1, new SimpleDateFormat("yyyy-MM-dd")));
                        Date finish = new Date(TimeUtils.string2Millis(tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                        if (finish.before(select)) {
                            ToastUtils.show("开始日期不能晚于结束日期");
                            return;
                        }
                    }
                    if (!StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                        // The day count is inclusive. A start on the 1st and a finish on the 3rd
                        // give a span of 2, and the field shows 3. Math.abs makes the argument
                        // order irrelevant.
                        int days = (int) Math.abs(TimeUtils.getTimeSpan(eventTime1, tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), 86400000));
                        etTimes.setText(days + 1 + "");
                    }
                }
                // The fields are updated only after validation passes, so a rejected pick leaves
                // the previous value as the next picker's default.
                year = Integer.parseInt(year1);
                month = Integer.parseInt(month1);
                day = Integer.parseInt(day1);
                tvDate.setText(eventTime1);
                // Type 4 is a single-day entry: the finish date is forced to equal the start, so
                // the span is 0 and the count is always 1.
                if (workTypeId.equals("4")) {
                    tvFinishDate.setText(eventTime1);
                    int days = (int) Math.abs(TimeUtils.getTimeSpan(eventTime1, eventTime1, new SimpleDateFormat("yyyy-MM-dd"), 86400000));
                    etTimes.setText(days + 1 + "");
                }
                if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                    initSubPeopleAdapter();
                }
                getOvertimeGetEmpPhoto();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    /**
     * Picks the finish date. It must not be before the start, and the inclusive day count is
     * written to etTimes.
     */
    private void selectFinishDate() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        /* 设置可选择的日期范围和默认选中项*/
        int maxYear = getIntDate("yyyy") + 5;
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(maxYear, 12, 31);
        // The finish picker opens on the last accepted finish if there is one, otherwise on the
        // start date.
        if (tvFinishDate != null && !StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            picker.setSelectedItem(yearFinish, monthFinish, dayFinish);
        } else {
            picker.setSelectedItem(year, month, day);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year1, String month1, String day1) {
                String finishTime = year1 + "-" + month1 + "-" + day1;//选择时间
                if (!tvDate.getText().toString().equals("")) {
                    Date select = new Date(TimeUtils.string2Millis(tvDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                    Date finish = new Date(TimeUtils.string2Millis(finishTime, new SimpleDateFormat("yyyy-MM-dd")));
                    if (finish.before(select)) {
                        ToastUtils.show("结束日期不能早于开始日期");
                        return;
                    }
                }
                yearFinish = Integer.parseInt(year1);
                monthFinish = Integer.parseInt(month1);
                dayFinish = Integer.parseInt(day1);
                tvFinishDate.setText(finishTime);

                int days = (int) Math.abs(TimeUtils.getTimeSpan(tvDate.getText().toString(), finishTime, new SimpleDateFormat("yyyy-MM-dd"), 86400000));
                etTimes.setText(days + 1 + "");
                // Unlike the start picker, type 6 does not refresh the people list here, and the
                // employee photo is not reloaded.
                if (workTypeId.equals("3") || workTypeId.equals("5")) {
                    initSubPeopleAdapter();
                }
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    /**
     * Month-granular variant of the finish picker. The count is then left to getTimeMonth.
     */
    private void selectFinishMonth() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        /* 设置可选择的日期范围和默认选中项*/
        int maxYear = getIntDate("yyyy") + 5;
        picker.setRangeStart(2000, 1);
        picker.setRangeEnd(maxYear, 12);
        if (tvFinishDate != null && !StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            picker.setSelectedItem(yearFinish, monthFinish);
        } else {
            picker.setSelectedItem(year, month);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year1, String month1) {
                String finishTime = year1 + "-" + month1;//选择时间
                if (!tvDate.getText().toString().equals("")) {
                    // With "yyyy-MM" only the months are compared, so any finish in the same month
                    // is accepted.
                    Date select = new Date(TimeUtils.string2Millis(tvDate.getText().toString(), new SimpleDateFormat("yyyy-MM")));
                    Date finish = new Date(TimeUtils.string2Millis(finishTime, new SimpleDateFormat("yyyy-MM")));
                    if (finish.before(select)) {
                        ToastUtils.show("结束日期不能早于开始日期");
                        return;
                    }
                }
                yearFinish = Integer.parseInt(year1);
                monthFinish = Integer.parseInt(month1);
                tvFinishDate.setText(finishTime);
                // The month pickers leave dayFinish and day unchanged.
                getTimeMonth();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * Picks a finish time on a half-hour grid. Types 1 and 5 may run into the next day, and the
     * picker is preset from the stored finish or start.
     */
    private void selectFinishTime() {

        ArrayList<String> hours = new ArrayList<>();
        // Types 1 and 5 append "次日" hours 00 to 08 after 00 to 23, giving 33 entries. For example,
        // "次日03" sits at index 24 + 3 = 27.
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
            for (int i = 0; i <= 8; i++) {
                hours.add("次日" + PickerTextUtils.formatNumber(i));
            }
        } else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
            for (int i = 0; i <= 8; i++) {
                hours.add("次日" + PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        }
        final ArrayList<String> minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("30");
        TwoColumnPicker picker = new TwoColumnPicker(this, hours, minutes);
        PickerUtils.setTimePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setFirstLabel("", "时");
        picker.setSecondLabel("", "分");
        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            if (tvFinishTime != null && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                String nextDay = "";
                if (!(StringUtils.isEmpty(tvStartTime.getText().toString()) || StringUtils.isEmpty(tvFinishTime.getText().toString()))) {
                    Integer startNum = getMinuteDate(tvStartTime.getText().toString());
                    Integer finishNum = getMinuteDate(tvFinishTime.getText().toString());

                    // The stored finish text has "次日" stripped. A finish earlier than the start is
                    // taken to mean the next day, so the prefix is restored to find the right hour
                    // index.
                    if (finishNum < startNum) {
                        //跨天
                        tvFollowingDay.setVisibility(View.VISIBLE);
                        nextDay = "次日";
                    } else {
                        tvFollowingDay.setVisibility(View.INVISIBLE);
                    }
                }

                String[] finishTime = tvFinishTime.getText().toString().split(":");
                String finishHours = nextDay + finishTime[0];
                String finishMinute = finishTime[1];

                // If no entry matches, index 0 is kept. This happens, for example, with a minute
                // other than 00 or 30.
                int hoursIndex = 0;
                int minuteIndex = 0;
                for (int i = 0; i < hours.size(); i++) {
                    if (StringUtils.equals(finishHours, hours.get(i))) {
                        hoursIndex = i;
                    }
                }

                for (int i = 0; i < minutes.size(); i++) {
                    if (StringUtils.equals(finishMinute, minutes.get(i))) {
                        minuteIndex = i;
                    }
                }
                picker.setSelectedIndex(hoursIndex, minuteIndex);
            } else {
                if (tvStartTime != null && !StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    int hoursIndex = 0;

                    String[] startHoursArr = tvStartTime.getText().toString().split(":");
                    String startTime = startHoursArr[0];
                    String startMinuteTime = startHoursArr[1];
                    for (int i = 0; i < hours.size(); i++) {
                        if (StringUtils.equals(startTime, hours.get(i))) {
                            hoursIndex = i;
                        }
                    }

                    int minuteIndex = 0;
                    for (int i = 0; i < minutes.size(); i++) {
                        if (StringUtils.equals(startMinuteTime, minutes.get(i))) {
                            minuteIndex = i;
                        }
                    }
                    picker.setSelectedIndex(hoursIndex, minuteIndex);
                }
            }
        }
        picker.setOnPickListener((index3, index4) -> {
            //index3为小时，index4为分钟
            String finishTime = "";
            // An hour entry of "24" ignores the minute column and always yields "24:00".
            if (StringUtils.equals(hours.get(index3), "24")) {
                finishTime = hours.get(index3) + ":" + "00";
            } else {
                finishTime = hours.get(index3) + ":" + minutes.get(index4);//选择时间
            }
            // Only types 1 and 5 validate the span and fill etTimes. Other types store the time
            // unchecked.
            if (StringUtils.equals("1", workTypeId)) {
                if (!tvStartTime.getText().toString().equals("")) {
                    Integer start = getMinuteDate(tvStartTime.getText().toString());
                    Integer finish = getMinuteDate(finishTime);
                    if (finish < start) {
                        ToastUtils.show("结束时间不能早于开始时间");
                        return;
                    } else {
                        // d is treated as minutes. A start of 18:00 and a finish of 21:30 give
                        // 210, and etTimes shows "3.50". Type 1 allows 30 to 1440 minutes.
                        Integer d = finish - start;
                        MLog.e("结束时间的D:::" + d);
                        if (d < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        if (d > 24 * 60) {
                            ToastUtils.show("加班时间不能大于24小时！");
                            return;
                        }
                        String newD = String.format("%.2f", (float) d / 60);
                        etTimes.setText("" + newD);
                    }
                }
            } else if (StringUtils.equals("5", workTypeId)) {
                if (!tvStartTime.getText().toString().equals("")) {
                    Integer start = getMinuteDate(tvStartTime.getText().toString());
                    Integer finish = getMinuteDate(finishTime);
                    if (finish < start) {
                        ToastUtils.show("结束时间不能早于开始时间");
                        return;
                    } else {
                        Integer d = finish - start;
                        MLog.e("结束时间的D:::" + d);
                        if (d < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        // Type 5 caps the span at 8 hours, 480 minutes, instead of 24.
                        if (d > 8 * 60) {
                            ToastUtils.show("顶岗按小时加班时间不能大于8小时！");
                            return;
                        }
                        String newD = String.format("%.2f", ((float) d / 60));
                        etTimes.setText(newD + "");
                    }
                }
            }
            if (finishTime.contains("次日")) {
                tvFollowingDay.setVisibility(View.VISIBLE);
            } else {
                tvFollowingDay.setVisibility(View.INVISIBLE);
            }
            // The next-day state survives only in tvFollowingDay's visibility and in the finish <
            // start inference used when the picker reopens.
            tvFinishTime.setText(finishTime.replace("次日", ""));
            if (workTypeId.equals("5")) {
                initSubPeopleAdapter();
            }
            getOvertimeGetEmpPhoto();
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }



    /**
     * Picks a start month and mirrors it as the finish month.
     */
    private void selectMonth() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        /* 设置可选择的日期范围和默认选中项*/
        int maxYear = getIntDate("yyyy") + 5;
        picker.setRangeStart(2000, 1);
        picker.setRangeEnd(maxYear, 12);
        picker.setSelectedItem(year, month);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String monthS) {

                String eventTime = year + "-" + monthS;//选择时间
                AddSubstituteInfoActivity.this.year = Integer.parseInt(year);
                AddSubstituteInfoActivity.this.month = Integer.parseInt(monthS);

                tvDate.setText(eventTime);
                // Choosing a month sets both the start and finish to that same month.
                tvFinishDate.setText(eventTime);
                getTimeMonth();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    private Boolean selectPhotoTag;
    private Boolean imgTag;
    private OvertimeGetEmpPhotoBean empPhotoBean;

    /**
     * Offers the overtime album, the camera or the gallery. The album route needs staff and the
     * relevant date chosen first.
     */
    private void selectPhoto() {
        if (checkDeleteFlag()) {
            return;
        }
        // This is set before the dialog opens, whichever option is then chosen.
        selectPhotoTag = true;
        List<String> data = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
        CommonBottomChooseDialog cameraDialog = new CommonBottomChooseDialog(atys);
        cameraDialog.setOnItemClickLister(position -> {
            if (position == 0) {
                Bundle param = new Bundle();
                // tvPeoples being GONE is treated as no overtime staff chosen.
                if (tvPeoples.getVisibility() == View.GONE) {
                    ToastUtils.show("请选择加班人员");
                    return;
                }
                if (peoplesList != null && peoplesList.size() > 0) {
                    ArrayList<SingleOrgEmpListBean> selectPeoples = new ArrayList<>();
                    for (SingleOrgEmpListBean dataBean : peoplesList) {
                        // Only checked employees whose id matches empPhotoBean's are passed.
                        // empPhotoBean is dereferenced here, so it must be set whenever
                        // peoplesList is non-empty.
                        if (dataBean.isChecked() && StringUtils.equals(empPhotoBean.getEmpId(), dataBean.getEmployeeId())) {
                            selectPeoples.add(dataBean);
                        }
                    }
                    param.putSerializable("employeeIdList", selectPeoples);
                }

                String time = "";
                // Types 3 and 4 key the album on the finish date, all others on the start date.
                // Each requires its date before navigating.
                if (workTypeId.equals("3") || workTypeId.equals("4")) {
                    time = tvFinishDate.getText().toString();
                    if (StringUtils.isEmpty(time)) {
                        ToastUtils.show("请选择结束时间后选择加班相册集");
                        return;
                    }
                } else {
                    time = tvDate.getText().toString();
                    if (StringUtils.isEmpty(time)) {
                        ToastUtils.show("请选择开始时间后选择加班相册集");
                        return;
                    }
                }
                param.putString("overtimeDate", time);
                if (workTypeId.equals("1")) {
                    param.putString("startOvertime", tvStartTime.getText().toString());
                    param.putString("endOvertime", tvFinishTime.getText().toString());
                    // imgTag is unboxed here, so it must be non-null whenever the type is 1.
                    param.putString("queryFlag", imgTag ? "1" : "2");
                }
                param.putString("eventType", "1");
                // The album allows a single photo.
                param.putInt("max", 1);
                ARouter.getInstance()
                        .build("/message/overTimePhotosActivity")
                        .with(param)
                        .navigation(atys);
            } else if (position == 1) {
                takeSystemPhoto();
            } else if (position == 2) {
                selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1, 1, false, true, true));
            }
        });
        cameraDialog.show();
        cameraDialog.setList(data);
    }




}
