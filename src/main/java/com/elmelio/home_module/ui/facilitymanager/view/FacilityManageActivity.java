/*
 * Shows a paged, searchable list of facilities, split into tabs by facility type. On start it asks
 * the presenter for the FACILITY_TYPE dictionary, and showResult turns that reply into one tab per
 * entry, selects the first, loads its list and requests per-type counts. Every network reply comes
 * back through showResult and is routed by its method string, so list loads, deletes and count
 * updates all meet there. Until the tabs exist getData sends nothing, so tab, search and refresh
 * actions before the dictionary arrives have no effect. An event-bus subscription reloads the list
 * and counts when a specific event code arrives.
 */
package com.elmelio.home_module.ui.facilitymanager.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.dialog.DeleteDialog;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.facilitymanager.adapters.FacilityManageAdapter;
import com.elmelio.home_module.ui.facilitymanager.presenter.FacilityManagePresenter;
import com.elmelio.home_module.ui.facilitymanager.presenter.IFacilityManageContract;
import com.elmelio.network_library.model.FacilityTabCountBean;
import com.elmelio.network_library.model.common.CarHouseSysDicBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 设施管理列表
 */
public class FacilityManageActivity extends BaseLoadDataActivity<IFacilityManageContract.Presenter> implements IFacilityManageContract.View {

    private CommonSearchBar commonSearchBar;
    private CommonTopNavBar commonTopNavBar;
    /**
     * The current tab. Its service type is the "type" filter for every list query, and while it is
     * null no query is sent.
     */
    private TopNavBarBean selectTopNavBarBean;
    private TextView addTextView;
    /**
     * Filled from the dictionary, then updated in place with counts and redrawn through
     * notifyAdapter.
     */
    private List<TopNavBarBean> topNavBarBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_facility_manage;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    @Override
    protected void findView() {
        super.findView();
        // Registering here pairs with the conditional unregister in onDestroy.
        EventBusUtils.register(this);
        commonTopNavBar = (CommonTopNavBar) findViewById(R.id.commonTopNavBar);
        commonSearchBar = (CommonSearchBar) findViewById(R.id.commonSearchBar);
        addTextView = (TextView) findViewById(R.id.addTextView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean bean) {
                // Switching tabs keeps the current keywords. Only the type filter changes.
                selectTopNavBarBean = bean;
                refresh(true);
            }
        });
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getSearchStr(String s) {
                // getData reads keyWords, so it must be set before refresh triggers the query.
                keyWords = s;
                refresh(false);
            }
        });
        addTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the add screen by route path. No result is awaited here, so this list
                // reloads only through a refresh or the event-bus handler.
                ARouter.getInstance().build("/home/addFacilityActivity").navigation(atys);

            }
        });
    }

    @Override
    protected void isStart() {
        // The only trigger of the tab setup. The reply arrives in showResult under
        // CAR_HOUSE_SYS_DIC.
        mPresenter.getCarHouseSysDic("FACILITY_TYPE", ApiUrls.CAR_HOUSE_SYS_DIC);
    }

    /**
     * A null or empty list leaves the tabs unset, so no list query is ever sent.
     */
    private void createFilterList(List<CarHouseSysDicBean> rawList) {
        if (CollectionUtils.isNotEmpty(rawList)) {
            topNavBarBeanList = new ArrayList<>();
            for (CarHouseSysDicBean dic : rawList) {
                topNavBarBeanList.add(new TopNavBarBean(StrUtil.getDefaultValue(dic.getSdDesc()), StrUtil.getDefaultValue(dic.getSdCode())));
            }
            // For example, dictionary entries [A, B, C] give three tabs, with A selected at
            // position 0 and its list loaded.
            selectTopNavBarBean = topNavBarBeanList.get(0);
            commonTopNavBar.setList(topNavBarBeanList);
            commonTopNavBar.setSelectPosition(0);
            refresh(true);
            // Counts are requested after the tabs exist, so the reply has tabs to match against.
            getFacilityTypeCount();
        }
    }

    @Override
    protected IFacilityManageContract.Presenter initPresenter() {
        return new FacilityManagePresenter();
    }


    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return (MySwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        FacilityManageAdapter adapter = new FacilityManageAdapter();
        // The tapped item is passed whole as a Serializable under the key "info". The double-click
        // guard stops two detail screens from opening.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                Bundle bundle = new Bundle();
                FacilityInfoBean info = adapter.getData().get(position);
                bundle.putSerializable("info", info);
                readyGo(FacilityDetailActivity.class, bundle);
            }
        });
        // Returning true consumes the long press, so a normal item click does not also fire for
        // it.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            FacilityInfoBean bean = adapter.getData().get(position);
            DeleteDialog.getDialog(atys, new DeleteDialog.OnSelectItem() {
                @Override
                public void delete() {
                    // Deletion is by id only. The presenter's reply arrives in showResult, which
                    // reloads the list and the counts.
                    HttpParams httpParams = new HttpParams(ApiUrls.DELETE_FACILITY);
                    httpParams.put("id", bean.getId());
                    mPresenter.deleteFacility(httpParams);
                }

                @Override
                public void cancel() {

                }
            });
            return true;
        });
        return adapter;
    }

    @Override
    protected void getData(boolean isLoadMore) {
        // Null until the dictionary arrives, so any query before then is skipped silently.
        if (selectTopNavBarBean != null) {
            HttpParams httpParams = new HttpParams(ApiUrls.QUERY_FACILITYS);
            httpParams.put("type", selectTopNavBarBean.getServiceType());
            // The name filter is sent only when keywords are non-empty. The paging values current
            // and rowCount come from fields this class does not declare.
            if (!TextUtils.isEmpty(keyWords)) {
                httpParams.put("name", keyWords);
            }
            httpParams.put("isGetAll", true);
            httpParams.put("current", current);
            httpParams.put("rowCount", rowCount);
            mPresenter.queryFacilitys(httpParams, isLoadMore);
        }
    }

    @Override
    public void showResult(Object resp, String method) {
        // Replies are told apart by the method key that comes back with them.
        if (TextUtils.equals(method, ApiUrls.CAR_HOUSE_SYS_DIC)) {
            if (ObjectUtils.isNotEmpty(resp)) {
                List<CarHouseSysDicBean> rawList = (List<CarHouseSysDicBean>) resp;
                if (CollectionUtils.isNotEmpty(rawList)) {
                    createFilterList(rawList);
                }
            }
        } else if (FacilityManagePresenter.codeFacilityList.equals(method)) {
            loadData((List<FacilityInfoBean>) resp);
        } else if (TextUtils.equals(FacilityManagePresenter.codeFacilityDelete, method)) {
            // A delete changes both the list and the tab counts, so both are reloaded.
            refresh(true);
            getFacilityTypeCount();
        } else if (TextUtils.equals("codeFacilityTypeCount", method)) {
            // Each count entry is matched to tabs by type. Tabs with no matching entry keep their
            // previous count.
            List<FacilityTabCountBean> rawList = (List<FacilityTabCountBean>) resp;
            if (CollectionUtils.isNotEmpty(topNavBarBeanList) && CollectionUtils.isNotEmpty(rawList)) {
                for (FacilityTabCountBean bean : rawList) {
                    for (TopNavBarBean navBarBean : topNavBarBeanList) {
                        // For example, an entry whose facilityType equals the second tab's service
                        // type, with a count of 5, sets that tab's red count to 5.
                        if (TextUtils.equals(navBarBean.getServiceType(), bean.getFacilityType())) {
                            navBarBean.setRedCount(StrUtil.getDefaultValue(Integer.valueOf(bean.getFacilityTypeCount())));
                        }
                    }
                }
                // Redraws once, after every tab has been updated.
                if (commonTopNavBar != null) {
                    commonTopNavBar.notifyAdapter();
                }
            }
        }
    }

    /**
     * 获取设施类型总数
     */
    public void getFacilityTypeCount() {
        // Counts are requested with "isGetAll" and without the search keywords, so they do not
        // follow the search box.
        HttpParams httpParams = new HttpParams(ApiUrls.FACILITY_TYPE_COUNT);
        httpParams.put("isGetAll", true);
        mPresenter.getFacilityTypeCount(httpParams);
    }

    @Subscribe
    public void onTabNumber(AnyEventType eventType) {
        // Any other event code is ignored. This one reloads the current tab and the counts without
        // changing the tab or the keywords.
        if (-1113 == eventType.getEventCode()) {
            refresh(false);
            getFacilityTypeCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering an object that was never registered, for example if
        // findView did not run.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }
}
