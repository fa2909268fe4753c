/*
 * Requests the vehicle's alarm through DevicePresenter and writes the answer into two text views
 * found in mContentView. getData is shared by isStart and the empty view's click, so a start and a
 * retry send the same request. Both the no-alarm answer and a failure go through showEmpty; they
 * differ only in the headline string.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.device.presenter.DevicePresenter;
import com.elmelio.contacts_module.ui.device.presenter.IDeviceContract;
import com.elmelio.network_library.model.HomeAlarmBean;
import com.elmelio.network_library.request.ApiUrls;

/**
 * The alarm record page of the device detail: asks for the vehicle's alarm on every start and shows
 * its kind and time; the empty view shows when none comes back or the request fails, and a tap on
 * it asks again.
 */
public class AlarmRecordFragment extends BaseFragment<IDeviceContract.Presenter> implements IDeviceContract.View {

    @BindView(R2.id.view_empty)
    View viewEmpty;

    /**
     * Read from the arguments in initData and sent as the request's vbiId.
     */
    private String vbiId;

    public static AlarmRecordFragment newInstance(String vbiId) {
        AlarmRecordFragment fragment = new AlarmRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vbiId", vbiId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IDeviceContract.Presenter initPresenter() {
        return new DevicePresenter();
    }

    @Override
    public int bindLayout() {
        return R.layout.contacts_fragment_alarm_record;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            vbiId = bundle.getString("vbiId", "");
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
        getData();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @OnClick(R2.id.view_empty)
    void onNoDataClick() {
        getData();
    }

    /**
     * Builds the VEH_ALARM request with only the vehicle id; the presenter replies through
     * showResult or showError.
     */
    private void getData() {
        HttpParams params = new HttpParams(ApiUrls.VEH_ALARM);
        params.put("vbiId", vbiId);
        mPresenter.getVehAlarm(params);
    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String code) {
        // A null result under the alarm code means there is no alarm, so the empty view gets the
        // no-data headline. Results under any other code match neither branch and are ignored.
        if (DevicePresenter.codeAlarm.equals(code) && o == null) {
            showEmpty(R.string.base_emptview_msg);
        } else if (DevicePresenter.codeAlarm.equals(code)) {
            // Hides an empty view left over from an earlier empty or failed answer before the
            // alarm's name and time are filled in.
            viewEmpty.setVisibility(View.GONE);
            ((TextView) mContentView.findViewById(R.id.tv_alarm_name)).setText(((HomeAlarmBean) o).getAlarmName());
            ((TextView) mContentView.findViewById(R.id.tv_alarm_time)).setText(((HomeAlarmBean) o).getAlarmTime());
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Every failure shows the empty view with the failure headline; tapping it retries through
        // onNoDataClick.
        showEmpty(R.string.base_emptview_failure);
    }

    /**
     * info is the string resource id for the headline. The detail text and the image are the same
     * for both callers.
     */
    private void showEmpty(int info) {
        ((TextView) viewEmpty.findViewById(R.id.tv_info)).setText(getResources().getString(info));
        ((TextView) viewEmpty.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
        ((ImageView) viewEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        viewEmpty.setVisibility(View.VISIBLE);
    }
}
