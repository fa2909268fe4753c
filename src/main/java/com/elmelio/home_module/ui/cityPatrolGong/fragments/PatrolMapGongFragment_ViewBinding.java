/*
 * Connects PatrolMapGongFragment's fields and click handler to views in its inflated layout, and
 * disconnects them on unbind. The constructor stores the three toggle views into the fragment. It
 * also gives five views, the toggles included, a debounced listener that forwards to onClick.
 * unbind nulls those fields and listeners once and throws if called again.
 */
package com.elmelio.home_module.ui.cityPatrolGong.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds PatrolMapGongFragment's layer toggles and its buttons (location, refresh and the three
 * toggles) to onClick.
 */
public class PatrolMapGongFragment_ViewBinding implements Unbinder {
  private PatrolMapGongFragment target;

  /**
   * The five click views, kept only so unbind can clear their listeners.
   */
  private View[] clicked;

  public PatrolMapGongFragment_ViewBinding(final PatrolMapGongFragment target, View source) {
    this.target = target;
    target.showBrochureTextView = Utils.findRequiredViewAsType(source, R.id.showBrochureTextView, "field 'showBrochureTextView'", TextView.class);
    target.showEventTextView = Utils.findRequiredViewAsType(source, R.id.showEventTextView, "field 'showEventTextView'", TextView.class);
    target.showPatrolTextView = Utils.findRequiredViewAsType(source, R.id.showPatrolTextView, "field 'showPatrolTextView'", TextView.class);
    int[] ids = {R.id.locationFrameLayout, R.id.refreshFrameLayout, R.id.showBrochureTextView, R.id.showEventTextView, R.id.showPatrolTextView};
    clicked = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findRequiredView throws if the layout lacks the id, and names onClick in its message.
      clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // Butter Knife's debouncing listener drops clicks that arrive too soon after one already
      // handled.
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PatrolMapGongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showBrochureTextView = null;
    target.showEventTextView = null;
    target.showPatrolTextView = null;

    for (View view : clicked) {
      view.setOnClickListener(null);
    }
    clicked = null;
  }
}
