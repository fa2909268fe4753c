/*
 * Connects the activity's layout to its fields and click handlers, then undoes both. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument
 * constructor looks up every id under the given root. A lookup throws if a view is missing or has
 * the wrong type. Four clickable views are also kept here so that unbind can detach their
 * listeners. unbind may succeed only once, because it clears target first and throws when target
 * is already null.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.home_module.R;

public class PeopleStatisticalActivity_ViewBinding implements Unbinder {
  /**
   * Set to the activity until unbind; a null value marks the bindings as cleared.
   */
  private PeopleStatisticalActivity target;

  /**
   * The four view fields hold the clicked views themselves, so unbind can still reach them after
   * the activity's own fields are nulled.
   */
  private View viewTvText;

  private View viewImgSearch;

  private View viewLinPeople;

  private View viewLinImg;

  public PeopleStatisticalActivity_ViewBinding(PeopleStatisticalActivity target) {
    // Calling this before the activity has set its content view makes the required lookups fail,
    // since the ids are not yet under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PeopleStatisticalActivity_ViewBinding(final PeopleStatisticalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup casts the view found under source, and the quoted text only names the field in
    // the error raised when that view is absent.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.tvCAll = Utils.findRequiredViewAsType(source, R.id.tv_c_all, "field 'tvCAll'", TextView.class);
    target.tvCOther = Utils.findRequiredViewAsType(source, R.id.tv_c_other, "field 'tvCOther'", TextView.class);
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tv_state0, "field 'tvState0'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
    // tv_text is both a field and a click source, so it is found once, kept for its listener, and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onExample'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    viewTvText = view;
    // The debouncing listener filters clicks that arrive in quick succession before they are
    // passed on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExample(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.customDayView = Utils.findRequiredViewAsType(source, R.id.custom_day, "field 'customDayView'", CustomDaysView.class);
    target.linType2 = Utils.findRequiredViewAsType(source, R.id.lin_type2, "field 'linType2'", LinearLayout.class);
    target.linType1 = Utils.findRequiredViewAsType(source, R.id.lin_type1, "field 'linType1'", FrameLayout.class);
    target.commonSearchBar = Utils.findRequiredViewAsType(source, R.id.commonSearchBar, "field 'commonSearchBar'", CommonSearchBar.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", FilterLayout.class);
    // img_search and lin_people are bound only for clicks, and all three views share onExample,
    // which gets the tapped view so it can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onExample'");
    viewImgSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExample(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_people, "method 'onExample'");
    viewLinPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExample(v);
      }
    });
    // Unlike the others, lin_img calls linImg, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.lin_img, "method 'linImg'");
    viewLinImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linImg();
      }
    });
  }

  @Override
  public void unbind() {
    PeopleStatisticalActivity target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with the layout.
    target.mapView = null;
    target.autoToolbar = null;
    target.tvCAll = null;
    target.tvCOther = null;
    target.tvState0 = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.tvText = null;
    target.img = null;
    target.customDayView = null;
    target.linType2 = null;
    target.linType1 = null;
    target.commonSearchBar = null;
    target.filterLayout = null;

    // Removing the listeners stops the views holding the anonymous listeners, which reference the
    // activity.
    viewTvText.setOnClickListener(null);
    viewTvText = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewLinPeople.setOnClickListener(null);
    viewLinPeople = null;
    viewLinImg.setOnClickListener(null);
    viewLinImg = null;
  }
}
