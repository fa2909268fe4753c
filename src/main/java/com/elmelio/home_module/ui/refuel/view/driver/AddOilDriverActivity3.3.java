package com.elmelio.home_module.ui.refuel.view.driver;

import android.content.ContentValues;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.view.SingleOilListActivity;
import com.elmelio.network_library.request.ApiUrls;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, View.OnFocusChangeListener {


    @BindView(R2.id.flMile)
    FrameLayout flMile;
    @BindView(R2.id.iconMileCheck)
    ImageView iconMileCheck;
    @BindView(R2.id.tvMileMust)
    TextView tvMileMust;
    @BindView(R2.id.etUnitCost)
    EditText etUnitCost;
    @BindView(R2.id.tvOilQuantity)
    TextView tvOilQuantity;
    @BindView(R2.id.etUnitCostDeputy)
    EditText etUnitCostDeputy;
    @BindView(R2.id.tvOilQuantityDeputy)
    TextView tvOilQuantityDeputy;

    private boolean isMileCheck = true;
    private int loadCount = 0;
    private String vbiId = "";
    private String plate = "";
    private String carNo = "";
    private String carType = "";
    private String carNumber = "";

    /**
     * The quantity views only change their look here. Their text is set elsewhere, and each update
     * restyles them.
     */
    private void configQuantity() {
        tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tvOilQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isEmpty(tvOilQuantity.getText().toString())) {
                    tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // 设置字体大小
                    tvOilQuantity.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(80));
                } else {
                    tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    // 设置字体大小
                    tvOilQuantity.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(60));
                }
            }
        });

        tvOilQuantityDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tvOilQuantityDeputy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isEmpty(tvOilQuantityDeputy.getText().toString())) {
                    tvOilQuantityDeputy.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // 设置字体大小
                    tvOilQuantityDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(80));
                } else {
                    tvOilQuantityDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    // 设置字体大小
                    tvOilQuantityDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(60));
                }
            }
        });
    }

    private void configUnitCost() {
        etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etUnitCost.setOnFocusChangeListener(this);
        // 设置文本不允许长按, 禁止弹出 ActionBar
        etUnitCost.setLongClickable(false);

        // This filter repeats the main price field's rules, but reads its own field's text.
        InputFilter unitCostFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The check reads the field's current text, before this edit, rather than dest.
                // The rules below assume one character is typed at a time.
                String etUnitCostContent = etUnitCost.getText().toString();

                // 限制输入空格
                if (source.toString().replaceAll("\\s", "").equals("")) return "";

                // A leading "." typed into an empty field becomes "0.", so the value never starts
                // with a bare dot.
                if (StringUtils.isEmpty(etUnitCostContent) && ".".equals(source.toString())) return "0.";

                //已经输入小数点的情况下，只能输入数字
                if (source.toString().equals(".") && etUnitCostContent.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }

                //不能以00开头
                if (etUnitCostContent.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }

                return source;
            }
        };
        etUnitCost.setFilters(new InputFilter[]{unitCostFilter});

        etUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //小数点后面的数字不能超过两位数
                //先判断是否包含"."然后判断是否大于两位
                if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                    //把输入的单价过滤去掉一位
                    String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                    // setText fires this watcher again with the trimmed text, and that second pass
                    // does the styling and the quantity recalculation. The return below keeps them
                    // from running twice.
                    etUnitCost.setText(str);
                    etUnitCost.setSelection(str.length());
                    return;
                }

                // Bold text at scaled size 80 is used while there is a value, and normal text at
                // size 60 while empty. The same pair is used for both quantity views.
                if (!StringUtils.isEmpty(etUnitCost.getText().toString())) {
                    etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // 设置字体大小
                    etUnitCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(80));
                } else {
                    etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    // 设置字体大小
                    etUnitCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(60));
                }

                // The quantity is recalculated after every accepted change to either price field.
                calculateQuantity();
            }
        });

        // Returning false from onCreateActionMode stops the selection menu from opening. Together
        // with setLongClickable(false), this keeps cut, copy and paste off the field.
        etUnitCost.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        // The deputy price field is set up exactly like the main one, with its own filter and
        // watcher.
        etUnitCostDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etUnitCostDeputy.setOnFocusChangeListener(this);
        // 设置文本不允许长按, 禁止弹出 ActionBar
        etUnitCostDeputy.setLongClickable(false);

        InputFilter unitCostDeputyFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String etUnitCostContent = etUnitCostDeputy.getText().toString();

                // 限制输入空格
                if (source.toString().replaceAll("\\s", "").equals("")) return "";

                if (StringUtils.isEmpty(etUnitCostContent) && ".".equals(source.toString())) return "0.";

                //已经输入小数点的情况下，只能输入数字
                if (source.toString().equals(".") && etUnitCostContent.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }

                //不能以00开头
                if (etUnitCostContent.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }

                return source;
            }
        };
        etUnitCostDeputy.setFilters(new InputFilter[]{unitCostDeputyFilter});

        etUnitCostDeputy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //小数点后面的数字不能超过两位数
                //先判断是否包含"."然后判断是否大于两位
                if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                    //把输入的单价过滤去掉一位
                    String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                    etUnitCostDeputy.setText(str);
                    etUnitCostDeputy.setSelection(str.length());
                    return;
                }

                if (!StringUtils.isEmpty(etUnitCostDeputy.getText().toString())) {
                    etUnitCostDeputy.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // 设置字体大小
                    etUnitCostDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(80));
                } else {
                    etUnitCostDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    // 设置字体大小
                    etUnitCostDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(60));
                }

                calculateQuantity();
            }
        });

        etUnitCostDeputy.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**************************************************************                               **************************************************************
     ***************************************************************       以下为方法区域        *************************************************************
     **************************************************************                               **************************************************************/

    private void dialogMile() {
        // 无里程表，不在需要输入里程
        PubDialog pubDialog = new PubDialog(this);
        pubDialog.setMessage("无里程表车辆，可选择关闭里程输入选项。请确认您的车辆是否有里程表。");
        pubDialog.setConfirm("确定");
        pubDialog.setCancel("取消");
        pubDialog.setConfirmCallback(() -> {
            // This branch reads the old flag, so the flip must stay after it. When the flag is
            // true, the mileage icon is unchecked and the mileage input is hidden; when false,
            // they are shown again.
            if (isMileCheck) {
                iconMileCheck.setBackground(getResources().getDrawable(R.mipmap.icon_cb_oil_uncheck));
                tvMileMust.setVisibility(View.GONE);
                flMile.setVisibility(View.GONE);
            } else {
                iconMileCheck.setBackground(getResources().getDrawable(R.mipmap.icon_cb_oil_check));
                tvMileMust.setVisibility(View.VISIBLE);
                flMile.setVisibility(View.VISIBLE);
            }
            isMileCheck = !isMileCheck;

            pubDialog.cancel();
        });
        pubDialog.setCancelCallback(pubDialog::cancel);
        pubDialog.show();
    }

    /**
     * On success this shows a fixed message; on failure it shows the given tip with a note that
     * the data was kept for 24 hours. The dialog is shown first and filled in afterwards.
     */
    private void dialogSubmitTip(boolean isSubmitSucc, String tip) {
        PubDialog pubDialog = new PubDialog(this, true);
        pubDialog.show();
        if (isSubmitSucc) {
            pubDialog.setMessage("加油上报提交成功!");
        } else {
            pubDialog.setTitle("提交失败");
            pubDialog.setMessage(tip + "！加油数据已暂存，信息状态保存24小时，请及时提交。");
        }
        pubDialog.setConfirm("确定");
        pubDialog.setConfirmCallback(() -> {
            pubDialog.cancel();
            // Navigation happens only on success with a known vbiId. Otherwise confirming just
            // closes the dialog and the user stays on this screen.
            if (isSubmitSucc && !StringUtils.isEmpty(vbiId)) {
                // The vehicle fields start as "", so the bundle never holds null values.
                Bundle mBundle = new Bundle();
                mBundle.putString("vbiId", vbiId);
                mBundle.putString("plate", plate);
                mBundle.putString("carNo", carNo);
                mBundle.putString("carType", carType);
                mBundle.putString("carNumber", carNumber);
                readyGo(SingleOilListActivity.class, mBundle);
                finish();
            }
        });
    }

    private void getAllVehList() {
        HttpParams params = new HttpParams(ApiUrls.ALL_VEH_LIST);
        params.put("isShowNoTerminal", true);
        mPresenter.getAllVehList(params);
    }

    private void getAllVehList1(String plate) {
        HttpParams params = new HttpParams(ApiUrls.ALL_VEH_LIST);
        // This is the same vehicle list as getAllVehList, narrowed by the plate keyword.
        params.put("keywordsExtend", plate);
        params.put("isShowNoTerminal", true);
        mPresenter.getAllVehList1(params);
    }

    private void getDriverCarList() {
        HttpParams params = new HttpParams(ApiUrls.DRIVER_VEH_LIST);
        params.put("isShowNoTerminal", true);
        mPresenter.getDriverVehList(params);
    }

    private void getLastVehOilDetail() {
        // The counter goes up before the request is sent, once per call.
        ++loadCount;
        HttpParams params = new HttpParams(ApiUrls.LAST_VEH_OIL_DETAIL);
        params.put("vbiId", vbiId);
        mPresenter.getLastVehOilDetail(params);
    }

    private void getLicenseVeh(String keywords) {
        HttpParams params = new HttpParams(ApiUrls.LICENSE_VEH);
        params.put("vehLicense", keywords);
        mPresenter.getLicenseVeh(params);

    }

    /**
     * The loading dialog is dismissed on both success and failure. Only compressed files are
     * uploaded, under the key "photoUpdateList".
     */
    private void handlePhotoList(List<String> list) {
        getDialog("加载中...").show();
        LuBanUtils.getInstance().compress(atys, list, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onSuccess(List<File> t) {
                getDialog().dismiss();
                List<MultipartBody.Part> parts = FileUtil.file2Parts(t);
                mPresenter.uploadPhotos(parts, "photoUpdateList");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * The keys are MediaStore column names, and relative_path is honoured from Android 10 onward.
     * insert may return null, so callers must handle a null Uri.
     */
    private Uri createImageUri() {
        ContentValues values = new ContentValues();
        // The millisecond timestamp makes each file name distinct for calls made at different
        // times.
        values.put("_display_name", "/IMG_" + System.currentTimeMillis() + ".jpg");
        values.put("relative_path", "DCIM/Pictures");
        values.put("mime_type", "image/JPEG");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
