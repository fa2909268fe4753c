/*
 * Shows a list of evaluation types in a focusable drop-down and reports the one tapped. The
 * constructor builds everything. Each row renders a bean's name and its select flag. A tap
 * rewrites the flags across the given list so only one stays true, then closes the window and
 * calls the listener. show only anchors the window below a view.
 */
package com.elmelio.home_module.ui.circle.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.SelfPhotoEvaluateTypeBean;

import java.util.List;

/**
 * Drop-down list of the photo evaluation types under the toolbar; a pick marks it selected,
 * closes the list and hands the type to the screen.
 */
public class SelectPhotoTypePopWindow extends PopupWindow {

    public SelectPhotoTypePopWindow(Activity activity, int width, int height, OnSelectListener listener, List<SelfPhotoEvaluateTypeBean> list) {
        // The true argument makes the window focusable, so it takes key and touch input, including
        // back, while it is open.
        super(LayoutInflater.from(activity).inflate(R.layout.home_pop_select_photo_type, null), width, height, true);
        // Gives the window a background, which PopupWindow relies on for outside touches to
        // dismiss it on older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        RecyclerView recyclerView = getContentView().findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        MyBaseQuickAdapter<SelfPhotoEvaluateTypeBean, MyBaseViewHolder> adapter = new MyBaseQuickAdapter<SelfPhotoEvaluateTypeBean, MyBaseViewHolder>(R.layout.home_item_select_photo_type, list) {
            @Override
            protected void convert(MyBaseViewHolder helper, SelfPhotoEvaluateTypeBean item) {
                TextView text = helper.getView(R.id.tv_text);
                text.setText(item.getEvaluateTypeName());
                // The selected state lets the item layout style the current type differently from
                // the rest.
                text.setSelected(item.isSelect());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Clears every flag first so exactly one bean is selected after a tap. The beans
            // belong to the caller's list, so the mark is still there when the window is rebuilt
            // from the same list.
            for (SelfPhotoEvaluateTypeBean bean : list) {
                bean.setSelect(false);
            }
            list.get(position).setSelect(true);
            a.notifyDataSetChanged();
            // Dismisses before notifying, so the listener runs with the window already closed.
            dismiss();
            listener.onSelect(list.get(position));
        });
        recyclerView.setAdapter(adapter);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnSelectListener {
        void onSelect(SelfPhotoEvaluateTypeBean selectedBean);
    }
}
