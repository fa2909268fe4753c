/*
 * Bottom sheet dialog that lists beans grouped under the upper-case first letter of their name's
 * spelling. It has a letter strip that scrolls to a group and a search box that narrows the list
 * by name. setData copies the given items into allData, stamps each with a sort letter, sorts them
 * and rebuilds the strip, then filter hands the adapter a fresh list drawn from allData. Selection
 * lives on the beans themselves through setSelect and isSelect, so it survives filtering. The
 * eight supported bean types are reached only through the static helpers at the bottom, which must
 * be kept in step.
 */
package com.elmelio.common_library.widgets.dialog.select;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.contacts.adapter.SortContactsAdapter;
import com.elmelio.common_library.widgets.contacts.adapter.SortLetterAdapter;
import com.elmelio.common_library.widgets.contacts.utils.CharacterParser;
import com.elmelio.common_library.widgets.contacts.utils.PinyinComparator;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.contacts.OrgListBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.maintain.GetMaintainLogApprovalBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.model.work.ProjectEmpListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按拼音首字母分组的选择列表：可搜索、可按字母跳转。单选时点一项即回调；多选时点项切换选中，
 * 点"确定"回调整个列表（选中的项 isSelect 为 true）
 */
public class PinYinSelectDialog<T> extends Dialog {

    /**
     * Shows the filtered view of allData; any position it reports is a position in that filtered
     * list, not in allData.
     */
    private final SortContactsAdapter<T> adapter = new SortContactsAdapter<>();
    private final SortLetterAdapter letterAdapter = new SortLetterAdapter();
    /**
     * Every item from the last setData, in sorted order. Both the filter and the single-choice
     * reset work from it. It holds the caller's own objects, so letter and selection changes land
     * on them.
     */
    private final List<T> allData = new ArrayList<>();
    private TextView titleTextView;
    private EditText searchEditText;
    private TextView confirmTextView;
    private RecyclerView recyclerView;
    /**
     * Read on every tap, so it can be switched while the dialog is shown; false means single
     * choice.
     */
    private boolean multipleChoice;
    private OnItemClickListener<T> onItemClickListener;

    public PinYinSelectDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_helpers_pin_yin_select_dialog);
        Window window = getWindow();
        if (window != null) {
            // Anchored to the bottom at full screen width, with the height following the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        titleTextView = findViewById(R.id.pin_yin_title);
        searchEditText = findViewById(R.id.pin_yin_search);
        confirmTextView = findViewById(R.id.pin_yin_confirm);
        recyclerView = findViewById(R.id.pin_yin_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        RecyclerView letterRecyclerView = findViewById(R.id.pin_yin_letters);
        letterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        letterRecyclerView.setAdapter(letterAdapter);
        // The strip holds the distinct letters built in setData; a tap scrolls the main list so
        // the row that getPositionForSection gives for that letter sits at the very top.
        letterAdapter.setOnItemClickListener((a, view, position) -> {
            String letter = letterAdapter.getItem(position);
            if (!TextUtils.isEmpty(letter)) {
                int index = adapter.getPositionForSection(letter.charAt(0));
                // Only a non-negative index scrolls; a negative one leaves the list where it is.
                if (index >= 0) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                }
            }
        });
        // Row taps arrive through the adapter's child-click listener and go to onItemClick with
        // the position in the filtered list.
        adapter.setOnItemChildClickListener((a, view, position) -> onItemClick(position));
        // Confirm hands over all of allData with position -1, not just the filtered rows, so items
        // chosen before a search narrowed the list are still included; the dialog stays open.
        confirmTextView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(allData, -1);
            }
        });
        // Cancel only dismisses: the listener is not told, and flags already set on beans stay
        // set.
        findViewById(R.id.pin_yin_cancel).setOnClickListener(v -> dismiss());
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the filter with the trimmed text, so leading or trailing
                // spaces never change the result.
                filter(s.toString().trim());
            }
        });
        // Confirm starts hidden. A multiple-choice caller needs setShowConfirm(true), since in
        // that mode taps only toggle and only confirm reports the choice.
        setShowConfirm(false);
    }

    private void onItemClick(int position) {
        T item = adapter.getItem(position);
        // A position with no item in the adapter is ignored.
        if (item == null) {
            return;
        }
        if (multipleChoice) {
            // Multiple choice flips this bean's flag and redraws only its row; the listener is not
            // called until confirm.
            setSelect(item, !isSelect(item));
            adapter.notifyItemChanged(position);
            return;
        }
        // Single choice clears every bean in allData, including rows hidden by the search, then
        // marks the tapped one. The match is by reference, so an equal but distinct bean is not
        // selected too.
        for (T other : allData) {
            setSelect(other, other == item);
        }
        // The whole list is redrawn because the previously chosen row can be anywhere.
        adapter.notifyDataSetChanged();
        if (onItemClickListener != null) {
            // The list passed is the adapter's filtered data, and the position indexes into it.
            // The dialog does not dismiss itself.
            onItemClickListener.onItemClickListener(adapter.getData(), position);
        }
    }

    /**
     * 列表数据：按名称拼音首字母（非字母归到 "#"）标记并排序
     */
    public void setData(List<T> list) {
        allData.clear();
        // A null list just empties the dialog.
        if (list != null) {
            allData.addAll(list);
        }
        CharacterParser parser = CharacterParser.getInstance();
        for (T item : allData) {
            // Takes the first character of what getSelling returns for the name and upper-cases
            // it; for example, a result starting with 'z' gives "Z".
            String letter = parser.getSelling(name(item)).substring(0, 1).toUpperCase();
            // Anything outside A–Z, such as a leading '7', is filed under "#".
            setSortLetters(item, letter.matches("[A-Z]") ? letter : "#");
        }
        // Every item has its letter before the sort runs, and the strip below is built from the
        // sorted order.
        Collections.sort(allData, new PinyinComparator());
        List<String> letters = new ArrayList<>();
        // Collects the distinct letters in the order they first appear; for example, letters A, A,
        // C, # give the strip A, C, #.
        for (T item : allData) {
            String letter = getSortLetters(item);
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        letterAdapter.setNewData(letters);
        // Re-applies whatever is already typed in the search box, so new data arrives already
        // filtered.
        filter(searchEditText.getText().toString().trim());
    }

    /**
     * An empty keyword shows a copy of all of allData. Otherwise only items whose name contains
     * the keyword are kept, in sorted order. The adapter always gets a new list, so changes to its
     * data never reorder allData.
     */
    private void filter(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            adapter.setNewData(new ArrayList<>(allData));
            return;
        }
        List<T> result = new ArrayList<>();
        for (T item : allData) {
            // String.contains is case-sensitive and matches the name itself, not its spelling; for
            // example, "an" keeps a name containing "an" but not one containing only "An".
            if (name(item).contains(keyword)) {
                result.add(item);
            }
        }
        adapter.setNewData(result);
    }

    /**
     * Redraws all rows after the caller changed beans it passed to setData, such as their
     * selection flags.
     */
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void setTitleTextStr(String title) {
        titleTextView.setText(title);
    }

    public void setSearchEditTextHint(String hint) {
        searchEditText.setHint(hint);
    }

    public void setMultipleChoice(boolean multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public void setShowConfirm(boolean showConfirm) {
        confirmTextView.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 单选时 position 为点中的位置；多选点"确定"时为 -1，选中的项看各自的 isSelect
     */
    public interface OnItemClickListener<T> {
        void onItemClickListener(List<T> list, int position);
    }

    // ---------------------------------------------------------------- bean access

    private static String name(Object item) {
        // Gives the display name used for the sort letter and the search. Each of the eight
        // supported bean types reads its own field through StrUtil.getDefaultValue; any other
        // object is passed to it whole.
        if (item instanceof EmpListForQualityBean) {
            return StrUtil.getDefaultValue(((EmpListForQualityBean) item).getRealName());
        } else if (item instanceof LoginBean.ProjectListBean) {
            return StrUtil.getDefaultValue(((LoginBean.ProjectListBean) item).getProjectName());
        } else if (item instanceof PeopleJobBean) {
            return StrUtil.getDefaultValue(((PeopleJobBean) item).getEmpWorkName());
        } else if (item instanceof DriversBean) {
            return StrUtil.getDefaultValue(((DriversBean) item).getEmpName());
        } else if (item instanceof DictListBean) {
            return StrUtil.getDefaultValue(((DictListBean) item).getDataName());
        } else if (item instanceof OrgListBean) {
            return StrUtil.getDefaultValue(((OrgListBean) item).getName());
        } else if (item instanceof GetMaintainLogApprovalBean) {
            return StrUtil.getDefaultValue(((GetMaintainLogApprovalBean) item).getRealName());
        } else if (item instanceof ProjectEmpListBean.RowsBean) {
            return StrUtil.getDefaultValue(((ProjectEmpListBean.RowsBean) item).getRealName());
        }
        return StrUtil.getDefaultValue(item);
    }

    /**
     * Reads back the letter stored by setSortLetters; an object of an unsupported type can't store
     * one and is reported as "#".
     */
    private static String getSortLetters(Object item) {
        if (item instanceof EmpListForQualityBean) {
            return ((EmpListForQualityBean) item).getSortLetters();
        } else if (item instanceof LoginBean.ProjectListBean) {
            return ((LoginBean.ProjectListBean) item).getSortLetters();
        } else if (item instanceof PeopleJobBean) {
            return ((PeopleJobBean) item).getSortLetters();
        } else if (item instanceof DriversBean) {
            return ((DriversBean) item).getSortLetters();
        } else if (item instanceof DictListBean) {
            return ((DictListBean) item).getSortLetters();
        } else if (item instanceof OrgListBean) {
            return ((OrgListBean) item).getSortLetters();
        } else if (item instanceof GetMaintainLogApprovalBean) {
            return ((GetMaintainLogApprovalBean) item).getSortLetters();
        } else if (item instanceof ProjectEmpListBean.RowsBean) {
            return ((ProjectEmpListBean.RowsBean) item).getSortLetters();
        }
        return "#";
    }

    /**
     * Stores the letter on the bean and does nothing for unsupported types. A new bean type must
     * be added here and in the other four helpers together.
     */
    private static void setSortLetters(Object item, String letters) {
        if (item instanceof EmpListForQualityBean) {
            ((EmpListForQualityBean) item).setSortLetters(letters);
        } else if (item instanceof LoginBean.ProjectListBean) {
            ((LoginBean.ProjectListBean) item).setSortLetters(letters);
        } else if (item instanceof PeopleJobBean) {
            ((PeopleJobBean) item).setSortLetters(letters);
        } else if (item instanceof DriversBean) {
            ((DriversBean) item).setSortLetters(letters);
        } else if (item instanceof DictListBean) {
            ((DictListBean) item).setSortLetters(letters);
        } else if (item instanceof OrgListBean) {
            ((OrgListBean) item).setSortLetters(letters);
        } else if (item instanceof GetMaintainLogApprovalBean) {
            ((GetMaintainLogApprovalBean) item).setSortLetters(letters);
        } else if (item instanceof ProjectEmpListBean.RowsBean) {
            ((ProjectEmpListBean.RowsBean) item).setSortLetters(letters);
        }
    }

    /**
     * Unsupported types read as unselected and setSelect ignores them, so a multiple-choice toggle
     * on them has no lasting effect.
     */
    private static boolean isSelect(Object item) {
        if (item instanceof EmpListForQualityBean) {
            return ((EmpListForQualityBean) item).isSelect();
        } else if (item instanceof LoginBean.ProjectListBean) {
            return ((LoginBean.ProjectListBean) item).isSelect();
        } else if (item instanceof PeopleJobBean) {
            return ((PeopleJobBean) item).isSelect();
        } else if (item instanceof DriversBean) {
            return ((DriversBean) item).isSelect();
        } else if (item instanceof DictListBean) {
            return ((DictListBean) item).isSelect();
        } else if (item instanceof OrgListBean) {
            return ((OrgListBean) item).isSelect();
        } else if (item instanceof GetMaintainLogApprovalBean) {
            return ((GetMaintainLogApprovalBean) item).isSelect();
        } else if (item instanceof ProjectEmpListBean.RowsBean) {
            return ((ProjectEmpListBean.RowsBean) item).isSelect();
        }
        return false;
    }

    private static void setSelect(Object item, boolean select) {
        if (item instanceof EmpListForQualityBean) {
            ((EmpListForQualityBean) item).setSelect(select);
        } else if (item instanceof LoginBean.ProjectListBean) {
            ((LoginBean.ProjectListBean) item).setSelect(select);
        } else if (item instanceof PeopleJobBean) {
            ((PeopleJobBean) item).setSelect(select);
        } else if (item instanceof DriversBean) {
            ((DriversBean) item).setSelect(select);
        } else if (item instanceof DictListBean) {
            ((DictListBean) item).setSelect(select);
        } else if (item instanceof OrgListBean) {
            ((OrgListBean) item).setSelect(select);
        } else if (item instanceof GetMaintainLogApprovalBean) {
            ((GetMaintainLogApprovalBean) item).setSelect(select);
        } else if (item instanceof ProjectEmpListBean.RowsBean) {
            ((ProjectEmpListBean.RowsBean) item).setSelect(select);
        }
    }
}
