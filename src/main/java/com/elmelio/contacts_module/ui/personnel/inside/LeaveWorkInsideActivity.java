/*
 * Submits a leave for one or more employees on a chosen date. The name row opens a
 * LeaveOrganizeInsideDialog whose confirmed selection fills peopleList and the joined name text.
 * The date row opens a DatePicker limited to today onward, which writes year, month, day and the
 * date text. onSubmit checks both, sends the employee ids and date through employeeLeave, and on
 * the "codeEmployeeLeave" result posts event -1157 and closes.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.dialog.LeaveOrganizeInsideDialog;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;
import com.elmelio.network_library.request.ApiUrls;

import picker.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 员工离职
 */
public class LeaveWorkInsideActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    @BindView(R2.id.tv_dimission_name)
    TextView tvDimissionName;//选择离职员工
    @BindView(R2.id.tv_dimission_time)
    TextView tvDimissionTime;//离职时间

    /**
     * These hold the date last chosen, starting from today in initEventAndData. They preselect the
     * picker each time it opens.
     */
    private int year;
    private int month;
    private int day;

    /**
     * This list is replaced on each non-empty dialog confirm. It is the source of the employee ids
     * sent by onSubmit.
     */
    private List<ContactsPeopleOgrBean> peopleList = new ArrayList<>();
    private LeaveOrganizeInsideDialog leaveOrganizeInsideDialog;


    /**
     * Formats the current time with the pattern and parses it as an int. For example, "dd" on the
     * 5th gives "05", which becomes 5.
     */
    private int getIntDate(String patterns) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patterns);
        return Integer.parseInt(simpleDateFormat.format(date));
    }

    /**
     * 选择离职时间
     */
    private void selectDate() {
        DatePicker picker = new DatePicker(this, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        // The range starts at today's date, so past dates cannot be chosen.
        picker.setRangeStart(getIntDate("yyyy"), getIntDate("MM"), getIntDate("dd"));
        picker.setRangeEnd(2050, 12, 31);
        picker.setSelectedItem(year, month, day);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String yearTxt, String monthTxt, String dayTxt) {
                // The date text is built from the picker's strings joined by "-". The same strings
                // are parsed into the fields for the next preselection.
                String time = yearTxt + "-" + monthTxt + "-" + dayTxt;
                year = Integer.parseInt(yearTxt);
                month = Integer.parseInt(monthTxt);
                day = Integer.parseInt(dayTxt);
                tvDimissionTime.setText(time);
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dimission;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        // All four values are read from the current time, so the date row starts at today's date.
        // The time check in onSubmit therefore passes unless that text is cleared.
        SimpleDateFormat yearFmt = new SimpleDateFormat("yyyy");
        year = Integer.parseInt(TimeUtils.getNowString(yearFmt));

        SimpleDateFormat monthFmt = new SimpleDateFormat("MM");
        month = Integer.parseInt(TimeUtils.getNowString(monthFmt));

        SimpleDateFormat dayFmt = new SimpleDateFormat("dd");
        day = Integer.parseInt(TimeUtils.getNowString(dayFmt));

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        tvDimissionTime.setText(TimeUtils.getNowString(fmt));
    }

    @Override
    protected void isStart() {

    }

    @OnClick(R2.id.tv_dimission_name)
    void onDimissionName() {//选择离职员工
        // The dialog and its listener are created once and then reused on every later tap.
        if (leaveOrganizeInsideDialog == null) {
            leaveOrganizeInsideDialog = new LeaveOrganizeInsideDialog(this);
            leaveOrganizeInsideDialog.setOnConfirmClickListener(new LeaveOrganizeInsideDialog.OnConfirmClickListener() {
                @Override
                public void onClick(List<ContactsPeopleOgrBean> organizes) {
                    // An empty confirm clears the name text but leaves peopleList as it was.
                    // onSubmit still rejects this because it also checks the text.
                    if (CollectionUtils.isEmpty(organizes)) {
                        tvDimissionName.setText("");
                        return;
                    }
                    peopleList.clear();
                    peopleList.addAll(organizes);
                    // A separator goes before every name and the first one is dropped afterwards.
                    // For example, names A and B give "、A、B", which becomes "A、B".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (ContactsPeopleOgrBean ber : organizes) {
                        stringBuilder.append("、");
                        stringBuilder.append(ber.getRealName());
                    }
                    String s = stringBuilder.toString();
                    tvDimissionName.setText(TextUtils.equals(s, "") ? "" : s.substring(1));
                }
            });
        }
        leaveOrganizeInsideDialog.show();
    }

    @OnClick(R2.id.tv_dimission_time)
    void onDimissionTime() {//选择离职时间
        selectDate();
    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        // Both the shown names and the list must be non-empty before anything is sent.
        if (StringUtils.isEmpty(tvDimissionName.getText().toString()) || ObjectUtils.isEmpty(peopleList)) {
            ToastUtils.showShort("请选择离职员工");
            return;
        }
        if (StringUtils.isEmpty(tvDimissionTime.getText().toString())) {
            ToastUtils.showShort("请选择离职时间");
            return;
        }

        HttpParams httpParams = new HttpParams(ApiUrls.EMPLOYEE_LEAVE);
        // Sends one empId per selected person, in selection order.
        if (CollectionUtils.isNotEmpty(peopleList)) {
            List<String> list = new ArrayList<>();
            for (ContactsPeopleOgrBean people : peopleList) {
                list.add(people.getEmpId());
            }
            httpParams.put("employeeIdList", list);
        }
        // The date is sent as displayed: today's "yyyy-MM-dd" text, or the picker's joined
        // strings.
        httpParams.put("departureDate", StrUtil.getDefaultValue(tvDimissionTime.getText()));
        mPresenter.employeeLeave(httpParams);
    }

    @Override
    public void showResult(Object data, String tag) {
        // Only this tag counts as a successful submit. The posted -1157 event makes
        // FilePerfectInsideActivity reload before this screen closes.
        if ("codeEmployeeLeave".equals(tag)) {
            ToastUtils.showShort("提交成功");
            EventBusUtils.post(-1157, "");
            finish();
        }
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
