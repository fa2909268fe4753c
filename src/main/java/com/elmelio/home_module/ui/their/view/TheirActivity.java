/*
 * Hosts a screen of fragment pages stacked in fl_home, switched by a bottom navigation bar. At
 * start it injects the "tag" extra, registers for the event bus, builds the page list on a new
 * thread, and adds the pages on the main thread, choosing the first one shown from tag. Bar taps
 * log a tracking event and show one page while hiding the rest, mapping five bar positions onto
 * four page indexes. A non-empty "bundleCode" extra builds only the first page and hides the bar,
 * and an event with code -1191 returns to the first page.
 */
package com.elmelio.home_module.ui.their.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.camera.view.CameraXActivity;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.BottomNavigationView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.fragment.CheckManageFragment;
import com.elmelio.home_module.ui.their.fragment.EvaluationFragment;
import com.elmelio.home_module.ui.their.fragment.EvaluationScoreFragment;
import com.elmelio.home_module.ui.their.fragment.EventMgtFragment;
import com.elmelio.home_module.ui.their.presenter.ITheirContract;
import permission.PermissionUtils2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 他们
 *
 */
public class TheirActivity extends BaseMvpActivity<ITheirContract.Presenter> implements ITheirContract.View {
    private BottomNavigationView bottomNavigationView;
    /**
     * Pages indexed 0 to 3 as onPageChange uses them; created and filled inside the observable in
     * initView.
     */
    private List<Fragment> list;
    /**
     * Start page selector set by router injection: 1 shows page 3, 2 shows page 1, and any other
     * value, including the default -1, shows page 0.
     */
    int tag = -1;
    /**
     * Holds the "bundleCode" extra; when it is non-empty the screen runs with a single page and no
     * bar.
     */
    private String bundCode;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_their;
    }

    @Override
    protected View getStatusBarView() {
        // fl_home holds the pages: sized to the status bar it would hide them
        return null;
    }

    @Override
    protected void initEventAndData() {
        // Must run before initView, whose subscriber reads tag to pick the first page.
        ARouter.getInstance().inject(this);
        // Undone in onDestroy.
        EventBusUtils.register(this);
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {

    }

    private void initEvent() {
        bottomNavigationView.setBottomNavigationOnClick(new BottomNavigationView.BottomNavigationOnClick() {
            @Override
            public void onClickListener(int position) {
                // Bar positions skip index 2: positions 0, 1, 3 and 4 show pages 0, 1, 2 and 3.
                // For example, a tap on position 3 shows page 2.
                if (position == 0) {
                    BuryingPointUtils.onEventObject(atys, BuryingPointConstant.QLY_WORKING_CIRCLE_CLICK);
                    onPageChange(0);
                } else if (position == 1) {
                    BuryingPointUtils.onEventObject(atys, BuryingPointConstant.QLY_EVALUATION_SCORE_CLICK);
                    onPageChange(1);
                } else if (position == 2) {
                    // the middle tab has no page of its own
                } else if (position == 3) {
                    BuryingPointUtils.onEventObject(atys, BuryingPointConstant.QLY_EVALUATION_CENTER_CLICK);
                    onPageChange(2);
                } else {
                    BuryingPointUtils.onEventObject(atys, BuryingPointConstant.QLY_EVENT_MGT_CLICK);
                    onPageChange(3);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initView() {
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setThreeImageView(R.drawable.common_bottom_camera);
        bundCode = getIntent().getStringExtra("bundleCode");
        System.out.println("bundCode=="+bundCode);
        // The list is built on a new thread and delivered to the main thread, where fragments are
        // added and views are changed.
        Observable.create(emitter -> {
            if (list == null) {
                list = new ArrayList<>();
            }
            // The first page is always CheckManageFragment, with a title chosen by whether
            // bundleCode is empty.
            list.add(new CheckManageFragment(TextUtils.isEmpty(bundCode) ? "巡检管理":"定点签到"));
            if (TextUtils.isEmpty(bundCode)) {
                list.add(new EvaluationScoreFragment());
                // A photo channel switch of "1" replaces the evaluation page with a web fragment
                // resolved through the router. That fragment loads the public task page and
                // carries a right-button route.
                if (TextUtils.equals("1", Storage.getInstance().getLoginInfo().getPhotoChannelSwitch())) {
                    Postcard postcard = ARouter.getInstance().build("/common/baseWebFragment");
                    postcard.withString("url", UrlPath.getInstance().getPublicUrl("/h5/exaCenter/#/task"));
                    postcard.withString("rightARouterUrl", "/home/evaluationStatisticsActivity");
                    postcard.withBoolean("rightCustom", true);
                    // navigation() on this route returns the page object, and the cast requires it
                    // to be a Fragment.
                    list.add((Fragment) postcard.navigation());

                } else {
                    list.add(EvaluationFragment.newInstance());
                }
                list.add(new EventMgtFragment());
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The bar is shown only in the full four-page mode (views are touched on the
                    // main thread: from the worker it threw once the window was attached).
                    bottomNavigationView.setVisibility(TextUtils.isEmpty(bundCode) ? View.VISIBLE : View.GONE);
                    // FragmentUtils.add takes the index of the page shown first. Bar position 4
                    // matches page 3 under the tap mapping.
                    if (tag == 1) {
                        FragmentUtils.add(getSupportFragmentManager(), list, R.id.fl_home,
                                3);
                        bottomNavigationView.setDefaultSelectPosition(4);
                    } else if (tag == 2) {
                        // tag 2 shows page 1 and selects the same bar position, since positions
                        // below 2 equal page indexes.
                        FragmentUtils.add(getSupportFragmentManager(), list, R.id.fl_home,
                                1);
                        bottomNavigationView.setDefaultSelectPosition(1);
                    } else {
                        // Any other tag shows page 0 without setting a bar selection here.
                        FragmentUtils.add(getSupportFragmentManager(), list, R.id.fl_home,
                                0);
                    }

                });
    }

    /**
     * position is a page index into list, not a bar position. FragmentUtils.showHide shows that
     * page and hides the others.
     */
    private void onPageChange(int position) {
        FragmentUtils.showHide(position, list);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus stops delivering events to this activity
        // as it is torn down.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(AnyEventType event) {
        // Code -1191 shows page 0 and selects bar position 0; every other code is ignored.
        switch (event.getEventCode()) {
            case -1191:
                onPageChange(0);
                bottomNavigationView.setDefaultSelectPosition(0);
                break;
            default:

                break;
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String requestTag) {

    }

    @Override
    public void showError(String message) {

    }

    public void tab3AddPhoto() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Requests the WORK permission group with the WORK_TIPS message and opens
            // CameraXActivity once the request succeeds.
            PermissionUtils2.requestPermission(this, Permission2MessageUtils.WORK_TIPS, () -> readyGo(CameraXActivity.class), PermissionData.Group.WORK);
        } else {
            PermissionUtils2.requestPermission(this, Permission2MessageUtils.WORK_TIPS, () -> readyGo(CameraXActivity.class), PermissionData.Group.WORK);
        }
    }

    @Override
    protected ITheirContract.Presenter initPresenter() {
        // No presenter is created; nothing in this class calls mPresenter, and the view callbacks
        // are empty.
        return null;
    }
}
