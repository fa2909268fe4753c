/*
 * Binds the views of JobAccountActivity's layout into the activity's fields and routes clicks on
 * six views to its onTabClick method; unbind undoes both. The constructor looks up each id under
 * the given root view, casts it, and stores it on the target. The views that get click listeners
 * are also kept in this class's own fields so unbind can detach them, including two layouts that
 * have no field on the activity. The one-argument constructor searches the whole window, so the
 * content view must already be set. unbind may run once; a second call throws.
 */
package com.elmelio.home_module.ui.circle.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.home_module.R;

public class JobAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to detect that bindings
   * were already cleared.
   */
  private JobAccountActivity target;

  /**
   * Each view that has a click listener is held here, so unbind can remove the listener without
   * going through the activity's fields. This matters for timeLinearLayout and pointLinearLayout,
   * which are bound only for clicks.
   */
  private View linInputCleanView;
  private View linRepairTypeAllView;
  private View linRepairTypeCourseView;
  private View linRepairTypeUseView;
  private View timeLinearLayoutView;
  private View pointLinearLayoutView;

  public JobAccountActivity_ViewBinding(JobAccountActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found
    // under it. This only works after the layout has been inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  public JobAccountActivity_ViewBinding(final JobAccountActivity target, View source) {
    this.target = target;

    // A temporary reused for each view that needs both a field assignment and a click listener.
    View view;
    // The quoted description goes into the exception message if the id is missing from the layout
    // or the view is not an AutoToolbar. Either case makes the whole bind fail.
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.customDayView = Utils.findRequiredViewAsType(source, R.id.custom_day_view, "field 'customDayView'", CustomDaysView.class);
    target.linTimeDay = Utils.findRequiredViewAsType(source, R.id.lin_time_day, "field 'linTimeDay'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'editText'", EditText.class);
    // Done in two steps rather than with findRequiredViewAsType, because the raw view is also
    // needed for the listener and the saved reference below.
    view = Utils.findRequiredView(source, R.id.lin_input_clean, "field 'linInputClean' and method 'onTabClick'");
    target.linInputClean = Utils.castView(view, R.id.lin_input_clean, "field 'linInputClean'", LinearLayout.class);
    linInputCleanView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onTabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one handler, so onTabClick has to tell them apart by
        // the clicked view's id.
        target.onTabClick(v);
      }
    });
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'linSearch'", LinearLayout.class);
    target.tvRepairTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_repair_type_all, "field 'tvRepairTypeAll'", TextView.class);
    target.viewRepairTypeAll = Utils.findRequiredView(source, R.id.view_repair_type_all, "field 'viewRepairTypeAll'");
    view = Utils.findRequiredView(source, R.id.lin_repair_type_all, "field 'linRepairTypeAll' and method 'onTabClick'");
    target.linRepairTypeAll = Utils.castView(view, R.id.lin_repair_type_all, "field 'linRepairTypeAll'", LinearLayout.class);
    linRepairTypeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    target.tvRepairTypeCourse = Utils.findRequiredViewAsType(source, R.id.tv_repair_type_course, "field 'tvRepairTypeCourse'", TextView.class);
    target.viewRepairTypeCourse = Utils.findRequiredView(source, R.id.view_repair_type_course, "field 'viewRepairTypeCourse'");
    view = Utils.findRequiredView(source, R.id.lin_repair_type_course, "field 'linRepairTypeCourse' and method 'onTabClick'");
    target.linRepairTypeCourse = Utils.castView(view, R.id.lin_repair_type_course, "field 'linRepairTypeCourse'", LinearLayout.class);
    linRepairTypeCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    target.tvRepairTypeUse = Utils.findRequiredViewAsType(source, R.id.tv_repair_type_use, "field 'tvRepairTypeUse'", TextView.class);
    target.viewRepairTypeUse = Utils.findRequiredView(source, R.id.view_repair_type_use, "field 'viewRepairTypeUse'");
    view = Utils.findRequiredView(source, R.id.lin_repair_type_use, "field 'linRepairTypeUse' and method 'onTabClick'");
    target.linRepairTypeUse = Utils.castView(view, R.id.lin_repair_type_use, "field 'linRepairTypeUse'", LinearLayout.class);
    linRepairTypeUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.timeImageView = Utils.findRequiredViewAsType(source, R.id.timeImageView, "field 'timeImageView'", ImageView.class);
    target.pointImageView = Utils.findRequiredViewAsType(source, R.id.pointImageView, "field 'pointImageView'", ImageView.class);
    target.timeSortImageView = Utils.findRequiredViewAsType(source, R.id.timeSortImageView, "field 'timeSortImageView'", ImageView.class);
    target.tab3SortImageView = Utils.findRequiredViewAsType(source, R.id.tab3SortImageView, "field 'tab3SortImageView'", ImageView.class);
    target.tab4SortImageView = Utils.findRequiredViewAsType(source, R.id.tab4SortImageView, "field 'tab4SortImageView'", ImageView.class);
    target.pointSortImageView = Utils.findRequiredViewAsType(source, R.id.pointSortImageView, "field 'pointSortImageView'", ImageView.class);
    target.tab6SortImageView = Utils.findRequiredViewAsType(source, R.id.tab6SortImageView, "field 'tab6SortImageView'", ImageView.class);
    // This layout has no field on the activity, so the description mentions only the method. The
    // view is reachable afterwards only through timeLinearLayoutView.
    view = Utils.findRequiredView(source, R.id.timeLinearLayout, "method 'onTabClick'");
    timeLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointLinearLayout, "method 'onTabClick'");
    pointLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so any later call hits the
    // null check and throws instead of clearing twice.
    JobAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so the activity no longer holds references to views
    // from the torn-down layout.
    target.autoToolbar = null;
    target.customDayView = null;
    target.linTimeDay = null;
    target.editText = null;
    target.linInputClean = null;
    target.linSearch = null;
    target.tvRepairTypeAll = null;
    target.viewRepairTypeAll = null;
    target.linRepairTypeAll = null;
    target.tvRepairTypeCourse = null;
    target.viewRepairTypeCourse = null;
    target.linRepairTypeCourse = null;
    target.tvRepairTypeUse = null;
    target.viewRepairTypeUse = null;
    target.linRepairTypeUse = null;
    target.viewPager = null;
    target.timeImageView = null;
    target.pointImageView = null;
    target.timeSortImageView = null;
    target.tab3SortImageView = null;
    target.tab4SortImageView = null;
    target.pointSortImageView = null;
    target.tab6SortImageView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    linInputCleanView.setOnClickListener(null);
    linInputCleanView = null;
    linRepairTypeAllView.setOnClickListener(null);
    linRepairTypeAllView = null;
    linRepairTypeCourseView.setOnClickListener(null);
    linRepairTypeCourseView = null;
    linRepairTypeUseView.setOnClickListener(null);
    linRepairTypeUseView = null;
    timeLinearLayoutView.setOnClickListener(null);
    timeLinearLayoutView = null;
    pointLinearLayoutView.setOnClickListener(null);
    pointLinearLayoutView = null;
  }
}
