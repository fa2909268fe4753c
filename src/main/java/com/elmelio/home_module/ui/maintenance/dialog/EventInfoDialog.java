/*
 * Stores the event list from the constructor and builds the view only in onCreate, which runs when
 * the dialog is first shown. Rows are bound by an inline adapter that shows each event's full
 * name, creator and creation time, each passed through StrUtil.getDefaultValue. No gravity is set
 * here, unlike the bottom-docked list dialogs in this package, so placement follows the dialog
 * style.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.WorkCycleEventBean;

import java.util.List;

/**
 * Lists the events converted from a work record: event name, who raised it and when.
 */
public class EventInfoDialog extends Dialog {

    /**
     * Held until onCreate because the list views exist only after the layout is set there.
     */
    private final List<WorkCycleEventBean> list;

    public EventInfoDialog(Context context, List<WorkCycleEventBean> list) {
        super(context, R.style.common_dialogstyle);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_event_info);
        // The immersive helper is applied after setContentView, when the decor view already holds
        // the content.
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built without data; the rows arrive through setNewData below, after it is
        // attached to the RecyclerView.
        MyBaseQuickAdapter<WorkCycleEventBean, MyBaseViewHolder> adapter = new MyBaseQuickAdapter<WorkCycleEventBean, MyBaseViewHolder>(R.layout.home_item_event_info_dialog) {
            @Override
            protected void convert(MyBaseViewHolder helper, WorkCycleEventBean item) {
                helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getFullEventName()));
                helper.setText(R.id.userTextView, StrUtil.getDefaultValue(item.getCreateUserName()));
                helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getCreateTime()));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        // closeView is the close control this dialog wires itself.
        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());
    }
}
