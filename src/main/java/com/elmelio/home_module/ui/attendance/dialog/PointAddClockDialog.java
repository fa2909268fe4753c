/*
 * Shows a centered, full-width dialog with a fixed title and a vertical list of
 * PointAddClockListBean rows drawn by PointAddClockAdapter. The constructor only stores the list.
 * onCreate inflates the layout, sizes the window, applies ImmersiveHelper, and then calls
 * initView. initView makes the close area dismiss the dialog, builds the RecyclerView and loads
 * the stored rows.
 */
package com.elmelio.home_module.ui.attendance.dialog;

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
import com.elmelio.home_module.ui.attendance.dialog.adapters.PointAddClockAdapter;
import com.elmelio.network_library.model.home.attendance.PointAddClockListBean;

import java.util.ArrayList;
import java.util.List;

public class PointAddClockDialog extends AppCompatDialog {

    private List<PointAddClockListBean> list;
    private RecyclerView recyclerView;
    private PointAddClockAdapter adapter;

    public PointAddClockDialog(Context context, List<PointAddClockListBean> list) {
        super(context, R.style.common_dialogstyle);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_add_clock_dialog);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initView();
    }

    private void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("补卡人员明细");
        // Closing goes through NoDoubleClickListener's onNoDoubleClick, the same as in the
        // overtime list dialog.
        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PointAddClockAdapter();
        recyclerView.setAdapter(adapter);
        // A null or empty list is replaced by a new empty ArrayList, so the adapter never receives
        // null; for example, passing null shows an empty list under the title.
        if(list != null && list.size() > 0) {
            adapter.setNewData(list);
        } else {
            adapter.setNewData(new ArrayList<PointAddClockListBean>());
        }
    }

    /**
     * A missing window is skipped; otherwise the dialog is centered with full width, and its
     * height follows the content, so it grows with the number of rows.
     */
    private void initWindow() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
