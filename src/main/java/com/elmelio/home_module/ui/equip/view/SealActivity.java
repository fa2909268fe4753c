/*
 * Drives a two-tab list of seal request work items. initEventAndData builds the adapter, its
 * reused empty view and the click handlers. isStart opens the to-do tab through selectPage, which
 * records page, recolours the tabs, clears the rows and calls getList. getList asks the presenter
 * for that tab's list with a tag, and the tagged showResult fills the rows only when the tag
 * matches the current page. Pull-to-refresh and the bus event both reload the current page without
 * clearing it.
 */
package com.elmelio.home_module.ui.equip.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.equip.presenter.ISealsContract;
import com.elmelio.home_module.ui.equip.presenter.SealsPresenter;
import com.elmelio.network_library.model.equip.WorkitemsBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 用印申请: the seal requests waiting for me (page 0) and those I handled (page 1). A tap opens the
 * request's detail with its page; the add button opens a new request. Lists reload on -1172,
 * which the request screens post when they are done.
 */
public class SealActivity extends BaseMvpActivity<ISealsContract.Presenter> implements ISealsContract.View {

    private TextView tvTodo;
    private TextView tvDone;
    private SwipeRefreshLayout swipeLayout;
    private MyBaseQuickAdapter<WorkitemsBean.WorkitemsBeans, MyBaseViewHolder> adapter;
    /**
     * Inflated once and reused by showEmpty for both the empty text and the failure text.
     */
    private View emptView;
    /**
     * 0 for to-do, 1 for handled. It is read by getList, the item click and the tag check in
     * showResult.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seal;
    }

    @Override
    protected ISealsContract.Presenter initPresenter() {
        return new SealsPresenter();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy; without it onEvent never runs.
        EventBusUtils.register(this);
        tvTodo = findViewById(R.id.tv_todo);
        tvDone = findViewById(R.id.tv_done);
        swipeLayout = findViewById(R.id.swipeLayout);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBaseQuickAdapter<WorkitemsBean.WorkitemsBeans, MyBaseViewHolder>(R.layout.adapter_seal_list) {
            @Override
            protected void convert(MyBaseViewHolder helper, WorkitemsBean.WorkitemsBeans item) {
                // A missing business object leaves the code, area and time blank rather than
                // failing the row.
                WorkitemsBean.WorkitemsBeans.BizObjectBean biz = item.getBizObject();
                helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getWorkItemName()));
                helper.setText(R.id.tv_code, biz == null ? "" : StrUtil.getDefaultValue(biz.getPcode()));
                helper.setText(R.id.tv_area, biz == null ? "" : StrUtil.getDefaultValue(biz.getParea()));
                helper.setText(R.id.tv_time, biz == null ? "" : StrUtil.getDefaultValue(biz.getCreatetime()));
            }
        };
        rvList.setAdapter(adapter);
        // The parent is given only for layout parameters; false keeps the view out of the
        // hierarchy until the adapter shows it.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", (WorkitemsBean.WorkitemsBeans) a.getData().get(position));
            // The detail screen also receives which list the item came from.
            bundle.putInt("page", page);
            readyGo(SealsDetailActivity.class, bundle);
        });
        // Pull-to-refresh reloads the current page and keeps the old rows until the answer
        // replaces them.
        swipeLayout.setOnRefreshListener(this::getList);
        tvTodo.setOnClickListener(v -> selectPage(0));
        tvDone.setOnClickListener(v -> selectPage(1));
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                ARouter.getInstance().build("/home/addSealsActivity").navigation(this);
            }
        });
    }

    @Override
    protected void isStart() {
        selectPage(0);
    }

    private void selectPage(int page) {
        this.page = page;
        tvTodo.setTextColor(getResources().getColor(page == 0 ? R.color.base_color_main_color : R.color.base_color_333333));
        tvDone.setTextColor(getResources().getColor(page == 1 ? R.color.base_color_main_color : R.color.base_color_333333));
        // Clearing first stops the other tab's rows from showing while the new list loads.
        adapter.setNewData(null);
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        if (page == 0) {
            map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getToDoByLen.biz.ext");
            // Both requests send an empty map, which Gson writes as {}.
            map.put("crmParam", new Gson().toJson(new HashMap<>()));
            // The tag travels with the request and comes back in showResult, where it is matched
            // against page.
            mPresenter.crmGetToDoByLen(map, "todo");
        } else {
            map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getTodoDoneByLen.biz.ext");
            map.put("crmParam", new Gson().toJson(new HashMap<>()));
            mPresenter.crmGetTodoDoneByLens(map, "done");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // Reloads the page now shown; its rows stay until the answer arrives.
        if (event.getEventCode() == -1172) {
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    private void showEmpty(int info) {
        adapter.setEmptyView(emptView);
        ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(info));
        ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
        ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
    }

    @Override
    public void showError(String msg) {
        swipeLayout.setRefreshing(false);
        // A failed reload keeps rows already on screen; only an empty list gets the failure view.
        if (adapter.getData().isEmpty()) {
            showEmpty(R.string.base_emptview_failure);
        }
    }

    /**
     * Every request here is tagged, so answers come through the two-argument version.
     */
    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String tag) {
        // A late answer of the other tab is dropped.
        if ((page == 0 && "todo".equals(tag)) || (page == 1 && "done".equals(tag))) {
            swipeLayout.setRefreshing(false);
            WorkitemsBean bean = (WorkitemsBean) result;
            // A null bean clears the rows, and the check below then shows the empty view.
            adapter.setNewData(bean == null ? null : bean.getWorkitems());
            if (adapter.getData().isEmpty()) {
                showEmpty(R.string.base_emptview_msg);
            }
        }
    }
}
