/*
 * Lets the user pick vehicles from a searchable, paged list and associate them with one
 * asset-inventory detail. The plan id and the detail bean come from intent extras that are
 * injected in findView. getData requests a page filtered by keyword and planId, and showResult
 * loads the rows and refreshes the bottom bar and the counters. Selection lives in each row's
 * check flag. calculateSize derives the count and the select-all state from those flags, and both
 * the select-all toggle and item taps change flags and then call it. Confirm collects the checked
 * rows, rejects an empty selection or more rows than assetMenge, and on success returns RESULT_OK
 * and finishes.
 */
package com.elmelio.message_module.ui.assetInventory.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.assetInventory.adapters.AssociatedCarAdapter;
import com.elmelio.message_module.ui.assetInventory.presenter.AssetInventoryPresenter;
import com.elmelio.message_module.ui.assetInventory.presenter.IAssetInventoryContract;
import com.elmelio.message_module.ui.assetInventory.utils.AssetInventoryUtils;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryBean;
import com.elmelio.network_library.model.message.assetinventory.GetVehBaseListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 关联车辆
 */
public class AssociatedCarActivity extends BaseLoadDataActivity<IAssetInventoryContract.Presenter> implements IAssetInventoryContract.View {
    private String TAG=AssociatedCarActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_associated_car;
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
    protected CommonSearchBar createCommonSearchBar() {
        return (CommonSearchBar)findViewById(R.id.commonSearchBar);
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

    /**
     * Filled from the "planId" extra by inject and sent with every list request.
     */
    public String planId;
    /**
     * This is null when the "Object" extra is absent, and every use below checks for that.
     */
    public AssetInventoryBean assetInventoryBean; //资产盘点详情实体类
    private TextView titleTextView,oneTextView,checkNumTextView,totalNumTextView;
    private LinearLayout bottomLinearLayout;//底部布局
    private ImageView checkImageView; //选中按钮
    private boolean isCheckAll;//是否全部选中

    private AssociatedCarAdapter associatedCarAdapter;
    /**
     * The same list is reused across confirm clicks, so it is rebuilt from the check flags each
     * time.
     */
    private List<GetVehBaseListBean> selectList=new ArrayList<>();
    @Override
    protected void findView() {
        super.findView();
        // The extras must be injected before anything reads planId or assetInventoryBean.
        ARouter.getInstance().inject(this);
        titleTextView=findViewById(R.id.titleTextView);
        oneTextView=findViewById(R.id.oneTextView);
        bottomLinearLayout=findViewById(R.id.bottomLinearLayout);
        checkImageView=findViewById(R.id.checkImageView);
        checkNumTextView=findViewById(R.id.checkNumTextView);
        totalNumTextView=findViewById(R.id.totalNumTextView);

        findViewById(R.id.checkLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The flag is flipped first, and then every loaded row is set to match. With an
                // empty list only the icon changes, and the count is not recomputed.
                isCheckAll=!isCheckAll;
                checkImageView.setBackgroundResource(isCheckAll?R.mipmap.common_bg_rect_check:R.mipmap.common_bg_rect_uncheck);
                List<GetVehBaseListBean> list = associatedCarAdapter.getData();
                if(CollectionUtils.isNotEmpty(list)) {
                    for (GetVehBaseListBean carBean : list) {
                        if(isCheckAll) {
                            carBean.setCheck(true);
                        }
                        else{
                            carBean.setCheck(false);
                        }
                    }
                    // The "Check" payload lets the adapter rebind only the check state instead of
                    // whole rows.
                    associatedCarAdapter.notifyItemRangeChanged(0,list.size(),"Check");
                    calculateSize(list);
                }
            }
        });
        findViewById(R.id.confirmTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Map<String,Object> map=new HashMap<>();
                // Clearing first keeps a second confirm from adding the same rows twice.
                selectList.clear();
                List<GetVehBaseListBean> list = associatedCarAdapter.getData();
                if(CollectionUtils.isNotEmpty(list)) {
                    for (GetVehBaseListBean carBean : list) {
                        if(carBean.isCheck()){
                            selectList.add(carBean);
                        }
                    }
                }
                if(CollectionUtils.isEmpty(selectList)){
                    ToastUtils.show("请先选择关联车辆后再试");
                    return;
                }
                // For example, with assetMenge 3, four checked rows are rejected and three pass.
                // When the bean is null, no cap is applied and no detailId is sent.
                if(assetInventoryBean!=null&&selectList.size()>assetInventoryBean.getAssetMenge()){
                    ToastUtils.show("选中车辆数不能超过系统数");
                    return;
                }
                // The selected bean objects themselves go into the request map under
                // "baseInfoVos".
                map.put("baseInfoVos",selectList);
                if(assetInventoryBean!=null){
                    map.put("detailId",assetInventoryBean.getId());
                }
                mPresenter.associateVeh(map,"associateVeh");
            }
        });
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        associatedCarAdapter=new AssociatedCarAdapter();
        associatedCarAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(NoDoubleClickUtils.isNotDoubleClick()) {
                GetVehBaseListBean carBean = associatedCarAdapter.getItem(position);
                // This flips one row, redraws only that position, and then recounts over all
                // loaded rows.
                carBean.setCheck(!carBean.isCheck());
                associatedCarAdapter.notifyItemChanged(position,"Check");
                calculateSize(associatedCarAdapter.getData());
            }
        });
        return associatedCarAdapter;
    }

    /**
     * Counts the checked rows in the given list and updates the counter text and the select-all
     * icon. For example, with 5 rows all checked, isCheckAll becomes true; with 4 of 5 it is
     * false. With an empty list num is 0, so the select-all state is never shown for no rows.
     */
    private void calculateSize(List<GetVehBaseListBean> list) {
        int num=0;
        if(CollectionUtils.isNotEmpty(list)) {
            for (GetVehBaseListBean carBean : list) {
                if(carBean.isCheck()){
                    num++;
                }
            }
        }
        checkNumTextView.setText(StrUtil.getDefaultValue(num));
        isCheckAll= num > 0 && num == CollectionUtils.size(list);
        checkImageView.setBackgroundResource(isCheckAll?R.mipmap.common_bg_rect_check:R.mipmap.common_bg_rect_uncheck);

    }

    /**
     * The confirm bar is visible only while the adapter reports at least one item.
     */
    private void showBottomLinearLayout(){
        if(associatedCarAdapter.getItemCount()>0) {
            if(bottomLinearLayout.getVisibility()==View.GONE){
                bottomLinearLayout.setVisibility(View.VISIBLE);
            }
        }
        else{
            bottomLinearLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void getData(boolean isRefresh) {
        Map<String, Object> map=new HashMap<>();
        map.put("projectId", Storage.getInstance().getProjectId());
        // keyWords comes from the base class's search bar; an empty keyword leaves out the filter.
        if(!TextUtils.isEmpty(keyWords)) {
            map.put("selectStr", keyWords);
        }
        map.put("page",current);
        map.put("limit",rowCount);
        map.put("planId",planId);
        mPresenter.getVehBaseList(map,"getVehBaseList",isRefresh);
    }

    @Override
    protected void isStart() {
        super.isStart();
        // The header is filled only when the detail bean was passed in. The total shown is
        // assetMenge, the same cap that confirm enforces.
        if(assetInventoryBean!=null) {
            titleTextView.setText(AssetInventoryUtils.getTitle(assetInventoryBean.getAssetAnln1(),assetInventoryBean.getAssetTxt50()));
            oneTextView.setText(StrUtil.getDefaultValue(assetInventoryBean.getAssetType()));
            totalNumTextView.setText(""+assetInventoryBean.getAssetMenge());
        }
    }
    @Override
    public void showResult(Object data, String requestFlag) {
        if (TextUtils.equals(requestFlag,"getVehBaseList")){
            loadData((List)data);
            // The counter is reset to 0 and then recomputed by calculateSize over all rows the
            // adapter holds after the load.
            checkNumTextView.setText("0");
            showBottomLinearLayout();
            calculateSize(associatedCarAdapter.getData());
        }
        else if (TextUtils.equals(requestFlag, "associateVeh")){
            ToastUtils.show("关联车辆成功");
            // RESULT_OK tells the screen that started this one that the association succeeded.
            setResult(RESULT_OK);
            finish();
        }
    }

}
