/*
 * Shows a paged, refreshable list of quality areas for a set of evaluation groups, with a search
 * bar and a multi-select filter popup. The Intent extras are injected in findView. isStart and
 * getData build the same query map and hand it to the presenter, whose answers return through
 * showResult and are routed by tag. The filter popup is built lazily: the first filter tap asks
 * the presenter for conditions, setFilterList builds and shows the popup, and later taps reuse it.
 * A -1229 event, which PatrolAreaDetailActivity posts after a delete, reloads the list.
 */
package com.elmelio.home_module.ui.patrolarea.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.patrolarea.adapter.PatrolAreaAdapter;
import com.elmelio.home_module.ui.patrolarea.presenter.IPatrolareaPresenter;
import com.elmelio.home_module.ui.patrolarea.presenter.PatrolareaPresenter;
import com.elmelio.network_library.model.work.AreaInfoConditionBean;
import com.elmelio.network_library.model.work.QualityAreaListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PatrolAreaActivity extends BaseLoadDataActivity<IPatrolareaPresenter.Presenter> implements IPatrolareaPresenter.View {

    private CommonSearchBar commonSearchBar;
    //项目id集合
    private ArrayList projectIdList = new ArrayList();
    //场所类型集合
    private ArrayList siteTypeList = new ArrayList();
    //区域id集合
    private ArrayList localeIdList = new ArrayList();
    /**
     * These four fields are package-private so the ARouter injector can assign them from the
     * Intent. They are forwarded unchanged to the add and detail screens.
     */
    String evaluateGroupId;
    String mLat;
    String mLon;
    ArrayList<String> evaluateGroupList;
    /**
     * Stays null until conditions arrive with at least one non-empty section. While it is null, a
     * filter tap fetches the conditions again.
     */
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;

    @Override
    protected IPatrolareaPresenter.Presenter initPresenter() {
        return new PatrolareaPresenter();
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
    protected CommonSearchBar createCommonSearchBar() {
        return findViewById(R.id.commonSearchBar);
    }

    @Override
    protected FilterLayout createFilterLayout() {
        return findViewById(R.id.filterLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_area;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void findView() {
        super.findView();
        // Fills evaluateGroupId, mLat, mLon and evaluateGroupList from the Intent. The queries and
        // click handlers below read those fields.
        ARouter.getInstance().inject(PatrolAreaActivity.this);
        // Registration lets onEvent receive refresh events. It is paired with the unregister in
        // onDestroy.
        EventBusUtils.register(this);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        findViewById(R.id.submitTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that NoDoubleClickUtils judges to be a repeat opens nothing, so the add
                // screen is not launched twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mLat", mLat);
                    bundle.putString("mLon", mLon);
                    bundle.putString("evaluateGroupId",evaluateGroupId);
                    bundle.putSerializable("evaluateGroupList",evaluateGroupList);
                    readyGo(PatrolAreaAddActivity.class,bundle);
                }
            }
        });
    }

    /**
     * Builds the same map as getData. The only difference is the final flag passed to the
     * presenter, true here and false there.
     */
    @Override
    protected void isStart() {
        HashMap<String, Object> selectQualityAreaListMap = new HashMap<>();
        selectQualityAreaListMap.put("groupIdList",evaluateGroupList);
        selectQualityAreaListMap.put("projectIdList",projectIdList);
        selectQualityAreaListMap.put("siteTypeList",siteTypeList);
        selectQualityAreaListMap.put("localeIdList",localeIdList);
        // keyWords, current and rowCount are not declared in this class. They come from
        // BaseLoadDataActivity, which holds the search text and paging state.
        selectQualityAreaListMap.put("keyWord",keyWords);
        selectQualityAreaListMap.put("current",current);
        selectQualityAreaListMap.put("rowCount",rowCount);
        // The result comes back through showResult under the tag "selectQualityAreaList" and is
        // handed to loadData.
        mPresenter.selectQualityAreaList(selectQualityAreaListMap,"selectQualityAreaList",true);
    }

    @Override
    protected void getData(boolean isLoadMore) {
        HashMap<String, Object> selectQualityAreaListMap = new HashMap<>();
        selectQualityAreaListMap.put("groupIdList",evaluateGroupList);
        selectQualityAreaListMap.put("projectIdList",projectIdList);
        selectQualityAreaListMap.put("siteTypeList",siteTypeList);
        selectQualityAreaListMap.put("localeIdList",localeIdList);
        selectQualityAreaListMap.put("keyWord",keyWords);
        selectQualityAreaListMap.put("current",current);
        selectQualityAreaListMap.put("rowCount",rowCount);
        mPresenter.selectQualityAreaList(selectQualityAreaListMap, "selectQualityAreaList",false);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        MyBaseQuickAdapter<QualityAreaListBean, MyBaseViewHolder> adapter = new PatrolAreaAdapter();
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int i) {
                // The position indexes the adapter's current data. The area id is sent under the
                // key "id", which PatrolAreaDetailActivity reads to load the record.
                QualityAreaListBean bean = (QualityAreaListBean)adapter.getData().get(i);
                Bundle bundle=new Bundle();
                bundle.putString("id",bean.getAreasId());
                bundle.putString("mLat", mLat);
                bundle.putString("mLon", mLon);
                bundle.putString("evaluateGroupId",evaluateGroupId);
                bundle.putSerializable("evaluateGroupList",evaluateGroupList);
                readyGo(PatrolAreaDetailActivity.class,bundle);
            }
        });
        return adapter;
    }

    @Override
    protected void abstractCalculateFilterList(List<FilterBean> filterList) {
        // Clearing first means deselected items drop out of the query. A null or empty filterList
        // leaves all three lists empty, so no project, place-type or area filter is sent.
        projectIdList.clear();
        siteTypeList.clear();
        localeIdList.clear();
        if(CollectionUtils.isNotEmpty(filterList)){
            for(FilterBean filterBean : filterList){
                // The tags "one", "two" and "three" are the ones setFilterList assigns to each
                // section. For example, beans (type "one", serviceType P1) and (type "three", L2)
                // give projectIdList [P1], an empty siteTypeList and localeIdList [L2]. Beans with
                // any other type are ignored.
                if(TextUtils.equals(filterBean.getType(),"one")){
                    projectIdList.add(filterBean.getServiceType());
                }else if(TextUtils.equals(filterBean.getType(),"two")){
                    siteTypeList.add(filterBean.getServiceType());
                }else if(TextUtils.equals(filterBean.getType(),"three")){
                    localeIdList.add(filterBean.getServiceType());
                }
            }
        }
        // Reloads the list so the rebuilt id lists take effect.
        refresh(false);
    }


    @Subscribe
    public void onEvent(AnyEventType event) {
        if (event == null) {
            return;
        }
        int eventCode = event.getEventCode();
        // -1229 is the code PatrolAreaDetailActivity posts after deleting an area. Any other code
        // is ignored.
        if (eventCode == -1229) {
            refresh(false);
        }
    }
    //获取筛选数据源
    private void getFilterList() {
        // Filter conditions are scoped to the same group list that the area query uses.
        HashMap<String, Object> getAreaInfoConditionMap = new HashMap<>();
        getAreaInfoConditionMap.put("groupIdList", evaluateGroupList);
        mPresenter.getAreaInfoCondition(getAreaInfoConditionMap,"getAreaInfoCondition");
    }
    /**
     * Builds up to three multi-select sections, in the order projects, place types, then areas. A
     * section is skipped when its source list is null or empty. Each FilterBean holds the display
     * name, the id used in queries and the section's type tag, with both strings passed through
     * StrUtil.getDefaultValue.
     */
    private void setFilterList(AreaInfoConditionBean bean) {
        List<AreaInfoConditionBean.ProjectInfoListBean> projectInfoList = bean.getProjectInfoList();
        List<AreaInfoConditionBean.QualityEvaluateTypeListBean> qualityEvaluateTypeList = bean.getQualityEvaluateTypeList();
        List<AreaInfoConditionBean.QualityLocaleListBean> qualityLocaleList = bean.getQualityLocaleList();
        List<FilterTitleBean> mList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(projectInfoList)){
            List<FilterBean> filterBeans = new ArrayList<>();
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setTitle("所属项目(多选)");
            for(AreaInfoConditionBean.ProjectInfoListBean infoListBean : projectInfoList){
                filterBeans.add(new FilterBean(StrUtil.getDefaultValue(infoListBean.getProjectName()), StrUtil.getDefaultValue(infoListBean.getProjectId()),"one"));
            }
            filterTitleBean.setFilterBeanList(filterBeans);
            mList.add(filterTitleBean);
        }

        if(CollectionUtils.isNotEmpty(qualityEvaluateTypeList)){
            List<FilterBean> filterBeans = new ArrayList<>();
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setTitle("场所类型(可多选)");
            for(AreaInfoConditionBean.QualityEvaluateTypeListBean evaluateTypeListBean : qualityEvaluateTypeList){
                filterBeans.add(new FilterBean(StrUtil.getDefaultValue(evaluateTypeListBean.getEvaluateTypeName()), StrUtil.getDefaultValue(evaluateTypeListBean.getEvaluateType()),"two"));
            }
            filterTitleBean.setFilterBeanList(filterBeans);
            mList.add(filterTitleBean);
        }
        if(CollectionUtils.isNotEmpty(qualityLocaleList)){
            List<FilterBean> filterBeans = new ArrayList<>();
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setTitle("区域集(可多选)");
            for(AreaInfoConditionBean.QualityLocaleListBean localeListBean : qualityLocaleList){
                filterBeans.add(new FilterBean(StrUtil.getDefaultValue(localeListBean.getLocalName()), StrUtil.getDefaultValue(localeListBean.getLocalId()),"three"));
            }
            filterTitleBean.setFilterBeanList(filterBeans);
            mList.add(filterTitleBean);
        }
        // If all three sources are empty, only a toast appears. The popup field stays null, so the
        // next filter tap requests conditions again.
        if (CollectionUtils.isNotEmpty(mList)) {
            commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(this, mList);
            // The base class wires the popup's events before the first show.
            setAbstractCommonPullDownPopWindowEvent(commonPullDownMultPopWindow);
            showPopWindow();
        }else{
            ToastUtils.show("没有找到筛选数据");
        }
    }
    private void showPopWindow() {
        // The null check covers calls made before any popup has been built.
        if (commonPullDownMultPopWindow != null) {
            commonPullDownMultPopWindow.show(commonSearchBar);
        }
    }
    @Override
    protected void commonSearchBarFilterOnClick() {
        // The conditions are requested once, and the built popup is reused on later taps.
        if (commonPullDownMultPopWindow == null) {
            getFilterList();
        } else {
            showPopWindow();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no refresh event reaches the activity while it is
        // being torn down.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void showResult(Object result, String tag) {
        // The tag picks the cast. List results feed the adapter, and condition results build the
        // filter popup. Any other tag is ignored.
        if (StringUtils.equals(tag, "selectQualityAreaList")) {
            loadData((List) result);
        }else if (StringUtils.equals(tag, "getAreaInfoCondition")) {
            setFilterList((AreaInfoConditionBean)result);
        }
    }
}
