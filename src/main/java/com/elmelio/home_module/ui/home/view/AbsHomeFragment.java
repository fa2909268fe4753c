/*
 * Runs a home screen built from server-defined modules, each keyed by a type code string and shown
 * as one item of a single RecyclerView adapter. isStart first draws the cached module list and
 * then starts a request chain: user info fills the project list, and the flow then either loads
 * the driver's vehicles or picks a project. Both paths end in setNewProject, which requests the
 * page model. That result sets the adapter items and the show* flags, and then fans out one
 * request per present module. Every reply comes back through showResult(Object, String), keyed by
 * tag, and is pushed to the adapter with its module type code. Subclasses supply the click
 * interface, the punch-card hooks and the handling of any EventBus codes not matched here.
 */
package com.elmelio.home_module.ui.home.view;
import com.alibaba.fastjson.JSON;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.ProjectUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.adapters.HomePageAdapter;
import com.elmelio.home_module.ui.home.bean.DriverMessageModuleBean;
import com.elmelio.home_module.ui.home.bean.HomeDoCardBean;
import com.elmelio.home_module.ui.home.bean.HomeModelBean;
import com.elmelio.home_module.ui.home.bean.OrderTaskBean;
import com.elmelio.home_module.ui.home.interfaces.HomeAdapterInterface;
import com.elmelio.home_module.ui.home.presenter.HomePresenter;
import com.elmelio.home_module.ui.home.presenter.IHomeContract;
import com.elmelio.home_module.ui.home.utils.CacheUtils;
import com.elmelio.home_module.ui.home.utils.HomeUtils;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.home.GetFrontPageProjectRankBean;
import com.elmelio.network_library.model.home.GetVehOilAndAlarmBean;
import com.elmelio.network_library.model.home.GroupLeaderBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.home.HomePageModelBean;
import com.elmelio.network_library.model.home.PersonCardBean;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventBean;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页抽象类
 */
public abstract class AbsHomeFragment extends BaseFragment<IHomeContract.Presenter> implements IHomeContract.View {

    protected String TAG = getClass().getSimpleName();
    /**
     * 显示迷你人员信息横向展示模块
     */
    private boolean showMiNiPersonnelInformationModule;

    /**
     * 显示人员信息模块
     */
    private boolean showPersonnelInformationModule;

    /**
     * 显示驾驶员信息模块
     */
    private boolean showDriverMessageModule;

    /**
     * 显示基本信息模块
     */
    private boolean showBasicMessageModule;

    /**
     * 显示质量安全模块
     */
    private boolean showQualityModule;

    /**
     * 显示统计数据
     */
    private boolean showStatisticalModule;

    /**
     * 显示菜单是否加载到首页
     */
    private boolean showMenuModule;

    /**
     * 显示大的广告位
     */
    private boolean showBigBannerModule;

    /**
     * 显示小的广告位
     */
    private boolean showSmallBannerModule;

    /**
     * 显示最小的广告位
     */
    private boolean showMiniBannerModule;

    /**
     * 打卡功能
     */
    protected boolean showDoCardModule;

    /**
     * 配送任务
     */
    protected boolean showDriverOrderTaskModule;

    /**
     * 今日运营数据（昨日营运数据）
     */
    private boolean showOperateModule;

    /**
     * 显示驾驶员待办事项
     */
    private boolean showToDoModule;

    /**
     * 显示驾驶员待阅事项
     */
    private boolean showToBeReadModule;

    /**
     * 当前用户选择项目
     */
    protected LoginBean.ProjectListBean selectProjectListBean;

    /**
     * 头部项目
     */
    private ConstraintLayout projectConstraintLayout;
    private TextView projectTextView;
    private ImageView projectImageView;
    /**
     * Popup of the driver's vehicles. It is built in initView around listDriver, and the
     * GET_DRIVER_VEH_LIST reply refills that same list in place and then calls setList on the
     * popup.
     */
    protected PopUtil<DriverVehListBean> popDriver;
    protected List<DriverVehListBean> listDriver;
    /**
     * Set from the chosen vehicle's getVbiId in setCarBean and null until then. It is sent as
     * "vehId" to statistics only when non-empty, passed as is to the oil and alarm request, and
     * used to find the same vehicle again in a fresh vehicle list.
     */
    protected String vehId;
    /**
     * Licence plate, falling back to the project inner number. It is copied into
     * driverMessageModuleBean each time that item is redrawn.
     */
    protected String vehIdName;

    private ImageView scanImageView;
    private ImageView settingImageView;

    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private RecyclerView contentRecyclerView;
    /**
     * Holds one item per module. Every data reply reaches it through HomeUtils with the module's
     * type code, so one adapter serves all modules.
     */
    private HomePageAdapter homePageAdapter;

    /**
     * 项目列表
     */
    private List<LoginBean.ProjectListBean> listProjects = new ArrayList<>();

    /**
     * 微信过来项目id
     */
    private String wxProjectId;

    /**
     * 配送车辆信息
     */
    private GetUserBindVehBean getUserBindVehBean;

    /**
     * 配送任务信息集合
     */
    private List<GetSnowWorkEventBean> getSnowWorkEventBeans;

    /**
     * 首页菜单编码
     * 用来获取菜单数量
     */
    private List<String> menuCodeList = new ArrayList<>();

    /**
     * 车辆、司机信息
     */
    private DriverMessageModuleBean driverMessageModuleBean;

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_home_abs;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        projectConstraintLayout = contentView.findViewById(R.id.projectConstraintLayout);
        projectTextView = contentView.findViewById(R.id.projectTextView);
        projectImageView = contentView.findViewById(R.id.projectImageView);
        scanImageView = contentView.findViewById(R.id.scanImageView);

        settingImageView = contentView.findViewById(R.id.settingImageView);
        mySwipeRefreshLayout = contentView.findViewById(R.id.mySwipeRefreshLayout);
        mySwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        contentRecyclerView = contentView.findViewById(R.id.contentRecyclerView);

        homePageAdapter = new HomePageAdapter();
        contentRecyclerView.setAdapter(homePageAdapter);

        listDriver = new ArrayList<>();
        popDriver = new PopUtil<>(getContext(), listDriver);
        // Popup width is half the screen width minus 40. For example, a screen 1080 wide gives
        // 1080 / 2 - 40 = 500.
        int spaceWidht = ScreenUtils.getScreenWidth() / 2 - 40;
        popDriver.setWidth(spaceWidht);
        // Must run after every view and the adapter above are assigned, because the listeners and
        // the adapter callback it installs use them.
        initEvent();
    }

    @Override
    public void doBusiness() {
        // The guard keeps a repeated doBusiness call from registering this fragment with EventBus
        // a second time. onDestroy undoes the registration.
        if (!EventBusUtils.isRegister(this))
            EventBusUtils.register(this);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initEvent() {
        /**
         * 切换项目
         */
        projectConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // listProjects stays empty until a user info reply carries at least one project,
                // so the picker cannot open before that.
                if (CollectionUtils.isEmpty(listProjects)) {
                    ToastUtils.show("未查到项目信息!");
                    return;
                }
                Postcard routerPostcard = ARouter.getInstance().build("/home/selectProjectActivity");
                // Hands over the current selection. The -1264 event handler in refreshList reads a
                // map entry under this same "SELECT_PROJECT" key.
                routerPostcard.withSerializable("SELECT_PROJECT", selectProjectListBean);
                routerPostcard.navigation(requireActivity());
            }
        });

        /**
         *打开扫一扫
         */
        scanImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                HomeUtils.goSaoYiSao(requireActivity());
            }
        });
        /**
         *打开设置
         */
        settingImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Postcard postcard = ARouter.getInstance().build("/common/singleFragmentActivity");
                postcard.withString("fragmentPath", "/home/homeFragment/settingFragment");
                postcard.navigation(requireActivity());
            }
        });

        // Pull-to-refresh restarts the whole chain from user info. The spinner is stopped when
        // GET_USER_INFO or GET_DRIVER_VEH_LIST returns, or when a request fails.
        mySwipeRefreshLayout.setOnRefreshListener(() -> getInitData());

        /**
         *各个界面点击回调
         */
        homePageAdapter.setHomeAdapterInterface(createHomeAdapterInterface());
    }

    /**
     * Default gives the adapter no click callback. It is called once from initEvent, so a subclass
     * override supplies the callbacks for the adapter's whole lifetime.
     */
    protected HomeAdapterInterface createHomeAdapterInterface() {
        return null;
    }

    /**
     * 准备获取数据
     */
    @Override
    public void isStart() {
        // Draws the cached layout first with isSaveContent true, so the person, quality and menu
        // items are filled from cache while the network chain below refreshes them.
        List<HomePageModelBean> cacheHomePageModel = CacheUtils.getInstance().getHomePageModel();
        if (CollectionUtils.isNotEmpty(cacheHomePageModel)) {
            setHomePageModel(cacheHomePageModel, true);
        }
        getInitData();
    }

    /**
     * 初始化首页数据
     */
    public void getInitData() {
        // The two requests are independent. Their replies arrive in showResult under the
        // GET_USER_INFO and "getIsGroupLeader" tags.
        mPresenter.getUserInfo(ApiUrls.GET_USER_INFO);
        mPresenter.getIsGroupLeader("getIsGroupLeader");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reading isHidden() gives the same value as the hidden argument. Showing the fragment
        // refreshes data and hiding it runs the subclass pause hook.
        if (!isHidden()) {
            refreshData();
        } else {
            onPauseFunction();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseFunction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible() is false for a hidden fragment, so resuming while hidden does not refresh.
        // The refresh then happens in onHiddenChanged when the fragment is shown.
        if (isVisible()) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and detaches the adapter callback, so neither keeps delivering
        // to this fragment after it is destroyed.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
        if (homePageAdapter != null) {
            homePageAdapter.setHomeAdapterInterface(null);
        }
    }

    /**
     * 更新数据
     */
    private void refreshData() {
        // Nothing is fetched until a project is selected, which first happens after the user info
        // reply. The setNewProject chain does the first load itself.
        if (selectProjectListBean == null) {
            return;
        }
        onResumeFunction();
        // Passes false. Only the page model reply calls getDataForNet(true), and the flag reaches
        // only the statistics request.
        getDataForNet(false);
        // Request order matters here. The menu count needs menuCodeList, which is filled only
        // after a menu list has been loaded.
        getHomePageMenuCount();
    }

    /**
     * 通过项目和车辆信息更新数据
     *
     * @param isRefresh 是否时刷新数据
     */
    private void getDataForNet(boolean isRefresh) {
        /**
         * 人员卡片
         */
        if (showPersonnelInformationModule || showMiNiPersonnelInformationModule
                || showDriverMessageModule || showBasicMessageModule) {
            // One person card request serves all four person-type modules. setPersonModel then
            // sends it to each module that is present.
            mPresenter.getPersonCard("getPersonCard", false);
        }

        //质量安全排名
        if (showQualityModule) {
            mPresenter.getFrontPageProjectRank(ApiUrls.GET_FRONT_PAGE_PROJECT_RANK);
        }

        /**
         * 选中车辆后传输vehId，否则不传
         */
        if (showStatisticalModule) {
            Map<String, Object> params = new HashMap<>();
            // vehId is left out of the request entirely when it is null or empty, so statistics
            // are fetched without a vehicle filter.
            if (!TextUtils.isEmpty(vehId)) {
                params.put("vehId", vehId);
            }
            mPresenter.getHomeStatistics(params, ApiUrls.GET_HOME_STATISTICS, isRefresh);
        }

        //今日运营数据
        if (showOperateModule) {
            mPresenter.selectDailyAlarmList(ApiUrls.SELECT_DAILY_ALARM_LIST, false);
        }

        //单派项目配送任务
        if (showDriverOrderTaskModule) {
            mPresenter.getUserBindVeh(ApiUrls.GET_USER_BIND_VEH);
        }

        //待办事项
        if (showToDoModule) {
            mPresenter.getToDoModule(ApiUrls.GET_TO_DO_MODULE);
        }

        //待阅事项
        if (showToBeReadModule) {
            mPresenter.getToBeReadModule(ApiUrls.GET_TO_BE_READ_MODULE);
        }

        //只有人员信息中的司机信息栏需要
        if (showDriverMessageModule) {
            // vehId may still be null here when no vehicle has been chosen. It is passed through
            // unchanged.
            mPresenter.getVehOilAndAlarm(vehId, ApiUrls.GET_VEH_OIL_AND_ALARM);
        }
    }

    /**
     * 隐藏时调用
     */
    protected abstract void onPauseFunction();

    /**
     * 可见时调用
     */
    protected abstract void onResumeFunction();


    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object obj, String tag) {
        // The instanceof check means a reply under this tag that is not a LoginBean matches no
        // branch and is ignored.
        if (TextUtils.equals(tag, ApiUrls.GET_USER_INFO) && obj instanceof LoginBean) {
            // Stops the pull-to-refresh spinner. Along with GET_DRIVER_VEH_LIST and showError,
            // this is one of the three places that end a refresh.
            mySwipeRefreshLayout.setRefreshing(false);
            LoginBean bean = (LoginBean) obj;
            /**
             * 保存信息
             */
            LoginMsgUtils.saveMsg(bean);
            // Clearing first stops repeated refreshes from duplicating projects. An empty reply
            // leaves the list empty, which blocks the project picker.
            listProjects.clear();
            List<LoginBean.ProjectListBean> projectList = bean.getProjectList();
            if (CollectionUtils.isEmpty(projectList)) {
                ToastUtils.show("您还没有项目");
            } else {
                listProjects.addAll(projectList);

                // 有底部菜单时显示扫一扫，否则显示设置
                if (bean.isHasBottomMenu()) {
                    settingImageView.setVisibility(View.GONE);
                    scanImageView.setVisibility(View.VISIBLE);
                } else {
                    settingImageView.setVisibility(View.VISIBLE);
                    scanImageView.setVisibility(View.GONE);
                }

                // Users holding role code "10002" get their project from their vehicle. The picker
                // is disabled and its arrow hidden, and the vehicle list is loaded instead.
                if (PermissionCodeUtils.checkRoleCode("10002")) {
                    projectConstraintLayout.setEnabled(false);
                    projectImageView.setVisibility(View.GONE);
                    mPresenter.getDriverVehList(ApiUrls.GET_DRIVER_VEH_LIST);
                } else {
                    projectConstraintLayout.setEnabled(true);
                    // An earlier selection survives refreshes. Only the first reply picks a
                    // default, which ProjectUtils chooses from listProjects and wxProjectId.
                    if (selectProjectListBean == null) {
                        selectProjectListBean = ProjectUtils.getDefaultSelectProjectListBean(listProjects, wxProjectId);
                    }
                    setSelectProject();
                }
            }
        } else if (TextUtils.equals(tag, "getIsGroupLeader")) {
            // This branch is chosen by tag alone and casts without a type check.
            GroupLeaderBean bean = (GroupLeaderBean) obj;
            Storage.getInstance().setGroupLeader(bean.getResult().getIsGroupLeader());
            System.out.println("班组长" +  GsonUtils.toJson(bean));

        } else if (TextUtils.equals(tag, ApiUrls.GET_DRIVER_VEH_LIST)) {
            mySwipeRefreshLayout.setRefreshing(false);
            // Cleared in place rather than replaced, because popDriver was built around this same
            // list object.
            listDriver.clear();
            List<DriverVehListBean> driverVehListBeans = (List<DriverVehListBean>) obj;
            DriverVehListBean driverVehListBean = null;
            // With no vehicles, driverVehListBean stays null. setCarBean still runs, so a project
            // is derived and loaded anyway.
            if (CollectionUtils.isEmpty(driverVehListBeans)) {
                popDriver.setList(new ArrayList<>());
            } else {
                listDriver.addAll(driverVehListBeans);
                popDriver.setList(listDriver);
                // Reselects the previously chosen vehicle when it is still listed. On -1 the popup
                // keeps no selection and null goes to setCarBean.
                int vehIndex = ProjectUtils.getDriverVehPositionForVehId(vehId, listDriver);
                if (vehIndex != -1) {
                    popDriver.setSelectedPosition(vehIndex);
                    driverVehListBean = listDriver.get(vehIndex);
                }
            }
            popDriver.notifyDataSetChanged();
            setCarBean(driverVehListBean);
        } else if (TextUtils.equals(tag, ApiUrls.GET_HOME_PAGE_MODEL)) {
            List<HomePageModelBean> homePageModelBeans = (List<HomePageModelBean>) obj;
            /**
             * 设置缓存
             * 设置model集合
             */
            CacheUtils.getInstance().saveHomePageModel(homePageModelBeans);
            // isSaveContent false recomputes every show* flag and requests the menu from the
            // network instead of the cache.
            setHomePageModel(homePageModelBeans, false);
            /**
             * 获取项目下明细接口
             */
            getDataForNet(true);

            /**
             * 获取小程序广告位
             */
            if (showBigBannerModule || showSmallBannerModule
                    || showMiniBannerModule || showDoCardModule) {
                mPresenter.getMiniProgramAdvertising(ApiUrls.GET_MINI_PROGRAM_ADVERTISING);
            }

            /**
             * 获取打卡信息
             */
            if (showDoCardModule) {
                hasDoCardModule();
            }
            // The subclass hook runs last, after the protected flags showDoCardModule and
            // showDriverOrderTaskModule are set.
            modelIsLoadSuccess();
        } else if (TextUtils.equals(tag, "getPersonCard") && obj instanceof PersonCardBean) {
            PersonCardBean bean = (PersonCardBean) obj;
            /**
             * 保存缓存
             */
            CacheUtils.getInstance().saveCacheOnSp("APPCGJ0606000", GsonUtils.toJson(bean));
            setPersonModel(bean);
        } else if (TextUtils.equals(tag, ApiUrls.GET_FRONT_PAGE_PROJECT_RANK) && obj instanceof GetFrontPageProjectRankBean) {
            GetFrontPageProjectRankBean rankBean = (GetFrontPageProjectRankBean) obj;
            /**
             * 保存缓存
             */
            CacheUtils.getInstance().saveCacheOnSp("APPCGJ0601000", GsonUtils.toJson(rankBean));
            setQualitySafetyModel(rankBean);
        } else if (TextUtils.equals(tag, ApiUrls.GET_HOME_STATISTICS)) {
            List<?> list = (List<?>) obj;
            // Keeps at most six statistics. For example, nine items become items 0 to 5, and a
            // list of six or fewer passes unchanged.
            if (CollectionUtils.isNotEmpty(list) && list.size() > 6) {
                list = list.subList(0, 6);
            }
            notifyAdapter(list, "APPCGJ0602000");
        } else if (TextUtils.equals(tag, ApiUrls.GET_HOME_PAGE_MENU_MODEL)) {
            List<HomePageMenuBean> menuBeans = (List<HomePageMenuBean>) obj;
            setMenuModel(menuBeans, "APPCGJ0603000");
            /**
             * 保存缓存
             */
            CacheUtils.getInstance().saveCacheOnSp("APPCGJ0603000", GsonUtils.toJson(menuBeans));
            // menuCodeList was just rebuilt by setMenuModel, so the count request now carries the
            // new codes.
            getHomePageMenuCount();
        } else if (TextUtils.equals(tag, ApiUrls.GET_MINI_PROGRAM_ADVERTISING) && ObjectUtils.isNotEmpty(obj)) {
            List bannerList = (List) obj;
            if (CollectionUtils.isNotEmpty(bannerList)) {
                if (showBigBannerModule) {
                    notifyAdapter(bannerList, "APPCGJ0607000");
                }
                if (showSmallBannerModule) {
                    notifyAdapter(bannerList, "APPCGJ0604000");
                }
                if (showMiniBannerModule) {
                    notifyAdapter(bannerList, "APPCGJ0615000");
                }
                if (showDoCardModule) {
                    // The punch-card item gets a fresh bean carrying only the banner list.
                    // HomeUtils.notifyDoCard then merges it into the card.
                    HomeDoCardBean homeDoCardBean = new HomeDoCardBean();
                    homeDoCardBean.setBannerList(bannerList);
                    HomeUtils.notifyDoCard(homeDoCardBean, homePageAdapter);
                }
            }

        } else if (TextUtils.equals(tag, ApiUrls.SELECT_DAILY_ALARM_LIST)) {
            List resultBeans = (List) obj;
            notifyAdapter(resultBeans, "APPCGJ0605000");
        } else if (TextUtils.equals(tag, "menuCodeList")) {
            // Counts are ignored when the menu module is absent or the reply is empty.
            if (!showMenuModule || ObjectUtils.isEmpty(obj)) {
                return;
            }
            HomeUtils.notifyNum((List) obj, "APPCGJ0603000", homePageAdapter);
        } else if (TextUtils.equals(tag, ApiUrls.GET_PROJECT_ID_GROUP)) {
            List<ProjectIdGroupBean> list = (List<ProjectIdGroupBean>) obj;
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("该项目下暂无群组");
                return;
            }
            // Only the first group is used. Its id is stored under "proGroupId" in the "Work"
            // preferences file, while the bundle sends an empty groupId and tab "-1".
            String groupId = list.get(0).getId();
            SPUtils.getInstance("Work").put("proGroupId", groupId);

            // The search date is today in yyyy-MM-dd form, using the device's default locale and
            // time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            String searchDate = format.format(new Date());
            Bundle bundle = new Bundle();
            bundle.putString("groupId", "");
            bundle.putString("tab", "-1");
            bundle.putString("searchDate", searchDate);

            Postcard routerPostcard = ARouter.getInstance().build("/home/jobAccountActivity");
            routerPostcard.with(bundle);
            routerPostcard.navigation(requireActivity());
        } else if (TextUtils.equals(ApiUrls.GET_USER_BIND_VEH, tag)) {
            getOrderTaskList(obj);
        } else if (TextUtils.equals(tag, ApiUrls.GET_SNOW_WORK_EVENT_LIST)) {
            // A task list that arrives after the bound vehicle was cleared is dropped.
            if (getUserBindVehBean == null) {
                return;
            }
            List<GetSnowWorkEventBean> getSnowWorkEventBeans = (List<GetSnowWorkEventBean>) obj;
            // The new and stored lists are compared as JSON, and an identical list skips the
            // redraw. An empty reply always redraws and replaces the stored list.
            if (CollectionUtils.isNotEmpty(getSnowWorkEventBeans) && CollectionUtils.isNotEmpty(this.getSnowWorkEventBeans)) {
                String first = GsonUtils.toJson(getSnowWorkEventBeans);
                String second = GsonUtils.toJson(this.getSnowWorkEventBeans);
                if (TextUtils.equals(first, second)) {
                    return;
                }
            }
            this.getSnowWorkEventBeans = getSnowWorkEventBeans;
            OrderTaskBean orderTaskBean = new OrderTaskBean();
            orderTaskBean.setGetUserBindVehBean(getUserBindVehBean);
            orderTaskBean.setList(this.getSnowWorkEventBeans);
            notifyAdapter(orderTaskBean, "APPCGJ0616000");
        } else if (TextUtils.equals(tag, ApiUrls.GET_TO_DO_MODULE)) {
            if (!showToDoModule) {
                return;
            }
            HomeUtils.notifyItem(obj, "APPCGJ0618000", homePageAdapter);
        } else if (TextUtils.equals(tag, ApiUrls.GET_TO_BE_READ_MODULE)) {
            if (!showToBeReadModule) {
                return;
            }
            HomeUtils.notifyItem(obj, "APPCGJ0620000", homePageAdapter);
        } else if (TextUtils.equals(tag, ApiUrls.GET_VEH_OIL_AND_ALARM)) {
            if (!showDriverMessageModule) {
                return;
            }
            // The bean is shared with setPersonModel. Each reply fills its own half and
            // re-notifies the same item, so the two replies may arrive in either order.
            if (driverMessageModuleBean == null) {
                driverMessageModuleBean = new DriverMessageModuleBean();
            }
            driverMessageModuleBean.setVehIdName(vehIdName);
            GetVehOilAndAlarmBean body = (GetVehOilAndAlarmBean) obj;
            driverMessageModuleBean.setGetVehOilAndAlarmBean(body);
            HomeUtils.notifyItem(driverMessageModuleBean, "APPCGJ0609000", homePageAdapter);
        } else if (TextUtils.equals(tag, ApiUrls.SAVE_USE_PROJECT)) {
            //保存选择的项目
            HomeUtils.saveUseProject(selectProjectListBean);
            //表示保存选中了，然后更新项目项目选中
            HomeUtils.setDefaultProject(selectProjectListBean, listProjects);
            //保存选中的项目选项，去更新
            HomeUtils.updateStorageProjectList(listProjects);
        }

    }

    /**
     * An empty reply clears the bound vehicle and pushes a task card with no vehicle. Otherwise
     * the card is redrawn only when the vehicle's toString differs, and page 1 of tasks is always
     * requested again, 10 rows, exception "0", eventState "1".
     */
    protected void getOrderTaskList(Object obj) {
        OrderTaskBean orderTaskBean = new OrderTaskBean();
        if (ObjectUtils.isEmpty(obj)) {
            getUserBindVehBean = null;
            orderTaskBean.setGetUserBindVehBean(null);
            notifyAdapter(orderTaskBean, "APPCGJ0616000");
            return;
        }
        GetUserBindVehBean bindVehBean = (GetUserBindVehBean) obj;
        if (getUserBindVehBean == null
                || !TextUtils.equals(getUserBindVehBean.toString(), bindVehBean.toString())) {
            getUserBindVehBean = bindVehBean;
            orderTaskBean.setGetUserBindVehBean(bindVehBean);
            notifyAdapter(orderTaskBean, "APPCGJ0616000");
        }
        //获取配送任务列表
        HashMap<String, Object> param = new HashMap<>();
        // getUserBindVehBean is non-null here, because it was either just assigned or was already
        // set and equal.
        param.put("vehId", getUserBindVehBean.getVehId());
        param.put("exception", "0");
        param.put("eventState", "1");
        param.put("current", 1);
        param.put("rowCount", 10);
        mPresenter.getSnowWorkEventList(param, ApiUrls.GET_SNOW_WORK_EVENT_LIST);
    }

    /**
     * The adapter is notified even with an empty or null list. The code list then keeps only
     * non-empty menu codes, in menu order.
     */
    private void setMenuModel(List<HomePageMenuBean> menuModels, String tag) {
        notifyAdapter(menuModels, tag);
        menuCodeList.clear();
        if (CollectionUtils.isEmpty(menuModels)) {
            return;
        }
        for (HomePageMenuBean homePage : menuModels) {
            String menuCode = homePage.getMenuCode();
            if (!TextUtils.isEmpty(menuCode)) {
                menuCodeList.add(menuCode);
            }
        }
    }

    /**
     * 依据类型来通知页面刷新内容
     *
     * @param obj      通知数据源
     * @param typeCode 类型
     */
    private void notifyAdapter(Object obj, String typeCode) {
        // A null or empty type code makes this a no-op.
        if (TextUtils.isEmpty(typeCode)) {
            return;
        }
        HomeUtils.notifyItem(obj, typeCode, homePageAdapter);
    }

    /**
     * 选择的项目
     *
     * @param projectListBean 项目信息
     */
    private void setNewProject(LoginBean.ProjectListBean projectListBean) {
        // Every project change ends here: the title is set, the project is saved only when its id
        // differs from the stored one, and then the page model reload starts the module chain.
        projectTextView.setText(StrUtil.getDefaultValue(projectListBean.getProjectName()));
        //保存选中项目
        if (!TextUtils.equals(Storage.getInstance().getProjectId(), projectListBean.getProjectId())) {
            LoginMsgUtils.saveProjectInfo(projectListBean);
        }

        // Posts an Integer event. refreshList subscribes to AnyEventType, so this fragment does
        // not receive it.
        EventBusUtils.post(-888);

        //获取项目下的明细数据
        mPresenter.getHomePageModel(ApiUrls.GET_HOME_PAGE_MODEL);
    }

    /**
     * 处理驾驶员选中车辆信息
     *
     * @param driverVehListBean 车辆信息
     */
    protected void setCarBean(DriverVehListBean driverVehListBean) {
        //设置driverVehListBean，看选择的什么车
        if (driverVehListBean != null) {
            vehId = driverVehListBean.getVbiId();
            // Uses the plate, or the project inner number when the plate is empty.
            vehIdName = StrUtil.getDefaultValue(driverVehListBean.getVehLicense(), StrUtil.getDefaultValue(driverVehListBean.getProjectInnerNo()));
            // The chosen vehicle is saved both as the server-side default for this employee and
            // locally as JSON.
            addEmpDefaultVeh();
            Storage.getInstance().setDriverCar(JSON.toJSONString(driverVehListBean));
        }
        //根据车辆获取项目
        selectProjectListBean = ProjectUtils.getProjectBeanForDriver(driverVehListBean);
        setNewProject(selectProjectListBean);
    }

    private void addEmpDefaultVeh() {
        HttpParams params = new HttpParams(ApiUrls.ADD_EMP_DEFAULT_VEH);
        params.put("empId", Storage.getInstance().getLoginInfo().getEmployerId());
        params.put("vbiId", vehId);
        mPresenter.addEmpDefaultVeh(params);
    }

    /**
     * 更新项目选中状态并显示当前项目
     */
    protected void setSelectProject() {
        // Marks only the projects whose id equals the selection's id. selectProjectListBean must
        // be non-null here.
        for (LoginBean.ProjectListBean projectListBean : listProjects) {
            boolean select = TextUtils.equals(selectProjectListBean.getProjectId(), projectListBean.getProjectId());
            projectListBean.setSelect(select);
        }
        setNewProject(selectProjectListBean);
    }

    /**
     * 设置人员、驾驶员信息
     */
    private void setPersonModel(PersonCardBean personCardBean) {
        // Cache or reply may give null, in which case no module is touched.
        if (personCardBean == null) {
            return;
        }
        if (showPersonnelInformationModule) {
            notifyAdapter(personCardBean, "APPCGJ0606000");
        }
        if (showMiNiPersonnelInformationModule) {
            notifyAdapter(personCardBean, "APPCGJ0611000");
        }
        if (showDriverMessageModule) {
            if (driverMessageModuleBean == null) {
                driverMessageModuleBean = new DriverMessageModuleBean();
            }
            driverMessageModuleBean.setVehIdName(vehIdName);
            driverMessageModuleBean.setPersonCardBean(personCardBean);
            HomeUtils.notifyItem(driverMessageModuleBean, "APPCGJ0609000", homePageAdapter);
        }
        if (showBasicMessageModule) {
            notifyAdapter(personCardBean, "APPCGJ0610000");
        }
    }

    /**
     * 显示质量安全信息
     */
    private void setQualitySafetyModel(GetFrontPageProjectRankBean rankBean) {
        notifyAdapter(rankBean, "APPCGJ0601000");
    }

    /**
     * 配置项目是否显示模块 和 需要的数据
     *
     * @param list          模块信息
     * @param isSaveContent true 是已经保存数据缓存，获取数据从缓存中进行获取
     *                      false 是第一次更新明细数据
     */
    private void setHomePageModel(List<HomePageModelBean> list, boolean isSaveContent) {
        // The adapter data is replaced only when HomeUtils.isSameData reports a difference from
        // the current items.
        List<HomeModelBean> models = HomeUtils.pages2ModelsWithoutPersonAndCar(list);
        // 比较集合是否相等，如果不相等的话直接进行赋值
        if (!HomeUtils.isSameData(homePageAdapter.getData(), models)) {
            homePageAdapter.setNewData(models);
        }
        // Each show* flag below is just whether the model list contains that module's type code.
        Map<String, HomePageModelBean> maps = HomeUtils.list2Map(list);
        showMiNiPersonnelInformationModule = maps.containsKey("APPCGJ0611000");
        showPersonnelInformationModule = maps.containsKey("APPCGJ0606000");
        showDriverMessageModule = maps.containsKey("APPCGJ0609000");
        showBasicMessageModule = maps.containsKey("APPCGJ0610000");

        /**
         * 有人员模块时从缓存设置数据
         */
        if (isSaveContent
                && (showMiNiPersonnelInformationModule
                || showPersonnelInformationModule
                || showDriverMessageModule
                || showBasicMessageModule)) {
            // Cache is used only on the isStart path. Network replies fill these modules later
            // through getDataForNet.
            setPersonModel(CacheUtils.getInstance().getPersonCardBean());
        }

        showQualityModule = maps.containsKey("APPCGJ0601000");

        if (isSaveContent && showQualityModule) {
            setQualitySafetyModel(CacheUtils.getInstance().getFrontPageProjectRankBean());
        }

        showStatisticalModule = maps.containsKey("APPCGJ0602000");

        showMenuModule = maps.containsKey("APPCGJ0603000");

        if (showMenuModule) {
            // The menu comes from cache on the cached path. Otherwise it is requested, and its
            // reply rebuilds menuCodeList and asks for counts.
            if (isSaveContent) {
                setMenuModel(CacheUtils.getInstance().getHomePageMenuList(), "APPCGJ0603000");
            } else {
                /**
                 * 获取首页菜单
                 */
                mPresenter.getHomePageMenuModel(ApiUrls.GET_HOME_PAGE_MENU_MODEL);
            }
        }

        // These flags are read later by the advertising, punch-card and getDataForNet requests.
        // All of them must be set before getDataForNet(true) runs.
        showBigBannerModule = maps.containsKey("APPCGJ0607000");

        showSmallBannerModule = maps.containsKey("APPCGJ0604000");

        showMiniBannerModule = maps.containsKey("APPCGJ0615000");

        showDoCardModule = maps.containsKey("APPCGJ0612000");

        showDriverOrderTaskModule = maps.containsKey("APPCGJ0616000");

        showOperateModule = maps.containsKey("APPCGJ0605000");

        showToDoModule = maps.containsKey("APPCGJ0618000");

        showToBeReadModule = maps.containsKey("APPCGJ0620000");
    }

    /**
     * 接收EventBus事件
     *
     * @param eventBusBean 数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventType eventBusBean) {
        if (eventBusBean == null) {
            return;
        }
        Object anyData = eventBusBean.getAnyData();
        int eventTag = eventBusBean.getEventCode();

        // Event -1112 restarts the whole chain from user info, as pull-to-refresh does.
        if (eventTag == -1112) {
            getInitData();
        } else if (eventTag == -1198) {
            if (anyData instanceof String) {
                // The id is kept even when changeProject cannot apply it yet. The next user info
                // reply passes it to getDefaultSelectProjectListBean.
                wxProjectId = (String) anyData;
                changeProject();
            }
        } else if (eventTag == -1204) {
            /**
             * 刷新首页菜单
             */
            mPresenter.getHomePageMenuModel(ApiUrls.GET_HOME_PAGE_MENU_MODEL);
        } else if (eventTag == -1235) {
            /**
             * 作为人员卡片刷新，和打卡刷新
             */
            if (showPersonnelInformationModule || showMiNiPersonnelInformationModule
                    || showDriverMessageModule || showBasicMessageModule) {
                // Event -1235 reloads the person card for any person-type module. It also calls
                // the subclass punch-card success hook when that module is present.
                mPresenter.getPersonCard("getPersonCard", false);
            }
            if (showDoCardModule) {
                doCardSuccess();
            }
        } else if (eventTag == -1206) {
            if (showToDoModule) {
                mPresenter.getToDoModule(ApiUrls.GET_TO_DO_MODULE);
            }
        } else if (eventTag == -1264) {
            // The payload is cast to a map without a check. Each key is used only when its value
            // has the expected type.
            Map<String, Object> mapAnyData = (Map<String, Object>) anyData;
            Object project = mapAnyData.get("SELECT_PROJECT");
            Object defaultProject = mapAnyData.get("SET_DEFAULT_PROJECT");
            if (project instanceof LoginBean.ProjectListBean) {
                selectProjectListBean = (LoginBean.ProjectListBean) project;
                setSelectProject();
            }
            // The default-project update runs only for a Boolean true value.
            if (defaultProject instanceof Boolean && (boolean) defaultProject) {
                /**
                 * 表示保存选中了，然后更新项目项目选中
                 */
                HomeUtils.setDefaultProject(selectProjectListBean, listProjects);
            }
        } else {
            // Any code not matched above goes to the subclass.
            dealEventBus(eventBusBean);
        }
    }

    /**
     * 存在打卡模块时调用
     */
    protected abstract void hasDoCardModule();

    /**
     * 打卡成功后调用
     */
    protected abstract void doCardSuccess();

    /**
     * 设置打卡时间
     */
    protected void setDoCardTime(String dakaTime, HomeDoCardBean bean, boolean isSweep) {
        // Passes the time and sweep flag straight to HomeUtils, which updates the punch-card item
        // in this adapter.
        HomeUtils.notifyDoCard(dakaTime, bean, homePageAdapter, isSweep);
    }

    /**
     * presenter 层
     *
     * @return 对应presenter
     */
    @Override
    protected IHomeContract.Presenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showError(String s) {
        // Errors only stop the refresh spinner. Items already shown stay as they are.
        mySwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 首页模块加载完成后调用
     */
    protected abstract void modelIsLoadSuccess();

    /**
     * 处理其他EventBus事件
     */
    protected abstract void dealEventBus(AnyEventType eventBusBean);

    /**
     * 获取首页菜单数量
     */
    public void getHomePageMenuCount() {
        // Counts are requested only when the menu module is present and at least one menu code is
        // known.
        if (!showMenuModule || CollectionUtils.isEmpty(menuCodeList)) {
            return;
        }
        mPresenter.getHomePageMenuCount(menuCodeList, "menuCodeList");
    }

    /**
     * 切换项目
     */
    private void changeProject() {
        if (CollectionUtils.isEmpty(listProjects)) {
            return;
        }
        // On -1 the project is not in the user's list, so wxProjectId is cleared and a later
        // default selection does not use it.
        int position = ProjectUtils.getProjectListBean(wxProjectId, listProjects);
        if (position == -1) {
            wxProjectId = null;
            ToastUtils.show("您无权限操作~");
        } else {
            LoginBean.ProjectListBean bean = listProjects.get(position);
            // Compares the incoming id with the current selection. The project switches, and its
            // data reloads, only when the two differ.
            if (!TextUtils.equals(wxProjectId, selectProjectListBean.getProjectId())) {
                selectProjectListBean = bean;
                setSelectProject();
            }
        }
    }
}
