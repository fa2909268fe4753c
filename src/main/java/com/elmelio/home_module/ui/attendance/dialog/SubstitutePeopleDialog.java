/*
 * Shows a dialog listing people who can substitute, lets the user tick them one at a time or all
 * at once, and hands the ticked entries to an OnSelectedListener. The caller builds the dialog
 * with existing substitution records and an hour amount, supplies the people through
 * setAllPeoples, and registers the listener. onCreate binds the views, wires the name search and
 * builds the adapter over the shared list. A tap that passes the remaining-hours check flips that
 * person, refreshes the header checkbox and the summary, then submits and dismisses the dialog. On
 * each start the dialog asks the server whether to show the ask-leave button.
 */
package com.elmelio.home_module.ui.attendance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.common_library.widgets.interfaces.SearchViewInterface;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeople;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.SubsitutePeopleListBean;
import com.elmelio.network_library.model.main.CheckOvertimeOrgMemberBean;
import com.elmelio.network_library.model.substitute.OvertimePostEmpListBean;
import com.elmelio.network_library.response.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择替换人员
 */
public class SubstitutePeopleDialog extends Dialog {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.tv_numbers)
    TextView tvNumbers;
    @BindView(R2.id.lin_peoples)
    LinearLayout linPeoples;
    @BindView(R2.id.tv_peoples)
    TextView tvPeoples;
    @BindView(R2.id.img_checkbox)
    ImageView imgCheckbox;
    @BindView(R2.id.btn_askLeave)
    TextView btnAskLeave;

    /**
     * Its check flags are the state that collect, onSubmit and show all read; setAllPeoples or
     * initAdapter makes it non-null before it is used.
     */
    private List<OvertimePostEmpListBean> peoplesList;
    /**
     * Employee ids of the checked people, rebuilt from the check flags in setAllPeoples and
     * onSubmit.
     */
    private List<String> selectedList;
    private AdapterSubsitutePeople adapter;
    private OnSelectedListener onSelectedListener;
    private SearchView searchView;
    private Context context;
    /**
     * True when the header checkbox shows everyone selected; onSelect reads it to decide whether
     * the next click clears or checks everyone.
     */
    private boolean selectTag = false;
    private List<SubsitutePeopleListBean> subsitutePeopleListBeanList;
    /**
     * Hours one substitution takes, as a decimal string parsed by BigDecimal in the item click
     * check, so it must hold a number whenever that check runs.
     */
    private String hour;

    public SubstitutePeopleDialog(Context context, List<SubsitutePeopleListBean> subsitutePeopleListBeanList, String hour) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.subsitutePeopleListBeanList = subsitutePeopleListBeanList;
        this.hour = hour;
    }

    /**
     * 人员列表汇总
     */
    private void collect() {
        // Returns quietly until onCreate has bound the views and built the adapter, so
        // setAllPeoples can call it before the dialog is shown.
        if (adapter == null || tvNumbers == null || tvPeoples == null || linPeoples == null) return;
        String names = "";
        int hasSelected = 0;
        for (int i = 0; i < peoplesList.size(); i++) {
            OvertimePostEmpListBean obj = peoplesList.get(i);
            if (obj.isChecked()) {
                hasSelected++;
                // Each name gets a leading separator, so with A and B checked this builds "、A、B"
                // and the count reads 2/N.
                names = names + "、" + obj.getRealName();
            }
        }
        tvNumbers.setText(hasSelected + "/" + peoplesList.size());
        // substring(1) drops the leading separator, turning "、A、B" into "A、B"; the names row is
        // hidden when nobody is checked.
        tvPeoples.setText(names.length() < 1 ? "" : names.substring(1));
        linPeoples.setVisibility(names.length() < 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        if (peoplesList == null) {
            peoplesList = new ArrayList<>();
        }
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterSubsitutePeople(getContext());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter ad, View view, int position) {
                // Reads from the adapter's current data rather than peoplesList, so the position
                // stays correct while a search filter shows a subset; the filtered list holds the
                // same objects, so the flag change also reaches peoplesList.
                OvertimePostEmpListBean obj = (OvertimePostEmpListBean) ad.getData().get(position);
                // The hours check only runs when selecting and there are existing substitution records.
                if (!obj.isChecked() && CollectionUtils.isNotEmpty(subsitutePeopleListBeanList)) {
                    BigDecimal mHoursSum = new BigDecimal(0);
                    // Adds one hour amount for every existing record that places this employee on
                    // the same post date.
                    for (SubsitutePeopleListBean bean : subsitutePeopleListBeanList) {
                        if (StringUtils.equals(bean.getPlacedPostEmployeeId(), obj.getEmployeeId())
                                && StringUtils.equals(bean.getPostDate(), obj.getDate())) {
                            mHoursSum = mHoursSum.add(new BigDecimal(hour));
                        }
                    }
                    MLog.e("hour==" + hour);
                    // Adds the amount for the selection being made now. With hour "4", surplus "8"
                    // and one matching record, the sum is 8 and 8 - 8 = 0 is allowed; two matching
                    // records give 12 and -4, which is refused with a toast and leaves the item
                    // unchecked.
                    mHoursSum = mHoursSum.add(new BigDecimal(hour));
                    MLog.e("subtractHours==mHoursSum==" + mHoursSum);
                    BigDecimal newHours = new BigDecimal(obj.getSurplusHours()).subtract(mHoursSum);
                    MLog.e("subtractHours==" + newHours);
                    if (newHours.doubleValue() < 0) {
                        ToastUtils.showToast("选中人的剩余时长已不足，请选其他人！");
                        return;
                    }
                }
                // Unchecking skips the hours check entirely.
                obj.setChecked(!obj.isChecked());
                ad.notifyItemChanged(position);
                boolean selectAll = true;
                // Copies the new flag onto every entry with the same employee id, so duplicates of
                // one person stay in step, and works out whether every entry is now checked.
                for (OvertimePostEmpListBean entry : peoplesList) {
                    if (StringUtils.equals(entry.getEmployeeId(), obj.getEmployeeId())) {
                        entry.setChecked(obj.isChecked());
                    }
                    if (!entry.isChecked()) selectAll = false;
                }
                // Keeps the header checkbox image and selectTag consistent with the list.
                if (selectAll) {
                    imgCheckbox.setImageResource(R.mipmap.common_checkbox_icons);
                    selectTag = true;
                } else {
                    imgCheckbox.setImageResource(R.mipmap.common_checkbox_icon);
                    selectTag = false;
                }
                collect();
                // Each accepted tap submits at once, so the listener receives the current
                // selection and the dialog is dismissed.
                onSubmit();
            }
        });
        adapter.setNewData(peoplesList);
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        Window window = getWindow();
        // With no window, size and gravity are left as the theme sets them.
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R2.id.btn_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R2.id.lin_select)
    void onSelect() {
        // Ignores rapid repeat clicks so that one tap cannot toggle twice.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // selectTag true means everyone is checked, so this click clears all; otherwise it checks
        // all. With an empty list only the image and the flag change.
        if (selectTag) {
            imgCheckbox.setImageResource(R.mipmap.common_checkbox_icon);
            if (com.elmelio.common_library.utils.CollectionUtils.isNotEmpty(peoplesList)) {
                for (OvertimePostEmpListBean obj : peoplesList) {
                    obj.setChecked(false);
                }
            }
        } else {
            imgCheckbox.setImageResource(R.mipmap.common_checkbox_icons);
            if (com.elmelio.common_library.utils.CollectionUtils.isNotEmpty(peoplesList)) {
                for (OvertimePostEmpListBean obj : peoplesList) {
                    obj.setChecked(true);
                }
            }
        }
        selectTag = !selectTag;
        // A full refresh is needed because every row's flag may have changed.
        if (adapter != null) adapter.notifyDataSetChanged();
        collect();
    }

    @OnClick(R2.id.btn_submit)
    void onSubmit() {
        // Needs peoplesList and selectedList to be non-null, which initAdapter or setAllPeoples
        // ensures; it also runs from the item click after each accepted tap.
        selectedList.clear();
        // The listener gets the checked bean objects themselves in list order, or an empty list
        // when nobody is checked.
        List<OvertimePostEmpListBean> selectedPeoplesList = new ArrayList<>();
        for (int i=0;i<peoplesList.size();i++) {
            OvertimePostEmpListBean obj = peoplesList.get(i);
            if (obj.isChecked()) {
                selectedList.add(obj.getEmployeeId());
                selectedPeoplesList.add(obj);
            }
        }
        if (onSelectedListener != null) {
            onSelectedListener.onClick(selectedPeoplesList);
        }
        dismiss();
    }

    /**
     * 查询组织人员
     */
    public void checkOvertimeOrgMember() {
        HttpParams params = new HttpParams(ApiUrls.CHECK_OVERTIME_ORG_MEMBER);
        // Posts the encrypted parameter map through the loading-dialog helper; an error only shows
        // a toast.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().post(ApiUrls.CHECK_OVERTIME_ORG_MEMBER, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<CheckOvertimeOrgMemberBean>>() {
            @Override
            public void onError(ApiException e) {
                if (SubstitutePeopleDialog.this.getContext() != null) {
                    ToastUtils.showToast(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<CheckOvertimeOrgMemberBean> response) {
                if (SubstitutePeopleDialog.this.getContext() != null) {
                    if (response.module != null) {
                        // monitorFlag alone decides whether the ask-leave button is visible; a
                        // null module leaves it as it was.
                        if (response.module.isMonitorFlag()) {
                            btnAskLeave.setVisibility(View.VISIBLE);
                        } else {
                            btnAskLeave.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @OnClick(R2.id.btn_askLeave)
    void onAskLeave() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Opens the leave page in the hybrid web view and closes this dialog.
        String url = UrlPath.getInstance().getAddOLeave();
        HybridWebViewActivity.start(getContext(), url);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the bound ids can be found.
        setContentView(R.layout.dialog_substitute_peoples);
        ImmersiveHelper.getInstance().setup(getWindow().getDecorView());
        ButterKnife.bind(this);
        // Only the buttons close the dialog; touches outside it are ignored.
        setCanceledOnTouchOutside(false);
        searchView = findViewById(R.id.searchView);
        searchView.setHintText("请输入姓名");
        searchView.setSearchMode(0);
        searchView.setSearchViewInterface(new SearchViewInterface() {
            @Override
            public void getText(String s) {
                MLog.e("===========" + s);
                // An empty query restores the full list. Otherwise the filter keeps people whose
                // real name contains the query, case-sensitive as String.contains is, and always
                // searches peoplesList rather than the previous result.
                if (StringUtils.isEmpty(s)) {
                    adapter.setNewData(peoplesList);
                } else {
                    List<OvertimePostEmpListBean> list = new ArrayList<>();
                    for (OvertimePostEmpListBean obj : peoplesList) {
                        if (obj.getRealName().contains(s.toString())) {
                            list.add(obj);
                        }
                    }
                    MLog.e("===========" + list.size());
                    adapter.setNewData(list);
                }
            }
        });
        // Runs after the search callback is set, but the callback fires only on user input, by
        // which time the adapter exists; initAdapter also makes peoplesList non-null for the next
        // line.
        initAdapter();
        tvNumbers.setText("0/" + peoplesList.size());
        tvPeoples.setText("");
        linPeoples.setVisibility(View.GONE);
        collect();
        initWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the ask-leave button's visibility is refreshed each time the
        // dialog is shown.
        checkOvertimeOrgMember();
    }

    /**
     * Callback that receives the checked people each time a selection is submitted.
     */
    public interface OnSelectedListener {
        void onClick(List<OvertimePostEmpListBean> selectedPeoplesList);
    }

    @Override
    public void show() {
        super.show();
        // super.show creates the dialog on first use, so the views are bound before the header
        // checkbox is synced here; an empty list leaves selectTag unchanged.
        if (com.elmelio.common_library.utils.CollectionUtils.isNotEmpty(peoplesList)) {
            boolean hasSelected = true;
            for (OvertimePostEmpListBean obj : peoplesList) {
                if (!obj.isChecked()) hasSelected = false;
            }
            if (hasSelected) {
                if (imgCheckbox != null)
                    imgCheckbox.setImageResource(R.mipmap.common_checkbox_icons);
                selectTag = true;
            } else {
                if (imgCheckbox != null)
                    imgCheckbox.setImageResource(R.mipmap.common_checkbox_icon);
                selectTag = false;
            }
        }
    }

    /**
     * Keeps the caller's list by reference, so later check changes are written onto the caller's
     * beans; null becomes an empty list. It may be called before or after the dialog is shown,
     * since the adapter is refreshed only if it already exists.
     */
    public void setAllPeoples(List<OvertimePostEmpListBean> peoples) {
        peoplesList = peoples;
        if (peoplesList == null) {
            peoplesList = new ArrayList<>();
        }
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        selectedList.clear();
        for (int i=0;i<peoplesList.size();i++) {
            if (peoplesList.get(i).isChecked()) {
                selectedList.add(peoplesList.get(i).getEmployeeId());
            }
        }
        if (adapter != null) {
            adapter.setNewData(peoplesList);
        }
        collect();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

}
