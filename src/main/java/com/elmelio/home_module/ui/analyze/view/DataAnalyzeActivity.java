/*
 * Runs the data analysis screen. The screen has a watermark built from the logged-in user's name
 * and a ViewPager holding a work page and an abnormal page. Above the pager sit three tab headers.
 * Tapping a header moves the pager, and onPageSelected then restyles the headers, so swipes and
 * taps both go through the same styling path. The subsystem filter popup starts empty. It fills
 * when the presenter's subsystem list reaches showResult, and each pick is posted on the event bus
 * for other components to react to. The selection can also be read back through getSubsystemType.
 */
package com.elmelio.home_module.ui.analyze.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.watermark.WaterMarkDrawable;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.analyze.fragment.AbnormalAnalyzeFragment;
import com.elmelio.home_module.ui.analyze.fragment.WorkAnalyzeFragment;
import com.elmelio.home_module.ui.analyze.presenter.DataAnalyzePresenter;
import com.elmelio.home_module.ui.analyze.presenter.IDataAnalyzeContract;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.ArrayList;
import java.util.List;

public class DataAnalyzeActivity extends BaseMvpActivity<IDataAnalyzeContract.Presenter> implements IDataAnalyzeContract.View, ViewPager.OnPageChangeListener {
    @BindView(R2.id.view_mark)
    View waterMark;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    //tab
    @BindView(R2.id.tv_tab_work)
    TextView tvTabWork;
    @BindView(R2.id.view_tab_work)
    View viewTabWork;

    @BindView(R2.id.tv_tab_abnormal)
    TextView tvTabAbnormal;
    @BindView(R2.id.view_tab_abnormal)
    View viewTabAbnormal;

    @BindView(R2.id.tv_tab_use)
    TextView tvTabUse;
    @BindView(R2.id.view_tab_use)
    View viewTabUse;

    private List<Fragment> fragments;
    /**
     * The same list instance is given to the popup and later refilled in place, so it must be
     * cleared and refilled in place, never replaced.
     */
    private List<SubsystemBean> listType;
    private PopUtil<SubsystemBean> popType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_analyze_new;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IDataAnalyzeContract.Presenter initPresenter() {
        return new DataAnalyzePresenter();
    }

    /**
     * Returns an empty SubsystemBean when nothing can be selected yet. That happens before the
     * popup exists, before the list has loaded, or when the selected position is -1. Otherwise it
     * returns the entry at the popup's selected position, which is index 0 for the leading entry
     * right after loading.
     */
    public SubsystemBean getSubsystemType() {
        if (popType == null || popType.getSelectedPosition() == -1 ||
                listType == null || listType.size() == 0) {
            return new SubsystemBean();
        }
        return listType.get(popType.getSelectedPosition());
    }

    /**
     * Reports the pager's current page index, taken straight from the ViewPager.
     */
    public int getTabPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void isStart() {
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        String text;
        // The watermark text is a fixed prefix plus the employer name if it is present, otherwise
        // the nickname, otherwise the prefix alone.
        if (!StringUtils.isEmpty(loginBean.getEmployerName())) {
            text = "智慧城服" + loginBean.getEmployerName();
        } else if (!StringUtils.isEmpty(loginBean.getNickName())) {
            text = "智慧城服" + loginBean.getNickName();
        } else {
            text = "智慧城服";
        }
        WaterMarkDrawable drawable = new WaterMarkDrawable(text);
        waterMark.setBackground(drawable);

        // initType must run before getVehSubsystemList, because showResult fills listType and
        // popType, and both are created here.
        initType();
        viewPager.addOnPageChangeListener(this);

        // The pager holds two pages, at index 0 (work) and index 1 (abnormal).
        fragments = new ArrayList<>();
        WorkAnalyzeFragment workFragment = WorkAnalyzeFragment.newInstance();
        fragments.add(workFragment);
        AbnormalAnalyzeFragment abnormalFragment = AbnormalAnalyzeFragment.newInstance();
        fragments.add(abnormalFragment);

        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(adapter);

        // The request is made last, so its answer finds the popup and the list already in place.
        mPresenter.getVehSubsystemList();
    }

    @OnClick({R2.id.lin_tab_work, R2.id.lin_tab_abnormal, R2.id.lin_tab_use})
    void onTabChange(View v) {
        // Rapid repeated taps are ignored here, on top of the debounce in the click binding.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.lin_tab_work) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.lin_tab_abnormal) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.lin_tab_use) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both tab taps and swipes arrive here, so header styling stays in step with the page
        // actually shown.
        onTabChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 切换分类的点击
     */
    @OnClick(R2.id.lin_right)
    void onTypeSelect() {
        // The list is empty until the subsystem response arrives, so tapping before then does
        // nothing instead of opening an empty popup.
        if (listType.size() > 0) {
            popType.show(linRight);
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showResult(Object result, String code) {
        // The code is matched as a literal string equal to the presenter's codeVehSubsystemList
        // constant. Any other result code is ignored by this screen.
        if ("codeVehSubsystemList".equals(code)) {
            List<SubsystemBean> list = (List<SubsystemBean>) result;
            listType.clear();
            // A leading 全部 entry with an empty id is put in front of the server list. Selecting
            // position 0 then restores it by default, so a server list of 4 becomes 5 options.
            listType.add(new SubsystemBean("", "全部"));
            listType.addAll(list);
            popType.setList(listType);
            popType.setSelectedPosition(0);
        }
    }

    @Override
    public void showResult(Object result) {

    }


    /**
     * 初始化分类
     */
    private void initType() {
        if (listType == null) {
            listType = new ArrayList<>();
        }
        popType = new PopUtil<>(this, listType);
        // The popup is a third of the screen width plus 40 px. For example, 1080 / 3 + 40 = 400 on
        // a 1080 px wide screen.
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                tvRight.setText(listType.get(position).getSubsystemName());
                // The chosen SubsystemBean is posted with event code -1127. The label ends up
                // showing its name, or empty text when the name is empty.
                EventBusUtils.post(-1127, listType.get(position));
                tvRight.setText(StringUtils.isEmpty(listType.get(position).getSubsystemName()) ? "" : listType.get(position).getSubsystemName());
            }
        });
    }


    /**
     * Every header is first reset to the inactive color with its indicator hidden. Then the one
     * matching the position is highlighted, so exactly one tab looks active for positions 0 to 2.
     */
    private void onTabChange(int position) {
        tvTabWork.setTextColor(ContextCompat.getColor(this, R.color.base_color_e3f89f));
        tvTabAbnormal.setTextColor(ContextCompat.getColor(this, R.color.base_color_e3f89f));
        tvTabUse.setTextColor(ContextCompat.getColor(this, R.color.base_color_e3f89f));
        viewTabWork.setVisibility(View.INVISIBLE);
        viewTabAbnormal.setVisibility(View.INVISIBLE);
        viewTabUse.setVisibility(View.INVISIBLE);
        if (position == 0) {
            tvTabWork.setTextColor(ContextCompat.getColor(this, R.color.white));
            viewTabWork.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tvTabAbnormal.setTextColor(ContextCompat.getColor(this, R.color.white));
            viewTabAbnormal.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tvTabUse.setTextColor(ContextCompat.getColor(this, R.color.white));
            viewTabUse.setVisibility(View.VISIBLE);
        }
    }

}
