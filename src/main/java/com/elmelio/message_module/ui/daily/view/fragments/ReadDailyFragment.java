/*
 * Shows a paged, pull-to-refresh list of received daily reports and opens a report's detail screen
 * on tap. Arguments stored by newInstance are read back in initData, and getData turns them into
 * request filters: an employee id narrows the list to one person, and readFlag narrows it to
 * unread reports. Paging values come from BaseLoadDataFragment, which calls getData. The presenter
 * answers through showResult, which hands only replies tagged with CODE to loadData.
 */
package com.elmelio.message_module.ui.daily.view.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.daily.presenter.DailyPresenter;
import com.elmelio.message_module.ui.daily.presenter.IDailyContract;
import com.elmelio.network_library.model.message.daily.DailyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日报-查看：收到的日报列表（某人的日报时只列其日报；readFlag 时只列未读），点击打开日报详情
 */
public class ReadDailyFragment extends BaseLoadDataFragment<IDailyContract.Presenter> implements IDailyContract.View {
    /**
     * Request tag sent by getData and matched in showResult; replies with any other tag are
     * ignored here.
     */
    private static final String CODE = "dailyRecordList";
    private String recordId;
    private String realName;
    private boolean readFlag;

    public static ReadDailyFragment newInstance(String recordId, String realName, boolean readFlag) {
        ReadDailyFragment fragment = new ReadDailyFragment();
        Bundle args = new Bundle();
        args.putString("recordId", recordId);
        args.putString("realName", realName);
        args.putBoolean("readFlag", readFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_read_daily;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            recordId = bundle.getString("recordId");
            realName = bundle.getString("realName");
            // Without arguments these stay null/false, so getData sends no filters, only paging.
            readFlag = bundle.getBoolean("readFlag");
        }
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View view) {
        return view.findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View view) {
        return view.findViewById(R.id.recyclerView);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        MyBaseQuickAdapter<DailyBean, MyBaseViewHolder> adapter = new MyBaseQuickAdapter<DailyBean, MyBaseViewHolder>(R.layout.message_item_read_daily) {
            @Override
            protected void convert(MyBaseViewHolder helper, DailyBean item) {
                helper.setText(R.id.realNameTextView, StrUtil.getDefaultValue(item.getRealName()));
                helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getCreateDate()));
                helper.setText(R.id.contentTextView, StrUtil.getDefaultValue(item.getTodayWork()));
                // The unread label's visibility depends on whether readStatus equals "0", the same
                // value getData sends to ask for unread reports.
                helper.setGone(R.id.unreadTextView, TextUtils.equals("0", item.getReadStatus()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Rapid repeat taps are dropped so the detail screen is not opened twice.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                DailyBean bean = adapter.getItem(position);
                // The detail route receives the report id, type "1" and the item's current
                // readStatus.
                ARouter.getInstance().build("/message/reportDetailActivity")
                        .withString("id", bean.getId())
                        .withString("type", "1")
                        .withString("readStatus", bean.getReadStatus())
                        .navigation(requireActivity());
            }
        });
        return adapter;
    }

    @Override
    protected void getData(boolean isShowLoading) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(recordId)) {
            // recordId is sent under the key employeeId; an empty or null id means no person
            // filter.
            map.put("employeeId", recordId);
        }
        if (readFlag) {
            map.put("readStatus", "0");
        }
        // current and rowCount belong to the base class and set which page is fetched and how many
        // rows it holds.
        map.put("page", current);
        map.put("limit", rowCount);
        mPresenter.dailyRecordList(map, CODE, isShowLoading);
    }

    @Override
    public void showResult(Object result, String requestFlag) {
        if (CODE.equals(requestFlag)) {
            // Unchecked cast: a reply under this tag must be a List<DailyBean>.
            loadData((List<DailyBean>) result);
        }
    }

    @Override
    protected IDailyContract.Presenter initPresenter() {
        return new DailyPresenter();
    }
}
