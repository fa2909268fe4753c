/*
 * Lets the user pick a quality area from a list loaded through the camera presenter, filtered by
 * evaluate type, local area, area kind, search keyword and an optional group list. Intent extras
 * set the mode: "tag", "list", "headFlag", "showSetFlag", "id" and, for the set button, "mLat" and
 * "mLon". Requests go out through mPresenter, and every reply comes back through showResult(data,
 * tag), which branches on the request tag. mPage and isRefresh are shared by the refresh,
 * load-more, search and dialog paths and are read by setData. Tapping a row posts it on the event
 * bus with code -1176's sibling -1177 and closes; the null button posts -1176 and closes.
 */
package com.elmelio.common_library.ui.camera.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.adapters.AppraisalAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.camera.presenter.CameraPresenter;
import com.elmelio.common_library.ui.camera.presenter.ICameraContract;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.QualityAreaKindSelectorBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppraisalActivity extends BaseMvpActivity<ICameraContract.Presenter> implements ICameraContract.View {

    //刷新布局
    @BindView(R2.id.swipeLayout)
    MySwipeRefreshLayout swipeLayout;
    //适配器
    private AppraisalAdapter adapter;
    //页码
    private int mPage = 1;
    /**
     * Page size sent as rowCount; setData treats a page shorter than this as the last one, so at
     * 1000 a single page usually ends paging.
     */
    private int mSize = 1000;
    //是否刷新
    private boolean isRefresh = true;
    //空布局
    private View emptView;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_place)
    TextView tvPlace;
    private MySelectDialog<QualityEvaluateTypeBean> dialogType;
    private MySelectDialog<QualityLocalListBean> dialogLl;
    private MySelectDialog<QualityAreaKindSelectorBean> dialogQet;
    /**
     * These three filters start empty and are sent on every list request; each is set when the
     * user picks an entry in the matching dialog.
     */
    private String evaluateType = "";
    private String localId = "";
    private String qualityAreaKind = "";
    @BindView(R2.id.tv_set)
    TextView tvSet;
    @BindView(R2.id.btn_null)
    Button btnNull;
    private String groupId = "";
    /**
     * Mode read from the "tag" extra, default -1; values 1 and 10 change evaluateFlag and make the
     * list start with a custom row.
     */
    private int tag = -1;
    private CommonSearchBar commonSearchBar;
    private String keyWords;
    private boolean headFlag = false;
    private boolean showSetFlag = false;
    /**
     * Sent as evaluateFlag: "0" by default, "2" for tag 1, empty for tag 10; the set button is
     * shown only while it stays "0".
     */
    private String evaluateFlag = "0";


    /**
     * Group ids from the "list" extra; sent as evaluateGroupList only when non-empty.
     */
    private ArrayList<String> qualityGroupList;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_appraisal;
    }

    @Override
    protected ICameraContract.Presenter initPresenter() {
        return new CameraPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {

        commonSearchBar = (CommonSearchBar) findViewById(R.id.commonSearchBar);
        if (getIntent() != null) {
            // Each extra has a default, so missing keys give -1, false or an empty string.
            tag = getIntent().getExtras().getInt("tag", -1);
        }
        if (getIntent() != null) {
            qualityGroupList = getIntent().getExtras().getStringArrayList("list");
        }

        if (getIntent() != null) {
            headFlag = getIntent().getExtras().getBoolean("headFlag", false);
        }

        if (getIntent() != null) {
            showSetFlag = getIntent().getExtras().getBoolean("showSetFlag", false);
        }

        if (tag == 1) {
            btnNull.setVisibility(View.GONE);
            evaluateFlag = "2";
        }

        // Tag 10 sends an empty evaluateFlag, so the flag is sent but carries no value.
        if (tag == 10) {
            btnNull.setVisibility(View.GONE);
            evaluateFlag = "";
        } else {
            btnNull.setVisibility(View.VISIBLE);
        }

        // Rows whose area id matches this id are marked with setShowImg(true); it is also
        // forwarded as evaluateGroupId by the set button.
        groupId = getIntent().getExtras().getString("id", "");

        // A search resets to page 1 in refresh mode and turns load-more off until the reply
        // arrives; it goes through getDatas, not getData.
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getSearchStr(String str) {
                keyWords = str;
                isRefresh = true;
                mPage = 1;
                if (adapter != null) {
                    adapter.setEnableLoadMore(false);
                }
                getDatas();
            }

        });

        // Creates the adapter and the empty view; the search callback, the listeners and
        // showResult all use them.
        adapterData();

        // Visible only in the default mode (evaluateFlag still "0") and when the caller asked for
        // it.
        if (TextUtils.equals("0", evaluateFlag) && showSetFlag) {
            tvSet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void isStart() {
        // With headFlag the list waits for the area kinds: the plural tag makes showResult pick
        // the second kind and load with it, instead of opening a dialog.
        if (headFlag) {
            //进入的时候先，加载区域分类
            mPresenter.getQualityAreaKindSelector(new HashMap<>(), "QualityAreaKindSelectors");
        } else {
            getData();
        }

    }

    private void adapterData() {
        //设置主题色
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // 加载空布局
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty,
                (ViewGroup) rvList.getParent(), false);
        // Tapping the empty view reloads from page 1, ignoring rapid repeat taps.
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
        // 适配器
        adapter = new AppraisalAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int i) {
                // The tapped row object is the payload for code -1177; in modes 1 and 10 index 0
                // is the custom row.
                EventBusUtils.post(-1177, adapter.getData().get(i));
                finish();
            }
        });

        // Load-more keeps mPage, which setData already advanced after the previous page, so the
        // next page is requested.
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                loadMore();

            }
        }, rvList);


        // Pull-to-refresh resets to page 1 and disables load-more; the QualityAreaList branch
        // turns it back on and stops the spinner.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPage = 1;
                adapter.setEnableLoadMore(false);
                refresh();

            }
        });

    }

    /**
     * 加载更多
     */
    private void loadMore() {
        //加载数据
        Handler handler = new Handler();
        // The request runs 100 ms later on the looper of the calling thread, here the UI thread
        // that delivered the callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    /**
     * 加载数据
     */
    private void getData() {
        // current and rowCount carry the paging state; keyWord and evaluateGroupList are added
        // only when present, and the reply is tagged "QualityAreaList".
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("evaluateType", evaluateType);
        paramsMap.put("localId", localId);
        if (!TextUtils.isEmpty(keyWords)) {
            paramsMap.put("keyWord", keyWords);
        }
        paramsMap.put("current", mPage);
        paramsMap.put("rowCount", mSize);
        paramsMap.put("evaluateFlag", evaluateFlag);
        paramsMap.put("qualityAreaKind", qualityAreaKind);
        if (CollectionUtils.isNotEmpty(qualityGroupList)) {
            paramsMap.put("evaluateGroupList", qualityGroupList);
        }
        mPresenter.getQualityAreaList(paramsMap, "QualityAreaList");
    }

    /**
     * 加载数据
     */
    private void getDatas() {
        // Same parameters and reply tag as getData, but through getQualityAreaLists, so the same
        // branch of showResult handles the result.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("evaluateType", evaluateType);
        paramsMap.put("localId", localId);
        if (!TextUtils.isEmpty(keyWords)) {
            paramsMap.put("keyWord", keyWords);
        }
        paramsMap.put("current", mPage);
        paramsMap.put("rowCount", mSize);
        paramsMap.put("evaluateFlag", evaluateFlag);
        paramsMap.put("qualityAreaKind", qualityAreaKind);
        if (CollectionUtils.isNotEmpty(qualityGroupList)) {
            paramsMap.put("evaluateGroupList", qualityGroupList);
        }
        mPresenter.getQualityAreaLists(paramsMap, "QualityAreaList");
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String error) {
    }

    /**
     * 设置适配器的 数据
     */
    private void setData(List data) {
        // mPage advances on every call, even for an empty page.
        mPage++;
        // Example: a refresh returning 20 rows replaces the data, mPage goes from 1 to 2, and
        // since 20 < 1000 loadMoreEnd(true) marks the end; with 1000 rows loadMoreComplete leaves
        // paging open for page 2.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showResult(Object data, String tag) {

        // The reply for the first load in headFlag mode; it needs at least two kinds because index
        // 1 is preselected, otherwise no list request is made.
        if (tag.equals("QualityAreaKindSelectors")) {
            List<QualityAreaKindSelectorBean> qualityAreaKindSelectorBeans = (List<QualityAreaKindSelectorBean>) data;
            if (qualityAreaKindSelectorBeans != null && qualityAreaKindSelectorBeans.size() > 1) {
                tvPlace.setText(qualityAreaKindSelectorBeans.get(1).getQualityAreaKindName());
                qualityAreaKind = qualityAreaKindSelectorBeans.get(1).getQualityAreaKind();
                getDatas();
            }

        } else if (tag.equals("QualityAreaKindSelector")) {
            final List<QualityAreaKindSelectorBean> qualityAreaKindSelectorBeans = (List<QualityAreaKindSelectorBean>) data;
            if (qualityAreaKindSelectorBeans != null && qualityAreaKindSelectorBeans.size() > 0) {
                dialogQet = new MySelectDialog<>(this);
                dialogQet.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                        mPage = 1;
                        isRefresh = true;
                        tvPlace.setText(qualityAreaKindSelectorBeans.get(position).getQualityAreaKindName());
                        qualityAreaKind = qualityAreaKindSelectorBeans.get(position).getQualityAreaKind();
                        getData();
                    }
                });
                dialogQet.setData(qualityAreaKindSelectorBeans);
                dialogQet.show();
            }

        } else if (tag.equals("Local")) {
            final List<QualityLocalListBean> qualityLocalListBeans = (List<QualityLocalListBean>) data;
            if (qualityLocalListBeans != null && qualityLocalListBeans.size() > 0) {
                // The dialog is built and shown only the first time; later taps on the area field
                // reopen it from tv_area_OnClick.
                if (dialogLl == null) {
                    dialogLl = new MySelectDialog<>(this);
                    dialogLl.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                            mPage = 1;
                            isRefresh = true;
                            tvArea.setText(qualityLocalListBeans.get(position).getLocalName());
                            localId = qualityLocalListBeans.get(position).getLocalId();
                            getData();
                        }
                    });
                    dialogLl.setData(qualityLocalListBeans);
                    dialogLl.show();
                }

            }
        } else if (tag.equals("TYPE")) {
            final List<QualityEvaluateTypeBean> qualityEvaluateTypeBeans = (List<QualityEvaluateTypeBean>) data;
            if (qualityEvaluateTypeBeans != null && qualityEvaluateTypeBeans.size() > 0) {
                // Same pattern as the area dialog: built once, then reopened from tv_type_OnClick.
                if (dialogType == null) {
                    dialogType = new MySelectDialog<>(this);
                    dialogType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                            mPage = 1;
                            isRefresh = true;
                            tvType.setText(qualityEvaluateTypeBeans.get(position).getEvaluateTypeName());
                            evaluateType = qualityEvaluateTypeBeans.get(position).getEvaluateType();
                            getData();
                        }
                    });
                    dialogType.setData(qualityEvaluateTypeBeans);
                    dialogType.show();
                }
            }
        } else if (tag.equals("QualityAreaList")) {
            List<QualityAreaBean> qualityAreaBeans = new ArrayList<>();
            // In modes 1 and 10 the custom row is always first, so the list handed to setData has
            // at least one element and the empty view is never shown.
            if (this.tag == 1 || this.tag == 10) {
                QualityAreaBean qualityAreaBean = new QualityAreaBean();
                qualityAreaBean.setAreaName("自定义");
                qualityAreaBeans.add(qualityAreaBean);
                // Example: the server returns 3 areas, so 4 rows reach setData; since 4 < 1000
                // paging ends.
                List<QualityAreaBean> qualityAreaBeanLists = (List<QualityAreaBean>) data;

                if (!ObjectUtils.isEmpty(qualityAreaBeanLists) && qualityAreaBeanLists.size() > 0) {
                    if (!StringUtils.isEmpty(groupId)) {
                        for (QualityAreaBean qualityAreaBean1 : qualityAreaBeanLists) {
                            // The id is turned into a string before comparing, so numeric ids
                            // match the string from the intent.
                            if (StringUtils.equals(groupId, qualityAreaBean1.getAreaId() + ""))
                                qualityAreaBean1.setShowImg(true);
                        }
                    }

                    qualityAreaBeans.addAll(qualityAreaBeanLists);
                }

                if (isRefresh) {
                    setData(qualityAreaBeans);
                    adapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    setData(qualityAreaBeans);
                }


            } else {
                // A failed load-more keeps the rows already shown and returns without changes.
                if (data == null && (adapter != null && (!isRefresh && adapter.getData().size() > 0))) {
                    return;
                }
                // A null reply in any other case clears the list and shows the empty view with the
                // failure icon and messages.
                if (data == null) {
                    swipeLayout.setRefreshing(false);
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptView);
                    TextView tv_info = (TextView) emptView.findViewById(R.id.tv_info);
                    tv_info.setText(getResources().getString(R.string.base_emptview_msg));
                    TextView tv_content = (TextView) emptView.findViewById(R.id.tv_content);
                    tv_content.setText(getResources().getString(R.string.base_emptview_msgs));
                    ImageView iv_empty = emptView.findViewById(R.id.iv_empty);
                    iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptView.setVisibility(View.VISIBLE);
                    return;
                }
                List<QualityAreaBean> list = (List<QualityAreaBean>) data;
                if (!ObjectUtils.isEmpty(list) && list.size() > 0) {
                    if (!StringUtils.isEmpty(groupId)) {
                        for (QualityAreaBean qualityAreaBean1 : list) {
                            if (StringUtils.equals(groupId, qualityAreaBean1.getAreaId() + ""))
                                qualityAreaBean1.setShowImg(true);
                        }
                    }
                }
                // Here data is never null, so this catches a refresh that returned no rows; an
                // empty load-more page falls through to setData, which adds nothing and ends
                // paging.
                if (data == null || (isRefresh && list.size() <= 0)) {
                    swipeLayout.setRefreshing(false);
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptView);
                    TextView tv_info = (TextView) emptView.findViewById(R.id.tv_info);
                    tv_info.setText(getResources().getString(R.string.base_emptview_msg));
                    TextView tv_content = (TextView) emptView.findViewById(R.id.tv_content);
                    tv_content.setText(getResources().getString(R.string.base_emptview_msgs));
                    ImageView iv_empty = emptView.findViewById(R.id.iv_empty);
                    iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptView.setVisibility(View.VISIBLE);
                    return;
                }
                // Only a refresh turns load-more back on and stops the spinner, undoing what the
                // refresh triggers did.
                if (isRefresh) {
                    setData(list);
                    adapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    setData(list);
                }
            }

        }
    }


    @OnClick(R2.id.tv_area)
    public void tv_area_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Reuses the dialog once it holds data; otherwise asks for the local list with the current
        // group list and flag, and the "Local" branch builds the dialog.
        if (dialogLl != null && dialogLl.getData().size() != 0) {
            dialogLl.show();
        } else {
            if (qualityGroupList != null && qualityGroupList.size() > 0) {
                paramsMap.put("evaluateGroupList", qualityGroupList);
            }
            paramsMap.put("evaluateFlag", evaluateFlag);
            mPresenter.getQualityLocalList(paramsMap, "Local");
        }
    }

    @OnClick(R2.id.tv_set)
    public void lin_input_clean_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String mLat = "";
        String mLon = "";
        // Coordinates come from this screen's own extras and are forwarded as strings, empty when
        // absent.
        if (getIntent() != null) {
            mLat = getIntent().getExtras().getString("mLat", "");
            mLon = getIntent().getExtras().getString("mLon", "");
        }
        // Opens the patrol area screen via ARouter with the group id, coordinates and group list.
        Postcard build = ARouter.getInstance().build("/home/patrolAreaActivity");
        build.withString("evaluateGroupId", groupId);
        build.withString("mLat", mLat);
        build.withString("mLon", mLon);
        build.withStringArrayList("evaluateGroupList", qualityGroupList);
        build.navigation(this);
    }


    @OnClick(R2.id.btn_null)
    public void btn_null_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Code -1176 with an empty string reports that no area was chosen before the screen
        // closes.
        EventBusUtils.post(-1176, "");
        finish();
    }


    @OnClick(R2.id.tv_type)
    public void tv_type_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Same reuse rule as the area field; the "TYPE" reply builds the dialog on first use.
        if (dialogType != null && dialogType.getData().size() != 0) {
            dialogType.show();
        } else {
            if (qualityGroupList != null && qualityGroupList.size() > 0) {
                paramsMap.put("evaluateGroupList", qualityGroupList);
            }
            paramsMap.put("evaluateFlag", evaluateFlag);
            mPresenter.getQualityEvaluateType(paramsMap, "TYPE");
        }
    }

    @OnClick(R2.id.tv_place)
    public void tv_place_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Sends an empty map with the singular tag, so the reply opens a selection dialog rather
        // than preselecting a kind.
        if (dialogQet != null && dialogQet.getData().size() != 0) {
            dialogQet.show();
        } else {

            mPresenter.getQualityAreaKindSelector(paramsMap, "QualityAreaKindSelector");

        }
    }

}
