/*
 * Shows one organisation's roll-call for a work date: people can be marked, group photos and a
 * remark attached, and the result confirmed. initEventAndData injects the route extras and wires
 * the list, search bar, filter and pull-to-refresh, and isStart runs the first load. Every
 * presenter request carries a tag string, and showResult branches on that tag to update the
 * adapter, the four status counters, unPoint and the group-photo state. orgId, registerDate,
 * keyWord, hasAuth, remark, unPoint and selectList are shared by the request builders, the filter
 * popup, the dialogs (through photoNumber and remark) and EventBus events. Submission in onBtnNext
 * runs only when the user has authority, an org is set, at least one counter is non-zero and
 * unPoint is 0.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendances.adapter.AdapterAddPeopleClock;
import com.elmelio.home_module.ui.attendances.dialog.CollectivePhotoDialog;
import com.elmelio.home_module.ui.attendances.dialog.PeopleSubmitDailog;
import com.elmelio.home_module.ui.attendances.dialog.PhotoRemarkDialog;
import com.elmelio.home_module.ui.attendances.presenter.AttendancesPresenter;
import com.elmelio.home_module.ui.attendances.presenter.IAttendancesContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;
import com.elmelio.network_library.model.clockin.GroupPhotosBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterOrgListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @功能：添加人员考勤
 */
@Route(path = "/home/addPeopleClocksActivity")
public class AddPeopleClocksActivity extends BaseMvpActivity<IAttendancesContract.Presenter> implements IAttendancesContract.View {
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.tv_type)
    TextView tvType;
    private CommonSearchBar commonSearchBar;
    private AdapterAddPeopleClock adapterAddPeopleClock;
    /**
     * Sent as realName in both list requests and replaced by each search the user submits.
     */
    private String keyWord = "";
    /**
     * Sent with the org-list request. Nothing in this class changes it.
     */
    private String registerType = "1";
    /**
     * Holds the serviceType of each picked filter item of type "registerOrgList". Its first entry
     * becomes orgId.
     */
    private List<String> getRegisterOrgList = new ArrayList<String>();
    /**
     * Created only once an org-list response has items. Later filter taps reuse it, so the org
     * list is fetched only once per screen.
     */
    private CommonPullDownPopWindow commonPullDownMultPopWindow;
    /**
     * Injection replaces this with the "registerDate" extra, which is null when the caller did not
     * pass it.
     */
    @Autowired(name = "registerDate")
    public String registerDate = "";
    /**
     * Also reassigned from the chosen org whenever a filter item is picked, and pushed to the
     * adapter on every list load.
     */
    @Autowired(name = "hasAuth")
    public boolean hasAuth = false;
    /**
     * True when this screen is opened from the edit button. It locks the org filter and leaves the
     * long-picture button hidden.
     */
    @Autowired(name = "editTag")
    public boolean editTag = false;
    /**
     * Read-only mode. It hides the next button, forces the photo and remark dialogs to
     * non-editable, and allows the edit button once the roll-call is confirmed.
     */
    @Autowired(name = "infoTag")
    public boolean infoTag = false;
    @BindView(R2.id.fil_Text)
    TextView filterTextView;
    @BindView(R2.id.btn_next)
    Button btnNext;
    @BindView(R2.id.lin_top)
    LinearLayout linTop;
    /**
     * Picks between the two list layouts. True shows the "表" label and the top header row; false
     * shows "图" and hides the header.
     */
    private boolean typeTag = true;
    @Autowired(name = "orgId") //组织id
    public String orgId = "";
    @Autowired(name = "orgName") //名称
    public String orgName = "";
    /**
     * Count of people not yet marked, taken from the last list or counter response. onBtnNext
     * refuses to submit unless it equals 0.
     */
    private Integer unPoint = 0;
    /**
     * Remark that is sent on confirmation. It is filled from the server's remark, or "" when
     * empty, and replaced by remark(String).
     */
    private String remark = "";
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_collective)
    TextView tvCollective;
    @BindView(R2.id.tv_state0)
    TextView tvState0;
    @BindView(R2.id.tv_state1)
    TextView tvState1;
    @BindView(R2.id.tv_state2)
    TextView tvState2;
    @BindView(R2.id.tv_state3)
    TextView tvState3;
    @BindView(R2.id.long_pic_TextView)
    TextView longPicTextView;
    /**
     * Kept so that a filter selection can be matched by orgId to copy that org's hasAuth and
     * orgName.
     */
    private List<GetRegisterOrgListBean> registerOrgList;
    private CollectivePhotoDialog collectivePhotoDialog;
    /**
     * Group photos shared with CollectivePhotoDialog, whose constructor receives this list. The
     * label shows its size against 60.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R2.id.tv_content)
    TextView tvContent;

    @Override
    protected View getStatusBarView() {
        return findViewById(com.elmelio.home_module.R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return com.elmelio.home_module.R.layout.activity_add_people_clocks;
    }

    @Override
    protected IAttendancesContract.Presenter initPresenter() {
        return new AttendancesPresenter();
    }

    /**
     * ARouter injection must run first, because infoTag, editTag and hasAuth are read right after
     * it and the adapter captures them at construction.
     */
    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        // Registration is paired with the unregister call in onDestroy.
        EventBusUtils.register(this);
        if (infoTag) {
            btnNext.setVisibility(View.INVISIBLE);
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapterAddPeopleClock = new AdapterAddPeopleClock(typeTag, hasAuth, infoTag);
        rvList.setAdapter(adapterAddPeopleClock);
        commonSearchBar = findViewById(com.elmelio.home_module.R.id.commonSearchBar);
        commonSearchBar.setRedImageViewVisibility(true);
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getSearchStr(String str) {
                // Each submitted search reloads the full list with the new name filter and no
                // loading dialog.
                keyWord = str;
                getRegisterPointLists(false);
            }

            @Override
            public void filterOnClick() {
                // In edit mode the org cannot be changed.
                if (editTag) {
                    return;
                }
                // The first tap fetches the org list, and the popup opens when that response
                // arrives. An empty response creates no popup, so the next tap fetches again.
                if (commonPullDownMultPopWindow == null) {
                    getRegisterOrgList(); //获取筛选数据
                } else {
                    commonPullDownMultPopWindow.show(commonSearchBar);
                }
            }
        });
        filterTextView.setText(orgName);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(com.elmelio.home_module.R.color.base_color_main_color));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The long-picture button stays hidden in edit mode.
        if (!editTag) {
            longPicTextView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.long_pic_TextView)
    void longPicTextViewOnClick() {
        // Requests an HTML page for this org and date. The GET_REGISTER_POINT_HTML branch of
        // showResult opens it in a dialog activity.
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            Map<String, Object> params = new HashMap<>();
            params.put("orgId", StrUtil.getDefaultValue(orgId));
            params.put("workDate", StrUtil.getDefaultValue(registerDate));
            mPresenter.getRegisterPointHtml(params, ApiUrls.GET_REGISTER_POINT_HTML);
        }
    }

    /**
     * First load of the list, with the loading indicator shown.
     */
    @Override
    protected void isStart() {
        getRegisterPointLists(true);
    }

    /**
     * Handles the filter popup's selection. orgId becomes the first collected serviceType and the
     * list reloads. For example, a pick with serviceType "12" gives orgId "12" and one reload with
     * a loading dialog. An empty or null selection changes nothing.
     */
    private void getDataAndQuest(List<FilterBean> dates) {
        if (CollectionUtils.isNotEmpty(dates)) {
            getRegisterOrgList.clear();
            for (FilterBean date : dates) {
                String type = date.getType();
                String serviceType = date.getServiceType();
                if (TextUtils.equals(type, "registerOrgList")) {
                    getRegisterOrgList.add(serviceType);
                }
                orgId = getRegisterOrgList.get(0);
                getRegisterPointLists(true);
            }
        }
    }

    //刷新界面数据
    private void refresh() {
        // Reloads 100 ms later through a Handler bound to the calling thread's looper. The spinner
        // is cleared when the response or an error arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getRegisterPointLists(false);
            }
        }, 100);
    }

    /**
     * 获取项目下组织机构
     */
    private void getRegisterOrgList() {
        // Response arrives under the tag "getRegisterOrgList", which builds the filter popup.
        Map<String, Object> params = new HashMap<>();
        params.put("registerType", registerType);
        params.put("registerDate", registerDate);
        params.put("searchProjectId", Storage.getInstance().getProjectId());
        mPresenter.getRegisterOrgList(params, "getRegisterOrgList", true);
    }

    /**
     * 获取下级机构打卡记录
     */
    private void getRegisterPointLists(boolean isShowLoadding) {
        // Full reload. The "getRegisterPointList" tag makes showResult replace the adapter data,
        // counters, remark and group-photo state.
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("realName", keyWord);
        params.put("workDate", registerDate);
        mPresenter.getRegisterPointList(params, "getRegisterPointList", isShowLoadding);
    }

    /**
     * 刷新点到统计数
     */
    public void getRegisterPointList() {
        // Same endpoint and parameters as getRegisterPointLists. The "getRegisterOrgLists" tag
        // updates only the counters and unPoint, so adapter rows edited in place are not replaced.
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("realName", keyWord);
        params.put("workDate", registerDate);
        mPresenter.getRegisterPointList(params, "getRegisterOrgLists", false);
    }

    @Override
    public void showResult(Object data, String url) {
        // Rebuilds selectList from the server's photo URLs. For example, 3 URLs set the label to
        // "集体照 (3/60)".
        if (StringUtils.equals("getGroupPhoto", url)) {
            //集体照
            GroupPhotosBean bean = (GroupPhotosBean) data;
            if (!ObjectUtils.isEmpty(bean)) {
                selectList.clear();
                for (String photoPath : bean.getPhotoList()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(photoPath);
                    selectList.add(localMedia);
                }
                if (tvCollective != null) {
                    tvCollective.setText("集体照 (" + selectList.size() + "/60)");
                }
            }
        } else if (StringUtils.equals("saveGroupPhoto", url)) {
            if (collectivePhotoDialog != null) {
                collectivePhotoDialog.dismiss();
            }
            if (tvCollective != null) {
                tvCollective.setText("集体照 (" + selectList.size() + "/60)");
            }
        } else if (StringUtils.equals("uploadPhotos", url)) {
            if (data == null) {
                return;
            }
            List<UploadBean> uploads = (List<UploadBean>) data;
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(uploads)) {
                for (UploadBean upload : uploads) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(upload.getUrl());
                    localMedia.setIds(upload.getId());
                    try {
                        if (collectivePhotoDialog != null) {
                            collectivePhotoDialog.addData(localMedia);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                FileUtil.RemoveFile();
            }
        } else if (StringUtils.equals("confirmRegisterPoint", url)) {
            // Finishes every AddPeopleClocksActivity in the activity list. This includes the
            // edit-mode copy opened from the edit button and the screen beneath it.
            for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                if (ActivityUtils.getActivityList().get(i) instanceof AddPeopleClocksActivity) {
                    ActivityUtils.getActivityList().get(i).finish();
                }
            }
        } else if (StringUtils.equals("getRegisterOrgLists", url)) {
            // Counter-only refresh. The adapter is left untouched.
            RegisterPointListBean bean = (RegisterPointListBean) data;
            tvState0.setText(bean.getAttendance() + "");
            tvState1.setText(bean.getAbsenteeism() + "");
            tvState2.setText(bean.getLeave() + "");
            tvState3.setText(bean.getRest() + "");
            unPoint = bean.getUnPoint();
        } else if (StringUtils.equals("getRegisterPointList", url)) {
            // The spinner is stopped before any early return, so it also stops on an empty result.
            mSwipeRefreshLayout.setRefreshing(false);
            RegisterPointListBean bean = (RegisterPointListBean) data;
            // The edit button appears only in read-only mode, after confirmation, for a user with
            // authority.
            if (infoTag && bean != null && bean.isConfirmFlag() && hasAuth) {
                tvEdit.setVisibility(View.VISIBLE);
            } else {
                tvEdit.setVisibility(View.GONE);
            }
            // A missing bean or an empty employee list clears the rows and returns early, so
            // counters, unPoint and remark keep their previous values.
            if (ObjectUtils.isEmpty(bean)) {
                adapterAddPeopleClock.setHasAuth(hasAuth);
                adapterAddPeopleClock.setNewData(new ArrayList<>());
                return;
            }
            if (CollectionUtils.isEmpty(bean.getEmpList())) {
                adapterAddPeopleClock.setHasAuth(hasAuth);
                adapterAddPeopleClock.setNewData(new ArrayList<>());
                return;
            }
            if (adapterAddPeopleClock != null) {
                adapterAddPeopleClock.setHasAuth(hasAuth);
                adapterAddPeopleClock.setNewData(bean.getEmpList());
            }
            // With an empty remark, users with authority see the placeholder "请输入备注(100字)", which
            // tvContent() recognises to open an empty remark dialog. For other users the view is
            // hidden, and nothing in this class shows it again.
            if (StringUtils.isEmpty(bean.getRemark())) {
                tvContent.setText(StringUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());
                if (hasAuth) {
                    tvContent.setText(StringUtils.isEmpty(bean.getRemark()) ? "请输入备注(100字)" : bean.getRemark());
                } else {
                    tvContent.setVisibility(View.GONE);
                    tvContent.setText(StringUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());
                }
            } else {
                tvContent.setText(StringUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());
            }
            // Stored as "" when empty, so confirmation sends "" rather than null.
            remark = StringUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark();
            tvState0.setText(bean.getAttendance() + "");
            tvState1.setText(bean.getAbsenteeism() + "");
            tvState2.setText(bean.getLeave() + "");
            tvState3.setText(bean.getRest() + "");
            unPoint = bean.getUnPoint();

            // Group photos are shown and fetched only when the server flags that the org has them.
            if (bean.getHasGroupPhoto()) {
                tvCollective.setVisibility(View.VISIBLE);
                getGroupPhoto();
            } else {
                tvCollective.setVisibility(View.GONE);
            }
        } else if (StringUtils.equals("getRegisterOrgList", url)) {
            registerOrgList = (List<GetRegisterOrgListBean>) data;
            if (CollectionUtils.isNotEmpty(registerOrgList)) {
                registerOrgList(registerOrgList);
            }
        } else if (TextUtils.equals(url, ApiUrls.GET_REGISTER_POINT_HTML)) {
            if (data instanceof SingleStringBean) {
                String htmlUrl = ((SingleStringBean) data).getHtmlUrl();
                if (!TextUtils.isEmpty(htmlUrl)) {
                    if (!htmlUrl.startsWith("http")) {
                        htmlUrl = Consts.HOST + htmlUrl;
                    }
                    ARouter.getInstance().build("/common/pinTuDialogActivity")
                            .withString("url", htmlUrl)
                            .navigation(this);
                }
            }
        }
    }


    /**
     * On failure the pull-to-refresh spinner is stopped and no message is shown.
     */
    @Override
    public void showError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R2.id.btn_next)
    void onBtnNext() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!hasAuth) {
            ToastUtils.show("无权限操作，请联系管理员！");
            return;
        }
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("组织机构不能为空");
            return;
        }
        // The counters are read back from their TextViews, so this check uses whatever the last
        // list or counter response displayed.
        if (StringUtils.equals("0", tvState0.getText().toString())
                && StringUtils.equals("0", tvState1.getText().toString())
                && StringUtils.equals("0", tvState2.getText().toString())
                && StringUtils.equals("0", tvState3.getText().toString())) {
            ToastUtils.show("签到数据不能为空！");
            return;
        }
        if (!unPoint.equals(0)) {
            ToastUtils.show("当前有未点到数据未处理，请处理后提交！");
            return;
        }

        // Builds coloured HTML pieces for the dialog message. For example, counters 5, 1, 0 and 2
        // show as "出勤：5、旷工：1、请假：0、休息：2", each number in its own colour.
        String attendance = "出勤：<font color=" + "\"#3370FF" + "\">" + tvState0.getText().toString() + "</font>";
        String absenteeism = "旷工：<font color=" + "\"#FF5306" + "\">" + tvState1.getText().toString() + "</font>";
        String leave = "请假：<font color=" + "\"#FF8F06" + "\">" + tvState2.getText().toString() + "</font>";
        String rest = "休息：<font color=" + "\"#45A9FF" + "\">" + tvState3.getText().toString() + "</font>";
        PeopleSubmitDailog dailog = new PeopleSubmitDailog(this);
        dailog.setTitle("确认提交");
        dailog.setCancel("取消");
        dailog.setConfirm("提交");
        dailog.setCancelCallback(new PeopleSubmitDailog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dailog.dismiss();
            }
        });
        // Confirmation posts org, date and the current remark. The "confirmRegisterPoint" response
        // then finishes every instance of this screen.
        dailog.setConfirmCallback(new PeopleSubmitDailog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dailog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("orgId", orgId);
                params.put("workDate", registerDate);
                params.put("remark", remark);
                mPresenter.confirmRegisterPoint(params, "confirmRegisterPoint", true);
            }
        });
        dailog.show();
        dailog.dialogMessage.setText(Html.fromHtml("请确认当前考勤点到属实无误" + "<br></br>" + attendance + "、" + absenteeism + "、" + leave + "、" + rest));
    }

    @OnClick(R2.id.tv_type)
    void onType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (adapterAddPeopleClock != null) {
            if (typeTag) {
                typeTag = false;
                tvType.setText("图");
                linTop.setVisibility(View.GONE);
            } else {
                typeTag = true;
                tvType.setText("表");
                linTop.setVisibility(View.VISIBLE);
            }
            adapterAddPeopleClock.setTypeTag(typeTag);
            adapterAddPeopleClock.notifyDataSetChanged();
        }
    }

    @OnClick(R2.id.tv_edit)
    void onBtnEdit() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ARouter.getInstance().build("/home/addPeopleClocksActivity")
                .withString("registerDate", registerDate)
                .withBoolean("hasAuth", hasAuth)
                .withString("orgId", orgId)
                .withString("orgName", orgName)
                .withBoolean("editTag", true)
                .navigation(this);
    }

    @OnClick(R2.id.lin_PS)
    void onLinPs() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ARouter.getInstance().build("/home/peopleStatisticalActivity")
                .withInt("type", 1)
                .withString("orgId", orgId)
                .withString("workDate", registerDate)
                .navigation(this);
    }

    @OnClick(R2.id.tv_collective)
    void tvCollective() {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (infoTag) {
                collectivePhotoDialog = new CollectivePhotoDialog(atys, selectList, false);
                collectivePhotoDialog.show();
            } else {
                collectivePhotoDialog = new CollectivePhotoDialog(atys, selectList, hasAuth);
                collectivePhotoDialog.show();
            }
        }
    }

    /**
     * list筛选
     */
    private void registerOrgList(List<GetRegisterOrgListBean> bean) {
        List<FilterTitleBean> mTitleList = new ArrayList<>();
        List<FilterBean> fdataList = new ArrayList<>();
        FilterTitleBean timeBean = new FilterTitleBean();
        timeBean.setTitle("组织机构");
        for (GetRegisterOrgListBean date : bean) {
            String cmpName = StrUtil.getDefaultValue(date.getOrgName());
            String cmpCode = StrUtil.getDefaultValue(date.getOrgId());
            FilterBean madel = new FilterBean(cmpName, cmpCode);
            madel.setType("registerOrgList");
            if (StringUtils.equals(orgId, date.getOrgId())) {
                madel.setCheck(true);
            }
            fdataList.add(madel);
        }
        timeBean.setFilterBeanList(fdataList);
        mTitleList.add(timeBean);
        initPullDownPopWindow(fdataList);
    }

    /**
     * Creates the popup and opens it under the search bar straight away. On selection, the first
     * item's title becomes the header text and the matching org supplies hasAuth, orgName and
     * orgId before the reload.
     */
    private void initPullDownPopWindow(List<FilterBean> filterTitleList) {
        commonPullDownMultPopWindow = new CommonPullDownPopWindow(this, filterTitleList, "组织机构");
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
            @Override
            public void getFilterList(List<FilterBean> bean) {
                filterTextView.setText(bean.get(0).getTitle());
                if (registerOrgList != null && registerOrgList.size() > 0) {
                    for (GetRegisterOrgListBean date : registerOrgList) {
                        if (StringUtils.equals(bean.get(0).getServiceType(), date.getOrgId())) {
                            hasAuth = date.isHasAuth();
                            orgName = date.getOrgName();
                            orgId = date.getOrgId();
                        }
                    }
                }
                getDataAndQuest(bean);
            }
        });
        commonPullDownMultPopWindow.show(commonSearchBar);
    }

    /**
     * Runs on the main thread. Event -1223 carries one edited clock entry. It patches that
     * employee row and clock slot in place by mainPosition and position, refreshes the counters
     * only, and redraws just that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (-1223 == event.getEventCode()) {
            RegisterPointListBean.EmpListBean.ClockListBean anyData = (RegisterPointListBean.EmpListBean.ClockListBean) event.getAnyData();
            if (adapterAddPeopleClock != null) {
                getRegisterPointList();
                adapterAddPeopleClock.getData().get(anyData.getMainPosition()).setHasClock(true);
                adapterAddPeopleClock.getData().get(anyData.getMainPosition()).setPointStatus(anyData.getPointStatus());
                adapterAddPeopleClock.getData().get(anyData.getMainPosition()).setImgUrls(anyData.getImgUrls());
                adapterAddPeopleClock.getData().get(anyData.getMainPosition()).getClockList().set(anyData.getPosition(), anyData);
                adapterAddPeopleClock.notifyItemChanged(anyData.getMainPosition());
            }
        } else if (-1220 == event.getEventCode()) {
            // Event -1220 carries an uploaded file, which is appended to the open photo dialog
            // when one exists.
            UploadFileBean anyData = (UploadFileBean) event.getAnyData();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(anyData.getUrl());
            localMedia.setIds(anyData.getId());
            if (collectivePhotoDialog != null) {
                collectivePhotoDialog.addData(localMedia);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching an activity that has been destroyed.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 66 returns the picked image paths in "outputList". A cancelled result or an
        // empty list does nothing.
        switch (requestCode) {
            case 66:
                if (resultCode == RESULT_OK) {
                    //多张
                    List<String> outputList = (List<String>) intent.getSerializableExtra("outputList");
                    if (com.blankj.utilcode.util.CollectionUtils.isEmpty(outputList)) {
                        return;
                    }
                    handlePhoto(outputList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the upload dialog and compresses the images with LuBanUtils. On success the files
     * become multipart parts and are uploaded under the "uploadPhotos" tag. The progress dialog is
     * dismissed in both callbacks.
     */
    private void handlePhoto(List<String> outputList) {
        if (CollectionUtils.isEmpty(outputList)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, outputList, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> files) {
                getDialog().dismiss();
                List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                mPresenter.uploadPhotos(parts, "uploadPhotos");
            }
        });
    }

    /**
     * 获取集体照
     */
    private void getGroupPhoto() {
        // Called from the full list load when the server reports group photos. The response
        // refills selectList.
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("workDate", registerDate);
        mPresenter.getGroupPhoto(params, "getGroupPhoto", true);
    }

    /**
     * 保存集体照
     */
    private void saveGroupPhoto(List<String> list) {
        // Sends the complete URL list for this org and date, so the saved set replaces the
        // previous one.
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("workDate", registerDate);
        params.put("photoList", list);
        mPresenter.saveGroupPhoto(params, "saveGroupPhoto", true);
    }

    /**
     * Takes the full photo list, mirrors it into selectList and saves its URLs. The count label is
     * updated when the save response arrives.
     */
    public void photoNumber(List<LocalMedia> commonBeans) {
        selectList.clear();
        List<String> list = new ArrayList<>();
        for (LocalMedia date : commonBeans) {
            list.add(date.getPathUrl());
        }
        selectList.addAll(commonBeans);
        saveGroupPhoto(list);
    }

    /**
     * Updates both the remark sent on the next confirmation and the text shown.
     */
    public void remark(String remark) {
        this.remark = remark;
        tvContent.setText(remark);
    }

    @OnClick(R2.id.tv_content)
    void tvContent() {
        // The placeholder text opens an empty remark dialog; otherwise the dialog is prefilled
        // with the shown remark. In read-only mode the dialog is not editable; otherwise hasAuth
        // decides.
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (StringUtils.equals("请输入备注(100字)", tvContent.getText().toString().trim())) {
                if (infoTag) {
                    PhotoRemarkDialog dialog = new PhotoRemarkDialog(this, false);
                    dialog.show();
                } else {
                    PhotoRemarkDialog dialog = new PhotoRemarkDialog(this, hasAuth);
                    dialog.show();
                }
            } else {
                if (infoTag) {
                    PhotoRemarkDialog dialog = new PhotoRemarkDialog(this, tvContent.getText().toString().trim(), false);
                    dialog.show();
                } else {
                    PhotoRemarkDialog dialog = new PhotoRemarkDialog(this, tvContent.getText().toString().trim(), hasAuth);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Left empty. Every result this screen handles arrives through the tagged overload.
     */
    @Override
    public void showResult(Object data) {
    }
}
