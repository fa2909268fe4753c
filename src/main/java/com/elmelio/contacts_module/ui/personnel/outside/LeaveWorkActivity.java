/*
 * Lets the user pick employees in a leave dialog and a leave date, then submits an employee-leave
 * request through the personnel presenter. The chosen employees live in peopleList, and the date
 * lives both in the time TextView and in the year/month/day fields that preset the picker. A
 * successful submission shows a toast, posts event -1157 so the imperfect-employee list reloads,
 * and closes the screen.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import picker.widget.DatePicker;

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
import com.elmelio.common_library.utils.ListUtil;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.dialog.LeaveOrganizeDialog;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.TreeItem;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaveWorkActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {
    @BindView(R2.id.tv_dimission_name)
    TextView tvDimissionName;
    @BindView(R2.id.tv_dimission_time)
    TextView tvDimissionTime;
    /**
     * Built lazily on the first name click and reused afterwards, so its confirm listener is
     * registered only once.
     */
    private LeaveOrganizeDialog organizeDialog;
    /**
     * Stays null until the name view is first clicked; onSubmit uses ObjectUtils.isEmpty, which
     * also covers null.
     */
    private List<TreeItem> peopleList;
    /**
     * day, month and year start as today in initEventAndData and are then replaced by each picked
     * date; they only seed the picker's selection.
     */
    private int day;
    private int month;
    private int year;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dimission;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // parseInt drops leading zeros, e.g. month "05" becomes 5, which is the form
        // setSelectedItem receives.
        year = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
        month = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
        day = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
        // Prefills the date text so a submission without opening the picker sends today's date.
        tvDimissionTime.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));

    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected void isStart() {

    }

    @OnClick(R2.id.tv_dimission_name)
    void onDimissionName() {
        if (organizeDialog == null) {
            // Ensures a non-null list before the listener and setDefaultSelect use it.
            if (peopleList == null) peopleList = new ArrayList<>();
            organizeDialog = new LeaveOrganizeDialog(this);
            organizeDialog.setOnConfirmClickListener(new LeaveOrganizeDialog.OnConfirmClickListener() {
                @Override
                public void onClick(List<TreeItem> selectList) {
                    // A null selection clears the name text but leaves peopleList as it was; the
                    // empty-text check in onSubmit then blocks submission.
                    if (selectList == null) {
                        tvDimissionName.setText("");
                    } else {
                        // peopleList takes the result of ListUtil.deepCopy rather than the
                        // dialog's own list; a null copy leaves it empty.
                        peopleList.clear();
                        List<TreeItem> copy = ListUtil.deepCopy(selectList);
                        if (copy != null) peopleList.addAll(copy);
                        StringBuilder sNames = new StringBuilder();
                        // Each name gets a leading "、" and substring(1) drops the first one, e.g.
                        // A and B give "、A、B", which becomes "A、B"; an empty selection gives "".
                        for (TreeItem o : selectList) {
                            sNames.append("、").append(o.getEmpBean().getRealName());
                        }
                        tvDimissionName.setText(!sNames.toString().equals("") ? sNames.toString().substring(1) : "");
                    }
                }
            });
        }
        // Runs on every open, so the dialog starts from the last confirmed selection.
        organizeDialog.setDefaultSelect(peopleList);
        organizeDialog.show();
    }

    @OnClick(R2.id.tv_dimission_time)
    void onDimissionTime() {
        selectDate();
    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        // Both the name text and the list must be non-empty.
        if (StringUtils.isEmpty(tvDimissionName.getText().toString()) || ObjectUtils.isEmpty(peopleList)) {
            ToastUtils.show("请选择离职员工");
            return;
        }
        if (StringUtils.isEmpty(tvDimissionTime.getText().toString())) {
            ToastUtils.show("请选择离职时间");
            return;
        }
        // Ids come from peopleList, not from the displayed names.
        List<String> strId = new ArrayList<>();
        for (TreeItem o : peopleList) {
            strId.add(o.getEmpBean().getId());
        }
        HttpParams params = new HttpParams(ApiUrls.EMPLOYEE_LEAVE);
        params.put("employeeIdList", strId);
        // Sends the date text exactly as shown, whether it is the initial yyyy-MM-dd value or one
        // built from the picker.
        params.put("departureDate", tvDimissionTime.getText().toString());
        mPresenter.employeeLeave(params);
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object result, String type) {
        // Only the leave result is handled; -1157 with an empty payload is the code
        // FilePerfectActivity.onRefresh listens for.
        if ("codeEmployeeLeave".equals(type)) {
            ToastUtils.show("提交成功");
            EventBusUtils.post(-1157, "");
            finish();
        }
    }

    /**
     * 获取当前时间
     */
    private int getIntDate(String s) {
        // Formats the current time with the given pattern and parses it as an int, e.g. "MM" in
        // March gives "03", which becomes 3; the pattern must produce only digits.
        SimpleDateFormat format = new SimpleDateFormat(s);
        return Integer.parseInt(format.format(new Date()));
    }

    private void selectDate() {
        DatePicker wheelTime = new DatePicker(this, 0);
        PickerUtils.setDatePickerType(this, wheelTime);
        wheelTime.setSubmitText("确定");
        wheelTime.setCancelText("取消");
        // The range starts today and ends on 2050-12-31, so past leave dates cannot be picked.
        wheelTime.setRangeStart(getIntDate("yyyy"), getIntDate("MM"), getIntDate("dd"));
        wheelTime.setRangeEnd(2050, 12, 31);
        // Preselects the last picked date, or today on the first open.
        wheelTime.setSelectedItem(year, month, day);
        wheelTime.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String y, String m, String d) {
                String str = y + "-" + m + "-" + d;
                // Storing the picked parts lets the next selectDate call open on this date.
                year = Integer.parseInt(y);
                month = Integer.parseInt(m);
                day = Integer.parseInt(d);
                tvDimissionTime.setText(str);
            }
        });
        wheelTime.show();
        // The typeface is applied after show.
        PickerUtils.setPickerTypeface(wheelTime);
    }
}
