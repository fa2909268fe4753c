/*
 * Shows the user's seal processes in a pull-to-refresh list fed by SealPresenter. initEventAndData
 * wires up the list, its taps, the refresh gesture and the add button, and registers for bus
 * events. isStart then does the first load. Every load goes through getList with the tag
 * getSealProList, and showResult accepts only that tag and replaces the whole list. A failed or
 * empty load shows the shared empty view with either a failure text or a no-data text.
 */
package com.elmelio.home_module.ui.process.view;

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
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.process.adapters.SealProAdapter;
import com.elmelio.home_module.ui.process.presenter.ISealContract;
import com.elmelio.home_module.ui.process.presenter.SealPresenter;
import com.elmelio.network_library.model.seal.SealListBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * 用印流程: my seal processes. A tap on an unsubmitted (0) or withdrawn (9) one opens it for editing,
 * any other opens its detail; the add button opens a new application. The list reloads on -1150,
 * which the seal screens post when they are done.
 */
public class SealProActivity extends BaseMvpActivity<ISealContract.Presenter> implements ISealContract.View {

    /**
     * Its spinner is cleared whenever a list reply or an error comes back, so a pull does not stay
     * spinning after the answer.
     */
    private SwipeRefreshLayout swipeLayout;
    private SealProAdapter adapter;
    /**
     * Empty-state view, inflated once against the list's parent without being attached. It is
     * handed to the adapter only when the list ends up empty.
     */
    private View emptView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seal_pro;
    }

    @Override
    protected ISealContract.Presenter initPresenter() {
        return new SealPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy. Without it, onEvent never receives the reload
        // code.
        EventBusUtils.register(this);
        swipeLayout = findViewById(R.id.swipeLayout);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SealProAdapter();
        rvList.setAdapter(adapter);
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        adapter.setOnItemClickListener((a, view, position) -> {
            // A second tap that NoDoubleClickUtils reports as too quick is dropped, so one tap
            // opens one screen.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            SealListBean item = (SealListBean) a.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putString("taskId", StrUtil.getDefaultValue(item.getTaskId()));
            bundle.putString("processInstanceId", StrUtil.getDefaultValue(item.getProcInstId()));
            bundle.putInt("businessStatus", item.getBusinessStatus());
            bundle.putString("contractQiyuesuoId", item.getContractQiyuesuoId());
            // page is always 0 from this list, whichever screen is opened.
            bundle.putInt("page", 0);
            // Status 0 or 9 picks the edit screen. An item with businessStatus 9 goes to
            // /home/addSealActivity, while one with 1 goes to /home/sealDetailActivity. Both
            // receive the same bundle.
            boolean edit = item.getBusinessStatus() == 0 || item.getBusinessStatus() == 9;
            ARouter.getInstance().build(edit ? "/home/addSealActivity" : "/home/sealDetailActivity").with(bundle).navigation(this);
        });
        // A pull reloads the same full list; there is no paging on this screen.
        swipeLayout.setOnRefreshListener(this::getList);
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // A new application starts with an empty bundle, so the add screen receives no id.
                ARouter.getInstance().build("/home/addSealActivity").with(new Bundle()).navigation(this);
            }
        });
    }

    @Override
    protected void isStart() {
        // First load. Later loads come from the pull gesture and the reload event.
        getList();
    }

    private void getList() {
        // The tag is what showResult matches on, and a reply under any other tag is ignored, so
        // the two must change together. The query map is sent empty.
        mPresenter.getSealProList(new HashMap<>(), "getSealProList");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // Only this code triggers a reload; other codes on the same bus are ignored. It runs on
        // the main thread, so the reply may touch views.
        if (event.getEventCode() == -1150) {
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the base teardown stops events from reaching an activity that is
        // being destroyed.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    private void showEmpty(int info) {
        // Sets the empty view, then fills its texts and icon. The failure and no-data cases share
        // this one layout and differ only in the info string.
        adapter.setEmptyView(emptView);
        ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(info));
        ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
        ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
    }

    @Override
    public void showError(String msg) {
        swipeLayout.setRefreshing(false);
        // On failure, rows already shown stay in place. The failure view appears only when nothing
        // is listed.
        if (adapter.getData().isEmpty()) {
            showEmpty(R.string.base_emptview_failure);
        }
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String tag) {
        if ("getSealProList".equals(tag)) {
            swipeLayout.setRefreshing(false);
            // The cast assumes the presenter delivers a List<SealListBean> under this tag.
            // setNewData replaces the rows rather than appending to them.
            adapter.setNewData((List<SealListBean>) result);
            if (adapter.getData().isEmpty()) {
                // Checked after the swap, so an empty reply shows the no-data text.
                showEmpty(R.string.base_emptview_msg);
            }
        }
    }
}
