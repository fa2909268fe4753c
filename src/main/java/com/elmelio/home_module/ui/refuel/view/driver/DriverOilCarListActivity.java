/*
 * Lists the driver's vehicles and sends a tap on to the add-fuel screen. Setup waits for the first
 * global layout so that the RecyclerView's measured height can be passed to the adapter, then asks
 * the presenter for the list, which comes back through showResult under the "codeCarListDriver"
 * tag. An empty item added at the end acts as the "add" entry. Tapping it opens the next screen
 * with no vehicle, and tapping any other row passes that vehicle in a bundle. Both paths first
 * request location permission and then finish this activity.
 */
package com.elmelio.home_module.ui.refuel.view.driver;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.refuel.adapter.DriverAddOilCarListAdapter;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.request.ApiUrls;
import permission.PermissionUtils2;
import java.util.ArrayList;
import java.util.List;

public class DriverOilCarListActivity extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private DriverAddOilCarListAdapter adapter;
    private String cameraPath;

    @Override
    protected void isStart() {
        // Called by the base activity to start setup; initEventAndData has nothing to do here.
        initAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_car_list;
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
    }

    private void initAdapter() {
        // The RecyclerView has no height before layout, so the layout manager, the adapter and the
        // first request all wait for this callback.
        rvList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself to run
                // the setup only once.
                rvList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                rvList.setLayoutManager(new LinearLayoutManager(DriverOilCarListActivity.this));
                adapter = new DriverAddOilCarListAdapter(rvList.getHeight());
                rvList.setAdapter(adapter);
                adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MyBaseQuickAdapter baseAdapter, View view, int position) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // The bean is read before the branch but only used for ordinary rows.
                        DriverVehListBean bean = (DriverVehListBean) baseAdapter.getData().get(position);
                        // The last position is always the empty item that showResult adds.
                        if (position == baseAdapter.getData().size() - 1) {
                            // 最后一项为新增入口，不携带车辆信息
                            PermissionUtils2.requestPermission(DriverOilCarListActivity.this, Permission2MessageUtils.LOCATION_TIPS, () -> {
                                // finish removes this list from the back stack once the next
                                // screen starts, and the same happens in the other branch.
                                readyGo(AddOilDriverActivity3.class);
                                finish();
                            },PermissionData.Group.LOCATION);
                        } else {
                            PermissionUtils2.requestPermission(DriverOilCarListActivity.this, Permission2MessageUtils.LOCATION_TIPS, () -> {
                                Bundle bundle = new Bundle();
                                // The tapped vehicle travels as a Serializable under the key
                                // "driverBean".
                                bundle.putSerializable("driverBean", bean);
                                readyGo(AddOilDriverActivity3.class, bundle);
                                finish();
                            },PermissionData.Group.LOCATION);
                        }
                    }
                });
                // The request is sent only after the adapter exists, so the result always has
                // somewhere to go.
                getDriverCarList();
            }
        });
    }

    @Override
    public void showResult(Object t) {

    }

    @Override
    public void showResult(Object t, String tag) {
        // Results under any other tag are ignored.
        if ("codeCarListDriver".equals(tag)) {
            List<DriverVehListBean> list = (List<DriverVehListBean>) t;
            // A null result becomes an empty list, so the screen still shows the add entry on its
            // own.
            if (list == null) {
                list = new ArrayList<>();
            }
            // 末尾追加一个空项，作为新增入口
            list.add(new DriverVehListBean());
            // The adapter is created inside the layout callback, so this check covers a result
            // arriving before it.
            if (adapter != null) {
                adapter.setNewData(list);
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 获取车辆信息
     */
    private void getDriverCarList() {
        HttpParams params = new HttpParams(ApiUrls.DRIVER_VEH_LIST);
        //是否显示未添加油量终端车辆
        params.put("isShowNoTerminal", true);
        // The response comes back asynchronously through showResult.
        mPresenter.getDriverVehList(params);
    }
}
