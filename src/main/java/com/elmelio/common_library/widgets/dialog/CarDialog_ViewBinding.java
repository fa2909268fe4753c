/*
 * Connects the seven CarDialog view fields to the views with matching ids, and clears them on
 * unbind. The dialog keeps the returned object and unbinds it from cancel. Each required lookup
 * throws if its view or type is missing from the layout, so the layout must contain all seven ids.
 * The Unbinder keeps the dialog only until unbind, so a second unbind fails.
 */
package com.elmelio.common_library.widgets.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

/**
 * @Package com.elmelio.common_library.widgets.dialog
 * @ClassName CarDialog_ViewBinding
 */
public class CarDialog_ViewBinding implements Unbinder {
    private CarDialog target;

    @UiThread
    public CarDialog_ViewBinding(CarDialog target) {
        // The lookup starts at the decor view, so the content layout must already be set, as it is
        // in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarDialog_ViewBinding(CarDialog target, View source) {
        this.target = target;

        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
        target.edtNo = Utils.findRequiredViewAsType(source, R.id.edt_no, "field 'edtNo'", EditText.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.layoutEdt = Utils.findRequiredViewAsType(source, R.id.layout_edt, "field 'layoutEdt'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CarDialog target = this.target;
        // Guards against a second unbind, for example when cancel runs twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the views are null, so callbacks that touch them must not run after unbind.
        target.layoutSearch = null;
        target.edtNo = null;
        target.imgClose = null;
        target.layoutEdt = null;
        target.mRecyclerView = null;
        target.btnClear = null;
        target.btnCancel = null;
    }
}
