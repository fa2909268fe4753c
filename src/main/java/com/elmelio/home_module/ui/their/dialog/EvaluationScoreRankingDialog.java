/*
 * Shows a scrollable ranking list in a dialog whose height is four fifths of the screen. The
 * constructor keeps a publish period, which onCreate uses as the title while attaching the adapter
 * to the RecyclerView. setContent then replaces the adapter's data and sets the title to the first
 * item's org area name, so it needs onCreate to have bound the title view. setGravity returns the
 * dialog so calls can be chained.
 */
package com.elmelio.home_module.ui.their.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.adapter.QualityRankingAdapter;
import com.elmelio.network_library.model.message.OrgAreaAndProjectRankListBean;

import java.util.List;

public class EvaluationScoreRankingDialog extends Dialog {
    private String TAG = EvaluationScoreRankingDialog.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Created with the dialog, so the instance attached in onCreate is the same one setContent
     * refills.
     */
    private QualityRankingAdapter qualityRankingAdapter = new QualityRankingAdapter();
    private TextView titleTextView;

    private int mGravity = Gravity.CENTER;
    private String publishPeriod;

    public EvaluationScoreRankingDialog(Context context, String publishPeriod) {
        super(context, R.style.common_dialogstyle);
        this.publishPeriod = publishPeriod;
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Multiplying before dividing keeps integer precision, for example a 2000 px screen gives
        // 2000 * 4 / 5 = 1600 px.
        int height = dm.heightPixels * 4 / 5;
        MLog.e(TAG,"height::" + height+",屏幕高度："+dm.heightPixels);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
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
        setContentView(R.layout.home_dialog_evaluation_score_ranking);
        initWindow();
        ImmersiveHelper.getInstance().applyToDecorView(getWindow().getDecorView());
        setCancelable(true);
        // Touching outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(qualityRankingAdapter);
        titleTextView = findViewById(R.id.titleTextView);
        // The title starts as the publish period and is replaced when setContent receives a
        // non-empty list.
        titleTextView.setText(StrUtil.getDefaultValue(publishPeriod));
        setGravity(mGravity);
    }

    public EvaluationScoreRankingDialog setContent(List<OrgAreaAndProjectRankListBean> rankingBeanList) {
        // A null or empty list leaves both the rows and the title as they were.
        if (CollectionUtils.isNotEmpty(rankingBeanList)) {
            qualityRankingAdapter.replaceData(rankingBeanList);
            // The first entry's org area name becomes the title, replacing the publish period
            // shown until now.
            titleTextView.setText(StrUtil.getDefaultValue(rankingBeanList.get(0).getOrgAreaName()));
        }
        return this;
    }

    /**
     * Stores the gravity for onCreate and applies it at once when a window exists.
     */
    public EvaluationScoreRankingDialog setGravity(int gravity) {
        this.mGravity = gravity;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return this;
    }
}
