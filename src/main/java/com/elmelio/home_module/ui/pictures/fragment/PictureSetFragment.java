/*
 * Lets the user choose a picture-saving option from three choices stored under the preference key
 * savePicTag as 1, 2 or 3, with 2 used when nothing is saved. doBusiness marks the current choice
 * and hides the deal settings row. Tapping an option row writes its value and redraws the marks.
 * The contract's view callbacks do nothing here.
 */
package com.elmelio.home_module.ui.pictures.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.pictures.presenter.IPictureContract;
import com.elmelio.home_module.ui.pictures.presenter.PicturePresenter;

public class PictureSetFragment extends BaseFragment<IPictureContract.Presenter> implements IPictureContract.View {
    @BindView(5017)
    ImageView img1;
    @BindView(5284)
    LinearLayout linApp;
    @BindView(5018)
    ImageView img2;
    @BindView(5285)
    LinearLayout linAppLocal;
    @BindView(5019)
    ImageView img3;
    @BindView(5456)
    LinearLayout linLocal;
    @BindView(5036)
    ImageView imgDeal;
    @BindView(5372)
    LinearLayout linDeal;
    @BindView(5373)
    LinearLayout linDealSet;

    @Override
    public IPictureContract.Presenter initPresenter() {
        return new PicturePresenter();
    }

    @Override
    public int bindLayout() {
        return R.layout.home_ac_picture_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void doBusiness() {
        // The marks are drawn from the stored value before the deal settings row is hidden; after
        // this, only clicks refresh them.
        showImg();
        linDealSet.setVisibility(View.GONE);
    }

    /**
     * All three images are reset to white and then at most one is marked: with no saved value the
     * default 2 marks img2, and an unknown value such as 4 leaves none marked.
     */
    private void showImg(){
        img1.setImageResource(R.color.white);
        img2.setImageResource(R.color.white);
        img3.setImageResource(R.color.white);

        if (StringUtils.equals("1",SPUtils.getInstance().getString("savePicTag","2"))) {
            img1.setImageResource(R.mipmap.home_pic_select);
        }else if (StringUtils.equals("2",SPUtils.getInstance().getString("savePicTag","2"))) {
            img2.setImageResource(R.mipmap.home_pic_select);
        }else if (StringUtils.equals("3",SPUtils.getInstance().getString("savePicTag","2"))){
            img3.setImageResource(R.mipmap.home_pic_select);
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String hint) {

    }

    @Override
    public void showError(String hint) {

    }

    @Override
    public void isStart() {

    }

    /**
     * Each option row saves its value and redraws straight away; for example, tapping lin_local
     * stores 3 and marks img3.
     */
    @OnClick({5284, 5285, 5456, 5372})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.lin_app) {
            SPUtils.getInstance().put("savePicTag","1");
            showImg();
        } else if (id == R.id.lin_app_local) {
            //默认2
            SPUtils.getInstance().put("savePicTag","2");
            showImg();
        } else if (id == R.id.lin_local) {
            SPUtils.getInstance().put("savePicTag","3");
            showImg();
        }
    }
}
