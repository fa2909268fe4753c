/*
 * Shows how many attendance items await approval and the list of applications that can be started.
 * isStart sends two presenter requests, each tagged with a code string, and showResult routes each
 * result by that code to the list adapter or the count text. The views built in initView must
 * therefore exist before any result arrives.
 */
package com.elmelio.message_module.ui.clockin.view.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.clockin.presenter.ClockInPresenter;
import com.elmelio.message_module.ui.clockin.presenter.IClockInContract;
import com.elmelio.network_library.model.clockin.GetAttendanceApplyBean;
import com.elmelio.network_library.model.people.GetWaitingForApproveCountBean;

import java.util.HashMap;
import java.util.List;

/**
 * 考勤-OA审批：待审批数量与可发起的考勤申请（补卡、请假...），点击申请打开其页面
 */
public class ClockInApproveFragment extends BaseFragment<IClockInContract.Presenter> implements IClockInContract.View {
    private TextView waitingTextView;
    /**
     * Inline adapter whose rows show only the application name.
     */
    private MyBaseQuickAdapter<GetAttendanceApplyBean, MyBaseViewHolder> adapter;

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_clock_in_approve;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        waitingTextView = contentView.findViewById(R.id.waitingTextView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyBaseQuickAdapter<GetAttendanceApplyBean, MyBaseViewHolder>(R.layout.message_item_clock_in_approve) {
            @Override
            protected void convert(MyBaseViewHolder helper, GetAttendanceApplyBean item) {
                helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getApplyName()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            GetAttendanceApplyBean bean = adapter.getItem(position);
            // Rows with an empty URL are ignored, and so are repeat taps that NoDoubleClickUtils
            // flags.
            if (!NoDoubleClickUtils.isDoubleClick() && !TextUtils.isEmpty(bean.getUrl())) {
                HybridWebViewActivity.start(getActivity(), bean.getUrl());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        // Both requests go out on every isStart, so the list and the count refresh each time. The
        // tag strings must match the codes checked in showResult.
        mPresenter.getAttendanceApplyList("getAttendanceApplyList");
        mPresenter.getAttendanceWaitingCount(new HashMap<>(), "getAttendanceWaitingCount");
    }

    @Override
    protected IClockInContract.Presenter initPresenter() {
        return new ClockInPresenter();
    }

    @Override
    public void showResult(Object result, String code) {
        if (TextUtils.equals(code, "getAttendanceApplyList")) {
            // The cast is unchecked, so the presenter must deliver a List<GetAttendanceApplyBean>
            // for this code. setNewData replaces the whole list.
            adapter.setNewData((List<GetAttendanceApplyBean>) result);
        } else if (TextUtils.equals(code, "getAttendanceWaitingCount") && result instanceof GetWaitingForApproveCountBean) {
            // A result of any other type for this code is ignored. A missing count falls back to
            // "0", showing 待审批：0.
            waitingTextView.setText("待审批：" + StrUtil.getDefaultValue(((GetWaitingForApproveCountBean) result).getWaitingCount(), "0"));
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
