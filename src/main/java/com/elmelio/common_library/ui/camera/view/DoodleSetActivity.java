/*
 * Shows one per-feature doodle switch and a choice of three watermark styles, and stores both
 * through SPUtils in SharedPreferences. setType comes from the intent through ARouter injection in
 * initEventAndData, and it picks both the key in the "DoodleSet" file and the title. getValue
 * loads the switch and showImg draws it. Each tap on the image flips showTag, redraws it and saves
 * it through setValue. The watermark choice is stored under "watermarkPicTag" in the default
 * preference file, and viewWatermark redraws the three check marks from it. Injection and the
 * findViewById lookups must run before getValue, because getValue writes the title text.
 */
package com.elmelio.common_library.ui.camera.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;

/**
 * 涂鸦设置
 */
public class DoodleSetActivity extends BaseActivity {


    /**
     * Selects the feature. Only 0 to 10 and 20 map to a key. Any other value leaves the title
     * unset and showTag false, and taps then change showTag only in memory.
     */
    int setType = 0;
    private ImageView imageView;
    private TextView name;
    @BindView(R2.id.watermark_img1)
    ImageView watermarkImg1;
    @BindView(R2.id.watermark_img2)
    ImageView watermarkImg2;
    @BindView(R2.id.watermark_img3)
    ImageView watermarkImg3;
    /**
     * The current switch state. getValue loads it for the chosen key and setValue writes it back
     * under the same key.
     */
    private Boolean showTag = false;

    /**
     * Reads this setType's switch from the "DoodleSet" file and sets the matching title. Every key
     * defaults to false except clockInType (setType 6), which defaults to true, so that switch
     * shows on until it is first saved off.
     */
    private void getValue() {
        if (setType == 0) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("oilType", false);
            name.setText("加油上报");
        } else if (setType == 1) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("maintenanceType", false);
            name.setText("维保申请");
        } else if (setType == 2) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("workType", false);
            name.setText("新建加班");
        } else if (setType == 3) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("safeType", false);
            name.setText("安全模块");
        } else if (setType == 4) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("accidentType", false);
            name.setText("事故记录");
        } else if (setType == 5) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("safeEventType", false);
            name.setText("安全事件");
        } else if (setType == 6) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("clockInType", true);
            name.setText("考勤打卡");
        } else if (setType == 7) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("evaluationType", false);
            name.setText("考评中心");
        } else if (setType == 8) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("theirEventType", false);
            name.setText("事件管理");
        }else if (setType == 9) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("collectivePhotoType", false);
            name.setText("集体照片");
        }else if (setType == 10) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("workOvertimeType", false);
            name.setText("加班拍照");
        }else if (setType == 20) {
            showTag = SPUtils.getInstance("DoodleSet").getBoolean("lcEventType", false);
            name.setText("环提事件涂鸦开关");
        }
    }

    /**
     * Writes showTag under the same key that getValue reads for each setType. The two chains must
     * stay in step, or a toggle would be saved under one key and read back from another.
     */
    private void setValue() {
        if (setType == 0) {
            SPUtils.getInstance("DoodleSet").put("oilType", showTag);
        } else if (setType == 1) {
            SPUtils.getInstance("DoodleSet").put("maintenanceType", showTag);
        } else if (setType == 2) {
            SPUtils.getInstance("DoodleSet").put("workType", showTag);
        } else if (setType == 3) {
            SPUtils.getInstance("DoodleSet").put("safeType", showTag);
        } else if (setType == 4) {
            SPUtils.getInstance("DoodleSet").put("accidentType", showTag);
        } else if (setType == 5) {
            SPUtils.getInstance("DoodleSet").put("safeEventType", showTag);
        } else if (setType == 6) {
            SPUtils.getInstance("DoodleSet").put("clockInType", showTag);
        } else if (setType == 7) {
            SPUtils.getInstance("DoodleSet").put("evaluationType", showTag);
        }else if (setType == 8) {
            SPUtils.getInstance("DoodleSet").put("theirEventType", showTag);
        }else if (setType == 9) {
            SPUtils.getInstance("DoodleSet").put("collectivePhotoType", showTag);
        }else if (setType == 10) {
            SPUtils.getInstance("DoodleSet").put("workOvertimeType", showTag);
        }else if (setType == 20) {
            SPUtils.getInstance("DoodleSet").put("lcEventType", showTag);
        }
    }

    /**
     * Flips, redraws, then persists, so the stored value matches the icon. Example: stored false,
     * a tap makes showTag true, shows camera_on and saves true.
     */
    @OnClick(R2.id.img)
    public void img_OnClick() {
        showTag = !showTag;
        showImg(showTag);
        setValue();
    }

    private void showImg(boolean on) {
        if (on) {
            imageView.setImageResource(R.mipmap.camera_on);
        } else {
            imageView.setImageResource(R.mipmap.camera_off);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_doodle_set;
    }

    @Override
    protected void initEventAndData() {
        // Must come before getValue. Without it setType stays 0 and every launch edits the oilType
        // switch.
        ARouter.getInstance().inject(this);
        MLog.e("=DoodleSetActivity=setType===" + setType);
        // These views are looked up by hand, not bound by ButterKnife, and they must be found
        // before getValue and showImg use them.
        imageView = findViewById(R.id.img);
        name = findViewById(R.id.name);
        getValue();
        showImg(showTag);
        viewWatermark();
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String tag) {
    }

    @Override
    public void showError(String s) {
    }

    /**
     * Each row saves its index as a string under "watermarkPicTag" in the default preference file,
     * not in "DoodleSet", then redraws the check marks.
     */
    @OnClick({R2.id.lin_watermark_select1, R2.id.lin_watermark_select2, R2.id.lin_watermark_select3})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.lin_watermark_select1) {
            SPUtils.getInstance().put("watermarkPicTag", "1");
            viewWatermark();
        } else if (i == R.id.lin_watermark_select2) {
            SPUtils.getInstance().put("watermarkPicTag", "2");
            viewWatermark();
        } else if (i == R.id.lin_watermark_select3) {
            SPUtils.getInstance().put("watermarkPicTag", "3");
            viewWatermark();
        }
    }

    /**
     * Greys all three checks, then greens the one whose index is stored. With nothing stored, the
     * default "2" selects the second. A stored value other than "1" to "3" leaves all three grey.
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
}
