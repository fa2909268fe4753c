/*
 * Previews a list of image locations as swipeable pages with a "current/total" counter, optionally
 * above a detail panel filled from an EventGongBean. The constructor only stores its inputs.
 * onCreate binds the views, sets up the window, fills the detail panel and then builds the pager,
 * because every step after binding reads the bound fields. The inner adapter loads each page with
 * Glide. The page listener and the left and right buttons move between pages, and changePage keeps
 * the counter in step with the pager's current item.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.network_library.model.home.cityPatrol.EventGongBean;

import java.util.ArrayList;
import java.util.List;

public class PatroMapPhotoPreviewDialog extends Dialog {

    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.tv_page)
    TextView tvPage;
    @BindView(R2.id.lin_detail)
    LinearLayout linDetail;
    @BindView(R2.id.type)
    TextView type;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.address)
    TextView address;

    private Context context;
    private List<String> list;
    private boolean showDetail;
    private EventGongBean eventGongBean;

    public PatroMapPhotoPreviewDialog(@NonNull Context context, List<String> list, boolean showDetail, EventGongBean eventGongBean) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        // A null or empty input becomes a new empty list, so the size checks and the adapter never
        // see null.
        this.list = ObjectUtils.isEmpty(list)?new ArrayList<>():list;
        this.showDetail = showDetail;
        // Read only when showDetail is true, and then it must be non-null, because onCreate calls
        // its getters directly.
        this.eventGongBean = eventGongBean;
    }

    private void changePage() {
        // With no images the counter reads "0/0" rather than "1/0", since getCurrentItem returns 0
        // even for an empty pager.
        if (list.size() == 0) {
            tvPage.setText("0/0");
            return;
        }
        // The counter is one-based: item 2 of five images shows "3/5".
        tvPage.setText((viewPager.getCurrentItem() + 1) + "/" + list.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_patro_map_photo_preview);
        // Binding must come before anything that touches viewPager, tvPage or the detail fields,
        // because they stay null until bind fills them.
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, content height and no decor padding, so the preview spans the screen from
        // edge to edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        linDetail.setVisibility(showDetail?View.VISIBLE:View.GONE);
        if (showDetail){
            // Empty or null names, submitters and addresses are replaced with "", while
            // getCreateDate is shown exactly as it comes.
            String eventName = StringUtils.isEmpty(eventGongBean.getEventName())?"":eventGongBean.getEventName();
            type.setText(eventName);
            time.setText(eventGongBean.getCreateDate());

            String personSubmit = StringUtils.isEmpty(eventGongBean.getPersonSubmit())?"":eventGongBean.getPersonSubmit();
            name.setText(personSubmit);
            String positionAddress = StringUtils.isEmpty(eventGongBean.getPositionAddress())?"":eventGongBean.getPositionAddress();
            address.setText(positionAddress);
        }

        initViewPager();
    }

    private void initViewPager() {
        // Setting the offscreen limit to the number of images keeps every created page alive, so
        // swiping back does not reload it. With an empty list this passes 0, which ViewPager
        // raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(list.size());
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(context);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changePage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called once directly because onPageSelected does not fire for the initial page, so the
        // counter would otherwise stay unset until the first page change.
        changePage();
    }

    @OnClick(R2.id.rel_cancel)
    public void onCancel() {
        dismiss();
    }

    @OnClick(R2.id.lin_left)
    public void onLeft() {
        // Stops at the first page.
        if (viewPager.getCurrentItem() == 0) {
            return;
        }

        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

    }

    @OnClick(R2.id.lin_right)
    public void onRight() {
        // Stops at the last page, index list.size()-1.
        if (viewPager.getCurrentItem() == list.size()-1) {
            return;
        }

        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * Builds one ImageView per page on demand. It has no destroyItem override, so it depends on
     * initViewPager's offscreen limit, equal to the page count, to keep created pages from being
     * destroyed.
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        private Context context;

        public MyViewPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);

            RequestOptions requestOptions = new RequestOptions();
            // The memory cache is skipped, but the disk cache keeps both the source and the
            // transformed image. The same drawable is shown while loading and when loading fails.
            requestOptions.skipMemoryCache(true).placeholder(R.drawable.common_bg_edd1d2_radius_10).error(R.drawable.common_bg_edd1d2_radius_10).diskCacheStrategy(DiskCacheStrategy.ALL);
            // CenterInside scales the image to fit without cropping, then RoundedCorners rounds it
            // with a 10-pixel radius.
            requestOptions.transform(new MultiTransformation<Bitmap>(new CenterInside(), new RoundedCorners(10)));

            Glide.with(context).load(list.get(position)).apply(requestOptions).into(imageView);

            // The view itself is returned as the page key, which is what lets isViewFromObject
            // compare by identity.
            container.addView(imageView);

            return imageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
