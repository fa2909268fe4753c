/*
 * Hosts two tabs in one frame. initEventAndData adds a PictureListFragment and a
 * PictureSetFragment to clockFrameLayout, with the first one visible. The two rows then switch
 * between them by index and toggle their selected state. The fragment list is built in
 * initEventAndData and reused by every click, so indexes 0 and 1 must match the order the
 * fragments were added.
 */
package com.elmelio.home_module.ui.pictures.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.pictures.fragment.PictureListFragment;
import com.elmelio.home_module.ui.pictures.fragment.PictureSetFragment;

import java.util.ArrayList;
import java.util.List;

public class PictureTabActivity extends BaseActivity {

    @BindView(R.id.clockFrameLayout)
    FrameLayout clockFrameLayout;
    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.lin_picture)
    LinearLayout linPicture;
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.lin_set)
    LinearLayout linSet;
    @BindView(R.id.text_picture)
    TextView textPicture;
    @BindView(R.id.text_set)
    TextView textSet;

    private List<Fragment> list;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_picture_tab;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {

        ARouter.getInstance().inject(this);

        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(new PictureListFragment());
        list.add(new PictureSetFragment());
        // The final argument is the index to show after adding; the other fragment is added
        // hidden.
        FragmentUtils.add(getSupportFragmentManager(), list, R.id.clockFrameLayout, 0);

        // The selected state starts out matching the fragment shown at index 0, so the row
        // highlight matches the visible tab.
        linPicture.setSelected(true);
        linSet.setSelected(false);

    }

    @Override
    protected void isStart() {

    }

    @OnClick({R.id.lin_picture, R.id.lin_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_picture:
                // showHide shows the fragment at the given index and hides the other. The selected
                // flags are set alongside so the highlight follows the tab.
                FragmentUtils.showHide(0, list);
                linPicture.setSelected(true);
                linSet.setSelected(false);
                break;
            case R.id.lin_set:
                FragmentUtils.showHide(1, list);
                linPicture.setSelected(false);
                linSet.setSelected(true);
                break;
        }
    }

    /**
     * This activity makes no requests, so the result and error callbacks are left empty.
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

}
