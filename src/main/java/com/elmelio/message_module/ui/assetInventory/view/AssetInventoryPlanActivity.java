/*
 * Shows a paged list of inventory plans for the stored project and opens a plan's detail screen
 * when a row is tapped. The base class drives paging and calls getData, which asks the presenter
 * for a page tagged "getPlanList"; showResult passes results with that tag to loadData. While the
 * activity is alive it is registered on the event bus and reloads the list when an event with code
 * -1224 arrives. Registration in findView and unregistration in onDestroy form a pair.
 */
package com.elmelio.message_module.ui.assetInventory.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.assetInventory.adapters.AssetInventoryPlanAdapter;
import com.elmelio.message_module.ui.assetInventory.presenter.AssetInventoryPresenter;
import com.elmelio.message_module.ui.assetInventory.presenter.IAssetInventoryContract;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryPlanBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 盘点
 */

public class AssetInventoryPlanActivity extends BaseLoadDataActivity<IAssetInventoryContract.Presenter> implements IAssetInventoryContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_asset_inventory_plan;
    }
    @Override
    protected IAssetInventoryContract.Presenter initPresenter() {
        return new AssetInventoryPresenter();
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView)findViewById(R.id.recyclerView);
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return (MySwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        final AssetInventoryPlanAdapter adapter=new AssetInventoryPlanAdapter();
        // A tap is dropped when isNotDoubleClick returns false or the position has no item;
        // otherwise the plan id is sent under the key "id", and the screen is started for a result
        // with request code 135.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AssetInventoryPlanBean item = adapter.getItem(position);
            if(NoDoubleClickUtils.isNotDoubleClick()&&item!=null) {
                ARouter.getInstance().build("/message/assetInventoryActivity")
                    .withString("id",item.getId())
                    .navigation(this, 135);
            }
        });
        return adapter;
    }

    @Override
    protected void findView() {
        super.findView();
        // This is paired with the unregister call in onDestroy. Without it onEvent never fires,
        // and without the unregister the bus keeps a reference to the destroyed activity.
        EventBusUtils.register(this);
    }
    @Override
    protected void getData(boolean isRefresh) {
        // current and rowCount are paging state held by the base class. isRefresh is not passed
        // on, and the "getPlanList" flag is what showResult matches.
        Map<String, Object> map=new HashMap<>();
        map.put("projectId", Storage.getInstance().getProjectId());
        map.put("page",current);
        map.put("limit",rowCount);
        mPresenter.getPlanList(map,"getPlanList");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if(event==null){
            return;
        }
        // Only code -1224 reloads the list; events with any other code are ignored.
        if(event.getEventCode()==-1224){
            refresh(true);
        }
    }
    @Override
    public void showResult(Object o, String requestFlag) {
        // Results with any other flag are dropped. The raw cast means the presenter must deliver a
        // List for this flag.
        if (TextUtils.equals(requestFlag,"getPlanList")){
            loadData((List)o);
        }
    }

}
