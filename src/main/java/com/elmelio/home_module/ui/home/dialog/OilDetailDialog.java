/*
 * Lists per-vehicle fuel cost rows for one period in a dialog. The type passed to the constructor
 * sets both the title in initView and the queryDateType sent by getData. onStart calls getData
 * each time the dialog starts, after onCreate has built the adapter. A reply with rows replaces
 * the adapter data and reveals the container held in lin, and an error shows a toast and closes
 * the dialog.
 */
package com.elmelio.home_module.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.home.VehOilTodayBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.List;

/**
 * Description: 燃油费用明细 (the fuel card's period rows: 0 today, 1 yesterday, 2 this month,
 * 3 last month), in the same form as the maintenance cost details.
 */
public class OilDetailDialog extends AppCompatDialog {
    private ConstraintLayout lin;
    private MyBaseQuickAdapter<VehOilTodayBean, MyBaseViewHolder> adapter;
    /**
     * The only constructor overwrites this "0" default, so every instance uses the caller's value.
     */
    private String type = "0"; //0,1,2,3:今日，昨日，当月，上月

    public OilDetailDialog(Context context, String type) {
        super(context, R.style.common_dialogstyle);
        this.type = type;
    }

    /**
     * The period goes out as queryDateType with the month codes swapped, as the maintenance
     * details send it.
     */
    private void getData() {
        // For example, type "2" is sent as "3". The values "0" and "1", and any value outside the
        // four codes, are sent unchanged.
        HttpParams httpParams = new HttpParams(ApiUrls.VEH_OIL_TODAY_LIST);
        if (StringUtils.equals("2", type)) {
            httpParams.getMap().put("queryDateType", "3");
        } else if (StringUtils.equals("3", type)) {
            httpParams.getMap().put("queryDateType", "2");
        } else {
            httpParams.getMap().put("queryDateType", type);
        }
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchVehOilToday(ApiUrls.VEH_OIL_TODAY_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(getContext()), new ResponseObserver<Response<List<VehOilTodayBean>>>() {
            @Override
            public void onError(ApiException e) {
                // Both callbacks return early when getContext() is null and leave the views
                // untouched.
                if (getContext() == null)
                    return;
                ToastUtils.show(e.getDisplayMessage());
                dismiss();
            }

            @Override
            public void onSuccess(Response<List<VehOilTodayBean>> result) {
                if (getContext() == null)
                    return;
                // The container is made visible on any successful reply, even when no rows come
                // back.
                lin.setVisibility(View.VISIBLE);
                List<VehOilTodayBean> module = result.module;
                // A null or empty list keeps the rows the adapter already holds, so a repeat fetch
                // that returns nothing does not clear them.
                if (module != null && module.size() > 0) {
                    adapter.setNewData(module);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_maintenance_detail_dialog);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // lin must be bound here, before onStart starts the request whose callback makes it
        // visible.
        lin = findViewById(R.id.lin);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getData();
    }

    private void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        // A type outside "0" to "3" leaves the title at its layout text, while the request still
        // sends that value.
        if (TextUtils.equals("0", type)) {
            titleTextView.setText("今日燃油费用明细");
        } else if (TextUtils.equals("1", type)) {
            titleTextView.setText("昨日燃油费用明细");
        } else if (TextUtils.equals("2", type)) {
            titleTextView.setText("当月燃油费用明细");
        } else if (TextUtils.equals("3", type)) {
            titleTextView.setText("上月燃油费用明细");
        }
        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the plate number, amount and creation time, each through
        // StrUtil.getDefaultValue, in the maintenance detail item layout.
        adapter = new MyBaseQuickAdapter<VehOilTodayBean, MyBaseViewHolder>(R.layout.home_item_maintenance_detail) {
            @Override
            protected void convert(MyBaseViewHolder holder, VehOilTodayBean item) {
                holder.setText(R.id.tv_plate, StrUtil.getDefaultValue(item.getPlateNumber()));
                holder.setText(R.id.tv_money, StrUtil.getDefaultValue(item.getMoney()));
                holder.setText(R.id.tv_date, StrUtil.getDefaultValue(item.getCreateTime()));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Centres the window at full width with content height, and does nothing when getWindow()
     * returns null.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
