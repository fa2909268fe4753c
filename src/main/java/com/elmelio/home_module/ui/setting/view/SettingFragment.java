/*
 * Shows the signed-in user's profile header and a settings list, and sends each tap to another
 * screen, a dialog or a presenter request. Presenter replies come back through the two showResult
 * methods: the tag-less one carries project info, and the tagged one carries everything else, with
 * the tag string picking the branch. The avatar has two paths, chosen by
 * PersonnelRouterHelper.isDirectlyProject(): one reads stored head image and person-card data, the
 * other reads stored login info and user-info data. Fields such as photoPath, employerId,
 * modifyHeadImage and calendarPosition hold state between a request and its later reply. The list
 * is rebuilt in init() when the fragment starts and whenever an event with code -888 arrives.
 */
package com.elmelio.home_module.ui.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import permission.PermissionUtils2;
import widget.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.CalendarUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.share.ShareDialog;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.about.AboutUsActivity;
import com.elmelio.home_module.ui.carteam.view.CarTeamActivity;
import com.elmelio.home_module.ui.collect.view.CollectActivity;
import com.elmelio.home_module.ui.enclosure.view.EnclosureManageActivity;
import com.elmelio.home_module.ui.home.utils.HomeUtils;
import com.elmelio.home_module.ui.login.view.TestNetWorkActivity;
import com.elmelio.home_module.ui.repair.view.RepairUseActivity;
import com.elmelio.home_module.ui.service.view.ClientServiceActivity;
import com.elmelio.home_module.ui.setting.adapters.SettingAdapter;
import com.elmelio.home_module.ui.setting.model.SettingBean;
import com.elmelio.home_module.ui.setting.presenter.ISettingContract;
import com.elmelio.home_module.ui.setting.presenter.SettingPresenter;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.demo.ProInfo;
import com.elmelio.network_library.model.home.HrBPNameBean;
import com.elmelio.network_library.model.home.PersonCardBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.main.GetWorkCalendarBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the View side of ISettingContract. BaseFragment supplies mPresenter from initPresenter()
 * and calls the lifecycle hooks bindLayout, initView, isStart and the others.
 */
public class SettingFragment extends BaseFragment<ISettingContract.Presenter> implements ISettingContract.View {
    private String TAG = SettingFragment.class.getSimpleName();
    private AutoToolbar autoToolbar;

    private LinearLayout rightLinearLayout;
    private ImageView headImageView;
    private TextView nickNameTextView, userRankTextView, jobLevelSortTextView;
    private TextView roleTextView;
    private LinearLayout followLinearLayout, collectorLinearLayout, carLinearLayout, facilityLinearLayout;
    private RecyclerView recyclerView;
    private SettingAdapter settingAdapter;
    /**
     * Holds the popup's item texts. The popup click handler uses the clicked index to look up a
     * text here, then matches that text, so this list and the popup must stay in the same order.
     */
    private List<String> listAssist;
    private PopUtil<String> popAssist;
    /**
     * Read from the "showBackButton" argument in isStart(). It stays false when no arguments
     * bundle is given.
     */
    private boolean showBackButton;
    /**
     * Set only when the avatar is tapped. The upload reply reads it later and sends the update
     * only if it is non-empty.
     */
    private String employerId;
    private FrameLayout jobLevelSortFrameLayout;
    /**
     * Created in init(). loadNetHeadImage and the upload reply both call isDirectlyProject() on
     * it, so they need init() to have run first.
     */
    private PersonnelRouterHelper personnelRouterHelper;
    /**
     * Holds the avatar URL currently shown. Replies are compared with it so the same image is not
     * loaded twice, and tapping the avatar previews this URL.
     */
    private String photoPath;
    /**
     * Holds the project join-code dialog, built on the first project-info reply. Later "join" taps
     * show this instance again and do not request project info a second time.
     */
    private PubDialog dialog;

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_setting;
    }

    /**
     * Binds the views, creates the adapter before initEvent() attaches its item listener, and
     * registers for events. The isRegister check stops a second registration when the view is
     * created again.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {
        autoToolbar = view.findViewById(R.id.autoToolbar);
        rightLinearLayout = view.findViewById(R.id.rightLinearLayout);
        headImageView = view.findViewById(R.id.headImageView);
        nickNameTextView = view.findViewById(R.id.nickNameTextView);
        userRankTextView = view.findViewById(R.id.userRankTextView);
        roleTextView = view.findViewById(R.id.roleTextView);
        jobLevelSortTextView = view.findViewById(R.id.jobLevelSortTextView);
        jobLevelSortFrameLayout = view.findViewById(R.id.jobLevelSortFrameLayout);
        followLinearLayout = view.findViewById(R.id.followLinearLayout);
        collectorLinearLayout = view.findViewById(R.id.collectorLinearLayout);
        carLinearLayout = view.findViewById(R.id.carLinearLayout);
        facilityLinearLayout = view.findViewById(R.id.facilityLinearLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        settingAdapter = new SettingAdapter();
        recyclerView.setAdapter(settingAdapter);

        initEvent();

        if (!EventBusUtils.isRegister(SettingFragment.this)) {
            EventBusUtils.register(SettingFragment.this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Applies the back-button argument to the toolbar, then builds the header and list through
     * init().
     */
    @Override
    public void isStart() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            showBackButton = bundle.getBoolean("showBackButton");
        }
        autoToolbar.setLeftImgIsShow(showBackButton);

        init();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * ARouter.inject fills any fields annotated for route injection. It is called before the rest
     * of the fragment setup.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }


    /**
     * Rebuilds the whole settings list from the stored login. The project rows (team, drivers,
     * fences, help, face capture) appear only when logged in, and the QR download row is always last. Calling this again through event -888
     * replaces the adapter data, which also removes an HRBP row added earlier. That row comes back
     * only if the HRBP request below is sent again.
     */
    private void init() {
        // A new helper is made on every rebuild, including rebuilds triggered by event -888.
        personnelRouterHelper = new PersonnelRouterHelper();
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        List<SettingBean> list = new ArrayList<>();
        if (loginInfo != null) {
            facilityLinearLayout.setVisibility(View.VISIBLE);
            list.add(new SettingBean(getString(R.string.set_my_team), R.mipmap.home_icon_setting_car_manager));
            list.add(new SettingBean(getString(R.string.set_driver_manager), 0));
            list.add(new SettingBean(getString(R.string.set_electron_rail), 0));
            list.add(new SettingBean(getString(R.string.set_service_use), 0));
            list.add(new SettingBean(getString(R.string.set_face_capture), 0));
            // The display name comes from StrUtil.getDefaultValue over the employer name and the
            // nickname. A non-empty work number is added in parentheses, so work number 1024 gives
            // "Name(1024)".
            StringBuilder builder = new StringBuilder(StrUtil.getDefaultValue(loginInfo.getEmployerName(), loginInfo.getNickName()));
            if (!TextUtils.isEmpty(loginInfo.getWorkNo())) {
                builder.append("(").append(loginInfo.getWorkNo()).append(")");
            }
            nickNameTextView.setText(builder.toString());

            // Without a job-level sort, the level badge is hidden and the second line shows the
            // mobile number, hidden when empty. With one, the badge shows "职级: " plus the level,
            // and the second line shows the user rank.
            if (TextUtils.isEmpty(loginInfo.getJobLevelSort())) {
                jobLevelSortFrameLayout.setVisibility(View.GONE);
                userRankTextView.setVisibility(TextUtils.isEmpty(loginInfo.getMobileNo()) ? View.GONE : View.VISIBLE);
                userRankTextView.setText(StrUtil.getDefaultValue(loginInfo.getMobileNo()));
            } else {
                jobLevelSortFrameLayout.setVisibility(View.VISIBLE);
                jobLevelSortTextView.setText("职级: " + StrUtil.getDefaultValue(loginInfo.getJobLevelSort()));

                userRankTextView.setVisibility(TextUtils.isEmpty(loginInfo.getUserRank()) ? View.GONE : View.VISIBLE);
                userRankTextView.setText(StrUtil.getDefaultValue(loginInfo.getUserRank()));

                //获取所属hrbp
                mPresenter.getHRBPName(ApiUrls.GET_HRBP_NAME);
            }
            roleTextView.setText(StrUtil.getDefaultValue(loginInfo.getRoleName()));
            roleTextView.setVisibility(TextUtils.isEmpty(loginInfo.getRoleName()) ? View.GONE : View.VISIBLE);
        }

        // The rows from here on are added whether or not a login is stored, after any project
        // rows.
        list.add(new SettingBean(getString(R.string.set_feedback), 0));
        list.add(new SettingBean(getString(R.string.set_service), 0));
        list.add(new SettingBean("扫码登录", 0));
        list.add(new SettingBean(getString(R.string.set_daily), 0, true));
        SettingBean yao = new SettingBean(getString(R.string.home_yao_write_daily), 0, 66);
        // The shake-to-write-daily row starts from the stored flag, so its switch shows the saved
        // choice each time the list is rebuilt.
        yao.setOpenYao(Storage.getInstance().getRegisterDailyTips());
        list.add(yao);
        list.add(new SettingBean(getString(R.string.set_code_download), R.mipmap.home_icon_setting_car_down));

        // Replaces the adapter data outright, so rows added or flags changed earlier are lost
        // unless they are recreated here.
        settingAdapter.setNewData(list);
    }

    @Override
    protected ISettingContract.Presenter initPresenter() {
        return new SettingPresenter();
    }

    /**
     * Wires every click in the fragment. The four header shortcuts pass codes to goOtherFunction:
     * 1 follow, 4 collect, 2 car, 3 facility.
     */
    private void initEvent() {
        headImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                headImageViewOnClick();
            }
        });

        rightLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showRightPop(rightLinearLayout);
            }
        });

        //关注
        followLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //跳转关注页面
                goOtherFunction(1);
            }
        });

        //收藏
        collectorLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goOtherFunction(4);

            }
        });

        //汽车管理
        carLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goOtherFunction(2);

            }
        });

        //设施管理
        facilityLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goOtherFunction(3);

            }
        });

        // Rows are matched by their title text, not by position, because the number and order of
        // rows change with the login state and with the HRBP row being added at index 0.
        settingAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                SettingBean item = settingAdapter.getItem(position);
                // A missing item gives an empty title. That matches none of the named rows and
                // falls into the final branch.
                String title = item != null ? item.getTitle() : "";
                if (TextUtils.equals(title, getString(R.string.set_feedback))) {
                    //建议与反馈
                    String toUrl = UrlPath.getInstance().getPublicUrl("/h5/setting-moduleDist/#/feed-back");
                    ARouter.getInstance().build("/common/baseWebActivity")
                            .withString("toUrl", toUrl).navigation(requireActivity());
                } else if (TextUtils.equals(title, getString(R.string.set_service))) {
                    //在线客服
                    readyGo(ClientServiceActivity.class);
                } else if (TextUtils.equals(title, getString(R.string.set_code_download))) {
                    //二维码下载
                    List<LocalMedia> list = new ArrayList<>();
                    list.add(new LocalMedia(R.mipmap.qr_icon, "", "", ""));
                    new CommonImageDialog(requireActivity(), list, 0, false).show();
                } else if (TextUtils.equals("扫码登录", title)) {
                    HomeUtils.goSaoYiSao(requireActivity());
                } else if (TextUtils.equals(getString(R.string.set_daily), title)) {
                    showDailyDialogAction(item.isHave(), position);
                } else if (TextUtils.equals(getString(R.string.home_yao_write_daily), title)) {
                    showYaoDailyDialogAction(position, item);
                } else {
                    // The project rows go through the same "-1" project check as the header
                    // shortcuts. With no project, a toast asks the user to contact an
                    // administrator and nothing opens.
                    if (StringUtils.equals(Storage.getInstance().getIsProject(), "-1")) {
                        ToastUtils.show("暂无项目,请联系管理员");
                        return;
                    }
                    if (TextUtils.equals(title, getString(R.string.set_my_team))) {
                        readyGo(CarTeamActivity.class);
                    } else if (TextUtils.equals(title, getString(R.string.set_driver_manager))) {
                        //司机管理
                        ARouter.getInstance().build("/home/driverManagerActivity").navigation(requireActivity());
                    } else if (TextUtils.equals(title, getString(R.string.set_electron_rail))) {
                        readyGo(EnclosureManageActivity.class);
                    } else if (TextUtils.equals(title, getString(R.string.set_user_account))) {
                        // Shows a toast that the feature is not open yet. init() never adds a row
                        // with this title.
                        ToastUtils.show("暂不开放");
                    } else if (TextUtils.equals(title, getString(R.string.set_service_use))) {
                        readyGo(RepairUseActivity.class);
                    } else if (TextUtils.equals(title, getString(R.string.set_face_capture))) {
                        ARouter.getInstance().build("/common/faceCaptureActivity").navigation(requireActivity());
                    }
                }
            }
        });

        // This local shadows the roleTextView field but finds the same view. It counts taps on the
        // role label.
        View roleTextView = findViewById(R.id.roleTextView);
        roleTextView.setOnClickListener(view -> {
            // A tap that counts as a double click adds to the counter, and any slower tap resets
            // it to 1. So one slow tap followed by seven quick ones reaches 8 and opens
            // TestNetWorkActivity. Further quick taps go past 8 and do not open it again until a
            // slow tap resets the count.
            if (NoDoubleClickUtils.isDoubleClick()) {
                continuousTitle++;
                if (continuousTitle == 8) {
                    readyGo(TestNetWorkActivity.class);
                }
            } else {
                continuousTitle = 1;
            }
        });
    }

    /**
     * Holds the count of quick taps on the role label. initEvent's listener reads and updates it.
     */
    private int continuousTitle = 0;

    /**
     * Turns the shake option off at once, with no dialog, when it is on. Turning it on first needs
     * the battery-warning dialog to be confirmed. Both paths save the flag, update the row and
     * post event -1305 with the new state.
     */
    private void showYaoDailyDialogAction(int position, SettingBean item) {
        if (Storage.getInstance().getRegisterDailyTips()) {
            Storage.getInstance().setRegisterDailyTips(false);
            item.setOpenYao(false);
            settingAdapter.notifyItemChanged(position);
            ToastUtils.show("首页摇一摇写日报已关闭");
            EventBusUtils.post(-1305, false);
            return;
        }
        // This local dialog shadows the join-code field. It is built fresh on every tap and does
        // not touch the cached one.
        PubDialog dialog = new PubDialog(requireActivity(), false);
        dialog.setTitle("提醒")
                .setMessage("摇一摇写日报功能开启后在首页摇动手机可以跳转写日报,该功能存在电量损耗,请谨慎开启,开启后如不再使用请在此页面进行关闭")
                .setConfirmCallback(() -> {
                    dialog.cancel();
                    item.setOpenYao(true);
                    Storage.getInstance().setRegisterDailyTips(true);
                    settingAdapter.notifyItemChanged(position);
                    EventBusUtils.post(-1305, true);
                })
                .setCancelCallback(() -> {

                });
        dialog.show();
    }

    /**
     * Reads the employer id from stored login info, which must exist here, and keeps it for a
     * later upload reply. It then previews the current photoPath.
     */
    private void headImageViewOnClick() {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            employerId = Storage.getInstance().getLoginInfo().getEmployerId();
            HomeUtils.previewImage(requireActivity(), photoPath);
        }
    }

    /**
     * Marks that the next upload reply with tag "1" is an avatar change. The reply resets it, so a
     * reply with no pending change is ignored.
     */
    private boolean modifyHeadImage = false;

    /**
     * 修改头像
     */
    private void handlePhoto(String fileUrl) {
        // Compresses the chosen image through LuBanUtils, passing 200, then uploads the result. An
        // empty path stops here with a toast and no loading dialog.
        if (StringUtils.isEmpty(fileUrl)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(requireActivity(), fileUrl, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable throwable) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                // Set before the upload call so the reply handler knows to forward the new URL to
                // the profile update.
                modifyHeadImage = true;
                mPresenter.uploadPhoto(part);
            }
        });
    }

    /**
     * 跳转其他页面
     */
    private void goOtherFunction(int intentValue) {
        // Blocks every shortcut when the stored project flag is "-1". The 1–4 codes come from the
        // header listeners in initEvent.
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (StringUtils.equals(Storage.getInstance().getIsProject(), "-1")) {
                ToastUtils.show("暂无项目,请联系管理员");
                return;
            }
            if (intentValue == 1) {
                //跳转关注页面
                readyGo(MyAttentionActivity.class);
            } else if (intentValue == 2) {
                ARouter.getInstance().build("/contacts/carManagerActivity").navigation(requireActivity());
            } else if (intentValue == 3) {
                ARouter.getInstance().build("/home/facilityManageActivity").navigation(requireActivity());
            } else if (intentValue == 4) {
                readyGo(CollectActivity.class);
            }
        }
    }

    /**
     * 右上角的pop
     */
    private void showRightPop(View v) {
        // The popup and its item list are built only once, so the "hasApplyFlag" preference is
        // read only on the first open. A later change to it does not add or remove the join item.
        if (popAssist == null) {
            listAssist = new ArrayList<>();
            listAssist.add(getResources().getString(R.string.set_clean_cache));
            listAssist.add(getResources().getString(R.string.set_about_me));
            listAssist.add(getResources().getString(R.string.set_update_pwd));
            String hasApply = SPUtils.getInstance("Const").getString("hasApplyFlag");
            if (TextUtils.equals(hasApply, "1")) {
                listAssist.add(getResources().getString(R.string.set_join));
            }
            listAssist.add(getResources().getString(R.string.set_safe_quit));

            popAssist = new PopUtil<>(requireActivity(), listAssist);
            // The index from the popup is looked up in listAssist, and the text is then compared
            // with each resource string to pick the action.
            popAssist.setOnItemClickListener(position -> {
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    String assistName = listAssist.get(position);
                    if (TextUtils.equals(assistName, getResources().getString(R.string.set_clean_cache))) {
                        // Deletes the htmlCache folder under the app's files directory on a
                        // background thread. Nothing happens if the folder is missing.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String cachePath = Utils.getApp().getFilesDir() + File.separator + "htmlCache";
                                if (FileUtils.isDir(cachePath)) {
                                    FileUtils.delete(cachePath);
                                }
                            }
                        }).start();
                        //缓存清理
                        final LoadingDialog loadingDialog = getDialog("缓存清理");
                        loadingDialog.show();

                        // The loading dialog and the "done" toast run on a fixed 1500 ms timer on
                        // the main thread. They do not wait for the delete thread to finish.
                        new Handler().postDelayed(() -> {
                            loadingDialog.dismiss();
                            ToastUtils.show("清理完成!");
                        }, 1500);


                    } else if (TextUtils.equals(assistName, getResources().getString(R.string.set_about_me))) {
                        //关于我们
                        readyGo(AboutUsActivity.class);
                    } else if (TextUtils.equals(assistName, getResources().getString(R.string.set_update_pwd))) {
                        Postcard postcard = ARouter.getInstance().build("/home/modifyPasswordOneActivity");
                        postcard.withString("mode", "modifyPassword");
                        postcard.navigation(requireActivity());
                    } else if (StringUtils.equals(assistName, getResources().getString(R.string.set_safe_quit))) {
                        // Only the request is sent here. The LOGIN_OUT reply in showResult runs
                        // the local logout.
                        mPresenter.loginOut(ApiUrls.LOGIN_OUT);
                    } else if (StringUtils.equals(assistName, getResources().getString(R.string.set_join))) {
                        // Reuses the join-code dialog once it has been built. Before that, the
                        // project-info request builds it in showResult(Object).
                        if (dialog != null) {
                            dialog.show();
                        } else {
                            mPresenter.getProjectInfo();
                        }
                    }
                }
            });
        }
        popAssist.show(v);
    }

    /**
     * Reloads the avatar each time the fragment is shown again, for example when switching tabs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume when the fragment is not hidden or is visible. refreshData then
        // reloads the avatar without forcing the network flag.
        if (!isHidden() || isVisible()) {
            refreshData();
        }
    }

    /**
     * Passes false as fromNet. The upload replies call loadNetHeadImage with true instead.
     */
    private void refreshData() {
        loadNetHeadImage(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 66 is handled. It expects a serializable
        // "outputList" of paths and uses only the first one.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 66) {
                if (null == data) {
                    return;
                }
                @SuppressWarnings("unchecked")
                List<String> mSelected = (List<String>) data.getSerializableExtra("outputList");
                if (CollectionUtils.isEmpty(mSelected)) {
                    return;
                }
                handlePhoto(mSelected.get(0));

            }
        }
    }

    /**
     * Runs on the main thread. Code -888 rebuilds the whole list through init(), and other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventType event) {
        if (event == null) return;
        if (event.getEventCode() == -888) {
            init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView when the fragment is destroyed.
        if (EventBusUtils.isRegister(SettingFragment.this)) {
            EventBusUtils.unregister(SettingFragment.this);
        }
    }

    /**
     * Handles the project-info reply. It casts the result to ProInfo and builds the join-code
     * dialog, keeping it in the field for reuse. An empty result builds nothing.
     */
    @Override
    public void showResult(Object result) {
        if (!ObjectUtils.isEmpty(result)) {
            ProInfo proInfo = (ProInfo) result;

            dialog = new PubDialog(requireActivity(), false);

            // The same "项目加入码：" text plus the code is passed as both arguments to ShareDialog. An
            // empty code still produces the prefix.
            String infoTitle = "项目加入码：" + StrUtil.getDefaultValue(proInfo.getProjectInviteCode());
            dialog.setTitle("项目加入码")
                    .setMessage(StringUtils.isEmpty(proInfo.getProjectInviteCode()) ? "" : proInfo.getProjectInviteCode())
                    .setConfirm("分享")
                    .setConfirmCallback(() -> {
                        ShareDialog build = new ShareDialog(requireActivity(), infoTitle, infoTitle);
                        build.show();

                        dialog.cancel();
                    })
                    .setCancelCallback(() -> {

                    });
            dialog.show();

        }
    }

    @Override
    public void showError(String str) {

    }

    /**
     * Branches on the tag set by the matching presenter call. Tags "1" and "2" are literal
     * strings, while the others reuse ApiUrls constants or method-name strings.
     */
    @Override
    public void showResult(Object result, String tag) {
        // A "2" reply must be a list of feedback types. An empty list shows a toast, and a
        // non-empty one is passed as serializable "data" to the feedback dialog screen.
        if (TextUtils.equals("2", tag)) {
            List<?> list = (List<?>) result;
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("反馈类型为空,请联系管理员");
                return;
            }
            Postcard postcard = ARouter.getInstance().build("/home/feedbackDialogActivity");
            postcard.withSerializable("data", (Serializable) list);
            postcard.navigation(requireActivity());
        } else if (TextUtils.equals("1", tag)) {
            //上传头像
            if (result == null)
                return;
            // Assumes the upload reply is a list of UploadBean and uses only the first entry's
            // URL.
            List<UploadBean> upList = (List<UploadBean>) result;
            if (!CollectionUtils.isEmpty(upList)) {
                UploadBean bean = upList.get(0);
                if (modifyHeadImage) {
                    modifyHeadImage = false;
                    String url = bean.getUrl();
                    // The profile update needs both a returned URL and the employer id saved by an
                    // avatar tap. Without either, the uploaded file is not linked to the profile.
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(employerId)) {
                        // The same split as in loadNetHeadImage: direct projects post an
                        // "id"/"photoUrl" map, others post an "empId"/"photoUrl" map. Each reply
                        // tag then reloads the avatar with fromNet true.
                        if (personnelRouterHelper.isDirectlyProject()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", StrUtil.getDefaultValue(employerId));
                            map.put("photoUrl", url);
                            mPresenter.postProfileUpdate(map, "postProfileUpdate");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("empId", StrUtil.getDefaultValue(employerId));
                            map.put("photoUrl", url);
                            mPresenter.editEmpPhoto(map, ApiUrls.EDIT_EMP_PHOTO);
                        }
                    }
                }
            }
        } else if (TextUtils.equals(tag, "postProfileUpdate")) {
            loadNetHeadImage(true);
        } else if (TextUtils.equals(tag, "getPersonCard") && result instanceof PersonCardBean) {
            // The stored head image is overwritten with the returned URL even when that URL is
            // empty.
            PersonCardBean.Person person = ((PersonCardBean) result).getPerson();
            if (person != null) {
                String url = person.getPhotoUrl();
                Storage.getInstance().setHeadImage(url);
                // Reloads only when the URL changed and is non-empty. If the reply matches what
                // loadNetHeadImage already showed, no second Glide load happens.
                if (!TextUtils.equals(url, photoPath) && !TextUtils.isEmpty(url)) {
                    photoPath = url;
                    GlideUtils.getInstance().loadImage(requireActivity(), headImageView, photoPath, R.mipmap.common_bg_person_default);
                }
            }
        } else if (TextUtils.equals(tag, ApiUrls.GET_USER_INFO) && result instanceof LoginBean) {
            String url = ((LoginBean) result).getPhotoUrl();
            if (!TextUtils.equals(url, photoPath) && !TextUtils.isEmpty(url)) {
                photoPath = url;
                GlideUtils.getInstance().loadImage(requireActivity(), headImageView, photoPath, R.mipmap.common_bg_person_default);
            }
        } else if (TextUtils.equals(tag, ApiUrls.EDIT_EMP_PHOTO)) {
            loadNetHeadImage(true);
        } else if (TextUtils.equals(tag, ApiUrls.LOGIN_OUT)) {
            // Runs only after the logout request succeeds, since the popup sends just the request.
            LoginMsgUtils.loginOut(requireActivity());
        } else if (TextUtils.equals(tag, ApiUrls.GET_WORK_CALENDAR) && result instanceof GetWorkCalendarBean) {
            GetWorkCalendarBean bean = (GetWorkCalendarBean) result;
            List<String> addList = bean.getWorkCalendarList();
            if (CollectionUtils.isNotEmpty(addList)) {
                // Writes the returned days into the device calendar. Only when the insert reports
                // success are the calendar version saved and the daily row at calendarPosition
                // marked as subscribed.
                boolean insertEvent = CalendarUtils.insertEvent(Utils.getApp(), addList);
                if (insertEvent) {
                    Storage.getInstance().setWorkCalendarVersion(bean.getWorkCalendarVersion());
                    ToastUtils.show("订阅成功!");
                    // Checks that the saved position still exists. It guards against the list
                    // having shrunk since the request, though a rebuild or an HRBP insert at index
                    // 0 can still shift which row is at that index.
                    if (CollectionUtils.size(settingAdapter.getData()) > calendarPosition) {
                        Objects.requireNonNull(settingAdapter.getItem(calendarPosition)).setHave(true);
                        settingAdapter.notifyItemChanged(calendarPosition);
                    }
                } else
                    ToastUtils.show("订阅失败!");
            }
        } else if (TextUtils.equals(tag, ApiUrls.GET_HRBP_NAME) && result instanceof HrBPNameBean) {
            HrBPNameBean hrBPNameBean = (HrBPNameBean) result;
            String hrNameText = hrBPNameBean.getHRBPName();
            if (TextUtils.isEmpty(hrNameText)) {
                return;
            }
            // Looks for an existing HRBP row by title. Repeated replies then update its right-hand
            // text instead of adding a duplicate, and an empty name changes nothing.
            if (settingAdapter != null && CollectionUtils.isNotEmpty(settingAdapter.getData())) {
                //给默认基本设置添加一个我的hrbp选项
                int position = -1;
                for (int i = 0; i < settingAdapter.getItemCount(); i++) {
                    SettingBean localHrbp = settingAdapter.getItem(i);
                    if (localHrbp != null && TextUtils.equals(localHrbp.getTitle(), StringUtils.getString(R.string.set_hrbp))) {
                        position = i;
                        break;
                    }
                }
                if (position == -1) {
                    // A new HRBP row goes at index 0, which moves every other row down by one, and
                    // the list scrolls to show it.
                    SettingBean bean = new SettingBean(getString(R.string.set_hrbp), R.mipmap.home_icon_setting_hrbp, 77);
                    bean.setRightText(hrNameText);
                    settingAdapter.addData(0, bean);
                    recyclerView.scrollToPosition(0);
                } else {
                    Objects.requireNonNull(settingAdapter.getItem(position)).setRightText(hrNameText);
                    settingAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * 加载网络头像
     */
    private void loadNetHeadImage(boolean fromNet) {
        // Shows the cached avatar right away, then requests fresh data. Direct projects use the
        // stored head image and the person-card request, and others use the login info's photo URL
        // and the user-info request. The reply in showResult swaps the image only if the URL
        // differs.
        if (personnelRouterHelper.isDirectlyProject()) {
            photoPath = Storage.getInstance().getHeadImage();
            mPresenter.getPersonCard("getPersonCard", fromNet);
        } else {
            LoginBean bean = Storage.getInstance().getLoginInfo();
            // Dereferences the stored login without a check, so this branch expects login info to
            // be stored.
            photoPath = bean.getPhotoUrl();
            mPresenter.getUserInfo(ApiUrls.GET_USER_INFO, fromNet);
        }

        GlideUtils.getInstance().loadImage(requireActivity(), headImageView, photoPath, R.mipmap.common_bg_person_default);
    }

    /**
     * Remembers which row started a subscription, because the calendar reply arrives later in
     * showResult with no position of its own.
     */
    private int calendarPosition;//当前订阅位置

    /**
     * 前往日历查询是否存在该账号的事件
     *
     * @param position 日报position
     */
    private void subscribeAction(boolean cancel, int position) {
        // Runs only after calendar permission is granted. Then one of three cases applies: already
        // subscribed, so the row is marked; cancel, so the events are deleted and the row is
        // cleared on success; or neither, so the work calendar is fetched and the row is updated
        // when the reply arrives.
        PermissionUtils2.request(requireActivity(), "需要获取日历权限", () -> {
            try {
                boolean haveEvent = CalendarUtils.isHaveEvent(requireActivity());
                if (!cancel && haveEvent) {
                    ToastUtils.show("您已经订阅了!");
                    Objects.requireNonNull(settingAdapter.getItem(position)).setHave(true);
                } else if (cancel) {
                    boolean deleted = CalendarUtils.deleteEvent(requireActivity());
                    if (deleted) {
                        ToastUtils.show("取消订阅成功!");
                        Objects.requireNonNull(settingAdapter.getItem(position)).setHave(false);
                    }
                } else {
                    calendarPosition = position;
                    mPresenter.getWorkCalendar(ApiUrls.GET_WORK_CALENDAR);
                }
                // Refreshes the row in every case, including the fetch case where its flag has not
                // changed yet.
                settingAdapter.notifyItemChanged(position);
            } catch (Exception e) {
                ToastUtils.show("操作异常：" + e);
            }
        }, PermissionData.Group.CALENDAR);
    }


    /**
     * Asks for confirmation before subscribing or cancelling. The row's isHave value, passed in as
     * cancel, picks both the message and the action.
     */
    private void showDailyDialogAction(boolean cancel, int position) {
        PubDialog dialog = new PubDialog(requireActivity(), false);
        dialog.setTitle("订阅提醒")
                .setMessage(cancel ? "您确定要取消订阅吗?" : "您确定要订阅吗?")
                .setConfirmCallback(() -> {
                    dialog.cancel();
                    subscribeAction(cancel, position);
                })
                .setCancelCallback(() -> {

                });
        dialog.show();
    }
}
