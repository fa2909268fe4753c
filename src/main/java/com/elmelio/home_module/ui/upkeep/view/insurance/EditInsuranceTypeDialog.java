/*
 * Provides a centered dialog for adding or editing one insurance entry: a type, a price, and an
 * optional coverage amount. Callers may preset the type, the amounts, the major type and the list
 * of types already chosen, either before the views exist or after. Preset values are kept in
 * fields and applied in onCreate. Tapping the type label fetches the type list once from the
 * server, drops types already chosen, and opens a selection dialog that updates the current type.
 * Text watchers keep both amount fields in a decimal form. Confirm checks for a type and a price,
 * then passes the values to the confirm listener.
 */
package com.elmelio.home_module.ui.upkeep.view.insurance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.InsuranceDetailBean;
import com.elmelio.network_library.model.InsuranceTypeBean;
import com.elmelio.network_library.response.Response;

import java.util.Iterator;
import java.util.List;

public class EditInsuranceTypeDialog extends Dialog {

    private Context context;

    /**
     * Starts empty and gets its data only from the first successful fetch; after that, later taps
     * reuse the cached list without another request.
     */
    private MySelectDialog<InsuranceTypeBean> dialogType;
    /**
     * Types already taken elsewhere; any fetched type whose code matches one of their type ids is
     * removed from the choices.
     */
    private List<InsuranceDetailBean.InsuranceListBean> typeList;

    @BindView(R2.id.tv_insurance_type)
    TextView tvInsuranceType;
    @BindView(R2.id.et_insurance_money)
    EditText etInsuranceMoney;
    @BindView(R2.id.et_insurance_coverage)
    EditText etInsuranceCoverage;
    @BindView(R2.id.lin_coverage)
    LinearLayout linCoverage;

    /**
     * Sent unchanged as the majorType request parameter, so it must be set before the first tap on
     * the type label to have any effect.
     */
    private String majorType = "";
    /**
     * Holds the current choice; empty strings mean nothing has been chosen and make confirm
     * refuse. A typeId of "1" hides the coverage row.
     */
    private String typeId = "";
    private String typeName = "";
    /**
     * Snapshots of the field text taken just before each edit, used to put the text back when an
     * edit breaks a rule.
     */
    private String beforeMoney = "";
    private String beforeCoverage = "";
    /**
     * Preset amounts that stay null until a setter is called; onCreate copies them into the fields
     * if the setters ran before the views were bound.
     */
    private String insuranceMoney, insuranceCoverage;

    private InsuranceDetailBean.InsuranceListBean defaultType;

    /**
     * 点击确定的监听函数
     */
    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    /**
     * 点击取消的监听函数
     */
    private OnCancelClickListener onCancelClickListener;

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    public EditInsuranceTypeDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
    }

    /**
     * Order matters here: views must be bound before anything touches them, and preset text is set
     * before the watchers are added, so presets are not checked against the input rules.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insurance_edit_type);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().setup(getWindow().getDecorView());
        initDialogType();
        if (defaultType != null) {
            tvInsuranceType.setText(defaultType.getInsuranceTypeName());
            typeId = defaultType.getInsuranceTypeId();
            typeName = defaultType.getInsuranceTypeName();
        }
        if (insuranceMoney != null) {
            etInsuranceMoney.setText(insuranceMoney);
        }

        if (insuranceCoverage != null) {
            etInsuranceCoverage.setText(insuranceCoverage);
        }
        // Runs after the default type is applied, so a preset type id of "1" opens with the
        // coverage row hidden.
        linCoverage.setVisibility(typeId.equals("1") ? View.GONE : View.VISIBLE);
        configMoney();
        configCoverage();

        setCanceledOnTouchOutside(false);
        initWindow();
    }

    /**
     * 初始化选择保险类型
     */
    private void initDialogType() {
        dialogType = new MySelectDialog<>(getContext());
        dialogType.setSearchShow(false);
        dialogType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                // The list holds InsuranceTypeBean items, so the cast matches; sdDesc becomes the
                // shown name and sdCode the id.
                InsuranceTypeBean selectType = (InsuranceTypeBean) data.get(position);
                tvInsuranceType.setText(selectType.getSdDesc());
                typeId = selectType.getSdCode();
                typeName = selectType.getSdDesc();
                linCoverage.setVisibility(typeId.equals("1") ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        // getWindow can return null, so the layout calls below are skipped in that case.
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R2.id.dialog_select_type_cancel)
    void onBtnCancel() {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        dismiss();
        if (onCancelClickListener != null) {
            onCancelClickListener.onClick();
        }
    }

    @OnClick(R2.id.dialog_select_type_confirm)
    void onBtnConfirm() {
        tvInsuranceType.getText().toString();
        String money = etInsuranceMoney.getText().toString();
        String coverage = etInsuranceCoverage.getText().toString();
        // Both id and name must be non-empty; a price is required but coverage is not, so an empty
        // coverage is passed on as an empty string.
        if (!StringUtils.isEmpty(typeId) && !StringUtils.isEmpty(typeName)) {
            if (!StringUtils.isEmpty(money)) {
                // A trailing point is completed, so "12." is delivered as "12.00".
                if (money.endsWith(".")) {
                    money += "00";
                }
                if (!StringUtils.isEmpty(coverage) && coverage.endsWith(".")) {
                    coverage += "00";
                }
                dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(typeId, typeName, money, coverage);
                }
            } else {
                ToastUtils.show("请填写保险价格!");
            }
        } else {
            ToastUtils.show("请选择保险类型!");
        }
    }

    @OnClick(R2.id.tv_insurance_type)
    void onSelectType() {
        // Fetches when the select dialog has no items yet; otherwise it shows the cached list.
        if (dialogType == null || dialogType.getData() == null || dialogType.getData().size() == 0) {
            getInsuranceType();
        } else {
            dialogType.show();
        }
    }

    /**
     * 限制保险价格输入
     */
    private void configMoney() {
        // The rules are checked in order and only the first match reverts the text. For example,
        // ".5" fails the leading point rule, "1..2" has different first and last point positions,
        // "12.345" has three digits after the point, and "05" starts with 0 but is not followed by
        // a point. "0", "0.5" and the empty string pass.
        etInsuranceMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeMoney = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.startsWith(".")) {
                    MyToaster.showToastNoRepeat(context, "不能以小数点开头");
                    // setText calls this watcher again, and the restored text is checked in that
                    // nested pass.
                    etInsuranceMoney.setText(beforeMoney);
                } else if (str.startsWith("00")) {
                    MyToaster.showToastNoRepeat(context, "不能以00开头");
                    etInsuranceMoney.setText(beforeMoney);
                } else if (str.indexOf(".") != str.lastIndexOf(".")) {
                    MyToaster.showToastNoRepeat(context, "只能有一个小数点");
                    etInsuranceMoney.setText(beforeMoney);
                } else if (str.contains(".") && str.substring(str.lastIndexOf(".") + 1).length() >= 3) {
                    MyToaster.showToastNoRepeat(context, "小数点后只能有两位小数");
                    etInsuranceMoney.setText(beforeMoney);
                } else if (str.length() >= 2 && str.startsWith("0")) {
                    String charAt = str.charAt(1) + "";
                    if (!charAt.equals(".")) {
                        MyToaster.showToastNoRepeat(context, "0后面只能是小数点");
                        etInsuranceMoney.setText(beforeMoney);
                    }
                }
                // Runs whether the text was accepted or reverted, so the cursor always ends up
                // after the last character.
                etInsuranceMoney.setSelection(etInsuranceMoney.getText().toString().length());
            }
        });
    }

    /**
     * 限制保险保额输入
     */
    private void configCoverage() {
        // Applies the same rules as the price field to the coverage field, each with its own
        // snapshot.
        etInsuranceCoverage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeCoverage = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.startsWith(".")) {
                    MyToaster.showToastNoRepeat(context, "不能以小数点开头");
                    etInsuranceCoverage.setText(beforeCoverage);
                } else if (str.startsWith("00")) {
                    MyToaster.showToastNoRepeat(context, "不能以00开头");
                    etInsuranceCoverage.setText(beforeCoverage);
                } else if (str.indexOf(".") != str.lastIndexOf(".")) {
                    MyToaster.showToastNoRepeat(context, "只能有一个小数点");
                    etInsuranceCoverage.setText(beforeCoverage);
                } else if (str.contains(".") && str.substring(str.lastIndexOf(".") + 1).length() >= 3) {
                    MyToaster.showToastNoRepeat(context, "小数点后只能有两位小数");
                    etInsuranceCoverage.setText(beforeCoverage);
                } else if (str.length() >= 2 && str.startsWith("0")) {
                    String charAt = str.charAt(1) + "";
                    if (!charAt.equals(".")) {
                        MyToaster.showToastNoRepeat(context, "0后面只能是小数点");
                        etInsuranceCoverage.setText(beforeCoverage);
                    }
                }
                etInsuranceCoverage.setSelection(etInsuranceCoverage.getText().toString().length());
            }
        });
    }

    /**
     * 获取保险类型列表
     */
    private void getInsuranceType() {
        // dataCode and dataName are sent empty and only majorType varies; the parameter map is
        // passed through ECodeUtils.encryptionCode before the request is made.
        HttpParams params = new HttpParams(ApiUrls.INSURANCE_TYPE);
        params.put("dataCode", "");
        params.put("dataName", "");
        params.put("majorType", majorType);

        ApiClient.subscribeWithDialog(
                ApiClient
                        .getInstance()
                        .getApiService()
                        .getInsuranceTypeList(ApiUrls.INSURANCE_TYPE, ECodeUtils.encryptionCode(params.getMap())),
                new LoadingDialog(getContext()),
                new ResponseObserver<Response<List<InsuranceTypeBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(Response<List<InsuranceTypeBean>> response) {
                        // This local shadows the field of the same name, so the field is reached
                        // through EditInsuranceTypeDialog.this.
                        final List<InsuranceTypeBean> typeList = response.module;
                        if (typeList != null && typeList.size() != 0) {
                            if (EditInsuranceTypeDialog.this.typeList != null) {
                                // Removal goes through the iterator so the list can be changed
                                // while it is walked. For example, with chosen ids {"2"} and
                                // fetched codes {"1","2","3"}, only "1" and "3" remain.
                                Iterator<InsuranceTypeBean> it = typeList.iterator();
                                while (it.hasNext()) {
                                    InsuranceTypeBean type = it.next();
                                    boolean cancel = false;
                                    for (int i = 0; i < EditInsuranceTypeDialog.this.typeList.size(); i++) {
                                        //如果类型被选中则移除
                                        if (type.getSdCode().equals(EditInsuranceTypeDialog.this.typeList.get(i).getInsuranceTypeId())) {
                                            cancel = true;
                                            break;
                                        }
                                    }
                                    if (cancel) {
                                        it.remove();
                                    }
                                }
                            }
                            dialogType.setData(typeList);
                            // The current label text picks the preselected row, and if two types
                            // share a description, the last one wins.
                            for (int i = 0; i < typeList.size(); i++) {
                                if (tvInsuranceType.getText().toString().equals(typeList.get(i).getSdDesc())) {
                                    dialogType.setSelectPosition(i);
                                    typeId = typeList.get(i).getSdCode();
                                    typeName = typeList.get(i).getSdDesc();
                                }
                            }
                            // The label match above may have changed typeId, so the coverage row
                            // is updated before the list is shown.
                            linCoverage.setVisibility(typeId.equals("1") ? View.GONE : View.VISIBLE);
                            dialogType.show();
                        } else {
                            // An empty or missing list leaves the select dialog empty, so the next
                            // tap tries the request again.
                            ToastUtils.show("未查询到保险类型!");
                        }
                    }
                });

    }

    /**
     * 设置默认保险类型
     */
    public void setInsuranceType(InsuranceDetailBean.InsuranceListBean type) {
        // It may be called before onCreate, when the views are still null, so the type is also
        // kept in defaultType for onCreate to apply.
        if (type != null) {
            defaultType = type;
            typeId = type.getInsuranceTypeId();
            typeName = type.getInsuranceTypeName();
            if (tvInsuranceType != null) {
                tvInsuranceType.setText(type.getInsuranceTypeName());
            }
            if (linCoverage != null) {
                linCoverage.setVisibility(typeId.equals("1") ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * 设置保险价格
     */
    public void setInsuranceMoney(String money) {
        // A null argument leaves both the stored value and the field unchanged.
        if (money != null) {
            insuranceMoney = money;
            if (etInsuranceMoney != null) {
                etInsuranceMoney.setText(insuranceMoney);
            }
        }
    }

    /**
     * 设置保险保额
     */
    public void setInsuranceMoneyTotal(String money) {
        // Sets the coverage amount in the same way the price setter does; the watcher is attached
        // only in onCreate, so text set before that is not checked.
        if (money != null) {
            insuranceCoverage = money;
            if (etInsuranceCoverage != null) {
                etInsuranceCoverage.setText(insuranceCoverage);
            }
        }
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    /**
     * The list is read only when a fetch succeeds, so changing it after the first fetch does not
     * filter the cached choices.
     */
    public void setSelectedType(List<InsuranceDetailBean.InsuranceListBean> typeList) {
        this.typeList = typeList;
    }

    public interface OnConfirmClickListener {
        /**
         * money always holds a value here; coverage may be an empty string, even when the coverage
         * row is hidden.
         */
        void onClick(String typeId, String typeName, String money, String coverage);
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
