/*
 * Runs the same picking flow as OvertimePeoplesDialog but in a single-column list with a
 * select-all row: a tap flips one person's checked flag, the top row sets everyone to the opposite
 * of the current all-checked state, and confirm hands the checked people to the listener and
 * closes. collect is the one place that recounts: it writes the selected/total text and recomputes
 * selectTag and the select-all icon from the flags, so each change to the flags is followed by a
 * collect call. Search only filters the rows shown; counting, select-all and submission work on
 * the full list.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.common_library.widgets.interfaces.SearchViewInterface;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterOvertimePeoplesTo;
import com.elmelio.network_library.model.SingleOrgEmpListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择加班人员 — the organisation's staff with their average overtime hours; taps toggle a
 * person, the top row toggles everyone, confirm hands the checked people to the listener.
 */
public class OvertimePeoplesToDialog extends Dialog {

    private RecyclerView rvList;
    private TextView tvNumbers;
    private ImageView imgCheckbox;
    /**
     * Stays null until setAllPeoples or initAdapter sets it; the click handlers run only after
     * onCreate, by which time initAdapter has replaced a null with an empty list.
     */
    private List<SingleOrgEmpListBean> peoplesList;
    private AdapterOvertimePeoplesTo adapter;
    private OnSelectedListener onSelectedListener;
    /**
     * True only when the list is non-empty and every person is checked; onSelect reads it to
     * decide whether a tap checks or clears everyone.
     */
    private boolean selectTag = false;

    public OvertimePeoplesToDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    /**
     * 人员数量汇总
     */
    private void collect() {
        // Returns while onCreate has not yet built the adapter and views, which happens when
        // setAllPeoples is called before show; onCreate calls collect again afterwards.
        if (adapter == null || tvNumbers == null) return;
        int hasSelected = 0;
        // An empty list counts as not all selected. Example: three people with two checked gives
        // the text 2/3, selectAll false and the second icon.
        boolean selectAll = !peoplesList.isEmpty();
        for (SingleOrgEmpListBean obj : peoplesList) {
            if (obj.isChecked()) {
                hasSelected++;
            } else {
                selectAll = false;
            }
        }
        tvNumbers.setText(hasSelected + "/" + peoplesList.size());
        selectTag = selectAll;
        imgCheckbox.setImageResource(selectAll ? R.mipmap.common_checkbox_icons : R.mipmap.common_checkbox_icon);
    }

    private void initAdapter() {
        // Gives counting and filtering a list to work on when setAllPeoples was not called before
        // show.
        if (peoplesList == null) {
            peoplesList = new ArrayList<>();
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterOvertimePeoplesTo(getContext());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter ad, View view, int position) {
                // The row may come from a search-filtered list; it is the same bean as in peoplesList.
                SingleOrgEmpListBean obj = (SingleOrgEmpListBean) ad.getData().get(position);
                obj.setChecked(!obj.isChecked());
                // Only the tapped row is redrawn; collect then updates the counter and the
                // select-all icon, which turns on once the last unchecked person is tapped.
                ad.notifyItemChanged(position);
                collect();
            }
        });
        adapter.setNewData(peoplesList);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onSelect() {
        // Taps inside the double-click window are dropped, so a fast double tap does not check
        // everyone and then clear them again.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        for (SingleOrgEmpListBean obj : peoplesList) {
            // Example: with five people and four checked, selectTag is false and every person
            // becomes checked; with all five checked, every person is cleared.
            obj.setChecked(!selectTag);
        }
        // Select-all also changes people hidden by the current search; a full redraw shows the new
        // flags on whichever rows are on screen.
        if (adapter != null) adapter.notifyDataSetChanged();
        collect();
    }

    private void onSubmit() {
        List<SingleOrgEmpListBean> selectedPeoplesList = new ArrayList<>();
        for (SingleOrgEmpListBean obj : peoplesList) {
            if (obj.isChecked()) {
                selectedPeoplesList.add(obj);
            }
        }
        if (onSelectedListener != null) {
            onSelectedListener.onClick(selectedPeoplesList);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_overtime_peoples_to);
        ImmersiveHelper.getInstance().setup(getWindow().getDecorView());
        setCanceledOnTouchOutside(false);
        rvList = findViewById(R.id.rv_list);
        tvNumbers = findViewById(R.id.tv_numbers);
        imgCheckbox = findViewById(R.id.img_checkbox);
        findViewById(R.id.lin_select).setOnClickListener(v -> onSelect());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> onSubmit());
        SearchView searchView = findViewById(R.id.searchView);
        searchView.setHintText("请输入姓名");
        searchView.setSearchMode(0);
        searchView.setSearchViewInterface(new SearchViewInterface() {
            @Override
            public void getText(String s) {
                // An empty query shows the full list again; otherwise only people whose name
                // contains the text, matched case-sensitively, with nameless people left out.
                if (StringUtils.isEmpty(s)) {
                    adapter.setNewData(peoplesList);
                } else {
                    List<SingleOrgEmpListBean> list = new ArrayList<>();
                    for (SingleOrgEmpListBean obj : peoplesList) {
                        if (obj.getEmployeeName() != null && obj.getEmployeeName().contains(s)) {
                            list.add(obj);
                        }
                    }
                    adapter.setNewData(list);
                }
            }
        });
        // initAdapter must run before collect, which returns early while the adapter is null, so
        // the counter and icon get their first values only here.
        initAdapter();
        collect();
        initWindow();
    }

    public interface OnSelectedListener {
        void onClick(List<SingleOrgEmpListBean> result);
    }

    /**
     * Keeps the caller's list: the checked flags set here are the caller's beans.
     */
    public void setAllPeoples(List<SingleOrgEmpListBean> peoples) {
        // A null list becomes an empty one; before onCreate only the field is set, and onCreate
        // loads it into the adapter.
        peoplesList = peoples == null ? new ArrayList<>() : peoples;
        if (adapter != null) {
            adapter.setNewData(peoplesList);
        }
        collect();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }
}
