package com.elmelio.home_module.ui.circle.view;

import android.view.View;
import android.widget.ImageView;

import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

/**
 * A person's photo page, opened from the patrol record and work-circle rows: the title is the
 * "name" extra (name and group), the picture the "url" extra. The rows also pass "groupId" and
 * "userCode", which this page does not read.
 */
public class StaffPhotoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_staff_photo;
    }

    @Override
    protected void initEventAndData() {
        AutoToolbar autoToolbar = findViewById(R.id.autoToolbar);
        autoToolbar.setTitle(getIntent().getStringExtra("name"));
        ImageView photoImageView = findViewById(R.id.photoImageView);
        GlideUtils.getInstance().loadImage(this, photoImageView, getIntent().getStringExtra("url"));
    }

    @Override
    protected void isStart() {
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }
}
