/*
 * Shows one day's attendance records for a single category and lets the user filter them by name
 * or open one person's monthly record. initEventAndData injects the routed fields, titles the
 * toolbar from type, and wires the list adapter and the search bar. isStart then sends one request
 * through the presenter, and its "getTimeCountInfo" result comes back in showResult, where it is
 * kept in AllList. The search callback filters AllList into the reused lists buffer, and an empty
 * query puts AllList back on screen.
 */
package com.elmelio.home_module.ui.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.interfaces.CommonSearchBarCallBack;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.adapters.AbsenteeismAdapter;
import com.elmelio.home_module.ui.home.presenter.HomePresenter;
import com.elmelio.home_module.ui.home.presenter.IHomeContract;
import com.elmelio.network_library.model.home.TimeCountInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当日出勤
 */
public class HomeAbsenteeismActivity extends BaseMvpActivity<IHomeContract.Presenter> implements IHomeContract.View {

    private RecyclerView recyclerView;
    private AbsenteeismAdapter adapter;

    private AutoToolbar autoToolbar;

    /**
     * Sent with the request only when it is non-null.
     */
    @Autowired()
    public ArrayList<String> empIdList;// 列表

    @Autowired()
    public String type="";// 当日：1 -出勤 2-迟到 3-缺卡 4-外勤 5-请假 6-休息

    @Autowired()
    public String jobType="";// 职位类型

    private CommonSearchBar commonSearchBar;
    /**
     * The latest full server result, which the search filters. It stays null until the first
     * "getTimeCountInfo" result arrives.
     */
    private List<TimeCountInfoBean>  AllList;
    /**
     * Reused for each search: it is cleared, refilled with matches, then given to the adapter.
     */
    private  List<TimeCountInfoBean> lists=new ArrayList<>();
    @Override
    protected IHomeContract.Presenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_absenteeism;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection must come first, since the title branch below and getData both read type,
        // jobType and empIdList.
        ARouter.getInstance().inject(this);
        autoToolbar = findViewById(R.id.autoToolbar);
        if (StringUtils.equals("1",type)){
            autoToolbar.setTitle("当日出勤");
        }else  if (StringUtils.equals("2",type)){
            autoToolbar.setTitle("当日迟到");
        }else  if (StringUtils.equals("3",type)){
            autoToolbar.setTitle("当日缺卡");
        }else  if (StringUtils.equals("4",type)){
            autoToolbar.setTitle("当日外勤");
        }else  if (StringUtils.equals("5",type)){
            autoToolbar.setTitle("当日请假");
        }else  if (StringUtils.equals("6",type)){
            autoToolbar.setTitle("当日休息");
        }

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AbsenteeismAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter's current data, so a click on a filtered list
                // opens the filtered row. userCode and empId go in the bundle that
                // HomeAttendanceStatisticsActivity reads from its extras.
                TimeCountInfoBean item = (TimeCountInfoBean) adapter.getData().get(position);
                Bundle bundle=new Bundle();
                bundle.putString("userCode",item.getUserCode());
                bundle.putString("empId",item.getEmpId());
                readyGo(HomeAttendanceStatisticsActivity.class,bundle);
            }
        });
        commonSearchBar = findViewById(R.id.commonSearchBar);
        commonSearchBar.setCommonSearchBarCallBack(new CommonSearchBarCallBack() {
            @Override
            public void getSearchStr(String searchStr) {
                // An empty query restores the unfiltered AllList.
                if (StringUtils.isEmpty(searchStr)){
                    if (adapter != null){
                        adapter.setNewData(AllList);
                    }
                }else{
                    // A non-empty query does nothing until a result has arrived. Matching is a
                    // case-sensitive substring test on the real name, so "an" keeps "Dan" but not
                    // "Anna".
                    if (AllList!= null){
                        lists.clear();
                        for (TimeCountInfoBean item : AllList) {
                            if (item.getRealName().contains(searchStr)){
                                lists.add(item);
                            }
                        }
                        adapter.setNewData(lists);
                    }
                }

            }

            @Override
            public void getDate(String date) {

            }

            @Override
            public void filterOnClick() {

            }
        });
        // An empty taskId matches no branch in showResult, so this call leaves the list as set up
        // above.
        showResult("","");
    }

    @Override
    protected void isStart() {
        // The single request's result is routed back to showResult by the "getTimeCountInfo" task
        // id.
        getData();
    }

    private void getData(){
        Map<String, Object> mRequestBean = new HashMap<>();
        if (empIdList != null){
            mRequestBean.put("empIdList",empIdList);
        }
        mRequestBean.put("type",type);
        mRequestBean.put("jobType",jobType);
        // showResult tests for this same task id string.
        mPresenter.getTimeCountInfo(mRequestBean, "getTimeCountInfo", true);
    }



    @Override
    public void showResult(Object data, String taskId) {
        if (TextUtils.equals(taskId,"getTimeCountInfo")){
            // AllList is replaced by every result, even an empty one. The adapter changes only
            // when the list has items, so an empty response leaves the old rows on screen while
            // searches run over the empty AllList.
            AllList = (List<TimeCountInfoBean>) data;
            if (AllList != null && AllList.size() > 0){
                adapter.setNewData(AllList);
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object data) {

    }
}
