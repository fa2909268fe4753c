// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode; no registry serves it): ScanBoxView, the scan frame and
// its hint text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {
    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() { return tipText; }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }
}
