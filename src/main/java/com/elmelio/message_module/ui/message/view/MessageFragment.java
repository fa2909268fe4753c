/*
 * Lists message categories with their unread counts and opens the chosen category's message list.
 * The presenter loads the categories when the fragment starts and again on pull-to-refresh. Every
 * reply goes straight into the adapter, and every reply or error ends the refresh spinner.
 */
package com.elmelio.message_module.ui.message.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.message.adapters.MessageAdapter;
import com.elmelio.message_module.ui.message.presenter.IMessageContract;
import com.elmelio.message_module.ui.message.presenter.MessagePresenter;
import com.elmelio.network_library.model.message.MsgFouldMethodBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

/**
 * 消息：各消息分类（异常处理、运营报告、工作提醒...）及其未读数，点击进入该分类的消息列表
 */
public class MessageFragment extends BaseFragment<MessagePresenter> implements IMessageContract.View {
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private MessageAdapter messageAdapter;

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_message;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mSwipeRefreshLayout = contentView.findViewById(R.id.mSwipeRefreshLayout);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Double taps return early so the route is not pushed twice.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            MsgFouldMethodBean bean = messageAdapter.getItem(position);
            // Every category opens the same route, and only its permissionCode tells the target
            // which messages to list.
            ARouter.getInstance().build("/message/exceptionActivity")
                    .withString("permissionCode", bean.getPermissionCode())
                    .navigation(getActivity());
        });
        // Pull-to-refresh calls getHomePageMsgMethod with the same URL constant that isStart uses.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getHomePageMsgMethod(ApiUrls.GET_HOME_PAGE_MSG_FOULD));
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        mPresenter.getHomePageMsgFouldMethod(ApiUrls.GET_HOME_PAGE_MSG_FOULD);
    }

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void showResult(Object result, String requestTag) {
        // The spinner is stopped first because a reply ends either the start load or a refresh.
        mSwipeRefreshLayout.setRefreshing(false);
        // The request tag is not checked, so any reply for this view is treated as the category
        // list.
        messageAdapter.setNewData((List<MsgFouldMethodBean>) result);
    }

    @Override
    public void showError(String errorMsg) {
        // Errors only stop the spinner, and the list keeps its previous contents.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
