/*
 * Shows one vehicle's insurance policy and lets a permitted user add or edit it. The header comes
 * from the vehicle bean and the policy bean passed in the intent, and below it sit a grid of
 * policy photos and a list of insurance-type rows. isStart builds both adapters, fills the fields,
 * picks view or edit mode through changeModel, and then either seeds blank rows plus a type
 * request (add mode) or requests the saved detail. Presenter replies come back through showResult,
 * switched by tag. Photos come back as EventBus events and are compressed, uploaded and appended
 * to selectList. onSubmit checks the inputs, works out deleted rows against listAll and sends an
 * add or edit request; on success it posts two events and closes.
 */
package com.elmelio.home_module.ui.upkeep.view.insurance;

import picker.widget.DatePicker;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.upkeep.adapters.TrafficInsuranceAdapter;
import com.elmelio.home_module.ui.upkeep.presenter.IUpkeepContract;
import com.elmelio.home_module.ui.upkeep.presenter.UpkeepPresenter;
import com.elmelio.network_library.model.InsuranceDetailBean;
import com.elmelio.network_library.model.InsuranceListBean;
import com.elmelio.network_library.model.InsurancePolicyBean;
import com.elmelio.network_library.model.InsuranceTypeBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 功能：保险信息表详情列表
 */

public class InsuranceTypeDetailActivity extends BaseMvpActivity<IUpkeepContract.Presenter> implements IUpkeepContract.View {

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_change_tip)
    TextView tvChangeTip;
    @BindView(R.id.tv_edit_cancel)
    TextView tvEditCancel;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;


    @BindView(R.id.tv_factory_num)
    TextView tvFactoryNum;
    @BindView(R.id.tv_start_date_desc)
    TextView tvStartDateDesc;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_finish_date_desc)
    TextView tvFinishDateDesc;
    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;
    @BindView(R.id.tv_insurance_company)
    TextView tvInsuranceCompanyDesc;
    @BindView(R.id.et_insurance_company)
    EditText etInsuranceCompany;
    @BindView(R.id.tv_buyer_desc)
    TextView tvBuyerDesc;
    @BindView(R.id.et_buyer)
    EditText etBuyer;
    @BindView(R.id.tv_handle_people)
    TextView etHandlePeople;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.lin_add)
    LinearLayout linAdd;

    @BindView(R.id.tv_photo_desc)
    TextView tvPhotoDesc;
    @BindView(R.id.lin_photo_tip)
    LinearLayout linPhotoTip;
    @BindView(R.id.icon_photo_example)
    ImageView iconPhotoExample;
    @BindView(R.id.lin_example)
    LinearLayout linExample;


    /**
     * Year, month and day preselected in the two date pickers. They are seeded from the bean's
     * dates or from today, and updated on each accepted pick.
     */
    private int startYear, startMonth, startDay;
    private int finishYear, finishMonth, finishDay;
    /**
     * Last date text set by a picker, kept as year + "-" + month + "-" + day from the picker
     * strings.
     */
    private String startDate = "";
    private String finishDate = "";

    private GridImageAdapter adapterPhoto;
    /**
     * Policy photos as LocalMedia with only pathUrl set to the uploaded URL. The same list object
     * is given to GridImageAdapter, and each change here is followed by a notify on that adapter.
     */
    private List<LocalMedia> selectList;
    private TrafficInsuranceAdapter adapter;

    /**
     * Scratch list refilled before each EditInsuranceTypeDialog opens and handed to it as the
     * types already in use.
     */
    private List<InsuranceDetailBean.InsuranceListBean> typeList;
    /**
     * Rows as loaded from the server, kept as Gson copies. It is the baseline for deletedIdList in
     * onSubmit and the source restored when an edit is cancelled.
     */
    private List<InsuranceDetailBean.InsuranceListBean> listAll;
    private InsuranceListBean carBean;
    private InsurancePolicyBean bean;

    /**
     * True when the intent asks for a new policy. It selects the add request in onSubmit and skips
     * loading the saved detail.
     */
    private boolean isAddModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_type_detail;
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy, so onEvent receives the photo events for
        // the whole life of the screen.
        EventBusUtils.register(this);
    }

    @Override
    protected void isStart() {
        // Hidden before the intent is read, so the early return below leaves no edit controls
        // showing.
        tvChangeTip.setVisibility(View.INVISIBLE);
        tvEditCancel.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);

        if (getIntent() == null) {
            ToastUtils.show("数据传输失败!");
            return;
        }
        carBean = (InsuranceListBean) getIntent().getSerializableExtra("carBean");
        bean = (InsurancePolicyBean) getIntent().getSerializableExtra("bean");
        isAddModel = getIntent().getBooleanExtra("isAddModel", false);


        // Empty beans stand in for missing extras, so the getters called later act on an object
        // and not on null.
        if (carBean == null) {
            carBean = new InsuranceListBean();
        }
        if (bean == null) {
            bean = new InsurancePolicyBean();
        }

        // Both adapters must exist before setDefaultValue and changeModel run, because changeModel
        // reads adapter, adapterPhoto and selectList.
        iniPhoto();
        initAdapter();

        setDefaultValue();

        // Button visibility: when the role check for "10002" passes, every edit control is hidden;
        // otherwise carBean.isAllowHandle() decides between showing edit and submit and showing
        // the regionProjectId note.
        if (PermissionCodeUtils.checkRoleCode("10002")) {
            tvChangeTip.setVisibility(View.INVISIBLE);
            tvEditCancel.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        } else {
            if (carBean.isAllowHandle()) {
                tvChangeTip.setVisibility(View.INVISIBLE);
                tvEditCancel.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                tvChangeTip.setVisibility(!StringUtils.isEmpty(carBean.getRegionProjectId()) ? View.VISIBLE : View.INVISIBLE);
                tvChangeTip.setText(StringUtils.isEmpty(carBean.getRegionProjectId()) ? "" : carBean.getRegionProjectId());
                tvEditCancel.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        }

        // Edit mode starts only when the "10002" check fails, carBean allows handling and
        // isAddModel is true. Every other case opens read-only.
        if (PermissionCodeUtils.checkRoleCode("10002")) {
            changeModel(false);
        } else {
            if (carBean.isAllowHandle()) {
                changeModel(isAddModel);
            } else {
                changeModel(false);
            }
        }

        // For a new policy of majorType "0", two empty rows are seeded, and the type request that
        // follows fills row 0 and row 1 in the codeInsuranceType branch of showResult.
        if (isAddModel && "0".equals(bean.getMajorType())) {
            List<InsuranceDetailBean.InsuranceListBean> list = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                list.add(new InsuranceDetailBean.InsuranceListBean());
            }
            adapter.setNewData(list);


            HttpParams params = new HttpParams(ApiUrls.INSURANCE_TYPE);
            params.put("dataCode", "");
            params.put("dataName", "");
            params.put("majorType", bean.getMajorType());
            mPresenter.getInsuranceType(params);
        }

        // An existing policy loads its saved photos and rows instead; add mode never calls this.
        if (!isAddModel) {
            getInsuranceDetail();
        }
    }

    /**
     * ------ Event Listener --------
     */
    /**
     * 获取详情列表
     */
    public void getInsuranceDetail() {
        // Sends the vehicle id plus the policy's dates, company, purchaser and major type, all
        // from the bean passed in. showResult's codeInsuranceDetail branch is the one that reads
        // an InsuranceDetailBean.
        HttpParams params = new HttpParams(ApiUrls.INSURANCE_DETAIL);
        params.put("vbiId", carBean.getVbiId());
        params.put("insureDate", bean.getInsureDate());
        params.put("insureExpireDate", bean.getInsureExpireDate());
        params.put("insuranceCompany", bean.getInsuranceCompany());
        params.put("insurancePurchaser", bean.getInsurancePurchaser());
        params.put("majorType", bean.getMajorType());
        mPresenter.getInsuranceDetail(params);
    }

    @OnClick(R.id.tv_edit_cancel)
    void onEditModel() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // The button's own text holds the mode: "编辑" means view mode and switches straight to
        // editing, while "取消" asks for confirmation before dropping the edits.
        if (tvEditCancel.getText().toString().equals("编辑")) {
            tvEditCancel.setText("取消");
            changeModel(true);
        } else {
            PubDialog dialog = new PubDialog(this);
            dialog.show();
            dialog.setMessage("执行取消操作，编辑的数据将丢失，并且不可恢复，请谨慎操作！");
            dialog.setCancel("继续编辑");
            // Choosing to keep editing only closes the dialog; fields and rows keep their edited
            // values.
            dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                }
            });
            dialog.setConfirm("退出编辑");
            // Leaving edit mode refills the header fields from the bean passed in and resets the
            // rows to a copy of listAll, the list last loaded from the server.
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    tvEditCancel.setText("编辑");

                    // setDefaultValue also resets the picker preset dates. selectList is not
                    // touched, so photos added or removed while editing remain.
                    setDefaultValue();
                    // The Gson round trip gives the adapter fresh row objects, so later in-place
                    // edits of rows cannot change listAll.
                    adapter.setNewData(GsonUtils.fromJson(GsonUtils.toJson(listAll), GsonUtils.getListType(InsuranceDetailBean.InsuranceListBean.class)));
                    changeModel(false);
                }
            });
        }
    }

    @OnClick(R.id.tv_start_date)
    void onstartDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        startDateDialog();
    }

    @OnClick(R.id.tv_finish_date)
    void onFinishTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        finishTimeDialog();
    }

    @OnClick(R.id.lin_add)
    void onAdd() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // typeList gets every current row before the dialog opens, so the dialog receives all
        // types already on the policy.
        typeList.clear();
        typeList.addAll(adapter.getData());
        EditInsuranceTypeDialog dialog = new EditInsuranceTypeDialog(this);
        dialog.show();
        dialog.setMajorType(bean.getMajorType());
        dialog.setSelectedType(typeList);
        dialog.setOnConfirmClickListener(new EditInsuranceTypeDialog.OnConfirmClickListener() {
            @Override
            public void onClick(String insuranceTypeId, String insuranceTypeName, String price, String suminsured) {
                // A row added here has no insuranceId, so onSubmit never matches it against
                // listAll and it is sent as a new entry.
                InsuranceDetailBean.InsuranceListBean bean = new InsuranceDetailBean.InsuranceListBean();
                bean.setInsuranceTypeId(insuranceTypeId);
                bean.setInsuranceTypeName(insuranceTypeName);
                bean.setPrice(price);
                bean.setSuminsured(suminsured);
                adapter.addData(bean);
            }
        });
    }

    @OnClick(R.id.lin_example)
    void onExample() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        List<LocalMedia> list = new ArrayList<>();
        // majorType "0" and "1" show different example images; any other value opens the dialog
        // with an empty list.
        if (TextUtils.equals(bean.getMajorType(), "0")) {
            list.add(new LocalMedia(R.mipmap.icon_insurance_example2, "", "", ""));
        } else if (TextUtils.equals(bean.getMajorType(), "1")) {
            list.add(new LocalMedia(R.mipmap.icon_insurance_example1, "", "", ""));
        }
        CommonImageDialog dialog = new CommonImageDialog(InsuranceTypeDetailActivity.this, list, 0, false);
        dialog.show();
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // replaceAll("\\s", "") strips every whitespace character, inner ones too, so an entry "A
        // B" is sent as "AB" and an all-space entry counts as empty.
        String startDateDesc = tvStartDate.getText().toString().replaceAll("\\s", "");
        String finishDateDesc = tvFinishDate.getText().toString().replaceAll("\\s", "");
        String insuranceCompany = etInsuranceCompany.getText().toString().replaceAll("\\s", "");
        String insurancePurchaser = etBuyer.getText().toString().replaceAll("\\s", "");
        String insuranceOperator = etHandlePeople.getText().toString().replaceAll("\\s", "");

        // Checks run in a fixed order: photos, start date, end date, company, purchaser, then at
        // least one row. The first failure shows a toast and stops the submit.
        if (selectList.size() == 0) {
            ToastUtils.show("请上传保单照片!");
            return;
        }
        if (StringUtils.isEmpty(startDateDesc)) {
            ToastUtils.show("投保日期不能为空!");
            return;
        }
        if (StringUtils.isEmpty(finishDateDesc)) {
            ToastUtils.show("到期日期不能为空!");
            return;
        }
        if (StringUtils.isEmpty(insuranceCompany)) {
            ToastUtils.show("保险公司名称不能为空!");
            return;
        }
        if (StringUtils.isEmpty(insurancePurchaser)) {
            ToastUtils.show("购买方名称不能为空!");
            return;
        }
        if (adapter.getData().size() == 0) {
            ToastUtils.show("保单不能为空!");
            return;
        }

        List<String> policyImgUrlList = new ArrayList<>();

        for (int i = 0; i < selectList.size(); i++) {
            policyImgUrlList.add(selectList.get(i).getPathUrl());
        }

        // Any baseline row whose insuranceId equals no current row's id is listed for deletion.
        // For example, baseline ids a, b, c against rows a, c and one new row give [b].
        List<String> deletedIdList = new ArrayList<>();
        // 原有数据中已不在当前列表里的，加入删除列表
        for (int i = 0; i < listAll.size(); i++) {
            boolean isNeedDelete = true;
            for (int j = 0; j < adapter.getData().size(); j++) {
                if (listAll.get(i).getInsuranceId().equals(adapter.getData().get(j).getInsuranceId())) {
                    isNeedDelete = false;
                }
            }
            if (isNeedDelete) {
                deletedIdList.add(listAll.get(i).getInsuranceId());
            }
        }

        // Each row needs a type id, a type name and a price. Rows of type id "1" have suminsured
        // cleared in place before the list is sent.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (StringUtils.isEmpty(adapter.getData().get(i).getInsuranceTypeId())
                    || StringUtils.isEmpty(adapter.getData().get(i).getInsuranceTypeName())) {
                ToastUtils.show("保险类型不能为空!");
                return;
            }
            if (StringUtils.isEmpty(adapter.getData().get(i).getPrice())) {
                ToastUtils.show("保险价格不能为空!");
                return;
            }
            if (adapter.getData().get(i).getInsuranceTypeId().equals("1")) {
                adapter.getData().get(i).setSuminsured("");
            }
        }

        // Add and edit send the same fields to different endpoints; only the edit request also
        // carries deletedIdList.
        if (isAddModel) {
            HttpParams params = new HttpParams(ApiUrls.INSURANCE_ADD);
            params.put("vbiId", carBean.getVbiId());
            params.put("policyImgUrlList", policyImgUrlList);
            params.put("majorType", bean.getMajorType());
            params.put("insureDate", startDateDesc);
            params.put("insureExpireDate", finishDateDesc);
            params.put("insuranceCompany", insuranceCompany);
            params.put("insurancePurchaser", insurancePurchaser);
            params.put("operator", insuranceOperator);
            params.put("insuranceList", adapter.getData());
            mPresenter.addInsurance(params);
        } else {
            HttpParams params = new HttpParams(ApiUrls.INSURANCE_EDIT);
            params.put("vbiId", carBean.getVbiId());
            params.put("policyImgUrlList", policyImgUrlList);
            params.put("majorType", bean.getMajorType());
            params.put("insureDate", startDateDesc);
            params.put("insureExpireDate", finishDateDesc);
            params.put("insuranceCompany", insuranceCompany);
            params.put("insurancePurchaser", insurancePurchaser);
            params.put("operator", insuranceOperator);
            params.put("insuranceList", adapter.getData());
            params.put("deletedIdList", deletedIdList);
            mPresenter.editInsurance(params);
        }
    }

    /**
     * ------ Method --------
     */
    private int getIntDate(String format) {
        // Formats the current time with the pattern and parses the digits, so "MM" in the third
        // month gives "03" and then 3.
        return Integer.parseInt(new SimpleDateFormat(format).format(new Date()));
    }

    private void setDefaultValue() {
        // Plate text is "innerNo/license" when both are set, whichever one is set otherwise, or
        // empty.
        if (!StringUtils.isEmpty(carBean.getProjectInnerNo()) && !StringUtils.isEmpty(carBean.getVehLicense())) {
            tvPlate.setText(carBean.getProjectInnerNo() + "/" + carBean.getVehLicense());
        } else if (!StringUtils.isEmpty(carBean.getProjectInnerNo())) {
            tvPlate.setText(carBean.getProjectInnerNo());
        } else if (!StringUtils.isEmpty(carBean.getVehLicense())) {
            tvPlate.setText(carBean.getVehLicense());
        } else {
            tvPlate.setText("");
        }
        tvType.setText(carBean.getVehClassName());
        tvModel.setText(carBean.getVtiName());
        tvTeam.setText(carBean.getVehGroupName());
        tvFactoryNum.setText(carBean.getProductSerialNo());

        tvStartDate.setText(bean.getInsureDate());
        startDate = tvStartDate.getText().toString();
        // A date is read at fixed positions of a yyyy-MM-dd string: substring(0,4) is the year,
        // (5,7) the month and (8,10) the day. Text shorter than 10 characters falls back to
        // today's date.
        if (StringUtils.isEmpty(startDate) || startDate.length() < 10) {
            startYear = getIntDate("yyyy");
            startMonth = getIntDate("MM");
            startDay = getIntDate("dd");
        } else {
            startYear = Integer.parseInt(startDate.substring(0, 4));
            startMonth = Integer.parseInt(startDate.substring(5, 7));
            startDay = Integer.parseInt(startDate.substring(8, 10));
        }

        tvFinishDate.setText(bean.getInsureExpireDate());
        finishDate = tvFinishDate.getText().toString();
        if (StringUtils.isEmpty(finishDate) || finishDate.length() < 10) {
            finishYear = getIntDate("yyyy");
            finishMonth = getIntDate("MM");
            finishDay = getIntDate("dd");
        } else {
            finishYear = Integer.parseInt(finishDate.substring(0, 4));
            finishMonth = Integer.parseInt(finishDate.substring(5, 7));
            finishDay = Integer.parseInt(finishDate.substring(8, 10));
        }

        etInsuranceCompany.setText(StringUtils.isEmpty(bean.getInsuranceCompany()) ? "" : bean.getInsuranceCompany());
        etBuyer.setText(StringUtils.isEmpty(bean.getInsurancePurchaser()) ? "" : bean.getInsurancePurchaser());
        etHandlePeople.setText(StringUtils.isEmpty(bean.getOperator()) ? "" : bean.getOperator());

        // The example thumbnail follows majorType the same way as onExample; other types leave the
        // background unchanged.
        if (TextUtils.equals(bean.getMajorType(), "0")) {
            iconPhotoExample.setBackground(getResources().getDrawable(R.mipmap.icon_insurance_example2));
        } else if (TextUtils.equals(bean.getMajorType(), "1")) {
            iconPhotoExample.setBackground(getResources().getDrawable(R.mipmap.icon_insurance_example1));
        }
    }

    /**
     * Switches every input between editable and read-only: the required-field marks, hints,
     * dropdown icons, input backgrounds, enabled and clickable states, row editing and the submit
     * button.
     */
    private void changeModel(boolean isEdit) {
        Drawable drawableMustInput = getResources().getDrawable(R.mipmap.icon_must_input);
        Drawable drawableDown = getResources().getDrawable(R.mipmap.icon_down1);
        Drawable drawableBg = getResources().getDrawable(R.drawable.common_bg_white_stroke_main_color_1_radius_10);

        if (adapterPhoto != null) {
            // Edit mode allows up to 5 photos. View mode caps the grid at the current photo count
            // and turns off deleting.
            adapterPhoto.setSelectMax(isEdit ? 5 : selectList.size());
            adapterPhoto.setCanDelete(isEdit);
            adapterPhoto.notifyDataSetChanged();
            tvPhotoDesc.setCompoundDrawablesWithIntrinsicBounds(isEdit ? drawableMustInput : null, null, null, null);
            // The example link shows only while editing with no photo yet. The "no photo" tip
            // shows only for a saved policy in view mode with no photos, and never when the
            // "10002" check passes.
            linExample.setVisibility(isEdit && selectList.size() == 0 ? View.VISIBLE : View.GONE);
            linPhotoTip.setVisibility(!isAddModel && tvEditCancel.getText().toString().equals("编辑") && selectList.size() == 0 ? View.VISIBLE : View.GONE);

            if (PermissionCodeUtils.checkRoleCode("10002")) {
                linPhotoTip.setVisibility(View.GONE);
            }
        }

        tvStartDateDesc.setCompoundDrawablesWithIntrinsicBounds(isEdit ? drawableMustInput : null, null, null, null);
        tvStartDate.setHint(isEdit ? "请选择投保日期" : "");
        tvStartDate.setCompoundDrawablesWithIntrinsicBounds(null, null, isEdit ? drawableDown : null, null);
        tvStartDate.setEnabled(isEdit);
        tvStartDate.setClickable(isEdit);

        tvFinishDateDesc.setCompoundDrawablesWithIntrinsicBounds(isEdit ? drawableMustInput : null, null, null, null);
        tvFinishDate.setHint(isEdit ? "请选择到期日期" : "");
        tvFinishDate.setCompoundDrawablesWithIntrinsicBounds(null, null, isEdit ? drawableDown : null, null);
        tvFinishDate.setEnabled(isEdit);
        tvFinishDate.setClickable(isEdit);

        tvInsuranceCompanyDesc.setCompoundDrawablesWithIntrinsicBounds(isEdit ? drawableMustInput : null, null, null, null);
        etInsuranceCompany.setHint(isEdit ? "请输入保险公司" : "");
        etInsuranceCompany.setBackground(isEdit ? drawableBg : null);
        etInsuranceCompany.setEnabled(isEdit);
        etInsuranceCompany.setClickable(isEdit);

        tvBuyerDesc.setCompoundDrawablesWithIntrinsicBounds(isEdit ? drawableMustInput : null, null, null, null);
        etBuyer.setHint(isEdit ? "请输入购买方" : "");
        etBuyer.setBackground(isEdit ? drawableBg : null);
        etBuyer.setEnabled(isEdit);
        etBuyer.setClickable(isEdit);

        etHandlePeople.setHint(isEdit ? "请输入经办人" : "");
        etHandlePeople.setBackground(isEdit ? drawableBg : null);
        etHandlePeople.setEnabled(isEdit);
        etHandlePeople.setClickable(isEdit);

        // Adding and deleting rows is offered only for majorType "1". Rows of other types can only
        // be edited, so the two seeded rows of a type "0" policy stay in place.
        linAdd.setVisibility(isEdit && "1".equals(bean.getMajorType()) ? View.VISIBLE : View.GONE);
        adapter.setCanEdit(isEdit);
        adapter.setCanDelete(isEdit && "1".equals(bean.getMajorType()) ? true : false);
        adapter.notifyDataSetChanged();

        // Other methods read this text to learn the current mode, so it must always match isEdit.
        tvEditCancel.setText(isEdit ? "取消" : "编辑");
        btnSubmit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * ------ Call Back --------
     */
    @Override
    protected void getPhotoSuccess(List<String> listUrl) {
        // Only the first URL of the list is used.
        if (CollectionUtils.isEmpty(listUrl)) {
            return;
        }
        handlePhoto(listUrl.get(0));
    }

    /**
     * ------ Photo --------
     */

    private void handlePhoto(String url) {
        if (StringUtils.isEmpty(url)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // A progress dialog stays up while compressing and is dismissed on both success and error.
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(atys, url, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                // The tag "photo" routes the upload reply to the branch of showResult that appends
                // the new URL to selectList.
                mPresenter.uploadPhoto(part, "photo");
            }
        });
    }

    private void iniPhoto() {
        selectList = new ArrayList<>();
        // Four columns, with the grid's own scrolling turned off.
        FullyGridLayoutManager mgr = new FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        mgr.setScrollEnabled(false);
        rvPhoto.setLayoutManager(mgr);
        adapterPhoto = new GridImageAdapter(this, selectList,
                new GridImageAdapter.onAddPicClickListener() {
                    @Override
                    public void onAddPicClick() {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            List<String> list = Arrays.asList(
                                    StringUtils.getString(R.string.select_photo_from_app),
                                    StringUtils.getString(R.string.take_photo),
                                    StringUtils.getString(R.string.select_photo_from_album));
                            CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
                            dialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
                                @Override
                                public void onItemClick(int position) {
                                    if (position == 0) {
                                        // The in-app picker may return only as many photos as are
                                        // still free, so with 2 photos held it gets max 3.
                                        int max = 5 - selectList.size();
                                        Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
                                        postcard.withInt("type", 5);
                                        postcard.withInt("max", max);
                                        postcard.navigation(atys);
                                    } else if (position == 1) {
                                        // The other two choices open the camera screen or the
                                        // album selector; their results arrive in onEvent or
                                        // getPhotoSuccess.
                                        Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                                        postcard.withInt("setType", 12);
                                        postcard.navigation(atys);
                                    } else if (position == 2) {
                                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1, 1, false, true, true));
                                    }
                                }
                            });
                            dialog.show();
                            dialog.setList(list);
                        }
                    }
                });
        adapterPhoto.setSelectMax(5);
        rvPhoto.setAdapter(adapterPhoto);

        // Runs on a photo delete click and re-evaluates the example link and the "no photo" tip
        // from selectList's current size.
        adapterPhoto.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int position) {
                linExample.setVisibility(CollectionUtils.isEmpty(selectList) ? View.VISIBLE : View.GONE);
                linPhotoTip.setVisibility(!isAddModel && tvEditCancel.getText().toString().equals("编辑") && CollectionUtils.isEmpty(selectList) ? View.VISIBLE : View.GONE);

                if (PermissionCodeUtils.checkRoleCode("10002")) {
                    linPhotoTip.setVisibility(View.GONE);
                }
            }
        });

        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CollectionUtils.isNotEmpty(selectList)) {
                        CommonImageDialog dialog = new CommonImageDialog(atys, selectList, position);
                        dialog.show();
                    }
                }
            }
        });
    }

    private void initAdapter() {
        // Both lists are created here, so typeList and listAll exist before any click handler or
        // showResult uses them.
        rvList.setFocusable(false);
        typeList = new ArrayList<>();
        listAll = new ArrayList<>();

        rvList.setFocusable(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrafficInsuranceAdapter();
        rvList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Row objects are edited in place. listAll holds separate copies, so it keeps the
                // loaded values until the next load.
                InsuranceDetailBean.InsuranceListBean bean = (InsuranceDetailBean.InsuranceListBean) adapter.getData().get(position);

                if (view.getId() == R.id.tv_edit) {
                    // typeList gets every row whose type id differs from this row's, so the
                    // dialog's in-use set leaves out the row being edited.
                    typeList.clear();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        InsuranceDetailBean.InsuranceListBean b = (InsuranceDetailBean.InsuranceListBean) adapter.getData().get(i);
                        if (!TextUtils.equals(bean.getInsuranceTypeId(), b.getInsuranceTypeId())) {
                            typeList.add(b);
                        }
                    }
                    EditInsuranceTypeDialog dialog = new EditInsuranceTypeDialog(InsuranceTypeDetailActivity.this);
                    dialog.show();
                    dialog.setMajorType(InsuranceTypeDetailActivity.this.bean.getMajorType());
                    dialog.setSelectedType(typeList);
                    dialog.setInsuranceType(bean);
                    dialog.setInsuranceMoney(bean.getPrice());
                    dialog.setInsuranceMoneyTotal(bean.getSuminsured());
                    dialog.setOnConfirmClickListener(new EditInsuranceTypeDialog.OnConfirmClickListener() {
                        @Override
                        public void onClick(String insuranceTypeId, String insuranceTypeName, String price, String suminsured) {
                            bean.setInsuranceTypeId(insuranceTypeId);
                            bean.setInsuranceTypeName(insuranceTypeName);
                            bean.setPrice(price);
                            bean.setSuminsured(suminsured);
                            // Only the changed position is redrawn after the row object is
                            // updated.
                            adapter.notifyItemChanged(position);
                        }
                    });
                } else if (view.getId() == R.id.tv_delete) {
                    PubDialog dialog = new PubDialog(InsuranceTypeDetailActivity.this);
                    dialog.show();
                    dialog.setTitle("删除");
                    dialog.setMessage("删除该条数据后，不可恢复！");
                    dialog.setCancel("取消");
                    dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirm("删除");
                    dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            dialog.dismiss();
                            // Removing the row here only changes the adapter; onSubmit later adds
                            // its id to deletedIdList if it came from listAll.
                            adapter.remove(position);
                        }
                    });
                }
            }
        });
    }

    private void finishTimeDialog() {
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        picker.setGravity(Gravity.BOTTOM);
        // The selectable range runs from 2000-01-01 to January 1st of the year five years after
        // the current one.
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(getIntDate("yyyy") + 5, 1, 1);
        picker.setSelectedItem(finishYear, finishMonth, finishDay);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (!StringUtils.isEmpty(tvStartDate.getText().toString())){
                    // getTimeSpan gives picked date minus start date in whole days, so a negative
                    // span means the end would come before the start, and the pick is refused with
                    // the fields left unchanged.
                    long timeSpan = TimeUtils.getTimeSpan(year + "-" + month + "-" + day, tvStartDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), 24 * 60 * 60 * 1000);
                    if (timeSpan < 0) {
                        ToastUtils.show("到期日期不能小于投保日期!");
                        return;
                    }
                }

                finishYear = Integer.parseInt(year);
                finishMonth = Integer.parseInt(month);
                finishDay = Integer.parseInt(day);

                finishDate = year + "-" + month + "-" + day;
                tvFinishDate.setText(finishDate);

                // With no start date yet, the start is filled as one year before the end. Picking
                // year Y, month 3, day 7 gives the text (Y-1)-03-07, padded to two digits.
                if (StringUtils.isEmpty(tvStartDate.getText().toString())) {
                    startYear = finishYear - 1;
                    startMonth = finishMonth;
                    startDay = finishDay;
                    tvStartDate.setText(startYear + "-" + (startMonth < 10 ? "0" + startMonth : startMonth) + "-" + (startDay < 10 ? "0" + startDay : startDay));
                }
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    private void startDateDialog() {
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Same range as the end-date picker; this dialog sets no gravity.
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(getIntDate("yyyy") + 5, 1, 1);
        picker.setSelectedItem(startYear, startMonth, startDay);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (!StringUtils.isEmpty(tvFinishDate.getText().toString())){
                    // Here the span is picked date minus end date, so a positive span means the
                    // start would come after the end, and the pick is refused.
                    long timeSpan = TimeUtils.getTimeSpan(year + "-" + month + "-" + day, tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), 24 * 60 * 60 * 1000);
                    if (timeSpan > 0) {
                        ToastUtils.show("投保日期不能大于到期日期!");
                        return;
                    }
                }

                startYear = Integer.parseInt(year);
                startMonth = Integer.parseInt(month);
                startDay = Integer.parseInt(day);

                startDate = year + "-" + month + "-" + day;
                tvStartDate.setText(startDate);

                // With no end date yet, the end is filled as one year after the start, with month
                // and day padded to two digits as in finishTimeDialog.
                if (StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                    finishYear = startYear + 1;
                    finishMonth = startMonth;
                    finishDay = startDay;
                    tvFinishDate.setText(finishYear + "-" + (finishMonth < 10 ? "0" + finishMonth : finishMonth) + "-" + (finishDay < 10 ? "0" + finishDay : finishDay));
                }
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * ------ Api --------
     */
    @Override
    protected IUpkeepContract.Presenter initPresenter() {
        return new UpkeepPresenter(this);
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String tag) {
        // An upload reply adds one photo. Only the first UploadBean is used, and null or empty
        // replies are ignored.
        if ("photo".equals(tag)) {
            if (result == null) {
                return;
            }
            List<UploadBean> uploadList = (List<UploadBean>) result;
            if (CollectionUtils.isEmpty(uploadList)) {
                return;
            }
            UploadBean uploadBean = uploadList.get(0);

            LocalMedia media = new LocalMedia();
            media.setPathUrl(uploadBean.getUrl());
            selectList.add(media);
            // Redraws the grid at the new photo's index, passing 0 as the change payload.
            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);

            linExample.setVisibility(CollectionUtils.isEmpty(selectList) ? View.VISIBLE : View.GONE);
            linPhotoTip.setVisibility(!isAddModel && tvEditCancel.getText().toString().equals("编辑") && CollectionUtils.isEmpty(selectList) ? View.VISIBLE : View.GONE);

            if (PermissionCodeUtils.checkRoleCode("10002")) {
                linPhotoTip.setVisibility(View.GONE);
            }
        } else if ("codeInsuranceType".equals(tag)) {
            List<InsuranceTypeBean> list = (List<InsuranceTypeBean>) result;
            if (list == null) {
                return;
            }
            // Types are placed only while the list still holds exactly the two seeded rows. Code
            // "2" or a description containing "交强险" fills row 0, and code "1" or a description
            // containing "车船税" fills row 1. A later match in the list overwrites an earlier one
            // for the same row.
            if (adapter.getData().size() == 2) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSdCode().equals("2") || list.get(i).getSdDesc().contains("交强险")) {
                        InsuranceDetailBean.InsuranceListBean bean = adapter.getData().get(0);
                        bean.setInsuranceTypeId(list.get(i).getSdCode());
                        bean.setInsuranceTypeName(list.get(i).getSdDesc());
                        adapter.notifyItemChanged(0);
                    } else if (list.get(i).getSdCode().equals("1") || list.get(i).getSdDesc().contains("车船税")) {
                        InsuranceDetailBean.InsuranceListBean bean = adapter.getData().get(1);
                        bean.setInsuranceTypeId(list.get(i).getSdCode());
                        bean.setInsuranceTypeName(list.get(i).getSdDesc());
                        adapter.notifyItemChanged(1);
                    }
                }
            }
        } else if ("codeInsuranceDetail".equals(tag)) {
            // A null detail clears both the baseline and the rows; the photos are left as they
            // were.
            InsuranceDetailBean b = (InsuranceDetailBean) result;
            if (b == null) {
                listAll.clear();
                adapter.setNewData(null);
                return;
            }

            // Saved photos replace the current ones only when the detail carries a photo list.
            if (b.getPolicyImgUrlList() != null) {
                selectList.clear();
                for (int i = 0; i < b.getPolicyImgUrlList().size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(b.getPolicyImgUrlList().get(i));
                    selectList.add(media);
                }
                adapterPhoto.notifyDataSetChanged();
            }

            // The example link shows only while the button reads "取消" (edit mode) and there are no
            // photos.
            linExample.setVisibility(tvEditCancel.getText().toString().equals("取消") && CollectionUtils.isEmpty(selectList) ? View.VISIBLE : View.GONE);
            linPhotoTip.setVisibility(!isAddModel && tvEditCancel.getText().toString().equals("编辑") && CollectionUtils.isEmpty(selectList) ? View.VISIBLE : View.GONE);

            if (PermissionCodeUtils.checkRoleCode("10002")) {
                linPhotoTip.setVisibility(View.GONE);
            }

            // listAll is its own list holding copies of the loaded rows, so edits in place leave it
            // unchanged. onSubmit uses it as the baseline for deletions, and cancelling an edit
            // restores it.
            if (b.getInsuranceList() != null) {
                listAll.addAll(GsonUtils.fromJson(GsonUtils.toJson(b.getInsuranceList()), GsonUtils.getListType(InsuranceDetailBean.InsuranceListBean.class)));
                adapter.setNewData(b.getInsuranceList());
            }
        } else if ("codeAddInsurance".equals(tag)) {
            // Both success branches post the same two event codes with empty data before closing
            // the screen.
            EventBusUtils.post(-1132, "");
            EventBusUtils.post(-1144, "");

            ToastUtils.show("保单新增成功!");
            finish();
        } else if ("codeEditInsurance".equals(tag)) {
            EventBusUtils.post(-1132, "");
            EventBusUtils.post(-1144, "");

            ToastUtils.show("保单编辑成功!");
            finish();
        }
    }

    @Override
    public void showError(String errorMessage) {
    }

    /**
     * ------ EventBus --------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // Event -1262 carries one UploadBean whose URL goes through compression and upload. A
        // failed cast or a null bean throws inside the try, and the stack trace is printed.
        if (event.getEventCode() == -1262) {
            try {
                UploadBean bean = (UploadBean) event.getAnyData();
                handlePhoto(bean.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == -1250) {
            // Event -1250 carries a list of UploadBeans whose URLs are appended directly, with no
            // compression or upload, refreshing the grid and both hints after each one.
            List<UploadBean> uploadList = (List<UploadBean>) event.getAnyData();
            for (int i = 0; i < uploadList.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(uploadList.get(i).getUrl());
                selectList.add(media);
                adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);

                linExample.setVisibility(selectList.size() == 0 ? View.VISIBLE : View.GONE);
                linPhotoTip.setVisibility(!isAddModel && tvEditCancel.getText().toString().equals("编辑") && selectList.size() == 0 ? View.VISIBLE : View.GONE);

                if (PermissionCodeUtils.checkRoleCode("10002")) {
                    linPhotoTip.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBusUtils.unregister(this);
    }

    @Override
    protected View getStatusBarView() {
        // The view with id auto_toolbar is returned as the status bar view.
        return findViewById(R.id.auto_toolbar);
    }
}
