/*
 * Shows survey map drawings (points, lines, polygons and circles) and footprint markers on an AMap
 * map, with type and group filter panels, a sliding bottom detail sheet and custom info windows.
 * Loading is chained: isStart asks for groups, the first group response asks for the type list and
 * the full drawing list, and the drawing list response clears every overlay and redraws through
 * setMarkerInToMap. refreshData resets two load flags and refetches types and groups; only when
 * both have arrived is the drawing list fetched again, and then it is filtered by
 * footPrintFilterChange against the panels' show flags. Each drawn overlay's id is mapped to its
 * bean, so map clicks can be hit-tested and resolved back to data. Shared selection state
 * (currentQuerySurveyMapDrawBean, currentBaseOverlay with oldLineWidth) and markerLoadGeneration,
 * which discards stale asynchronous icon loads, tie the click, redraw and detail paths together.
 */
package com.elmelio.location_module.ui.footprint.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.PropertyAnimation;
import com.elmelio.common_library.widgets.amap.infowindow.utils.ViewToBitMapUtil;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.footprint.adapters.EndOrgRecyclerViewAdapter;
import com.elmelio.location_module.ui.footprint.adapters.EndTypeRecyclerViewAdapter;
import com.elmelio.location_module.ui.footprint.adapters.ListInfoWindowAdapter;
import com.elmelio.location_module.ui.footprint.bean.DrawAreaBean;
import com.elmelio.location_module.ui.footprint.dialog.AddLineMapCallBackInterface;
import com.elmelio.location_module.ui.footprint.dialog.AddLineMapDialog;
import com.elmelio.location_module.ui.footprint.presenter.FootPrintPresenter;
import com.elmelio.location_module.ui.footprint.presenter.IFootPrintContract;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawImgBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawObjectBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageItemBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapUnFinishBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.yanzhenjie.permission.AndPermission;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, with every network result arriving in showResult keyed by its
 * request URL tag, and as the map wrapper's listener for location, marker-click and
 * reverse-geocode callbacks.
 */
public class NewFootPrintActivity extends BaseMvpActivity<IFootPrintContract.Presenter> implements IFootPrintContract.View, IGaodeLocationListener {

    private String TAG = NewFootPrintActivity.class.getSimpleName();

    /**
     * Request code for the camera route; onActivityResult acts on it only when the result code is
     * 1, not RESULT_OK.
     */
    private int PHOTO_TAG = 90;
    private TextView totalTypeTextView;
    private TextView totalOrgTextView;

    /**
     * Opens the image selector, but first explains and requests storage permission through a
     * dialog when it is missing. The selector is started either from the permission callback or
     * directly, with the same arguments.
     */
    private void _selectPhoto() {
        if (!AndPermission.hasPermissions(this, PermissionData.Group.STORAGE)) {
            PubDialog pubDialog = new PubDialog(this);
            pubDialog.setTitle(Permission2MessageUtils.STORAGE_TTL).setMessage(Permission2MessageUtils.STORAGE_TO_TIPS).setConfirmCallback(() -> {
                pubDialog.dismiss();
                // The request runs only after the user confirms the explanation dialog, and the
                // selector opens only from the permission success callback.
                PermissionUtils2.request(atys
                        , Permission2MessageUtils.STORAGE_TO_TIPS,
                        () -> ImageSelectorActivity.start(atys, 1, 2, false, true, false)
                        , PermissionData.Group.STORAGE);
            }).show();
        } else {
            ImageSelectorActivity.start(this, 1, 2, false, true, false);
        }
    }

    /**
     * Starts the camera route with typeTag 4 once camera permission is granted. Its result comes
     * back to onActivityResult under PHOTO_TAG, and it is forwarded to the route dialog only while
     * that dialog is showing.
     */
    private void _takePhoto() {
        PermissionUtils2.request(this, this.getResources().getString(R.string.permission_camera), new PermissionCallback() {
            @Override
            public void success() {
                Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                postcard.withInt("typeTag", 4);
                postcard.navigation(atys, PHOTO_TAG);
            }
        }, PermissionData.Group.CAMERA);
    }


    @Override
    protected IFootPrintContract.Presenter initPresenter() {
        return new FootPrintPresenter();
    }

    /**
     * Builds the info-window content that lists several stacked map objects, either drawings or
     * footprints. Clicking an item hides the hosting window, then reopens the chosen object on its
     * own. A drawing with a point marker gets its marker's window, and any other drawing gets the
     * bottom sheet. A footprint gets its footprint marker's window. The layout and adapter fields
     * are replaced on every call.
     */
    private View createListView(Marker marker, List<Object> scopeList) {
        listInfoWindowLayout = LayoutInflater.from(this).inflate(R.layout.location_view_foot_print_list, null);
        ImmersiveHelper.getInstance().apply(listInfoWindowLayout);
        RecyclerView listRecyclerView = listInfoWindowLayout.findViewById(R.id.listRecyclerView);
        listInfoWindowAdapter = new ListInfoWindowAdapter();
        listRecyclerView.setAdapter(listInfoWindowAdapter);
        listInfoWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a click position outside the list, for example when the list is
            // shorter than the adapter's data.
            if (CollectionUtils.size(scopeList) > position) {
                Object object = scopeList.get(position);
                //隐藏其他的点
                hiddenInfoWindow();
                if (object instanceof QuerySurveyMapDrawBean) {
                    QuerySurveyMapDrawBean querySurveyMapDrawBean = (QuerySurveyMapDrawBean) object;
                    MLog.e(TAG, "点击了哪个：：：：" + querySurveyMapDrawBean.getDrawName());
                    Marker pointMarker = FootPrintUtils.getPointMarker(querySurveyMapDrawBean, pointMarkerList);
                    // Only point drawings have markers in pointMarkerList; lines, polygons and
                    // circles find none here and fall back to the bottom sheet.
                    if (pointMarker != null && pointMarker.isInfoWindowEnable()) {
                        // Set before showInfoWindow so getInfoWindowView renders this marker's
                        // single view instead of listing again the other markers sharing its
                        // position.
                        isSeeSingeMarker = true;
                        currentMarker = pointMarker;
                        MLog.e(TAG, "点击了哪个对象：：：：" + currentMarker.getObject());
                        currentMarker.showInfoWindow();
                    } else {
                        showBottomDetailsLayout(querySurveyMapDrawBean, false);
                    }
                } else if (object instanceof QuerySurveyMapMarkByDrawBean) {
                    QuerySurveyMapMarkByDrawBean querySurveyMapMarkByDrawBean = (QuerySurveyMapMarkByDrawBean) object;
                    Marker footPrintMarker = FootPrintUtils.getFootPrintMarker(querySurveyMapMarkByDrawBean, footPrintMarkerList);
                    if (footPrintMarker != null) {
                        currentMarker = footPrintMarker;
                        isSeeSingeMarker = true;
                        footPrintMarker.showInfoWindow();
                    }
                }
            }
        });
        // The adapter gets the same list that the click handler indexes, so adapter positions and
        // scopeList positions match.
        listInfoWindowAdapter.setNewData(scopeList);
        return listInfoWindowLayout;
    }

    /**
     * The width of currentBaseOverlay captured when it became selected. It is written back to that
     * overlay when the selection changes, when the sheet hides or when a search result arrives.
     */
    private float oldLineWidth;//上一个standBy对象的宽度
    /**
     * isSeeSingeMarker is a one-shot flag that getInfoWindowView consumes; polyLineOnClick is set
     * by the polyline listener so that the map-click handler skips the next map click once.
     */
    private boolean isSeeSingeMarker, polyLineOnClick;

    private View listInfoWindowLayout;
    private ListInfoWindowAdapter listInfoWindowAdapter;
    private TextView infoPointRemarkTextView, infoPointEditTextView, infoPointNavTextView;
    private LinearLayout remarkLinearLayout, infoPointBottomLayout;
    private ImageView infoPointImageView, lineImageView;
    private TextView infoTitleTextView;
    private View infoWindowLayout;
    /**
     * temporaryMarker is an invisible marker placed at a tapped spot to host the multi-object list
     * window; hiddenInfoWindow removes it from the map.
     */
    private Marker currentMarker, temporaryMarker;

    /**
     * Created on demand by addLineLinearLayoutClick and released by its releaseDialog callback or
     * by onDestroy. While it is non-null, the unfinished-route icon shows the recording state, and
     * photo and upload results are forwarded to it.
     */
    private AddLineMapDialog addLineMapDialog;

    // 地图
    private MapView mapView;
    private GaodeAmap gaodeAmap;
    private ConstraintLayout bgConstraintLayout;
    private View spaceView;
    private ConstraintLayout endConstraintLayout;
    private LinearLayout typeLinearLayout;
    private LinearLayout orgLinearLayout;
    private LinearLayout searchLinearLayout;
    private FrameLayout locationFrameLayout;
    private View space;

    private LinearLayout endTypeTopLinearLayout;
    private NestedScrollView endTypeNestedScrollView;
    private RecyclerView endTypeRecyclerView;
    private LinearLayout endOrgTopLinearLayout;
    private RecyclerView endOrgRecyclerView;
    private EndTypeRecyclerViewAdapter endTypeRecyclerViewAdapter;
    private EndOrgRecyclerViewAdapter endOrgRecyclerViewAdapter;
    private LinearLayout bottomLinearLayout;
    private ImageView pointImageView;
    private LinearLayout addPointLinearLayout;

    //底部详情弹窗
    private LinearLayout bottomDetailsLinearLayout;
    private TextView editTextView, moveTextView, navTextView, goSeeTextView;
    private TextView editTitleTextView;
    /**
     * The footprint count row is shown only for line drawings; its text is reset to 0 and then set
     * from the footprint query response.
     */
    private LinearLayout footPrintNumLinearLayout;
    private TextView footPrintNumTextView;
    private TextView groupNameTextView, typeNameTextView, styleNameTextView;
    private TextView editPersonTextView;
    private TextView editTimeTextView;
    private LinearLayout editAddressLinearLayout;
    private TextView editAddressTextView;

    /**
     * Tapping the dimmed area beside the filter panel closes the panel, and only if it is open.
     */
    public void spaceViewOnClick(View v) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (isOpenEndView()) {
                closeEndView();
            }
        }
    }

    /**
     * Opens the filter panel if needed and switches it to the type tab. The unused tab's header is
     * made INVISIBLE so it keeps its space, while its list is GONE.
     */
    public void typeLinearLayoutOnClick(View v) {
        //类型分类
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (!isOpenEndView()) {
                openEndView();
            }
            typeLinearLayout.setSelected(true);
            orgLinearLayout.setSelected(false);

            typeLinearLayout.setBackgroundResource(R.drawable.common_bg_main_color_top_left_radius_17);
            orgLinearLayout.setBackgroundColor(ContextCompat.getColor(NewFootPrintActivity.this, R.color.base_white));

            endOrgTopLinearLayout.setVisibility(View.INVISIBLE);
            endOrgRecyclerView.setVisibility(View.GONE);
            endTypeTopLinearLayout.setVisibility(View.VISIBLE);
            endTypeNestedScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of the type tab handler: it selects the group tab and swaps which header and list are
     * visible.
     */
    public void orgLinearLayoutClick(View v) {
        //分组分类
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (!isOpenEndView()) {
                openEndView();
            }
            typeLinearLayout.setSelected(false);
            orgLinearLayout.setSelected(true);

            typeLinearLayout.setBackgroundResource(R.drawable.common_bg_white_top_left_radius_17);
            orgLinearLayout.setBackgroundColor(ContextCompat.getColor(NewFootPrintActivity.this, R.color.base_color_main_color));

            endOrgTopLinearLayout.setVisibility(View.VISIBLE);
            endOrgRecyclerView.setVisibility(View.VISIBLE);
            endTypeTopLinearLayout.setVisibility(View.INVISIBLE);
            endTypeNestedScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the search page under request code 136; the chosen id comes back through
     * onActivityResult. The panel is closed and the data reloaded right away, without waiting for
     * the search result.
     */
    public void searchLinearLayoutOnClick(View v) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            Postcard postcard = ARouter.getInstance().build("/location/FootprintSearchActivity");
            postcard.navigation(NewFootPrintActivity.this, 136);
            if (isOpenEndView()) {
                closeEndView();
            }
            refreshData();
        }
    }

    /**
     * Has no double-click guard. After the wrapper's own relocation call, the camera is re-centred
     * on the map's current location fix, if one exists, keeping the current zoom.
     */
    public void locationFrameLayoutOnClick(View v) {
        if (isOpenEndView()) {
            closeEndView();
        }
        gaodeAmap.changeCameraLocation();
        Location myLocation = gaodeAmap.mAMap.getMyLocation();
        if (myLocation != null) {
            LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            gaodeAmap.changeCameraLocation(latLng, gaodeAmap.mAMap.getCameraPosition().zoom);
        }
    }

    /**
     * Clearing the selection makes the later reverse-geocode result take the new-point branch
     * instead of moving an existing drawing.
     */
    public void addPointLinearLayoutClick(View v) {
        //添加标记
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            currentQuerySurveyMapDrawBean = null;
            setEditPointState(true);
        }
    }

    public void cancelAddPointTextViewOnClick(View v) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            setEditPointState(false);
        }
    }

    /**
     * The point under the camera target is reverse-geocoded within a 200-metre search radius. The
     * loading dialog stays up until getGeocodeSearch runs, which hides it and then either updates
     * or creates the drawing.
     */
    public void confirmAddPointTextViewOnClick(View v) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            //获取位置信息
            showDialog();
            LatLng latLng = gaodeAmap.mAMap.getCameraPosition().target;
            GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(this, this);
            // The query's point is read back in getGeocodeSearch, so the result handler uses these
            // exact coordinates rather than a re-read camera position.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200f, "autonavi");
            geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(regeocodeQuery);
        }
    }

    /**
     * Shows the route-recording dialog, reusing the existing instance when there is one. The first
     * unfinished route is passed to the dialog only when it is constructed; a dialog that already
     * exists keeps the route it was built with.
     */
    public void addLineLinearLayoutClick(View v) {
        //添加标记：创建路线/线
        hiddenInfoWindowAndBottomLayout();

        Bundle bundle = new Bundle();
        QuerySurveyMapDrawBean querySurveyMapDrawBean = null;
        if (CollectionUtils.isNotEmpty(surveyMapDrawReturnList)) {
            querySurveyMapDrawBean = surveyMapDrawReturnList.get(0);
            MLog.e(TAG, "跳转的id：" + surveyMapDrawReturnList.get(0).getId());
            bundle.putSerializable("Object", surveyMapDrawReturnList.get(0));
        }
        MLog.e(TAG, "还存在多少条未完成路线：" + CollectionUtils.size(surveyMapDrawReturnList));
        if (addLineMapDialog == null) {
            addLineMapDialog = new AddLineMapDialog(this, querySurveyMapDrawBean);
            // When the dialog closes, the unfinished-route state is re-queried to update the line
            // icon, and the map paused before showing the dialog is resumed.
            addLineMapDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        //查询添加画线的状态
                        if (mPresenter != null) {
                            mPresenter.querySurveyMapUnFinish(ApiUrls.QUERY_SURVEY_MAP_UN_FINISH);
                        }

                        if (gaodeAmap != null) {
                            gaodeAmap.onResumeAmap();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            addLineMapDialog.setAddLineMapCallBackInterface(new AddLineMapCallBackInterface() {
                @Override
                public void releaseDialog() {
                    // Nulling the field makes the next click build a fresh dialog. It also lets
                    // onResume and onPause drive the map lifecycle again.
                    if (addLineMapDialog != null) {
                        addLineMapDialog.onDestroy();
                        if (addLineMapDialog.isShowing()) {
                            addLineMapDialog.dismiss();
                        }
                        addLineMapDialog = null;
                    }
                }

                @Override
                public void takePhoto() {
                    _takePhoto();
                }

                @Override
                public void selectPhoto() {
                    _selectPhoto();
                }
            });
        }
        // The map is paused while the dialog is up. onPause and onResume skip the map while the
        // dialog is showing, so only the dismiss listener resumes it.
        try {
            if (gaodeAmap != null) {
                gaodeAmap.onPauseAmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        addLineMapDialog.show();
    }

    /**
     * Navigates to the selected drawing, using its parsed drawProp coordinate as the target and
     * its drawArea text as the destination label.
     */
    public void navTextViewOnClick(View v) {
        //导航到这里
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (currentQuerySurveyMapDrawBean != null) {
                LatLng latLng = FootPrintUtils.str2LatLng(currentQuerySurveyMapDrawBean.getDrawProp());
                FootPrintUtils.navMap(this, latLng, currentQuerySurveyMapDrawBean.getDrawArea());
            }
        }
    }

    public void goSeeTextViewOnClick(View v) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (currentQuerySurveyMapDrawBean != null) {
                Postcard postcard = ARouter.getInstance().build("/location/FootprintListActivity");
                postcard.withString("id", currentQuerySurveyMapDrawBean.getId());
                postcard.navigation(this);
            }
        }
    }

    /**
     * Both branches open the same route with the selected bean. Lines and areas additionally pass
     * submitType 2, and a drawType of "1" (a point) passes none.
     */
    public void editTextViewOnClick(View v) {
        //编辑
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (currentQuerySurveyMapDrawBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("Object", currentQuerySurveyMapDrawBean);
                if (TextUtils.equals("1", currentQuerySurveyMapDrawBean.getDrawType())) {
                    //编辑点
                    Postcard postcard = ARouter.getInstance().build("/location/addPointActivity");
                    postcard.withBundle("Bundle", bundle);
                    postcard.navigation(this);
                } else {
                    //编辑线/面
                    Postcard postcard = ARouter.getInstance().build("/location/addPointActivity");
                    postcard.withBundle("Bundle", bundle);
                    postcard.withInt("submitType", 2);
                    postcard.navigation(this);
                }
            }
        }
    }

    /**
     * After confirmation it enters edit mode without clearing the selection. When the placement is
     * confirmed, getGeocodeSearch therefore takes the update branch and moves the selected
     * drawing.
     */
    public void moveTextViewOnClick(View v) {
        //移动
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            PubDialog pubDialog = new PubDialog(this);
            pubDialog.setTitle("提示").setMessage("是否编辑当前标注点位置？点击确认\n后请选择新位置").setConfirm("确认").setConfirmCallback(() -> {
                pubDialog.dismiss();
                setEditPointState(true);
            }).show();
        }
    }

    /**
     * Deletion needs a selection and a confirmation. The DELETE_SURVEY_MAP_DRAW response hides the
     * sheet and reloads everything.
     */
    public void deleteTextViewOnClick(View v) {
        //删除
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (currentQuerySurveyMapDrawBean != null) {
                PubDialog pubDialog = new PubDialog(this);
                pubDialog.setTitle("提示").setMessage("是否删除该标注？点击确认\n后删除").setConfirm("确认").setConfirmCallback(() -> {
                    pubDialog.dismiss();
                    mPresenter.deleteSurveyMapDraw(currentQuerySurveyMapDrawBean.getId(), ApiUrls.DELETE_SURVEY_MAP_DRAW);
                }).show();
            }
        }
    }

    /**
     * The four show/hide-all handlers only forward a flag; the double-click guard lives in the two
     * state setters.
     */
    public void showAllTypeTextViewOnClick(View v) {
        setAllTypeDataState(true);
    }

    public void hiddenAllTypeTextViewOnClick(View v) {
        setAllTypeDataState(false);
    }

    public void showAllOrgTextViewOnClick(View v) {
        setAllOrgDataState(true);
    }

    public void hiddenAllOrgTextViewOnClick(View v) {
        setAllOrgDataState(false);
    }

    /**
     * Used before any panel or mode change, so no stale info window or detail sheet stays over the
     * map.
     */
    private void hiddenInfoWindowAndBottomLayout() {
        hiddenInfoWindow();
        hiddenBottomDetailsLayout();
    }

    /**
     * The temporary marker is removed from the map, but the field keeps pointing at it until the
     * next multi-hit tap replaces it.
     */
    private void hiddenInfoWindow() {
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
        if (temporaryMarker != null) {
            temporaryMarker.hideInfoWindow();
            temporaryMarker.remove();
        }
    }

    /**
     * The panel slides out from its current y and becomes INVISIBLE when the animation ends, or
     * slides back in when a selection was shown meanwhile. The selected overlay's saved width is restored even when the panel was already hidden.
     */
    private void hiddenBottomDetailsLayout() {
        MLog.e(TAG, "隐藏了底部详情弹窗" + currentBaseOverlay);
        // Clearing this cancels any reshow that an earlier showBottomDetailsLayout requested
        // during a running hide.
        bottomDetailsReshow = false;
        // The running flag stops a second slide-out from starting while one is already in
        // progress.
        if (bottomDetailsLinearLayout.getVisibility() == View.VISIBLE && !bottomDetailsHideRunning) {
            float y = bottomDetailsLinearLayout.getY();
            bottomDetailsHideRunning = true;
            bottomDetailsPropertyAnimation.animateMoveOut(bottomDetailsLinearLayout, 0, (int) y, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    MLog.e(TAG, "隐藏了底部详情弹窗动画完成");
                    bottomDetailsHideRunning = false;
                    // The flag is set by showBottomDetailsLayout when a new selection arrives
                    // mid-hide. The sheet then slides back in instead of ending up INVISIBLE.
                    if (bottomDetailsReshow) {
                        bottomDetailsReshow = false;
                        bottomDetailsPropertyAnimation.animateMoveIn(bottomDetailsLinearLayout, 0, bottomDetailsLinearLayout.getTop());
                    } else {
                        bottomDetailsLinearLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        if (currentBaseOverlay != null) {
            FootPrintUtils.setBaseOverlayWidth(currentBaseOverlay, oldLineWidth);
        }
    }

    /**
     * Sets the show flag on every category and on each of its detail items, redraws the list, and
     * recomputes which drawings stay on the map. An empty adapter leaves everything unchanged.
     */
    private void setAllTypeDataState(boolean type) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            List<QuerySurveyMapMainPageBean> querySurveyMapMainPageBeanList = endTypeRecyclerViewAdapter.getData();
            if (CollectionUtils.isNotEmpty(querySurveyMapMainPageBeanList)) {
                for (QuerySurveyMapMainPageBean querySurveyMapMainPageBean : querySurveyMapMainPageBeanList) {
                    querySurveyMapMainPageBean.setShow(type);
                    List<QuerySurveyMapMainPageItemBean> detailList = querySurveyMapMainPageBean.getDetailList();
                    if (CollectionUtils.isNotEmpty(detailList)) {
                        for (QuerySurveyMapMainPageItemBean querySurveyMapMainPageItemBean : detailList) {
                            querySurveyMapMainPageItemBean.setShow(type);
                        }
                    }
                }
                endTypeRecyclerViewAdapter.notifyDataSetChanged();
                footPrintFilterChange();
            }
        }
    }

    /**
     * Groups have a single level, so only the top-level show flag is changed before the map is
     * re-filtered.
     */
    private void setAllOrgDataState(boolean type) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            List<GetSurveyMapGroupBean> getSurveyMapGroupBeanList = endOrgRecyclerViewAdapter.getData();
            if (CollectionUtils.isNotEmpty(getSurveyMapGroupBeanList)) {
                for (GetSurveyMapGroupBean getSurveyMapGroupBean : getSurveyMapGroupBeanList) {
                    getSurveyMapGroupBean.setShow(type);
                }
                endOrgRecyclerViewAdapter.notifyDataSetChanged();
                footPrintFilterChange();
            }
        }
    }

    /**
     * Opening the panel hides info windows and the detail sheet, hides the bottom bar, and
     * switches the side buttons to the backgrounds used when they are attached to the panel.
     */
    private void openEndView() {
        hiddenInfoWindowAndBottomLayout();
        space.setVisibility(View.GONE);
        endConstraintLayout.setVisibility(View.VISIBLE);
        bottomLinearLayout.setVisibility(View.INVISIBLE);
        spaceView.setVisibility(View.VISIBLE);
        typeLinearLayout.setBackgroundResource(R.drawable.common_bg_main_color_top_left_radius_17);
        orgLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.base_white));
        searchLinearLayout.setBackgroundResource(R.drawable.common_bg_white_bottom_left_radius_17);
        locationFrameLayout.setBackgroundResource(R.drawable.common_bg_white_left_radius_17);
    }

    /**
     * Closing the panel also clears both tab selections, so the next open starts with no tab
     * highlighted until a tab handler selects one.
     */
    private void closeEndView() {
        spaceView.setVisibility(View.INVISIBLE);
        space.setVisibility(View.INVISIBLE);
        typeLinearLayout.setSelected(false);
        orgLinearLayout.setSelected(false);
        endConstraintLayout.setVisibility(View.GONE);
        bottomLinearLayout.setVisibility(View.VISIBLE);
        typeLinearLayout.setBackgroundResource(R.drawable.common_bg_white_top_radius_17);
        orgLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.base_white));
        searchLinearLayout.setBackgroundResource(R.drawable.common_bg_white_bottom_radius_17);
        locationFrameLayout.setBackgroundResource(R.drawable.common_bg_white_radius_17);
    }

    /**
     * Panel state is read from visibility alone, so openEndView and closeEndView must be the only
     * places that change endConstraintLayout's visibility.
     */
    private boolean isOpenEndView() {
        return endConstraintLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Only the first group response triggers the initial type and drawing loads; later group
     * responses come from refreshes.
     */
    private boolean isFirst = true;//是否是首次进来

    //所有的地图覆盖物
    private List<Marker> pointMarkerList = new ArrayList<>();//点覆盖物
    private List<Polyline> polylineList = new ArrayList<>();//线覆盖物
    private HashMap<String, QuerySurveyMapDrawBean> polylineHashMap = new HashMap<>();

    private List<Polygon> polygonList = new ArrayList<>();//面覆盖物
    private HashMap<String, QuerySurveyMapDrawBean> polygonHashMap = new HashMap<>();

    private List<Circle> circleList = new ArrayList<>();//圆形覆盖物
    private HashMap<String, QuerySurveyMapDrawBean> circleHashMap = new HashMap<>();

    private List<Marker> footPrintMarkerList = new ArrayList<>();//足迹覆盖物
    /**
     * Keyed by drawing id and holding the footprints last loaded for that drawing. removeFootPrint
     * uses it to find which markers to take off the map.
     */
    private HashMap<String, List<QuerySurveyMapMarkByDrawBean>> footPrintHashMap = new HashMap<>();

    private BaseOverlay currentBaseOverlay;//当前选中的对象

    /**
     * Built on every map click. getInfoWindowView reads it when the temporary marker's window is
     * rendered, and the list window's click handler indexes it by position.
     */
    private List<Object> scopeList;//当前选中的列表对象

    private List<QuerySurveyMapDrawBean> surveyMapDrawReturnList;//未完成的对象列表
    /**
     * The unfiltered list from the latest drawing-list response; footPrintFilterChange always
     * filters from this, so hidden items can reappear without a new request.
     */
    private List<QuerySurveyMapDrawBean> allQuerySurveyMapDrawBeanList;//所有的地图对象

    private QuerySurveyMapDrawBean currentQuerySurveyMapDrawBean;//当前选中的地图对象

    /**
     * While set, marker clicks are ignored so the user can pan to a new position without opening
     * windows.
     */
    private boolean isEditOrAddPointFlag = false;

    /**
     * Both flags are set only by responses that arrive during a refresh. Both must be true before
     * the drawing list is requested again.
     */
    private boolean typeDataIsLoad = false;//分类数据是否加载完成
    private boolean orgDataIsLoad = false;
    /**
     * Incremented on every clear. Each icon request captures the value at start and drops its
     * result if the value has changed. For example, icons requested in batch 3 that finish after a
     * filter change (now 4) add no markers.
     */
    private int markerLoadGeneration;//点图标加载批次
    /**
     * Together with bottomDetailsReshow, this lets a show request that arrives during the
     * slide-out reverse it instead of being lost.
     */
    private boolean bottomDetailsHideRunning;//底部详情弹窗隐藏动画是否正在执行
    private boolean bottomDetailsReshow;//隐藏动画结束后是否重新显示底部详情弹窗


    /**
     * 判断类型和分组数据时候全部加载完，因为需要处理筛选的数据
     */
    private void isLoadOrgAndTypeData() {
        // The second of the two responses triggers the reload. Because isRefresh is still true
        // when the drawing list returns, that response is filtered rather than drawn whole.
        if (typeDataIsLoad && orgDataIsLoad) {
            //加载所有的地图对象
            mPresenter.querySurveyMapDrawList(ApiUrls.QUERY_SURVEY_MAP_DRAW_LIST);
        }
    }

    /**
     * Recomputes the visible drawings. IDs of hidden groups and hidden types are collected,
     * removed from the full list, and everything is cleared and redrawn from the result.
     */
    private void footPrintFilterChange() {
        MLog.e(TAG, "已接收到筛选条件的改变");
        //找到所有应该隐藏的标注点。
        List<String> deleteIdList = FootPrintUtils.findDeleteIdListForOrgList(endOrgRecyclerViewAdapter.getData());
        // Adding to the list returned for groups requires FootPrintUtils to return a modifiable
        // list.
        deleteIdList.addAll(FootPrintUtils.findDeleteIdListForTypeList(endTypeRecyclerViewAdapter.getData()));
        MLog.e(TAG, "需要移除的ids:" + deleteIdList);
        //找到应该展示的标注
        List<QuerySurveyMapDrawBean> show = FootPrintUtils.filterList(allQuerySurveyMapDrawBeanList, deleteIdList);
        MLog.e(TAG, "得到新的数据:" + CollectionUtils.size(show));
        // A full clear comes before drawing, so nothing from the previous filter survives,
        // including footprint markers of a selected line.
        clearAllMapViews();
        setMarkerInToMap(show);
    }

    /**
     * 清空所有的地图覆盖物
     */
    private void clearAllMapViews() {
        // Bumped first so any icon load still in flight from the previous draw is discarded when
        // it completes.
        markerLoadGeneration++;
        if (temporaryMarker != null) {
            temporaryMarker.remove();
        }
        if (currentMarker != null) {
            currentMarker.remove();
        }

        // Hiding the bottom sheet here also writes the saved width back to the previously selected
        // overlay before it is removed.
        hiddenInfoWindowAndBottomLayout();
        //清除足迹点
        removeAllFootPrintMarker();
        //清除标记点
        removeAllPointMarker();
        //清除线
        removeAllLine();
        //清除面
        removeAllPolygon();
        //清除圆形
        removeAllCircle();
    }

    /**
     * Clears the map entries along with the list so hit-testing never resolves an id of a removed
     * circle; the same pattern is used for polygons and lines.
     */
    private void removeAllCircle() {
        if (CollectionUtils.isNotEmpty(circleList)) {
            for (Circle circle : circleList) {
                circle.remove();
            }
        }
        circleList.clear();
        circleHashMap.clear();
    }

    private void removeAllPolygon() {
        if (CollectionUtils.isNotEmpty(polygonList)) {
            for (Polygon polygon : polygonList) {
                polygon.remove();
            }
        }
        polygonList.clear();
        polygonHashMap.clear();
    }

    private void removeAllLine() {
        if (CollectionUtils.isNotEmpty(polylineList)) {
            for (Polyline polyline : polylineList) {
                polyline.remove();
            }
        }
        polylineList.clear();
        polylineHashMap.clear();
    }

    /**
     * Point markers have no id map; their beans are attached with setObject and read back from the
     * marker itself.
     */
    private void removeAllPointMarker() {
        if (CollectionUtils.isNotEmpty(pointMarkerList)) {
            for (Marker marker : pointMarkerList) {
                marker.remove();
            }
        }
        pointMarkerList.clear();
    }

    /**
     * footPrintHashMap is left untouched here; only removeFootPrint drops entries from it.
     */
    private void removeAllFootPrintMarker() {
        if (CollectionUtils.isNotEmpty(footPrintMarkerList)) {
            for (Marker marker : footPrintMarkerList) {
                marker.remove();
            }
        }
        footPrintMarkerList.clear();
    }

    /**
     * Reloads one drawing's footprints. The markers recorded for it are removed from the map and
     * list, its entry is dropped, and a new footprint query is sent. The response re-adds markers
     * and stores them under the id of currentQuerySurveyMapDrawBean at the time the response
     * arrives.
     */
    private void removeFootPrint(String id) {
        QuerySurveyMapDrawBean querySurveyMapDrawBean = FootPrintUtils.getQuerySurveyMapDrawBeanFormList(allQuerySurveyMapDrawBeanList, id);
        if (querySurveyMapDrawBean != null) {
            // The removal set is computed from the previously stored beans, so footprints never
            // stored for this id stay on the map.
            List<Marker> removeFootPrintList = FootPrintUtils.getRemoveFootPrintList(footPrintHashMap.get(querySurveyMapDrawBean.getId()), footPrintMarkerList);
            MLog.e(TAG, "移除足迹之前的数量：" + CollectionUtils.size(footPrintMarkerList));
            if (CollectionUtils.isNotEmpty(removeFootPrintList)) {
                for (Marker marker : removeFootPrintList) {
                    marker.remove();
                }
                footPrintMarkerList.removeAll(removeFootPrintList);
                removeFootPrintList.clear();
            }
            MLog.e(TAG, "移除足迹之后的数量：" + CollectionUtils.size(footPrintMarkerList));
            footPrintHashMap.remove(querySurveyMapDrawBean.getId());
            mPresenter.querySurveyMapMarkByDraw(querySurveyMapDrawBean.getId(), ApiUrls.QUERY_SURVEY_MAP_MARK_BY_DRAW, false);
        }
    }

    /**
     * Hit-tests a tap against lines within DISTANCE metres of their nearest point, polygons
     * containing it and circles containing it; point markers are handled by getMarkerClick
     * instead. With zero hits the sheet hides; with one hit the sheet shows it. For example, a tap
     * 6 m from a line and inside a circle gives two hits and opens a list window.
     */
    private void onMyMapClick(LatLng latLng) {
        MLog.e(TAG, "点击了地图，坐标" + latLng);
        hiddenInfoWindow();
        //判断当前地图所有可点击对象
        scopeList = new ArrayList<>();
        //1.筛选周围的线 判断是否在10米范围内
        if (CollectionUtils.isNotEmpty(polylineList)) {
            for (Polyline polyline : polylineList) {
                LatLng line = polyline.getNearestLatLng(latLng);
                MLog.e(TAG, "当前最近的距离坐标：" + line + ",距离：" + AMapUtils.calculateLineDistance(line, latLng));
                // calculateLineDistance returns metres, so DISTANCE is compared in metres.
                if (AMapUtils.calculateLineDistance(line, latLng) < DISTANCE) {
                    String lineId = polyline.getId();
                    //在10米范围内
                    QuerySurveyMapDrawBean querySurveyMapDrawBean = polylineHashMap.get(lineId);
                    // A line appears once per tap even if several of its segments are close,
                    // because getNearestLatLng returns a single point per polyline.
                    scopeList.add(querySurveyMapDrawBean);
                }
            }
        }
        MLog.e(TAG, "从线中找到了几个点:" + CollectionUtils.size(scopeList));

        //2.多边形 是否在多边形内部
        if (CollectionUtils.isNotEmpty(polygonList)) {
            for (Polygon polygon : polygonList) {
                if (polygon.contains(latLng)) {
                    String polygonId = polygon.getId();
                    QuerySurveyMapDrawBean querySurveyMapDrawBean = polygonHashMap.get(polygonId);
                    scopeList.add(querySurveyMapDrawBean);
                }
            }
        }

        //3.圆形 是否在圆内
        if (CollectionUtils.isNotEmpty(circleList)) {
            for (Circle circle : circleList) {
                if (circle.contains(latLng)) {
                    String circleId = circle.getId();
                    QuerySurveyMapDrawBean querySurveyMapDrawBean = circleHashMap.get(circleId);
                    scopeList.add(querySurveyMapDrawBean);
                }
            }
        }

        MLog.e(TAG, "当前地图有多少个点在一起：" + CollectionUtils.size(scopeList));

        //判断这些点的数量
        if (CollectionUtils.isEmpty(scopeList)) {
            hiddenBottomDetailsLayout();
        } else {
            if (CollectionUtils.size(scopeList) == 1) {
                // The cast holds because only drawing beans are added to scopeList in this method.
                QuerySurveyMapDrawBean querySurveyMapDrawBean = (QuerySurveyMapDrawBean) scopeList.get(0);
                showBottomDetailsLayout(querySurveyMapDrawBean, false);
            } else {
                //打开所有可点击覆盖物的窗口
                hiddenBottomDetailsLayout();
                MarkerOptions markerOptions = new MarkerOptions();
                // Alpha 0 keeps the host marker invisible. The bottom-centre anchor places the
                // window just above the tapped point.
                markerOptions.anchor(0.5f, 1f).position(latLng).alpha(0f).setFlat(true);
                markerOptions.title("");
                // The field is assigned before showInfoWindow, so the adapter's identity check
                // against temporaryMarker matches and the list is rendered.
                temporaryMarker = gaodeAmap.mAMap.addMarker(markerOptions);
                temporaryMarker.showInfoWindow();
            }
        }
    }

    private void onMyPolylineClick(QuerySurveyMapDrawBean querySurveyMapDrawBean) {
        MLog.e(TAG, "=====显示底部=====");
        hiddenInfoWindow();
        showBottomDetailsLayout(querySurveyMapDrawBean, false);
    }

    /**
     * Edit mode shows the centre pin and confirm bar and hides the filter and bottom bars. Leaving
     * it restores them. The flag stops marker clicks from opening windows while positioning.
     */
    private void setEditPointState(boolean type) {
        if (type) {
            isEditOrAddPointFlag = true;
            hiddenInfoWindowAndBottomLayout();
            addPointLinearLayout.setVisibility(View.VISIBLE);
            pointImageView.setVisibility(View.VISIBLE);
            bgConstraintLayout.setVisibility(View.INVISIBLE);
            bottomLinearLayout.setVisibility(View.INVISIBLE);
        } else {
            isEditOrAddPointFlag = false;
            addPointLinearLayout.setVisibility(View.INVISIBLE);
            pointImageView.setVisibility(View.INVISIBLE);
            bgConstraintLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location_ac_foot_print;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    /**
     * EventBus registration here is matched by unregistration in onDestroy.
     */
    @Override
    protected void initEventAndData() {
        EventBusUtils.register(this);
        initView();

    }

    /**
     * Only the group list is requested here; the GET_SURVEY_MAP_GROUP branch of showResult starts
     * the remaining first loads.
     */
    @Override
    protected void isStart() {
        //请求接口
        mPresenter.getSurveyMapGroup(ApiUrls.GET_SURVEY_MAP_GROUP);
    }

    /**
     * 初始化view
     */
    private void initView() {
        mapView = findViewById(R.id.mapView);
        gaodeAmap = new GaodeAmap(this, mapView, this);
        gaodeAmap.setLocationChangedTag(true);
        // The adapter returns null from getInfoWindow, so AMap uses the default window frame and
        // fills it with getInfoContents.
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);
        gaodeAmap.mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MLog.e(TAG, "点击了地图0");
                // A polyline click is followed by this map callback; the flag swallows it once so
                // the line's sheet is not immediately replaced by a hit-test result.
                if (polyLineOnClick) {
                    polyLineOnClick = false;
                    return;
                }
                MLog.e(TAG, "点击了地图1");
                hiddenInfoWindow();
                onMyMapClick(latLng);
            }
        });

        gaodeAmap.mAMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                if (polyline != null) {
                    // Set before the sheet is shown, so the pending map click is ignored.
                    polyLineOnClick = true;
                    //可以看详情
                    String lineId = polyline.getId();
                    QuerySurveyMapDrawBean querySurveyMapDrawBean = polylineHashMap.get(lineId);
                    onMyPolylineClick(querySurveyMapDrawBean);
                }
                MLog.e(TAG, "点击了某一条线：" + polyline.getId());
            }
        });

        bgConstraintLayout = findViewById(R.id.bgConstraintLayout);
        spaceView = findViewById(R.id.spaceView);
        endConstraintLayout = findViewById(R.id.endConstraintLayout);
        typeLinearLayout = findViewById(R.id.typeLinearLayout);
        orgLinearLayout = findViewById(R.id.orgLinearLayout);
        searchLinearLayout = findViewById(R.id.searchLinearLayout);
        locationFrameLayout = findViewById(R.id.locationFrameLayout);
        space = findViewById(R.id.space);

        endTypeTopLinearLayout = findViewById(R.id.endTypeTopLinearLayout);
        totalTypeTextView = findViewById(R.id.totalTypeTextView);
        endTypeNestedScrollView = findViewById(R.id.endTypeNestedScrollView);
        endTypeRecyclerView = findViewById(R.id.endTypeRecyclerView);

        endOrgTopLinearLayout = findViewById(R.id.endOrgTopLinearLayout);
        totalOrgTextView = findViewById(R.id.totalOrgTextView);
        endOrgRecyclerView = findViewById(R.id.endOrgRecyclerView);

        bottomLinearLayout = findViewById(R.id.bottomLinearLayout);
        pointImageView = findViewById(R.id.pointImageView);
        addPointLinearLayout = findViewById(R.id.addPointLinearLayout);

        //底部详情
        bottomDetailsLinearLayout = findViewById(R.id.bottomDetailsLinearLayout);
        editTextView = findViewById(R.id.editTextView);
        moveTextView = findViewById(R.id.moveTextView);
        navTextView = findViewById(R.id.navTextView);
        goSeeTextView = findViewById(R.id.goSeeTextView);
        editTitleTextView = findViewById(R.id.editTitleTextView);
        footPrintNumLinearLayout = findViewById(R.id.footPrintNumLinearLayout);
        footPrintNumTextView = findViewById(R.id.footPrintNumTextView);
        groupNameTextView = findViewById(R.id.groupNameTextView);
        typeNameTextView = findViewById(R.id.typeNameTextView);
        styleNameTextView = findViewById(R.id.styleNameTextView);
        editPersonTextView = findViewById(R.id.editPersonTextView);
        editTimeTextView = findViewById(R.id.editTimeTextView);
        editAddressLinearLayout = findViewById(R.id.editAddressLinearLayout);
        editAddressTextView = findViewById(R.id.editAddressTextView);

        endTypeRecyclerViewAdapter = new EndTypeRecyclerViewAdapter();
        endTypeRecyclerView.setAdapter(endTypeRecyclerViewAdapter);

        endOrgRecyclerViewAdapter = new EndOrgRecyclerViewAdapter();
        endOrgRecyclerView.setAdapter(endOrgRecyclerViewAdapter);


        // The animation helper is bound to the sheet once. Both hiding and showing go through it,
        // and its end listener drives the reshow logic.
        bottomDetailsPropertyAnimation = new PropertyAnimation(this, bottomDetailsLinearLayout);
        lineImageView = findViewById(R.id.lineImageView);
    }

    //底部详情的动画
    private PropertyAnimation bottomDetailsPropertyAnimation;
    /**
     * Tap tolerance in metres for selecting a polyline in onMyMapClick.
     */
    private final double DISTANCE = 10;

    /**
     * Ignored in edit mode, and a second click on a marker whose window is open does nothing.
     * Otherwise the camera is centred on the marker at the current zoom and its window is opened;
     * for a drawing point, rendering that window also shows the bottom sheet.
     */
    @Override
    public void getMarkerClick(Marker marker) {
        if (isEditOrAddPointFlag) {
            return;
        }
        if (!marker.isInfoWindowShown()) {
            currentMarker = marker;
            gaodeAmap.changeCameraLocation(marker.getPosition(), gaodeAmap.mAMap.getCameraPosition().zoom);
            currentMarker.showInfoWindow();
        }
    }

    /**
     * 是否展示底部
     *
     * @param querySurveyMapDrawBean
     */
    private void showBottomDetailsLayout(QuerySurveyMapDrawBean querySurveyMapDrawBean, boolean moveFlag) {
        MLog.e(TAG, "显示底部控件：" + querySurveyMapDrawBean);
        // A missing bean, for example an overlay id not found in polylineHashMap, leaves the
        // selection and the sheet unchanged.
        if (querySurveyMapDrawBean == null) {
            return;
        }
        currentQuerySurveyMapDrawBean = querySurveyMapDrawBean;

        // A hidden sheet slides in from its layout top. If a slide-out is running, a reshow is
        // requested so the animation end brings it back. A visible, settled sheet just gets its
        // contents replaced.
        if (bottomDetailsLinearLayout.getVisibility() != View.VISIBLE) {
            int y = bottomDetailsLinearLayout.getTop();
            bottomDetailsLinearLayout.setVisibility(View.VISIBLE);
            bottomDetailsPropertyAnimation.animateMoveIn(bottomDetailsLinearLayout, 0, y);
        } else if (bottomDetailsHideRunning) {
            bottomDetailsReshow = true;
        }

        editTitleTextView.setText(StrUtil.getDefaultValue(querySurveyMapDrawBean.getDrawName()));
        groupNameTextView.setText(StrUtil.getDefaultValue(querySurveyMapDrawBean.getGroupName()));
        typeNameTextView.setText(StrUtil.getDefaultValue(querySurveyMapDrawBean.getCategoryMainName()));
        styleNameTextView.setText(StrUtil.getDefaultValue(querySurveyMapDrawBean.getCategoryDetailName()));

        // Shows the update name and time, with the create name and time as the fallback argument.
        String operateName = StrUtil.getDefaultValue(querySurveyMapDrawBean.getUpdateName(), StrUtil.getDefaultValue(querySurveyMapDrawBean.getCreateName()));
        editPersonTextView.setText(operateName);
        String operateTime = StrUtil.getDefaultValue(querySurveyMapDrawBean.getUpdateTime(), StrUtil.getDefaultValue(querySurveyMapDrawBean.getCreateTime()));
        editTimeTextView.setText(operateTime);

        // Every optional action is reset before the type branch re-enables its set, so draw types
        // other than "1" and "2" show none of them.
        editTextView.setVisibility(View.GONE);
        moveTextView.setVisibility(View.GONE);
        navTextView.setVisibility(View.GONE);
        goSeeTextView.setVisibility(View.GONE);
        editAddressLinearLayout.setVisibility(View.GONE);
        footPrintNumLinearLayout.setVisibility(View.GONE);

        String type = querySurveyMapDrawBean.getDrawType();//类型：1-点标记 ；2-路线/线；3-范围/面
        if (TextUtils.equals(type, "1")) {//是点
            editTextView.setVisibility(View.VISIBLE);
            moveTextView.setVisibility(View.VISIBLE);
            navTextView.setVisibility(View.VISIBLE);
            editAddressLinearLayout.setVisibility(View.VISIBLE);
            editAddressTextView.setText(StrUtil.getDefaultValue(querySurveyMapDrawBean.getDrawArea()));
        } else if (TextUtils.equals(type, "2")) {//是线
            editTextView.setVisibility(View.VISIBLE);
            goSeeTextView.setVisibility(View.VISIBLE);
            footPrintNumLinearLayout.setVisibility(View.VISIBLE);
            // The count starts at 0 and is replaced when the footprint query sent by
            // removeFootPrint below returns.
            footPrintNumTextView.setText("0");
        }

        //获取之前选中的BaseOverlay，去除选中状态
        if (currentBaseOverlay != null) {
            FootPrintUtils.setBaseOverlayWidth(currentBaseOverlay, oldLineWidth);
        }

        //优先获取当前选中的线
        currentBaseOverlay = FootPrintUtils.getCurrentPolyLine(querySurveyMapDrawBean, polylineHashMap, polylineList);
        if (currentBaseOverlay != null) {
            //获取当前选中线的足迹数量
            if (currentQuerySurveyMapDrawBean != null) {
                //删除地图上添加的数据
                removeFootPrint(currentQuerySurveyMapDrawBean.getId());
            }
        }
        if (currentBaseOverlay == null) {
            currentBaseOverlay = FootPrintUtils.getCurrentCircle(querySurveyMapDrawBean, circleHashMap, circleList);
        }
        if (currentBaseOverlay == null) {
            currentBaseOverlay = FootPrintUtils.getCurrentPolygon(querySurveyMapDrawBean, polygonHashMap, polygonList);
        }
        if (currentBaseOverlay != null) {
            // The new selection's current width is saved for later restoration. moveFlag is true
            // only on the search-result path, where the camera is centred on the overlay at the
            // current zoom.
            oldLineWidth = FootPrintUtils.getWidth(currentBaseOverlay);
            if (moveFlag) {
                LatLng latLng = FootPrintUtils.getLocationForBaseOverlay(currentBaseOverlay);
                if (latLng != null) {
                    gaodeAmap.changeCameraLocation(latLng, gaodeAmap.mAMap.getCameraPosition().zoom);
                }
            }
        }
    }

    /**
     * Only the first successful fix moves the camera, with 12f; later fixes leave the view where
     * the user put it.
     */
    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        MLog.e(TAG, "============定位成功============");
        if (isFirstLoadLocation) {
            isFirstLoadLocation = false;
            gaodeAmap.changeCameraLocation(12f);
        }
    }

    /**
     * Completes the confirm-position flow. With a selection, the bean is turned into a map with
     * drawProp overwritten as longitude first ("116.4,39.9" for lon 116.4, lat 39.9), the new
     * address and moveFlag, then sent as an update. Without a selection, the add page opens with
     * the coordinates and address. Any missing piece shows a toast instead.
     */
    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
        hiddenDialog();
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeQuery() != null) {
            RegeocodeQuery regeocodeQuery = regeocodeResult.getRegeocodeQuery();
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (regeocodeQuery != null && regeocodeQuery.getPoint() != null && regeocodeAddress != null) {
                double latitude = regeocodeQuery.getPoint().getLatitude();
                double longitude = regeocodeQuery.getPoint().getLongitude();
                String address = regeocodeAddress.getFormatAddress();
                MLog.e(TAG, "找到了位置:" + address + ",lon:" + longitude + ",lat:" + latitude);
                if (currentQuerySurveyMapDrawBean != null) {
                    //移动已有的标注点
                    Map map = FootPrintUtils.object2Map(currentQuerySurveyMapDrawBean);
                    map.put("drawProp", longitude + "," + latitude);
                    map.put("drawArea", address);
                    map.put("moveFlag", Boolean.TRUE);
                    mPresenter.updateSurveyMapDraw(map, ApiUrls.UPDATE_SURVEY_MAP_DRAW, true);
                } else {
                    //新增标注点
                    Postcard postcard = ARouter.getInstance().build("/location/addPointActivity");
                    postcard.withDouble("lat", latitude);
                    postcard.withDouble("lon", longitude);
                    postcard.withString("address", address);
                    postcard.navigation(this);
                }
                return;
            }
        }
        ToastUtils.show("没有找到具体位置");
    }

    @Override
    public void gaodeLocationFailt() {

    }

    /**
     * Set by refreshData and cleared once a refreshed drawing list has been filtered and drawn;
     * while true, type and group responses also record their load flags.
     */
    private boolean isRefresh;
    private boolean isFirstLoadLocation = true;

    /**
     * 刷新
     */
    private void refreshData() {
        MLog.e(TAG, "=======refreshData=========接收到了数据 刷新");
        //编辑状态
        setEditPointState(false);
        //刷新标记
        isRefresh = true;
        //数据都没加载完
        typeDataIsLoad = false;
        orgDataIsLoad = false;
        //第一步：请求接口得到data
        mPresenter.querySurveyMapMainPage(ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGE);
        mPresenter.getSurveyMapGroup(ApiUrls.GET_SURVEY_MAP_GROUP);
    }

    /**
     * 获取信息窗口
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    /**
     * 自定义信息窗体
     *
     * @return 返回View
     */
    private View getInfoWindowView(Marker marker) {
        if (marker == temporaryMarker && CollectionUtils.isNotEmpty(scopeList)) {
            return createListView(marker, scopeList);
        }
        List<Object> getListForOtherList = FootPrintUtils.getListForOtherList(marker.getPosition(), pointMarkerList, footPrintMarkerList);
        if (!CollectionUtils.isEmpty(getListForOtherList) && CollectionUtils.size(getListForOtherList) != 1 && !isSeeSingeMarker) {
            return createListView(marker, getListForOtherList);
        }
        // Resetting here means the next window for the same stacked position shows the list again,
        // unless a list item sets the flag.
        isSeeSingeMarker = false;

        Object object = marker.getObject();
        // A fresh view is inflated on every render; the info-window view fields always point at
        // the most recently built window.
        infoWindowLayout = LayoutInflater.from(this).inflate(R.layout.location_view_foot_print_point, null);
        ImmersiveHelper.getInstance().apply(infoWindowLayout);

        infoTitleTextView = infoWindowLayout.findViewById(R.id.infoTitleTextView);
        infoPointImageView = infoWindowLayout.findViewById(R.id.infoPointImageView);
        infoPointBottomLayout = infoWindowLayout.findViewById(R.id.infoPointBottomLayout);
        remarkLinearLayout = infoWindowLayout.findViewById(R.id.remarkLinearLayout);
        infoPointRemarkTextView = infoWindowLayout.findViewById(R.id.infoPointRemarkTextView);
        infoPointEditTextView = infoWindowLayout.findViewById(R.id.infoPointEditTextView);
        infoPointNavTextView = infoWindowLayout.findViewById(R.id.infoPointNavTextView);

        infoPointBottomLayout.setVisibility(View.GONE);
        remarkLinearLayout.setVisibility(View.GONE);

        // The click listeners capture the marker's object, so each window acts on the bean of the
        // marker it was built for.
        infoPointImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (object instanceof QuerySurveyMapDrawBean) {
                    QuerySurveyMapDrawBean querySurveyMapDrawBean = (QuerySurveyMapDrawBean) object;
                    FootPrintUtils.goSeeImage(NewFootPrintActivity.this, querySurveyMapDrawBean.getImgList());
                } else if (object instanceof QuerySurveyMapMarkByDrawBean) {
                    QuerySurveyMapMarkByDrawBean querySurveyMapMarkByDrawBean = (QuerySurveyMapMarkByDrawBean) object;
                    FootPrintUtils.goSeeImage(NewFootPrintActivity.this, querySurveyMapMarkByDrawBean.getMarkImgUrl());
                }
            }
        });
        infoPointEditTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MLog.e(TAG, "点击了编辑：" + (object instanceof QuerySurveyMapMarkByDrawBean) + ",还是：" + (object instanceof QuerySurveyMapDrawBean));
                // Only footprints can be edited from the window; drawing beans are edited from the
                // bottom sheet.
                if (object instanceof QuerySurveyMapMarkByDrawBean) {
                    //编辑足迹
                    QuerySurveyMapMarkByDrawBean tempQuerySurveyMapMarkByDrawBean = (QuerySurveyMapMarkByDrawBean) object;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Object", tempQuerySurveyMapMarkByDrawBean);
                    Postcard postcard = ARouter.getInstance().build("/location/EditFootprintActivity");
                    postcard.withBundle("Bundle", bundle);
                    postcard.navigation(NewFootPrintActivity.this);
                }
            }
        });
        infoPointNavTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (object instanceof QuerySurveyMapMarkByDrawBean) {
                    //导航到此
                    QuerySurveyMapMarkByDrawBean tempQuerySurveyMapMarkByDrawBean = (QuerySurveyMapMarkByDrawBean) object;
                    LatLng latLng = new LatLng(tempQuerySurveyMapMarkByDrawBean.getLat(), tempQuerySurveyMapMarkByDrawBean.getLon());
                    FootPrintUtils.navMap(NewFootPrintActivity.this, latLng, tempQuerySurveyMapMarkByDrawBean.getAddress());
                }
            }
        });
        if (object instanceof QuerySurveyMapDrawBean) {
            // Drawing points hide the footprint action row; only the title, first image and remark
            // are shown.
            infoPointBottomLayout.setVisibility(View.GONE);
            QuerySurveyMapDrawBean querySurveyMapDrawBean = (QuerySurveyMapDrawBean) object;
            MLog.e(TAG, "显示的标题：：：" + StrUtil.getDefaultValue(querySurveyMapDrawBean.getDrawName()));
            infoTitleTextView.setText(StrUtil.getDefaultValue(querySurveyMapDrawBean.getDrawName()));
            List<QuerySurveyMapDrawImgBean> imgList = querySurveyMapDrawBean.getImgList();
            if (CollectionUtils.isEmpty(imgList)) {
                infoPointImageView.setVisibility(View.GONE);
            } else {
                infoPointImageView.setVisibility(View.VISIBLE);
                // Only the first image is previewed; tapping it opens the whole image list.
                QuerySurveyMapDrawImgBean querySurveyMapDrawImgBean = imgList.get(0);
                GlideUtils.getInstance().loadImage(this, infoPointImageView, querySurveyMapDrawImgBean.getImgUrl());
            }
            String str = querySurveyMapDrawBean.getDrawRemark();
            if (!TextUtils.isEmpty(str)) {
                infoPointRemarkTextView.setText(str);
                remarkLinearLayout.setVisibility(View.VISIBLE);
            }

            // Rendering a drawing point's window also selects it in the bottom sheet.
            showBottomDetailsLayout(querySurveyMapDrawBean, false);
        } else if (object instanceof QuerySurveyMapMarkByDrawBean) {
            infoPointBottomLayout.setVisibility(View.VISIBLE);
            QuerySurveyMapMarkByDrawBean tempQuerySurveyMapMarkByDrawBean = (QuerySurveyMapMarkByDrawBean) object;
            infoTitleTextView.setText(StrUtil.getDefaultValue(tempQuerySurveyMapMarkByDrawBean.getMarkName()));
            String str = tempQuerySurveyMapMarkByDrawBean.getMarkRemark();
            if (!TextUtils.isEmpty(str)) {
                infoPointRemarkTextView.setText(str);
                remarkLinearLayout.setVisibility(View.VISIBLE);
            }
            String url = tempQuerySurveyMapMarkByDrawBean.getMarkImgUrl();
            if (TextUtils.isEmpty(url)) {
                infoPointImageView.setVisibility(View.GONE);
            } else {
                infoPointImageView.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImage(this, infoPointImageView, url);
            }
        }
        return infoWindowLayout;
    }

    /**
     * Dispatches presenter results by request tag. The casts depend on each tag always carrying
     * the matching payload type.
     */
    @Override
    public void showResult(Object object, String tag) {
        if (TextUtils.equals(tag, ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGE)) {
            List<QuerySurveyMapMainPageBean> returns = (List<QuerySurveyMapMainPageBean>) object;
            if (CollectionUtils.isNotEmpty(returns)) {
                // Each category copies style fields from its first detail item, so the category
                // row can show the style of its first entry.
                for (QuerySurveyMapMainPageBean querySurveyMapMainPageBean : returns) {
                    List<QuerySurveyMapMainPageItemBean> querySurveyMapMainPageItemBeanList = querySurveyMapMainPageBean.getDetailList();
                    if (CollectionUtils.isNotEmpty(querySurveyMapMainPageItemBeanList)) {
                        QuerySurveyMapMainPageItemBean querySurveyMapMainPageItemBean = querySurveyMapMainPageItemBeanList.get(0);
                        querySurveyMapMainPageBean.setStyleTypeName(querySurveyMapMainPageItemBean.getStyleTypeName());
                        querySurveyMapMainPageBean.setLineColor(querySurveyMapMainPageItemBean.getLineColor());
                        querySurveyMapMainPageBean.setTransparency(querySurveyMapMainPageItemBean.getTransparency());
                        querySurveyMapMainPageBean.setSurfaceColor(querySurveyMapMainPageItemBean.getSurfaceColor());
                    }
                }
            }
            // During a refresh, the new list is merged with the adapter's current data before
            // setNewData replaces it, so the user's show flags are carried over. The type-loaded
            // flag is then set and the drawing reload checked.
            if (isRefresh) {
                //数据加载完成
                typeDataIsLoad = true;
                //分类数据和地图UI对象都在这里 那就同步最新的选中状态
                List<QuerySurveyMapMainPageBean> nowQuerySurveyMapMainPageBeanList = endTypeRecyclerViewAdapter.getData();
                returns = FootPrintUtils.zipTypeList(returns, nowQuerySurveyMapMainPageBeanList);
                isLoadOrgAndTypeData();
            }

            totalTypeTextView.setText("当前拥有" + CollectionUtils.size(returns) + "个分类");
            endTypeRecyclerViewAdapter.setNewData(returns);
        } else if (TextUtils.equals(tag, ApiUrls.GET_SURVEY_MAP_GROUP)) {
            List<GetSurveyMapGroupBean> getSurveyMapGroupBeanList = (List<GetSurveyMapGroupBean>) object;
            // On the first group response, the type list and the drawing list are requested
            // together. isRefresh is false then, so that first drawing list is drawn unfiltered.
            if (isFirst) {
                //首次进来,加载分类，加载地图对象
                mPresenter.querySurveyMapMainPage(ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGE);
                mPresenter.querySurveyMapDrawList(ApiUrls.QUERY_SURVEY_MAP_DRAW_LIST);
                isFirst = false;
            }
            if (isRefresh) {
                //数据加载完成
                orgDataIsLoad = true;
                //分类数据和地图UI对象都在这里 那就同步最新的选中状态
                List<GetSurveyMapGroupBean> nowGetSurveyMapGroupBeanList = endOrgRecyclerViewAdapter.getData();
                // Merged against the adapter's existing data before it is replaced, the same way
                // as the type list.
                getSurveyMapGroupBeanList = FootPrintUtils.zipOrgList(getSurveyMapGroupBeanList, nowGetSurveyMapGroupBeanList);
                isLoadOrgAndTypeData();
            }

            totalOrgTextView.setText("当前拥有" + CollectionUtils.size(getSurveyMapGroupBeanList) + "个分组");
            endOrgRecyclerViewAdapter.setNewData(getSurveyMapGroupBeanList);

        } else if (TextUtils.equals(tag, ApiUrls.QUERY_SURVEY_MAP_DRAW_LIST)) {
            // Every drawing-list response starts from an empty map. During a refresh the filter
            // decides what is drawn; otherwise everything is drawn.
            clearAllMapViews();
            //获取所有地图对象
            allQuerySurveyMapDrawBeanList = (List<QuerySurveyMapDrawBean>) object;
            if (isRefresh) {
                footPrintFilterChange();
                isRefresh = false;
            } else {
                setMarkerInToMap(allQuerySurveyMapDrawBeanList);
            }
        } else if (TextUtils.equals(tag, ApiUrls.UPDATE_SURVEY_MAP_DRAW)) {
            //修改点的位置成功
            setEditPointState(false);
            refreshData();
        } else if (TextUtils.equals(tag, ApiUrls.DELETE_SURVEY_MAP_DRAW)) {
            hiddenBottomDetailsLayout();
            refreshData();
        } else if (TextUtils.equals(tag, ApiUrls.QUERY_SURVEY_MAP_MARK_BY_DRAW)) {
            List<QuerySurveyMapMarkByDrawBean> querySurveyMapMarkByDrawBeanList = (List<QuerySurveyMapMarkByDrawBean>) object;
            // The count is updated even for an empty response, so a line with no footprints shows
            // 0.
            footPrintNumTextView.setText("" + CollectionUtils.size(querySurveyMapMarkByDrawBeanList));
            if (CollectionUtils.isNotEmpty(querySurveyMapMarkByDrawBeanList)) {
                //更新存活的点
                if (currentQuerySurveyMapDrawBean != null) {
                    // Stored under the current selection, which removeFootPrint later uses to find
                    // which markers to take down.
                    footPrintHashMap.put(currentQuerySurveyMapDrawBean.getId(), querySurveyMapMarkByDrawBeanList);
                }
                for (QuerySurveyMapMarkByDrawBean querySurveyMapMarkByDrawBean : querySurveyMapMarkByDrawBeanList) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    LatLng latLng = new LatLng(querySurveyMapMarkByDrawBean.getLat(), querySurveyMapMarkByDrawBean.getLon());
                    // Footprint markers use a fixed icon and z-index 10, anchored bottom-centre on
                    // their coordinate.
                    markerOptions.anchor(0.5f, 1f).position(latLng).zIndex(10f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_ic_foot_print)).setFlat(true);
                    markerOptions.title("");
                    Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                    marker.setObject(querySurveyMapMarkByDrawBean);
                    footPrintMarkerList.add(marker);
                }
            }
            MLog.e(TAG, "得到了多少个数据:" + CollectionUtils.size(querySurveyMapMarkByDrawBeanList));
        } else if (TextUtils.equals(tag, ApiUrls.QUERY_SURVEY_MAP_UN_FINISH)) {
            if (object instanceof QuerySurveyMapUnFinishBean) {
                QuerySurveyMapUnFinishBean querySurveyMapUnFinishBean = (QuerySurveyMapUnFinishBean) object;
                surveyMapDrawReturnList = querySurveyMapUnFinishBean.getSurveyMapDrawReturnList();
                // Three icon states: no unfinished route gives the plain line icon; an unfinished
                // route shows paused, or recording when the dialog object exists, and the second
                // call overrides the first.
                if (CollectionUtils.isNotEmpty(surveyMapDrawReturnList)) {
                    lineImageView.setBackgroundResource(R.mipmap.location_ic_line_pause);
                    MLog.e(TAG, "当前Dialog是否存在：：：" + addLineMapDialog);
                    if (addLineMapDialog != null) {
                        lineImageView.setBackgroundResource(R.mipmap.location_ic_line_recording);
                    }
                } else {
                    lineImageView.setBackgroundResource(R.mipmap.location_ic_line);
                }
            }
        } else if (TextUtils.equals(tag, "uploadPhoto")) {
            // The uploaded photo's first URL goes to the route dialog with a null remark; nothing
            // happens without a dialog or results.
            if (object == null) {
                return;
            }
            List<UploadBean> uploadBeans = (List<UploadBean>) object;
            if (CollectionUtils.isEmpty(uploadBeans)) {
                return;
            }
            if (addLineMapDialog != null) {
                addLineMapDialog.addFootPrintMarker(uploadBeans.get(0).getUrl(), null);
            }

        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object object) {

    }

    /**
     * 设置所有点
     *
     * @param querySurveyMapDrawBeanList 地图对象列表
     */
    private void setMarkerInToMap(List<QuerySurveyMapDrawBean> querySurveyMapDrawBeanList) {
        if (CollectionUtils.isEmpty(querySurveyMapDrawBeanList)) {
            return;
        }
        MLog.e(TAG, "总共绘制的标注点数量:" + CollectionUtils.size(querySurveyMapDrawBeanList));
        MLog.e(TAG, "现在页面上有多少个marker点绘制前：" + CollectionUtils.size(pointMarkerList));

        for (QuerySurveyMapDrawBean querySurveyMapDrawBean : querySurveyMapDrawBeanList) {
            //最小单元样式

            String drawType = querySurveyMapDrawBean.getDrawType();
            QuerySurveyMapDrawObjectBean querySurveyMapDrawObjectBean = querySurveyMapDrawBean.getSurveyMapCategoryDetailReturn();
            if (querySurveyMapDrawObjectBean == null) {
                continue;
            }
            String lineColor = querySurveyMapDrawObjectBean.getLineColor();
            String styleType = querySurveyMapDrawObjectBean.getStyleType();//划线类型：1-实线 2-虚线
            String drawArea = querySurveyMapDrawBean.getDrawArea();
            // Fill colour combines the surface colour string with the transparency value; polygons
            // and "B" circles use it.
            int surfaceColor = FootPrintUtils.str2AlphaColor(querySurveyMapDrawObjectBean.getSurfaceColor(), querySurveyMapDrawObjectBean.getTransparency());
            float width = querySurveyMapDrawObjectBean.getLineWidth();

            int color = FootPrintUtils.str2Color(lineColor);

            MLog.e(TAG, "测试drawType::::" + drawType);
            if (TextUtils.equals(drawType, "1")) {
                MLog.e(TAG, "需要绘制一个点");
                //绘制一个点
                LatLng markerLatLng = FootPrintUtils.str2LatLng(querySurveyMapDrawBean.getDrawProp());
                if (markerLatLng != null) {
                    String iconUrl = querySurveyMapDrawObjectBean.getStyleTypeName();
                    // Captured per bean, so each callback can tell whether a clear happened after
                    // its request started.
                    final int loadGeneration = markerLoadGeneration;
                    // Icons are cropped to a circle. On failure, the fallback resource icon is
                    // used for the marker instead.
                    RequestOptions options = new RequestOptions().circleCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.common_bg_foot_print).dontAnimate();
                    RequestBuilder<Bitmap> bitmapTypeRequest = Glide.with(this).asBitmap();
                    bitmapTypeRequest.load(iconUrl);
                    bitmapTypeRequest.apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (loadGeneration != markerLoadGeneration) {
                                return;
                            }
                            createMarker(markerLatLng, querySurveyMapDrawBean, BitmapDescriptorFactory.fromResource(R.mipmap.common_bg_foot_print));
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (loadGeneration != markerLoadGeneration) {
                                return;
                            }
                            // The loaded bitmap is placed in a marker layout and that layout is
                            // rendered to a bitmap, so the map icon includes the layout's frame
                            // around the photo.
                            View rootView = LayoutInflater.from(NewFootPrintActivity.this).inflate(R.layout.location_view_foot_print_marker_img, null);
                            ImmersiveHelper.getInstance().apply(rootView);
                            ImageView markerImageView = rootView.findViewById(R.id.markerImageView);
                            markerImageView.setImageBitmap(resource);
                            Bitmap viewBitmap = ViewToBitMapUtil.convertViewToBitmap(rootView);
                            if (viewBitmap != null) {
                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(viewBitmap);
                                createMarker(markerLatLng, querySurveyMapDrawBean, bitmapDescriptor);
                            }
                        }
                    });
                }
            } else if (TextUtils.equals(drawType, "2") || TextUtils.equals(drawType, "3")) {//"面"
                DrawAreaBean drawAreaBean = FootPrintUtils.str2DrawAreaBean(drawArea);
                if (drawAreaBean != null) {
                    String drawStyleType = drawAreaBean.getDrawStyleType();
                    if (TextUtils.equals(drawStyleType, "1") || TextUtils.equals(drawStyleType, "A")) {//折线绘制
                        MLog.e(TAG, "需要绘制一条折线线或者自由面");
                        List<List<String>> lists = drawAreaBean.getPath();
                        List<LatLng> latLngList = FootPrintUtils.lists2LatLngs(lists);
                        if (CollectionUtils.isNotEmpty(latLngList)) {
                            // A path becomes a polyline when its style is "1" or its draw type is
                            // "2"; only draw type "3" with style "A" becomes a polygon.
                            if (TextUtils.equals(drawStyleType, "1") || TextUtils.equals(drawType, "2")) {//"是线"
                                List<LatLng> list = FootPrintUtils.fillPoint(latLngList);
                                // Polylines are drawn at four times the configured width, for
                                // example width 2 gives 8, while polygon and circle strokes use
                                // the width unscaled. A dotted line is used when the style type is
                                // "2".
                                Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions().addAll(latLngList)
                                        .width(width * 4).color(color).setDottedLine(TextUtils.equals(styleType, "2")).zIndex(10f)
                                        .setDottedLineType(0));
                                polylineList.add(polyline);
                                // The overlay id recorded here is what the polyline click listener
                                // and onMyMapClick use to find the bean.
                                polylineHashMap.put(polyline.getId(), querySurveyMapDrawBean);
                                list.clear();
                                MLog.e(TAG, "绘制了一条折线");
                            } else {//"面"
                                Polygon polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions()
                                        .addAll(latLngList)
                                        .strokeWidth(width)
                                        .strokeColor(color)
                                        .usePolylineStroke(true)
                                        .fillColor(surfaceColor));
                                polygonList.add(polygon);
                                polygonHashMap.put(polygon.getId(), querySurveyMapDrawBean);
                                MLog.e(TAG, "绘制了一个自由面");
                            }
                        }
                    } else if (TextUtils.equals(drawStyleType, "2") || TextUtils.equals(drawStyleType, "B")) {//圆形绘制
                        MLog.e(TAG, "需要绘制一条圆形线或者面");
                        //绘制圆形
                        LatLng latLng = FootPrintUtils.str2LatLng(drawAreaBean.getCenter());
                        double radius = drawAreaBean.getRadius();
                        // Circles without a parsable centre or with a radius of zero or less are
                        // skipped.
                        if (latLng != null && radius > 0) {
                            Circle circle = gaodeAmap.mAMap.addCircle(new CircleOptions().center(latLng)
                                    .radius(radius)
                                    .fillColor(TextUtils.equals(drawStyleType, "2") ? Color.parseColor("#00000000") : surfaceColor)
                                    .setStrokeDottedLineType(TextUtils.equals(drawStyleType, "2") && TextUtils.equals(styleType, "2") ? 0 : -1)
                                    .strokeColor(color)
                                    .strokeWidth(width));
                            circleList.add(circle);
                            circleHashMap.put(circle.getId(), querySurveyMapDrawBean);
                            MLog.e(TAG, "绘制了一条圆形线");
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from the icon callbacks, so point markers appear in load-completion order rather than
     * list order. The bean attached with setObject is what info windows and getPointMarker read
     * back.
     */
    private void createMarker(LatLng latLng, QuerySurveyMapDrawBean querySurveyMapDrawBean, BitmapDescriptor bitmapDescriptor) {
        //绘制一个点
        MarkerOptions markerOptions = new MarkerOptions();
        // The marker is added to the map and to pointMarkerList only when
        // FootPrintUtils.isContinueQuerySurveyMapDrawBean finds no entry for this object
        // there.
        if (bitmapDescriptor != null && !FootPrintUtils.isContinueQuerySurveyMapDrawBean(querySurveyMapDrawBean, pointMarkerList)) {
            markerOptions.anchor(0.5f, 1f).position(latLng).icon(bitmapDescriptor).setFlat(true);
            markerOptions.title("");
            Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
            marker.setObject(querySurveyMapDrawBean);
            MLog.e(TAG, "绘制了一个点");
            pointMarkerList.add(marker);
        }

        MLog.e(TAG, "现在页面上有多少个marker点：" + CollectionUtils.size(pointMarkerList));
    }

    /**
     * Delivered on the main thread, so the handlers can touch views and the map directly. -1231
     * triggers a full refresh, -1232 re-filters the current data, -1233 with a String id reloads
     * that drawing's footprints, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType) {
        if (anyEventType == null) {
            return;
        }
        if (anyEventType.getEventCode() == -1231) {
            refreshData();
        } else if (anyEventType.getEventCode() == -1232) {
            footPrintFilterChange();
        } else if (anyEventType.getEventCode() == -1233) {
            Object object = anyEventType.getAnyData();
            if (object instanceof String) {
                String id = (String) object;
                removeFootPrint(id);
            }
        }
    }

    /**
     * Three results are handled. Search (136) writes back the selection's saved width, then opens
     * a matching point's window or shows the sheet for other drawings. A camera result under
     * PHOTO_TAG with code 1 sends its URL and remark to a showing route dialog. RESULT_OK with
     * code 66 uploads the first selected path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 136 && resultCode == Activity.RESULT_OK && data != null) {
            String id = data.getStringExtra("id");

            if (currentBaseOverlay != null) {
                FootPrintUtils.setBaseOverlayWidth(currentBaseOverlay, oldLineWidth);
            }

            // An empty id, or drawings not yet loaded, skips selection entirely after the width
            // restore.
            if (!TextUtils.isEmpty(id) && CollectionUtils.isNotEmpty(allQuerySurveyMapDrawBeanList)) {
                QuerySurveyMapDrawBean querySurveyMapDrawBean = FootPrintUtils.getQuerySurveyMapDrawBeanFormList(allQuerySurveyMapDrawBeanList, id);
                if (querySurveyMapDrawBean == null) {
                    ToastUtils.show("没有找到id:" + id + "的数据");
                    return;
                }
                Marker marker = FootPrintUtils.getPointMarker(querySurveyMapDrawBean, pointMarkerList);
                if (marker != null) {
                    hiddenInfoWindow();
                    currentMarker = marker;
                    // The single-view flag makes the window show this marker alone even when
                    // others share its position, and the camera is centred on it at the current
                    // zoom.
                    isSeeSingeMarker = true;
                    currentMarker.showInfoWindow();
                    gaodeAmap.changeCameraLocation(currentMarker.getPosition(), gaodeAmap.mAMap.getCameraPosition().zoom);
                } else {
                    // Non-point drawings pass moveFlag true so the camera moves to the overlay's
                    // location.
                    showBottomDetailsLayout(querySurveyMapDrawBean, true);
                }
            }
        } else if (resultCode == 1) {
            if (requestCode == PHOTO_TAG) {
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
                if (TextUtils.isEmpty(uploadBean.getUrl())) {
                    ToastUtils.show("图片不存在");
                } else {
                    String url = uploadBean.getUrl();
                    String remark = uploadBean.getRemark();
                    if (addLineMapDialog != null && addLineMapDialog.isShowing()) {
                        addLineMapDialog.addFootPrintMarker(url, remark);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            List<String> outputList = (List<String>) data.getSerializableExtra("outputList");
            if (outputList == null || outputList.size() == 0) {
                return;
            }
            handlePhoto(outputList.get(0));
        }
    }

    /**
     * Compresses the chosen image with target 200 and uploads it under the tag "uploadPhoto". The
     * upload result reaches the route dialog through showResult. An empty path or a compression
     * error shows a toast instead.
     */
    private void handlePhoto(String outputPath) {
        if (StringUtils.isEmpty(outputPath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // The upload dialog covers compression only; it is dismissed before the upload request is
        // sent.
        getDialog(getString(com.elmelio.common_library.R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, outputPath, 200, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                mPresenter.uploadPhoto(part, "uploadPhoto");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(Utils.getApp().getString(R.string.zip_exception));
            }


        });
    }


    //Amap部分处理 Start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned in initView, so this call requires initView to have run during
        // super.onCreate.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Releases the route dialog, removes all overlays, destroys the map and drops its references.
     * Exceptions are only printed, so EventBus unregistration and super.onDestroy still run.
     */
    @Override
    protected void onDestroy() {
        try {
            if (addLineMapDialog != null) {
                if (addLineMapDialog.isShowing()) {
                    addLineMapDialog.dismiss();
                }
                addLineMapDialog.onDestroy();
                addLineMapDialog = null;
            }
            // Clearing bumps markerLoadGeneration, so any icon load finishing after this point
            // adds no marker.
            clearAllMapViews();
            mapView.removeAllViews();
            if (gaodeAmap != null) {
                gaodeAmap.amapDestory();
            }
            mapView = null;
            gaodeAmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * The map is resumed only when the route dialog is not showing, since the dialog's dismiss
     * listener handles that case. The unfinished-route state is re-queried on every resume to keep
     * the line icon current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (addLineMapDialog == null || !addLineMapDialog.isShowing()) {
                if (gaodeAmap != null) {
                    gaodeAmap.onResumeAmap();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPresenter != null) {
            //查询添加画线的状态
            mPresenter.querySurveyMapUnFinish(ApiUrls.QUERY_SURVEY_MAP_UN_FINISH);
        }
    }

    /**
     * Mirrors onResume: the map is paused only when no route dialog is showing;
     * addLineLinearLayoutClick pauses it itself before showing the dialog.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (addLineMapDialog == null || !addLineMapDialog.isShowing()) {
                if (gaodeAmap != null) {
                    gaodeAmap.onPauseAmap();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Amap部分处理 End
}
