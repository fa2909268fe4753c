/*
 * Connects AddFacilityActivity to its layout. The constructor looks up each required view, stores
 * it in the activity's fields, and attaches click listeners that forward to the activity's handler
 * methods. unbind reverses all of this. Views that carry a listener are also kept in this object's
 * own fields so unbind can detach them later. The two example images share one handler,
 * onImageExample, and unbind may run only once per instance.
 */
package com.elmelio.home_module.ui.facilitymanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AddFacilityActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the bindings as cleared.
   */
  private AddFacilityActivity target;

  /**
   * Kept so unbind can remove its listener. lin_facility_type, lin_color and both example images
   * have no field on the activity, so these references are the only handle on those views.
   */
  private View tvAddressView;

  private View linFacilityTypeView;

  private View linColorView;

  private View imageExampleView;

  private View imageExample2View;

  private View btnSubmitView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public AddFacilityActivity_ViewBinding(AddFacilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFacilityActivity_ViewBinding(AddFacilityActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an exception naming the field, rather
    // than leaving the field null.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_facility_type, "field 'tvType'", TextView.class);
    // tv_address is both stored and clickable, so it is fetched once as a plain View, then cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onAddress'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks does not run
    // onAddress several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddress();
      }
    });
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.exampleLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.exampleLinearLayout1, "field 'exampleLinearLayout1'", LinearLayout.class);
    target.exampleLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.exampleLinearLayout2, "field 'exampleLinearLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_facility_type, "method 'onType'");
    linFacilityTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onType();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_color, "method 'onColor'");
    linColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_example, "method 'onImageExample'");
    imageExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageExample();
      }
    });
    // Routes to the same onImageExample as image_example, so the activity cannot tell which of the
    // two images was tapped.
    view = Utils.findRequiredView(source, R.id.image_example2, "method 'onImageExample'");
    imageExample2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageExample();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'onSubmit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    AddFacilityActivity target = this.target;
    // A second unbind fails here instead of reaching the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAmount = null;
    target.etCode = null;
    target.tvType = null;
    target.tvAddress = null;
    target.tvColor = null;
    target.rvPhoto = null;
    target.exampleLinearLayout1 = null;
    target.exampleLinearLayout2 = null;

    // Removing a listener drops the anonymous listener object that holds the activity, so the view
    // no longer keeps the activity reachable.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    linFacilityTypeView.setOnClickListener(null);
    linFacilityTypeView = null;
    linColorView.setOnClickListener(null);
    linColorView = null;
    imageExampleView.setOnClickListener(null);
    imageExampleView = null;
    imageExample2View.setOnClickListener(null);
    imageExample2View = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
