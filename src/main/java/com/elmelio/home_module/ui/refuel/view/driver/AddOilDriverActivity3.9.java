package com.elmelio.home_module.ui.refuel.view.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.network_library.model.CarAddOilRecordBean1;

public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, View.OnFocusChangeListener {

    //单位成本
    @BindView(R2.id.et_unitCost)
    EditText etUnitCost;
    //单位成本(副)
    @BindView(R2.id.et_unitCost_deputy)
    EditText etUnitCostDeputy;
    //当前里程数文本布局集合
    @BindView(R2.id.fl_mile)
    FrameLayout flMile;
    //里程数文本布局是否必填文本
    @BindView(R2.id.tv_mile_must)
    TextView tvMileMust;
    //当前里程数
    @BindView(R2.id.et_now_mile)
    EditText etNowMile;
    //是否校验里程图标
    @BindView(R2.id.icon_mile_check)
    ImageView iconMileCheck;


    //添加油记录参数
    private HttpParams params;
    //是否校验里程
    private boolean isMileCheck = true;
    //是否校验油耗
    private boolean checkOilThreshold;
    //是否跳过里程校验
    private boolean isSkipMileageCheck;
    //里程是否合法
    private boolean isLegalMile;
    //当前选中的油箱页：0 主油箱，1 副油箱
    private int pageInde;
    //是否为主油箱
    private boolean isMainDeputy;


    @OnClick(R2.id.content_type_car)
    void onTypeCar() {
        // Clicking the tab that is already selected does nothing, so the tab is not redrawn.
        if (pageInde == 0) {
            return;
        }
        pageInde = 0;
        changeTab(0);
        isMainDeputy(true);
    }

    @OnClick(R2.id.content_type_deputy)
    void onTypeDeputy() {
        if (pageInde == 1) {
            return;
        }
        // Switching to the deputy tank needs confirmation. Cancelling leaves pageInde at 0.
        PubDialog dialog = new PubDialog(this);
        dialog.show();
        dialog.setMessage("请确定是否为副油箱加油");
        dialog.setCancel("否");
        dialog.setCancelCallback(() -> {
            dialog.dismiss();
        });
        dialog.setConfirm("是");
        dialog.setConfirmCallback(() -> {
            dialog.dismiss();
            pageInde = 1;
            changeTab(1);
            isMainDeputy(false);
        });
    }

    //设置当前里程
    public void setEtNowMile(int EtNowMile) {
        // The view may not be bound yet. Only the hint is set, so any mileage already typed stays.
        if (etNowMile == null) {
            return;
        }
        etNowMile.setHint(EtNowMile + "");
    }

    //设置单位成本
    public void setEtUnitCost(double etUnitCost) {
        if (this.etUnitCost == null) {
            return;
        }
        this.etUnitCost.setHint(etUnitCost + "");
        // The hint is always refreshed, but the text is replaced only when it is empty, "0.0" or
        // "0.00". A typed "12.5" stays, while "0.00" with 7.2 passed in becomes "7.2".
        if (StringUtils.isEmpty(this.etUnitCost.getText().toString())
                || this.etUnitCost.getText().toString().equals("0.0")
                || this.etUnitCost.getText().toString().equals("0.00")) {
            this.etUnitCost.setText(etUnitCost + "");
        }
    }

    //设置副油箱单位成本
    public void setEtUnitCostDeputy(double etUnitCostDeputy) {
        if (this.etUnitCostDeputy == null) {
            return;
        }
        this.etUnitCostDeputy.setHint(etUnitCostDeputy + "");
        // Same rule as the main tank: a non-zero value already in the field is kept.
        if (StringUtils.isEmpty(this.etUnitCostDeputy.getText().toString())
                || this.etUnitCostDeputy.getText().toString().equals("0.0")
                || this.etUnitCostDeputy.getText().toString().equals("0.00")) {
            this.etUnitCostDeputy.setText(etUnitCostDeputy + "");
        }
    }

    //里程是否合法
    public void setLegalMile(boolean isLegalMile) {
        this.isLegalMile = isLegalMile;
    }

    //设置是否校验里程
    public void setMileCheck(boolean mileCheck) {
        int loadCount = getLoadCount();
        CarAddOilRecordBean1 oilRecord1 = Storage.getInstance().getOilRecord1();
        // On the first load with a stored record, the stored check flag wins over the argument.
        if (loadCount == 1 && oilRecord1 != null) {
            isMileCheck = oilRecord1.isCheckMile();
            if (oilRecord1.isCheckMile()) {
                iconMileCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_check));
                tvMileMust.setVisibility(View.VISIBLE);
                flMile.setVisibility(View.VISIBLE);
            } else {
                iconMileCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_uncheck));
                tvMileMust.setVisibility(View.GONE);
                flMile.setVisibility(View.GONE);
            }
            return;
        }
        isMileCheck = mileCheck;
        if (mileCheck) {
            iconMileCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_check));
            tvMileMust.setVisibility(View.VISIBLE);
            flMile.setVisibility(View.VISIBLE);
        } else {
            iconMileCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_uncheck));
            tvMileMust.setVisibility(View.GONE);
            flMile.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        getDialog().dismiss();
        //提交失败，保存记录
        onKeepRecord();
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        // A message starting with "125" is a mileage warning. The dialog shows it without that
        // code, and choosing 提交 resends the same params with isSkipMileageCheck set to true.
        if (msg.startsWith("125")) {
            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage(msg.replace("125", "") + "");
            dialog.setCancel("去修改");
            dialog.setConfirm("提交");
            dialog.setConfirmCallback(() -> {
                dialog.dismiss();
                // Resubmitting needs the params from the earlier submit. Without them, confirming
                // only closes the dialog.
                if (params != null) {
                    getDialog("提交中...").show();
                    isSkipMileageCheck = true;
                    params.put("isSkipMileageCheck", isSkipMileageCheck);
                    MLog.e("===跳过了里程检测  继续提交===");
                    mPresenter.addOilSubmit(params);
                }
            });
            dialog.show();
            return;
        } else if (msg.startsWith("202198")) {
            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage(msg.replace("202198", "") + "");
            dialog.setCancel("去修改");
            dialog.setConfirm("提交");
            dialog.setConfirmCallback(() -> {
                dialog.dismiss();
                checkOilThreshold = false;
                if (params != null) {
                    getDialog("提交中...").show();
                    params.put("checkOilThreshold", checkOilThreshold);
                    MLog.e("===跳过了油耗检测  继续提交===");
                    mPresenter.addOilSubmit(params);
                }
            });
            dialog.show();
            return;
        } else if (msg.startsWith("codeRefuelSubmitError")) {
            dialogSubmitTip(false, msg.substring(21));
            return;
        }
    }
}
