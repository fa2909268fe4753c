/*
 * Lets a user view and edit an employee's ID card, bank card and driving licence fields, fill them
 * by OCR from camera photos, and save them through the personnel presenter. On start, the employee
 * id injected by ARouter drives a detail request. Its result, arriving in showResult, fills the
 * form and is kept as the baseline that checkChange compares against before leaving. Each OCR
 * button records the document being shot in photoTag and opens the camera screen; the photo path
 * comes back over EventBus, is compressed and uploaded with an "ocr" + tag label, and that label
 * routes the parsed fields back into showResult. Submitting checks required fields in a fixed
 * order and offers either to fill the first empty one or to save anyway.
 */
package com.elmelio.contacts_module.ui.personnel.outside.entry;

import picker.widget.DatePicker;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import permission.PermissionUtils2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.DriveLevelBean;
import com.elmelio.network_library.model.EntryEmployeeDetailsBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.upload.UploadOcrBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * 证件、银行卡信息
 */
@SuppressLint("SimpleDateFormat")
public class CertificateInfoOutsideActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    /**
     * Filled from the launching intent's "employeeId" extra by ARouter.getInstance().inject in
     * initEventAndData. An empty value stops both the detail request in isStart and submission in
     * onSubmit.
     */
    String employeeId;

    @BindView(R2.id.lin_show)
    LinearLayout linShow;
    @BindView(R2.id.tv_show)
    TextView tvShow;
    @BindView(R2.id.et_idcard_no)
    EditText etIdcardNo;
    @BindView(R2.id.tv_birth_time)
    TextView tvBirthTime;
    @BindView(R2.id.tv_age)
    TextView tvAge;
    @BindView(R2.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R2.id.et_idcard_address)
    EditText etIdcardAddress;
    @BindView(R2.id.et_idcard_racial)
    EditText etIdCardRacial;
    @BindView(R2.id.rg_certificate)
    RadioGroup rgCertificate;
    @BindView(R2.id.tv_effective_date)
    TextView tvEffectiveDate;
    @BindView(R2.id.tv_expiration_date)
    TextView tvExpirationDate;
    @BindView(R2.id.et_issuing_authority)
    EditText etIssuingAuthority;
    @BindView(R2.id.et_bank_no)
    EditText etBankNo;
    @BindView(R2.id.et_bank_address)
    EditText etBankAddress;
    @BindView(R2.id.et_driver_no)
    EditText etDriverNo;
    @BindView(R2.id.tv_driver_model)
    TextView tvDriverModel;
    @BindView(R2.id.tv_driver_time)
    TextView tvDriverTime;

    @BindView(R2.id.lin_bank)
    LinearLayout linBank;
    @BindView(R2.id.tv_bank)
    TextView tvBank;

    @BindView(R2.id.lin_driver)
    LinearLayout linDriver;

    @BindView(R2.id.lin_expiration_time)
    LinearLayout linExpirationTime;

    @BindView(R2.id.view_idcard_no)
    View viewIdcardNo;
    @BindView(R2.id.view_idcard_address)
    View viewIdcardAddress;
    @BindView(R2.id.view_idcard_racial)
    View viewIdcardRacial;
    @BindView(R2.id.view_issuing_authority)
    View viewIssuingAuthority;
    @BindView(R2.id.view_bank_no)
    View viewBankNo;
    @BindView(R2.id.view_bank_address)
    View viewBankAddress;
    @BindView(R2.id.view_driver_no)
    View viewDriverNo;

    /**
     * Details as loaded from the server, null until the detail request answers. setDefaultValue
     * writes defaults into this same object (gender "1", expiry type "0"), so those defaults count
     * as unchanged in checkChange.
     */
    private EntryEmployeeDetailsBean detailsBean;

    /**
     * Year, month and day last chosen or loaded for each of the four date fields, used only to
     * preselect the matching picker; months are 1-based because they are parsed from "MM". They
     * start at today and are overwritten from yyyy-MM-dd strings by setDefaultValue, by OCR
     * results and by confirmed picks.
     */
    private int yearBirth, yearEffective, yearExpiration, yearDriver;
    private int monthBirth, monthEffective, monthExpiration, monthDriver;
    private int dayBirth, dayEffective, dayExpiration, dayDriver;

    private MySelectDialog<DriveLevelBean> dialogDriverModel;
    /**
     * String form of the chosen DriveLevelBean id ("1" to "7" for the built-in list), sent as
     * drivingLicenseRank; empty means no class has been chosen.
     */
    private String driverModelId = "";

    private int photoTag = -1; // 图片标记 0：身份证正面、1：身份证反面、2：银行卡、3：驾驶证

    /**
     * Image URLs per document. They are set to "" when missing from the loaded details and
     * replaced by the URL returned for each OCR upload. They are compared in checkChange and sent
     * with the save request; each preview row shows only when its URL is non-empty.
     */
    private String ocrIdcardPhoto0, ocrIdcardPhoto1, ocrBankPhoto, ocrDriverPhoto; // ocr图片

    /**
     * Underline colours for the text fields: green while a field has focus, grey otherwise (see
     * initFocus).
     */
    private int colorGreen, colorGrey;

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_ac_certificate_info_outside;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must run first, because it sets employeeId, which isStart reads later. The EventBus
        // registration that follows is what lets onOcrCallback receive camera results, and it is
        // paired with the unregister in onDestroy.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        // Both colours are read before initFocus installs the listeners that use them.
        colorGreen = ContextCompat.getColor(this, R.color.base_color_main_color);
        colorGrey = ContextCompat.getColor(this, R.color.base_color_e6e6e6);

        // The toolbar back button follows the same rule as the hardware back key in onKeyDown: it
        // leaves at once when the form still matches the loaded details, and otherwise asks first.
        findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkChange()) {
                    finish();
                } else {
                    onFinish();
                }
            }
        });

        initFocus();

        // 所有日期默认为今天
        int year = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
        yearBirth = year;
        yearEffective = year;
        yearExpiration = year;
        yearDriver = year;

        // The month comes from "MM", so it is 1-based, as the pickers expect. Every date field
        // therefore starts on today until data is loaded.
        int month = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
        monthBirth = month;
        monthEffective = month;
        monthExpiration = month;
        monthDriver = month;

        int day = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
        dayBirth = day;
        dayEffective = day;
        dayExpiration = day;
        dayDriver = day;

        // 证件
        rgCertificate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the first certificate option shows the expiration row. In that case
                // onSubmit also requires an expiration date; for the second option it sends an
                // empty one.
                if (checkedId == R.id.radio_certificate0) {
                    linExpirationTime.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radio_certificate1) {
                    linExpirationTime.setVisibility(View.GONE);
                }
            }
        });

        // Built eagerly so that setDefaultValue and the OCR handler can preselect a class in it
        // when their data arrives.
        initDialogDriverModel();

    }

    /**
     * Each text field has its own underline view, and a focus change recolours only that field's
     * underline.
     */
    private void initFocus() {

        etIdcardNo.setOnFocusChangeListener((view, hasFocus) -> {
            viewIdcardNo.setBackgroundColor(hasFocus ? colorGreen : colorGrey);
        });
        etIdcardAddress.setOnFocusChangeListener((view, hasFocus) -> {
            viewIdcardAddress.setBackgroundColor(hasFocus ? colorGreen : colorGrey);
        });
        etIdCardRacial.setOnFocusChangeListener((view, hasFocus) -> {
            viewIdcardRacial.setBackgroundColor(hasFocus ? colorGreen : colorGrey);
        });
        etIssuingAuthority.setOnFocusChangeListener((view, hasFocus) -> {
            viewIssuingAuthority.setBackgroundColor(hasFocus ? colorGreen : colorGrey);
        });
        etBankNo.setOnFocusChangeListener((view, hasFocus) -> {
            viewBankNo.setBackgroundColor(hasFocus ? colorGreen : colorGrey);
        });
        etBankAddress.setOnFocusChangeListener((view, hasFocus) -> {
            viewBankAddress.setBackgroundColor(hasFocus ? colorGreen : colorGrey);
        });
        etDriverNo.setOnFocusChangeListener((view, hasFocus) -> {
            viewDriverNo.setBackgroundColor(hasFocus ? colorGreen : colorGrey);
        });

    }


    /**
     * Returns true when the form still matches detailsBean, meaning nothing needs saving, and
     * false as soon as any compared field differs; with no details loaded it returns true. A text
     * field is compared with its bean value, and an empty or null bean value counts as "". For
     * example, a null idLicense and an empty ID field compare equal, but typing one digit makes
     * bIdcardNo false.
     */
    private boolean checkChange() {

        if (detailsBean == null) {
            return true;
        } else {

            boolean bIdcardNo = (StringUtils.isEmpty(detailsBean.getIdLicense()) ? "" : detailsBean.getIdLicense()).equals(etIdcardNo.getText().toString());
            boolean bBirthTime = (StringUtils.isEmpty(detailsBean.getBirthday()) ? "" : detailsBean.getBirthday()).equals(tvBirthTime.getText().toString());
            boolean bAge = (StringUtils.isEmpty(detailsBean.getUserAge()) ? "" : detailsBean.getUserAge()).equals(tvAge.getText().toString());

            boolean bSex;
            // Gender "0" must match radio0 and "1" must match radio1; any other stored value never
            // matches. With no stored gender, a checked radio counts as a change, while no checked
            // radio ends the method with true and skips every later comparison.
            if (!StringUtils.isEmpty(detailsBean.getUserGender())) {
                bSex = (detailsBean.getUserGender().equals("0") && (rgSex.getCheckedRadioButtonId() == R.id.radio0))
                        || (detailsBean.getUserGender().equals("1") && (rgSex.getCheckedRadioButtonId() == R.id.radio1));
            } else {
                if (rgSex.getCheckedRadioButtonId() == R.id.radio0 || rgSex.getCheckedRadioButtonId() == R.id.radio1) {
                    bSex = false;
                } else {
                    return true;
                }
            }

            boolean bIdcardAddress = (StringUtils.isEmpty(detailsBean.getContactAddress()) ? "" : detailsBean.getContactAddress()).equals(etIdcardAddress.getText().toString());

            boolean bCertificate;
            // Uses the same rule as gender, applied to the certificate expiry type and its two
            // radios.
            if (!StringUtils.isEmpty(detailsBean.getIdcardExpireType())) {
                bCertificate = (detailsBean.getIdcardExpireType().equals("0") && (rgCertificate.getCheckedRadioButtonId() == R.id.radio_certificate0))
                        || (detailsBean.getIdcardExpireType().equals("1") && (rgCertificate.getCheckedRadioButtonId() == R.id.radio_certificate1));
            } else {
                if (rgCertificate.getCheckedRadioButtonId() == R.id.radio_certificate0 || rgCertificate.getCheckedRadioButtonId() == R.id.radio_certificate1) {
                    bCertificate = false;
                } else {
                    return true;
                }
            }

            boolean bEffectiveTime = (StringUtils.isEmpty(detailsBean.getIdcardEffectiveDate()) ? "" : detailsBean.getIdcardEffectiveDate()).equals(tvEffectiveDate.getText().toString());
            boolean bExpirationTime = (StringUtils.isEmpty(detailsBean.getIdcardExpireDate()) ? "" : detailsBean.getIdcardExpireDate()).equals(tvExpirationDate.getText().toString());
            boolean bIssuingAuthority = (StringUtils.isEmpty(detailsBean.getIdcardIssuingAuthority()) ? "" : detailsBean.getIdcardIssuingAuthority()).equals(etIssuingAuthority.getText().toString());
            boolean bBankNo = (StringUtils.isEmpty(detailsBean.getBankCard()) ? "" : detailsBean.getBankCard()).equals(etBankNo.getText().toString());
            boolean bBankAddress = (StringUtils.isEmpty(detailsBean.getBankName()) ? "" : detailsBean.getBankName()).equals(etBankAddress.getText().toString());
            boolean bDriverNo = (StringUtils.isEmpty(detailsBean.getDrivingLicense()) ? "" : detailsBean.getDrivingLicense()).equals(etDriverNo.getText().toString());
            boolean bDriverModel = (StringUtils.isEmpty(detailsBean.getDrivingLicenseRankName()) ? "" : detailsBean.getDrivingLicenseRankName()).equals(tvDriverModel.getText().toString());
            boolean bDriverTime = (StringUtils.isEmpty(detailsBean.getDrivingLicenseExpireDate()) ? "" : detailsBean.getDrivingLicenseExpireDate()).equals(tvDriverTime.getText().toString());
            // Image URLs are compared as they are against the ocr* fields. setDefaultValue stores
            // missing URLs as "", so these match until an OCR upload replaces one; a null URL from
            // OCR counts as a change.
            boolean bIdcardIMG = (detailsBean.getIdcardImgUrl() == null ? "" : detailsBean.getIdcardImgUrl()).equals(ocrIdcardPhoto0);
            boolean bIdcardBackIMG = (detailsBean.getIdcardImgBackUrl() == null ? "" : detailsBean.getIdcardImgBackUrl()).equals(ocrIdcardPhoto1);
            boolean bBankIMG = (detailsBean.getBankcardImgUrl() == null ? "" : detailsBean.getBankcardImgUrl()).equals(ocrBankPhoto);
            boolean bDriverIMG = (detailsBean.getDriverLicenseFrontUrl() == null ? "" : detailsBean.getDriverLicenseFrontUrl()).equals(ocrDriverPhoto);
            boolean bRacial = (StringUtils.isEmpty(detailsBean.getRacial()) ? "" : detailsBean.getRacial()).equals(etIdCardRacial.getText().toString());


            // 是否有更改
            return bIdcardNo &&
                    bBirthTime &&
                    bAge &&
                    bSex &&
                    bIdcardAddress &&
                    bCertificate &&
                    bExpirationTime &&
                    bEffectiveTime &&
                    bIssuingAuthority &&
                    bBankNo &&
                    bBankAddress &&
                    bDriverNo &&
                    bDriverModel &&
                    bDriverTime &&
                    bIdcardIMG &&
                    bIdcardBackIMG &&
                    bBankIMG &&
                    bDriverIMG &&
                    bRacial;
        }
    }

    /**
     * Asks before leaving with unsaved edits. Confirming finishes without saving; cancelling only
     * closes the dialog and keeps the form.
     */
    private void onFinish() {
        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("信息未保存");
        dialog.setMessage("修改的信息未保存，是否退出？（点击提交可以保存已修改信息）");
        dialog.setConfirm("确定");
        dialog.setCancel("取消");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a single-choice list of seven classes whose ids 1 to 7 sit at positions 0 to 6.
     * setDefaultValue and the OCR handler rely on position = id − 1 when preselecting. Picking an
     * item shows its name and stores its id in driverModelId.
     */
    private void initDialogDriverModel() {
        dialogDriverModel = new MySelectDialog<>(this);
        dialogDriverModel.setMultipleChoice(false);
        dialogDriverModel.setSearchShow(false);
        dialogDriverModel.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                DriveLevelBean bean = (DriveLevelBean) list.get(position);
                tvDriverModel.setText(bean.getDriveName());
                // Appending "" turns the int id into the string form compared elsewhere; id 4
                // becomes "4".
                driverModelId = bean.getDriveId() + "";
            }
        });
        List<DriveLevelBean> list = new ArrayList<>();
        list.add(new DriveLevelBean(1, "B1"));
        list.add(new DriveLevelBean(2, "B2"));
        list.add(new DriveLevelBean(3, "B3"));
        list.add(new DriveLevelBean(4, "C1"));
        list.add(new DriveLevelBean(5, "A1"));
        list.add(new DriveLevelBean(6, "A2"));
        list.add(new DriveLevelBean(7, "A3"));
        dialogDriverModel.setData(list);

    }

    @Override
    protected void isStart() {
        // Without an employee id no details are requested, so detailsBean stays null and
        // checkChange reports no change whatever is edited.
        if (!StringUtils.isEmpty(employeeId)) {
            getDetailInfo();
        }
    }

    private void getDetailInfo() {
        // 获取信息
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", employeeId);
        // The reply arrives in showResult, tagged with this same URL constant.
        mPresenter.getNewEmployeeDetails(map, ApiUrls.NEW_EMPLOYEE_DETAILS);
    }

    /**
     * 出生日期
     */
    @OnClick(R2.id.tv_birth_time)
    void onBirthTime() {
        // Returns early when NoDoubleClickUtils reports a double click, so repeated taps do not
        // open a second picker.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        selectBirthTime();
    }

    /**
     * Birth dates are limited to the range from the lower bound up to today. The stored birth
     * fields are clamped into that range before preselecting, and a confirmed date also fills in
     * the derived age.
     */
    private void selectBirthTime() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");

        picker.setRangeStart(1920, 1, 1); // 可以设置可选择的最小时间
        // The upper bound is today's year, month and day, so a future birth date cannot be picked.
        picker.setRangeEnd(Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy"))), Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM"))), Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")))); // 可以设置可选择的最大时间

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Zero-pads month and day so the string parses with yyyy-MM-dd; month 3 and day 7
            // become "03" and "07".
            String month = monthBirth < 10 ? "0" + monthBirth : monthBirth + "";
            String day = dayBirth < 10 ? "0" + dayBirth : dayBirth + "";
            String time = yearBirth + "-" + month + "-" + day;
            // getTimeSpan returns the first date minus the second, in days. A negative min means
            // the stored date is before the lower bound, and a positive max means it is after
            // today; either case resets the stored fields to that bound.
            long min = TimeUtils.getTimeSpan(time, "1920-01-01", sdf, TimeConstants.DAY);
            long max = TimeUtils.getTimeSpan(time, TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")), sdf, TimeConstants.DAY);

            if (min < 0) {
                yearBirth = 1920;
                monthBirth = 1;
                dayBirth = 1;
            } else if (max > 0) {
                yearBirth = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
                monthBirth = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
                dayBirth = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
            }

            // If anything above throws, the catch skips this call and the picker opens with its
            // own default selection.
            picker.setSelectedItem(yearBirth, monthBirth, dayBirth);

        } catch (Exception ignored) {

        }

        // 监听确定选择按钮
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's strings are joined as year-month-day. The same text is shown in the
                // field and later sent as birthday.
                String date = year + "-" + month + "-" + day;

                yearBirth = Integer.parseInt(year);
                monthBirth = Integer.parseInt(month);
                dayBirth = Integer.parseInt(day);

                tvBirthTime.setText(date);

                // 年龄转化
                Calendar ca1 = Calendar.getInstance();
                ca1.setTime(TimeUtils.string2Date(date + " 00:00:00"));// 记录
                Calendar ca2 = Calendar.getInstance();
                ca2.setTime(TimeUtils.getNowDate());// 当前

                int year1 = ca1.get(Calendar.YEAR);
                int month1 = ca1.get(Calendar.MONTH);

                int year2 = ca2.get(Calendar.YEAR);
                int month2 = ca2.get(Calendar.MONTH);
                // Counts whole calendar months between the birth month and today and divides by
                // 12, ignoring the day of the month. A birth month of June and a current month of
                // May thirty years later give 30 × 12 − 1 = 359 months, so the age is 29.
                // Calendar.MONTH is zero-based on both sides, so the offset cancels.
                int months = (year2 * 12 + month2) - (year1 * 12 + month1);

                tvAge.setText(months / 12 + "");
            }
        });

        picker.show();
        PickerUtils.setPickerTypeface(picker);

    }

    /**
     * 生效日期
     */
    @OnClick(R2.id.tv_effective_date)
    void onEffectiveTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        selectEffectiveTime();

    }

    /**
     * The effective date may be picked anywhere in the fixed range. Stored fields outside that
     * range are clamped before preselecting, as for the birth date.
     */
    private void selectEffectiveTime() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");

        picker.setRangeStart(1920, 1, 1); // 可以设置可选择的最小时间
        // Effective, expiration and driving licence dates share this fixed range, so their
        // clamping blocks use the same two bounds.
        picker.setRangeEnd(2119, 12, 31); // 可以设置可选择的最大时间

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String month = monthEffective < 10 ? "0" + monthEffective : monthEffective + "";
            String day = dayEffective < 10 ? "0" + dayEffective : dayEffective + "";
            String time = yearEffective + "-" + month + "-" + day;
            long min = TimeUtils.getTimeSpan(time, "1920-01-01", sdf, TimeConstants.DAY);
            long max = TimeUtils.getTimeSpan(time, "2119-12-31", sdf, TimeConstants.DAY);

            if (min < 0) {
                yearEffective = 1920;
                monthEffective = 1;
                dayEffective = 1;
            } else if (max > 0) {
                yearEffective = 2119;
                monthEffective = 12;
                dayEffective = 31;
            }

            picker.setSelectedItem(yearEffective, monthEffective, dayEffective);

        } catch (Exception ignored) {

        }

        // 监听确定选择按钮
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;

                // When an expiration date is set, a new effective date later than it is rejected
                // with a toast and nothing is stored. The same day is accepted, since its span is
                // 0.
                if (!tvExpirationDate.getText().toString().equals("")) {
                    long timespan = TimeUtils.getTimeSpan(date, tvExpirationDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    if (timespan > 0) {
                        ToastUtils.show("生效时间不能失效时间之后");
                        return;
                    }
                }

                // Stored only after validation, so a rejected pick leaves the previous
                // preselection in place.
                yearEffective = Integer.parseInt(year);
                monthEffective = Integer.parseInt(month);
                dayEffective = Integer.parseInt(day);

                tvEffectiveDate.setText(date);
            }
        });

        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    /**
     * 失效日期
     */
    @OnClick(R2.id.tv_expiration_date)
    void onExpirationTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        selectExpirationTime();

    }

    private void selectExpirationTime() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");

        picker.setRangeStart(1920, 1, 1); // 可以设置可选择的最小时间
        picker.setRangeEnd(2119, 12, 31); // 可以设置可选择的最大时间

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String month = monthExpiration < 10 ? "0" + monthExpiration : monthExpiration + "";
            String day = dayExpiration < 10 ? "0" + dayExpiration : dayExpiration + "";
            String time = yearExpiration + "-" + month + "-" + day;
            long min = TimeUtils.getTimeSpan(time, "1920-01-01", sdf, TimeConstants.DAY);
            long max = TimeUtils.getTimeSpan(time, "2119-12-31", sdf, TimeConstants.DAY);

            if (min < 0) {
                yearExpiration = 1920;
                monthExpiration = 1;
                dayExpiration = 1;
            } else if (max > 0) {
                yearExpiration = 2119;
                monthExpiration = 12;
                dayExpiration = 31;
            }

            picker.setSelectedItem(yearExpiration, monthExpiration, dayExpiration);

        } catch (Exception ignored) {

        }

        // 监听确定选择按钮
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;

                if (!tvEffectiveDate.getText().toString().equals("")) {
                    // The arguments are the effective date, then the new expiration date, so a
                    // positive span means the expiration would fall before the effective date and
                    // the pick is rejected. With no effective date set, any expiration date is
                    // accepted.
                    long timespan = TimeUtils.getTimeSpan(tvEffectiveDate.getText().toString(), date, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    if (timespan > 0) {
                        ToastUtils.show("失效时间不能在生效时间之前");
                        return;
                    }
                }

                yearExpiration = Integer.parseInt(year);
                monthExpiration = Integer.parseInt(month);
                dayExpiration = Integer.parseInt(day);

                tvExpirationDate.setText(date);
            }
        });

        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    /**
     * 驾驶证有效时间
     */
    @OnClick(R2.id.tv_driver_time)
    void onDriverTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        selectDriverTime();

    }

    /**
     * Uses the same range and clamping as the effective date, but a confirmed driving licence date
     * is stored without any cross-check.
     */
    private void selectDriverTime() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");

        picker.setRangeStart(1920, 1, 1); // 可以设置可选择的最小时间
        picker.setRangeEnd(2119, 12, 31); // 可以设置可选择的最大时间

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String month = monthDriver < 10 ? "0" + monthDriver : monthDriver + "";
            String day = dayDriver < 10 ? "0" + dayDriver : dayDriver + "";
            String time = yearDriver + "-" + month + "-" + day;
            long min = TimeUtils.getTimeSpan(time, "1920-01-01", sdf, TimeConstants.DAY);
            long max = TimeUtils.getTimeSpan(time, "2119-12-31", sdf, TimeConstants.DAY);

            if (min < 0) {
                yearDriver = 1920;
                monthDriver = 1;
                dayDriver = 1;
            } else if (max > 0) {
                yearDriver = 2119;
                monthDriver = 12;
                dayDriver = 31;
            }

            picker.setSelectedItem(yearDriver, monthDriver, dayDriver);

        } catch (Exception ignored) {

        }

        // 监听确定选择按钮
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;

                yearDriver = Integer.parseInt(year);
                monthDriver = Integer.parseInt(month);
                dayDriver = Integer.parseInt(day);

                tvDriverTime.setText(date);

            }
        });

        picker.show();
        PickerUtils.setPickerTypeface(picker);

    }


    /**
     * 驾驶证类型
     */
    @OnClick(R2.id.tv_driver_model)
    void onDriverModel() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Rebuilds the dialog if it does not exist; it is normally already built in
        // initEventAndData.
        if (dialogDriverModel == null) {
            initDialogDriverModel();
        }
        dialogDriverModel.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key down with nothing changed, the activity finishes and false is returned.
        // Otherwise the unsaved-changes dialog is shown and true consumes the key, so the default
        // handling does not also close the screen. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (checkChange()) {
                finish();
                return false;
            }
            onFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // ============================================================================================
    // ocr
    // ============================================================================================

    /**
     * OCR 身份证1
     */
    @OnClick(R2.id.icon_orc_idcard0)
    void onOcr0() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // photoTag is kept in a field because the captured path arrives later through
        // onOcrCallback, which uploads it under whatever tag was set last. Tapping another OCR
        // button before the photo comes back changes which document the photo is treated as.
        photoTag = 0;

        // Opens the camera screen only after the camera permission group is granted, passing the
        // same number as photoTag as the "type" extra.
        PermissionUtils2.request(atys, getResources().getString(R.string.permission_camera), () -> {
            Postcard postcard = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
            postcard.withInt("type", 0);
            postcard.navigation(atys);
        }, PermissionData.Group.CAMERA);
    }

    /**
     * OCR 身份证2
     */
    @OnClick(R2.id.icon_orc_idcard1)
    void onOcr1() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Tag 1 routes the upload result to the ID card back-side branch of showResult.
        photoTag = 1;

        PermissionUtils2.request(atys, getResources().getString(R.string.permission_camera), () -> {
            Postcard postcard = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
            postcard.withInt("type", 1);
            postcard.navigation(atys);
        }, PermissionData.Group.CAMERA);
    }


    /**
     * OCR 银行卡
     */
    @OnClick(R2.id.icon_orc_bank)
    void onOcr2() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Tag 2 routes the upload result to the bank card branch of showResult.
        photoTag = 2;

        PermissionUtils2.request(atys, getResources().getString(R.string.permission_camera), () -> {
            Postcard postcard = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
            postcard.withInt("type", 2);
            postcard.navigation(atys);
        }, PermissionData.Group.CAMERA);

    }


    /**
     * OCR 驾驶证
     */
    @OnClick(R2.id.icon_orc_driver)
    void onOcr3() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Tag 3 routes the upload result to the driving licence branch of showResult.
        photoTag = 3;

        PermissionUtils2.request(atys, getResources().getString(R.string.permission_camera), () -> {
            Postcard postcard = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
            postcard.withInt("type", 3);
            postcard.navigation(atys);
        }, PermissionData.Group.CAMERA);

    }

    /**
     * Receives the captured photo path over EventBus. All four accepted codes are handled the same
     * way: the path in getAnyData is processed under the current photoTag, not under anything
     * derived from the code. Other codes are ignored.
     */
    @Subscribe
    public void onOcrCallback(AnyEventType anyEventType) {
        if (anyEventType.getEventCode() == -1158) {
            String filePath = (String) anyEventType.getAnyData();
            handlePhoto(photoTag, false, filePath);

        } else if (anyEventType.getEventCode() == -1159) {
            String filePath = (String) anyEventType.getAnyData();
            handlePhoto(photoTag, false, filePath);
        } else if (anyEventType.getEventCode() == -1160) {
            String filePath = (String) anyEventType.getAnyData();
            handlePhoto(photoTag, false, filePath);
        } else if (anyEventType.getEventCode() == -1161) {
            String filePath = (String) anyEventType.getAnyData();
            handlePhoto(photoTag, false, filePath);
        }
    }

    //==============================================================================================
    // 处理压缩图片
    //==============================================================================================

    private void handlePhoto(int photoTag, boolean isCorrect, String filePath) {

        // An empty path only shows a toast. Otherwise the file is compressed while the upload
        // dialog shows. On success it is sent for OCR with a per-tag type (tag 0 → 2, 1 → 5, 2 →
        // 4, 3 → 3) and the label "ocr" + tag, which showResult matches. A tag outside 0–3 uploads
        // nothing.
        if (StringUtils.isEmpty(filePath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }

        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, filePath, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                // The progress dialog is closed before the upload starts, on the success path and
                // the error path alike.
                getDialog().dismiss();

                MultipartBody.Part part = FileUtil.file2Part(file);

                if (photoTag == 0) {
                    mPresenter.uploadFileForOCR(part, 2, "ocr" + photoTag);
                } else if (photoTag == 1) {
                    mPresenter.uploadFileForOCR(part, 5, "ocr" + photoTag);
                } else if (photoTag == 2) {
                    mPresenter.uploadFileForOCR(part, 4, "ocr" + photoTag);
                } else if (photoTag == 3) {
                    mPresenter.uploadFileForOCR(part, 3, "ocr" + photoTag);
                }

            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });

    }


    /**
     * Fills every field from the loaded details and syncs the state other methods read: the picker
     * date fields, driverModelId, the dialog's selection and the four image URLs. Null strings
     * become "", so they compare equal to empty fields in checkChange.
     */
    private void setDefaultValue(EntryEmployeeDetailsBean bean) {

        // 身份证号码
        etIdcardNo.setText(bean.getIdLicense() == null ? "" : bean.getIdLicense());
        // 身份证预览图
        linShow.setVisibility(StringUtils.isEmpty(bean.getIdcardImgUrl()) ? View.GONE : View.VISIBLE);
        // 出生日期
        tvBirthTime.setText(bean.getBirthday() == null ? "" : bean.getBirthday());
        // A date of at least ten characters is read by position as yyyy-MM-dd: characters 0–4 give
        // the year, 5–7 the month and 8–10 the day. Anything shorter leaves the picker fields
        // unchanged, and non-digits at those positions throw NumberFormatException.
        String birth = tvBirthTime.getText().toString();
        if (!StringUtils.isEmpty(birth) && birth.length() >= 10) {
            yearBirth = Integer.parseInt(birth.substring(0, 4));
            monthBirth = Integer.parseInt(birth.substring(5, 7));
            dayBirth = Integer.parseInt(birth.substring(8, 10));
        }

        // 年龄
        tvAge.setText(bean.getUserAge() == null ? "" : bean.getUserAge());

        // 性别
        if (StringUtils.isEmpty(bean.getUserGender())) {
            // Writes the default into the bean itself, which is detailsBean. A missing gender
            // therefore shows as the second radio without counting as a change in checkChange.
            bean.setUserGender("1");
        }
        if (!StringUtils.isEmpty(bean.getUserGender())) {
            if (bean.getUserGender().equals("0")) {
                rgSex.check(R.id.radio0);
            } else if (bean.getUserGender().equals("1")) {
                rgSex.check(R.id.radio1);
            }
        } else {
            rgSex.check(R.id.radio1);
        }

        // 身份证地址
        etIdcardAddress.setText(StrUtil.getDefaultValue(bean.getContactAddress()));
        // 民族
        etIdCardRacial.setText(StrUtil.getDefaultValue(bean.getRacial()));

        // 证件类型
        if (StringUtils.isEmpty(bean.getIdcardExpireType())) {
            // Defaults a missing expiry type to "0" in the bean, so the first certificate option
            // is checked and checkChange treats it as unchanged.
            bean.setIdcardExpireType("0");
        }

        if (!StringUtils.isEmpty(bean.getIdcardExpireType())) {
            if (bean.getIdcardExpireType().equals("0")) {
                rgCertificate.check(R.id.radio_certificate0);
                linExpirationTime.setVisibility(View.VISIBLE);
            } else if (bean.getIdcardExpireType().equals("1")) {
                rgCertificate.check(R.id.radio_certificate1);
                linExpirationTime.setVisibility(View.GONE);
            }
        } else {
            rgCertificate.check(R.id.radio_certificate0);
            linExpirationTime.setVisibility(View.VISIBLE);
        }

        // 生效日期
        tvEffectiveDate.setText(bean.getIdcardEffectiveDate() == null ? "" : bean.getIdcardEffectiveDate());
        String effectiveDate = tvEffectiveDate.getText().toString();
        if (!StringUtils.isEmpty(effectiveDate) && effectiveDate.length() >= 10) {
            yearEffective = Integer.parseInt(effectiveDate.substring(0, 4));
            monthEffective = Integer.parseInt(effectiveDate.substring(5, 7));
            dayEffective = Integer.parseInt(effectiveDate.substring(8, 10));
        }
        // 失效日期
        tvExpirationDate.setText(bean.getIdcardExpireDate() == null ? "" : bean.getIdcardExpireDate());
        String expirationDate = tvExpirationDate.getText().toString();
        if (!StringUtils.isEmpty(expirationDate) && expirationDate.length() >= 10) {
            yearExpiration = Integer.parseInt(expirationDate.substring(0, 4));
            monthExpiration = Integer.parseInt(expirationDate.substring(5, 7));
            dayExpiration = Integer.parseInt(expirationDate.substring(8, 10));
        }
        // 签发机关
        etIssuingAuthority.setText(bean.getIdcardIssuingAuthority() == null ? "" : bean.getIdcardIssuingAuthority());

        // 银行卡
        etBankNo.setText(bean.getBankCard() == null ? "" : bean.getBankCard());
        // 开户行
        etBankAddress.setText(bean.getBankName() == null ? "" : bean.getBankName());
        // 驾驶证号码
        etDriverNo.setText(bean.getDrivingLicense() == null ? "" : bean.getDrivingLicense());
        // 驾驶证类型
        tvDriverModel.setText(bean.getDrivingLicenseRankName() == null ? "" : bean.getDrivingLicenseRankName());

        // driverModelId holds the raw rank string from the server. The preselection below maps
        // "1"–"7" to positions 0–6 and leaves the dialog as it is for any other value.
        driverModelId = bean.getDrivingLicenseRank() == null ? "" : bean.getDrivingLicenseRank();

        if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
            if (driverModelId.equals("1")) {
                dialogDriverModel.setSelectPosition(0);
            } else if (driverModelId.equals("2")) {
                dialogDriverModel.setSelectPosition(1);
            } else if (driverModelId.equals("3")) {
                dialogDriverModel.setSelectPosition(2);
            } else if (driverModelId.equals("4")) {
                dialogDriverModel.setSelectPosition(3);
            } else if (driverModelId.equals("5")) {
                dialogDriverModel.setSelectPosition(4);
            } else if (driverModelId.equals("6")) {
                dialogDriverModel.setSelectPosition(5);
            } else if (driverModelId.equals("7")) {
                dialogDriverModel.setSelectPosition(6);
            }
        }
        // 驾驶证有效时间
        tvDriverTime.setText(bean.getDrivingLicenseExpireDate() == null ? "" : bean.getDrivingLicenseExpireDate());
        String driverDate = tvDriverTime.getText().toString();
        if (!StringUtils.isEmpty(driverDate) && driverDate.length() >= 10) {
            yearDriver = Integer.parseInt(driverDate.substring(0, 4));
            monthDriver = Integer.parseInt(driverDate.substring(5, 7));
            dayDriver = Integer.parseInt(driverDate.substring(8, 10));
        }


        // Missing URLs are stored as "" rather than null; the preview rows below and the tap
        // handlers treat "" as no image.
        ocrIdcardPhoto0 = bean.getIdcardImgUrl() == null ? "" : bean.getIdcardImgUrl();
        ocrIdcardPhoto1 = bean.getIdcardImgBackUrl() == null ? "" : bean.getIdcardImgBackUrl();
        ocrBankPhoto = bean.getBankcardImgUrl() == null ? "" : bean.getBankcardImgUrl();
        ocrDriverPhoto = bean.getDriverLicenseFrontUrl() == null ? "" : bean.getDriverLicenseFrontUrl();

        linBank.setVisibility(StringUtils.isEmpty(ocrBankPhoto) ? View.GONE : View.VISIBLE);
        linDriver.setVisibility(StringUtils.isEmpty(ocrDriverPhoto) ? View.GONE : View.VISIBLE);

    }

    /**
     * Left empty, so errors and untagged results produce no feedback on this screen; only tagged
     * results in showResult(Object, String) are acted on.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object data) {

    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // The checks run in this order and stop at the first empty field, which checkDialog names.
        // The driving licence fields, gender and photos are never required.
        if (StringUtils.isEmpty(employeeId)) {
            ToastUtils.show("员工id为空");
            return;
        }

        // TextUtils.isEmpty looks at the raw text, so a field containing only spaces passes.
        if (TextUtils.isEmpty(etIdcardNo.getText())) {
            checkDialog("身份证号码");
            return;
        }
        if (TextUtils.isEmpty(tvBirthTime.getText())) {
            checkDialog("出生日期");
            return;
        }
        if (TextUtils.isEmpty(tvAge.getText())) {
            checkDialog("年龄");
            return;
        }
        if (TextUtils.isEmpty(etIdcardAddress.getText())) {
            checkDialog("身份证地址");
            return;
        }
        if (TextUtils.isEmpty(etIdCardRacial.getText())) {
            checkDialog("民族");
            return;
        }
        if (TextUtils.isEmpty(tvEffectiveDate.getText())) {
            checkDialog("生效日期");
            return;
        }

        // Compares "0" with the code derived from the radio, so the expiration date is required
        // only when the first certificate option is checked.
        if (StringUtils.equals("0", rgCertificate.getCheckedRadioButtonId() == R.id.radio_certificate0 ? "0" : "1")) {
            if (TextUtils.isEmpty(tvExpirationDate.getText())) {
                checkDialog("失效日期");
                return;
            }
        }
        if (TextUtils.isEmpty(etIssuingAuthority.getText())) {
            checkDialog("签发机关");
            return;
        }
        if (TextUtils.isEmpty(etBankNo.getText())) {
            checkDialog("银行卡卡号");
            return;
        }
        if (TextUtils.isEmpty(etBankAddress.getText())) {
            checkDialog("开户行");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", employeeId);
        // Gender is sent as "0" only for radio0; any other state, including no radio checked, is
        // sent as "1". The expiration date is sent empty for the second certificate option, and
        // spaces are removed from the card number, so "1234 5678" is sent as "12345678".
        map.put("userGender", (rgSex.getCheckedRadioButtonId() == R.id.radio0 ? "0" : "1"));
        map.put("birthday", tvBirthTime.getText().toString());
        map.put("userAge", tvAge.getText().toString());
        map.put("idLicense", etIdcardNo.getText().toString());
        map.put("contactAddress", etIdcardAddress.getText().toString());
        map.put("racial", etIdCardRacial.getText().toString());
        map.put("idcardExpireType", (rgCertificate.getCheckedRadioButtonId() == R.id.radio_certificate0 ? "0" : "1"));
        map.put("idcardEffectiveDate", tvEffectiveDate.getText().toString());
        map.put("idcardExpireDate", (rgCertificate.getCheckedRadioButtonId() == R.id.radio_certificate0 ? tvExpirationDate.getText().toString() : ""));
        map.put("idcardIssuingAuthority", etIssuingAuthority.getText().toString());
        map.put("bankCard", StrUtil.getDefaultValue(etBankNo.getText()).replaceAll(" ", ""));
        map.put("bankName", etBankAddress.getText().toString());
        map.put("drivingLicense", etDriverNo.getText().toString());
        map.put("drivingLicenseExpireDate", tvDriverTime.getText().toString());
        map.put("drivingLicenseRank", driverModelId);

        // Image URLs may be "" when no photo was loaded or taken.
        map.put("driverLicenseFrontPhotoUrl", ocrDriverPhoto);
        map.put("idcardImgUrl", ocrIdcardPhoto0);
        map.put("idcardImgBackUrl", ocrIdcardPhoto1);
        map.put("bankcardImgUrl", ocrBankPhoto);

        // On success, showResult receives this URL constant as the tag, posts an EventBus event
        // and closes this screen.
        mPresenter.newUpdateEmpCertificateInfo(map, ApiUrls.NEW_UPDATE_EMP_CERTIFICATE_INFO);

    }

    /**
     * Builds the same request as onSubmit from the form as it is now, then asks whether to finish
     * filling in the named field. Confirming focuses that field and shows the keyboard when it is
     * a text field; for the date and age labels it only closes the dialog. Cancelling saves the
     * incomplete form using the map built here.
     */
    private void checkDialog(String dialogTag) {

        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", employeeId);
        map.put("userGender", (rgSex.getCheckedRadioButtonId() == R.id.radio0 ? "0" : "1"));
        map.put("birthday", tvBirthTime.getText().toString());
        map.put("userAge", tvAge.getText().toString());
        map.put("idLicense", etIdcardNo.getText().toString());
        map.put("contactAddress", etIdcardAddress.getText().toString());
        map.put("racial", etIdCardRacial.getText().toString());
        map.put("idcardExpireType", (rgCertificate.getCheckedRadioButtonId() == R.id.radio_certificate0 ? "0" : "1"));
        map.put("idcardEffectiveDate", tvEffectiveDate.getText().toString());
        map.put("idcardExpireDate", (rgCertificate.getCheckedRadioButtonId() == R.id.radio_certificate0 ? tvExpirationDate.getText().toString() : ""));
        map.put("idcardIssuingAuthority", etIssuingAuthority.getText().toString());
        map.put("bankCard", StrUtil.getDefaultValue(etBankNo.getText()).replaceAll(" ", ""));
        map.put("bankName", etBankAddress.getText().toString());
        map.put("drivingLicense", etDriverNo.getText().toString());
        map.put("drivingLicenseExpireDate", tvDriverTime.getText().toString());
        map.put("drivingLicenseRank", driverModelId);

        map.put("driverLicenseFrontPhotoUrl", ocrDriverPhoto);
        map.put("idcardImgUrl", ocrIdcardPhoto0);
        map.put("idcardImgBackUrl", ocrIdcardPhoto1);
        map.put("bankcardImgUrl", ocrBankPhoto);

        PubDialog dialog = new PubDialog(atys);
        dialog.setTitle("提示");
        dialog.setMessage(dialogTag + "未完善,是否继续完善");
        dialog.setConfirm("确定");
        dialog.setCancel("取消");
        dialog.setConfirmCallback(() -> {

            dialog.dismiss();
            // Matches on the exact label strings that onSubmit passes in. Changing a label in one
            // place but not the other leaves the dialog with no field to focus.
            if (StringUtils.equals("身份证号码", dialogTag)) {
                editTextSelect(etIdcardNo);
            } else if (StringUtils.equals("身份证地址", dialogTag)) {
                editTextSelect(etIdcardAddress);
            } else if (StringUtils.equals("民族", dialogTag)) {
                editTextSelect(etIdCardRacial);
            } else if (StringUtils.equals("签发机关", dialogTag)) {
                editTextSelect(etIssuingAuthority);
            } else if (StringUtils.equals("银行卡卡号", dialogTag)) {
                editTextSelect(etBankNo);
            } else if (StringUtils.equals("开户行", dialogTag)) {
                editTextSelect(etBankAddress);
            }

        });
        dialog.setCancelCallback(() -> {
            dialog.dismiss();
            // Cancel saves despite the missing field, through the same request and result tag as a
            // full submit.
            mPresenter.newUpdateEmpCertificateInfo(map, ApiUrls.NEW_UPDATE_EMP_CERTIFICATE_INFO);

        });
        dialog.show();
    }

    /**
     * Makes the field focusable in touch mode before requesting focus, then opens the soft
     * keyboard for the activity.
     */
    private void editTextSelect(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void showResult(Object data, String tag) {
        // Dispatches on the tag: "ocr0" to "ocr3" come from handlePhoto uploads, and the other
        // tags from the detail and save requests. Each OCR branch uses the first recognised entry
        // and shows any recognition error as a toast but still applies the data. It shows the
        // failure dialog when the list is empty or when anything throws, such as the cast or a
        // number parse.
        if ("ocr0".equals(tag)) {
            // ocr身份证正面
            try {
                List<UploadOcrBean> list = (List<UploadOcrBean>) data;

                if (ObjectUtils.isEmpty(list)) {
                    showOcrDialog(0);
                    return;
                }

                UploadOcrBean bean = list.get(0);

                if (!StringUtils.isEmpty(bean.getRecognitionAbnormal())) {
                    ToastUtils.show("OCR错误信息：" + bean.getRecognitionAbnormal());
                }

                // Overwrites the front image URL even when it is null. In that case the preview
                // row hides and checkChange reports a change.
                ocrIdcardPhoto0 = bean.getUrl();

                linShow.setVisibility(StringUtils.isEmpty(ocrIdcardPhoto0) ? View.GONE : View.VISIBLE);

                // 身份证号码
                etIdcardNo.setText(bean.getIdcardNumber() == null ? "" : bean.getIdcardNumber());

                tvBirthTime.setText(bean.getIdcardBirthday() == null ? "" : bean.getIdcardBirthday());
                String birth = tvBirthTime.getText().toString();
                // Uses the same position-based yyyy-MM-dd read as setDefaultValue, but a parse
                // error here falls into the catch and shows the failure dialog.
                if (!StringUtils.isEmpty(birth) && birth.length() >= 10) {
                    yearBirth = Integer.parseInt(birth.substring(0, 4));
                    monthBirth = Integer.parseInt(birth.substring(5, 7));
                    dayBirth = Integer.parseInt(birth.substring(8, 10));
                }

                tvAge.setText(bean.getIdcardAge() == null ? "" : bean.getIdcardAge());

                // Defaulting the baseline gender to "1" here keeps checkChange from reporting a
                // change just because OCR checked the second radio.
                if (detailsBean != null && StringUtils.isEmpty(detailsBean.getUserGender())) {
                    detailsBean.setUserGender("1");
                }
                // A missing recognised gender also falls back to the second radio.
                if (bean != null && StringUtils.isEmpty(bean.getIdcardGender())) {
                    bean.setIdcardGender("1");
                }

                if (!StringUtils.isEmpty(bean.getIdcardGender())) {
                    if (bean.getIdcardGender().equals("0")) {
                        rgSex.check(R.id.radio0);
                    } else if (bean.getIdcardGender().equals("1")) {
                        rgSex.check(R.id.radio1);
                    }
                } else {
                    rgSex.check(R.id.radio1);
                }

                etIdcardAddress.setText(StrUtil.getDefaultValue(bean.getIdcardAddress()));

                etIdCardRacial.setText(StrUtil.getDefaultValue(bean.getRacial()));

            } catch (Exception ignored) {
                showOcrDialog(0);
            }

        } else if ("ocr1".equals(tag)) {
            // ocr身份证反面
            try {
                List<UploadOcrBean> list = (List<UploadOcrBean>) data;

                if (ObjectUtils.isEmpty(list)) {
                    // The back-side branch reuses the ID card failure message (dialog code 0).
                    showOcrDialog(0);
                    return;
                }

                UploadOcrBean bean = list.get(0);

                if (!StringUtils.isEmpty(bean.getRecognitionAbnormal())) {
                    ToastUtils.show("OCR错误信息：" + bean.getRecognitionAbnormal());
                }

                ocrIdcardPhoto1 = bean.getUrl();

                // Uses the same defaulting as for gender, applied to the expiry type, so the first
                // certificate option counts as unchanged.
                if (detailsBean != null && StringUtils.isEmpty(detailsBean.getIdcardExpireType())) {
                    detailsBean.setIdcardExpireType("0");
                }
                if (bean != null && StringUtils.isEmpty(bean.getIdcardExpireType())) {
                    bean.setIdcardExpireType("0");
                }

                if (!StringUtils.isEmpty(bean.getIdcardExpireType())) {
                    if (bean.getIdcardExpireType().equals("0")) {
                        rgCertificate.check(R.id.radio_certificate0);
                        linExpirationTime.setVisibility(View.VISIBLE);
                    } else if (bean.getIdcardExpireType().equals("1")) {
                        rgCertificate.check(R.id.radio_certificate1);
                        linExpirationTime.setVisibility(View.GONE);
                    }
                } else {
                    rgCertificate.check(R.id.radio_certificate0);
                    linExpirationTime.setVisibility(View.VISIBLE);
                }

                // Uses StringUtils.isEmpty, so an empty or null recognised value blanks the field
                // and leaves the picker fields as they were.
                tvEffectiveDate.setText(StringUtils.isEmpty(bean.getIdcardEffectiveDate()) ? "" : bean.getIdcardEffectiveDate());
                String effective = tvEffectiveDate.getText().toString();
                if (!StringUtils.isEmpty(effective) && effective.length() >= 10) {
                    yearEffective = Integer.parseInt(effective.substring(0, 4));
                    monthEffective = Integer.parseInt(effective.substring(5, 7));
                    dayEffective = Integer.parseInt(effective.substring(8, 10));
                }

                tvExpirationDate.setText(StringUtils.isEmpty(bean.getIdcardExpireDate()) ? "" : bean.getIdcardExpireDate());
                String expiration = tvExpirationDate.getText().toString();
                if (!StringUtils.isEmpty(expiration) && expiration.length() >= 10) {
                    yearExpiration = Integer.parseInt(expiration.substring(0, 4));
                    monthExpiration = Integer.parseInt(expiration.substring(5, 7));
                    dayExpiration = Integer.parseInt(expiration.substring(8, 10));
                }

                etIssuingAuthority.setText(StringUtils.isEmpty(bean.getIssuanceAuthority()) ? "" : bean.getIssuanceAuthority());

            } catch (Exception ignored) {
                showOcrDialog(0);
            }

        } else if ("ocr2".equals(tag)) {
            // ocr银行卡
            try {
                List<UploadOcrBean> list = (List<UploadOcrBean>) data;

                if (ObjectUtils.isEmpty(list)) {
                    // The bank branch uses failure dialog code 1.
                    showOcrDialog(1);
                    return;
                }

                UploadOcrBean bean = list.get(0);

                if (!StringUtils.isEmpty(bean.getRecognitionAbnormal())) {
                    ToastUtils.show("OCR错误信息：" + bean.getRecognitionAbnormal());
                }

                ocrBankPhoto = bean.getUrl();

                linBank.setVisibility(StringUtils.isEmpty(ocrBankPhoto) ? View.GONE : View.VISIBLE);

                // The card number is shown as recognised; onSubmit strips its spaces before
                // sending.
                etBankNo.setText(bean.getBankcardNumber() == null ? "" : bean.getBankcardNumber());

            } catch (Exception ignored) {
                showOcrDialog(1);
            }

        } else if ("ocr3".equals(tag)) {
            // ocr驾驶证
            try {
                List<UploadOcrBean> list = (List<UploadOcrBean>) data;

                if (ObjectUtils.isEmpty(list)) {
                    showOcrDialog(2);
                    return;
                }

                UploadOcrBean bean = list.get(0);

                if (!StringUtils.isEmpty(bean.getRecognitionAbnormal())) {
                    ToastUtils.show("OCR错误信息：" + bean.getRecognitionAbnormal());
                }

                ocrDriverPhoto = bean.getUrl();

                linDriver.setVisibility(StringUtils.isEmpty(ocrDriverPhoto) ? View.GONE : View.VISIBLE);

                // 驾驶证号码
                etDriverNo.setText(bean.getDrivingLicenseNumber() == null ? "" : bean.getDrivingLicenseNumber());

                // 准驾车型
                driverModelId = bean.getDrivingLicenseClass() == null ? "" : bean.getDrivingLicenseClass();

                // The text and the dialog selection are cleared first. The switch then maps
                // "1"–"7" to the same names and positions as initDialogDriverModel, and any other
                // value leaves both empty.
                tvDriverModel.setText("");

                if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                    dialogDriverModel.setSelectPosition(-1);
                }
                if (bean.getDrivingLicenseClass() != null) {
                    switch (bean.getDrivingLicenseClass()) {
                        case "1":
                            tvDriverModel.setText("B1");
                            if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                                dialogDriverModel.setSelectPosition(0);
                            }
                            break;
                        case "2":
                            tvDriverModel.setText("B2");
                            if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                                dialogDriverModel.setSelectPosition(1);
                            }
                            break;
                        case "3":
                            tvDriverModel.setText("B3");
                            if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                                dialogDriverModel.setSelectPosition(2);
                            }
                            break;
                        case "4":
                            tvDriverModel.setText("C1");
                            if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                                dialogDriverModel.setSelectPosition(3);
                            }
                            break;
                        case "5":
                            tvDriverModel.setText("A1");
                            if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                                dialogDriverModel.setSelectPosition(4);
                            }
                            break;
                        case "6":
                            tvDriverModel.setText("A2");
                            if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                                dialogDriverModel.setSelectPosition(5);
                            }
                            break;
                        case "7":
                            tvDriverModel.setText("A3");
                            if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                                dialogDriverModel.setSelectPosition(6);
                            }
                            break;
                        default:
                            tvDriverModel.setText("");
                            if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                                dialogDriverModel.setSelectPosition(-1);
                            }
                            break;
                    }
                }

                // 驾驶证有效时间
                tvDriverTime.setText(bean.getDrivingLicenseExpireDate() == null ? "" : bean.getDrivingLicenseExpireDate());
                String driverTime = tvDriverTime.getText().toString();
                // Uses the same position-based date read as the other branches; a parse error
                // shows failure dialog code 2.
                if (!StringUtils.isEmpty(driverTime) && driverTime.length() >= 10) {
                    yearDriver = Integer.parseInt(driverTime.substring(0, 4));
                    monthDriver = Integer.parseInt(driverTime.substring(5, 7));
                    dayDriver = Integer.parseInt(driverTime.substring(8, 10));
                }


            } catch (Exception ignored) {
                showOcrDialog(2);
            }

        } else if (ApiUrls.NEW_EMPLOYEE_DETAILS.equals(tag)) {
            //==========================================================================================
            //  员工详情
            //==========================================================================================

            detailsBean = (EntryEmployeeDetailsBean) data;
            // A null result leaves the form at its defaults, and checkChange keeps treating it as
            // unchanged.
            if (detailsBean != null) {
                setDefaultValue(detailsBean);
            }

        } else if (ApiUrls.NEW_UPDATE_EMP_CERTIFICATE_INFO.equals(tag)) {
            //==========================================================================================
            //  修改证件、银行卡信息
            //==========================================================================================
            EventBusUtils.post(-1157, "");
            // Closes only after the event above has been posted, so subscribers are notified
            // before this screen goes away.
            finish();
        }

    }

    /**
     * OCR弹窗
     */
    private void showOcrDialog(int tag) {
        // Only codes 0, 1 and 2 set a message, for the ID card, bank card and driving licence
        // respectively. Its single button, labelled cancel, just closes the dialog.
        PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        if (tag == 0) {
            dialog.setMessage("身份证信息识别失败!");
        } else if (tag == 1) {
            dialog.setMessage("银行卡信息识别失败!");
        } else if (tag == 2) {
            dialog.setMessage("驾驶证信息识别失败!");
        }
        dialog.setConfirm("取消");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R2.id.tv_show)
    void tvShow() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Previews the stored front image URL in an image dialog; an empty URL only shows a toast.
        // tvBank and tvDriver do the same for the bank card and licence images.
        if (TextUtils.isEmpty(ocrIdcardPhoto0)) {
            ToastUtils.show("图片不存在");
            return;
        }

        List<LocalMedia> listMedia = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPathUrl(ocrIdcardPhoto0);
        listMedia.add(localMedia);
        new CommonImageDialog(this, listMedia).show();

    }

    @OnClick(R2.id.tv_bank)
    void tvBank() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Guards on the bank image URL, which is "" when none was loaded or recognised.
        if (TextUtils.isEmpty(ocrBankPhoto)) {
            ToastUtils.show("图片不存在");
            return;
        }

        List<LocalMedia> listMedia = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPathUrl(ocrBankPhoto);
        listMedia.add(localMedia);
        new CommonImageDialog(this, listMedia).show();

    }


    @OnClick(R2.id.tv_driver)
    void tvDriver() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Guards on the driving licence image URL in the same way.
        if (TextUtils.isEmpty(ocrDriverPhoto)) {
            ToastUtils.show("图片不存在");
            return;
        }

        List<LocalMedia> listMedia = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPathUrl(ocrDriverPhoto);
        listMedia.add(localMedia);
        new CommonImageDialog(this, listMedia).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriber registered in initEventAndData, so camera events no longer reach
        // a destroyed activity.
        EventBusUtils.unregister(this);
    }
}
