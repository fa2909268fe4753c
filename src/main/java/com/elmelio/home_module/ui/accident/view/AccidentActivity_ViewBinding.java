/*
 * Wires AccidentActivity to its layout: the constructor looks up each required view under a root
 * view, stores it in the activity's fields, and attaches click listeners that call the activity's
 * handlers; unbind undoes both. The single-argument constructor searches the window's decor view,
 * so the activity's content must already be set or the lookups fail. Views used only for clicks
 * are kept in private fields here so their listeners can be removed later.
 */
package com.elmelio.home_module.ui.accident.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds AccidentActivity's views into its fields and its clicks to its handlers; unbind() clears them.
 */
public class AccidentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null on unbind, which is how a second unbind is detected.
   */
  private AccidentActivity target;

  /**
   * Every view that got a click listener, kept so unbind can clear it; lin_driver's view is also
   * the linDriver field, the rest are held only here.
   */
  private View linDriverView;
  private View linAccidentReasonView;
  private View linPlateView;
  private View imageExample1View;
  private View imageExample2View;
  private View imageExample3View;
  private View tvSubmitView;

  public AccidentActivity_ViewBinding(AccidentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccidentActivity_ViewBinding(final AccidentActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup in turn and copied into its own field before the
    // next one.
    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.iconDriver = Utils.findRequiredViewAsType(source, R.id.icon_driver, "field 'iconDriver'", ImageView.class);
    target.tvSubmitter = Utils.findRequiredViewAsType(source, R.id.tv_submitter, "field 'tvSubmitter'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    // One lookup serves both the linDriver field and the onDriver click, so castView checks the
    // type of the view already found instead of searching twice.
    view = Utils.findRequiredView(source, R.id.lin_driver, "field 'linDriver' and method 'onDriver'");
    target.linDriver = Utils.castView(view, R.id.lin_driver, "field 'linDriver'", LinearLayout.class);
    linDriverView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables it, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriver();
      }
    });
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvAccidentReason = Utils.findRequiredViewAsType(source, R.id.tv_accident_reason, "field 'tvAccidentReason'", TextView.class);
    target.rvPhoto1 = Utils.findRequiredViewAsType(source, R.id.rv_photo1, "field 'rvPhoto1'", RecyclerView.class);
    target.rvPhoto2 = Utils.findRequiredViewAsType(source, R.id.rv_photo2, "field 'rvPhoto2'", RecyclerView.class);
    target.rvPhoto3 = Utils.findRequiredViewAsType(source, R.id.rv_photo3, "field 'rvPhoto3'", RecyclerView.class);
    // lin_accident_reason, lin_plate, the three example images and tv_submit have no activity
    // field; they are looked up only to route their clicks.
    view = Utils.findRequiredView(source, R.id.lin_accident_reason, "method 'onAccidentReason'");
    linAccidentReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccidentReason();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_plate, "method 'onCar'");
    linPlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCar();
      }
    });
    // All three example images call onImageExample with the clicked view, so the handler can tell
    // them apart by that view.
    view = Utils.findRequiredView(source, R.id.image_example1, "method 'onImageExample'");
    imageExample1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageExample(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_example2, "method 'onImageExample'");
    imageExample2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageExample(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_example3, "method 'onImageExample'");
    imageExample3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageExample(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    AccidentActivity target = this.target;
    // A second unbind fails straight away instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even if a later step throws the binding still counts as unbound.
    this.target = null;

    // Drops the activity's references to its views so they are no longer reachable through the
    // activity.
    target.iconDriver = null;
    target.tvSubmitter = null;
    target.iconAddress = null;
    target.tvAddress = null;
    target.tvPlate = null;
    target.linDriver = null;
    target.tvDriver = null;
    target.tvAccidentReason = null;
    target.rvPhoto1 = null;
    target.rvPhoto2 = null;
    target.rvPhoto3 = null;

    // Each listener is removed before its view reference is dropped, because the listeners capture
    // the activity and would otherwise keep it reachable from the views.
    linDriverView.setOnClickListener(null);
    linDriverView = null;
    linAccidentReasonView.setOnClickListener(null);
    linAccidentReasonView = null;
    linPlateView.setOnClickListener(null);
    linPlateView = null;
    imageExample1View.setOnClickListener(null);
    imageExample1View = null;
    imageExample2View.setOnClickListener(null);
    imageExample2View = null;
    imageExample3View.setOnClickListener(null);
    imageExample3View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
