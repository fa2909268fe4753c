/*
 * Collects the secondary-tank part of a refuel record: pump-meter amount, amount after discount,
 * unit price, a computed fuel quantity, a grid of photos and a fuel-station choice, and exposes
 * them to the host activity through check() and the getters. isStart wires the photo grid and the
 * three input fields, restores any stored record into them, then queries the station list, whose
 * result arrives in showResult. Typing the pump amount copies it into the discounted field and
 * recomputes the quantity; typing the unit price also recomputes it. Photos enter selectList from
 * the camera route, the album, EventBus or OCR, either as uploaded URLs or, when offline, as local
 * paths. Before submitting, the host calls checkPhotos, which uploads local-only photos one at a
 * time through photoIndex; each finished upload re-runs checkPhotos, and the host's onSubmitData
 * is called once none remain.
 */
package com.elmelio.home_module.ui.refuel.fragment.manage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;

import widget.ToastUtils;
/**
 * @description: 副油箱
 */
public class DeputyBoxManageFragment extends BaseFragment<IOilContract.Presenter> implements IOilContract.View, View.OnFocusChangeListener {

    /**
     * Pump-meter amount. Each change to it overwrites etOilMoneyDiscounts with the same text and
     * recomputes tvOilQuantity.
     */
    @BindView(R2.id.et_oil_money)
    EditText etOilMoney;
    /**
     * Amount after discount. Its filter rejects typing while etOilMoney is empty, and its watcher
     * rolls back any value larger than etOilMoney.
     */
    @BindView(R2.id.et_oil_money_discounts)
    EditText etOilMoneyDiscounts;
    /**
     * Unit price, the divisor in calculateQuantity. setEtUnitCost can prefill it when it is empty
     * or zero.
     */
    @BindView(R2.id.et_unit_cost)
    EditText etUnitCost;
    /**
     * Computed quantity, never typed. calculateQuantity writes it and clears it when either input
     * is missing.
     */
    @BindView(R2.id.tv_oil_quantity)
    TextView tvOilQuantity;
    /**
     * This label and the next two are recolored by onFocusChange while their matching input holds
     * focus.
     */
    @BindView(R2.id.tv_moneyTip)
    TextView tvMoneyTip;
    @BindView(R2.id.tv_moneyTip_discounts)
    TextView tvMoneyTipDiscounts;
    @BindView(R2.id.tv_costTip)
    TextView tvCostTip;
    /**
     * Photo grid with three columns, backed by selectList through adapterPhoto.
     */
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * Visible only when selectList holds two or more photos. Every path that adds photos repeats
     * that size check after changing the list.
     */
    @BindView(R2.id.space)
    Space space;

    //图片相关
    private GridImageAdapter adapterPhoto;
    /**
     * Shared by the adapter, check(), checkPhotos and the host through getSelectList. An entry can
     * carry a local path, a remote pathUrl, or both. Entries with a path but no pathUrl are what
     * checkPhotos uploads.
     */
    private List<LocalMedia> selectList;
    /**
     * Read when request 67 returns and when a single upload fails with photoIndex at -1.
     */
    private String cameraPath;
    /**
     * Request code for the camera route; onActivityResult matches it to read the returned
     * UploadBean.
     */
    public int VICE_PHOTO = 0x5B;
    public int VICE_IMG = 0x51;

    /**
     * Snapshot of the discounted amount taken in beforeTextChanged, so afterTextChanged can
     * restore it when the new value exceeds the pump amount.
     */
    private String beforeMoneyDiscounts = "";

    //加油站
    @BindView(R2.id.oilStationRedStarTextView)
    TextView oilStationRedStarTextView;
    @BindView(R2.id.oilStationTextView)
    TextView oilStationTextView;
    /**
     * Created on the first station click and reused after that, so its filtered data and selection
     * carry over between openings.
     */
    private MySelectDialog<FacilityInfoBean> mySelectDialog;
    /**
     * Current station. It is set from a restored record, from the first queried facility when
     * nothing is chosen yet, or from a dialog click. The station getters return "" while it is
     * null.
     */
    private FacilityInfoBean facilityInfoBean;
    /**
     * Full result of the facility query. The search listener filters a copy of it and never
     * changes this list.
     */
    private List<FacilityInfoBean> facilityInfoBeanList;
    private PersonnelRouterHelper personnelRouterHelper;
    //TextView提示文字
    @BindView(R2.id.tipsTextView)
    TextView tipsTextView;
    @BindView(R2.id.image_example)
    ImageView imageExample;

    /**
     * Supplied by setPhotoTypeList. On the add-photo click, more than one entry opens a chooser,
     * exactly one is used directly, and null or empty goes straight to the camera route.
     */
    private List<AddOilPhotoTypeBean> addOilPhotoTypeBeanList;

    /**
     * Takes no arguments; all state arrives later through isStart and the public setters.
     */
    public static DeputyBoxManageFragment getInstance() {
        return new DeputyBoxManageFragment();
    }


    //封装单位成本输入
    private void configUnitCost() {
        // Sets up the unit-price field: an input filter that shapes each insertion, a watcher that
        // caps decimals and recomputes the quantity, and a blocked selection menu. setFilters
        // replaces any filters the view already had.
        etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etUnitCost.setOnFocusChangeListener(this);
        etUnitCost.setLongClickable(false);
        // The filter reads the field's whole current text instead of dest. Examples: in an empty
        // field, typing "." becomes "0."; typing a second "." is dropped with a toast; with "0"
        // present, typing "0" at position 1 is dropped. Anything else passes unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {//source即为输入的字符
                String etStr = etUnitCost.getText().toString();
                source.toString();
                // Deletions arrive with an empty source, so returning "" here still lets them
                // remove text, while spaces or whitespace-only pastes are refused.
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                } else if (StringUtils.isEmpty(etStr) && ".".equals(source.toString())) {
                    return "0.";
                } else if (source.toString().equals(".") && etStr.contains(".")) {//如果输入源是小数点，输入框中包含小数点，则小数点会被吞掉。
                    MyToaster.showToastNoRepeat(getContext(), "只能有一个小数点");
                    return "";
                } else if (etStr.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能00开头");
                    return "";
                } else {
                    return source;
                }
            }
        };
        etUnitCost.setFilters(new InputFilter[]{filter});
        etUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rejects a third digit after the last dot by cutting the last character. For
                // example, "3.456" becomes "3.45". The setText call re-enters this watcher with
                // the shortened text, and that second pass does the bold toggle and the recompute,
                // which is why this pass returns early.
                if (s.toString().contains(".")) {
                    if ((s.toString().substring(s.toString().lastIndexOf(".") + 1)).length() > 2) {
                        MyToaster.showToastNoRepeat(getContext(), "只能输入小数点后两位");
                        String temp_new = s.toString().subSequence(0, s.length() - 1).toString();
                        etUnitCost.setText(temp_new);

                        etUnitCost.setSelection(temp_new.length());
                        return;
                    }
                }
                if (!StringUtils.isEmpty(etUnitCost.getText().toString())) {
                    etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
                // Runs on every accepted change, so the quantity follows the price as it is typed.
                calculateQuantity();
            }
        });
        // 防止快速点击粘贴
        etUnitCost.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false from onCreateActionMode cancels the selection action mode, so no
            // cut/copy/paste menu appears. Together with setLongClickable(false), this keeps
            // pasted text out of the field.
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

    //封装加油量
    private void configQuantity() {
        // The quantity view only toggles bold on empty versus non-empty text; its value comes from
        // calculateQuantity and checkRecord.
        tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tvOilQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(tvOilQuantity.getText().toString())) {
                    tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
            }
        });
    }

    //封装优惠后金额
    private void configMoneyDiscounts() {
        // Sets up the discounted field with the same shaping rules as the pump amount, plus a rule
        // that the pump amount must be entered first and an upper bound checked after each change.
        etOilMoneyDiscounts.setLongClickable(false);
        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoneyDiscounts.setOnFocusChangeListener(this);
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {//source即为输入的字符
                String etStr = etOilMoneyDiscounts.getText().toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                } else if (StringUtils.isEmpty(etOilMoney.getText().toString())) {
                    MyToaster.showToastNoRepeat(getContext(), "请先输入油枪表金额");
                    return "";
                } else if (StringUtils.isEmpty(etStr) && ".".equals(source.toString())) {
                    return "0.";
                } else if (source.toString().equals(".") && etStr.contains(".")) {//如果输入源是小数点，输入框中包含小数点，则小数点会被吞掉。
                    MyToaster.showToastNoRepeat(getContext(), "只能有一个小数点");
                    return "";
                } else if (etStr.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能00开头");
                    return "";
                } else {
                    return source;
                }
            }
        };
        etOilMoneyDiscounts.setFilters(new InputFilter[]{filter});
        etOilMoneyDiscounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every change, including programmatic ones, so the rollback below
                // has the previous text to restore.
                beforeMoneyDiscounts = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any parsing exception is caught here and ignored, so the text stays as typed and
                // no bold or cursor update happens for that change.
                try {
                    if (s.toString().contains(".")) {
                        if ((s.toString().substring(s.toString().lastIndexOf(".") + 1)).length() > 2) {
                            MyToaster.showToastNoRepeat(getContext(), "只能输入小数点后两位");
                            String temp_new = s.toString().subSequence(0, s.length() - 1).toString();
                            etOilMoneyDiscounts.setText(temp_new);
                            etOilMoneyDiscounts.setSelection(temp_new.length());
                            return;
                        }
                    }
                    // Bound check against the pump amount. For example, with a pump amount of 100,
                    // typing 150 shows a toast and restores the previous text. An empty discounted
                    // field skips the comparison.
                    if (!StringUtils.isEmpty(etOilMoney.getText().toString())) {
                        double oilMoney = Double.parseDouble(etOilMoney.getText().toString());
                        if (!StringUtils.isEmpty(etOilMoneyDiscounts.getText().toString()))
                            if (Double.parseDouble(etOilMoneyDiscounts.getText().toString()) > oilMoney) {
                                MyToaster.showToastNoRepeat(getContext(), "优惠后金额不能大于油枪表金额");
                                etOilMoneyDiscounts.setText(beforeMoneyDiscounts);
                                return;
                            }
                    }
                    s.length();
                    if (!StringUtils.isEmpty(etOilMoneyDiscounts.getText().toString())) {
                        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    } else {
                        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }
                    // Moves the cursor to the end, because the rollback and cut paths above
                    // replace the text programmatically.
                    etOilMoneyDiscounts.setSelection(etOilMoneyDiscounts.getText().toString().length());
                } catch (Exception exception) {

                }
            }
        });
    }

    //封装油枪表金额输入
    private void configMoney() {
        // Sets up the pump-amount field with the shared filter rules. Its watcher also drives the
        // discounted field and the quantity.
        etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoney.setOnFocusChangeListener(this);
        etOilMoney.setLongClickable(false);
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {//source即为输入的字符
                String etStr = etOilMoney.getText().toString();
                source.toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                } else if (StringUtils.isEmpty(etStr) && ".".equals(source.toString())) {
                    return "0.";
                } else if (source.toString().equals(".") && etStr.contains(".")) {//如果输入源是小数点，输入框中包含小数点，则小数点会被吞掉。
                    MyToaster.showToastNoRepeat(getContext(), "只能有一个小数点");
                    return "";
                } else if (etStr.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能00开头");
                    return "";
                } else {
                    return source;
                }
            }
        };

        etOilMoney.setFilters(new InputFilter[]{filter});
        etOilMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains(".")) {
                    if ((s.toString().substring(s.toString().lastIndexOf(".") + 1)).length() > 2) {
                        MyToaster.showToastNoRepeat(getContext(), "只能输入小数点后两位");
                        String temp_new = s.toString().subSequence(0, s.length() - 1).toString();
                        etOilMoney.setText(temp_new);
                        etOilMoney.setSelection(temp_new.length());
                        return;
                    }
                }
                s.length();
                if (!StringUtils.isEmpty(etOilMoney.getText().toString())) {
                    etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }

                // Copying the pump amount into the discounted field resets any discount entered
                // earlier, so the discount has to be re-entered after the pump amount changes. The
                // copy passes through the discounted field's own filter and watcher.
                etOilMoneyDiscounts.setText(etOilMoney.getText().toString());
                calculateQuantity();
            }
        });
    }


    /**
     * Quantity is pump amount divided by unit price, kept to two places with HALF_UP. For example,
     * 100 / 7.35 = 13.605… gives "13.61". Only empty text or the literal "0.0" clears the result.
     * Other zero spellings such as "0" make divide throw ArithmeticException, which is caught and
     * printed, and the view is left as it was.
     */
    public void calculateQuantity() {
        try {
            if (StringUtils.isEmpty(etOilMoney.getText().toString()) || etOilMoney.getText().toString().equals("0.0") || StringUtils.isEmpty(etUnitCost.getText().toString()) || etUnitCost.getText().toString().equals("0.0")) {
                tvOilQuantity.setText("");
            } else {
                BigDecimal result = new BigDecimal(etOilMoney.getText().toString()).divide(new BigDecimal(etUnitCost.getText().toString()), 2, BigDecimal.ROUND_HALF_UP);
                String resultStr = result + "";
                tvOilQuantity.setText(resultStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        // The presenter reports back through showResult and showError, using the flag strings
        // checked there.
        return new OilPresenter(getContext());
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_add_oil_deputy_box_manage;
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        // Shows the required-field marker for the station only when the helper reports a directly
        // run project; check() does not test the station.
        personnelRouterHelper = new PersonnelRouterHelper();
        if (personnelRouterHelper.isDirectlyProject()) {
            oilStationRedStarTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(Bundle bundle, View parentView) {
        // The fragment itself is the click listener; onWidgetClick handles this view's id.
        oilStationTextView.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        // Registration is needed for onEvent to receive camera results; onDestroy unregisters.
        EventBusUtils.register(this);
        RequestOptions requestOptions = new RequestOptions().bitmapTransform(new RoundedCorners(17));
        Glide.with(getContext())
                .load(R.mipmap.icon_example_addoil)
                .apply(requestOptions)
                .into(imageExample);
    }

    @Override
    public void isStart() {
        // Order matters. The grid must exist before checkRecord adds photos and notifies
        // adapterPhoto, and the field configs run before checkRecord so restored text passes
        // through their filters and watchers. The facility query runs last, so a station restored
        // from the record is not replaced by the first facility.
        iniPhoto();
        configMoney();
        configMoneyDiscounts();
        configUnitCost();
        configQuantity();
        CarAddOilRecordBean1 bean = Storage.getInstance().getOilRecord1();
        if (bean != null) {
            checkRecord(bean);
        }
        // Requests every facility of type "7"; the list returns in showResult under the
        // QUERY_FACILITY flag.
        Map<String, Object> searchMap = new HashMap<>();
        searchMap.put("type", "7");
        searchMap.put("isGetAll", true);
        mPresenter.queryFacility(searchMap, ApiUrls.QUERY_FACILITY);
    }

    @Override
    protected void getPhotoSuccess(List<String> pathList) {
        if (CollectionUtils.isEmpty(pathList)) {
            return;
        }
        // photoIndex of -1 means new results are appended. Any other value is the slot checkPhotos
        // is re-uploading, so it is reset here before new photos come in.
        photoIndex = -1;
        handlePhotoList(pathList);
    }

    //图片
    private int photoIndex = -1;

    /**
     * Creates selectList only if absent, so entries added earlier through getSelectList or
     * setOcrValue are kept and shown.
     */
    private void iniPhoto() {
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto.setLayoutManager(manager);
        // The add tile is debounced and requires camera permission. The photo source is then
        // chosen from addOilPhotoTypeBeanList.
        adapterPhoto = new GridImageAdapter(getContext(), selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    PermissionUtils2.requestPermission(getContext(), StringUtils.getString(R.string.permission_camera), new PermissionCallback() {
                        @Override
                        public void success() {
                            photoIndex = -1;
                            if (CollectionUtils.isNotEmpty(addOilPhotoTypeBeanList)) {
                                // With several types, a bottom chooser lists their names, and the
                                // chosen position indexes back into addOilPhotoTypeBeanList to get
                                // the type code.
                                if (addOilPhotoTypeBeanList.size() > 1) {
                                    List<String> photoTypeNameList = new ArrayList<>();
                                    for (AddOilPhotoTypeBean bean : addOilPhotoTypeBeanList) {
                                        photoTypeNameList.add(bean.getPhotoTypeName());
                                    }
                                    CommonBottomChooseDialog commonBottomChooseDialog = new CommonBottomChooseDialog(requireActivity());
                                    commonBottomChooseDialog.setOnItemClickLister(position -> {
                                        String photoType = addOilPhotoTypeBeanList.get(position).getPhotoType();
                                        photoTypeSelect(photoType);
                                    });
                                    commonBottomChooseDialog.show();
                                    commonBottomChooseDialog.setList(photoTypeNameList);
                                } else {
                                    String photoType = addOilPhotoTypeBeanList.get(0).getPhotoType();
                                    photoTypeSelect(photoType);
                                }
                            } else {
                                // With no type list, the camera route opens directly with the same
                                // extras as the type "1" path; its result returns under
                                // VICE_PHOTO.
                                Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                                postcard.withInt("setType", 0);
                                postcard.withInt("eventTag", 2);
                                postcard.withString("moduleType", "oilModule");
                                postcard.navigation(getActivity(), VICE_PHOTO);
                            }
                        }
                    }, PermissionData.Group.CAMERA);
                }
            }
        }, 225, 225);
        // Caps the grid at five photos; photoTypeSelect limits the album picker to the remaining
        // slots.
        adapterPhoto.setSelectMax(5);
        rvPhoto.setAdapter(adapterPhoto);
        // 点击预览图片
        adapterPhoto.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (selectList.size() > 0) {
                    CommonImageDialog dialog = new CommonImageDialog(getContext(), selectList, position);
                    dialog.show();
                }
            }
        });
        // 删除图片
        adapterPhoto.setOnDelClickListener(position -> {
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        });
    }


    /*
     **压缩多张图片
     */
    private void handlePhotoList(List<String> coverPath) {

        // Compresses every path, then uploads them in one multipart request under
        // "photoUpdateList". showResult appends the returned URLs. On compression failure the
        // dialog closes and a toast appears, and nothing is added.
        getDialog("加载中...").show();
        LuBanUtils.getInstance().compress(mActivity, coverPath, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> fileList) {
                getDialog().dismiss();
                List<MultipartBody.Part> fileParts = FileUtil.file2Parts(fileList);
                mPresenter.uploadPhotos(fileParts, "photoUpdateList");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.showToast(getString(R.string.zip_exception));
            }
        });

    }

    private void photoTypeSelect(String photoType) {
        // Type "1" opens the camera route. Type "2" opens the album limited to the free slots; for
        // example, three photos allow two more. Any other code does nothing.
        if (TextUtils.equals(photoType, "1")) {// 1：拍照
            Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
            postcard.withInt("setType", 0);
            postcard.withInt("eventTag", 2);
            postcard.withString("moduleType", "oilModule");
            postcard.navigation(getActivity(), VICE_PHOTO);
        } else if (TextUtils.equals(photoType, "2")) {// 2：相册
            int maxLen = 5 - selectList.size();
            selectPhotoFromAlbum(ImageSelectorActivity.createIntent(mActivity, maxLen, 1, false, true, true));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera-route result: the UploadBean under "data" already has a URL, so photoCheck only
        // records it. An empty URL shows a toast.
        if (resultCode == Activity.RESULT_OK && requestCode == VICE_PHOTO && data != null) {
            UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
            if (TextUtils.isEmpty(uploadBean.getUrl())) {
                ToastUtils.showToast("图片不存在");
            } else {
                photoCheck(uploadBean);
            }
        }
        // Checked separately from the block above. Request 66 returns a path list under
        // "outputList" that goes through bulk compression and upload. Request 67 compresses the
        // single file at cameraPath.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 66) {
                List<String> resultList = (List<String>) data.getSerializableExtra("outputList");
                if (CollectionUtils.isEmpty(resultList)) {
                    return;
                }
                photoIndex = -1;
                handlePhotoList(resultList);
            } else if (requestCode == 67) {
                photoIndex = -1;
                handlePhotos(cameraPath);
                // Runs while compression is still in progress, and asks the media scanner to index
                // the file at cameraPath.
                MediaScanHelper.scanFileArray(requireActivity(), new File(cameraPath));
            }
        }
    }

    /*
     **压缩图片
     */
    private void handlePhotos(String coverPath) {
        // Compresses one file, then branches on connectivity. Offline, the compressed path is
        // stored without a URL, so checkPhotos uploads it later. Online, it is uploaded under
        // "photoUpdate", and showResult stores the URL.
        if (StringUtils.isEmpty(coverPath)) {
            ToastUtils.showToast("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(requireActivity(), coverPath, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File compressFile) {
                getDialog().dismiss();
                if (compressFile != null && !StringUtils.isEmpty(compressFile.getPath())) {
                    // Offline with photoIndex -1 appends a new local entry; otherwise the entry at
                    // photoIndex gets the compressed path.
                    if (!NetworkUtils.isConnected()) {
                        if (photoIndex == -1) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(compressFile.getPath());
                            selectList.add(localMedia);
                            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                            if (selectList.size() < 2) {
                                space.setVisibility(View.GONE);
                            } else {
                                space.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LocalMedia localMedia = selectList.get(photoIndex);
                            localMedia.setPath(compressFile.getPath());
                            selectList.set(photoIndex, localMedia);
                            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                        }
                    } else {
                        // The upload result comes back through showResult, or through showError on
                        // failure, under the same "photoUpdate" flag.
                        MultipartBody.Part filePart = FileUtil.file2Part(compressFile);
                        mPresenter.uploadPhotos(filePart, "photoUpdate");
                    }
                } else {
                    ToastUtils.showToast("压缩图片为空!");
                    getDialog().dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.showToast(getContext().getResources().getString(R.string.zip_exception));
            }
        });
    }

    /*
     **压缩单张图片
     */
    private void handlePhoto(String coverPath) {
        // Used by checkPhotos for one slot at a time. It shows no dialog of its own but dismisses
        // the dialog on failure. On success online, showResult writes the URL into photoIndex's
        // slot and calls checkPhotos again, which picks the next local-only entry.
        if (StringUtils.isEmpty(coverPath)) {
            ToastUtils.showToast("图片地址为空!");
            getDialog().dismiss();
            return;
        }
        LuBanUtils.getInstance().compress(requireActivity(), coverPath, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File compressFile) {
                if (compressFile != null && !StringUtils.isEmpty(compressFile.getPath())) {
                    // When offline, the slot only gets the compressed local path and no upload
                    // starts, so the checkPhotos chain stops here without reaching onSubmitData.
                    if (!NetworkUtils.isConnected()) {
                        if (photoIndex == -1) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(compressFile.getPath());
                            selectList.add(localMedia);
                            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                            if (selectList.size() < 2) {
                                space.setVisibility(View.GONE);
                            } else {
                                space.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LocalMedia localMedia = selectList.get(photoIndex);
                            localMedia.setPath(compressFile.getPath());
                            selectList.set(photoIndex, localMedia);
                            adapterPhoto.notifyItemChanged(photoIndex, 0);
                        }
                    } else {
                        // Uses uploadPhoto, where handlePhotos uses uploadPhotos; both report
                        // under "photoUpdate".
                        MultipartBody.Part filePart = FileUtil.file2Part(compressFile);
                        mPresenter.uploadPhoto(filePart, "photoUpdate");
                    }
                } else {
                    ToastUtils.showToast("压缩图片为空!");
                    getDialog().dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.showToast(getContext().getResources().getString(R.string.zip_exception));
            }
        });

    }

    @OnClick({R2.id.img_oil_money, R2.id.img_oil_money_discounts})
    void getImgClose(View view) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            int id = view.getId();
            if (id == R.id.img_oil_money) {
                etOilMoney.setText("");
                tvOilQuantity.setText("");
            } else if (id == R.id.img_oil_money_discounts) {
                etOilMoneyDiscounts.setText("");
            }
        }
    }

    @OnClick(R2.id.et_unit_cost)
    void onCostInput() {
        if (!StringUtils.isEmpty(etUnitCost.getText().toString())) {
            etUnitCost.setSelectAllOnFocus(true);
            etUnitCost.setText(etUnitCost.getText().toString());
            etUnitCost.selectAll();
            etUnitCost.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.et_oil_money) {
            if (hasFocus) {
                tvMoneyTip.setTextColor(getResources().getColor(R.color.base_color_main_color));
            } else {
                tvMoneyTip.setTextColor(getResources().getColor(R.color.base_color_999999));
            }
        } else if (id == R.id.et_oil_money_discounts) {
            if (hasFocus) {
                tvMoneyTipDiscounts.setTextColor(getResources().getColor(R.color.base_color_main_color));
            } else {
                tvMoneyTipDiscounts.setTextColor(getResources().getColor(R.color.base_color_999999));
            }
        } else if (id == R.id.et_unit_cost) {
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AnyEventType event) {
        if (-1242 == event.getEventCode()) {
            UploadBean uploadBean = (UploadBean) event.getAnyData();
            if (TextUtils.isEmpty(uploadBean.getUrl())) {
                ToastUtils.showToast("图片不存在");
            } else {
                photoCheck(uploadBean);
            }
        }
    }

    @OnClick(R2.id.image_example)
    void onImageExample() {
        List<LocalMedia> datas = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia(R.mipmap.icon_example_addoil_big, "", "", "");
        datas.add(localMedia);
        CommonImageDialog commonImageDialog = new CommonImageDialog(getContext(), datas, 0, false);
        commonImageDialog.show();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the registration in doBusiness.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    //设置选中item
    private void setPosition() {
        // Highlights the chosen station in the dialog's current list, which may be filtered, by
        // matching ids; the first match wins. With no match or no choice, the dialog's position is
        // left as it was.
        if (mySelectDialog != null && facilityInfoBean != null) {
            List<FacilityInfoBean> mDatas = mySelectDialog.getData();
            if (CollectionUtils.isNotEmpty(mDatas)) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (TextUtils.equals(facilityInfoBean.getId(), mDatas.get(i).getId())) {
                        mySelectDialog.setSelectPosition(i);
                        break;
                    }
                }
            }
        }
    }

    private void initOilStationDialog() {
        // Single choice with no confirm button: a row click applies at once through the item
        // listener below.
        mySelectDialog = new MySelectDialog<>(getContext());
        mySelectDialog.setEtHintText("请输入名称进行搜索");
        mySelectDialog.setMultipleChoice(false);
        mySelectDialog.setShowConfirm(false);
        mySelectDialog.setSearchShow(true);
        // An empty key restores a copy of the full list. Otherwise, names that contain the key as
        // an exact, case-sensitive substring are kept, with null names replaced by StrUtil's
        // default. The highlight is re-applied after each filter.
        mySelectDialog.setOnSearchListener(searchKey -> {
            List<FacilityInfoBean> cpList = new ArrayList<>();
            if (TextUtils.isEmpty(searchKey)) {
                cpList.addAll(facilityInfoBeanList);
            } else if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                for (FacilityInfoBean d : facilityInfoBeanList) {
                    if (StrUtil.getDefaultValue(d.getFacilityName()).contains(searchKey)) {
                        cpList.add(d);
                    }
                }
            }
            mySelectDialog.setData(cpList);
            setPosition();
        });
        mySelectDialog.setOnItemClickListener((adapter, datas, position) -> {
            // Sets the station straight from the clicked row of the current, possibly filtered,
            // data.
            facilityInfoBean = datas.get(position);
            oilStationTextView.setText(StrUtil.getDefaultValue(facilityInfoBean.getFacilityName()));
        });
    }

    @Override
    public void onWidgetClick(View v) {
        // The first open builds the dialog, shows it, then loads a copy of the full list and
        // highlights the current station. Later opens only call show, so the last data and search
        // results stay. With an empty list, only a toast appears.
        if (v.getId() == R.id.oilStationTextView) {
            if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                if (mySelectDialog == null) {
                    initOilStationDialog();
                    mySelectDialog.show();
                    List<FacilityInfoBean> cpList = new ArrayList<>();
                    cpList.addAll(facilityInfoBeanList);
                    mySelectDialog.setData(cpList);
                    setPosition();
                } else {
                    mySelectDialog.show();
                }
            } else {
                ToastUtils.showToast("无可选加油站");
            }
        }
    }

    @Override
    public void showResult(Object findEntiy, String flag) {
        // Single-upload result. With photoIndex -1 the URL is appended as a new entry. Otherwise
        // it fills the slot being re-uploaded, and checkPhotos either starts the next upload or,
        // when none remain, tells the host activity to submit.
        if ("photoUpdate".equals(flag)) {//单张
            if (findEntiy == null) {
                return;
            }
            List<UploadBean> fileNoticePatrolBeanList = (List<UploadBean>) findEntiy;
            if (fileNoticePatrolBeanList.size() == 0) {
                return;
            }
            if (photoIndex == -1) {
                UploadBean bean = fileNoticePatrolBeanList.get(0);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(bean.getUrl());
                selectList.add(localMedia);
                adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                if (selectList.size() < 2) {
                    space.setVisibility(View.GONE);
                } else {
                    space.setVisibility(View.VISIBLE);
                }
            } else {
                UploadBean bean = fileNoticePatrolBeanList.get(0);
                LocalMedia localMedia = selectList.get(photoIndex);
                localMedia.setPathUrl(bean.getUrl());
                selectList.set(photoIndex, localMedia);
                adapterPhoto.notifyItemChanged(photoIndex, 0);
                if (checkPhotos()) {
                    // Assumes the host activity is AddOilManageActivity4, since it calls that
                    // activity's onSubmitData.
                    AddOilManageActivity4 ctx = (AddOilManageActivity4) getActivity();
                    ctx.onSubmitData();
                }
            }
        } else if ("photoUpdateList".equals(flag)) {//多张
            if (findEntiy == null) {
                return;
            }
            List<UploadBean> fileNoticePatrolBeanList = (List<UploadBean>) findEntiy;
            if (CollectionUtils.isEmpty(fileNoticePatrolBeanList)) {
                return;
            }
            // Each returned URL becomes a new entry, in the order the server lists them; the whole
            // grid is then refreshed.
            for (UploadBean bean : fileNoticePatrolBeanList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(bean.getUrl());
                selectList.add(localMedia);
            }
            adapterPhoto.notifyDataSetChanged();
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
            // Calls FileUtil.RemoveFile one second after the grid refresh, on the main looper.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    FileUtil.RemoveFile();
                }
            };
            handler.postDelayed(runnable, 1000);
        } else if (TextUtils.equals(ApiUrls.QUERY_FACILITY, flag)) {
            // A previously chosen or restored station is kept. The first facility is used only
            // when none is set. An empty or null result clears the choice, and a detached fragment
            // skips the view updates.
            facilityInfoBeanList = (List<FacilityInfoBean>) findEntiy;
            if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                if (getContext() == null) {
                    return;
                }
                if (facilityInfoBean == null) {
                    facilityInfoBean = facilityInfoBeanList.get(0);
                    oilStationTextView.setText(StrUtil.getDefaultValue(facilityInfoBean.getFacilityName()));
                }
            } else {
                facilityInfoBean = null;
                if (getContext() != null) {
                    oilStationTextView.setText("");
                }
            }
        }
    }

    @Override
    public void showResult(Object findEntiy) {
    }

    @Override
    public void showError(String flag) {
        if ("photoUpdate".equals(flag)) {
            getDialog().dismiss();
            LocalMedia localMedia = new LocalMedia();
            if (photoIndex == -1) {
                localMedia.setPath(cameraPath);
                selectList.add(localMedia);
                adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                if (selectList.size() < 2) {
                    space.setVisibility(View.GONE);
                } else {
                    space.setVisibility(View.VISIBLE);
                }
            } else {
                localMedia.setPath(selectList.get(photoIndex).getPath());
                selectList.set(photoIndex, localMedia);
                adapterPhoto.notifyItemChanged(photoIndex, 0);
            }
        }

    }


    private void checkRecord(CarAddOilRecordBean1 recordBean) {
        // Restoring runs through the field watchers. Setting the pump amount first copies it into
        // the discounted field and recomputes the quantity, then the stored discount and unit
        // price replace those values, and finally the stored quantity overwrites the computed one.
        etOilMoney.setText(recordBean.getOilMoneyDeputy());
        etOilMoneyDiscounts.setText(recordBean.getOilMoneyDiscountsDeputy());
        etUnitCost.setText(recordBean.getUnitCostDeputy());
        tvOilQuantity.setText(recordBean.getOilQuantityDeputy());
        if (recordBean.getPhotosDeputy() != null) {
            selectList.addAll(recordBean.getPhotosDeputy());
            adapterPhoto.notifyDataSetChanged();
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        }
        // A station is restored only when both its id and title are present; otherwise the
        // facility query later picks the first one.
        String oilStationId=recordBean.getDeputyOilStationId();
        String oilStationTitle=recordBean.getDeputyOilStationTitle();
        if (!TextUtils.isEmpty(oilStationId)
                && !TextUtils.isEmpty(oilStationTitle)) {
            facilityInfoBean=new FacilityInfoBean();
            facilityInfoBean.setId(oilStationId);
            facilityInfoBean.setFacilityName(oilStationTitle);
            oilStationTextView.setText(oilStationTitle);
        }
    }

    //检查输入框的保留位数
    public void checkDecimals(EditText et) {
        // Truncates, rather than rounds, to two decimals after the first dot. For example,
        // "12.345" becomes "12.34".
        String temp = et.getText().toString();
        //只保留两位小数
        if (temp.contains(".") && (temp.substring(temp.indexOf(".") + 1)).length() > 2) {
            temp = temp.substring(0, temp.indexOf(".") + 3);
            et.setText(temp);
        }
    }

    /**
     * Returns 0 when the section is untouched, 1 after showing a toast for the first broken rule,
     * and 2 when everything is valid. Rules are checked in order: pump amount, discounted amount,
     * unit price and quantity must each be non-empty and above zero, and there must be at least
     * three photos. For example, all fields filled with two photos returns 1. The host's loading
     * dialog is dismissed on each failure.
     */
    public int check() {
        checkDecimals(etOilMoney);
        checkDecimals(etOilMoneyDiscounts);
        checkDecimals(etUnitCost);
        String oilMoney = etOilMoney.getText().toString();
        String oilMoneyDiscounts = etOilMoneyDiscounts.getText().toString();
        String unitCost = etUnitCost.getText().toString();
        String oilQuantity = tvOilQuantity.getText().toString();
        // Unit price is not part of this emptiness test, so a price prefilled by setEtUnitCost
        // alone still counts as untouched and returns 0.
        if (StringUtils.isEmpty(oilMoney) && StringUtils.isEmpty(oilMoneyDiscounts) && StringUtils.isEmpty(oilQuantity) && (selectList == null || selectList.size() == 0)) {
            return 0;
        } else {
            if (StringUtils.isEmpty(oilMoney)) {
                getDialog().dismiss();
                ToastUtils.showToast("车辆应付金额不能为空!");
                return 1;
            } else if (Double.parseDouble(oilMoney) <= 0) {
                getDialog().dismiss();
                ToastUtils.showToast("车辆应付金额不能为0!");
                return 1;
            } else if (StringUtils.isEmpty(oilMoneyDiscounts)) {
                getDialog().dismiss();
                ToastUtils.showToast("车辆实付金额不能为空!");
                return 1;
            } else if (Double.parseDouble(oilMoneyDiscounts) <= 0) {
                getDialog().dismiss();
                ToastUtils.showToast("车辆实付金额不能为0!");
                return 1;
            } else if (StringUtils.isEmpty(unitCost)) {
                getDialog().dismiss();
                ToastUtils.showToast("副油箱单价不能为空!");
                return 1;
            } else if (Double.parseDouble(unitCost) <= 0) {
                getDialog().dismiss();
                ToastUtils.showToast("副油箱单价不能为0!");
                return 1;
            } else if (StringUtils.isEmpty(oilQuantity)) {
                getDialog().dismiss();
                ToastUtils.showToast("副油箱加油量不能为空!");
                return 1;
            } else if (Double.parseDouble(oilQuantity) <= 0) {
                getDialog().dismiss();
                ToastUtils.showToast("副油箱加油量不能为0!");
                return 1;
            } else if (selectList == null) {
                getDialog().dismiss();
                ToastUtils.showToast("副油箱图片不能为空!");
                return 1;
            } else if (selectList.size() < 3) {
                getDialog().dismiss();
                ToastUtils.showToast("副油箱图片不能少于三张!");
                return 1;
            }
        }
        return 2;
    }

    //检查是否还有未上传的本地图片，有则上传第一张
    public boolean checkPhotos() {
        // Finds the first entry with a local path but no URL, stores its index in photoIndex and
        // starts its upload, returning false. It returns true only when every entry has a URL or
        // has no local path. For example, with [url, local, local], the first call uploads index
        // 1.
        boolean complete = true;
        for (int i = 0; i < selectList.size(); i++) {
            if (StringUtils.isEmpty(selectList.get(i).getPathUrl()) && !StringUtils.isEmpty(selectList.get(i).getPath())) {
                complete = false;
                photoIndex = i;
                handlePhoto(selectList.get(i).getPath());
                break;
            }
        }
        return complete;
    }

    /**
     * 图片选择checked
     *
     * @param uploadBean
     */
    public void photoCheck(UploadBean uploadBean) {
        // With photoIndex -1 the URL is appended. Otherwise it fills the pending slot and asks the
        // host to submit straight away, without running checkPhotos again.
        if (photoIndex == -1) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getUrl());
            selectList.add(localMedia);
            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        } else {
            LocalMedia localMedia = selectList.get(photoIndex);
            localMedia.setPathUrl(uploadBean.getUrl());
            selectList.set(photoIndex, localMedia);
            adapterPhoto.notifyItemChanged(photoIndex, 0);
            //通知父页面提交数据
            AddOilManageActivity4 ctx = (AddOilManageActivity4) getActivity();
            ctx.onSubmitData();
        }
    }

    public String getOilStateId() {
        // Returns "" when no station is chosen, so callers never receive null from this getter.
        return facilityInfoBean != null ? facilityInfoBean.getId() : "";
    }

    public String getOilStateTitle() {
        return facilityInfoBean != null ? facilityInfoBean.getFacilityName() : "";
    }

    public EditText getEtOilMoney() {
        return etOilMoney;
    }

    public EditText getEtUnitCost() {
        return etUnitCost;
    }

    public EditText getEtOilMoneyDiscounts() {
        return etOilMoneyDiscounts;
    }

    public String getStrOilMoney() {
        // These string getters guard against unbound views and return "" in that case.
        return etOilMoney != null && etOilMoney.getText() != null ? etOilMoney.getText().toString() : "";
    }

    public String getStrUnitCost() {
        return etUnitCost != null && etUnitCost.getText() != null ? etUnitCost.getText().toString() : "";
    }

    public String getStrOilMoneyDiscounts() {
        return etOilMoneyDiscounts != null && etOilMoneyDiscounts.getText() != null ? etOilMoneyDiscounts.getText().toString() : "";
    }

    public String getStrOilQuantity() {
        return tvOilQuantity != null && tvOilQuantity.getText() != null ? tvOilQuantity.getText().toString() : "";
    }

    public List<LocalMedia> getSelectList() {
        // Creating the list here lets the host add to it before isStart; iniPhoto then reuses the
        // same list.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        return selectList;
    }

    public void setEtUnitCost(double unitPrice) {
        if (etUnitCost == null) {
            return;
        }
        // The hint always shows the given price. The text is replaced only when it is empty, "0.0"
        // or "0.00", so a price the user typed stays. For example, 7.5 becomes "7.5", and the
        // watcher then recomputes the quantity.
        etUnitCost.setHint(unitPrice + "");
        if (StringUtils.isEmpty(etUnitCost.getText().toString()) || etUnitCost.getText().toString().equals("0.0") || etUnitCost.getText().toString().equals("0.00")) {
            etUnitCost.setText(unitPrice + "");
        }
    }

    /**
     * 设置拍摄照片的提示文字
     *
     * @param desc
     */
    public void setDesc(String desc) {
        // Does nothing before the view is bound; empty text hides the tips label.
        if (tipsTextView != null) {
            if (TextUtils.isEmpty(desc)) {
                tipsTextView.setVisibility(View.GONE);
            } else {
                tipsTextView.setVisibility(View.VISIBLE);
                tipsTextView.setText(desc);
            }
        }
    }

    public void setOcrValue(UploadOcrBean beanOcr) {
        // OCR fills the pump amount, which the watcher copies into the discounted field, and the
        // unit price, then recomputes the quantity. The recognized image URL is then appended as
        // an already uploaded photo.
        etOilMoney.setText(beanOcr.getOilAddCost());
        etUnitCost.setText(beanOcr.getOilAddPerCost());
        calculateQuantity();
        //照片设置
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPathUrl(beanOcr.getUrl());
        selectList.add(localMedia);
        adapterPhoto.notifyDataSetChanged();
        if (selectList.size() < 2) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }
    }

    public void setPhotoTypeList(List<AddOilPhotoTypeBean> dlls) {
        // Only the reference is stored; the next add-photo click reads it.
        this.addOilPhotoTypeBeanList = dlls;
    }

}
