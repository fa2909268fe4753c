/*
 * Shows one maintenance work order and lets the handling user act on it. isStart asks the
 * presenter for the detail with the route arguments ordId and processId. showResult dispatches
 * every reply on its where tag; for codeAuditDetail it stores the bean in beanInfo and calls
 * setDefaultValue, which fills the base-info rows, the four item and material lists with their
 * totals, the fees and the three photo grids, and picks which action bars show. The action buttons
 * build a maintainParam JSON from beanInfo and call a presenter method; most success tags then
 * toast, post an event and close. Passing an order in status "3" takes two steps: the pass dialog
 * stores submitOrderAuditBean, the approver list is fetched, and showMyDialog with submitFunction
 * sends the stored bean.
 */
package com.elmelio.home_module.ui.maintenance.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter1;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.adapters.OrderBaseAdapter;
import com.elmelio.home_module.ui.maintenance.adapters.OrderConsumableAdapter;
import com.elmelio.home_module.ui.maintenance.adapters.OrderProjectAdapter;
import com.elmelio.home_module.ui.maintenance.dialog.CarRepairHistoryDialog;
import com.elmelio.home_module.ui.maintenance.dialog.ModifyRecordDialog;
import com.elmelio.home_module.ui.maintenance.dialog.PassReasonDialog;
import com.elmelio.home_module.ui.maintenance.dialog.ProcessRecordDialog;
import com.elmelio.home_module.ui.maintenance.dialog.RejectReasonDialog;
import com.elmelio.home_module.ui.maintenance.dialog.RemarkDialog;
import com.elmelio.home_module.ui.maintenance.dialog.TransferDialog;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.model.AuditUserBean;
import com.elmelio.network_library.model.CustomModifyRecordBean;
import com.elmelio.network_library.model.LastEditHistoryBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.MaintModifyBean;
import com.elmelio.network_library.model.MaintOrderBean;
import com.elmelio.network_library.model.MaintainDetailBean;
import com.elmelio.network_library.model.MaintainHistoryList;
import com.elmelio.network_library.model.OrderApproveBean;
import com.elmelio.network_library.model.OrderAuditBean;
import com.elmelio.network_library.model.home.GetAcceptVehTransferListBean;
import com.elmelio.network_library.model.home.GetApproveListBean;
import com.elmelio.network_library.model.maintain.AuditAmountBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc： 维保工单详情
 */
public class MaintenanceOrderDetailActivity extends BaseMvpActivity<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {
    // 入参
    String ordId;
    /**
     * Second key for the detail query; isStart copies it, like ordId, into the request only when
     * it is non-empty, so either one alone is enough.
     */
    String processId;
    // 入参
    String circulated;
    /**
     * When it equals "1", the last step of setDefaultValue hides the history/more link, the manage
     * bar and the final-pass button, whatever the order status.
     */
    String noOperate;

    @BindView(R2.id.rvPhoto)
    RecyclerView rvPhoto;

    /**
     * Base-info rows built by setDefaultValue; tapping a phone, repair-info, fault or reject-reply
     * row is handled in initAdapterBase.
     */
    @BindView(R2.id.rvListBase)
    RecyclerView rvListBase;
    /**
     * rvList0 to rvList3 hold maintenance items, maintenance materials, repair items and repair
     * materials, matching adapter0 to adapter3.
     */
    @BindView(R2.id.rvList0)
    RecyclerView rvList0;
    @BindView(R2.id.rvList1)
    RecyclerView rvList1;
    @BindView(R2.id.rvList2)
    RecyclerView rvList2;
    @BindView(R2.id.rvList3)
    RecyclerView rvList3;

    /**
     * Header that toggles rvListBase in onDetailClick; its end drawable is drawableUp while the
     * list is open and drawableDown while it is collapsed.
     */
    @BindView(R2.id.tv_base_message)
    TextView tvBaseMessage;
    /**
     * tvTitle0 to tvTitle3 toggle the four section containers; setDefaultValue hides each title
     * unless the order's maintenance type needs that section.
     */
    @BindView(R2.id.tv_title0)
    TextView tvTitle0;
    @BindView(R2.id.tv_title1)
    TextView tvTitle1;
    @BindView(R2.id.tv_title2)
    TextView tvTitle2;
    @BindView(R2.id.tv_title3)
    TextView tvTitle3;
    @BindView(R2.id.tv_additional_cost)
    TextView tvAdditionalCost;
    /**
     * tvMoney0 to tvMoney3 show the agent, exam, drag-vehicle and other fees, each defaulting to
     * "0.00".
     */
    @BindView(R2.id.tv_money0)
    TextView tvMoney0;
    @BindView(R2.id.tv_money1)
    TextView tvMoney1;
    @BindView(R2.id.tv_money2)
    TextView tvMoney2;
    @BindView(R2.id.tv_money3)
    TextView tvMoney3;
    @BindView(R2.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R2.id.tv_photo)
    TextView tvPhoto;

    /**
     * Shown by setDefaultValue only for the handling user outside circulation when status is "3"
     * or "5"; hidden again when InspectRejectCheckFlag or noOperate is "1".
     */
    @BindView(R2.id.linActionManage)
    LinearLayout linActionManage;
    /**
     * Shown instead of linActionManage when the handling user opens an order in status "9",
     * outside circulation.
     */
    @BindView(R2.id.linActionDriver)
    LinearLayout linActionDriver;
    /**
     * Visible only when the detail's ItemUpdateFlag is "1".
     */
    @BindView(R2.id.tv_is_modify)
    TextView tvIsModify;
    @BindView(R2.id.linAdditionalCost)
    LinearLayout linAdditionalCost;
    /**
     * Its click listener is attached in isStart and opens the same web maintenance history as the
     * popup menu item.
     */
    @BindView(R2.id.tvModifyHistory)
    TextView tvModifyHistory;
    /**
     * For circulated views it reads 维保历史 and opens the history directly; otherwise it reads 更多 and
     * opens popAssist.
     */
    @BindView(R2.id.tv_maintain_history)
    TextView tv_maintain_history;
    /**
     * The four section containers start collapsed in initEventAndData and are reopened by
     * setDefaultValue according to maintenance type.
     */
    @BindView(R2.id.keepProjectRelativeLayout)
    RelativeLayout keepProjectRelativeLayout;
    @BindView(R2.id.keepMaterialRelativeLayout)
    RelativeLayout keepMaterialRelativeLayout;
    @BindView(R2.id.fixProjectRelativeLayout)
    RelativeLayout fixProjectRelativeLayout;
    @BindView(R2.id.fixMaterialRelativeLayout)
    RelativeLayout fixMaterialRelativeLayout;
    /**
     * Visible only when InspectRejectCheckFlag is "1" and noOperate is not "1"; its click sends
     * the passToFinalExamReject request.
     */
    @BindView(R2.id.totalPassTextView)
    TextView totalPassTextView;

    /**
     * Section totals summed with BigDecimal; the two project totals and their labels are hidden
     * when repair type is "1".
     */
    @BindView(R2.id.keepProjectTotalTextView)
    TextView keepProjectTotalTextView;
    @BindView(R2.id.keepMaterialTotalTextView)
    TextView keepMaterialTotalTextView;
    @BindView(R2.id.fixProjectTotalTextView)
    TextView fixProjectTotalTextView;
    @BindView(R2.id.fixMaterialTotalTextView)
    TextView fixMaterialTotalTextView;
    @BindView(R2.id.textTop)
    TextView textTop;
    /**
     * Clicking linTop requests the approval amounts; the getAuditAmount reply hides linTop and
     * writes a sentence into textTop.
     */
    @BindView(R2.id.linTop)
    LinearLayout linTop;

    /**
     * Hidden by setDefaultValue when repair type is "1".
     */
    @BindView(R2.id.contractTipsTextView)
    TextView contractTipsTextView;

    @BindView(R2.id.tv_photo_open)
    TextView tvPhotoOpen;
    @BindView(R2.id.rvPhotoOpen)
    RecyclerView rvPhotoOpen;
    /**
     * This grid shows final-inspection photos followed by repair-merchant photos.
     */
    @BindView(R2.id.tv_photo_repair)
    TextView tvPhotoRepair;
    @BindView(R2.id.rvPhotoRepair)
    RecyclerView rvPhotoRepair;
    /**
     * Loaded once in initEventAndData; each section toggle swaps its header between these, up for
     * expanded and down for collapsed.
     */
    private Drawable drawableUp;
    private Drawable drawableDown;
    private OrderBaseAdapter adapterBase;
    private OrderProjectAdapter<MaintainDetailBean.MaintainItemListBean> adapter0;
    private OrderConsumableAdapter<MaintainDetailBean.MaintainMaterialListBean> adapter1;
    private OrderProjectAdapter<MaintainDetailBean.RepairItemListBean> adapter2;
    private OrderConsumableAdapter<MaintainDetailBean.RepairMaterialListBean> adapter3;
    /**
     * The three photo grids are read-only: captions and delete are disabled, and setDefaultValue
     * sets each grid's maxSelect to the number of photos it loads.
     */
    private GridPhotoAdapter1 photoAdapter;
    private GridPhotoAdapter1 photoAdapterOpen;
    private GridPhotoAdapter1 photoAdapterRepair;

    /**
     * dialogTransfer is created at start; acceptVehTransferDialog on first use. Each is filled
     * lazily: an empty dialog triggers a fetch, and showResult sets the list and shows it; later
     * clicks reuse the cached list.
     */
    private TransferDialog dialogTransfer, acceptVehTransferDialog;
    private ModifyRecordDialog dialogModify;
    /**
     * Flattened modification history, with one header entry per edit (date, user, price increment)
     * followed by one entry per changed line; null until the first codeLastEditHistory reply.
     */
    private List<CustomModifyRecordBean> listModify;
    private PopUtil<String> popAssist;
    /**
     * Popup labels; the popup click handler matches these exact strings, so changing one here
     * without changing the handler drops its action.
     */
    private List<String> listAssist = Arrays.asList("维保历史", "传阅");

    /**
     * Detail from the codeAuditDetail reply; null until then, which is why the click handlers
     * check it before use.
     */
    private MaintainDetailBean beanInfo;
    /**
     * Audit request prepared by the pass dialog for status "3"; kept across the approver-list
     * round trip and sent by submitFunction with nextFlag and, when picked, approveUserId.
     */
    private OrderAuditBean submitOrderAuditBean;
    /**
     * Built on the first multi-approver reply and reused afterwards.
     */
    private MySelectDialog<GetApproveListBean> personDialog;
    /**
     * Full approver list that the search filter rebuilds from; refilled on each reply that has
     * several approvers.
     */
    private List<GetApproveListBean> oldList = new ArrayList<>();
    /**
     * Copied from the detail in setDefaultValue and passed to all four item adapters.
     */
    String isDirect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_order_detail;
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(this);
    }


    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must come first: it fills ordId, processId, circulated and noOperate from the intent
        // extras, which the label choice below reads and the detail request uses.
        ARouter.getInstance().inject(this);
        // 默认收起;
        drawableUp = ContextCompat.getDrawable(this, R.mipmap.icon_up3);
        drawableDown = ContextCompat.getDrawable(this, R.mipmap.icon_down3);
        // Everything starts collapsed; setDefaultValue later opens the base list and the sections
        // matching the maintenance type.
        rvListBase.setVisibility(View.GONE);
        keepProjectRelativeLayout.setVisibility(View.GONE);
        keepMaterialRelativeLayout.setVisibility(View.GONE);
        fixProjectRelativeLayout.setVisibility(View.GONE);
        fixMaterialRelativeLayout.setVisibility(View.GONE);

        // Adapters and grids must exist before a detail reply reaches setDefaultValue, which fills
        // them without null checks.
        initAdapterBase();
        initAdapter0();
        initAdapter1();
        initAdapter2();
        initAdapter3();
        initPhoto();
        initPhotoOpen();
        initPhotoRepair();

        // Created here so it already exists on the first transfer click; the pick-car transfer
        // dialog is created only on demand.
        initTransferDialog();
        // circulated "1" marks a circulated view: the link opens maintenance history directly
        // instead of the menu, and setDefaultValue shows no action bars.
        if (TextUtils.equals(circulated, "1")) {
            tv_maintain_history.setText("维保历史");
        } else {
            tv_maintain_history.setText("更多");
        }
        popAssist = new PopUtil<>(this, listAssist);
        // A third of the screen width plus 40; on a 1080-wide screen that is 360 + 40 = 400.
        popAssist.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popAssist.setShowBg(false);
        popAssist.setOnItemClickListener(pos -> {
            // Drops rapid repeat taps so one choice does not open two screens.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            String s = listAssist.get(pos);
            if (TextUtils.equals(s, "维保历史")) {
                getMaintainHistory();
            } else if (TextUtils.equals(s, "传阅")) {
                // Circulation needs the processId from the loaded detail rather than the route
                // argument, so it is refused until the detail has arrived.
                if (beanInfo == null) {
                    ToastUtils.show("工单详情获取失败");
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/common/circulatedDialogActivity");
                postcard.withString("processId", beanInfo.getProcessId());
                postcard.navigation(atys);
            }
        });
    }

    @Override
    protected void isStart() {
        // Only non-empty route arguments are set; with ordId given and processId empty, the query
        // carries just the id.
        OrderApproveBean bean = new OrderApproveBean();
        if (!TextUtils.isEmpty(ordId)) {
            bean.setId(ordId);
        }
        if (!TextUtils.isEmpty(processId)) {
            bean.setProcessId(processId);
        }
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        // The bean is serialized with fastjson under the maintainParam key, the wrapping most
        // order requests in this class use.
        params.put("maintainParam", JSON.toJSONString(bean));
        // showResult handles the detail under the tag codeAuditDetail.
        mPresenter.auditDetail(params);

        // Attached here rather than in initEventAndData; the history it opens still needs
        // beanInfo, so taps before the detail arrives only toast.
        tvModifyHistory.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getMaintainHistory();
            }
        });
    }

    private void getMaintainHistory() {
        // Needs the loaded detail and its vehicleId; when either is missing it toasts and opens
        // nothing.
        if (beanInfo == null) {
            ToastUtils.show("工单详情获取失败");
            return;
        }
        if (TextUtils.isEmpty(beanInfo.getVehicleId())) {
            ToastUtils.show("车辆不存在");
            return;
        }
        // The vehicle id is appended as an extra vehicleId parameter to the public H5 history
        // address and opened in the common web activity.
        String uri = UrlPath.getInstance().getPublicUrl("/h5/maintenance-managementDist/#/maintenance-history") + "&vehicleId=" + beanInfo.getVehicleId();
        Postcard postcard = ARouter.getInstance().build("/common/baseWebActivity");
        postcard.withString("toUrl", uri);
        postcard.navigation(atys);
    }

    private void initTransferDialog() {
        dialogTransfer = new TransferDialog(this, true);
        // Receives the chosen user and a reason. Both branches send taskStatus "5", the reason and
        // the single chosen employee id: status "3" goes through audit tagged codeTransfer, status
        // "5" through finalExam. Any other status sends nothing.
        dialogTransfer.setOnCallback((bean, reason) -> {
            if (TextUtils.equals(beanInfo.getApprovalStatus(), "3")) {//待审核
                OrderAuditBean auditBean = new OrderAuditBean();
                List<String> listId = new ArrayList<>();
                listId.add(bean.getId());
                auditBean.setId(beanInfo.getId());
                auditBean.setTaskStatus("5");
                auditBean.setRejectReason(reason);
                auditBean.setEmpIdList(listId);
                HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
                params.put("maintainParam", JSON.toJSONString(auditBean));
                mPresenter.audit(params, "codeTransfer");
            } else if (TextUtils.equals(beanInfo.getApprovalStatus(), "5")) {//待总检
                OrderAuditBean auditBean = new OrderAuditBean();
                List<String> listId = new ArrayList<>();
                listId.add(bean.getId());
                auditBean.setId(beanInfo.getId());
                auditBean.setTaskStatus("5");
                auditBean.setRejectReason(reason);
                auditBean.setEmpIdList(listId);
                HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
                params.put("maintainParam", JSON.toJSONString(auditBean));
                mPresenter.finalExam(params);
            }
        });
    }

    private void initAcceptVehTransferDialog() {
        acceptVehTransferDialog = new TransferDialog(this, true);
        // Built with a Gson map, so taskStatus 5 is sent as a number rather than the string used
        // by the OrderAuditBean requests, together with the one chosen employee id.
        acceptVehTransferDialog.setOnCallback((bean, s) -> {
            if (beanInfo == null) {
                ToastUtils.show("工单详情获取失败");
                return;
            }
            List<String> listId = new ArrayList<>();
            listId.add(bean.getId());
            Map<String, Object> map = new HashMap<>();
            map.put("id", beanInfo.getId());
            map.put("taskStatus", 5);
            map.put("empIdList", listId);
            HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
            params.put("maintainParam", GsonUtils.toJson(map));
            mPresenter.acceptVeh(params);
        });
    }

    private void initAdapterBase() {
        rvListBase.setLayoutManager(new LinearLayoutManager(this));
        adapterBase = new OrderBaseAdapter(this);
        rvListBase.setAdapter(adapterBase);
        // Taps act on the row title, so these titles must match the ones setDefaultValue builds.
        adapterBase.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            MaintOrderBean bean = (MaintOrderBean) adapter.getData().get(position);
            String title = bean.getName();
            String content = bean.getValue();
            if (TextUtils.equals(title, "送修人手机") || TextUtils.equals(title, "联系电话")) {
                // Dials only an 11-character value; an empty or shorter value does nothing.
                if (!TextUtils.isEmpty(content) && content.length() == 11) {
                    PhoneUtils.dial(content);
                }
            } else if (TextUtils.equals(title, "送修信息")) {
                if (!TextUtils.isEmpty(content)) {
                    new RemarkDialog(atys, "送修信息", content).show();
                }
            } else if (TextUtils.equals(title, "故障描述")) {
                if (!TextUtils.isEmpty(content)) {
                    new RemarkDialog(atys, "故障描述", content).show();
                }
            } else if (TextUtils.equals(title, "驳回重提交回复栏")) {
                if (!TextUtils.isEmpty(content)) {
                    new RemarkDialog(atys, "驳回重提交回复栏", content).show();
                }
            }
        });
    }

    /**
     * The item adapters get their data, isDirect and repairType later in setDefaultValue.
     */
    private void initAdapter0() {
        rvList0.setLayoutManager(new LinearLayoutManager(this));
        adapter0 = new OrderProjectAdapter<>();
        rvList0.setAdapter(adapter0);
    }

    private void initAdapter1() {
        rvList1.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new OrderConsumableAdapter<>();
        rvList1.setAdapter(adapter1);
    }

    private void initAdapter2() {
        rvList2.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new OrderProjectAdapter<>();
        rvList2.setAdapter(adapter2);
    }

    private void initAdapter3() {
        rvList3.setLayoutManager(new LinearLayoutManager(this));
        adapter3 = new OrderConsumableAdapter<>();
        rvList3.setAdapter(adapter3);
    }

    // 送修照片
    private void initPhoto() {
        photoAdapter = new GridPhotoAdapter1(this);
        photoAdapter.setHintDefault("请输入描述");
        photoAdapter.setTextDefault("");
        photoAdapter.setTextEnable(false);
        // Replaced in setDefaultValue by the number of photos loaded into this grid.
        photoAdapter.setMaxSelect(9);
        photoAdapter.setDeleteEnable(false);
        // Opens CommonImageDialog at the tapped position over the list from getPhotos(0); of the
        // three grids only this one checks for an empty list first.
        photoAdapter.setOnPreviewListener(position -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                if (CollectionUtils.isNotEmpty(photoAdapter.getList())) {
                    List<LocalMedia> selects = getPhotos(0);
                    CommonImageDialog dialog = new CommonImageDialog(atys, selects, position);
                    dialog.show();
                }
            }
        });
        rvPhoto.setAdapter(photoAdapter);
    }

    // 开工照片
    private void initPhotoOpen() {
        photoAdapterOpen = new GridPhotoAdapter1(this);
        photoAdapterOpen.setHintDefault("请输入描述");
        photoAdapterOpen.setTextDefault("");
        photoAdapterOpen.setTextEnable(false);
        photoAdapterOpen.setMaxSelect(9);
        photoAdapterOpen.setDeleteEnable(false);
        // Previews the work-start grid through getPhotos(1).
        photoAdapterOpen.setOnPreviewListener(position -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                List<LocalMedia> selects = getPhotos(1);
                CommonImageDialog dialog = new CommonImageDialog(atys, selects, position);
                dialog.show();
            }
        });
        rvPhotoOpen.setAdapter(photoAdapterOpen);
    }

    /**
     * Grid for final-inspection and repair-merchant photos; its previews come from getPhotos(2).
     */
    private void initPhotoRepair() {
        photoAdapterRepair = new GridPhotoAdapter1(this);
        photoAdapterRepair.setHintDefault("请输入描述");
        photoAdapterRepair.setTextDefault("");
        photoAdapterRepair.setTextEnable(false);
        photoAdapterRepair.setMaxSelect(9);
        photoAdapterRepair.setDeleteEnable(false);
        photoAdapterRepair.setOnPreviewListener(position -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                List<LocalMedia> selects = getPhotos(2);
                CommonImageDialog dialog = new CommonImageDialog(atys, selects, position);
                dialog.show();
            }
        });
        rvPhotoRepair.setAdapter(photoAdapterRepair);
    }

    /**
     * Builds a fresh preview list from the grid picked by type: 0 repair submission, 1 work start,
     * 2 final inspection and merchant. A remote pathUrl is passed through ImageUtils.urlPath;
     * otherwise a local compressPath is copied; an item with neither is left out. Any other type
     * returns an empty list.
     */
    private List<LocalMedia> getPhotos(int type) {
        List<LocalMedia> selects = new ArrayList<>();
        if (type == 0) {
            if (CollectionUtils.isNotEmpty(photoAdapter.getList())) {
                for (LocalMedia media : photoAdapter.getList()) {
                    if (!TextUtils.isEmpty(media.getPathUrl())) {
                        LocalMedia media2 = new LocalMedia();
                        media2.setPathUrl(ImageUtils.urlPath(media.getPathUrl()));
                        selects.add(media2);
                    } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                        LocalMedia media2 = new LocalMedia();
                        media2.setCompressPath(media.getCompressPath());
                        selects.add(media2);
                    }
                }
            }
        } else if (type == 1) {
            if (CollectionUtils.isNotEmpty(photoAdapterOpen.getList())) {
                for (LocalMedia media : photoAdapterOpen.getList()) {
                    if (!TextUtils.isEmpty(media.getPathUrl())) {
                        LocalMedia media2 = new LocalMedia();
                        media2.setPathUrl(ImageUtils.urlPath(media.getPathUrl()));
                        selects.add(media2);
                    } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                        LocalMedia media2 = new LocalMedia();
                        media2.setCompressPath(media.getCompressPath());
                        selects.add(media2);
                    }
                }
            }
        } else if (type == 2) {
            if (CollectionUtils.isNotEmpty(photoAdapterRepair.getList())) {
                for (LocalMedia media : photoAdapterRepair.getList()) {
                    if (!TextUtils.isEmpty(media.getPathUrl())) {
                        LocalMedia media2 = new LocalMedia();
                        media2.setPathUrl(ImageUtils.urlPath(media.getPathUrl()));
                        selects.add(media2);
                    } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                        LocalMedia media2 = new LocalMedia();
                        media2.setCompressPath(media.getCompressPath());
                        selects.add(media2);
                    }
                }
            }
        }
        return selects;
    }

    //查询审批总额
    private void getAuditAmount() {
        // Its only argument is the tag; showResult renders an AuditAmountBean under the same tag.
        mPresenter.getAuditAmount("getAuditAmount");
    }

    // 查询审核用户
    private void getAuditUser() {
        OrderAuditBean auditBean = new OrderAuditBean();
        // Needs beanInfo; page 1 with limit 999 fetches the whole list in one call, and showResult
        // fills dialogTransfer from a codeAuditUser reply.
        auditBean.setMaintainLogInfoId(beanInfo.getId());
        auditBean.setPage("1");
        auditBean.setLimit("999");
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainParam", JSON.toJSONString(auditBean));
        mPresenter.getAuditUser(params);
    }

    //查询转办人
    private void getAcceptVehTransferList() {
        OrderAuditBean auditBean = new OrderAuditBean();
        auditBean.setMaintainLogInfoId(beanInfo.getId());
        auditBean.setPage("1");
        auditBean.setLimit("999");
        // Unlike getAuditUser, this query adds the current project id from Storage; the tag
        // acceptVehTransferList lets showResult fill the pick-car transfer dialog.
        auditBean.setProjectId(Storage.getInstance().getProjectId());
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainParam", JSON.toJSONString(auditBean));
        mPresenter.getAcceptVehTransferList(params, "acceptVehTransferList");
    }

    private void getLastEditHistory() {
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        // Queries by order id; showResult turns a codeLastEditHistory reply into listModify and
        // opens the dialog.
        params.put("maintainParam", JSON.toJSONString(new MaintModifyBean(beanInfo.getId())));
        mPresenter.getLastEditHistory(params);
    }

    @OnClick({R2.id.tv_base_message, R2.id.tv_title0, R2.id.tv_title1, R2.id.tv_title2, R2.id.tv_title3, R2.id.tv_additional_cost, R2.id.tv_photo, R2.id.tv_photo_open, R2.id.tv_photo_repair, R2.id.seeMoreLinearLayout})
    void onDetailClick(View v) {
        // Each header toggles its section between VISIBLE and GONE and swaps its end drawable;
        // GONE removes the section from layout so the page shrinks.
        int id = v.getId();
        if (id == R.id.tv_base_message) {
            if (rvListBase.getVisibility() == View.VISIBLE) {
                rvListBase.setVisibility(View.GONE);
                tvBaseMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            } else {
                rvListBase.setVisibility(View.VISIBLE);
                tvBaseMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            }
        } else if (id == R.id.tv_title0) {
            if (keepProjectRelativeLayout.getVisibility() == View.VISIBLE) {
                keepProjectRelativeLayout.setVisibility(View.GONE);
                tvTitle0.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            } else {
                keepProjectRelativeLayout.setVisibility(View.VISIBLE);
                tvTitle0.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            }
        } else if (id == R.id.tv_title1) {
            if (keepMaterialRelativeLayout.getVisibility() == View.VISIBLE) {
                keepMaterialRelativeLayout.setVisibility(View.GONE);
                tvTitle1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            } else {
                keepMaterialRelativeLayout.setVisibility(View.VISIBLE);
                tvTitle1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            }
        } else if (id == R.id.tv_title2) {
            if (fixProjectRelativeLayout.getVisibility() == View.VISIBLE) {
                fixProjectRelativeLayout.setVisibility(View.GONE);
                tvTitle2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            } else {
                fixProjectRelativeLayout.setVisibility(View.VISIBLE);
                tvTitle2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            }
        } else if (id == R.id.tv_title3) {
            if (fixMaterialRelativeLayout.getVisibility() == View.VISIBLE) {
                fixMaterialRelativeLayout.setVisibility(View.GONE);
                tvTitle3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            } else {
                fixMaterialRelativeLayout.setVisibility(View.VISIBLE);
                tvTitle3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            }
        } else if (id == R.id.tv_additional_cost) {
            if (linAdditionalCost.getVisibility() == View.VISIBLE) {
                linAdditionalCost.setVisibility(View.GONE);
                tvAdditionalCost.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            } else {
                linAdditionalCost.setVisibility(View.VISIBLE);
                tvAdditionalCost.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            }
        } else if (id == R.id.tv_photo) {
            if (rvPhoto.getVisibility() == View.VISIBLE) {
                rvPhoto.setVisibility(View.GONE);
                tvPhoto.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            } else {
                rvPhoto.setVisibility(View.VISIBLE);
                tvPhoto.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            }
        } else if (id == R.id.tv_photo_open) {
            if (rvPhotoOpen.getVisibility() == View.VISIBLE) {
                rvPhotoOpen.setVisibility(View.GONE);
                tvPhotoOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            } else {
                rvPhotoOpen.setVisibility(View.VISIBLE);
                tvPhotoOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            }
        } else if (id == R.id.tv_photo_repair) {
            if (rvPhotoRepair.getVisibility() == View.VISIBLE) {
                rvPhotoRepair.setVisibility(View.GONE);
                tvPhotoRepair.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            } else {
                rvPhotoRepair.setVisibility(View.VISIBLE);
                tvPhotoRepair.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            }
        } else if (id == R.id.seeMoreLinearLayout) {
            // Needs the loaded detail. With no receiveId it only shows a notice; otherwise it
            // opens the H5 picking detail with busId set to the receiveId.
            if (beanInfo == null) {
                ToastUtils.show("工单详情获取失败");
                return;
            }
            if (TextUtils.isEmpty(beanInfo.getReceiveId())) {
                // The text is set after show(); the PubDialog setters return the dialog, so they
                // chain.
                PubDialog pubDialog = new PubDialog(atys, true);
                pubDialog.show();
                pubDialog.setTitle("提示")
                        .setMessage("该工单无任何领料记录")
                        .setConfirm("关闭")
                        .setConfirmCallback(() -> {
                            pubDialog.dismiss();
                        });
            } else {
                //查看更多，可以查看领料记录
                String uri = UrlPath.getInstance().getPublicUrl("/h5/carCostBudgetDist/#/pickingDetail") + "&busId=" + beanInfo.getReceiveId();
                Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                postcard.withString("toUrl", uri);
                postcard.navigation(atys);
            }
        }
    }

    @OnClick({R2.id.tv_modify_history})
    void onModifyRecord() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Needs a loaded detail with an id.
        if (ObjectUtils.isEmpty(beanInfo) || TextUtils.isEmpty(beanInfo.getId())) {
            ToastUtils.show("当前工单详情获取失败");
            return;
        }
        // The first click fetches the history; once listModify has entries, later clicks show the
        // cached dialog without a new request.
        if (ObjectUtils.isEmpty(listModify)) {
            getLastEditHistory();
        } else {
            if (dialogModify == null) {
                dialogModify = new ModifyRecordDialog(this, listModify);
            }
            dialogModify.show();
        }
    }

    @OnClick({R2.id.linTop})
    void onLintop() {
        // The amounts appear in textTop once the reply arrives.
        getAuditAmount();
    }

    // 维保历史
    @OnClick({R2.id.tv_maintain_history})
    void onMaintainHistory() {
        // Circulated views open history directly; others show the popup with history and
        // circulation.
        if (TextUtils.equals(circulated, "1")) {
            getMaintainHistory();
        } else {
            if (popAssist != null) {
                popAssist.show(tv_maintain_history);
            }
        }
    }

    @OnClick({R2.id.tv_process_desc})
    void onProcessDesc() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (ObjectUtils.isEmpty(beanInfo) || TextUtils.isEmpty(beanInfo.getId())) {
            ToastUtils.show("当前工单详情获取失败");
            return;
        }
        // Passes the id, approval status, total duration and duration rate; a new dialog is built
        // on each click.
        ProcessRecordDialog dialog = new ProcessRecordDialog(this, beanInfo.getId(), beanInfo.getApprovalStatus(), beanInfo.getTotalDuration(), beanInfo.getDurationRate());
        dialog.show();
    }

    @OnClick({R2.id.tv_transfer, R2.id.tv_reject, R2.id.tv_pass, R2.id.tv_pick_car, R2.id.tv_pick_car_transfer, R2.id.totalPassTextView})
    void onBtnClick(View sender) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Every action needs a known approval status; this one check guards all branches below,
        // which dispatch on the clicked view id.
        if (beanInfo == null || TextUtils.isEmpty(beanInfo.getApprovalStatus())) {
            ToastUtils.show("无法识别当前任务流程状态");
            return;
        }
        int id = sender.getId();
        if (id == R.id.tv_transfer) {//转办
            if (beanInfo == null) {
                ToastUtils.show("工单详情获取失败");
                return;
            }
            if (dialogTransfer == null) {
                initTransferDialog();
            }
            // Empty data means the user list was never loaded; getAuditUser fetches it and
            // showResult shows the dialog.
            if (ObjectUtils.isEmpty(dialogTransfer.getData())) {
                getAuditUser();
            } else {
                dialogTransfer.show();
            }
        } else if (id == R.id.tv_reject) {//驳回
            if (beanInfo == null) {
                ToastUtils.show("工单详情获取失败");
                return;
            }
            RejectReasonDialog dialog = new RejectReasonDialog(atys);
            dialog.setOnConfirmListener(new RejectReasonDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String reason) {
                    if (reason.equals("")) {
                        ToastUtils.show("驳回原因不能为空");
                        return;
                    }
                    MLog.e(getClass().getSimpleName(), "beanInfo.getFinishFlag():::" + beanInfo.getFinishFlag());
                    // Picks the rollback level: status "3" without finishFlag "1" sends taskStatus
                    // "7"; status "5", or any status with finishFlag "1", sends "8". For example,
                    // status "3" with finishFlag "1" falls to the second branch and sends "8".
                    // Other statuses send nothing.
                    if (beanInfo.getApprovalStatus().equals("3") && !TextUtils.equals(beanInfo.getFinishFlag(), "1")) {
                        OrderAuditBean bean = new OrderAuditBean();
                        bean.setId(beanInfo.getId());
                        bean.setTaskStatus("7");
                        bean.setRejectReason(reason);
                        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
                        params.put("maintainParam", JSON.toJSONString(bean));
                        mPresenter.auditRollback(params);
                    } else if (beanInfo.getApprovalStatus().equals("5") || TextUtils.equals(beanInfo.getFinishFlag(), "1")) {
                        OrderAuditBean bean = new OrderAuditBean();
                        bean.setId(beanInfo.getId());
                        bean.setTaskStatus("8");
                        bean.setRejectReason(reason);
                        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
                        params.put("maintainParam", JSON.toJSONString(bean));
                        mPresenter.auditRollback(params);
                    }
                }
            });
            dialog.show();
        } else if (id == R.id.tv_pass) {//同意
            if (beanInfo == null) {
                ToastUtils.show("工单详情获取失败");
                return;
            }
            PassReasonDialog dialog = new PassReasonDialog(atys);
            dialog.setOnConfirmListener(reason -> {
                // Status "3" does not submit yet: it stores submitOrderAuditBean with taskStatus
                // "4" and the reason, 同意 when none is typed, then asks for the approver list;
                // showMyDialog and submitFunction finish it.
                if (TextUtils.equals(beanInfo.getApprovalStatus(), "3")) {//待审核
                    submitOrderAuditBean = new OrderAuditBean();
                    submitOrderAuditBean.setId(beanInfo.getId());
                    submitOrderAuditBean.setTaskStatus("4");
                    submitOrderAuditBean.setRejectReason("同意");
                    if (!TextUtils.isEmpty(reason)) {
                        submitOrderAuditBean.setRejectReason(reason);
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("orderId", beanInfo.getId());
                    mPresenter.getApproveList(params, "getApproveList");
                } else if (TextUtils.equals(beanInfo.getApprovalStatus(), "5")) {//待总检
                    OrderAuditBean bean = new OrderAuditBean();
                    bean.setId(beanInfo.getId());
                    bean.setTaskStatus("4");
                    bean.setRejectReason("同意");
                    if (!TextUtils.isEmpty(reason)) {
                        bean.setRejectReason(reason);
                    }
                    HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
                    params.put("maintainParam", JSON.toJSONString(bean));
                    mPresenter.finalExam(params);
                }
            });
            dialog.show();
        } else if (id == R.id.tv_pick_car) {//提车
            if (beanInfo == null) {
                ToastUtils.show("工单详情获取失败");
                return;
            }
            // Pick-up sends taskStatus 4 as a number with the order id only, with no confirmation
            // step.
            Map<String, Object> map = new HashMap<>();
            map.put("id", beanInfo.getId());
            map.put("taskStatus", 4);
            HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
            params.put("maintainParam", GsonUtils.toJson(map));
            mPresenter.acceptVeh(params);
        } else if (id == R.id.tv_pick_car_transfer) {//提车转办
            if (beanInfo == null) {
                ToastUtils.show("工单详情获取失败");
                return;
            }
            if (acceptVehTransferDialog == null) {
                initAcceptVehTransferDialog();
            }
            // An empty dialog fetches the transfer candidates; showResult then fills and shows it.
            if (ObjectUtils.isEmpty(acceptVehTransferDialog.getData())) {
                getAcceptVehTransferList();
            } else {
                acceptVehTransferDialog.show();
            }
        } else if (id == R.id.totalPassTextView) {
            PassReasonDialog dialog = new PassReasonDialog(atys);
            // Sends the text under a comment key instead of rejectReason, with taskStatus "4" as a
            // string, tagged passToFinalExamReject; it does not branch on approval status.
            dialog.setOnConfirmListener(reason -> {
                Map<String, Object> map = new HashMap<>();
                map.put("id", beanInfo.getId());
                map.put("comment", "同意");
                if (!TextUtils.isEmpty(reason)) {
                    map.put("comment", reason);
                }
                map.put("taskStatus", "4");
                HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
                params.put("maintainParam", GsonUtils.toJson(map));
                mPresenter.passToFinalExamReject(params, "passToFinalExamReject");
            });
            dialog.show();
        }
    }

    private void setDefaultValue(MaintainDetailBean beanInfo) {
        if (beanInfo == null) {
            beanInfo = new MaintainDetailBean();
        }
        isDirect = beanInfo.getIsDirect();
        // Both bars are hidden first, so a reload never leaves a bar from an earlier state
        // showing.
        linActionManage.setVisibility(View.GONE);
        linActionDriver.setVisibility(View.GONE);
        if (beanInfo.isHandlerUser() && !TextUtils.equals(circulated, "1")) {//经办人 && 传阅时，无操作功能
            if (beanInfo.getApprovalStatus().equals("3") || beanInfo.getApprovalStatus().equals("5")) {
                linActionManage.setVisibility(View.VISIBLE);
            } else if (beanInfo.getApprovalStatus().equals("9")) {
                linActionDriver.setVisibility(View.VISIBLE);
            }
        }
        // 状态
        String status = "";
        // Maps approvalStatus codes "1" to "11" to their labels; a null or unknown code leaves the
        // status row empty.
        if (beanInfo.getApprovalStatus() != null) {
            if (beanInfo.getApprovalStatus().equals("1")) {
                status = "待开单";
            } else if (beanInfo.getApprovalStatus().equals("2")) {
                status = "待提交(维修厂)";
            } else if (beanInfo.getApprovalStatus().equals("3")) {
                status = "待审核";
            } else if (beanInfo.getApprovalStatus().equals("4")) {
                status = "维修中";
            } else if (beanInfo.getApprovalStatus().equals("5")) {
                status = "待总检";
            } else if (beanInfo.getApprovalStatus().equals("6")) {
                status = "审核驳回";
            } else if (beanInfo.getApprovalStatus().equals("7")) {
                status = "总检驳回";
            } else if (beanInfo.getApprovalStatus().equals("8")) {
                status = "废弃";
            } else if (beanInfo.getApprovalStatus().equals("9")) {
                status = "待接车";
            } else if (beanInfo.getApprovalStatus().equals("10")) {
                status = "已完成";
            } else if (beanInfo.getApprovalStatus().equals("11")) {
                status = "待提交";
            }
        }
        String type = "";
        // maintainType "1", "2" and "3" label repair, maintenance and both; the same codes decide
        // below which item sections are shown.
        if (beanInfo.getMaintainType() != null) {
            if (beanInfo.getMaintainType().equals("1")) {
                type = "维修";
            } else if (beanInfo.getMaintainType().equals("2")) {
                type = "保养";
            } else if (beanInfo.getMaintainType().equals("3")) {
                type = "维保";
            }
        }
        // Rows are added in display order; the titles also drive the tap handlers in
        // initAdapterBase.
        List<MaintOrderBean> list = new ArrayList<>();
        list.add(new MaintOrderBean("单号", StrUtil.getDefaultValue(beanInfo.getMaintainOrderNum())));
        list.add(new MaintOrderBean("工单状态", status));
        list.add(new MaintOrderBean("是否为土建工程", beanInfo.getIsCivilWorks() == 1 ? "是" : "否"));
        list.add(new MaintOrderBean("维保类型", type));
        list.add(new MaintOrderBean("工单类型", beanInfo.getMaintainOrderTypeName()));
        String licenseNum = beanInfo.getVehicileLisence();
        // equipmentType "2" builds the facility rows (name, type, project, status, times,
        // contacts, fault); any other value builds the vehicle rows with mileages, repair info and
        // an optional reject reply.
        if ((beanInfo.getEquipmentType() != null) && beanInfo.getEquipmentType().equals("2")) {
            MaintainDetailBean.VehcileBeanBean vehcileBeanBean = beanInfo.getVehcileBean();
            String serialNum = "";
            String projectName = "";
            if (vehcileBeanBean != null) {
                serialNum = vehcileBeanBean.getManufacturingNo();
                projectName = vehcileBeanBean.getProjectName();
            }
            // The shown name joins the manufacturing number and the licence with
            // StrUtil.montageStr.
            String vehicleNum = StrUtil.montageStr(serialNum, licenseNum);
            list.add(new MaintOrderBean("设施名称", vehicleNum));
            list.add(new MaintOrderBean("设施类型", StrUtil.getDefaultValue(beanInfo.getVehicleType())));
            list.add(new MaintOrderBean("所属项目", StrUtil.getDefaultValue(projectName)));

            // enableFlag "0" to "3" maps to 在用, 停用, 报废 and 维修; a null or unknown flag gives an
            // empty status row.
            String enableFlag = vehcileBeanBean != null ? vehcileBeanBean.getEnableFlag() : null;
            if (enableFlag == null) {
                enableFlag = "";
            }
            MaintOrderBean enableFlagBean = null;
            switch (enableFlag) {
                case "0":
                    enableFlagBean = new MaintOrderBean("设施状态", "在用");
                    break;
                case "1":
                    enableFlagBean = new MaintOrderBean("设施状态", "停用");
                    break;
                case "2":
                    enableFlagBean = new MaintOrderBean("设施状态", "报废");
                    break;
                case "3":
                    enableFlagBean = new MaintOrderBean("设施状态", "维修");
                    break;
                default:
                    enableFlagBean = new MaintOrderBean("设施状态", "");
                    break;
            }
            list.add(enableFlagBean);

            list.add(new MaintOrderBean("进厂时间", StrUtil.getDefaultValue(beanInfo.getEnterTime())));
            String lastTime = "";
            if (vehcileBeanBean != null) {
                lastTime = vehcileBeanBean.getLastEnterTime();
            }
            list.add(new MaintOrderBean("上次维修时间", StrUtil.getDefaultValue(lastTime)));
            list.add(new MaintOrderBean("送修人", StrUtil.getDefaultValue(beanInfo.getApplyUserName())));
            list.add(new MaintOrderBean("送修人手机", StrUtil.getDefaultValue(beanInfo.getApplyUserPhone())));
            MaintOrderBean menDian;
            MaintOrderBean phone;
            // Without a manufactor entity the shop and phone rows are empty, so the phone row
            // cannot be dialled.
            if (beanInfo.getSysManufactorEntity() != null) {
                menDian = new MaintOrderBean("服务门店", StrUtil.getDefaultValue(beanInfo.getSysManufactorEntity().getName()));
                phone = new MaintOrderBean("联系电话", StrUtil.getDefaultValue(beanInfo.getSysManufactorEntity().getPhone()));
            } else {
                menDian = new MaintOrderBean("服务门店", "");
                phone = new MaintOrderBean("联系电话", "");
            }
            list.add(menDian);
            list.add(phone);
            list.add(new MaintOrderBean("故障描述", StrUtil.getDefaultValue(beanInfo.getRemark())));
        } else {
            MaintainDetailBean.VehcileBeanBean vehcileBeanBean = beanInfo.getVehcileBean();
            String serialNum = "";
            if (vehcileBeanBean != null) {
                serialNum = vehcileBeanBean.getManufacturingNo();
            }
            String vehicleNum = StrUtil.montageStr(serialNum, licenseNum);
            MaintOrderBean vehicle = new MaintOrderBean("车号/车牌", vehicleNum);
            MaintOrderBean vehicleType = new MaintOrderBean("车型", StrUtil.getDefaultValue(beanInfo.getVehicleType()));
            MaintOrderBean company;
            MaintOrderBean group_;
            if (vehcileBeanBean != null) {
                company = new MaintOrderBean("公司", StrUtil.getDefaultValue(vehcileBeanBean.getProjectName()));
                group_ = new MaintOrderBean("车辆归属", StrUtil.getDefaultValue(vehcileBeanBean.getVehGroupName()));
            } else {
                company = new MaintOrderBean("公司", "");
                group_ = new MaintOrderBean("车辆归属", "");
            }
            MaintOrderBean jinchangTime = new MaintOrderBean("进厂时间", StrUtil.getDefaultValue(beanInfo.getEnterTime()));
            MaintOrderBean jichangRiLicheng = new MaintOrderBean("进厂里程", StrUtil.getDefaultValue(beanInfo.getMaintainMileage()));
            MaintOrderBean maintainLicheng;
            MaintOrderBean enterrLicheng;
            if (vehcileBeanBean != null) {
                maintainLicheng = new MaintOrderBean("上次保养里程", StrUtil.getDefaultValue(vehcileBeanBean.getLastMaintainMileage()));
                enterrLicheng = new MaintOrderBean("上次进厂里程", StrUtil.getDefaultValue(vehcileBeanBean.getLastEnterMileage()));
            } else {
                maintainLicheng = new MaintOrderBean("上次保养里程", "");
                enterrLicheng = new MaintOrderBean("上次进厂里程", "");
            }
            MaintOrderBean sendPerson = new MaintOrderBean("送修人", StrUtil.getDefaultValue(beanInfo.getApplyUserName()));
            MaintOrderBean phone = new MaintOrderBean("送修人手机", StrUtil.getDefaultValue(beanInfo.getApplyUserPhone()));
            MaintOrderBean menDian;
            MaintOrderBean dianPhone;
            if (beanInfo.getSysManufactorEntity() != null) {
                menDian = new MaintOrderBean("服务门店", beanInfo.getSysManufactorEntity().getName());
                dianPhone = new MaintOrderBean("联系电话", beanInfo.getSysManufactorEntity().getPhone());
            } else {
                menDian = new MaintOrderBean("服务门店", "");
                dianPhone = new MaintOrderBean("联系电话", "");
            }
            MaintOrderBean sendInfo = new MaintOrderBean("送修信息", StrUtil.getDefaultValue(beanInfo.getMaintainContent()));
            MaintOrderBean repairInfo = new MaintOrderBean("故障描述", StrUtil.getDefaultValue(beanInfo.getRemark()));
            // 驳回后显示
            MaintOrderBean rejectReThing = null;
            // Added last, and only when the reply is non-empty.
            if (!TextUtils.isEmpty(StrUtil.getDefaultValue(beanInfo.getRejectReply()))) {
                rejectReThing = new MaintOrderBean("驳回重提交回复栏", StrUtil.getDefaultValue(beanInfo.getRejectReply()));
            }
            list.add(vehicle);
            list.add(vehicleType);
            list.add(company);
            list.add(group_);
            list.add(jinchangTime);
            list.add(jichangRiLicheng);
            list.add(maintainLicheng);
            list.add(enterrLicheng);
            list.add(sendPerson);
            list.add(phone);
            list.add(menDian);
            list.add(dianPhone);
            list.add(sendInfo);
            list.add(repairInfo);
            if (rejectReThing != null) {
                list.add(rejectReThing);
            }
        }
        // Each load replaces the rows and forces the base list open with the up arrow.
        adapterBase.setNewData(list);
        tvBaseMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
        rvListBase.setVisibility(View.VISIBLE);
        // All four section titles and containers are hidden, then the switch reopens them: "1" the
        // repair pair, "2" the maintenance pair, "3" all four; any other type leaves all four
        // hidden.
        tvTitle0.setVisibility(View.GONE);
        keepProjectRelativeLayout.setVisibility(View.GONE);
        tvTitle1.setVisibility(View.GONE);
        keepMaterialRelativeLayout.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.GONE);
        fixProjectRelativeLayout.setVisibility(View.GONE);
        tvTitle3.setVisibility(View.GONE);
        fixMaterialRelativeLayout.setVisibility(View.GONE);
        // 维护类型
        if (beanInfo.getMaintainType() != null) {
            String maintainType = beanInfo.getMaintainType();
            switch (maintainType) {
                case "1"://维修
                    tvTitle2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                    tvTitle2.setVisibility(View.VISIBLE);
                    fixProjectRelativeLayout.setVisibility(View.VISIBLE);
                    tvTitle3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                    tvTitle3.setVisibility(View.VISIBLE);
                    fixMaterialRelativeLayout.setVisibility(View.VISIBLE);
                    break;
                case "2"://保养
                    tvTitle0.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                    tvTitle0.setVisibility(View.VISIBLE);
                    keepProjectRelativeLayout.setVisibility(View.VISIBLE);
                    tvTitle1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                    tvTitle1.setVisibility(View.VISIBLE);
                    keepMaterialRelativeLayout.setVisibility(View.VISIBLE);
                    break;
                case "3"://维保
                    tvTitle0.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                    tvTitle0.setVisibility(View.VISIBLE);
                    keepProjectRelativeLayout.setVisibility(View.VISIBLE);
                    tvTitle1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                    tvTitle1.setVisibility(View.VISIBLE);
                    keepMaterialRelativeLayout.setVisibility(View.VISIBLE);
                    tvTitle2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                    tvTitle2.setVisibility(View.VISIBLE);
                    fixProjectRelativeLayout.setVisibility(View.VISIBLE);
                    tvTitle3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                    tvTitle3.setVisibility(View.VISIBLE);
                    fixMaterialRelativeLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // 保养项目
        adapter0.setIsDirect(isDirect);
        adapter0.setNewData(beanInfo.getMaintainItemList());
        // Totals print as a double, so 100.5 plus 20 shows 120.5, not 120.50.
        keepProjectTotalTextView.setText("" + getKeepProjectTotal(beanInfo.getMaintainItemList()));
        // 保养材料
        adapter1.setIsDirect(isDirect);
        adapter1.setNewData(beanInfo.getMaintainMaterialList());
        keepMaterialTotalTextView.setText("" + getKeepMaterialTotal(beanInfo.getMaintainMaterialList()));
        // 维修项目
        adapter2.setIsDirect(isDirect);
        adapter2.setNewData(beanInfo.getRepairItemList());
        fixProjectTotalTextView.setText("" + getProjectTotal(beanInfo.getRepairItemList()));
        // 维修材料
        adapter3.setIsDirect(isDirect);
        adapter3.setNewData(beanInfo.getRepairMaterialList());
        fixMaterialTotalTextView.setText("" + getMaterialTotal(beanInfo.getRepairMaterialList()));
        // 费用
        tvMoney0.setText(StrUtil.getDefaultValue(beanInfo.getAgentFee(), "0.00"));
        tvMoney1.setText(StrUtil.getDefaultValue(beanInfo.getExamFee(), "0.00"));
        tvMoney2.setText(StrUtil.getDefaultValue(beanInfo.getDragVehFee(), "0.00"));
        tvMoney3.setText(StrUtil.getDefaultValue(beanInfo.getOtherFee(), "0.00"));
        // 送修照片
        List<LocalMedia> selectList1 = new ArrayList<>();
        // This grid takes only images with both a name and a URL; the final-inspection and
        // merchant loops below need only a URL and default a missing name.
        if (CollectionUtils.isNotEmpty(beanInfo.getRepairContentImgList())) {
            for (MaintainDetailBean.RepairContentImgListBean imgListBean : beanInfo.getRepairContentImgList()) {
                if (imgListBean.getImgName() == null || imgListBean.getImgUrl() == null) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPathUrl(imgListBean.getImgUrl());
                media.setText(imgListBean.getImgName());
                media.setTextEnable(false);
                selectList1.add(media);
            }
        }
        photoAdapter.setHintDefault("");
        // Photos are appended to the grid's list and maxSelect is set to the count loaded now;
        // three photos give maxSelect 3.
        photoAdapter.getList().addAll(selectList1);
        photoAdapter.setMaxSelect(selectList1.size());
        photoAdapter.notifyDataSetChanged();
        // 开工照片
        List<LocalMedia> selectList2 = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(beanInfo.getMaintainImgList())) {
            for (MaintainDetailBean.MaintainImgListBean imgListBean : beanInfo.getMaintainImgList()) {
                if (imgListBean.getImgName() == null || imgListBean.getImgUrl() == null) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPathUrl(imgListBean.getImgUrl());
                media.setText(imgListBean.getImgName());
                media.setTextEnable(false);
                selectList2.add(media);
            }
        }
        photoAdapterOpen.setHintDefault("");
        photoAdapterOpen.getList().addAll(selectList2);
        photoAdapterOpen.setMaxSelect(selectList2.size());
        photoAdapterOpen.notifyDataSetChanged();
        // 总检照片与维修商照片
        List<LocalMedia> selectList3 = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(beanInfo.getFinalExamImgList())) {
            for (MaintainDetailBean.FinalExamImgListBean imgListBean : beanInfo.getFinalExamImgList()) {
                if (imgListBean.getImgUrl() == null) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPathUrl(imgListBean.getImgUrl());
                media.setText(StrUtil.getDefaultValue(imgListBean.getImgName()));
                media.setTextEnable(false);
                selectList3.add(media);
            }
        }
        if (CollectionUtils.isNotEmpty(beanInfo.getRepairMerchantImgList())) {
            for (MaintainDetailBean.RepairMerchantImgListBean imgListBean : beanInfo.getRepairMerchantImgList()) {
                if (imgListBean.getImgUrl() == null) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPathUrl(imgListBean.getImgUrl());
                media.setText(StrUtil.getDefaultValue(imgListBean.getImgName()));
                media.setTextEnable(false);
                selectList3.add(media);
            }
        }
        photoAdapterRepair.setHintDefault("");
        photoAdapterRepair.getList().addAll(selectList3);
        photoAdapterRepair.setMaxSelect(selectList3.size());
        photoAdapterRepair.notifyDataSetChanged();

        //是否修改
        if (TextUtils.equals(beanInfo.getItemUpdateFlag(), "1")) {
            tvIsModify.setVisibility(View.VISIBLE);
        } else {
            tvIsModify.setVisibility(View.GONE);
        }
        //总金额
        tvTotalMoney.setText(StrUtil.getDefaultValue(beanInfo.getTotalFee(), "0.00"));

        adapterChange();

        //总检驳回审核单
        if (TextUtils.equals(beanInfo.getInspectRejectCheckFlag(), "1")) {
            linActionManage.setVisibility(View.GONE);
        }
        totalPassTextView.setVisibility(TextUtils.equals(beanInfo.getInspectRejectCheckFlag(), "1") ? View.VISIBLE : View.GONE);
        // Repair type "1" switches all four adapters to that mode and hides the contract tips and
        // both project totals with their labels; other values leave these unchanged.
        if (TextUtils.equals(beanInfo.getRepairType(), "1")) {
            adapter0.setRepairType("1");
            adapter1.setRepairType("1");
            adapter2.setRepairType("1");
            adapter3.setRepairType("1");
            contractTipsTextView.setVisibility(View.GONE);
            findViewById(R.id._keepProjectTextView).setVisibility(View.GONE);
            keepProjectTotalTextView.setVisibility(View.GONE);
            findViewById(R.id._fixProjectTextView).setVisibility(View.GONE);
            fixProjectTotalTextView.setVisibility(View.GONE);
        }
        //不能操作
        if (TextUtils.equals(noOperate, "1")) {
            tv_maintain_history.setVisibility(View.GONE);
            linActionManage.setVisibility(View.GONE);
            totalPassTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(Object obj, String where) {
        // Dispatches each reply on its where tag; some branches also check the object's type
        // before casting.
        if ("getAuditAmount".equals(where) && obj instanceof AuditAmountBean) {
            AuditAmountBean bean = (AuditAmountBean) obj;
            linTop.setVisibility(View.GONE);
            textTop.setVisibility(View.VISIBLE);
            // Shows this month's approved and pending amounts and the running total, in yuan.
            textTop.setText("您本月已审批金额" + bean.getAuditMonthAmount() + "元，待审批金额" + bean.getUnAuditMonthAmount() + "元，截止至目前共审批金额" + bean.getAuditTotalAmount() + "元");
        } else if ("photoPick".equals(where)) {
            if (obj == null) {
                return;
            }
            List<UploadBean> list = (List<UploadBean>) obj;
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            UploadBean bean = list.get(0);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(bean.getUrl());

        } else if ("codeAuditDetail".equals(where) && obj instanceof MaintainDetailBean) {
            // The field is set before setDefaultValue because the click handlers and later replies
            // read beanInfo, not the argument.
            beanInfo = (MaintainDetailBean) obj;
            setDefaultValue(beanInfo);
        } else if ("codeRepairList".equals(where)) {
            MaintainHistoryList bean = (MaintainHistoryList) obj;
            if (ObjectUtils.isEmpty(bean) || CollectionUtils.isEmpty(bean.getRows())) {
                ToastUtils.show("未查询到维修记录");
                return;
            }
            // The equipment type goes with the rows so the dialog can tell facilities from
            // vehicles.
            CarRepairHistoryDialog dialog = new CarRepairHistoryDialog(this, beanInfo.getEquipmentType(), bean.getRows());
            dialog.show();
        } else if ("codeAuditUser".equals(where)) {
            List list = (List) obj;
            // An empty list toasts and leaves the dialog empty, so the next transfer click fetches
            // again.
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("审批人列表获取失败");
                return;
            }
            if (dialogTransfer == null) {
                initTransferDialog();
            }
            dialogTransfer.setData(list);
            dialogTransfer.show();
        } else if (TextUtils.equals(where, "acceptVehTransferList") && obj instanceof GetAcceptVehTransferListBean) {
            List<AuditUserBean> list = ((GetAcceptVehTransferListBean) obj).getRows();
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("转办人列表获取失败");
                return;
            }
            if (acceptVehTransferDialog == null) {
                initAcceptVehTransferDialog();
            }
            acceptVehTransferDialog.setData(list);
            acceptVehTransferDialog.show();
        } else if ("codeLastEditHistory".equals(where)) {
            LastEditHistoryBean totalBean = (LastEditHistoryBean) obj;
            if (totalBean == null || CollectionUtils.isEmpty(totalBean.getRows())) {
                ToastUtils.show("未查询到修改记录");
                return;
            }
            // The list is reused and cleared, then filled with one header per edit plus its
            // changed lines; two edits with 3 and 1 changes give 6 entries.
            if (listModify == null) {
                listModify = new ArrayList<>();
            } else {
                listModify.clear();
            }
            for (LastEditHistoryBean.RowsBean rowsBean : totalBean.getRows()) {
                CustomModifyRecordBean modifyRecordBean = new CustomModifyRecordBean();
                modifyRecordBean.setUpdateDate(rowsBean.getUpdateDate());
                modifyRecordBean.setOperateUser(rowsBean.getOperateUser());
                modifyRecordBean.setPriceIncrement(rowsBean.getPriceIncrement());
                listModify.add(modifyRecordBean);
                for (LastEditHistoryBean.RowsBean.ListBean historyItem : rowsBean.getList()) {
                    CustomModifyRecordBean bean = new CustomModifyRecordBean();
                    bean.setItemType(historyItem.getItemType());
                    bean.setMaintainType(historyItem.getMaintainType());
                    bean.setMaterialNameNew(historyItem.getMaterialNameNew());
                    bean.setMaterialNameOld(historyItem.getMaterialNameOld());
                    bean.setOperateUser(historyItem.getOperateUser());
                    bean.setOperation(historyItem.getOperation());
                    bean.setOperationContent(historyItem.getOperationContent());
                    bean.setShowName(historyItem.getShowName());
                    bean.setTaskId(historyItem.getTaskId());
                    bean.setTypeNameNew(historyItem.getTypeNameNew());
                    bean.setTypeNameOld(historyItem.getTypeNameOld());
                    listModify.add(bean);
                }
            }
            // Empty after flattening also counts as no records.
            if (listModify.size() == 0) {
                ToastUtils.show("未查询到修改记录");
                return;
            }
            // A new dialog is built per reply so it shows the fresh list; onModifyRecord reuses it
            // afterwards.
            dialogModify = new ModifyRecordDialog(this, listModify);
            dialogModify.show();
        } else if ("codeTransfer".equals(where)) {
            // Transfer, rollback, final exam, pick-up and final pass all toast, post event -1152
            // with an empty payload and close the screen.
            ToastUtils.show("操作成功");
            EventBusUtils.post(-1152, "");
            finish();
        } else if ("codeAudit".equals(where)) {
            // A passed audit posts the event but does not close yet; it first asks
            // judgeReceiveMaterial whether to offer the picking flow.
            ToastUtils.show("操作成功");
            EventBusUtils.post(-1152, "");
            mPresenter.judgeReceiveMaterial(beanInfo.getId(), "judgeReceiveMaterial");
        } else if ("codeAuditRollback".equals(where)) {
            ToastUtils.show("操作成功");
            EventBusUtils.post(-1152, "");
            finish();
        } else if ("codeFinalExam".equals(where)) {
            ToastUtils.show("操作成功");
            EventBusUtils.post(-1152, "");
            finish();
        } else if ("codeAcceptVeh".equals(where)) {
            ToastUtils.show("操作成功");
            EventBusUtils.post(-1152, "");
            finish();
        } else if (TextUtils.equals(where, "passToFinalExamReject")) {
            ToastUtils.show("操作成功");
            EventBusUtils.post(-1152, "");
            finish();
        } else if (TextUtils.equals("getApproveList", where)) {
            // Hands the approver list to showMyDialog, which decides whether to submit at once or
            // ask.
            List<GetApproveListBean> list = (List<GetApproveListBean>) obj;
            showMyDialog(list);
        } else if (TextUtils.equals("judgeReceiveMaterial", where) && obj instanceof String) {
            // Reply "0" offers picking: yes opens the H5 picking page with project id, sourceType
            // 1, order id and order number, then closes; no closes. Any other reply closes at
            // once.
            if (TextUtils.equals("0", (String) obj)) {
                PubDialog pubDialog = new PubDialog(atys);
                pubDialog.show();
                pubDialog.setTitle("提示")
                        .setMessage("是否发起领料流程")
                        .setCancel("否")
                        .setConfirm("是")
                        .setCancelCallback(() -> {
                            finish();
                        })
                        .setConfirmCallback(() -> {
                            String uri = UrlPath.getInstance().getPublicUrl("/h5/carCostBudgetDist/#/picking") + "&searchProjectId=" + beanInfo.getProjectId() + "&sourceType=1&orderId=" + beanInfo.getId() + "&orderCode=" + beanInfo.getMaintainOrderNum();
                            Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                            postcard.withString("toUrl", uri);
                            postcard.navigation(atys);
                            finish();
                        });
            } else {
                finish();
            }
        }
    }

    /**
     * Adds each work-hour price through BigDecimal.valueOf so the sum avoids binary double error,
     * then rounds half-up to 2 places; 0.1 + 0.2 gives 0.30, returned as 0.3, and an empty list
     * gives 0.0.
     */
    private double getKeepProjectTotal(List<MaintainDetailBean.MaintainItemListBean> data) {
        BigDecimal bigDecimal = new BigDecimal("0.00");
        if (CollectionUtils.isNotEmpty(data)) {
            for (MaintainDetailBean.MaintainItemListBean bean : data) {
                bigDecimal = bigDecimal.add(BigDecimal.valueOf(bean.getWorkHourPrice()));
            }
        }
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Same summing and rounding over the total price of each maintenance material.
     */
    private double getKeepMaterialTotal(List<MaintainDetailBean.MaintainMaterialListBean> data) {
        BigDecimal bigDecimal = new BigDecimal("0.00");
        if (CollectionUtils.isNotEmpty(data)) {
            for (MaintainDetailBean.MaintainMaterialListBean bean : data) {
                bigDecimal = bigDecimal.add(BigDecimal.valueOf(bean.getTotalPrice()));
            }
        }
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Same summing and rounding over the work-hour price of each repair item.
     */
    private double getProjectTotal(List<MaintainDetailBean.RepairItemListBean> data) {
        BigDecimal bigDecimal = new BigDecimal("0.00");
        if (CollectionUtils.isNotEmpty(data)) {
            for (MaintainDetailBean.RepairItemListBean bean : data) {
                bigDecimal = bigDecimal.add(BigDecimal.valueOf(bean.getWorkHourPrice()));
            }
        }
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Same summing and rounding over the total price of each repair material.
     */
    private double getMaterialTotal(List<MaintainDetailBean.RepairMaterialListBean> data) {
        BigDecimal bigDecimal = new BigDecimal("0.00");
        if (CollectionUtils.isNotEmpty(data)) {
            for (MaintainDetailBean.RepairMaterialListBean bean : data) {
                bigDecimal = bigDecimal.add(BigDecimal.valueOf(bean.getTotalPrice()));
            }
        }
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    public void showError(String msg) {

    }

    private void adapterChange() {
        if (isContractType(adapter0.getData()) || isContractType(adapter1.getData()) || isContractType(adapter2.getData())
                || isContractType(adapter3.getData())) {
        }

    }

    /**
     * True when any element of the four item or material bean types has contractType "0"; elements
     * of other types are skipped and an empty list gives false. The loop does not stop at a match,
     * so every element is checked.
     */
    private <T> boolean isContractType(List<T> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return false;
        }
        boolean isContractType = false;
        for (int i = 0; i < dataList.size(); i++) {
            Object obj = dataList.get(i);
            if (obj instanceof MaintainDetailBean.MaintainItemListBean) {
                if (TextUtils.equals(((MaintainDetailBean.MaintainItemListBean) obj).getContractType(), "0")) {
                    isContractType = true;
                }
            } else if (obj instanceof MaintainDetailBean.MaintainMaterialListBean) {
                if (TextUtils.equals(((MaintainDetailBean.MaintainMaterialListBean) obj).getContractType(), "0")) {
                    isContractType = true;
                }
            } else if (obj instanceof MaintainDetailBean.RepairItemListBean) {
                if (TextUtils.equals(((MaintainDetailBean.RepairItemListBean) obj).getContractType(), "0")) {
                    isContractType = true;
                }
            } else if (obj instanceof MaintainDetailBean.RepairMaterialListBean) {
                if (TextUtils.equals(((MaintainDetailBean.RepairMaterialListBean) obj).getContractType(), "0")) {
                    isContractType = true;
                }
            }
        }
        return isContractType;
    }

    private void showMyDialog(List<GetApproveListBean> data) {
        // nextFlag starts at "0". With no approver the stored code is cleared and the audit is
        // sent; with exactly one, its code is remembered in Storage and the audit is sent; only
        // several approvers set nextFlag "1" and ask the user.
        if (submitOrderAuditBean != null) {
            submitOrderAuditBean.setNextFlag("0");
        }
        if (CollectionUtils.isEmpty(data)) {
            Storage.getInstance().setApproveUserCode("");
            submitFunction();
        } else if (CollectionUtils.size(data) == 1) {
            Storage.getInstance().setApproveUserCode(data.get(0).getUserCode());
            submitFunction();
        } else {
            if (submitOrderAuditBean != null) {
                submitOrderAuditBean.setNextFlag("1");
            }
            oldList.clear();
            oldList.addAll(data);
            int multiSelectedPosition = -1;
            // 获取默认选中项
            String selectUserId = Storage.getInstance().getApproveUserCode();
            if (!TextUtils.isEmpty(selectUserId)) {
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(selectUserId, data.get(i).getUserCode())) {
                        multiSelectedPosition = i;
                        break;
                    }
                }
            }
            // Built once with the first list; later calls just show it, while the search listener
            // filters from oldList, which each call refreshes.
            if (personDialog == null) {
                personDialog = new MySelectDialog<>(atys);
                personDialog.setMultipleChoice(false);
                personDialog.setEtHintText("请选择审批人");
                personDialog.setSearchShow(true);
                personDialog.setData(data);
                // A pick remembers the user code in Storage, sets it as approveUserId on
                // submitOrderAuditBean and submits.
                personDialog.setOnItemClickListener((adapter1, itemList, position1) -> {
                    Object obj = itemList.get(position1);
                    if (obj instanceof GetApproveListBean) {
                        GetApproveListBean bean = (GetApproveListBean) obj;
                        String userCode = bean.getUserCode();
                        Storage.getInstance().setApproveUserCode(userCode);
                        if (submitOrderAuditBean != null) {
                            submitOrderAuditBean.setApproveUserId(userCode);
                        }
                        submitFunction();
                    }
                });
                // Keeps approvers whose real name contains the key (String.contains, so
                // case-sensitive); an empty key restores the full list.
                personDialog.setOnSearchListener(key -> {
                    List<GetApproveListBean> dataNew = new ArrayList<>();
                    if (TextUtils.isEmpty(key)) {
                        dataNew.addAll(oldList);
                    } else {
                        for (GetApproveListBean bean : oldList) {
                            if (StrUtil.getDefaultValue(bean.getRealName()).contains(key)) {
                                dataNew.add(bean);
                            }
                        }
                    }
                    personDialog.setData(dataNew);
                });
                personDialog.show();
                // The selection is applied after show().
                if (multiSelectedPosition > -1) {
                    // 默认选中项位置
                    personDialog.setSelectPosition(multiSelectedPosition);
                }
            } else {
                personDialog.show();
            }
        }
    }

    private void submitFunction() {
        // Sends the prepared audit bean tagged codeAudit; does nothing when the pass dialog has
        // not prepared one.
        if (submitOrderAuditBean != null) {
            HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
            params.put("maintainParam", JSON.toJSONString(submitOrderAuditBean));
            mPresenter.audit(params, "codeAudit");
        }
    }
}
