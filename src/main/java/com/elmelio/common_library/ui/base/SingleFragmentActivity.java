/*
 * Hosts a single fragment that is chosen at runtime from an ARouter path passed in the intent.
 * onCreate injects the intent extras before calling the base onCreate, so the toolbar and
 * back-button flags hold their launch values during setup. isStart hides the toolbar unless it was
 * requested and adds the routed fragment into the content frame. If no fragment could be built, it
 * shows a toast instead.
 */
package com.elmelio.common_library.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.AutoToolbar;

public class SingleFragmentActivity extends BaseMvpActivity<IPresenter> {

    public boolean showToolbarVisibility;
    public String fragmentPath;

    /**
     * Defaults to true when the extra is absent, and is forwarded to the routed fragment as its
     * own showBackButton argument.
     */
    public boolean showBackButton = true;

    private AutoToolbar autoToolbar;


    protected boolean showToolbar() {
        return showToolbarVisibility;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come first so that showToolbar and fragmentPath are set before any
        // setup the base onCreate runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_ac_single_fragment;
    }

    @Override
    protected View getStatusBarView() {
        // The toolbar serves as the status bar view only when it is shown; otherwise null is
        // returned.
        return showToolbar() ? findViewById(R.id.autoToolbar) : null;

    }

    @Override
    protected void initEventAndData() {
        autoToolbar = findViewById(R.id.autoToolbar);
    }


    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void isStart() {
        if (!showToolbar()) {
            autoToolbar.setVisibility(View.GONE);
        }
        Fragment fragment = createFragment();
        if (fragment != null) {
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.contentFrameLayout);
        } else {
            ToastUtils.show("初始化Fragment失败");
        }
    }

    /**
     * Returns null when fragmentPath is empty or when navigation throws, including when the route
     * yields something that is not a Fragment and the cast fails. Subclasses may override this to
     * supply a fragment directly.
     */
    protected Fragment createFragment() {
        Fragment fragment = null;
        if (!TextUtils.isEmpty(fragmentPath)) {
            try {
                fragment = (Fragment) ARouter.getInstance().build(fragmentPath).withBoolean("showBackButton", showBackButton).navigation();
            } catch (Exception e) {
                // the path could not be resolved to a fragment; fall through with null
            }
        }
        return fragment;

    }

    @Override
    public void showResult(Object data, String msgCode) {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
