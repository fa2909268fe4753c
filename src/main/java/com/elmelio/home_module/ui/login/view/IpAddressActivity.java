/*
 * Lets the user change the server base address at runtime. A picker dialog, built on the first tap
 * of the address label, fills the input field. Confirming validates the text, writes it to
 * Consts.HOST, drops the cached API client singletons and saves the address in Storage before
 * closing.
 */
package com.elmelio.home_module.ui.login.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;

import java.util.ArrayList;
import java.util.List;

public class IpAddressActivity extends BaseActivity {
    @BindView(R2.id.tv_address_now)
    TextView tvAddressNow;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.et_input)
    EditText etInput;
    /**
     * Null until the first tap on the address label; onAddress creates it once and reuses it
     * afterwards.
     */
    private MySelectDialog<String> dialog;

    private void initDialog() {
        List<String> data = new ArrayList<>();
        data.add("http://server.example:8681");
        data.add("http://server.example:8681");
        data.add("http://server.example:8681");
        data.add("http://server.example:8681");
        data.add("http://server.example:8681");

        dialog = new MySelectDialog<>(this);
        dialog.setData(data);

        //点击事件监听
        dialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                // Picking an entry only fills the field and puts the cursor at its end; nothing is
                // saved until the confirm button is pressed.
                etInput.setText((String) data.get(position));
                etInput.setSelection(etInput.getText().toString().length());
            }
        });
        // Marks the entry equal to the current host as selected. If several entries match, the
        // last match wins, because each later hit overwrites the position.
        for (int i = 0; i < data.size(); i++) {
            if (Consts.HOST.equals(data.get(i))) {
                dialog.setSelectPosition(i);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ip_address;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        tvAddressNow.setText("当前地址：" + Consts.HOST);
    }

    @Override
    protected void isStart() {
        // Places the cursor after any existing text so typing continues at the end.
        if (!TextUtils.isEmpty(etInput.getText())) {
            etInput.setSelection(etInput.getText().toString().length());
        }
        tvAddress.setText("参考：http://server.example:8681");
    }

    @OnClick(R2.id.tv_address)
    void onAddress() {
        if (dialog == null) {
            initDialog();
        }
        dialog.show();
    }

    @OnClick(R2.id.btn_sure)
    void onSubmit() {
        // Taps that NoDoubleClickUtils reports as double clicks are dropped before any validation.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        String s = etInput.getText().toString();
        if (StringUtils.isEmpty(s) || "http://".equals(s) || "https://".equals(s)) {
            ToastUtils.show("请填写IP地址!");
            return;
        }
        Consts.HOST = etInput.getText().toString();
        // Drop the cached clients so they are rebuilt against the new host
        ApiClient.setInstance(null);
        ApiClientLongTimeout.setInstance(null);
        Storage.getInstance().setIpAddress(etInput.getText().toString());
        ToastUtils.show("IP地址修改成功!");
        finish();
    }

    @Override
    public void showResult(Object object) {
    }

    @Override
    public void showResult(Object object, String code) {

    }

    @Override
    public void showError(String message) {
    }
}
