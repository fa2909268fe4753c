/*
 * Shows the details of one event taken from a LcNotCloseEventListBean, with a paged image viewer
 * for its attachments. onCreate sets the layout and binds the views. It then fills the text fields
 * and state label in setValue, and builds the photo list and pager in initViewPager; both must
 * follow the bind because they write to bound views. changePage recomputes the page label and the
 * two arrow backgrounds at start and on every page selection, from the pager's current index and
 * the photo count. onCancel and a tap on any image dismiss the dialog.
 */
package com.elmelio.lc_library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.ZLViewPager;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.utils.NavigationUtils;
import com.elmelio.network_library.model.LcNotCloseEventListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 未完结事件详情dialog
 */
public class LcUnCloseEventDetailDialog extends Dialog {

    private Context context;

    /**
     * May be null; setValue then leaves every field as laid out and the gallery stays empty.
     */
    private LcNotCloseEventListBean bean;

    public LcUnCloseEventDetailDialog(Context context, LcNotCloseEventListBean bean) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.bean = bean;
    }

    @OnClick(6227)
    public void onCancel() {
        dismiss();
    }


    @BindView(7094)
    TextView tvEventType;
    @BindView(7572)
    TextView tvTime;
    @BindView(7515)
    TextView tvSubmitName;
    @BindView(6881)
    TextView tvAddress;
    @BindView(7257)
    TextView tvNavigation;
    @BindView(7493)
    TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lc_un_close_event_detail);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setValue();
        initViewPager();
    }

    private void setValue() {
        if (bean == null) return;
        tvEventType.setText(StrUtil.getDefaultValue(bean.getEventTypeChildName(), ""));
        tvTime.setText(StrUtil.getDefaultValue(bean.getSubmitTime(), ""));
        tvSubmitName.setText(StrUtil.getDefaultValue(bean.getPersonSubmit(), ""));
        tvAddress.setText(StrUtil.getDefaultValue(bean.getPositionAddress(), ""));
        // The link appears only when latitude, longitude and address text are all non-empty; a
        // bean with coordinates but no address hides it.
        if (!StringUtils.isEmpty(bean.getPositionLat())
                && !StringUtils.isEmpty(bean.getPositionLon())
                && !StringUtils.isEmpty(bean.getPositionAddress()))
            tvNavigation.setVisibility(View.VISIBLE);
        else tvNavigation.setVisibility(View.GONE);

        tvNavigation.setOnClickListener(view -> {
            // Coordinates are stored as strings and parsed to doubles on each tap, e.g. "30.5"
            // becomes 30.5, before being handed with the address to NavigationUtils.
            if (!StringUtils.isEmpty(bean.getPositionLat())
                    && !StringUtils.isEmpty(bean.getPositionLon()))
                NavigationUtils.navigationMap(getContext(), Double.parseDouble(bean.getPositionLat()),
                        Double.parseDouble(bean.getPositionLon()), bean.getAddress());
        });

        // Maps the state code to a label. Only the strings "0" through "4" show the label view;
        // any other code, including null, empties and hides it.
        if (StringUtils.equals("0", bean.getEventState())) {
            tvState.setText("草稿");
            tvState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("1", bean.getEventState())) {
            tvState.setText("待处理");
            tvState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("2", bean.getEventState())) {
            tvState.setText("政府支持");
            tvState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("3", bean.getEventState())) {
            tvState.setText("挂起归档");
            tvState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("4", bean.getEventState())) {
            tvState.setText("退回");
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setText("");
            tvState.setVisibility(View.GONE);
        }
    }

    /*********************************************************   viewPager   **********************************************************/
    @BindView(7801)
    ZLViewPager viewPager;
    @BindView(7332)
    TextView tvPage;//画面展示
    @BindView(5530)
    LinearLayout linLeft;//左
    @BindView(5609)
    LinearLayout linRight;//右

    /**
     * Holds attachment URLs in attachment-list order; the adapter reads it live, so its size is
     * the page count.
     */
    private List<String> listPhoto = new ArrayList<>();

    private void initViewPager() {
        // A null bean or an empty attachment list leaves no pages, which changePage shows as 0/0.
        if (null != bean && !ObjectUtils.isEmpty(bean.getAttachmentVOList())) {
            for (LcNotCloseEventListBean.AttachmentVOListBean b : bean.getAttachmentVOList()) {
                listPhoto.add(b.getAttachmentUrl());
            }
        }

        viewPager.setAdapter(adapter);
        // The limit equals the photo count, so every page, once created, is kept rather than
        // destroyed and downloaded again while swiping.
        viewPager.setOffscreenPageLimit(listPhoto.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                changePage();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Called once directly because onPageSelected does not fire for the initial page.
        changePage();
    }

    /**
     * 照片滑动页面 修改显示
     */
    private void changePage() {
        setIconBgStyle();
        if (listPhoto.size() == 0) {
            tvPage.setText("0/0");
        } else {
            // Shows a 1-based position: the second of three photos reads 2/3.
            tvPage.setText((viewPager.getCurrentItem() + 1) + "/" + listPhoto.size());
        }
    }

    private void setIconBgStyle() {
        Drawable lightBg = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_d7dadb);//亮色
        Drawable darkBg = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_8a9399);//暗色
        // With zero or one photo both arrows get the light background. Otherwise any page before
        // the last gives left light and right dark, and the last page gives left dark and right
        // light. With three photos, pages 0 and 1 give light/dark and page 2 gives dark/light.
        if (listPhoto.size() == 0 || listPhoto.size() == 1) {
            linLeft.setBackground(lightBg);
            linRight.setBackground(lightBg);
        } else {
            if (viewPager.getCurrentItem() < listPhoto.size() - 1) {
                linLeft.setBackground(lightBg);//亮色
                linRight.setBackground(darkBg);//暗色
            } else if (viewPager.getCurrentItem() == listPhoto.size() - 1) {
                linLeft.setBackground(darkBg);//暗色
                linRight.setBackground(lightBg);//亮色
            }
        }
    }

    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return listPhoto.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = listPhoto.get(position);
            SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(getContext());
            try {
                // A placeholder is shown at once. The code below replaces it only for URLs
                // starting with http, so other or null URLs keep the placeholder.
                subsamplingScaleImageView.setImage(ImageSource.resource(R.mipmap.photo_loading));
            } catch (Exception e) {
            }
            if (url != null && url.startsWith("http")) {
                // downloadOnly yields a cached file, which ImageSource.uri hands to the scale view
                // to decode. preload starts the request without a view target, so the listener is
                // the only path by which the result reaches the page.
                RequestBuilder<File> s = Glide.with(getContext()).downloadOnly();
                s.load(url);
                s.listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<File> target, boolean b) {
                        subsamplingScaleImageView.setImage(ImageSource.resource(R.mipmap.photo_error));
                        // Returning false lets Glide go on with its normal handling after the
                        // image has been swapped.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        if (file != null && file.exists()) {
                            subsamplingScaleImageView.setImage(ImageSource.uri(file.toString()));
                        }
                        return false;
                    }
                });
                s.preload();

            }

            subsamplingScaleImageView.setOnClickListener(view -> {
                LcUnCloseEventDetailDialog.this.dismiss();
            });
            container.addView(subsamplingScaleImageView);
            return subsamplingScaleImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes the pager destroy and recreate all pages on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    };

    @OnClick(5530)
    public void onLeft() {
        // Taps on the first page are ignored, so the index never goes below 0.
        if (viewPager.getCurrentItem() == 0) return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @OnClick(5609)
    public void onRight() {
        // Taps on the last page, index size minus 1, are ignored. From the first of three photos
        // two taps reach index 2, and a third does nothing.
        if (viewPager.getCurrentItem() == listPhoto.size() - 1) return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }
}
