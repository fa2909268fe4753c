/*
 * Shows the clock-in records passed to its constructor in a full-width dialog with a vertical list
 * and a close control. The records are bound once, in onCreate, with no network call.
 */
package com.elmelio.home_module.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.adapters.AttendanceStatisticsAdapter;
import com.elmelio.network_library.model.home.SelectHisByDatesBeans;

import java.util.List;

/**
 * Description: 打卡记录
 */
public class ClockInRecordDialog extends AppCompatDialog {
    private RecyclerView recyclerView;
    private AttendanceStatisticsAdapter adapter;
    /**
     * Supplied by the caller and handed straight to the adapter. Later changes to the list are
     * shown only if the adapter is refreshed.
     */
    private List<SelectHisByDatesBeans.ClockListBean> listBeans;

    public ClockInRecordDialog(Context context, List<SelectHisByDatesBeans.ClockListBean> listBeans) {
        super(context, R.style.common_dialogstyle);
        this.listBeans = listBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_clock_in_record_dialog);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initView();
    }

    /**
     * Sets the fixed title, wires the close control to dismiss, and binds the records through
     * AttendanceStatisticsAdapter in a vertical LinearLayoutManager.
     */
    private void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("当日打卡记录");

        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new AttendanceStatisticsAdapter();
        recyclerView.setAdapter(adapter);
        // Called after setAdapter, so the rows appear as soon as the data is set.
        adapter.setNewData(listBeans);
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        // Full screen width, with height taken from the content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //宽高可设置具体大小
    }
}
