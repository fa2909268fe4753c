/*
 * Lists the alarm or reminder modules of one notice type, with each module's count and last time,
 * and opens a module's function page on tap. The type comes from newInstance's arguments and is
 * the only filter getData sends. getData runs both when the fragment starts and on
 * pull-to-refresh. The views are bound through ButterKnife annotations, and the presenter's reply
 * returns to showResult under CODE.
 */
package com.elmelio.message_module.ui.notice.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.message_module.R2;
import com.elmelio.message_module.ui.notice.presenter.INoticeContract;
import com.elmelio.message_module.ui.notice.presenter.NoticePresenter;
import com.elmelio.network_library.model.notice.AlarmRemindModelBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知：一类（异常 / 提醒）下的各报警提醒模块及其未处理数量，点击进入该模块
 */
public class NoticeTypeFragment extends BaseFragment<INoticeContract.Presenter> implements INoticeContract.View {
    /**
     * Request tag used both to send the module list request and to recognise its reply.
     */
    private static final String CODE = "selectAlarmRemindModelList";
    /**
     * ButterKnife binds these from R2 ids, and initView uses them directly, so binding must happen
     * before initView.
     */
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MyBaseQuickAdapter<AlarmRemindModelBean, MyBaseViewHolder> adapter;
    private String type;

    /** type "1": 异常, "2": 提醒 */
    public static NoticeTypeFragment newInstance(String type) {
        NoticeTypeFragment fragment = new NoticeTypeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_notice_type;
    }

    @Override
    public void initData(Bundle bundle) {
        // Without arguments type stays null, and that null is still put into the request map.
        type = bundle == null ? null : bundle.getString("type");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyBaseQuickAdapter<AlarmRemindModelBean, MyBaseViewHolder>(R.layout.message_item_notice_type) {
            @Override
            protected void convert(MyBaseViewHolder helper, AlarmRemindModelBean item) {
                helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getModelName()));
                // The count uses the two-argument getDefaultValue with "0" as its fallback.
                helper.setText(R.id.numberTextView, StrUtil.getDefaultValue(item.getCount(), "0"));
                helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getLastTime()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // The module's permissionCode decides where FunctionRouterHelper navigates; repeat
                // taps are filtered first.
                FunctionRouterHelper.goFunctionModule(getActivity(), adapter.getItem(position).getPermissionCode());
            }
        });
        rvList.setAdapter(adapter);
        // Refresh reuses getData, so it sends the same type filter as the first load.
        mSwipeRefreshLayout.setOnRefreshListener(this::getData);
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        mPresenter.selectAlarmRemindModelList(map, CODE);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        getData();
    }

    @Override
    protected INoticeContract.Presenter initPresenter() {
        return new NoticePresenter();
    }

    @Override
    public void showResult(Object result, String code) {
        if (CODE.equals(code)) {
            // Only the module list reply stops the spinner and replaces the adapter data.
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setNewData((List<AlarmRemindModelBean>) result);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Any error stops the spinner and keeps the old list.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
