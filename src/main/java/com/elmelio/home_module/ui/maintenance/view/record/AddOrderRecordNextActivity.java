/*
 * Edits or displays one maintenance record held in recordBean: up to four priced sections (two
 * project lists, two material lists), a supplier-bound material list, four surcharge fields and
 * the running totals, plus buttons that send the record or an audit decision to the presenter. The
 * intent extras and the login role code decide which sections show and whether the screen is
 * editable. Items are picked in a right-hand drawer that holds a stack of fragments. The drawer
 * pages report back through EventBus codes -1167 to -1170, and the returned list replaces the
 * matching adapter's data before the subtotals and grand total are recomputed. Presenter results
 * come back to showResult keyed by a string code. Leaving the screen writes the views back into
 * recordBean and posts it under event code -1163.
 */
package com.elmelio.home_module.ui.maintenance.view.record;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.HistoryAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ListUtil;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.MyRecyclerView;
import com.elmelio.common_library.widgets.dialog.PassDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.RejectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.adapters.MainSelfAdapter;
import com.elmelio.home_module.ui.maintenance.adapters.MaintainAdapter0;
import com.elmelio.home_module.ui.maintenance.adapters.MaintainAdapter1;
import com.elmelio.home_module.ui.maintenance.dialog.TransferDialog;
import com.elmelio.home_module.ui.maintenance.fragment.side.SlideMaterialFragment1;
import com.elmelio.home_module.ui.maintenance.fragment.side.SlideProjectFragment1;
import com.elmelio.home_module.ui.maintenance.fragment.side.SlideSelfFragment2;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.home_module.ui.maintenance.view.MaintenanceActivity;
import com.elmelio.network_library.model.MaintainLogDetailBean;
import com.elmelio.network_library.model.MaintainLogDetailParam;
import com.elmelio.network_library.model.OrderAuditBean;
import com.elmelio.network_library.model.UnityMaintMaterialBean;
import com.elmelio.network_library.model.UnityMaintProjectBean;
import com.elmelio.network_library.model.maintain.GetBindSupplierBean;
import com.elmelio.network_library.model.maintain.GetMaintainLogApprovalBean;
import com.elmelio.network_library.model.maintain.HistoryBean;
import com.elmelio.network_library.request.ApiUrls;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AddOrderRecordNextActivity extends BaseMvpActivity<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    private String TAG = AddOrderRecordNextActivity.class.getSimpleName();

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.lin_subtotal)
    LinearLayout linSubtotal;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Rows come from the drawer opened with sideType 4. Their totalPrice values are summed into
     * tvSubtotal, and the rows are cleared whenever a different supplier is picked.
     */
    MainSelfAdapter mainSelfAdapter;

    @BindView(R.id.shopTextView)
    TextView shopTextView;

    /**
     * The record being shown. It is read from the "baseBean" extra, and a fresh empty bean
     * replaces a missing one, so code after initEventAndData calls its getters without null
     * checks. The fee watchers and setData2Bean write edits straight into this object.
     */
    private MaintainLogDetailBean recordBean;

    /**
     * Lists recordBean's history entries. The adapter gets data only when the list is non-empty.
     */
    HistoryAdapter historyAdapter;
    @BindView(R.id.rv_history_list)
    RecyclerView historyRecyclerView;
    @BindView(R.id.tv_history)
    TextView historyTextView;


    /**
     * Stack of drawer pages in the order they were added, with the last entry being the one on
     * screen. addFragment, removeLast and removeAllFragment update it in step with their fragment
     * transactions, and onDrawerOpened builds a first page only while it is empty.
     */
    private List<Fragment> fragments;
    /**
     * Which list the open drawer serves: 0 to 3 are sections 0 to 3 and 4 is the supplier-bound
     * list. It is set by the add buttons before the drawer opens, and it is read again when the
     * -1169 or -1170 event arrives, to decide which adapter receives the picked list.
     */
    private int sideType = 0;

    /**
     * Screen mode from the "tag" extra, defaulting to 0. With role code "10000", values 0, 1 and 3
     * enable editing, 1 also shows delete, and 2 is read-only. Value 3 together with isSubmit "1"
     * shows the submit and back buttons. The fee watchers also hide the clear buttons while it is
     * 2.
     */
    private int tag = 0;
    /**
     * From the "type" extra, default -1. Only the value 0 is acted on: it hides the surcharge rows
     * 1 and 2 and the divider view.
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_order;
    }

    /**
     * The whole drawer layout is handed to the base class as the status bar view.
     */
    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.drawer_layout);
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(this);
    }

    @Override
    protected void initEventAndData() {
        EventBusUtils.register(this);

        Intent intent=getIntent();
        if (intent!=null){
            tag = getIntent().getIntExtra("tag",0);
            type = getIntent().getIntExtra("type",-1);
            recordBean = (MaintainLogDetailBean) getIntent().getSerializableExtra("baseBean");
            // The incoming approver code is kept so that the approval list can mark that person as
            // selected when the user submits.
            handlerUserCode=recordBean==null?null:recordBean.getHandlerUserCode();
        }

        if (type==0){
            linEtSurcharge1.setVisibility(View.GONE);
            linEtSurcharge2.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        // After this line recordBean is never null for the rest of the activity's life.
        if (recordBean==null){
            recordBean = new MaintainLogDetailBean();
        }

        // The toolbar back button does the same as the hardware back key but does not check the
        // drawer first. It copies the adapters and fields into recordBean, posts the bean under
        // event code -1163 and finishes.
        findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
               setData2Bean();
               EventBusUtils.post(-1163,recordBean);
               finish();
            }
        });

        // All four sections are hidden first and the switch then reveals some of them. A null
        // maintainType becomes "" so the String switch cannot throw, and "" or any value other
        // than "1", "2" or "3" leaves every section hidden.
        linView0.setVisibility(View.GONE);
        linView1.setVisibility(View.GONE);
        linView2.setVisibility(View.GONE);
        linView3.setVisibility(View.GONE);

        // "1" shows sections 2 and 3, "2" shows sections 0 and 1, and "3" shows all four. onSubmit
        // checks the same groupings before sending.
        switch (recordBean.getMaintainType()==null?"":recordBean.getMaintainType()) {
            case "1":
                linView2.setVisibility(View.VISIBLE);
                linView3.setVisibility(View.VISIBLE);
                break;
            case "2":
                linView0.setVisibility(View.VISIBLE);
                linView1.setVisibility(View.VISIBLE);
                break;
            case "3":
                linView0.setVisibility(View.VISIBLE);
                linView1.setVisibility(View.VISIBLE);
                linView2.setVisibility(View.VISIBLE);
                linView3.setVisibility(View.VISIBLE);
                break;
        }

        initAdapter();
        initAdapter0();
        initAdapter1();
        initAdapter2();
        initAdapter3();
        // initEtFees attaches the subtotal and fee watchers. initSide creates the fragments list
        // that removeAllFragment iterates, and the adapter callbacks call removeAllFragment.
        initEtFees();
        initSide();

        // Only the role code "10000" can reach edit mode. Every other role is forced into
        // read-only showModel with no submit or delete button. With role "10000", a tag outside 0
        // to 3 changes neither mode nor buttons.
        if (TextUtils.equals("10000",Storage.getInstance().getLoginInfo().getRoleCode())){
            if (tag==0){
                tvDelete.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.VISIBLE);
                addModel();
            }else if (tag==1){
                tvDelete.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.VISIBLE);
                addModel();
            }else if (tag==2) {
                tvDelete.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.GONE);
                showModel();
            }else if (tag==3) {
                // Tag 3 leaves tvDelete and tvSubmit at their layout visibility. Its submit path
                // is tvIsSubmit, which is revealed further down.
                addModel();
            }
        }else {
            tvDelete.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            showModel();
        }

        // The withdraw, pass/reject/transfer and submit buttons are shown only when the matching
        // flag on the record is "1". Otherwise they keep their layout visibility.
        if (TextUtils.equals(recordBean.getIsWithdraw(),"1")){
            tvIsWithdraw.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(recordBean.getIsPass(),"1")){
            tvIsPass.setVisibility(View.VISIBLE);
            tvIsReject.setVisibility(View.VISIBLE);
            tvTransfer.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(recordBean.getIsSubmit(),"1")&&tag==3){
            tvIsSubmit.setVisibility(View.VISIBLE);
            tvLast.setVisibility(View.VISIBLE);
        }

        // The back action uses NoDoubleClickListener, so a quick second tap cannot post the record
        // twice.
        tvLast .setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setData2Bean();
                EventBusUtils.post(-1163,recordBean);
                finish();
            }
        });

        tvIsWithdraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A withdraw sends only the record id. Its success is handled in the
                // "maintainWithdraw" branch of showResult.
                Map<String,Object> map =new HashMap<>();
                map.put("id",recordBean.getId());
                mPresenter.maintainWithdraw(map,"maintainWithdraw");
            }
        });

        tvIsPass.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog is built once and reused. Its listener reads recordBean.getId() when
                // confirm is pressed, not when the dialog is built.
                if (passDialog==null){
                    passDialog = new PassDialog(atys);
                    passDialog.setOnConfirmListener(comment -> {
                        Map<String,Object> map =new HashMap<>();
                        map.put("id",recordBean.getId());
                        map.put("comment",comment);
                        mPresenter.maintainPass(map,"maintainPass");
                    });
                }
                passDialog.show();
            }
        });

        tvIsReject.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This follows the same lazy, reused-dialog pattern as pass. The comment typed by
                // the user goes into the "comment" field, and success arrives under
                // "maintainReject".
                if (rejectDialog==null){
                    rejectDialog = new RejectDialog(atys);
                    rejectDialog.setOnConfirmListener(new RejectDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String comment) {
                            Map<String,Object> map =new HashMap<>();
                            map.put("id",recordBean.getId());
                            map.put("comment",comment);
                            mPresenter.maintainReject(map,"maintainReject");
                        }
                    });
                }

                rejectDialog.show();
            }
        });

        tvTransfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (dialogTransfer==null){
                    initTransferDialog();
                }

                // The first tap has no user list yet, so it only starts getAuditUser. When the
                // list reaches the "codeAuditUser" branch of showResult, that branch stores it in
                // the dialog and shows it. Later taps reuse the stored list and show the dialog at
                // once.
                if (ObjectUtils.isEmpty(dialogTransfer.getData())){
                    getAuditUser();
                }else{
                    dialogTransfer.show();
                }
            }
        });

        tvIsSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This runs the same onSubmit as tv_submit, including its drawer-open and
                // double-click guards, so those checks apply twice per tap.
                onSubmit();
            }
        });

        tvDiscard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onDiscard();
            }
        });

        // The adapter is always attached. The history heading appears and data is loaded only when
        // the record carries at least one history entry.
        historyAdapter =new HistoryAdapter();
        historyRecyclerView.setAdapter(historyAdapter);
        List<HistoryBean> historyList = recordBean.getHistoryList();
        if (CollectionUtils.isNotEmpty(historyList)){
            historyTextView.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(historyList);
        }
    }

    private void initTransferDialog() {
        // The callback sends a JSON body built with Gson instead of an HttpParams form. The body
        // holds the record id, an empIdList with the one chosen user's id, and the entered
        // comment. Success is handled under "turn".
        dialogTransfer = new TransferDialog(atys,true);
        dialogTransfer.setOnCallback((userBean, comment) -> {
            List<String> list = new ArrayList<>();
            list.add(userBean.getId());
            Map<String,Object> map =new HashMap<>();
            map.put("id",recordBean.getId());
            map.put("empIdList",list);
            map.put("comment",comment);
            mPresenter.turn(GsonUtils.toJson(map),"turn");
        });
    }

    private void getAuditUser() {
        // page "1" with limit "999" asks for up to 999 users in a single request, and the dialog
        // pages no further. The request object is serialised with fastjson into the
        // "maintainParam" field.
        OrderAuditBean orderAuditBean =new OrderAuditBean();
        orderAuditBean.setMaintainLogInfoId(recordBean.getId());
        orderAuditBean.setPage("1");
        orderAuditBean.setLimit("999");
        HttpParams httpParams =new HttpParams(ApiUrls.MAINTAIN_URL);
        httpParams.put("maintainParam",JSON.toJSONString(orderAuditBean));
        mPresenter.getAuditUser(httpParams);
    }

    private void onDiscard() {
        // Confirming closes the dialog before the request is sent. The abandon result shares the
        // delete branch of showResult, which leaves for MaintenanceActivity.
        PubDialog pubDialog = new PubDialog(atys);
        pubDialog.setTitle("\u6e29\u99a8\u63d0\u793a").setMessage("\u662f\u5426\u5e9f\u5f03\u7533\u8bf7?")
                .setConfirm("\u662f")
                .setCancel("\u5426")
                .setConfirmCallback(() -> {
                    pubDialog.dismiss();
                    mPresenter.abandonAction(recordBean.getId(),"abandonAction");

                })
                .setCancelCallback(() -> {
                    pubDialog.dismiss();
                });
        pubDialog.show();
    }

    @Override
    protected void isStart() {
        setDefaultValue();
    }

    /**
     * This is bound by Butter Knife to the supplier row and the five add buttons. Taps are ignored
     * while the drawer is open or inside NoDoubleClickUtils' repeat window.
     */
    @OnClick({R.id.shopLinearLayout,
            R.id.shopAddLinearLayout,
            R.id.lin_add0, R.id.lin_add1, R.id.lin_add2, R.id.lin_add3})
    void onAdd0(View view) {
        if (drawerLayout.isDrawerOpen(Gravity.END)){
            return;
        }

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.shopLinearLayout) {
            // The supplier picker exists only after a "getBindSupplierList" result has been
            // handled. Before that, tapping the row does nothing.
            if (getBindSupplierBeanCommonMySelectDialog != null) {
                getBindSupplierBeanCommonMySelectDialog.show();
            }
        } else if (view.getId() == R.id.shopAddLinearLayout) {
            // Changing to a different section tears down the page stack, so onDrawerOpened builds
            // a new first page for the new section. Reopening the same section keeps the existing
            // pages, so the user returns to the page they left.
            if (sideType!=4){
                removeAllFragment();
            }
            sideType = 4;
            drawerLayout.openDrawer(Gravity.END);
        } else if (view.getId() == R.id.lin_add0) {
            if (sideType!=0){
                removeAllFragment();
            }
            sideType = 0;
            drawerLayout.openDrawer(Gravity.END);
        } else if (view.getId() == R.id.lin_add1) {
            if (sideType!=1){
                removeAllFragment();
            }
            sideType = 1;
            drawerLayout.openDrawer(Gravity.END);
        } else if (view.getId() == R.id.lin_add2) {
            if (sideType!=2){
                removeAllFragment();
            }
            sideType = 2;
            drawerLayout.openDrawer(Gravity.END);
        } else if (view.getId() == R.id.lin_add3) {
            if (sideType!=3){
                removeAllFragment();
            }
            sideType = 3;
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @OnClick({R.id.lin_close0, R.id.lin_close1, R.id.lin_close2, R.id.lin_close3})
    void onCleanInput(View view) {
        if (drawerLayout.isDrawerOpen(Gravity.END)){
            return;
        }

        int id = view.getId();
        if (id == R.id.lin_close0) {
            etSurcharge0.setText("");
        } else if (id == R.id.lin_close1) {
            etSurcharge1.setText("");
        } else if (id == R.id.lin_close2) {
            etSurcharge2.setText("");
        } else if (id == R.id.lin_close3) {
            etSurcharge3.setText("");
        }
    }

    @OnClick(R.id.tv_delete)
    void onDelete() {
        if (drawerLayout.isDrawerOpen(Gravity.END)){
            return;
        }

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        PubDialog dialog = new PubDialog(this);
        dialog.setMessage("\u662f\u5426\u786e\u5b9a\u5220\u9664\uff0c\u8bf7\u8c28\u614e\u64cd\u4f5c");
        dialog.setCancel("\u53d6\u6d88");
        dialog.setConfirm("\u5220\u9664");
        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();

                // Only the record id is sent, wrapped in "maintainParam". Success is handled under
                // "codeDeleteProxyMaintainLog".
                MaintainLogDetailParam maintainLogDetailParam = new MaintainLogDetailParam();
                maintainLogDetailParam.setId(recordBean.getId());
                HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
                httpParams.put("maintainParam", JSON.toJSONString(maintainLogDetailParam));
                mPresenter.deleteProxyMaintainLog(httpParams);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration done at the start of initEventAndData, so no drawer events
        // reach a destroyed activity.
        EventBusUtils.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (drawerLayout.isDrawerOpen(Gravity.END)){
                drawerLayout.closeDrawers();
                return true;
            }

            setData2Bean();
            EventBusUtils.post(-1163,recordBean);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initSide() {
        // A new empty stack is created here. onDrawerOpened checks it before adding anything.
        fragments = new ArrayList<>();
        // Fills the side drawer with the picker for the section that opened it
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (sideType == 0) {
                    if (CollectionUtils.size(fragments)==0){
                        // Each picker receives ListUtil.deepCopy of the rows currently shown, so
                        // its starting state matches the list on screen. Sections 0 and 2 both use
                        // SlideProjectFragment1 and differ in the title and the int argument (0
                        // versus 1).
                        SlideProjectFragment1 fragment = SlideProjectFragment1.newInstance("\u4fdd\u517b\u9879\u76ee",recordBean.getEquipmentType(), 0,"0", ListUtil.deepCopy(adapter0.getData()));
                        addFragment(fragment);
                    }
                } else if (sideType == 1) {
                    if (CollectionUtils.size(fragments)==0){
                        SlideMaterialFragment1 fragment = SlideMaterialFragment1.newInstance("\u4fdd\u517b\u8017\u6750",recordBean.getEquipmentType(),ListUtil.deepCopy(adapter1.getData()));
                        addFragment(fragment);
                    }
                } else if (sideType == 2) {
                    if (CollectionUtils.size(fragments)==0){
                        SlideProjectFragment1 fragment = SlideProjectFragment1.newInstance("\u7ef4\u4fee\u9879\u76ee",recordBean.getEquipmentType(), 1,"0", ListUtil.deepCopy(adapter2.getData()));
                        addFragment(fragment);
                    }
                } else if (sideType == 3) {
                    if (CollectionUtils.size(fragments)==0){
                        SlideMaterialFragment1 fragment = SlideMaterialFragment1.newInstance("\u7ef4\u4fee\u8017\u6750",recordBean.getEquipmentType(),ListUtil.deepCopy(adapter3.getData()));
                        addFragment(fragment);
                    }
                }else if (sideType == 4) {
                    if (CollectionUtils.size(fragments)==0){
                        if (recordBean==null){
                            return;
                        }
                        // The supplier-list picker gets the record's manufacturer, supplier and
                        // vehicle ids, so it depends on the supplier chosen through the supplier
                        // row.
                        SlideSelfFragment2 fragment = SlideSelfFragment2.newInstance(recordBean.getManufactorId(), recordBean.getSupplierId(), recordBean.getVehicleId(), ListUtil.deepCopy(mainSelfAdapter.getData()),false);
                        addFragment(fragment);
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Subscribe
    public void onSideProject(AnyEventType anyEventType) {
        if (anyEventType.getEventCode() == -1167) {
            addFragment((Fragment) anyEventType.getAnyData());
        } else if (anyEventType.getEventCode() == -1168) {
            // Goes back one page in the drawer, closing it on the first page
            if (fragments.size()<2){
                drawerLayout.closeDrawers();
            }else{
                removeLast();
            }
        } else if (anyEventType.getEventCode() == -1169) {
            // The drawer is closed and the stack dropped before the list is applied, so the next
            // opening builds its first page from the new data. Each branch then toggles the
            // subtotal row, rewrites the subtotal text (whose watcher recomputes the total) and
            // recomputes the total once more.
            drawerLayout.closeDrawers();
            removeAllFragment();
            List<UnityMaintProjectBean> list = (List<UnityMaintProjectBean>) anyEventType.getAnyData();
            if (sideType == 0) {
                adapter0.setNewData(list);
                changeSubtotal0();
                refreshSubTotal0();
                refreshTotalFees();
            } else if (sideType == 2) {
                adapter2.setNewData(list);
                changeSubtotal2();
                refreshSubTotal2();
                refreshTotalFees();
            }
        } else if (anyEventType.getEventCode() == -1170) {
            // Material lists go to adapter1, adapter3 or the supplier-bound adapter depending on
            // sideType. Project lists go only to sideType 0 or 2, and any other sideType ignores
            // the list.
            drawerLayout.closeDrawers();
            removeAllFragment();
            List<UnityMaintMaterialBean> list = (List<UnityMaintMaterialBean>) anyEventType.getAnyData();
            if (sideType == 1) {
                adapter1.setNewData(list);
                changeSubtotal1();
                refreshSubTotal1();
                refreshTotalFees();
            } else if (sideType == 3) {
                adapter3.setNewData(list);
                changeSubtotal3();
                refreshSubTotal3();
                refreshTotalFees();
            }else if (sideType == 4) {
                mainSelfAdapter.setNewData(list);
                changeSubtotal();
                refreshSubTotal();
                refreshTotalFees();
            }
        }
    }

    private void addFragment(Fragment fragment) {
        // Every visible page is hidden and the new one is added to frame_layout and shown, all in
        // one transaction. commit is asynchronous, but the list is updated at once, so later calls
        // see the intended stack even before the transaction has run.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            if (!f.isHidden()) {
                beginTransaction.hide(f);
            }
        }
        beginTransaction.add(R.id.frame_layout, fragment);
        beginTransaction.show(fragment);
        beginTransaction.commit();
        fragments.add(fragment);
    }

    private void removeLast() {
        // This needs at least two pages, and the -1168 branch calls it only in that case. The top
        // page is removed, the one beneath is shown, and the list drops its last entry to match.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(fragments.size() - 1);
        beginTransaction.hide(fragment);
        beginTransaction.remove(fragment);
        Fragment last = fragments.get(fragments.size() - 2);
        beginTransaction.show(last);
        beginTransaction.commit();
        fragments.remove(fragments.size() - 1);
    }

    private void removeAllFragment() {
        // Every page is removed in one transaction. With an empty list it commits an empty
        // transaction and changes nothing.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (!fragment.isHidden()) {
                beginTransaction.hide(fragment);
            }
            beginTransaction.remove(fragment);
        }
        beginTransaction.commit();
        // The list is emptied, so the next addFragment starts a new stack.
        fragments.clear();
    }

    private void initAdapter() {
        // The list is made non-focusable. Each visible row of the adapter gets a tv_delete child.
        rvList.setFocusable(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mainSelfAdapter = new MainSelfAdapter();
        rvList.setAdapter(mainSelfAdapter);

        mainSelfAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Removing a row closes the drawer and drops its pages, because those pages were built
            // from the data before the removal. The subtotal row is then toggled for a possibly
            // empty list and the sums are recomputed.
            if (view.getId() == R.id.tv_delete) {
                drawerLayout.closeDrawers();
                removeAllFragment();
                adapter.remove(position);
                changeSubtotal();
                refreshSubTotal();
                refreshTotalFees();
            }
        });
        // An edit inside a row only changes prices, not the row count, so just the subtotal and
        // total are recomputed. The drawer is still closed and its pages dropped, so the next
        // opening starts fresh.
        mainSelfAdapter.setOnTextChange(() -> {
            drawerLayout.closeDrawers();
            removeAllFragment();
            refreshSubTotal();
            refreshTotalFees();
        });
    }

    private void changeSubtotal() {
        // The subtotal row is shown only while the list has at least one entry. For example,
        // removing the last row hides it.
        if (mainSelfAdapter != null) {
            if (CollectionUtils.isEmpty(mainSelfAdapter.getData())){
                linSubtotal.setVisibility(View.GONE);
            }else{
                linSubtotal.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.lin_view0)
    LinearLayout linView0;
    @BindView(R.id.lin_subtotal0)
    LinearLayout linSubtotal0;
    @BindView(R.id.tv_subtotal0)
    TextView tvSubtotal0;

    @BindView(R.id.rv_list0)
    MyRecyclerView rvList0;

    /**
     * Section 0 rows are UnityMaintProjectBean. Their workHourPrice values are summed into
     * tvSubtotal0.
     */
    private MaintainAdapter0 adapter0;
    @BindView(R.id.et_surcharge0)
    EditText etSurcharge0;

    /**
     * This uses the same delete and text-change handling as the supplier-bound list, applied to
     * section 0 and its subtotal.
     */
    private void initAdapter0() {
        rvList0.setFocusable(false);
        rvList0.setLayoutManager(new LinearLayoutManager(this));
        adapter0 = new MaintainAdapter0();
        rvList0.setAdapter(adapter0);

        adapter0.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                drawerLayout.closeDrawers();
                removeAllFragment();
                adapter.remove(position);
                changeSubtotal0();
                refreshSubTotal0();
                refreshTotalFees();
            }
        });
        adapter0.setOnTextChange(() -> {
            drawerLayout.closeDrawers();
            removeAllFragment();
            refreshSubTotal0();
            refreshTotalFees();
        });
    }

    private void changeSubtotal0() {
        if (adapter0 != null) {
            if (CollectionUtils.isEmpty(adapter0.getData())){
                linSubtotal0.setVisibility(View.GONE);
            }else{
                linSubtotal0.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.lin_view1)
    LinearLayout linView1;
    @BindView(R.id.lin_subtotal1)
    LinearLayout linSubtotal1;
    @BindView(R.id.tv_subtotal1)
    TextView tvSubtotal1;

    @BindView(R.id.rv_list1)
    MyRecyclerView rvList1;
    /**
     * Section 1 rows are UnityMaintMaterialBean. Their totalPrice values are summed into
     * tvSubtotal1. Unlike MaintainAdapter0, its constructor takes this activity.
     */
    private MaintainAdapter1 adapter1;
    @BindView(R.id.et_surcharge1)
    EditText etSurcharge1;
    private void initAdapter1() {
        rvList1.setFocusable(false);
        rvList1.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new MaintainAdapter1(this);
        rvList1.setAdapter(adapter1);

        adapter1.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                drawerLayout.closeDrawers();
                removeAllFragment();
                adapter.remove(position);
                changeSubtotal1();
                refreshSubTotal1();
                refreshTotalFees();
            }
        });
        adapter1.setOnTextChange(() -> {
            drawerLayout.closeDrawers();
            removeAllFragment();
            refreshSubTotal1();
            refreshTotalFees();
        });
    }

    private void changeSubtotal1() {
        if (adapter1 != null) {
            if (CollectionUtils.isEmpty(adapter1.getData())){
                linSubtotal1.setVisibility(View.GONE);
            }else{
                linSubtotal1.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.lin_view2)
    LinearLayout linView2;
    @BindView(R.id.lin_subtotal2)
    LinearLayout linSubtotal2;
    @BindView(R.id.tv_subtotal2)
    TextView tvSubtotal2;

    @BindView(R.id.rv_list2)
    MyRecyclerView rvList2;
    /**
     * Section 2 reuses the project adapter type of section 0 and is summed by workHourPrice into
     * tvSubtotal2.
     */
    private MaintainAdapter0 adapter2;
    @BindView(R.id.et_surcharge2)
    EditText etSurcharge2;

    private void initAdapter2() {
        rvList2.setFocusable(false);
        rvList2.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new MaintainAdapter0();
        rvList2.setAdapter(adapter2);

        // This uses the same delete handling as the other sections, written as an anonymous class.
        // The drawer is closed and its pages dropped before the row is removed.
        adapter2.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    drawerLayout.closeDrawers();
                    removeAllFragment();
                    adapter.remove(position);
                    changeSubtotal2();
                    refreshSubTotal2();
                    refreshTotalFees();
                }
            }

        });
        adapter2.setOnTextChange(new MaintainAdapter0.OnTextChange() {
            @Override
            public void onText() {
                drawerLayout.closeDrawers();
                removeAllFragment();
                refreshSubTotal2();
                refreshTotalFees();
            }

        });
    }

    private void changeSubtotal2() {
        if (adapter2 != null) {
            if (CollectionUtils.isEmpty(adapter2.getData())){
                linSubtotal2.setVisibility(View.GONE);
            }else{
                linSubtotal2.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.lin_view3)
    LinearLayout linView3;
    @BindView(R.id.lin_subtotal3)
    LinearLayout linSubtotal3;
    @BindView(R.id.tv_subtotal3)
    TextView tvSubtotal3;

    @BindView(R.id.rv_list3)
    MyRecyclerView rvList3;

    /**
     * Section 3 reuses the material adapter type of section 1 and is summed by totalPrice into
     * tvSubtotal3.
     */
    private MaintainAdapter1 adapter3;
    @BindView(R.id.et_surcharge3)
    EditText etSurcharge3;

    private void initAdapter3() {
        rvList3.setFocusable(false);
        rvList3.setLayoutManager(new LinearLayoutManager(this));
        adapter3 = new MaintainAdapter1(this);
        rvList3.setAdapter(adapter3);

        // This uses the same delete and text-change handling as section 1, applied to section 3
        // and tvSubtotal3.
        adapter3.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    drawerLayout.closeDrawers();
                    removeAllFragment();
                    adapter.remove(position);
                    changeSubtotal3();
                    refreshSubTotal3();
                    refreshTotalFees();
                }
            }

        });
        adapter3.setOnTextChange(new MaintainAdapter1.OnTextChange() {
            @Override
            public void onText() {
                drawerLayout.closeDrawers();
                removeAllFragment();
                refreshSubTotal3();
                refreshTotalFees();
            }
        });
    }

    private void changeSubtotal3() {
        if (adapter3 != null) {
            if (CollectionUtils.isEmpty(adapter3.getData())){
                linSubtotal3.setVisibility(View.GONE);
            }else{
                linSubtotal3.setVisibility(View.VISIBLE);
            }
        }
    }


    @BindView(R.id.tv_surcharge_subtotal)
    TextView tvSurchargeSubtotal;
    @BindView(R.id.tv_total_subtotal)
    TextView tvTotalSubtotal;

    private void initEtFees() {
        // Each subtotal TextView has a watcher, so any write to a subtotal, from any code path,
        // recomputes the grand total.
        tvSubtotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshTotalFees();
            }
        });

        tvSubtotal0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshTotalFees();
            }
        });


        tvSubtotal1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshTotalFees();
            }
        });


        tvSubtotal2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshTotalFees();
            }
        });


        tvSubtotal3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshTotalFees();
            }
        });

        // Gaining focus clears a value that parses to zero, so "0" or "0.00" becomes an empty
        // field ready for typing. Non-zero values are kept. The watcher then sees the empty text
        // and stores "" as the fee.
        etSurcharge0.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(etSurcharge0.getText().toString())) {
                    double value = Double.parseDouble(etSurcharge0.getText().toString());
                    if (value == 0) {
                        etSurcharge0.setText("");
                    }
                }
            }
        });
        // Any earlier watcher is detached before a new one is made, so calling initEtFees more
        // than once does not stack duplicate watchers on the field.
        if (watcher0 != null) {
            etSurcharge0.removeTextChangedListener(watcher0);
            watcher0 = null;
        }
        // Restores the previous text unless the input is an amount with at most two decimals
        watcher0 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A snapshot of the text and caret is taken before each edit. onTextChanged
                // restores it when the edit is rejected.
                beforeFee0 = s.toString();
                cursor0 = etSurcharge0.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // The clear button appears only for non-empty text and never while tag is 2, which
                // is the read-only mode.
                if (!content.equals("")&&tag!=2) {
                    linCleanInput0.setVisibility(View.VISIBLE);
                } else {
                    linCleanInput0.setVisibility(View.GONE);
                }
                // Rejected inputs include ".5" (leading dot), "05" (leading zero not followed by a
                // dot), "1.2.3" (a second dot) and "1.234" (length 5 minus dot index 1 is 4, more
                // than 3). "0.5" and "1.23" are accepted. The watcher is detached around the
                // restoring setText so the restore does not re-enter it, then reattached.
                if (content.startsWith(".")) {
                    etSurcharge0.removeTextChangedListener(watcher0);
                    etSurcharge0.setText(beforeFee0);
                    etSurcharge0.setSelection(cursor0);
                    etSurcharge0.addTextChangedListener(watcher0);
                } else if (content.startsWith("0") && content.length() > 1 && !content.startsWith("0.")) {
                    etSurcharge0.removeTextChangedListener(watcher0);
                    etSurcharge0.setText(beforeFee0);
                    etSurcharge0.setSelection(cursor0);
                    etSurcharge0.addTextChangedListener(watcher0);
                } else if (content.contains(".") && (content.indexOf(".") != content.lastIndexOf("."))) {
                    etSurcharge0.removeTextChangedListener(watcher0);
                    etSurcharge0.setText(beforeFee0);
                    etSurcharge0.setSelection(cursor0);
                    etSurcharge0.addTextChangedListener(watcher0);
                } else if (content.contains(".") && (content.length() - content.indexOf(".") > 3)) {
                    etSurcharge0.removeTextChangedListener(watcher0);
                    etSurcharge0.setText(beforeFee0);
                    etSurcharge0.setSelection(cursor0);
                    etSurcharge0.addTextChangedListener(watcher0);
                }

                // This runs after any restore, so the bean receives the accepted text, which is
                // the earlier value if the edit was rejected. The surcharge sum is refreshed
                // before the grand total because the total reads tvSurchargeSubtotal.
                recordBean.setAgentFee(etSurcharge0.getText().toString());
                refreshAdditionalFees();
                refreshTotalFees();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etSurcharge0.addTextChangedListener(watcher0);

        // Field 1 follows the same focus rule as field 0.
        etSurcharge1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(etSurcharge1.getText().toString())) {
                    double value = Double.parseDouble(etSurcharge1.getText().toString());
                    if (value == 0) {
                        etSurcharge1.setText("");
                    }
                }
            }
        });
        if (watcher1 != null) {
            etSurcharge1.removeTextChangedListener(watcher1);
            watcher1 = null;
        }
        // The same rules as field 0, using its own snapshot fields, writing examFee and driving
        // linCleanInput1.
        watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeFee1 = s.toString();
                cursor1 = etSurcharge1.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (!content.equals("")&&tag!=2) {
                    linCleanInput1.setVisibility(View.VISIBLE);
                } else {
                    linCleanInput1.setVisibility(View.GONE);
                }
                if (content.startsWith(".")) {
                    etSurcharge1.removeTextChangedListener(watcher1);
                    etSurcharge1.setText(beforeFee1);
                    etSurcharge1.setSelection(cursor1);
                    etSurcharge1.addTextChangedListener(watcher1);
                } else if (content.startsWith("0") && content.length() > 1 && !content.startsWith("0.")) {
                    etSurcharge1.removeTextChangedListener(watcher1);
                    etSurcharge1.setText(beforeFee1);
                    etSurcharge1.setSelection(cursor1);
                    etSurcharge1.addTextChangedListener(watcher1);
                } else if (content.contains(".") && (content.indexOf(".") != content.lastIndexOf("."))) {
                    etSurcharge1.removeTextChangedListener(watcher1);
                    etSurcharge1.setText(beforeFee1);
                    etSurcharge1.setSelection(cursor1);
                    etSurcharge1.addTextChangedListener(watcher1);
                } else if (content.contains(".") && (content.length() - content.indexOf(".") > 3)) {
                    etSurcharge1.removeTextChangedListener(watcher1);
                    etSurcharge1.setText(beforeFee1);
                    etSurcharge1.setSelection(cursor1);
                    etSurcharge1.addTextChangedListener(watcher1);
                }

                recordBean.setExamFee(etSurcharge1.getText().toString());
                refreshAdditionalFees();
                refreshTotalFees();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etSurcharge1.addTextChangedListener(watcher1);

        // Field 2 follows the same focus rule as field 0.
        etSurcharge2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(etSurcharge2.getText().toString())) {
                    double value = Double.parseDouble(etSurcharge2.getText().toString());
                    if (value == 0) {
                        etSurcharge2.setText("");
                    }
                }
            }
        });
        if (watcher2 != null) {
            etSurcharge2.removeTextChangedListener(watcher2);
            watcher2 = null;
        }
        // The same rules as field 0, writing dragVehFee and driving linCleanInput2.
        watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeFee2 = s.toString();
                cursor2 = etSurcharge2.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (!content.equals("")&&tag!=2) {
                    linCleanInput2.setVisibility(View.VISIBLE);
                } else {
                    linCleanInput2.setVisibility(View.GONE);
                }
                if (content.startsWith(".")) {
                    etSurcharge2.removeTextChangedListener(watcher2);
                    etSurcharge2.setText(beforeFee2);
                    etSurcharge2.setSelection(cursor2);
                    etSurcharge2.addTextChangedListener(watcher2);
                } else if (content.startsWith("0") && content.length() > 1 && !content.startsWith("0.")) {
                    etSurcharge2.removeTextChangedListener(watcher2);
                    etSurcharge2.setText(beforeFee2);
                    etSurcharge2.setSelection(cursor2);
                    etSurcharge2.addTextChangedListener(watcher2);
                } else if (content.contains(".") && (content.indexOf(".") != content.lastIndexOf("."))) {
                    etSurcharge2.removeTextChangedListener(watcher2);
                    etSurcharge2.setText(beforeFee2);
                    etSurcharge2.setSelection(cursor2);
                    etSurcharge2.addTextChangedListener(watcher2);
                } else if (content.contains(".") && (content.length() - content.indexOf(".") > 3)) {
                    etSurcharge2.removeTextChangedListener(watcher2);
                    etSurcharge2.setText(beforeFee2);
                    etSurcharge2.setSelection(cursor2);
                    etSurcharge2.addTextChangedListener(watcher2);
                }

                recordBean.setDragVehFee(etSurcharge2.getText().toString());
                refreshAdditionalFees();
                refreshTotalFees();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etSurcharge2.addTextChangedListener(watcher2);

        // Field 3 follows the same focus rule, written as an anonymous class.
        etSurcharge3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etSurcharge3.getText().toString())) {
                        double value = Double.parseDouble(etSurcharge3.getText().toString());
                        if (value == 0) {
                            etSurcharge3.setText("");
                        }
                    }
                }
            }
        });
        if (watcher3 != null) {
            etSurcharge3.removeTextChangedListener(watcher3);
            watcher3 = null;
        }
        // The same rules as field 0, writing otherFee and driving linCleanInput3.
        watcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeFee3 = s.toString();
                cursor3 = etSurcharge3.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (!content.equals("")&&tag!=2) {
                    linCleanInput3.setVisibility(View.VISIBLE);
                } else {
                    linCleanInput3.setVisibility(View.GONE);
                }
                if (content.startsWith(".")) {
                    etSurcharge3.removeTextChangedListener(watcher3);
                    etSurcharge3.setText(beforeFee3);
                    etSurcharge3.setSelection(cursor3);
                    etSurcharge3.addTextChangedListener(watcher3);
                } else if (content.startsWith("0") && content.length() > 1 && !content.startsWith("0.")) {
                    etSurcharge3.removeTextChangedListener(watcher3);
                    etSurcharge3.setText(beforeFee3);
                    etSurcharge3.setSelection(cursor3);
                    etSurcharge3.addTextChangedListener(watcher3);
                } else if (content.contains(".") && (content.indexOf(".") != content.lastIndexOf("."))) {
                    etSurcharge3.removeTextChangedListener(watcher3);
                    etSurcharge3.setText(beforeFee3);
                    etSurcharge3.setSelection(cursor3);
                    etSurcharge3.addTextChangedListener(watcher3);
                } else if (content.contains(".") && (content.length() - content.indexOf(".") > 3)) {
                    etSurcharge3.removeTextChangedListener(watcher3);
                    etSurcharge3.setText(beforeFee3);
                    etSurcharge3.setSelection(cursor3);
                    etSurcharge3.addTextChangedListener(watcher3);
                }

                recordBean.setOtherFee(etSurcharge3.getText().toString());
                refreshAdditionalFees();
                refreshTotalFees();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etSurcharge3.addTextChangedListener(watcher3);
    }

    @OnClick(R.id.tv_submit)
    void onSubmit() {
        if (drawerLayout.isDrawerOpen(Gravity.END)){
            return;
        }

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // The checks follow the sections shown for each maintainType. "1" needs section 2 or 3 to
        // have rows, "2" needs section 0 or 1, and "3" needs both groups. A null maintainType
        // skips validation entirely.
        if (recordBean.getMaintainType()!=null){
            if (recordBean.getMaintainType().equals("1")) {
                if (CollectionUtils.isEmpty(adapter2.getData())&&CollectionUtils.isEmpty(adapter3.getData())){
                    ToastUtils.show("\u7ef4\u4fee\u9879\u76ee\u548c\u7ef4\u4fee\u8017\u6750\u5fc5\u987b\u586b\u4e00\u4e2a");
                    return ;
                }
            }else if(recordBean.getMaintainType().equals("2")){
                if (CollectionUtils.isEmpty(adapter0.getData())&&CollectionUtils.isEmpty(adapter1.getData())){
                    ToastUtils.show("\u4fdd\u517b\u9879\u76ee\u548c\u4fdd\u517b\u8017\u6750\u5fc5\u987b\u586b\u4e00\u4e2a");
                    return ;
                }
            }else if(recordBean.getMaintainType().equals("3")){
                if (CollectionUtils.isEmpty(adapter0.getData())&&CollectionUtils.isEmpty(adapter1.getData())){
                    ToastUtils.show("\u4fdd\u517b\u9879\u76ee\u548c\u4fdd\u517b\u8017\u6750\u5fc5\u987b\u586b\u4e00\u4e2a");
                    return ;
                }
                if (CollectionUtils.isEmpty(adapter2.getData())&&CollectionUtils.isEmpty(adapter3.getData())){
                    ToastUtils.show("\u7ef4\u4fee\u9879\u76ee\u548c\u7ef4\u4fee\u8017\u6750\u5fc5\u987b\u586b\u4e00\u4e2a");
                    return ;
                }
            }
        }

        // The views are copied into recordBean before any request or dialog, so whatever is sent
        // reflects the screen at the moment of the tap.
        setData2Bean();
        // When the project's department type is not "1", an approver is asked for only if
        // totalBigDecimal is set. That field stays null until refreshTotalFees first runs. When
        // the type is "1", an approver is always asked for.
        if(!TextUtils.equals(Storage.getInstance().getProjectInfo() .getDepartmentType(),"1")){
            if (totalBigDecimal!=null){
                // The approver list is fetched once and cached. Later submits skip the request and
                // go straight to the dialog.
                if (CollectionUtils.isEmpty(getMaintainLogApprovalList)) {
                    mPresenter.getMaintainLogApproval("getMaintainLogApproval");
                } else {
                    showMaintainLogApprovalDialog(getMaintainLogApprovalList);
                }
            }else{
                // Submits without an approver
                recordBean.setHandlerUserCode(null);
                subMit();
            }
        }else{
            if (CollectionUtils.isEmpty(getMaintainLogApprovalList)) {
                mPresenter.getMaintainLogApproval("getMaintainLogApproval");
            } else {
                showMaintainLogApprovalDialog(getMaintainLogApprovalList);
            }
        }
    }

    /**
     * The last grand total computed by refreshTotalFees, at scale 2. onSubmit reads whether it has
     * been set.
     */
    private BigDecimal totalBigDecimal;

    private void refreshAdditionalFees() {
        // The four fee fields are read as text, and empty text counts as "0". For example, "12.5",
        // "", "3" and "0.25" sum to 15.75. setScale(2, HALF_UP) renders that as "15.75" and a
        // whole 18 as "18.00".
        String agentFees = etSurcharge0.getText().toString();
        String fees1 = etSurcharge1.getText().toString();
        String fees2 = etSurcharge2.getText().toString();
        String fees3 = etSurcharge3.getText().toString();

        if (agentFees.equals("")){
            agentFees="0";
        }

        if (fees1.equals("")){
            fees1="0";
        }

        if (fees2.equals("")){
            fees2="0";
        }

        if (fees3.equals("")){
            fees3="0";
        }

        BigDecimal bigDecimal0 = new BigDecimal(agentFees);
        BigDecimal bigDecimal1 = new BigDecimal(fees1);
        BigDecimal bigDecimal2 = new BigDecimal(fees2);
        BigDecimal bigDecimal3 = new BigDecimal(fees3);

        BigDecimal surchargeTotal = bigDecimal0.add(bigDecimal1).add(bigDecimal2).add(bigDecimal3);
        surchargeTotal = surchargeTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
        String total = surchargeTotal.toString();

        tvSurchargeSubtotal.setText(total);
    }

    private void refreshSubTotal() {
        // Each row's totalPrice is summed, and a missing price becomes "0" through
        // StrUtil.getDefaultValue. For example, rows priced "10" and "2.5" give 12.5, written as
        // "12.50". An empty list writes "0.00".
        if (this.mainSelfAdapter != null) {
            BigDecimal subtotal = new BigDecimal("0");
            List<UnityMaintMaterialBean> dataList2 = this.mainSelfAdapter.getData();
            for (UnityMaintMaterialBean unityMaintMaterialBean : dataList2) {
                BigDecimal priceBigDecimal = new BigDecimal(StrUtil.getDefaultValue(unityMaintMaterialBean.getTotalPrice(),"0"));
                subtotal = subtotal.add(priceBigDecimal);
            }

            subtotal = subtotal.setScale(2, BigDecimal.ROUND_HALF_UP);
            tvSubtotal.setText(subtotal.toString());
        }
    }

    private void refreshSubTotal0() {
        // The same summation as refreshSubTotal, but over workHourPrice of the section 0 project
        // rows. For example, "80" and "45.5" give "125.50".
        if (this.adapter0 != null) {
            BigDecimal subtotal = new BigDecimal("0");
            List<UnityMaintProjectBean> dataList0 = this.adapter0.getData();
            for (UnityMaintProjectBean unityMaintProjectBean : dataList0) {
                BigDecimal priceBigDecimal = new BigDecimal(StrUtil.getDefaultValue(unityMaintProjectBean.getWorkHourPrice(),"0"));
                subtotal = subtotal.add(priceBigDecimal);
            }
            subtotal = subtotal.setScale(2, BigDecimal.ROUND_HALF_UP);
            tvSubtotal0.setText(subtotal.toString());
        }
    }

    private void refreshSubTotal1() {
        // Sums totalPrice of the section 1 material rows into tvSubtotal1, with a missing price
        // counted as zero.
        if (this.adapter1 != null) {
            BigDecimal subtotal = new BigDecimal("0");
            List<UnityMaintMaterialBean> dataList1 = this.adapter1.getData();
            for (UnityMaintMaterialBean unityMaintMaterialBean : dataList1) {
                BigDecimal priceBigDecimal = new BigDecimal(StrUtil.getDefaultValue(unityMaintMaterialBean.getTotalPrice(),"0"));
                subtotal = subtotal.add(priceBigDecimal);
            }
            subtotal = subtotal.setScale(2, BigDecimal.ROUND_HALF_UP);
            tvSubtotal1.setText(subtotal.toString());
        }
    }

    private void refreshSubTotal2() {
        // Sums workHourPrice of the section 2 project rows into tvSubtotal2.
        if (this.adapter2 != null) {
            BigDecimal subtotal = new BigDecimal("0");
            List<UnityMaintProjectBean> dataList2 = this.adapter2.getData();
            for (UnityMaintProjectBean unityMaintProjectBean : dataList2) {
                BigDecimal priceBigDecimal = new BigDecimal(StrUtil.getDefaultValue(unityMaintProjectBean.getWorkHourPrice(),"0"));
                subtotal = subtotal.add(priceBigDecimal);
            }
            subtotal = subtotal.setScale(2, BigDecimal.ROUND_HALF_UP);
            tvSubtotal2.setText(subtotal.toString());
        }
    }

    private void refreshSubTotal3() {
        // Sums totalPrice of the section 3 material rows into tvSubtotal3.
        if (this.adapter3 != null) {
            BigDecimal subtotal = new BigDecimal("0");
            List<UnityMaintMaterialBean> dataList3 = this.adapter3.getData();
            for (UnityMaintMaterialBean unityMaintMaterialBean : dataList3) {
                BigDecimal priceBigDecimal = new BigDecimal(StrUtil.getDefaultValue(unityMaintMaterialBean.getTotalPrice(),"0"));
                subtotal = subtotal.add(priceBigDecimal);
            }
            subtotal = subtotal.setScale(2, BigDecimal.ROUND_HALF_UP);
            tvSubtotal3.setText(subtotal.toString());
        }
    }

    private void refreshTotalFees() {
        String subtotal = tvSubtotal.getText().toString();
        String subtotal0 = tvSubtotal0.getText().toString();
        String subtotal1 = tvSubtotal1.getText().toString();
        String subtotal2 = tvSubtotal2.getText().toString();
        String subtotal3 = tvSubtotal3.getText().toString();

        String surcharge_subtotal = tvSurchargeSubtotal.getText().toString();

        if (subtotal.startsWith("\u00a5")) {
            subtotal = subtotal.substring(1);
        }
        if (subtotal0.startsWith("\u00a5")) {
            subtotal0 = subtotal0.substring(1);
        }
        if (subtotal1.startsWith("\u00a5")) {
            subtotal1 = subtotal1.substring(1);
        }
        if (subtotal2.startsWith("\u00a5")) {
            subtotal2 = subtotal2.substring(1);
        }
        if (subtotal3.startsWith("\u00a5")) {
            subtotal3 = subtotal3.substring(1);
        }

        if (surcharge_subtotal.startsWith("\u00a5")) {
            surcharge_subtotal = surcharge_subtotal.substring(1);
        }

        if (subtotal.equals("")){
            subtotal="0";
        }

        if(subtotal0.equals("")){
            subtotal0="0";
        }

        if(subtotal1.equals("")){
            subtotal1="0";
        }

        if(subtotal2.equals("")){
            subtotal2="0";
        }

        if (subtotal3.equals("")){
            subtotal3="0";
        }

        if (surcharge_subtotal.equals("")){
            surcharge_subtotal="0";
        }

        BigDecimal bigDecimal0 = new BigDecimal(subtotal);
        BigDecimal bigDecimal01 = new BigDecimal(subtotal0);
        BigDecimal bigDecimal1 = new BigDecimal(subtotal1);
        BigDecimal bigDecimal2 = new BigDecimal(subtotal2);
        BigDecimal bigDecimal3 = new BigDecimal(subtotal3);
        BigDecimal bigDecimal4 = new BigDecimal(surcharge_subtotal);

        // The grand total is the supplier list plus the four section subtotals plus the surcharge
        // sum. For example, "20.00", "100.00", "", "0.00", "5.50" and "15.75" give 141.25, stored
        // in totalBigDecimal and shown as "141.25".
        totalBigDecimal = bigDecimal1.add(bigDecimal2).add(bigDecimal3).add(bigDecimal01).add
                (bigDecimal4).add(bigDecimal0);
        totalBigDecimal = totalBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        String total = totalBigDecimal.toString();

        tvTotalSubtotal.setText(total);
    }

    @BindView(R.id.shopImageView)
    ImageView shopImageView;
    @BindView(R.id.shopAddLinearLayout)
    LinearLayout shopAddLinearLayout;
    @BindView(R.id.shopLinearLayout)
    LinearLayout shopLinearLayout;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_isWithdraw)
    TextView tvIsWithdraw;
    @BindView(R.id.tv_isPass)
    TextView tvIsPass;
    @BindView(R.id.tv_isReject)
    TextView tvIsReject;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_isSubmit)
    TextView tvIsSubmit;
    @BindView(R.id.tv_discard)
    TextView tvDiscard;

    @BindView(R.id.lin_add0)
    LinearLayout linAdd0;
    @BindView(R.id.lin_add1)
    LinearLayout linAdd1;
    @BindView(R.id.lin_add2)
    LinearLayout linAdd2;
    @BindView(R.id.lin_add3)
    LinearLayout linAdd3;

    @BindView(R.id.lin_close0)
    LinearLayout linCleanInput0;
    @BindView(R.id.lin_close1)
    LinearLayout linCleanInput1;
    @BindView(R.id.lin_close2)
    LinearLayout linCleanInput2;
    @BindView(R.id.lin_close3)
    LinearLayout linCleanInput3;
    @BindView(R.id.lin_et_surcharge1)
    LinearLayout linEtSurcharge1;
    @BindView(R.id.lin_et_surcharge2)
    LinearLayout linEtSurcharge2;
    @BindView(R.id.view)
    View view;
    /**
     * The transfer dialog is built on first use by either the transfer button or the
     * "codeAuditUser" result. It keeps its user list between taps.
     */
    private TransferDialog dialogTransfer;

    private PassDialog passDialog;
    private RejectDialog rejectDialog;
    /**
     * Built the first time a non-empty supplier list arrives. allSupplierBeans holds the last full
     * list and is what the search filter reads.
     */
    private MySelectDialog<GetBindSupplierBean> getBindSupplierBeanCommonMySelectDialog;
    List<GetBindSupplierBean> allSupplierBeans;

    private void addModel() {
        // Edit mode. Each clear button follows whether its field has text, the drawer is unlocked
        // so the add buttons can open it, every add button is visible, the adapters get model 0
        // and the fee fields accept input.
        if (!etSurcharge0.getText().toString().equals("")) {
            linCleanInput0.setVisibility(View.VISIBLE);
        } else {
            linCleanInput0.setVisibility(View.GONE);
        }

        if (!etSurcharge1.getText().toString().equals("")) {
            linCleanInput1.setVisibility(View.VISIBLE);
        } else {
            linCleanInput1.setVisibility(View.GONE);
        }

        if (!etSurcharge2.getText().toString().equals("")) {
            linCleanInput2.setVisibility(View.VISIBLE);
        } else {
            linCleanInput2.setVisibility(View.GONE);
        }

        if (!etSurcharge3.getText().toString().equals("")) {
            linCleanInput3.setVisibility(View.VISIBLE);
        } else {
            linCleanInput3.setVisibility(View.GONE);
        }

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        shopAddLinearLayout.setVisibility(View.VISIBLE);
        linAdd0.setVisibility(View.VISIBLE);
        linAdd1.setVisibility(View.VISIBLE);
        linAdd2.setVisibility(View.VISIBLE);
        linAdd3.setVisibility(View.VISIBLE);
        mainSelfAdapter.setModel(0);
        adapter0.setModel(0);
        adapter1.setModel(0);
        adapter2.setModel(0);
        adapter3.setModel(0);

        etSurcharge0.setEnabled(true);
        etSurcharge1.setEnabled(true);
        etSurcharge2.setEnabled(true);
        etSurcharge3.setEnabled(true);
    }

    private void showModel() {
        // Read-only mode. Clear and add buttons are hidden, and the drawer is locked closed so
        // neither a swipe nor openDrawer can show it. The supplier row stays visible but disabled
        // with its image hidden, the adapters get model 1 and the fee fields are disabled.
        linCleanInput0.setVisibility(View.GONE);
        linCleanInput1.setVisibility(View.GONE);
        linCleanInput2.setVisibility(View.GONE);
        linCleanInput3.setVisibility(View.GONE);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        shopAddLinearLayout.setVisibility(View.GONE);
        shopLinearLayout.setVisibility(View.VISIBLE);
        shopLinearLayout.setEnabled(false);
        shopImageView.setVisibility(View.GONE);
        linAdd0.setVisibility(View.GONE);
        linAdd1.setVisibility(View.GONE);
        linAdd2.setVisibility(View.GONE);
        linAdd3.setVisibility(View.GONE);
        mainSelfAdapter.setModel(1);

        adapter0.setModel(1);
        adapter1.setModel(1);
        adapter2.setModel(1);
        adapter3.setModel(1);

        etSurcharge0.setEnabled(false);
        etSurcharge1.setEnabled(false);
        etSurcharge2.setEnabled(false);
        etSurcharge3.setEnabled(false);
    }

    private void setDefaultValue() {
        // Lists are pushed only when the bean has them, so a null list leaves the adapter as it
        // is. Each pushed list also toggles its subtotal row.
        if (recordBean == null) {
            return;
        }

        if (recordBean.getMaintainItemList() != null) {
            adapter0.setNewData(recordBean.getMaintainItemList());
            changeSubtotal0();
        }
        if (recordBean.getMaintainMaterialList() != null) {
            adapter1.setNewData(recordBean.getMaintainMaterialList());
            changeSubtotal1();
        }
        if (recordBean.getRepairItemList() != null) {
            adapter2.setNewData(recordBean.getRepairItemList());
            changeSubtotal2();
        }
        if (recordBean.getRepairMaterialList() != null) {
            adapter3.setNewData(recordBean.getRepairMaterialList());
            changeSubtotal3();
        }

        // Setting each fee field runs its watcher, which writes the same text back into recordBean
        // and refreshes the surcharge sum. All subtotals and the total are then computed
        // explicitly so they reflect the loaded lists.
        etSurcharge0.setText(recordBean.getAgentFee());
        etSurcharge1.setText(recordBean.getExamFee());
        etSurcharge2.setText(recordBean.getDragVehFee());
        etSurcharge3.setText(recordBean.getOtherFee());

        refreshSubTotal();
        refreshSubTotal0();
        refreshSubTotal1();
        refreshSubTotal2();
        refreshSubTotal3();
        refreshAdditionalFees();
        refreshTotalFees();

        if (TextUtils.equals(recordBean.getAbandonFlag(),"1")){
            tvDiscard.setVisibility(View.VISIBLE);
        }
    }

    // Switching supplier clears the drawer and the self-purchased material list
    private void checkGetBindSupplier(GetBindSupplierBean bean) {
        // Re-picking the current supplier does nothing. A different supplier updates the id, name
        // and label, drops the drawer pages built for the old supplier, and recomputes the totals
        // with the supplier-bound list emptied.
        if (!TextUtils.equals(bean.getId(), recordBean.getSupplierId())) {
            removeAllFragment();

            recordBean.setSupplierId(bean.getId());
            recordBean.setSupplierName(bean.getSupplierName());
            shopTextView.setText(StrUtil.getDefaultValue(recordBean.getSupplierName()));

            recordBean.setRepairMaterialList(null);
            mainSelfAdapter.setNewData(null);
            changeSubtotal();

            refreshSubTotal();
            refreshTotalFees();
        }
    }

    /**
     * Per-field snapshots taken in beforeTextChanged and restored on a rejected edit. The cursors
     * start at -1 and are overwritten before any restore can read them.
     */
    private String beforeFee0 = "";
    private int cursor0 = -1;
    private TextWatcher watcher0;
    private String beforeFee1 = "";
    private int cursor1 = -1;
    private TextWatcher watcher1;
    private String beforeFee2 = "";
    private int cursor2 = -1;
    private TextWatcher watcher2;
    private String beforeFee3 = "";
    private int cursor3 = -1;
    private TextWatcher watcher3;

    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String code) {
        if (code.equals("codeDeleteProxyMaintainLog") || TextUtils.equals(code, "abandonAction")) {
            EventBusUtils.post(-1166,"");
            ToastUtils.show("\u5220\u9664\u6210\u529f");

            setResult(RESULT_OK);
            readyGo(MaintenanceActivity.class);
            finish();
        } else if (code.equals("codeAddProxyMaintainLog")) {
            EventBusUtils.post(-1166,"");
            ToastUtils.show("\u5f55\u5165\u6210\u529f");

            setResult(RESULT_OK);
            readyGo(MaintenanceActivity.class);
            finish();
        }else if (TextUtils.equals(code, "getMaintainLogApproval")){
            // The list is cached whether or not it is empty, so an empty result makes the next
            // submit ask again.
            getMaintainLogApprovalList = (List<GetMaintainLogApprovalBean>) result;
            if (CollectionUtils.isEmpty(getMaintainLogApprovalList)) {
                ToastUtils.show("\u6ca1\u6709\u83b7\u5f97\u5ba1\u6279\u4eba\u5217\u8868");
            } else {
                showMaintainLogApprovalDialog(getMaintainLogApprovalList);
            }
        }else if (TextUtils.equals("codeAuditUser", code)) {
            // An empty user list shows a toast and leaves the dialog closed, so the next transfer
            // tap requests the list again.
            List auditUserList = (List) result;
            if (CollectionUtils.isEmpty(auditUserList)) {
                ToastUtils.show("\u5ba1\u6279\u4eba\u5217\u8868\u83b7\u53d6\u5931\u8d25");
                return;
            }

            if (dialogTransfer == null) {
                initTransferDialog();
            }
            dialogTransfer.setData(auditUserList);
            dialogTransfer.show();
        }else if (TextUtils.equals(code, "maintainWithdraw")){
            ToastUtils.show("\u64a4\u56de\u6210\u529f");
            EventBusUtils.post(-1166,"");
            setResult(RESULT_OK);
            finish();
        }else if (TextUtils.equals(code, "maintainPass")){
            ToastUtils.show("\u901a\u8fc7\u6210\u529f");
            EventBusUtils.post(-1166,"");
            setResult(RESULT_OK);
            finish();
        }else if (TextUtils.equals(code, "maintainReject")){
            ToastUtils.show("\u9a73\u56de\u6210\u529f");
            EventBusUtils.post(-1166,"");
            setResult(RESULT_OK);
            finish();
        }else if (TextUtils.equals(code, "turn")){
            ToastUtils.show("\u8f6c\u529e\u6210\u529f");
            EventBusUtils.post(-1166,"");
            setResult(RESULT_OK);
            finish();
        }else if (TextUtils.equals(code, "maintainResubmit")){
            ToastUtils.show("\u5f55\u5165\u6210\u529f");
            EventBusUtils.post(-1166,"");
            setResult(RESULT_OK);
            readyGo(MaintenanceActivity.class);
            finish();
        }else if (TextUtils.equals(code, "getBindSupplierList")) {
            allSupplierBeans = (List<GetBindSupplierBean>) result;
            if (CollectionUtils.isEmpty(allSupplierBeans)) {
                ToastUtils.show("\u6ca1\u6709\u627e\u5230\u5408\u9002\u7684\u4f9b\u5e94\u5546\u6570\u636e");
            } else {
                // Selects the record's supplier, or the first one when none is set
                int position=-1;
                // When the record names a supplier that is missing from the list, position stays
                // -1 and the dialog opens with nothing preselected.
                if (recordBean!=null){
                    String supplierId = recordBean.getSupplierId();
                    if (TextUtils.isEmpty(supplierId)) {
                        GetBindSupplierBean bean = allSupplierBeans.get(0);
                        recordBean.setSupplierId(bean.getId());
                        recordBean.setSupplierName(bean.getSupplierName());
                        shopTextView.setText(bean.getSupplierName());
                        position=0;
                    } else {
                        for (int i = 0;i<allSupplierBeans.size();i++) {
                            GetBindSupplierBean bean = allSupplierBeans.get(i);
                            if (TextUtils.equals(bean.getId(), supplierId)) {
                                recordBean.setSupplierName(bean.getSupplierName());
                                shopTextView.setText(bean.getSupplierName());
                                position=i;
                                break;
                            }
                        }
                    }
                }

                // The dialog and its listeners are created only on the first non-empty result. It
                // is single-choice, shows a search box and applies a pick on tap, with no confirm
                // button.
                if (getBindSupplierBeanCommonMySelectDialog == null) {
                    getBindSupplierBeanCommonMySelectDialog = new MySelectDialog<>(atys);
                    getBindSupplierBeanCommonMySelectDialog.setEtHintText("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                    getBindSupplierBeanCommonMySelectDialog.setMultipleChoice(false);
                    getBindSupplierBeanCommonMySelectDialog.setShowConfirm(false);
                    getBindSupplierBeanCommonMySelectDialog.setSearchShow(true);
                    getBindSupplierBeanCommonMySelectDialog.setData(allSupplierBeans);
                    if (position!=-1){
                        getBindSupplierBeanCommonMySelectDialog.setSelectPosition(position);
                    }
                    getBindSupplierBeanCommonMySelectDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List dataList, int position) {
                            GetBindSupplierBean bean = (GetBindSupplierBean) dataList.get(position);
                            checkGetBindSupplier(bean);
                        }
                    });
                    getBindSupplierBeanCommonMySelectDialog.setOnSearchListener(new MySelectDialog.OnSearchListener() {
                        @Override
                        public void onTextChanged(String searchText) {
                            // Empty search text shows the full list again. Otherwise a supplier is
                            // kept when its name contains the text; String.contains is
                            // case-sensitive, so "Auto" matches "Best Auto" but not "auto parts".
                            // setPosition then finds the record's supplier again in the new list.
                            List<GetBindSupplierBean> beanList = new ArrayList<>();
                            if (TextUtils.isEmpty(searchText)) {
                                beanList.addAll(allSupplierBeans);
                            } else {
                                if (CollectionUtils.isNotEmpty(allSupplierBeans)) {
                                    for (GetBindSupplierBean bean : allSupplierBeans) {
                                        if (StrUtil.getDefaultValue(bean.getSupplierName()).contains(searchText)) {
                                            beanList.add(bean);
                                        }
                                    }
                                }
                            }
                            getBindSupplierBeanCommonMySelectDialog.setData(beanList);
                            setPosition();
                        }
                    });
                }
            }
        }
    }



    private void setPosition() {
        // Filtering shifts indexes, so the selection is found again by id. When the record has no
        // supplier, or its supplier is not in the current list, the previous selection is left as
        // it is.
        if (getBindSupplierBeanCommonMySelectDialog == null) return;
        if (recordBean == null) return;
        if (TextUtils.isEmpty(recordBean.getSupplierId())) return;
        List<GetBindSupplierBean> dataList = getBindSupplierBeanCommonMySelectDialog.getData();
        if (CollectionUtils.isNotEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                GetBindSupplierBean bean = dataList.get(i);
                if (TextUtils.equals(recordBean.getSupplierId(), bean.getId())) {
                    getBindSupplierBeanCommonMySelectDialog.setSelectPosition(i);
                    break;
                }
            }
        }
    }

    private void setData2Bean() {
        // A list is written when the adapter has rows or the bean already held one. An emptied
        // list therefore replaces an earlier list, while a bean that never had the list keeps
        // null.
        if (CollectionUtils.isNotEmpty(adapter0.getData()) || recordBean.getMaintainItemList() != null){
            recordBean.setMaintainItemList(adapter0.getData());
        }

        if (CollectionUtils.isNotEmpty(adapter1.getData()) || recordBean.getMaintainMaterialList() != null){
            recordBean.setMaintainMaterialList(adapter1.getData());
        }

        if (CollectionUtils.isNotEmpty(adapter2.getData()) || recordBean.getRepairItemList() != null){
            recordBean.setRepairItemList(adapter2.getData());
        }

        if (CollectionUtils.isNotEmpty(adapter3.getData()) || recordBean.getRepairMaterialList() != null){
            recordBean.setRepairMaterialList(adapter3.getData());
        }

        // Fees are copied as the raw field text, so an empty field stores "" rather than "0".
        recordBean.setAgentFee(etSurcharge0.getText().toString());
        recordBean.setExamFee(etSurcharge1.getText().toString());
        recordBean.setDragVehFee(etSurcharge2.getText().toString());
        recordBean.setOtherFee(etSurcharge3.getText().toString());
    }

    private void subMit() {
        // The whole bean is serialised with fastjson into "maintainParam". A non-empty processId
        // picks the resubmit request, handled under "maintainResubmit", instead of the add
        // request.
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        httpParams.put("maintainParam", JSON.toJSONString(recordBean));
        if (!TextUtils.isEmpty(recordBean.getProcessId())) {
            mPresenter.maintainResubmit(httpParams, "maintainResubmit");
        } else {
            mPresenter.addProxyMaintainLog(httpParams);
        }
    }

    /**
     * Filled by the "getMaintainLogApproval" result and reused by later submits without another
     * request.
     */
    private List<GetMaintainLogApprovalBean> getMaintainLogApprovalList;
    /**
     * The chosen approver's user code. It is seeded from the incoming record and overwritten by
     * each pick or by an automatic single-approver choice.
     */
    private String handlerUserCode;

    // Submits directly when there is a single approver, otherwise lets the user pick one
    private void showMaintainLogApprovalDialog(List<GetMaintainLogApprovalBean> getMaintainLogApprovalList) {
        // When an approver is already known, every entry is marked selected or not by comparing
        // user codes. Exactly one entry ends up selected when the code appears once.
        if (CollectionUtils.isNotEmpty(getMaintainLogApprovalList)) {
            if (!TextUtils.isEmpty(handlerUserCode)) {
                for (GetMaintainLogApprovalBean bean : getMaintainLogApprovalList) {
                    bean.setSelect(TextUtils.equals(bean.getUserCode(), handlerUserCode));
                }
            }
        }
        // A list of exactly one entry submits with that approver and opens no dialog.
        if (CollectionUtils.size(getMaintainLogApprovalList) == 1) {
            handlerUserCode = getMaintainLogApprovalList.get(0).getUserCode();
            if (recordBean != null) {
                recordBean.setHandlerUserCode(handlerUserCode);
            }
            subMit();
        } else {
            // The dialog is shown before its title and data are set. Picking an entry stores the
            // approver in the bean and submits; the instanceof check guards the untyped dataList.
            PinYinSelectDialog pinYinSelectDialog = new PinYinSelectDialog(this);
            pinYinSelectDialog.show();
            pinYinSelectDialog.setTitleTextStr("\u8bf7\u9009\u62e9\u5ba1\u6279\u4eba");
            pinYinSelectDialog.setData(getMaintainLogApprovalList);
            pinYinSelectDialog.setOnItemClickListener((dataList, position) -> {
                Object obj = dataList.get(position);
                if (obj instanceof GetMaintainLogApprovalBean) {
                    GetMaintainLogApprovalBean approvalBean = (GetMaintainLogApprovalBean) obj;
                    handlerUserCode = approvalBean.getUserCode();
                    if (recordBean != null) {
                        recordBean.setHandlerUserCode(handlerUserCode);
                    }
                    subMit();
                }
            });
        }
    }
}
