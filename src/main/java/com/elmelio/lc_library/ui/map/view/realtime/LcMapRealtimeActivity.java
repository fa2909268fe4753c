package com.elmelio.lc_library.ui.map.view.realtime;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
import com.elmelio.common_library.widgets.amap.cluster.ClusterUtils;
import com.elmelio.common_library.widgets.amap.commons.LatLngBean;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.cluster.sample.LcClusterOverlayS;
import com.elmelio.lc_library.cluster.sample.LcClusterS;
import com.elmelio.lc_library.dialog.LcUnCloseEventDetailDialog;
import com.elmelio.lc_library.utils.ColorUtils;
import com.elmelio.lc_library.utils.NavigationUtils;
import com.elmelio.network_library.model.LcCarList;
import com.elmelio.network_library.model.LcEmpList;
import com.elmelio.network_library.model.LcFollowEventListBean;
import com.elmelio.network_library.model.LcLawListBean;
import com.elmelio.network_library.model.LcNotCloseEventListBean;
import com.elmelio.network_library.model.LcSampleListBean;
import com.elmelio.network_library.model.LcSampleStyleConfigBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.google.gson.reflect.TypeToken;
import common.view.helper.ImmersiveHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 实时地图
 */
@SuppressLint("CheckResult")
public class LcMapRealtimeActivity extends AbsLcMapRealtimeActivity {

    //临时存储当前地图的比例
    private float mapZoomTemp;
    //传感器角度实时变化值
    private float sensorDec = 0;
    //方向传感器监听
    private SensorEventListener sensorEventListener;

    /**
     * 将图标变大
     */
    private void markerBig(Marker object) {
        // Enlarges a tapped marker. It finds the stored marker whose bean has the same id in the
        // list for that bean's type, gives it the enlarged icon, records it in bigMarker, raises
        // it to the top and centres the camera. markerSmall later reads bigMarker to undo this,
        // and the create* methods read it to give a recreated marker the enlarged icon.
        if (ObjectUtils.isEmpty(object)) {
            return;
        }
        // The branch is chosen by the runtime type of the tapped marker's attached object. Any
        // other type, such as an event or a follow bean, falls through every branch, so nothing is
        // enlarged and bigMarker keeps its previous value.
        if (object.getObject() instanceof LcLawListBean) {
            //执法人员
            if (ObjectUtils.isEmpty(markersLaw)) {
                return;
            }
            LcLawListBean lawListBean = (LcLawListBean) object.getObject();
            // Law markers are matched by getId. The loop breaks at the first match, so if two
            // markers share an id, only the earlier one in markersLaw is enlarged.
            for (int i = 0; i < markersLaw.size(); i++) {
                LcLawListBean lcLawListBean = (LcLawListBean) markersLaw.get(i).getObject();
                if (StringUtils.equals(lawListBean.getId(), lcLawListBean.getId())) {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_law1);
                    markersLaw.get(i).setIcon(bitmapDescriptor);
                    // bigMarker is shared with markerSmall and with createLawMarkers,
                    // createHwCarMarkers and the three worker methods, which compare each new
                    // marker's bean against it.
                    bigMarker = markersLaw.get(i);
                    bigMarker.setToTop();
                    // The camera moves to the tapped marker's own position, not to the position of
                    // the matched list entry.
                    gaodeAmap.animateCamera(object.getPosition());
                    break;
                }
            }
        } else if (object.getObject() instanceof LcEmpList) {
            // A person bean can live in any of the three worker lists. They are searched in the
            // order workers, managers, teams, and the first list holding a marker with the same id
            // wins because of the return statements below.
            LcEmpList empListBean = (LcEmpList) object.getObject();
            //环卫工人（清运人员）
            if (!ObjectUtils.isEmpty(markersHwWorker)) {
                for (int i = 0; i < markersHwWorker.size(); i++) {
                    LcEmpList lcEmpList = (LcEmpList) markersHwWorker.get(i).getObject();
                    if (StringUtils.equals(empListBean.getId(), lcEmpList.getId())) {
                        // The enlarged icon is picked only when the bean's type of worker equals
                        // "1". For any other value, the descriptor handed to setIcon stays null.
                        BitmapDescriptor bitmapDescriptor = null;
                        if (StringUtils.equals("1", empListBean.getTypeOfWorker())) {
                            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_worker1);
                        }
                        markersHwWorker.get(i).setIcon(bitmapDescriptor);
                        bigMarker = markersHwWorker.get(i);
                        bigMarker.setToTop();
                        gaodeAmap.animateCamera(object.getPosition());
                        // Returning here skips the manager and team searches once the worker list
                        // has produced a match.
                        return;
                    }
                }
            }

            //环卫管理员
            if (!ObjectUtils.isEmpty(markersHwManager)) {
                for (int i = 0; i < markersHwManager.size(); i++) {
                    LcEmpList lcEmpList = (LcEmpList) markersHwManager.get(i).getObject();
                    if (StringUtils.equals(empListBean.getId(), lcEmpList.getId())) {
                        BitmapDescriptor bitmapDescriptor = null;
                        // Same pattern as the worker list, but the enlarged manager icon requires
                        // a type of worker equal to "2".
                        if (StringUtils.equals("2", empListBean.getTypeOfWorker())) {
                            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_manager1);
                        }
                        markersHwManager.get(i).setIcon(bitmapDescriptor);
                        bigMarker = markersHwManager.get(i);
                        bigMarker.setToTop();
                        gaodeAmap.animateCamera(object.getPosition());
                        return;
                    }
                }
            }

            //班组人员
            if (!ObjectUtils.isEmpty(markersHwTeams)) {
                for (int i = 0; i < markersHwTeams.size(); i++) {
                    LcEmpList lcEmpList = (LcEmpList) markersHwTeams.get(i).getObject();
                    if (StringUtils.equals(empListBean.getId(), lcEmpList.getId())) {
                        BitmapDescriptor bitmapDescriptor = null;
                        // The team list uses type of worker "3". Nothing follows this branch, so
                        // the break ends the method as well.
                        if (StringUtils.equals("3", empListBean.getTypeOfWorker())) {
                            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_teams1);
                        }
                        markersHwTeams.get(i).setIcon(bitmapDescriptor);
                        bigMarker = markersHwTeams.get(i);
                        bigMarker.setToTop();
                        gaodeAmap.animateCamera(object.getPosition());
                        break;
                    }
                }
            }
        } else if (object.getObject() instanceof LcCarList) {
            //车辆
            if (ObjectUtils.isEmpty(markersHwCar)) {
                return;
            }
            // Vehicles are matched by getVehId rather than getId, the same key createHwCarMarkers
            // uses.
            LcCarList lcCarList = (LcCarList) object.getObject();
            for (int i = 0; i < markersHwCar.size(); i++) {
                LcCarList markerCarBean = (LcCarList) markersHwCar.get(i).getObject();
                if (StringUtils.equals(lcCarList.getVehId(), markerCarBean.getVehId())) {
                    BitmapDescriptor bitmapDescriptor;
                    // An isGarbage value of "1" selects the enlarged garbage-vehicle icon. Any
                    // other value, including an absent one, selects the enlarged ordinary vehicle
                    // icon.
                    if (StringUtils.equals("1", lcCarList.getIsGarbage())) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_car_lj1);
                    } else {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_car1);
                    }
                    markersHwCar.get(i).setIcon(bitmapDescriptor);
                    bigMarker = markersHwCar.get(i);
                    bigMarker.setToTop();
                    gaodeAmap.animateCamera(object.getPosition());
                    break;
                }
            }
        }
    }

    /**
     * 让当前的大图标变小
     */
    private void markerSmall() {
        // Undoes markerBig for the marker recorded in bigMarker. It finds that bean's marker in
        // the list for its type and restores the normal icon. bigMarker itself is left pointing at
        // that marker. Each matching branch returns as soon as the icon is reset, so the sample
        // highlight removal at the end runs only when bigMarker is null, holds another bean type,
        // or no matching marker was found.
        if (bigMarker != null && bigMarker.getObject() instanceof LcLawListBean) {
            //执法人员
            LcLawListBean lawListBean = (LcLawListBean) bigMarker.getObject();
            // The search uses the id from bigMarker's bean rather than the bigMarker reference, so
            // it still finds the marker if the object was replaced by a later refresh with a bean
            // of the same id.
            for (int i = 0; i < markersLaw.size(); i++) {
                LcLawListBean lcLawListBean = (LcLawListBean) markersLaw.get(i).getObject();
                if (StringUtils.equals(lawListBean.getId(), lcLawListBean.getId())) {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_law);
                    markersLaw.get(i).setIcon(bitmapDescriptor);
                    return;
                }
            }
        } else if (bigMarker != null && bigMarker.getObject() instanceof LcEmpList) {
            // The search order matches markerBig's (workers, managers, teams), so the same list
            // that was enlarged is the one reset.
            LcEmpList lcEmpListBean = (LcEmpList) bigMarker.getObject();
            //环卫工人（清运人员）
            if (!ObjectUtils.isEmpty(markersHwWorker)) {
                for (int i = 0; i < markersHwWorker.size(); i++) {
                    LcEmpList lcEmpList = (LcEmpList) markersHwWorker.get(i).getObject();
                    if (StringUtils.equals(lcEmpListBean.getId(), lcEmpList.getId())) {
                        BitmapDescriptor bitmapDescriptor = null;
                        // As in markerBig, the normal icon is chosen only when the stored type of
                        // worker equals "1"; the manager and team branches below use "2" and "3".
                        if (StringUtils.equals("1", lcEmpListBean.getTypeOfWorker())) {
                            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_worker);
                        }
                        markersHwWorker.get(i).setIcon(bitmapDescriptor);
                        return;
                    }
                }
            }

            //环卫管理员
            if (!ObjectUtils.isEmpty(markersHwManager)) {
                for (int i = 0; i < markersHwManager.size(); i++) {
                    LcEmpList lcEmpList = (LcEmpList) markersHwManager.get(i).getObject();
                    if (StringUtils.equals(lcEmpListBean.getId(), lcEmpList.getId())) {
                        BitmapDescriptor bitmapDescriptor = null;
                        if (StringUtils.equals("2", lcEmpListBean.getTypeOfWorker())) {
                            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_manager);
                        }
                        markersHwManager.get(i).setIcon(bitmapDescriptor);
                        return;
                    }
                }
            }

            //班组人员
            if (!ObjectUtils.isEmpty(markersHwTeams)) {
                for (int i = 0; i < markersHwTeams.size(); i++) {
                    LcEmpList lcEmpList = (LcEmpList) markersHwTeams.get(i).getObject();
                    if (StringUtils.equals(lcEmpListBean.getId(), lcEmpList.getId())) {
                        BitmapDescriptor bitmapDescriptor = null;
                        if (StringUtils.equals("3", lcEmpListBean.getTypeOfWorker())) {
                            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_teams);
                        }
                        markersHwTeams.get(i).setIcon(bitmapDescriptor);
                        return;
                    }
                }
            }
        } else if (bigMarker != null && bigMarker.getObject() instanceof LcCarList) {
            //车辆
            LcCarList cCarListBean = (LcCarList) bigMarker.getObject();
            // Vehicles are found by vehId. isGarbage "1" restores the small garbage icon, and
            // anything else restores the small ordinary icon.
            for (int i = 0; i < markersHwCar.size(); i++) {
                LcCarList markerCarBean = (LcCarList) markersHwCar.get(i).getObject();
                if (StringUtils.equals(cCarListBean.getVehId(), markerCarBean.getVehId())) {
                    BitmapDescriptor bitmapDescriptor;
                    if (StringUtils.equals("1", cCarListBean.getIsGarbage())) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_car_lj);
                    } else {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_car);
                    }
                    markersHwCar.get(i).setIcon(bitmapDescriptor);
                    return;
                }
            }
        }
        //删除中心点图标
        if (markerSampleSelected != null) {
            markerSampleSelected.remove();
            markerSampleSelected = null;
        }
    }

    /**
     * 采样点或者线段
     */
    private void selectSamplePointOrLine(Marker object) {
        // Highlights a tapped sampling marker by adding a second marker with the selected icon at
        // the same position, instead of changing the tapped marker's icon. The highlight is kept
        // in markerSampleSelected so removeSampleCenterMarker and markerSmall can drop it. The
        // click listener calls removeSampleCenterMarker before this, so at most one highlight
        // exists.
        LcSampleListBean lcSampleListBean = (LcSampleListBean) object.getObject();
        if (lcSampleListBean == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(object.getPosition());
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_area_selected));
        // The highlight carries the same bean as the tapped marker. A tap on the highlight itself
        // therefore reaches the LcSampleListBean branch of the click listener again.
        markerSampleSelected = gaodeAmap.mAMap.addMarker(markerOptions);
        markerSampleSelected.setObject(object.getObject());
        markerSampleSelected.setToTop();
        // Shapes 1 and 2 (area and line) get a vertical anchor of 1.3. The anchor point then lies
        // 30% of the icon height below the icon, so the highlight sits above the area or
        // line-start marker, which is anchored at its bottom edge. Shape 3 keeps the marker's
        // default anchor.
        if (lcSampleListBean.getAreasShape() == 1 || lcSampleListBean.getAreasShape() == 2) {
            markerSampleSelected.setAnchor(0.5f, 1.3f);
        }
        gaodeAmap.animateCamera(object.getPosition());
        setSampleInfo(lcSampleListBean);
        msgSample.setVisibility(View.VISIBLE);
    }

    /**
     * 聚合中只有一个采样站点时的选中
     */
    private void selectSamplePointOrLine1(Marker marker) {
        // Selects the only site in a single-item cluster. Cluster markers have no plain bean
        // position, so the coordinates are parsed from the item's lat and lon strings. An empty or
        // non-numeric string makes Double.parseDouble throw here.
        LcClusterS lcClusterS = (LcClusterS) marker.getObject();
        LcSampleListBean object = lcClusterS.getClusterItems().get(0);
        LatLng position = new LatLng(Double.parseDouble(object.getLat()),
                Double.parseDouble(object.getLon()));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_area_selected));
        markerSampleSelected = gaodeAmap.mAMap.addMarker(markerOptions);
        markerSampleSelected.setObject(object);
        markerSampleSelected.setToTop();
        // Both branches set the same anchor, so here shapes 1, 2 and 3 all get the raised 1.3
        // anchor, unlike selectSamplePointOrLine, where shape 3 keeps the default.
        if (object.getAreasShape() == 1 || object.getAreasShape() == 2) {
            markerSampleSelected.setAnchor(0.5f, 1.3f);
        } else if (object.getAreasShape() == 3) {
            markerSampleSelected.setAnchor(0.5f, 1.3f);
        }
        gaodeAmap.animateCamera(position);
        setSampleInfo(object);
        msgSample.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the vehicle info panel from one vehicle bean. Each text field passes the bean value to
     * StrUtil.getDefaultValue with "" as the default, and the caller makes msgCar visible
     * afterwards.
     */
    private void setCarInfo(LcCarList lcCarList) {
        //车牌号码
        tvCarPlate.setText(StrUtil.getDefaultValue(lcCarList.getVehLicense(), ""));
        //车子状态
        if (StringUtils.equals("0", lcCarList.getVehStatus())) {
            // vehStatus "0" shows the 在线 label and "1" shows 离线. Any other value clears and hides
            // the label, so no stale status from a previous vehicle remains.
            tvCarState.setText("在线");
            tvCarState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("1", lcCarList.getVehStatus())) {
            tvCarState.setText("离线");
            tvCarState.setVisibility(View.VISIBLE);
        } else {
            tvCarState.setText("");
            tvCarState.setVisibility(View.GONE);
        }
        //车子二级类型
        tvCarType.setText(StrUtil.getDefaultValue(lcCarList.getVehSecondClassName(), ""));
        //车子驾驶员
        tvCarDriver.setText(StrUtil.getDefaultValue(lcCarList.getDriverName(), ""));
        //车子所属班组
        tvCarTeam.setText(StrUtil.getDefaultValue(lcCarList.getVehGroupName(), ""));
        //车子行驶时间
        tvCarTime.setText(StrUtil.getDefaultValue(lcCarList.getLocationTime(), ""));
        //车子今日公里数
        if (!StringUtils.isEmpty(lcCarList.getTodayMileage())) {
            // The unit suffix is added only when the value is non-empty, so a missing mileage
            // shows an empty field instead of a bare "km"; speed below follows the same rule with
            // "km/h".
            tvCarMile.setText(lcCarList.getTodayMileage() + "km");
        } else {
            tvCarMile.setText("");
        }
        //车辆速度
        if (!StringUtils.isEmpty(lcCarList.getSpeed())) {
            tvCarSpeed.setText(lcCarList.getSpeed() + "km/h");
        } else {
            tvCarSpeed.setText("");
        }
        //车辆所在位置
        tvCarAddress.setText(StrUtil.getDefaultValue(lcCarList.getPositionAddress(), ""));
    }

    /**
     * 设置跟随人员信息
     */
    private void setFollowInfo(LcFollowEventListBean.EmployeeInfoListBean item) {
        // Shows name and work number as name, then the work number in full-width parentheses: name
        // "A" and number "01" give "A（01）". If only one of them is present, that one is shown
        // alone; if neither is, the field is cleared.
        if (!StringUtils.isEmpty(item.getRealName()) && !StringUtils.isEmpty(item.getWorkNo())) {
            //姓名+工号
            tvHwName.setText(item.getRealName() + "（" + item.getWorkNo() + "）");
        } else if (!StringUtils.isEmpty(item.getRealName())) {
            tvHwName.setText(item.getRealName());
        } else if (!StringUtils.isEmpty(item.getWorkNo())) {
            tvHwName.setText(item.getWorkNo());
        } else {
            tvHwName.setText("");
        }
        //职务
        tvHwJob.setText(StrUtil.getDefaultValue(item.getUserRankName(), ""));
        //手机号
        tvHwPhone.setText(StrUtil.getDefaultValue(item.getUserContact(), ""));
        // The listener reads the phone TextView's text when tapped rather than capturing the bean,
        // so it dials whatever number is displayed. The panel views are shared with
        // setHwWorkerInfo, and each call replaces this listener.
        tvHwPhone.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(tvHwPhone.getText().toString())) {
                //直接拨打电话
                PhoneUtils.dial(tvHwPhone.getText().toString());
            }
        });
        //所属部门
        tvHwOrg.setText(StrUtil.getDefaultValue(item.getOrgName(), ""));
        //头像
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_lc_hw_worker_head)
                .error(R.mipmap.icon_lc_hw_worker_head);
        // Only values beginning with "http" (which includes https) are loaded as remote photos.
        // Anything else loads the bundled head image, with the same image as placeholder and error
        // fallback.
        if (!StringUtils.isEmpty(item.getPhotoUrl()) &&
                item.getPhotoUrl().startsWith("http")) {
            Glide.with(atys)
                    .load(item.getPhotoUrl())
                    .apply(requestOptions)
                    .into(iconHwPhoto);
            iconHwPhoto.setVisibility(View.VISIBLE);
        } else {
            Glide.with(atys)
                    .load(R.mipmap.icon_lc_hw_worker_head)
                    .apply(requestOptions)
                    .into(iconHwPhoto);
        }
        //开启导航
        linHwNavigation.setOnClickListener(v -> {
            //只有位置有效时才导航
            if (!(item.getLat() <= 0) && !(item.getLon() <= 0)) {
                // The coordinates are doubles here. Navigation starts only when both are greater
                // than zero, so a zero or negative value, for example a bean without a position,
                // makes the tap do nothing.
                NavigationUtils.navigationMap(LcMapRealtimeActivity.this, item.getLat(), item.getLon(), item.getAddress());
            }
        });
        //开启轨迹
        linHwTrack.setOnClickListener(view -> ARouter.getInstance().build("/contacts/peopleTrackActivity")
                .withString("employeeId", item.getEmployeeId())
                .withString("lat", item.getLat() + "")
                .withString("lng", item.getLon() + "")
                .navigation());
    }

    /**
     * 设置环卫人员信息
     */
    private void setHwWorkerInfo(LcEmpList item) {
        // Same panel layout and naming rule as setFollowInfo, but filled from a worker bean. This
        // bean has its job title in getUserRank and its coordinates as strings rather than
        // doubles.
        if (!StringUtils.isEmpty(item.getRealName()) && !StringUtils.isEmpty(item.getWorkNo())) {
            //姓名+工号
            tvHwName.setText(item.getRealName() + "（" + item.getWorkNo() + "）");
        } else if (!StringUtils.isEmpty(item.getRealName())) {
            tvHwName.setText(item.getRealName());
        } else if (!StringUtils.isEmpty(item.getWorkNo())) {
            tvHwName.setText(item.getWorkNo());
        } else {
            tvHwName.setText("");
        }
        //职务
        tvHwJob.setText(StrUtil.getDefaultValue(item.getUserRank(), ""));
        //手机号
        tvHwPhone.setText(StrUtil.getDefaultValue(item.getUserContact(), ""));
        tvHwPhone.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(tvHwPhone.getText().toString())) {
                //直接拨打电话
                PhoneUtils.dial(tvHwPhone.getText().toString());
            }
        });
        //所属部门
        tvHwOrg.setText(StrUtil.getDefaultValue(item.getOrgName(), ""));
        //头像
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_lc_hw_worker_head)
                .error(R.mipmap.icon_lc_hw_worker_head);
        if (!StringUtils.isEmpty(item.getPhotoUrl()) &&
                item.getPhotoUrl().startsWith("http")) {
            Glide.with(atys)
                    .load(item.getPhotoUrl())
                    .apply(requestOptions)
                    .into(iconHwPhoto);
            iconHwPhoto.setVisibility(View.VISIBLE);
        } else {
            Glide.with(atys)
                    .load(R.mipmap.icon_lc_hw_worker_head)
                    .apply(requestOptions)
                    .into(iconHwPhoto);
        }
        //开启导航
        linHwNavigation.setOnClickListener(v -> {
            //只有位置存在时才导航
            if (!StringUtils.isEmpty(item.getPositionLat()) &&
                    !StringUtils.isEmpty(item.getPositionLon())) {
                // Both coordinate strings are checked only for emptiness. A non-empty value that
                // is not a number makes Double.parseDouble throw inside the click handler.
                NavigationUtils.navigationMap(LcMapRealtimeActivity.this, Double.parseDouble(item.getPositionLat()),
                        Double.parseDouble(item.getPositionLon()), item.getPositionAddr());
            }
        });
        //开启轨迹
        linHwTrack.setOnClickListener(view -> ARouter.getInstance().build("/contacts/peopleTrackActivity")
                .withString("employeeId", item.getEmployeeId())
                .withString("lat", item.getPositionLat())
                .withString("lng", item.getPositionLon())
                .navigation());
    }

    /**
     * 处理执法人员数据
     */
    private void setLawInfo(LcLawListBean mLawInfo) {
        //设置执法人员的信息
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_lc_hw_worker_head)
                .error(R.mipmap.icon_lc_hw_worker_head);
        // Fills the law enforcement panel. The photo rule matches the worker panel: a URL starting
        // with "http" is loaded by Glide, and any other value falls back to the bundled head
        // image.
        if (!StringUtils.isEmpty(mLawInfo.getPhotoUrl()) && mLawInfo.getPhotoUrl().startsWith("http")) {
            Glide.with(atys)
                    .load(mLawInfo.getPhotoUrl())
                    .apply(requestOptions)
                    .into(iconLawPhoto);
            iconLawPhoto.setVisibility(View.VISIBLE);
        } else {
            Glide.with(atys)
                    .load(R.mipmap.icon_lc_hw_worker_head)
                    .apply(requestOptions)
                    .into(iconLawPhoto);
        }
        // Name, job, mobile and department each fall back to "" through StrUtil.getDefaultValue,
        // so a missing field clears what the previous law officer left there.
        tvLawName.setText(StrUtil.getDefaultValue(mLawInfo.getRealName(), ""));
        tvLawJob.setText(StrUtil.getDefaultValue(mLawInfo.getJobName(), ""));
        tvLawPhone.setText(StrUtil.getDefaultValue(mLawInfo.getMobile(), ""));
        tvLawOrg.setText(StrUtil.getDefaultValue(mLawInfo.getDepartmentName(), ""));
    }

    /**
     * 给采样管控信息下面的页面设置数据
     */
    private void setSampleInfo(LcSampleListBean mSampleInfo) {
        //站点类型
        if (!StringUtils.isEmpty(mSampleInfo.getSiteTypeNameAbbr())) {
            // The whole site-type row is hidden when the abbreviation is empty, rather than
            // showing an empty label.
            linSampleSiteType.setVisibility(View.VISIBLE);
            tvSampleSiteType.setText(StrUtil.getDefaultValue(mSampleInfo.getSiteTypeNameAbbr(), ""));
        } else {
            linSampleSiteType.setVisibility(View.GONE);
            tvSampleSiteType.setText("");
        }
        //站点名称
        tvSampleName.setText(StrUtil.getDefaultValue(mSampleInfo.getKeyAreasName(), ""));
        //责任人
        if (!StringUtils.isEmpty(mSampleInfo.getDutyMan())) {
            // A named duty person is drawn in the main theme colour. When there is none, the text
            // is cleared and the colour set back to the dark default, so a previous site's styling
            // does not carry over.
            tvSampleDutyPerson.setText(mSampleInfo.getDutyMan());
            tvSampleDutyPerson.setTextColor(ContextCompat.getColor(LcMapRealtimeActivity.this, R.color.base_color_main_color));
        } else {
            tvSampleDutyPerson.setText("");
            tvSampleDutyPerson.setTextColor(ContextCompat.getColor(LcMapRealtimeActivity.this, R.color.base_color_1C2C4A));
        }
        //地址
        tvSampleAddress.setText(StrUtil.getDefaultValue(mSampleInfo.getAddress(), ""));
        //时间
        tvSampleTime.setText(StrUtil.getDefaultValue(mSampleInfo.getEvaluatDate(), ""));

        //天数
        if (!StringUtils.isEmpty(mSampleInfo.getOffDescDays())) {
            // The days text is shown only when present; otherwise it is hidden and cleared.
            tvSampleDate.setVisibility(View.VISIBLE);
            tvSampleDate.setText(mSampleInfo.getOffDescDays());
        } else {
            tvSampleDate.setVisibility(View.GONE);
            tvSampleDate.setText("");
        }
    }

    @Override
    protected void createEventMarkers() {
        // Reconciles event markers with listEvent inside the current viewport. In a background
        // pass, it first removes markers whose event id is no longer listed, then moves or
        // re-icons markers for listed events inside the bounds, removes those outside, and adds
        // markers for in-bounds events that have none.
        try {
            // An empty list removes every event marker before the checkbox test, so an empty
            // refresh clears the layer even while it is unchecked.
            if (ObjectUtils.isEmpty(listEvent)) {
                removeEventMarkers();
                return;
            }
            // With the layer unchecked, the method returns and leaves any existing markers in
            // place.
            if (!isCheckEvent) {
                return;
            }
            // Re-entry guard: a camera change that arrives while a pass is still running is
            // dropped, not queued.
            if (isDrawEvent) {
                return;
            }
            // 获取可视区域
            VisibleRegion visibleRegion = gaodeAmap.mAMap.getProjection().getVisibleRegion();
            // The bounds are read once, before the background work, so the whole pass uses the
            // viewport from the moment it started even if the camera keeps moving.
            final LatLngBounds bounds = visibleRegion.latLngBounds;
            // Set before the Observable starts. It is cleared at the end of the emitter, in the
            // error consumer, on the early returns when the layer is unchecked, or in the catch
            // below.
            isDrawEvent = true;
            // Both descriptors are built once per pass and shared by every marker in it. A
            // timeoutState of "1" uses the first; any other value uses the second.
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_event_overtine);
            BitmapDescriptor bitmapDescriptor1 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_event_todo);
            // The emitter never emits items; all work is done through side effects on the marker
            // list. subscribeOn(io) runs it off the main thread, and the error consumer only
            // clears isDrawEvent.
            Observable.create((ObservableOnSubscribe<String>) emitter -> {

                //先删除不满足需求的
                for (int oi = markersEvent.size() - 1; oi >= 0; oi--) {
                    // Unchecking the layer mid-pass stops the work and clears the flag. Markers
                    // already handled keep their state, and the rest are left untouched.
                    if (!isCheckEvent) {
                        isDrawEvent = false;
                        return;
                    }
                    // The loop runs from the end of markersEvent so that remove(oi) does not shift
                    // indices not yet visited. With markers A, B, C and a listEvent holding only
                    // B, index 2 removes C, index 1 keeps B, and index 0 removes A.
                    Marker oldMarker = markersEvent.get(oi);
                    LcNotCloseEventListBean oldBean = (LcNotCloseEventListBean) oldMarker.getObject();

                    //判断已有标记是否仍在新数据中
                    int flag1 = -1;
                    Iterator<LcNotCloseEventListBean> iterator = listEvent.iterator();
                    while (iterator.hasNext()) {
                        LcNotCloseEventListBean next = iterator.next();
                        if (StringUtils.equals(oldBean.getId(), next.getId())) {
                            flag1 = oi;
                            break;
                        }
                    }
                    // flag1 stays -1 when no listed event has the same id, and only then is the
                    // marker taken off the map and out of the list.
                    if (flag1 == -1) {
                        oldMarker.remove();
                        markersEvent.remove(oi);
                    }
                }
                //操作需求的数据
                for (int oi = 0; oi < listEvent.size(); oi++) {
                    // Second pass: walk the current data and update, drop or add markers.
                    if (!isCheckEvent) {
                        isDrawEvent = false;
                        return;
                    }
                    // The position strings are parsed without checks. An empty or malformed value
                    // throws, which ends the pass through the error consumer and leaves later
                    // events unprocessed.
                    double thisLat = Double.parseDouble(listEvent.get(oi).getPositionLat());
                    double thisLon = Double.parseDouble(listEvent.get(oi).getPositionLon());
                    LatLng latLng = new LatLng(thisLat, thisLon);
                    int flag = -1;
                    // Existing markers are searched newest-first by event id, and the first hit is
                    // used.
                    for (int i = (markersEvent.size() - 1); i >= 0; i--) {
                        LcNotCloseEventListBean lcNotCloseEventListBean = (LcNotCloseEventListBean) markersEvent.get(i).getObject();
                        if (StringUtils.equals(lcNotCloseEventListBean.getId(), listEvent.get(oi).getId())) {
                            flag = i;
                            break;
                        }
                    }
                    // A marker already exists for this event. It is updated if the event lies in
                    // the viewport and removed if it has moved outside.
                    if (flag != -1) {
                        Marker markerEvent = markersEvent.get(flag);
                        LcNotCloseEventListBean lcEventListBeanTemp = (LcNotCloseEventListBean) markerEvent.getObject();
                        // Both position coordinates are compared exactly, so setPosition runs only
                        // when at least one actually changed.
                        if (bounds.contains(latLng)) {
                            if (markerEvent.getPosition().latitude != thisLat ||
                                    markerEvent.getPosition().longitude != thisLon) {
                                markerEvent.setPosition(latLng);
                            }
                            //设置图标
                            if (!StringUtils.equals(lcEventListBeanTemp.getTimeoutState(), listEvent.get(oi).getTimeoutState())) {
                                // The icon is replaced only when the new timeoutState differs from
                                // the one on the bean attached in the previous pass. For example,
                                // a change from "0" to "1" switches to the first descriptor.
                                if (StringUtils.equals("1", listEvent.get(oi).getTimeoutState())) {
                                    markerEvent.setIcon(bitmapDescriptor);
                                } else {
                                    markerEvent.setIcon(bitmapDescriptor1);
                                }
                            }
                            //更新数据
                            markerEvent.setObject(listEvent.get(oi));
                        } else {
                            // Out-of-view events lose their marker; a later pass re-adds it when
                            // the event comes back into the bounds.
                            markerEvent.remove();
                            markersEvent.remove(flag);
                        }
                    } else {
                        // A new marker is created only for events inside the viewport.
                        if (bounds.contains(latLng)) {
                            //添加
                            MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                            if (bigMarker != null && bigMarker.getObject() instanceof LcNotCloseEventListBean) {
                                LcNotCloseEventListBean lcEventListBeanTemp = (LcNotCloseEventListBean) bigMarker.getObject();
                                if (StringUtils.equals(listEvent.get(oi).getId(), lcEventListBeanTemp.getId())) {
                                    //如果等于选中图标
                                    if (StringUtils.equals("1", listEvent.get(oi).getTimeoutState())) {
                                        markerOptions.icon(bitmapDescriptor);
                                    } else {
                                        markerOptions.icon(bitmapDescriptor1);
                                    }
                                }
                            } else {
                                // With no enlarged event marker recorded in bigMarker, the icon
                                // comes straight from timeoutState.
                                if (StringUtils.equals("1", listEvent.get(oi).getTimeoutState())) {
                                    markerOptions.icon(bitmapDescriptor);
                                } else {
                                    markerOptions.icon(bitmapDescriptor1);
                                }
                            }
                            // Horizontally centred, anchored 80% of the way down the icon, so the
                            // point sits slightly above the bottom edge.
                            markerOptions.anchor(0.5f, 0.8f);
                            Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                            marker.setObject(listEvent.get(oi));
                            markersEvent.add(marker);
                        }
                    }
                }
                // Reached only when both passes finish without an early return or exception.
                isDrawEvent = false;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                            },
                            error -> isDrawEvent = false);
        } catch (Exception e) {
            isDrawEvent = false;
            e.printStackTrace();
        }
    }

    @Override
    protected void createFollowMarkers(List<LcFollowEventListBean.EmployeeInfoListBean> list) {
        // Rebuilds the follow layer from scratch on every call. It removes the previous follow
        // markers, then adds one marker per list entry. The logged-in user's own entry gets two
        // markers instead: a rotatable background and a photo on top.
        try {
            // Re-entry guard; a call made while a rebuild is in progress is ignored, including its
            // list.
            if (isDrawFollow) {
                return;
            }
            isDrawFollow = true;
            //先清除选中人员的图标
            removeFollowMarkers();
            // Subscription and observation both use Schedulers.io(), so marker creation and the
            // blocking image loads run off the main thread and nothing switches back to it.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    //自己当前的人员信息
                    LoginBean loginBean = Storage.getInstance().getLoginInfo();
                    //图标层级
                    int nearly = 333;
                    // tpn and i hold the same index; the body reads the list entry through either.
                    for (int i = 0; i < list.size(); i++) {
                        final int tpn = i;
                        double thisLatD = list.get(tpn).getLat();
                        double thisLing = list.get(tpn).getLon();
                        LatLng latLng = new LatLng(thisLatD, thisLing);
                        //判断当前的是不是自己
                        if (loginBean != null && StringUtils.equals(list.get(tpn).getEmployeeId(), loginBean.getEmployerId())) {
                            //判断是不是圈选人
                            if (StringUtils.equals("1", list.get(tpn).getIsMain())) {
                                // Own entry, marked main ("1"): the background marker comes from
                                // one layout and the photo marker from a second, and both are
                                // stored in the single fields markersFollowOwnBg and
                                // markersFollowOwnPhoto rather than in markersFollow.
                                View mapViewBg = View.inflate(LcMapRealtimeActivity.this, R.layout.view_marker_follow_own_bg1, null);
                                ImmersiveHelper.getInstance().adapt(mapViewBg);
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.anchor(0.5f, 0.5f);
                                markerOptions.position(latLng);
                                // fromView renders the view into a bitmap at this moment. Any
                                // change made to the view after this call does not appear on the
                                // marker.
                                markerOptions.icon(BitmapDescriptorFactory.fromView(mapViewBg));
                                markersFollowOwnBg = gaodeAmap.mAMap.addMarker(markerOptions);

                                //旋转图标
                                float angle = 0;
                                // The heading comes from the entry's angle string and defaults to
                                // 0 when empty. A non-numeric string makes Float.parseFloat throw,
                                // which ends the rebuild through the error consumer.
                                if (!StringUtils.isEmpty(list.get(i).getAngle())) {
                                    angle = Float.parseFloat(list.get(i).getAngle());
                                }
                                // The marker gets 360 minus the heading; a heading of 90 gives
                                // 270. createSensor later applies the same formula to the live
                                // sensor heading for this marker.
                                markersFollowOwnBg.setRotateAngle(360 - angle);
                                markersFollowOwnBg.setObject(list.get(i));
                                // The z-index starts at 333 and rises by one after each marker.
                                // Later entries are drawn above earlier ones, and the own photo
                                // marker sits one level above its own background.
                                markersFollowOwnBg.setZIndex(nearly);
                                nearly++;

                                //人物头像
                                View mapViewPhoto = View.inflate(LcMapRealtimeActivity.this, R.layout.view_marker_follow_own_photo1, null);
                                ImmersiveHelper.getInstance().adapt(mapViewPhoto);
                                CircleImageView mapViewIcon = mapViewPhoto.findViewById(R.id.image_photo);
                                ImageView warnIcon = mapViewPhoto.findViewById(R.id.icon_warn);

                                // A URL starting with "http" is shown as a photo with the warning
                                // icon hidden. Without one, the photo view is hidden and the
                                // warning icon shown instead.
                                if (!StringUtils.isEmpty(list.get(i).getPhotoUrl()) &&
                                        list.get(i).getPhotoUrl().startsWith("http")) {
                                    mapViewIcon.setVisibility(View.VISIBLE);
                                    warnIcon.setVisibility(View.GONE);
                                    RequestOptions requestOptions = new RequestOptions()
                                            .placeholder(R.mipmap.icon_lc_head)
                                            .error(R.mipmap.icon_lc_head);
                                    RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(LcMapRealtimeActivity.this)
                                            .asBitmap()
                                            .load(list.get(i).getPhotoUrl());
                                    // submit().get() blocks the current io thread until Glide
                                    // delivers the bitmap, so the photo is in the view before it
                                    // is rendered into the marker icon. Any exception from it ends
                                    // the rebuild through the error consumer.
                                    Bitmap bitmap = bitmapRequestBuilder.apply(requestOptions).submit().get();
                                    mapViewIcon.setImageBitmap(bitmap);
                                } else {
                                    mapViewIcon.setVisibility(View.GONE);
                                    warnIcon.setVisibility(View.VISIBLE);
                                }
                                MarkerOptions markerOptions1 = new MarkerOptions();
                                markerOptions1.anchor(0.5f, 0.5f);
                                markerOptions1.position(latLng);
                                // The photo view is rendered only now, after its bitmap or warning
                                // visibility is set, so those settings appear in the icon.
                                markerOptions1.icon(BitmapDescriptorFactory.fromView(mapViewPhoto));
                                markersFollowOwnPhoto = gaodeAmap.mAMap.addMarker(markerOptions1);
                                markersFollowOwnPhoto.setObject(list.get(i));
                                // Trace with the own entry first: background at 333, then the
                                // counter rises to 334 and the photo takes 334; the increment
                                // after this block then moves the counter to 335 for the next
                                // entry.
                                markersFollowOwnPhoto.setZIndex(nearly);
                            } else {
                                // Own entry that is not marked main: the same two-marker build,
                                // but with the other pair of layouts.
                                View mapViewBg = View.inflate(LcMapRealtimeActivity.this, R.layout.view_marker_follow_own_bg, null);
                                ImmersiveHelper.getInstance().adapt(mapViewBg);
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.anchor(0.5f, 0.5f);
                                markerOptions.position(latLng);
                                markerOptions.icon(BitmapDescriptorFactory.fromView(mapViewBg));
                                markersFollowOwnBg = gaodeAmap.mAMap.addMarker(markerOptions);

                                //旋转图标
                                float angle = 0;
                                if (!StringUtils.isEmpty(list.get(i).getAngle())) {
                                    angle = Float.parseFloat(list.get(i).getAngle());
                                }
                                markersFollowOwnBg.setRotateAngle(360 - angle);
                                markersFollowOwnBg.setObject(list.get(i));
                                markersFollowOwnBg.setZIndex(nearly);
                                nearly++;

                                //人物头像
                                View mapViewPhoto = View.inflate(LcMapRealtimeActivity.this, R.layout.view_marker_follow_own_photo, null);
                                ImmersiveHelper.getInstance().adapt(mapViewPhoto);
                                CircleImageView mapViewIcon = mapViewPhoto.findViewById(R.id.image_photo);
                                //警告
                                ImageView warnIcon = mapViewPhoto.findViewById(R.id.icon_warn);
                                if (!StringUtils.isEmpty(list.get(i).getPhotoUrl()) &&
                                        list.get(i).getPhotoUrl().startsWith("http")) {
                                    mapViewIcon.setVisibility(View.VISIBLE);
                                    warnIcon.setVisibility(View.GONE);
                                    RequestOptions requestOptions = new RequestOptions()
                                            .placeholder(R.mipmap.icon_lc_head)
                                            .error(R.mipmap.icon_lc_head);
                                    RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(LcMapRealtimeActivity.this)
                                            .asBitmap()
                                            .load(list.get(i).getPhotoUrl());
                                    Bitmap bitmap = bitmapRequestBuilder.apply(requestOptions).submit().get();
                                    mapViewIcon.setImageBitmap(bitmap);
                                } else {
                                    mapViewIcon.setVisibility(View.GONE);
                                    warnIcon.setVisibility(View.VISIBLE);
                                }
                                MarkerOptions markerOptions1 = new MarkerOptions();
                                markerOptions1.anchor(0.5f, 0.5f);
                                markerOptions1.position(latLng);
                                markerOptions1.icon(BitmapDescriptorFactory.fromView(mapViewPhoto));
                                markersFollowOwnPhoto = gaodeAmap.mAMap.addMarker(markerOptions1);
                                markersFollowOwnPhoto.setObject(list.get(i));
                                markersFollowOwnPhoto.setZIndex(nearly);
                            }
                            // Shared by both own-entry branches: this second increment makes sure
                            // the next entry starts above the own photo marker.
                            nearly++;
                        } else if (StringUtils.equals("1", list.get(tpn).getIsMain())) {
                            //自己跟随人员的主要人物
                            View mapView = View.inflate(LcMapRealtimeActivity.this, R.layout.view_marker_follow_head1, null);
                            // Another person marked main ("1") gets a single marker in
                            // markersFollow. Its heading is applied by rotating the inner icon
                            // view before rendering, so the marker itself is not rotated and the
                            // sensor callback does not touch it.
                            ImmersiveHelper.getInstance().adapt(mapView);
                            ImageView iconCar = mapView.findViewById(R.id.icon);
                            //选中的图标
                            Drawable drawable = ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_check_marker);
                            iconCar.setBackground(drawable);
                            //旋转图标
                            float angle = 0;
                            if (!StringUtils.isEmpty(list.get(i).getAngle())) {
                                angle = Float.parseFloat(list.get(i).getAngle());
                            }
                            // setRotation takes the heading directly (an Android view rotates
                            // clockwise for positive degrees), unlike the 360-minus form used for
                            // the own background marker, which is rotated as a map marker.
                            iconCar.setRotation(angle);

                            //人物头像
                            CircleImageView mapViewIcon = mapView.findViewById(R.id.image_photo);
                            //警告
                            ImageView warnIcon = mapView.findViewById(R.id.icon_warn);
                            if (!StringUtils.isEmpty(list.get(i).getPhotoUrl()) &&
                                    list.get(i).getPhotoUrl().startsWith("http")) {
                                mapViewIcon.setVisibility(View.VISIBLE);
                                warnIcon.setVisibility(View.GONE);
                                RequestOptions requestOptions = new RequestOptions()
                                        .placeholder(R.mipmap.icon_lc_head)
                                        .error(R.mipmap.icon_lc_head);
                                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(LcMapRealtimeActivity.this)
                                        .asBitmap()
                                        .load(list.get(i).getPhotoUrl());
                                Bitmap bitmap = bitmapRequestBuilder.apply(requestOptions).submit().get();
                                mapViewIcon.setImageBitmap(bitmap);
                            } else {
                                mapViewIcon.setVisibility(View.GONE);
                                warnIcon.setVisibility(View.VISIBLE);
                            }

                            // The view becomes a static bitmap here, so changing this person's
                            // heading or photo later requires another call to createFollowMarkers.
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(mapView);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.icon(bitmapDescriptor);
                            markerOptions.anchor(0.5f, 0.5f);
                            markerOptions.position(latLng);
                            Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                            marker.setObject(list.get(i));
                            marker.setZIndex(nearly);
                            nearly++;
                            // These markers are dropped as a group by removeFollowMarkers at the
                            // start of the next rebuild.
                            markersFollow.add(marker);
                        } else {
                            //自己跟随人员
                            View mapView = View.inflate(LcMapRealtimeActivity.this, R.layout.view_marker_follow_head, null);
                            // Other followed people not marked main: same steps as the main case
                            // above, but with the view_marker_follow_head layout.
                            ImmersiveHelper.getInstance().adapt(mapView);
                            ImageView iconCar = mapView.findViewById(R.id.icon);
                            //选中的图标
                            Drawable drawable = ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_check_marker);
                            iconCar.setBackground(drawable);
                            //旋转图标
                            float angle = 0;
                            if (!StringUtils.isEmpty(list.get(i).getAngle())) {
                                angle = Float.parseFloat(list.get(i).getAngle());
                            }
                            iconCar.setRotation(angle);

                            //人物头像
                            CircleImageView mapViewIcon = mapView.findViewById(R.id.image_photo);
                            //警告
                            ImageView warnIcon = mapView.findViewById(R.id.icon_warn);
                            if (!StringUtils.isEmpty(list.get(i).getPhotoUrl()) &&
                                    list.get(i).getPhotoUrl().startsWith("http")) {
                                mapViewIcon.setVisibility(View.VISIBLE);
                                warnIcon.setVisibility(View.GONE);
                                RequestOptions requestOptions = new RequestOptions()
                                        .placeholder(R.mipmap.icon_lc_head)
                                        .error(R.mipmap.icon_lc_head);
                                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(LcMapRealtimeActivity.this)
                                        .asBitmap()
                                        .load(list.get(i).getPhotoUrl());
                                Bitmap bitmap = bitmapRequestBuilder.apply(requestOptions).submit().get();
                                mapViewIcon.setImageBitmap(bitmap);
                            } else {
                                mapViewIcon.setVisibility(View.GONE);
                                warnIcon.setVisibility(View.VISIBLE);
                            }

                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(mapView);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.icon(bitmapDescriptor);
                            markerOptions.anchor(0.5f, 0.5f);
                            markerOptions.position(latLng);
                            Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                            marker.setObject(list.get(i));
                            marker.setZIndex(nearly);
                            nearly++;
                            markersFollow.add(marker);
                        }
                    }
                    // Cleared only after every entry is drawn. An exception part-way leaves the
                    // earlier markers on the map, and the flag is then reset by the error
                    // consumer.
                    isDrawFollow = false;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(s -> {
                            },
                            error -> isDrawFollow = false);
        } catch (Exception e) {
            // The try covers only the synchronous setup. Exceptions inside the emitter reach the
            // error consumer instead.
            isDrawFollow = false;
            e.printStackTrace();
        }
    }

    @Override
    protected void createHwCarMarkers() {
        // Updates vehicle markers inside the viewport, on the calling thread with no Observable.
        // For each listed vehicle, it moves and refreshes the marker of a vehicle still in view,
        // removes the marker of one that has left the bounds, and adds a fading-in marker for an
        // in-view vehicle without one.
        try {
            // An empty vehicle list returns without touching existing car markers, unlike
            // createEventMarkers and createLawMarkers, which clear theirs.
            if (ObjectUtils.isEmpty(listCars)) {
                return;
            }
            if (!isCheckCar) {
                return;
            }
            if (isDrawCar) {
                return;
            }
            // Below zoom 18 the layer is cleared, even when this method is called from outside the
            // camera listener, which applies the same threshold.
            float nowZoom = gaodeAmap.mAMap.getCameraPosition().zoom;
            if (nowZoom < 18) {
                removeHwCarMarkers();
                return;
            }
            // 获取可视区域
            VisibleRegion visibleRegion = gaodeAmap.mAMap.getProjection().getVisibleRegion();
            final LatLngBounds bounds = visibleRegion.latLngBounds;
            // One fade-in animation from alpha 0 to 1 is shared by every marker added in this
            // pass.
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            //车辆图标
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_car);
            BitmapDescriptor bitmapDescriptor1 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_car1);
            BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_car_lj);
            BitmapDescriptor bitmapDescriptor3 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_car_lj1);
            // Set after the early returns above, so those returns leave the flag as it was.
            isDrawCar = true;

            //操作需求的数据
            for (int oi = 0; oi < listCars.size(); oi++) {
                if (!isCheckCar) {
                    return;
                }
                // Vehicle positions come from the getVcpShiftLat and getVcpShiftLon strings; a
                // malformed value throws into the catch below, which resets isDrawCar.
                double thisLatD = Double.parseDouble(listCars.get(oi).getVcpShiftLat());
                double thisLing = Double.parseDouble(listCars.get(oi).getVcpShiftLon());
                LatLng latLng = new LatLng(thisLatD, thisLing);
                int flag = -1;
                // Matched by vehId, scanning from the newest marker down.
                for (int i = (markersHwCar.size() - 1); i >= 0; i--) {
                    LcCarList lcCarList = (LcCarList) markersHwCar.get(i).getObject();
                    if (StringUtils.equals(lcCarList.getVehId(), listCars.get(oi).getVehId())) {
                        flag = i;
                        break;
                    }
                }
                if (flag != -1) {
                    Marker markerCar = markersHwCar.get(flag);
                    // A vehicle's marker is dropped only when the vehicle is still listed but lies
                    // outside the bounds. This pass never compares existing markers against
                    // listCars to find removed vehicles.
                    if (bounds.contains(latLng)) {
                        if (markerCar.getPosition().latitude != thisLatD ||
                                markerCar.getPosition().longitude != thisLing) {
                            markerCar.setPosition(new LatLng(thisLatD, thisLing));
                        }
                        //更新数据
                        markerCar.setObject(listCars.get(oi));
                    } else {
                        markerCar.remove();
                        markersHwCar.remove(flag);
                    }
                } else {
                    if (bounds.contains(latLng)) {
                        //添加
                        MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                        //判断图标是不是垃圾车
                        if (StringUtils.equals("1", listCars.get(oi).getIsGarbage())) {
                            // Four icons are possible: garbage or ordinary, each in a normal and
                            // an enlarged version. The enlarged one is used when bigMarker holds a
                            // vehicle with the same vehId, so a selected vehicle keeps its large
                            // icon when its marker is recreated after leaving and re-entering the
                            // view.
                            if (bigMarker != null && bigMarker.getObject() instanceof LcCarList) {
                                //是否为选中的车辆
                                LcCarList cCarListBean = (LcCarList) bigMarker.getObject();
                                if (StringUtils.equals(cCarListBean.getVehId(), listCars.get(oi).getVehId())) {
                                    markerOptions.icon(bitmapDescriptor3);
                                } else {
                                    markerOptions.icon(bitmapDescriptor2);
                                }
                            } else {
                                markerOptions.icon(bitmapDescriptor2);
                            }
                        } else {
                            if (bigMarker != null && bigMarker.getObject() instanceof LcCarList) {
                                //是否为选中的车辆
                                LcCarList cCarListBean = (LcCarList) bigMarker.getObject();
                                if (StringUtils.equals(cCarListBean.getVehId(), listCars.get(oi).getVehId())) {
                                    markerOptions.icon(bitmapDescriptor1);
                                } else {
                                    markerOptions.icon(bitmapDescriptor);
                                }
                            } else {
                                markerOptions.icon(bitmapDescriptor);
                            }
                        }
                        // Bottom-centre anchor, so the icon's lower tip marks the vehicle
                        // position.
                        markerOptions.anchor(0.5f, 1.0f);
                        Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                        marker.setObject(listCars.get(oi));
                        // The animation is set and started per marker, so only newly added markers
                        // fade in; moved markers jump to their new position.
                        marker.setAnimation(animation);
                        marker.startAnimation();
                        markersHwCar.add(marker);
                    }
                }
            }
            // Reset on normal completion; the catch resets it on failure.
            isDrawCar = false;
        } catch (Exception e) {
            isDrawCar = false;
            e.printStackTrace();
        }
    }

    @Override
    protected void createHwManagerMarkers() {
        // Reconciles manager markers the same way createEventMarkers handles events: a removal
        // pass, then an update-and-add pass inside the captured bounds, run on the io scheduler.
        // Unlike events, an empty list returns without removal, and zoom below 18 clears the
        // layer.
        try {
            if (ObjectUtils.isEmpty(listHwManager)) {
                return;
            }
            if (!isCheckHwManager) {
                return;
            }
            if (isDrawManager) {
                return;
            }
            // Same zoom threshold as the camera listener; below 18 the layer is removed and no
            // pass runs.
            float nowZoom = gaodeAmap.mAMap.getCameraPosition().zoom;
            if (nowZoom < 18) {
                removeHwManagerMarkers();
                return;
            }
            // 获取可视区域
            VisibleRegion visibleRegion = gaodeAmap.mAMap.getProjection().getVisibleRegion();
            final LatLngBounds bounds = visibleRegion.latLngBounds;
            isDrawManager = true;
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_manager);
            BitmapDescriptor bitmapDescriptor1 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_manager1);
            Observable.create((ObservableOnSubscribe<String>) emitter -> {
                //先删除不满足需求的
                for (int oi = markersHwManager.size() - 1; oi >= 0; oi--) {
                    // Walks markersHwManager backwards so index removals do not skip entries.
                    if (!isCheckHwManager) {
                        isDrawManager = false;
                        return;
                    }
                    Marker oldMarker = markersHwManager.get(oi);
                    LcEmpList oldBean = (LcEmpList) oldMarker.getObject();

                    //判断已有标记是否仍在新数据中
                    int flag1 = -1;
                    Iterator<LcEmpList> iterator = listHwManager.iterator();
                    while (iterator.hasNext()) {
                        LcEmpList next = iterator.next();
                        // The checkbox is checked even inside the inner scan, so unchecking the
                        // layer stops a long pass quickly; the flag is cleared on that early
                        // return.
                        if (!isCheckHwManager) {
                            isDrawManager = false;
                            return;
                        }
                        // The removal pass matches by employeeId, while the update pass below
                        // finds existing markers by getId.
                        if (StringUtils.equals(oldBean.getEmployeeId(), next.getEmployeeId())) {
                            flag1 = oi;
                            break;
                        }
                    }
                    if (flag1 == -1) {
                        oldMarker.remove();
                        markersHwManager.remove(oi);
                    }
                }
                //操作需求的数据
                for (int oi = 0; oi < listHwManager.size(); oi++) {
                    if (!isCheckHwManager) {
                        isDrawManager = false;
                        return;
                    }
                    // Position strings are parsed without checks; a malformed value ends the pass
                    // through the error consumer.
                    double thisLatD = Double.parseDouble(listHwManager.get(oi).getPositionLat());
                    double thisLing = Double.parseDouble(listHwManager.get(oi).getPositionLon());
                    LatLng latLng = new LatLng(thisLatD, thisLing);
                    int flag = -1;
                    for (int i = (markersHwManager.size() - 1); i >= 0; i--) {
                        LcEmpList lcEmpList = (LcEmpList) markersHwManager.get(i).getObject();
                        if (StringUtils.equals(lcEmpList.getId(), listHwManager.get(oi).getId())) {
                            flag = i;
                            break;
                        }
                    }
                    // An existing marker is moved only when a coordinate changed, its bean is
                    // replaced, and it is removed once it is outside the bounds.
                    if (flag != -1) {
                        Marker markerEvent = markersHwManager.get(flag);
                        if (bounds.contains(latLng)) {
                            if (markerEvent.getPosition().latitude != thisLatD ||
                                    markerEvent.getPosition().longitude != thisLing) {
                                markerEvent.setPosition(latLng);
                            }
                            //更新数据
                            markerEvent.setObject(listHwManager.get(oi));
                        } else {
                            markerEvent.remove();
                            markersHwManager.remove(flag);
                        }
                    } else {
                        if (bounds.contains(latLng)) {
                            //添加
                            MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                            // A new marker gets the enlarged icon when bigMarker holds a person
                            // bean with the same employeeId. This keeps a selection visible after
                            // the marker was dropped and re-added.
                            if (bigMarker != null && bigMarker.getObject() instanceof LcEmpList) {
                                LcEmpList lcEmpList = (LcEmpList) bigMarker.getObject();
                                if (StringUtils.equals(listHwManager.get(oi).getEmployeeId(), lcEmpList.getEmployeeId())) {
                                    markerOptions.icon(bitmapDescriptor1);
                                } else {
                                    markerOptions.icon(bitmapDescriptor);
                                }
                            } else {
                                markerOptions.icon(bitmapDescriptor);
                            }
                            // Bottom-centre anchor, matching the vehicle and law layers.
                            markerOptions.anchor(0.5f, 1.0f);
                            Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                            marker.setObject(listHwManager.get(oi));
                            markersHwManager.add(marker);
                        }
                    }
                }
                // Reached only after both passes complete; the early returns and the error
                // consumer clear the flag on the other paths.
                isDrawManager = false;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                            },
                            error -> isDrawManager = false);
        } catch (Exception e) {
            isDrawManager = false;
            e.printStackTrace();
        }
    }

    @Override
    protected void createHwTeamsMarkers() {
        // Same reconciliation as createHwManagerMarkers, applied to listHwTeams and markersHwTeams
        // with the team icons.
        try {
            if (ObjectUtils.isEmpty(listHwTeams)) {
                return;
            }
            if (!isCheckHwTeam) {
                return;
            }
            if (isDrawTeam) {
                return;
            }
            float nowZoom = gaodeAmap.mAMap.getCameraPosition().zoom;
            if (nowZoom < 18) {
                removeHwTeamsMarkers();
                return;
            }
            // 获取可视区域
            VisibleRegion visibleRegion = gaodeAmap.mAMap.getProjection().getVisibleRegion();
            final LatLngBounds bounds = visibleRegion.latLngBounds;
            isDrawTeam = true;
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_teams);
            BitmapDescriptor bitmapDescriptor1 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_teams1);
            Observable.create((ObservableOnSubscribe<String>) emitter -> {
                //先删除不满足需求的
                for (int oi = markersHwTeams.size() - 1; oi >= 0; oi--) {
                    //已取消勾选时中断
                    if (!isCheckHwTeam) {
                        isDrawTeam = false;
                        return;
                    }
                    Marker oldMarker = markersHwTeams.get(oi);
                    LcEmpList oldBean = (LcEmpList) oldMarker.getObject();

                    //判断已有标记是否仍在新数据中
                    int flag1 = -1;
                    Iterator<LcEmpList> iterator = listHwTeams.iterator();
                    while (iterator.hasNext()) {
                        LcEmpList next = iterator.next();
                        if (!isCheckHwTeam) {
                            isDrawTeam = false;
                            return;
                        }
                        // The removal pass keys on employeeId, the update pass below on getId, the
                        // same split as in the manager layer.
                        if (StringUtils.equals(oldBean.getEmployeeId(), next.getEmployeeId())) {
                            flag1 = oi;
                            break;
                        }
                    }
                    if (flag1 == -1) {
                        oldMarker.remove();
                        markersHwTeams.remove(oi);
                    }
                }
                //操作需求的数据
                for (int oi = 0; oi < listHwTeams.size(); oi++) {
                    if (!isCheckHwTeam) {
                        isDrawTeam = false;
                        return;
                    }
                    double thisLatD = Double.parseDouble(listHwTeams.get(oi).getPositionLat());
                    double thisLing = Double.parseDouble(listHwTeams.get(oi).getPositionLon());
                    LatLng latLng = new LatLng(thisLatD, thisLing);
                    int flag = -1;
                    for (int i = (markersHwTeams.size() - 1); i >= 0; i--) {
                        LcEmpList lcEmpList = (LcEmpList) markersHwTeams.get(i).getObject();
                        if (StringUtils.equals(lcEmpList.getId(), listHwTeams.get(oi).getId())) {
                            flag = i;
                            break;
                        }
                    }
                    if (flag != -1) {
                        Marker markerEvent = markersHwTeams.get(flag);
                        if (bounds.contains(latLng)) {
                            if (markerEvent.getPosition().latitude != thisLatD ||
                                    markerEvent.getPosition().longitude != thisLing) {
                                markerEvent.setPosition(latLng);
                            }
                            //更新数据
                            markerEvent.setObject(listHwTeams.get(oi));
                        } else {
                            markerEvent.remove();
                            markersHwTeams.remove(flag);
                        }
                    } else {
                        if (bounds.contains(latLng)) {
                            //添加
                            MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                            // The enlarged team icon is chosen when bigMarker holds a person bean
                            // with the same employeeId.
                            if (bigMarker != null && bigMarker.getObject() instanceof LcEmpList) {
                                LcEmpList lcEmpList = (LcEmpList) bigMarker.getObject();
                                if (StringUtils.equals(listHwTeams.get(oi).getEmployeeId(), lcEmpList.getEmployeeId())) {
                                    markerOptions.icon(bitmapDescriptor1);
                                } else {
                                    markerOptions.icon(bitmapDescriptor);
                                }
                            } else {
                                markerOptions.icon(bitmapDescriptor);
                            }
                            markerOptions.anchor(0.5f, 1.0f);
                            Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                            marker.setObject(listHwTeams.get(oi));
                            markersHwTeams.add(marker);
                        }
                    }
                }
                isDrawTeam = false;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                            },
                            error -> isDrawTeam = false);
        } catch (Exception e) {
            isDrawTeam = false;
            e.printStackTrace();
        }
    }

    @Override
    protected void createHwWorkerMarkers() {
        // Same reconciliation as createHwManagerMarkers, applied to listHwWorker and
        // markersHwWorker with the worker icons.
        try {
            if (ObjectUtils.isEmpty(listHwWorker)) {
                return;
            }
            if (!isCheckHwWorker) {
                return;
            }
            if (isDrawWorker) {
                return;
            }
            float nowZoom = gaodeAmap.mAMap.getCameraPosition().zoom;
            if (nowZoom < 18) {
                removeHwWorkerMarkers();
                return;
            }
            // 获取可视区域
            VisibleRegion visibleRegion = gaodeAmap.mAMap.getProjection().getVisibleRegion();
            final LatLngBounds bounds = visibleRegion.latLngBounds;
            isDrawWorker = true;
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_worker);
            BitmapDescriptor bitmapDescriptor1 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_hw_worker1);
            Observable.create((ObservableOnSubscribe<String>) emitter -> {
                //先删除不满足需求的
                for (int oi = markersHwWorker.size() - 1; oi >= 0; oi--) {
                    //已取消勾选时中断
                    if (!isCheckHwWorker) {
                        isDrawWorker = false;
                        return;
                    }
                    Marker oldMarker = markersHwWorker.get(oi);
                    LcEmpList oldBean = (LcEmpList) oldMarker.getObject();

                    //判断已有标记是否仍在新数据中
                    int flag1 = -1;
                    Iterator<LcEmpList> iterator = listHwWorker.iterator();
                    while (iterator.hasNext()) {
                        LcEmpList next = iterator.next();
                        if (!isCheckHwWorker) {
                            isDrawWorker = false;
                            return;
                        }
                        // As in the other worker layers, the removal pass keys on employeeId and
                        // the update pass on getId.
                        if (StringUtils.equals(oldBean.getEmployeeId(), next.getEmployeeId())) {
                            flag1 = oi;
                            break;
                        }
                    }
                    if (flag1 == -1) {
                        oldMarker.remove();
                        markersHwWorker.remove(oi);
                    }
                }
                //操作需求的数据
                for (int oi = 0; oi < listHwWorker.size(); oi++) {
                    if (!isCheckHwWorker) {
                        isDrawWorker = false;
                        return;
                    }
                    double thisLatD = Double.parseDouble(listHwWorker.get(oi).getPositionLat());
                    double thisLing = Double.parseDouble(listHwWorker.get(oi).getPositionLon());
                    LatLng latLng = new LatLng(thisLatD, thisLing);
                    int flag = -1;
                    for (int i = (markersHwWorker.size() - 1); i >= 0; i--) {
                        LcEmpList lcEmpList = (LcEmpList) markersHwWorker.get(i).getObject();
                        if (StringUtils.equals(lcEmpList.getId(), listHwWorker.get(oi).getId())) {
                            flag = i;
                            break;
                        }
                    }
                    if (flag != -1) {
                        Marker markerEvent = markersHwWorker.get(flag);
                        if (bounds.contains(latLng)) {
                            if (markerEvent.getPosition().latitude != thisLatD ||
                                    markerEvent.getPosition().longitude != thisLing) {
                                markerEvent.setPosition(latLng);
                            }
                            //更新数据
                            markerEvent.setObject(listHwWorker.get(oi));
                        } else {
                            markerEvent.remove();
                            markersHwWorker.remove(flag);
                        }
                    } else {
                        if (bounds.contains(latLng)) {
                            //添加
                            MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                            // The enlarged worker icon is chosen when bigMarker holds a person
                            // bean with the same employeeId.
                            if (bigMarker != null && bigMarker.getObject() instanceof LcEmpList) {
                                LcEmpList lcEmpList = (LcEmpList) bigMarker.getObject();
                                if (StringUtils.equals(listHwWorker.get(oi).getEmployeeId(), lcEmpList.getEmployeeId())) {
                                    markerOptions.icon(bitmapDescriptor1);
                                } else {
                                    markerOptions.icon(bitmapDescriptor);
                                }
                            } else {
                                markerOptions.icon(bitmapDescriptor);
                            }
                            markerOptions.anchor(0.5f, 1.0f);
                            Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                            marker.setObject(listHwWorker.get(oi));
                            markersHwWorker.add(marker);
                        }
                    }
                }
                isDrawWorker = false;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                            },
                            error -> isDrawWorker = false);
        } catch (Exception e) {
            isDrawWorker = false;
            e.printStackTrace();
        }
    }

    @Override
    protected void createLawMarkers() {
        // Updates law enforcement markers inside the viewport, on the calling thread like
        // createHwCarMarkers. There is no removal pass, so only listed officers are moved,
        // refreshed or dropped by bounds, and new in-view markers fade in.
        try {
            // An empty list clears the layer, even when the layer is unchecked.
            if (ObjectUtils.isEmpty(listLaw)) {
                removeLawMarkers();
                return;
            }
            if (!isCheckLaw) {
                return;
            }
            if (isDrawLaw) {
                return;
            }
            // Below zoom 18 the layer is cleared instead of drawn.
            float nowZoom = gaodeAmap.mAMap.getCameraPosition().zoom;
            if (nowZoom < 18) {
                removeLawMarkers();
                return;
            }
            // 获取可视区域
            VisibleRegion visibleRegion = gaodeAmap.mAMap.getProjection().getVisibleRegion();
            final LatLngBounds bounds = visibleRegion.latLngBounds;
            // A single alpha animation from 0 to 1 is shared by the markers added in this call.
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_law);
            BitmapDescriptor bitmapDescriptor1 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_marker_law1);
            isDrawLaw = true;

            //操作需求的数据
            for (int oi = 0; oi < listLaw.size(); oi++) {
                if (!isCheckLaw) {
                    return;
                }
                // Positions are parsed from strings; a malformed value throws into the catch,
                // which resets isDrawLaw.
                double thisLatD = Double.parseDouble(listLaw.get(oi).getPositionLat());
                double thisLing = Double.parseDouble(listLaw.get(oi).getPositionLon());
                LatLng latLng = new LatLng(thisLatD, thisLing);
                int flag = -1;
                // Existing law markers are searched newest-first by getId, the same key markerBig
                // uses for this type.
                for (int i = (markersLaw.size() - 1); i >= 0; i--) {
                    LcLawListBean lcLawListBean = (LcLawListBean) markersLaw.get(i).getObject();
                    if (StringUtils.equals(lcLawListBean.getId(), listLaw.get(oi).getId())) {
                        flag = i;
                        break;
                    }
                }
                // A match is moved only if a coordinate changed, given the latest bean, and
                // removed when it is outside the bounds.
                if (flag != -1) {
                    Marker markerEvent = markersLaw.get(flag);
                    if (bounds.contains(latLng)) {
                        if (markerEvent.getPosition().latitude != thisLatD ||
                                markerEvent.getPosition().longitude != thisLing) {
                            markerEvent.setPosition(latLng);
                        }
                        //更新数据
                        markerEvent.setObject(listLaw.get(oi));
                    } else {
                        markerEvent.remove();
                        markersLaw.remove(flag);
                    }
                } else {
                    if (bounds.contains(latLng)) {
                        //添加
                        MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                        // The enlarged icon is used when bigMarker holds a law bean with the same
                        // id, so a selected officer's marker stays large after being recreated.
                        if (bigMarker != null && bigMarker.getObject() instanceof LcLawListBean) {
                            LcLawListBean lawListBean = (LcLawListBean) bigMarker.getObject();
                            if (StringUtils.equals(lawListBean.getId(), listLaw.get(oi).getId())) {
                                markerOptions.icon(bitmapDescriptor1);
                            } else {
                                markerOptions.icon(bitmapDescriptor);
                            }
                        } else {
                            markerOptions.icon(bitmapDescriptor);
                        }
                        markerOptions.anchor(0.5f, 1.0f);
                        Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                        marker.setObject(listLaw.get(oi));
                        marker.setAnimation(animation);
                        marker.startAnimation();
                        markersLaw.add(marker);
                    }
                }
            }
            // Cleared on normal completion; the catch clears it after an exception.
            isDrawLaw = false;
        } catch (Exception e) {
            isDrawLaw = false;
            e.printStackTrace();
        }
    }

    @Override
    protected void createSampleAreas2() {
        // Draws sampling sites in one of two modes depending on zoom. Below 15, the individual
        // overlays are removed and a cluster overlay shows the sites. From 15 up, the cluster
        // overlay is removed and markers for points, line start points and area centres are
        // reconciled in the background, and polygons and polylines are drawn from the style
        // configuration. The zoom is read here on the main thread and reused inside the background
        // pass.
        float nowZoom = gaodeAmap.mAMap.getCameraPosition().zoom;
        // Re-entry guard shared by both display modes and by the clear-all path below.
        if (isDrawSample) {
            return;
        }
        // When the layer is unchecked or has no data, every sample overlay, including the cluster
        // overlay, is removed. The flag is held true only for the duration of that removal.
        if (!isCheckSample || ObjectUtils.isEmpty(sampleListBeans)) {
            isDrawSample = true;
            removeSamplePoints();
            removeSamplePointsToday();
            removeSamplePolyLines();
            removeSampleLineStartPoints();
            removeSampleAreaPoint();
            removeSamplePolygons();
            removeClusterOverlayS();
            isDrawSample = false;
            return;
        }
        // The mode switch is at zoom 15: 14.5 shows clusters and 15.0 shows individual sites.
        // initMap sets a minimum zoom of 13, so cluster mode covers the range from 13 up to 15.
        if (nowZoom < 15) {
            //聚合显示
            isDrawSample = true;
            // Every individual-site overlay is removed before clustering, so the same site is not
            // shown both clustered and individually.
            removeSamplePoints();
            removeSamplePointsToday();
            removeSamplePolyLines();
            removeSampleLineStartPoints();
            removeSampleAreaPoint();
            removeSamplePolygons();
            // The cluster overlay is built once from sampleListBeans and then reused. Later calls
            // in cluster mode do not pass it the list again.
            if (mClusterOverlayS == null) {
                //传入采样站点列表和聚合范围(以像素为单位)
                mClusterOverlayS = new LcClusterOverlayS(gaodeAmap.mAMap, sampleListBeans, ClusterUtils.dp2px(this, 80), 15f, this);
            }
            // The flag is cleared by a delayed post 1000 ms later rather than straight away. Calls
            // in that second return at the guard above: a camera change half a second after
            // entering cluster mode is ignored.
            new Handler().postDelayed(() -> {
                //消除闪动
                isDrawSample = false;
            }, 1000);
        } else {
            //具体点图标
            isDrawSample = true;
            // Leaving cluster mode removes the cluster overlay before individual markers are
            // drawn.
            removeClusterOverlayS();
            // Unlike the other layers, the viewport is read inside the emitter, so it reflects the
            // map state when the background work begins.
            Observable.create((ObservableOnSubscribe<String>) emitter -> {
                // 获取可视区域
                VisibleRegion visibleRegion = gaodeAmap.mAMap.getProjection().getVisibleRegion();
                // The same bounds serve for every shape in this pass; polygons and polylines below
                // are not filtered by them.
                final LatLngBounds bounds = visibleRegion.latLngBounds;

                //采散点点图标
                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point);
                //采散点今日检测记录图标
                BitmapDescriptor iconToday = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point_today);
                //采散点近5天检测记录图标
                BitmapDescriptor iconFiveDay = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point_five_day);
                //线段起点点图标
                BitmapDescriptor iconStart = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_line_start_point);
                //线段起点今日检测记录图标
                BitmapDescriptor iconStartToday = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_line_start_point_today);
                //线段起点近5天检测记录图标
                BitmapDescriptor iconStartFiveDay = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_line_start_point_five_day);
                //面积中心点图标
                BitmapDescriptor iconArea = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_area_point);
                //面积中心点今日检测记录图标
                BitmapDescriptor iconAreaToday = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_area_point_today);
                //面积中心点近5天检测记录图标
                BitmapDescriptor iconAreaFiveDay = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_area_point_five_day);
                BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_today);

                //线段样式
                LcSampleStyleConfigBean.CssListBean lineCss = null;
                // The six style slots start as null. An item whose style slot stays null gets no
                // polygon or polyline in the drawing steps below.
                LcSampleStyleConfigBean.CssListBean lineCssToday = null;
                LcSampleStyleConfigBean.CssListBean lineCssFiveDay = null;
                //面样式
                LcSampleStyleConfigBean.CssListBean areaCss = null;
                LcSampleStyleConfigBean.CssListBean areaCssToday = null;
                LcSampleStyleConfigBean.CssListBean areaCssFiveDay = null;

                // cssType "2" entries feed the line style slots and cssType "3" entries the area
                // slots. Within each, cssNameType "1", "3" and "2" fill the base, today and
                // five-day slot respectively. A later entry with the same type overwrites an
                // earlier one.
                for (LcSampleStyleConfigBean lcSampleStyleConfigBean : sampleListStyleBeans) {
                    //线段
                    if (StringUtils.equals("2", lcSampleStyleConfigBean.getCssType())) {
                        //线段线样式
                        if (!ObjectUtils.isEmpty(lcSampleStyleConfigBean.getCssList())) {
                            for (LcSampleStyleConfigBean.CssListBean cssListBean : lcSampleStyleConfigBean.getCssList()) {
                                if (StringUtils.equals("1", cssListBean.getCssNameType())) {
                                    lineCss = cssListBean;
                                } else if (StringUtils.equals("3", cssListBean.getCssNameType())) {
                                    lineCssToday = cssListBean;
                                } else if (StringUtils.equals("2", cssListBean.getCssNameType())) {
                                    lineCssFiveDay = cssListBean;
                                }
                            }
                        }

                    } else if (StringUtils.equals("3", lcSampleStyleConfigBean.getCssType())) {
                        //面
                        if (!ObjectUtils.isEmpty(lcSampleStyleConfigBean.getCssList())) {
                            for (LcSampleStyleConfigBean.CssListBean cssListBean : lcSampleStyleConfigBean.getCssList()) {
                                if (StringUtils.equals("1", cssListBean.getCssNameType())) {
                                    areaCss = cssListBean;
                                } else if (StringUtils.equals("3", cssListBean.getCssNameType())) {
                                    areaCssToday = cssListBean;
                                } else if (StringUtils.equals("2", cssListBean.getCssNameType())) {
                                    areaCssFiveDay = cssListBean;
                                }
                            }
                        }
                    }
                }

                //分类
                List<LcSampleListBean> area3 = new ArrayList<>();
                // area1 collects shape 1 items for the polygon step and area2 collects shape 2
                // items for the polyline step.
                List<LcSampleListBean> area2 = new ArrayList<>();
                List<LcSampleListBean> area1 = new ArrayList<>();


                //分类
                List<LcSampleListBean> areaToday = new ArrayList<>();
                List<LcSampleListBean> areaFiveDay = new ArrayList<>();
                // Each site goes into at most one shape list; shapes other than 1, 2 and 3 are
                // left out of every list.
                for (LcSampleListBean item : sampleListBeans) {
                    //3=点，2=线段，1=面
                    if (item.getAreasShape() == 1) {
                        area1.add(item);
                    } else if (item.getAreasShape() == 2) {
                        area2.add(item);
                    } else if (item.getAreasShape() == 3) {
                        area3.add(item);
                    }

                    if (item.isToDay()) {
                        areaToday.add(item);
                    } else if (item.isToDay5()) {
                        areaFiveDay.add(item);
                    }
                }

                //开始绘制
                for (int oi = 0; oi < sampleListBeans.size(); oi++) {
                    // Marker pass over every site, regardless of the lists built above.
                    LcSampleListBean item = sampleListBeans.get(oi);
                    // Sites with an empty lat or lon get no marker at all, including line sites
                    // whose marker would use the road start coordinates.
                    if (!StringUtils.isEmpty(item.getLat()) &&
                            !StringUtils.isEmpty(item.getLon())) {
                        //3=点，2=线段，1=面
                        if (item.getAreasShape() == 1) {
                            //面
                            double thisLatD = 0;
                            double thisLing = 0;
                            if (!StringUtils.isEmpty(item.getLat()) &&
                                    !StringUtils.isEmpty(item.getLon())) {
                                thisLatD = Double.parseDouble(item.getLat());
                                thisLing = Double.parseDouble(item.getLon());
                            }
                            LatLng latLng = new LatLng(thisLatD, thisLing);
                            int flag = -1;
                            // The scan has no break, so if two area markers share an id, the last
                            // index found is used.
                            for (int oj = 0; oj < sampleAreaPoint.size(); oj++) {
                                LcSampleListBean object = (LcSampleListBean) sampleAreaPoint.get(oj).getObject();
                                if (StringUtils.equals(object.getId(), item.getId())) {
                                    flag = oj;
                                }
                            }
                            if (flag != -1) {
                                Marker marker = sampleAreaPoint.get(flag);
                                // An area centre marker in view is kept and updated; one outside
                                // the bounds is removed and comes back on a later pass when it is
                                // in view again.
                                if (bounds.contains(latLng)) {
                                    if (marker.getPosition().latitude != thisLatD ||
                                            marker.getPosition().longitude != thisLing) {
                                        marker.setPosition(latLng);
                                    }
                                    marker.setObject(item);

                                    // The icon is rebuilt on every pass, even for unchanged sites,
                                    // because the zoom may have crossed 18 since the marker was
                                    // made. At 18 and above, a labelled view anchored at 0.8 is
                                    // used; below 18, a plain icon anchored at its bottom edge. In
                                    // both cases the today status wins over the five-day status.
                                    if (nowZoom >= 18) {
                                        //大图标
                                        View view = View.inflate(LcMapRealtimeActivity.this,
                                                R.layout.view_lc_marker_sample_area_point, null);
                                        ImageView viewById = view.findViewById(R.id.icon);
                                        if (item.isToDay()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_area_point_today));
                                        } else if (item.isToDay5()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_area_point_five_day));
                                        } else {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_area_point));
                                        }

                                        TextView tvName = view.findViewById(R.id.tv_name);
                                        // The label joins the abbreviation and the site name with
                                        // a full-width colon: "A" and "B" give "A：B". If only one
                                        // is present, that one is shown; if neither is, the label
                                        // is empty.
                                        if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) {
                                            tvName.setText(item.getSiteTypeNameAbbr());
                                        } else {
                                            tvName.setText("");
                                        }
                                        marker.setIcon(BitmapDescriptorFactory.fromView(view));
                                        marker.setAnchor(0.5f, 0.8f);
                                    } else if (item.isToDay()) {
                                        marker.setIcon(iconAreaToday);
                                        marker.setAnchor(0.5f, 1.0f);
                                    } else if (item.isToDay5()) {
                                        marker.setIcon(iconAreaFiveDay);
                                        marker.setAnchor(0.5f, 1.0f);
                                    } else {
                                        marker.setIcon(iconArea);
                                        marker.setAnchor(0.5f, 1.0f);
                                    }
                                } else {
                                    marker.remove();
                                    sampleAreaPoint.remove(flag);
                                }
                            } else {
                                // New area centre markers are added only for sites inside the
                                // bounds.
                                if (bounds.contains(latLng)) {
                                    //添加
                                    MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                                    if (nowZoom >= 18) {
                                        //大图标
                                        View view = View.inflate(LcMapRealtimeActivity.this,
                                                R.layout.view_lc_marker_sample_area_point, null);
                                        ImageView viewById = view.findViewById(R.id.icon);
                                        if (item.isToDay()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_area_point_today));
                                        } else if (item.isToDay5()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_area_point_five_day));
                                        } else {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_area_point));
                                        }

                                        TextView tvName = view.findViewById(R.id.tv_name);
                                        if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) {
                                            tvName.setText(item.getSiteTypeNameAbbr());
                                        } else {
                                            tvName.setText("");
                                        }
                                        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                                        markerOptions.anchor(0.5f, 0.8f);
                                    } else if (item.isToDay()) {
                                        markerOptions.icon(iconAreaToday);
                                        markerOptions.anchor(0.5f, 1.0f);
                                    } else if (item.isToDay5()) {
                                        markerOptions.icon(iconAreaFiveDay);
                                        markerOptions.anchor(0.5f, 1.0f);
                                    } else {
                                        markerOptions.icon(iconArea);
                                        markerOptions.anchor(0.5f, 1.0f);
                                    }
                                    Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                                    marker.setObject(item);
                                    // Markers for sites flagged today are not clickable.
                                    // createSampleTodayRecord adds a separate badge marker
                                    // carrying a sample bean, and a tap on that badge reaches the
                                    // sample branch of the click listener. Clickability is set
                                    // only at creation; the update branch above does not change
                                    // it.
                                    marker.setClickable(!item.isToDay());
                                    sampleAreaPoint.add(marker);
                                }
                            }
                        } else if (item.getAreasShape() == 2) {
                            //线段
                            double thisLatD = 0;
                            // A line site's marker sits at its road start coordinates. If either
                            // is empty, the position stays at 0,0, which is outside the viewport
                            // unless the view contains that point.
                            double thisLing = 0;
                            if (!StringUtils.isEmpty(item.getRoadStartLat()) &&
                                    !StringUtils.isEmpty(item.getRoadStartLon())) {
                                thisLatD = Double.parseDouble(item.getRoadStartLat());
                                thisLing = Double.parseDouble(item.getRoadStartLon());
                            }
                            LatLng latLng = new LatLng(thisLatD, thisLing);
                            int flag = -1;
                            // Same last-match search as the area markers, over the line start
                            // marker list.
                            for (int oj = 0; oj < sampleLineStartPoints.size(); oj++) {
                                LcSampleListBean object = (LcSampleListBean) sampleLineStartPoints.get(oj).getObject();
                                if (StringUtils.equals(object.getId(), item.getId())) {
                                    flag = oj;
                                }
                            }
                            if (flag != -1) {
                                Marker marker = sampleLineStartPoints.get(flag);
                                if (bounds.contains(latLng)) {
                                    if (marker.getPosition().latitude != thisLatD ||
                                            marker.getPosition().longitude != thisLing) {
                                        marker.setPosition(latLng);
                                    }
                                    marker.setObject(item);
                                    // The same zoom-18 switch between a labelled view and a plain
                                    // icon, using the line start icon set.
                                    if (nowZoom >= 18) {
                                        //大图标
                                        View view = View.inflate(LcMapRealtimeActivity.this,
                                                R.layout.view_lc_marker_sample_start_point, null);
                                        ImageView viewById = view.findViewById(R.id.icon);
                                        if (item.isToDay()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_line_start_point_today));
                                        } else if (item.isToDay5()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_line_start_point_five_day));
                                        } else {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_line_start_point));
                                        }

                                        TextView tvName = view.findViewById(R.id.tv_name);
                                        if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) {
                                            tvName.setText(item.getSiteTypeNameAbbr());
                                        } else {
                                            tvName.setText("");
                                        }

                                        marker.setIcon(BitmapDescriptorFactory.fromView(view));
                                        marker.setAnchor(0.5f, 0.8f);
                                    } else if (item.isToDay()) {
                                        marker.setIcon(iconStartToday);
                                        marker.setAnchor(0.5f, 1.0f);
                                    } else if (item.isToDay5()) {
                                        marker.setIcon(iconStartFiveDay);
                                        marker.setAnchor(0.5f, 1.0f);
                                    } else {
                                        marker.setIcon(iconStart);
                                        marker.setAnchor(0.5f, 1.0f);
                                    }
                                } else {
                                    marker.remove();
                                    sampleLineStartPoints.remove(flag);
                                }
                            } else {
                                if (bounds.contains(latLng)) {
                                    //添加
                                    MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                                    if (nowZoom >= 18) {
                                        //大图标
                                        View view = View.inflate(LcMapRealtimeActivity.this,
                                                R.layout.view_lc_marker_sample_start_point, null);
                                        ImageView viewById = view.findViewById(R.id.icon);
                                        if (item.isToDay()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_line_start_point_today));
                                        } else if (item.isToDay5()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_line_start_point_five_day));
                                        } else {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_line_start_point));
                                        }

                                        TextView tvName = view.findViewById(R.id.tv_name);
                                        if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) {
                                            tvName.setText(item.getSiteTypeNameAbbr());
                                        } else {
                                            tvName.setText("");
                                        }

                                        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                                        markerOptions.anchor(0.5f, 0.8f);
                                    } else if (item.isToDay()) {
                                        markerOptions.icon(iconStartToday);
                                        markerOptions.anchor(0.5f, 1.0f);
                                    } else if (item.isToDay5()) {
                                        markerOptions.icon(iconStartFiveDay);
                                        markerOptions.anchor(0.5f, 1.0f);
                                    } else {
                                        markerOptions.icon(iconStart);
                                        markerOptions.anchor(0.5f, 1.0f);
                                    }
                                    Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                                    marker.setObject(item);
                                    // Same clickability rule as the area markers: only sites not
                                    // flagged today respond to taps.
                                    marker.setClickable(!item.isToDay());
                                    sampleLineStartPoints.add(marker);
                                }
                            }


                        } else if (item.getAreasShape() == 3) {
                            //点
                            double thisLatD = 0;
                            // A point site uses its own lat and lon. They are non-empty here
                            // because of the outer check.
                            double thisLing = 0;
                            if (!StringUtils.isEmpty(item.getLat()) &&
                                    !StringUtils.isEmpty(item.getLon())) {
                                thisLatD = Double.parseDouble(item.getLat());
                                thisLing = Double.parseDouble(item.getLon());
                            }
                            LatLng latLng = new LatLng(thisLatD, thisLing);
                            int flag = -1;
                            // Last-match search over samplePoints by id.
                            for (int oj = 0; oj < samplePoints.size(); oj++) {
                                LcSampleListBean object = (LcSampleListBean) samplePoints.get(oj).getObject();
                                if (StringUtils.equals(object.getId(), item.getId())) {
                                    flag = oj;
                                }
                            }
                            if (flag != -1) {
                                Marker marker = samplePoints.get(flag);
                                if (bounds.contains(latLng)) {
                                    if (marker.getPosition().latitude != thisLatD ||
                                            marker.getPosition().longitude != thisLing) {
                                        marker.setPosition(latLng);
                                    }
                                    marker.setObject(item);

                                    // The zoom-18 switch for point sites. In the update branch
                                    // only the icon changes; the anchor set at creation is kept.
                                    if (nowZoom >= 18) {
                                        //大图标
                                        View view = View.inflate(LcMapRealtimeActivity.this,
                                                R.layout.view_lc_marker_sample_point, null);
                                        // Point views are passed through ImmersiveHelper before
                                        // rendering, which the area and line start views are not.
                                        ImmersiveHelper.getInstance().adapt(view);

                                        ImageView viewById = view.findViewById(R.id.icon);
                                        if (item.isToDay()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_sample_point_today));
                                        } else if (item.isToDay5()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_sample_point_five_day));
                                        } else {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_sample_point));
                                        }

                                        TextView tvName = view.findViewById(R.id.tv_name);
                                        if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) {
                                            tvName.setText(item.getSiteTypeNameAbbr());
                                        } else {
                                            tvName.setText("");
                                        }

                                        marker.setIcon(BitmapDescriptorFactory.fromView(view));
                                    } else if (item.isToDay()) {
                                        marker.setIcon(iconToday);
                                    } else if (item.isToDay5()) {
                                        marker.setIcon(iconFiveDay);
                                    } else {
                                        marker.setIcon(icon);
                                    }
                                } else {
                                    marker.remove();
                                    samplePoints.remove(flag);
                                }
                            } else {
                                if (bounds.contains(latLng)) {
                                    //添加
                                    MarkerOptions markerOptions = new MarkerOptions().position(latLng);

                                    if (nowZoom >= 18) {
                                        //大图标
                                        View view = View.inflate(LcMapRealtimeActivity.this,
                                                R.layout.view_lc_marker_sample_point, null);
                                        ImmersiveHelper.getInstance().adapt(view);

                                        ImageView viewById = view.findViewById(R.id.icon);
                                        if (item.isToDay()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_sample_point_today));
                                        } else if (item.isToDay5()) {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_sample_point_five_day));
                                        } else {
                                            viewById.setBackground(ContextCompat.getDrawable(LcMapRealtimeActivity.this, R.mipmap.icon_lc_sample_point));
                                        }

                                        TextView tvName = view.findViewById(R.id.tv_name);
                                        if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getKeyAreasName())) {
                                            tvName.setText(item.getKeyAreasName());
                                        } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) {
                                            tvName.setText(item.getSiteTypeNameAbbr());
                                        } else {
                                            tvName.setText("");
                                        }

                                        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                                    } else if (item.isToDay()) {
                                        markerOptions.icon(iconToday);
                                    } else if (item.isToDay5()) {
                                        markerOptions.icon(iconFiveDay);
                                    } else {
                                        markerOptions.icon(icon);
                                    }
                                    // Point markers are centred on their position, unlike the area
                                    // and line start icons, which use bottom or 0.8 anchors.
                                    markerOptions.anchor(0.5f, 0.5f);
                                    Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                                    marker.setObject(item);
                                    marker.setClickable(!item.isToDay());
                                    samplePoints.add(marker);
                                }
                            }
                        }
                    }
                }

                //面
                if (ObjectUtils.isEmpty(samplePolygons)) {
                    // Polygons are built only when none exist, so once drawn they stay until
                    // removeSamplePolygons runs. A style or data change therefore shows only after
                    // the sample layer has been cleared, for example by dropping into cluster mode
                    // and back.
                    for (int i = 0; i < area1.size(); i++) {
                        LcSampleListBean lcSampleListBean = area1.get(i);
                        // areasRange is parsed with Gson as a list of point lists, and each inner
                        // list becomes its own polygon. Malformed JSON throws and ends the pass
                        // through the error consumer, which clears isDrawSample.
                        if (!StringUtils.isEmpty(lcSampleListBean.getAreasRange())) {
                            //3=点，2=线段，1=面
                            List<List<LatLngBean>> paysList = GsonUtils.fromJson(lcSampleListBean.getAreasRange(),
                                    new TypeToken<List<List<LatLngBean>>>() {
                                    }.getType());
                            for (List<LatLngBean> item : paysList) {

                                List<LatLng> latLngList = new ArrayList<>();
                                for (LatLngBean innerItem : item) {
                                    LatLng ll = new LatLng(innerItem.getLat(), innerItem.getLng());
                                    latLngList.add(ll);
                                }

                                //面填充颜色
                                int fillColor = 0;
                                //面线条颜色
                                String sColor = null;
                                //面线条宽度
                                String width = null;
                                // The style is chosen in the order today, then five-day, then
                                // base, each only if that style exists. A site flagged today whose
                                // today style is missing falls through to the five-day check and
                                // then to the base style. With no matching style, the fill stays 0
                                // and the site is skipped.
                                if (lcSampleListBean.isToDay() && !ObjectUtils.isEmpty(areaCssToday)) {
                                    //填充颜色
                                    fillColor = ColorUtils.str2AlphaColor(areaCssToday.getFillColor(), areaCssToday.getTransparency());
                                    //边界颜色
                                    if (!StringUtils.isEmpty(areaCssToday.getLineColor())) {
                                        sColor = areaCssToday.getLineColor();
                                    } else {
                                        sColor = "";
                                    }

                                    //面线条宽度
                                    if (!StringUtils.isEmpty(areaCssToday.getCssSize())) {
                                        width = areaCssToday.getCssSize();
                                    } else {
                                        width = "";
                                    }
                                } else if (lcSampleListBean.isToDay5() && !ObjectUtils.isEmpty(areaCssFiveDay)) {
                                    //填充颜色
                                    fillColor = ColorUtils.str2AlphaColor(areaCssFiveDay.getFillColor(), areaCssFiveDay.getTransparency());
                                    //边界颜色
                                    if (!StringUtils.isEmpty(areaCssFiveDay.getLineColor())) {
                                        sColor = areaCssFiveDay.getLineColor();
                                    } else {
                                        sColor = "";
                                    }

                                    //面线条宽度
                                    if (!StringUtils.isEmpty(areaCssFiveDay.getCssSize())) {
                                        width = areaCssFiveDay.getCssSize();
                                    } else {
                                        width = "";
                                    }
                                } else if (!ObjectUtils.isEmpty(areaCss)) {
                                    //填充颜色
                                    fillColor = ColorUtils.str2AlphaColor(areaCss.getFillColor(), areaCss.getTransparency());
                                    //边界颜色
                                    if (!ObjectUtils.isEmpty(areaCss) && !StringUtils.isEmpty(areaCss.getLineColor())) {
                                        sColor = areaCss.getLineColor();
                                    } else {
                                        sColor = "";
                                    }

                                    //面线条宽度
                                    if (!ObjectUtils.isEmpty(areaCss) && !StringUtils.isEmpty(areaCss.getCssSize())) {
                                        width = areaCss.getCssSize();
                                    } else {
                                        width = "";
                                    }
                                }
                                // A polygon is drawn only when the chosen style gave a non-zero
                                // fill color, a line color and a width; items with no matching style
                                // are skipped. A bad color or width string makes Color.parseColor
                                // or Float.parseFloat throw, which ends the pass in the error
                                // handler.
                                if (fillColor != 0 && !StringUtils.isEmpty(sColor) && !StringUtils.isEmpty(width)) {
                                    Polygon polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions()
                                            .addAll(latLngList)
                                            //边框
                                            .strokeWidth(Float.parseFloat(width))
                                            .strokeColor(Color.parseColor(sColor))
                                            //内填充色
                                            .fillColor(fillColor));
                                    samplePolygons.add(polygon);
                                }
                            }
                        }
                    }
                }

                //线段
                if (ObjectUtils.isEmpty(samplePolylines)) {
                    // Polylines follow the same rule as polygons: built only when the list is
                    // empty and kept until removeSamplePolyLines runs.
                    for (int i = 0; i < area2.size(); i++) {
                        LcSampleListBean lcSampleListBean = area2.get(i);

                        //3=点，2=线段，1=面
                        if (!StringUtils.isEmpty(lcSampleListBean.getAreasRange())) {
                            // Each inner point list of a line site's areasRange becomes one
                            // polyline.
                            List<List<LatLngBean>> paysList = GsonUtils.fromJson(lcSampleListBean.getAreasRange(),
                                    new TypeToken<List<List<LatLngBean>>>() {
                                    }.getType());
                            for (List<LatLngBean> item : paysList) {

                                List<LatLng> latLngList = new ArrayList<>();
                                for (LatLngBean innerItem : item) {
                                    LatLng ll = new LatLng(innerItem.getLat(), innerItem.getLng());
                                    latLngList.add(ll);
                                }
                                //线条颜色
                                String sColor = null;
                                //线条宽度
                                String width = null;
                                // Same today, five-day, base precedence as the areas. A polyline
                                // needs only a line colour and a width; there is no fill
                                // requirement.
                                if (lcSampleListBean.isToDay() && !ObjectUtils.isEmpty(lineCssToday)) {
                                    //线条颜色
                                    if (!StringUtils.isEmpty(lineCssToday.getLineColor())) {
                                        sColor = lineCssToday.getLineColor();
                                    } else {
                                        sColor = "";
                                    }

                                    //线条宽度
                                    if (!StringUtils.isEmpty(lineCssToday.getCssSize())) {
                                        width = lineCssToday.getCssSize();
                                    } else {
                                        width = "";
                                    }
                                } else if (lcSampleListBean.isToDay5() && !ObjectUtils.isEmpty(lineCssFiveDay)) {
                                    //线条颜色
                                    if (!StringUtils.isEmpty(lineCssFiveDay.getLineColor())) {
                                        sColor = lineCssFiveDay.getLineColor();
                                    } else {
                                        sColor = "";
                                    }

                                    //线条宽度
                                    if (!StringUtils.isEmpty(lineCssFiveDay.getCssSize())) {
                                        width = lineCssFiveDay.getCssSize();
                                    } else {
                                        width = "";
                                    }
                                } else if (!ObjectUtils.isEmpty(lineCss)) {
                                    //线条颜色
                                    if (!StringUtils.isEmpty(lineCss.getLineColor())) {
                                        sColor = lineCss.getLineColor();
                                    } else {
                                        sColor = "";
                                    }

                                    //线条宽度
                                    if (!StringUtils.isEmpty(lineCss.getCssSize())) {
                                        width = lineCss.getCssSize();
                                    } else {
                                        width = "";
                                    }
                                }
                                // Skipped when no style matched or the chosen style lacks a colour
                                // or width; otherwise the strings are parsed, and a bad value
                                // throws into the error consumer.
                                if (!StringUtils.isEmpty(sColor) && !StringUtils.isEmpty(width)) {
                                    Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                                            .addAll(latLngList)
                                            //线宽
                                            .width(Float.parseFloat(width))
                                            //线条颜色
                                            .color(Color.parseColor(sColor)));
                                    samplePolylines.add(polyline);
                                }
                            }
                        }
                    }
                }
                // Reached only when the whole pass, including the polygon and polyline steps,
                // completes.
                isDrawSample = false;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                            },
                            e -> {
                                // Clears the flag so the next camera change can redraw. Overlays
                                // added before the failure stay on the map.
                                isDrawSample = false;
                                e.printStackTrace();
                            });
        }
    }

    @Override
    protected void createSampleTodayRecord() {
        // Shows a badge marker for each today record inside the viewport. It first collects the
        // in-view records, then removes badges that are off-screen or no longer in that set, then
        // moves the remaining badges or adds new ones.
        if (isDrawTodaySample) {
            return;
        }
        // An empty record list removes every badge, checked before the layer checkbox.
        if (ObjectUtils.isEmpty(sampleTodayRecordList)) {
            removeSampleTodayRecord();
            return;
        }
        // With the sample layer unchecked, the method returns and leaves existing badges as they
        // are.
        if (!isCheckSample) {
            return;
        }
        isDrawTodaySample = true;
        // 获取可视区域
        VisibleRegion visibleRegion = gaodeAmap.mAMap.getProjection().getVisibleRegion();
        final LatLngBounds bounds = visibleRegion.latLngBounds;

        //今日检测记录图标
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_today);

        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Only records with non-empty, in-view coordinates make it into beans; the rest of the
            // pass works from this filtered list.
            List<LcSampleListBean> beans = new ArrayList<>();
            for (int oi = 0; oi < sampleTodayRecordList.size(); oi++) {
                double thisLatD = 0;
                double thisLing = 0;
                if (!StringUtils.isEmpty(sampleTodayRecordList.get(oi).getLat()) &&
                        !StringUtils.isEmpty(sampleTodayRecordList.get(oi).getLon())) {
                    thisLatD = Double.parseDouble(sampleTodayRecordList.get(oi).getLat());
                    thisLing = Double.parseDouble(sampleTodayRecordList.get(oi).getLon());
                    LatLng latLng = new LatLng(thisLatD, thisLing);
                    if (bounds.contains(latLng)) {
                        beans.add(sampleTodayRecordList.get(oi));
                    }
                }
            }

            // ii is reset for every marker, so a match found for one marker does not keep the next
            // one.
            int ii = -1;
            //先删除不满足需求的
            for (int oi = samplePointsTodayRecord.size() - 1; oi >= 0; oi--) {
                // Walked from the end so that removing by index does not skip markers.
                ii = -1;
                Marker oldMarker = samplePointsTodayRecord.get(oi);
                LcSampleListBean oldBean = (LcSampleListBean) oldMarker.getObject();
                LatLng latLng = oldMarker.getPosition();
                if (bounds.contains(latLng)) {
                    //判断已有标记是否仍在新数据中
                    for (int oj = 0; oj < beans.size(); oj++) {
                        LcSampleListBean next = beans.get(oj);
                        if (StringUtils.equals(oldBean.getId(), next.getId())) {
                            ii = oi;
                            break;
                        }
                    }
                    if (ii == -1) {
                        samplePointsTodayRecord.get(oi).remove();
                        samplePointsTodayRecord.remove(oi);
                    }
                } else {
                    samplePointsTodayRecord.get(oi).remove();
                    samplePointsTodayRecord.remove(oi);
                }
            }

            // Every entry in beans is already known to be in view, so the existing-marker path
            // moves the badge to the record's current position.
            for (int oi = 0; oi < beans.size(); oi++) {
                if (!StringUtils.isEmpty(beans.get(oi).getLat()) &&
                        !StringUtils.isEmpty(beans.get(oi).getLon())) {
                    double thisLatD = Double.parseDouble(beans.get(oi).getLat());
                    double thisLing = Double.parseDouble(beans.get(oi).getLon());
                    LatLng latLng = new LatLng(thisLatD, thisLing);
                    int flag = -1;
                    for (int i = 0; i < samplePointsTodayRecord.size(); i++) {
                        LcSampleListBean markerInfo = (LcSampleListBean) samplePointsTodayRecord.get(i).getObject();
                        if (StringUtils.equals(beans.get(oi).getId(), markerInfo.getId())) {
                            flag = i;
                            break;
                        }
                    }

                    if (flag != -1) {
                        if (bounds.contains(latLng)) {
                            samplePointsTodayRecord.get(flag).setPosition(latLng);
                        } else {
                            samplePointsTodayRecord.get(flag).remove();
                            samplePointsTodayRecord.remove(flag);
                        }
                    } else {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        markerOptions.icon(icon);
                        //3=点，2=线段，1=面
                        if (beans.get(oi).getAreasShape() == 1 || beans.get(oi).getAreasShape() == 2) {
                            // Area and line records get the raised anchor, which places the badge
                            // above the area or line start icon, as in selectSamplePointOrLine.
                            // Point records keep the default anchor.
                            markerOptions.anchor(0.5f, 1.3f);
                        }
                        Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                        marker.setObject(beans.get(oi));
                        // A z-index of 2000 keeps badges above the follow markers, whose z-levels
                        // start at 333.
                        marker.setZIndex(2000);
                        samplePointsTodayRecord.add(marker);
                    }

                }
            }
            // Subscription and observation both run on io, like the follow layer, and the flag is
            // cleared at the end of the emitter or in the error consumer.
            isDrawTodaySample = false;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(s -> {
                        },
                        e -> {
                            isDrawTodaySample = false;
                            e.printStackTrace();
                        });
    }

    @Override
    protected void createSensor() {
        // sensorManager doubles as the registration flag: while it is non-null, the listener is
        // already registered and a second call does nothing. destroyClean sets it back to null.
        if (sensorManager != null) {
            return;
        }
        // The base-class direction text and angle are reset before the first reading arrives; -1
        // marks that no heading has been recorded yet.
        markerDirection = "";
        markerAngle = -1F;
        // 获取传感器管理器的实例
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 类型3：方向传感器
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // 注册事件处理对象
        sensorEventListener = new SensorEventListener() {
            // 传感器值发生改变时的处理
            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0]: 方向角，手机上部对着正北方时是0度，或者说与正北方的夹角
                // values[1]: 倾斜角度，平放时为0
                // values[2]: 翻滚角度，左侧翻滚为负，右侧翻滚为正
                float temp = event.values[0];
                // Readings are acted on only when the heading changed by at least 2 degrees from
                // the last accepted value. With 100 accepted, 101.5 is ignored and 102.3 accepted.
                // A wrap from 359 to 1 differs by 358 and is accepted.
                if (Math.abs(sensorDec - temp) >= 2) {
                    sensorDec = temp;
                    String angle = String.valueOf(sensorDec);
                    //记录图标角度
                    markerAngle = sensorDec;
                    // The compass sectors are open ranges with gaps between them. A heading of 22
                    // or 67 matches no sector, so markerDirection keeps whatever the previous
                    // reading set.
                    if (sensorDec > 340 || sensorDec < 20) {
                        String direction = "正北 " + angle + "°"; // 正北
                        markerDirection = "北";
                    }
                    // 当值在 70-110 度之间时，代表正东方向
                    if (sensorDec > 70 && sensorDec < 110) {
                        String direction = "正东 " + angle + "°"; // 正东
                        markerDirection = "东";
                    }
                    if (sensorDec > 160 && sensorDec < 200) {
                        String direction = "正南 " + angle + "°"; // 正南
                        System.out.println("角度=" + direction);
                        markerDirection = "南";
                    }
                    if (sensorDec > 250 && sensorDec < 290) {
                        String direction = "正西 " + angle + "°"; // 正西
                        markerDirection = "西";
                    }
                    if (sensorDec > 25 && sensorDec < 65) {
                        String direction = "东北 " + angle + "°"; // 东北
                        markerDirection = "东北";
                    }
                    if (sensorDec > 115 && sensorDec < 155) {
                        String direction = "东南 " + angle + "°"; // 东南
                        markerDirection = "东南";
                    }
                    if (sensorDec > 205 && sensorDec < 245) {
                        String direction = "西南 " + angle + "°"; // 西南
                        markerDirection = "西南";
                    }
                    if (sensorDec > 295 && sensorDec < 335) {
                        String direction = "西北 " + angle + "°"; // 西北
                        markerDirection = "西北";
                    }

                    try {
                        //图片旋转
                        if (markersFollowOwnBg != null) {
                            // The background marker is rotated only when its bean belongs to the
                            // logged-in employee. The 360-minus formula matches
                            // createFollowMarkers: heading 30 gives 330. Any exception here, for
                            // example from missing login info, is printed, and later readings
                            // still run.
                            LoginBean loginInfo = Storage.getInstance().getLoginInfo();
                            LcFollowEventListBean.EmployeeInfoListBean item = (LcFollowEventListBean.EmployeeInfoListBean) markersFollowOwnBg.getObject();
                            if (StringUtils.equals(loginInfo.getEmployerId(), item.getEmployeeId())) {
                                markersFollowOwnBg.setRotateAngle(360 - markerAngle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // SENSOR_DELAY_UI sets the event rate; every event still passes the 2-degree filter above
        // before anything changes.
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void destroyClean() {
        // Teardown order: stop the timer first so no refresh starts mid-cleanup, then the sensor,
        // then remove every overlay.
        if (taskInterval != null) {
            taskInterval.dispose();
        }
        taskInterval = null;
        if (sensorManager != null && sensorEventListener != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        // Nulling the manager lets a later createSensor call register a fresh listener past its
        // guard.
        sensorManager = null;
        removeFollowMarkers();
        removeEventMarkers();
        removeLawMarkers();
        removeHwWorkerMarkers();
        removeHwManagerMarkers();
        removeHwTeamsMarkers();
        removeHwCarMarkers();
        removeSamplePoints();
        removeSamplePointsToday();
        removeSamplePolyLines();
        removeSampleLineStartPoints();
        removeSampleAreaPoint();
        removeSamplePolygons();
        removeSampleCenterMarker();
        removeClusterOverlayS();
    }

    /**
     * 初始化
     */
    @Override
    protected void initMap() {
        // Builds the map wrapper on mapView; gaodeAmap.mAMap is the map instance every create* and
        // remove* method draws on.
        gaodeAmap = new CommonGaoDeAMap(this, mapView, true, false,
                true, this, null);
        gaodeAmap.mAMap.setCustomMapStyle(new CustomMapStyleOptions()
                //设置样式启用状态（必须）
                .setEnable(true)
                //设置自定义的样式路径
                .setStyleDataPath("file:///android_asset/style.data")
                // 设置自定义扩展样式路径，赋予扩展样式渲染能力
                .setStyleExtraPath("file:///android_asset/style_extra.data"));

        //打开旋转手势
        gaodeAmap.mAMap.getUiSettings().setRotateGesturesEnabled(true);

        // The camera starts on the project position at zoom 18, the level where the per-person and
        // vehicle layers appear. Both coordinates must be non-empty and not the string "0";
        // otherwise the wrapper's default view stays.
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        if (!StringUtils.isEmpty(projectInfo.getPositionLat()) &&
                !StringUtils.isEmpty(projectInfo.getPositionLon()) &&
                !"0".equals(projectInfo.getPositionLat()) &&
                !"0".equals(projectInfo.getPositionLon())) {
            LatLng latLngProject = new LatLng(Double.parseDouble(projectInfo.getPositionLat()),
                    Double.parseDouble(projectInfo.getPositionLon()));
            gaodeAmap.changeCameraLocation(latLngProject, 18f);
        }
        //点击地图
        gaodeAmap.mAMap.setOnMapClickListener(latLng -> {
            // A tap on empty map area closes both menu windows and all four info panels, removes
            // the sample highlight and shrinks the enlarged marker, resetting the selection state.
            hideHwMenuWindow();
            hideSampleMenuWindow();
            msgHw.setVisibility(View.GONE);
            msgLaw.setVisibility(View.GONE);
            msgCar.setVisibility(View.GONE);
            msgSample.setVisibility(View.GONE);
            //当触碰到地图其他地方时要删除采样站点选中效果
            removeSampleCenterMarker();
            //让当前的大图标变小
            markerSmall();
        });
        //地图比例监听
        gaodeAmap.mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // Nothing happens while the camera moves; all refreshing waits for the finish
            // callback, which limits redraws to one per gesture.
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // mapZoomTemp starts at 0, so the first finished move always drops the sample
                // highlight. After that it is dropped only when the zoom changed, so a plain pan
                // keeps the selection.
                float nowZoom = cameraPosition.zoom;
                if (mapZoomTemp != nowZoom) {
                    //删除选中的采样站点图标
                    removeSampleCenterMarker();
                }
                mapZoomTemp = nowZoom;

                hideHwMenuWindow();
                hideSampleMenuWindow();
                // Posts an EventBus message with code -1171 and an empty payload on every finished
                // camera move.
                EventBusUtils.post(-1171, "");

                // 获取调整后的可视区域的经纬度
                VisibleRegion visibleRegion = gaodeAmap.mAMap.getProjection().getVisibleRegion();
                LatLng farLeft = visibleRegion.farLeft;
                LatLng farRight = visibleRegion.farRight;
                LatLng nearLeft = visibleRegion.nearLeft;
                LatLng nearRight = visibleRegion.nearRight;
                LatLngBounds latLngBounds = visibleRegion.latLngBounds;

                // At zoom 18 and above, the person and vehicle layers are reconciled; below that
                // they are cleared. Events, sample sites and today badges are refreshed at every
                // zoom and apply their own zoom rules.
                if (nowZoom >= 18) {
                    createLawMarkers();
                    createHwWorkerMarkers();
                    createHwManagerMarkers();
                    createHwTeamsMarkers();
                    createHwCarMarkers();
                } else {
                    removeLawMarkers();
                    removeHwWorkerMarkers();
                    removeHwManagerMarkers();
                    removeHwTeamsMarkers();
                    removeHwCarMarkers();
                }
                // Each create* call returns at once if its own pass is still running, so rapid
                // camera moves may skip a refresh for that layer.
                createEventMarkers();
                createSampleAreas2();
                createSampleTodayRecord();
            }
        });

        //地图上覆盖物的点击事件
        gaodeAmap.mAMap.setOnMarkerClickListener(marker -> {

            //先将之前点击的隐藏掉
            msgHw.setVisibility(View.GONE);
            // Before handling a tap, all panels are hidden, the sample highlight is removed and
            // the previous enlarged marker is shrunk. This leaves at most one panel open and one
            // marker enlarged.
            msgLaw.setVisibility(View.GONE);
            msgCar.setVisibility(View.GONE);
            msgSample.setVisibility(View.GONE);

            //删除采样站点选中效果
            removeSampleCenterMarker();
            //让当前的大图标变小
            markerSmall();

            // A sample marker, a today badge or the highlight itself gets the sample highlight and
            // panel here, never the enlarge logic.
            if (marker.getObject() instanceof LcSampleListBean) {
                selectSamplePointOrLine(marker);
            } else if (marker.getObject() instanceof LcClusterS) {
                LcClusterS cluster = (LcClusterS) marker.getObject();
                if (!ObjectUtils.isEmpty(cluster.getClusterItems())) {
                    // A one-site cluster selects that site directly. A larger cluster animates the
                    // camera to fit all its sites with 200 px padding, which can raise the zoom
                    // past 15 and switch the layer to individual markers.
                    if (cluster.getClusterItems().size() == 1) {
                        selectSamplePointOrLine1(marker);
                    } else {
                        // The bounds builder is fed every site in the cluster, parsed from their
                        // lat and lon strings.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (Object itemTemp1 : cluster.getClusterItems()) {
                            LcSampleListBean sampleItem = (LcSampleListBean) itemTemp1;
                            double thisLatD1 = Double.parseDouble(sampleItem.getLat());
                            double thisLing1 = Double.parseDouble(sampleItem.getLon());
                            builder.include(new LatLng(thisLatD1, thisLing1));
                        }
                        //缩放到包含全部聚合点的范围
                        gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                    }
                }
            } else {
                //将图标放大
                markerBig(marker);
                // markerBig runs first for every non-sample tap; it only acts for law, person and
                // vehicle beans.
                if (marker.getObject() instanceof LcFollowEventListBean.EmployeeInfoListBean) {
                    //跟随人物
                    LcFollowEventListBean.EmployeeInfoListBean item = (LcFollowEventListBean.EmployeeInfoListBean) marker.getObject();
                    setFollowInfo(item);
                    msgHw.setVisibility(View.VISIBLE);
                    // For the user's own follow entry, the photo marker is raised above its
                    // rotatable background and the camera centres on the tapped marker.
                    if (StringUtils.equals(Storage.getInstance().getLoginInfo().getEmployerId(), item.getEmployeeId())) {
                        //自己的人员需要让圆圈在上层
                        markersFollowOwnPhoto.setToTop();
                        gaodeAmap.animateCamera(marker.getPosition());
                    }
                } else if (marker.getObject() instanceof LcNotCloseEventListBean) {
                    // Event taps open a detail dialog instead of a panel and are not enlarged,
                    // since markerBig has no event branch.
                    LcNotCloseEventListBean item = (LcNotCloseEventListBean) marker.getObject();
                    gaodeAmap.animateCamera(marker.getPosition());
                    //显示相应的详细dialog
                    LcUnCloseEventDetailDialog lcUnCloseEventDetailDialog = new LcUnCloseEventDetailDialog(LcMapRealtimeActivity.this, item);
                    lcUnCloseEventDetailDialog.show();
                } else if (marker.getObject() instanceof LcLawListBean) {
                    setLawInfo((LcLawListBean) marker.getObject());
                    msgLaw.setVisibility(View.VISIBLE);
                } else if (marker.getObject() instanceof LcEmpList) {
                    setHwWorkerInfo((LcEmpList) marker.getObject());
                    msgHw.setVisibility(View.VISIBLE);
                } else if (marker.getObject() instanceof LcCarList) {
                    setCarInfo((LcCarList) marker.getObject());
                    msgCar.setVisibility(View.VISIBLE);
                } else if (marker.getObject() instanceof LcSampleListBean) {
                    setSampleInfo((LcSampleListBean) marker.getObject());
                    msgSample.setVisibility(View.VISIBLE);
                }
            }
            // Returning true marks the tap as handled, so AMap's default marker tap behaviour does
            // not run on top of this handler.
            return true;
        });
        //地图的最小比例为13
        gaodeAmap.mAMap.setMinZoomLevel(13);
    }

    @Override
    protected void removeEventMarkers() {
        // Takes every event marker off the map, then empties the list. An exception part-way is
        // printed, and the list is then not cleared.
        try {
            for (Marker markerInfo : markersEvent) {
                markerInfo.remove();
            }
            markersEvent.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeFollowMarkers() {
        // Besides the list, both own-marker fields are nulled. The sensor callback checks the
        // background field before rotating, so it stops touching the removed marker.
        try {
            if (markersFollowOwnBg != null) {
                markersFollowOwnBg.remove();
            }
            markersFollowOwnBg = null;
            if (markersFollowOwnPhoto != null) {
                markersFollowOwnPhoto.remove();
            }
            markersFollowOwnPhoto = null;

            for (Marker markersFollowInfo : markersFollow) {
                markersFollowInfo.remove();
            }
            markersFollow.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeHwCarMarkers() {
        try {
            // The vehicle panel is hidden with its markers, since it may be showing a vehicle
            // whose marker is gone.
            if (msgCar != null) {
                msgCar.setVisibility(View.GONE);
            }
            for (Marker markerInfo : markersHwCar) {
                markerInfo.remove();
            }
            markersHwCar.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeHwManagerMarkers() {
        try {
            for (Marker markerInfo : markersHwManager) {
                markerInfo.remove();
            }
            markersHwManager.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeHwTeamsMarkers() {
        try {
            for (Marker markerInfo : markersHwTeams) {
                markerInfo.remove();
            }
            markersHwTeams.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeHwWorkerMarkers() {
        try {
            for (Marker markerInfo : markersHwWorker) {
                markerInfo.remove();
            }
            markersHwWorker.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeLawMarkers() {
        try {
            // The law panel is hidden along with the law markers for the same reason as the
            // vehicle panel.
            if (msgLaw != null) {
                msgLaw.setVisibility(View.GONE);
            }
            for (Marker markerInfo : markersLaw) {
                markerInfo.remove();
            }
            markersLaw.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSampleAreaPoint() {
        try {
            // The empty check returns early; the loop and clear would also do nothing on an empty
            // list.
            if (ObjectUtils.isEmpty(sampleAreaPoint)) {
                return;
            }
            for (Marker markerInfo : sampleAreaPoint) {
                markerInfo.remove();
            }
            sampleAreaPoint.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSampleCenterMarker() {
        try {
            // Removing the highlight also hides the sample panel, which describes the highlighted
            // site.
            if (markerSampleSelected != null) {
                markerSampleSelected.remove();
            }
            markerSampleSelected = null;
            if (msgSample != null) {
                msgSample.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSampleLineStartPoints() {
        try {
            if (ObjectUtils.isEmpty(sampleLineStartPoints)) {
                return;
            }
            for (Marker markerInfo : sampleLineStartPoints) {
                markerInfo.remove();
            }
            sampleLineStartPoints.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSamplePoints() {
        try {
            if (ObjectUtils.isEmpty(samplePoints)) {
                return;
            }
            for (Marker markerInfo : samplePoints) {
                markerInfo.remove();
            }
            samplePoints.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSamplePointsToday() {
    }

    @Override
    protected void removeSamplePolyLines() {
        try {
            if (ObjectUtils.isEmpty(samplePolylines)) {
                return;
            }
            for (Polyline markerInfo : samplePolylines) {
                markerInfo.remove();
            }
            samplePolylines.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSamplePolygons() {
        try {
            if (ObjectUtils.isEmpty(samplePolygons)) {
                return;
            }
            for (Polygon markerInfo : samplePolygons) {
                markerInfo.remove();
            }
            samplePolygons.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSampleTodayRecord() {
        // Removes every today badge and empties the list; createSampleTodayRecord calls this when
        // its record list is empty.
        try {
            if (ObjectUtils.isEmpty(samplePointsTodayRecord)) {
                return;
            }
            for (Marker markerInfo : samplePointsTodayRecord) {
                markerInfo.remove();
            }
            samplePointsTodayRecord.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
