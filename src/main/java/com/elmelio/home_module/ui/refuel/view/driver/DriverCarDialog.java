/*
 * Shows a centered, full-width list dialog from which the user picks one vehicle row, with a
 * search box that starts hidden. The list is generic: rows are drawn for two known bean types, a
 * plain vehicle entry or a vehicle with its drivers, and any other type leaves the row's text
 * views as they were. Callers fill it through setData and learn the choice either from the
 * item-click callback or later from getPositionInfo. Every search-box edit is passed to
 * OnSearchListener. selectPosition is the shared state behind row highlighting and lookups, and
 * each setData resets it to -1.
 */
package com.elmelio.home_module.ui.refuel.view.driver;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;

import java.util.ArrayList;
import java.util.List;

public class DriverCarDialog<T> extends Dialog implements View.OnClickListener,
        TextWatcher {
    /**
     * Can be set directly or through setOnSearchListener; afterTextChanged reads it on every edit.
     */
    public OnSearchListener onSearchListener;
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Backing list handed to the adapter; setData replaces it and may clear the previous one.
     */
    private List<T> list;
    private MyBaseQuickAdapter adapter;
    /**
     * -1 means nothing is selected; otherwise it is an adapter position, compared with each row's
     * layout position for highlighting and used by getPositionInfo.
     */
    private int selectPosition = -1;
    private LinearLayout linSearch;
    private EditText etSearch;
    /**
     * Only written by setSearchShow; visibility checks elsewhere read linSearch directly.
     */
    private boolean isShowSearch;
    private RecyclerView rvList;

    public DriverCarDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        // The field has no initializer, so this always gives the adapter a non-null, empty backing
        // list before any setData.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // The content view must be set before the findViewById calls below, and initAdapter and
        // initWindow run last because they need rvList and the window already in place.
        setContentView(R.layout.dialog_oil_driver_car);
        linSearch = findViewById(R.id.lin_search);
        etSearch = findViewById(R.id.et_search);
        // The dialog listens to its own search box, but only afterTextChanged forwards anything.
        etSearch.addTextChangedListener(this);
        linSearch.setVisibility(View.GONE);
        rvList = findViewById(R.id.rv_list);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        setCanceledOnTouchOutside(true);
        initAdapter();
        initWindow();
    }


    // 初始化列表及其适配器
    @SuppressLint("NotifyDataSetChanged")
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyBaseQuickAdapter<T, MyBaseViewHolder>(R.layout.adapter_oil_driver_car, list) {
            @Override
            protected void convert(MyBaseViewHolder helper, T item) {
                LinearLayout linItem = helper.getView(R.id.lin_item);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView tvDriver = helper.getView(R.id.tv_driver);
                // Rows are recycled, so the background is reset to white first; without this, a
                // reused row that was once selected would keep the highlight.
                linItem.setBackgroundColor(Color.parseColor("#ffffff"));

                if (selectPosition == helper.getLayoutPosition()) {
                    linItem.setBackgroundColor(Color.parseColor("#E6FDD2"));
                }
                if (item instanceof DriverVehListBean) {
                    tvDriver.setVisibility(View.GONE);
                    DriverVehListBean vehListBean = (DriverVehListBean) item;
                    // Label rule: "innerNo(license)" when both are present, otherwise whichever
                    // one is non-empty, otherwise empty; for example A12 and X9 give "A12(X9)",
                    // and A12 with no licence gives "A12".
                    if (!StringUtils.isEmpty(vehListBean.getProjectInnerNo())
                            && !StringUtils.isEmpty(vehListBean.getVehLicense())) {
                        tvText.setText(vehListBean.getProjectInnerNo()
                                + "(" + vehListBean.getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(vehListBean.getProjectInnerNo())) {
                        tvText.setText(vehListBean.getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(vehListBean.getVehLicense())) {
                        tvText.setText(vehListBean.getVehLicense());
                    } else {
                        tvText.setText("");
                    }
                } else if (item instanceof DriverAllVehListBean) {
                    DriverAllVehListBean allBean = (DriverAllVehListBean) item;
                    if (!StringUtils.isEmpty(allBean.getProjectInnerNo())
                            && !StringUtils.isEmpty(allBean.getVehLicense())) {
                        tvText.setText(allBean.getProjectInnerNo()
                                + "(" + allBean.getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(allBean.getProjectInnerNo())) {
                        tvText.setText(allBean.getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(allBean.getVehLicense())) {
                        tvText.setText(allBean.getVehLicense());
                    } else {
                        tvText.setText("");
                    }
                    List<DriversBean> drivers = allBean.getDrivers();
                    boolean noDriver = (drivers == null || drivers.size() == 0);
                    if (noDriver) {
                        tvDriver.setVisibility(View.GONE);
                    } else {
                        // Each name is added with a leading comma and substring(1) then drops the
                        // first one, so drivers A and B build ",A,B", which becomes "A,B".
                        StringBuilder strDrivers = new StringBuilder();
                        for (int i = 0; i < drivers.size(); i++) {
                            strDrivers.append(",").append(drivers.get(i).getEmpName());
                        }
                        tvDriver.setText(
                                !StringUtils.isEmpty(strDrivers.toString())
                                        ? strDrivers.substring(1) : "");
                        tvDriver.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Taps the double-click guard reports as too close together are ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The cancel button is relabelled to the confirm text when a row is picked.
                TextView tvCancel = findViewById(R.id.btn_cancel);
                tvCancel.setText("确定");
                // The selection is stored and rows are redrawn so the highlight moves before the
                // listener is told.
                selectPosition = position;
                adapter.notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // The listener receives the adapter's current data and the tapped position.
                    onItemClickListener.onItemClickListener(adapter,
                            adapter.getData(), position);
                }
                // The dialog closes after every accepted tap, so picking a row also ends it.
                dismiss();
            }
        });
    }


    /**
     * 窗体属性设置
     */
    private void initWindow() {
        Window window = getWindow();
        // getWindow can return null, and then the layout settings are skipped.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER); // 居中显示
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT); // 设置窗体宽度和高度等属性
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel button is registered with this listener.
        if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<T> list) {
        // Resets the selection and swaps in the new list. If the old list is a different,
        // non-empty object it is cleared first, which also empties it for anyone else holding it;
        // passing the same list again skips the clear so the new data is not wiped.
        selectPosition = -1;
        if (this.list != null && this.list != list && this.list.size() != 0) {
            this.list.clear();
        }
        this.list = list;
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    public void setEtHintText(String text) {
        etSearch.setHint(text);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public MyBaseQuickAdapter getAdapter() {
        return adapter;
    }

    public List<T> getData() {
        // The constructor always creates the adapter, so the fresh empty list is only a fallback.
        if (adapter != null) {
            return adapter.getData();
        }
        return new ArrayList<>();
    }

    public String getEtText() {
        // Returns the search text with all whitespace removed, e.g. " A 1 " gives "A1", but only
        // while the search bar is visible; when it is hidden it returns an empty string.
        if (linSearch.getVisibility() == View.VISIBLE) {
            return etSearch.getText().toString().replaceAll("\\s", "");
        }
        return "";
    }

    public void setEtText(String str) {
        etSearch.setText(str);
    }

    public T getPositionInfo() {
        // Returns null when nothing is selected or the data is empty; otherwise it casts the item
        // at selectPosition to T without a type check.
        if (adapter != null && adapter.getData().size() != 0 && selectPosition != -1) {
            return (T) adapter.getData().get(selectPosition);
        }
        return null;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // The value is not range-checked; redrawing makes the highlight follow it.
        this.selectPosition = selectPosition;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setSearchShow(boolean searchShow) {
        this.isShowSearch = searchShow;
        if (isShowSearch) {
            linSearch.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text fires afterTextChanged, so the search listener receives an empty
            // string when the bar is hidden.
            etSearch.setText("");
            linSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for every edit, including ones made in code through setEtText or setSearchShow.
        if (onSearchListener != null) {
            onSearchListener.onTextChanged(s.toString());
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClickListener(MyBaseQuickAdapter adapter, List<T> data, int position);
    }

    public interface OnSearchListener {
        void onTextChanged(String str);
    }
}
