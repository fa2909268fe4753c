/*
 * Shows a centred, full-width dialog with two text rows filled from the evaluation table bean
 * passed at construction. onCreate inflates the layout, sizes the window, binds both text views,
 * reapplies the stored gravity and then calls setContent with the stored bean. setContent puts "-"
 * in both rows and then fills the second row from the area's reliable list and the first row from
 * its locale bean's reliable list, each joined with "、". Because setContent writes to views bound
 * in onCreate, it must run after onCreate.
 */
package com.elmelio.home_module.ui.their.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.QualityStaticListBean;
import com.elmelio.network_library.model.ReliableListBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;

import java.util.List;

/**
 * 展示区域评价的弹框
 */
public class AreaDialog extends Dialog {

    /**
     * Bound in onCreate; tvRightSecond shows names from the area's own reliable list, tvRightFirst
     * names from its locale bean's list.
     */
    private TextView tvRightFirst, tvRightSecond;

    /**
     * setGravity applies it to the window, also after initWindow has centred it.
     */
    private int mGravity = Gravity.CENTER;
    /**
     * Held from the constructor until onCreate, when the views exist and it can be rendered.
     */
    private QualityStaticListBean.EvaluateTableBean evaluateTableBean;


    public AreaDialog(Context context, QualityStaticListBean.EvaluateTableBean evaluateTableBean) {
        super(context, R.style.common_dialogstyle);
        this.evaluateTableBean = evaluateTableBean;
    }

    /**
     * Centres the window, makes it screen-wide with content height, and does nothing if there is
     * no window.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        setContentView(R.layout.dialog_evaluation_area);
        initWindow();
        ImmersiveHelper.getInstance().applyToDecorView(getWindow().getDecorView());
        setCancelable(true);

        tvRightFirst = findViewById(R.id.tv_right_first);
        tvRightSecond = findViewById(R.id.tv_right_second);
        setGravity(mGravity);
        setContent(evaluateTableBean);
    }

    public void setContent(QualityStaticListBean.EvaluateTableBean evaluateTableBean) {

        // Both rows are reset first, so a null bean, a null area or an empty list leaves "-"
        // instead of text from an earlier call.
        tvRightSecond.setText("-");
        tvRightFirst.setText("-");
        if(evaluateTableBean == null)
            return;
        QualityStaticListBean.AraeBean arae = evaluateTableBean.getAreaBean();

//        区域评价

        if (arae == null)
            return;
        List<ReliableListBean> reliableBeanList = arae.getReliableList();
        if (CollectionUtils.isNotEmpty(reliableBeanList)) {
            StringBuilder secondStringBuilder = new StringBuilder();
            for (ReliableListBean bean : reliableBeanList) {
                secondStringBuilder.append(bean.getReliableName());
                secondStringBuilder.append("、");
            }
            // The substring cuts the final one-character "、" separator, for example names A and B
            // build "A、B、" and show "A、B".
            tvRightSecond.setText(""
                    + secondStringBuilder.substring(0, secondStringBuilder.length() - 1));
        }
        // A null locale bean returns here, after the second row is already filled, so only the
        // first row keeps "-".
        QualityLocalListBean bean = arae.getLocaleBean();
        if (bean == null)
            return;
        List<ReliableListBean> localeReliableList = bean.getReliableList();

        if (CollectionUtils.isNotEmpty(localeReliableList)) {
            StringBuilder firstStringBuilder = new StringBuilder();
            for (ReliableListBean b : localeReliableList) {
                firstStringBuilder.append(b.getReliableName());
                firstStringBuilder.append("、");
            }
            // Same join as the area row, trimming the trailing separator.
            tvRightFirst.setText(""
                    + firstStringBuilder.substring(0, firstStringBuilder.length() - 1));
        }

    }

    /**
     * 保存 Dialog 的显示位置
     *
     * @param gravity Gravity.TOP Gravity.BOTTOM..
     */
    public AreaDialog setGravity(int gravity) {
        this.mGravity = gravity;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return this;
    }
}
