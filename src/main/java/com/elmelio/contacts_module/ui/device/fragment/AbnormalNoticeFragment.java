/*
 * Loads one vehicle's alarm records into a list. newInstance puts the vehicle id and an optional
 * day into the arguments, and initData reads them back. isStart then builds the list and asks
 * AbnormalPresenter for the alarm list, bounded to that day when one is given. The presenter
 * answers through the two-argument showResult with a code. Only the list code fills the adapter;
 * the one-argument result and errors change nothing on screen.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.abnormal.adapters.AbnormalListAdapter;
import com.elmelio.contacts_module.ui.abnormal.presenter.AbnormalPresenter;
import com.elmelio.contacts_module.ui.abnormal.presenter.IAbnormalContract;
import com.elmelio.network_library.model.notice.AlarmListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

/**
 * The abnormal notice page of the device detail (opened from the day's abnormal analysis): the
 * vehicle's abnormal records of that day, in the abnormal list's rows.
 */
public class AbnormalNoticeFragment extends BaseFragment<IAbnormalContract.Presenter> implements IAbnormalContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    /**
     * Vehicle whose records are requested; empty when the arguments lack the key.
     */
    private String vbiId;
    /**
     * The day (yyyy-MM-dd) whose records are shown; empty asks for all of the vehicle's records.
     */
    private String searchDate;
    /**
     * Created in isStart; showResult writes the rows into it.
     */
    private AbnormalListAdapter adapter;

    public static AbnormalNoticeFragment newInstance(String vbiId, String searchDate) {
        AbnormalNoticeFragment fragment = new AbnormalNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vbiId", vbiId);
        bundle.putString("searchDate", searchDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IAbnormalContract.Presenter initPresenter() {
        return new AbnormalPresenter();
    }

    @Override
    public int bindLayout() {
        return R.layout.contacts_fragment_abnormal_notice;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            // The empty defaults keep both fields non-null when a key is missing; with a null
            // bundle both stay null.
            vbiId = bundle.getString("vbiId", "");
            searchDate = bundle.getString("searchDate", "");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        // A new layout manager and adapter are made on every start, so returning to the page
        // replaces the list with the rows of a fresh request.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AbnormalListAdapter(getContext());
        rvList.setAdapter(adapter);
        HttpParams params = new HttpParams(ApiUrls.alarmListUrl);
        params.put("vbiId", vbiId);
        // A day D is widened to "D 00:00:00" through "D 23:59:59", covering the whole day. With no
        // day, no bounds are sent.
        if (!StringUtils.isEmpty(searchDate)) {
            params.put("startDate", searchDate + " 00:00:00");
            params.put("endDate", searchDate + " 23:59:59");
        }
        mPresenter.getAlarmList(params);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String code) {
        // Results under other codes are ignored. The cast relies on the list code carrying a List
        // of AlarmListBean, and setNewData replaces any earlier rows.
        if (AbnormalPresenter.codeList.equals(code)) {
            adapter.setNewData((List<AlarmListBean>) o);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }
}
