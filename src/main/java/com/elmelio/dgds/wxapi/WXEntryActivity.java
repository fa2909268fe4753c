/*
 * Activity WeChat opens the app through: each intent is passed to the WeChat SDK together with
 * this object as the callback handler, and the activity finishes straight after, acting only as a
 * relay. Only ShowMessageFromWX requests that carry a message with non-empty messageExt are acted
 * on. Their text goes to AppLinkManager, and then a running home screen is signalled or the app's
 * launcher activity is started.
 */
package com.elmelio.dgds.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.applink.AppLinkManager;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信唤起 App 的入口：模板消息、小程序打开 App 时带来的扩展信息（templateMsg=...、carmanage=... 等）
 * 交给 AppLinkManager 保存；首页已在则发 -1195 立即跳转，否则启动 App，首页启动完成后由 openAppLink 跳转
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat launch when this instance is
        // reused.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Other request types, and show-message requests with no message, are ignored.
        if (!(req instanceof ShowMessageFromWX.Req) || ((ShowMessageFromWX.Req) req).message == null) {
            return;
        }
        String ext = ((ShowMessageFromWX.Req) req).message.messageExt;
        MLog.e("WXEntryActivity", "微信唤起App:" + ext);
        if (TextUtils.isEmpty(ext)) {
            return;
        }
        AppLinkManager.getInstance().addWX(ext);
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            EventBusUtils.post(-1195, "");
        } else {
            // getLaunchIntentForPackage supplies this app's launcher intent, so the app starts
            // normally and the stored text waits for the home screen.
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
    }

    /**
     * Responses to requests sent to WeChat need no handling here.
     */
    @Override
    public void onResp(BaseResp resp) {
    }
}
