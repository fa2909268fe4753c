/*
 * Shows one attendance period's two punches side by side, each with its own map, time, address and
 * photo. initEventAndData reads the records passed in the intent and splits them into a start
 * punch and an end punch. It then passes each one to show, which fills one half of the screen.
 * Both map views need every activity lifecycle call forwarded to them, and onCreate, onResume,
 * onPause and onDestroy do this for each. Tapping a photo opens it through showPhoto, which reads
 * the same beginBean or endBean that initEventAndData set.
 */
package com.elmelio.home_module.ui.attendance.view.punch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.network_library.model.EmpAttendancePeriodBean;
import com.elmelio.network_library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡地图：一个考勤期间的上班（workFlag "0"）与下班打卡，各自的地图位置、时间、地点与照片。
 * The "bean" extra (the period's records) may be absent; the halves then stay empty.
 */
public class PunchMapActivity extends BaseActivity {

    @BindView(R2.id.map_view_begin)
    MapView mapViewBegin;
    @BindView(R2.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R2.id.tv_begin_address)
    TextView tvBeginAddress;
    @BindView(R2.id.image_begin)
    ImageView imageBegin;
    @BindView(R2.id.map_view_end)
    MapView mapViewEnd;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R2.id.image_end)
    ImageView imageEnd;

    /**
     * Set once by initEventAndData and read again by the photo click handlers; null means no
     * matching record was passed.
     */
    private EmpAttendancePeriodBean.ListBean.AttendanceListBean beginBean;
    private EmpAttendancePeriodBean.ListBean.AttendanceListBean endBean;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_punch_map;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The maps must get onCreate with the saved state before show calls getMap(). This relies
        // on the views already being bound when super.onCreate returns.
        mapViewBegin.onCreate(savedInstanceState);
        mapViewEnd.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        List<EmpAttendancePeriodBean.ListBean.AttendanceListBean> list = null;
        if (getIntent() != null && getIntent().getSerializableExtra("bean") != null) {
            list = (List<EmpAttendancePeriodBean.ListBean.AttendanceListBean>) getIntent().getSerializableExtra("bean");
        }
        // A missing extra or a null list leaves both beans null, so both halves show the unpunched
        // text.
        if (list != null) {
            for (EmpAttendancePeriodBean.ListBean.AttendanceListBean bean : list) {
                // Any record whose workFlag is not exactly "0", null included, counts as the end
                // punch. With repeats the last one wins: workFlags ["0","1","0"] leave beginBean
                // as the third record.
                if ("0".equals(bean.getWorkFlag())) {
                    beginBean = bean;
                } else {
                    endBean = bean;
                }
            }
        }
        show(beginBean, mapViewBegin, tvBeginTime, tvBeginAddress, imageBegin);
        show(endBean, mapViewEnd, tvEndTime, tvEndAddress, imageEnd);
    }

    /**
     * A null bean shows 未打卡 and a blank address and leaves the map and image as they are.
     * Otherwise time and address go through StrUtil.getDefaultValue, and the map and photo are set
     * only when their source strings are non-empty.
     */
    private void show(EmpAttendancePeriodBean.ListBean.AttendanceListBean bean, MapView mapView, TextView tvTime, TextView tvAddress, ImageView image) {
        if (bean == null) {
            tvTime.setText("未打卡");
            tvAddress.setText("");
            return;
        }
        tvTime.setText(StrUtil.getDefaultValue(bean.getAttendanceTime()));
        tvAddress.setText(StrUtil.getDefaultValue(bean.getAddress()));
        if (!StringUtils.isEmpty(bean.getLatitude()) && !StringUtils.isEmpty(bean.getLongitude())) {
            // Both strings must parse as doubles or parseDouble throws NumberFormatException. For
            // example, "31.2" and "121.5" put a marker at that point and move the camera there at
            // zoom level 16.
            LatLng latLng = new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
            mapView.getMap().addMarker(new MarkerOptions().position(latLng));
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
        if (!StringUtils.isEmpty(bean.getPhotoUrl())) {
            Glide.with(this).load(ImageUtils.urlPath(bean.getPhotoUrl())).into(image);
        }
    }

    private void showPhoto(EmpAttendancePeriodBean.ListBean.AttendanceListBean bean) {
        // Returns quietly when the punch or its photo is absent, so tapping an empty image opens
        // nothing.
        if (bean == null || StringUtils.isEmpty(bean.getPhotoUrl())) return;
        List<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(0, "", "", ImageUtils.urlPath(bean.getPhotoUrl())));
        new CommonImageDialog(this, list, 0).show();
    }

    @OnClick(R2.id.image_begin)
    void imageBegin() {
        // A tap that NoDoubleClickUtils reports as a double click is dropped before any dialog
        // opens.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        showPhoto(beginBean);
    }

    @OnClick(R2.id.image_end)
    void imageEnd() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        showPhoto(endBean);
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewBegin.onResume();
        mapViewEnd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewBegin.onPause();
        mapViewEnd.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both maps are destroyed before super.onDestroy runs.
        mapViewBegin.onDestroy();
        mapViewEnd.onDestroy();
        super.onDestroy();
    }
}
