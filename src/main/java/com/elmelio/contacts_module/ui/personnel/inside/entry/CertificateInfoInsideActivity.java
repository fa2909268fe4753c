/*
 * Screen for editing an employee's certificate details: ID card number, address, birth date, age,
 * sex, ethnicity, bank card and driving licence class. On start it loads the employee record
 * through the presenter and copies it into the form. A camera capture comes back as an EventBus
 * event; the photo is then compressed and uploaded for OCR, and the OCR reply fills the matching
 * fields. Presenter replies come back through showResult, which picks a branch by the tag string
 * given with each request. Submit checks the required fields and sends the form as a map, and
 * leaving with edits that differ from the loaded record asks for confirmation first.
 */
package com.elmelio.contacts_module.ui.personnel.inside.entry;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import picker.widget.DatePicker;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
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
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.contacts.EmployeeInfoBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.request.ApiUrls;
import permission.PermissionUtils2;
import widget.ToastUtils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the View side of IPersonnelContract: the presenter from initPresenter makes the network
 * calls and reports back through showResult, using the tag string passed with each request.
 */
@SuppressLint("SimpleDateFormat")
public class CertificateInfoInsideActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    @BindView(R2.id.tv_bank)
    TextView tvBank;
    @BindView(R2.id.lin_bank)
    LinearLayout linBank;
    @BindView(R2.id.view_idcard_address)
    View viewIdcardAddress;
    @BindView(R2.id.et_idcard_address)
    EditText etIdcardAddress;
    @BindView(R2.id.view_idcard_racial)
    View viewIdcardRacial;
    @BindView(R2.id.et_idcard_racial)
    EditText etIdCardRacial;
    @BindView(R2.id.lin_driver)
    LinearLayout linDriver;
    @BindView(R2.id.lin_show)
    LinearLayout linShow;
    @BindView(R2.id.ageEditText)
    EditText ageEditText;
    @BindView(R2.id.ageView)
    View ageView;
    @BindView(R2.id.rgDriver)
    RadioGroup rgDriver;
    @BindView(R2.id.view_driver_no)
    View viewDriverNo;
    @BindView(R2.id.tv_driver_model)
    TextView tvDriverModel;
    @BindView(R2.id.view_idcard_no)
    View viewIdcardNo;
    @BindView(R2.id.et_idcard_no)
    EditText etIdcardNo;
    @BindView(R2.id.tv_birth_time)
    TextView tvBirthTime;
    @BindView(R2.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R2.id.view_bank_no)
    View viewBankNo;
    @BindView(R2.id.et_bank_no)
    EditText etBankNo;
    @BindView(R2.id.view_bank_address)
    View viewBankAddress;
    @BindView(R2.id.et_bank_address)
    EditText etBankAddress;
    @BindView(R2.id.tv_driver_type)
    ImageView tvDriverType;

    /**
     * Birth date used to preselect the date picker. All three start as today's year, month and day
     * in initEventAndData, then are replaced by the loaded record, by ID card OCR or by a pick.
     * The month is 1-based, because it is parsed from text.
     */
    private int yearBirth, monthBirth, dayBirth;

    // 0 身份证, 2 银行卡, 3 驾驶证
    private int photoTag = -1;
    /**
     * Image URLs for the ID card, bank card and driving licence, set from the loaded record or an
     * OCR reply. The preview buttons show them and checkChange compares them with the record.
     * photoTag is -1 until a capture button is tapped, and it tells onOcrCallback which of these a
     * returned photo belongs to.
     */
    private String ocrIdcardPhoto0, ocrBankPhoto, ocrDriverPhoto;
    private String driverModelId = "";   // 驾照类型id
    /**
     * Built on the first non-empty dictList reply. While it stays null, each tap on the licence
     * class field requests the list again.
     */
    private MySelectDialog<DictListBean> dialogDriverModel;
    /**
     * Server copy of the employee, null until the details reply arrives. checkChange compares the
     * form against it and treats null as nothing to lose.
     */
    private EmployeeInfoBean detailsBean;
    /**
     * Package-private so the ARouter injector can assign it from the "employeeId" extra. When it
     * is empty, no record is fetched and submit is refused with a toast.
     */
    String employeeId;
    /**
     * Underline colours for the focused and unfocused text fields. They are read in
     * initEventAndData before initFocus installs the listeners that use them.
     */
    private int colorGreen, colorGrey;


    @Override
    protected int getLayoutId() {
        return R.layout.contacts_ac_certificate_info_inside;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection has to happen before isStart reads employeeId, so it runs first.
        ARouter.getInstance().inject(this);
        // Registering lets onOcrCallback receive camera results; onDestroy unregisters.
        EventBusUtils.register(this);
        colorGreen = ContextCompat.getColor(this, R.color.base_color_main_color);
        colorGrey = ContextCompat.getColor(this, R.color.base_color_e6e6e6);
        // The toolbar back button follows the same rule as the hardware back key: it leaves at
        // once when nothing changed and otherwise asks through onFinish.
        findViewById(R.id.auto_toolbar)
                .findViewById(R.id.left_btn)
                .setOnClickListener(new View.OnClickListener() {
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

        // Keeps the sex buttons in step with the typed ID number. Once at least 17 characters are
        // present, the parity of the 17th character picks the radio: a 17th digit of 3 is odd and
        // checks radio1, while 4 is even and checks radio0.
        etIdcardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 身份证第17位奇偶决定性别
                if (!TextUtils.isEmpty(s) && s.length() > 16) {
                    String temp = String.valueOf(s.charAt(16));
                    // An X in that position is skipped. Any other non-digit makes parseInt throw,
                    // and the empty catch swallows it so typing carries on and the selection is
                    // left unchanged.
                    if (!TextUtils.isEmpty(temp) && !TextUtils.equals(temp, "x") && !TextUtils.equals(temp, "X")) {
                        try {
                            int digit = Integer.parseInt(temp);
                            if (digit % 2 == 0) {
                                rgSex.check(R.id.radio0);
                            } else {
                                rgSex.check(R.id.radio1);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Seeds the picker selection with today's date until a birthday is loaded, recognised or
        // picked.
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
        SimpleDateFormat formatDay = new SimpleDateFormat("dd");
        yearBirth = Integer.parseInt(formatYear.format(new Date()));
        monthBirth = Integer.parseInt(formatMonth.format(new Date()));
        dayBirth = Integer.parseInt(formatDay.format(new Date()));
    }

    @Override
    protected void isStart() {
        // Without an id there is nothing to fetch, so the form starts empty and detailsBean stays
        // null.
        if (!StringUtils.isEmpty(employeeId)) {
            getDetailInfo();
        }
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down action is handled, so one press acts once. When the form is unchanged
        // the screen finishes and false is returned. Otherwise the key is consumed and the
        // onFinish dialog decides whether to leave.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (checkChange()) {
                finish();
                return false;
            }
            onFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each input's underline view turns colorGreen while the input has focus and colorGrey
     * otherwise.
     */
    private void initFocus() {
        etIdcardNo.setOnFocusChangeListener((v, hasFocus) -> viewIdcardNo.setBackgroundColor(hasFocus ? colorGreen : colorGrey));
        etIdcardAddress.setOnFocusChangeListener((v, hasFocus) -> viewIdcardAddress.setBackgroundColor(hasFocus ? colorGreen : colorGrey));
        ageEditText.setOnFocusChangeListener((v, hasFocus) -> ageView.setBackgroundColor(hasFocus ? colorGreen : colorGrey));
        etIdCardRacial.setOnFocusChangeListener((v, hasFocus) -> viewIdcardRacial.setBackgroundColor(hasFocus ? colorGreen : colorGrey));
        etBankNo.setOnFocusChangeListener((v, hasFocus) -> viewBankNo.setBackgroundColor(hasFocus ? colorGreen : colorGrey));
        etBankAddress.setOnFocusChangeListener((v, hasFocus) -> viewBankAddress.setBackgroundColor(hasFocus ? colorGreen : colorGrey));
    }

    /**
     * Returns true when it is fine to leave without asking: either no record was loaded, or every
     * field still matches detailsBean. Each text field is compared with the record's value after
     * empty or null is mapped to empty text, so a null record address and an empty address field
     * count as the same.
     */
    private boolean checkChange() {
        if (detailsBean == null) {
            return true;
        }
        boolean idCardSame = (StringUtils.isEmpty(detailsBean.getIdLicense()) ? "" : detailsBean.getIdLicense()).equals(etIdcardNo.getText().toString());
        boolean addressSame = (StringUtils.isEmpty(detailsBean.getAddress()) ? "" : detailsBean.getAddress()).equals(etIdcardAddress.getText().toString());
        boolean birthdaySame = (StringUtils.isEmpty(detailsBean.getBirthday()) ? "" : detailsBean.getBirthday()).equals(tvBirthTime.getText().toString());
        boolean ageSame = (StringUtils.isEmpty(detailsBean.getUserAge()) ? "" : detailsBean.getUserAge()).equals(ageEditText.getText().toString());
        // Sex counts as unchanged only when the record's "0" or "1" matches radio0 or radio1. If
        // the record has no sex and no radio is checked, the whole check returns true early.
        // setDefaultValue writes "1" into an empty record sex, so that early exit cannot happen
        // once a record has been loaded.
        boolean sexSame = false;
        if (!StringUtils.isEmpty(detailsBean.getUserGender())) {
            if ((detailsBean.getUserGender().equals("0") && rgSex.getCheckedRadioButtonId() == R.id.radio0)
                    || (detailsBean.getUserGender().equals("1") && rgSex.getCheckedRadioButtonId() == R.id.radio1)) {
                sexSame = true;
            }
        } else {
            if (rgSex.getCheckedRadioButtonId() != R.id.radio0 && rgSex.getCheckedRadioButtonId() != R.id.radio1) {
                return true;
            }
        }

        boolean bankNoSame = (StringUtils.isEmpty(detailsBean.getBankCard()) ? "" : detailsBean.getBankCard()).equals(etBankNo.getText().toString());
        boolean bankNameSame = (StringUtils.isEmpty(detailsBean.getBankName()) ? "" : detailsBean.getBankName()).equals(etBankAddress.getText().toString());
        boolean driverModelSame = (StringUtils.isEmpty(detailsBean.getDrivingLicenseRankName()) ? "" : detailsBean.getDrivingLicenseRankName()).equals(tvDriverModel.getText().toString());

        // Photo URLs are compared exactly with the fields. A field that was never set is null, so
        // it differs even from an empty record URL.
        boolean idcardPhoto = (detailsBean.getIdcardImgUrl() == null ? "" : detailsBean.getIdcardImgUrl()).equals(ocrIdcardPhoto0);
        boolean bankPhoto = (detailsBean.getBankcardImgUrl() == null ? "" : detailsBean.getBankcardImgUrl()).equals(ocrBankPhoto);
        boolean driverPhoto = (detailsBean.getDrivingLicenseImgUrl() == null ? "" : detailsBean.getDrivingLicenseImgUrl()).equals(ocrDriverPhoto);
        boolean racialSame = (StringUtils.isEmpty(detailsBean.getRacial()) ? "" : detailsBean.getRacial()).equals(etIdCardRacial.getText().toString());

        return idCardSame && addressSame && birthdaySame && ageSame && sexSame && bankNoSame && bankNameSame && driverModelSame && idcardPhoto && bankPhoto && driverPhoto && racialSame;
    }

    /**
     * Shown when checkChange found edits. Confirm closes the screen and discards them; cancel only
     * dismisses the dialog so editing can continue.
     */
    private void onFinish() {
        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("信息未保存");
        dialog.setMessage("修改的信息未保存，是否退出？（点击提交可以保存已修改信息）");
        dialog.setConfirm("确定");
        dialog.setCancel("取消");
        dialog.setConfirmCallback(() -> {
            dialog.dismiss();
            finish();
        });
        dialog.setCancelCallback(dialog::dismiss);
        dialog.show();
    }

    private void getDetailInfo() {
        // The reply arrives in showResult under the EMPLOYEE_DETAILS tag, where it becomes
        // detailsBean and fills the form.
        mPresenter.getNewToEmployeeDetails("/salary/app/employeeInfo/" + employeeId, ApiUrls.EMPLOYEE_DETAILS);
    }

    /**
     * Called by onSubmit when a required field is empty, with dialogInfo set to that field's
     * label. The request map is built now, with the same keys and rules as in onSubmit, so a later
     * cancel sends the values as they were when the dialog opened.
     */
    private void checkDialog(String dialogInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", employeeId);
        // Any state other than radio0 being checked, including no check at all, is sent as "1".
        params.put("userGender", rgSex.getCheckedRadioButtonId() == R.id.radio0? "0" : "1");
        params.put("birthday", tvBirthTime.getText().toString());
        params.put("userAge", ageEditText.getText().toString());
        params.put("idLicense", etIdcardNo.getText().toString());
        params.put("address", etIdcardAddress.getText().toString());
        params.put("racial", etIdCardRacial.getText().toString());
        // Spaces are stripped, so a grouped number such as "1234 5678" is sent as "12345678".
        params.put("bankCard", StrUtil.getDefaultValue(etBankNo.getText()).replaceAll(" ",""));
        params.put("bankName", etBankAddress.getText().toString());
        // The ID card image key is added only when a URL exists. The bank card URL is always
        // added, even when it is null.
        if (!TextUtils.isEmpty(ocrIdcardPhoto0)) {
            params.put("idcardImgUrl", ocrIdcardPhoto0);
        }
        params.put("bankcardImgUrl", ocrBankPhoto);

        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage(dialogInfo + "未完善,是否继续完善");
        dialog.setConfirm("确定");
        dialog.setCancel("取消");
        // Confirm means "go back and fill it in": the dialog closes, and the input that matches
        // the label gets focus and the keyboard. The birth date label matches no branch, because
        // that value is picked rather than typed.
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                if (StringUtils.equals("身份证号码", dialogInfo)) {
                    editTextSelect(etIdcardNo);
                } else if (StringUtils.equals("身份证地址", dialogInfo)) {
                    editTextSelect(etIdcardAddress);
                } else if (StringUtils.equals("年龄", dialogInfo)) {
                    editTextSelect(ageEditText);
                } else if (StringUtils.equals("民族", dialogInfo)) {
                    editTextSelect(etIdCardRacial);
                }
            }
        });
        // Cancel means "submit anyway": it sends the map captured above, with the field still
        // empty.
        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                mPresenter.getUpdateEmpCertificateInfo(params, ApiUrls.UPDATE_CERTIFICATE_INFO);
            }
        });
        dialog.show();
    }

    /**
     * The field is made focusable before focus is requested, and then the soft keyboard is opened
     * for this activity.
     */
    private void editTextSelect(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    /**
     * Receives the captured photo path from the camera screen. All four event codes are handled
     * the same way. The photo is routed by photoTag, meaning the last capture button tapped, and
     * not by anything in the event. getAnyData has to be a String, or the cast throws.
     */
    @Subscribe
    public void onOcrCallback(AnyEventType eventType) {
        if (eventType.getEventCode() == -1158) {
            String path = (String) eventType.getAnyData();
            handlePhoto(photoTag, false, path);
        } else if (eventType.getEventCode() == -1159) {
            String path = (String) eventType.getAnyData();
            handlePhoto(photoTag, false, path);
        } else if (eventType.getEventCode() == -1160) {
            String path = (String) eventType.getAnyData();
            handlePhoto(photoTag, false, path);
        } else if (eventType.getEventCode() == -1161) {
            String path = (String) eventType.getAnyData();
            handlePhoto(photoTag, false, path);
        }
    }

    /**
     * Compresses the photo, then uploads it for OCR. The request type comes from position (0→2,
     * 1→5, 2→4, 3→3), and the tag is "ocr" plus position; showResult uses that tag to pick the
     * parsing branch. For example, a bank card photo (position 2) is uploaded with type 4 and tag
     * "ocr2". An empty path shows a toast and uploads nothing. Any other position, such as -1, is
     * compressed but not uploaded.
     */
    private void handlePhoto(int position, boolean isBackZoom, String photoPath) {
        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.showShort("图片地址为空!");
            return;
        }

        // The progress dialog stays up during compression; both the success and the error callback
        // dismiss it through getDialog().
        Dialog mDialog = getDialog(getString(R.string.base_dialog_upload));
        mDialog.show();

        // 图片压缩
        LuBanUtils.getInstance().compress(atys, photoPath, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                if (position == 0) {
                    mPresenter.uploadFileForOCR(part, 2, "ocr" + position);
                } else if (position == 1) {
                    mPresenter.uploadFileForOCR(part, 5, "ocr" + position);
                } else if (position == 2) {
                    mPresenter.uploadFileForOCR(part, 4, "ocr" + position);
                } else if (position == 3) {
                    mPresenter.uploadFileForOCR(part, 3, "ocr" + position);
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.showShort(getString(R.string.zip_exception));
            }
        });
    }

    @OnClick(R2.id.tv_birth_time)
    void onBirthTime() {
        // Double-tap guard, so a fast second tap does not open a second picker.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        selectBirthTime();
    }

    private void selectBirthTime() {
        DatePicker datePicker = new DatePicker(this, 0);
        datePicker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, datePicker);
        datePicker.setSubmitText("确定");
        datePicker.setCancelText("取消");
        datePicker.setRangeStart(1920, 1, 1);
        datePicker.setSelectedItem(Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy"))),
                Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM"))),
                Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd"))));
        // The picker opens on the stored yearBirth, monthBirth and dayBirth, so reopening it shows
        // the last known birth date.
        datePicker.setSelectedItem(yearBirth, monthBirth, dayBirth);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked values are joined as year-month-day, the layout that the substring
                // parsing in the OCR branch and in setDefaultValue expects. They are also stored
                // so the picker reopens on this date.
                String strTime = year + "-" + month + "-" + day;

                yearBirth = Integer.parseInt(year);
                monthBirth = Integer.parseInt(month);
                dayBirth = Integer.parseInt(day);

                tvBirthTime.setText(strTime);

                // Age is the count of whole months between the birth month and the current month,
                // divided by 12, so days are ignored. Example: born in month index 7, and today is
                // month index 2 thirty-four years later. That gives 34*12 + 2 - 7 = 403 months,
                // and 403 / 12 = 33. A birthday later in the current month therefore counts as
                // already reached.
                Calendar birthday = Calendar.getInstance();
                birthday.setTime(TimeUtils.string2Date(strTime + " 00:00:00"));
                Calendar today = Calendar.getInstance();
                today.setTime(TimeUtils.getNowDate());
                // 获取生日年、月
                int birthdayYear = birthday.get(Calendar.YEAR);
                int birthdayMonth = birthday.get(Calendar.MONTH);
                // 获取今日年、月
                int todayYear = today.get(Calendar.YEAR);
                int todayMonth = today.get(Calendar.MONTH);
                // 月份转岁数方便计算
                int ageMonth = todayYear * 12 + todayMonth - (birthdayYear * 12 + birthdayMonth);
                // 用月份除以12就是年纪
                ageEditText.setText(String.valueOf(ageMonth / 12));
            }
        });
        datePicker.show();
        PickerUtils.setPickerTypeface(datePicker);
    }

    @OnClick(R2.id.tv_driver_model)
    void onDriverModel() {
        if (NoDoubleClickUtils.isDoubleClick()) return;

        if (dialogDriverModel == null) {
            Map<String, Object> params = new HashMap<>();
            params.put("dataType", "DRIVING_LICENSE_RANK");
            mPresenter.dictList(params, "dictList");
        } else {
            dialogDriverModel.show();
        }
    }

    @OnClick(R2.id.icon_orc_idcard0)
    void onOcr0() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        photoTag = 0;
        PermissionUtils2.requestPermission(atys,
                getResources().getString(R.string.permission_camera),
                () -> {
                    Postcard post = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
                    post.withInt("type", 0);
                    post.navigation(atys);
                }, PermissionData.Group.CAMERA);

    }

    @OnClick(R2.id.icon_orc_bank)
    void onOcr2() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        photoTag = 2;
        PermissionUtils2.requestPermission(atys,
                getResources().getString(R.string.permission_camera),
                () -> {
                    Postcard post = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
                    post.withInt("type", 2);
                    post.navigation(atys);
                }, PermissionData.Group.CAMERA);
    }

    @OnClick(R2.id.icon_orc_drivercard0)
    void onOcr3() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        photoTag = 3;
        PermissionUtils2.requestPermission(atys,
                getResources().getString(R.string.permission_camera),
                () -> {
                    Postcard post = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
                    post.withInt("type", 3);
                    post.navigation(atys);
                }, PermissionData.Group.CAMERA);
    }

    @OnClick(R2.id.tv_bank)
    void tvBank() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (TextUtils.isEmpty(ocrBankPhoto)) {
            ToastUtils.showShort("图片不存在");
            return;
        }
        List<LocalMedia> imgs = new ArrayList<>();
        LocalMedia local = new LocalMedia();
        local.setPathUrl(ocrBankPhoto);
        imgs.add(local);
        new CommonImageDialog(this, imgs).show();
    }

    @OnClick(R2.id.lin_driver)
    void tvDriver() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (TextUtils.isEmpty(ocrDriverPhoto)) {
            ToastUtils.showShort("驾驶证照片不存在");
            return;
        }
        List<LocalMedia> imgs = new ArrayList<>();
        LocalMedia local = new LocalMedia();
        local.setPathUrl(ocrDriverPhoto);
        imgs.add(local);
        new CommonImageDialog(this, imgs).show();
    }

    @OnClick(R2.id.tv_show)
    void tvShow() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (TextUtils.isEmpty(ocrIdcardPhoto0)) {
            ToastUtils.showShort("图片不存在");
            return;
        }
        List<LocalMedia> imgs = new ArrayList<>();
        LocalMedia local = new LocalMedia();
        local.setPathUrl(ocrIdcardPhoto0);
        imgs.add(local);
        new CommonImageDialog(this, imgs).show();
    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (StringUtils.isEmpty(employeeId)) {
            ToastUtils.showShort("员工id为空");
            return;
        }

        if (TextUtils.isEmpty(etIdcardNo.getText())) {
            checkDialog("身份证号码");
            return;
        }

        if (TextUtils.isEmpty(etIdcardAddress.getText())) {
            checkDialog("身份证地址");
            return;
        }


        if (TextUtils.isEmpty(tvBirthTime.getText())) {
            checkDialog("出生日期");
            return;
        }

        if (TextUtils.isEmpty(ageEditText.getText())) {
            checkDialog("年龄");
            return;
        }

        if (TextUtils.isEmpty(etIdCardRacial.getText())) {
            checkDialog("民族");
            return;
        }

        // Same map as checkDialog builds. The save reply comes back in showResult under
        // UPDATE_CERTIFICATE_INFO.
        Map<String, Object> params = new HashMap<>();
        params.put("id", employeeId);
        params.put("userGender", rgSex.getCheckedRadioButtonId() == R.id.radio0 ? "0" : "1");
        params.put("birthday", tvBirthTime.getText().toString());
        params.put("userAge", ageEditText.getText().toString());
        params.put("idLicense", etIdcardNo.getText().toString());
        params.put("address", etIdcardAddress.getText().toString());
        params.put("racial", etIdCardRacial.getText().toString());
        params.put("bankCard", StrUtil.getDefaultValue(etBankNo.getText()).replaceAll(" ",""));
        params.put("bankName", etBankAddress.getText().toString());
        if (!TextUtils.isEmpty(ocrIdcardPhoto0)) {
            params.put("idcardImgUrl", ocrIdcardPhoto0);
        }

        params.put("bankcardImgUrl", ocrBankPhoto);

        mPresenter.getUpdateEmpCertificateInfo(params, ApiUrls.UPDATE_CERTIFICATE_INFO);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showResult(Object result, String tag) {
        // Builds the single-choice licence class dialog when the list has items. Choosing an item
        // shows its name and stores its code in driverModelId.
        if ("dictList".equals(tag)) {
            List<DictListBean> dictListBeans = (List<DictListBean>) result;
            if (!CollectionUtils.isEmpty(dictListBeans)) {
                dialogDriverModel = new MySelectDialog<>(this);
                dialogDriverModel.setMultipleChoice(false);
                dialogDriverModel.setSearchShow(false);

                dialogDriverModel.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List selects, int position) {
                        // position indexes the selects list passed back by the dialog.
                        DictListBean data = (DictListBean) selects.get(position);
                        tvDriverModel.setText(data.getDataName());
                        driverModelId = data.getDataCode() + "";
                    }
                });
                dialogDriverModel.setData(dictListBeans);
                dialogDriverModel.show();
            } else {
                ToastUtils.showShort("驾照类型选择数据为空");
            }
        } else if ("ocr0".equals(tag)) {
            // 身份证orc
            try {
                // An empty reply list shows the ID card failure dialog. So does any exception
                // while reading the reply, such as a result of another type or a birthday with
                // non-digits where the numbers are expected.
                List<UploadOcrBean> result0 = (List<UploadOcrBean>) result;
                if (ObjectUtils.isEmpty(result0)) {
                    showOcrDialog(0);
                } else {
                    UploadOcrBean ocr0 = result0.get(0);
                    // A recognition warning is only toasted; the fields are still filled from
                    // whatever was returned.
                    if (!StringUtils.isEmpty(ocr0.getRecognitionAbnormal())) {
                        ToastUtils.showShort("OCR错误信息：" + ocr0.getRecognitionAbnormal());
                    }

                    ocrIdcardPhoto0 = ocr0.getUrl();
                    // The preview row follows the URL and is hidden when OCR returned none.
                    linShow.setVisibility(StringUtils.isEmpty(ocrIdcardPhoto0) ? View.GONE : View.VISIBLE);
                    etIdcardNo.setText(StrUtil.getDefaultValue(ocr0.getIdcardNumber()));

                    tvBirthTime.setText(StrUtil.getDefaultValue(ocr0.getIdcardBirthday()));
                    String birthday = tvBirthTime.getText().toString();
                    // Text of at least 10 characters is read as yyyy-MM-dd: characters 0–4, 5–7
                    // and 8–10 become the year, month and day.
                    if (!StringUtils.isEmpty(birthday) && birthday.length() >= 10) {
                        yearBirth = Integer.parseInt(birthday.substring(0, 4));
                        monthBirth = Integer.parseInt(birthday.substring(5, 7));
                        dayBirth = Integer.parseInt(birthday.substring(8, 10));
                    }

                    ageEditText.setText(StrUtil.getDefaultValue(ocr0.getIdcardAge()));

                    // An empty record sex becomes "1" so that checkChange compares against it. An
                    // empty recognised sex also becomes "1", which then checks radio1.
                    if (detailsBean != null && StringUtils.isEmpty(detailsBean.getUserGender())) {
                        detailsBean.setUserGender("1");
                    }
                    if (ocr0 != null && StringUtils.isEmpty(ocr0.getIdcardGender())) {
                        ocr0.setIdcardGender("1");
                    }

                    if (!StringUtils.isEmpty(ocr0.getIdcardGender())) {
                        if (ocr0.getIdcardGender().equals("0")) {
                            rgSex.check(R.id.radio0);
                        } else if (ocr0.getIdcardGender().equals("1")) {
                            rgSex.check(R.id.radio1);
                        }
                    } else {
                        rgSex.check(R.id.radio1);
                    }

                    etIdcardAddress.setText(StrUtil.getDefaultValue(ocr0.getIdcardAddress()));
                    etIdCardRacial.setText(StrUtil.getDefaultValue(ocr0.getRacial()));
                }
            } catch (Exception e) {
                showOcrDialog(0);
            }
        } else if ("ocr1".equals(tag)) {
            // 身份证有效期orc
            try {
                // An empty list or an exception here shows the ID card message (index 0). The
                // reply only gets its expire type defaulted to "0".
                List<UploadOcrBean> result0 = (List<UploadOcrBean>) result;
                if (ObjectUtils.isEmpty(result0)) {
                    showOcrDialog(0);
                } else {
                    UploadOcrBean ocr1 = result0.get(0);
                    if (!StringUtils.isEmpty(ocr1.getRecognitionAbnormal())) {
                        ToastUtils.showShort("OCR错误信息：" + ocr1.getRecognitionAbnormal());
                    }

                    if (ocr1 != null && StringUtils.isEmpty(ocr1.getIdcardExpireType())) {
                        ocr1.setIdcardExpireType("0");
                    }
                }
            } catch (Exception e) {
                showOcrDialog(0);
            }
        } else if ("ocr2".equals(tag)) {
            // 银行卡orc
            try {
                // Stores the bank card image URL, shows or hides its preview row, and puts the
                // recognised number in the field, or empty text when there is none. Failures show
                // the bank card message.
                List<UploadOcrBean> result0 = (List<UploadOcrBean>) result;
                if (ObjectUtils.isEmpty(result0)) {
                    showOcrDialog(1);
                } else {
                    UploadOcrBean ocr2 = result0.get(0);
                    if (!StringUtils.isEmpty(ocr2.getRecognitionAbnormal())) {
                        ToastUtils.showShort("OCR错误信息：" + ocr2.getRecognitionAbnormal());
                    }

                    ocrBankPhoto = ocr2.getUrl();
                    linBank.setVisibility(StringUtils.isEmpty(ocrBankPhoto) ? View.GONE : View.VISIBLE);
                    etBankNo.setText(ocr2.getBankcardNumber() != null ? ocr2.getBankcardNumber() : "");
                }
            } catch (Exception e) {
                showOcrDialog(1);
            }
        } else if ("ocr3".equals(tag)) {
            // 驾驶证orc
            try {
                List<UploadOcrBean> result0 = (List<UploadOcrBean>) result;
                if (ObjectUtils.isEmpty(result0)) {
                    showOcrDialog(2);
                } else {
                    UploadOcrBean ocr3 = result0.get(0);
                    if (!StringUtils.isEmpty(ocr3.getRecognitionAbnormal())) {
                        ToastUtils.showShort("OCR错误信息：" + ocr3.getRecognitionAbnormal());
                    }

                    ocrDriverPhoto = ocr3.getUrl();
                    linDriver.setVisibility(StringUtils.isEmpty(ocrDriverPhoto) ? View.GONE : View.VISIBLE);
                    // driverModelId takes the recognised class code. The label and the dialog
                    // selection are cleared before the switch sets them again.
                    driverModelId = StrUtil.getDefaultValue(ocr3.getDrivingLicenseClass());
                    tvDriverModel.setText("");
                    if (dialogDriverModel != null && !ObjectUtils.isEmpty(dialogDriverModel.getData())) {
                        dialogDriverModel.setSelectPosition(-1);
                    }
                    // Recognised codes "1" to "7" map to the labels B1, B2, B3, C1, A1, A2 and A3,
                    // and select dialog rows 0 to 6 in that order. Any other code leaves both
                    // cleared. A row is selected only if the list has already been loaded.
                    if (ocr3.getDrivingLicenseClass() != null) {
                        switch (ocr3.getDrivingLicenseClass()) {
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
                }
            } catch (Exception e) {
                showOcrDialog(2);
            }
        } else if (ApiUrls.EMPLOYEE_DETAILS.equals(tag)) {
            // The details reply becomes the snapshot that checkChange compares against, and it
            // then fills the form. A null reply leaves both the form and the snapshot empty.
            detailsBean = (EmployeeInfoBean) result;
            if (detailsBean != null) {
                setDefaultValue(detailsBean);
            }
        } else if (ApiUrls.UPDATE_CERTIFICATE_INFO.equals(tag)) {
            // After a successful save, posts event -1157 with an empty payload on EventBus, then
            // closes the screen.
            EventBusUtils.post(-1157, "");
            finish();
        }
    }

    /**
     * Copies the loaded record into the inputs and into the stored ID card and bank card URLs. It
     * also changes the record: an empty sex becomes "1", which checks radio1 and keeps checkChange
     * from reporting that field as changed.
     */
    private void setDefaultValue(EmployeeInfoBean employeeInfoBean) {
        etIdcardNo.setText(StrUtil.getDefaultValue(employeeInfoBean.getIdLicense()));
        etIdcardAddress.setText(StrUtil.getDefaultValue(employeeInfoBean.getAddress()));
        tvBirthTime.setText(StrUtil.getDefaultValue(employeeInfoBean.getBirthday()));

        String birthday = tvBirthTime.getText().toString();
        // Same yyyy-MM-dd substring parse as in the OCR branch. Here, though, a non-numeric part
        // throws out of this method, because there is no catch.
        if (!StringUtils.isEmpty(birthday) && birthday.length() >= 10) {
            yearBirth = Integer.parseInt(birthday.substring(0, 4));
            monthBirth = Integer.parseInt(birthday.substring(5, 7));
            dayBirth = Integer.parseInt(birthday.substring(8, 10));
        }

        ageEditText.setText(StrUtil.getDefaultValue(employeeInfoBean.getUserAge()));

        if (StringUtils.isEmpty(employeeInfoBean.getUserGender())) {
            employeeInfoBean.setUserGender("1");
        }

        if (!StringUtils.isEmpty(employeeInfoBean.getUserGender())) {
            if (employeeInfoBean.getUserGender().equals("0")) {
                rgSex.check(R.id.radio0);
            } else if (employeeInfoBean.getUserGender().equals("1")) {
                rgSex.check(R.id.radio1);
            }
        } else {
            rgSex.check(R.id.radio1);
        }

        etIdCardRacial.setText(StrUtil.getDefaultValue(employeeInfoBean.getRacial()));
        etBankNo.setText(StrUtil.getDefaultValue(employeeInfoBean.getBankCard()));
        etBankAddress.setText(StrUtil.getDefaultValue(employeeInfoBean.getBankName()));
        // Only "1" checks the yes button; any other value, null included, checks no.
        if (StringUtils.equals(employeeInfoBean.getHasDriving(), "1")) {
            rgDriver.check(R.id.driverYesRb);
        } else {
            rgDriver.check(R.id.driverNoRb);
        }
        ocrIdcardPhoto0 = StrUtil.getDefaultValue(employeeInfoBean.getIdcardImgUrl());
        // Each preview row is hidden when its URL is empty.
        linShow.setVisibility(StringUtils.isEmpty(ocrIdcardPhoto0) ? View.GONE : View.VISIBLE);
        ocrBankPhoto = StrUtil.getDefaultValue(employeeInfoBean.getBankcardImgUrl());
        linBank.setVisibility(StringUtils.isEmpty(ocrBankPhoto) ? View.GONE : View.VISIBLE);
    }

    private void showOcrDialog(int index) {
        // Index 0, 1 and 2 pick the ID card, bank card and driving licence failure messages. The
        // only button, labelled cancel, just dismisses the dialog.
        PubDialog mDialog = new PubDialog(this, true);
        mDialog.show();
        mDialog.setTitle("提示");
        if (index == 0) {
            mDialog.setMessage("身份证信息识别失败!");
        } else if (index == 1) {
            mDialog.setMessage("银行卡信息识别失败!");
        } else if (index == 2) {
            mDialog.setMessage("驾驶证信息识别失败!");
        }
        mDialog.setConfirm("取消");
        mDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object result) {

    }
}
