/*
 * Shows QualityAreasInfoBean entries in a full-width dialog pinned to the bottom of the screen and
 * reports the user's choice through a SingleResultCallBack. The constructor sets the window's size
 * and position. onCreate builds the views and the adapter. setList fills the adapter afterwards,
 * so setList must run only after onCreate, because bottomSelectAdapter is created there. A tap on
 * a row passes that row's bean, and a tap on the no-sample text passes null. The dialog never
 * dismisses itself, so the callback decides when to close it.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.BottomSelectAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.SingleResultCallBack;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;

import java.util.List;

public class BottomSelectDialog extends Dialog{

    private RecyclerView contentRecyclerView;
    private BottomSelectAdapter bottomSelectAdapter;

    private SingleResultCallBack<QualityAreasInfoBean> singleResultCallBack;
    private TextView tvNoSample;

    public BottomSelectDialog(@NonNull Context context, SingleResultCallBack<QualityAreasInfoBean> singleResultCallBack) {
        super(context, R.style.common_DialogStyles);
        this.singleResultCallBack = singleResultCallBack;

        // If no window is available, the constructor keeps only the callback and skips all layout
        // setup.
        Window window = getWindow();
        if (window == null){
            return;
        }

        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges instead
        // of being inset by any padding the style gives the decor view.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // BOTTOM anchors the window to the lower edge; CENTER only affects horizontal placement,
        // which matters little once the width is full.
        attributes.gravity = Gravity.BOTTOM|Gravity.CENTER;

        window.setAttributes(attributes);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_bottom_select);

        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());


        tvNoSample = findViewById(R.id.tv_no_sample);
        // The no-sample choice is reported as null, so a callback must treat null as a deliberate
        // choice rather than as a missing value.
        tvNoSample.setOnClickListener(v -> {
            singleResultCallBack.getResult(null);
        });

        contentRecyclerView = findViewById(R.id.contentRecyclerView);

        bottomSelectAdapter = new BottomSelectAdapter();
        contentRecyclerView.setAdapter(bottomSelectAdapter);

        bottomSelectAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Taps that NoDoubleClickUtils flags as repeats are dropped, so a quick second tap
                // does not report the same pick twice.
                if (!NoDoubleClickUtils.isNotDoubleClick()){
                    return;
                }
                if (singleResultCallBack != null){
                    // getItem(position) returns the bean at the tapped row of the adapter's
                    // current data.
                    singleResultCallBack.getResult(bottomSelectAdapter.getItem(position));
                }
            }
        });
    }

    public void setList(List<QualityAreasInfoBean> list){
        // A null or empty list is ignored, so whatever rows were shown before stay in place
        // instead of being cleared.
        if (CollectionUtils.isNotEmpty(list)) {
            bottomSelectAdapter.setNewData(list);
        }
    }
}
