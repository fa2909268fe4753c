/*
 * Binds each section of the home screen in a multi-type RecyclerView list. The constructor maps
 * integer item types to layouts, and convert routes each HomeModelBean by its view type to a
 * private binder that checks or casts the bean's untyped payload. Nested lists reuse child
 * adapters that are created lazily and kept in fields, banners are configured on each bind, and
 * clicks go either straight to ARouter paths or out through the HomeAdapterInterface given to
 * setHomeAdapterInterface. The clock-in section stores its views in fields while binding, so
 * setDoCardTime can later update the time, label and button background without a rebind; before
 * that section is bound, those calls find null views and change nothing. The bound-vehicle record
 * and the pending-read record are also kept in fields between a bind and the click that uses them.
 */
package com.elmelio.home_module.ui.home.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseMultiItemQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.adapters.home.HomeMenuAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.SelectCarDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.bean.DriverMessageModuleBean;
import com.elmelio.home_module.ui.home.bean.HomeDoCardBean;
import com.elmelio.home_module.ui.home.bean.HomeModelBean;
import com.elmelio.home_module.ui.home.bean.OrderTaskBean;
import com.elmelio.home_module.ui.home.interfaces.HomeAdapterInterface;
import com.elmelio.home_module.ui.home.interfaces.ImageHolderCreator;
import com.elmelio.home_module.ui.home.utils.HomeUtils;
import com.elmelio.home_module.ui.todo.adapter.ToDoItemAdapter;
import com.elmelio.network_library.model.ProcessCenterListBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.home.AccidentDataBean;
import com.elmelio.network_library.model.home.GetFrontPageProjectRankBean;
import com.elmelio.network_library.model.home.GetVehOilAndAlarmBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.home.HomeTopBean;
import com.elmelio.network_library.model.home.MiniProgramAdvertisingBean;
import com.elmelio.network_library.model.home.PersonCardBean;
import com.elmelio.network_library.model.home.ToDoModuleBean;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventBean;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;

import java.util.List;

/**
 * Each item's getObject() is untyped, so every binder interprets the payload itself. Single-bean
 * sections test it with instanceof and bind nothing on a mismatch. List sections cast directly
 * once ObjectUtils.isNotEmpty accepts it.
 */
public class HomePageAdapter extends MyBaseMultiItemQuickAdapter<HomeModelBean, MyBaseViewHolder> {

    /**
     * Created on the first menu bind and reused for every later one, so its item click listener is
     * attached only once.
     */
    private HomeMenuAdapter homeMenuAdapter;
    /**
     * Receiver for clicks the hosting screen must handle. Every use is null-checked at click time,
     * so clicks made before setHomeAdapterInterface is called do nothing.
     */
    private HomeAdapterInterface homeAdapterInterface;
    /**
     * Created on the first person-card bind and reused afterwards; later binds only replace its
     * data.
     */
    private HomePersonnelInformationAdapter homePersonnelInformationAdapter;
    /**
     * Created on the first daily-operations bind and reused afterwards; later binds only replace
     * its data.
     */
    private HomeDailyOperationsAdapter homeDailyOperationsAdapter;
    /**
     * First pending-read record from the latest to-be-read bind, or null. The click listener reads
     * this field when tapped, so a tap reports the record from the most recent bind, not from the
     * bind that created the listener.
     */
    private GetProcessPerusalMethodBean getProcessPerusalMethodBean = null;
    /**
     * Unlike the other child adapters, this one is replaced by a new instance on every to-do bind
     * that has records.
     */
    private ToDoItemAdapter toDoItemAdapter;
    /**
     * Vehicle binding from the latest task-order bind, cleared at the start of each such bind.
     * showBingDialog reads it to preselect the current vehicle.
     */
    private GetUserBindVehBean getUserBindVehBean;
    /**
     * Created once, with a callback that forwards item clicks to homeAdapterInterface.
     */
    private HomeTopAdapter homeTopAdapter;
    //打卡按钮
    private ImageView circleImageView;
    //上班打卡
    private TextView doCardTextView;
    //上班打卡时间
    private TextView timeTextView;

    /**
     * Starts with no data and registers one layout per item type. convert switches on the same
     * integers, so a new section needs both an addItemType entry here and a case there.
     */
    public HomePageAdapter() {
        super(null);
        addItemType(4, R.layout.home_fragment_home_model_person);
        addItemType(5, R.layout.home_fragment_home_model_quality);
        addItemType(6, R.layout.home_fragment_home_model_statistical);
        addItemType(7, R.layout.home_fragment_home_model_menu);
        addItemType(9, R.layout.home_fragment_home_model_banner_small);
        addItemType(8, R.layout.home_fragment_home_model_banner_big);
        addItemType(10, R.layout.home_fragment_home_model_daily_operations);
        addItemType(11, R.layout.home_fragment_home_model_small_today_clock_daily);
        // Types 0, 1, 2 and 3 get layouts here but bind nothing in convert, so their rows show
        // only the static layout.
        addItemType(0, R.layout.home_fragment_home_model_default);
        addItemType(1, R.layout.home_fragment_home_model_default_100);
        addItemType(3, R.layout.home_fragment_home_model_default_1);
        addItemType(12, R.layout.home_fragment_home_model_banner_mini);
        addItemType(2, R.layout.home_fragment_home_model_default_29);
        //通知公告
        addItemType(14, R.layout.home_fragment_home_model_notice);
        //驾驶员界面
        addItemType(15, R.layout.home_fragment_home_model_person_driver);
        //普通角色的运维分析
        addItemType(16, R.layout.home_fragment_home_model_person_basic);
        //打卡
        addItemType(17, R.layout.home_fragment_home_model_do_card);
        //任务订单列表
        addItemType(18, R.layout.home_fragment_home_model_task_order);
        addItemType(19, R.layout.home_fragment_home_model_to_do);
        addItemType(20, R.layout.home_fragment_home_model_to_be_read);
    }

    /**
     * Runs for each row being shown. The row's view type, not the payload's class, picks the
     * binder, and the payload is handed over as a plain Object for that binder to check. A type
     * with no case falls to default and binds nothing.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, HomeModelBean item) {
        Object object = item.getObject();
        switch (helper.getItemViewType()) {
            case 4:
                convertPerson(helper, object);
                break;

            case 15:
                convertDriverMessage(helper, object);
                break;

            case 16:
                convertWorkerMessage(helper, object);
                break;

            case 5:
                convertQuality(helper, object);
                break;

            case 6:
                convertStatistical(helper, object);
                break;

            case 7:
                convertMenu(helper, object);
                break;

            case 9:
                convertSmallBanner(helper, object);
                break;

            case 12:
                convertMiniBanner(helper, object);
                break;

            case 8:
                convertBigBanner(helper, object);
                break;

            case 10:
                convertDailyOperations(helper, object);
                break;

            case 11:
                convertSmallTodayClockDaily(helper, object);
                break;

            //通知公告
            case 14:
                convertNoticeAnnouncement(helper, object);
                break;
            //打卡
            case 17:
                convertDoCard(helper, object);
                break;
            //任务订单列表
            case 18:
                convertDriverOrderTaskModel(helper, object);
                break;
            //我的待办
            case 19:
                convertToDoModel(helper, object);
                break;
            // Static layouts with no data to bind.
            case 0:
            case 1:
            case 3:
            case 2:
                break;
            //待阅消息
            case 20:
                convertToBeReadModel(helper, object);
                break;
            default:
                break;
        }
    }

    //通知公告
    private void convertNoticeAnnouncement(MyBaseViewHolder helper, Object object) {

    }

    /**
     * Fills the person card from a PersonCardBean: the name and avatar come from its Person, and
     * the time/daily entries go into the nested list. A new head-image listener is set on every
     * bind, capturing that bind's person, so a recycled view never keeps an older person. For any
     * other payload type, only the adapter attachment happens.
     */
    private void convertPerson(MyBaseViewHolder helper, Object object) {
        TextView nickNameTextView = helper.getView(R.id.nickNameTextView);
        ImageView headImageView = helper.getView(R.id.headImageView);
        RecyclerView personnelInformationRecyclerView = helper.getView(R.id.personnelInformationRecyclerView);

        if (homePersonnelInformationAdapter == null) {
            homePersonnelInformationAdapter = new HomePersonnelInformationAdapter();
        }
        // The adapter is attached only when the RecyclerView has none, so a recycled row keeps the
        // shared adapter it already holds.
        if (personnelInformationRecyclerView.getAdapter() == null) {
            personnelInformationRecyclerView.setAdapter(homePersonnelInformationAdapter);
        }
        // Any other payload type leaves the name, avatar and list as they were.
        if (object instanceof PersonCardBean) {
            PersonCardBean personCardBean = (PersonCardBean) object;
            PersonCardBean.Person person = personCardBean.getPerson();
            headImageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (homeAdapterInterface != null && person != null) {
                        homeAdapterInterface.personImageOnClick(person);
                    }
                }
            });
            List<PersonCardBean.TimeDailyBean> timeDailyList = personCardBean.getTimeDailyList();
            if (person != null) {
                nickNameTextView.setText(StrUtil.getDefaultValue(person.getRealName()));
                String photoUrl = person.getPhotoUrl();
                // Writes the photo URL to Storage on every bind, whatever its value, before Glide
                // loads it into the head view with the default person image resource.
                Storage.getInstance().setHeadImage(photoUrl);
                GlideUtils.getInstance().loadImage(mContext, headImageView, photoUrl, R.mipmap.common_bg_person_default);
            }
            // Runs even when person is null, so the nested list still receives this bean's
            // entries; a null list goes straight to setNewData.
            homePersonnelInformationAdapter.setNewData(timeDailyList);
        }
    }

    /**
     * Binds three ranking tiles. The click listeners are set before the payload check, so the
     * tiles navigate even without data. The rank texts are written by HomeUtils only when the
     * payload is a GetFrontPageProjectRankBean.
     */
    private void convertQuality(MyBaseViewHolder helper, Object object) {
        LinearLayout qualityLinearLayout = helper.getView(R.id.qualityLinearLayout);
        qualityLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the route with the int extra tag set to 2.
                Postcard routerPostcard = ARouter.getInstance().build("/home/theirActivity");
                routerPostcard.withInt("tag", 2);
                routerPostcard.navigation(mContext);
            }
        });
        TextView qualityRankingTextView = helper.getView(R.id.qualityRankingTextView);
        TextView qualityRankingCountTextView = helper.getView(R.id.qualityRankingCountTextView);
        ImageView qualityRankingChangeImageView = helper.getView(R.id.qualityRankingChangeImageView);
        TextView qualityRankingChangeTextView = helper.getView(R.id.qualityRankingChangeTextView);
        LinearLayout operationRankingLinearLayout = helper.getView(R.id.operationRankingLinearLayout);

        operationRankingLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the hybrid web view at the URL that UrlPath provides.
                HybridWebViewActivity.start(mContext, UrlPath.getInstance().getOfooUrl());
            }
        });
        TextView operationRankingTextView = helper.getView(R.id.operationRankingTextView);
        TextView operationRankingCountTextView = helper.getView(R.id.operationRankingCountTextView);
        ImageView operationRankingChangeImageView = helper.getView(R.id.operationRankingChangeImageView);
        TextView operationRankingChangeTextView = helper.getView(R.id.operationRankingChangeTextView);

        LinearLayout safeLinearLayout = helper.getView(R.id.safeLinearLayout);
        safeLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard routerPostcard = ARouter.getInstance().build("/message/safeTrainActivity");
                // The page position is passed as the string "5", not as an int.
                routerPostcard.withString("showPagePosition", "5");
                routerPostcard.navigation(mContext);
            }
        });
        TextView safeRankingTextView = helper.getView(R.id.safeRankingTextView);
        TextView safeRankingCountTextView = helper.getView(R.id.safeRankingCountTextView);
        // Any other payload leaves all six ranking views as they were.
        if (object instanceof GetFrontPageProjectRankBean) {
            GetFrontPageProjectRankBean getFrontPageProjectRankBean = (GetFrontPageProjectRankBean) object;
            //质量排名
            HomeUtils.setData2QualityRanking(qualityRankingTextView, qualityRankingCountTextView,
                    qualityRankingChangeImageView, qualityRankingChangeTextView, getFrontPageProjectRankBean);
            //运营排名
            HomeUtils.setData2OperatingRanking(operationRankingTextView, operationRankingCountTextView,
                    operationRankingChangeImageView, operationRankingChangeTextView, getFrontPageProjectRankBean);
            //安监排名
            AccidentDataBean accidentDataBean = getFrontPageProjectRankBean.getAccidentData();
            // A missing accident block is replaced by an empty bean, so setData2TheirRanking
            // always receives a non-null argument.
            if (accidentDataBean == null) {
                accidentDataBean = new AccidentDataBean();
            }
            HomeUtils.setData2TheirRanking(safeRankingTextView, safeRankingCountTextView, accidentDataBean);

        }
    }

    /**
     * Binds the top statistics grid. Its payload is treated as a List<HomeTopBean>.
     */
    private void convertStatistical(MyBaseViewHolder helper, Object object) {
        RecyclerView statisticalRecyclerView = helper.getView(R.id.statisticalRecyclerView);

        // The callback checks homeAdapterInterface at click time, so a listener set after this
        // adapter was built is still reached.
        if (homeTopAdapter == null) {
            homeTopAdapter = new HomeTopAdapter((homeTopBean, codeView) -> {
                if (homeAdapterInterface != null) {
                    homeAdapterInterface.homeTopItemOnClick(homeTopBean, codeView);
                }
            });
        }
        if (statisticalRecyclerView.getAdapter() == null) {
            statisticalRecyclerView.setAdapter(homeTopAdapter);
        }
        // ObjectUtils.isNotEmpty is false for null and for an empty list. Both cases clear the
        // grid with setNewData(null) instead of keeping a recycled view's old rows.
        if (ObjectUtils.isNotEmpty(object)) {
            List<HomeTopBean> list = (List<HomeTopBean>) object;
            homeTopAdapter.setNewData(list);
        } else {
            homeTopAdapter.setNewData(null);
        }
    }

    /**
     * Binds the function menu grid from a List<HomePageMenuBean>, reusing one adapter across
     * binds.
     */
    private void convertMenu(MyBaseViewHolder helper, Object object) {
        RecyclerView menuRecyclerView = helper.getView(R.id.menuRecyclerView);

        if (homeMenuAdapter == null) {
            homeMenuAdapter = new HomeMenuAdapter();
            // Turns on the adapter's number display.
            homeMenuAdapter.setShowNum(true);
            homeMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Looks up the tapped item in the shared adapter at click time and passes it to
                // FunctionRouterHelper together with the adapter's full current list.
                HomePageMenuBean item = homeMenuAdapter.getItem(position);
                //流转到指定的地方
                FunctionRouterHelper.homeMenuOnClick(mContext, item, homeMenuAdapter.getData());
            });
        }
        // Attached only when the RecyclerView has none, so a recycled row keeps the shared
        // adapter.
        if (menuRecyclerView.getAdapter() == null) {
            menuRecyclerView.setAdapter(homeMenuAdapter);
        }

        if (ObjectUtils.isNotEmpty(object)) {
            List<HomePageMenuBean> list = (List<HomePageMenuBean>) object;
            homeMenuAdapter.setNewData(list);
        } else {
            homeMenuAdapter.setNewData(null);
        }
    }

    /**
     * Reconfigures the banner on each bind: a new dark-gray/white indicator, 17f corners and
     * holder creator 2, then setPages with the list and 0. An empty or null payload leaves the
     * banner exactly as it was.
     */
    private void convertSmallBanner(MyBaseViewHolder helper, Object object) {
        Banner smallBanner = helper.getView(R.id.smallBanner);
        if (ObjectUtils.isNotEmpty(object)) {
            List<MiniProgramAdvertisingBean> list = (List<MiniProgramAdvertisingBean>) object;
            IndicatorView indicatorView = new IndicatorView(mContext)
                    .setIndicatorColor(Color.DKGRAY)//设置指示器普通背景颜色
                    .setIndicatorSelectorColor(Color.WHITE);//设置指示器选中背景颜色
            smallBanner.setIndicator(indicatorView);
            smallBanner.setRoundCorners(17f);
            smallBanner.setHolderCreator(new ImageHolderCreator(2));
            smallBanner.setPages(list, 0);
        }
    }

    /**
     * Same steps as the small banner, but with 12f corners and holder creator 3.
     */
    private void convertMiniBanner(MyBaseViewHolder helper, Object object) {
        Banner miniBanner = helper.getView(R.id.miniBanner);
        if (ObjectUtils.isNotEmpty(object)) {
            List<MiniProgramAdvertisingBean> list = (List<MiniProgramAdvertisingBean>) object;
            IndicatorView indicatorView = new IndicatorView(mContext)
                    .setIndicatorColor(Color.DKGRAY)//设置指示器普通背景颜色
                    .setIndicatorSelectorColor(Color.WHITE);//设置指示器选中背景颜色
            miniBanner.setIndicator(indicatorView);
            miniBanner.setRoundCorners(12f);
            miniBanner.setHolderCreator(new ImageHolderCreator(3));
            miniBanner.setPages(list, 0);
        }
    }

    /**
     * Same steps as the small banner, but with 35f corners and holder creator 1.
     */
    private void convertBigBanner(MyBaseViewHolder helper, Object object) {
        Banner bigBanner = helper.getView(R.id.bigBanner);
        if (ObjectUtils.isNotEmpty(object)) {
            List<MiniProgramAdvertisingBean> list = (List<MiniProgramAdvertisingBean>) object;
            IndicatorView indicatorView = new IndicatorView(mContext)
                    .setIndicatorColor(Color.DKGRAY)//设置指示器普通背景颜色
                    .setIndicatorSelectorColor(Color.WHITE);//设置指示器选中背景颜色
            bigBanner.setIndicator(indicatorView);
            bigBanner.setRoundCorners(35f);
            bigBanner.setHolderCreator(new ImageHolderCreator(1));
            bigBanner.setPages(list, 0);
        }
    }

    /**
     * Both the whole content area and any item of the nested list call dailyOperationsOnClick. The
     * item path debounces through NoDoubleClickUtils, because the adapter's item listener is not a
     * NoDoubleClickListener.
     */
    private void convertDailyOperations(MyBaseViewHolder helper, Object object) {
        RecyclerView operateRecyclerView = helper.getView(R.id.operateRecyclerView);

        ConstraintLayout operationContentConstraintLayout = helper.getView(R.id.operationContentConstraintLayout);

        operationContentConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (homeAdapterInterface != null) {
                    homeAdapterInterface.dailyOperationsOnClick();
                }
            }
        });

        // Built once, so the debounced item listener is attached only on the first bind.
        if (homeDailyOperationsAdapter == null) {
            homeDailyOperationsAdapter = new HomeDailyOperationsAdapter();
            homeDailyOperationsAdapter.setOnItemClickListener((adapter1, view, position) -> {
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    if (homeAdapterInterface != null) {
                        homeAdapterInterface.dailyOperationsOnClick();
                    }
                }
            });
        }

        if (operateRecyclerView.getAdapter() == null) {
            operateRecyclerView.setAdapter(homeDailyOperationsAdapter);
        }

        if (ObjectUtils.isNotEmpty(object)) {
            // A raw List; the element type is left to HomeDailyOperationsAdapter.
            List list = (List) object;
            homeDailyOperationsAdapter.setNewData(list);
        } else {
            // Clears the nested list for a null or empty payload.
            homeDailyOperationsAdapter.setNewData(null);
        }

    }

    /**
     * Shows two tiles from a PersonCardBean's time/daily entries: a clock-in status tile for type
     * "1" and a daily-report tile for type "2". Each tile is hidden when no entry of its type
     * exists. Both tiles open their screens whatever the payload.
     */
    private void convertSmallTodayClockDaily(MyBaseViewHolder helper, Object object) {
        LinearLayout clockInLinearLayout = helper.getView(R.id.clockInLinearLayout);
        TextView clockInTextView = helper.getView(R.id.clockInTextView);
        clockInLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance()
                        .build("/message/clockInActivity")
                        .navigation(mContext);
            }
        });

        LinearLayout dailyLinearLayout = helper.getView(R.id.dailyLinearLayout);
        TextView dailyTextView = helper.getView(R.id.dailyTextView);

        dailyLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance()
                        .build("/message/dailyManagerActivity")
                        .navigation(mContext);
            }
        });
        if (object instanceof PersonCardBean) {
            PersonCardBean personCardBean = (PersonCardBean) object;
            List<PersonCardBean.TimeDailyBean> list = personCardBean.getTimeDailyList();
            // With a null or empty list, both tiles keep whatever visibility and text they already
            // had.
            if (CollectionUtils.isNotEmpty(list)) {
                PersonCardBean.TimeDailyBean timeDailyBean1 = null;
                PersonCardBean.TimeDailyBean timeDailyBean2 = null;
                // Later entries overwrite earlier ones, so when a type repeats, the last entry of
                // that type wins. Example: types "1", "2", "1" give the clock tile the third entry
                // and the daily tile the second.
                for (PersonCardBean.TimeDailyBean timeDailyBean : list) {
                    if (TextUtils.equals(timeDailyBean.getType(), "1")) {
                        //时间轴
                        timeDailyBean1 = timeDailyBean;
                    } else if (TextUtils.equals(timeDailyBean.getType(), "2")) {
                        //日志
                        timeDailyBean2 = timeDailyBean;
                    }
                }
                if (timeDailyBean1 == null) {
                    clockInLinearLayout.setVisibility(View.GONE);
                } else {
                    clockInLinearLayout.setVisibility(View.VISIBLE);
                    clockInTextView.setText(StrUtil.getDefaultValue(timeDailyBean1.getStatusName()));
                    // The color is reset to the main color first, so a recycled view does not keep
                    // the warning color; status "2" then switches it to the FF8F06 resource.
                    clockInTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                    if (TextUtils.equals(timeDailyBean1.getStatus(), "2")) {
                        clockInTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF8F06));
                    }
                }
                if (timeDailyBean2 == null) {
                    dailyLinearLayout.setVisibility(View.GONE);
                } else {
                    dailyLinearLayout.setVisibility(View.VISIBLE);
                    // Only status "1" counts as completed. Any other value, including null, shows
                    // the not-submitted text in the warning color.
                    if (TextUtils.equals(timeDailyBean2.getStatus(), "1")) {
                        dailyTextView.setText("已完成");
                        dailyTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                    } else {
                        dailyTextView.setText("未提交");
                        dailyTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF8F06));
                    }
                }
            }
        }
    }

    //驾驶员
    private void convertDriverMessage(MyBaseViewHolder helper, Object object) {
        // Binds the driver card from a DriverMessageModuleBean, which bundles the bound vehicle
        // name, fuel and alarm counts, and the person card. Each part is null-checked separately,
        // so a missing part leaves its views untouched. The four tile listeners after the payload
        // block are set for every payload.
        LinearLayoutCompat clockInLinearLayoutCompat = helper.getView(R.id.clockInLinearLayoutCompat);
        clockInLinearLayoutCompat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance()
                        .build("/message/clockInActivity")
                        .navigation(mContext);
            }
        });

        TextView clockInTextView = helper.getView(R.id.clockInTextView);
        ImageView headImageView = helper.getView(R.id.headImageView);
        if (object instanceof DriverMessageModuleBean) {
            DriverMessageModuleBean driverMessageModuleBean = (DriverMessageModuleBean) object;
            // Passes "无绑定车辆" as the default text for a missing vehicle name.
            helper.setText(R.id.driverTextView, StrUtil.getDefaultValue(driverMessageModuleBean.getVehIdName(), "无绑定车辆"));
            PersonCardBean personCardBean = driverMessageModuleBean.getPersonCardBean();
            GetVehOilAndAlarmBean getVehOilAndAlarmBean = driverMessageModuleBean.getGetVehOilAndAlarmBean();
            // Without this bean, the fuel, abnormal and alert texts keep their previous values.
            if (getVehOilAndAlarmBean != null) {
                helper.setText(R.id.oilTextView, StrUtil.getDefaultValue(getVehOilAndAlarmBean.getFuelForHundred()));
                helper.setText(R.id.exceptionNumTextView, StrUtil.getDefaultValue(getVehOilAndAlarmBean.getAlarmAbnormalCount()));
                helper.setText(R.id.tipsNumTextView, StrUtil.getDefaultValue(getVehOilAndAlarmBean.getAlarmAlertCount()));
            }
            if (personCardBean != null) {
                PersonCardBean.Person person = personCardBean.getPerson();
                headImageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (homeAdapterInterface != null && person != null) {
                            homeAdapterInterface.personImageOnClick(person);
                        }
                    }
                });
                if (person != null) {
                    // Uses getRealName2, where the plain person card uses getRealName.
                    helper.setText(R.id.nickNameTextView, StrUtil.getDefaultValue(person.getRealName2()));
                    //头像
                    String photoUrl = person.getPhotoUrl();
                    Storage.getInstance().setHeadImage(photoUrl);
                    GlideUtils.getInstance().loadImage(mContext, headImageView, photoUrl, R.mipmap.common_bg_person_default);
                }
                List<PersonCardBean.TimeDailyBean> timeDailyList = personCardBean.getTimeDailyList();
                if (CollectionUtils.isNotEmpty(timeDailyList)) {
                    PersonCardBean.TimeDailyBean timeDailyBean = null;
                    // Keeps the last type "1" entry; type "2" entries are ignored on this card.
                    for (PersonCardBean.TimeDailyBean timeDaily : timeDailyList) {

                        if (TextUtils.equals(timeDaily.getType(), "1")) {
                            timeDailyBean = timeDaily;
                        }
                    }
                    if (timeDailyBean == null) {
                        clockInLinearLayoutCompat.setVisibility(View.GONE);
                    } else {
                        clockInLinearLayoutCompat.setVisibility(View.VISIBLE);
                        // Reset to the main color before the status check, as in the other clock
                        // tiles, so status "2" alone decides the warning color.
                        clockInTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                        clockInTextView.setText(StrUtil.getDefaultValue(timeDailyBean.getStatusName()));
                        if (TextUtils.equals(timeDailyBean.getStatus(), "2")) {
                            clockInTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF8F06));
                        }
                    }
                }
            }
        }
        View oilLinearLayoutCompat = helper.getView(R.id.oilLinearLayoutCompat);
        oilLinearLayoutCompat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Chooses between the two fuel screens with PermissionCodeUtils.checkRoleCode,
                // evaluated at click time.
                if (PermissionCodeUtils.checkRoleCode("10002")) {
                    // 驾驶员
                    ARouter.getInstance()
                            .build("/home/driverOilRecordListActivity")
                            .navigation(mContext);
                } else {
                    ARouter.getInstance()
                            .build("/home/oilManageActivity")
                            .navigation(mContext);
                }
            }
        });
        View alertLinearLayoutCompat = helper.getView(R.id.alertLinearLayoutCompat);
        alertLinearLayoutCompat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //异常列表
                ARouter.getInstance()
                        .build("/message/noticeActivity")
                        .navigation(mContext);
            }
        });
        View remindLinearLayoutCompat = helper.getView(R.id.remindLinearLayoutCompat);
        remindLinearLayoutCompat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //提醒列表
                Postcard routerPostcard = ARouter.getInstance()
                        .build("/message/noticeActivity");
                // Opens the same notice screen as the alert tile, but with the int extra position
                // set to 1.
                routerPostcard.withInt("position", 1);
                routerPostcard.navigation(mContext);
            }
        });
        View driverLinearLayoutCompat = helper.getView(R.id.driverLinearLayoutCompat);
        driverLinearLayoutCompat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (homeAdapterInterface != null) {
                    // Vehicle selection for this card is left to the host through
                    // selectCarNumberOnClick.
                    homeAdapterInterface.selectCarNumberOnClick();
                }
            }
        });
    }

    //普通人员
    private void convertWorkerMessage(MyBaseViewHolder helper, Object object) {
        // Binds the basic person card: avatar, name, organization and job from the Person, and a
        // clock-in status tile from the last type "1" time/daily entry. This tile opens the
        // operation analysis screen, not the clock-in screen.
        ImageView headImageView = helper.getView(R.id.headImageView);

        LinearLayoutCompat clockInLinearLayoutCompat = helper.getView(R.id.clockInLinearLayoutCompat);
        clockInLinearLayoutCompat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance()
                        .build("/home/operationAnalysisActivity")
                        .navigation(mContext);
            }
        });

        TextView clockInTextView = helper.getView(R.id.clockInTextView);
        // Any other payload type leaves the avatar, texts and tile as they were.
        if (object instanceof PersonCardBean) {
            PersonCardBean personCardBean = (PersonCardBean) object;
            PersonCardBean.Person person = personCardBean.getPerson();
            headImageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (homeAdapterInterface != null && person != null) {
                        homeAdapterInterface.personImageOnClick(person);
                    }
                }
            });
            if (person != null) {
                //头像
                String photoUrl = person.getPhotoUrl();
                Storage.getInstance().setHeadImage(photoUrl);
                GlideUtils.getInstance().loadImage(mContext, headImageView, photoUrl, R.mipmap.common_bg_person_default);

                //人员名字
                helper.setText(R.id.nickNameTextView, StrUtil.getDefaultValue(person.getRealName2()));
                //组织
                helper.setText(R.id.orgTextView, StrUtil.getDefaultValue(person.getOrgName()));
                //职务
                helper.setText(R.id.jobTextView, StrUtil.getDefaultValue(person.getJobName()));
            }
            List<PersonCardBean.TimeDailyBean> timeDailyList = personCardBean.getTimeDailyList();
            // A null or empty list leaves the tile's visibility and text unchanged.
            if (CollectionUtils.isNotEmpty(timeDailyList)) {
                PersonCardBean.TimeDailyBean timeDailyBean = null;
                for (PersonCardBean.TimeDailyBean timeDaily : timeDailyList) {

                    if (TextUtils.equals(timeDaily.getType(), "1")) {
                        timeDailyBean = timeDaily;
                    }
                }
                if (timeDailyBean == null) {
                    clockInLinearLayoutCompat.setVisibility(View.GONE);
                } else {
                    clockInLinearLayoutCompat.setVisibility(View.VISIBLE);
                    clockInTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                    clockInTextView.setText(StrUtil.getDefaultValue(timeDailyBean.getStatusName()));
                    if (TextUtils.equals(timeDailyBean.getStatus(), "2")) {
                        clockInTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF8F06));
                    }
                }
            }
        }
    }

    //上班打卡
    private void convertDoCard(MyBaseViewHolder helper, Object object) {
        // Saves the time text, label text and button image into fields, so setDoCardTime and
        // setDoCardDetails can update them after binding. The fields always point at the most
        // recently bound do-card row. The button listener is set for any payload.
        Banner doCardBanner = helper.getView(R.id.doCardBanner);
        timeTextView = helper.getView(R.id.timeTextView);
        doCardTextView = helper.getView(R.id.doCardTextView);
        circleImageView = helper.getView(R.id.circleImageView);
        circleImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (homeAdapterInterface != null) {
                    homeAdapterInterface.doCardOnClick();
                }
            }
        });
        // The banner is configured only for a HomeDoCardBean, using 12f corners and holder creator
        // 4.
        if (object instanceof HomeDoCardBean) {
            HomeDoCardBean homeDoCardBean = (HomeDoCardBean) object;
            List<MiniProgramAdvertisingBean> list = homeDoCardBean.getBannerList();
            IndicatorView indicatorView = new IndicatorView(mContext)
                    .setIndicatorColor(Color.DKGRAY)//设置指示器普通背景颜色
                    .setIndicatorSelectorColor(Color.WHITE);//设置指示器选中背景颜色
            doCardBanner.setIndicator(indicatorView);
            doCardBanner.setRoundCorners(12f);
            doCardBanner.setHolderCreator(new ImageHolderCreator(4));
            doCardBanner.setPages(list, 0);
        }
    }

    /**
     * Binds the task-order card: the bound vehicle plus the first snow-work event. The lint
     * suppression covers the concatenated vehicle label set below.
     */
    @SuppressLint("SetTextI18n")
    private void convertDriverOrderTaskModel(MyBaseViewHolder helper, Object object) {
        // Cleared first, so a payload of another type leaves no stale vehicle for showBingDialog.
        getUserBindVehBean = null;
        LinearLayoutCompat changeLinearLayoutCompat = helper.getView(R.id.changeLinearLayoutCompat);

        TextView bingCarTextView = helper.getView(R.id.bingCarTextView);

        TextView bingFunTextView = helper.getView(R.id.bingFunTextView);

        ConstraintLayout carConstraintLayout = helper.getView(R.id.carConstraintLayout);

        TextView noTextView = helper.getView(R.id.noTextView);

        TextView typeTextView = helper.getView(R.id.typeTextView);

        TextView personTextView = helper.getView(R.id.personTextView);

        // A local view that shadows the field of the same name, so this binder never touches the
        // do-card time field.
        TextView timeTextView = helper.getView(R.id.timeTextView);

        TextView addressTextView = helper.getView(R.id.addressTextView);

        TextView dealTextView = helper.getView(R.id.dealTextView);

        // The change row and the bind text open the same dialog. Which one is visible depends on
        // whether a vehicle is bound.
        changeLinearLayoutCompat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showBingDialog();
            }
        });
        bingFunTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showBingDialog();
            }
        });
        // Any other payload type leaves all views and visibilities as they were.
        if (object instanceof OrderTaskBean) {
            OrderTaskBean orderTaskBean = (OrderTaskBean) object;
            getUserBindVehBean = orderTaskBean.getGetUserBindVehBean();
            if (getUserBindVehBean == null) {
                carConstraintLayout.setVisibility(View.GONE);
                changeLinearLayoutCompat.setVisibility(View.GONE);
                bingFunTextView.setVisibility(View.VISIBLE);
                // Without a bound vehicle, the event list is not read at all.
                return;
            } else {
                carConstraintLayout.setVisibility(View.VISIBLE);
                changeLinearLayoutCompat.setVisibility(View.VISIBLE);
                bingFunTextView.setVisibility(View.GONE);
                bingCarTextView.setText("绑定车辆 " + StrUtil.getDefaultValue(getUserBindVehBean.getLicense()));
            }

            List<GetSnowWorkEventBean> list = orderTaskBean.getList();
            // An empty list shows "--" and blank fields. INVISIBLE keeps the deal button's space
            // in the layout.
            if (CollectionUtils.isEmpty(list)) {
                noTextView.setText("--");
                typeTextView.setText("");
                personTextView.setText("");
                timeTextView.setText("");
                addressTextView.setText("");
                dealTextView.setVisibility(View.INVISIBLE);
            } else {
                // Only the first event is shown, even when the list holds more.
                GetSnowWorkEventBean getSnowWorkEventBean = list.get(0);
                noTextView.setText(StrUtil.getDefaultValue(getSnowWorkEventBean.getEventNo()));
                typeTextView.setText(StrUtil.getDefaultValue(getSnowWorkEventBean.getEventTypeName()));
                personTextView.setText(StrUtil.getDefaultValue(getSnowWorkEventBean.getCreateUserName()));
                timeTextView.setText(StrUtil.getDefaultValue(getSnowWorkEventBean.getCreateTime()));
                addressTextView.setText(StrUtil.getDefaultValue(getSnowWorkEventBean.getAreaName()));

                dealTextView.setVisibility(View.VISIBLE);
                dealTextView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Postcard routerPostcard = ARouter.getInstance()
                                .build("/common/hybridWebViewActivity");
                        // The detail URL is built from the event id captured at this bind;
                        // isLocation is passed as true.
                        routerPostcard.withString("toUrl", UrlPath.getInstance().getSnowWorkEventDetailUrl(getSnowWorkEventBean.getEventId()));
                        routerPostcard.withBoolean("isLocation", true);
                        routerPostcard.navigation(mContext);

                    }
                });
            }
        }
    }

    /**
     * Opens SelectCarDialog with the vehicle id from the last task-order bind, or null when none
     * is bound. The chosen bean is forwarded to bindTaskCarOnClick.
     */
    private void showBingDialog() {
        String vehId;
        if (getUserBindVehBean == null) {
            vehId = null;
        } else {
            vehId = getUserBindVehBean.getVehId();
        }
        SelectCarDialog selectCarDialog = new SelectCarDialog(mContext,
                vehId);
        selectCarDialog.setSelectCarDialogCallBack(bean -> {
            if (homeAdapterInterface != null) {
                homeAdapterInterface.bindTaskCarOnClick(bean);
            }
        });
        selectCarDialog.show();
    }

    private void convertToDoModel(MyBaseViewHolder helper, Object object) {
        LinearLayout toDoTopLinearLayout = helper.getView(R.id.toDoTopLinearLayout);
        ImageView redPointImageView = helper.getView(R.id.redPointImageView);
        ImageView rightImageView = helper.getView(R.id.rightImageView);

        LinearLayout toDoEmptyLinearLayout = helper.getView(R.id.toDoEmptyLinearLayout);
        LinearLayout addToDoLinearLayout = helper.getView(R.id.addToDoLinearLayout);

        ConstraintLayout toDoContentConstraintLayout = helper.getView(R.id.toDoContentConstraintLayout);
        TextView toDoTypeTextView = helper.getView(R.id.toDoTypeTextView);
        TextView toDoTitleTextView = helper.getView(R.id.toDoTitleTextView);
        TextView toDoTimeTextView = helper.getView(R.id.toDoTimeTextView);
        RecyclerView contentRecyclerView = helper.getView(R.id.contentRecyclerView);

        ConstraintLayout dealConstraintLayout = helper.getView(R.id.dealConstraintLayout);
        TextView rejectTextView = helper.getView(R.id.rejectTextView);
        TextView passTextView = helper.getView(R.id.passTextView);
        // Hidden on every bind; it is shown again below only for a record with a button flag set.
        dealConstraintLayout.setVisibility(View.GONE);

        toDoTopLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Logs the current interface reference before forwarding, which shows whether the
                // host has set it.
                MLog.e(TAG, "进入待办中心：" + homeAdapterInterface);
                if (homeAdapterInterface != null) {
                    homeAdapterInterface.toDoDealOnClick(1, null);
                }
            }
        });

        // Any other payload type keeps the previous empty or content state and the red dot.
        if (object instanceof ToDoModuleBean) {
            ToDoModuleBean toDoModuleBean = (ToDoModuleBean) object;
            // The red dot shows when the waiting count is present and not "0". INVISIBLE
            // keeps the header layout from shifting.
            String waitingDealCount = toDoModuleBean.getWaitingDealCount();
            redPointImageView.setVisibility(!TextUtils.isEmpty(waitingDealCount) && !TextUtils.equals(waitingDealCount, "0") ?
                    View.VISIBLE : View.INVISIBLE);
            List<ProcessCenterListBean> list = toDoModuleBean.getProcessList();
            // A null or empty process list selects the empty state and hides the arrow and the
            // content area.
            if (CollectionUtils.isEmpty(list)) {
                rightImageView.setVisibility(View.GONE);
                toDoEmptyLinearLayout.setVisibility(View.VISIBLE);
                addToDoLinearLayout.setVisibility(View.VISIBLE);

                toDoContentConstraintLayout.setVisibility(View.GONE);
                addToDoLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (homeAdapterInterface != null) {
                            homeAdapterInterface.toDoDealOnClick(2, null);
                        }
                    }
                });
            } else {
                rightImageView.setVisibility(View.VISIBLE);
                toDoEmptyLinearLayout.setVisibility(View.GONE);
                addToDoLinearLayout.setVisibility(View.GONE);

                toDoContentConstraintLayout.setVisibility(View.VISIBLE);

                // Only the first process is shown; its record is captured by each listener below.
                ProcessCenterListBean processCenterListBean = list.get(0);
                toDoItemAdapter = new ToDoItemAdapter();
                toDoItemAdapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (homeAdapterInterface != null) {
                        homeAdapterInterface.toDoDealOnClick(0, processCenterListBean);
                    }
                });
                contentRecyclerView.setAdapter(toDoItemAdapter);
                String type = StrUtil.getDefaultValue(processCenterListBean.getProcessHead());
                // Labels longer than four characters keep only their first two, followed by "...".
                // Example: "ABCDEF" becomes "AB...", while "ABCD" stays as it is.
                if (type.length() > 4) {
                    type = type.substring(0, 2) + "...";
                }
                toDoTypeTextView.setText(type);
                toDoTitleTextView.setText(StrUtil.getDefaultValue(processCenterListBean.getProcessName()));
                toDoTimeTextView.setText(StrUtil.getDefaultValue(processCenterListBean.getCreateTime()));
                toDoItemAdapter.setNewData(processCenterListBean.getProcessPropBeans());

                // The button row shows when either flag equals "1". Each button's own flag test is
                // then passed to setGone for its view. Example: recall "1" and submit "0" show the
                // row and pass true for rejectTextView and false for passTextView.
                if (TextUtils.equals(processCenterListBean.getRecallButton(), "1") ||
                        TextUtils.equals(processCenterListBean.getSubmitButton(), "1")) {
                    dealConstraintLayout.setVisibility(View.VISIBLE);

                    helper.setGone(R.id.rejectTextView, TextUtils.equals(processCenterListBean.getRecallButton(), "1"));
                    helper.setGone(R.id.passTextView, TextUtils.equals(processCenterListBean.getSubmitButton(), "1"));
                } else {
                    dealConstraintLayout.setVisibility(View.GONE);
                }
                toDoContentConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (homeAdapterInterface != null) {
                            homeAdapterInterface.toDoDealOnClick(0, processCenterListBean);
                        }
                    }
                });
                rejectTextView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (homeAdapterInterface != null) {
                            homeAdapterInterface.toDoDealOnClick(4, processCenterListBean);
                        }
                    }
                });
                passTextView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (homeAdapterInterface != null) {
                            homeAdapterInterface.toDoDealOnClick(3, processCenterListBean);
                        }
                    }
                });
            }
        }
    }

    //待阅消息
    private void convertToBeReadModel(MyBaseViewHolder helper, Object object) {
        // Shows the title of the first pending-read record, or "暂无待阅消息" when the payload is null
        // or the list is empty. The record is kept in the field and passed to toBeReadOnClick on
        // tap, so with no record the host receives null.
        LinearLayout toBeReadLinearLayout = helper.getView(R.id.toBeReadLinearLayout);
        TextView toBeReadContentTextView = helper.getView(R.id.toBeReadContentTextView);
        String html = null;
        String title = null;
        // Cleared on every bind, so an empty list never leaves an older record for the click.
        getProcessPerusalMethodBean = null;
        if (object != null) {
            // Any non-null payload is cast to a list of GetProcessPerusalMethodBean.
            List<GetProcessPerusalMethodBean> list = (List<GetProcessPerusalMethodBean>) object;
            if (CollectionUtils.isNotEmpty(list)) {
                getProcessPerusalMethodBean = list.get(0);
                html = getProcessPerusalMethodBean.getHtml();
                title = StrUtil.getDefaultValue(getProcessPerusalMethodBean.getTitle());
            } else {
                title = "暂无待阅消息";
            }
        } else {
            title = "暂无待阅消息";
        }
        // The html flag is compared with the string "true"; only then is the title parsed with
        // Html.fromHtml. With no record, html stays null and the placeholder is set as plain text.
        if (TextUtils.equals(html, "true")) {
            toBeReadContentTextView.setText(Html.fromHtml(title));
        } else {
            toBeReadContentTextView.setText(title);
        }

        toBeReadLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (homeAdapterInterface != null) {
                    homeAdapterInterface.toBeReadOnClick(getProcessPerusalMethodBean);
                }
            }
        });
    }

    /**
     * Chooses the clock button label from the current period and the group settings, then writes
     * it to doCardTextView if a do-card row has been bound. Nothing changes when ObjectUtils
     * reports timeCurrentPeriod as empty.
     */
    private void setDoCardDetails(ClockPageDetailBean clockPageDetailBean) {

        //判断是否在围栏内，及班次组类型

        ClockPageDetailBean.TimeCurrentPeriodBean timeCurrentPeriod = clockPageDetailBean.getTimeCurrentPeriod();
        ClockPageDetailBean.TimeGroupCacheEntityBean timeGroupCacheEntity = clockPageDetailBean.getTimeGroupCacheEntity();

        if (!ObjectUtils.isEmpty(timeCurrentPeriod)) {
            // The area flag and the work type go through StrUtil.getDefaultValue before
            // comparison. clockType, timeType and node are compared as they come, and
            // StringUtils.equals treats null as unequal to every literal here.
            String defaultValue = StrUtil.getDefaultValue(timeCurrentPeriod.getIsInArea());
            String defaultValue1 = StrUtil.getDefaultValue(timeGroupCacheEntity.getWorkType());
            String clockType = timeGroupCacheEntity.getClockType();
            //是否迟到
            String timeType = timeCurrentPeriod.getTimeType();
            //上班/下班
            String node = timeCurrentPeriod.getNode();

            String text;

            // Inside the area, work type "2" gives the rest label. Otherwise, a timeType other
            // than "1" gives the late label, node "0" gives sign-in, node "1" gives start-of-work,
            // and any other node gives end-of-work. Example: area "1", work type "1", timeType "1"
            // and node "1" give "上班打卡".
            if (StringUtils.equals("1", defaultValue)) {
                //在围栏内
                if (StringUtils.equals("2", defaultValue1)) {
                    text = "今日休息";
                } else {
                    if (!StringUtils.equals("1", timeType)) {
                        text = "迟到打卡";
                    } else {
                        if (StringUtils.equals("0", node)) {
                            text = "签到";
                        } else {
                            if (StringUtils.equals("1", timeCurrentPeriod.getNode())) {
                                text = "上班打卡";
                            } else {
                                text = "下班打卡";
                            }
                        }
                    }
                }
            } else {
                // Outside the area, clockType "2" runs the same checks as inside the area. Any
                // other clockType gives the rest label for work type "2" and the field-clock label
                // otherwise. Example: area "0", clockType "1" and work type "1" give "外勤打卡".
                if (!StringUtils.equals("2", clockType)) {
                    if (StringUtils.equals("2", defaultValue1)) {
                        text = "今日休息";
                    } else {
                        text = "外勤打卡";
                    }
                } else {
                    if (StringUtils.equals("2", defaultValue1)) {
                        text = "今日休息";
                    } else {
                        if (!StringUtils.equals("1", timeType)) {
                            text = "迟到打卡";
                        } else {
                            if (StringUtils.equals("0", node)) {
                                text = "签到";
                            } else {
                                if (StringUtils.equals("1", timeCurrentPeriod.getNode())) {
                                    text = "上班打卡";
                                } else {
                                    text = "下班打卡";
                                }
                            }
                        }
                    }
                }
            }
            // Null until convertDoCard has bound a do-card row; until then the chosen label is
            // dropped.
            if (doCardTextView != null) {
                doCardTextView.setText(StrUtil.getDefaultValue(text));
            }
        }
    }

    /**
     * Can be called before or after binding, since every listener reads the field at click time.
     */
    public void setHomeAdapterInterface(HomeAdapterInterface homeAdapterInterface) {
        this.homeAdapterInterface = homeAdapterInterface;
    }

    /**
     * Updates the bound do-card row in two modes. With isTime true, only the time text is set and
     * bean is ignored. Otherwise bean drives the label through setDoCardDetails and sets the
     * button background. Every update is skipped silently when the row has not been bound yet.
     */
    public void setDoCardTime(String time, HomeDoCardBean bean, boolean isTime) {
        if (isTime) {
            if (timeTextView != null) {
                timeTextView.setText(StrUtil.getDefaultValue(time));
            }
        } else {
            if (bean != null) {
                //最新的打卡结果
                ClockPageDetailBean clockPageDetailBean = bean.getClockPageDetailBean();

                // A bean without clock details still updates the button background below.
                if (clockPageDetailBean != null) {
                    setDoCardDetails(clockPageDetailBean);
                }
                // The first oval is used only when gridClock equals "1" and getCheckGrid() is
                // false; every other case, including a null gridClock, uses the second. Example:
                // gridClock "1" with checkGrid true gives common_oval_ffd606.
                if (StringUtils.equals("1", bean.getGridClock()) && !bean.getCheckGrid()) {
                    if (circleImageView != null) {
                        circleImageView.setBackground(mContext.getResources().getDrawable(R.drawable.common_oval_45a9ff));
                    }
                } else {
                    if (circleImageView != null) {
                        circleImageView.setBackground(mContext.getResources().getDrawable(R.drawable.common_oval_ffd606));
                    }
                }
            }

        }

    }
}
