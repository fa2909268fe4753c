/*
 * Shows a modal list of patrol tasks for one day and lets the user pick one. A day strip supplies
 * the search date, a network request fetches the tasks, and a RecyclerView shows them with a mark
 * on the chosen row. onCreate finds the views first, then sets up the calendar and the adapter,
 * then runs the first queryCheckTask; the query must come last because its success callback writes
 * into the adapter. Tapping a day reruns queryCheckTask, and typing runs queryCheckTasks, which
 * also filters by task name. selectPosition and selectBean are shared by the row binder, the click
 * handler and both queries.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.UserPatrolTaskListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckTaskSelectDialog extends Dialog {

    /**
     * Host activity, handed to the day strip and used as the layout manager's context.
     */
    private Activity activity;

    private RecyclerView rvList;
    private EditText etSearch;
    CustomDaysView customDayView;
    private LinearLayout linSearch;
    private LinearLayout linCleanInput;

    /**
     * Adapter position of the marked row, or -1 when no row is marked; each successful list
     * replacement resets it before it can be re-derived.
     */
    private int selectPosition = -1;

    /**
     * Initial day for the strip; read once in initCalendar during onCreate and ignored when null
     * or empty.
     */
    private String selectDateTime;

    private OnConfirmListener onConfirmListener;
    private MyBaseQuickAdapter adapter;
    /**
     * Created lazily by queryCheckTasks; holds the subscriptions of the latest search so the next
     * search or day query can dispose them before starting its own.
     */
    private List<Disposable> disposables;
    private LoadingDialog loadingDialog;

    /**
     * Last task the user tapped; kept across list reloads so queryCheckTasks can find it again by
     * task id.
     */
    private UserPatrolTaskListBean selectBean;

    public CheckTaskSelectDialog(Activity activity) {
        super(activity, R.style.common_dialogstyle);
        this.activity = activity;
    }

    /**
     * Builds the single-choice list: each row shows the task name and shows its image only when
     * its layout position equals selectPosition.
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter<UserPatrolTaskListBean, MyBaseViewHolder>(R.layout.common_adapter_multiple_select_to) {
            @Override
            protected void convert(MyBaseViewHolder helper, UserPatrolTaskListBean bean) {
                TextView text_text = helper.getView(R.id.tv_text);
                ImageView imageView = helper.getView(R.id.imageView);
                // Hide first and then show, because a recycled holder may still carry the
                // visibility set for an earlier row.
                imageView.setVisibility(View.GONE);
                if (selectPosition == helper.getLayoutPosition()) {
                    imageView.setVisibility(View.VISIBLE);
                }
                text_text.setText(bean.getTaskName());
            }
        };

        rvList.setAdapter(adapter);

        // Records the tapped row and redraws so the mark moves, then hands the bean and position
        // to the listener before closing; with no listener the dialog still closes.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selectPosition = position;
            selectBean = (UserPatrolTaskListBean) adapter1.getItem(selectPosition);
            adapter1.notifyDataSetChanged();

            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(selectBean, selectPosition);
            }
            dismiss();
        });
    }

    /**
     * Must run after initView has found customDayView; every day tap reloads tasks for the new day
     * without the search text.
     */
    private void initCalendar() {
        customDayView.setActivity(activity);
        if (!TextUtils.isEmpty(selectDateTime)) {
            customDayView.setTimeDay(selectDateTime);
        }
        customDayView.setSmallSize();
        customDayView.setLeftPadding(10, 0, 10, 0);
        customDayView.setRightPadding(10, 0, 10, 0);
        customDayView.setOnDayClickListener(s -> queryCheckTask());
    }

    private void initView() {
        customDayView = findViewById(R.id.custom_day);
        linSearch = findViewById(R.id.lin_search);
        etSearch = findViewById(R.id.et_search);
        rvList = findViewById(R.id.rv_list);

        linCleanInput = findViewById(R.id.lin_close);
        // Clearing the text fires afterTextChanged, which hides this button and starts a new
        // search when the dialog is showing.
        linCleanInput.setOnClickListener(v -> etSearch.setText(""));

        // Cancel reports through onDismiss, not onConfirm, so callers can tell that nothing was
        // chosen.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onDismiss();
            }
            dismiss();
        });
    }

    /**
     * Centers the dialog at full width with content height; if there is no window, nothing is
     * changed.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Loads the tasks for the strip's current day with querySource 2 and no name filter, showing
     * the lazily created loadingDialog during the call. Subscriptions left by a prior search are
     * disposed first.
     */
    private void queryCheckTask() {
        if (disposables != null) {
            for (Disposable d : disposables) {
                d.dispose();
            }
            disposables.clear();
        }

        HashMap parameter = new HashMap<>();
        parameter.put("searchDate",customDayView.getTime());
        parameter.put("querySource",2);

        // The parameter map is copied into HttpParams and run through ECodeUtils.encryptionCode
        // before it is posted.
        HttpParams httpParams = new HttpParams(ApiUrls.USER_PATROL_TASK_LIST);
        httpParams.getMap().putAll(parameter);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postUserPatrolTaskList(ApiUrls.USER_PATROL_TASK_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), loadingDialog, new ResponseObserver<Response<List<UserPatrolTaskListBean>>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<List<UserPatrolTaskListBean>> response) {
                List<UserPatrolTaskListBean> list = response.module;
                // An empty or null result only shows a message; the current rows and mark stay as
                // they were.
                if (ObjectUtils.isEmpty(list)){
                    ToastUtils.show("当前未查询到巡检任务信息");
                    return;
                }
                selectPosition = -1;
                adapter.setNewData(list);
            }
        });
    }

    /**
     * Search run on each text change: the same request plus taskName from the search box, with no
     * loading dialog. Older search subscriptions are disposed, and the new one is registered in
     * onDisposable, so typing again cancels a request that has been superseded.
     */
    private void queryCheckTasks() {
        if (disposables == null) {
            disposables = new ArrayList<>();
        }
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        HashMap parameter = new HashMap<>();
        parameter.put("searchDate",customDayView.getTime());
        parameter.put("querySource",2);
        parameter.put("taskName",etSearch.getText().toString());

        HttpParams httpParams = new HttpParams(ApiUrls.USER_PATROL_TASK_LIST);
        httpParams.getMap().putAll(parameter);

        ApiClient.subscribe(ApiClient.getInstance().getApiService().postUserPatrolTaskList(ApiUrls.USER_PATROL_TASK_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<UserPatrolTaskListBean>>>() {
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
            public void onSuccess(Response<List<UserPatrolTaskListBean>> response) {
                // Unlike queryCheckTask, an empty or null result also replaces the list, and no
                // message is shown.
                List<UserPatrolTaskListBean> list = response.module;
                selectPosition = -1;
                adapter.setNewData(list);
                // Re-marks the earlier choice by task id. For example, if selectBean has id "7"
                // and the new list holds it at index 3, selectPosition becomes 3 and the list
                // redraws. If several rows match, the last one wins.
                if (selectBean != null && list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(list.get(i).getTaskId(), selectBean.getTaskId())) {
                            selectPosition = i;
                        }
                    }
                    if (selectPosition != -1){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_check_task_selecct);
        initWindow();
        ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
        initView();

        // Sets the clear button's visibility for any preset text before the watcher is attached.
        if (!etSearch.getText().toString().equals("")) {
            linCleanInput.setVisibility(View.VISIBLE);
        } else {
            linCleanInput.setVisibility(View.GONE);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    linCleanInput.setVisibility(View.VISIBLE);
                } else {
                    linCleanInput.setVisibility(View.GONE);
                }
                // Text set before the dialog is showing does not start a search.
                if (isShowing()) {
                    queryCheckTasks();
                }
            }
        });

        // The back key can't close the dialog; only Cancel or a row tap does.
        setCancelable(false);
        initCalendar();
        initAdapter();
        queryCheckTask();
    }
    /**
     * Takes effect only if called before the dialog is first shown, because the value is read only
     * during onCreate.
     */
    public void setDateTime(String selectDateTime) {
        this.selectDateTime = selectDateTime;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * onConfirm gets the chosen task and its adapter position; onDismiss is called when the user
     * cancels.
     */
    public interface OnConfirmListener {
        void onConfirm(UserPatrolTaskListBean bean, int position);
        void onDismiss();
    }
}
