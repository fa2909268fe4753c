/*
 * Looks up six views by id in a source view and stores them in the activity's fields. unbind nulls
 * those fields and drops the activity reference, so calling it a second time throws.
 */
package com.elmelio.lc_library.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.lc_library.R;

public class LcEventCountListActivity_ViewBinding implements Unbinder {
  private LcEventCountListActivity target;

  public LcEventCountListActivity_ViewBinding(LcEventCountListActivity target) {
    // The window's decor view is used as the source, so the lookup searches the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public LcEventCountListActivity_ViewBinding(LcEventCountListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view is not of
    // the requested type. The quoted field name appears in that error message.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvLastSample = Utils.findRequiredViewAsType(source, R.id.tv_last_sample, "field 'tvLastSample'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvFinishAddress = Utils.findRequiredViewAsType(source, R.id.tv_finish_address, "field 'tvFinishAddress'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LcEventCountListActivity target = this.target;
    // The target is cleared first, so any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvLastSample = null;
    target.tvFinishTime = null;
    target.tvFinishAddress = null;
    target.tvCountNum = null;
    target.rvList = null;
  }
}
