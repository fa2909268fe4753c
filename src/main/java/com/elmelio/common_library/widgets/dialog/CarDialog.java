/*
 * Lets the user search for a car by license text and pick one result. Every text change, keyboard
 * action or search tap posts the current text to the car search URL. Before each request, earlier
 * subscriptions are disposed, so only the latest response fills the list. Tapping a row passes its
 * SearchCarBean to the IEditSearchService and closes the dialog. Closing disposes pending requests
 * and hides the keyboard, and cancel also unbinds the views.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.CarDialogAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.dialog.service.IEditSearchService;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.SearchCarBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarDialog extends Dialog {

    public @BindView(3891)
    EditText edtNo;
    @BindView(3684)
    TextView btnCancel;
    @BindView(3685)
    TextView btnClear;
    @BindView(4140)
    LinearLayout layoutEdt;
    @BindView(4143)
    LinearLayout layoutSearch;
    @BindView(4463)
    RecyclerView mRecyclerView;
    @BindView(4083)
    ImageView imgClose;

    /**
     * Holds the Unbinder returned in onCreate; cancel uses it to release the bound views.
     */
    private Unbinder butterKnife;
    private ApiService service = ApiClient.getInstance().getApiService();
    private Context context;

    /**
     * Holds the subscription of the request in flight. It is emptied before each new search and
     * again on dismiss, so stale responses never reach the list.
     */
    private List<Disposable> disposables;
    /**
     * Created on the first non-empty result, together with the layout manager and the row click
     * handler.
     */
    private CarDialogAdapter adapter;

    private IEditSearchService editSearchService;


    public CarDialog(@NonNull Context context, IEditSearchService editSearchService) {
        super(context, R.style.common_dialogStyleEditText);
        this.context = context;
        this.editSearchService = editSearchService;
        this.disposables = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_car);
        butterKnife = ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        // Focus is requested so that typing can begin without tapping the field first.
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
                // The clear icon shows only while there is text to clear.
                if (s.length() > 0)
                    imgClose.setVisibility(View.VISIBLE);
                else
                    imgClose.setVisibility(View.GONE);

                // Queries on every edit, so clearing the field also sends a request with the empty
                // text.
                getList();
            }
        });
        edtNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                getList();

                // Returns true for every action id, marking the keyboard action as handled.
                return true;
            }
        });


        layoutSearch.setOnClickListener(v -> {
            // The double-click guard stops repeated taps from starting duplicate searches.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                getList();
            }
        });
        imgClose.setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // Setting empty text fires afterTextChanged, which hides this icon and runs a new
                // search.
                edtNo.setText("");
            }
        });
        btnCancel.setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                cancel();
            }
        });

    }

    @Override
    public void cancel() {
        // The keyboard is hidden while edtNo is still bound. After unbind the field is null.
        KeyboardUtils.hideSoftInput(edtNo);
        super.cancel();
        if (null != butterKnife) {
            // Unbinding after super.cancel releases the view references once the dialog has been
            // cancelled.
            butterKnife.unbind();
        }
    }

    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(edtNo);
        // Disposing cuts off any pending search, so its callbacks cannot touch the list after
        // closing.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        super.dismiss();
    }

    /**
     * 获取车号列表
     */
    protected void getList() {
        // Reads the field's current text each time, so every call searches with the latest input.
        Map<String, String> params = new HashMap<>();
        params.put("license", edtNo.getText().toString());
        getCarInfo(params);
    }


    private void getCarInfo(Map<String, String> params) {
        // Cancelling earlier requests first means that, when typing quickly, only the response to
        // the last keystroke is applied.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        HttpParams httpParams = new HttpParams(ApiUrls.SEARCH_CAR);
        httpParams.getMap().putAll(params);
        // The onDisposable override records this request's subscription, so the next search or
        // dismiss can cancel it.
        ApiClient.subscribe2(
                service.postSearchCarList(ApiUrls.SEARCH_CAR, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<SearchCarBean>>>() {
                    @Override
                    public void onDisposable(Disposable d) {
                        super.onDisposable(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<SearchCarBean>> searchCarBeanResponse) {
                        if (context != null) {
                            // A null or empty result clears the rows shown. If no adapter exists
                            // yet, the list simply stays blank.
                            if (!ObjectUtils.isEmpty(searchCarBeanResponse.module)) {
                                List<SearchCarBean> list = searchCarBeanResponse.module;
                                // The setup runs only once; later results just replace the
                                // adapter's data.
                                if (adapter == null) {
                                    LinearLayoutManager manager = new LinearLayoutManager(context);
                                    mRecyclerView.setLayoutManager(manager);
                                    adapter = new CarDialogAdapter();
                                    mRecyclerView.setAdapter(adapter);
                                    adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                                // Reads from the adapter's current data, so the
                                                // position matches the rows on screen after each
                                                // refresh.
                                                List<SearchCarBean> data = adapter.getData();
                                                editSearchService.getValue(data.get(position));
                                                // dismiss also disposes any search still pending
                                                // after the choice is delivered.
                                                dismiss();
                                            }
                                        }
                                    });
                                }
                                // setNewData replaces the whole list rather than appending to it.
                                adapter.setNewData(list);
                            } else {
                                if (adapter != null) {
                                    adapter.setNewData(new ArrayList<SearchCarBean>());
                                }
                            }
                        }

                    }

                });
    }
}
