/*
 * Bottom-sheet dialog for picking several people from a list. setAllPeoples copies the given list
 * into allPeoples, which onCreate binds to the adapter, so it works before or after the dialog is
 * shown. Tapping a row flips that bean's checked flag in place. Confirm collects the checked beans
 * in list order, dismisses and then reports them; cancel only dismisses.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.dialog.adapters.PeopleAdapter;
import com.elmelio.network_library.model.PeopleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员：bottom list of people, each tap ticks or unticks one; confirm hands the ticked people to
 * OnSelectedListener.
 */
public class CommonPeopleDialog extends Dialog {
    private final Context context;
    /**
     * Cleared on each setAllPeoples, but the beans are the caller's objects, so checked flags set
     * here stay on them after the dialog closes.
     */
    private final List<PeopleListBean> allPeoples = new ArrayList<>();
    private PeopleAdapter adapter;
    private OnSelectedListener onSelectedListener;

    public interface OnSelectedListener {
        void onClick(List<PeopleListBean> list);
    }

    public CommonPeopleDialog(Context context) {
        super(context, R.style.common_DialogStyles);
        this.context = context;
    }

    public void setAllPeoples(List<PeopleListBean> peoples) {
        allPeoples.clear();
        if (peoples != null) {
            allPeoples.addAll(peoples);
        }
        // adapter is null until onCreate runs, and onCreate binds the list itself.
        if (adapter != null) {
            adapter.setNewData(allPeoples);
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_people);
        setCanceledOnTouchOutside(true);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PeopleAdapter(context);
        rvList.setAdapter(adapter);
        adapter.setNewData(allPeoples);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The position indexes allPeoples directly, which relies on the adapter showing that
            // same list in the same order.
            PeopleListBean bean = allPeoples.get(position);
            bean.setChecked(!bean.isChecked());
            adapter.notifyItemChanged(position);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Can be empty when nothing is ticked; the listener is still called.
            List<PeopleListBean> selected = new ArrayList<>();
            for (PeopleListBean bean : allPeoples) {
                if (bean.isChecked()) {
                    selected.add(bean);
                }
            }
            dismiss();
            if (onSelectedListener != null) {
                onSelectedListener.onClick(selected);
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
