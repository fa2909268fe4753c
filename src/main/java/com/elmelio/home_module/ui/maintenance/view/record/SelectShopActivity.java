/*
 * Shows the repair shops for the current project and opens the order record screen for the one the
 * user taps. Setup builds the list and its adapter. isStart then asks the presenter for the shop
 * list, filtered by the stored project id. The presenter reports back through showResult, which
 * fills the adapter only for the "codeManufactorList" tag. A tap reads the row from the adapter's
 * data and passes its id to AddOrderRecordActivity in a Bundle. The adapter field is the shared
 * state: it is created during initEventAndData and must exist before showResult writes data into
 * it.
 */
package com.elmelio.home_module.ui.maintenance.view.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.adapters.MaintSelectShopAdapter;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.model.ShopBean;
import com.elmelio.network_library.model.manage.ManufactorListBean;
import com.elmelio.network_library.request.ApiUrls;

public class SelectShopActivity extends BaseMvpActivity<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    /**
     * Set in initAdaptere and replaced with server rows in showResult. It stays null until
     * initEventAndData runs.
     */
    private MaintSelectShopAdapter adapter;

    /**
     * Creates the vertical list and its adapter, and installs the item click handler that leaves
     * this screen.
     */
    private void initAdaptere() {

        //初始化列表
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaintSelectShopAdapter();

        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {

                // The cast holds because showResult is the only place shown that fills the
                // adapter, and it fills it with ManufactorListBean rows.
                ManufactorListBean.RowsBean rowsBean = (ManufactorListBean.RowsBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The id goes into the Bundle under "shopId", the key AddOrderRecordActivity
                // receives with the launch.
                bundle.putSerializable("shopId", rowsBean.getId());
                readyGo(AddOrderRecordActivity.class, bundle);

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_shop;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        initAdaptere();
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(this);
    }

    /**
     * Only the project id is set on the ShopBean. The bean is sent as a JSON string in the
     * "maintainParam" parameter of the manufacturer list request.
     */
    @Override
    protected void isStart() {
        ShopBean shopBean = new ShopBean();
        shopBean.setProjectId(Storage.getInstance().getProjectId());
        HttpParams httpParams = new HttpParams(ApiUrls.MANUFACTOR_LIST);
        httpParams.put("maintainParam", JSON.toJSONString(shopBean));
        mPresenter.getManufactorList(httpParams);
    }

    /**
     * Errors are not shown, so on failure the list keeps whatever it held before.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object s) {

    }

    @Override
    public void showResult(Object bean, String tag) {
        // Results with any other tag are ignored.
        if ("codeManufactorList".equals(tag)) {
            ManufactorListBean manufactorListBean = (ManufactorListBean) bean;
            // ObjectUtils.isEmpty is true for both null and empty rows. In either case a toast is
            // shown and the adapter is left unchanged, so earlier rows stay visible.
            if (ObjectUtils.isEmpty(manufactorListBean.getRows())) {
                ToastUtils.show("未查询到维修店面");
                return;
            }

            adapter.setNewData(manufactorListBean.getRows());

        }
    }

}
