/*
 * Shows one level of the maintenance project tree, namely the children of parentId for an
 * equipment type and maintenance type, and lets the user drill down or search. doBusiness reads
 * the arguments written by newInstance and sets up the list. isStart requests the whole level in
 * one call, and showResult puts the rows into the adapter. A tapped row with child flag 1 opens
 * another instance of this screen one level down, and a row with flag 0 opens
 * SlideProjectFragment2 for that row. The search bar opens SlideProjectFragment2 with its final
 * flag true; each new screen is posted as event -1167, and the selection list is passed along
 * unchanged.
 */
package com.elmelio.home_module.ui.maintenance.fragment.side;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.adapters.MaintProjectSlideAdapter;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.MaintProjectParam;
import com.elmelio.network_library.model.MaintSideProjectBean;
import com.elmelio.network_library.model.UnityMaintProjectBean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养项目列表页
 */
public class SlideProjectFragment1 extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    private MaintProjectSlideAdapter adapter;

    /**
     * Selection handed in by the caller. This screen never changes it; it only forwards it to the
     * screens it opens.
     */
    private List<UnityMaintProjectBean> defaultList;

    private String title;
    private String equipmentType;
    /**
     * Maintenance type, stored under the key type; it is 0 both by default and when the argument
     * is missing.
     */
    private int maintType = 0;
    /**
     * Id of the tree node whose children this screen lists.
     */
    private String parentId = "";

    private TextView tvTitle;

    @Override
    public int bindLayout() {
        return R.layout.fragment_maint_project;
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            equipmentType = getArguments().getString("equipmentType");
            maintType = getArguments().getInt("type");
            parentId = getArguments().getString("parentId");
            defaultList = (List<UnityMaintProjectBean>) getArguments().getSerializable("defaultList");
        }
        tvTitle = findViewById(R.id.auto_toolbar).findViewById(R.id.title_content);
        tvTitle.setText(title);
        // The back button posts event -1168 with an empty string; unlike the material screen, it
        // does not hide the keyboard first.
        findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(-1168, "");
            }
        });

        initAdapter();
    }


    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaintProjectSlideAdapter(getContext());
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                UnityMaintProjectBean projectBean = (UnityMaintProjectBean) adapter.getData().get(position);
                // Rows without a child flag, or with a flag other than 0 or 1, do nothing on tap.
                if (projectBean.getHaveChild() == null){
                    return;
                }
                // Flag 0 opens SlideProjectFragment2 for this row's id. Flag 1 opens this screen
                // again with the row's id as the new parentId, so repeated taps walk down the
                // tree.
                if (projectBean.getHaveChild().equals("0")) {
                    EventBusUtils.post(-1167, SlideProjectFragment2.newInstance(title, equipmentType, maintType, projectBean.getId(), defaultList,false));
                } else if (projectBean.getHaveChild().equals("1")) {
                    EventBusUtils.post(-1167, SlideProjectFragment1.newInstance(title, equipmentType, maintType, projectBean.getId(), defaultList));
                }
            }
        });

    }

    @OnClick(R2.id.lin_search)
    void onSearch() {
        // Search starts from the current node, not from a tapped row, and passes true where row
        // taps pass false.
        EventBusUtils.post(-1167, SlideProjectFragment2.newInstance(title, equipmentType, maintType, parentId, defaultList,true));
    }


    /**
     * The list must be a Serializable implementation such as ArrayList, or the cast throws
     * ClassCastException.
     */
    public static SlideProjectFragment1 newInstance(String title, String equipmentType, int maintType, String parentId, List<UnityMaintProjectBean> defaultList) {
        SlideProjectFragment1 fragment = new SlideProjectFragment1();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("equipmentType", equipmentType);
        args.putInt("type", maintType);
        args.putString("parentId", parentId);
        args.putSerializable("defaultList", (Serializable) defaultList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String toString() {
        // Identifies the instance by its parentId.
        return "parentId='" + parentId;
    }

    @Override
    public void isStart() {
        // Loading starts here, not in doBusiness.
        queryProjectList();
    }

    /**
     * Requests page 1 with a limit of 999 and an empty type name, so a single request returns the
     * whole level with no paging. The filters are the equipment type, parentId and maintType sent
     * as text.
     */
    private void queryProjectList() {
        MaintProjectParam maintProjectParam = new MaintProjectParam();
        maintProjectParam.setEquipmentType(equipmentType);
        maintProjectParam.setPage("1");
        maintProjectParam.setLimit("999");
        maintProjectParam.setTypeName("");
        maintProjectParam.setParentId(parentId);
        maintProjectParam.setMaintainType(maintType + "");
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainParam", JSON.toJSONString(maintProjectParam));
        mPresenter.queryProjectList(params);
    }

    @Override
    public void showResult(Object object, String tag) {
        // Only the codeQueryProjectList tag is handled. A null body clears the list; otherwise the
        // rows replace it.
        if (tag.equals("codeQueryProjectList")){
            MaintSideProjectBean maintProjectBean = (MaintSideProjectBean) object;
            if (maintProjectBean == null) {
                adapter.setNewData(null);
            } else {
                adapter.setNewData(maintProjectBean.getRows());

            }
        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onWidgetClick(View widget) {

    }
}
