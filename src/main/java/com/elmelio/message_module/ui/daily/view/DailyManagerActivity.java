/*
 * Hosts a three-page daily-report screen: read, write and statistics fragments sit in a ViewPager
 * and are switched by three tab views whose selected state follows the current page. Startup
 * registers for EventBus, injects intent extras through ARouter and builds the pages. isStart then
 * asks the presenter for the report status and opens the page named by showPosition, one of "0" to
 * "2". Presenter results come back through showResult, keyed by an identification string: uploaded
 * photos go to the write page, and the status toggles a red marker. Photos returned from another
 * activity are compressed and uploaded, and EventBus events can jump to the read or statistics
 * page.
 */
package com.elmelio.message_module.ui.daily.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.message_module.ui.daily.presenter.DailyPresenter;
import com.elmelio.message_module.ui.daily.presenter.IDailyContract;
import com.elmelio.message_module.ui.daily.view.fragments.DailyStatisticsFragment;
import com.elmelio.message_module.ui.daily.view.fragments.ReadDailyFragment;
import com.elmelio.message_module.ui.daily.view.fragments.WriteDailyFragment;
import com.elmelio.network_library.request.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.ToastUtils;
/***
 日报管理
 ***/
public class DailyManagerActivity extends BaseMvpActivity<IDailyContract.Presenter> implements IDailyContract.View, View.OnClickListener {

    private LinearLayout oneLinearLayout;
    private ConstraintLayout twoConstraintLayout;
    private ImageView redImageView;
    private LinearLayout threeLinearLayout;
    private ViewPager viewPager;
    /**
     * Pages in ViewPager order: index 0 is read, 1 is write and 2 is statistics. The tab handlers,
     * setTabPosition and refreshList all rely on this order.
     */
    private List<Fragment> fragmentList;
    /**
     * Holds either a WriteDailyFragment or a web fragment built from an ARouter route, chosen by
     * the login's photo channel switch. Photo results only reach it in the first case.
     */
    private Fragment writeDailyFragment;
    /**
     * Current tab as the string "0", "1" or "2". It is set by ARouter injection from the intent
     * and updated on each tab change.
     */
    public String showPosition;
    private DailyStatisticsFragment dailyStatisticsFragment;

    /**
     * readFlag, recordId and realName come from intent extras and are passed to ReadDailyFragment
     * when the pages are built.
     */
    public boolean readFlag;
    public String recordId;
    public String realName;

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return com.elmelio.message_module.R.layout.message_ac_daily_manager;
    }

    @Override
    protected IDailyContract.Presenter initPresenter() {
        return new DailyPresenter();
    }

    // 空结果
    @Override
    public void showResult(Object result) {

    }

    // 错误提示
    @Override
    public void showError(String msg) {

    }

    // 带标识的结果
    @Override
    public void showResult(Object result, String identification) {
        // Both upload endpoints deliver a list of photos; a null or empty list is dropped.
        if (TextUtils.equals(ApiUrls.UPLOAD_IMAGE_URL, identification) || TextUtils.equals(ApiUrls.UPLOAD_PHOTOS_URL, identification)) {
            List photos = (List) result;
            if (CollectionUtils.isNotEmpty(photos)) {
                if (writeDailyFragment instanceof WriteDailyFragment) {
                    ((WriteDailyFragment) writeDailyFragment).onSelectPhoto(photos);
                }
            }
        } else if (TextUtils.equals(identification, "status")) {
            // The status query answers "1" to show the red marker; any other value, including
            // null, hides it.
            String status = (String) result;
            if (TextUtils.equals("1", status)) {
                redImageView.setVisibility(View.VISIBLE);
            } else {
                redImageView.setVisibility(View.GONE);
            }
        }
    }

    public String getShowPosition() {
        return showPosition;
    }

    @Override
    protected void initEventAndData() {
        // Registering first lets refreshList receive events; onDestroy undoes it.
        EventBusUtils.register(this);
        // Injection has to come before the pages are built, because ReadDailyFragment.newInstance
        // reads recordId, realName and readFlag, which are set here.
        ARouter.getInstance().inject(this);

        oneLinearLayout = (LinearLayout) findViewById(com.elmelio.message_module.R.id.oneLinearLayout);
        twoConstraintLayout = (ConstraintLayout) findViewById(com.elmelio.message_module.R.id.twoConstraintLayout);
        redImageView = (ImageView) findViewById(com.elmelio.message_module.R.id.redImageView);
        threeLinearLayout = (LinearLayout) findViewById(com.elmelio.message_module.R.id.threeLinearLayout);

        // 设置点击监听
        oneLinearLayout.setOnClickListener(this);
        twoConstraintLayout.setOnClickListener(this);
        threeLinearLayout.setOnClickListener(this);

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.add(ReadDailyFragment.newInstance(recordId, realName, readFlag));

        // A switch value of "1" selects the web fragment from the "/common/baseWebFragment" route,
        // loaded with the write-daily URL. Any other value selects the native WriteDailyFragment.
        String photoChannelSwitch = Storage.getInstance().getLoginInfo().getPhotoChannelSwitch();
        if (TextUtils.equals("1", photoChannelSwitch)) {
            Postcard postcard = ARouter.getInstance().build("/common/baseWebFragment");
            postcard.withString("url", UrlPath.getInstance().getWriteDailyUrl());
            writeDailyFragment = (Fragment) postcard.navigation();
        } else {
            writeDailyFragment = WriteDailyFragment.newInstance(UrlPath.getInstance().getWriteDailyUrl());
        }
        fragmentList.add(writeDailyFragment);

        dailyStatisticsFragment = new DailyStatisticsFragment();
        fragmentList.add(dailyStatisticsFragment);

        viewPager = (ViewPager) findViewById(com.elmelio.message_module.R.id.viewPager);
        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, fragmentList);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps all of them attached, so switching tabs doesn't
        // recreate any page.
        viewPager.setOffscreenPageLimit(3);
    }

    // 获取状态
    private void getStatus() {
        // The answer arrives in showResult under the identification "status".
        mPresenter.status("status"); // 查询日报状态
    }

    @Override
    protected void isStart() {
        getStatus();

        // An empty or missing showPosition falls back to the read page "0". Otherwise
        // setTabPosition applies the injected value.
        if (TextUtils.isEmpty(showPosition)) {
            showPosition = "0";
            setSelect(oneLinearLayout);
            viewPager.setCurrentItem(0, false);
        } else {
            setTabPosition(showPosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is ignored before the request code is checked.
        if (data == null) {
            return;
        }

        // Only request code 88 with RESULT_OK is handled, and only while the write page is the
        // native fragment. The image paths come from the "outputList" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 88) {
            if (writeDailyFragment instanceof WriteDailyFragment) {
                List<String> listImage = (List<String>) data.getSerializableExtra("outputList");
                if (CollectionUtils.isEmpty(listImage)) {
                    return;
                }
                handlePhoto(listImage, requestCode);
            }
        }
    }

    /**
     * Shows an upload dialog, compresses the images with LuBan, then uploads them as multipart
     * parts to UPLOAD_PHOTOS_URL. The result returns through showResult, which hands the photos to
     * WriteDailyFragment. If compression fails, the dialog is closed and a toast is shown.
     */
    private void handlePhoto(List<String> pathList, int requestCode) {
        // 校验数据
        if (CollectionUtils.isEmpty(pathList)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        // 开始压缩
        LuBanUtils.getInstance().compress(DailyManagerActivity.this, pathList, new LuBanUtils.LuBanCallbackListener() {
            // 压缩完成后上传图片
            @Override
            public void onSuccess(List<File> files) {
                // 遍历集合, file2Part, 转成List<Part> 结果集合
                List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                String url = ApiUrls.UPLOAD_PHOTOS_URL;
                mPresenter.uploadPhotos(parts, url);
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    @Override
    public void onClick(View clickView) {
        // Clicks that NoDoubleClickUtils reports as repeated are dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Each tab records its index in showPosition, moves the pager without animation and marks
        // itself selected.
        if (clickView.getId() == com.elmelio.message_module.R.id.oneLinearLayout) {
            showPosition = "0";
            viewPager.setCurrentItem(0, false);
            setSelect(oneLinearLayout);
        } else if (clickView.getId() == com.elmelio.message_module.R.id.twoConstraintLayout) {
            showPosition = "1";
            viewPager.setCurrentItem(1, false);
            setSelect(twoConstraintLayout);
        } else if (clickView.getId() == com.elmelio.message_module.R.id.threeLinearLayout) {
            showPosition = "2";
            viewPager.setCurrentItem(2, false);
            setSelect(threeLinearLayout);
        }

    }

    /**
     * Clearing all three tabs before selecting one leaves exactly one tab selected.
     */
    private void setSelect(View view) {
        oneLinearLayout.setSelected(false);
        twoConstraintLayout.setSelected(false);
        threeLinearLayout.setSelected(false);
        view.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only switches tabs from its "showPosition" extra; readFlag, recordId and
        // realName keep their earlier values.
        if (intent != null) {
            String showPosition1 = intent.getStringExtra("showPosition");
            setTabPosition(showPosition1);
        }
    }

    /**
     * An unknown value, including null, still overwrites showPosition but leaves the tab and the
     * page unchanged.
     */
    private void setTabPosition(String position) {
        showPosition = position;

        if (TextUtils.equals(showPosition, "0")) {
            setSelect(oneLinearLayout);
            viewPager.setCurrentItem(0, false);
        } else if (TextUtils.equals(showPosition, "1")) {
            setSelect(twoConstraintLayout);
            viewPager.setCurrentItem(1, false);
        } else if (TextUtils.equals(showPosition, "2")) {
            setSelect(threeLinearLayout);
            viewPager.setCurrentItem(2, false);
        }
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventTypes eventType) {
        if (eventType == null) {
            return;
        }

        String eventCode = eventType.getEventCode();
        // The event "goList" with the data "dailyReport" returns to the read tab through its click
        // handler, then queries the status again. Because performClick runs onClick, the
        // double-click check applies here as well.
        if (TextUtils.equals(eventCode, "goList")) {
            Object anyData = eventType.getAnyData();
            if (anyData instanceof String) {
                String type = (String) anyData;
                if (TextUtils.equals(type, "dailyReport")) {
                    oneLinearLayout.performClick();
                    getStatus();
                }
            }
        } else if (TextUtils.equals(eventCode, "goPersonStatistics")) {
            showPosition = "2";
            viewPager.setCurrentItem(2, false);
            setSelect(threeLinearLayout);
            if (dailyStatisticsFragment != null) {
                dailyStatisticsFragment.goPersonStatistic();
            }
        }
    }

}
