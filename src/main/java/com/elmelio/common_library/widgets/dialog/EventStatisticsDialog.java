/*
 * Cancelable dialog listing event statistics; tapping a row opens the event detail route through
 * ARouter with that row's event id. Gravity is stored and applied to the window only in onCreate,
 * so setGravity must be called before the first show to have any effect.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.EventStatisticsDialogAdapter;
import com.elmelio.network_library.model.EventStatisticListItemBean;

import java.util.List;

public class EventStatisticsDialog extends Dialog {

	private RecyclerView recyclerView;
	private EventStatisticsDialogAdapter eventStatisticsDialogAdapter = new EventStatisticsDialogAdapter();
	private int mGravity = Gravity.CENTER;
	/**
	 * Kept for the item click, which starts navigation from this context.
	 */
	private Context context;

	public EventStatisticsDialog(Context context) {
		super(context, R.style.common_dialogstyle);
		this.context = context;
	}

	private void initWindow() {
		Window window = getWindow();
		if (null == window) {
			return;
		}
		// Reads mGravity, which is why setGravity has to come before onCreate.
		window.setGravity(mGravity);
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
		setContentView(R.layout.common_dialog_event_statistics);
		initWindow();
		ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
		setCancelable(true);

		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setAdapter(eventStatisticsDialogAdapter);
		// Only stores the same value again; the window was already set in initWindow.
		setGravity(mGravity);
		eventStatisticsDialogAdapter.setOnItemClickListener((baseQuickAdapter, view, pos) -> {
			// pos is the adapter position of the tapped row, so the bean is the row the user
			// tapped.
			EventStatisticListItemBean data = eventStatisticsDialogAdapter.getItem(pos);
			Postcard postcard = ARouter.getInstance().build("/home/eventInfoActivity");
			postcard.withString("eventId", data.getEventId());
			postcard.navigation(context);
		});
	}

	public EventStatisticsDialog setContent(List<EventStatisticListItemBean> contentList) {
		// Replaces all rows, and works before or after show because the adapter is created with
		// the field.
		eventStatisticsDialogAdapter.replaceData(contentList);
		return this;
	}

	public EventStatisticsDialog setGravity(int gravity) {
		this.mGravity = gravity;
		return this;
	}
}
