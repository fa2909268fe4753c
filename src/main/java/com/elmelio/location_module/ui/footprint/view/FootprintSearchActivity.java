/*
 * Lets the user search footprint drawings by keyword and by an optional category and group filter,
 * then returns the id of the chosen drawing to the caller as the activity result. The base
 * activity drives paging and refresh through getData, which sends the keyword and filter ids to
 * the presenter; results come back through showResult, keyed by the ApiUrls label. The filter
 * popup is built lazily: the first tap on the filter button asks for groups, the groups reply asks
 * for categories, and the categories reply builds and shows the popup. Later taps reuse that
 * cached popup.
 */
package com.elmelio.location_module.ui.footprint.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.footprint.adapters.FootprintSearchAdapter;
import com.elmelio.location_module.ui.footprint.presenter.FootPrintPresenter;
import com.elmelio.location_module.ui.footprint.presenter.IFootPrintContract;
import com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 足迹搜索
 */
public class FootprintSearchActivity extends BaseLoadDataActivity<IFootPrintContract.Presenter> implements IFootPrintContract.View {
    private CommonSearchBar commonSearchBar;
    /**
     * Category list from the QUERY_SURVEY_MAP_MAIN_PAGES reply; setFilterList turns it into the
     * "one" filter section.
     */
    List<QuerySurveyMapMainPageBean>surveyMapMainPageBeanList;
    /**
     * Stays null until setFilterList finds at least one filter section;
     * commonSearchBarFilterOnClick uses null to decide whether to fetch the filter data.
     */
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;
    private List<String>surveyMapMainPageList=new ArrayList<>();
    /**
     * Holds the id picked in the "two" (group) section, even though getData sends it under the
     * "groupId" key; an empty string means no filter.
     */
    private String categoryMainId="";
    private  List<String>surveyMapGroupList=new ArrayList<>();
    /**
     * Group list from the GET_SURVEY_MAP_GROUPS reply; setFilterList turns it into the "two"
     * filter section.
     */
    List<GetSurveyMapGroupBean>surveyMapGroupBeanList;
    /**
     * Holds the id picked in the "one" (category) section and is sent under the "categoryMainId"
     * key; an empty string means no filter.
     */
    private  String groupId="";
    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location_ac_footprint_search;
    }

    @Override
    protected CommonSearchBar createCommonSearchBar() {
        return findViewById(R.id.commonSearchBar);
    }

    @Override
    protected FilterLayout createFilterLayout() {
        return findViewById(R.id.filterLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected IFootPrintContract.Presenter initPresenter() {
        return new FootPrintPresenter();
    }

    @Override
    protected void findView() {
        super.findView();
        ARouter.getInstance().inject(this);//注入路由参数
        commonSearchBar=findViewById(R.id.commonSearchBar);
    }

    @Override
    protected void abstractCalculateFilterList(List<FilterBean> filterBeanList) {
        // Both ids are reset before reading the new picks, so a section left unselected clears its
        // old filter instead of keeping it.
        groupId="";
        categoryMainId="";
        if (CollectionUtils.isNotEmpty(filterBeanList)) {

            for (FilterBean filterBean : filterBeanList) {
                // "one" items come from categories, so their id goes into groupId; "two" items
                // come from groups and go into categoryMainId. getData swaps the keys back, so a
                // category id is sent as categoryMainId and a group id as groupId.
                if (TextUtils.equals(filterBean.getType(), "one")) {
                    groupId=filterBean.getServiceType();
                }else if (TextUtils.equals(filterBean.getType(), "two")) {
                    categoryMainId=filterBean.getServiceType();
                }
            }
        }
        //刷新数据
        refresh(true);//强制刷新
    }
    /**
     * 筛选
     */
    @Override
    protected void commonSearchBarFilterOnClick() {
        // A null popup means the filter data has not been loaded yet, or an earlier load found no
        // data, so the two-step fetch starts again.
        if (commonPullDownMultPopWindow == null) {
            getFilterList();
        } else {
            showPopWindow();
        }
    }

    private void getFilterList() {
        showResult("","searchData");
        // Starts the chain: showResult stores the groups, asks for categories, and only the
        // categories reply calls setFilterList.
        mPresenter.getSurveyMapGroups(ApiUrls.GET_SURVEY_MAP_GROUPS);//获取分组
    }

    private void showPopWindow() {
        // Guards against a tap when no popup was built.
        if (commonPullDownMultPopWindow != null) {
            commonPullDownMultPopWindow.show(commonSearchBar);
        }
    }

    /**
     * Builds the popup with up to two single-select sections, first categories and then groups,
     * and skips a section whose list is null or empty. Each FilterBean holds the display name, the
     * id as its service type, and a section tag that abstractCalculateFilterList later reads.
     */
    private void setFilterList() {
        List<FilterTitleBean> filterTitleBeanList = new ArrayList<>();
        //分类

        if (CollectionUtils.isNotEmpty(surveyMapMainPageBeanList)) {
            List<FilterBean> filterBeanList = new ArrayList<>();
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setMulSelect(false);
            filterTitleBean.setTitle("分类(单选)");
            for (QuerySurveyMapMainPageBean surveyMapMainPageBean : surveyMapMainPageBeanList) {
                filterBeanList.add(new FilterBean(StrUtil.getDefaultValue(surveyMapMainPageBean.getCategoryName()), StrUtil.getDefaultValue(surveyMapMainPageBean.getId()), "one"));
            }
            filterTitleBean.setFilterBeanList(filterBeanList);
            filterTitleBeanList.add(filterTitleBean);
        }
        if (CollectionUtils.isNotEmpty(surveyMapGroupBeanList)) {

        //分组
            List<FilterBean> publisherFilterBeanList = new ArrayList<>();
            FilterTitleBean publisherFilterTitleBean = new FilterTitleBean();
            publisherFilterTitleBean.setMulSelect(false);
            publisherFilterTitleBean.setTitle("分组(单选)");
            for (GetSurveyMapGroupBean surveyMapGroupBean : surveyMapGroupBeanList) {
                publisherFilterBeanList.add(new FilterBean(StrUtil.getDefaultValue(surveyMapGroupBean.getGroupName()),  StrUtil.getDefaultValue(surveyMapGroupBean.getId()), "two"));
            }
            publisherFilterTitleBean.setFilterBeanList(publisherFilterBeanList);
            filterTitleBeanList.add(publisherFilterTitleBean);
        }


        // If both lists are empty, no popup is made and a toast is shown instead; the field stays
        // null, so the next filter tap fetches the data again.
        if (CollectionUtils.isNotEmpty(filterTitleBeanList)) {
            commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(this, filterTitleBeanList);
            setAbstractCommonPullDownPopWindowEvent(commonPullDownMultPopWindow);
            showPopWindow();
        } else {
            ToastUtils.show("没有找到筛选数据");
        }
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        MyBaseQuickAdapter<QuerySurveyMapDrawBean, MyBaseViewHolder> adapter = new FootprintSearchAdapter();
        adapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                // The row's bean is looked up by adapter position so its id can be returned.
                QuerySurveyMapDrawBean querySurveyMapDrawBean = (QuerySurveyMapDrawBean) adapter.getData().get(position);
                // Only a tap on the tv_area child ends the search; taps on other child views do
                // nothing.
                if (view.getId() == R.id.tv_area) {
                    //返回选中项的id
                    Intent intent = new Intent();
                    // The caller reads the picked drawing's id from the "id" extra once the result
                    // is RESULT_OK.
                    intent.putExtra("id",querySurveyMapDrawBean.getId());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        return adapter;
    }

    @Override
    protected void getData(boolean loading) {
        Map<String, Object> putMap = new HashMap<>();
        // The keyword is always sent; the filter keys are added only when an id is set, so with no
        // filter the query holds the keyword alone.
        putMap.put("keywords", keyWords);

        if(!TextUtils.isEmpty(groupId)) {
            putMap.put("categoryMainId", groupId);
        }
        if(!TextUtils.isEmpty(categoryMainId)) {
            putMap.put("groupId", categoryMainId);
        }
        mPresenter.querySurveyMapDrawList(putMap, ApiUrls.QUERY_SURVEY_MAP_DRAW_LIST, loading);//足迹列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void showResult(Object data, String label) {
        // Replies are matched by the label the presenter passes back, which is the same ApiUrls
        // constant used for the request.
        if (TextUtils.equals(label, ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGES)) {
            surveyMapMainPageBeanList = (List<QuerySurveyMapMainPageBean>) data;
            setFilterList();
        }else if (TextUtils.equals(label, ApiUrls.GET_SURVEY_MAP_GROUPS)) {
            // The groups are stored first and the category request is sent only now, so both lists
            // are present when setFilterList runs.
            surveyMapGroupBeanList = (List<GetSurveyMapGroupBean>) data;
            mPresenter.querySurveyMapMainPages(ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGES);//获取分类
        } else if (TextUtils.equals(label, ApiUrls.QUERY_SURVEY_MAP_DRAW_LIST)) {
            // Draw list pages go to the base class's loadData.
            List<QuerySurveyMapDrawBean> list = (List<QuerySurveyMapDrawBean>) data;
            loadData(list);
        }
        
    }
}
