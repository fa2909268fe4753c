/*
 * Shows one person's clock-in records for one work day as a dialog-style screen with a map. The
 * orgId, userCode and workDate extras are read in initEventAndData, and isStart sends them to the
 * presenter. The reply comes back through showResult. There it fills the name, job and phone
 * header, draws each allowed clock range as a polygon, and puts a marker on the map for every
 * record. It also passes the records to the list adapter and moves the camera to the clock points,
 * or else to the range vertices, or else to the stored project position. The map view's onCreate
 * and onDestroy are forwarded from getBundle and onDestroy. A link opens the full punch-record
 * screen with the same three keys.
 */
package com.elmelio.home_module.ui.attendances.view;

import common.view.helper.ImmersiveHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendances.adapter.AdapterPeopleClockMap;
import com.elmelio.home_module.ui.attendances.presenter.AttendancesPresenter;
import com.elmelio.home_module.ui.attendances.presenter.IAttendancesContract;
import com.elmelio.network_library.model.attendances.ClockRecordBean;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打卡地图dialog展示
 */
public class ClockMapDialogActivity extends BaseMvpActivity<IAttendancesContract.Presenter>
        implements IAttendancesContract.View {

    @BindView(R2.id.map_view)
    TextureMapView mapView;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.img_sex)
    ImageView imgSex;
    @BindView(R2.id.tv_rank_name)
    TextView tvRankName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.seePunchRecordTextView)
    TextView seePunchRecordTextView;
    @BindView(R2.id.closeFilletRelativeLayout)
    FilletRelativeLayout closeFilletRelativeLayout;
    @BindView(R2.id.titleTextView)
    TextView titleTextView;

    private AdapterPeopleClockMap adapter;
    private List<Marker> listMarker = new ArrayList<>();
    private AMap aMap;
    /**
     * These keys start as empty strings, but getStringExtra returns null for a missing extra, so
     * each can become null once an intent exists.
     */
    private String orgId = "", userCode = "", workDate = "";

    /**
     * Must run before showResult, which draws on aMap; turning off zoom buttons, rotation and tilt
     * keeps the map north-up and flat.
     */
    private void initMap() {
        listMarker = new ArrayList<Marker>();
        aMap = mapView.getMap();

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//控制缩放按钮显示
        uiSettings.setRotateGesturesEnabled(false); //是否可以旋转
        uiSettings.setTiltGesturesEnabled(false); //是否支持移动，斜视地图
    }

    /**
     * @param workPoint 坐标
     * @param type      0为圆形 1为方形
     * @param clockNode 1为上班 2为下班 0为签到
     */
    private void makeMarker(LatLng workPoint, int type, String clockNode) {
        //自定义布局 地图上自定义气泡内容
        LayoutInflater inflater = LayoutInflater.from(this);
        // The icon is a small inflated layout rendered to a bitmap; type picks the round or square
        // icon set and clockNode picks the on, off or sign variant, e.g. type 1 with node "2"
        // gives common_clock_down_icons. Node "0" uses the same sign icon for both shapes, and any
        // other node leaves the image background unset.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(workPoint);

        View vg = inflater.inflate(R.layout.common_view_marker_images, null);
        ImmersiveHelper.getInstance().apply(vg);
        ImageView mImgpic = vg.findViewById(R.id.icon_marker);
        if (type == 0) {//圆形
            if (StringUtils.equals(clockNode, "1")) {
                mImgpic.setBackgroundResource(R.mipmap.common_clock_on_icon);
            } else if (StringUtils.equals(clockNode, "2")) {
                mImgpic.setBackgroundResource(R.mipmap.common_clock_down_icon);
            } else if (StringUtils.equals(clockNode, "0")) {
                mImgpic.setBackgroundResource(R.mipmap.common_clock_sign_icon);
            }
        } else if (type == 1) {//方形
            if (StringUtils.equals(clockNode, "1")) {
                mImgpic.setBackgroundResource(R.mipmap.common_clock_on_icons);
            } else if (StringUtils.equals(clockNode, "2")) {
                mImgpic.setBackgroundResource(R.mipmap.common_clock_down_icons);
            } else if (StringUtils.equals(clockNode, "0")) {
                mImgpic.setBackgroundResource(R.mipmap.common_clock_sign_icon);
            }
        }

        // fromView takes a snapshot of the view at this moment, so the background has to be chosen
        // before this line.
        markerOption.icon(BitmapDescriptorFactory.fromView(vg));
        // Centres the icon on the coordinate; a flat marker lies in the map plane rather than
        // facing the screen.
        markerOption.anchor(0.5f, 0.5f);
        markerOption.setFlat(true);
        aMap.addMarker(markerOption);
    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // TextureMapView needs the saved state forwarded to its onCreate before the map is drawn.
        mapView.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_map_dialog;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        if (getIntent() != null) {
            orgId = getIntent().getStringExtra("orgId");
            userCode = getIntent().getStringExtra("userCode");
            workDate = getIntent().getStringExtra("workDate");
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterPeopleClockMap();
        rvList.setAdapter(adapter);
        titleTextView.setText("打卡信息");
        //初始化地图
        initMap();
        closeFilletRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials whatever number is shown; an empty phone field dials an empty string.
                PhoneUtils.dial(StringUtils.isEmpty(tvPhone.getText().toString()) ? "" :
                        tvPhone.getText().toString());
            }
        });
        seePunchRecordTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Passes the same three keys so the record screen shows the same person and day.
                Postcard c = ARouter.getInstance().build("/home/punchRecordActivity");
                c.withString("orgId",orgId);
                c.withString("userCode",userCode);
                c.withString("workDate",workDate);
                c.navigation(atys);
            }
        });
    }

    @Override
    protected void isStart() {
        // The "getClockRecordList" tag is what showResult matches to route this reply.
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("userCode", userCode);
        map.put("workDate", workDate);
        mPresenter.getClockRecordList(map, "getClockRecordList", false);
    }

    @Override
    protected IAttendancesContract.Presenter initPresenter() {
        return new AttendancesPresenter();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            //在当前Activity 销毁的时候也要销毁当前mapView
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showResult(Object object, String TAG) {
        // Only replies tagged getClockRecordList are handled; the record link is made visible
        // before the empty check, so it appears even when no data came back.
        if (StringUtils.equals("getClockRecordList", TAG)) {
            seePunchRecordTextView.setVisibility(View.VISIBLE);
            ClockRecordBean bean = (ClockRecordBean) object;
            if (ObjectUtils.isEmpty(bean)) {
                return;
            }
            tvName.setText(StringUtils.isEmpty(bean.getRealName()) ? "" : bean.getRealName());
            // A job name is wrapped in parentheses, e.g. "Engineer" becomes "(Engineer)"; an empty
            // one shows nothing.
            tvRankName.setText(StringUtils.isEmpty(bean.getJobName()) ? "" : "(" + bean.getJobName() + ")");
            tvPhone.setText(!StringUtils.isEmpty(bean.getPhone()) ? bean.getPhone() : "");
            // Only "0" selects the woman icon; any other value, including null, shows the man
            // icon.
            if (StringUtils.equals("0", bean.getSex())) {
                imgSex.setImageResource(R.mipmap.common_woman_icon);
            } else {
                imgSex.setImageResource(R.mipmap.common_man_icon);//默认男
            }
            // Gathers every vertex of every range so the camera can frame the ranges when there
            // are no clock points.
            List<LatLng> allList = new ArrayList<>();
            if (null != bean.getRangeList() && bean.getRangeList().size() > 0) {
                // Each inner list is one polygon with its vertices in order, drawn with a 5 px
                // orange border and a green fill at alpha 100 of 255.
                for (List<ClockRecordBean.RangeListBean> listBeans : bean.getRangeList()) {
                    List<LatLng> list = new ArrayList<>();
                    for (ClockRecordBean.RangeListBean item : listBeans) {
                        list.add(new LatLng(item.getLat().doubleValue(), item.getLon().doubleValue()));
                        allList.add(new LatLng(item.getLat().doubleValue(), item.getLon().doubleValue()));
                    }
                    int strokeColor = Color.argb(255, 255, 83, 6); //边框
                    int fillColor = Color.argb(100, 117, 209, 38); //填充颜色
                    PolygonOptions polygonOption = new PolygonOptions()
                            .addAll(list)
                            .strokeWidth(5)
                            .strokeColor(strokeColor)
                            .fillColor(fillColor);
                    aMap.addPolygon(polygonOption);
                }
            }
            List<LatLng> clockList = new ArrayList<>();
            if (null != bean.getRecords() && bean.getRecords().size() > 0) {
                List<ClockRecordBean.RecordsBean> list = bean.getRecords();
                // The marker shape follows the record's position in pairs: indices 0–1 round, 2–3
                // square, 4–5 round, 6–7 square. For example the third record (i = 2) gets a
                // square marker. Records from index 8 on keep whatever roundTag the bean already
                // holds.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {//code 1为上班 2为下班 0为签到
                        list.get(i).setRoundTag(0);//0、1、4、5为圆形 2、3、6、7为方形
                    } else if (i == 1) {
                        list.get(i).setRoundTag(0);
                    } else if (i == 2) {
                        list.get(i).setRoundTag(1);
                    } else if (i == 3) {
                        list.get(i).setRoundTag(1);
                    } else if (i == 4) {
                        list.get(i).setRoundTag(0);
                    } else if (i == 5) {
                        list.get(i).setRoundTag(0);
                    } else if (i == 6) {
                        list.get(i).setRoundTag(1);
                    } else if (i == 7) {
                        list.get(i).setRoundTag(1);
                    }
                    LatLng latLng = new LatLng(list.get(i).getClockLat().doubleValue(),
                            list.get(i).getClockLon().doubleValue());
                    clockList.add(latLng);
                    // Each record's point also goes into clockList, which the camera step uses.
                    makeMarker(latLng, list.get(i).getRoundTag(), list.get(i).getClockNode());
                }
                // The adapter gets the same list, now carrying the roundTag values set above.
                adapter.setNewData(list);
            } else {
                // An empty list clears any rows from an earlier reply.
                adapter.setNewData(new ArrayList<>());
            }

            // The camera targets clock points first, then range vertices, and otherwise the stored
            // project position; bounds are framed with 200 px of padding.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (clockList.size() > 0) {//如果有打卡坐标，取出来围绕
                for (LatLng item : clockList) {
                    builder.include(item);
                }
                LatLngBounds bounds = builder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            } else if (allList.size() > 0) {//有打卡范围
                for (LatLng item : allList) {
                    builder.include(item);
                }
                LatLngBounds bounds = builder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            } else {
                // The fallback is used only when both stored coordinates are non-empty and not the
                // string "0"; otherwise the camera is left where it is.
                LoginBean.ProjectListBean loginBean = Storage.getInstance().getProjectInfo();
                if (!StringUtils.isEmpty(loginBean.getPositionLat()) && !StringUtils.isEmpty(loginBean.getPositionLon())
                        && !"0".equals(loginBean.getPositionLat()) && !"0".equals(loginBean.getPositionLon())) {
                    LatLng dLat = new LatLng(Double.parseDouble(loginBean.getPositionLat()),
                            Double.parseDouble(loginBean.getPositionLon()));
                    // moveCamera jumps at zoom 15 without animating, unlike the bounds cases
                    // above.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(dLat, 15));
                }
            }

        }
    }

    /**
     * Untagged results and errors are ignored, so a failed request leaves the dialog as it was
     * first laid out.
     */
    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showError(String error) {

    }


}
