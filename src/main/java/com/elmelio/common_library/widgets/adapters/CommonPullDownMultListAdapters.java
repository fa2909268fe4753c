/*
 * Binds filter groups to rows holding a title and a wrap-around grid of chips, where every group
 * is single-select. Each bind builds a nested CommonPullDownAdapter over the group's FilterBean
 * list. A tap marks the tapped chip as checked and every other chip as unchecked, then notifies
 * the callback. This adapter never touches the layout's time-range views, so their visibility is
 * whatever the layout declares.
 */
package com.elmelio.common_library.widgets.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownMultListAdapterCallBack;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class CommonPullDownMultListAdapters extends MyBaseQuickAdapter<FilterTitleBean, MyBaseViewHolder> {

    private CommonPullDownMultListAdapterCallBack commonPullDownMultListAdapterCallBack;

    public CommonPullDownMultListAdapters(CommonPullDownMultListAdapterCallBack commonPullDownMultListAdapterCallBack) {
        super(R.layout.common_item_pull_down_mult_list);
        this.commonPullDownMultListAdapterCallBack = commonPullDownMultListAdapterCallBack;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, FilterTitleBean item) {
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getTitle()));
        RecyclerView menuRecyclerView = helper.getView(R.id.menuRecyclerView);

        // Rebuilt on every bind, so a recycled holder always gets a manager and adapter tied to
        // the current group's list.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(menuRecyclerView.getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        menuRecyclerView.setLayoutManager(manager);
        CommonPullDownAdapter commonPullDownAdapter = new CommonPullDownAdapter();
        menuRecyclerView.setAdapter(commonPullDownAdapter);
        commonPullDownAdapter.setNewData(item.getFilterBeanList());

        commonPullDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                Object object = commonPullDownAdapter.getItem(position);
                if (object instanceof FilterBean) {
                    FilterBean clickPullDownBean = (FilterBean) object;
                    reductionData(commonPullDownAdapter,position);
                }
                // Notified on every tap, including taps on the chip that was already checked.
                if (commonPullDownMultListAdapterCallBack != null) {
                    commonPullDownMultListAdapterCallBack.adapterOnItemClick();
                }
            }
        });
    }

    /**
     * Works by position, not by toggling, so tapping the checked chip keeps it checked. Every
     * FilterBean row is refreshed, e.g. a list of 5 beans makes 5 notifyItemChanged calls. Entries
     * that are not FilterBean are skipped and keep their state.
     */
    private void reductionData(CommonPullDownAdapter adapter, int position) {
        if (adapter != null) {
            List data = adapter.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    Object object = data.get(i);
                    if (object instanceof FilterBean) {
                        FilterBean filterBean = (FilterBean) object;
                        if (i == position) {
                            filterBean.setCheck(true);
                        } else {
                            filterBean.setCheck(false);
                        }
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }
}
