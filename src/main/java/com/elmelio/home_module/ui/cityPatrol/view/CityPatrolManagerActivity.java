/*
 * Hosts two tab fragments in the fl_home container and switches between them from a bottom bar.
 * initEventAndData finds the tab views and wires their clicks, then builds the fragment list on a
 * new thread and adds it on the main thread with index 0 showing. currentPosition and list are the
 * state the click handlers share: list stays null until the fragments arrive, and each tab click
 * updates currentPosition, the selected tab and the visible fragment together. The add button
 * opens PatrolAddActivity instead of switching tabs.
 */
package com.elmelio.home_module.ui.cityPatrol.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrol.fragments.EventMangerFragment;
import com.elmelio.home_module.ui.cityPatrol.fragments.PatrolMapFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CityPatrolManagerActivity extends BaseActivity {

    private LinearLayout oneLinearLayout;
    private ImageView addImageView;
    private LinearLayout threeLinearLayout;
    /**
     * Index into list of the visible fragment, 0 for EventMangerFragment and 1 for
     * PatrolMapFragment; tab clicks compare against it so that tapping the current tab does
     * nothing.
     */
    private int currentPosition = 0;
    /**
     * Null until the background emission reaches the main thread.
     */
    private List<Fragment> list;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_city_patrol_manager;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEventAndData() {
        // initView must run first, because initEvent and setViewSelect use the views it finds; the
        // first tab is then marked selected to match the fragment shown at index 0.
        initView();
        initEvent();
        initData();
        setViewSelect(oneLinearLayout);
    }

    @Override
    protected void isStart() {
    }

    private void initData() {
        Observable ob = Observable.create(new ObservableOnSubscribe<List<Fragment>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Fragment>> e) throws Exception {
                // The list is built fresh so index 0 and index 1 always hold exactly
                // these two fragments. The click handlers and onPageChange index into it by
                // position.
                List<Fragment> fragments = new ArrayList<>();
                fragments.add(new EventMangerFragment());
                fragments.add(PatrolMapFragment.newInstance());
                e.onNext(fragments);
                e.onComplete();
            }
        });
        // The fragments are built on a new thread, and observeOn moves delivery to the main
        // thread, where the fragment transaction in accept has to run.
        ob.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Fragment>>() {
                    @Override
                    public void accept(List<Fragment> fragmentList) throws Exception {
                        // Adds both fragments to fl_home and shows index 0 with the other hidden,
                        // matching the initial currentPosition of 0.
                        FragmentUtils.add(
                                getSupportFragmentManager(),
                                fragmentList,
                                R.id.fl_home,
                                0
                        );
                        // Assigned only after the fragments are attached, so a click that sees a
                        // non-null list can show and hide them.
                        list = fragmentList;
                    }
                });

    }

    @Override
    protected View getStatusBarView() {
        // fl_home holds the fragments: sized to the status bar it would hide them
        return null;
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String type) {

    }

    private void initEvent() {
        oneLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // No null check on list is needed here: currentPosition only leaves 0 through the
                // other tab, and that tab requires list to be set.
                if (currentPosition != 0) {
                    //切换到第一个fragment
                    currentPosition = 0;
                    setViewSelect(oneLinearLayout);
                    onPageChange(0);
                }
            }
        });
        addImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //新增事件
                readyGo(PatrolAddActivity.class);
            }
        });
        threeLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The list check ignores taps while the fragments are still being built. The cast
                // below relies on index 1 holding PatrolMapFragment, and getData runs on every
                // switch to this tab, so going 0 → 1 → 0 → 1 calls it twice.
                if (currentPosition != 1 && list != null) {
                    //切换到第二个fragment
                    currentPosition = 1;
                    setViewSelect(threeLinearLayout);
                    onPageChange(1);
                    ((PatrolMapFragment) list.get(1)).getData();
                }
            }
        });
    }

    private void initView() {
        oneLinearLayout = (LinearLayout) findViewById(R.id.oneLinearLayout);
        addImageView = (ImageView) findViewById(R.id.addImageView);
        threeLinearLayout = (LinearLayout) findViewById(R.id.threeLinearLayout);
    }

    /**
     * Clears both tabs before selecting the given view, so at most one tab shows as selected.
     */
    private void setViewSelect(View view) {
        oneLinearLayout.setSelected(false);
        threeLinearLayout.setSelected(false);
        view.setSelected(true);
    }

    /**
     * Shows the fragment at position and hides the rest of list; callers must make sure list is
     * not null.
     */
    private void onPageChange(int position) {
        FragmentUtils.showHide(position, list);
    }
}
