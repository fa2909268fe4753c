/*
 * ButterKnife.bind(GuideDialog) instantiates this class. It finds the pager, the dot container and
 * the finish button in the dialog's view tree, assigns them to the dialog's fields and forwards
 * debounced taps on the button to onViewClicked. A missing id throws during lookup, and unbind
 * clears the fields and the listener exactly once.
 */
package com.elmelio.common_library.widgets.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class GuideDialog_ViewBinding implements Unbinder {
	private GuideDialog target;

	private View view2b27;

	public GuideDialog_ViewBinding(GuideDialog target) {
		// The one-argument form searches the whole decor view of the dialog's window.
		this(target, target.getWindow().getDecorView());
	}

	public GuideDialog_ViewBinding(final GuideDialog target, View source) {
		this.target = target;

		View view;
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
		target.guideDotLl = Utils.findRequiredViewAsType(source, R.id.guide_dot_ll, "field 'guideDotLl'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.prompt_btn, "field 'promptBtn' and method 'onViewClicked'");
		target.promptBtn = Utils.castView(view, R.id.prompt_btn, "field 'promptBtn'", TextView.class);
		view2b27 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		GuideDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewpager = null;
		target.guideDotLl = null;
		target.promptBtn = null;

		view2b27.setOnClickListener(null);
		view2b27 = null;
	}
}
