/*
 * Shows the in-house staff workbench: a top grid of organisation counts whose items open staff
 * lists, a bottom grid of actions filtered by the user's permissions, and a notice strip for
 * driver-licence expiries. isStart asks the presenter for the permission bean, and onResume asks
 * for the count summary and the driver count. Every reply comes back through showResult(Object,
 * String), which dispatches on the tag string. The permission bean is shared state: until it
 * arrives, getNoticeInfo does nothing and the action grid stays empty, so its reply must trigger
 * both. Item clicks are filtered by NoDoubleClickUtils and routed through ARouter paths or helper
 * classes.
 */
package com.elmelio.contacts_module.ui.personnel.fragment;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.personnel.BottomChoosePersonnelDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.adapter.WorkBenchAdapter;
import com.elmelio.contacts_module.ui.personnel.adapter.WorkBenchGatherAdapter;
import com.elmelio.contacts_module.ui.personnel.inside.utils.InsideRouterUtils;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.EntryNoticeCountBean;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.WorkBenchModelBean;
import com.elmelio.network_library.model.people.CheckEmpEditAuthBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内部人员
 */
public class WorkbenchInsideFragment extends BaseFragment<IPersonnelContract.Presenter> implements IPersonnelContract.View {
    /**
     * Fields below are filled by ButterKnife from R2 ids, while click handling compares
     * view.getId() against the matching R ids.
     */
    @BindView(R2.id.rv_list_gather)
    RecyclerView rvListGather;
    @BindView(R2.id.rv_list_model)
    RecyclerView rvListModel;
    @BindView(R2.id.lin_notice)
    LinearLayout linNotice;
    @BindView(R2.id.lin_file_perfect)
    LinearLayout filePerfectLinearLayout;
    @BindView(R2.id.tv_notice_count)
    TextView tvNoticeCount;
    @BindView(R2.id.driverLicenseLinearLayout)
    LinearLayout driverLicenseLinearLayout;
    @BindView(R2.id.driverCountTextView)
    TextView driverCountTextView;

    /**
     * Top grid adapter, created once in doBusiness and filled from the ORG_EMP_SUMMARY reply.
     */
    private WorkBenchGatherAdapter adapterGather;
    /**
     * Bottom action grid adapter, created anew by initModelAdapter each time a permission reply
     * arrives.
     */
    private WorkBenchAdapter adapterModel;

    /**
     * Permission flags from the CHECK_EMP_EDIT_AUTH reply; null until that reply, which keeps
     * getNoticeInfo and the action list inactive.
     */
    private CheckEmpEditAuthBean checkEmpEditAuthBean;
    /**
     * Created on the first change-organisation click and reused afterwards, so its item listener
     * is attached only once.
     */
    private BottomChoosePersonnelDialog bottomChoosePersonnelDialog;

    /**
     * True only until the first onResume, which passes it to the summary request and then clears
     * it.
     */
    boolean isFirst = true;

    public static WorkbenchInsideFragment newInstance() {
        // The arguments bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        WorkbenchInsideFragment fragment = new WorkbenchInsideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void isStart() {
        // Starts the permission request; its reply in showResult builds the action grid and
        // unlocks the driver notice request.
        mPresenter.checkEmpEditAuth(ApiUrls.CHECK_EMP_EDIT_AUTH);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(requireActivity());
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {
        // 完善档案布局在内勤里面不显示
        filePerfectLinearLayout.setVisibility(View.GONE);
        // 人员通知默认隐藏
        linNotice.setVisibility(View.GONE);

        // Only the top grid is built here; the bottom grid waits for the permission reply.
        initGatherAdapter();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @OnClick({R2.id.lin_file_perfect, R2.id.driverLicenseLinearLayout})
    void onFilePerfect(View view) {
        // Both layouts share this handler, so one debounce check covers either click and the view
        // id decides the target.
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            int id = view.getId();
            // This layout is hidden in doBusiness, so this branch runs only if the layout is made
            // visible again.
            if (id == R.id.lin_file_perfect) {
                // 完善档案
                ARouter.getInstance().build("/contacts/filePerfectInsideActivity").navigation(requireActivity());
            } else if (id == R.id.driverLicenseLinearLayout) {
                // 驾驶员证板块
                InsideRouterUtils.routerDriverLicenseRemindListInside(requireActivity(), new PersonnelRouterHelper().isEdit());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume this is a no-op because the permission bean has not arrived yet; on
        // later resumes it refreshes the driver count.
        getNoticeInfo();
        getOrgEmpSummary(isFirst);
        // Cleared after the request so that only the first resume sends true: resume 1 sends true,
        // resume 2 and later send false.
        if (isFirst) {
            isFirst = false;
        }
    }

    /**
     * 人事通知
     */
    private void getNoticeInfo() {
        // Skips the request until permissions arrive with isFinishEmp set; the tag string passed
        // below must match the one checked in showResult.
        if (checkEmpEditAuthBean != null && checkEmpEditAuthBean.isFinishEmp()) {
            Map<String, String> param = new HashMap<>();
            // 驾驶员证板块
            mPresenter.getEmpDriveTimeOutNum("getEmpDriveTimeOutNum");
        }
    }

    /**
     * 请求接口，获取人员信息
     */
    private void getOrgEmpSummary(boolean isFirst) {
        // The reply comes back in showResult under the ApiUrls.ORG_EMP_SUMMARY tag; how isFirst is
        // used is up to the presenter.
        mPresenter.getOrgEmpSummary(isFirst, ApiUrls.ORG_EMP_SUMMARY);
    }

    /**
     * 组织统计app端
     */
    private void initGatherAdapter() {
        adapterGather = new WorkBenchGatherAdapter();
        rvListGather.setAdapter(adapterGather);
        // The listener reads the tapped item's enableFlag: "0" opens the on-the-job staff list
        // with tag 1, "2" opens pending entries and "3" opens pending departures; any other value
        // does nothing.
        adapterGather.setOnItemClickListener((adapter, view, position) -> {
            // 防快速点击
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            String focus = StrUtil.getDefaultValue(adapterGather.getItem(position).getEnableFlag());
            switch (focus) {
                case "0":
                    //在职员工
                    ARouter.getInstance().build("/contacts/PeopleOrganizationInsideActivity")
                            .withInt("tag", 1)
                            .withString("title", "在职员工")
                            .navigation(requireActivity());
                    break;
                case "2":
                    //待入职
                    ARouter.getInstance().build("/contacts/waitEntryInsideActivity").navigation(requireActivity());
                    break;
                case "3":
                    //待离职
                    ARouter.getInstance().build("/contacts/waitLeaveInsideActivity").navigation(requireActivity());
                    break;
            }
        });
    }

    /**
     * 组织统计底层
     */
    private void initModelAdapter() {
        adapterModel = new WorkBenchAdapter();
        rvListModel.setAdapter(adapterModel);
        // The listener dispatches on the item's code string, which must match the codes assigned
        // when the list is built below.
        adapterModel.setOnItemClickListener((adapter, view, position) -> {
            // 防快速点击
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            String focus = StrUtil.getDefaultValue(adapterModel.getItem(position).getCode());
            switch (focus) {
                case "APPCGJ0133001":
                    // 办理入职
                    InsideRouterUtils.routerEntryInside(requireActivity());
                    break;
                case "APPCGJ0133002":
                    // 办理离职
                    String url = UrlPath.getInstance().getDimission();
                    HybridWebViewActivity.start(getActivity(), url);
                    break;
                case "APPCGJ0133003":
                    // 调换组织
                    if (bottomChoosePersonnelDialog == null) {
                        bottomChoosePersonnelDialog = new BottomChoosePersonnelDialog(requireContext());
                        bottomChoosePersonnelDialog.setOnItemClickLister(position1 -> {
                            // Dialog position 0 maps to mode "2" and every other position maps to
                            // "1", passed as the "mode" extra.
                            String mode = position1 == 0 ? "2" : "1";
                            Postcard post = ARouter.getInstance().build("/contacts/personnelTransferActivity");
                            post.withString("mode", mode);
                            post.navigation(requireActivity());
                        });
                    }
                    bottomChoosePersonnelDialog.show();
                    break;
                case "APPCGJ0133005":
                    // 人事审批
                    ARouter.getInstance().build("/contacts/personnelApprovalActivity").navigation(requireActivity());
                    break;
                default:
                    break;
            }

        });

        // List order decides grid order: entry, change organisation, approval, then departure.
        // Entry and departure both depend on isEnterJob, so they appear or vanish together; for
        // example, isEnterJob true with all other flags false gives two items.
        List<WorkBenchModelBean> modelBeanList = new ArrayList<>();
        // Non-null whenever this is reached from showResult, since the bean is assigned just
        // before the call.
        if (checkEmpEditAuthBean != null) {
            if (checkEmpEditAuthBean.isEnterJob()) {
                modelBeanList.add(new WorkBenchModelBean("办理入职", R.mipmap.icon_model_entry_work, "APPCGJ0133001"));
            }
            if (checkEmpEditAuthBean.isChangeOrg()) {
                modelBeanList.add(new WorkBenchModelBean("调换组织", R.mipmap.icon_model_relieve_guard, "APPCGJ0133003"));
            }
            if (checkEmpEditAuthBean.isEmpAudit()) {
                modelBeanList.add(new WorkBenchModelBean("人事审批", R.mipmap.icon_model_personnel_approval, "APPCGJ0133005"));
            }
            if (checkEmpEditAuthBean.isEnterJob()) {
                modelBeanList.add(new WorkBenchModelBean("办理离职", R.mipmap.icon_model_dimission, "APPCGJ0133002"));
            }
            adapterModel.setNewData(modelBeanList);
        }
    }

    @Override
    public void showResult(Object result, String tag) {
        if (TextUtils.equals(tag, ApiUrls.ORG_EMP_SUMMARY)) {
            // Raw cast with no type check, so the presenter must deliver a list of the gather
            // adapter's item type under this tag.
            List list = (List) result;
            adapterGather.setNewData(list);
        } else if (TextUtils.equals(tag, ApiUrls.ENTRY_NOTICE_COUNT) && result instanceof EntryNoticeCountBean) {
            EntryNoticeCountBean bean = (EntryNoticeCountBean) result;
            // The notice strip becomes visible whenever an entry count arrives, with "0" passed to
            // StrUtil.getDefaultValue as the fallback text.
            linNotice.setVisibility(View.VISIBLE);
            tvNoticeCount.setText(StrUtil.getDefaultValue(bean.getCount(), "0"));
        } else if (TextUtils.equals(tag, ApiUrls.CHECK_EMP_EDIT_AUTH) && result instanceof CheckEmpEditAuthBean) {
            checkEmpEditAuthBean = (CheckEmpEditAuthBean) result;
            // The action grid is rebuilt and the edit-organisation flag is saved to Storage before
            // the driver count request, which needs this bean.
            initModelAdapter();
            Storage.getInstance().setInsidePersonEdit(checkEmpEditAuthBean.isEditOrg());
            getNoticeInfo();
        } else if (TextUtils.equals(tag, "getEmpDriveTimeOutNum") && result instanceof SingleStringBean) {
            SingleStringBean bean = (SingleStringBean) result;
            String count = bean.getNum();
            // A count such as "3" shows the strip and the licence row with that text. An empty
            // string or "0" hides both, including a strip already shown by the entry-count branch.
            if (!TextUtils.isEmpty(count) && !TextUtils.equals(count, "0")) {
                linNotice.setVisibility(View.VISIBLE);
                driverLicenseLinearLayout.setVisibility(View.VISIBLE);
                driverCountTextView.setText(count);
            } else {
                linNotice.setVisibility(View.GONE);
                driverLicenseLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Untagged results and errors are ignored by this fragment.
     */
    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String msg) {

    }
}
