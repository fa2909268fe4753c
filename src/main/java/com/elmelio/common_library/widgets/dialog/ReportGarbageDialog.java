/*
 * Search dialog that lists facilities from a remote query filtered by the name typed in edtNo, and
 * passes the tapped item to the IEditSearchServices given in the constructor before closing.
 * onStart, each text change, the keyboard action and the search area all call getList, which
 * builds the parameters and hands them to queryFacilitys. queryFacilitys disposes any earlier
 * request before subscribing, so only the latest result fills the list, and the disposables list
 * it shares with dismiss drops pending responses on close. ButterKnife binds the view fields in
 * onCreate, and cancel clears them.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.adapters.FacilityManageDialogAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.dialog.service.IEditSearchServices;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 点击环卫上报弹框
 */
public class ReportGarbageDialog extends Dialog {

    @BindView(R2.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R2.id.edt_no)
    public EditText edtNo;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.layout_edt)
    LinearLayout layoutEdt;
    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_clear)
    TextView btnClear;
    @BindView(R2.id.btn_cancel)
    TextView btnCancel;

    private Unbinder butterKnife;
    /**
     * Fetched once when the dialog is constructed and reused for each query.
     */
    private ApiService service = ApiClient.getInstance().getApiService();
    private Context context;
    private IEditSearchServices editSearchService;
    private FacilityManageDialogAdapter adapter;
    /**
     * Subscriptions of requests in flight; onDisposable adds to it, and queryFacilitys and dismiss
     * empty it.
     */
    private List<Disposable> disposables;

    public ReportGarbageDialog(Context context, IEditSearchServices editSearchService) {
        super(context, R.style.common_dialogStyleEditText);
        this.context = context;
        this.editSearchService = editSearchService;
        disposables = new ArrayList<>();
    }

    /**
     * dialog关闭
     */
    @Override
    public void cancel() {
        // Dialog.cancel ends by calling dismiss, so pending requests are disposed there; unbinding
        // afterwards sets the view fields to null, which onStart checks before binding again.
        KeyboardUtils.hideSoftInput(edtNo);
        super.cancel();
        if (null != butterKnife) {
            butterKnife.unbind();
        }
    }

    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(edtNo);
        // Disposing stops pending responses from reaching onSuccess and touching the views after
        // the dialog has closed.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_report_garbage);
        butterKnife = ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Focus goes to the search box straight away, so the user can type without tapping it
        // first.
        edtNo.setFocusable(true);
        edtNo.setFocusableInTouchMode(true);
        edtNo.requestFocus();
        edtNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text. The search reruns on every
                // change, including the clear icon emptying the box, which queries with an empty
                // name.
                if (s.length() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
                getList();
            }
        });

        edtNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, so the keyboard's action key runs
                // the search without the default handling.
                getList();
                return true;
            }
        });

        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The double-click guard stops a fast second tap from sending a duplicate query.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getList();
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    edtNo.setText("");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Goes through cancel so the keyboard is hidden, requests are disposed and the
                    // views are unbound.
                    cancel();

                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After cancel has unbound the views, edtNo is null; onCreate does not run again, so
        // binding here restores the fields before getList reads them when the dialog is shown
        // again.
        if (edtNo == null) {
            butterKnife = ButterKnife.bind(this);
        }
        // Each start reloads the list with the current text.
        getList();
    }


    protected void getList() {
        HttpParams params = new HttpParams(ApiUrls.POST_COMMUNITY);
        // The trimmed text becomes the name, e.g. "  abc " sends "abc" and blank text sends an
        // empty string; while the views are unbound the name key is left out.
        if (edtNo != null)
            params.put("name", StringUtils.isEmpty(edtNo.getText().toString().trim()) ? "" : edtNo.getText().toString().trim());
        // getList always asks for page 1 with 100 rows per page, so it lists at most 100 results.
        params.put("current", 1); // 页数
        params.put("rowCount", 100); // 每页个数
        queryFacilitys(params);
    }


    public void queryFacilitys(HttpParams params) {
        // Dropping earlier subscriptions before starting a new one means a slower, older response
        // can no longer overwrite the results for newer text.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        // The params map goes through ECodeUtils.encryptionCode before it is posted to the
        // POST_COMMUNITY url.
        ApiClient.subscribe2(
                service.postFacilityInfoList(ApiUrls.POST_COMMUNITY, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<FacilityInfoBean>>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        super.onDisposable(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(Response<List<FacilityInfoBean>> response) {
                        // No update is made when the dialog has no context.
                        if (context == null) {
                            return;
                        }
                        List<FacilityInfoBean> facilityInfoBeans = response.module;
                        // The layout manager, adapter and item click handler are created only on
                        // the first successful response and reused after that.
                        if (adapter == null) {
                            // 创建默认的线性LayoutManager
                            LinearLayoutManager mLayoutManager =
                                    new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            adapter = new FacilityManageDialogAdapter(getContext());
                            mRecyclerView.setAdapter(adapter);

                            adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                                    // Hands the raw item at the tapped position to the search
                                    // service, then closes through dismiss, which disposes
                                    // requests but does not unbind the views.
                                    if (!NoDoubleClickUtils.isDoubleClick()) {
                                        List mDatas = adapter.getData();
                                        editSearchService.getValue(mDatas.get(position));
                                        dismiss();
                                    }
                                }
                            });
                        }

                        // A null or empty result replaces the list with an empty one, so earlier
                        // matches do not stay on screen.
                        if (!ObjectUtils.isEmpty(facilityInfoBeans) && facilityInfoBeans.size() > 0) {
                            if (adapter != null)
                                adapter.setNewData(facilityInfoBeans);
                        } else {
                            if (adapter != null)
                                adapter.setNewData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures only show a toast, and the list keeps whatever it showed
                        // before.
                        ToastUtils.show(e.getDisplayMessage());
                    }
                });
    }
}
