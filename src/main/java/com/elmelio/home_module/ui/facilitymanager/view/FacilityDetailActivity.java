/*
 * Shows one facility's stored fields and its map marker, and lets the user change name, code,
 * amount and address and send them back. initEventAndData fills the views from the intent's bean,
 * locks editing and places the marker. The toolbar's right button first unlocks editing; a second
 * tap validates and hands an edit request to the presenter, whose answer comes back through
 * showResult. The address row opens ProjectAddressActivity, and its result replaces the
 * coordinates and address that the next save sends. The activity forwards its lifecycle to the
 * MapView.
 */
package com.elmelio.home_module.ui.facilitymanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.register.project.view.ProjectAddressActivity;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IMarkerCancelableCallback;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.facilitymanager.presenter.FacilityManagePresenter;
import com.elmelio.home_module.ui.facilitymanager.presenter.IFacilityManageContract;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设施详情: the facility passed as "info", on the map and in its fields. 编辑 opens name, code,
 * amount and address for change and 保存 sends them; a saved facility posts -1113 (the list
 * reloads) and the screen closes. Type, colour and supplier are shown as they are.
 */
public class FacilityDetailActivity extends BaseMvpActivity<IFacilityManageContract.Presenter> implements IFacilityManageContract.View {
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.map_view)
    MapView mapView;
    @BindView(R2.id.tv_color)
    TextView tvColor;
    @BindView(R2.id.point_color)
    TextView pointColor;
    @BindView(R2.id.point_amount)
    TextView pointAmount;
    @BindView(R2.id.et_amount)
    EditText etAmount;
    @BindView(R2.id.img_color)
    ImageView imgColor;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.et_facility_name)
    EditText etFacilityName;
    @BindView(R2.id.et_facility_code)
    EditText etFacilityCode;
    @BindView(R2.id.lin_facility_type)
    LinearLayout linFacilityType;
    @BindView(R2.id.tv_facility_type)
    TextView tvFacilityType;
    @BindView(R2.id.icon_facility_type)
    ImageView iconFacilityType;
    @BindView(R2.id.supplierLinearLayout)
    LinearLayout supplierLinearLayout;
    @BindView(R2.id.icon_supplier)
    TextView icon_supplier;
    @BindView(R2.id.lin_facility_supplier)
    LinearLayout lin_facility_supplier;
    @BindView(R2.id.tv_facility_supplier)
    TextView tv_facility_supplier;
    @BindView(R2.id.icon_facility_supplier)
    ImageView iconFacilitySupplier;
    @BindView(R2.id.supplierView)
    View supplierView;
    @BindView(R2.id.tv_gather_time)
    TextView tvGatherTime;
    @BindView(R2.id.lin_address)
    LinearLayout linAddress;
    @BindView(R2.id.tv_gather_address)
    TextView tvGatherAddress;
    @BindView(R2.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R2.id.icon_photo)
    TextView iconPhoto;
    @BindView(R2.id.icon_name)
    TextView iconName;
    @BindView(R2.id.icon_code)
    TextView iconCode;
    @BindView(R2.id.icon_type)
    TextView iconType;
    @BindView(R2.id.icon_address)
    TextView iconAddress;

    /**
     * Facility being shown and edited. initEventAndData puts an empty bean here when no "info"
     * extra arrives, so later getters are always called on a non-null object.
     */
    private FacilityInfoBean info;
    /**
     * True while the fields accept input. It also decides whether the toolbar button unlocks the
     * form or submits it.
     */
    private boolean editing;
    /**
     * Coordinates sent on save, as strings. They start as the bean's stored values, may be null if
     * it had none, and change only when the address picker returns a result.
     */
    private String lat;
    private String lon;
    /**
     * Position of the first marker placed by showOnMap. It stays null when no marker was placed,
     * and then the navigation button does nothing.
     */
    private LatLng facilityPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_facility_detail;
    }

    @Override
    protected IFacilityManageContract.Presenter initPresenter() {
        return new FacilityManagePresenter();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * The AMap MapView must get onCreate with the saved-state bundle before its map is used, so
     * the bundle handed in here is passed on after the base handling.
     */
    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mapView.onCreate(bundle);
    }

    @Override
    protected void initEventAndData() {
        // A screen opened without the extra still renders; its fields show whatever the empty bean
        // returns.
        info = (FacilityInfoBean) getIntent().getSerializableExtra("info");
        if (info == null) {
            info = new FacilityInfoBean();
        }
        etFacilityName.setText(StrUtil.getDefaultValue(info.getFacilityName()));
        etFacilityCode.setText(StrUtil.getDefaultValue(info.getFacilityCode()));
        etAmount.setText(StrUtil.getDefaultValue(info.getFacilityNum()));
        tvFacilityType.setText(StrUtil.getDefaultValue(info.getFacilityTypeName()));
        tvGatherTime.setText(StrUtil.getDefaultValue(info.getCreateTime()));
        tvGatherAddress.setText(StrUtil.getDefaultValue(info.getPositionAddress()));
        lat = info.getPositionLat();
        lon = info.getPositionLon();
        // Locked before the marker is drawn, so the screen opens read-only with the button reading
        // 编辑.
        setEditing(false);
        showOnMap();
    }

    @Override
    protected void isStart() {
    }

    /**
     * Places the facility's marker through UtilMarker and centres the map on it at zoom 16. Only
     * markers already in the list when addFacilityMarker returns are read, and the callback's
     * results are ignored. An empty list therefore leaves the camera where it was and
     * facilityPosition null.
     */
    private void showOnMap() {
        List<Marker> markers = new ArrayList<>();
        UtilMarker.addFacilityMarker(this, mapView.getMap(), Collections.singletonList(info), markers, new IMarkerCancelableCallback() {
            @Override
            public void onFinish(int status, int num, int sucNum, int cancelNum, int errorNum) {
            }

            @Override
            public void onCancel() {
            }
        });
        if (!markers.isEmpty()) {
            facilityPosition = markers.get(0).getPosition();
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(facilityPosition, 16));
        }
    }

    /**
     * The button text names the action its next tap performs. The type, colour and supplier rows
     * are not enabled here, so they stay as loaded.
     */
    private void setEditing(boolean editing) {
        this.editing = editing;
        tvEdit.setText(editing ? "保存" : "编辑");
        etFacilityName.setEnabled(editing);
        etFacilityCode.setEnabled(editing);
        etAmount.setEnabled(editing);
        linAddress.setEnabled(editing);
    }

    @OnClick(R2.id.lin_right)
    void onEdit() {
        if (!editing) {
            setEditing(true);
            return;
        }
        // replace removes every space, inside the text too and not only at the ends: " A 1 "
        // becomes "A1". A name made only of spaces becomes "" and is rejected below.
        String name = etFacilityName.getText().toString().replace(" ", "");
        String code = etFacilityCode.getText().toString().replace(" ", "");
        // The name is checked before the code, so when both are blank only the name toast shows
        // and nothing is sent.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showToast("设施名称不能为空!");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast("资产编号不能为空!");
            return;
        }
        // The type comes unchanged from the loaded bean. Address, lat and lon are the latest
        // values from the picker, or the loaded ones if no address was picked.
        HttpParams httpParams = new HttpParams(ApiUrls.FACILITY_EDIT);
        httpParams.put("id", info.getId());
        httpParams.put("name", name);
        httpParams.put("code", code);
        httpParams.put("type", info.getFacilityType());
        // The amount is sent as typed minus spaces; an empty field sends an empty string.
        httpParams.put("facilityNum", etAmount.getText().toString().replace(" ", ""));
        httpParams.put("address", tvGatherAddress.getText().toString());
        httpParams.put("positionLat", lat);
        httpParams.put("positionLon", lon);
        mPresenter.editFacility(httpParams);
    }

    /** The colour is shown as stored. */
    @OnClick(R2.id.lin_color)
    void onColor() {
    }

    /** The type is shown as stored. */
    @OnClick(R2.id.lin_facility_type)
    void onType() {
    }

    /** The supplier is shown as stored. */
    @OnClick(R2.id.lin_facility_supplier)
    void onSupplier() {
    }

    /**
     * The editing check keeps the picker closed in read-only mode, alongside the row's disabled
     * state set in setEditing.
     */
    @OnClick(R2.id.lin_address)
    void onAddress() {
        if (editing) {
            ProjectAddressActivity.start(this);
        }
    }

    /** Centres the map on the facility again. */
    @OnClick(R2.id.tv_navigation)
    void onNavigation() {
        // Null when no marker was placed, so the tap is ignored.
        if (facilityPosition != null) {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(facilityPosition, 16));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. Cancelling the picker, or a result without data, leaves
        // lat, lon and the address text as they were.
        if (requestCode == ProjectAddressActivity.REQUEST_CODE && resultCode == ProjectAddressActivity.RESULT_CODE && data != null) {
            lat = data.getStringExtra(ProjectAddressActivity.PROJECT_LAT);
            lon = data.getStringExtra(ProjectAddressActivity.PROJECT_LON);
            tvGatherAddress.setText(data.getStringExtra(ProjectAddressActivity.PROJECT_ADDRESS));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base onDestroy runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showResult(Object result, String code) {
        // Only the edit tag is handled; any other result code is ignored. The event is posted
        // before finish, so listeners hear of the change as the screen closes.
        if (FacilityManagePresenter.codeFacilityEdit.equals(code)) {
            ToastUtils.show("保存成功");
            EventBusUtils.post(-1113, "");
            finish();
        }
    }
}
