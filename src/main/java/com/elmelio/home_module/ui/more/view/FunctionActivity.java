package com.elmelio.home_module.ui.more.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.adapters.home.HomeMenuAdapter;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.HomePageMenuBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "more" page of the home menu: the menu entries passed under "DATA", four a row; a tap goes
 * through the home menu dispatch with the same list.
 */
public class FunctionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_function;
    }

    @Override
    protected void initEventAndData() {
        List<HomePageMenuBean> menus = new ArrayList<>();
        Serializable data = getIntent().getSerializableExtra("DATA");
        if (data instanceof List) {
            for (Object item : (List<?>) data) {
                if (item instanceof HomePageMenuBean) {
                    menus.add((HomePageMenuBean) item);
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        HomeMenuAdapter adapter = new HomeMenuAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(menus);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                FunctionRouterHelper.homeMenuOnClick(this, menus.get(position), menus));
    }

    @Override
    protected void isStart() {
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }
}
