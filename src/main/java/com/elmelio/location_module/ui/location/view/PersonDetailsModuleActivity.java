/*
 * Shows one employee on the map. It reads the employee bean passed under "DATA" and draws the
 * grids that LocationModuleUtils picks for that employee's id, using grid data kept in local
 * storage. It then centres the map on the employee's position, places the employee marker and
 * fills the bottom info panel. It also requests work details, adds a marker for each clock-in when
 * the clock-in list result arrives, and reacts to marker and map taps. Markers it adds are kept in
 * twoLevelMarkers so clearMap can remove them, and a map tap that hits grids opens grid details
 * and closes this screen.
 */
package com.elmelio.location_module.ui.location.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.GsonUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.ui.location.utils.LocationModuleUtils;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.EmpStaticEntityBean;
import com.elmelio.network_library.model.location.GetWorkGridBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 单人查询页面
 */
public class PersonDetailsModuleActivity extends AbsModuleActivity {

    //以某个业务区域为单位添加的区域
    private Map<String, String> twoLevelViews = new HashMap<>();//高德区域添加后记录标识
    /**
     * Every marker this screen adds, the employee's and each clock-in's, is stored here so
     * clearMap can take it off the map.
     */
    private List<Marker> twoLevelMarkers = new ArrayList<>();//向高德区域添加后记录

    /**
     * The employee passed in. If it is null the screen closes, and isStart and showBottomLayout do
     * nothing.
     */
    private EmpStaticEntityBean empStaticEntityBean;

    //所有网格
    private List<GetWorkGridBean> allWorkGridBeanList;

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);

        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Read as a Serializable under "DATA"; a missing intent, bundle or entry leaves
                // the field null.
                empStaticEntityBean = (EmpStaticEntityBean) bundle.getSerializable("DATA");
            }
        }

        // finish only schedules closing, so isStart checks the same null again before using the
        // bean.
        if (null == empStaticEntityBean) {
            ToastUtils.show("员工Id不能为空");
            finish();
        }
    }

    @Override
    protected void isStart() {
        if (null != empStaticEntityBean) {
            //地图线要画,人员也要显示
            //先从网格数据中找出当前人的网格,画线
            String mapGridListStr = Storage.getInstance().getAllGridData();
            // Grid data comes from local storage as a JSON list. With nothing stored, no grids are
            // drawn and allWorkGridBeanList stays null for later map taps.
            if (!TextUtils.isEmpty(mapGridListStr)) {
                allWorkGridBeanList = GsonUtils.fromJson(mapGridListStr, new TypeToken<List<GetWorkGridBean>>() {
                }.getType());
                if (CollectionUtils.isNotEmpty(allWorkGridBeanList)) {
                    List<GetWorkGridBean> workGridBeanList = LocationModuleUtils.getWorkGridBeanListForEmpId(empStaticEntityBean.getEmpId(), allWorkGridBeanList);
                    MLog.e(TAG, "找到了这个人的网格数据：" + CollectionUtils.size(workGridBeanList) + ",allWorkGridBeanList长度：" + CollectionUtils.size(allWorkGridBeanList));
                    if (CollectionUtils.isNotEmpty(workGridBeanList)) {
                        for (GetWorkGridBean singleBean : workGridBeanList) {
                            // twoLevelViews is handed to each draw call and later to the map-tap
                            // lookup in aMapOnClick.
                            drawGrid2AMap(singleBean, twoLevelViews, false);
                        }
                    }
                }
            }

            //再获取员工位置点
            double curLati = Double.parseDouble(StrUtil.getDefaultValue(empStaticEntityBean.getLat(), "0"));
            // Missing coordinates default to "0", and only strictly positive values recentre the
            // map. A latitude of "30.5" with a longitude of "114.3" centres there, while a null
            // latitude becomes 0.0 and the map is left as it is.
            double curLongi = Double.parseDouble(StrUtil.getDefaultValue(empStaticEntityBean.getLon(), "0"));
            if (curLati > 0 && curLongi > 0) {
                changeGridCenter(null, new LatLng(curLati, curLongi));
            }
            //获取员工用户信息
            mPresenter.getEmpWorkDetails(empStaticEntityBean.getEmpId(), ApiUrls.GET_EMP_WORK_DETAILS);

            //员工位置点
            Marker startMarker = LocationModuleUtils.addSingleObjectMarker(this, empStaticEntityBean, gaodeAmap.mAMap);
            if (null != startMarker) {
                twoLevelMarkers.add(startMarker);
                selectMarker = startMarker;
                expandMarker();
            }
            //底部信息框
            showBottomLayout();
        }
    }

    @Override
    protected void clearMap() {
        // Calls the parent first, then empties the grid record and removes from the map each
        // marker this screen added.
        super.clearMap();
        if (null != twoLevelViews) {
            twoLevelViews.clear();
        }
        if (CollectionUtils.isNotEmpty(twoLevelMarkers)) {
            for (Marker m : twoLevelMarkers) {
                m.remove();
            }
        }
    }

    @Override
    public void getMarkerClick(Marker marker) {
        // The parent handles the click first, then the marker's attached object picks the panel.
        // An employee bean shows the person panel, a clock-in bean shows its clock-in panel, and
        // anything else adds nothing.
        super.getMarkerClick(marker);
        Object object = marker.getObject();
        //每个对象显示信息不同
        if (object instanceof EmpStaticEntityBean) {
            //显示底部人信息
            showBottomLayout();
        } else if (object instanceof EmpClockInBean) {
            //显示打卡信息
            MLog.e(TAG, "===显示打卡信息===");
            showBottomClockLayout((EmpClockInBean) object);
        }
    }

    @Override
    protected void aMapOnClick(LatLng latLng) {
        // Finds the grids near the tapped point. Exactly one opens its details directly, several
        // open a chooser, and none does nothing.
        List<GetWorkGridBean> nearWorkGridBeans = LocationModuleUtils.getNearWorkGridBeans(latLng, twoLevelViews, null, null, allBaseOverlayList, allWorkGridBeanList);
        if (CollectionUtils.size(nearWorkGridBeans) == 1) {
            initMapOnClick(nearWorkGridBeans.get(0));
        } else if (CollectionUtils.size(nearWorkGridBeans) > 1) {
            //弹窗选择网格
            showBottomChoseDialog(nearWorkGridBeans);
        }
    }

    /**
     * The chosen position indexes the same list given to the dialog, so both must refer to one
     * list.
     */
    private void showBottomChoseDialog(List<GetWorkGridBean> nearWorkGridBeans) {
        final List<GetWorkGridBean> datas = nearWorkGridBeans;
        CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
        dialog.setOnItemClickLister(position -> initMapOnClick(datas.get(position)));
        dialog.show();
        dialog.setList(datas);
    }

    private void initMapOnClick(GetWorkGridBean singleBean) {
        // Opens the grid details screen with the grid under "DATA", then finishes so this screen
        // is replaced rather than kept underneath.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", singleBean);

        Postcard routerPostcard = ARouter.getInstance().build("/location/GridDetailsModuleActivity");
        routerPostcard.with(bundle);
        routerPostcard.navigation(this);
        finish();
    }

    /**
     * Fills the person panel from the passed-in bean, not from the work-details request, and does
     * nothing when there is no bean.
     */
    private void showBottomLayout() {
        if (null != empStaticEntityBean) {
            showBottomViewVisibility(basicLinearLayout);

            StringBuilder builder = new StringBuilder();
            builder.append(StrUtil.getDefaultValue(empStaticEntityBean.getEmpName()));
            // The work number is appended in brackets only when present. A name "A" with work
            // number "12" shows "A(12)", and without a work number it shows just "A".
            if (!TextUtils.isEmpty(empStaticEntityBean.getWorkNo())) {
                builder.append("(");
                builder.append(empStaticEntityBean.getWorkNo());
                builder.append(")");
            }
            basicNameTextView.setText(builder.toString());
            basicJobTextView.setText(StrUtil.getDefaultValue(empStaticEntityBean.getUserRankName()));
            final String userContact = StrUtil.getDefaultValue(empStaticEntityBean.getUserContact());
            basicPhoneTextView.setText(userContact);
            basicPhoneTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    LocationModuleUtils.callPhone(userContact);
                }
            });

            basicGroupTextView.setText(StrUtil.getDefaultValue(empStaticEntityBean.getOrgName()));

            final String photoUrl = empStaticEntityBean.getPhotoUrl();
            if (TextUtils.isEmpty(photoUrl)) {
                basicPersonImageView.setVisibility(View.GONE);
            } else {
                GlideUtils.getInstance().loadImage(this, basicPersonImageView, photoUrl);
                basicPersonImageView.setVisibility(View.VISIBLE);
            }
            basicPersonImageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    LocationModuleUtils.seeBigImage(atys, photoUrl);
                }
            });

            // Routes to the people detail screen with the employee id as "empId", the extra that
            // screen injects.
            basicSeeMoreMsgTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Postcard postcard = ARouter.getInstance().build("/location/peopleMsgDetailsActivity");
                    postcard.withString("empId", empStaticEntityBean.getEmpId());
                    postcard.navigation(atys);
                }
            });
        }
    }

    @Override
    public void showResult(Object object, String type) {
        // Only the clock-in list is handled here. Each clock-in gets its own marker, clock-ins for
        // which no marker is created are skipped, and other result types are not handled in this
        // override.
        if (TextUtils.equals(type, ApiUrls.EMP_CLOCK_IN_LIST)) {
            List<EmpClockInBean> empClockInBeans = (List<EmpClockInBean>) object;
            if (CollectionUtils.isNotEmpty(empClockInBeans)) {
                for (EmpClockInBean bean : empClockInBeans) {
                    Marker clockMarker = LocationModuleUtils.addSingleObjectMarker(this, bean, gaodeAmap.mAMap);
                    if (null != clockMarker) {
                        twoLevelMarkers.add(clockMarker);
                    }
                }
            }
        }
    }

}
