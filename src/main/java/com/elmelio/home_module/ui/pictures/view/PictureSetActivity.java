/*
 * Stores picture choices in SPUtils preferences and shows them with marker icons. It keeps one of
 * three values under savePicTag, one of three under watermarkPicTag, and an on/off flag under
 * picDeal or qualityDeal, depending on cameraTag. initEventAndData runs ARouter injection first so
 * cameraTag is set, then paints each group from the stored values. Each click writes the new value
 * to preferences and redraws its group by reading preferences again, so the icons follow what is
 * stored.
 */
package com.elmelio.home_module.ui.pictures.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.home_module.R;

public class PictureSetActivity extends BaseActivity {

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.lin_app)
    LinearLayout linApp;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.lin_app_local)
    LinearLayout linAppLocal;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.lin_local)
    LinearLayout linLocal;
    @BindView(R.id.img_deal)
    ImageView imgDeal;
    @BindView(R.id.lin_deal)
    LinearLayout linDeal;
    @BindView(R.id.lin_deal_set)
    LinearLayout linDealSet;
    @BindView(R.id.watermark_img1)
    ImageView watermarkImg1;
    @BindView(R.id.watermark_img2)
    ImageView watermarkImg2;
    @BindView(R.id.watermark_img3)
    ImageView watermarkImg3;

    /**
     * Assigned from the launch intent by ARouter injection, which is why it is package-private. It
     * selects whether the toggle uses the picDeal key or the qualityDeal key.
     */
    boolean cameraTag = false;
    /**
     * dealTag and qualityDealTag cache the last value showImgs read, and onViewClicked writes the
     * opposite of the cached value.
     */
    private boolean dealTag = false;
    private boolean qualityDealTag = false;
    private String saveTag = "1";

    /**
     * Resets all three markers to white, then marks the one whose number matches savePicTag. A
     * missing key reads as "2", so the second option shows as selected by default. A stored value
     * outside 1 to 3 leaves none marked.
     */
    private void showImg() {
        img1.setImageResource(R.color.white);
        img2.setImageResource(R.color.white);
        img3.setImageResource(R.color.white);
        if (StringUtils.equals("1", SPUtils.getInstance().getString("savePicTag", "2"))) {
            img1.setImageResource(R.mipmap.home_pic_select);
        }
        if (StringUtils.equals("2", SPUtils.getInstance().getString("savePicTag", "2"))) {
            img2.setImageResource(R.mipmap.home_pic_select);
        }
        if (StringUtils.equals("3", SPUtils.getInstance().getString("savePicTag", "2"))) {
            img3.setImageResource(R.mipmap.home_pic_select);
        }
    }

    /**
     * Reads only the key for the current mode and updates only that cached flag; the other flag
     * keeps its old value.
     */
    private void showImgs() {
        if (cameraTag) {
            dealTag = SPUtils.getInstance().getBoolean("picDeal", false);
            if (dealTag) {
                imgDeal.setImageResource(R.mipmap.icon_cb_oil_check);
            } else {
                imgDeal.setImageResource(R.mipmap.icon_cb_oil_uncheck);
            }
        } else {
            qualityDealTag = SPUtils.getInstance().getBoolean("qualityDeal", false);
            if (qualityDealTag) {
                imgDeal.setImageResource(R.mipmap.icon_cb_oil_check);
            } else {
                imgDeal.setImageResource(R.mipmap.icon_cb_oil_uncheck);
            }
        }
    }

    /**
     * Same pattern as showImg, but for watermarkPicTag with grey and green icons, also defaulting
     * to "2". The else-if chain means at most one icon turns green.
     */
    private void viewWatermark() {
        watermarkImg1.setImageResource(R.mipmap.icon_check_grey);
        watermarkImg2.setImageResource(R.mipmap.icon_check_grey);
        watermarkImg3.setImageResource(R.mipmap.icon_check_grey);
        if (StringUtils.equals("1", SPUtils.getInstance().getString("watermarkPicTag", "2"))) {
            watermarkImg1.setImageResource(R.mipmap.icon_check_green);
        } else if (StringUtils.equals("2", SPUtils.getInstance().getString("watermarkPicTag", "2"))) {
            watermarkImg2.setImageResource(R.mipmap.icon_check_green);
        } else if (StringUtils.equals("3", SPUtils.getInstance().getString("watermarkPicTag", "2"))) {
            watermarkImg3.setImageResource(R.mipmap.icon_check_green);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_picture_set;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {

        // Must come before the drawing calls, because showImgs reads cameraTag to choose which
        // preference to show.
        ARouter.getInstance().inject(this);

        showImg();
        showImgs();
        viewWatermark();
        if (cameraTag) {
            linDealSet.setVisibility(View.VISIBLE);
        } else {
            linDealSet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void isStart() {

    }

    /**
     * This screen makes no requests, so the result and error callbacks are left empty.
     */
    @Override
    public void showError(String result) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String code) {

    }

    /**
     * Each option writes its value as soon as it is tapped, so there is no separate save step and
     * the choice persists through SPUtils.
     */
    @OnClick({R.id.lin_app, R.id.lin_app_local, R.id.lin_local, R.id.lin_deal, R.id.lin_watermark_select1, R.id.lin_watermark_select2, R.id.lin_watermark_select3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_watermark_select1:
                SPUtils.getInstance().put("watermarkPicTag", "1");
                viewWatermark();
                break;
            case R.id.lin_watermark_select2:
                SPUtils.getInstance().put("watermarkPicTag", "2");
                viewWatermark();
                break;
            case R.id.lin_watermark_select3:
                SPUtils.getInstance().put("watermarkPicTag", "3");
                viewWatermark();
                break;
            case R.id.lin_app:
                SPUtils.getInstance().put("savePicTag", "1");
                showImg();
                break;
            case R.id.lin_app_local:
                SPUtils.getInstance().put("savePicTag", "2");
                showImg();
                break;
            case R.id.lin_local:
                SPUtils.getInstance().put("savePicTag", "3");
                showImg();
                break;
            case R.id.lin_deal:
                // Writes the opposite of the cached flag for the current mode. For example, with
                // cameraTag false and qualityDealTag true, it stores qualityDeal as false.
                if (cameraTag) {
                    if (dealTag) {
                        SPUtils.getInstance().put("picDeal", false);
                    } else {
                        SPUtils.getInstance().put("picDeal", true);
                    }
                } else {
                    if (qualityDealTag) {
                        SPUtils.getInstance().put("qualityDeal", false);
                    } else {
                        SPUtils.getInstance().put("qualityDeal", true);
                    }
                }
                dealTag = !dealTag;
                // Redraws from preferences, which also reassigns the current mode's cached flag
                // from the value just written.
                showImgs();
                break;
        }
    }
}
