package com.elmelio.home_module.ui.refuel.view.driver;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import widget.ToastUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.network_library.model.CarAddOilRecordBean1;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.obravik.photo.view.ImageSelectorActivity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, View.OnFocusChangeListener {

    @BindView(4605)
    EditText etNowMile;
    @BindView(4607)
    EditText etOilMoney;
    @BindView(4608)
    EditText etOilMoneyDeputy;
    @BindView(4609)
    EditText etOilMoneyDiscounts;
    @BindView(4610)
    EditText etOilMoneyDiscountsDeputy;
    @BindView(R2.id.et_unit_cost)
    EditText etUnitCost;

    @BindView(R2.id.img_now_mile)
    ImageView imgNowMile;
    @BindView(R2.id.img_oil_money)
    ImageView imgOilMoney;
    @BindView(R2.id.img_oil_money_deputy)
    ImageView imgOilMoneyDeputy;
    @BindView(R2.id.img_oil_money_discounts)
    ImageView imgOilMoneyDiscounts;
    @BindView(R2.id.img_oil_money_discounts_deputy)
    ImageView imgOilMoneyDiscountsDeputy;


    @BindView(R2.id.space)
    Space space;
    @BindView(6385)
    Space spaceDeputy;
    private GridImageAdapter adapterPhoto;
    private GridImageAdapter adapterPhotoDeputy;
    private List<LocalMedia> selectList;
    private List<LocalMedia> selectListDeputy;
    private List<LocalMedia> photosMain;
    private List<LocalMedia> photosDeputy;


    @BindView(R2.id.tv_oil_quantity)
    TextView tvOilQuantity;


    @BindView(R2.id.et_unit_cost_deputy)
    EditText etUnitCostDeputy;


    @BindView(R2.id.tv_oil_quantity_deputy)
    TextView tvOilQuantityDeputy;

    //主油站
    private FacilityInfoBean facilityInfoBean;
    private MySelectDialog<FacilityInfoBean> mySelectDialog;
    //副油站
    private FacilityInfoBean facilityInfoDeputyBean;
    private MySelectDialog<FacilityInfoBean> mySelectDeputyDialog;


    private boolean isMainDeputy; //true:加油主站的参数   false：副站参数
    /**
     * -1 means the next upload result is a new photo. Any other value is the index being
     * re-uploaded during submission.
     */
    private int photoIndex = -1;
    private int photoIndexDeputy = -1;

    /**
     * These request codes must stay distinct so results can be told apart as main or deputy,
     * camera or gallery.
     */
    int MAIN_PHOTO = 0x5A;
    public int MAIN_IMG = 0x50;
    private int VICE_PHOTO = 0x5B;
    public int VICE_IMG = 0x51;


    /**
     * Starts true and is copied into the stored record as the mile-check flag.
     */
    private boolean isMileCheck = true;
    private int loadCount = 0;

    private String vbiId = "";
    private String plate = "";
    private String carNo = "";
    private String carType = "";
    private String carNumber = "";


    private String strNowMileMain;
    private boolean needMile;
    private String strOilMoneyMain;
    private String strOilMoneyDiscountsMain;
    private String strUnitCostMain;
    private String strOilQuantityMain;
    private String ownOilStationIdMain;
    private String ownOilStationTitleMain;


    private String strOilMoneyDeputy;
    private String strOilMoneyDiscountsDeputy;
    private String strUnitCostDeputy;
    private String strOilQuantityDeputy;
    private String deputyOilStationId;
    private String deputyOilStationTitle;


    /**
     * Snapshots every main and deputy field into one record and stores it as JSON. It is stamped
     * with the current time and replaces whatever record was stored before.
     */
    private void onKeepRecord() {
        strNowMileMain = getStrNowMile();
        needMile = isMileCheck();

        strOilMoneyMain = getStrOilMoney();
        strOilMoneyDiscountsMain = getStrOilMoneyDiscounts();
        strUnitCostMain = getStrUnitCost();
        strOilQuantityMain = getStrOilQuantity();
        photosMain = getSelectList();
        ownOilStationIdMain = getOilStateId();
        ownOilStationTitleMain = getOilStateTitle();

        strOilMoneyDeputy = getStrOilMoneyDeputy();
        strOilMoneyDiscountsDeputy = getStrOilMoneyDiscountsDeputy();
        strUnitCostDeputy = getStrUnitCostDeputy();
        strOilQuantityDeputy = getStrOilQuantityDeputy();
        photosDeputy = getSelectListDeputy();
        deputyOilStationId = getOilStateIdDeputy();
        deputyOilStationTitle = getOilStateTitleDeputy();

        CarAddOilRecordBean1 bean = new CarAddOilRecordBean1();
        bean.setVbiId(vbiId);
        bean.setPlate(plate);
        bean.setCarNo(carNo);
        bean.setCarType(carType);
        bean.setCarNumber(carNumber);
        bean.setTime(System.currentTimeMillis());
        CarAddOilRecordBean1 oilRecord1 = Storage.getInstance().getOilRecord1();

        // Launching with a "driverBean" extra marks the record as own. Otherwise the flag carries
        // over from the stored record, and is false when none exists.
        Intent intent = getIntent();
        if (intent != null && getIntent().getSerializableExtra("driverBean") != null) {
            bean.setOwn(true);
        } else {
            bean.setOwn(oilRecord1 != null && oilRecord1.isOwn());
        }
        bean.setOwnOilStationId(ownOilStationIdMain);
        bean.setOwnOilStationTitle(ownOilStationTitleMain);

        bean.setMile(strNowMileMain);
        bean.setCheckMile(needMile);
        bean.setOilMoney(strOilMoneyMain);
        bean.setOilMoneyDiscounts(strOilMoneyDiscountsMain);
        bean.setUnitCost(strUnitCostMain);
        bean.setOilQuantity(strOilQuantityMain);
        bean.setPhotos(photosMain);


        bean.setOilMoneyDeputy(strOilMoneyDeputy);
        bean.setOilMoneyDiscountsDeputy(strOilMoneyDiscountsDeputy);
        bean.setUnitCostDeputy(strUnitCostDeputy);
        bean.setOilQuantityDeputy(strOilQuantityDeputy);
        bean.setPhotosDeputy(photosDeputy);
        bean.setDeputyOilStationId(deputyOilStationId);
        bean.setDeputyOilStationTitle(deputyOilStationTitle);

        Storage.getInstance().setOilRecord1(JSON.toJSONString(bean));
    }





    /**
     * 获取照片
     */
    int photoTag;

    /**
     * Handles one finished upload. An index of -1 means a newly added photo, which is appended.
     * Otherwise it is the upload started by checkPhotos: the URL is filled in place and
     * onSubmitData runs again, so photos upload one at a time until checkPhotos passes.
     */
    private void photoCheck(UploadBean bean) {
        MLog.e("是否进入！~~~~");
        if (isMainDeputy) {  //主油站的
            if (photoIndex == -1) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(bean.getUrl());
                selectList.add(media);
                adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                // The spacer is hidden while the grid holds fewer than 2 photos.
                if (selectList.size()<2){
                    space.setVisibility(View.GONE);
                }else {
                    space.setVisibility(View.VISIBLE);
                }
            } else {
                LocalMedia media = selectList.get(photoIndex);
                media.setPathUrl(bean.getUrl());
                selectList.set(photoIndex, media);
                adapterPhoto.notifyItemChanged(photoIndex, 0);
                onSubmitData();
            }
        } else {
            if (photoIndexDeputy == -1) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(bean.getUrl());
                selectListDeputy.add(media);
                adapterPhotoDeputy.notifyItemChanged(selectListDeputy.size() - 1, 0);

                if (selectListDeputy.size()<2){
                    spaceDeputy.setVisibility(View.GONE);
                }else {
                    spaceDeputy.setVisibility(View.VISIBLE);
                }

            } else {
                LocalMedia media = selectListDeputy.get(photoIndexDeputy);
                media.setPathUrl(bean.getUrl());
                selectListDeputy.set(photoIndexDeputy, media);
                adapterPhotoDeputy.notifyItemChanged(photoIndexDeputy, 0);
                onSubmitData();
            }
        }
    }



    /**
     * "1" opens the camera and "2" the gallery; any other value does nothing. The gallery may add
     * only what is left of 5 photos, e.g. 3 already chosen allows 2 more.
     */
    final void photoTypeSelect(final String string) {
        if (TextUtils.equals(string, "1")) {   //拍照添加
            // photoTag records which flow the camera result belongs to: 1 main, 2 deputy, 3 plate
            // recognition.
            photoTag = 1;
            Postcard post = ARouter.getInstance().build("/common/CameraXPubActivity");
            post.withInt("setType", 0);
            post.withString("moduleType", "oilModule");
            post.navigation(this, MAIN_PHOTO);

        } else if (TextUtils.equals(string, "2")) {// 多图选择
            int selectLength = 5 - selectList.size();
            ImageSelectorActivity.start(atys, selectLength, 1, false, true,
                    true, MAIN_IMG);
        }
    }


    /**
     * Deputy counterpart of photoTypeSelect, using selectListDeputy and the VICE request codes.
     */
    private void photoTypeSelects(final String string) {
        if (TextUtils.equals(string, "1")) {   //拍照添加
            photoTag = 2;
            Postcard post = ARouter.getInstance().build("/common/CameraXPubActivity");
            post.withString("moduleType", "oilModule");
            post.withInt("setType", 0);
            post.navigation(this, VICE_PHOTO);
        } else if (TextUtils.equals(string, "2")) {// 多图选择
            int selectLength = 5 - selectListDeputy.size();
            ImageSelectorActivity.start(atys, selectLength, 1, false, true,
                    true, VICE_IMG);
        }
    }


    /**
     * Preselects the dialog row whose id matches the chosen deputy station, stopping at the first
     * match. If nothing matches, or no station or dialog exists yet, the selection is left
     * unchanged.
     */
    private void setDutyPosition() {
        if (mySelectDeputyDialog != null && facilityInfoDeputyBean != null) {
            List<FacilityInfoBean> data = mySelectDeputyDialog.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(facilityInfoDeputyBean.getId(), data.get(i).getId())) {
                        mySelectDeputyDialog.setSelectPosition(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Preselects the dialog row whose id matches the chosen main station, stopping at the first
     * match. Otherwise the selection is left unchanged.
     */
    private void setMainPosition() {
        if (mySelectDialog != null && facilityInfoBean != null) {
            List<FacilityInfoBean> data = mySelectDialog.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(facilityInfoBean.getId(), data.get(i).getId())) {
                        mySelectDialog.setSelectPosition(i);
                        break;
                    }
                }
            }
        }
    }









    private void showMessageDialog(String message) {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setCancel("确认");
        dialog.setConfirmCallback(() -> dialog.dismiss());
    }

    private void showOcrDialog() {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage("车辆车牌号识别失败!");
        dialog.setConfirm("取消");
        dialog.setConfirmCallback(() -> dialog.dismiss());
        dialog.setTextSize(70);
    }

    private void showOcrDialogs() {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage("油枪表识别失败，请重新拍照或者手动输入数据!");
        dialog.setConfirm("取消");
        dialog.setConfirmCallback(() -> dialog.dismiss());
        dialog.setTextSize(70);
    }


    private void storeDialog() {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setMessage("加油数据已暂存。信息状态保持24小时，请及时提交。");//信息状态保持24小时，请及时提交。
        dialog.setConfirm("确定");
        dialog.setConfirmCallback(() -> dialog.dismiss());
    }


    /**
     * Plate recognition needs the network, so it stops before taking a photo when offline.
     */
    @OnClick(R2.id.appearance_ocr)
    void appearanceOcr() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前无网络，无法使用此功能!");
            return;
        }
        photoTag = 3;
        takeSystemPhoto();
    }



    /**
     * Quantity is money divided by unit price, rounded half-up to 2 decimals: 100 / 7.35 =
     * 13.6054… shows as 13.61. An empty field or the exact text "0.0" in either input clears the
     * result instead.
     */
    public void calculateQuantity() {
                try {
                        if (!StringUtils.isEmpty(etOilMoney.getText().toString())
                                        && !etOilMoney.getText().toString().equals("0.0")) {
                                if (!StringUtils.isEmpty(etUnitCost.getText().toString())
                                                && !etUnitCost.getText().toString().equals("0.0")) {
                                        String result = new BigDecimal(etOilMoney.getText().toString())
                                                        .divide(new BigDecimal(etUnitCost.getText().toString()),
                                                                        2, BigDecimal.ROUND_HALF_UP)
                                                        + "";
                                        tvOilQuantity.setText(result);
                                } else {
                                        tvOilQuantity.setText("");
                                }
                        } else {
                                tvOilQuantity.setText("");
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                try {
                        if (!StringUtils.isEmpty(etOilMoneyDeputy.getText().toString())
                                        && !etOilMoneyDeputy.getText().toString().equals("0.0")) {
                                if (!StringUtils.isEmpty(etUnitCostDeputy.getText().toString())
                                                && !etUnitCostDeputy.getText().toString().equals("0.0")) {
                                        String result = new BigDecimal(etOilMoneyDeputy.getText().toString())
                                                        .divide(new BigDecimal(etUnitCostDeputy.getText().toString()),
                                                                        2, BigDecimal.ROUND_HALF_UP)
                                                        + "";
                                        tvOilQuantityDeputy.setText(result);
                                } else {
                                        tvOilQuantityDeputy.setText("");
                                }
                        } else {
                                tvOilQuantityDeputy.setText("");
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }


        /**
         * Cuts the text to at most 2 digits after the first dot without rounding, so "12.345"
         * becomes "12.34". Text without a dot is left alone.
         */
        public void checkDecimals(EditText eText) {
                String result = eText.getText().toString();
                if (result.contains(".")) {
                        String resultCount = result.substring(result.indexOf(".") + 1);
                        if (resultCount.length() > 2) {
                                eText.setText(result.substring(0, result.indexOf(".") + 3));
                        }
                }
        }

        /**
         * Same truncation as checkDecimals, kept as a separate entry for the deputy fields.
         */
        public void checkDecimalsDeputy(EditText eText) {
                String result = eText.getText().toString();
                if (result.contains(".")) {
                        String resultCount = result.substring(result.indexOf(".") + 1);
                        if (resultCount.length() > 2) {
                                eText.setText(result.substring(0, result.indexOf(".") + 3));
                        }
                }
        }

        /**
         * Finds the first photo that has a local path but no uploaded URL, remembers its index and
         * starts its upload, returning false. Returns true only when no such photo is left.
         * Entries with neither path nor URL are skipped, and the list checked depends on
         * isMainDeputy.
         */
        public boolean checkPhotos() {
                if (isMainDeputy) {
                        for (int i = 0; i < selectList.size(); i++) {
                                if (StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                                        if (!StringUtils.isEmpty(selectList.get(i).getPath())) {
                                                photoIndex = i;
                                                handlePhoto(selectList.get(i).getPath());
                                                return false;
                                        }
                                }
                        }
                } else {
                        for (int i = 0; i < selectListDeputy.size(); i++) {
                                if (StringUtils.isEmpty(selectListDeputy.get(i).getPathUrl())) {
                                        if (!StringUtils.isEmpty(selectListDeputy.get(i).getPath())) {
                                                photoIndexDeputy = i;
                                                handlePhoto(selectListDeputy.get(i).getPath());
                                                return false;
                                        }
                                }
                        }
                }
                return true;
        }


    public EditText getEtNowMile() {
        return etNowMile;
    }

    public EditText getEtOilMoney() {
        return etOilMoney;
    }

    public EditText getEtOilMoneyDeputy() {
        return etOilMoneyDeputy;
    }

    public EditText getEtOilMoneyDiscounts() {
        return etOilMoneyDiscounts;
    }

    public EditText getEtOilMoneyDiscountsDeputy() {
        return etOilMoneyDiscountsDeputy;
    }

    public EditText getEtUnitCost() {
        return etUnitCost;
    }

    public EditText getEtUnitCostDeputy() {
        return etUnitCostDeputy;
    }

    /**
     * Clearing the money also clears the computed quantity, which would otherwise be stale.
     * Repeated fast taps are ignored.
     */
    @OnClick({R2.id.img_oil_money, R2.id.img_oil_money_discounts, R2.id.img_now_mile})
    void getImgClose(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                        int viewId = view.getId();
                        if (viewId == R.id.img_now_mile) {
                                imgNowMile.setVisibility(View.GONE);
                                etNowMile.setText("");
                        } else if (viewId == R.id.img_oil_money) {
                                imgOilMoney.setVisibility(View.GONE);
                                etOilMoney.setText("");
                                tvOilQuantity.setText("");
                        } else if (viewId == R.id.img_oil_money_discounts) {
                                imgOilMoneyDiscounts.setVisibility(View.GONE);
                                etOilMoneyDiscounts.setText("");
                        }     }    }

    /**
     * Deputy counterpart of getImgClose; clearing the money again clears the quantity.
     */
    @OnClick({R2.id.img_oil_money_deputy, R2.id.img_oil_money_discounts_deputy})
    void getImgCloses(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                        int viewId = view.getId();
                        if (viewId == R.id.img_oil_money_deputy) {
                                imgOilMoneyDeputy.setVisibility(View.GONE);
                                etOilMoneyDeputy.setText("");
                                tvOilQuantityDeputy.setText("");
                        } else if (viewId == R.id.img_oil_money_discounts_deputy) {
                                imgOilMoneyDiscountsDeputy.setVisibility(View.GONE);
                                etOilMoneyDiscountsDeputy.setText("");
                        }     }    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_oil_driver3;
    }

    public int getLoadCount() {
        return loadCount;
    }

    /**
     * Returns "" when no main station has been chosen, so the stored record never holds null here.
     */
    public String getOilStateId() {
        return facilityInfoBean != null ? facilityInfoBean.getId() : "";
    }

    /**
     * Returns "" when no deputy station has been chosen.
     */
    public String getOilStateIdDeputy() {
        return facilityInfoDeputyBean != null ? facilityInfoDeputyBean.getId() : "";
    }

    public String getOilStateTitle() {
        return facilityInfoBean != null ? facilityInfoBean.getFacilityName() : "";
    }

    public String getOilStateTitleDeputy() {
        return facilityInfoDeputyBean != null ? facilityInfoDeputyBean.getFacilityName() : "";
    }

    /**
     * Created on first use, so callers and the stored record always get a list, empty when no
     * photo was added.
     */
    public List<LocalMedia> getSelectList() {
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        return selectList;
    }

    public List<LocalMedia> getSelectListDeputy() {
        if (selectListDeputy == null) {
            selectListDeputy = new ArrayList<>();
        }
        return selectListDeputy;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Returns "" when the view is not bound or has no text. The other field getters do the same.
     */
    public String getStrNowMile() {
        if (etNowMile == null || etNowMile.getText() == null) {
            return "";
        }
        return etNowMile.getText().toString();
    }

    public String getStrOilMoney() {
        if (etOilMoney == null || etOilMoney.getText() == null) {
            return "";
        }
        return etOilMoney.getText().toString();
    }

    public String getStrOilMoneyDeputy() {
        if (etOilMoneyDeputy == null || etOilMoneyDeputy.getText() == null) {
            return "";
        }
        return etOilMoneyDeputy.getText().toString();
    }

    public String getStrOilMoneyDiscounts() {
        if (etOilMoneyDiscounts == null || etOilMoneyDiscounts.getText() == null) {
            return "";
        }
        return etOilMoneyDiscounts.getText().toString();
    }

    public String getStrOilMoneyDiscountsDeputy() {
        if (etOilMoneyDiscountsDeputy == null || etOilMoneyDiscountsDeputy.getText() == null) {
            return "";
        }
        return etOilMoneyDiscountsDeputy.getText().toString();
    }

}
