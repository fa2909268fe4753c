/*
 * Binds CarCheckActivity's annotated view fields from a layout and attaches the click handlers.
 * The views carrying listeners are kept so that unbind can detach those listeners and clear every
 * bound field. Binding happens once per instance in the constructor; unbind can then run once.
 */
package com.elmelio.home_module.ui.upkeep.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class CarCheckActivity_ViewBinding implements Unbinder {
  private CarCheckActivity target;

  private View viewLinRight;

  private View viewLinTabCheck;

  private View viewLinTabUpkeep;

  private View viewLinTabInsurance;

  /**
   * Binds against the activity window's decor view, so the activity's whole view hierarchy is
   * searched.
   */
  public CarCheckActivity_ViewBinding(CarCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequiredView helpers throw when a view id is missing from the layout, so
   * every id used here must exist in the layout. The description strings appear in that error.
   */
  public CarCheckActivity_ViewBinding(final CarCheckActivity target, View source) {
    this.target = target;

    View view;
    target.tvTabCheck = Utils.findRequiredViewAsType(source, R.id.tv_tab_check, "field 'tvTabCheck'", TextView.class);
    target.viewTabCheck = Utils.findRequiredView(source, R.id.view_tab_check, "field 'viewTabCheck'");
    target.tvTabUpkeep = Utils.findRequiredViewAsType(source, R.id.tv_tab_upkeep, "field 'tvTabUpkeep'", TextView.class);
    target.viewTabUpkeep = Utils.findRequiredView(source, R.id.view_tab_upkeep, "field 'viewTabUpkeep'");
    target.tvTabInsurance = Utils.findRequiredViewAsType(source, R.id.tv_tab_insurance, "field 'tvTabInsurance'", TextView.class);
    target.viewTabInsurance = Utils.findRequiredView(source, R.id.view_tab_insurance, "field 'viewTabInsurance'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTabCheckCounts = Utils.findRequiredViewAsType(source, R.id.tv_tab_check_counts, "field 'tvTabCheckCounts'", FrameLayout.class);
    target.tvTabCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_tab_check_count, "field 'tvTabCheckCount'", TextView.class);
    target.tvTabUpkeepCounts = Utils.findRequiredViewAsType(source, R.id.tv_tab_upkeep_counts, "field 'tvTabUpkeepCounts'", FrameLayout.class);
    target.tvTabUpkeepCount = Utils.findRequiredViewAsType(source, R.id.tv_tab_upkeep_count, "field 'tvTabUpkeepCount'", TextView.class);
    target.tvTabInsuranceCounts = Utils.findRequiredViewAsType(source, R.id.tv_tab_insurance_counts, "field 'tvTabInsuranceCounts'", FrameLayout.class);
    target.tvTabInsuranceCount = Utils.findRequiredViewAsType(source, R.id.tv_tab_insurance_count, "field 'tvTabInsuranceCount'", TextView.class);
    // lin_right serves as both the linRight field and the click source for onProjectSelect, so it
    // is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onProjectSelect'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    viewLinRight = view;
    // Butter Knife's debouncing listener drops clicks that arrive before its reset, which blocks
    // double handling of one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectSelect();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_tab, "field 'linTab'", LinearLayout.class);
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    // All three tab containers route to onCarTabClick. The clicked view is passed on so that its
    // id selects the page.
    view = Utils.findRequiredView(source, R.id.lin_tab_check, "method 'onCarTabClick'");
    viewLinTabCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tab_upkeep, "method 'onCarTabClick'");
    viewLinTabUpkeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tab_insurance, "method 'onCarTabClick'");
    viewLinTabInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarTabClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call fails with "Bindings already cleared." instead of
   * running again.
   */
  @Override
  public void unbind() {
    CarCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabCheck = null;
    target.viewTabCheck = null;
    target.tvTabUpkeep = null;
    target.viewTabUpkeep = null;
    target.tvTabInsurance = null;
    target.viewTabInsurance = null;
    target.viewPager = null;
    target.tvTabCheckCounts = null;
    target.tvTabCheckCount = null;
    target.tvTabUpkeepCounts = null;
    target.tvTabUpkeepCount = null;
    target.tvTabInsuranceCounts = null;
    target.tvTabInsuranceCount = null;
    target.linRight = null;
    target.tvRight = null;
    target.linTab = null;
    target.autoToolbar = null;

    // Removing the listeners stops the views' anonymous listeners from keeping a reference to the
    // activity after unbinding.
    viewLinRight.setOnClickListener(null);
    viewLinRight = null;
    viewLinTabCheck.setOnClickListener(null);
    viewLinTabCheck = null;
    viewLinTabUpkeep.setOnClickListener(null);
    viewLinTabUpkeep = null;
    viewLinTabInsurance.setOnClickListener(null);
    viewLinTabInsurance = null;
  }
}
