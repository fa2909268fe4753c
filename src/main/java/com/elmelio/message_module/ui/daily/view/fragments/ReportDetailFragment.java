/*
 * Displays one daily report (author, avatar, date, today's work) with its comments, and can step
 * to the neighbouring report. The first load runs in isStart with the id and readStatus from the
 * arguments, while setData asks the presenter for the previous or next report instead. Both
 * replies reach showResult, which fills the header, keeps the new id and the share text, informs a
 * hosting ReportDetailActivity, and then requests the comments. The comment reply fills the
 * adapter.
 */
package com.elmelio.message_module.ui.daily.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.daily.adapters.ReportDetailAdapter;
import com.elmelio.message_module.ui.daily.presenter.DailyPresenter;
import com.elmelio.message_module.ui.daily.presenter.IDailyContract;
import com.elmelio.message_module.ui.daily.view.ReportDetailActivity;
import com.elmelio.network_library.model.message.daily.ListByDailyBean;
import com.elmelio.network_library.model.message.daily.ReportdetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日报详情的一页：填报人、时间、今日工作与评论。setData 按 prevOrNext 翻到上一篇/下一篇。
 */
public class ReportDetailFragment extends BaseFragment<IDailyContract.Presenter> implements IDailyContract.View {
    /**
     * Filled from arguments in initData; only id is later overwritten, with each loaded report's
     * id.
     */
    private String id, type, time, startDate, endTime, readStatus;
    private TextView realNameTextView, timeTextView, contentTextView;
    private ImageView headImageView;
    private ReportDetailAdapter adapter;
    /**
     * Text handed to the share sheet; it stays empty until a report loads, and share does nothing
     * while it is empty.
     */
    private String content = "";

    public static ReportDetailFragment newInstance(String id, String type, String time, String startDate, String endTime,
                                                   String page, Integer noUpDown, String readStatus) {
        ReportDetailFragment fragment = new ReportDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        args.putString("time", time);
        args.putString("startDate", startDate);
        args.putString("endTime", endTime);
        args.putString("page", page);
        // A null noUpDown is stored as 0 because Bundle.putInt takes a primitive int.
        args.putInt("noUpDown", noUpDown == null ? 0 : noUpDown);
        args.putString("readStatus", readStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_report_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            id = bundle.getString("id");
            type = bundle.getString("type");
            time = bundle.getString("time");
            startDate = bundle.getString("startDate");
            endTime = bundle.getString("endTime");
            readStatus = bundle.getString("readStatus");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        headImageView = contentView.findViewById(R.id.headImageView);
        realNameTextView = contentView.findViewById(R.id.realNameTextView);
        timeTextView = contentView.findViewById(R.id.timeTextView);
        contentTextView = contentView.findViewById(R.id.contentTextView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReportDetailAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void isStart() {
        Map<String, Object> map = new HashMap<>();
        // The first detail request carries the report id and the readStatus given by the caller.
        map.put("id", id);
        map.put("readStatus", readStatus);
        mPresenter.detail(map, "detail");
    }

    /** Loads the report before (prevOrNext "0") or after ("1") the one shown. */
    public void setData(String id, String type, String time, String startDate, String endTime, String prevOrNext) {
        // Called before the presenter exists, the request is skipped rather than queued.
        if (mPresenter == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("time", time);
        map.put("startDate", startDate);
        map.put("endTime", endTime);
        map.put("prevOrNext", prevOrNext);
        // The reply arrives in showResult under the getPrevOrNext tag and is handled like a first
        // load.
        mPresenter.getPrevOrNext(map, "getPrevOrNext");
    }

    public void clearView(String s) {
        // Only contentTextView is null-checked because initView assigns all the views together;
        // before initView nothing is cleared.
        if (contentTextView != null) {
            realNameTextView.setText("");
            timeTextView.setText("");
            // The caller's text takes the place of the report body while the name and time are
            // blanked.
            contentTextView.setText(StrUtil.getDefaultValue(s));
            // Clearing the adapter also empties the comment list.
            adapter.setNewData(null);
        }
    }

    /** Shares the report's text through the system share sheet. */
    public void share(String currentId) {
        // Sharing needs this page to be visible and a loaded report, so a hidden page never opens
        // the chooser.
        if (!isVisible() || TextUtils.isEmpty(content)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public void showResult(Object result, String requestFlag) {
        // The first load and a prev/next step both return a ReportdetailBean, so one branch serves
        // both; the instanceof check also guards the cast.
        if (("detail".equals(requestFlag) || "getPrevOrNext".equals(requestFlag)) && result instanceof ReportdetailBean) {
            ReportdetailBean bean = (ReportdetailBean) result;
            id = bean.getId();
            realNameTextView.setText(StrUtil.getDefaultValue(bean.getRealName()));
            timeTextView.setText(StrUtil.getDefaultValue(bean.getCreateDate()));
            contentTextView.setText(StrUtil.getDefaultValue(bean.getTodayWork()));
            // Share text puts the name and date on the first line and today's work on the next.
            content = StrUtil.getDefaultValue(bean.getRealName()) + " " + StrUtil.getDefaultValue(bean.getCreateDate())
                    + "\n" + StrUtil.getDefaultValue(bean.getTodayWork());
            GlideUtils.getInstance().loadImage(getActivity(), headImageView, bean.getPhotoUrl());
            // Only a ReportDetailActivity host is told which report is current and that a detail
            // is shown; other hosts just get the filled page.
            if (getActivity() instanceof ReportDetailActivity) {
                ReportDetailActivity activity = (ReportDetailActivity) getActivity();
                activity.setCurrentContent(bean.getId(), bean.getRealName(), bean.getEmployeeId(), bean.getIsCanUpdate());
                activity.setDetailTag(true);
            }
            Map<String, Object> map = new HashMap<>();
            // Comments are requested for the report just shown, using its id as dailyId; the reply
            // lands in the listByDaily branch.
            map.put("dailyId", bean.getId());
            mPresenter.listByDaily(map, "listByDaily");
        } else if ("listByDaily".equals(requestFlag)) {
            // Unchecked cast: a listByDaily reply must be a List<ListByDailyBean>.
            adapter.setNewData((List<ListByDailyBean>) result);
        }
    }

    @Override
    protected IDailyContract.Presenter initPresenter() {
        return new DailyPresenter();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }
}
