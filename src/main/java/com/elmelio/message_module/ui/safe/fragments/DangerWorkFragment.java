/*
 * Shows a paged, searchable list of dangerous-work records with status tabs, a multi-select
 * category filter, deletion and a create flow, all through the SafeContract presenter. isStart
 * requests two selector lists tagged "approvalType" and "dangerType". showResult routes every
 * presenter reply by its request tag, building the tabs from the first list and the filter
 * categories from the second. No list request goes out until a tab is selected, so the first page
 * loads only after the tab list arrives. Every refresh also re-requests the per-status counts that
 * feed the tab badge, and two EventBus subscribers can start the same refresh from outside.
 */
package com.elmelio.message_module.ui.safe.fragments;

import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.safe.DangerWorkDialog;
import com.elmelio.common_library.widgets.dialog.safe.DangerWorkTipsDialog;
import com.elmelio.common_library.widgets.dialog.safe.interfaces.DangerWorkDialogCallBack;
import com.elmelio.common_library.widgets.dialog.safe.interfaces.DangerWorkTipsDialogCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.adapters.DangerWorkAdapter;
import com.elmelio.message_module.ui.safe.presenter.SafeContract;
import com.elmelio.message_module.ui.safe.presenter.SafePresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.safe.AddDangerousBean;
import com.elmelio.network_library.model.safe.FindDangerworkListBean;
import com.elmelio.network_library.model.safe.FindDangerworkTypeSelectorBean;
import com.elmelio.network_library.model.safe.SelectEachDangerworkCountDatasBean;
import com.elmelio.network_library.model.safe.SelectExplainByDangerworkTypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paging state (current, rowCount, keyWords) and the refresh and loadData machinery come from the
 * base class; the methods here only build requests and react to their results.
 */
public class DangerWorkFragment extends BaseLoadDataFragment<SafeContract.Presenter> implements SafeContract.View {

    private String TAG = DangerWorkFragment.class.getSimpleName();

    private CommonTopNavBar commonTopNavBar;
    private CommonSearchBar commonSearchBar;

    //下拉列表筛选控件
    private CommonPullDownPopWindow<FilterBean> commonPullDownPopWindow;

    //筛选框的数据
    private List<FilterBean> filterBeans;
    /**
     * The tab whose service type getData sends as processStatus; while it is null, getData sends
     * nothing.
     */
    private TopNavBarBean selectTopNavBarBean;
    private List<TopNavBarBean> topNavBarBeanList; //顶部菜单的数据

    private LinearLayout rightLinearLayout; //顶部菜单右侧的布局
    private FilterLayout filterLayout;

    private TextView addTextView;
    private TextView rightTextView;

    /**
     * The categories currently applied to the list, kept apart from filterBeans, which holds the
     * full category set with the check flags shown in the popup.
     */
    private List<FilterBean> newFilterBeans = new ArrayList<>();

    /**
     * Tells initType what to do once the category list arrives: 1 opens the create dialog, 2 opens
     * the filter popup, and 0 (the value during isStart) only caches the list. It goes back to 0
     * once acted on, so a later category load only caches the list.
     */
    private int dangerType = 0; //危险作业类别type  1 - 直接新建  2 - 直接展开下拉列表   逻辑判断 -  选择危险作业类别
    /**
     * Set in showAddDialog's callback just before the explain request and read back when that
     * reply arrives, so the tips dialog and the page it opens use the category and team the user
     * picked.
     */
    private AddDangerousBean addDangerousBean;  //新建危险的javabean

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_danger_work;
    }

    @Override
    protected void findView() {
        rightLinearLayout = findViewById(R.id.rightLinearLayout);
        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        filterLayout = findViewById(R.id.filterLayout);
        addTextView = findViewById(R.id.addTextView);
        rightTextView = findViewById(R.id.rightTextView);

        // setFlags replaces the whole flag set with underline alone, which is why anti-aliasing
        // has to be switched back on afterwards.
        TextPaint paint = rightTextView.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        paint.setAntiAlias(true); //抗锯齿
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the two @Subscribe methods receive
        // events only between those two points.
        EventBusUtils.register(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        //危险统计
        rightLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HybridWebViewActivity.start(getActivity(), UrlPath.getInstance().getDangerStatisticsUrl());
            }
        });

        //顶部菜单
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean topNavBarBean) {
                // Only the processStatus sent by getData changes; the search words and the
                // category filter stay in force across tab switches.
                selectTopNavBarBean = topNavBarBean;
                refresh(true);
            }
        });

        //搜索框回调
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The categories may not be loaded yet; setting dangerType to 2 makes initType
                // open the popup when the reply arrives, so one tap is enough.
                if (CollectionUtils.isEmpty(filterBeans)) {
                    dangerType = 2;
                    getDangerType();
                } else {
                    initPullDownPopWindow();
                }
            }

            @Override
            public void getSearchStr(String str) {
                // Uses refresh(false), unlike the tab and filter handlers. An empty string clears
                // the keyword, because getData leaves keyWord out when it is empty.
                keyWords = str;
                refresh(false);
            }
        });

        //筛选布局
        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            // Syncs the popup's check flags with the chips left in the filter layout, matching by
            // title. With categories A, B and C and a list holding only C, A and B end unchecked
            // and C checked. The popup is then told to redraw, and the list reloads with the new
            // filter.
            @Override
            public void onItemClick(List<FilterBean> list) {
                //修改初始值中的bool
                for (FilterBean bean : filterBeans) {
                    bean.setCheck(false);
                    for (FilterBean choosedBean : list) {
                        if (TextUtils.equals(bean.getTitle(), choosedBean.getTitle())) {
                            bean.setCheck(true);
                        }
                    }
                }

                if (commonPullDownPopWindow != null) {
                    commonPullDownPopWindow.notifyAdapterData();
                }

                calculateFilterList(list);
            }
        });

        // Follows the same lazy path as the filter button: with no categories yet, dangerType 1
        // makes initType open the create dialog once they load.
        addTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (CollectionUtils.isEmpty(filterBeans)) {
                    dangerType = 1;
                    getDangerType();
                } else {
                    showAddDialog();
                }
            }
        });
    }

    //计算筛选列表
    private void calculateFilterList(List<FilterBean> list) {
        // The search bar's red dot marks that a category filter is active.
        if (CollectionUtils.isEmpty(list)) {
            commonSearchBar.setRedImageViewVisibility(false);
        } else {
            commonSearchBar.setRedImageViewVisibility(true);
        }

        // The contents are copied into the field rather than the list being kept by reference, so
        // later changes to the caller's list do not alter the filter that getData sends.
        newFilterBeans.clear();
        newFilterBeans.addAll(list);

        refresh(true);
    }

    @Override
    public void isStart() {
        // Both selector requests use the same presenter call; the second argument is the tag
        // showResult uses to tell the replies apart.
        Map<String, Object> map = new HashMap<>();
        map.put("selectType", "approvalType");
        mPresenter.selectDangerworkTypeSelector(map, "approvalType");

        // Loads the categories up front while dangerType is 0, so the cache fills without opening
        // any dialog.
        getDangerType();
    }

    private void getDangerType() {
        Map<String, Object> params = new HashMap<>();
        params.put("selectType", "dangerType");
        mPresenter.selectDangerworkTypeSelector(params, "dangerType");
    }

    //配置recyclerview布局
    @Override
    protected RecyclerView createRecyclerView(View recyclerView) {
        return recyclerView.findViewById(R.id.recyclerView);
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View swipeRefreshLayout) {
        return swipeRefreshLayout.findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    //配置adapter
    @Override
    protected MyBaseQuickAdapter createAdapter() {
        DangerWorkAdapter dangerWorkAdapter = new DangerWorkAdapter();

        dangerWorkAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail page is opened with the item id as the second argument and null and -1 as
            // the others; the create flow calls the same method with category and team values
            // instead.
            FindDangerworkListBean findDangerworkListBean = dangerWorkAdapter.getItem(position);
            //跳转详情页面
            HybridWebViewActivity.start(getActivity(), UrlPath.getInstance().getDangerWorkUrl(null, findDangerworkListBean.getId(), -1));
        });

        //删除功能
        dangerWorkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FindDangerworkListBean findDangerworkListBean = dangerWorkAdapter.getItem(position);

            // Only the more icon reacts here; other child clicks on the row are ignored.
            if (view != null && view.getId() == R.id.moreImageView) {
                // The bottom dialog is built once and then reused, and its single option is set
                // only when it is created.
                if (commonBottomChooseDialog == null) {
                    commonBottomChooseDialog = new CommonBottomChooseDialog(requireActivity());
                    commonBottomChooseDialog.show();
                    commonBottomChooseDialog.setList(Arrays.asList("删除"));
                } else {
                    commonBottomChooseDialog.show();
                }
                //每次绑定当前点击的条目
                commonBottomChooseDialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
                    @Override
                    public void onItemClick(int position) {
                        // The listener is replaced on every tap so it captures the row just
                        // clicked. Index 0 is the only option, delete, which sends that row's id.
                        if (position == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", findDangerworkListBean.getId());
                            mPresenter.deleteDangerworkById(map, ApiUrls.DELETE_DANGER_WORK_BY_ID);
                        }
                    }
                });
            }
        });

        return dangerWorkAdapter;
    }

    //底部选择弹出框
    private CommonBottomChooseDialog commonBottomChooseDialog;

    //获取列表数据的方法
    @Override
    protected void getData(boolean isFrist) {
        // Guards the first load: until initTopNavBar has picked a tab, any refresh triggered
        // through the base class sends no list request.
        if (selectTopNavBarBean == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("processStatus", selectTopNavBarBean.getServiceType()); //根据条件获取对应的数据
        params.put("current", current);
        params.put("rowCount", rowCount);

        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keyWord", keyWords);
        }

        //筛选框的数据 工作类别集合
        if (CollectionUtils.isNotEmpty(newFilterBeans)) {
            // Sends the service type of each applied category as dangerTypeList; when no category
            // is applied, the key is left out entirely.
            List<String> typeList = new ArrayList<>();
            for (FilterBean bean : newFilterBeans) {
                typeList.add(bean.getServiceType());
            }
            params.put("dangerTypeList", typeList);
        }


        mPresenter.selectDangerworkList(params, ApiUrls.SELECT_DANGER_WORK_LIST, isFrist);
    }

    //数据初始化成功后刷新 - 类型及菜单
    private void initTopNavBar(List<FindDangerworkTypeSelectorBean> list) {
        // Rebuilt from scratch on each reply, so the count handler always indexes the current
        // tabs. Only index 0 starts selected.
        topNavBarBeanList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            FindDangerworkTypeSelectorBean findDangerworkTypeSelectorBean = list.get(i);

            boolean isSelect = false;

            if (i == 0) {
                isSelect = true;
            }

            TopNavBarBean bean = new TopNavBarBean(findDangerworkTypeSelectorBean.getDicDateName(), findDangerworkTypeSelectorBean.getDicDataCode(), isSelect);

            topNavBarBeanList.add(bean);
        }

        // Selecting the first tab and refreshing here is what sends the first list request and the
        // first count request.
        if (CollectionUtils.isNotEmpty(topNavBarBeanList)) {
            selectTopNavBarBean = topNavBarBeanList.get(0);
            commonTopNavBar.setList(topNavBarBeanList);
            refresh(true);
        }
    }

    //列出危险作业类型
    private void initPullDownPopWindow() {
        //如果为空就先初始化popupwindow
        if (commonPullDownPopWindow == null) {
            // Built once around the shared filterBeans list, so the check flags changed by the
            // filter layout handler are the ones this popup shows.
            commonPullDownPopWindow = new CommonPullDownPopWindow<>(requireActivity(), filterBeans, "危险作业类别 (可多选)", true);

            commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
                @Override
                public void getFilterList(List<FilterBean> results) {
                    //回调 => 赋值给筛选布局
                    filterLayout.setList(results);
                    // The items chosen in the popup become the chips in the filter layout, then
                    // the applied filter, and the list reloads.
                    calculateFilterList(results);
                }
            });
        }

        if (commonPullDownPopWindow != null) {
            commonPullDownPopWindow.show(commonSearchBar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventType eventType) {
        if (eventType == null) {
            return;
        }
        MLog.e(TAG, "==刷新列表==" + eventType.getEventCode());
        // Only event code -1206 reloads the list; every other code is only logged.
        if (-1206 == (eventType.getEventCode())) {
            MLog.e(TAG, "===刷新列表===");
            refresh(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventTypes eventType) {
        if (eventType == null) {
            return;
        }

        MLog.e(TAG, "==刷新列表s==" + eventType.getEventCode());
        // String-keyed counterpart of refreshList: only REFRESH_TO_DO_LIST triggers a reload.
        if (TextUtils.equals(eventType.getEventCode(), "REFRESH_TO_DO_LIST")) {
            MLog.e(TAG, "===刷新列表s===");
            refresh(true);
        }
    }

    //刷新
    @Override
    protected void refresh(boolean isFrist) {
        // Runs the base refresh first, then requests the per-status counts so the tab badge is
        // updated whenever the list is.
        super.refresh(isFrist);

        mPresenter.selectEachDangerworkCountDatas(ApiUrls.SELECT_EACH_DANGER_WORK_COUNT_DATAS);
    }

    //根据请求标识 - 展示请求结果
    @Override
    public void showResult(Object obj, String reuqest) {
        // Selector replies are used only when they are non-empty, so an empty reply leaves the
        // existing tabs or categories unchanged.
        if (TextUtils.equals(reuqest, "approvalType") && ObjectUtils.isNotEmpty(obj)) {
            List<FindDangerworkTypeSelectorBean> list = (List<FindDangerworkTypeSelectorBean>) obj;
            if (CollectionUtils.isNotEmpty(list)) {
                initTopNavBar(list);
            }
        } else if (TextUtils.equals(reuqest, "dangerType") && ObjectUtils.isNotEmpty(obj)) {
            List<FindDangerworkTypeSelectorBean> list = (List<FindDangerworkTypeSelectorBean>) obj;
            if (CollectionUtils.isNotEmpty(list)) {
                initType(list);
            }
        } else if (TextUtils.equals(reuqest, ApiUrls.SELECT_DANGER_WORK_LIST)) {
            // The page result goes straight to the base loadData with no emptiness check, unlike
            // the selector branches above.
            List<FindDangerworkListBean> list = (List<FindDangerworkListBean>) obj;

            loadData(list);
        } else if (TextUtils.equals(reuqest, ApiUrls.SELECT_EXPLAIN_BY_DANGER_WORK_TYPE) && obj instanceof SelectExplainByDangerworkTypeBean) {
            // Relies on addDangerousBean having been set by the create-dialog callback that sent
            // this request.
            SelectExplainByDangerworkTypeBean selectExplainByDangerworkTypeBean = (SelectExplainByDangerworkTypeBean) obj;

            //获取注意事项
            DangerWorkTipsDialog dangerWorkTipsDialog = new DangerWorkTipsDialog(requireActivity(), addDangerousBean.getWorkTypeStr(), selectExplainByDangerworkTypeBean.getDangerExplain(), selectExplainByDangerworkTypeBean.getShowTime());
            // Confirming the tips dialog opens the create page with the chosen category code,
            // category name and team.
            dangerWorkTipsDialog.setDangerWorkTipsDialogCallBack(new DangerWorkTipsDialogCallBack() {
                @Override
                public void confirmClick() {
                    HybridWebViewActivity.start(getActivity(),
                            UrlPath.getInstance().getDangerWorkUrl(addDangerousBean.getWorkType(), addDangerousBean.getWorkTypeStr(), addDangerousBean.getApplicantTeam()));
                }
            });
            dangerWorkTipsDialog.show();
        } else if (TextUtils.equals(reuqest, ApiUrls.SELECT_EACH_DANGER_WORK_COUNT_DATAS) && obj instanceof SelectEachDangerworkCountDatasBean) {
            SelectEachDangerworkCountDatasBean selectEachDangerworkCountDatasBean = (SelectEachDangerworkCountDatasBean) obj;
            // Only the first tab whose service type is "1" gets a badge, set to the auditing
            // count. If no tab matches, no badge is set.
            if (CollectionUtils.isNotEmpty(topNavBarBeanList)) {
                for (int i = 0; i < topNavBarBeanList.size(); i++) {
                    TopNavBarBean topNavBarBean = topNavBarBeanList.get(i);
                    if (TextUtils.equals(topNavBarBean.getServiceType(), "1")) {
                        //设置红点数量
                        commonTopNavBar.setRedCount(i, (selectEachDangerworkCountDatasBean.getAuditingNum()));
                        break;
                    }
                }
            }
        } else if (TextUtils.equals(reuqest, ApiUrls.DELETE_DANGER_WORK_BY_ID)) {
            // After a successful delete, the list and the counts reload with isFrist true.
            ToastUtils.show("删除成功");
            refresh(true);
        }
    }

    //新建选择类型的弹窗
    private void showAddDialog() {
        // Offers the cached categories. The dialog returns the picked category and a title, and
        // the title is stored as the applicant team.
        DangerWorkDialog dangerWorkDialog = new DangerWorkDialog(requireActivity(), filterBeans);
        dangerWorkDialog.show();
        dangerWorkDialog.setDangerWorkDialogCallBack(new DangerWorkDialogCallBack<FilterBean>() {
            @Override
            public void getResult(FilterBean filterBean, String title) {
                MLog.e(TAG, "得到的数据title:" + title + ",filterBean:" + filterBean);

                addDangerousBean = new AddDangerousBean();
                addDangerousBean.setApplicantTeam(StrUtil.getDefaultValue(title));
                addDangerousBean.setWorkType(StrUtil.getDefaultValue(filterBean.getServiceType()));
                addDangerousBean.setWorkTypeStr(StrUtil.getDefaultValue(filterBean.getTitle()));

                Map<String, Object> params = new HashMap<>();
                params.put("dangerType", addDangerousBean.getWorkType());
                // Asks for the chosen category's explanation text; showResult opens the tips
                // dialog when the reply tagged SELECT_EXPLAIN_BY_DANGER_WORK_TYPE arrives.
                mPresenter.selectExplainByDangerworkType(params, ApiUrls.SELECT_EXPLAIN_BY_DANGER_WORK_TYPE);
            }
        });
    }

    //从接口获得的类型数据
    private void initType(List<FindDangerworkTypeSelectorBean> list) {
        // Replaces the category cache with a new list of title and code pairs built from the
        // selector reply.
        filterBeans = new ArrayList<>();
        for (FindDangerworkTypeSelectorBean bean : list) {
            FilterBean filterBean = new FilterBean(bean.getDicDateName(), bean.getDicDataCode());
            filterBeans.add(filterBean);
        }

        if (CollectionUtils.isNotEmpty(filterBeans)) {
            if (dangerType == 1) {
                showAddDialog();
            } else if (dangerType == 2) {
                initPullDownPopWindow();
            }
            dangerType = 0;
        }

    }

    @Override
    protected SafeContract.Presenter initPresenter() {
        return new SafePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }
}
