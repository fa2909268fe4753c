/*
 * Pop-up that lists employees for one attendance category, chosen by the type passed at
 * construction. The list can be set before the dialog is first shown. onCreate builds the adapter
 * and pushes whatever list is stored, and later setList calls update the adapter directly.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;

import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.ClockStatisticsAdapter;
import com.elmelio.network_library.model.RegisterStatusStatisticListBean;

import java.util.List;

public class ClockStatisticsDialog extends Dialog {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    private ClockStatisticsAdapter adapter;
    private List<RegisterStatusStatisticListBean> list;
    private int type; // 0 旷工 1 请假 2 休息 3 加班

    public ClockStatisticsDialog(Context context, int type) {
        super(context, R.style.common_dialogstyle);
        // Only types 0 to 3 get a title; any other value leaves the title unset and shows tvType.
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clock_statistics);
        ImmersiveHelper.getInstance().apply(this.getWindow().getDecorView());
        ButterKnife.bind(this);
        initWindow();
        if (type == 0) tvTitle.setText("旷工");
        else if (type == 1) tvTitle.setText("请假");
        else if (type == 2) tvTitle.setText("休息");
        else if (type == 3) tvTitle.setText("加班");

        // The type column is hidden only for type 0.
        if (type == 0) tvType.setVisibility(View.GONE);
        else tvType.setVisibility(View.VISIBLE);

        initAdapter();
    }

    private void initWindow() {
        Window dialogWindow = this.getWindow();
        if (null == dialogWindow) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        // Full screen width and content height, centered.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClockStatisticsAdapter(type);
        rvList.setAdapter(adapter);
        // Pushes a list that setList stored before onCreate ran.
        adapter.setNewData(list);
    }

    public List<RegisterStatusStatisticListBean> getList() {
        return list;
    }

    public void setList(List<RegisterStatusStatisticListBean> list) {
        this.list = list;
        // Before onCreate the adapter is null, so the list is only stored. Passing null clears the
        // cache, so the activity's next tap fetches the list again.
        if (adapter != null)  adapter.setNewData(list);
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }
}
