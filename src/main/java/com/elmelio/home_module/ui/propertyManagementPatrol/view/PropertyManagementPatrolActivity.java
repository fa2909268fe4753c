/*
 * Hosts two pages in one frame, a patrol record list and a patrol map, switched by two tabs, with
 * a camera button beside them. initEventAndData injects the intent values, binds views and
 * listeners, starts building the fragments and marks the first tab selected. The fragments are
 * created on a background thread and added on the main thread, so list stays null until then, and
 * tab two and onResume check it. currentPosition tracks the visible page so a tap on the current
 * tab does nothing. After the camera button is pressed, cameraTag makes the next onResume refresh
 * the record page.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.propertyManagementPatrol.fragments.PatrolRecordFragment;
import com.elmelio.home_module.ui.propertyManagementPatrol.fragments.PropertyPatrolMapFragment;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;

import permission.PermissionUtils2;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PropertyManagementPatrolActivity extends BaseActivity {
    private LinearLayout oneLinearLayout;
    private ImageView addImageView;
    private LinearLayout twoLinearLayout;
    /**
     * Index 0 is the PatrolRecordFragment and index 1 is the PropertyPatrolMapFragment; the casts
     * elsewhere depend on this order.
     */
    private List<Fragment> list;
    private int currentPosition = 0;
    /**
     * Set when the camera button is pressed and cleared once the record page has been refreshed on
     * return.
     */
    private boolean cameraTag = false;

    String name;
    String workGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_property_management_patrol;
    }

    @Override
    protected View getStatusBarView() {
        // frameLayout holds the pages: sized to the status bar it would hide them
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEventAndData() {
        // Injection comes first so name and workGroupId are set before getProjectIdGroupBean can
        // read them.
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
        initData();
        // Marks the first tab to match currentPosition 0 and the page that is added as shown.
        setViewSelect(oneLinearLayout);
    }

    private void initData() {
        Observable.create((ObservableOnSubscribe<List<Fragment>>) emitter -> {
            // A fresh list keeps a repeated call from adding a second pair of fragments.
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new PatrolRecordFragment());
            fragments.add(new PropertyPatrolMapFragment());
            emitter.onNext(fragments);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragments -> {
                    list = fragments;
                    // Adds both fragments to the frame and shows the one at index 0.
                    FragmentUtils.add(getSupportFragmentManager(), list, R.id.frameLayout, 0);
                });
    }

    private void initEvent() {
        oneLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tab one does not check list. It only acts after a move to page 1, and that move
                // required list to be set.
                if (currentPosition != 0) {
                    currentPosition = 0;
                    setViewSelect(oneLinearLayout);
                    onPageChange(0);
                }
            }
        });
        addImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Set before the permission request, so the next onResume refreshes the record
                // page whether or not the camera screen opened.
                cameraTag = true;
                // Both branches make the same call: request the WORK permission group with its tip
                // text, then open the camera screen from this activity with tag 2.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    PermissionUtils2.requestPermission(ActivityUtils.getTopActivity(),
                            Permission2MessageUtils.WORK_TIPS, () -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("tag", 2);
                        Postcard postcard = ARouter.getInstance().build("/common/CameraXActivity");
                        postcard.with(bundle);
                        postcard.navigation(PropertyManagementPatrolActivity.this);
                    }, PermissionData.Group.WORK);
                } else {
                    PermissionUtils2.requestPermission(ActivityUtils.getTopActivity(),
                            Permission2MessageUtils.WORK_TIPS, () -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("tag", 2);
                        Postcard postcard = ARouter.getInstance().build("/common/CameraXActivity");
                        postcard.with(bundle);
                        postcard.navigation(PropertyManagementPatrolActivity.this);
                    }, PermissionData.Group.WORK);
                }
            }
        });
        twoLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Ignored until the fragments exist; each switch to the map page calls its isStart
                // before the page is shown.
                if (currentPosition != 1 && list != null) {
                    currentPosition = 1;
                    setViewSelect(twoLinearLayout);
                    PropertyPatrolMapFragment p = (PropertyPatrolMapFragment) list.get(1);
                    p.isStart();
                    onPageChange(1);
                }
            }
        });
    }

    private void initView() {
        oneLinearLayout = findViewById(R.id.oneLinearLayout);
        addImageView = findViewById(R.id.addImageView);
        twoLinearLayout = findViewById(R.id.twoLinearLayout);
    }

    /**
     * Clears both tabs before selecting the given one, so only one tab is marked.
     */
    private void setViewSelect(View v) {
        oneLinearLayout.setSelected(false);
        twoLinearLayout.setSelected(false);
        v.setSelected(true);
    }

    private void onPageChange(int position) {
        // Shows the fragment at the given index in list and hides the others.
        FragmentUtils.showHide(position, list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If list is still null, the flag stays set and the refresh waits for a later onResume.
        if (cameraTag) {
            if (list != null) {
                cameraTag = false;
                PatrolRecordFragment s = (PatrolRecordFragment) list.get(0);
                s.refreshs();
            }
        }
    }

    /**
     * Reads the project group id from the record page; this throws a NullPointerException if it is
     * called before list is set.
     */
    public String getProGroupId() {
        PatrolRecordFragment s = (PatrolRecordFragment) list.get(0);
        return s.getProGroupId();
    }

    public ProjectIdGroupBean getProjectIdGroupBean() {
        // Returns null unless both values are non-empty; for example, a name with an empty id
        // gives null.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(workGroupId)) return null;
        else {
            ProjectIdGroupBean b = new ProjectIdGroupBean();
            b.setWorkGroupName(name);
            b.setId(workGroupId);
            return b;
        }
    }

    /**
     * Empty overrides required by the base class; this activity makes no requests of its own.
     */
    @Override
    protected void isStart() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String s) {

    }
}
