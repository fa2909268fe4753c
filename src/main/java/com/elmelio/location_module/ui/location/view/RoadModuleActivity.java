/*
 * Shows one road grid passed in the intent under "DATA". It draws the grid's area and crossing
 * lines, puts a marker on each of its staff, asks the presenter for its clock-in points and fills
 * the bottom detail card. Clock-in markers arrive later through showResult, matched by the ApiUrls
 * tag sent with the request. A map tap on any hit overlay or on a road line refills the card; a
 * marker tap shows a clock-in card or opens the person's page and closes this one. roadViews and
 * roadMarkers hold what this screen adds so clearMap can remove it.
 */
package com.elmelio.location_module.ui.location.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.location.utils.LocationModuleUtils;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.EmpStaticEntityBean;
import com.elmelio.network_library.model.location.GetWorkGridBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 道路网格详情模式：道路线、网格内人员、打卡点，点击道路显示道路详情
 */
public class RoadModuleActivity extends AbsModuleActivity {
    //道路的view集合
    private Map<String, String> roadViews = new HashMap<>();
    //员工点和打卡点
    private List<Marker> roadMarkers = new ArrayList<>();
    //传入的道路网格（"DATA"）
    private GetWorkGridBean roadGetWorkGridBean;

    //添加道路布局正文数据
    private void setRoadLayoutDetails(GetWorkGridBean bean) {
        // A null grid leaves the card as it was.
        if (bean == null) {
            return;
        }
        showBottomViewVisibility(areaContentLinearLayout);
        // The side-type and length rows are switched on each time the card is filled.
        _unilateralTextView.setVisibility(View.VISIBLE);
        unilateralTextView.setVisibility(View.VISIBLE);
        _lengthTextView.setVisibility(View.VISIBLE);
        lengthTextView.setVisibility(View.VISIBLE);

        areaNameTextView.setText(StrUtil.getDefaultValue(bean.getGridName()));
        areaTextView.setText(StrUtil.combinationStr(StrUtil.getDefaultValue(bean.getGridArea()), "m\u00b2"));
        unilateralTextView.setText(StrUtil.getDefaultValue(bean.getGridEdgeTypeName()));
        lengthTextView.setText(StrUtil.getDefaultValue(bean.getRoadLength()));
        areaPersonTextView.setText(StrUtil.getDefaultValue(bean.getGridHeadEmpName()));
        // The contact is captured once so the click dials the text shown; callPhone ignores empty
        // text.
        String userContact = StrUtil.getDefaultValue(bean.getUserContact());
        areaPhoneTextView.setText(userContact);
        areaPhoneTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LocationModuleUtils.callPhone(userContact);
            }
        });
        areaDistrictTextView.setText(StrUtil.getDefaultValue(bean.getZoneName()));
        areaRegionTextView.setText(StrUtil.getDefaultValue(bean.getRegionName()));
        areaTypeTextView.setText(StrUtil.getDefaultValue(bean.getAreaTypeName()));
        // workFlag "1", "2" and "3" each get their own text colour and background; any other value
        // keeps the style the view already had, even one left by an earlier fill.
        String workFlag = bean.getWorkFlag();
        areaStateTextView.setText(StrUtil.getDefaultValue(bean.getWorkFlagName()));
        if (TextUtils.equals(workFlag, "1")) {
            areaStateTextView.setTextColor(ContextCompat.getColor(atys, R.color.base_color_52c41a));
            areaStateTextView.setBackgroundResource(R.drawable.common_bg_f6ffed_stroke_b7eb8f_3_radius_12);
        } else if (TextUtils.equals(workFlag, "2")) {
            areaStateTextView.setTextColor(ContextCompat.getColor(atys, R.color.base_color_FF8F06));
            areaStateTextView.setBackgroundResource(R.drawable.common_bg_ffe9cd_stroke_ff8f06_3_radius_12);
        } else if (TextUtils.equals(workFlag, "3")) {
            areaStateTextView.setTextColor(ContextCompat.getColor(atys, R.color.base_color_FF5306));
            areaStateTextView.setBackgroundResource(R.drawable.common_bg_ffdccd_stroke_ff5306_3_radius_12);
        }
        areaSeeMoreMsgTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only gridId goes with the route.
                Postcard build = ARouter.getInstance().build("/location/gridWorkDetailsActivity");
                build.withString("gridId", StrUtil.getDefaultValue(bean.getGridId()));
                build.navigation(atys);
            }
        });
    }

    @Override
    protected void aMapOnClick(LatLng gaoDePoint) {
        // Any hit among allBaseOverlayList fills the card with this screen's single grid; which
        // overlay was hit is not checked.
        List<String> baseOverlayIdFromMap = LocationModuleUtils.getBaseOverlayIdFromMap(gaoDePoint, allBaseOverlayList);
        if (CollectionUtils.isNotEmpty(baseOverlayIdFromMap)) {
            setRoadLayoutDetails(roadGetWorkGridBean);
        }
    }

    //点击道路线
    @Override
    protected void onPolyLineClick() {
        setRoadLayoutDetails(roadGetWorkGridBean);
    }

    @Override
    protected void clearMap() {
        // super runs first for the base class's own clearing; then the road id map is emptied and
        // each staff and clock-in marker is removed from the map before the list itself is
        // cleared.
        super.clearMap();
        roadViews.clear();
        for (Marker marker : roadMarkers) {
            marker.remove();
        }
        roadMarkers.clear();
    }

    @Override
    public void getMarkerClick(Marker marker) {
        // After the base handling, the attached object picks the action: a clock-in bean shows the
        // bottom clock card, and a staff bean goes under "DATA" to the person page while this
        // screen finishes. Other objects get only the base handling.
        super.getMarkerClick(marker);
        Object object = marker.getObject();
        if (object instanceof EmpClockInBean) {
            showBottomClockLayout((EmpClockInBean) object);
        } else if (object instanceof EmpStaticEntityBean) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA", (EmpStaticEntityBean) object);
            Postcard build = ARouter.getInstance().build("/location/personDetailsModuleActivity");
            build.with(bundle);
            build.navigation(this);
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        // inject fills any @Autowired fields; the grid itself is read from the extras by hand and
        // stays null when there are none.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            roadGetWorkGridBean = (GetWorkGridBean) intent.getExtras().getSerializable("DATA");
        }
    }

    @Override
    protected void isStart() {
        // isStart draws nothing while the grid is null, so initEventAndData must have read it
        // first.
        if (roadGetWorkGridBean != null) {
            //道路面和交叉线
            drawGrid2AMap(roadGetWorkGridBean, roadViews, true);
            drawCross2AMap(roadGetWorkGridBean, roadViews);
            for (EmpStaticEntityBean empStaticEntityBean : LocationModuleUtils.findEmpStaticEntityBeans(roadGetWorkGridBean)) {
                // Staff without a readable position get no marker, since addSingleObjectMarker
                // returns null for them.
                Marker marker = LocationModuleUtils.addSingleObjectMarker(this, empStaticEntityBean, gaodeAmap.mAMap);
                if (marker != null) {
                    roadMarkers.add(marker);
                }
            }
            // This tag is what showResult matches to recognise the reply.
            mPresenter.getGridEmpClockInList(roadGetWorkGridBean.getGridId(), ApiUrls.GET_GRID_EMP_CLOCK_IN_LIST);
            setRoadLayoutDetails(roadGetWorkGridBean);
        }
    }

    @Override
    public void showResult(Object result, String method) {
        if (TextUtils.equals(method, ApiUrls.GET_GRID_EMP_CLOCK_IN_LIST)) {
            // Unchecked cast that relies on the presenter sending a List of EmpClockInBean for
            // this tag; a null or empty list adds nothing, and each marker goes into roadMarkers
            // so clearMap removes it too.
            List<EmpClockInBean> empClockInBeans = (List<EmpClockInBean>) result;
            if (CollectionUtils.isNotEmpty(empClockInBeans)) {
                for (EmpClockInBean empClockInBean : empClockInBeans) {
                    Marker marker = LocationModuleUtils.addSingleObjectMarker(this, empClockInBean, gaodeAmap.mAMap);
                    if (marker != null) {
                        roadMarkers.add(marker);
                    }
                }
            }
        }
    }
}
