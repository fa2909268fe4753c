/*
 * Shows the shift time entries passed in by the caller as a vertical list, using
 * AdapterEditClockType to render them. onCreate builds the window, hands the list to the adapter
 * once, makes cancel dismiss the dialog and exposes the confirm view to the caller.
 */
package com.elmelio.home_module.ui.attendances.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.adapter.AdapterEditClockType;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;

import java.util.List;

//编辑班次时间
public class EditClockDialog extends AppCompatDialog {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Given to the adapter only once, during onCreate; this class does not push a list that is
     * reassigned later.
     */
    private List<RegisterPointListBean.WorkCalendarBean> workCalendarList;

    /**
     * Stays null until onCreate runs on the first show, so a caller must attach its confirm
     * listener after calling show; this class sets no listener on it.
     */
    public TextView dialogConfirm;

    public EditClockDialog(Context context, List<RegisterPointListBean.WorkCalendarBean> workCalendarList) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.workCalendarList = workCalendarList;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_clock);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initView();
        initEvent();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("班次时长编辑");
        recyclerView = findViewById(R.id.rv_clock_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AdapterEditClockType adapterEditClockType = new AdapterEditClockType();
        recyclerView.setAdapter(adapterEditClockType);
        // The adapter is created here and kept in no field, so later data changes must go through
        // the RecyclerView's adapter.
        adapterEditClockType.setNewData(workCalendarList);
    }

    private void initEvent() {
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogConfirm = findViewById(R.id.dialog_confirm);

    }


    @Override
    public void show() {
        super.show();
    }
}
