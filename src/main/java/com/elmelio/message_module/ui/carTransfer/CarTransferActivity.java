/*
 * Hosts three pages of the same OperatingReportFragment class, each built with a different URL,
 * under a toolbar and three tab views. The tabs, the fragments and TITLES share one index order.
 * onChange keeps the pager page, the tab selection and the toolbar title in step, whether the page
 * comes from the launch extra or from a tab tap.
 */
package com.elmelio.message_module.ui.carTransfer;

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
 * @描述 车辆调动：闲置车辆查询、调拨审批、抄送消息三页；position 选中打开的页
 */
public class CarTransferActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Written directly by the injector, so this field must not be private.
     */
    public String position;
    private AutoToolbar autoToolbar;
    private ViewPager viewPager;
    private final List<LinearLayout> tabs = new ArrayList<>();
    private static final String[] TITLES = {"闲置车辆", "调拨审批", "抄送消息"};

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_car_transfer;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must run first, so that position holds the extra before the starting tab is chosen
        // below.
        ARouter.getInstance().inject(this);
        autoToolbar = findViewById(R.id.auto_toolbar);
        viewPager = findViewById(R.id.view_pager);
        tabs.add(findViewById(R.id.oneLinearLayout));
        tabs.add(findViewById(R.id.twoLinearLayout));
        tabs.add(findViewById(R.id.threeLinearLayout));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OperatingReportFragment.newInstance(UrlPath.getInstance().getIdleQueryUrl()));
        fragments.add(OperatingReportFragment.newInstance(UrlPath.getInstance().getTransferAppovalUrl()));
        fragments.add(OperatingReportFragment.newInstance(UrlPath.getInstance().getCopyMessageListUrl()));
        viewPager.setAdapter(new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, fragments));
        for (LinearLayout tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Only "1" and "2" are parsed, so null, "0" or any other text starts on tab 0 and parseInt
        // cannot throw here. For example, position "2" opens 抄送消息.
        int tab = 0;
        if ("1".equals(position) || "2".equals(position)) {
            tab = Integer.parseInt(position);
        }
        onChange(tab);
    }

    private void onChange(int tab) {
        viewPager.setCurrentItem(tab);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == tab);
        }
        autoToolbar.setTitle(TITLES[tab]);
    }

    @Override
    public void onClick(View v) {
        // Only the three tabs register this listener, so for their clicks the index is 0 to 2 and
        // matches TITLES and the pager.
        onChange(tabs.indexOf(v));
    }

    @Override
    protected void isStart() {

    }
}
