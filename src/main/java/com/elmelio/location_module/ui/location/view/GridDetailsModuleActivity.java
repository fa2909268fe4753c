/*
 * Shows a single grid on the map. The grid is a GetWorkGridBean passed in the launching intent
 * under "DATA", and the screen fills a bottom panel with its details. initEventAndData reads the
 * bean, and isStart then draws the grid, adds markers for its employees, asks the presenter for
 * clock-in points and shows the details. showResult adds the clock-in markers when that request
 * returns. Markers from both sources collect in twoLevelMarkers so that clearMap can remove them
 * together. Map taps redisplay the details, and marker taps either open the clock panel or move to
 * the person screen.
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
import com.elmelio.base_library.utils.MLog;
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
 * 网格区域详情模式
 */
public class GridDetailsModuleActivity extends AbsModuleActivity {
    //二级的view集合
    private Map<String, String> twoLevelViews = new HashMap<>();
    //二级的员工点集合
    private List<Marker> twoLevelMarkers = new ArrayList<>();
    /**
     * Set only from the "DATA" extra in initEventAndData. It stays null when the intent or its
     * extras are missing, and isStart then draws nothing.
     */
    private GetWorkGridBean selectTwoGetWorkGridBean;

    //添加网格布局正文数据
    private void setGridLayoutDetails(GetWorkGridBean bean) {
        showBottomViewVisibility(areaContentLinearLayout);

        // The unilateral and length rows are made visible only when area type is "1". This method
        // never hides them, so for other types they keep whatever visibility they already have.
        if (TextUtils.equals(bean.getAreaType(), "1")) {
            _unilateralTextView.setVisibility(View.VISIBLE);
            unilateralTextView.setVisibility(View.VISIBLE);
            _lengthTextView.setVisibility(View.VISIBLE);
            lengthTextView.setVisibility(View.VISIBLE);
        }

        areaNameTextView.setText(StrUtil.getDefaultValue(bean.getGridName()));
        // The grid area is combined with the unit "m²" before it is displayed.
        areaTextView.setText(StrUtil.combinationStr(StrUtil.getDefaultValue(bean.getGridArea()), "m\u00b2"));
        unilateralTextView.setText(StrUtil.getDefaultValue(bean.getGridEdgeTypeName()));
        lengthTextView.setText(StrUtil.getDefaultValue(bean.getRoadLength()));
        areaPersonTextView.setText(StrUtil.getDefaultValue(bean.getGridHeadEmpName()));
        // Kept in a local so the call listener dials exactly the value shown in the text view.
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
        //按工作状态设置颜色和背景
        String workFlag = bean.getWorkFlag();
        areaStateTextView.setText(StrUtil.getDefaultValue(bean.getWorkFlagName()));
        // Work flags "1", "2" and "3" each select a text colour and a background. Any other value,
        // including null (which TextUtils.equals handles without throwing), leaves the current
        // colour and background unchanged.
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
                //跳转网格详情页
                Postcard build = ARouter.getInstance().build("/location/gridWorkDetailsActivity");
                // Passes the grid id under "gridId", the key that GridWorkDetailsActivity's
                // injector reads into its gridId field.
                build.withString("gridId", StrUtil.getDefaultValue(bean.getGridId()));
                build.navigation(atys);

            }
        });

    }

    /**
     * The overlay ids found at the tapped point are checked only for emptiness. A hit on any
     * overlay redisplays the details of selectTwoGetWorkGridBean, whichever overlay was hit.
     */
    @Override
    protected void aMapOnClick(LatLng gaoDePoint) {
        //点击区域
        List<String> baseOverlayIdFromMap = LocationModuleUtils.getBaseOverlayIdFromMap(gaoDePoint, allBaseOverlayList);
        MLog.e(TAG, "点击区域 查看区域详情");
        if (CollectionUtils.isNotEmpty(baseOverlayIdFromMap)) {
            setGridLayoutDetails(selectTwoGetWorkGridBean);
        }
    }

    @Override
    protected void clearMap() {
        // Runs the base clearing first, then removes every marker this screen added from the map
        // and empties the list, so that redrawing does not stack duplicates.
        super.clearMap();
        if (twoLevelViews != null) {
            twoLevelViews.clear();
        }
        if (CollectionUtils.isNotEmpty(twoLevelMarkers)) {
            for (Marker marker : twoLevelMarkers) {
                marker.remove();
            }
            twoLevelMarkers.clear();
        }
    }

    //点击Marker事件
    @Override
    public void getMarkerClick(Marker marker) {
        // The object attached to the marker decides the action. Objects of any other type get only
        // the base-class handling.
        super.getMarkerClick(marker);
        Object object = marker.getObject();

        if (object instanceof EmpClockInBean) {
            //打卡点的员工
            EmpClockInBean bean = (EmpClockInBean) object;
            showBottomClockLayout(bean);
        } else if (object instanceof EmpStaticEntityBean) {
            //员工
            EmpStaticEntityBean bean = (EmpStaticEntityBean) object;
            MLog.e(TAG, "进入人员的网格和打卡点界面");
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA", bean);
            Postcard build = ARouter.getInstance().build("/location/personDetailsModuleActivity");
            build.with(bundle);
            // This activity finishes right after navigating, so the person screen replaces it
            // rather than stacking on top of it.
            build.navigation(this);
            //进入人员界面
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        //传值的
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The cast throws ClassCastException if "DATA" holds something other than a
                // GetWorkGridBean.
                selectTwoGetWorkGridBean = (GetWorkGridBean) extras.getSerializable("DATA");
            }
        }
    }

    /**
     * Draws the grid and its employee markers, then starts the clock-in request, whose markers
     * arrive later through showResult. Markers for which addSingleObjectMarker returns null are
     * skipped and never tracked.
     */
    @Override
    protected void isStart() {
        //绘制网格
        if (selectTwoGetWorkGridBean != null) {
            //绘制二级父网格
            drawGrid2AMap(selectTwoGetWorkGridBean, twoLevelViews, true);
            List<EmpStaticEntityBean> empStaticEntityBeans = LocationModuleUtils.findEmpStaticEntityBeans(selectTwoGetWorkGridBean);
            int size = CollectionUtils.size(empStaticEntityBeans);
            MLog.e(TAG, "绘制二级模式人员长度0：：："+size);
            if (CollectionUtils.isNotEmpty(empStaticEntityBeans)) {
                for (EmpStaticEntityBean empStaticEntityBean : empStaticEntityBeans) {
                    Marker marker = LocationModuleUtils.addSingleObjectMarker(this, empStaticEntityBean, gaodeAmap.mAMap);
                    if (marker != null) {
                        twoLevelMarkers.add(marker);
                    }
                }
            }

            //绘制打卡点
            mPresenter.getGridEmpClockInList(selectTwoGetWorkGridBean.getGridId(), ApiUrls.GET_GRID_EMP_CLOCK_IN_LIST);

            //显示网格数据
            setGridLayoutDetails(selectTwoGetWorkGridBean);
        }
    }

    /**
     * Handles only the clock-in list response, and the cast of result to a list is unchecked. The
     * new markers join twoLevelMarkers, so clearMap also removes the ones that arrive late.
     */
    @Override
    public void showResult(Object result, String method) {
        if (TextUtils.equals(method, ApiUrls.GET_GRID_EMP_CLOCK_IN_LIST)) {
            //打卡考勤点的人
            List<EmpClockInBean> empClockInBeans = (List<EmpClockInBean>) result;
            if (CollectionUtils.isNotEmpty(empClockInBeans)) {
                for (EmpClockInBean empClockInBean : empClockInBeans) {
                    Marker marker = LocationModuleUtils.addSingleObjectMarker(this, empClockInBean, gaodeAmap.mAMap);
                    if (marker != null) {
                        twoLevelMarkers.add(marker);
                    }
                }
            }
        }
    }
}
