package com.elmelio.home_module.ui.todo.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.adapters.home.HomeMenuAdapter;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.HomePageMenuBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发起流程：每组一行，组名与组内流程；点流程时记入常用流程（SP "ToDoFunction"）并打开它
 */
public class ToDoFunctionItemAdapter extends MyBaseQuickAdapter<HomePageMenuBean, MyBaseViewHolder> {

    public ToDoFunctionItemAdapter() {
        super(R.layout.home_item_to_do_function);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, HomePageMenuBean item) {
        TextView nameTextView = helper.getView(R.id.nameTextView);
        nameTextView.setText(StrUtil.getDefaultValue(item.getMenuName()));
        // 搜索命中的组名标蓝
        nameTextView.setTextColor(item.isSwitchTag() ? Color.parseColor("#3370FF") : Color.parseColor("#333333"));

        RecyclerView contentRecyclerView = helper.getView(R.id.contentRecyclerView);
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous group's grid or click handler.
        contentRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter();
        homeMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bean comes from the inner adapter at the tapped position, so it is always the
            // cell the user actually touched.
            HomePageMenuBean menuBean = homeMenuAdapter.getItem(position);
            saveProcessCollection(menuBean);
            FunctionRouterHelper.goFunctionModule(mContext, menuBean);
        });
        contentRecyclerView.setAdapter(homeMenuAdapter);
        homeMenuAdapter.setNewData(item.getMenuList());
    }

    /**
     * 最近点的流程排在最后（读取时倒序），同一流程只留一条
     */
    private static void saveProcessCollection(HomePageMenuBean menuBean) {
        // A missing or empty preference starts a fresh list; otherwise the stored JSON array is
        // parsed back into beans.
        String processCollection = SPUtils.getInstance().getString("ToDoFunction");
        List<HomePageMenuBean> list = StringUtils.isEmpty(processCollection) ? new ArrayList<>()
                : JSON.parseArray(processCollection, HomePageMenuBean.class);
        // Removal goes through the iterator so entries can be dropped mid-loop, and every entry
        // with the same menu code goes, not just the first. Example: stored codes [A, B, A] and a
        // tap on A gives [B], then [B, A] after the append.
        Iterator<HomePageMenuBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.equals(iterator.next().getMenuCode(), menuBean.getMenuCode())) {
                iterator.remove();
            }
        }
        list.add(menuBean);
        // The whole list is serialized again and replaces the previous value under the same key.
        SPUtils.getInstance().put("ToDoFunction", JSON.toJSONString(list));
    }
}
