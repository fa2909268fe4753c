package com.elmelio.home_module.ui.todo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.TopLinearSmoothScroller;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CommonSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.todo.adapter.ToDoFunctionItemAdapter;
import com.elmelio.home_module.ui.todo.presenter.ITodoContract;
import com.elmelio.home_module.ui.todo.presenter.TodoPresenter;
import com.elmelio.network_library.model.home.HomePageMenuBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能:常用流程的功能列表
 */
public class ToDoFunctionFragment extends BaseFragment<ITodoContract.Presenter>  implements ITodoContract.View {
    /**
     * Tag for the visibility log lines in onHiddenChanged and onResume.
     */
    private String TAG = ToDoFunctionFragment.class.getSimpleName();

    private CommonSearchBar commonSearchBar;
    private RecyclerView recyclerView;
    private CommonTopNavBar commonTopNavBar;

    /**
     * Groups given to the adapter; index i here is also tab i and filter entry i, because every
     * one of them is built from this list in order.
     */
    private List<HomePageMenuBean> list;
    private ToDoFunctionItemAdapter adapter;
    private CommonPullDownPopWindow commonPullDownPopWindow;

    /**
     * Null until the filter popup is first opened; nav bar clicks then keep its checked flags in
     * step with mPosition.
     */
    private List<FilterBean> filterBeans;
    private List<TopNavBarBean> topNavBarBeanList;
    /**
     * Index of the selected group, written by tab clicks and popup picks, read when filter entries
     * are built.
     */
    private int mPosition = 0;
    /**
     * Guard for loadData; set before the request and cleared only by showError.
     */
    private boolean isLoadData;


    /**
     * Builds one filter entry per group, then creates and shows the popup only when none exists
     * yet, so the entries are fixed at first use.
     */
    private void getFilterList(){

        if(CollectionUtils.isNotEmpty(list)){

            filterBeans = new ArrayList<>();

            if(CollectionUtils.isNotEmpty(list)){
                for (int i = 0; i < list.size(); i++) {

                    FilterBean bean;

                    // Only the entry at mPosition starts checked, e.g. with mPosition 2 the third
                    // entry is checked; the name "常用流程" is shown as "常用" to match its tab label.
                    if(mPosition == i){
                        bean = new FilterBean(StrUtil.getDefaultValue(!StringUtils.equals(list.get(i).getMenuName(), "常用流程")?list.get(i).getMenuName():"常用"),StrUtil.getDefaultValue(list.get(i).getMenuCode()),true);
                    }else{
                        bean = new FilterBean(StrUtil.getDefaultValue(!StringUtils.equals(list.get(i).getMenuName(), "常用流程")?list.get(i).getMenuName():"常用"),StrUtil.getDefaultValue(list.get(i).getMenuCode()),false);
                    }

                    filterBeans.add(bean);
                }
            }

            if (commonPullDownPopWindow == null) {

                commonPullDownPopWindow = new CommonPullDownPopWindow(mActivity,filterBeans,"请选择");

                commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack() {

                    @Override
                    public void getFilterList(List filterList) {


                        if (CollectionUtils.isNotEmpty(filterList)) {

                            // Only the first selected entry is used; its service type is compared
                            // with each group's menu code.
                            FilterBean filterBean = (FilterBean) filterList.get(0);


                            MLog.e("getFilterList",filterList.toString());
                            if (CollectionUtils.isNotEmpty(list)) {
                                for (int i = 0; i < list.size(); i++) {
                                    // The loop does not stop on a match, so if two groups share a
                                    // code the later index wins.
                                    if (StringUtils.equals(list.get(i).getMenuCode(), filterBean.getServiceType())) {

                                        mPosition = i;
                                        commonTopNavBar.setSelectPosition(i);
                                        recyclerView.smoothScrollToPosition(mPosition);
                                    }
                                }
                            }
                        }
                    }
                });

                // Shows the popup right after creating it, so the first filter click both builds
                // and opens it.
                showPopWindow();
            }


        }
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_to_do_module;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

        commonTopNavBar = findViewById(R.id.commonTopNavBar);


        recyclerView = findViewById(R.id.rv_list);

        commonSearchBar = findViewById(R.id.commonSearchBar);

        commonSearchBar.setCommonSearchBarCallBack(new CommonSearchBarCallBack() {
            @Override
            public void getSearchStr(String searchStr) {

                if (CollectionUtils.isNotEmpty(list)) {

                    if (!StringUtils.isEmpty(searchStr)) {
                        // Picks the first group whose name contains the text; e.g. text "A" over
                        // names "B", "CA", "A" selects index 1 and stops.
                        for (int i = 0; i< list.size(); i++) {
                            // A group with a null name is skipped.
                            if (list.get(i).getMenuName() != null && list.get(i).getMenuName().contains(searchStr)) {
                                recyclerView.smoothScrollToPosition(i);
                                // Sets the switch tag on the matched group and redraws just that
                                // row.
                                adapter.getData().get(i).setSwitchTag(true);
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }

                    } else {
                        // Empty search text scrolls back to the first group.
                        recyclerView.smoothScrollToPosition(0);
                    }
                }else{
                    // Reached when nothing has loaded yet or the last request failed.
                    ToastUtils.show("数据不能为空，请联系管理员！");
                }

            }

            @Override
            public void getDate(String currentDate) {

            }


            @Override
            public void filterOnClick() {

                if(CollectionUtils.isNotEmpty(list)){

                    // The popup is created lazily; later clicks reuse it without rebuilding its
                    // entries.
                    if(commonPullDownPopWindow == null){
                        getFilterList();
                    }else{
                        showPopWindow();
                    }
                }else{
                    ToastUtils.show("数据不能为空，请联系管理员！");
                }




            }
        });

        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClickPosition(int position) {

                // Records the tab so a later popup build checks the matching entry.
                mPosition = position;
                recyclerView.smoothScrollToPosition(position);


                // Clears every other entry's flag so exactly one stays checked when the popup is
                // reopened.
                if(filterBeans != null){
                    for (int i = 0; i < filterBeans.size(); i++) {

                        if(position == i){
                            filterBeans.get(i).setCheck(true);
                        }else{
                            filterBeans.get(i).setCheck(false);
                        }
                    }
                }

            }
        });

    }

    @Override
    protected ITodoContract.Presenter initPresenter() {
        return new TodoPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The request is sent at most once per fragment instance unless it fails. Both onResume and
     * onHiddenChanged call here, and this flag stops duplicate requests.
     */
    private void loadData() {
        if (!isLoadData) {
            isLoadData = true;
            // The tag string is handed back in showResult to pick the matching branch.
            mPresenter.getUserProcessTypeGroup("getUserProcessTypeGroup");
        }
    }

    private void showPopWindow() {

        if (commonPullDownPopWindow != null) {
            // Opens the popup anchored to the search bar.
            commonPullDownPopWindow.show(commonSearchBar);
        }

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {

    }

    @Override
    public void onWidgetClick(View view) {

    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs whether the fragment is now visible.
        MLog.e(TAG, "==onHiddenChanged==" + !isHidden());

        // Loads when the fragment is shown again after a hide/show transaction; loadData drops
        // repeat calls.
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.e(TAG, "==onResume==" + isVisible() + ",isHidden():" + isHidden());

        // Loads on resume unless the fragment is both invisible and hidden.
        if (isVisible() || !isHidden()) {
            loadData();
        }
    }

    @Override
    public void showResult(Object data, String tag) {
        if (TextUtils.equals(tag, "getUserProcessTypeGroup")) {
            // An empty result leaves list, the tabs and the adapter as they were.
            if (ObjectUtils.isNotEmpty(data)) {
                List<HomePageMenuBean> homePageMenuBeanList = (List<HomePageMenuBean>) data;

                // Each successful result rebuilds the list and tab data from scratch.
                list = new ArrayList<>();

                topNavBarBeanList = new ArrayList<>();

                // JSON array of saved process entries; only their menu codes are used below.
                String processCollection = SPUtils.getInstance().getString("ToDoFunction");
                if (!StringUtils.isEmpty(processCollection)) {
                    HomePageMenuBean homePageMenuBean = new HomePageMenuBean();
                    List<HomePageMenuBean> homePageMenuList = JSON.parseArray(processCollection, HomePageMenuBean.class);

                    // Reversed so the last stored entry comes first before the cap of eight is
                    // applied.
                    Collections.reverse(homePageMenuList);

                    homePageMenuBean.setMenuName("常用流程");
                    homePageMenuBean.setMenuCode("0");

                    // With more than eight saved entries only the first eight after reversal are
                    // kept, e.g. ten stored entries keep the last eight stored, newest first.
                    if (CollectionUtils.size(homePageMenuList) > 8) {
                        List<HomePageMenuBean> newHomePageMenuList = homePageMenuList.subList(0, 8);
                        List<HomePageMenuBean> homePageMenuBeans = new ArrayList<>();
                        for (HomePageMenuBean processCollectionItem : newHomePageMenuList) {
                            for (HomePageMenuBean homePageMenuBeanItem : homePageMenuBeanList) {
                                // Each saved code is looked up in every group's item list and the
                                // server's item is added, so codes missing from the server data
                                // are dropped and a code found in two groups adds two items.
                                for (HomePageMenuBean homePageMenuBeanIte : homePageMenuBeanItem.getMenuList()) {
                                    if (StringUtils.equals(processCollectionItem.getMenuCode(), homePageMenuBeanIte.getMenuCode())) {
                                        homePageMenuBeans.add(homePageMenuBeanIte);
                                    }
                                }
                            }
                        }
                        homePageMenuBean.setMenuList(homePageMenuBeans);
                    } else {
                        List<HomePageMenuBean> homePageMenuBeans = new ArrayList<>();
                        // Same matching as above for eight or fewer saved entries, in reversed
                        // saved order.
                        for (HomePageMenuBean homePageMenuItem : homePageMenuList) {
                            for (HomePageMenuBean homePageMenuBeanItem : homePageMenuBeanList) {
                                for (HomePageMenuBean homePageMenuBeanIte : homePageMenuBeanItem.getMenuList()) {
                                    if (StringUtils.equals(homePageMenuItem.getMenuCode(), homePageMenuBeanIte.getMenuCode())) {
                                        homePageMenuBeans.add(homePageMenuBeanIte);
                                    }
                                }
                            }
                        }
                        homePageMenuBean.setMenuList(homePageMenuBeans);

                    }
                    // The assembled group, with code "0", goes in before the server groups, so it
                    // becomes the first tab and row.
                    list.add(homePageMenuBean);

                }

                list.addAll(homePageMenuBeanList);


                if (CollectionUtils.isNotEmpty(list)) {


                    for (HomePageMenuBean homePageMenuBean : list) {

                        // The menu code becomes the tab's code, passed through
                        // StrUtil.getDefaultValue.
                        String processCode = StrUtil.getDefaultValue(homePageMenuBean.getMenuCode());

                        // The saved-process group gets the shorter tab label "常用".
                        if (StringUtils.equals(homePageMenuBean.getMenuName(), "常用流程")) {
                            topNavBarBeanList.add(new TopNavBarBean("常用", processCode));
                        } else {
                            topNavBarBeanList.add(new TopNavBarBean(homePageMenuBean.getMenuName(), processCode));
                        }

                    }


                    commonTopNavBar.setList(topNavBarBeanList);
                    // The first tab is selected, while mPosition keeps its previous value.
                    commonTopNavBar.setSelectPosition(0);

                    // A new adapter and layout manager are attached on every successful load.
                    adapter = new ToDoFunctionItemAdapter();
                    TopLinearSmoothScroller scroller = new TopLinearSmoothScroller(recyclerView.getContext());

                    // Every smoothScrollToPosition on the list, from tabs, search and the popup,
                    // ends in this override.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) {
                        @Override
                        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                            super.smoothScrollToPosition(recyclerView, state, position);
                            // One scroller instance is reused; its target is reset for each call.
                            scroller.setTargetPosition(position);
                            // Starting this scroller replaces the one super just started, so the
                            // custom scroller does the scrolling.
                            startSmoothScroll(scroller);
                        }

                    };

                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                    // The adapter receives list, the same list that the tab and search indexes
                    // refer to.
                    adapter.setNewData(list);

                }

            }
        }
    }


    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String errorlMessage) {
        // Clearing the flag lets the next resume or unhide send the request again.
        isLoadData = false;
    }
}
