/*
 * Shows a dialog that lists project accident rankings in a RecyclerView. The adapter is created
 * with the dialog, so setContent can fill it before the first show. onCreate runs on that first
 * show, then inflates the layout, sizes the window and attaches the adapter. The window gravity is
 * read from mGravity only at that point.
 */
package com.elmelio.message_module.ui.safe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.common_library.widgets.layoutmanager.MaxLineLinearLayoutManager;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.adapters.SafeRankingAdapter;
import com.elmelio.network_library.model.safe.GetAccidentProjectRankBean;

import java.util.List;

public class SafeRankingDialog extends Dialog {

    private int mGravity = Gravity.CENTER;

    private RecyclerView recyclerView;

    private SafeRankingAdapter safeRankingAdapter = new SafeRankingAdapter();

    public SafeRankingDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    /**
     * Stretches the window to full width and wraps its height. Gravity comes from mGravity, so
     * setGravity only has an effect if it is called before the first show.
     */
    private void initWindow() {
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(mGravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        setContentView(R.layout.message_dialog_safe_ranking);
        initWindow();
        ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
        // Both the back key and a touch outside the content close the dialog.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MaxLineLinearLayoutManager(getContext(), 12));
        recyclerView.setAdapter(safeRankingAdapter);
        setGravity(mGravity);
    }

    /**
     * A null or empty list leaves the adapter's current rows as they are. The method returns this,
     * so the call can be chained straight after the constructor.
     */
    public SafeRankingDialog setContent(List<GetAccidentProjectRankBean> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            safeRankingAdapter.replaceData(list);
        }
        return this;
    }

    public SafeRankingDialog setGravity(int mGravity) {
        this.mGravity = mGravity;
        return this;
    }
}
