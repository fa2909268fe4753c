/*
 * Fragment behind the main refuel-entry form: odometer mileage, pump meter amount, discounted
 * amount, unit price, a computed fuel quantity, a photo grid and a fuel-station picker. Input
 * filters and text watchers limit each money field to one decimal point and two decimals, and
 * amount or price edits recompute the quantity with BigDecimal. Photos come from the camera route,
 * the image selector or an EventBus event; they are compressed and uploaded through the presenter,
 * or kept as local paths while offline, and upload replies come back to showResult keyed by tag.
 * The hosting AddOilManageActivity4 calls check() before submitting, reads values through the
 * getters and shares the legal-mileage flag with this fragment. isStart must run iniPhoto before
 * checkRecord, because restoring a saved record writes into selectList and adapterPhoto.
 */
package com.elmelio.home_module.ui.refuel.fragment.manage;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import app.photo.grid.PhotoStorageUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.home_module.ui.refuel.view.manage.AddOilManageActivity4;
import com.elmelio.network_library.model.AddOilPhotoTypeBean;
import com.elmelio.network_library.model.CarAddOilRecordBean1;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.model.MediaScanHelper;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IOilContract.View so presenter replies arrive in showResult and showError, and
 * OnFocusChangeListener so the money and price labels change colour with focus.
 */
public class MainBoxManageFragment extends BaseFragment<IOilContract.Presenter> implements IOilContract.View, View.OnFocusChangeListener {



    //里程
    @BindView(R2.id.et_now_mile)
    EditText etNowMile;

    /**
     * Pump meter amount. Each edit copies its text into etOilMoneyDiscounts and recomputes
     * tvOilQuantity, so the discounted amount resets to the full amount whenever this changes.
     */
    @BindView(R2.id.et_oil_money)
    EditText etOilMoney;

    /**
     * Discounted amount. Its filter rejects typing while etOilMoney is empty, and its watcher
     * reverts any value above etOilMoney.
     */
    @BindView(R2.id.et_oil_money_discounts)
    EditText etOilMoneyDiscounts;

    /**
     * Unit price, the divisor in calculateQuantity. setEtUnitCost can fill it from the host, and
     * tapping or focusing it selects the whole text.
     */
    @BindView(R2.id.et_unit_cost)
    EditText etUnitCost;

    /**
     * Fuel quantity. It is never typed; calculateQuantity, checkRecord and the clear button for
     * the amount write it.
     */
    @BindView(R2.id.tv_oil_quantity)
    TextView tvOilQuantity;

    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;

    /**
     * Mileage input frame. It is set INVISIBLE, not GONE, when mileage recording is off, so it
     * still takes its place in the layout.
     */
    @BindView(R2.id.fl_mile)
    FrameLayout flMile;

    /**
     * Spacer under the photo grid. Every path that changes selectList shows it at two or more
     * photos and hides it below two.
     */
    @BindView(R2.id.space)
    Space space;

    @BindView(R2.id.tv_mile_must)
    TextView tvMileMust;

    @BindView(R2.id.icon_mile_check)
    ImageView iconMileCheck;

    @BindView(R2.id.tv_money_tip)
    TextView tvMoneyTip;

    @BindView(R2.id.tv_money_tip_discounts)
    TextView tvMoneyTipDiscounts;

    @BindView(R2.id.tv_cost_tip)
    TextView tvCostTip;

    @BindView(R2.id.tvTips)
    TextView tipsTextView;

    @BindView(R2.id.image_example)
    ImageView imageExample;

    @BindView(R2.id.oilStationTextView)
    TextView oilStationTextView;

    /**
     * Red required-star for the station picker. Only initData ever shows it, and only when
     * PersonnelRouterHelper reports a directly run project.
     */
    @BindView(R2.id.oilStateTextRequired)
    TextView oilStationRedStarTextView;


    /**
     * Photo source types supplied by the host through setPhotoTypeList. With more than one entry,
     * the add-photo tap opens a chooser. With exactly one, that type is used directly. When null
     * or empty, the camera route opens.
     */
    List<AddOilPhotoTypeBean> addOilPhotoTypeBeanList;

    //是否记录里程 默认要求记录
    private boolean isMileCheck = true;
    //记录 总的 需要保存的 图片数据
    private List<LocalMedia> selectList;
    /**
     * Built in iniPhoto over the same selectList instance, so any change to selectList needs a
     * notify call on this adapter to appear in the grid.
     */
    private GridImageAdapter adapterPhoto;
    /**
     * Path of the latest camera capture. On API 30 and up onActivityResult resolves it from
     * photoUri. showError uses it as the local path when a new photo's upload fails.
     */
    private String cameraPath;
    /**
     * Request code for the camera route. onActivityResult accepts a reply to it only when the
     * result code is 1.
     */
    public int MAIN_PHOTO = 90;
    /**
     * Request code passed to ImageSelectorActivity.start when the gallery photo type is chosen.
     */
    public int MAIN_IMG = 80;

    //修改前的优惠后金额，超出油枪表金额时恢复
    private String beforeMoneyDiscounts = "";
    /**
     * Created in initData and used only to decide whether the station picker is marked as
     * required.
     */
    private PersonnelRouterHelper personnelRouterHelper;

    //根据index 记录数据
    private int photoIndex = -1;
    /**
     * Full station list from the QUERY_FACILITY_LIST reply. The picker's search always filters
     * copies of it, so the list itself is never narrowed.
     */
    private List<FacilityInfoBean> facilityInfoBeanList;
    /**
     * Selected station. checkRecord sets it from a saved draft, the station query sets the first
     * station only when none is set yet, and a picker tap replaces it. getOilStateId and
     * getOilStateTitle read it.
     */
    private FacilityInfoBean facilityInfoBean;
    /**
     * Created on the first tap on the station label and reused afterwards, so its search text and
     * filtered list persist between openings.
     */
    private MySelectDialog<FacilityInfoBean> mySelectDialog;
    /**
     * Camera output URI, written to the instance state under "photoUri" and restored in initView,
     * so a capture result can still be resolved after the activity is recreated.
     */
    private Uri photoUri = null;


    /**
     * Plain factory with no arguments. Host state reaches the fragment later through the public
     * setters.
     */
    public static MainBoxManageFragment getInstance() {
        return new MainBoxManageFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_add_oil_main_box_manage;
    }

    /**
     * Registers with EventBus so onEvent receives photo events; onDestroy unregisters it. The
     * example image is loaded with Glide and rounded with a corner radius of 17 pixels.
     */
    @Override
    public void doBusiness() {
        EventBusUtils.register(this);
        RequestOptions options1 = new RequestOptions();
        RequestOptions circleCropTransform = RequestOptions.bitmapTransform(new RoundedCorners(17));
        Glide.with(getContext()).load(R.mipmap.icon_example_addoil)
                .apply(circleCropTransform).into(imageExample);

    }


    /**
     * Clear buttons for the three money or mileage fields. Clearing etOilMoney also runs its
     * watcher, which empties the discounted amount and the quantity through calculateQuantity; the
     * explicit quantity reset gives the same result.
     */
    @OnClick({R2.id.img_now_mile, R2.id.img_oil_money, R2.id.img_oil_money_discounts})
    void getImgClose(View view) {
        // Taps arriving too fast are dropped by NoDoubleClickUtils.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        try {
            int vId = view.getId();
            if (vId == R.id.img_now_mile) {
                etNowMile.setText("");
            } else if (vId == R.id.img_oil_money) {
                etOilMoney.setText("");
                tvOilQuantity.setText("");

            } else if (vId == R.id.img_oil_money_discounts) {
                etOilMoneyDiscounts.setText("");
            }
        } catch (Exception e) {
            ToastUtils.show("getImgClose：" + e.toString() + "：" + e.getMessage());
        }
    }

    /**
     * Shows an enlarged example image in a CommonImageDialog opened at index 0. The guard skips
     * this when the fragment is detached.
     */
    @OnClick(R2.id.image_example)
    void onImageExample() {
        if (getContext() == null) {
            return;
        }
        List<LocalMedia> selectListExample = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia(R.mipmap.icon_example_addoil_big, "", "", "");
        selectListExample.add(localMedia);
        CommonImageDialog mainTainDialog = new CommonImageDialog(getContext(), selectListExample, 0, false);
        mainTainDialog.show();
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(getContext());
    }

    /**
     * Only marks the station picker as required; the star keeps its layout visibility otherwise.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        personnelRouterHelper = new PersonnelRouterHelper();
        if (personnelRouterHelper.isDirectlyProject()) {
            oilStationRedStarTextView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Restores photoUri when the fragment is recreated after a camera capture, so the request-67
     * branch of onActivityResult can resolve the file path.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {
        if (savedInstanceState != null) {
            String uri = savedInstanceState.getString("photoUri", "");
            if (!StringUtils.isEmpty(uri)) {
                photoUri = Uri.parse(uri);
            }
        }



        // Registers the fragment as click listener; onWidgetClick checks for this view's id to
        // open the station picker.
        oilStationTextView.setOnClickListener(this);
    }

    /**
     * Order matters here. iniPhoto creates selectList and adapterPhoto, and the config methods
     * attach the filters and watchers. checkRecord then restores a stored draft: setting the
     * amount first copies it into the discounted field, and the stored discount and quantity are
     * written afterwards and overwrite those copies. Any exception is shown as a toast and
     * printed.
     */
    @Override
    public void isStart() {
        try {
            iniPhoto();
            configMile();
            configMoney();
            configMoneyDiscounts();
            configUnitCost();
            configQuantity();
            CarAddOilRecordBean1 oilRecord = Storage.getInstance().getOilRecord1();
            if (oilRecord != null) {
                checkRecord(oilRecord);
            }
            // Station query parameters: type "7" and isGetAll true. The reply comes back in
            // showResult under the QUERY_FACILITY_LIST tag.
            Map<String, Object> param = new HashMap<>();
            param.put("type", "7");
            param.put("isGetAll", true);
            mPresenter.queryFacility(param, ApiUrls.QUERY_FACILITY_LIST);



        } catch (Exception e) {
            ToastUtils.show("isStart系统异常：" + e.toString() + "：" + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Mileage text is bold when present. Long press is disabled so no paste menu opens.
     */
    private void configMile() {
        etNowMile.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etNowMile.setOnFocusChangeListener(this);
        etNowMile.setLongClickable(false);
        etNowMile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Any edit, including a restore or a clear, resets the host's legal-mileage flag,
                // so the next check() compares the value against the previous refuel mileage
                // again.
                String edTextNowMile = etNowMile.getText().toString();
                if (!StringUtils.isEmpty(edTextNowMile)) {
                    etNowMile.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    etNowMile.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
                //重新输入  需要再次校验
                ((AddOilManageActivity4) getActivity()).setLegalMile(false);
            }
        });
    }

    private void configMoney() {
        etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoney.setOnFocusChangeListener(this);
        etOilMoney.setLongClickable(false);
        // Shared money-field rules: no whitespace, a leading "." becomes "0.", only one decimal
        // point, and no second zero directly after a leading zero. Deletions still work because
        // their source is empty and the returned "" is an empty replacement.
        InputFilter inputFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String beforeTest = etOilMoney.getText().toString();
                String source1 = source.toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                }
                // Typing "." into an empty field inserts "0.", so the value always starts with a
                // digit and parses as a double.
                if (StringUtils.isEmpty(beforeTest) && ".".equals(source.toString())) {
                    return "0.";
                }
                if (source.toString().equals(".") && beforeTest.contains(".")) {
                    MyToaster.showToastNoRepeat(getContext(), "只能有一个小数点");
                    return "";
                }
                // Blocks "00" at the start, e.g. "0" followed by "0" is rejected, while "0"
                // followed by "." and "5" gives "0.5".
                if (beforeTest.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能00开头");
                    return "";
                }
                return source;
            }
        };

        // setFilters replaces the whole filter array, so this filter is the only one active on the
        // field.
        etOilMoney.setFilters(new InputFilter[]{inputFilter});

        etOilMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A third decimal is cut off. For example, "12.345" becomes "12.34" by dropping
                // the last character. setText re-enters this watcher with the shorter text, and
                // that nested pass does the styling, copying and recalculation, so this pass
                // returns early.
                if (editable.toString().contains(".")) {
                    if (editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                        MyToaster.showToastNoRepeat(getContext(), "只能输入小数点后两位");
                        String newStr = editable.toString().subSequence(0,
                                editable.length() - 1).toString();
                        etOilMoney.setText(newStr);
                        etOilMoney.setSelection(newStr.length());
                        return;
                    }
                }

                int length = editable.length();
                String etOilMoneyText = etOilMoney.getText().toString();
                if (!StringUtils.isEmpty(etOilMoneyText)) {
                    etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
                // Copying the full amount into the discounted field means any discount typed
                // earlier is overwritten whenever the pump amount changes.
                etOilMoneyDiscounts.setText(etOilMoney.getText().toString());
                calculateQuantity();

            }
        });
    }

    /**
     * Same filter shape as configMoney, with one extra rule: nothing can be typed into the
     * discounted amount until the pump amount has text.
     */
    private void configMoneyDiscounts() {
        etOilMoneyDiscounts.setLongClickable(false);
        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoneyDiscounts.setOnFocusChangeListener(this);
        {
            InputFilter inputFilter = new InputFilter() {
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String beforeTest = etOilMoneyDiscounts.getText().toString();
                    if (source.toString().replaceAll("\\s", "").equals("")) {
                        return "";
                    }
                    String oilMoney = etOilMoney.getText().toString();
                    // With an empty pump amount every non-blank insertion is refused with a toast,
                    // so the discounted amount can only be typed after the amount it is capped by.
                    if (StringUtils.isEmpty(oilMoney)) {
                        MyToaster.showToastNoRepeat(getContext(), "请先输入油枪表金额");
                        return "";
                    }
                    if (StringUtils.isEmpty(beforeTest) && ".".equals(source.toString())) {
                        return "0.";
                    }
                    if (source.toString().equals(".") && beforeTest.contains(".")) {
                        MyToaster.showToastNoRepeat(getContext(), "只能有一个小数点");
                        return "";
                    }
                    if (beforeTest.startsWith("0") && dstart == 1 && source.equals("0")) {
                        MyToaster.showToastNoRepeat(getContext(), "不能00开头");
                        return "";
                    }
                    return source;
                }
            };

            etOilMoneyDiscounts.setFilters(new InputFilter[]{inputFilter});
        }


        etOilMoneyDiscounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Snapshot of the text before each change, used as the value to restore when a new
                // value exceeds the pump amount.
                beforeMoneyDiscounts = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                try {
                    double etOilMoneyT = 0.0f;
                    if (editable.toString().contains(".")) {
                        // Same two-decimal truncation as the amount field. The nested setText pass
                        // runs the cap check.
                        if (editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                            MyToaster.showToastNoRepeat(getContext(), "只能输入小数点后两位");
                            String newStr = editable.toString().subSequence(0,
                                    editable.length() - 1).toString();
                            etOilMoneyDiscounts.setText(newStr);
                            etOilMoneyDiscounts.setSelection(newStr.length());
                            return;
                        }
                    }

                    // Caps the discounted amount at the pump amount; an equal value passes. For
                    // example, with a pump amount of 100, going from "100" to "1001" restores
                    // "100". That nested setText passes the cap and styles normally.
                    if (!StringUtils.isEmpty(etOilMoney.getText().toString())) {
                        etOilMoneyT = Double.parseDouble(etOilMoney.getText().toString());
                        if (!StringUtils.isEmpty(etOilMoneyDiscounts.getText().toString())) {
                            if (Double.parseDouble(etOilMoneyDiscounts.getText().toString()) > etOilMoneyT) {
                                MyToaster.showToastNoRepeat(getContext(), "优惠后金额不能大于油枪表金额");
                                etOilMoneyDiscounts.setText(beforeMoneyDiscounts);
                                return;
                            }
                        }
                    }


                    int length = editable.length();
                    String TextNowMile = etOilMoneyDiscounts.getText().toString();
                    if (!StringUtils.isEmpty(TextNowMile)) {
                        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    } else {
                        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }
                    // Keeps the cursor at the end after the programmatic setText calls above and
                    // those from the amount field's watcher. Exceptions, e.g. from parsing, are
                    // swallowed and the text stays as it is.
                    etOilMoneyDiscounts.setSelection(etOilMoneyDiscounts.getText().toString().length());
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Unit-price field with the same filter rules as the amount field. Each accepted change
     * recomputes the quantity.
     */
    private void configUnitCost() {


        etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etUnitCost.setOnFocusChangeListener(this);
        etUnitCost.setLongClickable(false);
        InputFilter inputFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String beforeTest = etUnitCost.getText().toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {


                    return "";
                }
                if (StringUtils.isEmpty(beforeTest) && ".".equals(source.toString())) {
                    return "0.";
                }
                if (source.toString().equals(".") && beforeTest.contains(".")) {
                    MyToaster.showToastNoRepeat(getContext(), "只能有一个小数点");
                    return "";
                }
                if (beforeTest.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能00开头");
                    return "";
                }
                return source;
            }
        };

        etUnitCost.setFilters(new InputFilter[]{inputFilter});

        etUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Same two-decimal truncation as the money fields, e.g. "7.356" becomes "7.35".
                if (editable.toString().contains(".")) {
                    if (editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                        MyToaster.showToastNoRepeat(getContext(), "只能输入小数点后两位");
                        String newStr = editable.toString().subSequence(0,
                                editable.length() - 1).toString();
                        etUnitCost.setText(newStr);
                        etUnitCost.setSelection(newStr.length());
                        return;
                    }
                }
                int length = editable.length();
                String etNowCostStr = etUnitCost.getText().toString();
                if (!StringUtils.isEmpty(etNowCostStr)) {
                    etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
                calculateQuantity();

            }
        });

        // Returning false from onCreateActionMode cancels the text-selection action mode, so no
        // cut, copy or paste toolbar appears. Together with setLongClickable(false), this stops a
        // paste from the menu.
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

    }

    /**
     * The quantity view only gets bold-when-filled styling. Its text comes from calculateQuantity
     * or a restored draft.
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

                int length = editable.length();
                String etQuantity = tvOilQuantity.getText().toString();
                if (!StringUtils.isEmpty(etQuantity)) {
                    tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }

            }
        });
    }

    /**
     * Restores a saved draft into the form. Photos are appended to the existing selectList. The
     * station is restored only when both id and title are non-empty, as a bean with just those two
     * fields. Because that bean is set before the station query replies, showResult keeps it
     * instead of defaulting to the first station, and setPosition can still match it by id.
     */
    private void checkRecord(CarAddOilRecordBean1 oilRecord) {
        etNowMile.setText(oilRecord.getMile());
        isMileCheck = oilRecord.isCheckMile();
        etOilMoney.setText(oilRecord.getOilMoney());
        etOilMoneyDiscounts.setText(oilRecord.getOilMoneyDiscounts());
        etUnitCost.setText(oilRecord.getUnitCost());
        tvOilQuantity.setText(oilRecord.getOilQuantity());
        if (oilRecord.getPhotos() != null) {
            selectList.addAll(oilRecord.getPhotos());
            adapterPhoto.notifyDataSetChanged();
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }

        }
        //判断是否记录里程  有的不需要
        if (isMileCheck) {
            iconMileCheck.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_cb_oil_checks));
            tvMileMust.setVisibility(View.VISIBLE);
            flMile.setVisibility(View.VISIBLE);
        } else {
            iconMileCheck.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_cb_oil_unchecks));
            tvMileMust.setVisibility(View.GONE);
            flMile.setVisibility(View.INVISIBLE);
        }

        String ownOilStationId = oilRecord.getOwnOilStationId();
        String ownOilStationTitle = oilRecord.getOwnOilStationTitle();
        if (!TextUtils.isEmpty(ownOilStationId) && !TextUtils.isEmpty(ownOilStationTitle)) {
            facilityInfoBean = new FacilityInfoBean();
            facilityInfoBean.setId(ownOilStationId);
            facilityInfoBean.setFacilityName(ownOilStationTitle);
            oilStationTextView.setText(ownOilStationTitle);

        }

    }

    /**
     * Only photoUri is persisted. The form fields and photos are not saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUri != null) {
            outState.putString("photoUri", photoUri.toString());
        }
    }


    /**
     * The list is created only when still null, so a repeated call keeps the collected photos,
     * while the layout manager and adapter are built again each time.
     */
    private void iniPhoto() {

        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        // Three-column vertical grid with scrolling turned off on the manager.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto.setLayoutManager(manager);
        // Add-photo callback: after the double-tap guard and the camera permission grant,
        // photoIndex is reset to -1 so every resulting upload is appended as a new photo instead
        // of replacing one.
        adapterPhoto = new GridImageAdapter(getContext(), selectList, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                PermissionUtils2.request(getContext(), getResources().getString(R.string.permission_camera), new PermissionCallback() {
                    @Override
                    public void success() {
                        photoIndex = -1;
                        if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(addOilPhotoTypeBeanList)) {
                            if (addOilPhotoTypeBeanList.size() > 1) {
                                List<String> list = new ArrayList<>();
                                for (AddOilPhotoTypeBean addOilPhotoTypeBean : addOilPhotoTypeBeanList) {
                                    list.add(addOilPhotoTypeBean.getPhotoTypeName());
                                }
                                CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(requireActivity());
                                dialog.setOnItemClickLister(position -> {
                                    String photoType = addOilPhotoTypeBeanList.get(position).getPhotoType();
                                    photoTypeSelect(photoType);
                                });
                                dialog.show();
                                dialog.setList(list);

                            } else {
                                String photoType = addOilPhotoTypeBeanList.get(0).getPhotoType();
                                photoTypeSelect(photoType);
                            }
                        } else {
                            Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                            postcard.withInt("setType", 0);
                            postcard.withInt("eventTag", 1);
                            postcard.withString("moduleType", "oilModule");
                            postcard.navigation(getActivity(), MAIN_PHOTO);
                        }
                    }
                }, PermissionData.Group.CAMERA);


            }
        }, 225, 255);
        // At most five photos. check() requires at least three, so valid forms have three to five.
        adapterPhoto.setSelectMax(5);
        rvPhoto.setAdapter(adapterPhoto);
        // Tapping a photo opens the full-size viewer at that position over the whole selectList.
        adapterPhoto.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (selectList.size() > 0) {
                    new CommonImageDialog(getContext(), selectList, position).show();
                }
            }
        });
        // After a delete, only the spacer is updated, based on the current size of selectList.
        adapterPhoto.setOnDelClickListener(position -> {
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Type "1" opens the camera route; type "2" opens the gallery limited to the free slots, e.g.
     * with 3 photos already chosen the selector allows 5 - 3 = 2. Any other type does nothing.
     */
    final void photoTypeSelect(String photoType) {
        if (TextUtils.equals(photoType, "1")) {
            Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
            postcard.withInt("setType", 0);
            postcard.withInt("eventTag", 1);
            postcard.withString("moduleType", "oilModule");
            postcard.navigation(getActivity(), MAIN_PHOTO);
        } else if (TextUtils.equals(photoType, "2")) {
            int maxSelectNum = 5;
            maxSelectNum = maxSelectNum - selectList.size();
            ImageSelectorActivity.start(mActivity, maxSelectNum, 1, false, true, true, MAIN_IMG);
        }
    }

    //根据金额和单价计算加油量
    public void calculateQuantity() {
        // Quantity = amount / unit price, rounded HALF_UP to two decimals. For example, 300 / 7.35
        // = 40.816… gives "40.82". If either field is empty or exactly "0.0", the quantity is
        // cleared instead; exceptions are printed and leave the quantity as it was.
        try {
            String cost = "0.00";

            if (!StringUtils.isEmpty(etOilMoney.getText().toString()) && !etOilMoney.getText().toString().equals("0.0")) {
                if (!StringUtils.isEmpty(etUnitCost.getText().toString()) && !etUnitCost.getText().toString().equals("0.0")) {
                    cost = new BigDecimal(etOilMoney.getText().toString()).divide(new BigDecimal(etUnitCost.getText().toString()),2, BigDecimal.ROUND_HALF_UP) + "";
                    tvOilQuantity.setText(cost);
                    return;
                }
            }
            tvOilQuantity.setText("");


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Untagged results are ignored; the presenter replies used here all go through the tagged
     * overload.
     */
    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object obj, String tag) {

        // Reply to a multi-photo upload: each returned URL becomes a new LocalMedia entry with
        // only pathUrl set. FileUtil.RemoveFile then runs one second later on the current thread's
        // looper.
        if ("photoUpdateList".equals(tag)) {
            if (obj == null) {
                return;
            }
            List<UploadBean> uploadBeans = (List<UploadBean>) obj;
            if (CollectionUtils.isEmpty(uploadBeans)) {
                return;
            }

            for (UploadBean bean : uploadBeans) {

                LocalMedia local = new LocalMedia();
                local.setPathUrl(bean.getUrl());
                selectList.add(local);


            }
            adapterPhoto.notifyDataSetChanged();
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FileUtil.RemoveFile();
                }
            }, 1000);


        } else if ("photoUpdate".equals(tag)) {
            if (obj == null) {
                return;
            }
            List<UploadBean> uploadBeans = (List<UploadBean>) obj;
            if (CollectionUtils.isEmpty(uploadBeans)) {
                return;
            }
            if (photoIndex == -1) {
                UploadBean bean = uploadBeans.get(0);
                LocalMedia local = new LocalMedia();
                local.setPathUrl(bean.getUrl());
                selectList.add(local);
                adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                if (selectList.size() < 2) {
                    space.setVisibility(View.GONE);
                } else {
                    space.setVisibility(View.VISIBLE);
                }
            } else {
                // Otherwise the photo at photoIndex, chosen by checkPhotos, gets its URL.
                // checkPhotos then starts the next upload of a photo that has no URL, or returns
                // true when none is left, and only then is the host told to submit. So offline
                // photos are uploaded one at a time before submitting.
                UploadBean bean = uploadBeans.get(0);
                LocalMedia local = selectList.get(photoIndex);
                local.setPathUrl(bean.getUrl());
                selectList.set(photoIndex, local);
                adapterPhoto.notifyItemChanged(photoIndex, 0);
                if (checkPhotos()) {
                    ((AddOilManageActivity4) getActivity()).onSubmitData();
                }
            }
        } else if (TextUtils.equals(ApiUrls.QUERY_FACILITY_LIST, tag)) {
            List<FacilityInfoBean> data = (List<FacilityInfoBean>) obj;
            facilityInfoBeanList = data;
            if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                if (getContext() != null){
                    if (facilityInfoBean == null) {
                        facilityInfoBean = data.get(0);
                        oilStationTextView.setText(StrUtil.getDefaultValue(facilityInfoBean.getFacilityName()));
                    }
                }
            } else {
                facilityInfoBean = null;
                if (getContext() != null) {
                    oilStationTextView.setText("");
                }
            }

        }


    }

    /**
     * Only single-photo upload failures are handled. The photo is kept as a local-path entry so
     * checkPhotos can retry it later. A new photo uses cameraPath; an existing one is replaced by
     * a new entry carrying only its old local path.
     */
    @Override
    public void showError(String tag) {
        try {
            if ("photoUpdate".equals(tag)) {
                // Closes the loading dialog opened for compression or upload.
                getDialog().dismiss();
                LocalMedia local = new LocalMedia();

                if (photoIndex == -1) {
                    local.setPath(cameraPath);
                    selectList.add(local);
                    adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                    if (selectList.size() < 2) {
                        space.setVisibility(View.GONE);
                    } else {
                        space.setVisibility(View.VISIBLE);
                    }

                } else {
                    local.setPath(selectList.get(photoIndex).getPath());
                    selectList.set(photoIndex, local);
                    adapterPhoto.notifyItemChanged(photoIndex, 0);
                }

            }
        } catch (Exception e) {
            ToastUtils.show("showError系统异常：" + e.toString() + "：" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * The first tap creates the picker, shows it, loads a copy of the full station list and
     * highlights the current choice. Later taps only reshow it. With no stations loaded, a toast
     * says none can be chosen.
     */
    @Override
    public void onWidgetClick(View view) {
        int vId = view.getId();
        if (vId == R.id.oilStationTextView) {


            if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                if (mySelectDialog == null) {
                    initOilStationDialog();
                    mySelectDialog.show();
                    List<FacilityInfoBean> mapData = new ArrayList<>();
                    mapData.addAll(facilityInfoBeanList);
                    mySelectDialog.setData(mapData);
                    setPosition();
                } else {
                    mySelectDialog.show();
                }
            } else  {
                ToastUtils.show("无可选加油站");
            }
        }


    }

    /**
     * Single-choice picker with search and no confirm button, so a tap on an item selects it at
     * once.
     */
    private void initOilStationDialog() {
        mySelectDialog = new MySelectDialog<>(getContext());
        mySelectDialog.setEtHintText("请输入名称进行搜索");
        mySelectDialog.setMultipleChoice(false);
        mySelectDialog.setShowConfirm(false);
        mySelectDialog.setSearchShow(true);
        // An empty query restores the full list. Otherwise names are kept when they contain the
        // query (String.contains, case-sensitive), with a null name treated through
        // StrUtil.getDefaultValue. The highlight is recomputed after every filter.
        mySelectDialog.setOnSearchListener(content -> {
            List<FacilityInfoBean> list = new ArrayList<>();
            if (TextUtils.isEmpty(content)) {
                list.addAll(facilityInfoBeanList);
            } else {
                if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                    for (FacilityInfoBean bean : facilityInfoBeanList) {
                        if (StrUtil.getDefaultValue(bean.getFacilityName()).contains(content)) {
                            list.add(bean);
                        }
                    }
                }
            }
            mySelectDialog.setData(list);
            setPosition();
        });
        // A tap replaces the selected station and updates the label right away, without closing
        // anything here.
        mySelectDialog.setOnItemClickListener((adapter, data, position) -> {
            FacilityInfoBean bean = data.get(position);
            facilityInfoBean = bean;
            oilStationTextView.setText(StrUtil.getDefaultValue(bean.getFacilityName()));
        });
    }

    /**
     * Finds the selected station in the dialog's current list by id and highlights the first
     * match. When the filtered list does not contain it, no position is set.
     */
    private void setPosition() {
        if (mySelectDialog != null) {
            if (facilityInfoBean != null) {
                List<FacilityInfoBean> list = mySelectDialog.getData();
                if (CollectionUtils.isNotEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        FacilityInfoBean data = list.get(i);
                        if (TextUtils.equals(facilityInfoBean.getId(), data.getId())) {
                            mySelectDialog.setSelectPosition(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts a MediaStore image row named with the current time in milliseconds under
     * DCIM/Pictures and returns its content URI. ContentResolver.insert may return null.
     */
    private Uri createImageUri() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME,
                "/IMG_" + System.currentTimeMillis() + ".jpg");
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Pictures");
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/JPEG");
        return getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Three result paths: the camera route (MAIN_PHOTO with result code 1) returns an
     * already-uploaded UploadBean; request 66 returns a list of local paths; request 67 returns a
     * camera capture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == MAIN_PHOTO) {
            if (data != null) {
                // The camera route's "data" extra carries the uploaded file; an empty URL only
                // shows a toast, otherwise photoCheck records it.
                UploadBean bean = (UploadBean) data.getSerializableExtra("data");
                if (TextUtils.isEmpty(bean.getUrl())) {
                    ToastUtils.show("图片不存在");
                } else {
                    photoCheck(bean);
                }
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // Request 66: a list under "outputList" is compressed and uploaded as a batch; a null
            // or empty list is ignored.
            if (requestCode == 66) {
                List<String> mPhotoList = (List<String>) data.getSerializableExtra("outputList");
                if (mPhotoList == null || mPhotoList.size() == 0) {
                    return;
                }
                photoIndex = -1;
                handlePhotoList(mPhotoList);
            } else if (requestCode == 67) {
                photoIndex = -1;
                // SDK_INT > Q means API 30 and up. There the file path is resolved from photoUri,
                // which survives recreation through onSaveInstanceState. On older versions
                // cameraPath is used directly and then passed to the media scanner.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // 安卓10以上
                    try {
                        // The resolved path is stored in cameraPath so that, if the upload fails,
                        // showError can still add the photo with this local path.
                        String photoPath = PhotoStorageUtils.resolveImagePath(photoUri);
                        cameraPath = photoPath;
                        if (cameraPath == null) {
                            ToastUtils.show("图片cameraPath为空");
                            return;
                        }
                        try {
                            handlePhotos(cameraPath);
                        } catch (Exception e) {
                            ToastUtils.show("handlePhotos方法异常");
                            e.printStackTrace();

                        }
                    } catch (Exception e) {
                        ToastUtils.show("onActivityResult--->大于10方法异常：" + e.toString() + ":" + e.getMessage());
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // On older versions the capture is uploaded from cameraPath directly, then
                        // the media scanner is told about the file.
                        handlePhotos(cameraPath);
                        MediaScanHelper.scanPaths(getContext(), cameraPath);
                    } catch (Exception e) {
                        ToastUtils.show("onActivityResult--->小于10方法异常：" + e.toString() + ":" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Balances the EventBus registration made in doBusiness.
     */
    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Shows a loading dialog, compresses all chosen images and uploads them in one multipart
     * request tagged "photoUpdateList". showResult appends the returned URLs. A compression error
     * only dismisses the dialog and shows a toast.
     */
    private void handlePhotoList(List<String> newList) {
        getDialog("加载中...").show();
        LuBanUtils.getInstance().compress(mActivity, newList, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> fileList) {
                getDialog().dismiss();
                List<MultipartBody.Part> parts = FileUtil.file2Parts(fileList);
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
     * Single capture: an empty path closes the dialog and stops. After compression, an offline
     * device keeps the file as a local-path photo for checkPhotos to upload later; online, the
     * file is uploaded with the tag "photoUpdate" and the reply goes to showResult or showError.
     */
    private void handlePhotos(String path) {
        if (StringUtils.isEmpty(path)) {
            getDialog().dismiss();
            ToastUtils.show("图片地址为空!");
            return;
        }
        // Loading dialog for compression. The success and error callbacks below dismiss it.
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(requireActivity(), path, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();

                if (file == null || StringUtils.isEmpty(file.getPath())) {
                    ToastUtils.show("压缩图片为空!");
                    getDialog().dismiss();
                    return;
                }
                boolean connected = NetworkUtils.isConnected();
                //断网的上传
                if (!connected) {
                    if (photoIndex == -1) {
                        LocalMedia local = new LocalMedia();
                        local.setPath(file.getPath());
                        selectList.add(local);
                        adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                        if (selectList.size() < 2) {
                            space.setVisibility(View.GONE);
                        } else {
                            space.setVisibility(View.VISIBLE);
                        }
                    } else {
                        LocalMedia local = selectList.get(photoIndex);
                        local.setPath(file.getPath());
                        selectList.set(photoIndex, local);
                        adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                    }

                } else {

                    MultipartBody.Part part = FileUtil.file2Part(file);
                    mPresenter.uploadPhotos(part, "photoUpdate");

                }


            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getContext().getResources().getString(R.string.zip_exception));
            }
        });
    }

    /**
     * 切换里程输入选项
     */
    private void dialogMile() {
        // Both buttons always show the same message. Confirming flips the mileage flag: the icon
        // and visibility are set from the old value, then the flag is negated, e.g. true hides the
        // mileage frame and leaves the flag false. Cancel leaves everything unchanged.
        if (getContext() == null) {
            return;
        }
        PubDialog pubDialog = new PubDialog(getContext());
        pubDialog.setMessage("无里程表车辆，可选择关闭里程输入选项。请确认您的车辆是否有里程表。");
        pubDialog.setConfirm("确定");
        pubDialog.setCancel("取消");
        pubDialog.setConfirmCallback(() -> {
            if (isMileCheck) {    //不显示里程
                iconMileCheck.setBackground(ContextCompat.getDrawable(requireContext(), R.mipmap.icon_cb_oil_unchecks));
                tvMileMust.setVisibility(View.GONE);
                flMile.setVisibility(View.INVISIBLE);
            } else {
                iconMileCheck.setBackground(ContextCompat.getDrawable(requireContext(), R.mipmap.icon_cb_oil_checks));
                tvMileMust.setVisibility(View.VISIBLE);
                flMile.setVisibility(View.VISIBLE);
            }
            isMileCheck = !isMileCheck;
            pubDialog.cancel();
        });
        pubDialog.setCancelCallback(() -> {
            pubDialog.cancel();
        });
        pubDialog.show();

    }

    /**
     * Delivered on the main thread. Only events with code -1241 are handled; their UploadBean goes
     * through the same URL check and photoCheck as a camera-route result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        int code = event.getEventCode();
        if (-1241 == code) {
            UploadBean bean = (UploadBean) event.getAnyData();
            if (TextUtils.isEmpty(bean.getUrl())) {
                ToastUtils.show("图片不存在");
            } else {
                photoCheck(bean);
            }
        }
    }

    /**
     * Returns 0 when nothing relevant is filled in or an exception occurs, 1 when a check fails
     * (after a toast or dialog), and 2 when everything passes. Decimals are cut to two places
     * first, so the parses below see the same values that get submitted.
     */
    public int check() {
        try {
            //判断输入框是否有小数点
            checkDecimals(etOilMoney);
            checkDecimals(etOilMoneyDiscounts);
            checkDecimals(etUnitCost);


            String nowMile = etNowMile.getText().toString();// 表里程
            boolean isMileCheck = isMileCheck(); // 是否开启里程输入
            String etCost = etOilMoney.getText().toString();// 金额
            String etMoneyDiscounts = etOilMoneyDiscounts.getText().toString();// 金额
            String unitCost = etUnitCost.getText().toString();// 单价
            String tvQuantity = tvOilQuantity.getText().toString();// 加油量


            // The unit price is left out of this emptiness test, because setEtUnitCost can fill it
            // without the user typing anything.
            if (StringUtils.isEmpty(nowMile) && StringUtils.isEmpty(etCost) && StringUtils.isEmpty(etMoneyDiscounts)
                    && StringUtils.isEmpty(tvQuantity) && (selectList == null || selectList.size() == 0)) {
                //不用校验
                return 0;
            }
            // Mileage rules apply only while mileage recording is on; it must be present and
            // greater than zero.
            if (isMileCheck && StringUtils.isEmpty(nowMile)) {
                getDialog().dismiss();
                ToastUtils.show("车辆里程不能为空!");
                return 1;
            }
            if (isMileCheck && Double.parseDouble(nowMile) <= 0) {
                getDialog().dismiss();
                ToastUtils.show("车辆里程不能为0!");
                return 1;
            }
            // The comparison with the previous refuel mileage runs only while the host's legal
            // flag is false. The mileage watcher resets that flag on every edit.
            if (((AddOilManageActivity4) getActivity()).isLegalMile() == false) {
                int portMile = ((AddOilManageActivity4) getActivity()).getPortMile();
                // For example, with a previous mileage of 12000, entering 11950 or 12000 opens the
                // dialog. The cancel-side button keeps the value, sets the legal flag and
                // resubmits, so the second check skips this test. The confirm-side button clears
                // the field so it can be typed again.
                if (isMileCheck && Double.parseDouble(nowMile) <= portMile) {
                    PubDialog dialog = new PubDialog(getContext());
                    dialog.show();
                    dialog.setTitle("提示");
                    dialog.setMessage("当前总里程小于等于上次加油里程");
                    dialog.setCancel("确认");
                    dialog.setCancelCallback(() -> {
                        dialog.dismiss();
                        ((AddOilManageActivity4) getActivity()).setLegalMile(true);
                        ((AddOilManageActivity4) getActivity()).onSubmit();
                    });
                    dialog.setConfirm("去修改");
                    dialog.setConfirmCallback(() -> {
                        dialog.dismiss();
                        etNowMile.setText("");
                        etNowMile.setFocusable(true);
                        etNowMile.setFocusableInTouchMode(true);
                        etNowMile.requestFocus();
                    });
                    return 1;
                }
            }


            // Amount, discounted amount, unit price and quantity must each be present and above
            // zero, checked in that order; the first failure closes the dialog and returns 1.
            if (StringUtils.isEmpty(etCost)) {
                getDialog().dismiss();
                ToastUtils.show("车辆应付金额不能为空!");
                return 1;
            }
            if (Double.parseDouble(etCost) <= 0) {
                getDialog().dismiss();
                ToastUtils.show("车辆应付金额不能为0!");
                return 1;
            }
            if (StringUtils.isEmpty(etMoneyDiscounts)) {
                getDialog().dismiss();
                ToastUtils.show("车辆实付金额不能为空!");
                return 1;
            }
            if (Double.parseDouble(etMoneyDiscounts) <= 0) {
                getDialog().dismiss();
                ToastUtils.show("车辆实付金额不能为0!");
                return 1;
            }
            if (StringUtils.isEmpty(unitCost)) {
                getDialog().dismiss();
                ToastUtils.show("车辆单价不能为空!");
                return 1;
            }
            if (Double.parseDouble(unitCost) <= 0) {
                getDialog().dismiss();
                ToastUtils.show("车辆单价不能为0!");
                return 1;
            }
            if (StringUtils.isEmpty(tvQuantity)) {
                getDialog().dismiss();
                ToastUtils.show("车辆加油量不能为空!");
                return 1;
            }
            if (Double.parseDouble(tvQuantity) <= 0) {
                getDialog().dismiss();
                ToastUtils.show("车辆加油量不能为0!");
                return 1;
            }


            // At least three photos are required; the adapter caps them at five.
            if (selectList == null) {
                getDialog().dismiss();
                ToastUtils.show("车辆图片不能为空!");
                return 1;
            }
            if (selectList.size() < 3) {
                getDialog().dismiss();
                ToastUtils.show("车辆图片不能少于三张!");
                return 1;
            }
            ((AddOilManageActivity4) getActivity()).setLegalMile(true);
            return 2;
        } catch (Exception e) {
            ToastUtils.show("check系统异常：" + e.toString() + "：" + e.getMessage());
            return 0;
        }

    }

    /**
     * Hides the tip when the text is null or empty. The null check on the view lets the host call
     * this before the views are bound.
     */
    public void setDesc(String desc) {
        if (tipsTextView != null) {
            if (TextUtils.isEmpty(desc)) {
                tipsTextView.setVisibility(View.GONE);
            } else {
                tipsTextView.setVisibility(View.VISIBLE);
                tipsTextView.setText(desc);
            }
        }
    }


    /**
     * Only sets the hint, e.g. 12000 shows "12000" as placeholder text; the field's value is not
     * changed.
     */
    public void setEtNowMile(int nowMile) {
        if (etNowMile == null) return;
        etNowMile.setHint(nowMile + "");
    }

    /**
     * Always updates the hint. The text is filled only when it is empty, "0.0" or "0.00", so a
     * price the user typed is kept. Filling it, e.g. 7.35 as "7.35", runs the watcher and
     * recomputes the quantity.
     */
    public void setEtUnitCost(double etUnitCostV) {
        if (etUnitCost == null) return;
        etUnitCost.setHint(etUnitCostV + "");
        if (StringUtils.isEmpty(etUnitCost.getText().toString())
                || etUnitCost.getText().toString().equals("0.0")
                || etUnitCost.getText().toString().equals("0.00")) {
            etUnitCost.setText(etUnitCostV + "");
        }
    }

    /**
     * Read on each add-photo tap, so a later call changes the choices for the next photo.
     */
    public void setPhotoTypeList(List<AddOilPhotoTypeBean> list) {
        addOilPhotoTypeBeanList = list;
    }


    /**
     * Fills amount and unit price from OCR; their watchers copy the amount into the discounted
     * field and recompute the quantity. A non-empty OCR image URL is appended as a photo.
     * selectList and adapterPhoto must already exist, which isStart ensures.
     */
    public void setOcrValue(UploadOcrBean ocrDo) {
        etOilMoney.setText(ocrDo.getOilAddCost());
        etUnitCost.setText(ocrDo.getOilAddPerCost());
        calculateQuantity();
        if (!TextUtils.isEmpty(ocrDo.getUrl())) {
            LocalMedia local = new LocalMedia();
            local.setPathUrl(ocrDo.getUrl());
            selectList.add(local);
            adapterPhoto.notifyDataSetChanged();

        }
        if (selectList.size() < 2) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }
    }


    /**
     * When the host reports a load count of 1 and a saved draft exists, the draft's mileage flag
     * wins over the argument; otherwise the argument is applied. Both paths set the same icon and
     * visibility pairs used elsewhere.
     */
    public void setMileCheck(boolean check) {
        int loadCount = ((AddOilManageActivity4) getActivity()).getLoadCount();
        CarAddOilRecordBean1 oilRecord = Storage.getInstance().getOilRecord1();

        //加油次数不是1次的 按照提交选择的来
        if (loadCount == 1 && oilRecord != null) {
            //回显 加油1次的 的标识
            isMileCheck = oilRecord.isCheckMile();
            if (oilRecord.isCheckMile()) {
                iconMileCheck.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_cb_oil_checks));
                tvMileMust.setVisibility(View.VISIBLE);
                flMile.setVisibility(View.VISIBLE);
            } else {
                iconMileCheck.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_cb_oil_unchecks));
                tvMileMust.setVisibility(View.GONE);
                flMile.setVisibility(View.INVISIBLE);
            }
        } else {
            isMileCheck = check;
            if (check) {
                iconMileCheck.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_cb_oil_checks));
                tvMileMust.setVisibility(View.VISIBLE);
                flMile.setVisibility(View.VISIBLE);
            } else {
                iconMileCheck.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_cb_oil_unchecks));
                tvMileMust.setVisibility(View.GONE);
                flMile.setVisibility(View.INVISIBLE);
            }
        }

    }


    /**
     * These view getters give the host direct access to the fields; they return null before
     * binding.
     */
    public EditText getEtOilMoneyDiscounts() {
        return etOilMoneyDiscounts;
    }

    public EditText getEtNowMile() {
        return etNowMile;
    }

    public EditText getEtOilMoney() {
        return etOilMoney;
    }

    public EditText getEtUnitCost() {
        return etUnitCost;
    }

    /**
     * This and the other string getters return "" instead of failing when the view or its text is
     * missing.
     */
    public String getStrNowMile() {
        if (etNowMile == null || etNowMile.getText() == null) {
            return "";
        }
        return etNowMile.getText().toString();
    }

    /**
     * Returns "" when no station is selected; otherwise the selected bean's id.
     */
    public String getOilStateId() {
        return facilityInfoBean != null ? facilityInfoBean.getId() : "";
    }

    public String getOilStateTitle() {
        return facilityInfoBean != null ? facilityInfoBean.getFacilityName() : "";
    }

    public String getStrOilMoney() {
        if (etOilMoney == null || etOilMoney.getText() == null) {
            return "";
        }
        return etOilMoney.getText().toString();
    }

    public String getStrOilMoneyDiscounts() {
        if (etOilMoneyDiscounts == null || etOilMoneyDiscounts.getText() == null) {
            return "";
        }
        return etOilMoneyDiscounts.getText().toString();
    }

    public String getStrUnitCost() {
        if (etUnitCost == null || etUnitCost.getText() == null) {
            return "";
        }
        return etUnitCost.getText().toString();
    }

    public String getStrOilQuantity() {
        if (tvOilQuantity == null || tvOilQuantity.getText() == null) {
            return "";
        }
        return tvOilQuantity.getText().toString();
    }

    /**
     * Creates the list on first access if needed and returns the live instance that the adapter
     * also shows.
     */
    public List<LocalMedia> getSelectList() {
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        return selectList;
    }

    /**
     * 判断是否记录里程
     */
    public boolean isMileCheck() {
        return isMileCheck;
    }

    /**
     * A tap selects the whole price so typing replaces it. Re-setting the same text runs the
     * watcher again, which recomputes the quantity.
     */
    @OnClick(R2.id.et_unit_cost)
    void onCostInput() {
        if (getContext() == null) {
            return;
        }
        if (!StringUtils.isEmpty(etUnitCost.getText())) {
            etUnitCost.setSelectAllOnFocus(true);
            etUnitCost.setText(etUnitCost.getText().toString());
            etUnitCost.selectAll();
            etUnitCost.setHighlightColor(ContextCompat.getColor(requireContext(),R.color.base_color_main_color));
        }
    }


    /**
     * A focused field's label uses the main colour and an unfocused one uses the grey colour. The
     * unit price also selects all on focus, as in onCostInput. Any exception is shown as a toast.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        try {
            int vId = view.getId();

            if (vId == R.id.et_oil_money) {
                if (hasFocus) {
                    tvMoneyTip.setTextColor(getResources().getColor(R.color.base_color_main_color));
                } else {
                    tvMoneyTip.setTextColor(getResources().getColor(R.color.base_color_999999));
                }

            } else if (vId == R.id.et_oil_money_discounts) {
                if (hasFocus) {
                    tvMoneyTipDiscounts.setTextColor(getResources().getColor(R.color.base_color_main_color));
                } else {
                    tvMoneyTipDiscounts.setTextColor(getResources().getColor(R.color.base_color_999999));
                }

            } else if (vId == R.id.et_unit_cost) {
                if (hasFocus) {
                    tvCostTip.setTextColor(getResources().getColor(R.color.base_color_main_color));
                    etUnitCost.setSelectAllOnFocus(true);
                    etUnitCost.setText(etUnitCost.getText().toString());
                    etUnitCost.selectAll();
                    etUnitCost.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
                } else {
                    tvCostTip.setTextColor(getResources().getColor(R.color.base_color_999999));
                }
            }

        } catch (Exception e) {
            ToastUtils.show("onFocusChange系统异常：" + e.toString() + "：" + e.getMessage());
        }

    }

    /**
     * Opens the confirmation dialog that toggles mileage recording.
     */
    @OnClick(R2.id.icon_mile_check)
    public void onMileCheck() {
        dialogMile();
    }


    /**
     * 检查拍照的图片地址
     */
    public boolean checkPhotos() {
        // Finds the first photo with no uploaded URL but a local path, stores its index in
        // photoIndex, starts its upload and returns false. It returns true only when no such photo
        // is left. Entries with neither URL nor path are skipped.
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            if (StringUtils.isEmpty(localMedia.getPathUrl())) {
                if (!StringUtils.isEmpty(localMedia.getPath())) {
                    photoIndex = i;
                    handlePhoto(selectList.get(i).getPath());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Records an already-uploaded photo. With photoIndex -1 its URL is appended. Otherwise it
     * fills the entry at photoIndex and tells the host to submit.
     */
    public void photoCheck(UploadBean bean) {
        if (photoIndex == -1) {
            LocalMedia local = new LocalMedia();
            local.setPathUrl(bean.getUrl());
            selectList.add(local);
            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        } else {
            LocalMedia local = selectList.get(photoIndex);
            local.setPathUrl(bean.getUrl());
            selectList.set(photoIndex, local);
            adapterPhoto.notifyItemChanged(photoIndex, 0);
            ((AddOilManageActivity4) getActivity()).onSubmitData();

        }
    }

    /**
     * Used by checkPhotos to upload one existing photo. Offline, the entry at photoIndex only gets
     * the compressed path and still has no URL. Online, the result reaches the "photoUpdate"
     * branch of showResult, which continues the chain.
     */
    public void handlePhoto(String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            getDialog().dismiss();
            return;
        }
        // No loading dialog is opened here. The dismiss calls below close one shown by the caller,
        // if any.
        LuBanUtils.getInstance().compress(requireActivity(), path, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                if (file == null || StringUtils.isEmpty(file.getPath())) {
                    ToastUtils.show("压缩图片为空!");
                    getDialog().dismiss();
                    return;
                }
                boolean connected = NetworkUtils.isConnected();
                //断网的上传
                if (!connected) {
                    if (photoIndex == -1) {
                        LocalMedia local = new LocalMedia();
                        local.setPath(file.getPath());
                        selectList.add(local);
                        adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                        if (selectList.size() < 2) {
                            space.setVisibility(View.GONE);
                        } else {
                            space.setVisibility(View.VISIBLE);
                        }
                    } else {
                        LocalMedia local = selectList.get(photoIndex);
                        local.setPath(file.getPath());
                        selectList.set(photoIndex, local);
                        adapterPhoto.notifyItemChanged(photoIndex, 0);
                    }
                } else {
                    MultipartBody.Part part = FileUtil.file2Part(file);
                    mPresenter.uploadPhoto(part, "photoUpdate");
                }


            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getContext().getResources().getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Truncates after the first decimal point instead of rounding, e.g. "12.345" becomes "12.34";
     * values with two or fewer decimals are left as they are. setText runs the field's watchers as
     * well.
     */
    public void checkDecimals(EditText editText2) {
        if (editText2 == null) return;
        String value = editText2.getText().toString();
        if (value.contains(".")) {
            if (value.substring(value.indexOf(".") + 1).length() > 2) {
                editText2.setText(value.substring(0, value.indexOf(".") + 3));
            }
        }
    }
}
