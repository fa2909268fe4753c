/*
 * Shows an organisation's staff in a three-column grid where each tap flips one person's checked
 * flag and refreshes a selected/total counter; a search box narrows the grid by name, and confirm
 * passes every checked person to the listener and closes. The flags live on the beans of the list
 * given to setAllPeoples, and search builds new lists of those same beans, so a choice made while
 * filtered is still counted and submitted. setAllPeoples may come before or after show: the
 * adapter and counter are refreshed only once onCreate has built them.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterOvertimePeoples;
import com.elmelio.network_library.model.SingleOrgEmpListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加班人员选择：组织的人员（姓名、平均加班时长，超时的标红），点选/取消，可按姓名搜索；确定把选中的人
 * 交给调用方。选中状态记在调用方传入的人员上（setAllPeoples 保存的是同一个列表）。
 */
public class OvertimePeoplesDialog extends Dialog {

    private RecyclerView rvList;
    private TextView tvNumbers;
    private AdapterOvertimePeoples adapter;
    /**
     * Starts as an empty list so counting and filtering work even when setAllPeoples is never
     * called.
     */
    private List<SingleOrgEmpListBean> peoplesList = new ArrayList<>();
    private OnSelectedListener onSelectedListener;

    public OvertimePeoplesDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_overtime_peoples);
        ImmersiveHelper.getInstance().setup(getWindow().getDecorView());
        setCanceledOnTouchOutside(false);
        rvList = findViewById(R.id.rv_list);
        tvNumbers = findViewById(R.id.tv_numbers);
        SearchView searchView = findViewById(R.id.searchView);
        searchView.setHintText("请输入姓名");
        searchView.setSearchMode(0);
        searchView.setSearchViewInterface(s -> {
            // An empty query restores the full list; otherwise names containing the text.
            if (StringUtils.isEmpty(s)) {
                adapter.setNewData(peoplesList);
            } else {
                List<SingleOrgEmpListBean> list = new ArrayList<>();
                for (SingleOrgEmpListBean obj : peoplesList) {
                    // The match is a plain case-sensitive substring test; a person with no name
                    // never matches a non-empty query.
                    if (obj.getEmployeeName() != null && obj.getEmployeeName().contains(s)) {
                        list.add(obj);
                    }
                }
                adapter.setNewData(list);
            }
        });
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new AdapterOvertimePeoples(getContext());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((ad, view, position) -> {
            // The adapter may be showing a filtered list, so the item is taken from its data by
            // position rather than from peoplesList; both hold the same bean.
            SingleOrgEmpListBean obj = (SingleOrgEmpListBean) ad.getData().get(position);
            obj.setChecked(!obj.isChecked());
            ad.notifyItemChanged(position);
            // collect counts over peoplesList, not the rows on screen, so the counter can read
            // 2/10 while a search shows only three people.
            collect();
        });
        adapter.setNewData(peoplesList);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> onSubmit());
        collect();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 选中人数/总人数
     */
    private void collect() {
        // setAllPeoples can run before onCreate, when the counter view does not exist yet;
        // onCreate calls collect again once it is bound.
        if (tvNumbers == null) return;
        int selected = 0;
        for (SingleOrgEmpListBean obj : peoplesList) {
            if (obj.isChecked()) selected++;
        }
        tvNumbers.setText(selected + "/" + peoplesList.size());
    }

    private void onSubmit() {
        // The result is taken from the full list in its own order, whatever the search is
        // currently showing.
        List<SingleOrgEmpListBean> selected = new ArrayList<>();
        for (SingleOrgEmpListBean obj : peoplesList) {
            if (obj.isChecked()) selected.add(obj);
        }
        if (onSelectedListener != null) {
            onSelectedListener.onClick(selected);
        }
        dismiss();
    }

    public void setAllPeoples(List<SingleOrgEmpListBean> peoples) {
        // The caller's list itself is kept, so its beans' flags change in place and stay changed
        // even when the dialog is closed with cancel.
        peoplesList = peoples == null ? new ArrayList<>() : peoples;
        if (adapter != null) {
            adapter.setNewData(peoplesList);
        }
        collect();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onClick(List<SingleOrgEmpListBean> ls);
    }
}
