/*
 * Builds share messages for the WeChat Open SDK and sends them all through one path. Each public
 * share method wraps its content in a WXMediaMessage; send() then gets an IWXAPI from api() and
 * posts a SendMessageToWX.Req, unless api() has found WeChat not installed and shown a toast.
 * scene() maps position 0 to a chat session and any other value to the timeline, while the mini
 * program share always goes to a session. Thumbnails are scaled bitmaps JPEG-encoded by toBytes.
 */
package com.elmelio.common_library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import widget.ToastUtils;

/**
 * 微信分享：网页、文字、图片和小程序。position 0 分享给好友，其它分享到朋友圈。
 */
public class WeChatUtil {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    private static final int THUMB_SIZE = 150;

    /**
     * 微信已安装时返回接口，否则提示并返回 null
     */
    private static IWXAPI api(Context context) {
        // A new IWXAPI is created on every share, and it is registered with APP_ID only after the
        // install check passes.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请安装微信客户端！");
            return null;
        }
        api.registerApp(APP_ID);
        return api;
    }

    private static void send(Context context, WXMediaMessage message, String type, int scene) {
        IWXAPI api = api(context);
        if (api == null) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tags each request with its message type and the send time in
        // milliseconds.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static int scene(int position) {
        return position == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
    }

    /**
     * 网页分享给好友
     */
    public static void shareLcH5(Context context, String url, String title, String description) {
        // The argument order differs from openShareUrl, which takes url last after title and
        // description; position 0 selects a session.
        openShareUrl(context, 0, title, description, url);
    }

    /**
     * 小程序分享给好友，thumb 为封面图（不超过 128KB）
     */
    public static void shareLcMiniProgram(Context context, int miniprogramType, String path, String title, byte[] thumb) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.miniprogramType = miniprogramType;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.thumbData = thumb;
        // The scene is fixed to a chat session; there is no position parameter.
        send(context, message, "miniProgram", SendMessageToWX.Req.WXSceneSession);
    }

    public static void openShareUrl(Context context, int position, String title, String description, String url) {
        openShareUrl(context, position, title, description, null, url);
    }

    public static void openShareUrl(Context context, int position, String title, String description, Bitmap bitmap, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (bitmap != null) {
            // With a bitmap, the thumbnail is squashed to a THUMB_SIZE square whatever its aspect
            // ratio; without one, no thumbData is set.
            message.thumbData = toBytes(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(context, message, "webpage", scene(position));
    }

    public static void openShareText(Context context, int position, String title, String text) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.title = title;
        message.description = text;
        send(context, message, "text", scene(position));
    }

    public static void openSharePics(Context context, int position, Bitmap bitmap, String title) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.title = title;
        // The thumbnail is 150 px wide and keeps the aspect ratio, so a 600x400 image gives a
        // 150x100 thumb; Math.max keeps a zero width from dividing by zero.
        message.thumbData = toBytes(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true));
        send(context, message, "img", scene(position));
    }

    /**
     * 控件画成图片（未测量的控件按自身大小测量）
     */
    public static Bitmap createBitmapFromView(View view) {
        // A view that has not been laid out reports zero size, so it is measured unconstrained and
        // laid out at its natural size; a view that is already laid out is drawn at its current
        // size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects zero dimensions; the
        // white fill gives transparent areas a solid background.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 小程序封面：把图片从顶部起裁成 width×height（白底），供分享卡片使用
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap, int width, int height) {
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // srcHeight is the source height that matches the target aspect ratio at full source
        // width. A 750-wide source for a 500x400 target takes 750*400/500 = 600 rows from the top;
        // a shorter image supplies all its rows, which are then stretched to fill the target.
        int srcHeight = Math.min(bitmap.getHeight(), bitmap.getWidth() * height / Math.max(1, width));
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), srcHeight), new Rect(0, 0, width, height), null);
        return result;
    }

    private static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85; the JPEG format carries no alpha, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
