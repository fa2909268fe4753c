/*
 * Shows a dialog laid out from common_dialog_qys_qrcode and exposes its contract subject, business
 * number, status and submit views as public fields for the caller to fill and wire up.
 */
package com.elmelio.common_library.widgets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elmelio.common_library.R;

public class QysQrCodeDialog extends AppCompatDialog {

    /**
     * All four fields stay null until onCreate runs at the first show, so callers must set them
     * after show.
     */
    public TextView contractSubject;
    public TextView businessNo;
    public TextView status;
    public TextView submit;



    public QysQrCodeDialog(Context context) {
        super(context, R.style.common_pub_dialogstyle);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_qys_qrcode);
        // 合同标的
        contractSubject = (TextView) findViewById(R.id.contractSubject);
        // 业务单号
        businessNo = (TextView) findViewById(R.id.businessNo);
        // 二维码状态
        status = (TextView) findViewById(R.id.status);
        // 确认
        submit = (TextView) findViewById(R.id.submit);
    }
}
