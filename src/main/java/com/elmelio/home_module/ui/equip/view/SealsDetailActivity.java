/*
 * Shows one seal-use workflow item and lets the user act on it. initEventAndData reads the work
 * item and a page mode from the launching Intent and sets which buttons are shown. isStart then
 * asks the presenter for the item's detail. showResult routes every presenter reply by its type
 * string: on "getDetail" it fills the screen and stores pkid, sealcode, acceptorg, filetitle and
 * worker for later clicks. onViewClicked builds a crmMethod/crmParam request per action, with
 * typeTag (set by the three tab views) choosing submit, reassign or send-back, and personsBean and
 * datasBean holding the choices those last two need.
 */
package com.elmelio.home_module.ui.equip.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.RecycleViewDivider;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.UserDialog;
import com.elmelio.common_library.widgets.dialog.UsersDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.equip.adapters.SealPhotoAdapter;
import com.elmelio.home_module.ui.equip.adapters.SealsItemAdapter;
import com.elmelio.home_module.ui.equip.presenter.ISealsContract;
import com.elmelio.home_module.ui.equip.presenter.SealsPresenter;
import com.elmelio.home_module.ui.process.view.WebviewSealUseActivity;
import com.elmelio.home_module.ui.repair.adapters.RepairDetailAdapter;
import com.elmelio.home_module.ui.repair.view.PdfActivity;
import com.elmelio.network_library.model.DataBaseInfoBean;
import com.elmelio.network_library.model.equip.DtsBean;
import com.elmelio.network_library.model.equip.PersonBean;
import com.elmelio.network_library.model.equip.QueryBeforeBean;
import com.elmelio.network_library.model.equip.WebBean;
import com.elmelio.network_library.model.equip.WorkitemsBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
/**
 * 用印流程-详情
 **/
public class SealsDetailActivity extends BaseMvpActivity<ISealsContract.Presenter> implements ISealsContract.View {

    /**
     * Main action button: sends the action picked by typeTag, or starts seal use when the work
     * item is named "施印", in which case initEventAndData relabels it.
     */
    @BindView(R2.id.btn_add)
    Button btnAdd;
    @BindView(R2.id.text_11)
    TextView text11;
    @BindView(R2.id.text_22)
    TextView text22;
    @BindView(R2.id.text_33)
    TextView text33;
    /**
     * Row that opens the send-back step picker; it is made visible only by the third tab (typeTag
     * 2).
     */
    @BindView(R2.id.lin_users)
    LinearLayout linUsers;
    /**
     * Shows the name of the send-back step picked from the queryBeforeActivity dialog.
     */
    @BindView(R2.id.text_names)
    TextView textNames;
    /**
     * Row that opens the reassign person picker; it is made visible only by the second tab
     * (typeTag 1).
     */
    @BindView(R2.id.lin_transfers)
    LinearLayout linTransfers;
    /**
     * Shows the name of the reassign target stored in personsBean.
     */
    @BindView(R2.id.text_transfer)
    TextView textTransfer;
    /**
     * Opinion text, which all three typeTag actions require to be non-blank after trimming; every
     * tab switch clears it.
     */
    @BindView(R2.id.et_remark)
    EditText etRemark;
    /**
     * Shown or hidden together with the tag flag by the lin_icon_select toggle.
     */
    @BindView(R2.id.lin_opinion)
    FrameLayout linOpinion;
    @BindView(R2.id.text_opinion)
    TextView textOpinion;
    @BindView(R2.id.lin_opinions)
    LinearLayout linOpinions;
    /**
     * Lists the PDF attachments built in the "getDetail" reply.
     */
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    /**
     * Reminder-by-SMS button, shown only when page is 1.
     */
    @BindView(R2.id.btn_sms)
    Button btnSms;
    @BindView(R2.id.text_status)
    TextView textStatus;
    /**
     * Shows non-PDF attachments in a grid four columns wide.
     */
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.text_organ)
    TextView textOrgan;
    /**
     * Shown only when the seal's extname matches one specific value in the "getDetail" reply.
     */
    @BindView(R2.id.linCheck)
    LinearLayout linCheck;
    /**
     * tvGroup0, tvGroup1 and tvGroup2 show "是" when the seal's useflag, signflag and childflag are
     * exactly "Y", and "否" otherwise.
     */
    @BindView(R2.id.tvGroup0)
    TextView tvGroup0;
    @BindView(R2.id.tvGroup1)
    TextView tvGroup1;
    @BindView(R2.id.tvGroup2)
    TextView tvGroup2;
    @BindView(R2.id.icon_select)
    ImageView iconSelect;
    @BindView(R2.id.text_remark)
    TextView textRemark;
    /**
     * Audit history list; hidden until lin_down expands it.
     */
    @BindView(R2.id.rv_name)
    RecyclerView rvName;
    @BindView(R2.id.img_down)
    ImageView imgDown;
    /**
     * Hidden when page is 1 or when the item is "施印", and shown otherwise.
     */
    @BindView(R2.id.lin_bottoms)
    LinearLayout linBottoms;
    /**
     * Shows the current handlers as "step(name1,name2)", built from worker.
     */
    @BindView(R2.id.text_works)
    TextView textWorks;
    @BindView(R2.id.text_s)
    TextView textS;
    @BindView(R2.id.text_type)
    TextView textType;
    @BindView(R2.id.text_content)
    TextView textContent;
    @BindView(R2.id.text_phone)
    TextView textPhone;
    @BindView(R2.id.text_number)
    TextView textNumber;
    @BindView(R2.id.text_reasons)
    TextView textReasons;
    @BindView(R2.id.text_number_to)
    TextView textNumberTo;
    @BindView(R2.id.text_acceptorg)
    TextView textAcceptorg;
    @BindView(R2.id.text_account)
    TextView textAccount;
    @BindView(R2.id.text_gold)
    TextView textGold;

    @BindView(R2.id.text_sealcontentname)
    TextView textSealcontentname;

    /**
     * Audit history adapter, created anew on each "getDetail" reply that carries audit records.
     */
    private SealsItemAdapter adapter;
    /**
     * PDF attachment adapter; its rows open PdfActivity.
     */
    private RepairDetailAdapter repairDetailAdapter;
    /**
     * Photo adapter, created only once, so a later "getDetail" reply adds photos to the ones
     * already shown.
     */
    private SealPhotoAdapter sealPhotoAdapter;
    /**
     * Work item from the Intent extra "bean"; nearly every method reads it for its name, ids or
     * bizObject.
     */
    WorkitemsBean.WorkitemsBeans bean;
    /**
     * Selected tab: 0 submits, 1 reassigns, 2 sends back. It starts at 0, which matches the first
     * tab.
     */
    private int typeTag = 0;
    /**
     * People chosen in the UserDialog, passed back in as the default selection the next time the
     * dialog opens.
     */
    private List<PersonBean.PersonsBean> lists = new ArrayList<>();
    /**
     * Checkbox state for linOpinion; it starts false, matching the unchecked icon set in
     * initEventAndData.
     */
    private boolean tag = false;//意见
    /**
     * Mode from the Intent extra "page"; it stays -1 when the extra is missing, and the value 1
     * selects the read-only layout with the reminder button.
     */
    private int page = -1;
    /**
     * Seal id copied from the "getDetail" reply and sent as sealId when seal use starts; it is
     * empty until that reply arrives.
     */
    String pkid = "";//印章pkid
    /**
     * Whether the audit history list is expanded.
     */
    private boolean imgTag = false;//下拉
    /**
     * sealcode, acceptorg and filetitle are copied from the seal in "getDetail" and sent with the
     * SMS reminder.
     */
    private String sealcode = "";
    private String acceptorg = "";
    private String filetitle = "";
    /**
     * Send-back step chosen in the picker; while it is null, the back action shows a toast and
     * sends nothing.
     */
    private QueryBeforeBean.DatasBean datasBean = null;
    /**
     * Layout that this activity inflates.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_seals_detail;
    }

    /**
     * Hands the base activity the toolbar view.
     */
    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Sets the initial state of the view from the Intent before any server data exists.
     */
    @Override
    protected void initEventAndData() {
        iconSelect.setBackgroundResource(R.mipmap.icon_cb_uncheck);
        // Both values are read only when extras exist, so page keeps -1 if they are absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            page = getIntent().getIntExtra("page", -1);
            bean = (WorkitemsBean.WorkitemsBeans) getIntent().getSerializableExtra("bean");
        }
        imgDown.setBackgroundResource(R.mipmap.icon_enclosure_down);
        if (bean.getWorkItemName().contains("加签")) {
            linOpinions.setVisibility(View.GONE);
        } else {
            linOpinions.setVisibility(View.GONE);
        }
        // Page 1 shows the item read-only: the action area and button are hidden and only the
        // reminder button appears.
        if (page == 1) {
            linBottoms.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            btnSms.setVisibility(View.VISIBLE);
        } else {
            linBottoms.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
            btnSms.setVisibility(View.GONE);
            // A "施印" item has no opinion area, and its button now starts seal use instead of
            // submitting.
            if (StringUtils.equals("施印", bean.getWorkItemName())) {
                linBottoms.setVisibility(View.GONE);
                btnAdd.setText("用印");
            }
        }
    }

    /**
     * Requests the item detail keyed by processinstid; the reply comes back through showResult
     * with type "getDetail", which fills the fields the click handlers need.
     */
    @Override
    protected void isStart() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("processinstid", bean.getProcessInstID());
        map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getDetail.biz.ext");
        map.put("crmParam", new Gson().toJson(params));
        mPresenter.getDetail(map, "getDetail");
    }

    /**
     * Dispatches clicks by view id. map carries crmMethod and crmParam, where crmParam is mapTo
     * serialized to JSON by Gson; both maps are created fresh for each click and stay empty for
     * the UI-only branches.
     */
    @OnClick({R2.id.lin_transfer, R2.id.btn_add, R2.id.lin_opinion, R2.id.lin_user, R2.id.text_11, R2.id.text_22, R2.id.text_33, R2.id.lin_icon_select, R2.id.lin_down, R2.id.btn_sms})
    public void onViewClicked(View view) {
        // Ignores a click that follows another too quickly, so one tap cannot send a request
        // twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> mapTo = new HashMap<>();

        int id = view.getId();
        // Asks the server which earlier steps this activity instance can go back to, with
        // destActDefID fixed to "create"; the "queryBeforeActivity" reply opens the picker that
        // sets datasBean.
        if (id == R.id.lin_user) {
            mapTo.put("activityInstID", bean.getActivityInstID() + "");
            mapTo.put("destActDefID", "create");
            map.put("crmMethod", "com.primeton.eos.oa.oaseal.queryBeforeActivity.biz.ext");
            map.put("crmParam", new Gson().toJson(mapTo));
            mPresenter.queryBeforeActivity(map, "queryBeforeActivity");
        } else if (id == R.id.btn_add) {
            // Seal-use path: camera permission first, then a confirm dialog, then Bluetooth
            // permission, and only then the "goto" request whose reply opens the web page.
            if (StringUtils.equals("施印", bean.getWorkItemName())) {
                PermissionUtils2.request(this, getResources().getString(R.string.permission_camera), () -> {
                    PubDialog dialog = new PubDialog(atys, false);
                    dialog.setTitle("用印").setMessage("您是否确定开始用印流程")
                            .setConfirm("确定").setConfirmCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            dialog.dismiss();
                            //蓝牙权限申请
                            String[] groups = PermissionData.Group.BLUETOOTH;
                            // On Android 12 (API 31) and newer the BLUETOOTHS group is requested
                            // instead. For example, on API 33 BLUETOOTHS is used, while on API 30
                            // BLUETOOTH is kept.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                groups = PermissionData.Group.BLUETOOTHS;
                            }
                            PermissionUtils2.request(SealsDetailActivity.this, "用于蓝牙权限申请", () -> {
                                // The lambdas capture map and mapTo and fill them only after both
                                // permissions are granted; sealId relies on pkid having been
                                // loaded by "getDetail".
                                mapTo.put("workitemid", bean.getWorkItemID() + "");
                                mapTo.put("sealId", pkid);
                                map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPrintingCode.biz.ext");
                                map.put("crmParam", new Gson().toJson(mapTo));
                                mPresenter.h5(map, "goto");
                            }, groups);
                        }
                    }).setCancelCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                        }
                    });
                    dialog.show();
                }, PermissionData.Group.CAMERA);

            } else if (typeTag == 0) {
                // Submit path. jqflag "0" is put first, and the crmMethod then depends on the work
                // item name: "申请人发起" and "业务管理室审核" use ywgls, "分公司经理审核" uses fgs, "大区总经理审批" uses
                // daqu, "管委会主任审批" uses gwh, and any other name falls back to fgs.
                mapTo.put("jqflag", "0");
                // Trimming means an opinion of only spaces, such as "   ", is rejected the same
                // way as an empty one.
                if (StringUtils.isEmpty(etRemark.getText().toString().trim())) {
                    ToastUtils.show("请输入意见");
                    return;
                }
                if (StringUtils.equals("申请人发起", bean.getWorkItemName())) {
                    mapTo.put("workitemid", bean.getWorkItemID() + "");
                    mapTo.put("comments", etRemark.getText().toString().trim());
                    map.put("crmMethod", "com.primeton.eos.oa.sealmobile.ywgls.biz.ext");
                    map.put("crmParam", new Gson().toJson(mapTo));
                    //提交
                    mPresenter.crm(map, "submit");
                } else if (StringUtils.equals("业务管理室审核", bean.getWorkItemName())) {
                    mapTo.put("workitemid", bean.getWorkItemID() + "");
                    mapTo.put("comments", etRemark.getText().toString().trim());
                    map.put("crmMethod", "com.primeton.eos.oa.sealmobile.ywgls.biz.ext");
                    map.put("crmParam", new Gson().toJson(mapTo));
                    //提交
                    mPresenter.crm(map, "submit");
                } else if (StringUtils.equals("分公司经理审核", bean.getWorkItemName())) {
                    mapTo.put("workitemid", bean.getWorkItemID() + "");
                    mapTo.put("comments", etRemark.getText().toString().trim());
                    map.put("crmMethod", "com.primeton.eos.oa.sealmobile.fgs.biz.ext");
                    map.put("crmParam", new Gson().toJson(mapTo));
                    //提交
                    mPresenter.crm(map, "submit");
                } else if (StringUtils.equals("大区总经理审批", bean.getWorkItemName())) {
                    mapTo.put("workitemid", bean.getWorkItemID() + "");
                    mapTo.put("comments", etRemark.getText().toString().trim());
                    map.put("crmMethod", "com.primeton.eos.oa.sealmobile.daqu.biz.ext");
                    map.put("crmParam", new Gson().toJson(mapTo));
                    //提交
                    mPresenter.crm(map, "submit");
                } else if (StringUtils.equals("管委会主任审批", bean.getWorkItemName())) {
                    mapTo.put("workitemid", bean.getWorkItemID() + "");
                    mapTo.put("comments", etRemark.getText().toString().trim());
                    map.put("crmMethod", "com.primeton.eos.oa.sealmobile.gwh.biz.ext");
                    map.put("crmParam", new Gson().toJson(mapTo));
                    //提交
                    mPresenter.crm(map, "submit");
                } else {
                    // Names not matched above get the same method as "分公司经理审核".
                    mapTo.put("workitemid", bean.getWorkItemID() + "");
                    mapTo.put("comments", etRemark.getText().toString().trim());
                    map.put("crmMethod", "com.primeton.eos.oa.sealmobile.fgs.biz.ext");
                    map.put("crmParam", new Gson().toJson(mapTo));
                    //提交
                    mPresenter.crm(map, "submit");
                }
            } else if (typeTag == 1) {//转办
                // Reassign needs a person picked through lin_transfer; the person check runs
                // before the opinion check, so a missing person is reported first.
                if (personsBean == null) {
                    ToastUtils.show("请选转办人");
                    return;
                }
                if (StringUtils.isEmpty(etRemark.getText().toString().trim())) {
                    ToastUtils.show("请输入意见");
                    return;
                }
                mapTo.put("workitemid", bean.getWorkItemID() + "");
                // The person's id goes both into destActDefID and, together with the name, into a
                // nested param map that Gson writes as a nested JSON object inside crmParam.
                mapTo.put("destActDefID", personsBean.getId());
                mapTo.put("comments", etRemark.getText().toString().trim());
                Map<String, Object> reassignParam = new HashMap<>();
                reassignParam.put("userid", personsBean.getId());
                reassignParam.put("username", personsBean.getName());
                mapTo.put("param", reassignParam);
                map.put("crmMethod", "com.primeton.eos.oa.sealmobile.reassign.biz.ext");
                map.put("crmParam", new Gson().toJson(mapTo));
                mPresenter.crm(map, "reassign");
            } else if (typeTag == 2) {
                // Send-back needs a step picked through lin_user, and that picker only opens after
                // the "queryBeforeActivity" reply.
                if (datasBean == null) {
                    ToastUtils.show("请选退回条件");
                    return;
                }
                if (StringUtils.isEmpty(etRemark.getText().toString().trim())) {
                    ToastUtils.show("请输入意见");
                    return;
                }
                mapTo.put("workitemid", bean.getWorkItemID() + "");
                // The server receives the chosen earlier step's id as the destination.
                mapTo.put("destActDefID", datasBean.getId());
                mapTo.put("comments", etRemark.getText().toString().trim());
                map.put("crmMethod", "com.primeton.eos.oa.sealmobile.back.biz.ext");
                map.put("crmParam", new Gson().toJson(mapTo));
                mPresenter.crm(map, "back");
            }

        } else if (id == R.id.lin_opinion) {
            //加签人员选择
            UserDialog userDialog = new UserDialog(this);
            if (lists != null) {
                // Pre-selects the people chosen last time so the dialog reopens with the same
                // selection.
                userDialog.setDefaultDerver(lists);
            }
            userDialog.setOnConfirmClickListener(new UserDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(List<PersonBean.PersonsBean> addPersonEntities) {
                    // Replaces the stored selection and shows the names joined by commas; the
                    // trailing comma is cut off, so names A and B give "A,B," and then "A,B".
                    lists.clear();
                    lists.addAll(addPersonEntities);
                    String name = "";
                    for (PersonBean.PersonsBean entity : addPersonEntities) {
                        name += entity.getName() + ",";
                    }
                    textOpinion.setText(name.substring(0, name.length() - 1));
                }
            });
            userDialog.show();
        } else if (id == R.id.lin_transfer) {
            // Only the first person returned by the dialog becomes the reassign target and is
            // shown in textTransfer.
            UsersDialog usersDialog = new UsersDialog(this);
            usersDialog.setOnConfirmClickListener(new UsersDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(List<PersonBean.PersonsBean> personsBeanList) {
                    personsBean = personsBeanList.get(0);
                    textTransfer.setText(personsBean.getName());
                }
            });
            usersDialog.show();
            usersDialog.linearLayout.setVisibility(View.GONE);
        } else if (id == R.id.text_11) {
            // First tab: highlights text11, sets typeTag 0, hides both pickers and clears the
            // opinion. Any personsBean or datasBean picked earlier is kept.
            text11.setTextColor(getResources().getColor(R.color.white));
            text11.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
            text22.setTextColor(getResources().getColor(R.color.base_color_666666));
            text22.setBackgroundColor(getResources().getColor(R.color.white));
            text33.setTextColor(getResources().getColor(R.color.base_color_666666));
            text33.setBackgroundColor(getResources().getColor(R.color.white));
            typeTag = 0;
            if (bean.getWorkItemName().contains("加签")) {
                linOpinions.setVisibility(View.GONE);
            } else {
                linOpinions.setVisibility(View.GONE);
            }
            linTransfers.setVisibility(View.GONE);
            linUsers.setVisibility(View.GONE);
            etRemark.setText("");
        } else if (id == R.id.text_22) {
            // Second tab: highlights text22, sets typeTag 1 and shows only the reassign picker
            // row.
            text22.setTextColor(getResources().getColor(R.color.white));
            text22.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
            text11.setTextColor(getResources().getColor(R.color.base_color_666666));
            text11.setBackgroundColor(getResources().getColor(R.color.white));
            text33.setTextColor(getResources().getColor(R.color.base_color_666666));
            text33.setBackgroundColor(getResources().getColor(R.color.white));
            typeTag = 1;
            linOpinions.setVisibility(View.GONE);
            linTransfers.setVisibility(View.VISIBLE);
            linUsers.setVisibility(View.GONE);
            etRemark.setText("");
        } else if (id == R.id.text_33) {
            // Third tab: highlights text33, sets typeTag 2 and shows only the send-back step
            // picker row.
            text33.setTextColor(getResources().getColor(R.color.white));
            text33.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
            text11.setTextColor(getResources().getColor(R.color.base_color_666666));
            text11.setBackgroundColor(getResources().getColor(R.color.white));
            text22.setTextColor(getResources().getColor(R.color.base_color_666666));
            text22.setBackgroundColor(getResources().getColor(R.color.white));
            typeTag = 2;
            linOpinions.setVisibility(View.GONE);
            linTransfers.setVisibility(View.GONE);
            linUsers.setVisibility(View.VISIBLE);
            etRemark.setText("");
        } else if (id == R.id.lin_icon_select) {
            // Flips tag and shows or hides linOpinion to match, swapping the checkbox icon.
            if (tag) {
                tag = false;
                iconSelect.setBackgroundResource(R.mipmap.icon_cb_uncheck);
                linOpinion.setVisibility(View.GONE);
            } else {
                tag = true;
                iconSelect.setBackgroundResource(R.mipmap.icon_cb_checked);
                linOpinion.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.lin_down) {
            // Flips imgTag to expand or collapse the audit history list, swapping the arrow icon.
            if (imgTag) {
                imgTag = false;
                imgDown.setBackgroundResource(R.mipmap.icon_enclosure_down);
                rvName.setVisibility(View.GONE);
            } else {
                imgTag = true;
                imgDown.setBackgroundResource(R.mipmap.icon_enclosure_top);
                rvName.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btn_sms) {//催办
            // A reminder needs the handler list from "getDetail"; if it is null or empty, only a
            // toast is shown.
            if (worker != null && worker.size() > 0) {
                PubDialog dialog = new PubDialog(atys, false);
                dialog.setTitle("短信催办").setMessage("您是否确定催办")
                        .setConfirm("确定").setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        // Collects each current handler's user id and sends them together with the
                        // seal's code, accepting organisation and file title.
                        List<String> userIds = new ArrayList<>();
                        for (DtsBean.WorkerBean workerBean : worker) {
                            userIds.add(workerBean.getUserid());
                        }
                        mapTo.put("userids", userIds);
                        mapTo.put("sealcode", sealcode);
                        mapTo.put("acceptorg", acceptorg);
                        mapTo.put("filetitle", filetitle);
                        map.put("crmMethod", "com.primeton.eos.oa.sealmobile.sendMessage.biz.ext");
                        map.put("crmParam", new Gson().toJson(mapTo));
                        mPresenter.crm(map, "sendMessage");
                        dialog.dismiss();
                    }
                }).setCancelCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                    }
                });
                dialog.show();
            } else {
                ToastUtils.show("催办人不存在！");
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * Current handlers from the last "getDetail" reply; null until that reply assigns it.
     */
    List<DtsBean.WorkerBean> worker;

    /**
     * Handles every presenter reply; type is the tag passed with the request, and it chooses the
     * branch.
     */
    @Override
    public void showResult(Object data, String type) {
        if (StringUtils.equals(type, "sendMessage")) {
            ToastUtils.show("催办成功");
        } else if (StringUtils.equals(type, "goto")) {
            // The "goto" reply carries the seal-use web page URL, passed on under the key "URL".
            WebBean bean = (WebBean) data;
            Bundle bundle = new Bundle();
            bundle.putString("URL", bean.getH5Url());
            readyGo(WebviewSealUseActivity.class, bundle);
        } else if (StringUtils.equals(type, "getDetail")) {
            // This local bean is the detail reply, while this.bean is still the work item from the
            // Intent; both are read below.
            DtsBean bean = (DtsBean) data;
            pkid = bean.getSeal().getPkid() + "";
            // The screen is filled, and pkid is the only value set, unless the work item has a
            // bizObject; sealcode, acceptorg, filetitle and worker also stay unset without it.
            if (!ObjectUtils.isEmpty(this.bean.getBizObject())) {
                textStatus.setText(StringUtils.isEmpty(this.bean.getBizObject().getPcode()) ? "" : this.bean.getBizObject().getPcode());
                textOrgan.setText(StringUtils.isEmpty(bean.getSeal().getReasons()) ? "" : bean.getSeal().getReasons());
                textS.setText(StringUtils.isEmpty(bean.getSeal().getExtname()) ? "" : bean.getSeal().getExtname());
                StringUtils.equals("1", bean.getSeal().getFiletype());
                if (StringUtils.equals("固废事业部", bean.getSeal().getExtname())) {
                    linCheck.setVisibility(View.VISIBLE);
                    tvGroup0.setText(StringUtils.equals("Y", bean.getSeal().getUseflag()) ? "是" : "否");
                    tvGroup1.setText(StringUtils.equals("Y", bean.getSeal().getSignflag()) ? "是" : "否");
                    tvGroup2.setText(StringUtils.equals("Y", bean.getSeal().getChildflag()) ? "是" : "否");
                } else {
                    linCheck.setVisibility(View.GONE);
                }
                textType.setText(StringUtils.isEmpty(bean.getSeal().getFiletypename()) ? "" : bean.getSeal().getFiletypename());
                textContent.setText(StringUtils.isEmpty(bean.getSeal().getTbrname()) ? "" : bean.getSeal().getTbrname());
                textAccount.setText(StringUtils.isEmpty(this.bean.getBizObject().getCreatetime()) ? "" : this.bean.getBizObject().getCreatetime());
                textGold.setText(StringUtils.isEmpty(bean.getSeal().getOrgname()) ? "" : bean.getSeal().getOrgname());
                textGold.setText(StringUtils.isEmpty(this.bean.getBizObject().getParea()) ? "" : this.bean.getBizObject().getParea());
                textReasons.setText(StringUtils.isEmpty(bean.getSeal().getReasons()) ? "" : bean.getSeal().getReasons());
                textRemark.setText(StringUtils.isEmpty(bean.getSeal().getRemark()) ? "" : bean.getSeal().getRemark());
                textSealcontentname.setText(StringUtils.isEmpty(bean.getSeal().getSealcontentname()) ? "" : bean.getSeal().getSealcontentname());
                textNumberTo.setText(StringUtils.isEmpty(bean.getSeal().getUsetimes()) ? "" : bean.getSeal().getUsetimes());
                textAcceptorg.setText(StringUtils.isEmpty(bean.getSeal().getAcceptorg()) ? "" : bean.getSeal().getAcceptorg());
                textPhone.setText(StringUtils.isEmpty(bean.getSeal().getTbrphone()) ? "" : bean.getSeal().getTbrphone());
                sealcode = bean.getSeal().getSealcode();
                acceptorg = bean.getSeal().getAcceptorg();
                filetitle = bean.getSeal().getFiletitle();
                // Assigns the worker field inside the condition so the reminder button can use it.
                // For example, handlers (step S, A) and (step S, B) give "S(A,B)"; the step text
                // is taken from the last handler.
                if (!ObjectUtils.isEmpty(worker = bean.getWorker()) && worker.size() > 0) {
                    String name = "";
                    String nameEmp = "";
                    for (DtsBean.WorkerBean workerBean : worker) {
                        name = workerBean.getWorkitemname();
                        nameEmp += workerBean.getEmpname() + ",";
                    }
                    textWorks.setText(name + "(" + nameEmp.substring(0, nameEmp.length() - 1) + ")");
                }
                // Builds the audit history list only when the reply has records; otherwise the old
                // adapter, if any, is kept.
                if (!ObjectUtils.isEmpty(bean.getAduitList()) && bean.getAduitList().size() > 0) {
                    adapter = new SealsItemAdapter();
                    rvName.setLayoutManager(new LinearLayoutManager(this));
                    rvName.setAdapter(adapter);
                    adapter.setNewData(bean.getAduitList());
                }
                // Splits attachments by MIME type: "application/pdf" files become list rows marked
                // with fileType "1", and every other file becomes a photo.
                List<UploadBean> list = new ArrayList<>();
                List<DataBaseInfoBean.FileListBean> pdfList = new ArrayList<>();
                if (!ObjectUtils.isEmpty(bean.getSealfiles()) && bean.getSealfiles().size() > 0) {
                    for (int i = 0; i < bean.getSealfiles().size(); i++) {
                        if (StringUtils.equals("application/pdf", bean.getSealfiles().get(i).getFileType())) {
                            DataBaseInfoBean.FileListBean fileBean = new DataBaseInfoBean.FileListBean();
                            fileBean.setFileName(StringUtils.isEmpty(bean.getSealfiles().get(i).getFileName()) ? "" : bean.getSealfiles().get(i).getFileName());
                            fileBean.setFileType("1");
                            fileBean.setFileUrl(ImageUtils.urlPath(bean.getSealfiles().get(i).getMobilePath()));
                            pdfList.add(fileBean);
                        } else {
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setUrl(ImageUtils.urlPath(bean.getSealfiles().get(i).getMobilePath()));
                            uploadBean.setIds(ImageUtils.urlPath(bean.getSealfiles().get(i).getFileId()));
                            list.add(uploadBean);
                        }
                    }

                    if (!ObjectUtils.isEmpty(pdfList) && pdfList.size() > 0) {
                        repairDetailAdapter = new RepairDetailAdapter();
                        rvList.setLayoutManager(new LinearLayoutManager(this));
                        rvList.setAdapter(repairDetailAdapter);
                        repairDetailAdapter.setNewData(pdfList);
                        repairDetailAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                                // Storage permission must be granted before the tapped PDF opens;
                                // position indexes pdfList, which matches the adapter data.
                                PermissionUtils2.request(SealsDetailActivity.this, "请添加所需的权限！", new PermissionCallback() {
                                    @Override
                                    public void success() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", pdfList.get(position).getFileUrl());
                                        readyGo(PdfActivity.class, bundle);
                                    }
                                }, PermissionData.Group.STORAGE);

                            }
                        });
                    }
                    if (!ObjectUtils.isEmpty(list) && list.size() > 0) {
                        // The first time, this sets up a four-column grid with a 1-pixel white
                        // divider. Later replies append their photos to the adapter's current data
                        // instead of replacing it.
                        if (sealPhotoAdapter == null) {
                            rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
                            rvPhoto.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,
                                    Color.parseColor("#ffffff")));
                            sealPhotoAdapter = new SealPhotoAdapter(this);
                            sealPhotoAdapter.setClose(true);
                            rvPhoto.setAdapter(sealPhotoAdapter);
                            sealPhotoAdapter.setNewData(list);
                        } else {
                            List<UploadBean> data1 = sealPhotoAdapter.getData();
                            data1.addAll(list);
                            sealPhotoAdapter.setNewData(data1);
                        }

                    }
                }
            }
        } else if (StringUtils.equals(type, "submit")) {
            // Submit, reassign and back replies all show a toast, post event code -1172 with an
            // empty payload, and close the screen.
            ToastUtils.show("提交成功！");
            EventBusUtils.post(-1172, "");
            finish();
        } else if (StringUtils.equals(type, "reassign")) {
            ToastUtils.show("转办成功！");
            EventBusUtils.post(-1172, "");
            finish();
        } else if (StringUtils.equals(type, "back")) {
            ToastUtils.show("退回成功！");
            EventBusUtils.post(-1172, "");
            finish();
        } else if (StringUtils.equals(type, "queryBeforeActivity")) {

            // Builds a picker from the returned earlier steps; choosing one stores datasBean for
            // the send-back action and shows its name.
            QueryBeforeBean beforeBean = (QueryBeforeBean) data;
            dialogSelect = new MySelectDialog<>(this);
            dialogSelect.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                    datasBean = beforeBean.getDatas().get(position);
                    textNames.setText(datasBean.getName());
                }
            });
            dialogSelect.setData(beforeBean.getDatas());
            dialogSelect.show();
        }
    }

    /**
     * Send-back step picker, created anew on each "queryBeforeActivity" reply.
     */
    private MySelectDialog<QueryBeforeBean.DatasBean> dialogSelect;

    //转办选中的人员
    private PersonBean.PersonsBean personsBean;


    /**
     * 实例化Presenter
     */
    @Override
    protected ISealsContract.Presenter initPresenter() {
        return new SealsPresenter();
    }
}
