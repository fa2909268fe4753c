/*
 * Collects a project, a team name, a short name and up to two responsible employees, then sends an
 * add-team request through the presenter. On start it builds three selection dialogs and asks for
 * the project list. Each asynchronous response comes back through showResult with a tag that
 * decides which dialog it fills. Choosing a project rebuilds both person dialogs and clears their
 * fields, because people are queried per selected project. Person lists load on the first tap of
 * their row and reload as search text changes; submit checks the required fields, and the add
 * response closes the screen.
 */
package com.elmelio.home_module.ui.fastadd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.fastadd.presenter.FastAddPresenter;
import com.elmelio.home_module.ui.fastadd.presenter.IFastAddContract;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.people.PeopleProjectBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

public class FastAddCarTeamActivity extends BaseMvpActivity<IFastAddContract.Presenter> implements IFastAddContract.View {

    @BindView(R2.id.tv_project)
    TextView tvProject;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_short_name)
    EditText etShortName;
    @BindView(R2.id.tv_duty_name)
    TextView tvDutyName;
    @BindView(R2.id.tv_duty_phone)
    TextView tvDutyPhone;
    @BindView(R2.id.tv_duty_name_two)
    TextView tvDutyNameTwo;
    @BindView(R2.id.tv_duty_phone_two)
    TextView tvDutyPhoneTwo;

    /**
     * Set when the project row is tapped before any project data exists, so that the project
     * response opens the dialog; a non-empty project response resets it after use.
     */
    private boolean isClickProject;
    private MySelectDialog<PeopleProjectBean> dialogProject;
    private MySelectDialog<PeopleInfoBean> dialogDutyName, dialogDutyNameTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_add_car_team;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void isStart() {
        // Order matters: the dialogs must exist before getProject, because its response writes
        // into dialogProject.
        initDialogProject();
        initDialogDutyName();
        initDialogDutyNameTwo();
        getProject();
    }

    private void initDialogProject() {
        dialogProject = new MySelectDialog<>(this);
        dialogProject.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                // The selected project's name becomes the text that onDutyName and onDutyNameTwo
                // check before they allow a person lookup.
                tvProject.setText(dialogProject.getPositionInfo().getProjectName());
                // Fresh person dialogs drop lists loaded for the previous project, so the next tap
                // on either person row sees empty data and queries again for the new project.
                initDialogDutyName();
                initDialogDutyNameTwo();
                tvDutyName.setText("");
                tvDutyPhone.setText("");
                tvDutyNameTwo.setText("");
                tvDutyPhoneTwo.setText("");
            }
        });
    }

    private void initDialogDutyName() {
        dialogDutyName = new MySelectDialog<>(this);
        dialogDutyName.setSearchShow(true);
        dialogDutyName.setEtHintText("请输入员工姓名");
        dialogDutyName.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                // Name and phone both come from the same picked employee, and the second dialog
                // fills its own pair of fields the same way.
                tvDutyName.setText(dialogDutyName.getPositionInfo().getEmpName());
                tvDutyPhone.setText(dialogDutyName.getPositionInfo().getMobileNo());
            }
        });
        dialogDutyName.setOnSearchListener(new MySelectDialog.OnSearchListener() {
            @Override
            public void onTextChanged(String text) {
                // Every text change starts a new query under tag "people_first" with the current
                // search text; showResult then replaces this dialog's list.
                getPeopleLists("people_first", dialogDutyName.getEtText());
            }
        });
    }

    private void initDialogDutyNameTwo() {
        dialogDutyNameTwo = new MySelectDialog<>(this);
        dialogDutyNameTwo.setSearchShow(true);
        dialogDutyNameTwo.setEtHintText("请输入员工姓名");
        dialogDutyNameTwo.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                tvDutyNameTwo.setText(dialogDutyNameTwo.getPositionInfo().getEmpName());
                tvDutyPhoneTwo.setText(dialogDutyNameTwo.getPositionInfo().getMobileNo());
            }
        });
        dialogDutyNameTwo.setOnSearchListener(new MySelectDialog.OnSearchListener() {
            @Override
            public void onTextChanged(String text) {
                // Uses tag "people_two" so showResult routes the result to the second dialog
                // rather than the first.
                getPeopleLists("people_two", dialogDutyNameTwo.getEtText());
            }
        });
    }

    @Override
    protected IFastAddContract.Presenter initPresenter() {
        return new FastAddPresenter();
    }

    private void getProject() {
        HttpParams httpParams = new HttpParams(ApiUrls.PEOPLE_QUERY_PROJECT);
        mPresenter.peopleQueryProject(httpParams);
    }

    /**
     * Builds the same parameters as getPeopleLists but calls queryPeopleList; it is used for the
     * first load from a row tap. workStatus is always sent as 0.
     */
    private void getPeopleList(String tag, String empName) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUERY_PEOPLE_LIST);
        // Assumes a project is already selected in dialogProject; callers reach this only after
        // tvProject has text.
        httpParams.put("projectId", dialogProject.getPositionInfo().getProjectId());
        httpParams.put("workStatus", 0);
        httpParams.put("empName", empName);
        mPresenter.queryPeopleList(httpParams, tag);
    }

    private void getPeopleLists(String tag, String empName) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUERY_PEOPLE_LIST);
        httpParams.put("projectId", dialogProject.getPositionInfo().getProjectId());
        httpParams.put("workStatus", 0);
        httpParams.put("empName", empName);
        mPresenter.queryPeopleLists(httpParams, tag);
    }

    @OnClick({R2.id.lin_project})
    void onProject() {
        // With no project data yet, it fetches again and raises the flag so the response opens the
        // dialog; otherwise it shows the cached list.
        if (dialogProject.getData().size() == 0) {
            isClickProject = true;
            getProject();
        } else {
            dialogProject.show();
        }
    }

    @OnClick({R2.id.lin_duty_name})
    void onDutyName() {
        // The guard reads the displayed project text, which is filled either by a dialog pick or
        // by the preselection in showResult.
        if (StringUtils.isEmpty(tvProject.getText().toString())) {
            ToastUtils.show("请先选择所属项目!");
            return;
        }
        // An empty list means either the first tap or a reset after a project change, so it
        // queries with whatever search text the dialog holds.
        if (dialogDutyName.getData().size() == 0) {
            getPeopleList("people_first", dialogDutyName.getEtText());
        } else {
            dialogDutyName.show();
        }
    }

    @OnClick({R2.id.lin_duty_name_two})
    void onDutyNameTwo() {
        if (StringUtils.isEmpty(tvProject.getText().toString())) {
            ToastUtils.show("请先选择所属项目!");
            return;
        }
        if (dialogDutyNameTwo.getData().size() == 0) {
            getPeopleList("people_two", dialogDutyNameTwo.getEtText());
        } else {
            dialogDutyNameTwo.show();
        }
    }

    @OnClick({R2.id.btn_submit})
    void onSubmit() {
        // Every space is removed before the emptiness checks, so a value made only of spaces
        // counts as empty; the stripped name and shortName are the values sent.
        String projectName = tvProject.getText().toString().replace(" ", "");
        String name = etName.getText().toString().replace(" ", "");
        String shortName = etShortName.getText().toString().replace(" ", "");
        String miniName = tvDutyName.getText().toString().replace(" ", "");
        String miniPhone = tvDutyPhone.getText().toString().replace(" ", "");
        String superName = tvDutyNameTwo.getText().toString().replace(" ", "");
        String superPhone = tvDutyPhoneTwo.getText().toString().replace(" ", "");
        if (StringUtils.isEmpty(projectName)) {
            ToastUtils.show("所属项目不能为空!");
            return;
        }
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("车队名称不能为空!");
            return;
        }
        if (StringUtils.isEmpty(shortName)) {
            ToastUtils.show("车队简称不能为空!");
            return;
        }
        // Only the primary person is required; the second person is optional.
        if (StringUtils.isEmpty(miniName)) {
            ToastUtils.show("主责任人不能为空!");
            return;
        }
        HttpParams httpParams = new HttpParams(ApiUrls.ADD_CAR_TEAM);
        httpParams.put("projectId", dialogProject.getPositionInfo().getProjectId());
        httpParams.put("vehGroupName", name);
        httpParams.put("shortName", shortName);
        // A missing selection is sent as an empty string; for example, with no second person
        // picked, secondManagerId is "".
        httpParams.put("managerId", dialogDutyName.getPositionInfo() == null ? "" : dialogDutyName.getPositionInfo().getEmployeeId());
        httpParams.put("secondManagerId", dialogDutyNameTwo.getPositionInfo() == null ? "" : dialogDutyNameTwo.getPositionInfo().getEmployeeId());
        mPresenter.addCarTeam(httpParams);
    }

    @Override
    public void showResult(Object result, String tag) {
        // Project response: fills the project dialog, opens it if the user asked, and preselects
        // the stored current project.
        if (FastAddPresenter.codeUserProject.equals(tag)) {
            List<PeopleProjectBean> data = (List<PeopleProjectBean>) result;
            if (data == null || data.size() == 0) {
                ToastUtils.show("当前未分配项目!");
                // Returning here skips the reset below, so isClickProject stays as it was.
                return;
            }
            dialogProject.setData(data);
            if (isClickProject) {
                dialogProject.show();
            }
            for (int i = 0; i < data.size(); i++) {
                // Each item whose id equals the stored project's id becomes the selected position.
                // tvProject is written only while empty, so a refetch from a later tap does not
                // overwrite the user's choice. For example, if item 2 matches, position 2 is
                // selected and its name is shown.
                if (data.get(i).getProjectId().equals(Storage.getInstance().getProjectInfo().getProjectId())) {
                    dialogProject.setSelectPosition(i);
                    if (tvProject.getText().toString().equals("")) {
                        tvProject.setText(data.get(i).getProjectName());
                    }
                }
            }
            isClickProject = false;
            return;
        }
        if ("people_first".equals(tag)) {
            List<PeopleInfoBean> data = (List<PeopleInfoBean>) result;
            // Data is set before the empty check, so an empty result still replaces a stale list.
            dialogDutyName.setData(data);
            if (data == null || data.size() == 0) {
                ToastUtils.show("未获取到责任人!");
                return;
            }
            // Search results arrive while the dialog is already open, so show is called only when
            // it is hidden.
            if (!dialogDutyName.isShowing()) {
                dialogDutyName.show();
            }
            return;
        }
        if ("people_two".equals(tag)) {
            List<PeopleInfoBean> data = (List<PeopleInfoBean>) result;
            dialogDutyNameTwo.setData(data);
            if (data == null || data.size() == 0) {
                ToastUtils.show("未获取到次责任人!");
                return;
            }
            if (!dialogDutyNameTwo.isShowing()) {
                dialogDutyNameTwo.show();
            }
            return;
        }
        // A successful add shows a toast and closes the screen.
        if (FastAddPresenter.codeTeamAdd.equals(tag)) {
            ToastUtils.show("车队新增成功!");
            finish();
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String error) {

    }
}
