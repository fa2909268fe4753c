/*
 * Hosts two ClockChildFragment pages, index 0 and 1, in a ViewPager with two text tabs. Tapping a
 * tab moves the pager, and a page change recolours the tabs through tabChange, so tabs and pager
 * stay in step. The starting page comes from the "showChildPosition" argument. The presenter is
 * created, but this fragment sends no requests itself.
 */
package com.elmelio.home_module.ui.attendance.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.fragment.clock.ClockChildFragment;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 外勤 - 未登记打卡 / 已登记打卡 two pages of ClockChildFragment; the "showChildPosition"
 * argument (1) opens the registered page first.
 */
public class ClockOutSideFragment extends BaseFragment<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    /**
     * The tab views and pager are looked up in doBusiness, so tabChange must not run before that.
     */
    private TextView tvTab0;
    private TextView tvTab1;
    private ViewPager viewPager;

    public static ClockOutSideFragment getInstance() {
        return new ClockOutSideFragment();
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_clock_out_side;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public void doBusiness() {
        tvTab0 = findViewById(R.id.tv_tab0);
        tvTab1 = findViewById(R.id.tv_tab1);
        viewPager = findViewById(R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>();
        // Each child gets its own index; the tab texts assume index 0 is the first page and 1 the
        // second.
        fragments.add(ClockChildFragment.getInstance(0));
        fragments.add(ClockChildFragment.getInstance(1));
        viewPager.setAdapter(new SaveStatePagerAdapter(getChildFragmentManager(), viewPager, fragments));
        // A limit equal to the page count keeps both children alive, so switching tabs does not
        // rebuild either page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabChange(position);
            }
        });
        tvTab0.setOnClickListener(v -> viewPager.setCurrentItem(0));
        tvTab1.setOnClickListener(v -> viewPager.setCurrentItem(1));
        // A missing bundle or key gives -1. Only 1 opens the second page; -1, 0 or any other value
        // falls back to page 0.
        int showChildPosition = getArguments() == null ? -1 : getArguments().getInt("showChildPosition", -1);
        int position = showChildPosition == 1 ? 1 : 0;
        viewPager.setCurrentItem(position);
        // The pager does not call onPageSelected when it already shows page 0, so the tab colours
        // are set here directly.
        tabChange(position);
    }

    /**
     * Exactly one tab gets the main colour and the other the dark text colour. Example: position 1
     * colours tvTab1 with the main colour and tvTab0 dark.
     */
    private void tabChange(int position) {
        tvTab0.setTextColor(ContextCompat.getColor(requireContext(), position == 0 ? R.color.base_color_main_color : R.color.base_color_1C2C4A));
        tvTab1.setTextColor(ContextCompat.getColor(requireContext(), position == 1 ? R.color.base_color_main_color : R.color.base_color_1C2C4A));
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void isStart() {

    }
}
