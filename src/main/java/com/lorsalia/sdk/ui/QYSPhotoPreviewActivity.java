/*
 * A full-screen pager that shows photos from file paths passed in the Intent, starting at a given
 * index, with a "current/total" label. Each page is an ImageView decoded when the pager creates it
 * and removed when the pager destroys it. The activity finishes at once when no paths are given.
 */
package com.lorsalia.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.resource.ColorRes;
import app.ui.resource.DrawableRes;
import app.ui.resource.LayoutRes;
import app.ui.resource.ViewIdRes;

import com.lorsalia.sdk.base.BaseActivity;
import com.lorsalia.sdk.util.BitmapUtil2;
import com.lorsalia.sdk.util.StatusBarHelper;

import java.util.ArrayList;

public class QYSPhotoPreviewActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView positionText;
    private ArrayList<String> images;
    private ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.qys_activity_photo_preview);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(ColorRes.qys_seal_preview));

        // initActionBar() runs before actionBar and titleView are styled.
        initActionBar();
        actionBar.setBackgroundColor(getResources().getColor(ColorRes.qys_seal_preview));
        titleView.setTextColor(getResources().getColor(android.R.color.white));
        ImageView backImageView = (ImageView) findViewById(ViewIdRes.qiyuesuo_default_action_back);
        backImageView.setImageResource(DrawableRes.pic_white_blue_seal_sdk);

        viewPager = findViewById(ViewIdRes.viewpage);
        positionText = findViewById(ViewIdRes.tv_position);
        initData();
    }

    private void initData() {
        // Reads the list under "images" and the start index under "position", which defaults to 0.
        images = getIntent().getStringArrayListExtra("images");
        int position = getIntent().getIntExtra("position", 0);
        // A null or empty list would leave the pager with nothing to show, so the activity closes
        // instead.
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }

        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // Set by hand because the listener is attached only after setCurrentItem; with position 2
        // of 5 images it shows "3/5".
        positionText.setText((position + 1) + "/" + images.size());
        // Converts the 0-based page index to a 1-based label on every page change.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                positionText.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Sizes itself from the images field, which initData sets before the adapter is created.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Decodes each page on demand, with 1080 and 1540 as the size limits given to
            // BitmapUtil2.
            view.setImageBitmap(BitmapUtil2.decodeScaledBitmap(images.get(position), 1080, 1540));
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a reference
            // comparison is enough.
            return view == object;
        }

    }
}
