/*
 * Shows attendance statistics as two switchable fragments under a top nav bar. initEventAndData
 * fills the bar with two entries and wires tab clicks. isStart builds the punch and clock
 * statistics fragments through ARouter on a new thread, then on the main thread stores them in
 * list and adds them to the frame layout. Tab index i shows list entry i and hides the other, so
 * the bar order must match the order the fragments are added.
 */
package com.elmelio.home_module.ui.attendance.view;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查看考勤统计
 */
public class CheckAttendanceStatisticsActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    /**
     * Entry order matches fragment order: index 0 pairs with the punch statistics route and index
     * 1 with the clock statistics route. Only the first entry passes true.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(
            new TopNavBarBean("打卡统计", "0", true),
            new TopNavBarBean("点到统计", "1"));
    private CommonTopNavBar commonTopNavBar;
    /**
     * Null until the background build delivers its fragments; the click handler checks for a
     * non-empty list before using it.
     */
    private List<Fragment> list;

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_check_attendance_statistics;
    }

    @Override
    protected void initEventAndData() {
        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        commonTopNavBar.setList(topNavBarBeanList);
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClickPosition(int pagePosition) {
                //选择打卡统计，点到统计
                if (CollectionUtils.isNotEmpty(list)) {
                    // The bounds check stops a nav position from indexing past the list.
                    // FragmentUtils.showHide then shows the chosen fragment and hides the rest.
                    if (pagePosition < CollectionUtils.size(list)) {
                        FragmentUtils.showHide(pagePosition, list);
                    }
                }
            }
        });
    }

    @Override
    protected void isStart() {
        Observable<List<Fragment>> listObservable = Observable.create(emitter -> {
            List<Fragment> fragments = new ArrayList<>();
            // ARouter navigation on a fragment route returns a fragment instance, cast here. The
            // add order fixes which tab shows each fragment.
            fragments.add((Fragment) ARouter.getInstance().build("/home/homeFragment/punchStatisticsFragment").navigation());
            fragments.add((Fragment) ARouter.getInstance().build("/home/homeFragment/clockStatisticsFragment").navigation());
            emitter.onNext(fragments);
            emitter.onComplete();
        });
        listObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(fragments -> {
            // The field is created lazily here, so it exists only once fragments have been
            // delivered.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(fragments);
            // Adds both fragments to frameLayout and shows index 0, the preselected tab. The
            // list passed here is the field.
            FragmentUtils.add(getSupportFragmentManager(), list, R.id.frameLayout, 0);

        });
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter();
    }

    @Override
    public void showResult(Object bean) {

    }

    @Override
    public void showResult(Object bean, String checkTag) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {

    }

}
