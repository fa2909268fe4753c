/*
 * Looks up every view MaintenanceOrderDetailActivity uses by id in a root view, casts it to the
 * field's type and stores it on the activity, then attaches debounced click listeners that call
 * back into the activity. Views that get a listener are also kept in this object's own fields.
 * Several of them (seeMoreLinearLayout, tv_modify_history, tv_process_desc and the five other
 * views routed to onBtnClick) have no activity field at all, and unbind() needs these fields to
 * detach the listeners. Construction must happen after the activity's layout is in place, and
 * unbind() may run only once per instance.
 */
package com.elmelio.home_module.ui.maintenance.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds MaintenanceOrderDetailActivity's views into its fields and its clicks to its handlers; unbind() clears them.
 */
public class MaintenanceOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null value afterwards is how a
   * repeated unbind() is detected.
   */
  private MaintenanceOrderDetailActivity target;

  /**
   * One field per view that received a listener, twenty in all, held only so unbind() can reset
   * each listener; views bound without a listener have no field here.
   */
  private View tvBaseMessageView;
  private View tvTitle0View;
  private View tvTitle1View;
  private View tvTitle2View;
  private View tvTitle3View;
  private View tvAdditionalCostView;
  private View tvPhotoView;
  private View tvPhotoOpenView;
  private View tvPhotoRepairView;
  private View seeMoreLinearLayoutView;
  /**
   * Holds the view with id tv_modify_history, which calls onModifyRecord(). It is a different view
   * from the activity's tvModifyHistory field, which is bound from id tvModifyHistory with no
   * listener.
   */
  private View tvModifyHistoryView;
  private View linTopView;
  private View tvMaintainHistoryView;
  private View tvProcessDescView;
  private View tvTransferView;
  private View tvRejectView;
  private View tvPassView;
  private View tvPickCarView;
  private View tvPickCarTransferView;
  private View totalPassTextViewView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; if the
   * layout is not set yet, the first required lookup throws.
   */
  public MaintenanceOrderDetailActivity_ViewBinding(MaintenanceOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so binding can also run against a view other than the decor view;
   * target is captured as final because every listener below calls into it.
   */
  public MaintenanceOrderDetailActivity_ViewBinding(final MaintenanceOrderDetailActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each view that is both stored and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text names the field in that message.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.rvListBase = Utils.findRequiredViewAsType(source, R.id.rvListBase, "field 'rvListBase'", RecyclerView.class);
    target.rvList0 = Utils.findRequiredViewAsType(source, R.id.rvList0, "field 'rvList0'", RecyclerView.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rvList1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rvList2, "field 'rvList2'", RecyclerView.class);
    target.rvList3 = Utils.findRequiredViewAsType(source, R.id.rvList3, "field 'rvList3'", RecyclerView.class);
    // Lookup and cast are split here because the same view is stored on the activity, kept in
    // tvBaseMessageView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_base_message, "field 'tvBaseMessage' and method 'onDetailClick'");
    target.tvBaseMessage = Utils.castView(view, R.id.tv_base_message, "field 'tvBaseMessage'", TextView.class);
    tvBaseMessageView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is
    // pending, across all such listeners, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view because onDetailClick is shared by ten views (base message, four
        // titles, additional cost, three photo views and seeMoreLinearLayout) and can only tell
        // them apart by it.
        target.onDetailClick(p0);
      }
    });
    // The four title views repeat the same pattern, each routed to onDetailClick with itself as
    // the argument.
    view = Utils.findRequiredView(source, R.id.tv_title0, "field 'tvTitle0' and method 'onDetailClick'");
    target.tvTitle0 = Utils.castView(view, R.id.tv_title0, "field 'tvTitle0'", TextView.class);
    tvTitle0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onDetailClick'");
    target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    tvTitle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onDetailClick'");
    target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    tvTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3' and method 'onDetailClick'");
    target.tvTitle3 = Utils.castView(view, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    tvTitle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_additional_cost, "field 'tvAdditionalCost' and method 'onDetailClick'");
    target.tvAdditionalCost = Utils.castView(view, R.id.tv_additional_cost, "field 'tvAdditionalCost'", TextView.class);
    tvAdditionalCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    // The amount and total fields are display-only: they get no listener, so unbind() only nulls
    // them.
    target.tvMoney0 = Utils.findRequiredViewAsType(source, R.id.tv_money0, "field 'tvMoney0'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tvMoney3'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onDetailClick'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    target.linActionManage = Utils.findRequiredViewAsType(source, R.id.linActionManage, "field 'linActionManage'", LinearLayout.class);
    target.linActionDriver = Utils.findRequiredViewAsType(source, R.id.linActionDriver, "field 'linActionDriver'", LinearLayout.class);
    target.tvIsModify = Utils.findRequiredViewAsType(source, R.id.tv_is_modify, "field 'tvIsModify'", TextView.class);
    target.linAdditionalCost = Utils.findRequiredViewAsType(source, R.id.linAdditionalCost, "field 'linAdditionalCost'", LinearLayout.class);
    target.tvModifyHistory = Utils.findRequiredViewAsType(source, R.id.tvModifyHistory, "field 'tvModifyHistory'", TextView.class);
    // onMaintainHistory takes no view argument and is wired to this view alone.
    view = Utils.findRequiredView(source, R.id.tv_maintain_history, "field 'tv_maintain_history' and method 'onMaintainHistory'");
    target.tv_maintain_history = Utils.castView(view, R.id.tv_maintain_history, "field 'tv_maintain_history'", TextView.class);
    tvMaintainHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaintainHistory();
      }
    });
    target.keepProjectRelativeLayout = Utils.findRequiredViewAsType(source, R.id.keepProjectRelativeLayout, "field 'keepProjectRelativeLayout'", RelativeLayout.class);
    target.keepMaterialRelativeLayout = Utils.findRequiredViewAsType(source, R.id.keepMaterialRelativeLayout, "field 'keepMaterialRelativeLayout'", RelativeLayout.class);
    target.fixProjectRelativeLayout = Utils.findRequiredViewAsType(source, R.id.fixProjectRelativeLayout, "field 'fixProjectRelativeLayout'", RelativeLayout.class);
    target.fixMaterialRelativeLayout = Utils.findRequiredViewAsType(source, R.id.fixMaterialRelativeLayout, "field 'fixMaterialRelativeLayout'", RelativeLayout.class);
    // onBtnClick serves six views: this one plus tv_transfer, tv_reject, tv_pass, tv_pick_car and
    // tv_pick_car_transfer, which are bound further down. It receives the clicked view to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.totalPassTextView, "field 'totalPassTextView' and method 'onBtnClick'");
    target.totalPassTextView = Utils.castView(view, R.id.totalPassTextView, "field 'totalPassTextView'", TextView.class);
    totalPassTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.keepProjectTotalTextView = Utils.findRequiredViewAsType(source, R.id.keepProjectTotalTextView, "field 'keepProjectTotalTextView'", TextView.class);
    target.keepMaterialTotalTextView = Utils.findRequiredViewAsType(source, R.id.keepMaterialTotalTextView, "field 'keepMaterialTotalTextView'", TextView.class);
    target.fixProjectTotalTextView = Utils.findRequiredViewAsType(source, R.id.fixProjectTotalTextView, "field 'fixProjectTotalTextView'", TextView.class);
    target.fixMaterialTotalTextView = Utils.findRequiredViewAsType(source, R.id.fixMaterialTotalTextView, "field 'fixMaterialTotalTextView'", TextView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.textTop, "field 'textTop'", TextView.class);
    // linTop is both stored as a LinearLayout field and clickable, calling onLintop without
    // arguments.
    view = Utils.findRequiredView(source, R.id.linTop, "field 'linTop' and method 'onLintop'");
    target.linTop = Utils.castView(view, R.id.linTop, "field 'linTop'", LinearLayout.class);
    linTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLintop();
      }
    });
    target.contractTipsTextView = Utils.findRequiredViewAsType(source, R.id.contractTipsTextView, "field 'contractTipsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_open, "field 'tvPhotoOpen' and method 'onDetailClick'");
    target.tvPhotoOpen = Utils.castView(view, R.id.tv_photo_open, "field 'tvPhotoOpen'", TextView.class);
    tvPhotoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    // Each photo section pairs a clickable text view with a RecyclerView looked up right after it.
    target.rvPhotoOpen = Utils.findRequiredViewAsType(source, R.id.rvPhotoOpen, "field 'rvPhotoOpen'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_repair, "field 'tvPhotoRepair' and method 'onDetailClick'");
    target.tvPhotoRepair = Utils.castView(view, R.id.tv_photo_repair, "field 'tvPhotoRepair'", TextView.class);
    tvPhotoRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    target.rvPhotoRepair = Utils.findRequiredViewAsType(source, R.id.rvPhotoRepair, "field 'rvPhotoRepair'", RecyclerView.class);
    // Bound for its click only: the activity has no field for seeMoreLinearLayout, so this
    // binding's field is its sole reference.
    view = Utils.findRequiredView(source, R.id.seeMoreLinearLayout, "method 'onDetailClick'");
    seeMoreLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_history, "method 'onModifyRecord'");
    tvModifyHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyRecord();
      }
    });
    // tv_process_desc and the views from here on exist in this binding only for their listeners.
    view = Utils.findRequiredView(source, R.id.tv_process_desc, "method 'onProcessDesc'");
    tvProcessDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProcessDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onBtnClick'");
    tvTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "method 'onBtnClick'");
    tvRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onBtnClick'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_car, "method 'onBtnClick'");
    tvPickCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_car_transfer, "method 'onBtnClick'");
    tvPickCarTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be cleared before the rest of the work.
    MaintenanceOrderDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding instance is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields makes the activity stop holding the bound views.
    target.rvPhoto = null;
    target.rvListBase = null;
    target.rvList0 = null;
    target.rvList1 = null;
    target.rvList2 = null;
    target.rvList3 = null;
    target.tvBaseMessage = null;
    target.tvTitle0 = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvAdditionalCost = null;
    target.tvMoney0 = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.tvMoney3 = null;
    target.tvTotalMoney = null;
    target.tvPhoto = null;
    target.linActionManage = null;
    target.linActionDriver = null;
    target.tvIsModify = null;
    target.linAdditionalCost = null;
    target.tvModifyHistory = null;
    target.tv_maintain_history = null;
    target.keepProjectRelativeLayout = null;
    target.keepMaterialRelativeLayout = null;
    target.fixProjectRelativeLayout = null;
    target.fixMaterialRelativeLayout = null;
    target.totalPassTextView = null;
    target.keepProjectTotalTextView = null;
    target.keepMaterialTotalTextView = null;
    target.fixProjectTotalTextView = null;
    target.fixMaterialTotalTextView = null;
    target.textTop = null;
    target.linTop = null;
    target.contractTipsTextView = null;
    target.tvPhotoOpen = null;
    target.rvPhotoOpen = null;
    target.tvPhotoRepair = null;
    target.rvPhotoRepair = null;

    // Each listener is an anonymous class holding the activity, so clearing it stops a view that
    // outlives the activity from keeping it reachable; the holder field is nulled right after.
    tvBaseMessageView.setOnClickListener(null);
    tvBaseMessageView = null;
    tvTitle0View.setOnClickListener(null);
    tvTitle0View = null;
    tvTitle1View.setOnClickListener(null);
    tvTitle1View = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;
    tvTitle3View.setOnClickListener(null);
    tvTitle3View = null;
    tvAdditionalCostView.setOnClickListener(null);
    tvAdditionalCostView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    tvPhotoOpenView.setOnClickListener(null);
    tvPhotoOpenView = null;
    tvPhotoRepairView.setOnClickListener(null);
    tvPhotoRepairView = null;
    // seeMoreLinearLayoutView, tvProcessDescView and the onBtnClick views are reached only through
    // these fields, so their listeners can be removed only here.
    seeMoreLinearLayoutView.setOnClickListener(null);
    seeMoreLinearLayoutView = null;
    tvModifyHistoryView.setOnClickListener(null);
    tvModifyHistoryView = null;
    linTopView.setOnClickListener(null);
    linTopView = null;
    tvMaintainHistoryView.setOnClickListener(null);
    tvMaintainHistoryView = null;
    tvProcessDescView.setOnClickListener(null);
    tvProcessDescView = null;
    tvTransferView.setOnClickListener(null);
    tvTransferView = null;
    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvPickCarView.setOnClickListener(null);
    tvPickCarView = null;
    tvPickCarTransferView.setOnClickListener(null);
    tvPickCarTransferView = null;
    // totalPassTextView's listener is the last one removed; the order of these resets does not
    // matter, since each touches a different view.
    totalPassTextViewView.setOnClickListener(null);
    totalPassTextViewView = null;
  }
}
