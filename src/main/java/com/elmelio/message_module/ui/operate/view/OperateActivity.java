/*
 * Shows the operating report message feed with a briefing bar at the bottom, and routes taps to
 * detail screens or web briefings. When the activity starts, `isStart` requests the first page of
 * messages and the bar info, and both answers come back through `showResult` keyed by API URL. The
 * list loads like a chat: the first page fills the adapter and scrolls to the newest item, and
 * each pull-down fetches the next page and puts it above the items already shown. Tapping a list
 * item or the bottom bar also sends a "read" request, and when that request reports success the
 * red dot is hidden. The fields `current`, `isRefresh` and the cached dialog are shared by the
 * paging code and the result handlers.
 */
package com.elmelio.message_module.ui.operate.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.routerManager.BusinessBriefingRouterHelper;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.message.presenter.IMessageContract;
import com.elmelio.message_module.ui.message.presenter.MessagePresenter;
import com.elmelio.message_module.ui.operate.adapters.OperateAdapter;
import com.elmelio.network_library.model.message.GetMsgReportInfoMethodBean;
import com.elmelio.network_library.model.message.GetMsgReportListMethodBean;
import com.elmelio.network_library.model.message.ReadMsgReportInfoMethodBean;
import com.elmelio.network_library.model.message.ReportMsgMethodBean;
import com.elmelio.network_library.request.ApiUrls;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperateActivity extends BaseMvpActivity<MessagePresenter> implements IMessageContract.View {

    public RecyclerView recyclerView;
    private TextView redPointView;
    private OperateAdapter operateAdapter;
    private GetMsgReportInfoMethodBean getMsgReportInfoMethodBean;
    private MySelectDialog mySelectDialog;
    private TextView bottomTitleTextView;
    private TextView bottomTimeTextView;
    private ImageView bottomImageView;
    private ConstraintLayout bottomConstraintLayout;
    public SmartRefreshLayout smartRefreshLayout;
    private View emptyView;
    /**
     * Page number of the next request, counted from 1. `setData` adds one after every response it
     * handles.
     */
    public int current = 1;
    /**
     * Page size. A response shorter than this counts as the last page.
     */
    public int rowCount = 20;
    /**
     * True for a first load or a reload, where the response replaces the list. False for a
     * pull-down, where the response goes in front of the shown items.
     */
    private boolean isRefresh = true;

    private static final String QUALITY_DETAILS_CODE = "1";//质量
    private static final String SAFE_DETAILS_CODE = "2";//安全
    private static final String SALARY_DETAILS_CODE = "3";//分包
    private static final String OIL_DETAILS_CODE = "4";//油料
    private static final String MAINTENANCE_DETAILS_CODE = "5";//维修
    private static final String INCOME_DETAILS_CODE = "6";//收入情况
    private static final String PAY_BACK_DETAILS_CODE = "7";//回款情况
    private static final String PROFIT_DETAILS_CODE = "8";//利润情况
    private static final String PERSONNEL_ASSETS_DETAILS_CODE = "9";//人员资产
    private static final String FINANCE_INCOME_DETAILS_CODE = "10";//收支


    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_operate;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // `initView` has to run before `initEvent`, because the listeners are set on views that
        // `initView` looks up.
        ARouter.getInstance().inject(OperateActivity.this);
        initView();
        initEvent();
    }

    private void initEvent() {
        //空布局事件
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                current = 1;
                isRefresh = true;
                operateAdapter.setEnableLoadMore(false);//关闭加载更多，否则自动加载
                getData();
            }
        });
        // Pulling down fetches the page in `current` and adds it in front of the list instead of
        // replacing it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getData();
            }
        });
        //集团简报
        bottomConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The bean is null until the bar info has arrived, and also when it came back with
                // no org data. In both cases a tap does nothing.
                if (getMsgReportInfoMethodBean == null) {
                    return;
                }
                //已读
                readMsgReportCurrentMethod();
                String orgLevel = getMsgReportInfoMethodBean.getOrgLevel();
                String orgUserId = getMsgReportInfoMethodBean.getOrgUserId();
                String orgId = getMsgReportInfoMethodBean.getOrgId();
                String orgName = getMsgReportInfoMethodBean.getOrgName();
                // When a list has to be shown, the first tap fetches the orgs for this user and
                // level. The dialog is built from that response, and later taps only show the
                // cached dialog again without fetching.
                if (getMsgReportInfoMethodBean.isNeedShowList()) {
                    if (mySelectDialog == null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("reportUserId", orgUserId);
                        map.put("orgLevel", orgLevel);
                        mPresenter.getHomePageReportMsgMethod(map, ApiUrls.GET_HOME_PAGE_REPORT_MSG);
                    } else {
                        mySelectDialog.show();
                    }
                } else {
                    String url = UrlPath.getInstance().getBusinessBriefingUrl(orgName, orgLevel, orgId);
                    // Only level "3" sends the briefing router table with the web URL. Every other
                    // level, empty included, opens the plain URL.
                    if (!TextUtils.isEmpty(orgLevel) && TextUtils.equals("3", orgLevel)) {
                        String json = GsonUtils.toJson(BusinessBriefingRouterHelper.getRouters());
                        FunctionRouterHelper.goToWeb(OperateActivity.this, url, json);
                    } else {
                        FunctionRouterHelper.goToWeb(OperateActivity.this, url);
                    }
                }
            }
        });
        //数据适配
        operateAdapter = new OperateAdapter();
        // `msgIds` is read before the guard, so an item with no ids, or a second tap too soon,
        // returns before any navigation or read request.
        operateAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetMsgReportListMethodBean getMsgReportListMethodBean = operateAdapter.getItem(position);
            ArrayList<String> msgIds = getMsgReportListMethodBean.getMsgIds();
            //分类，实际上Brief是字符串，请知道
            String brieFingType = StrUtil.getDefaultValue(getMsgReportListMethodBean.getBrieFingType());
            if (CollectionUtils.isEmpty(msgIds) || NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Types "1", "6", "7", "8" and "10" each open their own screen. Any other value takes
            // the default and only marks the report as read below.
            switch (brieFingType) {
                case QUALITY_DETAILS_CODE:// 质量
                    Postcard postcard = ARouter.getInstance().build("/message/qualityRankingActivity");
                    // The quality screen gets just the first id as `businessId`. The other screens
                    // get the whole id list under "ids".
                    postcard.withString("businessId", msgIds.get(0));//id
                    postcard.navigation(this);
                    break;
                case INCOME_DETAILS_CODE: //项目收入
                    Bundle bundle3 = new Bundle();
                    bundle3.putStringArrayList("ids", msgIds);
                    Postcard routerPostcard3 = ARouter.getInstance().build("/message/projectIncomeListActivity");
                    routerPostcard3.with(bundle3);
                    routerPostcard3.navigation(OperateActivity.this);
                    break;
                case PAY_BACK_DETAILS_CODE: ///运营模块回款情况
                    Bundle bundle4 = new Bundle();
                    bundle4.putStringArrayList("ids", msgIds);
                    Postcard routerPostcard4 = ARouter.getInstance().build("/message/operationPayBackListActivity");
                    routerPostcard4.with(bundle4);
                    routerPostcard4.navigation(OperateActivity.this);
                    break;
                case PROFIT_DETAILS_CODE: //利润情况
                    Bundle bundle5 = new Bundle();
                    bundle5.putStringArrayList("ids", msgIds);
                    Postcard routerPostcard5 = ARouter.getInstance().build("/message/profitListActivity");
                    routerPostcard5.with(bundle5);
                    routerPostcard5.navigation(OperateActivity.this);
                    break;
                case FINANCE_INCOME_DETAILS_CODE://其他收支情况
                    Bundle bundle6 = new Bundle();
                    bundle6.putStringArrayList("ids", msgIds);
                    Postcard routerPostcard6 = ARouter.getInstance().build("/message/projectFinanceIncomeListActivity");
                    routerPostcard6.with(bundle6);
                    routerPostcard6.navigation(this);
                    break;
                default:
                    break;
            }
            // Sent after every accepted tap, whatever the type, including the default case.
            readMsgReportCurrentMethod();
        });
        recyclerView.setAdapter(operateAdapter);
    }

    /**
     * The request carries no message id. The response arrives in `showResult` under this tag, and
     * a success there hides the red dot.
     */
    private void readMsgReportCurrentMethod() {
        mPresenter.readMsgReportCurrentMethod(ApiUrls.READ_MSG_REPORT_CURRENT);
    }

    /**
     * Example: the first load asks for page 1 and gets 20 items, so `current` becomes 2 and the
     * view scrolls to index 19. A pull then asks for page 2, gets 5 items and puts them at the
     * top. Since 5 is less than 20, pull-to-refresh is turned off.
     */
    private void setData(List list) {
        current++;
        int size = CollectionUtils.isEmpty(list) ? 0 : list.size();
        if (isRefresh) {
            operateAdapter.setNewData(list);
            // Scrolls to the last item, so the newest messages are in view after a full load.
            recyclerView.scrollToPosition(operateAdapter.getItemCount() - 1);
        } else {
            smartRefreshLayout.finishRefresh(true);//刷新完成
            if (size > 0) {
                // Inserting at index 0 keeps older pages above the items already shown.
                operateAdapter.addData(0, list);
            }
            // A short page means nothing older is left, so pulling down is turned off for good.
            // Only the empty-view reload resets `current` and the mode, and it does not turn
            // pulling back on.
            if (size < rowCount) {
                smartRefreshLayout.setEnableRefresh(false);//全部加载完毕
            }
        }
    }

    @Override
    protected void isStart() {
        // Both requests go out together and their answers can arrive in either order, since each
        // is handled by its own tag.
        getData();
        mPresenter.getMsgReportInfoMethod(ApiUrls.GET_MSG_REPORT_INFO);
    }

    /**
     * Sends the current page number and page size. The result comes back through `showResult` and
     * then `loadData`.
     */
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("rowCount", rowCount);
        mPresenter.getMsgReportListMethod(map, ApiUrls.GET_MSG_REPORT_LIST);
    }


    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void showError(String errorMsg) {
        // Only ends the pull animation as failed. It leaves the list and the empty view as they
        // are.
        smartRefreshLayout.finishRefresh(false); //刷新完成
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        if (TextUtils.equals(tag, ApiUrls.GET_MSG_REPORT_LIST)) {
            List<GetMsgReportListMethodBean> list = (List<GetMsgReportListMethodBean>) result;
            loadData(list);
        } else if (TextUtils.equals(tag, ApiUrls.GET_MSG_REPORT_INFO)) {
            // A null result hides the bar and clears the bean, so a tap on the bar returns early.
            if (result == null) {
                getMsgReportInfoMethodBean = null;
                bottomConstraintLayout.setVisibility(View.GONE);
            } else {
                bottomConstraintLayout.setVisibility(View.VISIBLE);
                getMsgReportInfoMethodBean = (GetMsgReportInfoMethodBean) result;
                String orgLevel = getMsgReportInfoMethodBean.getOrgLevel();
                String orgUserId = getMsgReportInfoMethodBean.getOrgUserId();
                String orgId = getMsgReportInfoMethodBean.getOrgId();
                //简报
                if (TextUtils.isEmpty(orgLevel) && TextUtils.isEmpty(orgUserId) && TextUtils.isEmpty(orgId)) {
                    getMsgReportInfoMethodBean = null;
                    bottomConstraintLayout.setVisibility(View.GONE);
                    return;
                }
                GlideUtils.getInstance().loadImage(this, bottomImageView, getMsgReportInfoMethodBean.getImgUrl());
                bottomTitleTextView.setText(StrUtil.getDefaultValue(getMsgReportInfoMethodBean.getMsgContent()));
                bottomTimeTextView.setText(StrUtil.getDefaultValue(getMsgReportInfoMethodBean.getBrieFingCreateTime()));
                String imgType = getMsgReportInfoMethodBean.getImgType();
                // Type empty or "0" hides the red dot and "1" shows it. Any other value leaves the
                // dot as it was.
                if (TextUtils.isEmpty(imgType) || TextUtils.equals("0", imgType)) {
                    redPointView.setVisibility(View.GONE);
                } else if (TextUtils.equals("1", imgType)) {
                    redPointView.setVisibility(View.VISIBLE);
                }
            }
        } else if (TextUtils.equals(tag, ApiUrls.GET_HOME_PAGE_REPORT_MSG)) {
            List<ReportMsgMethodBean> list = (List<ReportMsgMethodBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                // The dialog is built once and then reused. If the list comes back empty, no
                // dialog is made, so the next tap on the bar fetches again.
                if (mySelectDialog == null) {
                    mySelectDialog = new MySelectDialog<>(this);
                }
                mySelectDialog.show();
                mySelectDialog.setData(list);
                mySelectDialog.setSearchShow(false);
                mySelectDialog.setShowConfirm(false);
                mySelectDialog.setOnItemClickListener((adapter, view, position) -> {
                    // The listener keeps the list from this response, and because later taps reuse
                    // the dialog without fetching, that first list stays in use.
                    ReportMsgMethodBean reportMsgMethodBean = list.get(position);
                    FunctionRouterHelper.goToWeb(OperateActivity.this, UrlPath.getInstance()
                            .getBusinessBriefingUrl(reportMsgMethodBean.getOrgName(), reportMsgMethodBean.getOrgLevel(), reportMsgMethodBean.getOrgId()));
                });
            }
        } else if (TextUtils.equals(tag, ApiUrls.READ_MSG_REPORT_CURRENT)) {
            // Checks the type first, so a result of any other type, or null, leaves the red dot
            // unchanged.
            if (result instanceof ReadMsgReportInfoMethodBean) {
                ReadMsgReportInfoMethodBean readMsgReportInfoMethodBean = (ReadMsgReportInfoMethodBean) result;
                if (readMsgReportInfoMethodBean.isUpdateStatus()) {//更新状态
                    redPointView.setVisibility(View.GONE);
                }
            }
        }
    }


    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        bottomConstraintLayout = findViewById(R.id.bottomConstraintLayout);
        bottomImageView = findViewById(R.id.bottomImageView);
        bottomTitleTextView = findViewById(R.id.bottomTitleTextView);
        bottomTimeTextView = findViewById(R.id.bottomTimeTextView);
        redPointView = findViewById(R.id.redPointView);
        // Inflated against the list's parent without being attached to it, so that layout params
        // get set. The adapter shows it later through `setEmptyView`.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
    }

    protected void loadData(List list) {
        // A non-empty list on a first load, or any non-null list on a pull, goes to `setData`. A
        // null list, or an empty list on a first load, clears the adapter and shows the empty
        // view.
        if (list != null && (isRefresh && list.size() > 0 || (!isRefresh))) {
            setData(list);
        } else {
            operateAdapter.setNewData(null);
            operateAdapter.setEmptyView(emptyView);
            TextView tv_info = (TextView) emptyView.findViewById(R.id.tv_info);
            tv_info.setText(getResources().getString(R.string.base_emptview_msg));
            TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
            tv_content.setText(getResources().getString(R.string.base_emptview_msgs));
            ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
            iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


}
