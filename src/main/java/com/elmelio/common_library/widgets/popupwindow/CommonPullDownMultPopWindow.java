/*
 * Full-screen popup of filter groups, nested to any depth through each group's sub-groups. Reset
 * and confirm walk the same tree recursively, with confirm collecting the chosen beans in
 * depth-first order. All state is the check flags and time strings on the FilterBeans themselves,
 * so it carries over between showings of the same window.
 */
package com.elmelio.common_library.widgets.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.widgets.adapters.CommonPullDownMultListAdapter;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 多组下拉筛选：每组一个标题和选项标签（或开始/结束时间）。"确定"回调所有组中选中的项
 * （时间组回调填了时间的那一项），"重置"清空全部选择
 */
public class CommonPullDownMultPopWindow extends PopupWindow {

    /**
     * Protected, so a subclass can supply its own row adapter through createAdapter.
     */
    protected final MyBaseQuickAdapter<FilterTitleBean, MyBaseViewHolder> adapter;
    private CommonPullDownPopWindowCallBack<FilterBean> callBack;

    public CommonPullDownMultPopWindow(Activity activity, List<FilterTitleBean> list) {
        super(LayoutInflater.from(activity).inflate(R.layout.common_helpers_pull_down_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getContentView();
        // The shared layout's title bar is not used here.
        view.findViewById(R.id.pull_down_title).setVisibility(View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.pull_down_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // createAdapter runs inside this constructor, before a subclass's own fields are assigned,
        // so an override must not rely on them.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // A null list becomes an empty one.
        adapter.setNewData(list == null ? new ArrayList<>() : list);
        // Taps on the shade outside the list close the popup without a callback.
        view.findViewById(R.id.pull_down_shade).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.pull_down_reset).setOnClickListener(v -> {
            // Clears every group, then redraws; the popup stays open and the callback is not
            // called.
            reset(adapter.getData());
            adapter.notifyDataSetChanged();
        });
        // Dismisses first, then passes the chosen beans, each group's own beans before those of
        // its sub-groups.
        view.findViewById(R.id.pull_down_confirm).setOnClickListener(v -> {
            List<FilterBean> result = new ArrayList<>();
            collect(adapter.getData(), result);
            dismiss();
            if (callBack != null) {
                callBack.getFilterList(result);
            }
        });
    }

    protected MyBaseQuickAdapter<FilterTitleBean, MyBaseViewHolder> createAdapter() {
        // Default adapter; the empty lambda ignores its notifications.
        return new CommonPullDownMultListAdapter(() -> {
        });
    }

    /**
     * Time groups are recognised only by these three type strings.
     */
    private static boolean isTime(FilterTitleBean bean) {
        return TextUtils.equals(bean.getType(), "time_hour_minutes")
                || TextUtils.equals(bean.getType(), "time_year_month_day")
                || TextUtils.equals(bean.getType(), "time_year_month");
    }

    private static void collect(List<FilterTitleBean> groups, List<FilterBean> result) {
        if (groups == null) {
            return;
        }
        for (FilterTitleBean group : groups) {
            List<FilterBean> beans = group.getFilterBeanList();
            if (beans != null) {
                for (FilterBean bean : beans) {
                    // In a time group a bean counts once either time is filled; for example,
                    // objStr1 "08:00" with an empty objStr2 is included though unchecked. In other
                    // groups only the check counts.
                    boolean timeSet = isTime(group) && (!TextUtils.isEmpty(bean.getObjStr1()) || !TextUtils.isEmpty(bean.getObjStr2()));
                    if (bean.isCheck() || timeSet) {
                        result.add(bean);
                    }
                }
            }
            // Recurses into sub-groups; a null sub-group list ends that branch.
            collect(group.getSonFilterTitleBeanList(), result);
        }
    }

    private static void reset(List<FilterTitleBean> groups) {
        if (groups == null) {
            return;
        }
        for (FilterTitleBean group : groups) {
            List<FilterBean> beans = group.getFilterBeanList();
            if (beans != null) {
                for (FilterBean bean : beans) {
                    bean.setCheck(false);
                    // Both time strings are emptied only in time groups; other groups keep theirs.
                    if (isTime(group)) {
                        bean.setObjStr1("");
                        bean.setObjStr2("");
                    }
                }
            }
            reset(group.getSonFilterTitleBeanList());
        }
    }

    public void setCommonPullDownPopWindowCallBack(CommonPullDownPopWindowCallBack<FilterBean> callBack) {
        this.callBack = callBack;
    }

    /** The filter layout's chips changed: only the beans it still shows stay checked. */
    public void notifyAdapterData(List<FilterBean> list) {
        // Matching uses List.contains, so it relies on FilterBean.equals. A null list unchecks
        // every checked bean, and no bean is ever checked here.
        keep(adapter.getData(), list);
        adapter.notifyDataSetChanged();
    }

    private static void keep(List<FilterTitleBean> groups, List<FilterBean> kept) {
        if (groups == null) {
            return;
        }
        for (FilterTitleBean group : groups) {
            List<FilterBean> beans = group.getFilterBeanList();
            if (beans != null) {
                for (FilterBean bean : beans) {
                    if (bean.isCheck() && (kept == null || !kept.contains(bean))) {
                        bean.setCheck(false);
                    }
                }
            }
            keep(group.getSonFilterTitleBeanList(), kept);
        }
    }

    public void show(android.view.View anchor) {
        // Shows the popup below the anchor view.
        showAsDropDown(anchor);
    }
}
