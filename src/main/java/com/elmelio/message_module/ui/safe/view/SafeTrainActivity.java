/*
 * Hosts four tab fragments in one container: safety record, safety event, dangerous work and
 * accident record. Four LinearLayout tabs show which fragment is visible by their selected state.
 * On start it reads intent extras through ARouter, builds the fragment list in tab order and picks
 * the first fragment from showPagePosition. A tab click marks that tab and shows the fragment at
 * the same index. An EventBus event with code -1208 moves to the safety event tab. The activity is
 * registered on EventBus in initEventAndData and unregistered in onDestroy.
 */
package com.elmelio.message_module.ui.safe.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.fragments.AccidentRecordFragment;
import com.elmelio.message_module.ui.safe.fragments.DangerWorkFragment;
import com.elmelio.message_module.ui.safe.fragments.SafeEventFragment;
import com.elmelio.message_module.ui.safe.fragments.SafeRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 检查培训界面
 */
public class SafeTrainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private String TAG = SafeTrainActivity.class.getSimpleName();


    /**
     * Filled from the "showPosition" extra and passed on to SafeRecordFragment.newInstance.
     */
    public String showPosition;
    /**
     * Picks the starting tab. Only "4", "5" and "6" are recognised; any other value, including
     * null, opens index 0.
     */
    public String showPagePosition;
    private LinearLayout safeExaminationLinearLayout, safeEventLinearLayout, dangerousWorkLinearLayout, accidentRecordLinearLayout;
    /**
     * Fragments in tab order: 0 safety record, 1 safety event, 2 dangerous work, 3 accident
     * record. The indexes used by onClick and initEventAndData depend on this order.
     */
    private List<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_safe_train;
    }


    @Override
    protected void initEventAndData() {
        // Must run before the fragment list is built, because showPosition and showPagePosition
        // are read below.
        ARouter.getInstance().inject(this);
        // onChangeSafeEventPage receives events only between this call and the unregister in
        // onDestroy.
        EventBusUtils.register(this);
        safeExaminationLinearLayout = findViewById(R.id.safeExaminationLinearLayout);
        safeEventLinearLayout = findViewById(R.id.safeEventLinearLayout);
        dangerousWorkLinearLayout = findViewById(R.id.dangerousWorkLinearLayout);
        accidentRecordLinearLayout = findViewById(R.id.accidentRecordLinearLayout);
        safeExaminationLinearLayout.setOnClickListener(this);
        safeEventLinearLayout.setOnClickListener(this);
        dangerousWorkLinearLayout.setOnClickListener(this);
        accidentRecordLinearLayout.setOnClickListener(this);
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.add(SafeRecordFragment.newInstance(showPosition));
        fragmentList.add(new SafeEventFragment());
        fragmentList.add(new DangerWorkFragment());
        fragmentList.add(new AccidentRecordFragment());
        // TextUtils.equals accepts null, so a missing extra falls through to the final branch.
        // Example: "5" selects the accident tab and shows fragment index 3.
        if (TextUtils.equals(showPagePosition, "4")) {
            setSelect(safeEventLinearLayout);
            // FragmentUtils.add with a show index adds every fragment in the list to
            // contentFrameLayout and shows only the one at that index.
            FragmentUtils.add(getSupportFragmentManager(), fragmentList, R.id.contentFrameLayout, 1);
        } else if (TextUtils.equals(showPagePosition, "5")) {
            setSelect(accidentRecordLinearLayout);
            FragmentUtils.add(getSupportFragmentManager(), fragmentList, R.id.contentFrameLayout, 3);
        } else if (TextUtils.equals(showPagePosition, "6")) {
            FragmentUtils.add(getSupportFragmentManager(), fragmentList, R.id.contentFrameLayout, 2);
            setSelect(dangerousWorkLinearLayout);
        } else {
            FragmentUtils.add(getSupportFragmentManager(), fragmentList, R.id.contentFrameLayout, 0);
            setSelect(safeExaminationLinearLayout);
        }

    }

    @Override
    protected void isStart() {

    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String model) {

    }

    @Override
    public void showError(String error) {

    }


    /**
     * Shows fragmentList at position and hides the rest. position must be 0 to 3 to stay inside
     * the list.
     */
    private void onChange(int position) {
        FragmentUtils.showHide(position, fragmentList);
    }

    /**
     * Clears all four tabs first, so the given view ends up as the only selected tab among them.
     */
    private void setSelect(View viewV) {
        safeExaminationLinearLayout.setSelected(false);
        safeEventLinearLayout.setSelected(false);
        dangerousWorkLinearLayout.setSelected(false);
        accidentRecordLinearLayout.setSelected(false);
        viewV.setSelected(true);

    }

    //切换安全事件页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSafeEventPage(AnyEventType event) {
        if (event == null) {
            return;
        }
        int eventCode = event.getEventCode();
        switch (eventCode) {
            // performClick goes through onClick, so the highlight and the fragment switch stay in
            // one place. Every other code is ignored.
            case -1208:
                MLog.e(TAG, "===接收到了切换页面事件，切换页面===");
                safeEventLinearLayout.performClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab id to its fragment index, 0 to 3. An id that is not one of the four tabs
        // does nothing.
        int id = v.getId();
        if (id == R.id.safeExaminationLinearLayout) {
            setSelect(safeExaminationLinearLayout);
            onChange(0);
        } else if (id == R.id.safeEventLinearLayout) {
            setSelect(safeEventLinearLayout);
            onChange(1);
        } else if (id == R.id.dangerousWorkLinearLayout) {
            setSelect(dangerousWorkLinearLayout);
            onChange(2);
        } else if (id == R.id.accidentRecordLinearLayout) {
            setSelect(accidentRecordLinearLayout);
            onChange(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Sets the highlight for page index 0 to 3 and ignores other indexes. It does not show or
        // hide any fragment.
        if (position == 0) {
            setSelect(safeExaminationLinearLayout);
        } else if (position == 1) {
            setSelect(safeEventLinearLayout);
        } else if (position == 2) {
            setSelect(dangerousWorkLinearLayout);
        } else if (position == 3) {
            setSelect(accidentRecordLinearLayout);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
