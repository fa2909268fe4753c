/*
 * Shows the overtime photo records for the day picked in a CustomDaysView, loaded page by page
 * through ClockInPresenter. getData sends the selected date with the inherited page fields current
 * and rowCount. Each reply returns through showResult, matched by its URL action, into the base
 * class's loadData. Picking a day reloads the list. The clock image requests camera permission and
 * routes to a camera screen. On resume, the list refreshes only when today is selected, and never
 * on the first resume.
 */
package com.elmelio.message_module.ui.clockin.view.fragments;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import permission.PermissionUtils2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.clockin.adapters.ClockInOverTimeAdapter;
import com.elmelio.message_module.ui.clockin.presenter.ClockInPresenter;
import com.elmelio.message_module.ui.clockin.presenter.IClockInContract;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤-加班
 */
public class ClockInOverTimeFragment extends BaseLoadDataFragment<IClockInContract.Presenter> implements IClockInContract.View {
    private String TAG = ClockInOverTimeFragment.class.getSimpleName();
    private CustomDaysView customDaysView;
    /**
     * Captured once when the fragment is created and never updated, so onResume compares the
     * selected day against the date as of creation.
     */
    private String nowDate = DateUtils.getNowDate();
    /**
     * Stays false until the first onResume with today selected, so that resume is skipped and
     * later ones refresh.
     */
    private boolean refreshFlag = false;

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_clock_in_over_time;
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        return new ClockInOverTimeAdapter();
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View emptyView = getLayoutInflater().inflate(R.layout.message_fragment_clock_in_overtime_empty, parent, false);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.emptyTextView);
        emptyTextView.setText("无加班记录");
        return emptyView;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View mLayoutRoot) {
        MySwipeRefreshLayout mySwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        return mySwipeRefreshLayout;
    }

    @Override
    protected RecyclerView createRecyclerView(View mLayoutRoot) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        return recyclerView;
    }

    /**
     * The action passed to the presenter is the request URL, and showResult uses that same URL to
     * recognise the reply; the loading indicator appears only when asked for and the fragment is
     * not hidden.
     */
    @Override
    protected void getData(boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("overtimeDate", customDaysView.getTime());
        params.put("page", current);
        params.put("pageSize", rowCount);
        mPresenter.overtimePhotoList(params, showLoading && !isHidden(), ApiUrls.OVERTIME_PHOTO_LIST);
    }

    @Override
    protected void findView() {
        super.findView();
        // Sets the page size that getData sends as pageSize, replacing whatever the base class set
        // before.
        rowCount = 1000;
        customDaysView = findViewById(R.id.customDaysView);
        customDaysView.setActivity(getActivity());
        // The clicked time is not used here; getData reads the selection back from
        // customDaysView.getTime().
        customDaysView.setOnDayClickListener(time -> {
            refresh(true);  // 选中日期后重新加载数据
        });

        findViewById(R.id.clockImageView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //此处调用相机+权限检测
                PermissionUtils2.request(getContext(),getResources().getString(R.string.permission_camera), () -> {
                    // The route carries typeTag 3, setType 10, eventTag 10 and moduleType
                    // "clockInModule" as extras, and is opened from the hosting activity.
                    Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity").withInt("typeTag", 3).withInt("setType", 10)
                            .withInt("eventTag", 10).withString("moduleType", "clockInModule");
                    postcard.navigation(requireActivity());
                }, PermissionData.Group.CAMERA);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: first resume with today selected sets refreshFlag to true without refreshing; the
        // next resume calls refresh(false) with no loading indicator; if another day is selected,
        // nothing happens and the flag is left as it is.
        if (TextUtils.equals(nowDate, customDaysView.getTime())) { //如果选中日期为今天则刷新数据
            if (refreshFlag) {
                refresh(false); //刷新数据
            } else {
                refreshFlag = true;
            }
        }
    }

    @Override
    public void showResult(Object o, String action) {
        // Replies for any other action are ignored; the list is passed on as a raw, unchecked
        // List.
        if (TextUtils.equals(action, ApiUrls.OVERTIME_PHOTO_LIST)) {
            loadData((List) o);
        }
    }

    @Override
    protected IClockInContract.Presenter initPresenter() {
        return new ClockInPresenter();
    }
}
