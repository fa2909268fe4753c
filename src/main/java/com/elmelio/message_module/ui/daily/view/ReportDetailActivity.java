/*
 * Shows one daily report at a time in a vertical ViewPager2 that the user cannot swipe, so moving
 * between reports happens only when code changes the current page. Route extras are injected into
 * the public fields first, and those fields are then used to build the detail fragments. Each page
 * change pushes the current id, dates and direction back to those fragments. The fragments report
 * back through setCurrentContent, setDetailTag, setFirstId and setLastId. These values gate the
 * next button and fill a bottom menu that offers the author's history, sharing and editing.
 */
package com.elmelio.message_module.ui.daily.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.clockin.presenter.ClockInPresenter;
import com.elmelio.message_module.ui.clockin.presenter.IClockInContract;
import com.elmelio.message_module.ui.daily.adapters.FragmentPager2Adapter;
import com.elmelio.message_module.ui.daily.adapters.MyOnPageChangeCallback;
import com.elmelio.message_module.ui.daily.adapters.ReportDetailAdapter;
import com.elmelio.message_module.ui.daily.dialog.MyButton;
import com.elmelio.message_module.ui.daily.view.fragments.ReportDetailFragment;
import com.elmelio.message_module.ui.daily.view.fragments.ReportDetailFragments;
import com.lihang.ShadowLayout;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日报详情切换
 */
public class ReportDetailActivity extends BaseMvpActivity<IClockInContract.Presenter> implements IClockInContract.View {
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    // 是否可以修改
    private String isCanUpdate = "";
    //是否第一次编辑
    private boolean isCanUpdateTag = false;
    private ReportDetailAdapter adapter;

    public String id = "";
    public String type = "'";
    public String time = "";
    public String startDate = "";
    public String endTime = "";
    public String readStatus = "";
    public Integer noUpDown = 0;

    private ViewPager2 viewPager2;
    private FragmentPager2Adapter fragmentPager2Adapter;
    private MyButton myButton;
    private String prevOrNext = "";

    private String lastId = "";
    private String firstId = "";

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public String getFirstId() {

        return firstId;
    }

    public String getLastId() {

        return lastId;
    }

    public void setLastId(String lastId) {

        this.lastId = lastId;
    }

    /**
     * Stores the report to show and the direction ("1" means next), so that the next page change
     * passes them on to the detail fragments.
     */
    public void setValue(String id, String type, String time, String startDate, String endTime, String prevOrNext) {

        this.id = id;
        this.type = type;
        this.time = time;
        this.startDate = startDate;
        this.endTime = endTime;
        this.prevOrNext = prevOrNext;
    }

    private List<Fragment> fragments = new ArrayList<>();

    private CommonBottomChooseDialog commonBottomChooseDialog;
    /**
     * Both lists are fixed-size Arrays.asList views, so replacing entry 0 works but adding would
     * throw. bottomLists is the first two entries of bottomList, so the click handler can look up
     * indices in bottomList whichever list is shown.
     */
    private List<String> bottomList = Arrays.asList("查看", "分享", "编辑日报");
    private List<String> bottomLists = Arrays.asList("查看", "分享");

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_report_detail;
    }

    private String currentId = "";
    private String currentName = "";
    private String employeeId = "";

    /**
     * Records the report currently displayed. currentId is the id that the next button moves on
     * from and the id that gets shared, and employeeId and name feed the history link.
     */
    public void setCurrentContent(String id, String name, String employeeId, String isCanUpdate) {
        currentId = id;
        currentName = name;
        this.employeeId = employeeId;
        this.isCanUpdate = isCanUpdate;
    }

    private boolean detailTag = false;

    public void setDetailTag(boolean detailTag) {
        this.detailTag = detailTag;
    }

    /**
     * Builds and shows a new menu on every tap. Entry 0 of both lists is renamed to include the
     * author's name, for example 查看 + name + 的所有日报, and the list is set after show.
     */
    private void getMoreBtn() {
        bottomList.set(0, "查看" + currentName + "的所有日报");
        bottomLists.set(0, "查看" + currentName + "的所有日报");
        commonBottomChooseDialog = new CommonBottomChooseDialog(this);
        commonBottomChooseDialog.setOnItemClickLister(i -> {
            if (CollectionUtils.isNotEmpty(bottomList) && bottomList.size() > i) {
                String info = bottomList.get(i);
                // After the rename, only entry 0 contains 查看, so index 0 opens the author's report
                // history.
                if (info.contains("查看")) {
                    // 其他人的历史日报
                    ARouter.getInstance().build("/message/dailyManagerActivity")
                            .withString("Id", employeeId)
                            .withString("realName", currentName)
                            .navigation(ReportDetailActivity.this);
                } else if (TextUtils.equals(info, "分享")) {
                    // Every detail fragment is asked to share currentId, so both pages receive the
                    // call.
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof ReportDetailFragment) {
                            ((ReportDetailFragment) fragment).share(currentId);
                        }
                    }
                } else if (TextUtils.equals(info, "编辑日报")) {
                    // This is checked again here even though the edit entry only appears when
                    // isCanUpdate is "0".
                    if (StringUtils.equals(isCanUpdate, "0")) {
                        isCanUpdateTag = true;
                        //跳转到编辑页面
                        String pxEws = Storage.getInstance().getLoginInfo().getPhotoChannelSwitch();
                        // 打开webView
                        String url = UrlPath.getInstance().getRepairReport(id);
                        // A photo channel switch of "1" opens the URL through the router's web
                        // activity; any other value, including null, uses the hybrid web view.
                        if (StringUtils.equals("1", pxEws)) {
                            ARouter.getInstance().build("/common/baseWebActivity").withString("toUrl", url).navigation(this);
                        } else {
                            HybridWebViewActivity.start(this, url);
                        }
                    }
                }
            }
        });
        commonBottomChooseDialog.show();
        if (StringUtils.equals(isCanUpdate, "0")) {
            //0是可以更新
            commonBottomChooseDialog.setList(bottomList);
        } else {
            commonBottomChooseDialog.setList(bottomLists);
        }
    }

    /**
     * Passes s on to clearView of every detail fragment.
     */
    public void clearView(String s) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ReportDetailFragment) {
                ((ReportDetailFragment) fragment).clearView(s);
            }
        }
    }

    @Override
    protected IClockInContract.Presenter initPresenter() {
        return new ClockInPresenter();
    }

    @Override
    protected void isStart() {

    }

    @Override
    public void showResult(Object object, String message) {

    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must run first, because it fills id, type, dates, readStatus and noUpDown from the
        // Intent, and the fragment factories below read those fields.
        ARouter.getInstance().inject(this);
        viewPager2 = findViewById(R.id.viewPager2);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // With swiping off, pages change only through getDwon and getOn.
        viewPager2.setUserInputEnabled(false);
        // 注意顺序
        fragments.add(ReportDetailFragments.newInstance());
        // The two detail pages differ only in the "1"/"2" argument, and the placeholder fragments
        // at index 0 and 3 sit on either side of them.
        fragments.add(ReportDetailFragment.newInstance(id, type, time, startDate, endTime, "1", noUpDown, readStatus));
        fragments.add(ReportDetailFragment.newInstance(id, type, time, startDate, endTime, "2", noUpDown, readStatus));
        fragments.add(ReportDetailFragments.newInstance());
        // A limit of 1 keeps the pages next to the visible one built as well.
        viewPager2.setOffscreenPageLimit(1);
        fragmentPager2Adapter = new FragmentPager2Adapter(this, fragments);
        viewPager2.setAdapter(fragmentPager2Adapter);
        // 设置当前显示的item
        MyOnPageChangeCallback mPageChangeCallback = new MyOnPageChangeCallback(viewPager2, fragments.size());
        viewPager2.registerOnPageChangeCallback(mPageChangeCallback);
        // Starts on index 1, the first detail page, rather than the placeholder at 0.
        viewPager2.setCurrentItem(1);
        mPageChangeCallback.setChangeViewCallback(new MyOnPageChangeCallback.ChangeViewCallback() {
            @Override
            public void changeView(boolean deta, int position) {
                //刷新子布局啥的
                for (Fragment fragment : fragments) {
                    // Both detail fragments receive the same fields, including the prevOrNext set
                    // by setValue or by the next button.
                    if (fragment instanceof ReportDetailFragment) {
                        ((ReportDetailFragment) fragment).setData(id, type, time, startDate, endTime, prevOrNext);
                    }
                }
            }
        });

        myButton = findViewById(R.id.myButton);
        ShadowLayout shadowLayout = myButton.findViewById(R.id.mShadowLayout);
        shadowLayout.setClickable(false);

        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // detailTag stays false until a fragment calls setDetailTag(true), so a tap before
                // that only shows a toast.
                if (!detailTag) {
                    ToastUtils.show("数据加载中，请稍后再试！");
                    return;
                }
                // An empty lastId never matches, so the check only applies once lastId is known;
                // for example, if lastId and currentId are both "42", the tap stops here.
                if (!StringUtils.isEmpty(lastId) && StringUtils.equals(lastId, currentId)) {
                    ToastUtils.show("已经是最后一篇");
                    return;
                }
                // The next report is loaded relative to the one on screen and is marked as
                // downward with "1".
                id = currentId;
                //向下加载
                prevOrNext = "1";
                getDwon();
            }
        });

        linRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMoreBtn();
            }
        });

        // A noUpDown of 1 hides the next button; any other value, including the default 0, keeps
        // it visible.
        if (noUpDown == 1) {
            myButton.setVisibility(View.GONE);
        }
    }

    public void getDwon() {
        //设置加载下个页面的效果
        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
    }

    public void getOn() {
        //设置加载上个页面的效果
        viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
    }


    @Override
    protected void onDestroy() {
        // The views are removed and the pager reference is dropped before the base class runs its
        // own teardown.
        viewPager2.removeAllViews();
        viewPager2 = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
