/*
 * Runs the attendance confirmation screen for one organisation and work date. Router extras set
 * the date, the organisation and the mode flags. Requests go through the presenter, and their
 * replies return to showResult tagged with the string passed in each request. The point-list reply
 * fills the people rows, the four status counts, unPoint, the remark and the group-photo entry,
 * and together these gate the submit button. An edit instance is opened from the same route with
 * editTag set, and a successful confirmation finishes every instance. EventBus events patch single
 * rows, add uploaded photos or trigger a full reload.
 */
package com.elmelio.home_module.ui.attendances.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.RedPointTextView;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendances.adapter.AdapterAddPeopleClockTo;
import com.elmelio.home_module.ui.attendances.dialog.CollectivePhotoDialog;
import com.elmelio.home_module.ui.attendances.dialog.PeopleSubmitDailog;
import com.elmelio.home_module.ui.attendances.dialog.PhotoRemarkDialog;
import com.elmelio.home_module.ui.attendances.presenter.AttendancesPresenter;
import com.elmelio.home_module.ui.attendances.presenter.IAttendancesContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;
import com.elmelio.network_library.model.clockin.GroupPhotosBean;
import com.elmelio.network_library.model.home.attendance.GetOrgNotPointDateBean;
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

@Route(path = "/home/addPeopleClockToActivity")
public class AddPeopleClockToActivity extends BaseMvpActivity<IAttendancesContract.Presenter> implements IAttendancesContract.View {
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.tv_state0)
    TextView tvState0;
    @BindView(R2.id.tv_state1)
    TextView tvState1;
    @BindView(R2.id.tv_state2)
    TextView tvState2;
    @BindView(R2.id.tv_state3)
    TextView tvState3;
    @BindView(R2.id.btn_next)
    Button btnNext;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rvList)
    RecyclerView rvList;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_collective)
    TextView tvCollective;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.lin_top)
    LinearLayout linTop;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.lin_date)
    FrameLayout linDate;
    @BindView(R2.id.longPicTextView)
    TextView longPicTextView;
    @BindView(R2.id.filterTextView)
    TextView filterTextView;
    @BindView(R2.id.redPointTextView)
    RedPointTextView redPointTextView;
    @BindView(R2.id.red_image_view)
    ImageView redImageView;
    /**
     * Created on the first date tap and then reused; its listener reads the orgNotPointList field
     * at click time, so later badge replies change what each position maps to.
     */
    private CommonSelectDialog dialogDate;
    /**
     * Stays null until an organisation list reply with at least one entry arrives; filterOnClick
     * uses null to choose between requesting the list and re-showing the popup.
     */
    private CommonPullDownPopWindow commonPullDownMultPopWindow;
    private AdapterAddPeopleClockTo adapterAddPeopleClock;
    private CollectivePhotoDialog collectivePhotoDialog;
    /**
     * Last organisation list reply, searched by id when a filter choice is made to copy that
     * organisation's auth flag, name and id.
     */
    private List<GetRegisterOrgListBean> registerOrgList;
    private CommonSearchBar commonSearchBar;
    private String keyWord = "";// 人员筛选关键字
    /**
     * Fixed type sent with every organisation list request.
     */
    private String registerType = "1";
    /**
     * Ids collected from the chosen filter beans; its first entry becomes orgId.
     */
    private List<String> getRegisterOrgList = new ArrayList<>();//机构ID
    /**
     * This and the other public fields are assigned directly by the router injector, so they must
     * stay reachable from the package.
     */
    public String registerDate = "";
    public boolean hasAuth = false;
    public boolean editTag = false;
    /**
     * Dates for the current organisation and month still waiting for point confirmation; they
     * drive the badge and the date picker.
     */
    private List<String> orgNotPointList;
    /**
     * Starts from the launch extra but is overwritten by confirmFlag on each full list reply; true
     * while editTag is false makes the photo and remark dialogs read-only.
     */
    public boolean infoTag = false;
    /**
     * True keeps the top block visible with the 表 label; onType flips it and pushes it to the
     * adapter.
     */
    private boolean typeTag = true;
    public String orgId = "";
    public String orgName = "";
    /**
     * Count of people not yet marked, copied from each list reply; any value other than 0 blocks
     * submission in onBtnNext.
     */
    private Integer unPoint = 0;
    /**
     * Sent as the remark with confirmRegisterPoint; it is set from the list reply or from
     * remark(String).
     */
    private String remark = "";
    /**
     * Group photos passed by reference to CollectivePhotoDialog; replaced on getGroupPhoto replies
     * and in photoNumber.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.elmelio.home_module.R.layout.activity_add_people_clocks;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(com.elmelio.home_module.R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection must run first, because the flag checks, the adapter constructor and the
        // toolbar title below all read the injected fields.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        if (infoTag) {
            btnNext.setVisibility(View.GONE);
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts from the launch flags; hasAuth, infoTag, canEdit and showSchedule are
        // pushed to it again on every full list reply.
        adapterAddPeopleClock = new AdapterAddPeopleClockTo(typeTag, hasAuth, infoTag);
        rvList.setAdapter(adapterAddPeopleClock);
        adapterAddPeopleClock.setTime(registerDate);
        autoToolbar.setTitle("(" + registerDate + ")考勤确认");

        commonSearchBar = findViewById(com.elmelio.home_module.R.id.commonSearchBar);
        commonSearchBar.setRedImageViewVisibility(true);
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getSearchStr(String str) {
                // Each search term reloads the rows for the current organisation and date without
                // the loading dialog.
                keyWord = str;
                getRegisterPointLists(false);
            }

            @Override
            public void filterOnClick() {
                // The organisation filter is ignored while editing, so an edit instance stays on
                // the organisation it was opened with.
                if (editTag) {
                    return;
                }
                // The first tap only requests the organisation list; the popup opens when that
                // reply reaches showResult, and later taps re-show the same popup.
                if (commonPullDownMultPopWindow == null) {
                    getRegisterOrgList();
                } else {
                    commonPullDownMultPopWindow.show(commonSearchBar);
                }
            }
        });
        filterTextView.setText(orgName);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(com.elmelio.home_module.R.color.base_color_main_color));
        //下拉刷新事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //获取列表数据
                refresh();
            }
        });

        // Outside edit mode the long-picture action and date picker are shown. In edit mode the
        // date is fixed and the toolbar's left button is hidden, which together with onKeyDown
        // keeps the user on this screen.
        if (!editTag) {
            longPicTextView.setVisibility(View.VISIBLE);
            linDate.setVisibility(View.VISIBLE);
        } else {
            linDate.setVisibility(View.GONE);
            autoToolbar.leftBtn.setVisibility(View.GONE);
        }
    }


    /**
     * @Description:初始化下拉筛选
     */
    private void initPullDownPopWindow(List<FilterBean> list) {
        // Options come from registerOrgList(), with the current orgId pre-checked.
        commonPullDownMultPopWindow = new CommonPullDownPopWindow<FilterBean>(this, list, "组织机构");
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
            @Override
            public void getFilterList(List<FilterBean> list) {
                // Only the first selected entry is used. Its service type is matched against each
                // organisation's id to copy that organisation's auth flag, name and id before
                // reloading.
                filterTextView.setText(list.get(0).getTitle());
                if (registerOrgList != null && registerOrgList.size() > 0) {
                    for (GetRegisterOrgListBean getRegisterOrgListBean : registerOrgList) {
                        if (StringUtils.equals(list.get(0).getServiceType(), getRegisterOrgListBean.getOrgId())) {
                            hasAuth = getRegisterOrgListBean.isHasAuth();
                            orgName = getRegisterOrgListBean.getOrgName();
                            orgId = getRegisterOrgListBean.getOrgId();
                        }
                    }
                }
                // Reloads both the people rows and the not-confirmed dates for the newly chosen
                // organisation.
                getDataAndQuest(list);
                getOrgNotPointDate();
            }
        });
        commonPullDownMultPopWindow.show(commonSearchBar);
    }

    /**
     * Rebuilds getRegisterOrgList from beans typed registerOrgList, the type registerOrgList()
     * gives every option, then sets orgId to the first id and reloads the rows with the loading
     * dialog.
     */
    private void getDataAndQuest(List<FilterBean> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            getRegisterOrgList.clear();
            for (FilterBean filterBean : list) {
                String filterBeanType = filterBean.getType();
                String serviceType = filterBean.getServiceType();
                if (TextUtils.equals(filterBeanType, "registerOrgList")) {
                    getRegisterOrgList.add(serviceType);
                }
                orgId = getRegisterOrgList.get(0);
                getRegisterPointLists(true);
            }
        }
    }

    /**
     * Turns each organisation into a filter option labelled by name and keyed by id, with empty
     * values replaced by StrUtil defaults, then opens the popup with them.
     */
    private void registerOrgList(List<GetRegisterOrgListBean> registerOrgList) {
        List<FilterTitleBean> filterTitleBeans = new ArrayList<>();
        List<FilterBean> filterTypeBeans = new ArrayList<>();
        FilterTitleBean filterTitleBean = new FilterTitleBean();
        filterTitleBean.setTitle("组织机构");
        for (GetRegisterOrgListBean getRegisterOrgListBeans : registerOrgList) {
            FilterBean filterBean = new FilterBean(StrUtil.getDefaultValue(getRegisterOrgListBeans.getOrgName()), StrUtil.getDefaultValue(getRegisterOrgListBeans.getOrgId()));
            filterBean.setType("registerOrgList");
            // Marks the organisation already in use so the popup opens with it selected.
            if (StringUtils.equals(orgId, getRegisterOrgListBeans.getOrgId())) {
                filterBean.setCheck(true);
            }
            filterTypeBeans.add(filterBean);
        }
        filterTitleBean.setFilterBeanList(filterTypeBeans);
        filterTitleBeans.add(filterTitleBean);
        initPullDownPopWindow(filterTypeBeans);
    }

    /**
     * Pull-to-refresh reloads after a 100 ms delay without the loading dialog; showResult or
     * showError turns the spinner off.
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getRegisterPointLists(false);
            }
        }, 100);
    }


    //未点到考勤
    private void getOrgNotPointDate() {
        // The request takes a list of organisation ids, but only the current one is sent.
        List<String> list = new ArrayList<>();
        list.add(orgId);
        Map<String, Object> map = new HashMap<>();
        // registerDate is parsed and formatted with the yyyy-MM pattern, so only the month of the
        // current date is sent.
        map.put("searchMonth", DateUtils.formatDate(DateUtils.parseDate(registerDate, "yyyy-MM"), "yyyy-MM"));
        map.put("orgIdList", list);
        map.put("searchProjectId", Storage.getInstance().getProjectId());
        mPresenter.getOrgNotPointDate(map, "getOrgNotPointDate");
    }

    //登录所拥有的机构列表
    private void getRegisterOrgList() {
        // Requests organisations for this register type, date and stored project; the reply builds
        // the filter popup.
        Map<String, Object> map = new HashMap<>();
        map.put("registerType", registerType);
        map.put("registerDate", registerDate);
        map.put("searchProjectId", Storage.getInstance().getProjectId());
        mPresenter.getRegisterOrgList(map, "getRegisterOrgList", true);
    }

    //考勤人员
    private void getRegisterPointLists(boolean isLoading) {
        // Full reload tagged getRegisterPointList; its reply replaces the rows, counts, remark,
        // button states and group-photo entry.
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("realName", keyWord);
        map.put("workDate", registerDate);
        mPresenter.getRegisterPointList(map, "getRegisterPointList", isLoading);
    }

    /**
     * Sends the same request as getRegisterPointLists but with the tag getRegisterOrgLists. Its
     * reply only refreshes the four counts and unPoint and leaves the rows, which the caller
     * patches locally.
     */
    public void getRegisterPointList() {
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("realName", keyWord);
        map.put("workDate", registerDate);
        MLog.e("是否进入数据");
        mPresenter.getRegisterPointList(map, "getRegisterOrgLists", false);
    }

    //集体照
    private void getGroupPhoto() {
        // Called only when a full list reply reports a group photo; the reply refills selectList.
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("workDate", registerDate);
        mPresenter.getGroupPhoto(map, "getGroupPhoto", true);
    }

    //保存集体照
    private void saveGroupPhoto(List<String> photoList) {
        // photoList carries the photo URLs; on success showResult closes the photo dialog and
        // updates the count label.
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("workDate", registerDate);
        map.put("photoList", photoList);
        mPresenter.saveGroupPhoto(map, "saveGroupPhoto", true);
    }

    @Override
    protected void isStart() {
        // Loads the rows with the loading dialog plus the unconfirmed-dates badge; refreshList
        // also calls this on REFRESH_LIST.
        getRegisterPointLists(true);
        getOrgNotPointDate();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed in both modes. Outside edit mode it finishes the screen; in
        // edit mode it does nothing, so an edit instance closes through the confirmRegisterPoint
        // reply.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!editTag) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //编辑按钮
    @OnClick(R2.id.tv_edit)
    void onBtnEdit() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Opens a second instance of this screen for the same organisation and date with editTag
        // set; infoTag is not passed, so it keeps its false default there.
        Postcard routerPostcard = ARouter.getInstance().build("/home/addPeopleClockToActivity");
        routerPostcard.withString("registerDate", registerDate);
        routerPostcard.withBoolean("hasAuth", hasAuth);
        routerPostcard.withString("orgId", orgId);
        routerPostcard.withString("orgName", orgName);
        routerPostcard.withBoolean("editTag", true);
        routerPostcard.navigation(this);
    }


    //下一步按钮
    @OnClick(R2.id.btn_next)
    void onBtnNext() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The checks run in order and the first failure shows a toast: permission, then
        // organisation, then at least one non-zero count, then no unmarked people.
        if (!hasAuth) {
            ToastUtils.show("无权限操作，请联系管理员！");
            return;
        }
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("组织机构不能为空");
            return;
        }
        // Counts are read back from the text views filled by list replies. For example, counts of
        // 0, 0, 0 and 0 block submission, while 0, 1, 0 and 0 pass this check.
        if (StringUtils.equals("0", tvState0.getText().toString()) && StringUtils.equals("0", tvState1.getText().toString()) && StringUtils.equals("0", tvState2.getText().toString()) && StringUtils.equals("0", tvState3.getText().toString())) {
            ToastUtils.show("签到数据不能为空！");
            return;
        }
        if (unPoint != 0) {
            ToastUtils.show("当前有未点到数据未处理，请处理后提交！");
            return;
        }
        // Builds an HTML summary with each count coloured; it is rendered through Html.fromHtml
        // into the dialog's message view after show().
        String state0 = "出勤：<font color=\"#3370FF\">" + tvState0.getText().toString() + "</font>";
        String state1 = "旷工：<font color=\"#FF5306\">" + tvState1.getText().toString() + "</font>";
        String state2 = "请假：<font color=\"#FF8F06\">" + tvState2.getText().toString() + "</font>";
        String state3 = "休息：<font color=\"#45A9FF\">" + tvState3.getText().toString() + "</font>";
        String str = "请确认当前考勤点到属实无误<br></br>" + state0 + "、" + state1 + "、" + state2 + "、" + state3;
        PeopleSubmitDailog dialog = new PeopleSubmitDailog(this);
        dialog.setTitle("确认提交");
        dialog.setCancel("取消");
        dialog.setConfirm("提交");
        dialog.setCancelCallback(new PeopleSubmitDailog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new PeopleSubmitDailog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                // Confirmation sends the organisation, date and current remark; its reply finishes
                // every instance of this screen.
                dialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("orgId", orgId);
                map.put("workDate", registerDate);
                map.put("remark", remark);
                mPresenter.confirmRegisterPoint(map, "confirmRegisterPoint", true);
            }
        });
        dialog.show();
        dialog.dialogMessage.setText(Html.fromHtml(str));

    }

    //图片弹窗
    @OnClick(R2.id.tv_collective)
    void tvCollective() {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            // A confirmed record viewed outside edit mode opens the photo dialog read-only;
            // otherwise editing follows hasAuth.
            if (infoTag && !editTag) {
                collectivePhotoDialog = new CollectivePhotoDialog(atys, selectList, false);
                collectivePhotoDialog.show();
            } else {
                collectivePhotoDialog = new CollectivePhotoDialog(atys, selectList, hasAuth);
                collectivePhotoDialog.show();
            }
        }
    }

    //备注弹窗
    @OnClick(R2.id.tv_content)
    void tvContent() {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            // The placeholder text means no remark exists yet, so the dialog opens empty; any
            // other text is passed in for editing.
            if (StringUtils.equals("请输入备注(100字)", tvContent.getText().toString().trim())) {
                if (infoTag && !editTag) {
                    PhotoRemarkDialog photoRemarkDialog = new PhotoRemarkDialog(this, false);
                    photoRemarkDialog.show();
                } else {
                    PhotoRemarkDialog photoRemarkDialog = new PhotoRemarkDialog(this, hasAuth);
                    photoRemarkDialog.show();
                }
            } else {
                if (infoTag && !editTag) {
                    PhotoRemarkDialog photoRemarkDialog = new PhotoRemarkDialog(this, tvContent.getText().toString().trim(),false);
                    photoRemarkDialog.show();
                } else {
                    PhotoRemarkDialog photoRemarkDialog = new PhotoRemarkDialog(this, tvContent.getText().toString().trim(),hasAuth);
                    photoRemarkDialog.show();
                }
            }
        }
    }

    //日期点击事件
    @OnClick(R2.id.lin_date)
    void onLinDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Created once. The listener maps the picked position into orgNotPointList, updates the
        // adapter date and title, and reloads the rows for that date.
        if (dialogDate == null) {
            dialogDate = new CommonSelectDialog(this);
            dialogDate.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
                @Override
                public void onItemClickListener(List list, Object item, int position) {
                    registerDate = orgNotPointList.get(position);
                    adapterAddPeopleClock.setTime(registerDate);
                    autoToolbar.setTitle("(" + registerDate + ")考勤确认");
                    getRegisterPointLists(true);
                }
            });
        }
        dialogDate.show();
        dialogDate.setTitleName("请选择未点到日期");
        // Pre-selects the entry equal to the current date; with no pending dates the picker opens
        // with an empty list.
        if (orgNotPointList != null && orgNotPointList.size() > 0) {
            dialogDate.setList(orgNotPointList);
            for (int i = 0; i < orgNotPointList.size(); i++) {
                if (StringUtils.equals(registerDate, orgNotPointList.get(i))) {
                    dialogDate.setSelectPosition(i);
                }
            }
        } else {
            List<String> getOrgNotPointDateListTo = new ArrayList<>();
            dialogDate.setList(getOrgNotPointDateListTo);
        }
    }

    //考勤统计
    @OnClick(R2.id.lin_ps)
    void onLinPs() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Records an analytics event, then opens the statistics screen for the same organisation
        // and date with type 1.
        BuryingPointUtils.onEventObject(atys, BuryingPointConstant.ATTENDANCE_CONFIRMATION_BOTTOM_CLICK);
        Postcard routerPostcard = ARouter.getInstance().build("/home/peopleStatisticalActivity");
        routerPostcard.withInt("type", 1);
        routerPostcard.withString("orgId", orgId);
        routerPostcard.withString("workDate", registerDate);
        routerPostcard.navigation(this);
    }

    @OnClick(R2.id.tv_type)
    void onType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (adapterAddPeopleClock != null) {
            // Switches between the two row layouts and hides the top block when typeTag is false;
            // every row is redrawn through notifyDataSetChanged.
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

    @OnClick(R2.id.longPicTextView)
    void longPicTextViewOnClick() {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            Map<String, Object> map = new HashMap<>();
            map.put("orgId", StrUtil.getDefaultValue(orgId));
            map.put("workDate", StrUtil.getDefaultValue(registerDate));
            // The endpoint constant doubles as the result tag matched in showResult.
            mPresenter.getRegisterPointHtml(map, ApiUrls.GET_REGISTER_POINT_HTML);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 66 with RESULT_OK carries a serializable list of local paths under
        // outputList.
        if (resultCode == RESULT_OK && requestCode == 66) {
            List<String> list = (List<String>) data.getSerializableExtra("outputList");
            handlePhoto(list);
        }
    }

    //压缩图片
    private void handlePhoto(final List<String> localMedia) {
        // An empty or null list stops here with a toast. Otherwise the images are compressed with
        // LuBan and then uploaded as multipart parts, and the uploadPhotos reply adds them to the
        // photo dialog.
        if (CollectionUtils.isEmpty(localMedia)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance()
            .compress(atys, localMedia, 200, new LuBanUtils.LuBanCallbackListener() {
                @Override
                public void onError(Throwable e) {
                    getDialog().dismiss();
                    ToastUtils.show(getString(R.string.zip_exception));
                }

                @Override
                public void onSuccess(List<File> files) {
                    getDialog().dismiss();
                    List<MultipartBody.Part> photoParts = FileUtil.file2Parts(files);
                    mPresenter.uploadPhotos(photoParts, "uploadPhotos");
                }
            });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showResult(Object o, String type) {
        // Dispatches on the tag given with each request, and each branch casts o to the type that
        // request returns.
        if (StringUtils.equals("getOrgNotPointDate", type)) {
            GetOrgNotPointDateBean getOrgNotPointDateBean = (GetOrgNotPointDateBean) o;
            orgNotPointList = getOrgNotPointDateBean.getDateList();
            if (orgNotPointList != null && orgNotPointList.size() > 0) {
                // One unconfirmed date shows a plain red dot; more than one shows the count badge.
                // A null or empty list hides both badges.
                if (orgNotPointList.size() == 1) {
                    redImageView.setVisibility(View.VISIBLE);
                    redPointTextView.setVisibility(View.GONE);
                } else {
                    redImageView.setVisibility(View.GONE);
                    redPointTextView.setVisibility(View.VISIBLE);
                    redPointTextView.setText(String.valueOf(orgNotPointList.size()));
                }
            } else {
                redImageView.setVisibility(View.GONE);
                redPointTextView.setVisibility(View.GONE);
            }
        } else if (StringUtils.equals("getRegisterOrgList", type)) {
            // A null or empty list leaves the popup null, so the next filter tap requests the list
            // again.
            registerOrgList = (List<GetRegisterOrgListBean>) o;
            if (CollectionUtils.isNotEmpty(registerOrgList)) {
                registerOrgList(registerOrgList);
            }
        } else if (StringUtils.equals("getRegisterOrgLists", type)) {
            // 仅刷新统计数字
            RegisterPointListBean registerPointList = (RegisterPointListBean) o;
            tvState0.setText("" + registerPointList.getAttendance());
            tvState1.setText("" + registerPointList.getAbsenteeism());
            tvState2.setText("" + registerPointList.getLeave());
            tvState3.setText("" + registerPointList.getRest());
            unPoint = registerPointList.getUnPoint();
        } else if (StringUtils.equals("getRegisterPointList", type)) {
            // For the full list reply, the pull-to-refresh spinner is stopped first so it clears
            // even on the empty-body early return.
            mSwipeRefreshLayout.setRefreshing(false);
            RegisterPointListBean registerPointList = (RegisterPointListBean) o;
            if (ObjectUtils.isEmpty(registerPointList)) {
                adapterAddPeopleClock.setHasAuth(hasAuth);
                adapterAddPeopleClock.setNewData(new ArrayList<RegisterPointListBean.EmpListBean>());
                return;
            }
            // confirmFlag marks an already confirmed record; in edit mode the adapter is told to
            // stay editable regardless.
            infoTag = registerPointList.isConfirmFlag();
            if (editTag) {
                adapterAddPeopleClock.setInfoTag(false);
            } else {
                adapterAddPeopleClock.setInfoTag(registerPointList.isConfirmFlag());
            }
            // With auth, the edit button shows only on a confirmed record outside edit mode, and
            // an unconfirmed record shows the submit button. Without auth both are hidden.
            if (hasAuth) {
                if (registerPointList.isConfirmFlag()) {
                    if (editTag) {
                        tvEdit.setVisibility(View.GONE);
                    } else {
                        tvEdit.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvEdit.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                }
            } else {
                tvEdit.setVisibility(View.GONE);
                btnNext.setVisibility(View.GONE);
            }
            // With no people the rows are emptied, but the counts, unPoint and remark still
            // update; the remark view and group-photo entry keep their previous state.
            if (CollectionUtils.isEmpty(registerPointList.getEmpList())) {
                adapterAddPeopleClock.setHasAuth(hasAuth);
                adapterAddPeopleClock.setCanEdit(registerPointList.getCanEdit());
                adapterAddPeopleClock.setShowSchedule(registerPointList.getShowSchedule());
                adapterAddPeopleClock.setNewData(new ArrayList<RegisterPointListBean.EmpListBean>());
                tvState0.setText("" + registerPointList.getAttendance());
                tvState1.setText("" + registerPointList.getAbsenteeism());
                tvState2.setText("" + registerPointList.getLeave());
                tvState3.setText("" + registerPointList.getRest());
                unPoint = registerPointList.getUnPoint();
                remark = StringUtils.isEmpty(registerPointList.getRemark()) ? "" : registerPointList.getRemark();
                return;
            }
            if (adapterAddPeopleClock != null) {
                adapterAddPeopleClock.setHasAuth(hasAuth);
                adapterAddPeopleClock.setCanEdit(registerPointList.getCanEdit());
                adapterAddPeopleClock.setShowSchedule(registerPointList.getShowSchedule());
                adapterAddPeopleClock.setNewData(registerPointList.getEmpList());
            }
            // An empty remark shows the placeholder prompt to users with auth and hides the view
            // for others; a non-empty remark is shown as is.
            if (StringUtils.isEmpty(registerPointList.getRemark())) {
                tvContent.setText(StringUtils.isEmpty(registerPointList.getRemark()) ? "" : registerPointList.getRemark());
                if (hasAuth) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(StringUtils.isEmpty(registerPointList.getRemark()) ? "请输入备注(100字)" : registerPointList.getRemark());
                } else {
                    tvContent.setVisibility(View.GONE);
                    tvContent.setText(StringUtils.isEmpty(registerPointList.getRemark()) ? "" : registerPointList.getRemark());
                }
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(StringUtils.isEmpty(registerPointList.getRemark()) ? "" : registerPointList.getRemark());
            }
            remark = StringUtils.isEmpty(registerPointList.getRemark()) ? "" : registerPointList.getRemark();
            tvState0.setText("" + registerPointList.getAttendance());
            tvState1.setText("" + registerPointList.getAbsenteeism());
            tvState2.setText("" + registerPointList.getLeave());
            tvState3.setText("" + registerPointList.getRest());
            unPoint = registerPointList.getUnPoint();
            // hasGroupPhoto decides whether the photo entry is visible, and when true
            // getGroupPhoto loads the saved URLs.
            if (registerPointList.getHasGroupPhoto()) {
                tvCollective.setVisibility(View.VISIBLE);
                getGroupPhoto();
            } else {
                tvCollective.setVisibility(View.GONE);
            }
        } else if (StringUtils.equals("confirmRegisterPoint", type)) {
            // Finishes each instance of this screen in the activity stack, so an edit copy and the
            // screen that opened it both close.
            for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                if (ActivityUtils.getActivityList().get(i) instanceof AddPeopleClockToActivity) {
                    ActivityUtils.getActivityList().get(i).finish();
                }
            }
        } else if (StringUtils.equals("saveGroupPhoto", type)) {
            if (collectivePhotoDialog != null) collectivePhotoDialog.dismiss();
            if (tvCollective != null) {
                // The label shows the size of selectList; for example, 3 photos gives 集体照 (3/60).
                tvCollective.setText("集体照 (" + selectList.size() + "/60)");
            }
        } else if (StringUtils.equals("getGroupPhoto", type)) {
            GroupPhotosBean groupPhotosBean = (GroupPhotosBean) o;
            if (!ObjectUtils.isEmpty(groupPhotosBean)) {
                // Replaces selectList with URL-only entries, which the photo dialog shows when
                // next built.
                selectList.clear();
                for (String url : groupPhotosBean.getPhotoList()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(url);
                    selectList.add(localMedia);
                }
                if (tvCollective != null) {
                    tvCollective.setText("集体照 (" + selectList.size() + "/60)");
                }
            }
        } else if (StringUtils.equals("uploadPhotos", type)) {
            // Each uploaded file becomes a LocalMedia with its URL and id and is added to the
            // photo dialog; with no dialog nothing is added.
            if (null == o) return;
            List<UploadBean> uploadBeans = (List<UploadBean>) o;
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(uploadBeans)) {
                for (UploadBean bean : uploadBeans) {
                    LocalMedia tempMedia = new LocalMedia();
                    tempMedia.setPathUrl(bean.getUrl());
                    tempMedia.setIds(bean.getId());
                    try {
                        if (collectivePhotoDialog != null) {
                            collectivePhotoDialog.addData(tempMedia);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FileUtil.RemoveFile();
            }
        } else if (TextUtils.equals(type, ApiUrls.GET_REGISTER_POINT_HTML)) {
            if (o instanceof SingleStringBean) {
                String htmlUrl = ((SingleStringBean) o).getHtmlUrl();
                if (!TextUtils.isEmpty(htmlUrl)) {
                    // Relative paths are prefixed with Consts.HOST, and a value starting with http
                    // is used as is. The URL is then opened through the picture dialog route.
                    if (!htmlUrl.startsWith("http")) {
                        htmlUrl = Consts.HOST + htmlUrl;
                    }

                    Postcard postcard = ARouter.getInstance().build("/common/pinTuDialogActivity");
                    postcard.withString("url", htmlUrl);
                    postcard.navigation(this);
                }
            }
        }
    }

    @Override
    public void showResult(Object o) {
    }

    @Override
    public void showError(String errorMsg) {
        // Any failed request stops the refresh spinner; no message is shown here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected IAttendancesContract.Presenter initPresenter() {
        return new AttendancesPresenter();
    }

    /**
     * Stores the remark sent on confirmation and shows it in the remark view.
     */
    public void remark(String remark) {
        tvContent.setText(remark);
        this.remark = remark;
    }

    /**
     * Replaces selectList with the given items and saves their URLs; the label updates when the
     * save reply arrives.
     */
    public void photoNumber(List<LocalMedia> getOrgNotPointDateListTo) {
        selectList.clear();
        List<String> photoList = new ArrayList<>();
        for (LocalMedia localMedia : getOrgNotPointDateListTo) {
            photoList.add(localMedia.getPathUrl());
        }
        selectList.addAll(getOrgNotPointDateListTo);
        saveGroupPhoto(photoList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType mEvent) {
        // Codes -1250 and -1220 both add uploaded photos to the photo dialog: the first carries a
        // list of UploadBean, the second a single UploadFileBean.
        if (mEvent.getEventCode() == -1250) {
            List<UploadBean> uploadList = (List<UploadBean>) mEvent.getAnyData();
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(uploadList)) {
                for (UploadBean bean : uploadList) {
                    LocalMedia tempMedia = new LocalMedia();
                    tempMedia.setPathUrl(bean.getUrl());
                    tempMedia.setIds(bean.getId());
                    try {
                        if (collectivePhotoDialog != null) {
                            collectivePhotoDialog.addData(tempMedia);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (-1223 == mEvent.getEventCode()) {
            // Event -1223 carries an edited clock entry; mainPosition selects the person row, and
            // position selects the clock within that row's list.
            RegisterPointListBean.EmpListBean.ClockListBean clockListBean = (RegisterPointListBean.EmpListBean.ClockListBean) mEvent.getAnyData();
            if (adapterAddPeopleClock != null) {
                MLog.e("是否进入数据");
                // Requests fresh totals, which only updates the counts and unPoint, while the row
                // is patched locally below and redrawn on its own.
                getRegisterPointList();
                adapterAddPeopleClock.getData().get(clockListBean.getMainPosition()).setHasClock(true);
                adapterAddPeopleClock.getData().get(clockListBean.getMainPosition()).setPointStatus(clockListBean.getPointStatus());
                adapterAddPeopleClock.getData().get(clockListBean.getMainPosition()).setImgUrls(clockListBean.getImgUrls());
                adapterAddPeopleClock.getData().get(clockListBean.getMainPosition()).getClockList().set(clockListBean.getPosition(), clockListBean);
                adapterAddPeopleClock.notifyItemChanged(clockListBean.getMainPosition());
            }
        } else if (-1220 == mEvent.getEventCode()) {
            UploadFileBean uploadFileBean = (UploadFileBean) mEvent.getAnyData();
            LocalMedia tempMedia = new LocalMedia();
            tempMedia.setPathUrl(uploadFileBean.getUrl());
            tempMedia.setIds(uploadFileBean.getId());
            if (collectivePhotoDialog != null) {
                collectivePhotoDialog.addData(tempMedia);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventTypes typesEvent) {
        // Only REFRESH_LIST triggers a full reload through isStart.
        if (typesEvent == null) {
            return;
        }
        if (TextUtils.equals(typesEvent.getEventCode(), "REFRESH_LIST")) {
            isStart();
        }
    }
}
