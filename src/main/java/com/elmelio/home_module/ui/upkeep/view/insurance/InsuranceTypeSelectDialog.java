/*
 * Bottom-anchored, full-width dialog for picking one of two insurance categories. The constructor
 * sizes the window, and onCreate inflates the layout and binds the views. Each tap on a category
 * reports 0 or 1 to the optional OnClickListener, either before or after dismissing; cancel only
 * dismisses.
 */
package com.elmelio.home_module.ui.upkeep.view.insurance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;

/**
 * 保险类别选择
 */
public class InsuranceTypeSelectDialog extends Dialog {

    @BindView(R2.id.tv_traffic)
    TextView tvTraffic;
    @BindView(R2.id.tv_business)
    TextView tvBusiness;
    private OnClickListener onClickListener;

    public InsuranceTypeSelectDialog(Context context) {
        super(context, R.style.common_DialogStyles);
        Window window = getWindow();
        // Without a window there is nothing to size, so the layout changes are skipped and the
        // dialog keeps its style's defaults.
        if (window == null) {
            return;
        }
        // Zero padding on the decor view lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insurance_type_select);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Binding must follow setContentView, since the views it looks up only exist after
        // inflation.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_traffic, R2.id.tv_business})
    public void onViewClicked(View v) {
        // Repeated taps reported by NoDoubleClickUtils are ignored, so one tap yields at most one
        // callback.
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_traffic) {
            // Traffic dismisses before calling back with 0; business calls back with 1 first, then
            // dismisses. Taps on any other id do nothing.
            dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(0);
            }

        } else if (i == R.id.tv_business) {
            if (onClickListener != null) {
                onClickListener.onClick(1);
            }
            dismiss();
        }else if (i == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setOnClickListener(OnClickListener listener){
        this.onClickListener = listener;
    }

    public interface OnClickListener{
        /**
         * 点击事件
         * @param type 0：交强险，1：商业险
         */
        void onClick(int type);
    }
}
