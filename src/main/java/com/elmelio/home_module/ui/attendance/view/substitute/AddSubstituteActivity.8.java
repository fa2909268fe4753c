package com.elmelio.home_module.ui.attendance.view.substitute;

import picker.widget.TwoColumnPicker;

import picker.widget.DatePicker;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import picker.util.PickerTextUtils;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.OvertimeTypeBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Form for adding a record. The overtime type code in workTypeId decides which rows are visible,
 * whether the duration is typed or computed, and which pickers and checks apply.
 */
public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(R.id.tvWorkType)
    TextView tvWorkType;
    @BindView(R.id.tvFinishDate)
    TextView tvFinishDate;
    @BindView(R.id.selectLin)
    LinearLayout selectLin;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.tvTimeUnit)
    TextView tvTimeUnit;
    @BindView(R.id.rgModel)
    RadioGroup rgModel;
    @BindView(R.id.linModel)
    LinearLayout linModel;
    @BindView(R.id.linFinishDate)
    LinearLayout linFinishDate;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.etTimes)
    EditText etTimes;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvFollowingDay)
    TextView tvFollowingDay;

    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private List<OvertimeTypeBean> overtimeTypeBeanList;
    private String workTypeId = "";
    /**
     * Restored as the hint whenever a type with a typed duration is applied.
     */
    private String timeHint = "请输入加班时长";
    /**
     * Last accepted start date, used to preset the pickers.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Last accepted finish date; selectFinishMonth updates only year and month.
     */
    private int dayFinish;
    private int monthFinish;
    private int yearFinish;

    /**
     * Applies the first overtime type in the list as the default and lays out the form for its
     * code. With a null or empty list nothing changes.
     */
    private void overtimeType() {
        if (!ObjectUtils.isEmpty(overtimeTypeBeanList) && overtimeTypeBeanList.size() > 0) {
            OvertimeTypeBean overtimeTypeBean = overtimeTypeBeanList.get(0);
            tvWorkType.setText(overtimeTypeBean.getOvertimeTypeName());
            workTypeId = overtimeTypeBean.getOvertimeTypeCode();
            if (workTypeId != null) {
                if (workTypeId.equals("1")) {
                    selectLin.setVisibility(View.GONE);
                    linFinishDate.setVisibility(View.GONE);
                    etTimes.setEnabled(true);
                    etTimes.setHint(timeHint);
                } else if (workTypeId.equals("5")) {
                    selectLin.setVisibility(View.VISIBLE);
                    linFinishDate.setVisibility(View.GONE);
                    etTimes.setEnabled(true);
                    etTimes.setHint(timeHint);
                    // Finish values and the people list are cleared so choices made under another
                    // type are not carried over.
                    tvFinishTime.setText("");
                    tvFinishDate.setText("");
                    if (adapterSubsitutePeopleList != null) {
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }
                } else if (workTypeId.equals("3")) {
                    selectLin.setVisibility(View.VISIBLE);
                    linFinishDate.setVisibility(View.VISIBLE);
                    tvFinishDate.setText("");
                    // For this code the duration is computed from the dates, so typing is disabled
                    // and the hint removed.
                    etTimes.setEnabled(false);
                    etTimes.setHint("");
                    if (adapterSubsitutePeopleList != null) {
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }
                } else if (workTypeId.equals("6")) {
                    selectLin.setVisibility(View.VISIBLE);
                    linFinishDate.setVisibility(View.GONE);
                    etTimes.setEnabled(false);
                    etTimes.setHint("");
                    tvFinishTime.setText("");
                    tvFinishDate.setText("");
                } else {
                    linFinishDate.setVisibility(View.VISIBLE);
                    etTimes.setEnabled(false);
                    etTimes.setHint("");
                }
            }
            // Runs for every code after the layout above. The amount is cleared so a value entered
            // under the previous type is not kept.
            getTimeDay();
            etMoney.setText("");
            linModel.setVisibility(View.VISIBLE);
            // Codes "1" and "5" are measured in hours (小时) and use onModel0/onModel1. Every other
            // code is in days (天) and uses onModel2/onModel3. With neither radio button checked,
            // none of them runs.
            if (workTypeId.equals("1")) {
                tvTimeUnit.setText("小时");
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    onModel0();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    onModel1();
                }
            } else if (workTypeId.equals("5")) {
                tvTimeUnit.setText("小时");
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    onModel0();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    onModel1();
                }
            } else {
                tvTimeUnit.setText("天");
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    onModel2();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    onModel3();
                }
            }
        }
    }
    private void selectDate() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setRangeStart(2000, 1, 1);
        // Selectable range runs from the year 2000 to the end of the year five after
        // getIntDate("yyyy").
        picker.setRangeEnd(getIntDate("yyyy") + 5, 12, 31);
        // Opens on the last accepted start date held in year, month and day.
        picker.setSelectedItem(year, month, day);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;
                if (StringUtils.equals("2", workTypeId) || StringUtils.equals("3", workTypeId)) {
                    if (!tvFinishDate.getText().toString().equals("")) {
                        // Only types "2" and "3" check the new start against an already chosen
                        // finish date. The check runs before the fields below are written, so a
                        // rejected pick leaves year, month, day and tvDate unchanged.
                        @SuppressLint("SimpleDateFormat") java.util.Date date1 = new java.util.Date(TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM-dd")));
                        @SuppressLint("SimpleDateFormat") java.util.Date date2 = new java.util.Date(TimeUtils.string2Millis(tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                        if (date2.before(date1)) {
                            ToastUtils.show("开始日期不能晚于结束日期");
                            return;
                        }
                    }
                    if (!StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                        @SuppressLint("SimpleDateFormat") long date3 = TimeUtils.getTimeSpan(date, tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                        // Inclusive day count. The span is in whole days and +1 counts both ends,
                        // so the same day gives 1 and two days apart gives 3. Math.abs makes the
                        // argument order irrelevant.
                        String moneyFormat = String.valueOf((int) Math.abs(date3) + 1);
                        etTimes.setText("" + moneyFormat);
                    }
                }
                AddSubstituteActivity.this.year = Integer.parseInt(year);
                AddSubstituteActivity.this.month = Integer.parseInt(month);
                AddSubstituteActivity.this.day = Integer.parseInt(day);
                tvDate.setText(date);
                // Type "4" forces the finish date to equal the start, so the span is 0 and the
                // count is always 1.
                if (workTypeId.equals("4")) {
                    tvFinishDate.setText(date);
                    @SuppressLint("SimpleDateFormat") long date6 = TimeUtils.getTimeSpan(date, date, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    String moneyFormat = String.valueOf((int) Math.abs(date6) + 1);
                    etTimes.setText("" + moneyFormat);
                }
                // Types "3", "5" and "6" rebuild the people list after every accepted start date.
                if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                    initSubPeopleAdapter();
                }
                getOvertimeGetEmpPhoto();
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }
    private void selectFinishDate() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(getIntDate("yyyy") + 5, 12, 31);
        // Reopen on the last accepted finish date; until one exists, open on the start date.
        if (tvFinishDate != null && !StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            picker.setSelectedItem(yearFinish, monthFinish, dayFinish);
        } else {
            picker.setSelectedItem(year, month, day);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;
                if (!tvDate.getText().toString().equals("")) {
                    @SuppressLint("SimpleDateFormat") java.util.Date date1 = new java.util.Date(TimeUtils.string2Millis(tvDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                    @SuppressLint("SimpleDateFormat") java.util.Date date2 = new java.util.Date(TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM-dd")));
                    if (date2.before(date1)) {
                        ToastUtils.show("结束日期不能早于开始日期");
                        return;
                    }
                }
                AddSubstituteActivity.this.yearFinish = Integer.parseInt(year);
                AddSubstituteActivity.this.monthFinish = Integer.parseInt(month);
                AddSubstituteActivity.this.dayFinish = Integer.parseInt(day);
                tvFinishDate.setText(date);
                @SuppressLint("SimpleDateFormat") long date3 = TimeUtils.getTimeSpan(tvDate.getText().toString(), date, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                String moneyFormat = String.valueOf((int) Math.abs(date3) + 1);
                etTimes.setText("" + moneyFormat);
                // Same rebuild for the finish date, after the day count is refreshed.
                if (workTypeId.equals("3") || workTypeId.equals("6") || workTypeId.equals("5")) {
                    initSubPeopleAdapter();
                }
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    private void selectFinishMonth() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setRangeStart(2000, 1);
        picker.setRangeEnd(getIntDate("yyyy") + 5, 12);
        if (tvFinishDate != null && !StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            picker.setSelectedItem(yearFinish, monthFinish);
        } else {
            picker.setSelectedItem(year, month);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {

            @Override
            public void onDatePicked(String year, String month) {
                String date = year + "-" + month;
                if (!tvDate.getText().toString().equals("")) {
                    // Month mode compares year and month only; dayFinish is left as it was.
                    @SuppressLint("SimpleDateFormat") java.util.Date date5 = new java.util.Date(TimeUtils.string2Millis(tvDate.getText().toString(), new SimpleDateFormat("yyyy-MM")));
                    @SuppressLint("SimpleDateFormat") java.util.Date date6 = new java.util.Date(TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM")));
                    if (date6.before(date5)) {
                        ToastUtils.show("结束日期不能早于开始日期");
                        return;
                    }
                }
                AddSubstituteActivity.this.yearFinish = Integer.parseInt(year);
                AddSubstituteActivity.this.monthFinish = Integer.parseInt(month);
                tvFinishDate.setText(date);
                getTimeMonth();
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    private void selectFinishTime() {
        // Types "1" and "5" get 24 same-day hours plus 9 "次日" entries for hours 0 to 8, 33 in all.
        // Other types get only the 24 same-day hours.
        ArrayList<String> hourOne = new ArrayList<>();
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 23; i++) {
                hourOne.add(PickerTextUtils.formatNumber(i));
            }
            // hourly overtime may end on the following morning
            for (int i = 0; i <= 8; i++) {
                hourOne.add("次日" + PickerTextUtils.formatNumber(i));
            }
        } else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 23; i++) {
                hourOne.add(PickerTextUtils.formatNumber(i));
            }
            for (int i = 0; i <= 8; i++) {
                hourOne.add("次日" + PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hourOne.add(PickerTextUtils.formatNumber(i));
            }
        }
        ArrayList<String> monthTwo = new ArrayList<>();
        monthTwo.add("00");
        monthTwo.add("30");
        TwoColumnPicker picker = new TwoColumnPicker(this, hourOne, monthTwo);
        PickerUtils.setTimePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setFirstLabel("", "时");
        picker.setSecondLabel("", "分");
        // Only types "1" and "5" preset the wheel from existing times; other types open at the
        // picker's default position.
        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            if (tvFinishTime != null && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                String str = "";
                if (!StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    Integer startTime = getMinuteDate(tvStartTime.getText().toString());
                    Integer finishTime = getMinuteDate(tvFinishTime.getText().toString());
                    if (finishTime < startTime) {
                        str = "次日";
                        tvFollowingDay.setVisibility(View.VISIBLE);
                    } else {
                        tvFollowingDay.setVisibility(View.INVISIBLE);
                    }
                }
                // The finish time is stored without the "次日" prefix, so the prefix is rebuilt here
                // by comparing with the start time. Without it, a next-day finish would reopen on
                // the same-day hour entry.
                String[] tempTime = tvFinishTime.getText().toString().split(":");
                String hour = str + tempTime[0];
                String mun = tempTime[1];
                int hourPosition = 0;
                // The last matching entry wins; with no match the wheel opens at index 0.
                for (int i = 0; i < hourOne.size(); i++) {
                    if (StringUtils.equals(hour, hourOne.get(i))) {
                        hourPosition = i;
                    }
                }
                int monPosition = 0;
                // The minute wheel holds only "00" and "30", so any other stored minute falls back
                // to "00".
                for (int j = 0; j < monthTwo.size(); j++) {
                    if (StringUtils.equals(mun, monthTwo.get(j))) {
                        monPosition = j;
                    }
                }
                picker.setSelectedIndex(hourPosition, monPosition);
            } else if (tvStartTime != null && !StringUtils.isEmpty(tvStartTime.getText().toString())) {
                String[] tempTime = tvStartTime.getText().toString().split(":");
                String hour = tempTime[0];
                String mun = tempTime[1];
                int hourPosition = 0;
                for (int i = 0; i < hourOne.size(); i++) {
                    if (StringUtils.equals(hour, hourOne.get(i))) {
                        hourPosition = i;
                    }
                }
                int monPosition = 0;
                for (int j = 0; j < monthTwo.size(); j++) {
                    if (StringUtils.equals(mun, monthTwo.get(j))) {
                        monPosition = j;
                    }
                }
                picker.setSelectedIndex(hourPosition, monPosition);
            }
        }
        picker.setOnPickListener(new TwoColumnPicker.OnPickListener() {
            @Override
            public void onPicked(int index1, int index2) {
                String str;
                if (workTypeId.equals("1") || workTypeId.equals("5")) {
                    str = hourOne.get(index1) + ":" + monthTwo.get(index2);
                } else if (StringUtils.equals(hourOne.get(index1), "24")) {
                    str = hourOne.get(index1) + ":00";
                } else {
                    str = hourOne.get(index1) + ":" + monthTwo.get(index2);
                }
                if (StringUtils.equals("1", workTypeId)) {
                    if (!tvStartTime.getText().toString().equals("")) {
                        Integer startTime = getMinuteDate(tvStartTime.getText().toString());
                        Integer finishTime = getMinuteDate(str);
                        // Each rejection returns before tvFinishTime is written, so the previous
                        // finish time and hours stay on screen.
                        if (finishTime < startTime) {
                            ToastUtils.show("结束时间不能早于开始时间");
                            return;
                        }
                        // Span in minutes. For example, 18:00 to 19:30 gives 90 minutes, shown as
                        // 90 / 60 = "1.50" hours. This type accepts 30 to 1440 minutes.
                        Integer finishDate = finishTime - startTime;
                        if (finishDate < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        } else if (finishDate > 1440) {
                            ToastUtils.show("加班时间不能大于24小时！");
                            return;
                        } else {
                            Float aFloat = finishDate / 60.0f;
                            @SuppressLint("DefaultLocale") String moneyFormat = String.format("%.2f", aFloat);
                            etTimes.setText("" + moneyFormat);
                        }
                    }
                } else if (StringUtils.equals("5", workTypeId)) {
                    if (!tvStartTime.getText().toString().equals("")) {
                        Integer startTime = getMinuteDate(tvStartTime.getText().toString());
                        Integer finishTime = getMinuteDate(str);
                        if (finishTime < startTime) {
                            ToastUtils.show("结束时间不能早于开始时间");
                            return;
                        }
                        // Same rule as type "1", but capped at 480 minutes (8 hours).
                        Integer finishDate = finishTime - startTime;
                        if (finishDate < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        } else if (finishDate > 480) {
                            ToastUtils.show("顶岗按小时加班时间不能大于8小时！");
                            return;
                        } else {
                            Float aFloat = finishDate / 60.0f;
                            @SuppressLint("DefaultLocale") String moneyFormat = String.format("%.2f", aFloat);
                            etTimes.setText("" + moneyFormat);
                        }
                    }
                }
                if (str.contains("次日")) {
                    tvFollowingDay.setVisibility(View.VISIBLE);
                } else {
                    tvFollowingDay.setVisibility(View.INVISIBLE);
                }
                // The prefix is stripped for display. tvFollowingDay carries the next-day marker
                // instead, and selectFinishTime re-derives it when the picker reopens.
                tvFinishTime.setText(str.replace("次日", ""));
                // Type "5" also depends on the finish time for its people list, so it is rebuilt
                // here.
                if (workTypeId.equals("5")) {
                    initSubPeopleAdapter();
                }
                getOvertimeGetEmpPhoto();
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }
    private void selectMonth() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setRangeStart(2000, 1);
        picker.setRangeEnd(getIntDate("yyyy") + 5, 12);
        picker.setSelectedItem(year, month);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {

            @Override
            public void onDatePicked(String year, String month) {
                String date = year + "-" + month;
                AddSubstituteActivity.this.year = Integer.parseInt(year);
                AddSubstituteActivity.this.month = Integer.parseInt(month);
                tvDate.setText(date);
                // Picking a start month also sets the finish month to the same value, so no order
                // check is needed here.
                tvFinishDate.setText(date);
                getTimeMonth();
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

}
