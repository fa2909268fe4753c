/*
 * Cancelable list dialog that shows quality evaluation entries in a RecyclerView. The adapter
 * exists from construction, so setContent can fill it before or after show. setGravity moves the
 * window at once and is reapplied in onCreate after initWindow centres it.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.EvaluationStatisticsDialogAdapter;
import com.elmelio.common_library.widgets.layoutmanager.MaxLineLinearLayoutManager;
import com.elmelio.network_library.model.QualityEvaluateListBean;

import java.util.List;

public class EvaluationStatisticsDialog extends Dialog {

	private RecyclerView recyclerView;
	/**
	 * Created with the field, so setContent works before onCreate has run.
	 */
	private EvaluationStatisticsDialogAdapter evaluationStatisticsDialogAdapter = new EvaluationStatisticsDialogAdapter();
	private int mGravity = Gravity.CENTER;

	public EvaluationStatisticsDialog(Context context) {
		super(context, R.style.common_dialogstyle);
	}

	private void initWindow() {
		Window window = getWindow();
		if (null == window) {
			return;
		}
		window.setGravity(Gravity.CENTER);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog_evaluation_statistics);
		initWindow();
		ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new MaxLineLinearLayoutManager(getContext(), 6));
		recyclerView.setAdapter(evaluationStatisticsDialogAdapter);
		// Reapplies the stored gravity because initWindow has just forced CENTER.
		setGravity(mGravity);
	}

	public EvaluationStatisticsDialog setContent(List<QualityEvaluateListBean> contentList) {
		// A null or empty list changes nothing: the adapter keeps its old rows and the window
		// keeps its size.
		if (CollectionUtils.isNotEmpty(contentList)) {
			evaluationStatisticsDialogAdapter.replaceData(contentList);
			// Fixed height of 800 pixels once there is data. If this runs before the first show,
			// onCreate's initWindow later resets the height to wrap content.
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, 800);
		}
		return this;
	}

	public EvaluationStatisticsDialog setGravity(int gravity) {
		this.mGravity = gravity;
		getWindow().setGravity(gravity);
		return this;
	}
}
