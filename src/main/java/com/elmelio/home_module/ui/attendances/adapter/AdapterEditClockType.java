/*
 * Binds each shift row to a label numbered from its list position (position 0 shows 班次1) and an
 * hours field that writes every edit straight back into that shift's settingTime. Recycled rows
 * carry the watcher from their previous bind in the field's tag, so each bind detaches it before
 * filling the field and attaching a fresh one.
 */
package com.elmelio.home_module.ui.attendances.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;

/**
 * The shift-hours editor's rows: "班次N" and its hours, edited in place on the shift (the caller
 * sums them on confirm and rolls back from settingTimes on failure).
 */
public class AdapterEditClockType extends MyBaseQuickAdapter<RegisterPointListBean.WorkCalendarBean, MyBaseViewHolder> {

    public AdapterEditClockType() {
        super(R.layout.item_edit_clock_type);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, RegisterPointListBean.WorkCalendarBean item) {
        helper.setText(R.id.tv_name, "班次" + (helper.getLayoutPosition() + 1));
        EditText etTime = helper.getView(R.id.et_time);
        Object old = etTime.getTag();
        if (old instanceof TextWatcher) {
            // Without this removal, the setText below would fire the old watcher and write this
            // shift's hours into the shift the row showed before.
            etTime.removeTextChangedListener((TextWatcher) old);
        }
        // Filled before the new watcher is added, so loading the value does not count as an edit.
        etTime.setText(item.getSettingTime());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setSettingTime(s.toString());
            }
        };
        etTime.addTextChangedListener(watcher);
        // Kept on the view so the next bind of this recycled row can find and remove it.
        etTime.setTag(watcher);
    }
}
