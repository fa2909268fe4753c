/*
 * Drives a staff transfer request form where the user picks an employee, a new project (only when
 * mode is "1"), a business group, a new job and a duty date, then submits. Picks arrive through an
 * ARouter organization screen answering with an EventBus event, a group screen answering through
 * onActivityResult, and pinyin search dialogs. Server data comes back asynchronously from
 * PersonnelPresenter into showResult, routed by the tag string each request passed. Choosing a job
 * fetches an approval config; when it has steps the user confirms and then assigns an approver per
 * step in the bottom list. Pickers refuse to open until the earlier fields are set, and a new
 * employee or project clears the group, job and approval choices through clearData.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import picker.widget.DatePicker;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.personnel.adapter.AllConfigAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.AuditUserBean;
import com.elmelio.network_library.model.TreeItem;
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.contacts.EmployeeInfoBean;
import com.elmelio.network_library.model.contacts.OrgListBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.people.AllConfigBean;
import com.elmelio.network_library.model.people.EmployeeListBean;
import com.elmelio.network_library.model.people.GetReportOrgTreeBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PersonnelTransferActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    private String TAG = PersonnelTransferActivity.class.getSimpleName();
    /**
     * Filled by ARouter injection before initData reads it; "1" shows the project pickers for a
     * move between projects, any other value hides them and keeps the current project as both
     * source and target.
     */
    public String mode;//类型

    private AutoToolbar autoToolbar;
    private HorizontalView oldProjectView, personView, oldGroupView, oldJobNameView, oldJobTypeView, oldJobLevelView,
            newProjectView, newGroupView, newJobNameView, newJobTypeView, newJobLevelView,
            dateView;
    private EditText editText;
    private TextView countTextView, personTextView;
    private Button submitButton;

    private TreeItem beanPeople;
    /**
     * Job dictionary, fetched on the first job-picker tap and cached so later taps open the dialog
     * at once.
     */
    private List<DictListBean> workList;//岗位集合
    /**
     * Project list, fetched on the first new-project tap and cached the same way.
     */
    private List<OrgListBean> orgListBeans;
    /**
     * Last project picked in the dialog, used only to mark its row as selected when the dialog
     * reopens.
     */
    private OrgListBean orgListBean;
    /**
     * Chosen new job; null until picked and reset by clearData, and its data code is what submit
     * sends as toUserJob.
     */
    private DictListBean workDictListBean;

    /**
     * oldProjectId comes from stored project info, newProjectId from the project dialog (or equals
     * oldProjectId outside mode "1"), employeeId from getDetailInfo and busGroupId from the group
     * picker result.
     */
    private String newProjectId, oldProjectId, employeeId, busGroupId;

    /**
     * Date preselected when the picker is built, seeded with today's values in initData.
     */
    private int yearFinish, monthFinish, dayFinish;

    /**
     * Created on the first date tap and reused afterwards, so its range, preselection and listener
     * are set only once.
     */
    DatePicker picker;

    /**
     * Details of the chosen employee; a null value blocks the project, group and job pickers, and
     * its job code is sent as the outgoing job when fetching approval config.
     */
    private EmployeeInfoBean employeeInfoBean;

    private RecyclerView bottomRecyclerView;
    private LinearLayout bottomLinearLayout;

    private AllConfigAdapter allConfigAdapter;
    /**
     * Approval config for the current job; null means none fetched or reset, in which case submit
     * sends no busProcessEntity and checks no approvers.
     */
    private AllConfigBean allConfigBean;

    /**
     * Steps of the last fetched config, handed to the adapter when the user confirms the approval
     * dialog.
     */
    List<AllConfigBean.BusProcessConfigList> busProcessConfigList;

    private String transferComment;
    /**
     * Set only by the date picker listener; while empty, submit refuses to send.
     */
    private String dutyTime;

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_ac_personnel_transfer;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void isStart() {

    }


    /**
     * 初始化界面、获取数据源、设置adapter等
     */
    @Override
    protected void initEventAndData() {
        // Injection must come first so mode is set before initData picks the title and visible
        // fields.
        ARouter.getInstance().inject(this);
        // Registers for the person-picked event handled by relieveGuard; onDestroy unregisters it.
        EventBusUtils.register(this);
        intView();
        initEvent();
        // Views must be bound before listeners are attached and before initData writes to them.
        initData();
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }


    /**
     * Binds all views and installs the approval step adapter; when stored login info exists the
     * employer name is shown, otherwise the text view keeps its layout value.
     */
    private void intView() {
        autoToolbar = (AutoToolbar) findViewById(R.id.autoToolbar);
        oldProjectView = (HorizontalView) findViewById(R.id.oldProjectView);
        personView = (HorizontalView) findViewById(R.id.personView);
        oldGroupView = (HorizontalView) findViewById(R.id.oldGroupView);
        oldJobNameView = (HorizontalView) findViewById(R.id.oldJobNameView);
        oldJobTypeView = (HorizontalView) findViewById(R.id.oldJobTypeView);
        oldJobLevelView = (HorizontalView) findViewById(R.id.oldJobLevelView);
        newProjectView = (HorizontalView) findViewById(R.id.newProjectView);
        newGroupView = (HorizontalView) findViewById(R.id.newGroupView);
        newJobNameView = (HorizontalView) findViewById(R.id.newJobNameView);
        newJobTypeView = (HorizontalView) findViewById(R.id.newJobTypeView);
        newJobLevelView = (HorizontalView) findViewById(R.id.newJobLevelView);
        dateView = (HorizontalView) findViewById(R.id.dateView);
        editText = (EditText) findViewById(R.id.editText);
        countTextView = (TextView) findViewById(R.id.countTextView);

        submitButton = (Button) findViewById(R.id.submitButton);


        bottomLinearLayout = (LinearLayout) findViewById(R.id.bottomLinearLayout);
        personTextView = (TextView) findViewById(R.id.personTextView);
        bottomRecyclerView = (RecyclerView) findViewById(R.id.bottomRecyclerView);
        allConfigAdapter = new AllConfigAdapter();
        bottomRecyclerView.setAdapter(allConfigAdapter);

        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if (loginInfo != null) {
            String employerName = loginInfo.getEmployerName();
            personTextView.setText(StrUtil.getDefaultValue(employerName));
        }
    }

    /**
     * Seeds the picker date with today and configures the form by mode; in mode "1" newProjectId
     * stays null until a project is picked, otherwise both ids are the current project so the
     * group picker works right away.
     */
    private void initData() {
        yearFinish = getIntDate("yyyy");
        monthFinish = getIntDate("MM");
        dayFinish = getIntDate("dd");
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        if (TextUtils.equals(mode, "1")) {
            autoToolbar.setTitle("项目间调动申请");
            oldProjectView.setVisibility(View.VISIBLE);
            newProjectView.setVisibility(View.VISIBLE);
            if (projectInfo != null) {
                oldProjectId = projectInfo.getProjectId();
                oldProjectView.setText(StrUtil.getDefaultValue(projectInfo.getProjectName()));
            }
        } else {
            autoToolbar.setTitle("项目内调动申请");
            oldProjectView.setVisibility(View.GONE);
            newProjectView.setVisibility(View.GONE);
            if (projectInfo != null) {
                oldProjectId = projectInfo.getProjectId();
                newProjectId = projectInfo.getProjectId();
            }
        }
    }

    private void initEvent() {
        // The chosen person does not come back as an activity result but as an EventBus event
        // handled in relieveGuard.
        personView.setHorizontalViewOnClickListener(() -> {
            ARouter.getInstance().build("/contacts/PeopleOrganizationInsideActivity")
                    .withInt("tag", 2)
                    .withString("title", "调换组织")
                    .navigation(PersonnelTransferActivity.this);
        });

        newProjectView.setHorizontalViewOnClickListener(() -> {
            if (employeeInfoBean == null) {
                ToastUtils.show("请先选择调动人员");
                return;
            }
            // The first tap only requests the list; showResult opens the dialog when the "orgList"
            // reply arrives.
            if (CollectionUtils.isEmpty(orgListBeans)) {
                mPresenter.orgList("orgList");
            } else {
                showOrgListDialog();
            }
        });

        newGroupView.setHorizontalViewOnClickListener(() -> {
            if (employeeInfoBean == null) {
                ToastUtils.show("请先选择调动人员");
                return;
            }
            if (TextUtils.isEmpty(newProjectId)) {
                ToastUtils.show("请先选择项目");
                return;
            }
            // Request code 136 is the one onActivityResult checks for the group result.
            ARouter.getInstance().build("/contacts/OrgTreeSelectActivity")
                    .withString("searchProjectId", newProjectId)
                    .navigation(this, 136);
        });


        newJobNameView.setHorizontalViewOnClickListener(() -> {
            if (employeeInfoBean == null) {
                ToastUtils.show("请先选择调动人员");
                return;
            }
            if (TextUtils.isEmpty(newProjectId)) {
                ToastUtils.show("请先选择项目");
                return;
            }
            // The job picker needs the whole chain: employee, then project, then group.
            if (TextUtils.isEmpty(busGroupId)) {
                ToastUtils.show("请先选择业务组");
                return;
            }
            // Like the project list, the first tap fetches and showResult opens the dialog when
            // the reply arrives.
            if (CollectionUtils.isEmpty(workList)) {
                getDictList();
            } else {
                showMyDialog();
            }
        });


        dateView.setHorizontalViewOnClickListener(() -> {
            selectDate();
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, e.g. 12 typed characters give "12/200"; the
                // count itself limits nothing here.
                String defaultValue = StrUtil.getDefaultValue(editText.getText());
                countTextView.setText(defaultValue.length() + "/200");
            }
        });

        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // submit validates the fields in form order and stops with a toast at the first
                // missing one.
                submit();
            }
        });


        // Only the add icon on a step row reacts; it opens that step's candidate list, or toasts
        // when the step has no candidates.
        allConfigAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.addImageView) {
                MLog.e(TAG, "弹窗对话框吧");
                AllConfigBean.BusProcessConfigList item = allConfigAdapter.getItem(position);
                List<AuditUserBean> userList = item.getUserList();
                if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(userList)) {
                    showMySelectDialog(userList, item, position);
                } else {
                    ToastUtils.show("未找到候选人列表");
                }
            }
        });
    }


    /**
     * Stores the id for submit at once, before the details arrive, then requests the employee
     * record by a path built from the id; the reply reaches showResult tagged
     * ApiUrls.EMPLOYEE_DETAILS.
     */
    private void getDetailInfo(String id) {
        employeeId = id;
        String url = "/salary/app/employeeInfo/" + id;
        mPresenter.getNewToEmployeeDetails(url, ApiUrls.EMPLOYEE_DETAILS);
    }

    /**
     * Lets the user pick an approver for the step at adapter row i; a pick copies the candidate's
     * user code and name into the step, marks it edited and redraws only that row.
     */
    private void showMySelectDialog(List<AuditUserBean> list, AllConfigBean.BusProcessConfigList item, int i) {
        MySelectDialog mySelectDialog = new MySelectDialog(PersonnelTransferActivity.this);
        mySelectDialog.setOnItemClickListener((adapter, view, position) -> {
            AuditUserBean bean = list.get(position);
            item.setUserCode(StrUtil.getDefaultValue(bean.getUserCode()));
            item.setRealName(StrUtil.getDefaultValue(bean.getRealName()));
            item.setEdit(true);
            allConfigAdapter.notifyItemChanged(i);
        });
        mySelectDialog.show();
        mySelectDialog.setData(list);
        // Preselects the step's current approver: the first candidate with an equal user code is
        // highlighted, e.g. a match on the third entry selects position 2, and no match leaves
        // nothing selected.
        String userCode = item.getUserCode();
        if (!TextUtils.isEmpty(userCode) && CollectionUtils.isNotEmpty(list)) {
            for (int index = 0; index < list.size(); index++) {
                if (TextUtils.equals(list.get(index).getUserCode(), userCode)) {
                    mySelectDialog.setSelectPosition(index);
                    return;
                }
            }
        }
    }

    /**
     * Called when a fetched config has steps; the step list appears only after the user confirms,
     * and nothing is shown if no employee is loaded.
     */
    private void showConfirmDialog() {
        if (ObjectUtils.isEmpty(employeeInfoBean)) {
            return;
        }
        PubDialog pubDialog = new PubDialog(this, true);
        pubDialog.setTitle("提示")
                .setMessage("该岗位人员需要经过审批才能调动")
                .setConfirm("确定")
                .setConfirmCallback(() -> {
                    pubDialog.dismiss();
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                    allConfigAdapter.setNewData(busProcessConfigList);
                }).show();
    }


    /**
     * Marks only the project whose id equals the last picked one, so the dialog highlights it;
     * does nothing before the list is fetched or a project is picked.
     */
    private void setSelectPosition1() {
        if (CollectionUtils.isEmpty(orgListBeans)) {
            return;
        }
        if (orgListBean == null) {
            return;
        }
        for (OrgListBean bean : orgListBeans) {
            if (TextUtils.equals(orgListBean.getProjectId(), bean.getProjectId())) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
    }


    /**
     * Picking a different project stores its id and calls clearData, since the group and job were
     * chosen for the old project; picking the same project only refreshes the label.
     */
    private void showOrgListDialog() {
        if (CollectionUtils.isEmpty(orgListBeans)) {
            return;
        }
        setSelectPosition1();
        PinYinSelectDialog pinYinSelectDialog = new PinYinSelectDialog(PersonnelTransferActivity.this);
        pinYinSelectDialog.show();
        pinYinSelectDialog.setSearchEditTextHint("请输入项目名称");
        pinYinSelectDialog.setData(orgListBeans);
        pinYinSelectDialog.setOnItemClickListener((list, position) -> {
            Object objectData = list.get(position);
            if (objectData instanceof OrgListBean) {
                orgListBean = (OrgListBean) objectData;
                newProjectView.setText(StrUtil.getDefaultValue(orgListBean.getName()));
                String projectId = orgListBean.getProjectId();
                if (!TextUtils.equals(newProjectId, projectId)) {
                    newProjectId = projectId;
                    clearData();
                }
            }
            pinYinSelectDialog.dismiss();
        });
    }

    /**
     * Same highlighting as for projects, but jobs are matched by data code.
     */
    private void setSelectPosition() {
        if (CollectionUtils.isEmpty(workList)) {
            return;
        }
        if (workDictListBean == null) {
            return;
        }
        for (DictListBean bean : workList) {
            if (TextUtils.equals(workDictListBean.getDataCode(), bean.getDataCode())) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
    }

    /**
     * A pick fills the job name, level (field2) and type (field1 mapped through
     * getJobLevelFromMap), hides any old approval steps and requests the config for moving from
     * the employee's current job and project to the chosen ones.
     */
    private void showMyDialog() {
        if (CollectionUtils.isEmpty(workList)) {
            return;
        }
        setSelectPosition();
        PinYinSelectDialog pinYinSelectDialog = new PinYinSelectDialog(PersonnelTransferActivity.this);
        pinYinSelectDialog.show();
        pinYinSelectDialog.setSearchEditTextHint("请输入岗位");
        pinYinSelectDialog.setData(workList);
        pinYinSelectDialog.setOnItemClickListener((list, position) -> {
            Object objectData = list.get(position);
            if (objectData instanceof DictListBean) {
                workDictListBean = (DictListBean) objectData;
                newJobNameView.setText(StrUtil.getDefaultValue(workDictListBean.getDataName()));
                newJobLevelView.setText(StrUtil.getDefaultValue(workDictListBean.getField2()));
                newJobTypeView.setText(getJobLevelFromMap(workDictListBean.getField1()));
                bottomLinearLayout.setVisibility(View.GONE);
                allConfigBean = null;

                Map<String, Object> params = new HashMap<>();
                params.put("jobCode", workDictListBean.getDataCode());
                // The job dialog only opens after an employee is loaded, so employeeInfoBean is
                // set here.
                params.put("jobCodeOut", employeeInfoBean.getJobCode());
                params.put("projectId", newProjectId);
                params.put("projectIdOut", oldProjectId);
                params.put("busType", "transfer_approval");
                mPresenter.getAllConfig(params, "getAllConfig");
            }
            pinYinSelectDialog.dismiss();
        });
    }

    /**
     * 获取岗位列表
     */
    private void getDictList() {
        // The type string both names the dictionary and serves as the tag that routes the reply in
        // showResult.
        Map<String, String> params = new HashMap<>();
        params.put("dataType", DICTLIST_TYPE);
        mPresenter.dictList(params, DICTLIST_TYPE);
    }

    private String DICTLIST_TYPE = "YGZW";


    /**
     * The selectable range runs from the fixed start year to the end of the year five after the
     * current one.
     */
    private void selectDate() {
        if (picker == null) {
            picker = new DatePicker(PersonnelTransferActivity.this, 0);
            picker.setContentPadding(10, 0);
            PickerUtils.setDatePickerType(this, picker);

            picker.setSubmitText("确定");
            picker.setCancelText("取消");

            picker.setRangeStart(2020, 1, 1);
            picker.setRangeEnd(getIntDate("yyyy") + 5, 12, 31);

            picker.setSelectedItem(yearFinish, monthFinish, dayFinish);


            // Saves the pick as the submitted dutyTime and shows it; the text joins the picker's
            // year, month and day strings with dashes.
            picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (yearStr, monthStr, dayStr) -> {
                String selectTime = yearStr + "-" + monthStr + "-" + dayStr;
                yearFinish = Integer.parseInt(yearStr);
                monthFinish = Integer.parseInt(monthStr);
                dayFinish = Integer.parseInt(dayStr);
                dateView.setText(selectTime);
                dutyTime = selectTime;
            });
        }
        picker.show();
    }

    private int getIntDate(String format) {
        // Formats the current time with the pattern and parses it, e.g. "MM" in the third month
        // gives "03" and then 3; only all-digit patterns parse, others throw
        // NumberFormatException.
        return Integer.parseInt(new SimpleDateFormat(format).format(new Date()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 136 is the request code passed when the group picker is opened. A new group discards the
        // fetched approval config and hides its panel.
        if (resultCode == RESULT_OK) {
            if (requestCode == 136 && data != null) {
                Serializable serializable = data.getSerializableExtra("Result");
                if (serializable instanceof GetReportOrgTreeBean) {
                    GetReportOrgTreeBean reportOrgTreeBean = (GetReportOrgTreeBean) serializable;
                    // The group's code becomes busGroupId; unlike clearData, the chosen job stays,
                    // and only the fetched approval config is discarded.
                    busGroupId = reportOrgTreeBean.getCode();
                    newGroupView.setText(StrUtil.getDefaultValue(reportOrgTreeBean.getText()));
                    allConfigBean = null;
                    bottomLinearLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 接收选中的人
     */
    @Subscribe
    public void relieveGuard(AnyEventType anyEventType) {
        // Only events with this code carry a picked person; three payload types are accepted and
        // each loads the employee's details, then shows name and organization.
        if (anyEventType.getEventCode() == -1156) {
            Object anyData = anyEventType.getAnyData();
            if (anyData instanceof TreeItem) {
                beanPeople = (TreeItem) anyData;
                // A tree item without an employee bean clears the person and group labels and
                // loads nothing.
                if (beanPeople == null || beanPeople.getEmpBean() == null) {
                    personView.setText("");
                    oldGroupView.setText("");
                    return;
                }
                EmployeeListBean empBean = beanPeople.getEmpBean();

                getDetailInfo(empBean.getId());

                personView.setText(StrUtil.getDefaultValue(empBean.getRealName()));
                oldGroupView.setText(StrUtil.getDefaultValue(empBean.getOrgName()));
                MLog.e(TAG, "接收的参数0:" + beanPeople);
            } else if (anyData instanceof EmployeeListBean) {
                EmployeeListBean bean = (EmployeeListBean) anyData;
                if (bean == null) {
                    personView.setText("");
                    oldGroupView.setText("");
                    return;
                }

                getDetailInfo(bean.getId());

                personView.setText(StrUtil.getDefaultValue(bean.getRealName()));
                oldGroupView.setText(StrUtil.getDefaultValue(bean.getOrgName()));
            } else if (anyData instanceof ContactsPeopleOgrBean) {
                ContactsPeopleOgrBean contactsPeopleOgrBean = (ContactsPeopleOgrBean) anyData;

                // This payload names the employee through getEmpId instead of getId.
                getDetailInfo(contactsPeopleOgrBean.getEmpId());

                personView.setText(StrUtil.getDefaultValue(contactsPeopleOgrBean.getRealName()));
                oldGroupView.setText(StrUtil.getDefaultValue(contactsPeopleOgrBean.getOrgName()));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initEventAndData so the finished activity gets no more
        // events.
        EventBusUtils.unregister(this);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * Routes each presenter reply by the tag its request used; a tag matching no branch is
     * ignored.
     */
    @Override
    public void showResult(Object data, String string) {
        if (TextUtils.equals(string, DICTLIST_TYPE)) {
            // Caches the job list so later taps skip the fetch, then opens the dialog this fetch
            // was started for.
            workList = (List<DictListBean>) data;
            MLog.e(TAG, "得到岗位：：" + workList);
            showMyDialog();
        } else if (TextUtils.equals(string, ApiUrls.EMPLOYEE_DETAILS) && data instanceof EmployeeInfoBean) {
            // A newly loaded employee fills the old job fields, and clearData drops any group, job
            // and approval choice made for the previous employee.
            employeeInfoBean = (EmployeeInfoBean) data;

            String jobName = employeeInfoBean.getJobName();
            oldJobNameView.setText(jobName);

            String jobTypeName = employeeInfoBean.getJobTypeName();
            oldJobTypeView.setText(jobTypeName);

            String jobLevel = employeeInfoBean.getJobLevel();
            oldJobLevelView.setText(jobLevel);

            clearData();
        } else if (TextUtils.equals(string, "orgList")) {
            orgListBeans = (List<OrgListBean>) data;

            showOrgListDialog();
        } else if (TextUtils.equals(string, "getAllConfig")) {
            // A config whose step list is empty shows no dialog but stays in allConfigBean, so
            // submit still sends it without any approver check.
            if (data instanceof AllConfigBean) {
                allConfigBean = (AllConfigBean) data;
                busProcessConfigList = allConfigBean.getBusProcessConfigList();
                if (CollectionUtils.isNotEmpty(busProcessConfigList)) {
                    showConfirmDialog();
                }
            } else {
                // Any other reply counts as no config; in mode "1" the transfer is refused with a
                // toast and shown steps are cleared, while other modes carry on without approval
                // steps.
                if (TextUtils.equals(mode, "1")) {
                    allConfigBean = null;
                    if (busProcessConfigList != null) {
                        busProcessConfigList.clear();
                        allConfigAdapter.notifyDataSetChanged();
                    }
                    bottomLinearLayout.setVisibility(View.GONE);
                    ToastUtils.show("该岗位的员工没有设置审批，不允许调动");
                }
            }
        } else if (TextUtils.equals(string, "employeeTransferAdd")) {
            ToastUtils.show("提交成功，请耐心等待审核");
            // A successful submit closes the screen.
            finish();
        }
    }

    /**
     * 清除数据
     */
    private void clearData() {
        busGroupId = null;
        newGroupView.setText("");
        workDictListBean = null;
        newJobNameView.setText("");
        newJobLevelView.setText("");
        newJobTypeView.setText("");
        allConfigBean = null;
        bottomLinearLayout.setVisibility(View.GONE);
    }


    /**
     * Maps the job's field1 code to a category label, e.g. "2" gives the second entry; an empty or
     * unknown code gives an empty string.
     */
    private String getJobLevelFromMap(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("1", "管理类");
        map.put("2", "生产类");
        map.put("3", "驾驶类");
        map.put("4", "劳务类");
        map.put("5", "实习类");
        if (map.containsKey(code)) {
            return map.get(code);
        }
        return "";
    }

    /**
     * 提交
     */
    private void submit() {
        // Builds the request field by field in form order; the first missing value stops with a
        // toast and nothing is sent.
        Map<String, Object> params = new HashMap<>();

        if (TextUtils.isEmpty(employeeId)) {
            ToastUtils.show("调动人员不能为空");
            return;
        }
        params.put("employeeId", employeeId);
        params.put("projectId", oldProjectId);
        // Defaults the target to the current project for a move within it; mode "1" overwrites it
        // with the picked project.
        params.put("toTbOrgId", oldProjectId);
        // Mode "1" sends transferType "2", mode "2" sends "1", and any other mode sends no
        // transferType at all.
        if (TextUtils.equals(mode, "1")) {
            if (TextUtils.isEmpty(newProjectId)) {
                ToastUtils.show("项目不能为空");
                return;
            }
            params.put("toTbOrgId", newProjectId);
            params.put("transferType", "2");
        } else if (TextUtils.equals(mode, "2")) {
            params.put("transferType", "1");
        }

        if (TextUtils.isEmpty(busGroupId)) {
            ToastUtils.show("新业务组不能为空");
            return;
        }
        params.put("toProjectOrgId", busGroupId);

        if (ObjectUtils.isEmpty(workDictListBean)) {
            ToastUtils.show("新岗位不能为空");
            return;
        }
        params.put("toUserJob", workDictListBean.getDataCode());
        if (TextUtils.isEmpty(dutyTime)) {
            ToastUtils.show("到岗日期不能为空");
            return;
        }

        params.put("dutyTime", dutyTime);

        transferComment = StrUtil.getDefaultValue(editText.getText());
        // The comment is required, so the later emptiness check always passes once reached.
        if (TextUtils.isEmpty(transferComment)) {
            ToastUtils.show("调岗说明不能为空");
            return;
        }

        if (!TextUtils.isEmpty(transferComment)) {
            params.put("transferComment", transferComment);
        }

        // With a config present every step needs an approver; the first step without a user code
        // stops with a toast naming its role, otherwise the whole config is sent as
        // busProcessEntity.
        if (allConfigBean != null) {
            List<AllConfigBean.BusProcessConfigList> busProcessConfigList = allConfigBean.getBusProcessConfigList();
            if (CollectionUtils.isNotEmpty(busProcessConfigList)) {
                for (AllConfigBean.BusProcessConfigList b : busProcessConfigList) {
                    if (TextUtils.isEmpty(b.getUserCode())) {
                        ToastUtils.show("请选择" + b.getRoleName());
                        return;
                    }
                }
            }
            params.put("busProcessEntity", allConfigBean);
        }

        // Success comes back to showResult under the "employeeTransferAdd" tag, which closes the
        // screen.
        mPresenter.employeeTransferAdd(params, "employeeTransferAdd");
    }
}
