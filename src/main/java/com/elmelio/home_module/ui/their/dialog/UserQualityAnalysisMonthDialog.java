/*
 * Shows a list of monthly user quality analysis rows in a centred, full-width dialog. The list
 * given to the constructor is passed to the adapter in onCreate, after the window is sized and the
 * views are bound. The close view dismisses the dialog, while dialogConfirm is public and gets no
 * listener here.
 */
package com.elmelio.home_module.ui.their.dialog;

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
import com.elmelio.home_module.ui.their.adapter.UserQualityAnalysisMonthAdapter;
import com.elmelio.network_library.model.work.UserQualityAnalysisMonthBean;

import java.util.List;

/* 用户端质量统计弹窗
* */
public class UserQualityAnalysisMonthDialog extends AppCompatDialog {

    private RecyclerView recyclerView;
private List<UserQualityAnalysisMonthBean> list;
    private UserQualityAnalysisMonthAdapter adapter;
    /**
     * Public and assigned only in onCreate, so it stays null until the dialog has been created.
     */
    public TextView dialogConfirm;
    /**
     * Kept for the layout manager built in onCreate.
     */
    private Context context;

    public UserQualityAnalysisMonthDialog(Context context, List<UserQualityAnalysisMonthBean> list) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.list=list;
    }



    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_user_quality_analys_month_dialog);
        initWindow();
        ImmersiveHelper.getInstance().applyToDecorView(getWindow().getDecorView());
        recyclerView = findViewById(R.id.rv_list);
        dialogConfirm = findViewById(R.id.dialog_confirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UserQualityAnalysisMonthAdapter();
        recyclerView.setAdapter(adapter);
        // Set after the adapter is attached, so the rows come from the constructor's list.
        adapter.setNewData(list);

    findViewById(com.elmelio.common_library.R.id.closeFilletRelativeLayout).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses only when getContext() returns a non-null context.
            if (getContext() != null ) {
                dismiss();
            }
        }
    });

    }
}
