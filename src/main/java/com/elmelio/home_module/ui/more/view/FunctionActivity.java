/*
 * When the page starts it asks the presenter for the user's menus. On the answer it flattens the
 * groups and their entries into one list that both the grid adapter and the click handlers index
 * by position. Taps and long presses read menus at the adapter position, and a long press sends an
 * add request whose answer is recognised by its action string.
 */
package com.elmelio.home_module.ui.more.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.home.HomeMenuAdapter;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.more.presenter.IMoreContract;
import com.elmelio.home_module.ui.more.presenter.MorePresenter;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.ToastUtils;

/**
 * The "more" page of the home menu: the user's functions (queryUserMenus), each group followed by
 * its entries, four a row. A group opens the second-level menu with the groups as its tabs; an
 * entry goes through the home menu dispatch; a long press adds it to the home page.
 */
public class FunctionActivity extends BaseMvpActivity<IMoreContract.Presenter> implements IMoreContract.View {
    /**
     * Top-level groups only, in the order received; handed to the router when a group is tapped.
     */
    private final List<HomePageMenuBean> groups = new ArrayList<>();
    /**
     * Groups and entries interleaved, each group directly before its own entries, so adapter
     * positions map one-to-one onto it. Example: groups of 3 and 2 entries give 7 items, with the
     * groups at positions 0 and 4.
     */
    private final List<HomePageMenuBean> menus = new ArrayList<>();
    private HomeMenuAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_function;
    }

    @Override
    protected IMoreContract.Presenter initPresenter() {
        return new MorePresenter();
    }

    @Override
    protected void initEventAndData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new HomeMenuAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            HomePageMenuBean bean = menus.get(position);
            // Groups (menuLevel "1") are routed with the list of groups, and entries with the full
            // flat list.
            FunctionRouterHelper.homeMenuOnClick(this, bean,
                    TextUtils.equals(bean.getMenuLevel(), "1") ? groups : menus);
        });
        // A long press on an entry adds it to the home page, which reloads its menu (event -1204).
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            HomePageMenuBean bean = menus.get(position);
            if (TextUtils.equals(bean.getMenuLevel(), "1")) {
                // Returning false leaves a long press on a group unconsumed, so no add request is
                // sent for it.
                return false;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("menuCode", bean.getMenuCode());
            mPresenter.addCustomerMenuMethod(map, ApiUrls.ADD_CUSTOMER_MENU);
            return true;
        });
    }

    @Override
    protected void isStart() {
        mPresenter.getUserMenuModel(ApiUrls.QUERY_USER_MENUS);
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String action) {
        // Any other payload under this action is ignored. Each element is then cast to
        // HomePageMenuBean, so a list of another type throws ClassCastException here.
        if (TextUtils.equals(action, ApiUrls.QUERY_USER_MENUS) && result instanceof List) {
            // Both lists are cleared first so a repeated answer replaces the items rather than
            // appending to them.
            groups.clear();
            menus.clear();
            for (Object item : (List<?>) result) {
                HomePageMenuBean group = (HomePageMenuBean) item;
                groups.add(group);
                menus.add(group);
                if (group.getMenuList() != null) {
                    menus.addAll(group.getMenuList());
                }
            }
            adapter.setNewData(menus);
        } else if (TextUtils.equals(action, ApiUrls.ADD_CUSTOMER_MENU)) {
            ToastUtils.show("已添加到首页");
            EventBusUtils.post(-1204);
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }
}
