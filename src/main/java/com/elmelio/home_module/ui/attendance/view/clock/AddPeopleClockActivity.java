/*
 * Marks each person of one organisation on one day with a status and carries the result to
 * ClockDetailActivity. isStart loads the organisation list. Its reply picks the current
 * organisation (the intent's or detailBean's orgId, else the first) and requests that day's
 * people, whose reply fills the rows and recounts the header. Tapping a row's status button sets
 * its code; leave and rest then fetch their sub-kinds and show a picker, which writes into the row
 * held in secondPosition. onNext checks that every row has a status before bundling the rows,
 * organisation, header counts and remark.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.PeopleClockAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.ClockRegisterDayListBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.RegisterLogListBean;
import com.elmelio.network_library.model.RegisterStatusSecondBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员点到：一个组织一天的人员，逐人点出勤/休息/旷工/请假，顶部是四种状态的人数；下一步带着人员、
 * 组织、人数和备注去点到详情（ClockDetailActivity）提交。
 * modelType 1 新增、3 修改（detailBean 是要修改的点到）、4 点到详情计划点到，createTime 是点到日期。
 */
public class AddPeopleClockActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(R2.id.tv_org)
    TextView tvOrg;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.et_remark)
    EditText etRemark;
    @BindView(R2.id.tv_state0)
    TextView tvState0;
    @BindView(R2.id.tv_state1)
    TextView tvState1;
    @BindView(R2.id.tv_state2)
    TextView tvState2;
    @BindView(R2.id.tv_state3)
    TextView tvState3;

    private PeopleClockAdapter adapter;
    private MySelectDialog<ProjectOrgListBean> dialogOrg;
    private MySelectDialog<RegisterLogListBean> dialogSearch;
    private MySelectDialog<RegisterStatusSecondBean> dialogSecond;
    /**
     * Set when the organisation picker is asked for before any organisations are loaded. The next
     * successful list reply opens the picker once and clears the flag.
     */
    private boolean autoShowOrg;
    private int modelType;//1 新增 3修改 4点到详情计划点到
    private String createTime;
    private String orgId;
    private ClockRegisterDayListBean detailBean;
    private ProjectOrgListBean orgBean;
    /** The row whose leave or rest kind is being picked. */
    private int secondPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_people_clock;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    protected void initEventAndData() {
        if (getIntent() != null) {
            // modelType defaults to 1 (new) when the extra is absent.
            modelType = getIntent().getIntExtra("modelType", 1);
            createTime = getIntent().getStringExtra("createTime");
            orgId = getIntent().getStringExtra("orgId");
            detailBean = (ClockRegisterDayListBean) getIntent().getSerializableExtra("detailBean");
        }
        // When modifying, the roll call's own groupId replaces any orgId from the intent, so the
        // organisation list reply selects that organisation.
        if (modelType == 3 && detailBean != null) {
            orgId = detailBean.getGroupId();
            etRemark.setText(StringUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());
        }
        tvType.setText(StringUtils.isEmpty(createTime) ? "" : createTime);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PeopleClockAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((ad, view, position) -> {
            RegisterLogListBean item = adapter.getItem(position);
            if (item == null) return;
            int id = view.getId();
            // The row buttons map to status codes as state0 → 1, state1 → 4, state2 → 2 and state3
            // → 3. setCounts counts codes 1 to 4 into the header in numeric order.
            if (id == R.id.tv_state0) {
                setStatus(position, "1");
            } else if (id == R.id.tv_state1) {
                setStatus(position, "4");
            } else if (id == R.id.tv_state2) {
                setStatus(position, "2");
            } else if (id == R.id.tv_state3) {
                setStatus(position, "3");
            }
        });
        dialogOrg = new MySelectDialog<>(this);
        dialogOrg.setSearchShow(false);
        dialogOrg.setMultipleChoice(false);
        dialogOrg.setOnItemClickListener((ad, list, position) -> {
            // Choosing an organisation replaces orgBean and orgId and reloads the rows with that
            // organisation's people.
            orgBean = list.get(position);
            orgId = orgBean.getId();
            tvOrg.setText(orgBean.getOrgName());
            getPeoples();
        });
        dialogSearch = new MySelectDialog<>(this);
        dialogSearch.setMultipleChoice(false);
        dialogSearch.setOnItemClickListener((ad, list, position) -> {
            // indexOf relies on the picked entry equalling a row of the adapter's list. When none
            // matches it returns -1 and the list does not scroll.
            int index = adapter.getData().indexOf(list.get(position));
            if (index >= 0) rvList.scrollToPosition(index);
        });
        dialogSecond = new MySelectDialog<>(this);
        dialogSecond.setSearchShow(false);
        dialogSecond.setMultipleChoice(false);
        dialogSecond.setOnItemClickListener((ad, list, position) -> {
            // The stored index can be out of range if the people list was reloaded after the
            // sub-kind request; a choice for such an index is dropped.
            if (secondPosition < 0 || secondPosition >= adapter.getData().size()) return;
            RegisterLogListBean item = adapter.getData().get(secondPosition);
            item.setRegisterStatusSecond(list.get(position).getSdCode());
            item.setRegisterStatusSecondName(list.get(position).getSdDesc());
            adapter.notifyItemChanged(secondPosition);
        });
    }

    @Override
    protected void isStart() {
        getProjectOrgList();
    }

    private void getProjectOrgList() {
        HttpParams httpParams = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        httpParams.put("queryType", "0");
        mPresenter.getProjectOrgList(httpParams, "projectOrgList");
    }

    /**
     * 组织当天的人员
     */
    private void getPeoples() {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_LOG_LIST);
        httpParams.put("groupId", orgId);
        httpParams.put("registerDate", createTime);
        // When modifying, registerPointId ties the people request to that roll call.
        if (modelType == 3 && detailBean != null) httpParams.put("registerPointId", detailBean.getId());
        mPresenter.getRegisterLogList(httpParams, "registerLogList");
    }

    /**
     * Leave and rest ask for their kind (REGISTER_STATUS_SECOND); the kind of an earlier status is
     * dropped.
     */
    private void setStatus(int position, String status) {
        RegisterLogListBean item = adapter.getData().get(position);
        item.setRegisterStatus(status);
        // Clearing the sub-kind first means that switching, say, from leave to attendance leaves
        // no leave kind behind.
        item.setRegisterStatusSecond("");
        item.setRegisterStatusSecondName("");
        adapter.notifyItemChanged(position);
        // The header counts are recomputed from all rows after each change rather than adjusted,
        // so repeated taps on the same status leave them unchanged.
        setCounts();
        // Only leave (3) and rest (4) have sub-kinds. extendField tells the server which of the
        // two is wanted, and the reply opens dialogSecond.
        if ("3".equals(status) || "4".equals(status)) {
            secondPosition = position;
            HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_STATUS_SECOND);
            httpParams.put("extendField", status);
            mPresenter.getRegisterStatusSecond(httpParams, "registerStatusSecond");
        }
    }

    /**
     * 出勤(1) 旷工(2) 请假(3) 休息(4) 的人数
     */
    private void setCounts() {
        // counts[i] holds code i+1, and rows with an empty or other status are not counted. For
        // example, codes 1, 1, 3 and one empty status give 2, 0, 1, 0.
        int[] counts = new int[4];
        for (RegisterLogListBean bean : adapter.getData()) {
            String status = bean.getRegisterStatus();
            if ("1".equals(status)) counts[0]++;
            else if ("2".equals(status)) counts[1]++;
            else if ("3".equals(status)) counts[2]++;
            else if ("4".equals(status)) counts[3]++;
        }
        tvState0.setText(String.valueOf(counts[0]));
        tvState1.setText(String.valueOf(counts[1]));
        tvState2.setText(String.valueOf(counts[2]));
        tvState3.setText(String.valueOf(counts[3]));
    }

    void onCompany() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // A modified roll call stays with its own organisation.
        if (modelType == 3) return;
        // With no organisations loaded yet, the list is fetched again and the picker opens from
        // its reply through autoShowOrg.
        if (ObjectUtils.isEmpty(dialogOrg.getData())) {
            autoShowOrg = true;
            getProjectOrgList();
        } else {
            dialogOrg.show();
        }
    }

    void onSearch() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (ObjectUtils.isEmpty(adapter.getData())) {
            ToastUtils.show("暂无人员");
            return;
        }
        // The search picker is given the current rows each time, so it follows the latest reload.
        dialogSearch.setData(adapter.getData());
        dialogSearch.show();
    }

    void onNext() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("请选择组织机构");
            return;
        }
        if (ObjectUtils.isEmpty(adapter.getData())) {
            ToastUtils.show("暂无人员");
            return;
        }
        // Stops at the first row without a status and names that person. Only statuses are
        // checked, not the sub-kinds of leave or rest.
        for (RegisterLogListBean bean : adapter.getData()) {
            if (StringUtils.isEmpty(bean.getRegisterStatus())) {
                ToastUtils.show(bean.getEmployeeName() + "未点到");
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("modelType", modelType);
        bundle.putString("createTime", createTime);
        if (detailBean != null) bundle.putSerializable("detailBean", detailBean);
        // The rows go into a new ArrayList, which is Serializable, holding the current rows.
        bundle.putSerializable("peoplesBean", new ArrayList<>(adapter.getData()));
        bundle.putSerializable("orgBean", orgBean);
        // The four counts are read back from the header TextViews, which setCounts keeps in step
        // with the rows.
        bundle.putString("state0", tvState0.getText().toString());
        bundle.putString("state1", tvState1.getText().toString());
        bundle.putString("state2", tvState2.getText().toString());
        bundle.putString("state3", tvState3.getText().toString());
        bundle.putString("remark", etRemark.getText().toString().trim());
        readyGo(ClockDetailActivity.class, bundle);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String tag) {
        if ("projectOrgList".equals(tag)) {
            List<ProjectOrgListBean> list = (List<ProjectOrgListBean>) data;
            // On an empty list autoShowOrg stays set and no people are requested.
            if (ObjectUtils.isEmpty(list)) {
                ToastUtils.show("组织机构获取失败");
                return;
            }
            dialogOrg.setData(list);
            int index = 0;
            // The last organisation whose id equals orgId wins. With no match, for example a null
            // orgId on a new roll call, index stays 0 and the first organisation is chosen.
            for (int i = 0; i < list.size(); i++) {
                if (StringUtils.equals(orgId, list.get(i).getId())) index = i;
            }
            dialogOrg.setSelectPosition(index);
            orgBean = list.get(index);
            orgId = orgBean.getId();
            tvOrg.setText(orgBean.getOrgName());
            if (autoShowOrg) {
                autoShowOrg = false;
                dialogOrg.show();
            }
            // Every successful organisation reply reloads the people of the chosen organisation.
            getPeoples();
        } else if ("registerLogList".equals(tag)) {
            List<RegisterLogListBean> list = (List<RegisterLogListBean>) data;
            // A null list becomes an empty one, so setCounts and the empty checks in onSearch and
            // onNext see no rows.
            adapter.setNewData(list == null ? new ArrayList<>() : list);
            setCounts();
        } else if ("registerStatusSecond".equals(tag)) {
            List<RegisterStatusSecondBean> list = (List<RegisterStatusSecondBean>) data;
            // When no sub-kinds are returned the picker is not shown, and the row keeps an empty
            // sub-kind.
            if (ObjectUtils.isEmpty(list)) return;
            dialogSecond.setData(list);
            dialogSecond.show();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showError(String msg, String tag) {

    }
}
