// Stand-in for the Umeng analytics SDK: MobclickAgent. No analytics service is reachable here:
// events are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
    }

    /** Called before the app kills its own process, so the SDK can save its state. */
    public static void onKillProcess(Context context) {
    }
}
