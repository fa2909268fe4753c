/*
 * Shows a side panel that lists maintenance materials for one equipment type. doBusiness reads
 * title, equipmentType and defaultList from the arguments, sets the toolbar title, wires the back
 * button and builds the adapter. isStart requests the material list, and showResult with code
 * "codeQueryMaterialList" replaces the adapter's rows. Tapping a row or the search bar posts event
 * -1167 carrying a new SlideMaterialFragment2. The back button posts -1168.
 */
package com.elmelio.home_module.ui.maintenance.fragment.side;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.adapters.MaintMaterialSlideAdapter;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.model.MaintMaterialParam;
import com.elmelio.network_library.model.MaintSideMaterialBean;
import com.elmelio.network_library.model.UnityMaintMaterialBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.Serializable;
import java.util.List;

public class SlideMaterialFragment1 extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    /**
     * Found inside the included toolbar in doBusiness rather than bound by ButterKnife.
     */
    private TextView                         tvTitle;
    private MaintMaterialSlideAdapter        adapter;
    private String                           title;
    private String                           equipmentType;
    /**
     * Passed unchanged to every SlideMaterialFragment2 this panel creates.
     */
    private List<UnityMaintMaterialBean>     defaultList;

    public static SlideMaterialFragment1 newInstance(String title, String equipmentType, List<UnityMaintMaterialBean> defaultList) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("equipmentType", equipmentType);
        // The cast needs a Serializable List implementation or it throws ClassCastException; a
        // null list passes.
        bundle.putSerializable("defaultList", (Serializable) defaultList);

        SlideMaterialFragment1 fragment = new SlideMaterialFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 初始化数据
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maint_material;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {
        // Without arguments the three fields stay null, and queryMaterialList then sends a null
        // equipmentType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            equipmentType = bundle.getString("equipmentType");
            defaultList = (List<UnityMaintMaterialBean>) bundle.getSerializable("defaultList");
        }

        tvTitle = findViewById(R.id.auto_toolbar).findViewById(R.id.title_content);
        tvTitle.setText(title);
        ((LinearLayout) findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts event -1168 with an empty string payload; the fragment itself does nothing
                // else on back.
                EventBusUtils.post(-1168, "");
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaintMaterialSlideAdapter(getContext());
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                UnityMaintMaterialBean item = (UnityMaintMaterialBean) adapter.getData().get(position);

               // Passes the row's id and false, whereas onSearch passes an empty id and true.
               EventBusUtils.post(-1167, SlideMaterialFragment2.newInstance(title, equipmentType, item.getId(), defaultList, false));
            }
        });
    }

    // 加载数据
    @Override
    public void isStart() {
        // Uses equipmentType and adapter, which are set in doBusiness, so this must run after
        // doBusiness.
        queryMaterialList();
    }

    // 点击事件
    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String str) {

    }

    @Override
    public void showResult(Object result, String retuCode) {
        if (retuCode.equals("codeQueryMaterialList")) {
            MaintSideMaterialBean bean = (MaintSideMaterialBean) result;
            // A null result clears the list. Otherwise the rows replace the current data entirely,
            // because the whole list arrives in one page.
            if (bean == null) {
                adapter.setNewData(null);
            } else {
                adapter.setNewData(bean.getRows());
            }
        }
    }

    @OnClick({R2.id.lin_search})
    void onSearch() {
        EventBusUtils.post(-1167, SlideMaterialFragment2.newInstance(title, equipmentType, "", defaultList, true));
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    // 获取列表数据
    private void queryMaterialList() {
        MaintMaterialParam param = new MaintMaterialParam();
        // Requests page 1 with limit 999, so up to 999 materials arrive in one response and no
        // further page is ever requested.
        param.setPage("1");
        param.setLimit("999");
        param.setMaterialTypeName("");
        param.setEquipmentType(equipmentType);

        HttpParams httpParams = new HttpParams(ApiUrls.BASE_URL);
        // Packed by fastjson into one JSON string under the key "maintainParam", the same wrapping
        // SaveFragment uses.
        httpParams.put("maintainParam", com.alibaba.fastjson.JSON.toJSONString(param));
        mPresenter.queryMaterialList(httpParams);
    }
}
