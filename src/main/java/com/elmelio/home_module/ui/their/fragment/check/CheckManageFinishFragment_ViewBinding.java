/*
 * Connects a CheckManageFinishFragment to its layout's views. The constructor resolves each id
 * into a fragment field and routes clicks on the group, task and personnel containers to the
 * fragment's onViewClicked. Those three views are also held here, and unbind later detaches their
 * listeners and clears every field the constructor set. unbind may run only once, after
 * construction.
 */
package com.elmelio.home_module.ui.their.fragment.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;

public class CheckManageFinishFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CheckManageFinishFragment target;

  private View layoutGroupView;

  private View layoutTaskView;

  /**
   * layoutPersonnel has no fragment field, so this reference is the only handle unbind has on that
   * view.
   */
  private View layoutPersonnelView;

  /**
   * Lookups against source throw IllegalStateException, naming the quoted field, if an id is
   * missing or the view has the wrong class. A renamed or removed layout id therefore fails while
   * binding.
   */
  public CheckManageFinishFragment_ViewBinding(final CheckManageFinishFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.customDayView = Utils.findRequiredViewAsType(source, R.id.custom_day, "field 'customDayView'", CustomDaysView.class);
    view = Utils.findRequiredView(source, R.id.layout_group, "field 'layoutGroup' and method 'onViewClicked'");
    target.layoutGroup = Utils.castView(view, R.id.layout_group, "field 'layoutGroup'", LinearLayout.class);
    layoutGroupView = view;
    // The group, task and personnel click handlers all forward to the same onViewClicked, so that
    // method must branch on the view it receives. The debouncing base class ignores clicks that
    // arrive before its queued re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_task, "field 'layoutTask' and method 'onViewClicked'");
    target.layoutTask = Utils.castView(view, R.id.layout_task, "field 'layoutTask'", LinearLayout.class);
    layoutTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTask = Utils.findRequiredViewAsType(source, R.id.text_task, "field 'textTask'", TextView.class);
    target.linTimeDay = Utils.findRequiredViewAsType(source, R.id.lin_time_day, "field 'linTimeDay'", LinearLayout.class);
    target.tvTaskFinish = Utils.findRequiredViewAsType(source, R.id.tv_task_finish, "field 'tvTaskFinish'", TextView.class);
    target.tvTaskAll = Utils.findRequiredViewAsType(source, R.id.tv_task_all, "field 'tvTaskAll'", TextView.class);
    target.tvPhotoPeopleFinish = Utils.findRequiredViewAsType(source, R.id.tv_photo_people_finish, "field 'tvPhotoPeopleFinish'", TextView.class);
    target.tvPhotoPeopleAll = Utils.findRequiredViewAsType(source, R.id.tv_photo_people_all, "field 'tvPhotoPeopleAll'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.tvUncheckArea = Utils.findRequiredViewAsType(source, R.id.tv_uncheck_area, "field 'tvUncheckArea'", TextView.class);
    target.textPersonnel = Utils.findRequiredViewAsType(source, R.id.text_personnel, "field 'textPersonnel'", TextView.class);
    // Bound for its click only, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.layout_personnel, "method 'onViewClicked'");
    layoutPersonnelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a second call throw "Bindings already
    // cleared." rather than repeat the teardown.
    CheckManageFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields set to null here match those assigned in the constructor; a new binding added
    // there needs a matching line here, or the fragment keeps the old view.
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.customDayView = null;
    target.layoutGroup = null;
    target.textGroup = null;
    target.layoutTask = null;
    target.textTask = null;
    target.linTimeDay = null;
    target.tvTaskFinish = null;
    target.tvTaskAll = null;
    target.tvPhotoPeopleFinish = null;
    target.tvPhotoPeopleAll = null;
    target.tvPhotoCount = null;
    target.tvUncheckArea = null;
    target.textPersonnel = null;

    // The listeners reference the fragment, so they are removed before the held views are dropped
    // to keep old views from calling back into it.
    layoutGroupView.setOnClickListener(null);
    layoutGroupView = null;
    layoutTaskView.setOnClickListener(null);
    layoutTaskView = null;
    layoutPersonnelView.setOnClickListener(null);
    layoutPersonnelView = null;
  }
}
