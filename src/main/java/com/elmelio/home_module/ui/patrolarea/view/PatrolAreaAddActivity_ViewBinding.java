/*
 * Binds PatrolAreaAddActivity's views. Nine text and edit views are found by id and stored in the
 * activity's fields. Six clickable rows and the submit button all route taps through debouncing
 * listeners to the single onViewClicked method. Those seven views are kept in fields so unbind can
 * detach their listeners. unbind clears every field and may run only once per binding.
 */
package com.elmelio.home_module.ui.patrolarea.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PatrolAreaAddActivity_ViewBinding implements Unbinder {
  private PatrolAreaAddActivity target;

  private View linProjectView;

  private View linAreasView;

  private View linAreaTypeView;

  private View linPlaceTypeView;

  private View linNamesView;

  private View linNameView;

  private View submitTextView;

  public PatrolAreaAddActivity_ViewBinding(PatrolAreaAddActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolAreaAddActivity_ViewBinding(final PatrolAreaAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvAreas = Utils.findRequiredViewAsType(source, R.id.tv_areas, "field 'tvAreas'", TextView.class);
    target.tvAreaType = Utils.findRequiredViewAsType(source, R.id.tv_area_type, "field 'tvAreaType'", TextView.class);
    target.tvplacetype = Utils.findRequiredViewAsType(source, R.id.tv_place_type, "field 'tvplacetype'", TextView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtAreaName = Utils.findRequiredViewAsType(source, R.id.edt_area_name, "field 'edtAreaName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    // A missing row id fails here in the same way. The description names the method it would have
    // called.
    view = Utils.findRequiredView(source, R.id.lin_project, "method 'onViewClicked'");
    linProjectView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first one has
    // been handled, which blocks double taps on every row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven views call the same method, so onViewClicked has to branch on v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_areas, "method 'onViewClicked'");
    linAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_area_type, "method 'onViewClicked'");
    linAreaTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_place_type, "method 'onViewClicked'");
    linPlaceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_names, "method 'onViewClicked'");
    linNamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_name, "method 'onViewClicked'");
    linNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitTextView, "method 'onViewClicked'");
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolAreaAddActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast rather than touch stale views.
    this.target = null;

    target.tvProject = null;
    target.tvAreas = null;
    target.tvAreaType = null;
    target.tvplacetype = null;
    target.tvNames = null;
    target.tvName = null;
    target.edtAreaName = null;
    target.etRemark = null;
    target.countTextView = null;

    // Detaching listeners drops the anonymous listeners, which capture the activity, before the
    // view references are cleared.
    linProjectView.setOnClickListener(null);
    linProjectView = null;
    linAreasView.setOnClickListener(null);
    linAreasView = null;
    linAreaTypeView.setOnClickListener(null);
    linAreaTypeView = null;
    linPlaceTypeView.setOnClickListener(null);
    linPlaceTypeView = null;
    linNamesView.setOnClickListener(null);
    linNamesView = null;
    linNameView.setOnClickListener(null);
    linNameView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
