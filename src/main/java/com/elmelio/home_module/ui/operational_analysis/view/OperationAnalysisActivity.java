/*
 * Three-page tabbed screen: a ViewPager holds two analysis fragments and a web page fragment, and
 * three tab headers show which page is selected. isStart builds the pages and wires each tab row
 * to setCurrentItem, and swipes come back through onPageSelected. Both paths end in onTabCheck,
 * which resets all three tab styles and then highlights one. initEventAndData runs ARouter
 * injection, which fills tag from the intent. The presenter callbacks and onClick are empty here,
 * so presenter results leave the screen unchanged.
 */
package com.elmelio.home_module.ui.operational_analysis.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.view.WebFragment;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.operational_analysis.fragrament.DriveceAnalysisFragment;
import com.elmelio.home_module.ui.operational_analysis.fragrament.PeopleAnalysisFragment;
import com.elmelio.home_module.ui.upkeep.presenter.IUpkeepContract;
import com.elmelio.home_module.ui.upkeep.presenter.UpkeepPresenter;

import java.util.ArrayList;
import java.util.List;

public class OperationAnalysisActivity extends BaseMvpActivity<IUpkeepContract.Presenter> implements IUpkeepContract.View, ViewPager.OnPageChangeListener, View.OnClickListener {
    AutoToolbar autoToolbar;
    @BindView(R2.id.tv_tab_check)
    TextView tvTabCheck;
    @BindView(R2.id.view_tab_check)
    View viewTabCheck;
    @BindView(R2.id.tv_tab_upkeep)
    TextView tvTabUpkeep;
    @BindView(R2.id.view_tab_upkeep)
    View viewTabUpkeep;
    @BindView(R2.id.tv_tab_insurance)
    TextView tvTabInsurance;
    @BindView(R2.id.view_tab_insurance)
    View viewTabInsurance;

    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    @BindView(R2.id.lin_tab)
    LinearLayout linTab;
    /**
     * These rows are looked up with findViewById in isStart rather than bound, so they stay null
     * until isStart has run.
     */
    LinearLayout layTab1;
    LinearLayout layTab2;
    LinearLayout layTab3;

    /**
     * The order of the adds in isStart fixes page positions 0, 1 and 2, which must match the
     * indexes the tab rows pass to setCurrentItem and that onPageSelected checks.
     */
    private List<Fragment> fragments;


    /**
     * Public so the generated injector can assign it directly from the intent extra "tag".
     */
    public int tag;

    @Override
    protected IUpkeepContract.Presenter initPresenter() {
        return new UpkeepPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_operational_analysis;
    }

    @Override
    protected void initEventAndData() {
        // Runs the generated injector for this activity, which sets tag from the intent.
        ARouter.getInstance().inject(this);

    }

    @Override
    protected View getStatusBarView() {
        // Looked up by id on every call instead of being kept in a bound field.
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void isStart() {

        // Registered here so that swiping between pages reaches onPageSelected and keeps the tab
        // highlight in step.
        viewPager.addOnPageChangeListener(this);
        fragments = new ArrayList<>();
        Fragment fragmentOne = PeopleAnalysisFragment.newInstance(0);
        Fragment fragmentTwo = DriveceAnalysisFragment.newInstance(1);

        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);

        // The relative path is resolved into a full address by UrlPath's public URL method before
        // it is handed to the web fragment.
        String url = UrlPath.getInstance().getPublicUrl("/h5/ds-businessDist/#/ofoo-statistics");
        Fragment webfragmemt = WebFragment.newInstance(url, true, false);
        fragments.add(webfragmemt);

        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs never
        // rebuilds a fragment or reloads the web page.
        viewPager.setOffscreenPageLimit(fragments.size());

        layTab1 = findViewById(R.id.layTab1);
        layTab2 = findViewById(R.id.layTab2);
        layTab3 = findViewById(R.id.layTab3);
        // Each row highlights its own tab and then moves the pager. If the page changes,
        // onPageSelected highlights the same tab again, which is harmless because onTabCheck gives
        // the same result when repeated.
        layTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabCheck(tvTabCheck, viewTabCheck);
                viewPager.setCurrentItem(0);
            }
        });
        layTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabCheck(tvTabUpkeep, viewTabUpkeep);
                viewPager.setCurrentItem(1);
            }
        });
        layTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabCheck(tvTabInsurance, viewTabInsurance);
                viewPager.setCurrentItem(2);
            }
        });

    }




    /**
     * Returns the pager's current index, 0 to 2 once the adapter is set.
     */
    public int getPagerPosition() {
        return viewPager.getCurrentItem();
    }



    /**
     * Left empty; the tab rows use their own anonymous listeners set in isStart.
     */
    @Override
    public void onClick(View v) {
    }


    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String type) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    /**
     * Resets every tab first and then highlights the one passed in, so exactly one tab ends up
     * highlighted. If the order were reversed, the reset would undo the highlight. For example,
     * tapping the second row turns all three texts dark and hides all three indicators, then
     * colours tvTabUpkeep and shows viewTabUpkeep.
     */
    private void onTabCheck(TextView tv, View view) {
        tvTabCheck.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        tvTabUpkeep.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        tvTabInsurance.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        viewTabCheck.setVisibility(View.INVISIBLE);
        viewTabUpkeep.setVisibility(View.INVISIBLE);
        viewTabInsurance.setVisibility(View.INVISIBLE);
        tv.setTextColor(getResources().getColor(R.color.base_color_main_color));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 would leave the tabs unchanged; with only three pages they
        // cannot occur.
        if (position == 0) {
            onTabCheck(tvTabCheck, viewTabCheck);
        } else if (position == 1) {
            onTabCheck(tvTabUpkeep, viewTabUpkeep);
        } else if (position == 2) {
            onTabCheck(tvTabInsurance, viewTabInsurance);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
