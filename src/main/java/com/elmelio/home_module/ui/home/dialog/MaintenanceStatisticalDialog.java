/*
 * Shows one cost summary dialog whose content depends on the type string passed to the
 * constructor. onCreate binds the title and five value views. onStart then sends one request
 * through ApiClient with a loading dialog, choosing the fuel or maintenance endpoint by the same
 * type test. A successful reply fills all five views through show, and a failed one shows a toast
 * and closes the dialog.
 */
package com.elmelio.home_module.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import common.view.helper.ImmersiveHelper;
import widget.ToastUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.home.GetMaintainTotalInfoBean;
import com.elmelio.network_library.model.home.GetOilUseBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

/**
 * Description: 费用统计. type "1" is the fuel cost, "2" the maintenance cost: the figures of
 * today, yesterday, this month and last month, and what is left of the budget.
 */
public class MaintenanceStatisticalDialog extends AppCompatDialog {
    /**
     * Only the value "1" is checked, so null or any other value selects maintenance for both the
     * title and the request.
     */
    private String type;
    /**
     * Bound in onCreate, and show and both request callbacks depend on that having happened first.
     */
    private TextView todayTextView, yesterdayTextView, monthTextView, lastMonthTextView, remainingTextView;

    public MaintenanceStatisticalDialog(Context context, String type) {
        super(context, R.style.common_dialogstyle);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_maintenance_statistical_dialog);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        TextView titleTextView = findViewById(R.id.titleTextView);
        // The title uses the same test as onStart, so the heading always matches the figures
        // loaded.
        titleTextView.setText(TextUtils.equals("1", type) ? "燃油费用统计" : "维保费用统计");
        todayTextView = findViewById(R.id.todayTextView);
        yesterdayTextView = findViewById(R.id.yesterdayTextView);
        monthTextView = findViewById(R.id.monthTextView);
        lastMonthTextView = findViewById(R.id.lastMonthTextView);
        remainingTextView = findViewById(R.id.remainingTextView);
        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request runs in onStart rather than in onCreate, so showing the same instance again
        // fetches the figures again.
        if (TextUtils.equals("1", type)) {
            getOilUse();
        } else {
            getMaintainTotalInfo();
        }
    }

    /**
     * Each figure goes through StrUtil.getDefaultValue before display. Both callers must pass the
     * values in this order: today, yesterday, this month, last month, remaining.
     */
    private void show(String today, String yesterday, String month, String lastMonth, String remaining) {
        todayTextView.setText(StrUtil.getDefaultValue(today));
        yesterdayTextView.setText(StrUtil.getDefaultValue(yesterday));
        monthTextView.setText(StrUtil.getDefaultValue(month));
        lastMonthTextView.setText(StrUtil.getDefaultValue(lastMonth));
        remainingTextView.setText(StrUtil.getDefaultValue(remaining));
    }

    private void getOilUse() {
        // The request map holds only what HttpParams builds for this URL. It goes through
        // ECodeUtils.encryptionCode and is posted to the same path.
        HttpParams httpParams = new HttpParams(ApiUrls.GET_OIL_USE);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postOilUse(ApiUrls.GET_OIL_USE, ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(getContext()), new ResponseObserver<Response<GetOilUseBean>>() {
            @Override
            public void onError(ApiException e) {
                // On failure the dialog is closed after the toast, so it never stays open with
                // empty fields.
                ToastUtils.show(e.getDisplayMessage());
                dismiss();
            }

            @Override
            public void onSuccess(Response<GetOilUseBean> result) {
                GetOilUseBean bean = result.module;
                // A successful reply with a null module leaves every view at its layout text and
                // keeps the dialog open.
                if (bean != null) {
                    show(bean.getTodayOilUseFee(), bean.getYesterdayOilUseFee(), bean.getThisMonthOilUseFee(),
                            bean.getLastMonthOilUseFee(), bean.getRemainingFee());
                }
            }
        });
    }

    private void getMaintainTotalInfo() {
        HttpParams httpParams = new HttpParams(ApiUrls.GET_MAINTAIN_TOTAL_INFO);
        // Follows the same flow as getOilUse, with the maintenance endpoint and bean; only the
        // getters passed to show differ.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryMaintainTotalInfo(ApiUrls.GET_MAINTAIN_TOTAL_INFO, ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(getContext()), new ResponseObserver<Response<GetMaintainTotalInfoBean>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                dismiss();
            }

            @Override
            public void onSuccess(Response<GetMaintainTotalInfoBean> result) {
                GetMaintainTotalInfoBean bean = result.module;
                if (bean != null) {
                    show(bean.getTodayMaintainFee(), bean.getYesterdayMaintainFee(), bean.getThisMonthMaintainFee(),
                            bean.getLastMonthMaintainFee(), bean.getRemainingFee());
                }
            }
        });
    }

    /**
     * Centres the window at full width with content height; a null window keeps its default
     * layout.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
