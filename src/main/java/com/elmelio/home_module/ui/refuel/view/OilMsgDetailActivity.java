/*
 * Shows the full detail of one fuel record, read-only, including its photos. The record comes as
 * the Serializable intent extra "bean" and may be either a VehOilStatisticsHistoryBean or an
 * OilHistroyListBean. isStart first builds the photo grid and then fills every view through
 * setValue1 or setValue2 according to the type. It records which type it saw in tag. Tapping the
 * address row uses tag to check the record and to hand the same bean to OilMapAddressActivity. The
 * presenter's result and error callbacks are left empty.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OilHistroyListBean;
import com.elmelio.network_library.model.VehOilStatisticsHistoryBean;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油记录详情
 */
public class OilMsgDetailActivity extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View {

    @BindView(R.id.waterMark)
    View waterMark;
    /**
     * Photo adapter over selectList; setValue1 and setValue2 append to that list and then adjust
     * the adapter's limits.
     */
    private GridImageAdapter adapterPhoto;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_oil_money)
    TextView tvOilMoney;
    @BindView(R.id.tv_oil_money_discounts)
    TextView tvOilMoneyDiscounts;
    @BindView(R.id.tv_oil_quantity)
    TextView tvOilQuantity;
    @BindView(R.id.tv_oil_date)
    TextView tvOilDate;
    @BindView(R.id.tv_small_type)
    TextView tvSmallType;
    @BindView(R.id.icon_address)
    ImageView iconAddress;
    @BindView(R.id.lin_deputy_oil)
    LinearLayout linDeputyOil;
    @BindView(R.id.lin_car_oil)
    LinearLayout linCarOil;
    @BindView(R.id.tv_unit_cost)
    TextView tvUnitCost;
    @BindView(R.id.oil_station_textView)
    TextView oilStationTextView;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_big_type)
    TextView tvBigType;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_mile)
    TextView tvMile;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    /**
     * Shared between the adapter and the setValue methods, so items added to it after the adapter
     * is created are what the grid shows.
     */
    private List<LocalMedia> selectList;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private VehOilStatisticsHistoryBean vehOilStatisticsHistoryBean;
    private OilHistroyListBean histroyListBean;
    /**
     * 0 means no recognised record, 1 means vehOilStatisticsHistoryBean is set, and 2 means
     * histroyListBean is set; onAddress chooses its checks and which bean to forward from this.
     */
    private int tag = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_histroy_detail;
    }

    @Override
    protected void initEventAndData() {
        // Builds a watermark string from the employer name, falling back to the nickname when the
        // employer name is empty; if both are empty, no text is built.
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if (!StringUtils.isEmpty(loginInfo.getEmployerName())) {
            String markText = "智慧城服" + loginInfo.getEmployerName();
        } else if (!StringUtils.isEmpty(loginInfo.getNickName())) {
            String markText = "智慧城服" + loginInfo.getNickName();
        }
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

    @Override
    protected void isStart() {
        //照片
        iniPhoto();
        // A missing extra, or one of neither type, leaves tag at 0 and every view unfilled, and
        // onAddress then reports the type as unknown.
        if (getIntent() != null && getIntent().getSerializableExtra("bean") != null) {
            if (getIntent().getSerializableExtra("bean") instanceof VehOilStatisticsHistoryBean) {
                vehOilStatisticsHistoryBean = (VehOilStatisticsHistoryBean) getIntent().getSerializableExtra("bean");
                // tag is set before the view-filling call, so onAddress sees the right type even
                // if the fill stops part way.
                tag = 1;
                if (vehOilStatisticsHistoryBean == null) {
                    vehOilStatisticsHistoryBean = new VehOilStatisticsHistoryBean();
                }
                setValue1();
            } else if (getIntent().getSerializableExtra("bean") instanceof OilHistroyListBean) {
                tag = 2;
                histroyListBean = (OilHistroyListBean) getIntent().getSerializableExtra("bean");
                if (histroyListBean == null) {
                    histroyListBean = new OilHistroyListBean();
                }
                setValue2();
            }

        }
    }

    /**
     * 照片列表
     */
    private void iniPhoto() {

        //设置RecyclerView
        rvPhoto.setFocusable(false);
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        // Three columns with scrolling turned off, so the grid lays out at the full height of its
        // rows inside the page.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, FullyGridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto.setLayoutManager(manager);
        //关联Adapter
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {

            }
        });
        // 3 is only the starting cap; setValue1 and setValue2 replace it with the actual photo
        // count, or 0 when there are none.
        adapterPhoto.setSelectMax(3);
        rvPhoto.setAdapter(adapterPhoto);
        //预览照片
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Ignores a tap that follows the previous one too closely, so the viewer is not
                // opened twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Copies each photo's path URL into a new LocalMedia and opens the image dialog at
                // the tapped position; if the list is empty, nothing opens.
                if (selectList.size() > 0) {
                    List<LocalMedia> list = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia(0, "", "", selectList.get(i).getPathUrl());
                        list.add(localMedia);
                    }
                    CommonImageDialog dialog = new CommonImageDialog(OilMsgDetailActivity.this, list, position);
                    dialog.show();
                }
            }
        });
    }

    private void setValue1() {
        // Plate text combines the inner number and licence: for example "A12" and "B345" give
        // "A12(B345)". If only one is non-empty, that one is shown alone; if both are empty, the
        // text is blank.
        if (!StringUtils.isEmpty(vehOilStatisticsHistoryBean.getProjectInnerNo()) && !StringUtils.isEmpty(vehOilStatisticsHistoryBean.getVehLicense())) {
            tvPlate.setText(vehOilStatisticsHistoryBean.getProjectInnerNo() + "(" + vehOilStatisticsHistoryBean.getVehLicense() + ")");
        } else if (!StringUtils.isEmpty(vehOilStatisticsHistoryBean.getProjectInnerNo())) {
            tvPlate.setText(vehOilStatisticsHistoryBean.getProjectInnerNo());
        } else if (!StringUtils.isEmpty(vehOilStatisticsHistoryBean.getVehLicense())) {
            tvPlate.setText(vehOilStatisticsHistoryBean.getVehLicense());
        } else {
            tvPlate.setText("");
        }
        // Class and model names each fill two views: tvType and tvBigType both get the class name,
        // and tvModel and tvCarModel both get the vti name.
        tvType.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getVehClassName()));
        tvModel.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getVtiName()));
        tvCarModel.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getVtiName()));
        tvBigType.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getVehClassName()));
        tvSmallType.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getVehSecondClassName()));
        tvCreateTime.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getInsertTime()));
        tvOilDate.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getOilAddTime()));
        tvOperator.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getOperator()));
        oilStationTextView.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getOilStationName()));
        tvAddress.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getAddress()));
        // The address icon is only ever hidden here, never shown again, so it stays gone for a
        // record without an address.
        if (StringUtils.isEmpty(vehOilStatisticsHistoryBean.getAddress())) {
            iconAddress.setVisibility(View.GONE);
        }
        // dataFlag "1" shows the deputy section; "0" or anything else shows the car section. When
        // this runs for a VehOilStatisticsHistoryBean, histroyListBean has not been assigned, so
        // the last branch applies and the car section is shown.
        if (histroyListBean != null && histroyListBean.getDataFlag().equals("0")) {
            linCarOil.setVisibility(View.VISIBLE);
            linDeputyOil.setVisibility(View.GONE);
        } else if (histroyListBean != null && histroyListBean.getDataFlag().equals("1")) {
            linCarOil.setVisibility(View.GONE);
            linDeputyOil.setVisibility(View.VISIBLE);
        } else {
            linCarOil.setVisibility(View.VISIBLE);
            linDeputyOil.setVisibility(View.GONE);
        }
        tvMile.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getMileage()));
        tvUnitCost.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getOilAddPerCost()));
        tvOilQuantity.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getOilAddVolume()));
        tvOilMoney.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getOilAddCost()));
        tvOilMoneyDiscounts.setText(StrUtil.getDefaultValue(vehOilStatisticsHistoryBean.getOilCostDiscount()));
        // Each photo URL becomes a LocalMedia in selectList. The cap is then set to the number of
        // photos, for example 2 URLs give a cap of 2, or to 0 when there are none, and false is
        // passed to setCanDelete in both cases.
        if (vehOilStatisticsHistoryBean.getPhotoUrlList() != null && vehOilStatisticsHistoryBean.getPhotoUrlList().size() != 0) {
            for (int i = 0; i < vehOilStatisticsHistoryBean.getPhotoUrlList().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(vehOilStatisticsHistoryBean.getPhotoUrlList().get(i));
                selectList.add(localMedia);
            }
            adapterPhoto.setSelectMax(selectList.size());
            adapterPhoto.setCanDelete(false);
        } else {
            adapterPhoto.setSelectMax(0);
            adapterPhoto.setCanDelete(false);
        }
    }

    private void setValue2() {
        if (!StringUtils.isEmpty(histroyListBean.getProjectInnerNo()) && !StringUtils.isEmpty(histroyListBean.getVehLicense())) {
            tvPlate.setText(histroyListBean.getProjectInnerNo() + "(" + histroyListBean.getVehLicense() + ")");
        } else if (!StringUtils.isEmpty(histroyListBean.getProjectInnerNo())) {
            tvPlate.setText(histroyListBean.getProjectInnerNo());
        } else if (!StringUtils.isEmpty(histroyListBean.getVehLicense())) {
            tvPlate.setText(histroyListBean.getVehLicense());
        } else {
            tvPlate.setText("");
        }
        tvType.setText(StrUtil.getDefaultValue(histroyListBean.getVehClassName()));
        tvModel.setText(StrUtil.getDefaultValue(histroyListBean.getVtiName()));
        tvCarModel.setText(StrUtil.getDefaultValue(histroyListBean.getVtiName()));
        tvBigType.setText(StrUtil.getDefaultValue(histroyListBean.getVehClassName()));
        tvSmallType.setText(StrUtil.getDefaultValue(histroyListBean.getVehSecondClassName()));
        tvCreateTime.setText(StrUtil.getDefaultValue(histroyListBean.getInsertTime()));
        tvOilDate.setText(StrUtil.getDefaultValue(histroyListBean.getOilAddTime()));
        tvOperator.setText(StrUtil.getDefaultValue(histroyListBean.getOperator()));
        // For this record type the station text comes from getFacilityName, not from
        // getOilStationName as in setValue1.
        oilStationTextView.setText(StrUtil.getDefaultValue(histroyListBean.getFacilityName()));
        tvAddress.setText(StrUtil.getDefaultValue(histroyListBean.getAddress()));
        if (StringUtils.isEmpty(histroyListBean.getAddress())) {
            iconAddress.setVisibility(View.GONE);
        }

        // Comparing from the constant side means a null dataFlag simply falls through to the last
        // branch and shows the car section.
        if ("0".equals(histroyListBean.getDataFlag())) {
            linCarOil.setVisibility(View.VISIBLE);
            linDeputyOil.setVisibility(View.GONE);
        } else if ("1".equals(histroyListBean.getDataFlag())) {
            linCarOil.setVisibility(View.GONE);
            linDeputyOil.setVisibility(View.VISIBLE);
        } else {
            linCarOil.setVisibility(View.VISIBLE);
            linDeputyOil.setVisibility(View.GONE);
        }

        tvMile.setText(StrUtil.getDefaultValue(histroyListBean.getMileage()));
        tvUnitCost.setText(StrUtil.getDefaultValue(histroyListBean.getOilAddPerCost()));
        tvOilQuantity.setText(StrUtil.getDefaultValue(histroyListBean.getOilAddVolume()));
        tvOilMoney.setText(StrUtil.getDefaultValue(histroyListBean.getOilAddCost()));
        tvOilMoneyDiscounts.setText(StrUtil.getDefaultValue(histroyListBean.getOilCostDiscount()));
        if (histroyListBean.getPhotoUrlList() != null && histroyListBean.getPhotoUrlList().size() != 0) {
            for (int i = 0; i < histroyListBean.getPhotoUrlList().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(histroyListBean.getPhotoUrlList().get(i));
                selectList.add(localMedia);
            }
            adapterPhoto.setSelectMax(selectList.size());
            adapterPhoto.setCanDelete(false);
        } else {
            adapterPhoto.setSelectMax(0);
            adapterPhoto.setCanDelete(false);
        }
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }


    @Override
    public void showResult(Object o) {
    }

    @Override
    public void showResult(Object o, String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @OnClick(R.id.lin_address)
    void onAddress() {
        // Tag 0 means isStart found no usable record, so there is nothing to place on the map.
        if (tag == 0) {
            ToastUtils.show("数据类型未明确!");
            return;
        }
        // The map screen is opened only when the chosen record exists and has a non-empty address;
        // otherwise a toast is shown and the method returns. Coordinates are not checked here, and
        // OilMapAddressActivity itself skips the camera move when a coordinate is 0.
        if (tag == 1) {
            if (vehOilStatisticsHistoryBean == null) {
                ToastUtils.show("无法获取位置信息!");
                return;
            }
            if (StringUtils.isEmpty(vehOilStatisticsHistoryBean.getAddress())) {
                ToastUtils.show("无法获取位置信息!");
                return;
            }
        }
        if (tag == 2) {
            if (histroyListBean == null) {
                ToastUtils.show("无法获取位置信息!");
                return;
            }
            if (StringUtils.isEmpty(histroyListBean.getAddress())) {
                ToastUtils.show("无法获取位置信息!");
                return;
            }
        }
        // The bean is put under the key "bean", the same key OilMapAddressActivity reads from its
        // intent, and it keeps the same type so that screen picks the matching branch.
        Bundle bundle = new Bundle();
        if (tag == 1) {
            bundle.putSerializable("bean", vehOilStatisticsHistoryBean);
        } else if (tag == 2) {
            bundle.putSerializable("bean", histroyListBean);
        }
        readyGo(OilMapAddressActivity.class, bundle);
    }
}
