/*
 * Binds the dialog's view fields by id and clears them on unbind. ButterKnife.bind on the dialog
 * builds it through the one-argument constructor, which searches the window's decor view.
 */
package com.elmelio.common_library.widgets.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class ReportGarbageDialog_ViewBinding implements Unbinder {
  private ReportGarbageDialog target;

  public ReportGarbageDialog_ViewBinding(ReportGarbageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportGarbageDialog_ViewBinding(ReportGarbageDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.edtNo = Utils.findRequiredViewAsType(source, R.id.edt_no, "field 'edtNo'", EditText.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.layoutEdt = Utils.findRequiredViewAsType(source, R.id.layout_edt, "field 'layoutEdt'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportGarbageDialog target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first so that this
    // check holds from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what ReportGarbageDialog.onStart tests through edtNo to decide whether
    // to bind again.
    target.layoutSearch = null;
    target.edtNo = null;
    target.imgClose = null;
    target.layoutEdt = null;
    target.mRecyclerView = null;
    target.btnClear = null;
    target.btnCancel = null;
  }
}
