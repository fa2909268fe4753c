/*
 * Shows the about screen: the toolbar gets the about-us title and a text view shows the installed
 * version name.
 */
package com.elmelio.home_module.ui.about;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

/**
 * 关于我们：应用名称与当前版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected View getStatusBarView() {
        // Supplies the toolbar as the status bar view the base activity asks for.
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_about_us;
    }

    @Override
    protected void initEventAndData() {
        AutoToolbar autoToolbar = findViewById(R.id.auto_toolbar);
        autoToolbar.setTitle(getString(R.string.main_about_us));
        TextView versionTextView = findViewById(R.id.versionTextView);
        // AppUtils.getAppVersionName reads this package's versionName, shown here with a V in
        // front.
        versionTextView.setText("V" + AppUtils.getAppVersionName());
    }

    /**
     * Nothing extra happens when the activity starts.
     */
    @Override
    protected void isStart() {

    }
}
