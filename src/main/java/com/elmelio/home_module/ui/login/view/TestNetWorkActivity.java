/*
 * A test screen that posts the text of an edit field to a URL typed on screen, with the URL
 * prefilled from Consts.HOST. Before posting, the text is passed through ECodeUtils.encryptionCode
 * and sent with ApiClient.subscribe2. Errors are shown as a toast with the exception's display
 * message. Tapping the result text view copies its current text to the clipboard.
 */
package com.elmelio.home_module.ui.login.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import widget.ToastUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.response.Response;

public class TestNetWorkActivity extends AppCompatActivity {


    private TextView tvTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_net_work);

        final EditText edtText = findViewById(R.id.edt_text);
        final EditText url = findViewById(R.id.edt_url);
        // The URL field starts at the default host but can be edited before each test.
        url.setText(Consts.HOST);
        Button ok = findViewById(R.id.btn_test);
        tvTest = findViewById(R.id.tv_test);
        tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever tvTest shows at the moment of the tap.
                cmb.setText(tvTest.getText().toString());
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiService apiService = ApiClient.getInstance().getApiService();
                HttpParams httpParams = new HttpParams(url.getText().toString());
                // The URL and text are read when the button is pressed, so edits made after the
                // screen opens are used. The text is encoded before it is posted.
                ApiClient.subscribe2(apiService.postAcknowledgement(url.getText().toString(), ECodeUtils.encryptionCode(edtText.getText().toString())), new BaseResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Shows the ApiException's display message rather than raw exception
                        // details.
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<Object> objectResponse) {

                    }
                });
            }
        });
    }
}
