/*
 * Hosts a tabbed pager of safety-record pages: meetings, training and checks, plus technical files
 * and hazard checks when the login info's safe menu switch is "2". initView builds the tab list
 * and the page list from that same switch value, so tab position i always matches pager page i.
 * The same position also picks the statistics URL. The photo channel switch chooses whether pages
 * are router-built web fragments or SafeTrainFragment instances. selectPosition is seeded from
 * ShowPosition in initData, updated on tab clicks, used by the statistics link, and applied to the
 * bar and pager in isStart.
 */
package com.elmelio.message_module.ui.safe.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.presenter.SafeContract;
import com.elmelio.message_module.ui.safe.presenter.SafePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 安全记录
 */
public class SafeRecordFragment extends BaseFragment<SafeContract.Presenter> implements SafeContract.View {

    private CommonTopNavBar commonTopNavBar;

    private TextView rightTextView;


    /**
     * Holds the default three tabs. initView swaps in a five-entry list when the safe menu switch
     * is "2". Each entry's second argument equals its position.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(
            new TopNavBarBean("安全会议", "0", true),
            new TopNavBarBean("安全培训", "1"),
            new TopNavBarBean("安全检查", "2"));

    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    /**
     * Shared by the tab listener, the statistics link and isStart. It stays in the range 0 to 4
     * only as long as tabs are the only thing that set it after initData.
     */
    private int selectPosition = 0;

    @Override
    protected SafeContract.Presenter initPresenter() {
        return new SafePresenter();
    }

    /**
     * Stores the requested page under the key ShowPosition as a string. Its values differ from
     * pager positions, and initData translates them.
     */
    public static SafeRecordFragment newInstance(String showPosition) {
        SafeRecordFragment mFragment = new SafeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ShowPosition", showPosition);
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.message_fragment_safe_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // "3" maps to page 2 and "2" maps to page 1. Anything else, including a missing key, which
        // reads as "0", maps to page 0. For example, ShowPosition "1" gives page 0.
        String showPosition = savedInstanceState.getString("ShowPosition", "0");
        if (TextUtils.equals(showPosition, "3")) {
            selectPosition = 2;
        } else if (TextUtils.equals(showPosition, "2")) {
            selectPosition = 1;
        } else {
            selectPosition = 0;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Read once and reused for both the tab list and the page list, so their lengths agree: 5
        // when the value is "2" and 3 otherwise.
        String safeMenuSwitch = Storage.getInstance().getLoginInfo().getSafeMenuSwitch();
        if (StringUtils.equals("2", safeMenuSwitch)) {
            topNavBarBeanList = Arrays.asList(
                    new TopNavBarBean("安全会议", "0", true),
                    new TopNavBarBean("安全培训", "1"),
                    new TopNavBarBean("安全检查", "2"),
                    new TopNavBarBean("技术档案", "3"),
                    new TopNavBarBean("隐患排查", "4"));
        }

        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        commonTopNavBar.setList(topNavBarBeanList);
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClickPosition(int position) {
                // Records the position before moving the pager, so the statistics link opens the
                // page that matches the tab.
                selectPosition = position;
                viewPager.setCurrentItem(position);
            }
        });

        rightTextView = findViewById(R.id.rightTextView);
        // setFlags replaces every paint flag with the underline flag alone, so antialiasing is
        // switched back on afterwards.
        rightTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rightTextView.getPaint().setAntiAlias(true);
        findViewById(R.id.rightTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The URL is chosen by the current tab position. Positions outside 0 to 4 fall
                // back to an empty string, which is still passed as toUrl to the common web
                // activity.
                String url;
                if (selectPosition == 0) {
                    //安全会议
                    url = UrlPath.getInstance().geSecurityConferenceStatisticsUrl();
                } else if (selectPosition == 1) {
                    //安全培训
                    url = UrlPath.getInstance().getSafetyTrainingStatisticsUrl();
                } else if (selectPosition == 2) {
                    //安全检查
                    url = UrlPath.getInstance().getSafeCheckStatisticsUrl();
                } else if (selectPosition == 3) {
                    //技术档案
                    url = UrlPath.getInstance().getTechnicalStatisticsUrl();
                } else if (selectPosition == 4) {
                    //隐患排查
                    url = UrlPath.getInstance().getTroubleshootStatisticsUrl();
                } else {
                    url = "";
                }
                Postcard postcard = ARouter.getInstance().build("/common/baseWebActivity");
                postcard.withString("toUrl", url);
                postcard.navigation(requireActivity());
            }
        });

        viewPager = findViewById(R.id.viewPager);

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }

        // When the photo channel switch is "1", each page is a web fragment resolved through the
        // router. navigation() returns an instance for a fragment route, which is cast to Fragment
        // here. The pages are added in tab order, with hiddenTopView set to true on each.
        if (StringUtils.equals("1", Storage.getInstance().getLoginInfo().getPhotoChannelSwitch())) {
            //安全会议
            Postcard postcard = ARouter.getInstance().build("/common/baseWebFragment");
            postcard.withString("url", UrlPath.getInstance().getSecurityConferenceUrl());
            postcard.withBoolean("hiddenTopView", true);
            fragmentList.add((Fragment) postcard.navigation());

            //安全培训
            Postcard trainingPostcard = ARouter.getInstance().build("/common/baseWebFragment");
            trainingPostcard.withString("url", UrlPath.getInstance().getSafetyTrainingUrl());
            trainingPostcard.withBoolean("hiddenTopView", true);
            fragmentList.add((Fragment) trainingPostcard.navigation());

            //安全检查
            Postcard checkPostcard = ARouter.getInstance().build("/common/baseWebFragment");
            checkPostcard.withString("url", UrlPath.getInstance().getSafeCheckUrl());
            checkPostcard.withBoolean("hiddenTopView", true);
            fragmentList.add((Fragment) checkPostcard.navigation());

            //技术档案
            if (StringUtils.equals("2", safeMenuSwitch)) {
                Postcard technicalPostcard = ARouter.getInstance().build("/common/baseWebFragment");
                technicalPostcard.withString("url", UrlPath.getInstance().getTechnicalUrl());
                technicalPostcard.withBoolean("hiddenTopView", true);
                fragmentList.add((Fragment) technicalPostcard.navigation());

                //隐患排查
                Postcard troubleshootPostcard = ARouter.getInstance().build("/common/baseWebFragment");
                troubleshootPostcard.withString("url", UrlPath.getInstance().getTroubleshootUrl());
                troubleshootPostcard.withBoolean("hiddenTopView", true);
                fragmentList.add((Fragment) troubleshootPostcard.navigation());
            }
        } else {
            //安全会议
            fragmentList.add(SafeTrainFragment.newInstance(UrlPath.getInstance().getSecurityConferenceUrl(), 0));
            //安全培训
            fragmentList.add(SafeTrainFragment.newInstance(UrlPath.getInstance().getSafetyTrainingUrl(), 1));
            //安全检查
            fragmentList.add(SafeTrainFragment.newInstance(UrlPath.getInstance().getSafeCheckUrl(), 2));
            //技术档案
            if (StringUtils.equals("2", safeMenuSwitch)) {
                // Each SafeTrainFragment gets its page URL and its tab position, and the extra two
                // pages are again tied to the switch value "2".
                fragmentList.add(SafeTrainFragment.newInstance(UrlPath.getInstance().getTechnicalUrl(), 3));
                //隐患排查
                fragmentList.add(SafeTrainFragment.newInstance(UrlPath.getInstance().getTroubleshootUrl(), 4));
            }
        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getChildFragmentManager(), viewPager, fragmentList);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        // Only positions 1 and 2 are applied here. Position 0 needs no work, because the first tab
        // is flagged selected and the pager starts at page 0.
        if (selectPosition == 1) {
            commonTopNavBar.setSelectPosition(1);
            viewPager.setCurrentItem(1);
        } else if (selectPosition == 2) {
            commonTopNavBar.setSelectPosition(2);
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * Left empty because this fragment's own code makes no presenter requests.
     */
    @Override
    public void showResult(Object data, String from) {

    }

    @Override
    public void showError(String error) {

    }
}
