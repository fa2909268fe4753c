/*
 * Shows a searchable list of persons from the server, where one tap on a row confirms the
 * resulting selection at once. The constructor binds the views, keeps a handle on the confirm
 * view, attaches the search watcher and the adapter, and starts an unfiltered query. Search edits
 * send filtered queries, whose results get the current selection put in front as checked entries
 * and lose later repeated ids. A row tap flips that row, rebuilds tempDervers from all checked
 * rows, and calls onConfirm, which hands the list to the confirm listener and dismisses. Cancel
 * returns the list given to setDefaultDerver.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.equip.PersonBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsersDialog extends Dialog {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.et_search)
    EditText etSearch;
    /**
     * Public handle on the confirm TextView, looked up by id after binding.
     */
    public TextView linearLayout;
    /**
     * Current selection, rebuilt on each tap as copies of id, name and type code. Before any tap
     * it holds the objects passed to setDefaultDerver.
     */
    private List<PersonBean.PersonsBean> tempDervers;//发送出去的人员列表
    /**
     * Selection given through setDefaultDerver. Taps leave it untouched, and cancel reports it as
     * is.
     */
    private List<PersonBean.PersonsBean> defaultDervers;//弹窗初始化人人员列表

    private OnConfirmClickListener onConfirmListener;
    private OnCancelClickListener onCancelClickListener;
    private MyBaseQuickAdapter adapter;

    /**
     * The content view must be set before binding and findViewById. The adapter must be created
     * before queryDriver, because its result handler calls setNewData on it.
     */
    public UsersDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        setContentView(R.layout.common_dialog_car_edit_seals);
        ButterKnife.bind(this);
        defaultDervers = new ArrayList<>();
        tempDervers = new ArrayList<>();
        linearLayout = (TextView) findViewById(R.id.tv_confirm);
        initSearch();
        initAdapter();
        queryDriver();
        initWindow();
    }



    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows use common_adapter_car_edit_driver and show the name, with a highlight background
        // when checked and white otherwise.
        adapter = new MyBaseQuickAdapter<PersonBean.PersonsBean, MyBaseViewHolder>(R.layout.common_adapter_car_edit_driver) {
            @Override
            protected void convert(MyBaseViewHolder helper, PersonBean.PersonsBean item) {
                TextView textview = (TextView) helper.getView(R.id.tv_text);
                textview.setText(item.getName());
                if (item.isChecked()) {
                    textview.setBackgroundColor(Color.parseColor("#E6FDD2"));
                } else {
                    textview.setBackgroundColor(UsersDialog.this.getContext().getResources().getColor(R.color.white));
                }
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter mAdapter, View view, int position) {
                // Taps that NoDoubleClickUtils flags as repeats are skipped, so one quick double
                // tap cannot toggle and confirm twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                PersonBean.PersonsBean item = (PersonBean.PersonsBean) mAdapter.getData().get(position);
                item.setChecked(!item.isChecked());
                mAdapter.notifyItemChanged(position);
                // The selection is rebuilt from all checked rows. Earlier picks are always put in
                // front of each result list, so they are still in the data and still count.
                tempDervers.clear();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    PersonBean.PersonsBean temp = (PersonBean.PersonsBean) mAdapter.getData().get(i);
                    if (temp.isChecked()) {
                        // Only id, name and type code are copied. The checked flag is restored by
                        // the query handlers when they re-insert these copies.
                        PersonBean.PersonsBean bean = new PersonBean.PersonsBean();
                        bean.setId(temp.getId());
                        bean.setName(temp.getName());
                        bean.setTypeCode(temp.getTypeCode());
                        tempDervers.add(bean);
                    }
                }
                // Each tap ends the dialog: the listener receives the whole rebuilt selection. So
                // tapping an unchecked row adds that person, tapping a checked row removes them,
                // and either way the dialog closes.
                onConfirm();
            }

        });

    }
    private void initSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit sends a filtered query. Responses for text that has since changed are
                // ignored in queryDrivers.
                queryDrivers(s.toString());
            }
        });
    }


    private void initWindow() {
        Window window = getWindow();
        if (window == null) return;
        // Centered, full screen width, with height wrapping the content.
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //加载人员列表
    private void queryDriver() {
        // The arguments go as JSON under crmParam next to crmMethod, are merged into an HttpParams
        // for PERSONS_URL, and pass through ECodeUtils.encryptionCode before queryPersons is
        // called.
        Map<String, String> map = new HashMap<>();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("roleid", "contractApprovedReader");
        map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
        map.put("crmParam", new Gson().toJson(paramMap));
        HttpParams requestParams = new HttpParams(ApiUrls.PERSONS_URL);
        requestParams.getMap().putAll(map);
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().queryPersons(ApiUrls.PERSONS_URL, ECodeUtils.encryptionCode(requestParams.getMap())), new BaseResponseObserver<Response<PersonBean>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<PersonBean> response) {
                List<PersonBean.PersonsBean> personsBeans = response.module.getPersons();
                // With no persons list at all, the dialog shows a toast and dismisses itself
                // rather than showing an empty list.
                if (personsBeans == null) {
                    ToastUtils.show("未查询到人员!");
                    UsersDialog.this.dismiss();
                    return;
                }
                // The previous selection is inserted at the front in order, marked checked, so it
                // is listed first.
                for (int i = 0; i < tempDervers.size(); i++) {
                    PersonBean.PersonsBean system = new PersonBean.PersonsBean();
                    system.setChecked(true);
                    system.setId(tempDervers.get(i).getId());
                    system.setName(tempDervers.get(i).getName());
                    system.setTypeCode(tempDervers.get(i).getTypeCode());
                    personsBeans.add(i, system);
                }
                // Drops every later entry whose id repeats an earlier one, with j-- re-checking
                // the element that moved into the freed slot. For example, selection [A(1)] plus
                // server result [B(2), A(1)] becomes [A✓, B, A], and the trailing A is removed,
                // giving [A✓, B].
                for (int i = 0; i < personsBeans.size(); i++) {
                    for (int j = i + 1; j < personsBeans.size(); j++) {
                        if (personsBeans.get(i).getId().equals(personsBeans.get(j).getId())) {
                            personsBeans.remove(j);
                            j--;
                        }
                    }

                }
                // The adapter takes this list as its data, which row taps then read and modify.
                adapter.setNewData(personsBeans);
            }
        });
    }

    //加载人员列表
    private void queryDrivers(String string) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("roleid", "contractApprovedReader");
        // The search text is sent as empname in addition to the fixed role id.
        paramMap.put("empname", string);
        map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
        map.put("crmParam", new Gson().toJson(paramMap));
        HttpParams requestParams = new HttpParams(ApiUrls.PERSONS_URL);
        requestParams.getMap().putAll(map);
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().queryPersons(ApiUrls.PERSONS_URL,ECodeUtils.encryptionCode(requestParams.getMap())), new BaseResponseObserver<Response<PersonBean>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<PersonBean> response) {
                // The captured query text must still match the box. A late response for "ab" is
                // ignored once the box reads "abc", so older results never replace newer ones.
                if (!string.equals(etSearch.getText().toString())) {
                    return;
                }
                List<PersonBean.PersonsBean> personsBeans = response.module.getPersons();
                if (personsBeans == null) {
                    ToastUtils.show("未查询到人员!");
                    UsersDialog.this.dismiss();
                    return;
                }
                for (int i = 0; i < tempDervers.size(); i++) {
                    PersonBean.PersonsBean system = new PersonBean.PersonsBean();
                    system.setChecked(true);
                    system.setId(tempDervers.get(i).getId());
                    system.setName(tempDervers.get(i).getName());
                    system.setTypeCode(tempDervers.get(i).getTypeCode());
                    personsBeans.add(i, system);
                }
                for (int i = 0; i < personsBeans.size(); i++) {
                    for (int j = i + 1; j < personsBeans.size(); j++) {
                        if (personsBeans.get(i).getId().equals(personsBeans.get(j).getId())) {
                            personsBeans.remove(j);
                            j--;
                        }
                    }

                }
                adapter.setNewData(personsBeans);
            }
        });
    }

    @OnClick({R2.id.tv_cancel})
    void onCancel() {
        if (onCancelClickListener != null) {
            onCancelClickListener.onCancelClick(defaultDervers);
        }
        dismiss();
    }

    @OnClick({R2.id.tv_confirm})
    void onConfirm() {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirmClick(tempDervers);
        }
        dismiss();
    }

    //配置初始数据
    public void setDefaultDerver(List<PersonBean.PersonsBean> personsBeans) {
        if (personsBeans == null || personsBeans.size() == 0) {
            return;
        }
        defaultDervers.addAll(personsBeans);
        tempDervers.addAll(personsBeans);
    }

    //配置监听
    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Called from onConfirm with the current selection.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(List<PersonBean.PersonsBean> personsBeans);
    }

    /**
     * Called from onCancel with the default selection.
     */
    public interface OnCancelClickListener {
        void onCancelClick(List<PersonBean.PersonsBean> personsBeans);
    }
}
