/*
 * Shows the project's pending events as one unpaged list. Each row opens a live map, shows the
 * event's counts, or offers to close the event. isStart loads both the close permission and the
 * list. The two replies can arrive in either order, and showResult applies the permission to the
 * adapter on whichever reply finds both present. A successful close, a pull-to-refresh, an
 * empty-view tap or one of four event-bus codes reloads the list.
 */
package com.elmelio.lc_library.ui.list.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import permission.PermissionUtils2;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.R2;
import com.elmelio.lc_library.adapter.LcEventIngListAdapter;
import com.elmelio.lc_library.ui.list.LcEventListActivity;
import com.elmelio.lc_library.ui.list.presenter.ILcEventListContract;
import com.elmelio.lc_library.ui.list.presenter.LcEventListPresenter;
import com.elmelio.lc_library.ui.map.view.realtime.LcMapRealtimeActivity;
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.LcEventIngListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 待处理列表
 */
public class LcEventIngFragment extends BaseFragment<ILcEventListContract.Presenter> implements ILcEventListContract.View {

    public static LcEventIngFragment newInstance() {
        LcEventIngFragment fragment = new LcEventIngFragment();
        return fragment;
    }

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds the latest close-permission reply. It stays null until that reply arrives, so a list
     * that arrives first is shown without the permission applied.
     */
    private LcClosePermissionBean permissionBean;

    private LcEventIngListAdapter adapter;
    private View viewEmpty;

    @Override
    public int bindLayout() {
        return R.layout.fragment_lc_event_ing;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void isStart() {
        // Both requests run each time isStart is called, so the permission is refreshed along with
        // the list.
        hasClosePermission();
        getList();
    }

    private void hasClosePermission() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map. Its reply comes back under the tag "hasClosePermission".
        mPresenter.hasClosePermission(params, "hasClosePermission");
    }

    @Override
    protected ILcEventListContract.Presenter initPresenter() {
        return new LcEventListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusUtils.register(this);

        initAdapter();
        initRefresh();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LcEventIngListAdapter(getContext());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Looks the row up in the fragment's adapter field. The callback's own adapter1
            // parameter is not used.
            LcEventIngListBean item = adapter.getItem(position);

            // The map activity opens only after location permission is granted. If permission is
            // refused, the tap does nothing.
            PermissionUtils2.requestPermission(getContext(), Permission2MessageUtils.LOCATION_TIPS, () -> {
                Intent intent = new Intent(requireActivity(), LcMapRealtimeActivity.class);
                intent.putExtra("eventId", item.getId());
                startActivity(intent);
            }, PermissionData.Group.LOCATION);
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            LcEventIngListBean item = adapter.getItem(position);
            // The location child view opens the count list for this event through ARouter, the
            // same route the finished list uses.
            if (view.getId() == R.id.lin_location) {
                Postcard postcard = ARouter.getInstance().build("/longcheng/LcEventCountListActivity");
                postcard.withString("eventId", item.getId());
                postcard.withString("eventCode", item.getEventCode());
                postcard.navigation();
            } else if (view.getId() == R.id.lin_close) {
                // The close child view asks for confirmation first. closeEvent runs only if the
                // user confirms.
                PubDialog dialog = new PubDialog(getContext());
                dialog.setTitle("提示");
                dialog.setMessage("您确定环提人员已离开龙城，且要关闭此次环提吗？");
                dialog.setConfirm("确认");
                dialog.setCancel("取消");
                // The item captured here is the row that was tapped, so the close request targets
                // that event's id.
                dialog.setConfirmCallback(() -> {
                    closeEvent(item.getId());
                    dialog.dismiss();
                });
                dialog.setCancelCallback(() -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        });
        viewEmpty = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        adapter.setEmptyView(viewEmpty);
        // Unlike the finished list there is no page state, so retrying is just another getList
        // call, unless NoDoubleClickUtils reports a double click.
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getList();
                }
            }
        });
    }

    private void closeEvent(String eventId) {
        String projectId = SPUtils.getInstance().getString("projectId", "");
        // Login and location are read from storage when the close is requested and are used
        // without null checks. Both must already be stored.
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        // The reporter name is whatever StrUtil.getDefaultValue returns for the employer name and
        // the nickname.
        String employerName = StrUtil.getDefaultValue(loginInfo.getEmployerName(), loginInfo.getNickName());

        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();

        Map<String, Object> params = new HashMap<>();
        params.put("reportPersonName", employerName);
        // The parameter keys are sent exactly as written, and the server receives the last stored
        // location, not a fresh fix.
        params.put("eventLon", locationInfo.getLon());
        params.put("eventlat", locationInfo.getLat());
        params.put("eventAddress", locationInfo.getAddress());
        params.put("projectId", projectId);
        params.put("eventId", eventId);
        mPresenter.closeEvent(params, "closeEvent");
    }

    private void initRefresh() {
        // The whole list arrives in one reply, so load-more is turned off and only pull-to-refresh
        // is wired.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getList();
        });
    }

    /**
     * 待处理列表
     */
    public void getList() {
        String projectId = SPUtils.getInstance().getString("projectId", "");

        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        // Sends only the project id. An empty string is sent when the preference is missing.
        mPresenter.getEventIngList(params, "getEventIngList");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initData, so no events reach this fragment after it is
        // destroyed.
        EventBusUtils.unregister(this);
    }

    /**
     * Reloads on the same three codes as the finished list, plus -1308. Other codes are ignored.
     */
    @Subscribe
    public void onEventBus(AnyEventType anyEventType) {
        // 更新列表
        if (anyEventType.getEventCode() == -1300 ||
                anyEventType.getEventCode() == -1301 ||
                anyEventType.getEventCode() == -1302 ||
                anyEventType.getEventCode() == -1308) {
            getList();
        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String tag) {
        if (StringUtils.equals(tag, "hasClosePermission")) {
            // The reply is cast without a type check. Its close flag grants permission only when
            // it equals "1".
            permissionBean = (LcClosePermissionBean) object;

            // Applies the permission only if rows are already loaded. Otherwise the list branch
            // applies it when the list arrives.
            if (adapter != null && !ObjectUtils.isEmpty(adapter.getData())) {
                adapter.setHasPermission(StringUtils.equals("1", permissionBean.getCloseHtEvent()));
            }
        } else if (StringUtils.equals(tag, "getEventIngList")) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // The presenter must reply with a list of LcEventIngListBean for this tag. A null
            // reply clears the adapter.
            List<LcEventIngListBean> dispatchBeans = (List<LcEventIngListBean>) object;

            adapter.setNewData(dispatchBeans);
            // Applies the permission after setNewData, so the new rows use the latest known flag.
            if (permissionBean != null) {
                adapter.setHasPermission(StringUtils.equals("1", permissionBean.getCloseHtEvent()));
            }

            // Reports the number of rows to the host activity at index 0. This count is skipped
            // when the reply is null.
            if (dispatchBeans != null) {
                ((LcEventListActivity) getActivity()).setTableValue(0, dispatchBeans.size());
            }

            if (adapter.getData().size() <= 0) {
                ((TextView) viewEmpty.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) viewEmpty.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) viewEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
            }
        }else if (StringUtils.equals(tag, "closeEvent")) {
            // After a successful close, posts -1301, which is among the codes that
            // LcEventFinishFragment's subscriber reloads on, and then reloads this list directly.
            ToastUtils.show("关闭成功");
            EventBusUtils.post(-1301);
            getList();
        }
    }

    @Override
    public void showError(String errorMsg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only failures of the list request change the empty view. A failed permission or close
        // request only stops the refresh spinner.
        if (StringUtils.equals(errorMsg, "getEventIngList")) {
            ((TextView) viewEmpty.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) viewEmpty.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) viewEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }
}
