/*
 * One tab of the handler picker: it loads handlers of one type for the current project and lets
 * the user toggle them. The initial selection arrives as JSON in the arguments and seeds a set of
 * keyCodes that marks rows as results arrive. Each tap flips a row and posts -1306 with its bean
 * for the dialog, and a -1307 event from the dialog clears the matching row. Only position 0 loads
 * on start; other positions load when the dialog calls getHandleList, and the search bar reloads
 * the tab with the typed keyword.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog.handler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.SelectEventHandlerAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.CityPatrolGongPresenter;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.ICityPatrolGongContract;
import com.elmelio.network_library.model.home.cityPatrol.LcHandleSelectBean;
import com.elmelio.network_library.model.home.cityPatrol.WgEventHandleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class SelectEventHandlerListFragment extends BaseFragment<ICityPatrolGongContract.Presenter> implements ICityPatrolGongContract.View {

    private static final String ARG_PARAM0 = "position";
    private static final String ARG_PARAM1 = "json";
    @BindView(R2.id.commonSearchBar)
    CommonSearchBar commonSearchBar;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    private SelectEventHandlerAdapter adapter;
    /**
     * Tab position from the arguments; it decides the type sent with each request.
     */
    private int mPosition;
    /**
     * Search text sent as keyName; it stays empty until the search bar reports a string.
     */
    private String keyword = "";
    /**
     * Selection passed in through the arguments; its keyCodes seed selectedKeyCodes.
     */
    private List<LcHandleSelectBean> listFlexBox = new ArrayList<>();
    /**
     * Current selection of this tab; rows whose keyCode appears here are marked selected when
     * results arrive.
     */
    private final Set<String> selectedKeyCodes = new HashSet<>();

    /**
     * Each tap flips the row's flag, keeps selectedKeyCodes in step and redraws only that row. The
     * event carries the same bean object that was just changed.
     */
    private void initAdapter() {
        adapter = new SelectEventHandlerAdapter(getContext());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            WgEventHandleBean wgEventHandleBean = this.adapter.getItem(position);
            this.adapter.getData().get(position).setSelect(!wgEventHandleBean.isSelect());
            if (this.adapter.getData().get(position).isSelect()) {
                selectedKeyCodes.add(wgEventHandleBean.getKeyCode());
            } else {
                selectedKeyCodes.remove(wgEventHandleBean.getKeyCode());
            }
            this.adapter.notifyItemChanged(position);
            EventBusUtils.post(-1306, wgEventHandleBean);
        });
        rvList.setAdapter(adapter);
    }

    public SelectEventHandlerListFragment() {
        // Required empty public constructor
    }

    /**
     * Position and selection travel in the arguments Bundle, so they are restored when the
     * fragment is recreated.
     */
    public static SelectEventHandlerListFragment newInstance(int position, String json) {
        SelectEventHandlerListFragment fragment = new SelectEventHandlerListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM0, position);
        args.putString(ARG_PARAM1, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_select_event_handler_list;
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Requests page 1 with a limit of 2000, so one page can hold the whole list. Positions map to
     * types as 0→0, 1→1, 2→2, 3→4, 4→3 and 5→5; any other position sends no type.
     */
    public void getHandleList() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", Storage.getInstance().getProjectId());
        if (mPosition == 0) {
            params.put("type", 0);
        } else if (mPosition == 1) {
            params.put("type", 1);
        } else if (mPosition == 2) {
            params.put("type", 2);
        } else if (mPosition == 3) {
            params.put("type", 4);
        } else if (mPosition == 4) {
            params.put("type", 3);
        } else if (mPosition == 5) {
            params.put("type", 5);
        }
        params.put("keyName", keyword);
        params.put("page", "1");
        params.put("limit", 2000);
        mPresenter.getWgHandleList(params, "getWgHandleList");
    }

    /**
     * Builds the same request as getHandleList but calls the presenter's getWgHandleLists. Both
     * report under the name "getWgHandleList", so showResult handles either.
     */
    public void getHandleLists() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", Storage.getInstance().getProjectId());
        if (mPosition == 0) {
            params.put("type", 0);
        } else if (mPosition == 1) {
            params.put("type", 1);
        } else if (mPosition == 2) {
            params.put("type", 2);
        } else if (mPosition == 3) {
            params.put("type", 4);
        } else if (mPosition == 4) {
            params.put("type", 3);
        } else if (mPosition == 5) {
            params.put("type", 5);
        }
        params.put("keyName", keyword);
        params.put("page", "1");
        params.put("limit", 2000);
        mPresenter.getWgHandleLists(params, "getWgHandleList");
    }

    @Override
    protected ICityPatrolGongContract.Presenter initPresenter() {
        return new CityPatrolGongPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every search string, including an empty one, replaces the keyword and reloads this tab.
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getSearchStr(String str) {
                keyword = str;
                getHandleLists();
            }
        });
        initAdapter();
    }

    @Override
    public void initView(Bundle savedInstanceState, View mRoot) {

    }

    /**
     * 监听EventBus事件,处理人被移除时取消其选中状态
     *
     * @param eventType 事件
     */
    @Subscribe
    public void onEventBus(AnyEventType eventType) {

        // The data is cast without a type check, so this code must only carry an
        // LcHandleSelectBean. Removing the keyCode from the set also stops a later reload from
        // marking the row.
        if (eventType.getEventCode() == -1307) {
            LcHandleSelectBean lcHandleSelectBean = (LcHandleSelectBean) eventType.getAnyData();
            selectedKeyCodes.remove(lcHandleSelectBean.getKeyCode());
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (StringUtils.equals(adapter.getItem(i).getKeyCode(), lcHandleSelectBean.getKeyCode())) {
                    adapter.getData().get(i).setSelect(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Only the first tab loads itself; the dialog requests the others on their first selection.
     */
    @Override
    public void isStart() {
        if (mPosition == 0) {
            getHandleList();
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from creation to destruction, so tabs that have not been shown yet still
        // receive -1307 and update their set.
        EventBusUtils.register(this);
        if (getArguments() != null) {
            mPosition = getArguments().getInt(ARG_PARAM0);
            String json = getArguments().getString(ARG_PARAM1);
            // The null check covers parseArray returning no list, in which case no keyCodes are
            // seeded.
            listFlexBox = JSON.parseArray(json, LcHandleSelectBean.class);
            if (listFlexBox != null) {
                for (LcHandleSelectBean bean : listFlexBox) {
                    selectedKeyCodes.add(bean.getKeyCode());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusUtils.unregister(this);
    }

    @Override
    public void showResult(Object data, String method) {
        // Rows start unselected unless their keyCode is in the set. With the selection {A, C} and
        // results A, B, C, rows A and C are marked. Empty results still go to setNewData.
        if (TextUtils.equals(method, "getWgHandleList")) {
            List<WgEventHandleBean> list = (List<WgEventHandleBean>) data;
            if (!ObjectUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    WgEventHandleBean wgEventHandleBean = list.get(i);
                    // Compares against the current selection of this tab.
                    if (selectedKeyCodes.contains(wgEventHandleBean.getKeyCode())) {
                        list.get(i).setSelect(true);
                    }
                }
            }

            adapter.setNewData(list);
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String message) {

    }
}
