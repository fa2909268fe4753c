/*
 * ButterKnife.bind(DeleteDialog1) instantiates this class. It looks up the four TextViews in the
 * dialog's view tree, stores them in the dialog's package-private fields and routes debounced taps
 * on the left and right views to onLeft and onRight. Lookup throws if a view id is absent, and
 * unbind clears the fields and listeners and may run only once.
 */
package com.elmelio.common_library.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class DeleteDialog1_ViewBinding implements Unbinder {
	private DeleteDialog1 target;

	/**
	 * Kept only so unbind can remove the click listener later.
	 */
	private View view2aa0;
	private View view2adf;

	public DeleteDialog1_ViewBinding(DeleteDialog1 target) {
		this(target, target.getWindow().getDecorView());
	}

	public DeleteDialog1_ViewBinding(final DeleteDialog1 target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onLeft'");
		target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
		view2aa0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLeft();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onRight'");
		target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
		view2adf = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRight();
			}
		});
	}

	@Override
	public void unbind() {
		DeleteDialog1 target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvDesc = null;
		target.tvLeft = null;
		target.tvRight = null;

		view2aa0.setOnClickListener(null);
		view2aa0 = null;
		view2adf.setOnClickListener(null);
		view2adf = null;
	}
}
