/*
 * Full-width paged guide dialog with one image page per entry in pics, a row of dot indicators and
 * a finish button that appears only on the last page. Swipes reach onPageSelected, which moves the
 * current dot and toggles the button. Dot taps go through onClick to setCurrentItem, which ends in
 * the same onPageSelected path. The finish button records a flag in SharedPreferences and
 * dismisses the dialog.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.adapters.GuideDialogAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideDialog extends Dialog implements View.OnClickListener, ViewPager.OnPageChangeListener {
	@BindView(R2.id.viewpager)
	ViewPager viewpager;
	@BindView(R2.id.guide_dot_ll)
	LinearLayout guideDotLl;
	@BindView(R2.id.prompt_btn)
	TextView promptBtn;
	private ImageView[] dots;
	private GuideDialogAdapter adapter;
	private List<View> views;
	/**
	 * The page count comes from this array; the dots, the page views and the last-page check all
	 * use its length.
	 */
	private int[] pics = {R.mipmap.task_img, 	R.mipmap.task_img, R.mipmap.task_img};
	/**
	 * Index of the dot currently shown as disabled; initDots starts it at 0.
	 */
	private int currentIndex;

	public GuideDialog(Context context) {
		super(context, R.style.common_DialogWelComeStyle);
		// The window is set up in the constructor, so its width and gravity are in place before
		// onCreate runs.
		Window window = getWindow();
		if (null == window) {
			return;
		}
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog_guide_layout);
		ButterKnife.bind(this);
		ImmersiveHelper.getInstance().applyTo(this.getWindow().getDecorView());

		views = new ArrayList<>();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < pics.length; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setLayoutParams(params);

			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageResource(pics[i]);
			views.add(imageView);
		}
		adapter = new GuideDialogAdapter(views);
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(this);
		initDots();
	}

	private void initDots() {
		dots = new ImageView[pics.length];

		for (int i = 0; i < pics.length; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(R.drawable.dot);

			// Every dot after the first gets a left margin, so the gaps fall only between dots.
			if (i != 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(ImmersiveHelper.getInstance().scaleSize(23), 0, 0, 0);
				imageView.setLayoutParams(params);
			}
			guideDotLl.addView(imageView);
			// getChildAt(i) returns the dot just added only if the container starts empty.
			dots[i] = (ImageView) guideDotLl.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			// The tag holds the page index that onClick reads back.
			dots[i].setTag(i);
		}

		currentIndex = 0;
		// A disabled dot marks the current page, starting with page 0.
		dots[currentIndex].setEnabled(false);
	}

	private void setCurDot(int position) {
		// Example with three pics: a swipe to page 2 disables dots[2], re-enables dots[0] and sets
		// currentIndex to 2. Calls that are out of range or for the current page change nothing.
		if (position < 0 || position > pics.length - 1 || currentIndex == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		currentIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setCurDot(position);
		if (pics.length - 1 == position) {
			promptBtn.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space, so the layout does not shift between pages.
			promptBtn.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		if (!NoDoubleClickUtils.isDoubleClick()) {
			int position = (int) v.getTag();
			setCurView(position);
		}
	}

	private void setCurView(int position) {
		if (position < 0 || position >= pics.length) {
			return;
		}
		viewpager.setCurrentItem(position);
	}

	@OnClick(R2.id.prompt_btn)
	public void onViewClicked() {
		if (!NoDoubleClickUtils.isDoubleClick()) {
			// Stores the flag before dismissing; nothing in this dialog reads it back.
			SPUtils.getInstance("Const").put("GlobalTag", "1");
			dismiss();
		}
	}
}
