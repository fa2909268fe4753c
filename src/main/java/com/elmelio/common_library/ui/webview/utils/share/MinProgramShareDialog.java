/*
 * Three constructors chain down to one that stores the share fields. The String type goes through
 * parseType, and the constructor without a thumb passes null. onCreate inflates the layout, docks
 * the window at the bottom at full width and wires two buttons. The friend button closes the
 * dialog and then calls share, which builds the WeChat OpenSDK request and sends it to a chat.
 */
package com.elmelio.common_library.ui.webview.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.AppUtils;
import com.elmelio.common_library.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import widget.ToastUtils;

/**
 * 分享小程序：bottom dialog that shares a WeChat mini-program card (title, description, web page
 * for old clients, cover image, mini-program path and type) to a WeChat friend.
 */
public class MinProgramShareDialog extends Dialog {
    private final Context context;
    private final String title;
    private final String content;
    private final String url;
    /**
     * Cover image bytes, null when built without a thumb; share hands them on as thumbData.
     */
    private final byte[] thumb;
    /**
     * Resolved once at construction; the String constructors default it to the release type.
     */
    private final int miniprogramType;
    private final String path;

    public MinProgramShareDialog(Context context, String title, String content, String url, String miniprogramType, String path) {
        this(context, title, content, url, null, miniprogramType, path);
    }

    public MinProgramShareDialog(Context context, String title, String content, String url, byte[] thumb, String miniprogramType, String path) {
        this(context, title, content, url, thumb, parseType(miniprogramType), path);
    }

    public MinProgramShareDialog(Context context, String title, String content, String url, byte[] thumb, int miniprogramType, String path) {
        // Uses the common dialog style. Layout and window setup wait until onCreate.
        super(context, R.style.common_DialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;
        this.thumb = thumb;
        this.miniprogramType = miniprogramType;
        this.path = path;
    }

    /**
     * An empty or non-numeric type falls back to the release type. For example, " 2 " trims to 2
     * and is kept, while "beta" becomes release; any other integer is kept as it is.
     */
    private static int parseType(String type) {
        try {
            return TextUtils.isEmpty(type) ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_min_program_share);
        // Tapping outside closes the dialog, like the cancel button.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_friend).setOnClickListener(v -> {
            // The dialog closes before sending, whether or not the share then goes through.
            dismiss();
            share();
        });
        Window window = getWindow();
        // Gravity bottom with full width and wrap-content height shows the dialog as a bottom
        // sheet once its content is set.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void share() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Installation is checked before anything is built. Without WeChat a toast appears and
        // nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请安装微信客户端！");
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = url;
        miniProgram.miniprogramType = miniprogramType;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = content;
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction string, so a response can be
        // matched to it.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
