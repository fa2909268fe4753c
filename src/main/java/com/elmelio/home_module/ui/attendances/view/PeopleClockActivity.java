/*
 * Loads one organisation's employees for a date, lets an authorised user set each person's state
 * through a single-choice dialog, and recounts the four totals at the top after every change. The
 * routed fields, filled by the inject at startup, drive the query in isStart and the bundle built
 * in onNext. The tapped row's position is held in statePosition between the row click and the
 * dialog's pick, so a pick applies to the last row tapped. A search dialog over the same list only
 * scrolls to the chosen person, and onNext will not continue until every employee has a state.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendances.adapter.ClockPeopleDetailsAdapter;
import com.elmelio.home_module.ui.attendances.presenter.AttendancesPresenter;
import com.elmelio.home_module.ui.attendances.presenter.IAttendancesContract;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.attendances.NormalRegisterDetailViewBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人员点到：组织一天的人员（getNormalRegisterDetailView），逐人点出勤/旷工/请假/休息，顶部四种状态的
 * 人数；下一步带着点到、人数和备注去点到详情（ClockDetailsActivity）提交。modelType 1 新增，2 修改
 * （带着已传的照片和备注）。
 */
@Route(path = "/home/peopleClockActivity")
public class PeopleClockActivity extends BaseMvpActivity<IAttendancesContract.Presenter> implements IAttendancesContract.View {
    /** The states in the order of the counts, their codes "1" to "4". */
    private static final List<String> STATES = Arrays.asList("出勤", "旷工", "请假", "休息");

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
    @BindView(R2.id.filterTextView)
    TextView filterTextView;

    @Autowired(name = "registerDate")
    public String registerDate = "";
    @Autowired(name = "hasAuth")
    public boolean hasAuth = false;
    @Autowired(name = "orgId")
    public String orgId = "";
    @Autowired(name = "orgName")
    public String orgName = "";
    @Autowired(name = "remark")
    public String remark = "";
    @Autowired(name = "checkImgUrl")
    public List<String> checkImgUrl;
    @Autowired(name = "modelType")
    public int modelType = 1;

    private ClockPeopleDetailsAdapter adapter;
    /**
     * The last loaded detail, sent whole to the next screen by onNext; null until the query
     * returns or when the reply is null.
     */
    private NormalRegisterDetailViewBean peopleClockBean;
    private MySelectDialog<String> dialogState;
    private MySelectDialog<NormalRegisterDetailViewBean.EmployeeListBean> dialogSearch;
    /**
     * Row whose state the state dialog will set; -1 until a row is tapped.
     */
    private int statePosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_clock;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IAttendancesContract.Presenter initPresenter() {
        return new AttendancesPresenter();
    }

    @Override
    protected void initEventAndData() {
        // Must run first: it fills the routed fields read just below and in isStart.
        ARouter.getInstance().inject(this);
        // Guards against the null that inject leaves when an extra is missing.
        filterTextView.setText(StringUtils.isEmpty(orgName) ? "" : orgName);
        etRemark.setText(StringUtils.isEmpty(remark) ? "" : remark);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClockPeopleDetailsAdapter(this);
        rvList.setAdapter(adapter);
        dialogState = new MySelectDialog<>(this);
        dialogState.setSearchShow(false);
        dialogState.setMultipleChoice(false);
        // A pick at index i stores code i+1, so 请假 at index 2 is saved as "3".
        dialogState.setData(STATES);
        dialogState.setOnItemClickListener((ad, list, position) -> {
            // Checked against the current data, because the list may have been reloaded with fewer
            // people between the tap and the pick.
            if (statePosition < 0 || statePosition >= adapter.getData().size()) return;
            adapter.getData().get(statePosition).setRegisterStatus(String.valueOf(position + 1));
            adapter.notifyItemChanged(statePosition);
            // Recounting the whole list, rather than bumping one counter, makes a row changed from
            // one state to another leave its old count and join the new one.
            setCounts();
        });
        adapter.setOnItemClickListener((ad, view, position) -> {
            // Without authority rows stay read-only: the tap is ignored and no dialog opens.
            if (!hasAuth) return;
            statePosition = position;
            dialogState.show();
        });
        dialogSearch = new MySelectDialog<>(this);
        dialogSearch.setMultipleChoice(false);
        dialogSearch.setOnItemClickListener((ad, list, position) -> {
            // indexOf gives -1 when the chosen bean is no longer in the list, and then nothing
            // scrolls.
            int index = adapter.getData().indexOf(list.get(position));
            if (index >= 0) rvList.scrollToPosition(index);
        });
    }

    @Override
    protected void isStart() {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("registerDate", registerDate);
        // The tag sends the reply to the matching branch of showResult(Object, String).
        mPresenter.getNormalRegisterDetailView(params, "getNormalRegisterDetailView", true);
    }

    /**
     * 出勤(1) 旷工(2) 请假(3) 休息(4) 的人数
     */
    private void setCounts() {
        // Statuses other than "1" to "4", including empty and null, land in no count, so five
        // people with statuses 1, 1, 3, null, 4 show 2, 0, 1, 1.
        int[] counts = new int[4];
        for (NormalRegisterDetailViewBean.EmployeeListBean bean : adapter.getData()) {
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

    void onSearch() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // An empty or unloaded list gives a toast instead of an empty search dialog.
        if (ObjectUtils.isEmpty(adapter.getData())) {
            ToastUtils.show("暂无人员");
            return;
        }
        // Refilled at each opening so the search always lists the current data.
        dialogSearch.setData(adapter.getData());
        dialogSearch.show();
    }

    /**
     * Checks run in order: double tap, authority, loaded data, then each employee; the first
     * employee with no state stops the step with a toast naming that person.
     */
    void onNext() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!hasAuth) {
            ToastUtils.show("无权限操作，请联系管理员！");
            return;
        }
        if (peopleClockBean == null || ObjectUtils.isEmpty(adapter.getData())) {
            ToastUtils.show("暂无人员");
            return;
        }
        for (NormalRegisterDetailViewBean.EmployeeListBean bean : adapter.getData()) {
            if (StringUtils.isEmpty(bean.getRegisterStatus())) {
                ToastUtils.show(bean.getRealName() + "未点到");
                return;
            }
        }
        // Only in edit mode are the photos already uploaded attached to the bean before it is
        // passed on.
        if (modelType == 2 && checkImgUrl != null) peopleClockBean.setCheckImgUrl(checkImgUrl);
        ProjectOrgListBean orgBean = new ProjectOrgListBean();
        orgBean.setId(orgId);
        orgBean.setOrgName(orgName);
        Bundle bundle = new Bundle();
        bundle.putInt("modelType", modelType);
        bundle.putBoolean("hasAuth", hasAuth);
        bundle.putString("createTime", registerDate);
        bundle.putSerializable("orgBean", orgBean);
        bundle.putSerializable("peopleClockBean", peopleClockBean);
        // The counts are read back from the views, so they are the ones setCounts last drew.
        bundle.putString("state0", tvState0.getText().toString());
        bundle.putString("state1", tvState1.getText().toString());
        bundle.putString("state2", tvState2.getText().toString());
        bundle.putString("state3", tvState3.getText().toString());
        // Trimmed, so a remark of only spaces goes on as empty.
        bundle.putString("remark", etRemark.getText().toString().trim());
        readyGo(ClockDetailsActivity.class, bundle);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String tag) {
        // Replies under any other tag are ignored.
        if ("getNormalRegisterDetailView".equals(tag)) {
            peopleClockBean = (NormalRegisterDetailViewBean) data;
            // A null reply leaves peopleClockBean null, so onNext later stops at the 暂无人员 check.
            adapter.setNewData(peopleClockBean == null ? null : peopleClockBean.getEmployeeList());
            setCounts();
        }
    }

    @Override
    public void showError(String msg) {

    }
}
