/*
 * When the fragment starts it settles on a subsystem code and sends two requests, one for the
 * totals and one for the vehicle list, each tagged with a code the subclass supplies. showResult
 * matches the returned code to route the answer either to showCount or to the list adapter. An
 * EventBus event carrying a new subsystem repeats both requests. Subclasses provide only the
 * requests, codes and drawing, and registration with EventBus lasts from isStart to onDestroy.
 */
package com.elmelio.home_module.ui.operate1.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.operate1.presenter.IOperateStateContract;
import com.elmelio.home_module.ui.operate1.presenter.OperateStatePresenter;
import com.elmelio.home_module.ui.operate1.view.OperateStateActivity;
import com.elmelio.home_module.ui.operate1.view.WorkDataActivity;
import com.elmelio.network_library.model.SubsystemBean;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the operating-state screen: the figures of all vehicles over the chosen subsystem
 * and, below, one row a vehicle; a tap opens that vehicle's table (WorkDataActivity). A new
 * subsystem chosen on the screen (event -1124) reloads both.
 */
public abstract class OperateDataFragment<T extends Serializable> extends BaseFragment<IOperateStateContract.Presenter>
        implements IOperateStateContract.View {
    protected TextView tvCountOne;
    protected TextView tvCountTwo;
    protected TextView tvCountThree;
    /**
     * Created in initView; rows are drawn by delegating to convertRow, and taps read the item back
     * from it.
     */
    private MyBaseQuickAdapter<T, MyBaseViewHolder> adapter;
    /**
     * The code of the subsystem to show; starts from the screen's "type" argument.
     */
    protected String subsystemCode = "";

    /** Requests the figures of all vehicles. */
    protected abstract void requestCount(HttpParams params);

    /** Requests the list of vehicles. */
    protected abstract void requestList(HttpParams params);

    /**
     * Codes for the two requests. They must differ, because showResult checks countCode first, so
     * equal codes would never fill the list.
     */
    protected abstract String countCode();

    protected abstract String listCode();

    /** Shows the figures answered under countCode(). */
    protected abstract void showCount(Object count);

    /** Fills one vehicle row (tv_plate, tv_one, tv_two). */
    protected abstract void convertRow(MyBaseViewHolder holder, T item);

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_operate_data;
    }

    @Override
    protected IOperateStateContract.Presenter initPresenter() {
        return new OperateStatePresenter();
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvCountOne = contentView.findViewById(R.id.tv_count_one);
        tvCountTwo = contentView.findViewById(R.id.tv_count_two);
        tvCountThree = contentView.findViewById(R.id.tv_count_three);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyBaseQuickAdapter<T, MyBaseViewHolder>(R.layout.home_item_operate_data) {
            @Override
            protected void convert(MyBaseViewHolder holder, T item) {
                convertRow(holder, item);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Ignores a tap that arrives too soon after the previous one, so the detail page does
            // not open twice.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // T is bounded by Serializable so the row item can go into the Bundle as is.
            bundle.putSerializable("data", adapter.getItem(position));
            readyGo(WorkDataActivity.class, bundle);
        });
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void isStart() {
        EventBusUtils.register(this);
        if (getArguments() != null) {
            subsystemCode = getArguments().getString("type", "");
        }
        // Inside OperateStateActivity, the activity's current subsystem wins when its code is
        // non-null. Example: argument "A" with activity code "B" gives "B"; with a null activity
        // code it stays "A"; with no arguments outside that activity it is "".
        if (getActivity() instanceof OperateStateActivity) {
            // The activity's bean is dereferenced directly, so getSubsystemType() must not return
            // null here.
            SubsystemBean bean = ((OperateStateActivity) getActivity()).getSubsystemType();
            if (bean.getSubsystemCode() != null) {
                subsystemCode = bean.getSubsystemCode();
            }
        }
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void getData() {
        // Each HttpParams is built with the code that showResult later compares against, and both
        // requests send the same subsystemCode.
        HttpParams countParams = new HttpParams(countCode());
        countParams.put("subsystemCode", subsystemCode);
        requestCount(countParams);
        HttpParams listParams = new HttpParams(listCode());
        listParams.put("subsystemCode", subsystemCode);
        requestList(listParams);
    }

    @Subscribe
    public void onType(AnyEventType eventType) {
        // Only event code -1124 carrying a SubsystemBean reloads; other events on the bus are
        // ignored.
        if (eventType.getEventCode() == -1124 && eventType.getAnyData() instanceof SubsystemBean) {
            // The code passes through StrUtil.getDefaultValue here, unlike the start-up path,
            // which keeps the previous code when the bean's code is null.
            subsystemCode = StrUtil.getDefaultValue(((SubsystemBean) eventType.getAnyData()).getSubsystemCode());
            getData();
        }
    }

    @Override
    public void showResult(Object data, String method) {
        if (TextUtils.equals(method, countCode())) {
            // A null totals answer leaves the previous figures on screen.
            if (data != null) {
                showCount(data);
            }
        } else if (TextUtils.equals(method, listCode())) {
            // The cast is unchecked: the presenter must answer listCode with a List of T, or the
            // failure shows up only when a row is drawn.
            adapter.setNewData((List<T>) data);
        }
    }

    @Override
    public void showError(String errorMsg) {
    }
}
