/*
 * Connects an AddOrderRecordNextActivity to the views of its inflated layout and undoes that
 * connection later. The constructor looks up each view by id under a root view, checks its type
 * and stores it in a field of the activity. For the clickable views it also keeps its own
 * reference and installs a debouncing click listener that forwards to onAdd0, onCleanInput,
 * onDelete or onSubmit. unbind reverses this exactly once: it nulls every activity field it set,
 * then detaches the listeners through its own retained references. Calling unbind a second time
 * throws.
 */
package com.elmelio.home_module.ui.maintenance.view.record;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.MyRecyclerView;
import com.elmelio.home_module.R;

public class AddOrderRecordNextActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to reject a second call.
   */
  private AddOrderRecordNextActivity target;

  /**
   * The clickable views are kept here as well as in the activity, because unbind clears the
   * activity's fields before it reaches these to remove their listeners.
   */
  private View shopLinearLayoutView;

  private View shopAddLinearLayoutView;

  private View linAdd0View;

  private View linAdd1View;

  private View linAdd2View;

  private View linAdd3View;

  private View linCleanInput0View;

  private View linCleanInput1View;

  private View linCleanInput2View;

  private View linCleanInput3View;

  private View tvDeleteView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the search root. It must run after the activity's layout is
   * inflated, or the required lookups below fail.
   */
  public AddOrderRecordNextActivity_ViewBinding(AddOrderRecordNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id or a view of the wrong class throws, and the
   * quoted description names the field in the error message.
   */
  public AddOrderRecordNextActivity_ViewBinding(final AddOrderRecordNextActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split here, instead of using findRequiredViewAsType,
    // because the untyped view is also needed to hold the click listener.
    view = Utils.findRequiredView(source, R.id.shopLinearLayout, "field 'shopLinearLayout' and method 'onAdd0'");
    target.shopLinearLayout = Utils.castView(view, R.id.shopLinearLayout, "field 'shopLinearLayout'", LinearLayout.class);
    shopLinearLayoutView = view;
    // The listener captures the final target parameter rather than this.target, so it still
    // reaches the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onAdd0 receives the clicked view, which is the only way the handler can tell which of
        // the views sharing it was tapped.
        target.onAdd0(p0);
      }
    });
    target.shopTextView = Utils.findRequiredViewAsType(source, R.id.shopTextView, "field 'shopTextView'", TextView.class);
    target.shopImageView = Utils.findRequiredViewAsType(source, R.id.shopImageView, "field 'shopImageView'", ImageView.class);
    // Shares onAdd0 with shopLinearLayout, so either row triggers the same action.
    view = Utils.findRequiredView(source, R.id.shopAddLinearLayout, "field 'shopAddLinearLayout' and method 'onAdd0'");
    target.shopAddLinearLayout = Utils.castView(view, R.id.shopAddLinearLayout, "field 'shopAddLinearLayout'", LinearLayout.class);
    shopAddLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd0(p0);
      }
    });
    // rvList and historyRecyclerView are bound as plain RecyclerView, while rvList0 to rvList3 are
    // bound as MyRecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.linSubtotal = Utils.findRequiredViewAsType(source, R.id.lin_subtotal, "field 'linSubtotal'", LinearLayout.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.linView0 = Utils.findRequiredViewAsType(source, R.id.lin_view0, "field 'linView0'", LinearLayout.class);
    // lin_add0 through lin_add3 also route to onAdd0, giving six views that share one handler,
    // told apart by the View argument.
    view = Utils.findRequiredView(source, R.id.lin_add0, "field 'linAdd0' and method 'onAdd0'");
    target.linAdd0 = Utils.castView(view, R.id.lin_add0, "field 'linAdd0'", LinearLayout.class);
    linAdd0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd0(p0);
      }
    });
    // Each numbered group binds its views in the same order: the container linViewN, the add row,
    // the MyRecyclerView list and the subtotal row with its text.
    target.rvList0 = Utils.findRequiredViewAsType(source, R.id.rv_list0, "field 'rvList0'", MyRecyclerView.class);
    target.linSubtotal0 = Utils.findRequiredViewAsType(source, R.id.lin_subtotal0, "field 'linSubtotal0'", LinearLayout.class);
    target.tvSubtotal0 = Utils.findRequiredViewAsType(source, R.id.tv_subtotal0, "field 'tvSubtotal0'", TextView.class);
    target.linView1 = Utils.findRequiredViewAsType(source, R.id.lin_view1, "field 'linView1'", LinearLayout.class);
    // Same wiring as linAdd0, for group 1.
    view = Utils.findRequiredView(source, R.id.lin_add1, "field 'linAdd1' and method 'onAdd0'");
    target.linAdd1 = Utils.castView(view, R.id.lin_add1, "field 'linAdd1'", LinearLayout.class);
    linAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd0(p0);
      }
    });
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rv_list1, "field 'rvList1'", MyRecyclerView.class);
    target.linSubtotal1 = Utils.findRequiredViewAsType(source, R.id.lin_subtotal1, "field 'linSubtotal1'", LinearLayout.class);
    target.tvSubtotal1 = Utils.findRequiredViewAsType(source, R.id.tv_subtotal1, "field 'tvSubtotal1'", TextView.class);
    target.linView2 = Utils.findRequiredViewAsType(source, R.id.lin_view2, "field 'linView2'", LinearLayout.class);
    // Same wiring as linAdd0, for group 2.
    view = Utils.findRequiredView(source, R.id.lin_add2, "field 'linAdd2' and method 'onAdd0'");
    target.linAdd2 = Utils.castView(view, R.id.lin_add2, "field 'linAdd2'", LinearLayout.class);
    linAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd0(p0);
      }
    });
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", MyRecyclerView.class);
    target.linSubtotal2 = Utils.findRequiredViewAsType(source, R.id.lin_subtotal2, "field 'linSubtotal2'", LinearLayout.class);
    target.tvSubtotal2 = Utils.findRequiredViewAsType(source, R.id.tv_subtotal2, "field 'tvSubtotal2'", TextView.class);
    target.linView3 = Utils.findRequiredViewAsType(source, R.id.lin_view3, "field 'linView3'", LinearLayout.class);
    // Same wiring as linAdd0, for group 3, the last of the numbered groups.
    view = Utils.findRequiredView(source, R.id.lin_add3, "field 'linAdd3' and method 'onAdd0'");
    target.linAdd3 = Utils.castView(view, R.id.lin_add3, "field 'linAdd3'", LinearLayout.class);
    linAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd0(p0);
      }
    });
    target.rvList3 = Utils.findRequiredViewAsType(source, R.id.rv_list3, "field 'rvList3'", MyRecyclerView.class);
    target.linSubtotal3 = Utils.findRequiredViewAsType(source, R.id.lin_subtotal3, "field 'linSubtotal3'", LinearLayout.class);
    target.tvSubtotal3 = Utils.findRequiredViewAsType(source, R.id.tv_subtotal3, "field 'tvSubtotal3'", TextView.class);
    // The field names do not match the ids here: linCleanInputN is bound to lin_closeN. All four
    // of these views forward to one handler, onCleanInput.
    view = Utils.findRequiredView(source, R.id.lin_close0, "field 'linCleanInput0' and method 'onCleanInput'");
    target.linCleanInput0 = Utils.castView(view, R.id.lin_close0, "field 'linCleanInput0'", LinearLayout.class);
    linCleanInput0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onCleanInput gets the clicked view, so it can tell which of the four surcharge inputs
        // the tap belongs to.
        target.onCleanInput(p0);
      }
    });
    // Each surcharge EditText is bound right after its close view, pairing etSurchargeN with
    // linCleanInputN by index.
    target.etSurcharge0 = Utils.findRequiredViewAsType(source, R.id.et_surcharge0, "field 'etSurcharge0'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_close1, "field 'linCleanInput1' and method 'onCleanInput'");
    target.linCleanInput1 = Utils.castView(view, R.id.lin_close1, "field 'linCleanInput1'", LinearLayout.class);
    linCleanInput1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanInput(p0);
      }
    });
    target.etSurcharge1 = Utils.findRequiredViewAsType(source, R.id.et_surcharge1, "field 'etSurcharge1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_close2, "field 'linCleanInput2' and method 'onCleanInput'");
    target.linCleanInput2 = Utils.castView(view, R.id.lin_close2, "field 'linCleanInput2'", LinearLayout.class);
    linCleanInput2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanInput(p0);
      }
    });
    target.etSurcharge2 = Utils.findRequiredViewAsType(source, R.id.et_surcharge2, "field 'etSurcharge2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_close3, "field 'linCleanInput3' and method 'onCleanInput'");
    target.linCleanInput3 = Utils.castView(view, R.id.lin_close3, "field 'linCleanInput3'", LinearLayout.class);
    linCleanInput3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanInput(p0);
      }
    });
    target.etSurcharge3 = Utils.findRequiredViewAsType(source, R.id.et_surcharge3, "field 'etSurcharge3'", EditText.class);
    // These views have no listeners, so no extra references are kept for them.
    target.tvSurchargeSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_surcharge_subtotal, "field 'tvSurchargeSubtotal'", TextView.class);
    target.tvTotalSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_total_subtotal, "field 'tvTotalSubtotal'", TextView.class);
    target.historyTextView = Utils.findRequiredViewAsType(source, R.id.historyTextView, "field 'historyTextView'", TextView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    // tv_delete and tv_submit call handlers that take no arguments, so the clicked view is
    // dropped.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // These status views are only looked up and stored. Nothing is wired to them here.
    target.tvIsWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_isWithdraw, "field 'tvIsWithdraw'", TextView.class);
    target.tvIsPass = Utils.findRequiredViewAsType(source, R.id.tv_isPass, "field 'tvIsPass'", TextView.class);
    target.tvIsReject = Utils.findRequiredViewAsType(source, R.id.tv_isReject, "field 'tvIsReject'", TextView.class);
    target.tvIsSubmit = Utils.findRequiredViewAsType(source, R.id.tv_isSubmit, "field 'tvIsSubmit'", TextView.class);
    target.tvDiscard = Utils.findRequiredViewAsType(source, R.id.tv_discard, "field 'tvDiscard'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    // Only surcharge containers 1 and 2 are bound to fields.
    target.linEtSurcharge1 = Utils.findRequiredViewAsType(source, R.id.lin_et_surcharge1, "field 'linEtSurcharge1'", LinearLayout.class);
    target.linEtSurcharge2 = Utils.findRequiredViewAsType(source, R.id.lin_et_surcharge2, "field 'linEtSurcharge2'", LinearLayout.class);
    // Bound as a plain View with no type check, because no class is passed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  /**
   * Must be called once, after the bindings are made. A second call throws before touching
   * anything.
   */
  @Override
  public void unbind() {
    AddOrderRecordNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard field is cleared before any other work, so even a partly finished unbind still
    // makes later calls throw.
    this.target = null;

    // Every activity field set by the constructor is nulled, so the activity stops holding the
    // views once they are released.
    target.shopLinearLayout = null;
    target.shopTextView = null;
    target.shopImageView = null;
    target.shopAddLinearLayout = null;
    target.rvList = null;
    target.linSubtotal = null;
    target.tvSubtotal = null;
    target.linView0 = null;
    target.linAdd0 = null;
    target.rvList0 = null;
    target.linSubtotal0 = null;
    target.tvSubtotal0 = null;
    target.linView1 = null;
    target.linAdd1 = null;
    target.rvList1 = null;
    target.linSubtotal1 = null;
    target.tvSubtotal1 = null;
    target.linView2 = null;
    target.linAdd2 = null;
    target.rvList2 = null;
    target.linSubtotal2 = null;
    target.tvSubtotal2 = null;
    target.linView3 = null;
    target.linAdd3 = null;
    target.rvList3 = null;
    target.linSubtotal3 = null;
    target.tvSubtotal3 = null;
    target.linCleanInput0 = null;
    target.etSurcharge0 = null;
    target.linCleanInput1 = null;
    target.etSurcharge1 = null;
    target.linCleanInput2 = null;
    target.etSurcharge2 = null;
    target.linCleanInput3 = null;
    target.etSurcharge3 = null;
    target.tvSurchargeSubtotal = null;
    target.tvTotalSubtotal = null;
    target.historyTextView = null;
    target.historyRecyclerView = null;
    target.drawerLayout = null;
    target.tvLast = null;
    target.tvDelete = null;
    target.tvSubmit = null;
    target.tvIsWithdraw = null;
    target.tvIsPass = null;
    target.tvIsReject = null;
    target.tvIsSubmit = null;
    target.tvDiscard = null;
    target.tvTransfer = null;
    target.linEtSurcharge1 = null;
    target.linEtSurcharge2 = null;
    target.view = null;

    // Listeners are removed through the retained references because the activity's copies were
    // nulled above. Each reference is then dropped after its listener is cleared.
    shopLinearLayoutView.setOnClickListener(null);
    shopLinearLayoutView = null;
    shopAddLinearLayoutView.setOnClickListener(null);
    shopAddLinearLayoutView = null;
    linAdd0View.setOnClickListener(null);
    linAdd0View = null;
    linAdd1View.setOnClickListener(null);
    linAdd1View = null;
    linAdd2View.setOnClickListener(null);
    linAdd2View = null;
    linAdd3View.setOnClickListener(null);
    linAdd3View = null;
    linCleanInput0View.setOnClickListener(null);
    linCleanInput0View = null;
    linCleanInput1View.setOnClickListener(null);
    linCleanInput1View = null;
    linCleanInput2View.setOnClickListener(null);
    linCleanInput2View = null;
    linCleanInput3View.setOnClickListener(null);
    linCleanInput3View = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
