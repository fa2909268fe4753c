/*
 * Reuses the multi-group pull-down window with FilterTitleBean groups, and supplies
 * CustomToDoPullDownAdapter as its adapter through the createAdapter override.
 */
package com.elmelio.common_library.widgets.popupwindow;

import android.app.Activity;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.widgets.adapters.CustomToDoPullDownAdapter;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;

import java.util.List;

/**
 * 待办筛选：同多组下拉筛选，组内还可展开子组
 */
public class CustomToDoPullDownPopWindow extends CommonPullDownMultPopWindow {

    /**
     * Passes the group list unchanged to the parent window.
     */
    public CustomToDoPullDownPopWindow(Activity activity, List<FilterTitleBean> list) {
        super(activity, list);
    }

    /**
     * Returns the to-do adapter, built with an empty callback.
     */
    @Override
    protected MyBaseQuickAdapter<FilterTitleBean, MyBaseViewHolder> createAdapter() {
        return new CustomToDoPullDownAdapter(() -> {
        });
    }
}
