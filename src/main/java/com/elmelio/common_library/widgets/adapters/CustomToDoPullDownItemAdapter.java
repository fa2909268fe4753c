/*
 * Binds each nested FilterTitleBean of a to-do filter section as a collapsible group: a title row
 * that toggles an expand flag, with a wrapping grid of chips rendered by CommonPullDownAdapter
 * beneath it. The expanded state lives in the bean's ex flag and the chip selection lives on the
 * FilterBean objects, so both survive rebinding. Each chip tap ends by calling the callback passed
 * in by the parent adapter, which forwards it to the drop-down's owner.
 */
package com.elmelio.common_library.widgets.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownMultListAdapterCallBack;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

/**
 * @Description: 待办下拉子适配器
 */

public class CustomToDoPullDownItemAdapter extends MyBaseQuickAdapter<FilterTitleBean, MyBaseViewHolder> {
    /**
     * Supplied by the parent adapter; it may be null, and then chip taps only update the beans.
     */
    private CommonPullDownMultListAdapterCallBack commonPullDownMultListAdapterCallBack;

    public CustomToDoPullDownItemAdapter(CommonPullDownMultListAdapterCallBack commonPullDownMultListAdapterCallBack) {
        super(R.layout.common_item_pull_down_to_do_item);
        this.commonPullDownMultListAdapterCallBack = commonPullDownMultListAdapterCallBack;
    }

    @Override
    protected void convert(final MyBaseViewHolder helper, final FilterTitleBean item) {
        final RecyclerView itemRecyclerView = helper.getView(R.id.itemRecyclerView);
        LinearLayout itemExLinearLayout = helper.getView(R.id.itemExLinearLayout);
        //展开区域
        itemExLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The click flips the stored flag and updates the views directly instead of asking
                // for a rebind; the arrow points up when the group is expanded and down when it is
                // collapsed.
                item.setEx(!item.isEx());
                itemRecyclerView.setVisibility(item.isEx() ? View.VISIBLE : View.GONE);
                helper.setBackgroundRes(R.id.itemExImageView, item.isEx() ? R.drawable.common_path_up_9fa4a7_3 : R.drawable.common_path_down_9fa4a7_3);
            }
        });
        // The same rule is applied on every bind so that a recycled row matches the expand state
        // stored on its bean.
        helper.setBackgroundRes(R.id.itemExImageView, item.isEx() ? R.drawable.common_path_up_9fa4a7_3 : R.drawable.common_path_down_9fa4a7_3);
        itemRecyclerView.setVisibility(item.isEx() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.itemTitleTextView, StrUtil.getDefaultValue(item.getTitle()));

        //设置可以区域
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(itemRecyclerView.getContext());
        // Chips flow left to right, wrap onto new lines and are packed toward the start.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        itemRecyclerView.setLayoutManager(flexboxLayoutManager);
        // A fresh chip adapter is made on every bind; the selection is kept on the FilterBean
        // list, not in the adapter.
        final CommonPullDownAdapter commonPullDownAdapter = new CommonPullDownAdapter();

        itemRecyclerView.setAdapter(commonPullDownAdapter);
        commonPullDownAdapter.setNewData(item.getFilterBeanList());

        commonPullDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                Object adapterItem = commonPullDownAdapter.getItem(position);
                if (adapterItem instanceof FilterBean) {
                    FilterBean filterBean = (FilterBean) adapterItem;
                    // Multi-select flips only the tapped chip; single-select clears the earlier
                    // choice through reductionData.
                    if (item.isMulSelect()) {
                        filterBean.setCheck(!filterBean.isCheck());
                        commonPullDownAdapter.notifyItemChanged(position);
                    } else {
                        //将原先数据逻辑处理
                        reductionData(commonPullDownAdapter, filterBean);
                    }
                }
                // Reported after every tap, including when the item is not a FilterBean.
                if (commonPullDownMultListAdapterCallBack != null) {
                    commonPullDownMultListAdapterCallBack.adapterOnItemClick();
                }
            }
        });

    }

    /**
     * 将原先数据逻辑处理
     */
    private void reductionData(CommonPullDownAdapter commonPullDownAdapter, Object tempAdapterItem) {
        if (commonPullDownAdapter != null) {
            List<Object> list = commonPullDownAdapter.getData();
            if (CollectionUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    Object adapterItem = list.get(i);
                    if (adapterItem instanceof FilterBean && tempAdapterItem instanceof FilterBean) {
                        FilterBean adapterFilterBean = (FilterBean) adapterItem;
                        FilterBean tempAdapterFilterBean = (FilterBean) tempAdapterItem;
                        // Same rule as in the parent adapter: entries that share the tapped chip's
                        // serviceType or are checked get flipped. With A checked, tapping B leaves
                        // only B checked, and tapping a lone checked chip clears it.
                        if (TextUtils.equals(tempAdapterFilterBean.getServiceType(), adapterFilterBean.getServiceType()) || adapterFilterBean.isCheck()) {
                            adapterFilterBean.setCheck(!adapterFilterBean.isCheck());
                            commonPullDownAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }
}
