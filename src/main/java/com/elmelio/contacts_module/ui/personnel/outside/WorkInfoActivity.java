/*
 * Screen for editing one outside worker's work details: hire type, previous employer fields, post
 * description, organisation, clothes size and shoe size, submitted through the presenter. The
 * router injection fills employeeId first, then isStart requests the details, and showResult
 * routes each response by its URL flag. Details fill the form, size lists and the size chart are
 * fetched on the first tap and cached, and a successful update posts an event and closes. Both
 * submit paths read hireTypeId, orgId and the two selected size beans. Leaving compares the form
 * with the loaded details and asks before discarding edits.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.dialog.EntryOrganizeDialog;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.ClothesSizeBean;
import com.elmelio.network_library.model.ClothesSizeImgBean;
import com.elmelio.network_library.model.EntryEmployeeDetailsBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.ShoeSizeBean;
import com.elmelio.network_library.model.TreeItem;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.ToastUtils;
/**
 * 外来人员-完善信息-工作信息
 */
public class WorkInfoActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    /**
     * Filled from the "employeeId" intent extra by the router injection; when it is empty no
     * details are requested and submit stops with a toast.
     */
    String employeeId;      // 外来人员id

    @BindView(R2.id.tv_org)
    TextView tvOrg;         // 组织

    @BindView(R2.id.tv_hire_type)
    TextView tvHireType;    // 聘用类型（0新招、1接收）

    /**
     * Holds both previous-employer inputs; visible only while the hire type is 接收 (id "1").
     */
    @BindView(R2.id.lin_original_unit)
    LinearLayout linOriginalUnit;   // 原单位

    @BindView(R2.id.et_post_desc)
    EditText etPostDesc;            // 岗位描述

    @BindView(R2.id.view_post_desc)
    View viewPostDesc;

    @BindView(R2.id.et_original_unit)
    EditText etOriginalUnit;        // 原单位

    @BindView(R2.id.view_original_unit)
    View viewOriginalUnit;

    @BindView(R2.id.et_original_unit_superior)
    EditText etOriginalUnitSuperior;    // 原单位上级

    @BindView(R2.id.view_original_unit_superior)
    View viewOriginalUnitSuperior;

    @BindView(R2.id.clothesSizeTextView)
    TextView clothesSizeTextView;       // 服装尺码

    @BindView(R2.id.clothesSizeTableTextView)
    TextView clothesSizeTableTextView;  // 尺码表

    /**
     * Shown only while the selected clothes size code is "10"; its text is then required and sent
     * as "customize".
     */
    @BindView(R2.id.clothesSizeEdit)
    EditText clothesSizeEdit;   // 服装尺码(特殊定制要求)

    @BindView(R2.id.shoesSizeTextView)
    TextView shoesSizeTextView;  // 鞋码

    /**
     * Underline colours for focused and unfocused edit fields, resolved once in initEventAndData.
     */
    private int colorGreen;
    private int colorGrey;

    /**
     * Details as loaded from the server; checkChange compares the form against them, and while
     * this is null the form counts as unchanged.
     */
    private EntryEmployeeDetailsBean detailsBean;  // 员工信息
    /**
     * Holds "0" or "1", taken from the dialog position or the loaded employType; empty means not
     * chosen, and submit then asks about it.
     */
    private String hireTypeId = "";                // 聘用类型id
    /**
     * Set from the loaded details or the organisation dialog; empty when nothing is chosen, which
     * sends submit into checkDialog.
     */
    private String orgId = "";                     // 组织id

    private MySelectDialog<String> dialogHireType;  // 聘用类型弹框
    private EntryOrganizeDialog dialogOrg;          // 组织弹框

    /**
     * Fetched on the first tap of the clothes size field and reused afterwards, so later taps open
     * the dialog without a request.
     */
    private List<ClothesSizeBean> clothesSizeBeanList; // 服装尺码列表
    private String clothesSizeTableImageUrl;    // 尺码表图片url
    private List<ShoeSizeBean> shoeSizeBeanList;    // 鞋码列表

    /**
     * Rebuilt from the loaded details and replaced by dialog picks; its clothesSize code is what
     * gets submitted and what marks the current row in the dialog.
     */
    private ClothesSizeBean selectClothesSizeBean;  // 选中的服装尺码
    private ShoeSizeBean selectShoeSizeBean;        // 选中的鞋码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_info;
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must run before isStart reads employeeId, since the injection fills that field from the
        // intent.
        ARouter.getInstance().inject(this);
        colorGreen = ContextCompat.getColor(this, R.color.base_color_main_color);
        colorGrey = ContextCompat.getColor(this, R.color.base_color_e6e6e6);

        // The toolbar back button follows the same rule as the hardware back key: leave at once
        // when nothing changed, otherwise ask first.
        findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkChange()) {
                    // 没有改变
                    finish();
                } else {
                    onFinish();
                }
            }
        });

        // 编辑边框颜色变化
        initFocus();
        // 初始化聘用类型弹框
        initDialogHireType();
        // 事件
        initEvent();
    }

    @Override
    protected void isStart() {
        // Details are requested only when an id was passed; the response arrives in showResult
        // under the EMPLOYEE_DETAILS flag.
        if (!StringUtils.isEmpty(employeeId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("employeeId", employeeId);
            mPresenter.getNewEmployeeDetails(map, ApiUrls.EMPLOYEE_DETAILS);
        }
    }

    /**
     * 编辑边框颜色变化
     */
    private void initFocus() {
        // Each edit field colours its underline view green while focused and grey otherwise.
        etOriginalUnit.setOnFocusChangeListener((view, b) -> viewOriginalUnit.setBackgroundColor(b ? colorGreen : colorGrey));
        etOriginalUnitSuperior.setOnFocusChangeListener((view, b) -> viewOriginalUnitSuperior.setBackgroundColor(b ? colorGreen : colorGrey));
        etPostDesc.setOnFocusChangeListener((view, b) -> viewPostDesc.setBackgroundColor(b ? colorGreen : colorGrey));
    }

    /**
     * 初始化聘用类型弹框
     */
    private void initDialogHireType() {
        // Single-choice list without search, whose item positions double as hire type codes.
        dialogHireType = new MySelectDialog<>(this);
        dialogHireType.setMultipleChoice(false);
        dialogHireType.setSearchShow(false);
        dialogHireType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List selectDatas, int position) {
                // Position 0 gives hireTypeId "0" (新招) and position 1 gives "1" (接收), the same
                // codes setDefaultValue reads from employType. Choosing 新招 hides and clears the
                // previous employer fields.
                String selectData = (String) selectDatas.get(position);
                tvHireType.setText(selectData);
                hireTypeId = position + "";
                linOriginalUnit.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                if (position == 0) {
                    etOriginalUnit.setText("");
                    etOriginalUnitSuperior.setText("");
                }
            }
        });
        // The order of this list fixes the codes: index 0 must stay 新招 and index 1 接收.
        List<String> list = new ArrayList<>();
        list.add("新招");
        list.add("接收");
        dialogHireType.setData(list);

        // Hidden until a 接收 hire type is chosen or loaded.
        linOriginalUnit.setVisibility(View.GONE);
    }

    /**
     * 事件
     */
    private void initEvent() {
        // 服装尺码弹框
        clothesSizeTextView.setOnClickListener(view -> {
            // The first tap only fetches; showResult opens the dialog when the list arrives, and
            // later taps open it from the cached list.
            if (CollectionUtils.isEmpty(clothesSizeBeanList)) {
                mPresenter.getClothesSizeList(ApiUrls.CLOTHES_SIZE_LIST);
            } else {
                showClothesSizeDialog();
            }
        });

        // 尺码表图片
        clothesSizeTableTextView.setOnClickListener(view -> {
            // Same lazy pattern for the size chart: the first tap fetches the image URL, and later
            // taps show the cached image.
            if (TextUtils.isEmpty(clothesSizeTableImageUrl)) {
                mPresenter.getClothesSizeImg(ApiUrls.CLOTHES_SIZE_IMG);
            } else {
                // 显示尺码表图片
                showClothesSizeImgDialog();
            }
        });

        // 鞋码尺寸弹框
        shoesSizeTextView.setOnClickListener(view -> {
            // Shoe sizes are fetched once in the same way, then shown from the cache.
            if (CollectionUtils.isEmpty(shoeSizeBeanList)) {
                mPresenter.getShoeSizeList(ApiUrls.SHOE_SIZE_LIST);
            } else {
                showShoesSizeDialog();
            }
        });
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String flag) {
        // Responses are told apart by the URL flag passed with each request.
        if (ApiUrls.EMPLOYEE_DETAILS.equals(flag)) {
            // The loaded details are also kept for checkChange; a null result leaves the form
            // untouched.
            detailsBean = (EntryEmployeeDetailsBean) data;
            if (detailsBean != null) {
                setDefaultValue(detailsBean);
            }
        } else if (flag.equals(ApiUrls.UPDATE_WORK_INFO)) {
            // After a successful update, an event with code -1157 is posted before the screen
            // closes.
            EventBusUtils.post(-1157, "");
            finish();
        } else if (flag.equals(ApiUrls.CLOTHES_SIZE_LIST)) {
            // 服装尺码
            clothesSizeBeanList = (List<ClothesSizeBean>) data;
            // 显示
            showClothesSizeDialog();
        } else if (flag.equals(ApiUrls.CLOTHES_SIZE_IMG) && data instanceof ClothesSizeImgBean) {
            // 尺码表图片
            clothesSizeTableImageUrl = ((ClothesSizeImgBean) data).getClothesSizeImg();
            // 显示尺码表图片
            showClothesSizeImgDialog();
        } else if (flag.equals(ApiUrls.SHOE_SIZE_LIST)) {
            // 鞋码尺寸列表
            shoeSizeBeanList = (List<ShoeSizeBean>) data;
            // 显示
            showShoesSizeDialog();
        }
    }

    @Override
    public void showError(String errorMsg) {

    }


    // 设置默认值
    private void setDefaultValue(EntryEmployeeDetailsBean bean) {
        // 聘用类型
        if (bean.getEmployType() != null) {
            // employType "0" selects 新招 and "1" selects 接收, updating the text, dialog selection,
            // hireTypeId and previous-employer visibility together; any other value leaves the
            // hire type as it was.
            if (bean.getEmployType().equals("0")) {
                tvHireType.setText("新招");
                if (dialogHireType != null) {
                    dialogHireType.setSelectPosition(0);
                }
                hireTypeId = "0";
                linOriginalUnit.setVisibility(View.GONE);
            } else if (bean.getEmployType().equals("1")) {
                tvHireType.setText("接收");
                if (dialogHireType != null) {
                    dialogHireType.setSelectPosition(1);
                }
                hireTypeId = "1";
                linOriginalUnit.setVisibility(View.VISIBLE);
            }
        }
        // 原单位
        etOriginalUnit.setText(bean.getOldCompany() == null ? "" : bean.getOldCompany());
        // 原单位上级
        etOriginalUnitSuperior.setText(bean.getOldLeader() == null ? "" : bean.getOldLeader());
        // 岗位描述
        etPostDesc.setText(bean.getRemark() == null ? "" : bean.getRemark());
        // 组织
        tvOrg.setText(bean.getOrgName() == null ? "" : bean.getOrgName());
        // Falls back to an empty string, so submit reports the organisation as missing.
        orgId = bean.getOrgId() != null ? bean.getOrgId() : "";
        // 服装尺码
        clothesSizeTextView.setText(StrUtil.getDefaultValue(bean.getClothesSizeName()));
        // The loaded size is wrapped in a bean so getSizeBeanPosition can preselect it and submit
        // can send it without the user reopening the dialog.
        selectClothesSizeBean = new ClothesSizeBean();  // 添加至ClothesSizeBean
        selectClothesSizeBean.setClothesSizeName(bean.getClothesSizeName());
        selectClothesSizeBean.setClothesSize(bean.getClothesSize());
        // Code "10" reveals the custom requirement box, filled with the saved customize text.
        if (!TextUtils.isEmpty(selectClothesSizeBean.getClothesSize()) && selectClothesSizeBean.getClothesSize().equals("10")) {
            // 显示多行输入框
            clothesSizeEdit.setVisibility(View.VISIBLE);
            clothesSizeEdit.setText(StrUtil.getDefaultValue(bean.getCustomize()));
        } else {
            clothesSizeEdit.setVisibility(View.GONE);
        }
        // 鞋码
        shoesSizeTextView.setText(StrUtil.getDefaultValue(bean.getShoeSizeName()));
        // The loaded shoe size is wrapped the same way for preselection and submit.
        selectShoeSizeBean = new ShoeSizeBean();
        selectShoeSizeBean.setShoeSize(bean.getShoeSize());
        selectShoeSizeBean.setShoeSizeName(bean.getShoeSizeName());
    }

    /**
     * 监听物理返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled here; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (checkChange()) {
                // 没有改变
                finish();
                return false;
            } else {
                // With edits present, the confirmation dialog decides, and the key is consumed so
                // the screen stays open meanwhile.
                onFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 显示信息未保存提示框
    private void onFinish() {
        // Confirm closes the screen and drops the edits; cancel only dismisses the dialog and
        // keeps the form.
        PubDialog dialog = new PubDialog(WorkInfoActivity.this);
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

    // 显示服装尺码弹框
    private void showClothesSizeDialog() {
        // There is nothing to show without a list, for example when the fetch returned an empty
        // one.
        if (CollectionUtils.isEmpty(clothesSizeBeanList)) {
            return;
        }

        MySelectDialog<ClothesSizeBean> mySelectDialog = new MySelectDialog<>(this);
        mySelectDialog.setMultipleChoice(false);
        mySelectDialog.setSearchShow(false);
        mySelectDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List selectDatas, int position) {
                // Picking a size replaces the selected bean and toggles the custom requirement box
                // on code "10"; switching away hides the box but keeps its text.
                selectClothesSizeBean = (ClothesSizeBean) selectDatas.get(position);
                clothesSizeTextView.setText(StrUtil.getDefaultValue(selectClothesSizeBean.getClothesSizeName()));
                if (selectClothesSizeBean.getClothesSize().equals("10")) {
                    // 显示多行输入框
                    clothesSizeEdit.setVisibility(View.VISIBLE);
                } else {
                    clothesSizeEdit.setVisibility(View.GONE);
                }
            }
        });
        // Data is set after show, then the row matching the current selection is marked.
        mySelectDialog.show();
        mySelectDialog.setData(clothesSizeBeanList);
        // 列表显示为当前的数据
        int index = getSizeBeanPosition(clothesSizeBeanList);
        if (index != -1) {
            mySelectDialog.setSelectPosition(index);
        }
    }

    // 显示尺码表图片弹出框
    private void showClothesSizeImgDialog() {
        // A chart response without an image URL ends in a toast instead of the viewer.
        if (TextUtils.isEmpty(clothesSizeTableImageUrl)) {
            ToastUtils.showToast("图片不存在");
            return;
        }

        // The image viewer takes a list, so the single URL is wrapped in one LocalMedia entry.
        List<LocalMedia> localMediaList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPathUrl(clothesSizeTableImageUrl);
        localMediaList.add(localMedia);
        CommonImageDialog dialog = new CommonImageDialog(this, localMediaList);
        dialog.show();
    }

    // 显示鞋码尺寸弹框
    private void showShoesSizeDialog() {
        if (CollectionUtils.isEmpty(shoeSizeBeanList)) {
            return;
        }

        MySelectDialog<ShoeSizeBean> mySelectDialog = new MySelectDialog<>(this);
        mySelectDialog.setMultipleChoice(false);
        mySelectDialog.setSearchShow(false);
        mySelectDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List selectDatas, int position) {
                selectShoeSizeBean = (ShoeSizeBean) selectDatas.get(position);
                shoesSizeTextView.setText(StrUtil.getDefaultValue(selectShoeSizeBean.getShoeSizeName()));
            }
        });
        mySelectDialog.show();
        mySelectDialog.setData(shoeSizeBeanList);
        // 列表显示为当前的数据
        int index = getSizeBeanPosition(shoeSizeBeanList);
        if (index != -1) {
            mySelectDialog.setSelectPosition(index);
        }
        // 显示GridLayout
        mySelectDialog.setGridLayout();
    }

    // 获取选中的服装尺码/鞋码位置，列表中没有则返回-1
    private int getSizeBeanPosition(List list) {
        // Serves both size lists by checking each element's type and matching it against the code
        // of the matching selected bean. For example, clothes codes "1", "2", "10" with "10"
        // selected give 2. Returns -1 for an empty list, no selection or no match.
        int position = -1;
        if (CollectionUtils.isEmpty(list)) {
            return position;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ClothesSizeBean) {
                // With no selected bean there is nothing to match, so the search stops at once.
                if (selectClothesSizeBean == null) {
                    return position;
                }
                if (ObjectUtils.equals(((ClothesSizeBean) list.get(i)).getClothesSize(), selectClothesSizeBean.getClothesSize())) {
                    return i;
                }
            } else if (list.get(i) instanceof ShoeSizeBean) {
                if (selectShoeSizeBean == null) {
                    return position;
                }
                if (ObjectUtils.equals(((ShoeSizeBean) list.get(i)).getShoeSize(), selectShoeSizeBean.getShoeSize())) {
                    return i;
                }
            }
        }
        return position;
    }

    // 检测是否没有改变过，没有改变返回true
    private boolean checkChange() {
        // 无员工信息，视为没有改变
        if (detailsBean == null) {
            // Without loaded details there is nothing to compare, so leaving never prompts.
            return true;
        }
        // 聘用类型（0新招、1接收）
        boolean hireTypeChange = false;
        // Each flag is true when its field still equals the loaded value, with null or empty
        // loaded values treated as "". The hire type counts as unchanged for "" with blank text,
        // "0" with 新招, or "1" with 接收.
        if ((StringUtils.isEmpty(detailsBean.getEmployType()) ? "" : detailsBean.getEmployType()).equals("") && tvHireType.getText().toString().equals("")) {
            hireTypeChange = true;
        } else if ((StringUtils.isEmpty(detailsBean.getEmployType()) ? "" : detailsBean.getEmployType()).equals("0") && tvHireType.getText().toString().equals("新招")) {
            hireTypeChange = true;
        } else if ((StringUtils.isEmpty(detailsBean.getEmployType()) ? "" : detailsBean.getEmployType()).equals("1") && tvHireType.getText().toString().equals("接收")) {
            hireTypeChange = true;
        }

        // 原单位
        boolean oldCompanyChange = (StringUtils.isEmpty(detailsBean.getOldCompany()) ? "" : detailsBean.getOldCompany()).equals(etOriginalUnit.getText().toString());
        // 原单位上级
        boolean oldLeaderChange = (StringUtils.isEmpty(detailsBean.getOldLeader()) ? "" : detailsBean.getOldLeader()).equals(etOriginalUnitSuperior.getText().toString());
        // 岗位描述
        boolean remarkChange = (StringUtils.isEmpty(detailsBean.getRemark()) ? "" : detailsBean.getRemark()).equals(etPostDesc.getText().toString());
        // 组织
        boolean orgChange = (!StringUtils.isEmpty(detailsBean.getOrgName()) ? detailsBean.getOrgName() : "").equals(tvOrg.getText().toString());

        // True only when every compared field matches; clothes and shoe sizes are not part of this
        // comparison.
        return hireTypeChange && oldCompanyChange && oldLeaderChange && remarkChange && orgChange;
    }

    // 必填项未完善时提示，可继续完善或直接提交
    private void checkDialog(String mgs) {
        // Builds the same request map as onSubmit before asking, so cancelling can submit the
        // incomplete form as it is.
        Map<String, Object> map = new HashMap<>();
        if (selectClothesSizeBean != null && !TextUtils.isEmpty(selectClothesSizeBean.getClothesSize())) {
            if (selectClothesSizeBean.getClothesSize().equals("10")) {
                // 特殊定制要求
                if (TextUtils.isEmpty(clothesSizeEdit.getText())) {
                    // A size code of "10" still needs the custom text on this path; the dialog is
                    // not shown until it is filled.
                    ToastUtils.showToast("请填写特殊定制要求");
                    return;
                }
                map.put("customize", StrUtil.getDefaultValue(clothesSizeEdit.getText()));
            }
            map.put("clothesSize", selectClothesSizeBean.getClothesSize());
        }
        map.put("employeeId", employeeId);
        map.put("employType", hireTypeId == null ? "" : hireTypeId);
        // Previous employer fields are sent only for hire type "1"; for example "0" sends
        // oldCompany and oldLeader as "".
        map.put("oldCompany", !StringUtils.isEmpty(hireTypeId) && hireTypeId.equals("1") ? etOriginalUnit.getText().toString() : "");
        map.put("oldLeader", !StringUtils.isEmpty(hireTypeId) && hireTypeId.equals("1") ? etOriginalUnitSuperior.getText().toString() : "");
        map.put("remark", StrUtil.getDefaultValue(etPostDesc.getText()));
        map.put("orgId", orgId != null ? orgId : "");
        if (selectShoeSizeBean != null && !TextUtils.isEmpty(selectShoeSizeBean.getShoeSize())) {
            map.put("shoeSize", selectShoeSizeBean.getShoeSize());
        }

        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("提示");
        // mgs names the missing field, so "组织" gives the message 组织未完善,是否继续完善.
        dialog.setMessage(mgs + "未完善,是否继续完善");
        dialog.setConfirm("确定");
        dialog.setCancel("取消");
        // Confirm means keep editing: for the two previous-employer messages the matching field
        // gets focus and the keyboard, and other fields are left for the user to pick.
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                if (StringUtils.equals("原单位", mgs)) {
                    editTextSelect(etOriginalUnit);
                } else if (StringUtils.equals("原单位上级", mgs)) {
                    editTextSelect(etOriginalUnitSuperior);
                }
            }
        });
        // Cancel submits the map built above even though the named field is missing.
        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                mPresenter.newUpdateEmpWorkInfo(map, ApiUrls.UPDATE_WORK_INFO);
            }
        });
        dialog.show();
    }

    // 弹出键盘，只提不能为空的部分
    private void editTextSelect(EditText editText) {
        // Focus is enabled in both modes before it is requested, so the keyboard shown next types
        // into this field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // 弹出键盘
        KeyboardUtils.showSoftInput(this);
    }

    @OnClick(R2.id.tv_hire_type)
    void onHireType() {
        // Rapid repeat taps are ignored.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Recreated only if missing; it is normally built in initEventAndData.
        if (dialogHireType == null) {
            initDialogHireType();
        }
        dialogHireType.show();
    }

    @OnClick(R2.id.tv_org)
    void onOrg() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Created once and kept, so its listener stays registered; setDefaultId runs on each open
        // to preselect the current orgId.
        if (dialogOrg == null) {
            dialogOrg = new EntryOrganizeDialog(this);
            dialogOrg.setOnConfirmClickListener(new EntryOrganizeDialog.OnConfirmClickListener() {
                @Override
                public void onClick(TreeItem selectOrgItem) {
                    // A null pick clears both the id and the shown name.
                    if (selectOrgItem == null) {
                        // 无
                        orgId = "";
                        tvOrg.setText("");
                    } else {
                        orgId = selectOrgItem.getOrgId();
                        tvOrg.setText(selectOrgItem.getOrgName());
                    }
                }
            });
        }
        dialogOrg.setDefaultId(orgId);
        dialogOrg.show();
    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        // Checks run in order and stop at the first gap. A missing employeeId is a hard stop,
        // while a missing hire type, missing previous employer fields for 接收, or a missing
        // organisation opens checkDialog, which can still submit.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // 必填项判断
        if (StringUtils.isEmpty(employeeId)) {
            ToastUtils.showToast("员工id为空");
            return;
        }
        if (StringUtils.isEmpty(hireTypeId)) {
            checkDialog("聘用类型");
            return;
        }
        if (StringUtils.equals("1", hireTypeId)) {
            if (TextUtils.isEmpty(etOriginalUnit.getText())) {
                checkDialog("原单位");
                return;
            }
            if (TextUtils.isEmpty(etOriginalUnitSuperior.getText())) {
                checkDialog("原单位上级");
                return;
            }
        }
        if (StringUtils.isEmpty(orgId)) {
            checkDialog("组织");
            return;
        }

        // Once every check passes the request is built: clothesSize and shoeSize go in only when a
        // code is set, and customize only for code "10", where it is required.
        Map<String, Object> map = new HashMap<>();
        if (selectClothesSizeBean != null && !TextUtils.isEmpty(selectClothesSizeBean.getClothesSize())) {
            if (selectClothesSizeBean.getClothesSize().equals("10")) {
                // 特殊定制要求
                if (TextUtils.isEmpty(clothesSizeEdit.getText())) {
                    ToastUtils.showToast("请填写特殊定制要求");
                    return;
                }
                map.put("customize", StrUtil.getDefaultValue(clothesSizeEdit.getText()));
            }
            map.put("clothesSize", selectClothesSizeBean.getClothesSize());
        }
        map.put("employeeId", employeeId);
        map.put("employType", hireTypeId == null ? "" : hireTypeId);
        map.put("oldCompany", !StringUtils.isEmpty(hireTypeId) && hireTypeId.equals("1") ? etOriginalUnit.getText().toString() : "");
        map.put("oldLeader", !StringUtils.isEmpty(hireTypeId) && hireTypeId.equals("1") ? etOriginalUnitSuperior.getText().toString() : "");
        map.put("remark", StrUtil.getDefaultValue(etPostDesc.getText()));
        map.put("orgId", orgId != null ? orgId : "");
        if (selectShoeSizeBean != null && !TextUtils.isEmpty(selectShoeSizeBean.getShoeSize())) {
            map.put("shoeSize", selectShoeSizeBean.getShoeSize());
        }
        // The result returns to showResult under UPDATE_WORK_INFO, which posts the event and
        // closes the screen.
        mPresenter.newUpdateEmpWorkInfo(map, ApiUrls.UPDATE_WORK_INFO);
    }

}
