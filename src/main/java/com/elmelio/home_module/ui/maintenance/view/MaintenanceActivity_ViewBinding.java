/*
 * Finds the activity's toolbar, filter label, save label, radio group and two radio buttons under
 * the given root view, the window's decor view by default, and assigns them to the activity's
 * fields. A missing required id fails at bind time. tvFilter also gets a debouncing click listener
 * that calls onFilter. unbind clears those fields and detaches that listener, and it throws
 * IllegalStateException if called a second time.
 */
package com.elmelio.home_module.ui.maintenance.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class MaintenanceActivity_ViewBinding implements Unbinder {
  private MaintenanceActivity target;

  private View viewSource;

  public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceActivity_ViewBinding(final MaintenanceActivity target, View source) {
    this.target = target;

    View view;
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onFilter'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    // Kept so that unbind can remove the click listener from the same view.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    target.saveTextView = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTextView'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MaintenanceActivity target = this.target;
    // A null target means unbind already ran; the fields are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoToolbar = null;
    target.tvFilter = null;
    target.saveTextView = null;
    target.radioGroup = null;
    target.radio1 = null;
    target.radio3 = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
