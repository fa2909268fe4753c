package com.elmelio.home_module.ui.todo.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.RedPointTextView;
import com.elmelio.home_module.R;

public class ToDoModuleActivity_ViewBinding implements Unbinder {
  private ToDoModuleActivity target;

  private View linApplyView;

  private View linCenterView;

  private View linReadView;

  public ToDoModuleActivity_ViewBinding(ToDoModuleActivity target) {
    // The decor view is the window's root, so lookups search the whole content; the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ToDoModuleActivity_ViewBinding(final ToDoModuleActivity target, View source) {
    this.target = target;

    // Shared temporary for each view that needs both a field and a click listener.
    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.imgApply = Utils.findRequiredViewAsType(source, R.id.img_apply, "field 'imgApply'", ImageView.class);
    target.textApply = Utils.findRequiredViewAsType(source, R.id.text_apply, "field 'textApply'", TextView.class);
    // findRequiredView followed by castView keeps the untyped view for the listener while storing
    // the typed one in the field; the description string appears in the exception message on
    // failure.
    view = Utils.findRequiredView(source, R.id.lin_apply, "field 'linApply' and method 'onViewClicked'");
    target.linApply = Utils.castView(view, R.id.lin_apply, "field 'linApply'", LinearLayout.class);
    linApplyView = view;
    // The debouncing listener ignores repeat clicks that arrive shortly after one is handled, so a
    // rapid double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
    target.textCenter = Utils.findRequiredViewAsType(source, R.id.text_center, "field 'textCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_center, "field 'linCenter' and method 'onViewClicked'");
    target.linCenter = Utils.castView(view, R.id.lin_center, "field 'linCenter'", LinearLayout.class);
    linCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRead = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'imgRead'", ImageView.class);
    target.textRead = Utils.findRequiredViewAsType(source, R.id.text_read, "field 'textRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_read, "field 'linRead' and method 'onViewClicked'");
    target.linRead = Utils.castView(view, R.id.lin_read, "field 'linRead'", LinearLayout.class);
    linReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.redPointView = Utils.findRequiredViewAsType(source, R.id.redPointView, "field 'redPointView'", TextView.class);
    target.redPointTextView = Utils.findRequiredViewAsType(source, R.id.redPointTextView, "field 'redPointTextView'", RedPointTextView.class);
  }

  @Override
  public void unbind() {
    ToDoModuleActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so the released views are not held through them.
    target.frameLayout = null;
    target.imgApply = null;
    target.textApply = null;
    target.linApply = null;
    target.imgCenter = null;
    target.textCenter = null;
    target.linCenter = null;
    target.imgRead = null;
    target.textRead = null;
    target.linRead = null;
    target.redPointView = null;
    target.redPointTextView = null;

    // Listeners are removed because each anonymous listener holds the activity through target.
    linApplyView.setOnClickListener(null);
    linApplyView = null;
    linCenterView.setOnClickListener(null);
    linCenterView = null;
    linReadView.setOnClickListener(null);
    linReadView = null;
  }
}
