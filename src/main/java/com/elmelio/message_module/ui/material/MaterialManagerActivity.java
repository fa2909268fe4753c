/*
 * Shows two material screens in a ViewPager with a pair of tab layouts above it. Both pages are
 * OperatingReportFragment instances built for different list URLs. Tab clicks go through onClick
 * to onChange, which keeps the page, the selected tab and the toolbar title in step. Selecting the
 * second tab also asks its fragment to load data. The view-contract callbacks and isStart are left
 * empty.
 */
package com.elmelio.message_module.ui.material;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.operate.fragment.OperatingReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 物料管理
 */
public class MaterialManagerActivity extends BaseActivity implements View.OnClickListener {
    private AutoToolbar autoToolbar;
    private ViewPager viewPager;
    private LinearLayout twoLinearLayout;
    private LinearLayout oneLinearLayout;
    /**
     * The order sets the tab indices: index 0 is the record list behind oneLinearLayout, and index
     * 1 is the stock list behind twoLinearLayout.
     */
    private List<Fragment> listFragment;
    /**
     * Kept as a field so that onClick can trigger loadData on the second page.
     */
    private OperatingReportFragment operatingReportFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_material_manager;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);//自动注入参数

        autoToolbar = findViewById(R.id.auto_toolbar);
        viewPager = findViewById(R.id.view_pager);
        twoLinearLayout = findViewById(R.id.twoLinearLayout);
        oneLinearLayout = findViewById(R.id.oneLinearLayout);

        listFragment = new ArrayList<>();
        OperatingReportFragment messageFragment1 = OperatingReportFragment.newInstance(UrlPath.getInstance().getMaterialRecordListUrl());
        listFragment.add(messageFragment1);

        // The second page uses the two-argument factory with false, while the first page uses the
        // one-argument form.
        operatingReportFragment = OperatingReportFragment.newInstance(UrlPath.getInstance().getMaterialListUrl(), false);
        listFragment.add(operatingReportFragment);

        // The first tab starts selected to match the ViewPager's initial page 0 and the title set
        // below.
        oneLinearLayout.setSelected(true);

        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, listFragment);
        viewPager.setAdapter(adapter);
        twoLinearLayout.setOnClickListener(this);
        oneLinearLayout.setOnClickListener(this);

        autoToolbar.setTitle("物料领退");
    }

    /**
     * Any tab other than 0 gets the second title. For example, onChange(1) shows page 1, selects
     * twoLinearLayout and sets the stock-query title.
     */
    private void onChange(int tab) {
        viewPager.setCurrentItem(tab);
        oneLinearLayout.setSelected(tab == 0);
        twoLinearLayout.setSelected(tab == 1);
        String title = "物料领退";
        if (tab == 0) {
            title = "物料领退";
        } else {
            title = "库存查询";
        }
        autoToolbar.setTitle(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.oneLinearLayout) {
            onChange(0);
        } else if (id == R.id.twoLinearLayout) {
            onChange(1);
            // loadData runs on every click of the second tab, even when it is already selected.
            if (operatingReportFragment != null) {
                operatingReportFragment.loadData();
            }
        }
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String flag) {

    }

}
