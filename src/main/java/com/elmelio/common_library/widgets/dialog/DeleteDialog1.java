/*
 * Confirmation dialog with a title, a description and two buttons; its layout is inflated and
 * view-bound in the constructor, so the text setters work before show(). Each button dismisses the
 * dialog first and then calls its own optional listener. With no listener set, a tap only
 * dismisses.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;

public class DeleteDialog1 extends Dialog {

	@BindView(R2.id.tv_title)
	TextView tvTitle;
	@BindView(R2.id.tv_desc)
	TextView tvDesc;
	@BindView(R2.id.tv_left)
	TextView tvLeft;
	@BindView(R2.id.tv_right)
	TextView tvRight;

	private OnLeftClickListener onLeftClickListener;
	private OnRightClickListener onRightClickListener;

	public DeleteDialog1(Context context) {
		super(context, R.style.common_DialogStyleShade);
		// Content view and binding run here rather than in onCreate, so tvTitle and the other
		// bound fields are non-null as soon as the object exists.
		setContentView(R.layout.common_dialog_delete);
		ButterKnife.bind(this);
		ImmersiveHelper.getInstance().applyTo(this.getWindow().getDecorView());
		initWindow();
	}

	private void initWindow() {
		Window window = getWindow();
		if (null == window) {
			return;
		}
		window.setGravity(Gravity.CENTER);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@OnClick(R2.id.tv_left)
	void onLeft() {
		// Dismiss runs before the callback, so the listener always sees a dialog that has already
		// been told to close.
		dismiss();
		if (null != onLeftClickListener) {
			onLeftClickListener.onClick();
		}
	}

	@OnClick(R2.id.tv_right)
	void onRight() {
		dismiss();
		if (null != onRightClickListener) {
			onRightClickListener.onClick();
		}
	}

	public void setDesc(String desc) {
		// Null becomes an empty string, so a missing value clears the view instead of passing null
		// to setText; the other text setters follow the same rule.
		tvDesc.setText(null == desc ? "" : desc);
	}

	public void setLeft(String left) {
		tvLeft.setText(null == left ? "" : left);
	}

	public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
		this.onLeftClickListener = onLeftClickListener;
	}

	public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
		this.onRightClickListener = onRightClickListener;
	}

	public void setRight(String right) {
		tvRight.setText(null == right ? "" : right);
	}

	/**
	 * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
	 * to the layout's title view, not the window title.
	 */
	public void setTitle(String title) {
		tvTitle.setText(null == title ? "" : title);
	}

	public interface OnLeftClickListener {
		void onClick();
	}

	public interface OnRightClickListener {
		void onClick();
	}
}
