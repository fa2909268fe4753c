/*
 * Shows one tab per first-level menu passed in the launching intent, each tab backed by its own
 * routed fragment, and opens on the tab whose menu code matches the clicked menu. initEventAndData
 * reads and filters the extras. createFragment then builds the tab titles, fragments and pull-down
 * filter entries off the main thread and attaches them on it. Tab clicks and pull-down choices
 * both switch the visible fragment by index into menuList, so topNavBarBeanList, menuList and
 * filterBeans must stay in the same order. The pull-down does nothing until fragmentsCreated is
 * set, and onDestroy disposes a pending build.
 */
package com.elmelio.home_module.ui.more.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.more.presenter.IMoreContract;
import com.elmelio.network_library.model.home.HomePageMenuBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondMenuActivity extends BaseMvpActivity<IMoreContract.Presenter> implements IMoreContract.View {
    private String TAG = SecondMenuActivity.class.getSimpleName();
    CommonTopNavBar commonTopNavBar;
    private HomePageMenuBean clickHomePageMenuBean;
    private List<HomePageMenuBean> homePageMenuBeanList;
    private List<TopNavBarBean> topNavBarBeanList;
    private List<Fragment> menuList;
    /**
     * Index of the tab and fragment shown first; stays 0 when no menu code matches the clicked
     * bean.
     */
    int showPosition = 0;
    private List<FilterBean> filterBeans;
    private CommonPullDownPopWindow commonPullDownPopWindow;
    private Disposable createDisposable;
    /**
     * Set on the main thread once the fragments are added; until then filterBeans and
     * topNavBarBeanList are not ready for the pull-down.
     */
    private boolean fragmentsCreated;
    private CardView topCardView;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_second_menu;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected IMoreContract.Presenter initPresenter() {
        // No presenter is created for this screen, and the view callbacks below are empty.
        return null;
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                //点击过来的bean 和菜单列表
                Serializable Bean = extras.getSerializable("Bean");
                Serializable homePageList = extras.getSerializable("List");
                // A missing or differently typed "Bean" extra leaves clickHomePageMenuBean null,
                // which sends the screen to the error path below.
                if (Bean instanceof HomePageMenuBean) {
                    clickHomePageMenuBean = (HomePageMenuBean) Bean;
                    MLog.e(TAG, "点击进来的数据：" + clickHomePageMenuBean);
                }


                if (homePageList != null) {
                    // Every element is cast to HomePageMenuBean, and only those with menu level
                    // "1" become tabs; e.g. five entries of which three have level "1" give three
                    // tabs.
                    List tempList = (List) homePageList;
                    if (CollectionUtils.isNotEmpty(tempList)) {
                        homePageMenuBeanList = new ArrayList<>();
                        for (Object temp : tempList) {
                            HomePageMenuBean homePageMenuBean = (HomePageMenuBean) temp;
                            if (TextUtils.equals(homePageMenuBean.getMenuLevel(), "1")) {
                                homePageMenuBeanList.add(homePageMenuBean);
                            }
                        }
                    }
                }

            }
        }
        // Both a non-empty tab list and a clicked bean are required; otherwise an error toast is
        // shown and the activity finishes, e.g. when no entry has menu level "1".
        if (CollectionUtils.isNotEmpty(homePageMenuBeanList) && clickHomePageMenuBean != null) {
            createFragment();
        } else {
            ToastUtils.show("数据错乱,请联系管理员");
            this.finish();
        }
        findViewById(R.id.menuFrameLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPopWindow();
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void isStart() {

    }

    @SuppressLint("CheckResult")
    private void createFragment() {
        // Created before the background work so the same list is filled there and read later by
        // the subscriber and the pull-down callback.
        topNavBarBeanList = new ArrayList<>();
        //创建fragment 并且获取属于哪一个的tab
        createDisposable = Observable
                .create(emitter -> {
                    menuList = new ArrayList<>();
                    filterBeans = new ArrayList<>();
                    for (int i = 0; i < homePageMenuBeanList.size(); i++) {
                        HomePageMenuBean homePageMenuBean = homePageMenuBeanList.get(i);
                        // If several menus share the clicked code the last index wins; e.g. codes
                        // A, B, C with clicked B give showPosition 1.
                        if (TextUtils.equals(homePageMenuBean.getMenuCode(), clickHomePageMenuBean.getMenuCode())) {
                            showPosition = i;
                        }
                        // The same code goes into both the tab bean and the filter bean, and the
                        // pull-down callback maps a chosen filter back to a tab by comparing their
                        // service types.
                        String menuCode = StrUtil.getDefaultValue(homePageMenuBean.getMenuCode());
                        topNavBarBeanList.add(new TopNavBarBean(homePageMenuBean.getMenuName(), menuCode));
                        Bundle save = new Bundle();
                        save.putSerializable("Bean", homePageMenuBean);
                        // Each menu gets its own fragment instance from the route, carrying that
                        // menu as its "Bean" argument.
                        Postcard routeRequest = ARouter.getInstance().build("/home/homeFragment/secondMenuFragment");
                        routeRequest.with(save);
                        Fragment navigation = (Fragment) routeRequest.navigation();
                        menuList.add(navigation);

                        FilterBean filterBean = new FilterBean(StrUtil.getDefaultValue(homePageMenuBean.getMenuName()), menuCode);
                        filterBeans.add(filterBean);

                    }
                    emitter.onNext(menuList);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // FragmentUtils.add attaches every fragment to frameLayout and leaves only the
                    // one at showPosition visible.
                    FragmentUtils.add(getSupportFragmentManager(), menuList, R.id.frameLayout, showPosition);
                    commonTopNavBar.setList(topNavBarBeanList);
                    fragmentsCreated = true;
                    // The tab bar is selected after a 500 ms delay; e.g. with showPosition 2 the
                    // third tab is highlighted half a second after the fragments appear.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTopNavBar.setSelectPosition(showPosition);
                        }
                    }, 500);
                });


    }


    private void initView() {
        topCardView = findViewById(R.id.topCardView);
        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClickPosition(int position) {
                // The clicked tab index is used directly as an index into menuList, which holds
                // because both lists are built in the same loop.
                FragmentUtils.showHide(position, menuList);
            }
        });
    }


    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object result, String action) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Disposing stops the build's subscriber from touching the fragment manager or tab bar
        // after the activity is gone.
        if (createDisposable != null) {
            createDisposable.dispose();
        }
        super.onDestroy();
    }


    private void showPopWindow() {
        // Taps before the build finishes are ignored, because filterBeans is not yet filled.
        if (!fragmentsCreated) {
            return;
        }
        // The popup and its callback are created once and reused on later taps.
        if (commonPullDownPopWindow == null) {
            commonPullDownPopWindow = new CommonPullDownPopWindow(SecondMenuActivity.this, filterBeans, "请选择应用分类");
            commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(selectFilterBean -> {
                // Each chosen filter is compared with every tab by service type, and each match
                // selects that tab and shows its fragment; with several matches the last one stays
                // shown.
                if (CollectionUtils.isNotEmpty(selectFilterBean)) {
                    for (int i = 0; i < topNavBarBeanList.size(); i++) {
                        TopNavBarBean topNavBarBean = topNavBarBeanList.get(i);
                        for (Object item : selectFilterBean) {
                            FilterBean filterBean = (FilterBean) item;
                            if (TextUtils.equals(filterBean.getServiceType(), topNavBarBean.getServiceType())) {
                                commonTopNavBar.setSelectPosition(i);
                                FragmentUtils.showHide(i, menuList);
                            }
                        }
                    }
                }
            });
        }
        // The popup is shown against topCardView.
        commonPullDownPopWindow.show(topCardView);
    }
}
