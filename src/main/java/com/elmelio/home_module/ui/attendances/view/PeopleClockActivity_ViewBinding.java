/*
 * Attaches PeopleClockActivity's views with Butter Knife: the list, the remark input, four state
 * labels and a filter label. It also routes taps on lin_people to onSearch and on btn_next to
 * onNext. The constructor assigns everything in a single pass. unbind clears the target's fields
 * and the two held click views, and it throws if the bindings were already cleared.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PeopleClockActivity_ViewBinding implements Unbinder {
  private PeopleClockActivity target;

  private View linPeople;

  private View btnNext;

  @UiThread
  public PeopleClockActivity_ViewBinding(PeopleClockActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleClockActivity_ViewBinding(final PeopleClockActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or is not the expected
    // view type, so a layout change surfaces at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The four state labels are separate ids, each bound to its own field.
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tv_state0, "field 'tvState0'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filterTextView, "field 'filterTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_people, "method 'onSearch'");
    linPeople = view;
    // The listener calls target.onSearch through the final target parameter, so it keeps the
    // activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    // The btn_next lookup reports "method 'onNext'" on failure, because the view is needed only
    // for its click handler.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleClockActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are nulled so that the activity no longer points at views from the
    // old layout.
    target.rvList = null;
    target.etRemark = null;
    target.tvState0 = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.filterTextView = null;

    // Listeners are detached before the references are dropped, since each anonymous listener
    // holds the activity.
    linPeople.setOnClickListener(null);
    linPeople = null;
    btnNext.setOnClickListener(null);
    btnNext = null;
  }
}
