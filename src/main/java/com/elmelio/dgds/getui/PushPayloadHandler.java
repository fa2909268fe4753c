/*
 * Turns a push payload string into a JiGuangExtrasBean with Gson and hands it to AppLinkManager,
 * posting -1211 only when MainActivity is already on the stack.
 */
package com.elmelio.dgds.getui;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.applink.AppLinkManager;
import com.elmelio.common_library.applink.bean.JiGuangExtrasBean;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.google.gson.Gson;

/**
 * 推送点击透传消息处理：payload 为消息扩展字段的 JSON（url、definitionId、showPosition、busId、empType），
 * 交给 AppLinkManager 保存；首页已在则发 -1211 立即跳转，否则首页启动完成后由 openAppLink 跳转
 */
public class PushPayloadHandler {

    private static PushPayloadHandler instance;

    /**
     * Lazily creates the one shared instance; the second null check under the class lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static PushPayloadHandler getInstance() {
        if (instance == null) {
            synchronized (PushPayloadHandler.class) {
                if (instance == null) {
                    instance = new PushPayloadHandler();
                }
            }
        }
        return instance;
    }

    public void handlePayload(Activity activity, String payload) {
        // A null or empty payload is ignored before any parsing.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        JiGuangExtrasBean bean;
        // Malformed JSON makes Gson throw; the payload is logged and dropped instead of the
        // exception reaching the caller.
        try {
            bean = new Gson().fromJson(payload, JiGuangExtrasBean.class);
        } catch (Exception e) {
            MLog.e("PushPayloadHandler", "payload解析失败:" + payload);
            return;
        }
        // A payload of the JSON literal null parses to null without throwing, so it is checked
        // here.
        if (bean == null) {
            return;
        }
        AppLinkManager.getInstance().addJiGuangExtrasBean(bean);
        // With no MainActivity on the stack nothing is posted and the stored bean simply waits.
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            EventBusUtils.post(-1211, "");
        }
    }
}
