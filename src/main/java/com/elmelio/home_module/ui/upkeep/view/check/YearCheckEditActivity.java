/*
 * Shows one vehicle's annual-inspection record and lets users whose role and record allow it add
 * or edit that record. The record and a mode value (1 or 2) come from the launching intent.
 * isStart fills the views through setDefaultValue and switches them between read and edit state
 * through editModel, keeping a JSON round-trip copy of the record so a cancelled edit can be
 * restored. Two image grids, one for driving-licence photos and one for vehicle photos, share the
 * photoType flag: tapping either grid's add tile sets it, and upload results and event bus
 * messages are routed to the matching list by it. Submitting validates the form and sends it
 * through the presenter to an add or update endpoint; on success showResult writes the view values
 * back into the record, posts it on the event bus and closes the screen.
 */
package com.elmelio.home_module.ui.upkeep.view.check;

import picker.widget.DatePicker;
import com.alibaba.android.arouter.launcher.ARouter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.upkeep.presenter.IUpkeepContract;
import com.elmelio.home_module.ui.upkeep.presenter.UpkeepPresenter;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.YearCheckBean;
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
 * 编辑年检信息
 */
public class YearCheckEditActivity extends BaseMvpActivity<IUpkeepContract.Presenter> implements IUpkeepContract.View {

    @BindView(R2.id.tv_edit_cancel)
    TextView tvEditCancel;//编辑，取消
    @BindView(R2.id.tv_plate)
    TextView tvPlate;//单位/车牌
    @BindView(R2.id.tv_type)
    TextView tvType;//车型
    @BindView(R2.id.tv_model)
    TextView tvModel;//车型号
    @BindView(R2.id.tv_team)
    TextView tvTeam;//分组
    @BindView(R2.id.tv_factory_num)
    TextView tvFactoryNum;//出厂编号
    @BindView(R2.id.et_check_number)
    EditText etCheckNumber;//年检编号
    @BindView(R2.id.tv_check_date)
    TextView tvCheckDate;//年检日期
    @BindView(R2.id.tv_finish_date)
    TextView tvFinishDate;//到期日期
    @BindView(R2.id.et_check_money)
    EditText etCheckMoney;//年检费用
    @BindView(R2.id.et_check_address)
    EditText etCheckAddress;//车管所
    @BindView(R2.id.et_remark)
    EditText etRemark;//备注
    @BindView(R2.id.rv_photo_driver)
    RecyclerView rvPhotoDriver;//行驶证
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;//图片
    @BindView(R2.id.btn_submit)
    Button btnSubmit;//提交

    @BindView(R2.id.tv_change_tip)
    TextView tvChangeTip;//提示


    @BindView(R2.id.tv_check_date_desc)
    TextView tvCheckDateDesc;
    @BindView(R2.id.tv_finish_date_desc)
    TextView tvFinishDateDesc;
    @BindView(R2.id.tv_check_money_desc)
    TextView tvCheckMoneyDesc;
    @BindView(R2.id.tv_check_address_desc)
    TextView tvCheckAddressDesc;

    @BindView(R2.id.tv_photo_driver_desc)
    TextView tvPhotoDriverDesc;

    @BindView(R2.id.lin_example)
    LinearLayout linExample;
    @BindView(R2.id.lin_example_derver)
    LinearLayout linExampleDerver;

    /**
     * Numeric parts of the inspection date, used only to preselect the date picker;
     * setDefaultValue fills them from the shown text or from today's date when that text is blank
     * or shorter than ten characters, and a confirmed pick overwrites them.
     */
    private int startYear, startMonth, startDay;
    /**
     * Same three parts for the expiry date, feeding finishDateDialog.
     */
    private int finishYear, finishMonth, finishDay;
    /**
     * Last text put into tvCheckDate, either from the record or joined as year-month-day with
     * hyphens by the picker; setDefaultValue parses it back into the integers above at fixed
     * positions.
     */
    private String startDate = "";
    private String finishDate = "";

    /**
     * Set to 1 when the licence grid's add tile is tapped and to 2 for the vehicle grid.
     * handlePhoto sends it with the upload, and showResult and onEvent read it to choose the list
     * that receives a returned URL; it is never reset, so it names the grid touched last.
     */
    private int photoType;//图片类型
    /**
     * List given to adapterPhoto at construction; the code adds to and clears it directly and then
     * notifies the adapter, and onSubmit reads the photo URLs from it.
     */
    private List<LocalMedia> selectList;
    /**
     * Licence-photo counterpart of selectList, given to adapterPhotoDriver; at least one entry is
     * required to submit.
     */
    private List<LocalMedia> selectListDriver;
    private GridImageAdapter adapterPhoto;
    private GridImageAdapter adapterPhotoDriver;

    //传递过来的数据
    private int modelType;//可操作的类型，1新增，2编辑
    /**
     * Record from the intent, read for display and for inspectId; changedValue overwrites its
     * fields after a successful save before it is posted.
     */
    private YearCheckBean bean;
    /**
     * 如果是编辑状态，需要储存默认的值，用于取消返回默认值
     */
    private YearCheckBean beanDefault;

    /**
     * Text of etCheckMoney captured just before each change; afterTextChanged puts it back when
     * the new text breaks a rule.
     */
    private String beforeMoney = "";//用于比较输入金额是否合法

    @Override
    protected void initEventAndData() {
        // Paired with the unregister call in onDestroy; without this registration onEvent never
        // receives the photo messages.
        EventBusUtils.register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_check_edit;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Only the first path is compressed and uploaded; an empty list does nothing.
     */
    @Override
    protected void getPhotoSuccess(List<String> files) {
        if (CollectionUtils.isEmpty(files)) {
            return;
        }
        handlePhoto(files.get(0));
    }

    /**
     * Order matters here: the money watcher is attached before setDefaultValue writes the price,
     * and both image grids are built before setDefaultValue, which clears their lists and notifies
     * their adapters. The edit toggle and submit button start hidden and are shown only when
     * checkRoleCode("10002") is false and the record allows handling.
     */
    @Override
    protected void isStart() {
        tvChangeTip.setVisibility(View.INVISIBLE);
        tvEditCancel.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        configCheckMoney();
        iniPhoto();
        iniPhotoDriver();
        if (getIntent() == null) {
            ToastUtils.show("传输数据失败!");
            return;
        }
        // A missing extra gives -1, which is neither 1 nor 2, so editModel(false) keeps the form
        // read-only and hides the submit button.
        modelType = getIntent().getIntExtra("modelType", -1);
        bean = (YearCheckBean) getIntent().getSerializableExtra("bean");
        //深拷贝一份默认值
        beanDefault = JSON.parseObject(JSON.toJSONString(bean), YearCheckBean.class);
        // The JSON round trip above gives beanDefault its own object, so the later changes
        // changedValue makes to bean leave it untouched; a null bean turns into a JSON null and
        // parses back to null, which this check replaces with an empty record.
        if (beanDefault == null) {
            beanDefault = new YearCheckBean();
        }
        // When checkRoleCode("10002") is true the screen stays view-only whatever the record says;
        // otherwise isAllowHandle decides whether editing is offered.
        if (PermissionCodeUtils.checkRoleCode("10002")) {
            tvChangeTip.setVisibility(View.INVISIBLE);
            tvEditCancel.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        } else {
            //配置能否编辑界面
            if (bean.isAllowHandle()) {
                tvChangeTip.setVisibility(View.INVISIBLE);
                tvEditCancel.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                // For a record that cannot be handled, the tip line shows the region project id
                // when one exists and is hidden otherwise.
                tvChangeTip.setVisibility(!StringUtils.isEmpty(bean.getRegionProjectId()) ? View.VISIBLE : View.INVISIBLE);
                tvChangeTip.setText(StringUtils.isEmpty(bean.getRegionProjectId()) ? "" : bean.getRegionProjectId());
                tvEditCancel.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        }
        //默认显示值
        setDefaultValue(bean);
        //编辑模式
        if (bean.isAllowHandle() && !PermissionCodeUtils.checkRoleCode("10002")) {
            // Fields are editable only when the role is not 10002, the bean allows handling and the
            // mode is 1 or 2.
            editModel(modelType == 1 || modelType == 2);
        } else {
            // Read-only for the role above, for records that disallow handling and for any mode
            // other than 1 or 2.
            editModel(false);
        }
    }

    /**
     * Writes every field of the given record into the views and rebuilds both image lists; it runs
     * at start with bean and again on cancel with beanDefault. In add mode (modelType 1) stored
     * image URLs are not loaded, so both grids start empty. It ends by turning the two date texts
     * into the integers the pickers preselect.
     */
    private void setDefaultValue(YearCheckBean bean) {
        //单位/ 车牌
        if (!StringUtils.isEmpty(bean.getProjectInnerNo()) && !StringUtils.isEmpty(bean.getVehLicense())) {
            // With both parts present the text is inner number and plate joined by a slash;
            // otherwise whichever one exists, or an empty text.
            tvPlate.setText(bean.getProjectInnerNo() + "/" + bean.getVehLicense());
        } else if (!StringUtils.isEmpty(bean.getProjectInnerNo()))
            tvPlate.setText(bean.getProjectInnerNo());
        else if (!StringUtils.isEmpty(bean.getVehLicense()))
            tvPlate.setText(bean.getVehLicense());
        else
            tvPlate.setText("");
        //车型
        tvType.setText(StringUtils.isEmpty(bean.getVehClassName()) ? "" : bean.getVehClassName());
        //车型号
        tvModel.setText(StringUtils.isEmpty(bean.getVtiName()) ? "" : bean.getVtiName());
        //分组
        tvTeam.setText(StringUtils.isEmpty(bean.getVehGroupName()) ? "" : bean.getVehGroupName());
        //出厂编号
        tvFactoryNum.setText(StringUtils.isEmpty(bean.getProductSerialNo()) ? "" : bean.getProductSerialNo());
        //年检编号
        etCheckNumber.setText(StringUtils.isEmpty(bean.getBillNum()) ? "" : bean.getBillNum());
        //年检日期，到期日期;tvCheckDate，tvFinishDate
        tvCheckDate.setText(StringUtils.isEmpty(bean.getInspectDate()) ? "" : bean.getInspectDate());
        // Read back from the view, so a missing date gives an empty string rather than null.
        startDate = tvCheckDate.getText().toString();
        tvFinishDate.setText(StringUtils.isEmpty(bean.getInspectExpireDate()) ? "" : bean.getInspectExpireDate());
        finishDate = tvFinishDate.getText().toString();

        // Only mode 2 recolours the expiry date: #F23A3A when remindCount is 1, #333333 otherwise;
        // in other modes the colour is left as it was.
        if (modelType == 2) {
            //只有编辑状态才显示字体颜色变红
            tvFinishDate.setTextColor(bean.getRemindCount() == 1 ? Color.parseColor("#F23A3A") : Color.parseColor("#333333"));
        }

        //年检费用
        etCheckMoney.setText(StringUtils.isEmpty(bean.getPrice()) ? "" : bean.getPrice());
        //车管所
        etCheckAddress.setText(StringUtils.isEmpty(bean.getInspectionCompany()) ? "" : bean.getInspectionCompany());
        //备注
        etRemark.setText(StringUtils.isEmpty(bean.getInspectionDescription()) ? "" : bean.getInspectionDescription());
        //行驶证
        selectListDriver.clear();
        // Each stored URL becomes a LocalMedia with only pathUrl set; clearing first keeps a
        // cancel from doubling the list.
        if (modelType != 1 && bean.getDriverLicenseImgList() != null) {
            for (int i = 0; i < bean.getDriverLicenseImgList().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(bean.getDriverLicenseImgList().get(i));
                selectListDriver.add(localMedia);
            }
        }
        adapterPhotoDriver.notifyDataSetChanged();
        // The sample link shows while the grid is empty; editModel recomputes this with the edit
        // flag right after.
        linExampleDerver.setVisibility(selectListDriver.size() == 0 ? View.VISIBLE : View.GONE);
        //车辆照片
        selectList.clear();
        if (modelType != 1 && bean.getImgUrlList() != null) {
            for (int i = 0; i < bean.getImgUrlList().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(bean.getImgUrlList().get(i));
                selectList.add(localMedia);
            }
        }
        adapterPhoto.notifyDataSetChanged();
        linExample.setVisibility(selectList.size() == 0 ? View.VISIBLE : View.GONE);

        // Dates are read as yyyy-MM-dd: characters 0 to 3 give the year, 5 and 6 the month, 8 and
        // 9 the day. A blank or shorter text falls back to today's values from getIntDate.
        if (StringUtils.isEmpty(startDate) || startDate.length() < 10) {
            startYear = getIntDate("yyyy");
            startMonth = getIntDate("MM");
            startDay = getIntDate("dd");
        } else {
            startYear = Integer.parseInt(startDate.substring(0, 4));
            startMonth = Integer.parseInt(startDate.substring(5, 7));
            startDay = Integer.parseInt(startDate.substring(8, 10));
        }

        if (StringUtils.isEmpty(finishDate) || finishDate.length() < 10) {
            finishYear = getIntDate("yyyy");
            finishMonth = getIntDate("MM");
            finishDay = getIntDate("dd");
        } else {
            finishYear = Integer.parseInt(finishDate.substring(0, 4));
            finishMonth = Integer.parseInt(finishDate.substring(5, 7));
            finishDay = Integer.parseInt(finishDate.substring(8, 10));
        }
    }

    /**
     * Switches every editable control between edit and read state in one pass: background,
     * enabled, clickable and hint on the text fields, the required marker left of each label, and
     * the drop-down arrow right of the two dates. It does not reload values, so the cancel path
     * restores data with setDefaultValue before calling it.
     */
    private void editModel(boolean edit) {
        // The three drawables are fetched on every call and then set or cleared by the flag.
        Drawable draMary = getResources().getDrawable(R.mipmap.icon_must_input);
        Drawable draRight = getResources().getDrawable(R.mipmap.icon_down1);
        Drawable draEdit = getResources().getDrawable(R.drawable.common_bg_white_stroke_main_color_1_radius_10);
        etCheckNumber.setBackground(edit ? draEdit : null);
        etCheckNumber.setEnabled(edit);
        etCheckNumber.setClickable(edit);
        etCheckNumber.setHint(edit ? "请填写年检编号" : "");
        tvCheckDateDesc.setCompoundDrawablesWithIntrinsicBounds(edit ? draMary : null, null, null, null);
        tvCheckDate.setCompoundDrawablesWithIntrinsicBounds(null, null, edit ? draRight : null, null);
        tvCheckDate.setEnabled(edit);
        tvCheckDate.setClickable(edit);
        tvCheckDate.setHint(edit ? "请选择年检日期" : "");
        tvFinishDateDesc.setCompoundDrawablesWithIntrinsicBounds(edit ? draMary : null, null, null, null);
        tvFinishDate.setCompoundDrawablesWithIntrinsicBounds(null, null, edit ? draRight : null, null);
        tvFinishDate.setEnabled(edit);
        tvFinishDate.setClickable(edit);
        tvFinishDate.setHint(edit ? "请选择到期日期" : "");
        tvCheckMoneyDesc.setCompoundDrawablesWithIntrinsicBounds(edit ? draMary : null, null, null, null);
        etCheckMoney.setBackground(edit ? draEdit : null);
        etCheckMoney.setEnabled(edit);
        etCheckMoney.setClickable(edit);
        etCheckMoney.setHint(edit ? "请填写年检费用" : "");
        tvCheckAddressDesc.setCompoundDrawablesWithIntrinsicBounds(edit ? draMary : null, null, null, null);
        etCheckAddress.setBackground(edit ? draEdit : null);
        etCheckAddress.setEnabled(edit);
        etCheckAddress.setClickable(edit);
        etCheckAddress.setHint(edit ? "请填写车管所" : "");
        etRemark.setBackground(edit ? draEdit : null);
        etRemark.setEnabled(edit);
        etRemark.setClickable(edit);
        etRemark.setHint(edit ? "请填写备注" : "");
        tvPhotoDriverDesc.setCompoundDrawablesWithIntrinsicBounds(edit ? draMary : null, null, null, null);
        // Edit mode allows two licence photos; read mode sets the limit to the current count, so
        // the limit equals what is already shown.
        adapterPhotoDriver.setSelectMax(edit ? 2 : selectListDriver.size());
        adapterPhotoDriver.setCanDelete(edit);
        linExampleDerver.setVisibility(edit && selectListDriver.size() == 0 ? View.VISIBLE : View.GONE);
        adapterPhotoDriver.notifyDataSetChanged();

        // Vehicle photos follow the same rule with a limit of five, matching the free-slot
        // arithmetic in showCommonBottomChooseDialog.
        adapterPhoto.setSelectMax(edit ? 5 : selectList.size());
        adapterPhoto.setCanDelete(edit);
        linExample.setVisibility(edit && selectList.size() == 0 ? View.VISIBLE : View.GONE);
        adapterPhoto.notifyDataSetChanged();


        // The label doubles as the mode state: onEditModel compares it with "编辑" to decide which
        // way to switch.
        tvEditCancel.setText(edit ? "取消" : "编辑");
        btnSubmit.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData so the bus stops delivering to this
        // screen once it is destroyed.
        EventBusUtils.unregister(this);
    }

    /**
     * Validates the price while it is typed. A rejected edit shows a toast and sets beforeMoney
     * back, and that setText calls this watcher again with the earlier text.
     */
    private void configCheckMoney() {
        etCheckMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeMoney = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Examples: ".5" fails the first rule, "007" the second, "1.2.3" the third,
                // "1.234" the fourth (three digits after the point) and "05" the fifth; "0.5" and
                // "12." pass, and onSubmit later completes "12." to "12.00".
                String tempAmount = s.toString();
                if (tempAmount.startsWith(".")) {
                    // 第一个字不能为"."
                    MyToaster.showToastNoRepeat(YearCheckEditActivity.this, "不能以小数点开头");
                    etCheckMoney.setText(beforeMoney);
                } else if (tempAmount.startsWith("00")) {
                    // 第一个字不能为"00"开头
                    MyToaster.showToastNoRepeat(YearCheckEditActivity.this, "不能以00开头");
                    etCheckMoney.setText(beforeMoney);
                } else if (tempAmount.indexOf(".") != tempAmount.lastIndexOf(".")) {
                    // 小数点不能超过一个
                    MyToaster.showToastNoRepeat(YearCheckEditActivity.this, "只能有一个小数点");
                    etCheckMoney.setText(beforeMoney);
                } else if (tempAmount.contains(".") && (tempAmount.substring(tempAmount.lastIndexOf(".") + 1).length()) >= 3) {
                    // 小数点后只能有两位小数
                    MyToaster.showToastNoRepeat(YearCheckEditActivity.this, "小数点后只能有两位小数");
                    etCheckMoney.setText(beforeMoney);
                } else if (tempAmount.length() >= 2 && tempAmount.startsWith("0") && !(tempAmount.charAt(1) + "").equals(".")) {
                    // 0后面只能是小数点
                    MyToaster.showToastNoRepeat(YearCheckEditActivity.this, "0后面只能是小数点");
                    etCheckMoney.setText(beforeMoney);
                }
                // Keeps the cursor at the end of the text after every change, including after a
                // restore.
                etCheckMoney.setSelection(etCheckMoney.getText().toString().length());
            }
        });
    }

    /**
     * From read mode this enters edit mode at once. From edit mode it asks first: "继续编辑" only
     * closes the dialog and keeps the edits, while the confirm button restores beanDefault and
     * returns to read mode.
     */
    @OnClick(R2.id.tv_edit_cancel)
    void onEditModel() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (tvEditCancel.getText().toString().equals("编辑")) {
            //编辑
            tvEditCancel.setText("取消");
            editModel(true);
        } else {
            //取消（不能直接取消，需要弹出窗口提示取消操作）
            PubDialog dialog = new PubDialog(this);
            // The dialog is shown before its texts and callbacks are set; both callbacks dismiss
            // it themselves.
            dialog.show();
            dialog.setMessage("执行取消操作，编辑的数据将丢失，并且不可恢复，请谨慎操作！");
            dialog.setCancel("继续编辑");
            dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                }
            });
            dialog.setConfirm("退出编辑");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    //取消
                    dialog.dismiss();
                    tvEditCancel.setText("编辑");
                    // Restoring from beanDefault undoes typed text and photo changes together,
                    // because setDefaultValue rebuilds both image lists and the parsed date parts.
                    setDefaultValue(beanDefault);
                    editModel(false);
                }
            });
        }
    }

    /**
     * Collects the form and checks required values in a fixed order, stopping at the first gap
     * with a toast: record id, inspection date, expiry date, price, registration office, then at
     * least one licence photo. The inspection number, remark and vehicle photos may be empty.
     */
    @OnClick(R2.id.btn_submit)
    void onSubmit() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // All whitespace, inner spaces included, is removed from each value, the remark too,
        // before checking and sending.
        String billNum = etCheckNumber.getText().toString().replaceAll("\\s", "");
        String inspectDate = tvCheckDate.getText().toString().replaceAll("\\s", "");
        String inspectExpireDate = tvFinishDate.getText().toString().replaceAll("\\s", "");
        String price = etCheckMoney.getText().toString().replaceAll("\\s", "");
        String inspectionCompany = etCheckAddress.getText().toString().replaceAll("\\s", "");

        // Only pathUrl is collected, so the lists hold URLs already returned by an upload.
        List<String> driverLicenseImgList = new ArrayList<>();
        for (int i = 0; i < selectListDriver.size(); i++) {
            driverLicenseImgList.add(selectListDriver.get(i).getPathUrl());
        }
        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            imgUrlList.add(selectList.get(i).getPathUrl());
        }
        String inspectionDescription = etRemark.getText().toString().replaceAll("\\s", "");
        if (StringUtils.isEmpty(bean.getInspectId())) {
            ToastUtils.show("年检信息id获取失败!");
            return;
        }
        if (StringUtils.isEmpty(inspectDate)) {
            ToastUtils.show("请选择年检日期!");
            return;
        }
        if (StringUtils.isEmpty(inspectExpireDate)) {
            ToastUtils.show("请选择到期日期!");
            return;
        }
        if (StringUtils.isEmpty(price)) {
            ToastUtils.show("请填写年检费用!");
            return;
        }
        if (StringUtils.isEmpty(inspectionCompany)) {
            ToastUtils.show("请填写车管所!");
            return;
        }
        if (driverLicenseImgList.size() == 0) {
            ToastUtils.show("请上传行驶证照片!");
            return;
        }

        // A price that ends in a point, which the money watcher accepts, is padded: "12." becomes
        // "12.00".
        if (price.endsWith(".")) {
            price += "00";
        }
        // Mode 1 calls the add endpoint and any other value calls the update endpoint, with the
        // same keys in both. showResult handles the codes codeAddInspectionInfo and
        // codeUpdateInspectionInfo for the two outcomes.
        if (modelType == 1) {
            //新增，调接口
            HttpParams param = new HttpParams(ApiUrls.ADD_INSPECTION_INFO);
            param.put("inspectId", bean.getInspectId());
            param.put("billNum", billNum);
            param.put("inspectDate", inspectDate);
            param.put("inspectExpireDate", inspectExpireDate);
            param.put("inspectionCompany", inspectionCompany);
            param.put("price", price);
            param.put("driverLicenseImgList", driverLicenseImgList);
            param.put("imgUrlList", imgUrlList);
            param.put("inspectionDescription", inspectionDescription);
            mPresenter.addInspectionInfo(param);
        } else {
            //编辑，调接口
            HttpParams param = new HttpParams(ApiUrls.UPDATE_INSPECTION_INFO);
            param.put("inspectId", bean.getInspectId());
            param.put("billNum", billNum);
            param.put("inspectDate", inspectDate);
            param.put("inspectExpireDate", inspectExpireDate);
            param.put("inspectionCompany", inspectionCompany);
            param.put("price", price);
            param.put("driverLicenseImgList", driverLicenseImgList);
            param.put("imgUrlList", imgUrlList);
            param.put("inspectionDescription", inspectionDescription);
            mPresenter.updateInspectionInfo(param);
        }
    }

    @OnClick(R2.id.tv_check_date)
    void onstartDate() {
        //年检日期
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        startDateDialog();
    }

    /**
     * Builds a day picker whose range runs from the start of 2000 to the end of the year five
     * years after the current one, preselected on startYear, startMonth and startDay. A refused
     * pick leaves every field unchanged.
     */
    private void startDateDialog() {
        // 条件筛选时间选择器
        DatePicker startTimePicker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        //配置属性
        PickerUtils.setDatePickerType(this, startTimePicker);
        startTimePicker.setSubmitText("确定");
        startTimePicker.setCancelText("取消");
        startTimePicker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        startTimePicker.setGravity(Gravity.BOTTOM);
        startTimePicker.setRangeStart(2000, 1, 1);
        startTimePicker.setRangeEnd(getIntDate("yyyy") + 5, 12, 31);
        startTimePicker.setSelectedItem(startYear, startMonth, startDay);
        startTimePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                //计算开始日期和结束日期
                if (!StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                    //年检日期不能大于到期日期
                    long span = TimeUtils.getTimeSpan(year + "-" + month + "-" + day, tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    // The picked day is compared with the expiry text in days, picked day first; a
                    // positive span is refused as the inspection falling after expiry, while the
                    // same day is allowed. With no expiry date shown the check is skipped.
                    if (span > 0) {
                        ToastUtils.show("年检日期不能大于到期日期!");
                        return;
                    }
                }
                startYear = Integer.parseInt(year);
                startMonth = Integer.parseInt(month);
                startDay = Integer.parseInt(day);
                // The text is built from the picker's strings as given, and setDefaultValue parses
                // it later at fixed positions.
                startDate = year + "-" + month + "-" + day;
                tvCheckDate.setText(startDate);
            }
        });
        startTimePicker.show();
        //配置
        PickerUtils.setPickerTypeface(startTimePicker);
    }

    @OnClick(R2.id.tv_finish_date)
    void onfinishDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        finishDateDialog();
    }

    /**
     * Same picker for the expiry date, preselected on finishYear, finishMonth and finishDay.
     */
    private void finishDateDialog() {
        // 条件筛选时间选择器
        DatePicker startTimePicker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        //配置属性
        PickerUtils.setDatePickerType(this, startTimePicker);
        startTimePicker.setSubmitText("确定");
        startTimePicker.setCancelText("取消");
        startTimePicker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        startTimePicker.setRangeStart(2000, 1, 1);
        startTimePicker.setRangeEnd(getIntDate("yyyy") + 5, 12, 31);
        startTimePicker.setSelectedItem(finishYear, finishMonth, finishDay);
        startTimePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                //计算开始日期和结束日期
                if (!StringUtils.isEmpty(tvCheckDate.getText().toString())) {
                    //判断到期日期是否小于年检日期!
                    long span = TimeUtils.getTimeSpan(year + "-" + month + "-" + day, tvCheckDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    // The span is taken in the same order, picked day first, so here a negative
                    // span, an expiry before the inspection date, is refused; equal days pass.
                    if (span < 0) {
                        ToastUtils.show("到期日期不能小于年检日期!");
                        return;
                    }
                }
                finishYear = Integer.parseInt(year);
                finishMonth = Integer.parseInt(month);
                finishDay = Integer.parseInt(day);
                finishDate = year + "-" + month + "-" + day;
                tvFinishDate.setText(finishDate);
            }
        });
        startTimePicker.show();
        //配置
        PickerUtils.setPickerTypeface(startTimePicker);
    }

    /**
     * Formats the current time with one pattern and parses the result as a number: "MM" gives the
     * month as 1 to 12, "dd" the day and "yyyy" the four-digit year. Only purely numeric patterns
     * work.
     */
    private int getIntDate(String type) {
        SimpleDateFormat df = new SimpleDateFormat(type);
        return Integer.parseInt(df.format(new Date()));
    }

    /**
     * Builds the licence grid: four columns, scrolling off, limit two. Tapping the add tile sets
     * photoType to 1 before opening the source chooser, so the later upload result lands in this
     * list.
     */
    private void iniPhotoDriver() {
        selectListDriver = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhotoDriver.setLayoutManager(manager);
        adapterPhotoDriver = new GridImageAdapter(this,
                selectListDriver, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                photoType = 1;
                showCommonBottomChooseDialog();
            }
        });
        adapterPhotoDriver.setSelectMax(2);
        rvPhotoDriver.setAdapter(adapterPhotoDriver);
        adapterPhotoDriver.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            // On delete only the sample link's visibility is refreshed here.
            @Override
            public void onDelClick(int position) {
                //删除
                linExampleDerver.setVisibility(selectListDriver.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Opens a viewer over the photos of both grids, licence photos first. The index is found
        // by matching paths rather than taken from position, because getPhotos rewrites remote
        // URLs and skips entries with no path; the last match wins and no match leaves -1.
        adapterPhotoDriver.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //行驶证
                List<LocalMedia> photos = getPhotos();
                if (ObjectUtils.isEmpty(photos)) {
                    return;
                }
                int index = -1;
                for (int i = 0; i < photos.size(); i++) {
                    //远程图片
                    if ((!StringUtils.isEmpty(photos.get(i).getPathUrl()) && photos.get(i).getPathUrl().contains(selectListDriver.get(position).getPathUrl())) ||
                            //本地图片
                            (!StringUtils.isEmpty(photos.get(i).getCompressPath()) && photos.get(i).getCompressPath().contains(selectListDriver.get(position).getCompressPath()))) {
                        index = i;
                    }
                }
                CommonImageDialog dialog = new CommonImageDialog(YearCheckEditActivity.this, photos, index);
                dialog.show();
            }
        });
    }

    /**
     * Vehicle grid: same layout as the licence grid with a limit of five, and its add tile sets
     * photoType to 2.
     */
    private void iniPhoto() {
        selectList = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto.setLayoutManager(manager);
        adapterPhoto = new GridImageAdapter(this,
                selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                photoType = 2;
                showCommonBottomChooseDialog();
            }
        });
        adapterPhoto.setSelectMax(5);
        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int position) {
                //删除
                linExample.setVisibility(selectList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Same preview lookup as the licence grid, matched against selectList.
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //车辆照片
                List<LocalMedia> photos = getPhotos();
                if (ObjectUtils.isEmpty(photos)) {
                    return;
                }
                int index = -1;
                for (int i = 0; i < photos.size(); i++) {
                    //远程图片
                    if ((!StringUtils.isEmpty(photos.get(i).getPathUrl()) && photos.get(i).getPathUrl().contains(selectList.get(position).getPathUrl())) ||
                            //本地图片
                            (!StringUtils.isEmpty(photos.get(i).getCompressPath()) && photos.get(i).getCompressPath().contains(selectList.get(position).getCompressPath()))) {
                        index = i;
                    }
                }
                CommonImageDialog dialog = new CommonImageDialog(YearCheckEditActivity.this, photos, index);
                dialog.show();
            }
        });
    }

    /**
     * Offers three sources: in-app list, camera and phone album. photoType has already been set by
     * the grid whose add tile was tapped.
     */
    private void showCommonBottomChooseDialog() {
        List<String> list = Arrays.asList(StringUtils.getString(R.string.select_photo_from_app),
                StringUtils.getString(R.string.take_photo),
                StringUtils.getString(R.string.select_photo_from_album));
        CommonBottomChooseDialog bottomChooseDialog = new CommonBottomChooseDialog(atys);
        bottomChooseDialog.setOnItemClickLister(position -> {
            if (position == 0) {
                //从本应用选择
                int photocount = 0;
                if (photoType == 1) {
                    // The in-app list gets the free slots of the active grid: with one licence
                    // photo present, 2 - 1 gives max 1; with three vehicle photos, 5 - 3 gives 2.
                    photocount = 2 - selectListDriver.size();
                } else {
                    photocount = 5 - selectList.size();
                }
                ARouter.getInstance().build("/home/pictureListActivity")
                        .withInt("type", 5)
                        .withInt("max", photocount)
                        .navigation(atys);
            } else if (position == 1) {
                //拍照
                ARouter.getInstance().build("/common/CameraXPubActivity").withInt("setType", 11).navigation(atys);
            } else if (position == 2) {
                //手机相册
                selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1, 1, false, true, true));
            }
        });
        bottomChooseDialog.show();
        bottomChooseDialog.setList(list);
    }

    /**
     * 将指定路径图片进行压缩上传至服务器
     */
    private void handlePhoto(String photoPath) {
        //压缩图片
        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // A progress dialog covers compression and both callbacks dismiss it. On success the file
        // is wrapped as a multipart part and uploaded with photoType as the text "1" or "2", the
        // same values showResult switches on.
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(atys, photoPath, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                //图片压缩成功之后置处理
                MultipartBody.Part body = FileUtil.file2Part(file);
                mPresenter.uploadPhoto(body, photoType + "");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

        });
    }

    /**
     * Shows one bundled sample picture in the viewer, opened at index 0.
     */
    @OnClick(R2.id.lin_example)
    void onExample() {
        //车辆照片示例
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        List<LocalMedia> photos = new ArrayList<>();
        photos.add(new LocalMedia(R.mipmap.icon_example_car_head, "", "", ""));
        CommonImageDialog dialog = new CommonImageDialog(YearCheckEditActivity.this, photos, 0, false);
        dialog.show();
    }

    /**
     * Licence counterpart: one bundled sample picture opened at index 0.
     */
    @OnClick(R2.id.lin_example_derver)
    void onExampleDriver() {
        //行驶证示例
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        List<LocalMedia> photos = new ArrayList<>();
        photos.add(new LocalMedia(R.mipmap.icon_example_driver, "", "", ""));
        CommonImageDialog dialog = new CommonImageDialog(YearCheckEditActivity.this, photos, 0, false);
        dialog.show();
    }

    /**
     * Runs on the main thread. Message -1261 carries one UploadBean whose URL goes back through
     * handlePhoto to be compressed and uploaded; a payload of another type is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (event.getEventCode() == -1261) {
            //上传的回调
            try {
                UploadBean entity = (UploadBean) event.getAnyData();
                handlePhoto(entity.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (event.getEventCode() == -1250) {
            //上传返回地址
            List<UploadBean> list = (List<UploadBean>) event.getAnyData();
            // Message -1250 carries a list of UploadBean whose URLs go straight into the grid
            // named by photoType, with the sample link updated after each item.
            if (photoType == 1) {
                //行驶证
                for (UploadBean bean : list) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(bean.getUrl());
                    selectListDriver.add(media);
                    adapterPhotoDriver.notifyItemChanged(selectListDriver.size() - 1, 0);
                    linExampleDerver.setVisibility(selectListDriver.size() == 0 ? View.VISIBLE : View.GONE);
                }
            } else {
                //车辆照片
                for (UploadBean bean : list) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(bean.getUrl());
                    selectList.add(media);
                    adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                    linExample.setVisibility(selectList.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * The presenter reports back to this view through showResult.
     */
    @Override
    protected IUpkeepContract.Presenter initPresenter() {
        return new UpkeepPresenter(this);
    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * Dispatches on the code text: "1" and "2" add the first returned URL to the licence or
     * vehicle grid, and the two save codes close the screen. A null or empty upload result is
     * ignored.
     */
    @Override
    public void showResult(Object result, String code) {
        if ("1".equals(code)) {
            //图片上传返回地址
            if (result == null) return;
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isEmpty(list)) return;
            UploadBean bean = list.get(0);
            LocalMedia media = new LocalMedia();
            media.setPathUrl(bean.getUrl());
            selectListDriver.add(media);
            adapterPhotoDriver.notifyItemChanged(selectListDriver.size() - 1, 0);
            linExampleDerver.setVisibility(CollectionUtils.isEmpty(selectListDriver) ? View.VISIBLE : View.GONE);
        } else if ("2".equals(code)) {
            //图片上传返回地址
            if (result == null) return;
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isEmpty(list)) return;
            UploadBean bean = list.get(0);
            LocalMedia media = new LocalMedia();
            media.setPathUrl(bean.getUrl());
            selectList.add(media);
            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
            linExample.setVisibility(selectList.size() == 0 ? View.VISIBLE : View.GONE);
        } else if ("codeAddInspectionInfo".equals(code)) {
            // After an add, the record is updated from the views, flagged with setShowTop(true)
            // and posted with code -1143 after an empty -1132 message, then the screen closes; the
            // update branch does the same without the flag.
            ToastUtils.show("新增成功!");
            YearCheckBean bean = changedValue();
            bean.setShowTop(true);
            EventBusUtils.post(-1132, "");
            EventBusUtils.post(-1143, bean);
            finish();
        } else if ("codeUpdateInspectionInfo".equals(code)) {
            ToastUtils.show("编辑成功!");
            YearCheckBean bean = changedValue();
            EventBusUtils.post(-1132, "");
            EventBusUtils.post(-1143, bean);
            finish();
        }
    }

    @Override
    public void showError(String errMsg) {

    }

    /**
     * Copies the current view text into bean as shown, without the whitespace removal done in
     * onSubmit, and replaces both image lists with the non-null URLs. It changes bean itself and
     * returns it, so beanDefault keeps the values from start.
     */
    private YearCheckBean changedValue() {
        bean.setBillNum(etCheckNumber.getText().toString());
        bean.setInspectDate(tvCheckDate.getText().toString());
        bean.setInspectExpireDate(tvFinishDate.getText().toString());
        bean.setPrice(etCheckMoney.getText().toString());
        bean.setInspectionCompany(etCheckAddress.getText().toString());
        bean.setInspectionDescription(etRemark.getText().toString());
        //行驶证
        List<String> driverLicenseImgList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(selectListDriver)) {
            for (LocalMedia imgUrl : selectListDriver) {
                if (imgUrl.getPathUrl() != null) {
                    driverLicenseImgList.add(imgUrl.getPathUrl());
                }
            }
        }
        bean.setDriverLicenseImgList(driverLicenseImgList);
        //车辆图片
        List<String> imgUrlList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(selectList)) {
            for (LocalMedia imgUrl : selectList) {
                if (imgUrl.getPathUrl() != null) {
                    imgUrlList.add(imgUrl.getPathUrl());
                }
            }
        }
        bean.setImgUrlList(imgUrlList);
        return bean;
    }

    /**
     * Builds a new list for the viewer from both grids, licence photos first. An item with a URL
     * gets ImageUtils.urlPath of it, an item with only a compressPath keeps that, and items with
     * neither are skipped, so the result can be shorter than the two lists together.
     */
    private List<LocalMedia> getPhotos() {
        List<LocalMedia> photos = new ArrayList<>();
        if (!ObjectUtils.isEmpty(selectListDriver)) {
            for (LocalMedia imgUrl : selectListDriver) {
                //远程图片
                if (!StringUtils.isEmpty(imgUrl.getPathUrl())) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(ImageUtils.urlPath(imgUrl.getPathUrl()));
                    photos.add(media);
                }
                //本地图片
                else if (!StringUtils.isEmpty(imgUrl.getCompressPath())) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(imgUrl.getCompressPath());
                    photos.add(media);
                }
            }
        }
        if (!ObjectUtils.isEmpty(selectList)) {
            for (LocalMedia imgUrl : selectList) {
                //远程图片
                if (!StringUtils.isEmpty(imgUrl.getPathUrl())) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(ImageUtils.urlPath(imgUrl.getPathUrl()));
                    photos.add(media);
                }
                //本地图片
                else if (!StringUtils.isEmpty(imgUrl.getCompressPath())) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(imgUrl.getCompressPath());
                    photos.add(media);
                }
            }
        }
        return photos;
    }
}
