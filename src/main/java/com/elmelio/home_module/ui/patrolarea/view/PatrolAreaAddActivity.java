/*
 * Holds the add or edit form for a patrol area. initEventAndData reads the position, group list,
 * area id and, in edit mode, pre-fills every field from the detail bean. Clicks on picker rows
 * start presenter requests whose tags come back to showResult, and that opens a select dialog
 * writing the picked id into one field. The project must be chosen before the area set, handler or
 * people can be requested, because those requests send projectId, and changing project clears
 * them. submit checks the required fields and sends the ids, the people in pick order and the
 * trimmed texts.
 */
package com.elmelio.home_module.ui.patrolarea.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import widget.ToastUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.patrolarea.presenter.IPatrolareaPresenter;
import com.elmelio.home_module.ui.patrolarea.presenter.PatrolareaPresenter;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.model.work.QualityAreaInfoBean;
import com.elmelio.network_library.model.work.QualityAreaKindSelectorBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增/编辑巡查区域: an area's project, area set, area kind, place type, event handler, people, name
 * and address, at the position the list was opened with, in the groups it lists. With edtTag the
 * area of the detail ("bean") is edited under its id. Saved, the list reloads on -1229.
 */
public class PatrolAreaAddActivity extends BaseMvpActivity<IPatrolareaPresenter.Presenter> implements IPatrolareaPresenter.View {
    TextView tvProject;
    TextView tvAreas;
    TextView tvAreaType;
    TextView tvplacetype;
    TextView tvNames;
    TextView tvName;
    EditText edtAreaName;
    EditText etRemark;
    TextView countTextView;

    /**
     * An empty id means a new area, so submit leaves "id" out of the map. A non-empty id makes the
     * save an edit.
     */
    private String id = "";
    private String mLat = "";
    private String mLon = "";
    /**
     * This stays null when the launching intent carries no evaluateGroupList, and is then sent as
     * a null groupIdList.
     */
    private ArrayList<String> evaluateGroupList;
    private String projectId = "";
    private String localId = "";
    private String qualityAreaKind = "";
    private String evaluateType = "";
    private String eventHandlerId = "";
    /** The people of the area, id to name, in the order they were picked. */
    private final Map<String, String> people = new LinkedHashMap<>();

    @Override
    protected IPatrolareaPresenter.Presenter initPresenter() {
        return new PatrolareaPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_area_add;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id", "");
            mLat = getIntent().getExtras().getString("mLat", "");
            mLon = getIntent().getExtras().getString("mLon", "");
            evaluateGroupList = (ArrayList<String>) getIntent().getExtras().getSerializable("evaluateGroupList");
            QualityAreaInfoBean bean = (QualityAreaInfoBean) getIntent().getExtras().getSerializable("bean");
            // Pre-filling needs both edtTag and a detail bean. With either missing the form starts
            // empty, though id, position and groups are still read.
            if (getIntent().getExtras().getBoolean("edtTag", false) && bean != null) {
                fill(bean);
            }
        }
        // The watcher is attached after fill has set the address, so fill's setText does not reach
        // it.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only shows the length against 200, e.g. 15 characters gives "15/200". It
                // does not cut the text.
                countTextView.setText(s.length() + "/200");
            }
        });
    }

    private void fill(QualityAreaInfoBean bean) {
        projectId = StrUtil.getDefaultValue(bean.getProjectId());
        localId = StrUtil.getDefaultValue(bean.getLocalId());
        qualityAreaKind = StrUtil.getDefaultValue(bean.getQualityAreaKind());
        evaluateType = StrUtil.getDefaultValue(bean.getEvaluateType());
        eventHandlerId = StrUtil.getDefaultValue(bean.getEventHandlerId());
        tvProject.setText(StrUtil.getDefaultValue(bean.getProjectName()));
        tvAreas.setText(StrUtil.getDefaultValue(bean.getLocalName()));
        tvAreaType.setText(StrUtil.getDefaultValue(bean.getQualityAreaKindName()));
        tvplacetype.setText(StrUtil.getDefaultValue(bean.getEvaluateTypeName()));
        tvNames.setText(StrUtil.getDefaultValue(bean.getEventHandlerName()));
        edtAreaName.setText(StrUtil.getDefaultValue(bean.getAreasName()));
        etRemark.setText(StrUtil.getDefaultValue(bean.getAreaAddress()));
        // The count is set here by hand because the watcher does not exist yet when fill runs.
        countTextView.setText(etRemark.getText().length() + "/200");
        if (bean.getEmpList() != null) {
            for (QualityAreaInfoBean.EmpListBean emp : bean.getEmpList()) {
                // Putting by id merges duplicates in the employee list, and the first occurrence
                // keeps its place in the order.
                people.put(emp.getId(), emp.getRealName());
            }
        }
        // Names are joined with "、", so people A and B show as "A、B". An empty map shows "".
        tvName.setText(TextUtils.join("、", people.values()));
    }

    @Override
    protected void isStart() {
    }

    public void onViewClicked(View view) {
        // A click that NoDoubleClickUtils counts as a double click is ignored entirely.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.lin_project) {
            // Projects come from the stored login, which must be present. The names list follows
            // the same order, so a dialog position indexes both lists.
            List<LoginBean.ProjectListBean> projects = Storage.getInstance().getLoginInfo().getProjectList();
            List<String> names = new ArrayList<>();
            for (LoginBean.ProjectListBean project : projects) {
                names.add(StrUtil.getDefaultValue(project.getProjectName()));
            }
            select(names, position -> {
                // Picking the project already chosen keeps the area set, handler and people. The
                // area kind and place type are never cleared, because they are requested without a
                // project.
                if (!TextUtils.equals(projectId, projects.get(position).getProjectId())) {
                    // the area set and the people belong to the project
                    localId = "";
                    tvAreas.setText("");
                    eventHandlerId = "";
                    tvNames.setText("");
                    people.clear();
                    tvName.setText("");
                }
                // The project name comes from names, which went through StrUtil.getDefaultValue,
                // while the id is taken straight from the bean.
                projectId = projects.get(position).getProjectId();
                tvProject.setText(names.get(position));
            });
        } else if (i == R.id.submitTextView) {
            submit();
        } else if (i == R.id.lin_area_type) {
            mPresenter.getQualityAreaKinds("kinds");
        } else if (i == R.id.lin_place_type) {
            mPresenter.getQualityEvaluateTypes("types");
        } else if (TextUtils.isEmpty(projectId)) {
            ToastUtils.show("请选择所属项目");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("projectId", projectId);
            if (i == R.id.lin_areas) {
                mPresenter.getQualityLocalList(map, "locals");
            } else {
                // lin_names asks for the single event handler. Any other id reaching here asks for
                // the people list, and both use the same employee request.
                mPresenter.getEmpListForQuality(map, i == R.id.lin_names ? "handler" : "people");
            }
        }
    }

    private void submit() {
        // Only the project, the trimmed area name and the place type are required. Area set, kind,
        // handler, people and address may go out as empty values.
        if (TextUtils.isEmpty(projectId)) {
            ToastUtils.show("请选择所属项目");
            return;
        }
        if (TextUtils.isEmpty(edtAreaName.getText().toString().trim())) {
            ToastUtils.show("请输入区域名称");
            return;
        }
        if (TextUtils.isEmpty(evaluateType)) {
            ToastUtils.show("请选择场所类型");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("projectId", projectId);
        map.put("groupIdList", evaluateGroupList);
        map.put("localId", localId);
        map.put("qualityAreaKind", qualityAreaKind);
        map.put("evaluateType", evaluateType);
        map.put("eventHandlerId", eventHandlerId);
        // The ids are copied from the map's keys, so they go out in the order the people were
        // picked or loaded.
        map.put("empIdList", new ArrayList<>(people.keySet()));
        map.put("areasName", edtAreaName.getText().toString().trim());
        map.put("areaAddress", etRemark.getText().toString().trim());
        map.put("lat", mLat);
        map.put("lon", mLon);
        mPresenter.saveQualityAreaInfo(map, "saveQualityAreaInfo");
    }

    /**
     * Receives the index chosen in a select dialog. The caller's names and bean list are built in
     * the same order, so one index fits both.
     */
    private interface Picked {
        void on(int position);
    }

    private void select(List<String> names, Picked picked) {
        // An empty list only toasts "no data", so a request that returned nothing never opens an
        // empty dialog.
        if (names.isEmpty()) {
            ToastUtils.show("没有查到相关数据");
            return;
        }
        MySelectDialog<String> dialog = new MySelectDialog<>(this, false);
        dialog.setOnItemClickListener((adapter, data, position) -> picked.on(position));
        dialog.setData(names);
        dialog.show();
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String tag) {
        // names is rebuilt for every answer, so each dialog lists only the items of the request
        // that opened it.
        List<String> names = new ArrayList<>();
        if ("saveQualityAreaInfo".equals(tag)) {
            ToastUtils.show("保存成功");
            EventBusUtils.post(-1229);
            finish();
        } else if ("locals".equals(tag)) {
            // A null result becomes an empty list, which leads to the no-data toast in select.
            // Each cast assumes the tag's element type.
            List<QualityLocalListBean> list = result == null ? new ArrayList<>() : (List<QualityLocalListBean>) result;
            for (QualityLocalListBean bean : list) {
                names.add(StrUtil.getDefaultValue(bean.getLocalName()));
            }
            select(names, position -> {
                localId = list.get(position).getLocalId();
                tvAreas.setText(names.get(position));
            });
        } else if ("kinds".equals(tag)) {
            List<QualityAreaKindSelectorBean> list = result == null ? new ArrayList<>() : (List<QualityAreaKindSelectorBean>) result;
            for (QualityAreaKindSelectorBean bean : list) {
                names.add(StrUtil.getDefaultValue(bean.getQualityAreaKindName()));
            }
            select(names, position -> {
                // The kind id is passed to StrUtil.getDefaultValue with the displayed name as its
                // second argument.
                qualityAreaKind = StrUtil.getDefaultValue(list.get(position).getQualityAreaKind(), names.get(position));
                tvAreaType.setText(names.get(position));
            });
        } else if ("types".equals(tag)) {
            List<QualityEvaluateTypeBean> list = result == null ? new ArrayList<>() : (List<QualityEvaluateTypeBean>) result;
            for (QualityEvaluateTypeBean bean : list) {
                names.add(StrUtil.getDefaultValue(bean.getEvaluateTypeName()));
            }
            select(names, position -> {
                evaluateType = list.get(position).getEvaluateType();
                tvplacetype.setText(names.get(position));
            });
        } else if ("handler".equals(tag) || "people".equals(tag)) {
            // The handler and people answers share one employee list and its names. Only the
            // dialog callback differs between them.
            List<EmpListForQualityBean> list = result == null ? new ArrayList<>() : (List<EmpListForQualityBean>) result;
            for (EmpListForQualityBean bean : list) {
                names.add(StrUtil.getDefaultValue(bean.getRealName()));
            }
            if ("handler".equals(tag)) {
                select(names, position -> {
                    eventHandlerId = list.get(position).getId();
                    tvNames.setText(names.get(position));
                });
            } else {
                // a picked person joins the area's people, picked again leaves them
                select(names, position -> {
                    // For example, with people {1:A} picking id 2 "B" gives "A、B", and picking id
                    // 1 again leaves just "B".
                    String empId = list.get(position).getId();
                    if (people.remove(empId) == null) {
                        people.put(empId, names.get(position));
                    }
                    tvName.setText(TextUtils.join("、", people.values()));
                });
            }
        }
    }

    /**
     * The presenter's request already toasts the error message, so nothing more is done here.
     */
    @Override
    public void showError(String msg) {
    }
}
