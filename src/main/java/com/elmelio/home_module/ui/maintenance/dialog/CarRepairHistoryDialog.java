/*
 * Builds and fills its whole view in the constructor. It sets the layout, applies the immersive
 * helper to the window, and docks the dialog at the bottom at full width and content height. It
 * then gives a vertical list a CarRepairHistoryAdapter that receives equipmentType and the repair
 * rows, which show as given once shown. The cancel view dismisses it.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.adapters.CarRepairHistoryAdapter;
import com.elmelio.network_library.model.MaintainHistoryList;

import java.util.List;

/**
 * The vehicle's (or equipment's) earlier repairs. The close button dismisses it.
 */
public class CarRepairHistoryDialog extends Dialog {

    public CarRepairHistoryDialog(Context context, String equipmentType, List<MaintainHistoryList.RowsBean> list) {
        super(context, R.style.common_dialogstyle);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_maint_list);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // equipmentType goes straight to the adapter; this dialog does not read it itself.
        CarRepairHistoryAdapter adapter = new CarRepairHistoryAdapter(equipmentType);
        rvList.setAdapter(adapter);
        adapter.setNewData(list);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
