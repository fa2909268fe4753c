/*
 * Drives a personnel workbench with three parts: a grid of employee counts by status, a notice row
 * with a count fetched only when the user holds a given permission code, and action tiles built
 * from the logged-in user's permission codes. Every onResume requests the summary and the notice
 * count, and showResult routes each reply by its code string. Taps on grid items and tiles are
 * checked against double clicks and then open ARouter paths chosen by the item's enableFlag or
 * permission code.
 */
package com.elmelio.contacts_module.ui.personnel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.adapter.WorkBenchAdapter;
import com.elmelio.contacts_module.ui.personnel.adapter.WorkBenchGatherAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.EntryNoticeCountBean;
import com.elmelio.network_library.model.WorkBenchModelBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:工作台
 */
public class WorkbenchFragment extends BaseFragment<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    @BindView(R2.id.rv_list_gather)
    RecyclerView rvListGather;
    @BindView(R2.id.lin_notice)
    LinearLayout linNotice;
    @BindView(R2.id.tv_notice_count)
    TextView tvNoticeCount;
    @BindView(R2.id.rv_list_model)
    RecyclerView rvListModel;
    private WorkBenchGatherAdapter adapterGather;
    private WorkBenchAdapter adapterModel;
    /**
     * Stays true until the first onResume, so only the first summary request asks for the animated
     * load.
     */
    boolean isFirst = true;

    public static WorkbenchFragment newInstance() {
        Bundle bundle = new Bundle();
        WorkbenchFragment instance = new WorkbenchFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_workbench;
    }


    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        // requireActivity throws if the fragment is not attached when the presenter is made.
        return new PersonnelPresenter(requireActivity());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void doBusiness() {
        // The notice row starts hidden; getNoticeInfo shows it only when the permission check
        // passes.
        linNotice.setVisibility(View.GONE);
        initGatherAdapter();
        initModelAdapter();
    }

    @OnClick(R2.id.lin_file_perfect)
    void onFilePerfect() {
        // Returns early on a double tap so the route opens once.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ARouter.getInstance().build("/contacts/filePerfectActivity").navigation(requireActivity());
    }

    @Override
    public void isStart() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true on the first resume and false afterwards, so coming back from another screen
        // refreshes without the animation.
        getEmployeeSummary(isFirst);
        if (isFirst) {
            isFirst = false;
        }
        getNoticeInfo();
    }

    private void getEmployeeSummary(boolean showAnim) {
        HttpParams params = new HttpParams(ApiUrls.EMPLOYEE_SUMMARY);
        params.put("selectAll", false);
        params.put("isPersonnel", true);
        mPresenter.getEmployeeSummary(params, showAnim);
    }

    private void getNoticeInfo() {
        // The same permission check decides both visibility and the request. Without it no count
        // is fetched and the row stays hidden.
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0133006")) {
            linNotice.setVisibility(View.VISIBLE);
            HttpParams params = new HttpParams(ApiUrls.IMPERFECT_EMP_COUNT);
            List<String> enableFlagList = new ArrayList<>();
            // Flag "0" is the value the grid's click handler treats as on-the-job staff.
            enableFlagList.add("0");
            params.put("enableFlagList", enableFlagList);
            params.put("selectAll", false);
            params.put("isPersonnel", true);
            mPresenter.getImperfectEmpCount(params);
        } else {
            linNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String code) {
        // Summary results replace the grid data, with no check on element type.
        if (TextUtils.equals("codeEmployeeSummary", code)) {
            List beans = (List) result;
            adapterGather.setNewData(beans);
        } else if (TextUtils.equals("codeImperfectEmpCount", code)) {
            EntryNoticeCountBean bean = (EntryNoticeCountBean) result;
            // A null bean or an empty count shows "0" instead of a blank.
            if (bean == null || StringUtils.isEmpty(bean.getCount())) {
                tvNoticeCount.setText("0");
            } else {
                tvNoticeCount.setText(bean.getCount());
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    private void initGatherAdapter() {
        adapterGather = new WorkBenchGatherAdapter();
        rvListGather.setAdapter(adapterGather);
        adapterGather.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Only flags "0", "2" and "3" navigate; any other value does nothing on tap.
            String enableFlag = StrUtil.getDefaultValue(adapterGather.getItem(position).getEnableFlag());
            switch (enableFlag) {
                // The on-the-job screen gets tag 1 and a fixed title as extras.
                case "0":
                    // 在职
                    ARouter.getInstance().build("/contacts/peopleOrganizationActivity")
                            .withInt("tag", 1)
                            .withString("title", "在职员工")
                            .navigation(requireActivity());
                    break;
                case "2":
                    // 待入职
                    ARouter.getInstance().build("/contacts/waitEntryOutsideActivity").navigation(requireActivity());
                    break;
                case "3":
                    // 待离职
                    ARouter.getInstance().build("/contacts/waitLeaveOutsideActivity").navigation(requireActivity());
                    break;
            }
        });
    }

    private void initModelAdapter() {
        adapterModel = new WorkBenchAdapter();
        rvListModel.setAdapter(adapterModel);
        adapterModel.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            String permissionCode = adapterModel.getItem(position).getCode();
            // Handles only the three codes the tile list below can hold.
            switch (permissionCode) {
                case "APPCGJ0133001":
                    ARouter.getInstance().build("/contacts/entryWorkOutsideActivity").navigation(requireActivity());
                    break;
                case "APPCGJ0133002":
                    ARouter.getInstance().build("/contacts/leaveWorkActivity").navigation(requireActivity());
                    break;
                case "APPCGJ0133003":
                    ARouter.getInstance().build("/contacts/relieveGuardActivity").navigation(requireActivity());
                    break;
            }
        });

        // Tiles follow the order of the permission list, and only three codes make tiles. A list
        // of 0133003, some other code, then 0133001 gives the tiles 调换组织 and 办理入职, in that order.
        // A repeated code gives a repeated tile.
        List<WorkBenchModelBean> beans = new ArrayList<>();
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        if (loginBean != null && loginBean.getPermissionCodeList() != null) {
            List<String> permissions = loginBean.getPermissionCodeList();
            for (int i = 0; i < permissions.size(); i++) {
                switch (permissions.get(i)) {
                    case "APPCGJ0133001":
                        beans.add(new WorkBenchModelBean("办理入职", R.mipmap.icon_model_entry_work, permissions.get(i)));
                        break;
                    case "APPCGJ0133002":
                        beans.add(new WorkBenchModelBean("办理离职", R.mipmap.icon_model_dimission, permissions.get(i)));
                        break;
                    case "APPCGJ0133003":
                        beans.add(new WorkBenchModelBean("调换组织", R.mipmap.icon_model_relieve_guard, permissions.get(i)));
                        break;
                }
            }
        }
        // With no login info or no permission list, the tile list is set empty.
        adapterModel.setNewData(beans);
    }
}
