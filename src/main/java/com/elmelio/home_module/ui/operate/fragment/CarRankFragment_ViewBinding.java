/*
 * Fills the four view fields of CarRankFragment from a source view by id and clears them again in
 * unbind. Each lookup must find a view of the declared type. Nulling target on the first unbind
 * makes a second call throw IllegalStateException.
 */
package com.elmelio.home_module.ui.operate.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class CarRankFragment_ViewBinding implements Unbinder {

    private CarRankFragment target;

    public CarRankFragment_ViewBinding(CarRankFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name is placed in that error message.
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.tvNewestTime = Utils.findRequiredViewAsType(source, R.id.tv_newest_time, "field 'tvNewestTime'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CarRankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgTab = null;
        target.tvNewestTime = null;
        target.rvList = null;
        target.mSwipeRefreshLayout = null;
    }
}
