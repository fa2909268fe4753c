/*
 * Lets the user create an event, or resubmit an existing one when the eventId extra is set, on top
 * of AbsEventGongActivity's layout and presenter. The user picks an event type from a three-level
 * tree and then a map location; each pick clears downstream state and starts presenter lookups for
 * community, street and recommended institution, and every reply comes back through showResult
 * matched by a tag string. Each pick or reply calls addHandlerText, which rebuilds
 * listSelectHandler from the current selections. Submitting validates the photo items and
 * selections, then sends addEventFunction or reissueEventFunction; a success reply closes the
 * screen and posts REFRESH_LIST.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import permission.PermissionUtils2;
import widget.ToastUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.CommunityDialog;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.EventTypeDialog;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.StreetDialog;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.handler.SelectEventHandlerDialog;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.IEventHandlerCallBack;
import com.elmelio.network_library.model.home.cityPatrol.CommunityBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailChildBean;
import com.elmelio.network_library.model.home.cityPatrol.EventTypeGongBean;
import com.elmelio.network_library.model.home.cityPatrol.LcBelongStreetBean;
import com.elmelio.network_library.model.home.cityPatrol.LcHandleSelectBean;
import com.elmelio.network_library.model.home.cityPatrol.LcRecommendedInstitutionBean;
import com.elmelio.network_library.model.home.cityPatrol.StreetBean;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AddEventGongActivity extends AbsEventGongActivity {

    /**
     * Address text returned by the map picker; sent as positionAddress unless the photo address is
     * in use, and reset to an empty string by resetAddress and resetEvent.
     */
    private String address;

    /**
     * Coordinates from the map picker; null until a location is picked, and the checks below
     * reject it unless both latitude and longitude are above zero.
     */
    private LatLng latLng;

    /**
     * Set from the "eventId" extra by the ARouter injector; it is package-private so that injector
     * class, in the same package, can assign it. A non-empty value puts the screen in resubmission
     * mode: isStart loads the details, the address row ignores taps and the submit button calls
     * reissueFunction.
     */
    String eventId;

    private CommunityDialog communityDialog;

    private StreetDialog streetDialog;

    private EventTypeDialog eventTypeDialog;

    /**
     * Reply of getRecommendedInstitution; its handler list feeds addHandlerText, and it is set
     * back to null whenever the location or event type changes.
     */
    private LcRecommendedInstitutionBean currentRecommendedInstitution;

    /**
     * Sample area returned by the map picker in the RESULT extra; it supplies the area fields on
     * submit, sampleId for the location lookups when its id is above zero, and several handler
     * entries.
     */
    private QualityAreasInfoBean currentQualityAreasInfoBean;

    /**
     * Selected leaf of the event type tree; its id is the eventTypeChild parameter of every
     * lookup, and the oneId and twoId set in showResult give the two parent levels on submit.
     */
    private EventTypeGongBean currentEventTypeGongBean;

    /**
     * Community from getCommunityForLocation or the community dialog; its depId narrows the street
     * queries and its streetCode and streetName are submitted as the community.
     */
    private CommunityBean currentCommunityBean;

    /**
     * Wrapper whose currentBlock holds the chosen street; filled either from a getBelongStreet
     * reply or by wrapping a street dialog pick.
     */
    private LcBelongStreetBean currentStreetBean;

    /**
     * Full event type tree as last received, kept so the keyword filter can restore it or copy it.
     */
    private List<EventTypeGongBean> listEventType;

    /**
     * Handlers sent as handlerParams; either replaced by the handler dialog's result or rebuilt
     * from the selections by addHandlerText.
     */
    List<LcHandleSelectBean> listSelectHandler = new ArrayList<>();

    /**
     * Request code given to the map picker and matched again in onActivityResult.
     */
    private static final int MAP_RESULT_CODE = 4116;

    /**
     * Id of the inspection record this event was started from; sent as inspectId only when
     * non-empty.
     */
    private String inspectId;

    public AddEventGongActivity() {
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs the ARouter injector, which fills eventId from the launching intent.
        ARouter.getInstance().inject(this);
        autoToolbar.setTitle("新增事件");
        // Sets the shared layout up for creation: the add section and buttons are shown, while the
        // basic, other, process and edit parts are hidden and required rows get red stars.
        rightTextView.setVisibility(View.GONE);
        iconEventState.setVisibility(View.GONE);
        addConstraintLayout.setVisibility(View.VISIBLE);
        buttonLinearLayout.setVisibility(View.VISIBLE);
        addTextView.setVisibility(View.VISIBLE);
        editTextView.setVisibility(View.GONE);
        lineBasicView.setVisibility(View.VISIBLE);
        basicConstraintLayout.setVisibility(View.GONE);
        lineOtherView.setVisibility(View.GONE);
        otherConstraintLayout.setVisibility(View.GONE);
        otherContentConstraintLayout.setVisibility(View.GONE);
        processLinearLayout.setVisibility(View.GONE);

        // The event number row stays hidden here; details2Ui shows it when an existing event is
        // loaded.
        eventNumView.setShowRedStar(false);
        eventNumView.setVisibility(View.GONE);
        eventTypeView.setShowRedStar(true);
        eventTypeView.setRightHintText("请选择");

        timeView.setRightHintText("");

        // The photo-address row starts hidden, so validation and submit use the map-picked
        // location unless that row is made visible.
        photoAddressView.setVisibility(View.GONE);
        addressStarView.setVisibility(View.VISIBLE);
        addressView.setHint("请选择");
        iconAddress.setVisibility(View.GONE);

        sampleView.setShowRedStar(false);
        sampleView.setRightHintText("");

        dutyPersonView.setRightHintText("");
        communityTextView.setShowRedStar(false);
        communityTextView.setRightHintText("请选择");

        streetTextView.setShowRedStar(false);
        streetTextView.setRightHintText("请选择");

        dealPersonView.setShowRedStar(true);
        dealPersonView.setRightHintText("请选择");

        redStarImportTextView.setVisibility(View.VISIBLE);

        eventNameView.setShowRedStar(true);

        buttonLinearLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initData() {
        currentMode = 0;
        // Both dialogs are built up front; later resets null them again and the click handlers
        // rebuild them when needed.
        initAdapter();
        initCommunityDialog();
        initStreetDialog();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // An InspectionWorkBean under "bean" seeds the first event item with its photos.
            InspectionWorkBean inspectionWorkBean = (InspectionWorkBean) bundle.getSerializable("bean");
            // inspectId is assigned inside the condition, so it stays null when no bean arrives;
            // an item is added only when the bean has a non-empty id.
            if (inspectionWorkBean != null && !TextUtils.isEmpty(inspectId = inspectionWorkBean.getId())) {
                List<InspectionWorkBean.PhotoListBean> listData = inspectionWorkBean.getPhotoList();
                EventGongDetailChildBean eventGongDetailChildBean = new EventGongDetailChildBean();
                //生产一个UUID
                String eventUuid = UUID.randomUUID().toString();
                // The seeded item gets a random UUID as its child id.
                eventGongDetailChildBean.setEventChildId(eventUuid);
                if (CollectionUtils.isNotEmpty(listData)) {
                    List<UploadBean> listUploadBean = new ArrayList<>();
                    for (InspectionWorkBean.PhotoListBean photoListBean : listData) {
                        UploadBean uploadBean = new UploadBean();
                        // Each inspection photo URL goes into both attachmentUrl and url of a new
                        // UploadBean, and the photos land in imgs rather than the far, centre or
                        // near slots.
                        uploadBean.setAttachmentUrl(photoListBean.getUrl());
                        uploadBean.setUrl(photoListBean.getUrl());
                        listUploadBean.add(uploadBean);
                    }
                    eventGongDetailChildBean.setImgs(listUploadBean);
                }
                gongEventAdapter.addData(eventGongDetailChildBean);
            }
        }
        // Without an inspection id the list starts from addEmptyEventBean instead.
        if (TextUtils.isEmpty(inspectId)) {
            addEmptyEventBean();
        }

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The type tree is fetched only on the first tap; the reply builds eventTypeDialog in
        // showResult, and later taps just show that dialog.
        eventTypeView.setHorizontalViewOnClickListener(() -> {
            if (eventTypeDialog == null) {
                mPresenter.getEventType("getEventType");
            } else {
                eventTypeDialog.show();
            }
        });

        // Checking radio0 means the photo's own address is used, so its red star and dark text
        // appear and the map address star is hidden; radio1 reverses this. The same checked id
        // decides which location is validated and submitted.
        usePhotoAddressRadioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            if (checkId == R.id.usePhotoAddressRadio0) {
                redStarUsePhotoAddressTextView.setVisibility(View.VISIBLE);
                photoAddressTextView.setTextColor(ContextCompat.getColor(this, R.color.base_color_1A2833));
                addressStarView.setVisibility(View.GONE);
            } else if (checkId == R.id.usePhotoAddressRadio1) {
                redStarUsePhotoAddressTextView.setVisibility(View.GONE);
                photoAddressTextView.setTextColor(ContextCompat.getColor(this, R.color.base_color_C5C5C5));
                addressStarView.setVisibility(View.VISIBLE);
            }
        });

        addressLinLayout.setOnClickListener(v -> {
            // In resubmission mode the location cannot be changed.
            if (!StringUtils.isEmpty(eventId)) {
                return;
            }
            // An event type must be chosen first because the picker receives its id and isProject
            // flag; once the location permission is granted, the picker's result returns to
            // onActivityResult under MAP_RESULT_CODE.
            if (StringUtils.isEmpty(eventTypeView.getText().toString())) {
                ToastUtils.show("请先选择事件类型");
                return;
            }
            PermissionUtils2.request(ActivityUtils.getTopActivity(), Permission2MessageUtils.LOCATION_TIPS, () -> {
                Postcard postcard = ARouter.getInstance().build("/home/selectSampleActivity");
                postcard.withString("eventTypeChild", currentEventTypeGongBean.getId());
                postcard.withString("isProject", currentEventTypeGongBean.getIsProject());
                postcard.navigation(atys, MAP_RESULT_CODE);
            }, PermissionData.Group.LOCATION);
        });

        communityTextView.setHorizontalViewOnClickListener(() -> {
            // The community list needs a type and a valid location: parsed photo coordinates and
            // address when the photo address is in use, otherwise map coordinates and a non-empty
            // address field. Coordinates at or below zero count as missing, so a latitude of 0.0
            // is refused.
            if (StringUtils.isEmpty(eventTypeView.getText().toString())) {
                ToastUtils.show("请先选择事件类型");
                return;
            }
            if (photoAddressView.getVisibility() == View.VISIBLE && usePhotoAddressRadioGroup.getCheckedRadioButtonId() == R.id.usePhotoAddressRadio0) {
                if (photoLatlng == null || photoLatlng.latitude <= 0 || photoLatlng.longitude <= 0 || StringUtils.isEmpty(photoAddress)) {
                    ToastUtils.show("照片位置解析数据为空");
                    return;
                }
            } else {
                if (latLng == null || latLng.latitude <= 0 || latLng.longitude <= 0 || StringUtils.isEmpty(addressView.getText().toString())) {
                    ToastUtils.show("请先选择位置");
                    return;
                }
            }
            // resetAddress and resetEvent null this dialog, so it is rebuilt here; a dialog
            // without a list triggers getAllCommunity, whose reply fills and shows it.
            if (communityDialog == null) {
                initCommunityDialog();
            }
            if (!ObjectUtils.isEmpty(communityDialog.getList())) {
                communityDialog.show();
            } else {
                getAllCommunity();
            }
        });

        streetTextView.setHorizontalViewOnClickListener(() -> {
            // Same checks as the community row; the street request also carries the chosen
            // community's depId when there is one.
            if (StringUtils.isEmpty(eventTypeView.getText().toString())) {
                ToastUtils.show("请先选择事件类型");
                return;
            }
            if (photoAddressView.getVisibility() == View.VISIBLE && usePhotoAddressRadioGroup.getCheckedRadioButtonId() == R.id.usePhotoAddressRadio0) {
                if (photoLatlng == null || photoLatlng.latitude <= 0 || photoLatlng.longitude <= 0 || StringUtils.isEmpty(photoAddress)) {
                    ToastUtils.show("照片位置解析数据为空");
                    return;
                }
            } else {
                if (latLng == null || latLng.latitude <= 0 || latLng.longitude <= 0 || StringUtils.isEmpty(addressView.getText().toString())) {
                    ToastUtils.show("请先选择位置");
                    return;
                }
            }
            // A dialog nulled by a community or location change is rebuilt and, having no list,
            // refetched through getALLStreet.
            if (streetDialog == null) {
                initStreetDialog();
            }
            if (!ObjectUtils.isEmpty(streetDialog.getList())) {
                streetDialog.show();
            } else {
                getALLStreet();
            }
        });

        dealPersonView.setHorizontalViewOnClickListener(() -> {
            if (StringUtils.isEmpty(eventTypeView.getText().toString())) {
                ToastUtils.show("请先选择事件类型");
                return;
            }
            if (photoAddressView.getVisibility() == View.VISIBLE && usePhotoAddressRadioGroup.getCheckedRadioButtonId() == R.id.usePhotoAddressRadio0) {
                if (photoLatlng == null || photoLatlng.latitude <= 0 || photoLatlng.longitude <= 0 || StringUtils.isEmpty(photoAddress)) {
                    ToastUtils.show("照片位置解析数据为空");
                    return;
                }
            } else {
                if (latLng == null || latLng.latitude <= 0 || latLng.longitude <= 0 || StringUtils.isEmpty(addressView.getText().toString())) {
                    ToastUtils.show("请先选择位置");
                    return;
                }
            }
            // The handler dialog starts from the current listSelectHandler. Its result replaces
            // the list outright and is shown through the list variant of addHandlerText, without
            // the rebuild done by the no-argument version.
            SelectEventHandlerDialog selectEventHandlerDialog = new SelectEventHandlerDialog(this, getSupportFragmentManager(), listSelectHandler, new IEventHandlerCallBack() {
                @Override
                public void result(List<LcHandleSelectBean> mList) {
                    listSelectHandler.clear();
                    listSelectHandler = mList;
                    addHandlerText(mList);
                }
            });
            selectEventHandlerDialog.show();
        });

        addTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A non-empty eventId selects resubmission; otherwise a new event is created.
                if (!StringUtils.isEmpty(eventId)) {
                    reissueFunction();
                } else {
                    addFunction();
                }
            }
        });
    }

    /**
     * Lists all communities of the current project for the chosen event type, sending an empty
     * string when no type id exists; the reply arrives in showResult under "getAllCommunity".
     */
    private void getAllCommunity() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("projectId", Storage.getInstance().getProjectId());
        mMap.put("eventTypeChild", currentEventTypeGongBean != null ? StrUtil.getDefaultValue(currentEventTypeGongBean.getId()) : "");
        mPresenter.getAllCommunity(mMap, "getAllCommunity");
    }

    /**
     * Lists streets for the project and event type, narrowed to the chosen community when one is
     * set; the reply goes to the "getAllStreet" branch of showResult.
     */
    private void getALLStreet() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("projectId", Storage.getInstance().getProjectId());
        mMap.put("depType", "4");//获取街道
        mMap.put("eventTypeChild", currentEventTypeGongBean != null ? StrUtil.getDefaultValue(currentEventTypeGongBean.getId()) : "");
        if (currentCommunityBean != null) {
            mMap.put("communityId", currentCommunityBean.getDepId());
        }
        mPresenter.getAllStreet(mMap, "getAllStreet");
    }

    /**
     * Asks which street contains the picked point. Its only caller runs after showResult has
     * stored a non-null community, so communityId is included there; a missing location goes as 0
     * for both coordinates.
     */
    private void getBelongStreet() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("projectId", Storage.getInstance().getProjectId());
        mMap.put("positionLat", latLng != null ? latLng.latitude : 0);
        mMap.put("positionLon", latLng != null ? latLng.longitude : 0);
        mMap.put("eventTypeChild", currentEventTypeGongBean != null ? StrUtil.getDefaultValue(currentEventTypeGongBean.getId()) : "");
        if (currentQualityAreasInfoBean != null && currentQualityAreasInfoBean.getId() > 0) {
            mMap.put("sampleId", currentQualityAreasInfoBean.getId());
        }
        if (currentCommunityBean != null) {
            mMap.put("communityId", currentCommunityBean.getDepId());
        }
        mPresenter.getBelongStreet(mMap, "getBelongStreet");
    }

    /**
     * Resolves the community at the picked point with the same location, type and sample
     * parameters; its reply may go on to start getBelongStreet.
     */
    private void getCommunityForLocation() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("projectId", Storage.getInstance().getProjectId());
        mMap.put("positionLat", latLng != null ? latLng.latitude : 0);
        mMap.put("positionLon", latLng != null ? latLng.longitude : 0);
        mMap.put("eventTypeChild", currentEventTypeGongBean != null ? StrUtil.getDefaultValue(currentEventTypeGongBean.getId()) : "");
        if (currentQualityAreasInfoBean != null && currentQualityAreasInfoBean.getId() > 0) {
            mMap.put("sampleId", currentQualityAreasInfoBean.getId());
        }
        mPresenter.getCommunityForLocation(mMap, "getCommunityForLocation");
    }

    /**
     * Fetches recommended handlers for the point and type; onActivityResult sends this even when
     * latLng is null, in which case both coordinates go as 0.
     */
    private void getRecommendedInstitution() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("projectId", Storage.getInstance().getProjectId());
        mMap.put("positionLat", latLng != null ? latLng.latitude : 0);
        mMap.put("positionLon", latLng != null ? latLng.longitude : 0);
        mMap.put("eventTypeChild", currentEventTypeGongBean != null ? StrUtil.getDefaultValue(currentEventTypeGongBean.getId()) : "");
        if (currentQualityAreasInfoBean != null && currentQualityAreasInfoBean.getId() > 0) {
            mMap.put("sampleId", currentQualityAreasInfoBean.getId());
        }
        mPresenter.getRecommendedInstitution(mMap, "getRecommendedInstitution");
    }

    private void initCommunityDialog() {
        // A community pick replaces the community and drops the street and its dialog, because the
        // street list depends on the community; the handlers are then rebuilt. The row shows the
        // bean's streetName field.
        communityDialog = new CommunityDialog(this, mCurrentCommunityBean -> {
            communityTextView.setText(StrUtil.getDefaultValue(mCurrentCommunityBean.getStreetName()));
            currentCommunityBean = mCurrentCommunityBean;
            currentStreetBean = null;
            streetTextView.setText("");
            streetDialog = null;
            addHandlerText();
        });
    }


    private void initStreetDialog() {
        // A street pick is stored as the currentBlock of an LcBelongStreetBean, created on first
        // use, so the same field serves dialog picks and getBelongStreet replies.
        streetDialog = new StreetDialog(this, mCurrentStreetBean -> {
            streetTextView.setText(StrUtil.getDefaultValue(mCurrentStreetBean.getDepName()));
            if (currentStreetBean == null) {
                currentStreetBean = new LcBelongStreetBean();
            }
            currentStreetBean.setCurrentBlock(mCurrentStreetBean);
            addHandlerText();
        });
    }

    /**
     * Shows the given handler names joined by a full-width comma; names A and B build "A，B，", and
     * cutting the last character gives "A，B". An empty or null list clears the text. Unlike the
     * no-argument version, empty names are not skipped and the list is not changed.
     */
    final void addHandlerText(List<LcHandleSelectBean> mList) {
        if (ObjectUtils.isEmpty(mList)) {
            dealPersonView.setText("");
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mList.size(); i++) {
            stringBuffer.append(mList.get(i).getKeyName());
            stringBuffer.append("，");
        }
        if (stringBuffer.toString().length() > 0) {
            dealPersonView.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
        } else {
            dealPersonView.setText("");
        }
    }

    /**
     * Rebuilds listSelectHandler from the current selections and shows their names, so it runs
     * after any of those fields changes; a list chosen in the handler dialog is replaced each
     * time.
     */
    private void addHandlerText() {
        if (listSelectHandler == null) {
            listSelectHandler = new ArrayList<>();
        }
        listSelectHandler.clear();
        dealPersonView.setText("");
        // Sources are added in a fixed order: the event type's department, the community, the
        // street, then the sample area's handler, its bd employees, outside department and
        // department, and finally the recommended institution's handlers.
        if (currentEventTypeGongBean != null && !StringUtils.isEmpty(currentEventTypeGongBean.getDepartmentName())) {
            LcHandleSelectBean lcHandleSelectBean = new LcHandleSelectBean();
            lcHandleSelectBean.setType(currentEventTypeGongBean.getDepartmentType());
            lcHandleSelectBean.setKeyCode(currentEventTypeGongBean.getDepartmentId());
            lcHandleSelectBean.setKeyName(currentEventTypeGongBean.getDepartmentName());
            listSelectHandler.add(lcHandleSelectBean);
        }
        if (currentCommunityBean != null && !StringUtils.isEmpty(currentCommunityBean.getDepName())) {
            LcHandleSelectBean lcHandleSelectBean = new LcHandleSelectBean();
            lcHandleSelectBean.setType(currentCommunityBean.getDepType());
            lcHandleSelectBean.setKeyCode(currentCommunityBean.getDepId());
            lcHandleSelectBean.setKeyName(currentCommunityBean.getDepName());
            listSelectHandler.add(lcHandleSelectBean);
        }
        if (currentStreetBean != null && currentStreetBean.getCurrentBlock() != null && !StringUtils.isEmpty(currentStreetBean.getCurrentBlock().getDepName())) {
            LcHandleSelectBean lcHandleSelectBean = new LcHandleSelectBean();
            lcHandleSelectBean.setType(currentStreetBean.getCurrentBlock().getDepType());
            lcHandleSelectBean.setKeyCode(currentStreetBean.getCurrentBlock().getDepId());
            lcHandleSelectBean.setKeyName(currentStreetBean.getCurrentBlock().getDepName());
            listSelectHandler.add(lcHandleSelectBean);
        }
        if (currentQualityAreasInfoBean != null) {
            if (!StringUtils.isEmpty(currentQualityAreasInfoBean.getEventHandlerName())) {
                LcHandleSelectBean lcHandleSelectBean = new LcHandleSelectBean();
                // The sample area's own handler is added with type "0".
                lcHandleSelectBean.setType("0");
                lcHandleSelectBean.setKeyCode(currentQualityAreasInfoBean.getEventHandlerUserCode());
                lcHandleSelectBean.setKeyName(currentQualityAreasInfoBean.getEventHandlerName());
                listSelectHandler.add(lcHandleSelectBean);
            }
            if (!StringUtils.isEmpty(currentQualityAreasInfoBean.getBdEmpNames())) {
                String bdEmpNames = currentQualityAreasInfoBean.getBdEmpNames();
                String bdUserCodes = currentQualityAreasInfoBean.getBdUserCodes();
                String bdType = currentQualityAreasInfoBean.getBdType();
                // Names and codes are paired by index, so names "A,B" with codes "u1,u2" give (A,
                // u1) and (B, u2); each entry takes bdType, or "5" when bdType is empty.
                String[] mNames = bdEmpNames.split(",");
                String[] mCodes = bdUserCodes.split(",");
                for (int i = 0; i < mNames.length; i++) {
                    LcHandleSelectBean lcHandleSelectBean = new LcHandleSelectBean();
                    lcHandleSelectBean.setType(!TextUtils.isEmpty(bdType) ? bdType : "5");
                    lcHandleSelectBean.setKeyCode(mCodes[i]);
                    lcHandleSelectBean.setKeyName(mNames[i]);
                    listSelectHandler.add(lcHandleSelectBean);
                }
            }
            if (!StringUtils.isEmpty(currentQualityAreasInfoBean.getOutsideDepName())) {
                LcHandleSelectBean lcHandleSelectBean = new LcHandleSelectBean();
                lcHandleSelectBean.setType(currentQualityAreasInfoBean.getOutsideDepType());
                lcHandleSelectBean.setKeyCode(currentQualityAreasInfoBean.getOutsideDepId());
                lcHandleSelectBean.setKeyName(currentQualityAreasInfoBean.getOutsideDepName());
                listSelectHandler.add(lcHandleSelectBean);
            }
            if (!StringUtils.isEmpty(currentQualityAreasInfoBean.getDepName())) {
                LcHandleSelectBean lcHandleSelectBean = new LcHandleSelectBean();
                lcHandleSelectBean.setType(currentQualityAreasInfoBean.getDepType());
                lcHandleSelectBean.setKeyCode(currentQualityAreasInfoBean.getDepId());
                lcHandleSelectBean.setKeyName(currentQualityAreasInfoBean.getDepName());
                listSelectHandler.add(lcHandleSelectBean);
            }
        }

        if (currentRecommendedInstitution != null && !ObjectUtils.isEmpty(currentRecommendedInstitution.getHandlerList())) {
            for (LcRecommendedInstitutionBean.HandlerListBean handlerListBean : currentRecommendedInstitution.getHandlerList()) {
                // Recommended entries are kept only when both code and name are non-empty.
                if (!StringUtils.isEmpty(handlerListBean.getKeyCode()) && !StringUtils.isEmpty(handlerListBean.getKeyName())) {
                    LcHandleSelectBean lcHandleSelectBean = new LcHandleSelectBean();
                    lcHandleSelectBean.setType(handlerListBean.getType());
                    lcHandleSelectBean.setKeyCode(handlerListBean.getKeyCode());
                    lcHandleSelectBean.setKeyName(handlerListBean.getKeyName());
                    listSelectHandler.add(lcHandleSelectBean);
                }
            }
        }
        //去重
        HashSet h = new HashSet<>(listSelectHandler);
        // Duplicates are removed through a HashSet, so what counts as a duplicate depends on
        // LcHandleSelectBean's equals and hashCode. The list then follows the set's iteration
        // order rather than the order it was built in.
        listSelectHandler.clear();
        listSelectHandler.addAll(h);

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < listSelectHandler.size(); i++) {
            // Empty names are skipped, and the trailing full-width comma is removed as in the list
            // variant.
            if (!StringUtils.isEmpty(listSelectHandler.get(i).getKeyName())) {
                stringBuffer.append(listSelectHandler.get(i).getKeyName());
                stringBuffer.append("，");
            }
        }
        if (stringBuffer.toString().length() > 0) {
            dealPersonView.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
        } else {
            dealPersonView.setText("");
        }
    }

    @Override
    protected void details2Ui(EventGongDetailBean eventGongDetailBean) {

        // Shows a loaded event for resubmission: attachment items replace the adapter data when
        // present, and the type, community and handler rows lose their stars and hints and get
        // setNoClick(false, "").
        super.details2Ui(eventGongDetailBean);
        List<EventGongDetailChildBean> eventGongDetailBeans2 = eventGongDetailBean.getAttachmentList();
        if (CollectionUtils.isNotEmpty(eventGongDetailBeans2)) {
            if (gongEventAdapter != null) {
                gongEventAdapter.setNewData(eventGongDetailBeans2);
            }
        }
        eventNumView.setText(StrUtil.getDefaultValue(eventGongDetailBean.getEventNo()));
        eventNumView.setShowRedStar(false);
        eventNumView.setVisibility(View.VISIBLE);

        eventTypeView.setText(StrUtil.getDefaultValue(eventGongDetailBean.getEventTypeChildName()));
        eventTypeView.setNoClick(false, "");
        eventTypeView.setShowRedStar(false);
        eventTypeView.setRightHintText("");

        timeView.setText(StrUtil.getDefaultValue(eventGongDetailBean.getLimitTime()));

        sampleView.setText(StrUtil.getDefaultValue(eventGongDetailBean.getKeyAreasName()));

        photoAddressView.setVisibility(View.GONE);
        addressView.setText(StrUtil.getDefaultValue(eventGongDetailBean.getPositionAddress()));
        addressStarView.setVisibility(View.GONE);
        addressView.setHint("");
        iconAddress.setVisibility(View.GONE);

        dutyPersonView.setText(StrUtil.getDefaultValue(eventGongDetailBean.getKeyAreasEmpNames()));

        communityTextView.setText(StrUtil.getDefaultValue(eventGongDetailBean.getProjectOrgName()));
        communityTextView.setNoClick(false, "");
        communityTextView.setShowRedStar(false);
        communityTextView.setRightHintText("");

        dealPersonView.setText(StrUtil.getDefaultValue(eventGongDetailBean.getDealLiableName()));
        dealPersonView.setNoClick(false, "");
        dealPersonView.setShowRedStar(false);
        dealPersonView.setRightHintText("");
        // Server handler params are appended to listSelectHandler, which reissueFunction later
        // sends unchanged as handlerParams.
        if (listSelectHandler == null) {
            listSelectHandler = new ArrayList<>();
        }
        if (!ObjectUtils.isEmpty(eventGongDetailBean.getHandlerParams())) {
            listSelectHandler.addAll(eventGongDetailBean.getHandlerParams());
        }

        // Priority 2 maps to radio0 and any other value to radio1, the inverse of addFunction's
        // mapping; the radio group and both buttons are then made unclickable.
        importRadioGroup.check(eventGongDetailBean.getPriority() == 2 ? R.id.radio0 : R.id.radio1);
        redStarImportTextView.setVisibility(View.GONE);
        importRadioGroup.setClickable(false);
        importRadioButton0.setClickable(false);
        importRadioButton1.setClickable(false);


    }

    @Override
    protected void isStart() {
        super.isStart();
        // In resubmission mode the event's details are requested under the "getEventDetails" tag;
        // this class's showResult has no branch for that tag and passes every reply to super
        // first.
        if (!TextUtils.isEmpty(eventId)) {
            mPresenter.getEventDetails(eventId, "getEventDetails");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the map picker result: all location-derived state is cleared first, then the
        // address and coordinates are read from the ADDRESS and LATLNG extras.
        if (resultCode == RESULT_OK) {
            if (requestCode == MAP_RESULT_CODE) {
                resetAddress();
                address = data.getStringExtra("ADDRESS");
                latLng = data.getParcelableExtra("LATLNG");
                addressView.setText(StrUtil.getDefaultValue(address));
                // A RESULT extra means a sample area was picked, and it fills the sample and duty
                // person rows; without it the sample area and recommended institution are cleared.
                if (data != null && (QualityAreasInfoBean) data.getSerializableExtra("RESULT") != null) {
                    QualityAreasInfoBean qualityAreasInfoBean = (QualityAreasInfoBean) data.getSerializableExtra("RESULT");
                    currentQualityAreasInfoBean = qualityAreasInfoBean;
                    sampleView.setText(StrUtil.getDefaultValue(qualityAreasInfoBean.getKeyAreasName()));
                    dutyPersonView.setText(StrUtil.getDefaultValue(currentQualityAreasInfoBean.getKeyAreasEmpNames()));
                } else {
                    currentRecommendedInstitution = null;
                    currentQualityAreasInfoBean = null;
                    sampleView.setText("");//样板区域
                    dutyPersonView.setText("");//样板区域负责人
                }
                // The community lookup needs coordinates, but the recommended institution is
                // requested either way. addHandlerText runs at once with the cleared state and
                // again as each reply arrives.
                if (latLng != null) {
                    getCommunityForLocation();
                }
                getRecommendedInstitution();
                addHandlerText();
                // The event name is recomputed because it includes the sample area's site type.
                setEventNameFunction();
            }
        }
    }

    /**
     * Clears everything derived from a location: the address, sample area, recommended
     * institution, community and street. Both dialogs are nulled so their lists are fetched again,
     * and the handlers are rebuilt, which leaves only the event type's department.
     */
    private void resetAddress() {
        address = "";
        latLng = null;
        addressView.setText("");

        currentRecommendedInstitution = null;
        currentQualityAreasInfoBean = null;
        sampleView.setText("");//样板区域

        currentCommunityBean = null;
        communityTextView.setText("");
        communityDialog = null;

        currentStreetBean = null;
        streetTextView.setText("");
        streetDialog = null;

        dutyPersonView.setText("");//样板区域负责人
        addHandlerText();
    }

    /**
     * Clears the event type and all location state, since every lookup depends on the type id.
     * Unlike resetAddress it empties the handler list directly instead of rebuilding it, and it
     * leaves the event name untouched.
     */
    private void resetEvent() {
        currentEventTypeGongBean = null;
        eventTypeView.setText("");
        timeView.setText("");
        address = "";
        latLng = null;

        addressView.setText("");

        currentRecommendedInstitution = null;
        currentQualityAreasInfoBean = null;
        sampleView.setText("");//样板区域

        currentCommunityBean = null;
        communityTextView.setText("");
        communityDialog = null;
        currentStreetBean = null;
        streetTextView.setText("");
        streetDialog = null;

        dutyPersonView.setText("");//样板区域负责人

        listSelectHandler.clear();
        dealPersonView.setText("");
    }

    @Override
    public void showResult(Object mResult, String from) {
        // Dispatches presenter replies by the tag passed with each request, after the base class
        // has seen them; each branch casts mResult to the type its request returns.
        super.showResult(mResult, from);
        if (TextUtils.equals(from, "getEventType")) {
            List<EventTypeGongBean> list = (List<EventTypeGongBean>) mResult;
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("没有找到合适的事件类型数据");
            } else {
                // The tree is prepared once: each level-two node gets its parent's id and name,
                // and each leaf gets both ancestors', so a selected leaf alone supplies
                // eventTypeParent and eventType on submit.
                if (eventTypeDialog == null) {
                    for (EventTypeGongBean oneBean : list) {
                        List<EventTypeGongBean> twoBeans = oneBean.getChildren();
                        if (CollectionUtils.isNotEmpty(twoBeans)) {
                            for (EventTypeGongBean twoBean : twoBeans) {
                                List<EventTypeGongBean> threeBeans = twoBean.getChildren();
                                twoBean.setOneId(oneBean.getId());
                                twoBean.setOneName(oneBean.getNodeName());
                                if (CollectionUtils.isNotEmpty(threeBeans)) {
                                    for (EventTypeGongBean threeBean : threeBeans) {
                                        threeBean.setOneId(oneBean.getId());
                                        threeBean.setOneName(oneBean.getNodeName());

                                        threeBean.setTwoId(twoBean.getId());
                                        threeBean.setTwoName(twoBean.getNodeName());
                                    }
                                }
                            }
                        }
                    }

                    // Picking a type resets all dependent state before storing the new type. The
                    // time row joins timeLimit and limitTypeName, so "3" and a unit name show as
                    // "3" followed by that unit.
                    eventTypeDialog = new EventTypeDialog(atys, mCurrentEventTypeGongBean -> {
                        MLog.e("得到了结果：：：" + mCurrentEventTypeGongBean);
                        resetEvent();
                        currentEventTypeGongBean = mCurrentEventTypeGongBean;
                        eventTypeView.setText(StrUtil.getDefaultValue(currentEventTypeGongBean.getNodeName()));
                        timeView.setText(StrUtil.getDefaultValue(currentEventTypeGongBean.getTimeLimit()) + StrUtil.getDefaultValue(currentEventTypeGongBean.getLimitTypeName()));
                        addHandlerText();
                        setEventNameFunction();
                    });

                    // An empty keyword restores the full tree and the current selection.
                    eventTypeDialog.setOnKeywordCallBack(keyword -> {
                        if (StringUtils.isEmpty(keyword)) {
                            eventTypeDialog.setList(listEventType);
                            eventTypeDialog.setDefaultSelect(currentEventTypeGongBean);
                            return;
                        }
                        List<EventTypeGongBean> listTypes = new ArrayList<>();
                        if (ObjectUtils.isEmpty(listEventType)) {
                            return;
                        }
                        // Searching works on a deep copy of listEventType made by a fastjson round
                        // trip, so removing nodes never changes the stored full tree.
                        listTypes.addAll(com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(listEventType), EventTypeGongBean.class));
                        // Loops run backwards so removing an index does not skip the next node. A
                        // leaf stays only if its name contains the keyword, and level-two and top
                        // nodes left with no children are removed. Every visited node gets
                        // setEx(true), and a kept leaf's select flag follows whether its id equals
                        // the current type's id.
                        for (int i = listTypes.size() - 1; i >= 0; i--) {
                            EventTypeGongBean oneBean = listTypes.get(i);
                            oneBean.setEx(true);
                            if (ObjectUtils.isEmpty(oneBean.getChildren())) {
                                listTypes.remove(i);
                                continue;
                            }
                            for (int j = oneBean.getChildren().size() - 1; j >= 0; j--) {
                                EventTypeGongBean twoBean = oneBean.getChildren().get(j);
                                twoBean.setEx(true);
                                if (ObjectUtils.isEmpty(twoBean.getChildren())) {
                                    oneBean.getChildren().remove(j);
                                    continue;
                                }
                                for (int m = twoBean.getChildren().size() - 1; m >= 0; m--) {
                                    EventTypeGongBean threeBean = twoBean.getChildren().get(m);
                                    threeBean.setEx(true);
                                    if (!StringUtils.isEmpty(threeBean.getNodeName()) && threeBean.getNodeName().contains(keyword)) {
                                        if (currentEventTypeGongBean != null && !StringUtils.isEmpty(currentEventTypeGongBean.getId())) {
                                            threeBean.setSelect(StringUtils.equals(currentEventTypeGongBean.getId(), threeBean.getId()));
                                        }
                                    } else {
                                        twoBean.getChildren().remove(m);
                                    }
                                }
                                if (ObjectUtils.isEmpty(twoBean.getChildren())) {
                                    oneBean.getChildren().remove(j);
                                }

                            }
                            if (ObjectUtils.isEmpty(oneBean.getChildren())) {
                                listTypes.remove(i);
                            }
                        }
                        eventTypeDialog.setList(listTypes);
                    });
                    // The dialog is shown with the full list, which is then stored in
                    // listEventType for later keyword searches.
                    eventTypeDialog.show();
                    eventTypeDialog.setList(list);
                    eventTypeDialog.setDefaultSelect(currentEventTypeGongBean);
                    if (listEventType == null) {
                        listEventType = new ArrayList<>();
                    }
                    listEventType.clear();
                    listEventType.addAll(list);
                }
            }
        } else if (TextUtils.equals(from, "getRecommendedInstitution")) {
            LcRecommendedInstitutionBean recommendedInstitutionBean = (LcRecommendedInstitutionBean) mResult;
            // The reply is stored even when null or empty, but the handlers are rebuilt only when
            // it has entries.
            currentRecommendedInstitution = recommendedInstitutionBean;
            if (recommendedInstitutionBean != null && !ObjectUtils.isEmpty(recommendedInstitutionBean.getHandlerList())) {
                addHandlerText();
            }
        } else if (TextUtils.equals(from, "getCommunityForLocation")) {
            CommunityBean communityBean = (CommunityBean) mResult;
            // The community row shows streetName; a community with a street name triggers
            // getBelongStreet, whose reply fills the street.
            currentCommunityBean = communityBean;
            communityTextView.setText(communityBean != null ? StrUtil.getDefaultValue(communityBean.getStreetName()) : "");
            addHandlerText();
            if (currentCommunityBean != null && !TextUtils.isEmpty(currentCommunityBean.getStreetName())) {
                getBelongStreet();
            }
        } else if (TextUtils.equals(from, "getAllCommunity")) {
            List<CommunityBean> list = (List<CommunityBean>) mResult;
            if (ObjectUtils.isEmpty(list)) {
                ToastUtils.show("未查询到社区信息");
            } else {
                // The dialog is recreated if a reset nulled it. The current community is
                // preselected by matching streetCode, and -1 is passed when nothing matches.
                if (communityDialog == null) {
                    initCommunityDialog();
                }
                communityDialog.setList(list);
                int type = -1;
                if (!ObjectUtils.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        CommunityBean communityBean = list.get(i);
                        if (currentCommunityBean != null && StringUtils.equals(communityBean.getStreetCode(), currentCommunityBean.getStreetCode())) {
                            type = i;
                            break;
                        }
                    }
                    communityDialog.setSelectCommunityBean(type);
                }
                communityDialog.show();
            }
        } else if (TextUtils.equals(from, "getAllStreet")) {
            StreetBean streetBean = (StreetBean) mResult;
            if (streetBean == null || ObjectUtils.isEmpty(streetBean.getRows())) {
                ToastUtils.show("未查询到街区信息");
            } else {
                List<StreetBean.ListBean> list = streetBean.getRows();
                // Same pattern for streets: the current block is preselected by matching depId,
                // and -1 is passed when nothing matches.
                if (streetDialog == null) {
                    initStreetDialog();
                }
                streetDialog.setList(list);
                int type = -1;
                if (!ObjectUtils.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        StreetBean.ListBean listBean = list.get(i);
                        if (currentStreetBean != null && currentStreetBean.getCurrentBlock() != null && StringUtils.equals(listBean.getDepId(), currentStreetBean.getCurrentBlock().getDepId())) {
                            type = i;
                            break;
                        }
                    }
                    streetDialog.setSelectStreetBean(type);
                }
                streetDialog.show();
            }
        } else if (TextUtils.equals(from, "getBelongStreet")) {
            LcBelongStreetBean lcBelongStreetBean = (LcBelongStreetBean) mResult;
            // A reply without currentBlock clears the street; either way the handlers are rebuilt.
            if (lcBelongStreetBean != null && lcBelongStreetBean.getCurrentBlock() != null) {
                currentStreetBean = lcBelongStreetBean;
                streetTextView.setText(StrUtil.getDefaultValue(lcBelongStreetBean.getCurrentBlock().getDepName()));
            } else {
                currentStreetBean = null;
                streetTextView.setText("");
            }
            addHandlerText();
        } else if (TextUtils.equals(from, "addFunction")) {
            // After a successful create the screen closes and REFRESH_LIST is posted; a
            // resubmission also closes EventGongDetailsActivity.
            ToastUtils.show("提交成功！");
            finish();
            EventBusUtils.post("REFRESH_LIST", "");
        } else if (TextUtils.equals(from, "reissueFunction")) {
            ToastUtils.show("提交成功！");
            ActivityUtils.finishActivity(EventGongDetailsActivity.class);
            finish();
            EventBusUtils.post("REFRESH_LIST", "");
        }
    }

    private void reissueFunction() {
        // Resubmits an existing event. Only the photo items and descriptions are validated, and
        // the request carries just the id, source, handlers and attachments, so type and location
        // are not sent again.
        if (!checkPicFunction(true)) {
            return;
        }
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("id", eventId);
        mMap.put("eventSource", "1");
        mMap.put("handlerParams", listSelectHandler);
        if (gongEventAdapter != null) {
            // Items are deep-copied through fastjson so merging the far, centre and near photos
            // into imgs does not change the adapter's own items. Each insert goes to index 0, so
            // an item with near N, centre C, far F and imgs [X] is sent as [F, C, N, X].
            List<EventGongDetailChildBean> detailList = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(gongEventAdapter.getData()), EventGongDetailChildBean.class);
            for (EventGongDetailChildBean childBean : detailList) {
                List<UploadBean> uploadList = childBean.getImgs();
                if (!ObjectUtils.isEmpty(childBean.getImgsNear())) {
                    uploadList.add(0, childBean.getImgsNear());
                }
                if (!ObjectUtils.isEmpty(childBean.getImgsCentre())) {
                    uploadList.add(0, childBean.getImgsCentre());
                }
                if (!ObjectUtils.isEmpty(childBean.getImgsFar())) {
                    uploadList.add(0, childBean.getImgsFar());
                }
            }
            mMap.put("attachmentList", detailList);
        }
        MLog.e("传给服务端数据：" + GsonUtils.toJson(mMap));
        mPresenter.reissueEventFunction(mMap, "reissueFunction");
    }

    private void setEventNameFunction() {
        // Builds the name from the site type, a space and the type name: "Park" and "Litter" give
        // "Park Litter", and with no sample area the name starts with the space.
        StringBuilder stringBuffer = new StringBuilder("");
        if (currentQualityAreasInfoBean != null) {
            stringBuffer.append(StrUtil.getDefaultValue(currentQualityAreasInfoBean.getSiteTypeName()));
        }
        if (currentEventTypeGongBean != null) {
            stringBuffer.append(" ");
            stringBuffer.append(StrUtil.getDefaultValue(currentEventTypeGongBean.getNodeName()));
        }
        eventNameView.setText(stringBuffer.toString());

    }

    private void addFunction() {
        // Validates in order — photo items and descriptions, event type, location, handlers — and
        // shows a toast and stops at the first failure; only then is the create request built.
        if(!checkPicFunction(true)){
            return;
        }
        if (currentEventTypeGongBean == null) {
            ToastUtils.show("事件类型不能为空");
            return;
        }

        // The photo location is checked only when its row is visible and radio0 is chosen;
        // otherwise the map coordinates must be positive and the address field non-empty.
        if (photoAddressView.getVisibility() == View.VISIBLE && usePhotoAddressRadioGroup.getCheckedRadioButtonId() == R.id.usePhotoAddressRadio0) {
            if (photoLatlng == null || photoLatlng.latitude <= 0 || photoLatlng.longitude <= 0 || StringUtils.isEmpty(photoAddress)) {
                ToastUtils.show("照片位置解析数据为空");
                return;
            }
        } else {
            if (latLng != null) {
                if (latLng.latitude <= 0 || latLng.longitude <= 0 || StringUtils.isEmpty(addressView.getText().toString())) {
                    ToastUtils.show("请选择位置");
                    return;
                }
            } else {
                ToastUtils.show("请选择位置");
                return;
            }
        }


        // Both the handler list and its display text must be non-empty.
        if (ObjectUtils.isEmpty(listSelectHandler) || StringUtils.isEmpty(dealPersonView.getText().toString())) {
            ToastUtils.show("事件处理人不能为空");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("eventSource", "1");
        map.put("projectId", Storage.getInstance().getProjectId());
        // The parent type ids come from the oneId and twoId set when the tree was loaded.
        if (currentEventTypeGongBean != null) {
            map.put("eventTypeChildName", currentEventTypeGongBean.getNodeName());
            map.put("eventTypeParent", currentEventTypeGongBean.getOneId());
            map.put("eventType", currentEventTypeGongBean.getTwoId());
            map.put("eventTypeChild", currentEventTypeGongBean.getId());
            map.put("limitDay", currentEventTypeGongBean.getTimeLimit());
            map.put("limitType", currentEventTypeGongBean.getLimitType());
            map.put("limitTypeName", StrUtil.getDefaultValue(currentEventTypeGongBean.getLimitTypeName()));
        }
        if (currentQualityAreasInfoBean != null) {
            map.put("areasId", currentQualityAreasInfoBean.getId());//区域id
            map.put("areasName", currentQualityAreasInfoBean.getKeyAreasName());//区域名称
            map.put("personLiable", currentQualityAreasInfoBean.getDutyUserCode());//负责人id
            map.put("personLiableName", currentQualityAreasInfoBean.getDutyMan());//负责人名称
        }

        // The submitted location follows the same choice as the check above, so it matches what
        // was validated.
        if (photoAddressView.getVisibility() == View.VISIBLE && usePhotoAddressRadioGroup.getCheckedRadioButtonId() == R.id.usePhotoAddressRadio0) {
            if (photoLatlng != null) {
                map.put("positionLon", photoLatlng.longitude);//经
                map.put("positionLat", photoLatlng.latitude);//纬
            }
            map.put("positionAddress", photoAddress);//详细地址
        } else {
            if (latLng != null) {
                map.put("positionLon", latLng.longitude);//经
                map.put("positionLat", latLng.latitude);//纬
            }
            map.put("positionAddress", address);//详细地址
        }

        if (currentCommunityBean != null) {
            map.put("projectOrgId", currentCommunityBean.getStreetCode());//归属社区id
            map.put("projectOrgName", currentCommunityBean.getStreetName());//归属社区名称
        }

        if (currentStreetBean != null && currentStreetBean.getCurrentBlock() != null) {
            map.put("blockId", currentStreetBean.getCurrentBlock().getDepId());//归属街道id
            map.put("blockName", currentStreetBean.getCurrentBlock().getDepName());//归属街道名称
        }

        // createName uses the login's employer name, with the nickname passed as the fallback
        // argument.
        map.put("createName", StrUtil.getDefaultValue(Storage.getInstance().getLoginInfo().getEmployerName(), StrUtil.getDefaultValue(Storage.getInstance().getLoginInfo().getNickName())));

        map.put("handlerParams", listSelectHandler);

        // radio0 is sent as priority 2 and radio1 as 1.
        map.put("priority", importRadioGroup.getCheckedRadioButtonId() == R.id.radio0 ? 2 : 1);

        if (!TextUtils.isEmpty(inspectId)) {
            map.put("inspectId", inspectId);
        }
        if (gongEventAdapter != null) {
            // Same deep copy and far, centre, near merge as in reissueFunction; the adapter's
            // items stay unchanged.
            List<EventGongDetailChildBean> listData = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(gongEventAdapter.getData()), EventGongDetailChildBean.class);
            //合并列表
            for (EventGongDetailChildBean childBean : listData) {
                List<UploadBean> uploadList = childBean.getImgs();
                if (!ObjectUtils.isEmpty(childBean.getImgsNear())) {
                    uploadList.add(0, childBean.getImgsNear());
                }
                if (!ObjectUtils.isEmpty(childBean.getImgsCentre())) {
                    uploadList.add(0, childBean.getImgsCentre());
                }
                if (!ObjectUtils.isEmpty(childBean.getImgsFar())) {
                    uploadList.add(0, childBean.getImgsFar());
                }
            }
            map.put("attachmentList", listData);
        }
        MLog.e("传给服务端数据：" + GsonUtils.toJson(map));
        mPresenter.addEventFunction(map, "addFunction");
    }

    private boolean checkPicFunction(boolean isRemark) {
        // Checks each adapter item in order and stops at the first problem. An item needs at least
        // one far, centre or near photo or a non-empty imgs list, and a description when isRemark
        // is true. Messages count from 1, so the first item is reported as event 1; a null adapter
        // or an empty list passes.
        if (gongEventAdapter != null) {
            List<EventGongDetailChildBean> listAllPic = gongEventAdapter.getData();
            if (CollectionUtils.isNotEmpty(listAllPic)) {
                for (int i = 0; i < listAllPic.size(); i++) {
                    EventGongDetailChildBean picBean = listAllPic.get(i);
                    boolean hasPhotographing = !ObjectUtils.isEmpty(picBean.getImgsFar()) || !ObjectUtils.isEmpty(picBean.getImgsCentre()) || !ObjectUtils.isEmpty(picBean.getImgsNear());
                    List<UploadBean> imgs = picBean.getImgs();
                    String mark = picBean.getMark();
                    if (!hasPhotographing && CollectionUtils.isEmpty(imgs)) {
                        ToastUtils.show("事件" + (i + 1) + "的照片不能为空,请补充完整再操作");
                        return false;
                    }
                    if (TextUtils.isEmpty(mark) && isRemark) {
                        ToastUtils.show("事件" + (i + 1) + "的描述不能为空,请补充完整再操作");
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
