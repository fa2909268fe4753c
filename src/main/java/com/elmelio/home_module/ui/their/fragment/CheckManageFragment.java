/*
 * Hosts a three-page inspection screen: a ViewPager holds two CheckManageTabFragment pages at
 * positions 0 and 1 and a CheckManageFinishFragment at position 2, and it stays in step with a top
 * nav bar in both directions. Each page fetches its data the first time it is selected, tracked by
 * a parallel list of flags. An event-bus message with code -1187 re-requests the count from the
 * presenter and reloads every page. The add button appears only on the first two pages; it
 * requests permissions and then opens the camera screen, passing the current tab's day-time
 * string.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import permission.PermissionUtils2;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.ui.camera.view.CameraXActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.their.fragment.check.CheckManageFinishFragment;
import com.elmelio.home_module.ui.their.fragment.check.CheckManageTabFragment;
import com.elmelio.home_module.ui.their.presenter.ITheirContract;
import com.elmelio.home_module.ui.their.presenter.TheirPresenter;
import com.elmelio.network_library.model.work.QualityEventCountBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckManageFragment extends BaseFragment<ITheirContract.Presenter> implements ITheirContract.View, View.OnClickListener {

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.addButton)
    TextView tvAddButton;

    private CommonTopNavBar commonTopNavBar;

    /**
     * Parallel to fragmentList: true once that page's data has been requested; index 0 starts
     * true, so changePage never fetches the first page itself.
     */
    private List<Boolean> isShowList;
    private List<Fragment> fragmentList;
    private String title;
    /**
     * Nav bar labels, one per ViewPager page and in the same order, so a clicked position maps
     * directly to a page index.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(
            new TopNavBarBean("待巡检", "0", true),
            new TopNavBarBean("巡检中", "1"),
            new TopNavBarBean("已巡检", "2")
    );

    public CheckManageFragment() {
    }

    /**
     * Stores the title in the arguments, where initData reads it back; initData depends on
     * arguments that only this constructor sets.
     */
    public CheckManageFragment(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        setArguments(bundle);
    }

    @Override
    protected ITheirContract.Presenter initPresenter() {
        return new TheirPresenter(getActivity());
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_check_manage;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        commonTopNavBar = (CommonTopNavBar) findViewById(R.id.commonTopNavBar);
        commonTopNavBar.setList(topNavBarBeanList);
        // Nav bar clicks move the pager, and the pager's onPageSelected moves the bar back, so
        // both stay on the same index.
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClickPosition(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = getArguments().getString("title");
    }

    @Override
    public void doBusiness() {
        // Registered here and unregistered in onDestroy, so onEvent is only delivered between
        // those two calls.
        EventBusUtils.register(this);
        fragmentList = new ArrayList<>();
        fragmentList.add(CheckManageTabFragment.newInstance(0));
        fragmentList.add(CheckManageTabFragment.newInstance(1));
        fragmentList.add(CheckManageFinishFragment.newInstance());

        isShowList = new ArrayList<>();
        isShowList.add(true);
        isShowList.add(false);
        isShowList.add(false);

        autoToolbar.setTitle(title);
        // The adapter pages follow fragmentList order, which must match topNavBarBeanList and
        // isShowList index for index.
        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getChildFragmentManager(), viewPager, fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                commonTopNavBar.setSelectPosition(i);
                // Shows the add button on pages 0 and 1 only, the two tab fragments whose day-time
                // string onTabChange reads.
                tvAddButton.setVisibility(i < 2 ? View.VISIBLE : View.GONE);
                changePage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Fetches a page's data on its first selection. For example, selecting page 2 sets
     * isShowList[2] to true and calls getData on the finish fragment, while selecting it again
     * returns at once. The position must be 0 to 2.
     */
    private void changePage(int position) {
        if (isShowList.get(position)) return;
        isShowList.set(position, true);
        if (fragmentList.get(position) instanceof CheckManageTabFragment) {
            ((CheckManageTabFragment) fragmentList.get(position)).getData();
        } else if (fragmentList.get(position) instanceof CheckManageFinishFragment) {
            ((CheckManageFinishFragment) fragmentList.get(position)).getData();
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Requests the quality event count; the response comes back through showResult with the same
     * tag.
     */
    @Override
    public void isStart() {
        HashMap<String, Object> map = new HashMap<>();
        mPresenter.getQualityEventCount(map, "QualityEventCount");
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R2.id.addButton})
    void onTabChange(View view) {
        // Drops a tap that follows the previous one too quickly, so the permission prompt and
        // camera screen open once.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        int viewId = view.getId();
        if (viewId == R.id.addButton) {
            // The lambda runs only after the work-group permissions are granted.
            PermissionUtils2.requestPermission(this, Permission2MessageUtils.WORK_TIPS, () -> {
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 1);
                // Pages 0 and 1 hold CheckManageTabFragment, so the cast holds there; on page 2 no
                // dateTime is put in the bundle.
                if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) {
                    bundle.putString("dateTime", ((CheckManageTabFragment) fragmentList.get(viewPager.getCurrentItem())).getCustomDayTime());
                }
                readyGo(CameraXActivity.class, bundle);
            }, PermissionData.Group.WORK);
        }else if (viewId == R.id.lin_right) {
            ARouter.getInstance().build("/home/eventStatisticsActivity").navigation(requireActivity());
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // Code -1187 triggers a full refresh of the count and of every page's data, whatever
        // isShowList says; the flags themselves are left unchanged.
        if (event != null && event.getEventCode() == -1187) {
            isStart();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof CheckManageTabFragment) {
                    ((CheckManageTabFragment) fragment).getData();
                } else if (fragment instanceof CheckManageFinishFragment) {
                    ((CheckManageFinishFragment) fragment).getData();
                }
            }
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        // Only the count response is handled here, and its result is cast without a check to a
        // list of QualityEventCountBean.
        if (TextUtils.equals(tag, "QualityEventCount")) {
            setTab((List<QualityEventCountBean>) result);
        }
    }

    public void setTab(List<QualityEventCountBean> qualityEventCountBeanList) {
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in doBusiness.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
