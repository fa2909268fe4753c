/*
 * Hosts the attendance screen, where up to four modules (punch, field work, leave, overtime) are
 * each enabled by one flag. Each flag both shows its bottom tab and decides whether its fragment
 * is built. initEventAndData injects the launch extras, leaves at once when no module is enabled,
 * builds the fragment list on a new thread, then on the main thread picks the starting tab from
 * showPosition and attaches the pager adapter. Fragments are added in the fixed order punch,
 * field, leave, overtime, so getShowItemPosition derives a page index from which earlier modules
 * exist.
 */
package com.elmelio.home_module.ui.attendance.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.base.BaseWebFragment;
import com.elmelio.common_library.ui.webview.view.WebFragment;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.NoScrollViewPager;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.fragment.ClockInSideFragment;
import com.elmelio.home_module.ui.attendance.fragment.ClockOutSideFragment;
import com.elmelio.home_module.ui.attendance.fragment.OverTimeFragment;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤管理主页
 */
public class AttendanceManagerActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    /**
     * Holds only the fragments of enabled modules, in punch, field, leave, overtime order. It is
     * assigned on the background thread, then read by the pager adapter, getShowItemPosition and
     * onPageChange.
     */
    List<Fragment> fragmentList;
    //打卡
    private LinearLayout punchLinearLayout;
    //外勤
    private LinearLayout callLinearLayout;
    //请假
    private LinearLayout leaveLinearLayout;
    //加班
    private LinearLayout overtimeLinearLayout;
    private NoScrollViewPager viewPager;
    private LinearLayout bottomLinearLayout;
    //0打卡，1外勤
    public int showPosition = -1;
    /**
     * Passed on only to ClockOutSideFragment as its "showChildPosition" argument; it stays -1
     * unless the launch intent carries it.
     */
    public int showChildPosition = -1;
    private ClockInSideFragment clockInSideFragment;
    //外勤
    private ClockOutSideFragment clockOutSideFragment;
    //请假
    private Fragment leaveBaseWebFragment;
    //加班
    private OverTimeFragment overtimeFragment;

    /**
     * These four flags are evaluated once, when the activity object is created. isHasLevel comes
     * from the stored monitor flag rather than a permission code.
     */
    private boolean isHasContainsPunchModule = PermissionCodeUtils.checkPermissionCodeList("APPCGJ0128004");
    private boolean isHasClock = PermissionCodeUtils.checkPermissionCodeList("APPCGJ0128005");
    private boolean isHasLevel = Storage.getInstance().getMonitorFlag();
    private boolean isHasOverTime = PermissionCodeUtils.checkPermissionCodeList("APPCGJ0128006");


    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_attendance_manager;
    }

    @Override
    protected void isStart() {

    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEventAndData() {
        // Inject must run first, because showChildPosition is read in the background build and
        // showPosition in the subscriber below.
        ARouter.getInstance().inject(this);
        // With no module enabled there would be no tabs and no pages, so the screen shows a
        // message and closes. The return keeps initView and the build from running.
        if (!isHasContainsPunchModule && !isHasClock && !isHasOverTime && !isHasLevel) {
            ToastUtils.show("无可显示的界面,请联系管理员");
            finish();
            return;
        }
        initView();
        initEvent();
        //是否有打卡模块
        punchLinearLayout.setVisibility(isHasContainsPunchModule ? View.VISIBLE : View.GONE);
        //是否有外勤模块
        callLinearLayout.setVisibility(isHasClock ? View.VISIBLE : View.GONE);
        //是否有请假模块
        leaveLinearLayout.setVisibility(isHasLevel ? View.VISIBLE : View.GONE);
        //是否有加班模块
        overtimeLinearLayout.setVisibility(isHasOverTime ? View.VISIBLE : View.GONE);
        // Fragment creation runs on a fresh thread through subscribeOn below. The list and the
        // fragment fields are assigned there and reach the views only on the main thread.
        Observable<List<Fragment>> listObservable = Observable.create(emitter -> {
            fragmentList = new ArrayList<>();
            //打卡
            if (isHasContainsPunchModule) {
                // 拿到ARouter实例
                ARouter aRouter = ARouter.getInstance();
                // 获取路由标志
                String path = "/clockin/punchClockInFragment";
                // 获取路由对象
                Postcard postcard = aRouter.build(path);
                // 获取Fragment
                Fragment fragment = (Fragment) postcard.navigation();
                fragmentList.add(fragment);
            }
            //外勤
            if (isHasClock) {
                // isDirectlyProject chooses between the two field-work fragments, and only the
                // out-side one receives showChildPosition in its arguments.
                PersonnelRouterHelper personnelRouterHelper = new PersonnelRouterHelper();
                if (personnelRouterHelper.isDirectlyProject()) {
                    clockInSideFragment = new ClockInSideFragment();
                    fragmentList.add(clockInSideFragment);
                } else {
                    clockOutSideFragment = ClockOutSideFragment.getInstance();
                    Bundle bundle = new Bundle();
                    bundle.putInt("showChildPosition", showChildPosition);
                    clockOutSideFragment.setArguments(bundle);
                    fragmentList.add(clockOutSideFragment);
                }
            }
            //请假
            if (isHasLevel) {
                String replaceLeaveUrl = UrlPath.getInstance().getReplaceLeaveUrl();
                // When the login info's photo channel switch is "1", the leave page is the routed
                // base web fragment, given the URL as its "url" extra. Otherwise it is a
                // WebFragment created directly with the same URL.
                if (StringUtils.equals("1", Storage.getInstance().getLoginInfo().getPhotoChannelSwitch())) {
                    // 拿到ARouter实例
                    ARouter aRouter = ARouter.getInstance();
                    // 获取路由标志
                    String path = "/common/baseWebFragment";
                    // 获取路由对象
                    Postcard postcard = aRouter.build(path);
                    postcard.withString("url", replaceLeaveUrl);
                    // 获取Fragment
                    leaveBaseWebFragment = (Fragment) postcard.navigation();
                } else {
                    leaveBaseWebFragment = WebFragment.newInstance(replaceLeaveUrl, false, false);
                }
                fragmentList.add(leaveBaseWebFragment);
            }
            //加班
            if (isHasOverTime) {
                overtimeFragment = OverTimeFragment.getInstance();
                fragmentList.add(overtimeFragment);
            }
            emitter.onNext(fragmentList);
            emitter.onComplete();
        });
        listObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            //根据权限初始化
            int showPagePosition = 0;
            // One page or none needs no tab bar, so the bar is hidden and page 0 is used without
            // selecting any tab.
            if (CollectionUtils.size(list) <= 1) {
                bottomLinearLayout.setVisibility(View.GONE);
            } else {
                bottomLinearLayout.setVisibility(View.VISIBLE);
                // showPosition 1, 2 and 3 ask for field, overtime and leave; any other value,
                // including the default -1, asks for punch. A requested tab that is hidden sets -1
                // and falls back below. Example: showPosition 2 with punch, field and overtime
                // enabled selects overtime at page 2, the last index.
                if (showPosition == 1) {
                    if (callLinearLayout.getVisibility() == View.VISIBLE) {
                        setSelect(callLinearLayout);
                        showPagePosition = getShowItemPosition("call");
                    } else {
                        showPagePosition = -1;
                    }
                } else if (showPosition == 2) {
                    //加班
                    if (overtimeLinearLayout.getVisibility() == View.VISIBLE) {
                        setSelect(overtimeLinearLayout);
                        showPagePosition = getShowItemPosition("overtime");
                    } else {
                        showPagePosition = -1;
                    }
                } else if (showPosition == 3) {
                    //请假
                    if (leaveLinearLayout.getVisibility() == View.VISIBLE) {
                        setSelect(leaveLinearLayout);
                        showPagePosition = getShowItemPosition("leave");
                    } else {
                        showPagePosition = -1;
                    }
                } else {
                    // For the punch request showPagePosition stays 0, which is punch's page
                    // whenever punch is enabled.
                    if (isHasContainsPunchModule) {
                        setSelect(punchLinearLayout);
                    } else {
                        showPagePosition = -1;
                    }
                }
                // The fallback selects the first visible tab in bar order. Fragments are added in
                // that same order, so that tab's page is index 0.
                if (showPagePosition == -1) {
                    if (punchLinearLayout.getVisibility() == View.VISIBLE) {
                        setSelect(punchLinearLayout);
                    } else if (callLinearLayout.getVisibility() == View.VISIBLE) {
                        setSelect(callLinearLayout);
                    } else if (leaveLinearLayout.getVisibility() == View.VISIBLE) {
                        setSelect(leaveLinearLayout);
                    } else {
                        setSelect(overtimeLinearLayout);
                    }
                    showPagePosition = 0;
                }
            }

            // Behavior value 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
            // only the shown page reaches the resumed state. The count and items read the
            // fragmentList field, which is the same list emitted above.
            FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
                @Override
                public int getCount() {
                    return CollectionUtils.size(fragmentList);
                }

                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }
            };
            // A limit of size minus one keeps every page within reach of the current one, so all
            // module fragments stay loaded together.
            viewPager.setOffscreenPageLimit(CollectionUtils.size(list) - 1);
            viewPager.setAdapter(fragmentPagerAdapter);
            viewPager.setCurrentItem(showPagePosition, false);

        });
    }

    /**
     * Maps a tab key to its page by counting which modules before it are enabled. punch is 0, and
     * call is 1 if punch exists. leave is the number of enabled punch and field modules; for
     * example, field and leave alone gives 1. overtime is the last index because it is always
     * added last. Unknown keys give 0, and Math.max turns the -1 from an empty list into 0.
     */
    private int getShowItemPosition(String key) {
        int showPagePosition = 0;
        if (TextUtils.equals(key, "punch")) {
            showPagePosition = 0;
        } else if (TextUtils.equals(key, "call")) {
            showPagePosition = isHasContainsPunchModule ? 1 : 0;
        } else if (TextUtils.equals(key, "leave")) {
            if (isHasContainsPunchModule && isHasClock) {
                showPagePosition = 2;
            } else if (isHasContainsPunchModule || isHasClock) {
                showPagePosition = 1;
            }
        } else if (TextUtils.equals(key, "overtime")) {
            showPagePosition = CollectionUtils.size(fragmentList) - 1;
        }
        return Math.max(showPagePosition, 0);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return null;
    }

    @Override
    public void showResult(Object bean) {

    }

    @Override
    public void showResult(Object bean, String checkTag) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {

    }

    private void initEvent() {
        // Each tab marks itself selected first and then asks for its page; onPageChange skips the
        // move when that page does not exist yet.
        punchLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setSelect(punchLinearLayout);
                onPageChange(getShowItemPosition("punch"));
            }
        });
        callLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setSelect(callLinearLayout);
                onPageChange(getShowItemPosition("call"));
            }
        });
        leaveLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setSelect(leaveLinearLayout);
                onPageChange(getShowItemPosition("leave"));
            }
        });
        overtimeLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setSelect(overtimeLinearLayout);
                onPageChange(getShowItemPosition("overtime"));
            }
        });
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        bottomLinearLayout = findViewById(R.id.bottomLinearLayout);
        punchLinearLayout = findViewById(R.id.punchLinearLayout);
        callLinearLayout = findViewById(R.id.callLinearLayout);
        leaveLinearLayout = findViewById(R.id.leaveLinearLayout);
        overtimeLinearLayout = findViewById(R.id.overtimeLinearLayout);

    }

    /**
     * Drops positions at or beyond the current fragment count; for example, with two fragments,
     * position 2 does nothing.
     */
    private void onPageChange(int position) {
        if (CollectionUtils.size(fragmentList) > position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Clears all four tabs and then selects one, so exactly one tab shows the selected state.
     */
    private void setSelect(View linearLayout) {
        punchLinearLayout.setSelected(false);
        callLinearLayout.setSelected(false);
        leaveLinearLayout.setSelected(false);
        overtimeLinearLayout.setSelected(false);
        linearLayout.setSelected(true);
    }

    /**
     * 改变请假的页面
     *
     * @param page
     */

    public void changeLeaveFragmentPage(int page) {
        // Callable from outside the activity. The leave fragment may be either the routed base web
        // fragment or a WebFragment, so both types are checked. If neither matches, only the tab
        // and page switch are tried.
        if (isHasLevel) {
            if (leaveBaseWebFragment instanceof WebFragment) {
                ((WebFragment) leaveBaseWebFragment).changePagePosition(page);
            } else if (leaveBaseWebFragment instanceof BaseWebFragment) {
                ((BaseWebFragment) leaveBaseWebFragment).changePagePosition(page);
            }
            setSelect(leaveLinearLayout);
            onPageChange(getShowItemPosition("leave"));
        }
    }

    /**
     * 改变加班的页面
     *
     * @param page
     */

    public void changeOverTimeFragmentPage(int page) {
        // overtimeFragment is assigned on the background thread, so the null check skips the inner
        // page change until it exists; the tab switch is still attempted.
        if (isHasOverTime) {
            if (overtimeFragment != null) {
                overtimeFragment.changePagePosition(page);
            }
            setSelect(overtimeLinearLayout);
            onPageChange(getShowItemPosition("overtime"));
        }
    }

}
