/*
 * Shows a paged, searchable list of safety events filtered by a status tab, and keeps the pending
 * and draft tab badges in step with that list. The selected tab's service type is held in
 * statusCode and the search text in the inherited keyWords. getData sends both, plus the inherited
 * paging fields, to the presenter, while getSafeEventCount sends only the keywords. Each refresh
 * runs the base refresh and then asks again for the counts. A refresh comes from a tab change, a
 * search, a delete result or an event-bus message with code -1207. The presenter's answers come
 * back through showResult, which routes them by the request URL they were made with.
 */
package com.elmelio.message_module.ui.safe.fragments;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.adapters.SafeEventAdapter;
import com.elmelio.message_module.ui.safe.presenter.SafeContract;
import com.elmelio.message_module.ui.safe.presenter.SafePresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.safe.GetSafeEventCountBean;
import com.elmelio.network_library.model.safe.SafeEventListBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SafeEventFragment extends BaseLoadDataFragment<SafeContract.Presenter> implements SafeContract.View {

    /**
     * Used only as the log tag when a refresh event arrives.
     */
    private String TAG = SafeEventFragment.class.getSimpleName();

    /**
     * 自定义头部bar
     */
    private CommonTopNavBar commonTopNavBar;
    private TextView rightTextView;
    private LinearLayout rightLinearLayout;
    private CommonSearchBar commonSearchBar;
    private TextView addTextView;

    /**
     * The second argument of each entry is the service type sent as statusCode, and only the first
     * entry is flagged as selected. The list comes from Arrays.asList, so it has a fixed size, and
     * the badge indices in showResult depend on this order: pending is 0 and drafts is 3.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(
            new TopNavBarBean("待处理", "1", true),
            new TopNavBarBean("已处理", "2"),
            new TopNavBarBean("全部", "3"),
            new TopNavBarBean("草稿", "4"));

    /**
     * Set from the first tab in findView, so the first request matches the highlighted tab. It is
     * then replaced on every tab click, and getData always sends it.
     */
    private String statusCode;

    @Override
    protected SafeContract.Presenter initPresenter() {
        return new SafePresenter();
    }

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_safe_event;
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    /**
     * A click opens the event in a mode derived from its flags, and a long press may offer
     * deletion.
     */
    @Override
    protected MyBaseQuickAdapter createAdapter() {
        SafeEventAdapter mAdapter = new SafeEventAdapter();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SafeEventListBean itemData = mAdapter.getItem(position);
            String dealFlag = itemData.getDealFlag();
            String readOnly = itemData.getReadOnly();

            //根据处理状态和只读标记确定打开模式
            String mode = "1";
            // Values "0" and "1" share one rule: readOnly "1" gives mode "3" and anything else
            // gives "2". For "2", or any other or null dealFlag, mode stays "1". For example,
            // dealFlag "1" with readOnly null gives mode "2".
            if (TextUtils.equals(dealFlag, "0")) {
                if (TextUtils.equals(readOnly, "1")) {
                    mode = "3";
                } else {
                    mode = "2";
                }
            } else if (TextUtils.equals(dealFlag, "1")) {
                if (TextUtils.equals(readOnly, "1")) {
                    mode = "3";
                } else {
                    mode = "2";
                }
            } else if (TextUtils.equals(dealFlag, "2")) {
                mode = "1";
            }

            // The selfCheckId decides the target screen. A null or empty value opens the add-event
            // screen, and anything else opens the examination-to-event screen, which also receives
            // the selfCheckId. Both screens get the eventId (defaulted through StrUtil), the mode
            // and the raw dealFlag.
            String selfCheckId = itemData.getSelfCheckId();
            if (TextUtils.isEmpty(selfCheckId)) {
                ARouter.getInstance().build("/message/addSafeEventActivity")
                        .withString("eventId", StrUtil.getDefaultValue(itemData.getEventId()))
                        .withString("mode", mode)
                        .withString("dealFlag", dealFlag)
                        .navigation(requireActivity());
            } else {
                ARouter.getInstance().build("/message/addSafeExaminationToEventActivity")
                        .withString("eventId", StrUtil.getDefaultValue(itemData.getEventId()))
                        .withString("mode", mode)
                        .withString("selfCheckId", selfCheckId)
                        .withString("dealFlag", dealFlag)
                        .navigation(requireActivity());
            }

        });
        // Items with dealFlag "1" are ignored. For the rest, only events whose createUserFlag is
        // "1" get the delete dialog; others get a toast. The listener returns true when the
        // dialog is shown and false in every other branch.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            SafeEventListBean itemData = mAdapter.getItem(position);
            String dealFlag = itemData.getDealFlag();
            // Both StringUtils.equals and TextUtils.equals accept nulls, so a null dealFlag counts
            // as not "1" and goes on to the ownership check.
            if (!StringUtils.equals(dealFlag, "1")) {
                String createUserFlag = itemData.getCreateUserFlag();
                if (TextUtils.equals(createUserFlag, "1")) {
                    //只能删除自己创建的事件
                    PubDialog dialog = new PubDialog(getContext(), false);
                    dialog.setTitle("删除此条信息")
                            .setMessage("您确认要删除此条信息吗？")
                            .setConfirm("确定")
                            .setConfirmCallback(() -> {
                                // The map is built only on confirm, from the item captured at
                                // long-press time, and each value is passed through
                                // StrUtil.getDefaultValue. The presenter's answer comes back to
                                // showResult under DELETE_SAFE_EVENT, which triggers a refresh.
                                Map<String, String> deleteMap = new HashMap<>();
                                deleteMap.put("eventId", StrUtil.getDefaultValue(itemData.getEventId()));
                                deleteMap.put("dealFlag", StrUtil.getDefaultValue(itemData.getDealFlag()));
                                deleteMap.put("createUserCode", StrUtil.getDefaultValue(itemData.getCreateUserCode()));

                                mPresenter.deleteSafeEvent(deleteMap, ApiUrls.DELETE_SAFE_EVENT);
                                dialog.dismiss();
                            })
                            .setCancelCallback(() -> dialog.dismiss());

                    dialog.show();
                    return true;
                } else {
                    ToastUtils.show("只能处理当前自己的事件！");
                }
            }
            return false;
        });
        return mAdapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View rootView) {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View rootView) {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected void findView() {
        super.findView();

        // statusCode is seeded from the first tab here, right after the tab list is handed to the
        // bar.
        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        rightTextView = findViewById(R.id.rightTextView);
        rightLinearLayout = findViewById(R.id.rightLinearLayout);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        addTextView = findViewById(R.id.addTextView);

        commonTopNavBar.setList(topNavBarBeanList);
        statusCode = topNavBarBeanList.get(0).getServiceType();

        // setFlags replaces every paint flag with the underline flag alone, so antialiasing has to
        // be switched back on in the next step.
        rightTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rightTextView.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //设置搜索
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getSearchStr(String searchStr) {
                // The search text goes into the inherited keyWords, which both getData and
                // getSafeEventCount read. The refresh is run with showLoading false.
                keyWords = searchStr;
                refresh(false);
            }
        });
        //设置顶部选项卡
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean topNavBarBean) {
                // The tab's service type becomes the list filter before the refresh, so the new
                // request already carries it.
                statusCode = topNavBarBean.getServiceType();
                refresh(true);
            }
        });

        rightLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the event statistics web page.
                FunctionRouterHelper.goToWeb(requireActivity(), UrlPath.getInstance().getSafeEventStatisticsUrl());
            }
        });

        addTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the add-event screen with no extras, unlike an item click, which passes an
                // eventId, a mode and a dealFlag.
                ARouter.getInstance().build("/message/addSafeEventActivity").navigation(requireActivity());
            }
        });
    }

    @Override
    public void doBusiness() {
        // Registration happens here and is undone in onDestroy, so the fragment stays subscribed
        // to onRefresh for its whole life, even while it is off screen.
        EventBusUtils.register(this);
    }

    @Override
    public void isStart() {
        // On start, the list and the counts are each requested directly rather than through
        // refresh.
        getData(true);
        getSafeEventCount();
    }

    @Override
    protected void getData(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();

        // The keywords entry is left out when the text is null or empty. statusCode, current and
        // rowCount are always sent.
        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keywords", keyWords);
        }
        params.put("statusCode", statusCode);
        params.put("current", current);
        params.put("rowCount", rowCount);

        mPresenter.getSafeEventList(params, isRefresh, ApiUrls.SAFE_EVENT_LIST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 接受到刷新事件
     *
     * @param anyEventType AnyEventType
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType anyEventType) {
        // Only code -1207 reloads the list. Any other code is logged and ignored, and a null event
        // does nothing.
        if (anyEventType != null) {
            int eventCode = anyEventType.getEventCode();
            MLog.e(TAG, "===接收到了刷新事件，刷新列表===" + eventCode);
            if (eventCode == -1207) {
                refresh(true);
            }
        }

    }

    @Override
    protected void refresh(boolean showLoading) {
        super.refresh(showLoading);
        // Asks for the counts on every refresh, so the badges follow whatever caused the list to
        // reload.
        getSafeEventCount();
    }

    @Override
    public void showResult(Object data, String from) {
        // Each answer is routed by the URL it was requested with. The count branch also checks the
        // payload type with instanceof, so a payload of any other type under that URL is dropped.
        if (TextUtils.equals(from, ApiUrls.SAFE_EVENT_LIST)) {
            loadData((List) data);
        }else if (TextUtils.equals(from,ApiUrls.SAFE_EVENT_COUNT) && data instanceof GetSafeEventCountBean){
            GetSafeEventCountBean beanData = (GetSafeEventCountBean) data;
            //未处理
            String unDealcount = beanData.getUnDealcount();
            // Badge index 0 is the pending tab and index 3 is the drafts tab, matching their
            // positions in topNavBarBeanList.
            commonTopNavBar.setRedCount(0, unDealcount);
            //草稿
            String draftCount = beanData.getDraftCount();
            commonTopNavBar.setRedCount(3, draftCount);
        }else if (TextUtils.equals(from,ApiUrls.DELETE_SAFE_EVENT)){
            // After a deletion, a full refresh reloads both the list and the badge counts.
            refresh(true);
        }
    }

    /**
     * The counts are filtered by keywords only, not by statusCode, so every badge reflects the
     * same search whichever tab is open.
     */
    private void getSafeEventCount() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keywords", keyWords);
        }
        mPresenter.getSafeEventCount(params, ApiUrls.SAFE_EVENT_COUNT);
    }
}
