/*
 * Screen for saving a map draw record: a name, one or more groups, a category, a style, up to ten
 * photos and a remark. After injection, isStart reads a Serializable "Object" from the bundle
 * extra and pre-fills the form according to submitType. Clicks on the group, category and style
 * rows ask the presenter for lists, and showResult builds selection dialogs from the tagged
 * replies. Those dialogs write the shared selection fields (groupIdList, groupIdListSub, typeId,
 * categoryMainId, categoryType, styleId) that the submit branch checks and sends. A successful
 * save or update posts two EventBus events and closes the screen.
 */
package com.elmelio.location_module.ui.footprint.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R2;
import com.elmelio.location_module.ui.footprint.bean.DrawAreaBean;
import com.elmelio.location_module.ui.footprint.dialog.StyleSelectDialog;
import com.elmelio.location_module.ui.footprint.presenter.FootPrintPresenter;
import com.elmelio.location_module.ui.footprint.presenter.IFootPrintContract;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean;
import com.elmelio.network_library.model.location.footprint.PointImgUrlBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDetailPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawImgBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import permission.PermissionUtils2;
import widget.ToastUtils;
/**
 * 添加点
 */
public class AddPointActivity extends BaseMvpActivity<IFootPrintContract.Presenter> implements IFootPrintContract.View {

    /**
     * Its title is set per submitType in isStart, and its left button runs the same exit path as
     * the system back key.
     */
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    /**
     * Hidden for submitType 1 and 2 and left visible for the other modes.
     */
    @BindView(R2.id.linBottom)
    LinearLayout linBottom;
    @BindView(R2.id.edt_area_name)
    EditText edtAreaName;
    @BindView(R2.id.tv_style)
    TextView tvStyle;
    /**
     * Photo counter in the form "count/10", kept current by refPhotoNumber after every add or
     * delete.
     */
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * Shows the remark length as "n/30" and is updated on every text change.
     */
    @BindView(R2.id.countTextView)
    TextView countTextView;
    @BindView(R2.id.et_remark)
    EditText etRemark;
    /**
     * Shows the chosen group names joined with "、", with no trailing separator.
     */
    @BindView(R2.id.tvGroup)
    TextView tvGroup;
    @BindView(R2.id.tvType)
    TextView tvType;

    /**
     * Built on the first group-list reply and then kept, so later clicks reopen it with its checks
     * instead of fetching again.
     */
    private MySelectDialog myGroupDialog;
    /**
     * Built lazily like the group dialog; once it exists, later category clicks only reshow it.
     */
    private MySelectDialog myTypeDialog;

    /**
     * Rebuilt on every style reply, because the style list depends on the category chosen at that
     * moment.
     */
    private StyleSelectDialog myStyleDialog;

    /**
     * Record being edited, taken from the bundle for every mode except 3. When it is non-null,
     * submit takes the edit path and sends its id.
     */
    private QuerySurveyMapDrawBean querySurveyMapDrawBean;

    /**
     * Mark record used only when submitType is 3; it supplies markId, the coordinates and the
     * address on submit.
     */
    private QuerySurveyMapMarkByDrawBean querySurveyMapMarkByDrawBean;
    /**
     * Filled from the extras. Used only for a new point with no record, where the map gets
     * "lon,lat".
     */
    @Autowired
    double lat;
    @Autowired
    double lon;
    /**
     * Becomes drawArea for a new point; null or empty is sent as "".
     */
    @Autowired
    String address;
    /**
     * Carries the record under the key "Object". When it is null, isStart pre-fills nothing and
     * the form starts blank.
     */
    @Autowired
    Bundle bundle;
    /**
     * Read only by onMyBackPressed.
     */
    @Autowired
    boolean sourceType;//为true时，返回后回到路线页面
    /**
     * 1、路线规划结束
     * 2、编辑线，保存时进行更新
     * 3、根据标记新增
     * 其他、编辑点或新增点
     */
    @Autowired
    Integer submitType = 0;

    /**
     * Stays "" unless submitType 1 parses it from the record's drawArea. It is sent with the group
     * and category queries.
     */
    private String regionProjectId = "";
    /**
     * The same list object is handed to adapterPhoto, so code adds to it and then calls
     * notifyDataSetChanged. It is null until iniPhoto runs, and every pre-fill and add path
     * depends on it existing.
     */
    public List<LocalMedia> selectList;
    //照片最大数量
    private final int maxSelectPhoto = 10;

    /**
     * Request code for the camera screen, matched again in onActivityResult together with result
     * code 1.
     */
    private int PHOTO_TAG = 90;
    //图片的适配器
    private GridImageAdapter adapterPhoto;
    /**
     * Set from the chosen category or from the record's drawType. It is sent as drawType and as
     * the style query's categoryType.
     */
    private String categoryType = "";
    /**
     * Always holds the same id as typeId. It narrows the style query and is left out of that query
     * when empty.
     */
    private String categoryMainId = "";
    /**
     * Ids currently checked, used to mark beans in the group dialog. Both lists are refilled
     * together when the dialog is confirmed.
     */
    private List<String> groupIdList = new ArrayList<>();//分组id
    /**
     * Copy of groupIdList that submit sends as groupIdList. An empty list blocks the save.
     */
    private List<String> groupIdListSub = new ArrayList<>();//分组id
    /**
     * An empty value means no category is chosen. The style row refuses to open and submit refuses
     * to save until it is set.
     */
    private String typeId = "";
    /**
     * An empty value means no style is chosen. Picking a new category resets it to "", which
     * forces a new style choice.
     */
    private String styleId = "";

    /**
     * One handler for submit and the three picker rows. Clicks rejected by NoDoubleClickUtils are
     * dropped before any branch runs.
     */
    @OnClick({R2.id.submitTextView, R2.id.lin_group, R2.id.lin_type, R2.id.lin_style})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        // Checks run in order: name, group, category, style. The first one missing shows a toast
        // and stops without sending anything.
        if (id == com.elmelio.location_module.R.id.submitTextView) {
            //保存
            if (TextUtils.isEmpty(edtAreaName.getText().toString())) {
                ToastUtils.show("请输入名称");
                return;
            }
            if (groupIdListSub != null && groupIdListSub.size() == 0) {
                ToastUtils.show("请选择分组");
                return;
            }
            if (TextUtils.isEmpty(typeId)) {
                ToastUtils.show("请选择分类");
                return;
            }
            if (TextUtils.isEmpty(styleId)) {
                ToastUtils.show("请选择样式");
                return;
            }

            // Fields shared by every save mode. The branches below add to them or overwrite them.
            Map<String, Object> map = new HashMap<>();
            map.put("drawName", edtAreaName.getText().toString());
            map.put("categoryDetailId", styleId);
            map.put("groupIdList", groupIdListSub);
            // Each photo becomes an entry with a blank name and its URL. For example, two photos
            // give an imgList of two entries; with no photos the key is left out.
            if (selectList != null && selectList.size() > 0) {
                List<PointImgUrlBean> imgUrlList = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    PointImgUrlBean pointImgUrlBean = new PointImgUrlBean();
                    pointImgUrlBean.setImgName("");
                    pointImgUrlBean.setImgUrl(localMedia.getPathUrl());
                    imgUrlList.add(pointImgUrlBean);
                }
                map.put("imgList", imgUrlList);
            }
            map.put("drawRemark", etRemark.getText().toString());
            // A default that some branches put again. Each later put with the same key replaces
            // the value in the HashMap.
            map.put("drawType", categoryType);
            // A non-null record means an existing draw. Every branch here sends its id, finishFlag
            // 1 and the visible group, category and style labels.
            if (querySurveyMapDrawBean != null) {
                //修改
                if (submitType == 1) {
                    //录入，规划结束
                    map.put("drawType", categoryType);
                    // submitType 1 ends a route plan. The record's drawArea is passed back
                    // unchanged.
                    map.put("finishFlag", 1);
                    map.put("id", querySurveyMapDrawBean.getId());
                    map.put("groupName", StrUtil.getDefaultValue(tvGroup.getText()));
                    map.put("categoryMainName", StrUtil.getDefaultValue(tvType.getText()));
                    map.put("categoryDetailName", StrUtil.getDefaultValue(tvStyle.getText()));
                    //轨迹数据原样返回
                    map.put("drawArea", querySurveyMapDrawBean.getDrawArea());
                    // Sent through updateSurveyMapDraw with true. The reply tag
                    // UPDATE_SURVEY_MAP_DRAW closes the screen in showResult.
                    mPresenter.updateSurveyMapDraw(map, ApiUrls.UPDATE_SURVEY_MAP_DRAW, true);
                } else if (submitType == 2) {
                    //编辑线，保存时进行更新
                    map.put("drawType", querySurveyMapDrawBean.getDrawType());
                    // A record drawType of "1" sends the point's drawProp coordinates; any other
                    // value sends its drawArea.
                    if (StringUtils.equals("1", querySurveyMapDrawBean.getDrawType())) {
                        //点类型
                        map.put("drawProp", querySurveyMapDrawBean.getDrawProp());
                    } else {
                        //轨迹
                        map.put("drawArea", querySurveyMapDrawBean.getDrawArea());
                    }
                    // Replaces the record's drawType put above, so the sent drawType is the chosen
                    // categoryType. The record's type only decides between drawProp and drawArea.
                    map.put("drawType", categoryType);
                    map.put("finishFlag", 1);
                    map.put("groupName", StrUtil.getDefaultValue(tvGroup.getText()));
                    map.put("categoryMainName", StrUtil.getDefaultValue(tvType.getText()));
                    map.put("categoryDetailName", StrUtil.getDefaultValue(tvStyle.getText()));
                    map.put("id", querySurveyMapDrawBean.getId());
                    // saveSurveyMapDraw with the update URL. The reply is tagged with that URL, so
                    // the update branch of showResult handles it.
                    mPresenter.saveSurveyMapDraw(map, ApiUrls.UPDATE_SURVEY_MAP_DRAW);
                } else {
                    // Editing a point follows the same steps as submitType 2: the record's type
                    // picks drawProp or drawArea, and categoryType then wins as drawType.
                    map.put("drawType", querySurveyMapDrawBean.getDrawType());
                    if (StringUtils.equals("1", querySurveyMapDrawBean.getDrawType())) {
                        //点类型
                        map.put("drawProp", querySurveyMapDrawBean.getDrawProp());
                    } else {
                        //轨迹
                        map.put("drawArea", querySurveyMapDrawBean.getDrawArea());
                    }
                    map.put("drawType", categoryType);
                    map.put("finishFlag", 1);
                    map.put("groupName", StrUtil.getDefaultValue(tvGroup.getText()));
                    map.put("categoryMainName", StrUtil.getDefaultValue(tvType.getText()));
                    map.put("categoryDetailName", StrUtil.getDefaultValue(tvStyle.getText()));
                    map.put("id", querySurveyMapDrawBean.getId());
                    mPresenter.saveSurveyMapDraw(map, ApiUrls.UPDATE_SURVEY_MAP_DRAW);
                }
            } else if (submitType == 3) {
                //根据标记新增
                map.put("drawType", categoryType);
                // New draw built from a mark. For example, a mark at lon 120.1 and lat 30.2 gives
                // drawProp "120.1,30.2", and drawArea is the mark's address or "".
                map.put("markId", querySurveyMapMarkByDrawBean.getId());
                map.put("drawProp", querySurveyMapMarkByDrawBean.getLon() + "," + querySurveyMapMarkByDrawBean.getLat());
                map.put("drawArea", !StringUtils.isEmpty(querySurveyMapMarkByDrawBean.getAddress()) ? querySurveyMapMarkByDrawBean.getAddress() : "");
                mPresenter.saveSurveyMapDraw(map, ApiUrls.SAVE_SURVEY_MAP_DRAW);
            } else {
                // New point with no record. Coordinates and address come from the injected extras.
                map.put("drawType", categoryType);
                // Longitude goes first, matching the mark branch.
                map.put("drawProp", lon + "," + lat);
                map.put("drawArea", !StringUtils.isEmpty(address) ? address : "");
                mPresenter.saveSurveyMapDraw(map, ApiUrls.SAVE_SURVEY_MAP_DRAW);
            }

        } else if (id == com.elmelio.location_module.R.id.lin_group) {
            //分组
            if (myGroupDialog == null) {
                // First click only fetches the groups; the dialog appears when the
                // GET_SURVEY_MAP_GROUPS reply reaches showResult.
                Map<String, Object> map = new HashMap<>();
                map.put("regionProjectId", regionProjectId);
                mPresenter.getSurveyMapGroups(map, ApiUrls.GET_SURVEY_MAP_GROUPS);
            } else {
                myGroupDialog.show();
            }
        } else if (id == com.elmelio.location_module.R.id.lin_type) {
            //分类
            if (myTypeDialog == null) {
                Map<String, Object> map = new HashMap<>();
                // Picks the category kind for the query: the record's drawType if there is a
                // record, otherwise "2" when submitType is 1 and "1" for any other mode.
                if (querySurveyMapDrawBean != null) {
                    map.put("categoryType", querySurveyMapDrawBean.getDrawType());
                } else {
                    if (submitType == 1) {
                        map.put("categoryType", "2");
                    } else {
                        map.put("categoryType", "1");
                    }
                }
                map.put("regionProjectId", regionProjectId);
                mPresenter.querySurveyMapMainPages(map, ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGES, true);
            } else {
                myTypeDialog.show();
            }
        } else if (id == com.elmelio.location_module.R.id.lin_style) {
            //样式
            if (StringUtils.isEmpty(typeId)) {
                ToastUtils.show("请先选择类型");
                return;
            }
            // Unlike groups and categories, styles are fetched again on every click, so the list
            // always matches the current category.
            Map<String, Object> map = new HashMap<>();
            map.put("categoryType", categoryType);
            if (!StringUtils.isEmpty(categoryMainId)) {
                map.put("categoryMainId", categoryMainId);
            }
            mPresenter.querySurveyMapDetailPage(map, ApiUrls.QUERY_SURVEY_MAP_DETAIL_PAGE);
        }
    }

    @Override
    protected IFootPrintContract.Presenter initPresenter() {
        return new FootPrintPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.elmelio.location_module.R.layout.location_ac_add_point;
    }

    @Override
    protected View getStatusBarView() {
        // The toolbar is the view the base class uses for status-bar handling.
        return findViewById(com.elmelio.location_module.R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Fills lat, lon, address, bundle, sourceType and submitType from the extras. iniPhoto
        // then creates selectList and the adapter that isStart's image pre-fill adds to.
        ARouter.getInstance().inject(this);
        iniPhoto();
        initView();
    }


    @Override
    protected void isStart() {
        // Pre-fills per mode from the bundle's "Object". A value of the wrong class fails the
        // instanceof check and is skipped without a message.
        if (bundle != null) {
            if (submitType == 1) {
                //录入，规划结束
                linBottom.setVisibility(View.GONE);
                // Route-plan mode shows no pre-filled fields; it only keeps the record and its
                // regionProjectId for submit.
                autoToolbar.setTitle("路线规划结束");

                Serializable serializable = bundle.getSerializable("Object");
                if (serializable instanceof QuerySurveyMapDrawBean) {

                    querySurveyMapDrawBean = (QuerySurveyMapDrawBean) serializable;

                    // drawArea is a string that FootPrintUtils parses to get the region project
                    // id.
                    DrawAreaBean drawAreaBean = FootPrintUtils.str2DrawAreaBean(querySurveyMapDrawBean.getDrawArea());

                    // An empty id becomes "", the same value the field starts with.
                    regionProjectId = !StringUtils.isEmpty(drawAreaBean.getRegionProjectId()) ? drawAreaBean.getRegionProjectId() : "";

                }
            } else if (submitType == 2) {
                //编辑线，保存时进行更新
                linBottom.setVisibility(View.GONE);
                autoToolbar.setTitle("编辑线");

                Serializable serializable = bundle.getSerializable("Object");
                if (serializable instanceof QuerySurveyMapDrawBean) {

                    querySurveyMapDrawBean = (QuerySurveyMapDrawBean) serializable;
                    MLog.e("querySurveyMapDrawBean==" + querySurveyMapDrawBean.toString());

                    // Edit-line mode copies name, groups, category and style from the record but
                    // not its photos or remark.
                    edtAreaName.setText(StringUtils.isEmpty(querySurveyMapDrawBean.getDrawName()) ? "" : querySurveyMapDrawBean.getDrawName());
                    StringBuilder stringBuilder = new StringBuilder();

                    // Each group id goes into both lists. Names are joined with "、", so groups A
                    // and B give "A、B、", trimmed below to "A、B".
                    if (!ObjectUtils.isEmpty(querySurveyMapDrawBean.getGroupList()) && querySurveyMapDrawBean.getGroupList().size() > 0) {
                        for (QuerySurveyMapDrawBean.groupListBean groupListBean : querySurveyMapDrawBean.getGroupList()) {
                            groupIdListSub.add(groupListBean.getId());
                            groupIdList.add(groupListBean.getId());
                            stringBuilder.append(groupListBean.getName()).append("、");
                        }

                        if (stringBuilder.length() > 0) {
                            // Drops the last character, which is the trailing "、".
                            tvGroup.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                        } else {
                            tvGroup.setText(stringBuilder.toString());
                        }
                    }

                    tvType.setText(StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryMainName()) ? "" : querySurveyMapDrawBean.getCategoryMainName());
                    categoryMainId = StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryMainId()) ? "" : querySurveyMapDrawBean.getCategoryMainId();
                    // typeId and categoryMainId both take the record's categoryMainId, which lets
                    // the style row open without picking a category again.
                    typeId = StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryMainId()) ? "" : querySurveyMapDrawBean.getCategoryMainId();
                    // The record's drawType becomes the category kind used by the style query and
                    // sent on submit.
                    categoryType = StringUtils.isEmpty(querySurveyMapDrawBean.getDrawType()) ? "" : querySurveyMapDrawBean.getDrawType();

                    tvStyle.setText(StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryDetailName()) ? "" : querySurveyMapDrawBean.getCategoryDetailName());
                    // Keeps the saved style, so submit passes validation without a new choice.
                    styleId = StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryDetailId()) ? "" : querySurveyMapDrawBean.getCategoryDetailId();
                }

            } else if (submitType == 3) {
                //根据标记新增
                Serializable serializable = bundle.getSerializable("Object");
                // Mark mode pre-fills only the remark and at most one image, the mark's image URL.
                if (serializable instanceof QuerySurveyMapMarkByDrawBean) {
                    querySurveyMapMarkByDrawBean = (QuerySurveyMapMarkByDrawBean) serializable;

                    etRemark.setText(!StringUtils.isEmpty(querySurveyMapMarkByDrawBean.getMarkRemark()) ? querySurveyMapMarkByDrawBean.getMarkRemark() : "");

                    if (!StringUtils.isEmpty(querySurveyMapMarkByDrawBean.getMarkImgUrl())) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPathUrl(querySurveyMapMarkByDrawBean.getMarkImgUrl());
                        // Depends on selectList already existing from iniPhoto.
                        selectList.add(localMedia);

                        // Redraws the grid and the counter only when the adapter exists.
                        if (adapterPhoto != null) {
                            adapterPhoto.notifyDataSetChanged();
                            refPhotoNumber();
                        }
                    }
                }
            } else {

                // Edit-point mode also copies the record's photos and remark, and keeps the bottom
                // bar visible.
                autoToolbar.setTitle("编辑点");
                Serializable serializable = bundle.getSerializable("Object");
                if (serializable instanceof QuerySurveyMapDrawBean) {

                    querySurveyMapDrawBean = (QuerySurveyMapDrawBean) serializable;

                    MLog.e("querySurveyMapDrawBean==" + querySurveyMapDrawBean.toString());

                    edtAreaName.setText(StringUtils.isEmpty(querySurveyMapDrawBean.getDrawName()) ? "" : querySurveyMapDrawBean.getDrawName());
                    StringBuilder stringBuilder = new StringBuilder();

                    if (!ObjectUtils.isEmpty(querySurveyMapDrawBean.getGroupList()) && querySurveyMapDrawBean.getGroupList().size() > 0) {
                        for (QuerySurveyMapDrawBean.groupListBean groupListBean : querySurveyMapDrawBean.getGroupList()) {
                            groupIdListSub.add(groupListBean.getId());
                            groupIdList.add(groupListBean.getId());
                            stringBuilder.append(groupListBean.getName()).append("、");
                        }
                        if (stringBuilder.length() > 0) {
                            tvGroup.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                        } else {
                            tvGroup.setText(stringBuilder.toString());
                        }
                    }

                    tvType.setText(StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryMainName()) ? "" : querySurveyMapDrawBean.getCategoryMainName());
                    categoryMainId = StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryMainId()) ? "" : querySurveyMapDrawBean.getCategoryMainId();
                    typeId = StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryMainId()) ? "" : querySurveyMapDrawBean.getCategoryMainId();
                    categoryType = StringUtils.isEmpty(querySurveyMapDrawBean.getDrawType()) ? "" : querySurveyMapDrawBean.getDrawType();

                    tvStyle.setText(StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryDetailName()) ? "" : querySurveyMapDrawBean.getCategoryDetailName());
                    styleId = StringUtils.isEmpty(querySurveyMapDrawBean.getCategoryDetailId()) ? "" : querySurveyMapDrawBean.getCategoryDetailId();

                    // Each stored image URL becomes a LocalMedia entry in the shared photo list.
                    if (querySurveyMapDrawBean.getImgList() != null && querySurveyMapDrawBean.getImgList().size() > 0) {
                        for (QuerySurveyMapDrawImgBean drawImgBean : querySurveyMapDrawBean.getImgList()) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPathUrl(drawImgBean.getImgUrl());
                            selectList.add(localMedia);
                        }
                        if (adapterPhoto != null) {
                            adapterPhoto.notifyDataSetChanged();
                            refPhotoNumber();
                        }
                    }

                    // An empty remark is set as "", which still triggers the counter watcher added
                    // in initView.
                    etRemark.setText(!StringUtils.isEmpty(querySurveyMapDrawBean.getDrawRemark()) ? querySurveyMapDrawBean.getDrawRemark() : "");
                }
            }
        }
    }

    /**
     * Sets up a four-column grid over selectList, capped at maxSelectPhoto. Its callbacks cover
     * adding, deleting and previewing photos.
     */
    private void iniPhoto() {
        selectList = new ArrayList<>();
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        // The add tile opens a bottom sheet with a camera choice and a gallery choice.
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                //添加图片
                BottomChooseDialogs bottomChooseDialogs = new BottomChooseDialogs(AddPointActivity.this);
                bottomChooseDialogs.show();

                bottomChooseDialogs.cameraText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomChooseDialogs.dismiss();
                        // After the camera permission is granted, opens the camera screen with
                        // typeTag 4 under PHOTO_TAG. Its upload result returns through
                        // onActivityResult with result code 1.
                        PermissionUtils2.checkPermission(atys, StringUtils.getString(com.elmelio.location_module.R.string.permission_camera),
                                () -> {
                                    Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                                    postcard.withInt("typeTag", 4);
                                    postcard.navigation(atys, PHOTO_TAG);
                                }, PermissionData.Group.CAMERA);

                    }
                });
                bottomChooseDialogs.photoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomChooseDialogs.dismiss();
                        // Asks the gallery only for the free slots. For example, with 7 photos it
                        // passes 3; at 10 it shows a toast instead.
                        if (selectList.size() < maxSelectPhoto) {//这里限制最多输入10张图片
                            int number = maxSelectPhoto - selectList.size();
                            ImageSelectorActivity.start(AddPointActivity.this, number, 1, false, true, true);
                        } else {
                            ToastUtils.show("已添加10张图片，请检查图片上传数量");
                        }
                    }
                });
            }
        });

        // Refreshes only the counter after an item is deleted.
        adapterPhoto.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int p) {
                //删除
                refPhotoNumber();
            }
        });

        // Preview builds a new list whose paths pass through ImageUtils.urlPath and opens it at
        // the tapped position p; double taps are ignored.
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int p, View v) {
                //预览
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (selectList.size() > 0) {
                        List<LocalMedia> localMedias = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            LocalMedia localMedia = new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl()));
                            localMedias.add(localMedia);
                        }

                        CommonImageDialog imageDialog = new CommonImageDialog(AddPointActivity.this, localMedias, p);
                        imageDialog.show();
                    }
                }
            }
        });

        // Caps the grid at the same limit the gallery branch enforces.
        adapterPhoto.setSelectMax(maxSelectPhoto);
        rvPhoto.setAdapter(adapterPhoto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 with PHOTO_TAG carries an UploadBean with a URL and a remark. An empty URL
        // shows a toast and adds nothing.
        if (resultCode == 1) {
            if (requestCode == PHOTO_TAG) {
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
                if (TextUtils.isEmpty(uploadBean.getUrl())) {
                    ToastUtils.show("图片不存在");
                } else {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    localMedia.setRemark(uploadBean.getRemark());
                    selectList.add(localMedia);
                    adapterPhoto.notifyDataSetChanged();
                    refPhotoNumber();

                    // Fills the remark only when it is empty, using the first photo in the list
                    // that has a non-empty remark.
                    if (etRemark != null) {
                        if (StringUtils.isEmpty(etRemark.getText().toString())) {
                            for (LocalMedia localMedia1 : selectList) {
                                if (!StringUtils.isEmpty(localMedia1.getRemark())) {
                                    etRemark.setText(localMedia1.getRemark());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 66) {
            // With RESULT_OK and request 66, "outputList" holds local paths. An empty list returns
            // without a message.
            List<String> temp =
                    (List<String>) data.getSerializableExtra("outputList");
            if (CollectionUtils.isEmpty(temp)) return;
            handlePhoto(temp);

        }
    }

    /**
     * Compresses the paths, then uploads them as multipart parts. The progress dialog is dismissed
     * on both success and error, and the uploaded URLs arrive in showResult under the tag
     * "uploadPhotos".
     */
    private void handlePhoto(final List<String> temp) {
        if (CollectionUtils.isEmpty(temp)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, temp, 200, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> fileList) {
                getDialog().dismiss();
                if (CollectionUtils.isNotEmpty(fileList)) {
                    // Converts each compressed file to a multipart part; nothing is uploaded if
                    // compression returned no files.
                    List<MultipartBody.Part> parts = FileUtil.file2Parts(fileList);
                    mPresenter.uploadPhotos(parts, "uploadPhotos");
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // After the default back handling, onMyBackPressed may also reopen the route screen.
        super.onBackPressed();
        onMyBackPressed();
    }

    private void initView() {
        // The toolbar back button follows the same exit path as the system back key.
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onMyBackPressed();
            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null text counts as "" through getDefaultValue. For example, 12 characters
                // show "12/30".
                String inputStr = StrUtil.getDefaultValue(etRemark.getText());
                countTextView.setText(inputStr.length() + "/30");
            }
        });
    }

    /**
     * Finishes first, then reopens the route screen only if sourceType is true and an
     * AddLineMapActivity is still in the stack.
     */
    private void onMyBackPressed() {
        finish();
        boolean isExistence = ActivityUtils.isActivityExistsInStack(AddLineMapActivity.class);
        if (sourceType) {
            if (isExistence) {
                ARouter.getInstance().build("/location/AddLineMapActivity").navigation(this);
            }
        }
    }

    /**
     * For example, 3 photos show "3/10"; a null or empty list shows "0/10".
     */
    private void refPhotoNumber() {
        if (selectList != null && selectList.size() > 0) {
            tvNumber.setText(selectList.size() + "/" + maxSelectPhoto);
        } else {
            tvNumber.setText("0/" + maxSelectPhoto);
        }
    }


    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        if (TextUtils.equals(tag, "uploadPhotos")) {
            // A null reply adds nothing; each uploaded URL is then appended to the shared photo
            // list.
            if (result == null) return;
            List<UploadBean> uploadBeans = (List<UploadBean>) result;
            if (CollectionUtils.isNotEmpty(uploadBeans)) {
                for (UploadBean uploadBean : uploadBeans) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    selectList.add(localMedia);
                }

                adapterPhoto.notifyDataSetChanged();
                refPhotoNumber();
            }

        } else if (TextUtils.equals(tag, ApiUrls.UPDATE_SURVEY_MAP_DRAW)) {
            // Save and update replies post the same two events in the same order and then close
            // the screen.
            EventBusUtils.post(-1231);

            EventBusUtils.post(-1234);

            finish();

        } else if (TextUtils.equals(tag, ApiUrls.SAVE_SURVEY_MAP_DRAW)) {
            EventBusUtils.post(-1231);

            EventBusUtils.post(-1234);
            finish();

        } else if (TextUtils.equals(tag, ApiUrls.QUERY_SURVEY_MAP_DETAIL_PAGE)) {
            List<QuerySurveyMapDetailPageBean> querySurveyMapDetailPageBeans = (List<QuerySurveyMapDetailPageBean>) result;
            // An empty or null style list shows a toast and opens no dialog.
            if (querySurveyMapDetailPageBeans != null && querySurveyMapDetailPageBeans.size() > 0) {
                // Single choice, no confirm button and no search box. A tap on an item applies the
                // choice at once.
                myStyleDialog = new StyleSelectDialog(this, categoryType);
                myStyleDialog.setEtHintText("请输入关键字");
                myStyleDialog.setMultipleChoice(false);
                myStyleDialog.setShowConfirm(false);
                myStyleDialog.setSearchShow(false);
                myStyleDialog.show();

                List<QuerySurveyMapDetailPageBean> data = new ArrayList<>();

                data.addAll(querySurveyMapDetailPageBeans);

                myStyleDialog.setData(data);

                // Marks the current style. The loop does not break, so if ids repeat, the last
                // match is the one selected.
                if (!TextUtils.isEmpty(styleId)) {
                    for (int i = 0; i < data.size(); i++) {
                        if (TextUtils.equals(styleId, data.get(i).getId())) {
                            myStyleDialog.setSelectPosition(i);
                        }
                    }
                }

                myStyleDialog.setOnSearchListener(new StyleSelectDialog.OnSearchListener() {
                    @Override
                    public void onTextChanged(String name) {
                        // An empty query restores the full reply and marks the current style
                        // again.
                        if (TextUtils.isEmpty(name)) {
                            List<QuerySurveyMapDetailPageBean> data = new ArrayList<>();

                            data.addAll(querySurveyMapDetailPageBeans);

                            myStyleDialog.setData(data);

                            if (!TextUtils.isEmpty(styleId)) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (TextUtils.equals(styleId, data.get(i).getId())) {
                                        myStyleDialog.setSelectPosition(i);
                                    }
                                }
                            }
                        } else {
                            // Keeps styles whose name contains the query, using case-sensitive
                            // String.contains.
                            List<QuerySurveyMapDetailPageBean> temp = new ArrayList<>();
                            for (QuerySurveyMapDetailPageBean querySurveyMapDetailPageBean : querySurveyMapDetailPageBeans) {
                                if (!TextUtils.isEmpty(querySurveyMapDetailPageBean.getCategoryStyleName()) && querySurveyMapDetailPageBean.getCategoryStyleName().contains(name)) {
                                    temp.add(querySurveyMapDetailPageBean);
                                }
                            }

                            myTypeDialog.setData(temp);

                            if (!TextUtils.isEmpty(styleId)) {
                                for (int i = 0; i < temp.size(); i++) {
                                    if (TextUtils.equals(styleId, temp.get(i).getId())) {
                                        myStyleDialog.setSelectPosition(i);
                                    }
                                }
                            }
                        }
                    }
                });

                myStyleDialog.setOnItemClickListener(new StyleSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                        // Applies the tapped style from the list the dialog shows, which may be a
                        // filtered list, so position indexes that list.
                        QuerySurveyMapDetailPageBean querySurveyMapDetailPageBean = (QuerySurveyMapDetailPageBean) data.get(position);

                        styleId = querySurveyMapDetailPageBean.getId();
                        tvStyle.setText(TextUtils.isEmpty(querySurveyMapDetailPageBean.getCategoryStyleName()) ? "" : querySurveyMapDetailPageBean.getCategoryStyleName());
                    }
                });
            } else {
                ToastUtils.show("没有查询到样式");
            }

        } else if (TextUtils.equals(tag, ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGES)) {
            List<QuerySurveyMapMainPageBean> querySurveyMapMainPageBeans = (List<QuerySurveyMapMainPageBean>) result;
            // An empty or null category list shows a toast and leaves myTypeDialog null, so the
            // next click fetches again.
            if (querySurveyMapMainPageBeans != null && querySurveyMapMainPageBeans.size() > 0) {
                // Single choice with a search box and no confirm button.
                myTypeDialog = new MySelectDialog(this);
                myTypeDialog.setEtHintText("请输入关键字");
                myTypeDialog.setMultipleChoice(false);
                myTypeDialog.setShowConfirm(false);
                myTypeDialog.setSearchShow(true);
                myTypeDialog.show();

                List<QuerySurveyMapMainPageBean> data = new ArrayList<>();

                data.addAll(querySurveyMapMainPageBeans);

                myTypeDialog.setData(data);

                // Marks the current category, with the last matching id winning.
                if (!TextUtils.isEmpty(typeId)) {
                    for (int i = 0; i < data.size(); i++) {
                        if (TextUtils.equals(typeId, data.get(i).getId())) {
                            myTypeDialog.setSelectPosition(i);
                        }
                    }
                }

                myTypeDialog.setOnSearchListener(new MySelectDialog.OnSearchListener() {
                    @Override
                    public void onTextChanged(String name) {
                        if (TextUtils.isEmpty(name)) {
                            List<QuerySurveyMapMainPageBean> data = new ArrayList<>();

                            data.addAll(querySurveyMapMainPageBeans);

                            myTypeDialog.setData(data);

                            if (!TextUtils.isEmpty(typeId)) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (TextUtils.equals(typeId, data.get(i).getId())) {
                                        myTypeDialog.setSelectPosition(i);
                                    }
                                }
                            }
                        } else {
                            // Filters by category name with case-sensitive containment, then marks
                            // the current category within the filtered list.
                            List<QuerySurveyMapMainPageBean> temp = new ArrayList<>();
                            for (QuerySurveyMapMainPageBean querySurveyMapMainPageBean : querySurveyMapMainPageBeans) {
                                if (!TextUtils.isEmpty(querySurveyMapMainPageBean.getCategoryName()) && querySurveyMapMainPageBean.getCategoryName().contains(name)) {
                                    temp.add(querySurveyMapMainPageBean);
                                }
                            }

                            myTypeDialog.setData(temp);

                            if (!TextUtils.isEmpty(typeId)) {
                                for (int i = 0; i < temp.size(); i++) {
                                    if (TextUtils.equals(typeId, temp.get(i).getId())) {
                                        myTypeDialog.setSelectPosition(i);
                                    }
                                }
                            }
                        }
                    }
                });

                myTypeDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                        // Choosing a category sets typeId and categoryMainId to the same id and
                        // takes the category kind from the bean. It also clears the style, which
                        // belonged to the old category.
                        QuerySurveyMapMainPageBean querySurveyMapMainPageBean = (QuerySurveyMapMainPageBean) data.get(position);

                        typeId = querySurveyMapMainPageBean.getId();
                        tvType.setText(TextUtils.isEmpty(querySurveyMapMainPageBean.getCategoryName()) ? "" : querySurveyMapMainPageBean.getCategoryName());
                        categoryType = querySurveyMapMainPageBean.getCategoryType();
                        categoryMainId = querySurveyMapMainPageBean.getId();
                        tvStyle.setText("");
                        styleId = "";
                    }
                });
            } else {
                ToastUtils.show("没有查询到分类");
            }
        } else if (TextUtils.equals(tag, ApiUrls.GET_SURVEY_MAP_GROUPS)) {
            List<GetSurveyMapGroupBean> GetSurveyMapGroupBeans = (List<GetSurveyMapGroupBean>) result;
            // An empty or null group list shows a toast and leaves myGroupDialog null, so the next
            // click fetches again.
            if (GetSurveyMapGroupBeans != null && GetSurveyMapGroupBeans.size() > 0) {
                // Multiple choice with a confirm button and a search box. Selections take effect
                // only when confirmed.
                myGroupDialog = new MySelectDialog(this);
                myGroupDialog.setEtHintText("请输入关键字");
                myGroupDialog.setMultipleChoice(true);
                myGroupDialog.setShowConfirm(true);
                myGroupDialog.setSearchShow(true);
                myGroupDialog.show();

                List<GetSurveyMapGroupBean> data = new ArrayList<>();

                data.addAll(GetSurveyMapGroupBeans);

                // Checks each bean whose id is in groupIdList. The pass only sets flags to true
                // and never clears them.
                if (groupIdList != null && groupIdList.size() > 0) {
                    for (int i = 0; i < groupIdList.size(); i++) {
                        for (GetSurveyMapGroupBean getSurveyMapGroupBean : data) {
                            if (TextUtils.equals(groupIdList.get(i), getSurveyMapGroupBean.getId())) {
                                getSurveyMapGroupBean.setChecked(true);
                            }
                        }
                    }
                }
                myGroupDialog.setData(data);

                myGroupDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myGroupDialog.dismiss();

                        // Both lists are rebuilt from the full response, whose beans carry the
                        // checked flags shared with the filtered list.
                        groupIdListSub.clear();
                        groupIdList.clear();

                        List<GetSurveyMapGroupBean> data = GetSurveyMapGroupBeans;
                        for (GetSurveyMapGroupBean getSurveyMapGroupBean : data) {
                            if (getSurveyMapGroupBean.isChecked()) {
                                groupIdList.add(getSurveyMapGroupBean.getId());
                            }
                        }

                        // groupIdListSub becomes a copy of groupIdList and is the list submit
                        // sends.
                        groupIdListSub.addAll(groupIdList);

                        StringBuilder stringBuilder = new StringBuilder();
                        // Names follow the order of groupIdList, which is the reply's order. For
                        // example, checked groups X and Y give "X、Y、" before trimming.
                        for (int i = 0; i < groupIdList.size(); i++) {

                            for (GetSurveyMapGroupBean getSurveyMapGroupBean : GetSurveyMapGroupBeans) {
                                if (StringUtils.equals(groupIdList.get(i), getSurveyMapGroupBean.getId())) {
                                    stringBuilder.append(getSurveyMapGroupBean.getGroupName()).append("、");
                                }
                            }

                        }

                        // Drops the trailing "、"; when nothing is checked, the label becomes
                        // empty.
                        if (stringBuilder.length() > 0) {
                            tvGroup.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                        } else {
                            tvGroup.setText(stringBuilder.toString());
                        }

                    }
                });

                myGroupDialog.setOnSearchListener(new MySelectDialog.OnSearchListener() {
                    @Override
                    public void onTextChanged(String name) {
                        // An empty query shows the full reply again and re-checks the ids already
                        // confirmed.
                        if (TextUtils.isEmpty(name)) {
                            List<GetSurveyMapGroupBean> data = new ArrayList<>();

                            data.addAll(GetSurveyMapGroupBeans);

                            if (groupIdList != null && groupIdList.size() > 0) {
                                for (int i = 0; i < groupIdList.size(); i++) {
                                    for (GetSurveyMapGroupBean getSurveyMapGroupBean : data) {
                                        if (TextUtils.equals(groupIdList.get(i), getSurveyMapGroupBean.getId())) {
                                            getSurveyMapGroupBean.setChecked(true);
                                        }
                                    }
                                }
                            }

                            myGroupDialog.setData(data);
                        } else {
                            List<GetSurveyMapGroupBean> temp = new ArrayList<>();
                            for (GetSurveyMapGroupBean getSurveyMapGroupBean : GetSurveyMapGroupBeans) {
                                // Keeps groups whose name contains the query, using case-sensitive
                                // containment, then re-checks the confirmed ids among them.
                                if (!TextUtils.isEmpty(getSurveyMapGroupBean.getGroupName()) && getSurveyMapGroupBean.getGroupName().contains(name)) {
                                    temp.add(getSurveyMapGroupBean);
                                }
                            }

                            if (groupIdList != null && groupIdList.size() > 0) {
                                for (int i = 0; i < groupIdList.size(); i++) {
                                    for (GetSurveyMapGroupBean getSurveyMapGroupBean : temp) {
                                        if (TextUtils.equals(groupIdList.get(i), getSurveyMapGroupBean.getId())) {
                                            getSurveyMapGroupBean.setChecked(true);
                                        }
                                    }
                                }
                            }

                            myGroupDialog.setData(temp);
                        }
                    }
                });
            } else {
                ToastUtils.show("没有查询到分组");
            }

        }

    }

    @Override
    public void showError(String errorMsg) {

    }
}
