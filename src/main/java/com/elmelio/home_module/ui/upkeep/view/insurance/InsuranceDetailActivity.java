/*
 * Shows one vehicle's details and its list of insurance policies. isStart reads the vehicle bean
 * from the intent and uses the role code and the bean to decide whether the add button or a change
 * tip appears. It then fills the header, sets up the list and requests the policies through the
 * presenter, and showResult puts them into the adapter. Tapping a policy, or choosing a type in
 * InsuranceTypeSelectDialog, opens InsuranceTypeDetailActivity for an existing or a new policy. An
 * EventBus event with code -1144 reloads the list while the activity is registered, between
 * isStart and onDestroy.
 */
package com.elmelio.home_module.ui.upkeep.view.insurance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.upkeep.adapters.InsuranceTypeListAdapter;
import com.elmelio.home_module.ui.upkeep.presenter.IUpkeepContract;
import com.elmelio.home_module.ui.upkeep.presenter.UpkeepPresenter;
import com.elmelio.network_library.model.InsuranceListBean;
import com.elmelio.network_library.model.InsurancePolicyBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class InsuranceDetailActivity extends BaseMvpActivity<IUpkeepContract.Presenter> implements IUpkeepContract.View {

    @BindView(R2.id.tv_change_tip)
    TextView tvChangeTip;
    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_model)
    TextView tvModel;
    @BindView(R2.id.tv_team)
    TextView tvTeam;
    @BindView(R2.id.tv_factory_num)
    TextView tvFactoryNum;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.btn_add)
    Button btnAdd;

    private InsuranceTypeListAdapter adapter;
    /**
     * Vehicle passed in under the "carBean" extra; it stays null when the extra is missing, which
     * is why onRefreshPage checks it.
     */
    private InsuranceListBean carBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_detail;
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
        EventBusUtils.register(this);
        // Both controls are hidden first so that, if the extra is missing and the method returns
        // early, neither is left visible.
        tvChangeTip.setVisibility(View.INVISIBLE);
        btnAdd.setVisibility(View.GONE);
        // On missing data only the toast is shown and setup stops: no header, adapter or policy
        // request.
        if (getIntent() == null || getIntent().getSerializableExtra("carBean") == null) {
            ToastUtils.show("\u8f66\u8f86\u6570\u636e\u83b7\u53d6\u5931\u8d25!");
            return;
        }
        carBean = (InsuranceListBean) getIntent().getSerializableExtra("carBean");
        if (carBean == null) {
            carBean = new InsuranceListBean();
        }
        // Users passing this role check never get the add button or the tip. Otherwise
        // carBean.isAllowHandle() chooses between showing the add button and showing
        // regionProjectId as the tip, which stays hidden when that id is empty.
        if (PermissionCodeUtils.checkRoleCode("10002")) {
            tvChangeTip.setVisibility(View.INVISIBLE);
            btnAdd.setVisibility(View.GONE);
        } else {
            if (carBean.isAllowHandle()) {
                btnAdd.setVisibility(View.VISIBLE);
                tvChangeTip.setVisibility(View.INVISIBLE);
            } else {
                btnAdd.setVisibility(View.GONE);
                tvChangeTip.setVisibility(StringUtils.isEmpty(carBean.getRegionProjectId()) ? View.INVISIBLE : View.VISIBLE);
                tvChangeTip.setText(StringUtils.isEmpty(carBean.getRegionProjectId()) ? "" : carBean.getRegionProjectId());
            }
        }

        setDefaultValue(carBean);
        initAdapter();

        // Runs after initAdapter so the adapter exists by the time showResult receives the list.
        getVehPolicyList();
    }

    private void initAdapter() {
        rvList.setFocusable(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InsuranceTypeListAdapter(this);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Repeated taps reported by NoDoubleClickUtils are dropped so a fast double tap
                // does not open the detail screen twice.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                InsurancePolicyBean insurancePolicyBean = (InsurancePolicyBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("carBean", carBean);
                bundle.putSerializable("bean", insurancePolicyBean);
                // isAddModel is false for an existing policy taken from the list and true for the
                // new bean built in onAdd.
                bundle.putBoolean("isAddModel", false);
                readyGo(InsuranceTypeDetailActivity.class, bundle);
            }
        });

        rvList.setAdapter(adapter);
    }

    /**
     * 功能描述：设置车辆初始信息
     */
    private void setDefaultValue(InsuranceListBean carBean) {
        // Both parts are preferred, e.g. projectInnerNo "A12" and vehLicense "B34" give "A12/B34".
        // With one part empty only the other is shown, and with both empty the text is cleared.
        if (!StringUtils.isEmpty(carBean.getProjectInnerNo())
                && !StringUtils.isEmpty(carBean.getVehLicense())){
            tvPlate.setText(carBean.getProjectInnerNo() + "/" + carBean.getVehLicense());
        }else if (!StringUtils.isEmpty(carBean.getProjectInnerNo())){
            tvPlate.setText(carBean.getProjectInnerNo());
        }else if (!StringUtils.isEmpty(carBean.getVehLicense())){
            tvPlate.setText(carBean.getVehLicense());
        }else {
            tvPlate.setText("");
        }
        tvType.setText(carBean.getVehClassName());
        tvModel.setText(carBean.getVtiName());
        tvTeam.setText(carBean.getVehGroupName());
        tvFactoryNum.setText(carBean.getProductSerialNo());
    }

    /**
     * 功能描述：获取车辆保单列表
     */
    public void getVehPolicyList() {
        HttpParams httpParams = new HttpParams(ApiUrls.GET_VEH_POLICY_LIST);
        // The request is keyed only by the vehicle's vbiId; carBean must be non-null here, which
        // isStart and onRefreshPage both ensure before calling.
        httpParams.put("vbiId", carBean.getVbiId());
        mPresenter.getVehPolicyList(httpParams);
    }

    @OnClick(R2.id.btn_add)
    void onAdd() {
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        // The listener is set after show(); it is only read when a type row is tapped, so this
        // order still works.
        InsuranceTypeSelectDialog dialog = new InsuranceTypeSelectDialog(this);
        dialog.show();
        dialog.setOnClickListener(new InsuranceTypeSelectDialog.OnClickListener() {
            @Override
            public void onClick(int type) {
                InsurancePolicyBean insurancePolicyBean = new InsurancePolicyBean();
                // The chosen type, 0 or 1 from the dialog, is stored as a string, e.g. "1".
                insurancePolicyBean.setMajorType("" + type);
                Bundle bundle = new Bundle();
                bundle.putSerializable("carBean", carBean);
                bundle.putSerializable("bean", insurancePolicyBean);
                bundle.putBoolean("isAddModel", true);
                readyGo(InsuranceTypeDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in isStart so events stop reaching a destroyed activity.
        EventBusUtils.unregister(this);
    }

    @Override
    public void showResult(Object object, String tag) {
        // Only the policy-list tag is handled and results under other tags are ignored; the
        // received list replaces the adapter's data wholesale.
        if ("codeVehPolicyList".equals(tag)) {
            List<InsurancePolicyBean> list = (List<InsurancePolicyBean>) object;
            adapter.setNewData(list);
        }
    }

    @Subscribe
    public void onRefreshPage(AnyEventType eventType) {
        // Event code -1144 triggers a reload; the carBean check skips it when isStart stopped
        // early.
        if (eventType.getEventCode() == -1144 && carBean != null){
            getVehPolicyList();
        }

    }

    @Override
    protected IUpkeepContract.Presenter initPresenter() {
        return new UpkeepPresenter(this);
    }

    @Override
    public void showResult(Object object) {

    }
}
