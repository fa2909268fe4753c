/*
 * Hosts a three-tab screen whose pages are an event list, a page fetched by route with a preset
 * inner tab, and a map; the pages are stacked in fl_home and switched by show/hide.
 * initEventAndData injects the route extras, wires the views and clicks, then builds the pages on
 * a new thread and attaches them on the main thread. Until that finishes, list is null; the tab
 * clicks, onPageChange and onResume check for that first. currentPosition and the selected state
 * of the three tab layouts record the visible page, and the add and camera buttons are hidden on
 * the map page. Returning from the camera refreshes the event page.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.fragments.PatrolEventFragment;
import com.elmelio.home_module.ui.cityPatrolGong.fragments.PatrolMapGongFragment;

import permission.PermissionUtils2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 城管
 */
public class CityPatrolGongManagerActivity extends BaseActivity {

    /**
     * Index of the visible tab, 0 to 2; each tab click compares against it, so tapping the current
     * tab does nothing.
     */
    private int currentPosition = 0;

    /**
     * Pages in tab order, set on the main thread when the background build emits; null before
     * then.
     */
    private List<Fragment> list;

    /**
     * Subscription for the page build, kept so onDestroy can dispose it.
     */
    private Disposable pageDisposable;

    private LinearLayout oneLinearLayout;
    private LinearLayout twoLinearLayout;
    private LinearLayout threeLinearLayout;//地图

    private ImageView addEventImageView;
    private CardView cameraCardView;

    /**
     * Route extra, default 0: index of the page shown when the pages are added; the value 1 also
     * marks the second tab as selected.
     */
    public int showPosition = 0;

    /**
     * Route extra, default 0, passed to the second page as its showTabPosition argument.
     */
    public int showEventChildPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_city_patrol_gong_manager;
    }

    @Override
    protected View getStatusBarView() {
        // fl_home holds the pages: sized to the status bar it would hide them
        return null;
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected void initEventAndData() {
        // Injection must run before initData, which reads showPosition and showEventChildPosition.
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        // Only the value 1 moves currentPosition off 0; for example, showPosition 1 selects
        // twoLinearLayout here, and the add call below shows page 1.
        if (showPosition == 1) {
            currentPosition = 1;
            setViewSelect(twoLinearLayout);
        } else {
            setViewSelect(oneLinearLayout);
        }
        // Build the three pages off the main thread, then attach them on the main thread
        pageDisposable = Observable.create(new ObservableOnSubscribe<List<Fragment>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Fragment>> emitter) {
                // The pages go into a local list that is published to the field on the main
                // thread once complete. The add order must stay 0, 1, 2, because tab clicks,
                // onResume and getProGroupId cast by index.
                List<Fragment> list = new ArrayList<>();
                list.add(new PatrolEventFragment());
                Fragment fragment =
                        ((Fragment) ARouter.getInstance().build("/home/homeFragment/eventManagerFragment")
                                .withInt("showTabPosition", showEventChildPosition)
                                .navigation());
                list.add(fragment);
                list.add(new PatrolMapGongFragment());
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    this.list = list;
                    // Adds all three pages to fl_home and shows only the one at showPosition; the
                    // others stay hidden for onPageChange to toggle.
                    FragmentUtils.add(getSupportFragmentManager(), list, R.id.fl_home, showPosition);
                });
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object obj, String requestCode) {

    }

    @Override
    public void showError(String msg) {

    }

    private void initView() {
        oneLinearLayout = findViewById(R.id.oneLinearLayout);
        twoLinearLayout = findViewById(R.id.twoLinearLayout);
        threeLinearLayout = findViewById(R.id.threeLinearLayout);
        addEventImageView = findViewById(R.id.addEventImageView);
        cameraCardView = findViewById(R.id.cameraCardView);
    }

    private void initEvent() {
        oneLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (currentPosition != 0) {
                    currentPosition = 0;
                    setViewSelect(oneLinearLayout);
                    onPageChange(0);
                }
            }
        });
        twoLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (currentPosition != 1) {
                    currentPosition = 1;
                    setViewSelect(twoLinearLayout);
                    onPageChange(1);
                }
            }
        });
        threeLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (currentPosition != 2) {
                    currentPosition = 2;
                    setViewSelect(threeLinearLayout);
                    // CollectionUtils.size counts a null list as 0, so a tap before the pages
                    // exist skips the map reload; otherwise the map page reloads its data before
                    // it is shown.
                    if (CollectionUtils.size(list) > 2) {
                        ((PatrolMapGongFragment) list.get(2)).getData();
                    }
                    onPageChange(2);
                }
            }
        });

        addEventImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/home/addEventGongActivity")
                        .navigation(atys);
            }
        });
        cameraCardView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The camera opens only once the WORK permission group is granted.
                PermissionUtils2.requestPermission(ActivityUtils.getTopActivity(), Permission2MessageUtils.WORK_TIPS, () -> {
                    // Read in onResume, which refreshes the event page once after returning from
                    // the camera.
                    cameraTag = true;
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 2);
                    ARouter.getInstance().build("/common/CameraXActivity")
                            .with(bundle)
                            .navigation(CityPatrolGongManagerActivity.this);
                }, PermissionData.Group.WORK);
            }
        });
    }

    /**
     * Set when the camera is opened, and cleared by the first onResume that finds the pages built.
     */
    private boolean cameraTag = false;

    @Override
    protected void onResume() {
        super.onResume();
        // If the pages are not built yet, the flag stays set and the refresh is tried again on a
        // later resume.
        if (cameraTag && list != null) {
            cameraTag = false;
            ((PatrolEventFragment) list.get(0)).refreshs();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a page build that is still running from calling back into a destroyed
        // activity.
        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        super.onDestroy();
    }

    private void onPageChange(int position) {
        // Skips the show/hide while the pages are not built; the buttons below still update.
        if (CollectionUtils.size(list) > position) {
            FragmentUtils.showHide(position, list);
        }
        // Both buttons are hidden on the map page (2) and shown on the others; INVISIBLE keeps
        // their layout space.
        cameraCardView.setVisibility(position == 2 ? View.INVISIBLE : View.VISIBLE);
        addEventImageView.setVisibility(position != 2 ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Clears all three tabs, then marks the given one, so exactly one tab is shown as selected.
     */
    private void setViewSelect(View view) {
        oneLinearLayout.setSelected(false);
        twoLinearLayout.setSelected(false);
        threeLinearLayout.setSelected(false);
        view.setSelected(true);
    }

    /**
     * Delegates to the event page at index 0, so it needs the pages to have been built.
     */
    public String getProGroupId() {
        return ((PatrolEventFragment) list.get(0)).getProGroupId();
    }
}
