/*
 * Hosts a four-tab maintenance screen. initEventAndData builds fragmentList with order, apply,
 * record and statistics fragments at indexes 0 to 3, adds them all to fl_content, and keeps the
 * radio group, toolbar title and save label in step with the shown index. The injected type extra
 * decides in isStart whether the apply tab opens first. Back presses from the toolbar or the
 * hardware key ask for confirmation while the apply fragment reports edit state. EventBus string
 * events "11" and "10" return to sub-views of the order tab, and a presenter manufacturer list
 * feeds a single-choice filter dialog.
 */
package com.elmelio.home_module.ui.maintenance.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.fragment.main.MaintenanceApplyFragment;
import com.elmelio.home_module.ui.maintenance.fragment.main.MaintenanceOrderFragment;
import com.elmelio.home_module.ui.maintenance.fragment.main.NewMaintStatisticFragment;
import com.elmelio.home_module.ui.maintenance.fragment.main.NewMaintenanceRecordFragment;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.model.manage.ManufactorListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.ToastUtils;
public class MaintenanceActivity extends BaseMvpActivity<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.tv_filter)
    TextView tvFilter;
    @BindView(R2.id.tv_save)
    TextView saveTextView;
    @BindView(R2.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R2.id.radio1)
    RadioButton radio1;
    @BindView(R2.id.radio3)
    RadioButton radio3;

    private String TAG = MaintenanceActivity.class.getSimpleName();

    private TextView tvTitle;


    /**
     * Positions are fixed: 0 order, 1 apply, 2 record, 3 statistics. showHide calls and the casts
     * in toTabOpenOrder and toTabOpenSubmit address fragments by these indexes.
     */
    private List<Fragment> fragmentList;

    private MaintenanceApplyFragment maintenanceApplyFragment;

    /**
     * Only the value "1" has an effect: isStart then opens the apply tab. ARouter injection
     * overwrites this default, with null when the extra is missing.
     */
    String type = "0";

    /**
     * Gets its rows only through showResult with the "codeManufactorList" tag, so it stays empty
     * until that result arrives.
     */
    private MySelectDialog<ManufactorListBean.RowsBean> dialogFilter;

    /**
     * Builds a single-choice dialog without a search box. Picking a row writes its name into
     * tvFilter and posts the row on the event bus under code -1164.
     */
    private void initDialogFilter() {
        dialogFilter = new MySelectDialog<>(this);
        dialogFilter.setMultipleChoice(false);
        dialogFilter.setSearchShow(false);
        dialogFilter.setOnItemClickListener((adapter, view, position) -> {
            ManufactorListBean.RowsBean bean = (ManufactorListBean.RowsBean) adapter.getData().get(position);
            tvFilter.setText(bean.getName());
            EventBusUtils.post(-1164, bean);
        });
    }

    /**
     * Overwritten in initEventAndData from permission code APPCGJ013200SH; when false the apply
     * radio button is hidden.
     */
    private boolean hasApplyWorkPermission = true;

    /**
     * 取消弹窗
     */
    private void showCancelDialog() {
        // Confirming ("是") dismisses the dialog and jumps to the order tab via toTabOpenOrder
        // rather than finishing the activity; declining only dismisses and leaves the apply tab
        // shown.
        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("温馨提示").setMessage("是否取消申请?")
                .setConfirm("是").setCancel("否")
                .setConfirmCallback(() -> {
                    dialog.dismiss();
                    toTabOpenOrder();
                }).setCancelCallback(() -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(this);
    }

    @Override
    protected void isStart() {
        // StringUtils.equals accepts null, so a missing extra or any value other than "1" leaves
        // the first tab shown.
        if (StringUtils.equals(type, "1")) {
            toTabApply();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection must come first so that type holds the launch extra before the permission
        // check below reads and possibly resets it.
        ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy; onMandatory receives the tab-switch events
        // while registered.
        EventBusUtils.register(this);

        tvTitle = autoToolbar.findViewById(R.id.title_content);
        tvTitle.setText("维保工单");
        tvFilter.setVisibility(View.GONE);
        initDialogFilter();
        fragmentList = new ArrayList<>();
        // Must stay at index 0, because toTabOpenOrder and toTabOpenSubmit cast
        // fragmentList.get(0) back to MaintenanceOrderFragment.
        fragmentList.add(MaintenanceOrderFragment.getInstance());

        hasApplyWorkPermission = PermissionCodeUtils.checkPermissionCodeList("APPCGJ013200SH");

        // Created with a null order id, unlike MaintenanceApplyActivity, which passes its ordId.
        // The reference is kept for save, getEditState and activity-result forwarding.
        maintenanceApplyFragment = MaintenanceApplyFragment.getInstance(null);
        fragmentList.add(maintenanceApplyFragment);
        // The apply fragment stays at index 1 even without permission so that the later indexes do
        // not shift; only its radio button is hidden.
        if (!hasApplyWorkPermission) {
            radio1.setVisibility(View.GONE);
            if (TextUtils.equals(type, "1")) {//维保申请不可见
                // Reset so that a later isStart check does not open the apply tab while its radio
                // button is hidden.
                type = "0";
            }
        }
        fragmentList.add(new NewMaintenanceRecordFragment());
        fragmentList.add(NewMaintStatisticFragment.getInstance());

        // Adds all four fragments to fl_content and shows index 0 while hiding the others.
        FragmentUtils.add(getSupportFragmentManager(), fragmentList, R.id.fl_content, 0);
        // The statistics fragment is added regardless of permission; this check only decides
        // whether radio3 is shown so it can be reached.
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0131001")) {
            radio3.setVisibility(View.VISIBLE);
        }

        // Each branch sets the title, hides tvFilter, and shows the save label only for radio1. It
        // then shows the fragment at the matching list index; an unknown id changes nothing.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.radio0) {
                tvTitle.setText("维保工单");
                tvFilter.setVisibility(View.GONE);
                saveTextView.setVisibility(View.GONE);
                FragmentUtils.showHide(0, fragmentList);
            } else if (checkedId == R.id.radio1) {
                tvTitle.setText("维保申请");
                tvFilter.setVisibility(View.GONE);
                saveTextView.setVisibility(View.VISIBLE);
                FragmentUtils.showHide(1, fragmentList);
            } else if (checkedId == R.id.radio2) {
                tvTitle.setText("三包工单");
                tvFilter.setVisibility(View.GONE);
                saveTextView.setVisibility(View.GONE);
                FragmentUtils.showHide(2, fragmentList);
            } else if (checkedId == R.id.radio3) {
                tvTitle.setText("维保统计");
                tvFilter.setVisibility(View.GONE);
                saveTextView.setVisibility(View.GONE);
                FragmentUtils.showHide(3, fragmentList);
            }
        });
        // Checks the checked id as well as visibility, so a click arriving while any other tab is
        // checked does nothing.
        saveTextView.setOnClickListener(view -> {
            int radioId = radioGroup.getCheckedRadioButtonId();
            if (radioId == R.id.radio1 && maintenanceApplyFragment != null) {
                maintenanceApplyFragment.save();
            }
        });
        // Applies the same rule as onKeyDown. When radio1 is checked and the apply fragment
        // reports unsaved edits, it asks first; in every other case it closes the activity.
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.radio1 && maintenanceApplyFragment != null &&
                        maintenanceApplyFragment.getEditState()) {
                    showCancelDialog();
                } else {
                    MaintenanceActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to the apply fragment first, whichever tab is shown, and then lets
        // the base handling run.
        if (maintenanceApplyFragment != null) {
            maintenanceApplyFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @OnClick(R2.id.tv_filter)
    void onFilter() {
        if (dialogFilter == null) {
            initDialogFilter();
        }
        if (!ObjectUtils.isEmpty(dialogFilter.getData())) {
            dialogFilter.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is intercepted. Returning true consumes it, so
        // the activity stays open while the confirmation dialog is up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //拦截到返回键执行
            if (radioGroup.getCheckedRadioButtonId() == R.id.radio1 && maintenanceApplyFragment != null &&
                    maintenanceApplyFragment.getEditState()) {
                showCancelDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMandatory(AnyEventType event) {
        if (event == null) {
            return;
        }
        Object eventData = event.getAnyData();
        if (eventData instanceof String) {
            String data = (String) eventData;
            MLog.e(TAG, "切换界面" + data);
            if (TextUtils.equals("11", data)) {
                toTabOpenOrder();
            } else if (TextUtils.equals("10", data)) {
                toTabOpenSubmit();
            }
        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String tag) {
        // An empty or null row list shows a toast and no dialog. Otherwise the rows go to the
        // dialog, a name-only "全部" row is inserted at position 0 of bean's row list, and position
        // 0 is preselected.
        if ("codeManufactorList".equals(tag)) {
            ManufactorListBean bean = (ManufactorListBean) object;
            if (ObjectUtils.isEmpty(bean.getRows())) {
                ToastUtils.show("未查询到维修店面");
                return;
            }
            if (dialogFilter == null) {
                initDialogFilter();
            }
            dialogFilter.setData(bean.getRows());
            ManufactorListBean.RowsBean newRowBean = new ManufactorListBean.RowsBean();
            newRowBean.setName("全部");
            bean.getRows().add(0, newRowBean);
            dialogFilter.setSelectPosition(0);
            dialogFilter.show();
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Needs initEventAndData to have run, since tvTitle and fragmentList are set there. When the
     * checked id changes, check also fires the radio group listener, which repeats the same title,
     * visibility and showHide steps.
     */
    public void toTabApply() {
        tvTitle.setText("维保申请");
        tvFilter.setVisibility(View.GONE);
        saveTextView.setVisibility(View.VISIBLE);
        radioGroup.check(R.id.radio1);
        FragmentUtils.showHide(1, fragmentList);
    }

    /**
     * Shows tab 0 and then has MaintenanceOrderFragment switch to its toTab3 view. It is reached
     * after a confirmed cancel and for event "11".
     */
    public void toTabOpenOrder() {
        tvTitle.setText("维保工单");
        tvFilter.setVisibility(View.GONE);
        saveTextView.setVisibility(View.GONE);
        radioGroup.check(R.id.radio0);
        FragmentUtils.showHide(0, fragmentList);
        ((MaintenanceOrderFragment) fragmentList.get(0)).toTab3();
    }

    /**
     * Same as toTabOpenOrder except that the order fragment is sent to toTab4; it is reached for
     * event "10".
     */
    public void toTabOpenSubmit() {
        tvTitle.setText("维保工单");
        tvFilter.setVisibility(View.GONE);
        saveTextView.setVisibility(View.GONE);
        radioGroup.check(R.id.radio0);
        FragmentUtils.showHide(0, fragmentList);
        ((MaintenanceOrderFragment) fragmentList.get(0)).toTab4();
    }

}
