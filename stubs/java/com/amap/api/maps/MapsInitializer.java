// Stand-in for the AMap 3D map SDK: MapsInitializer, the privacy consent the SDK requires before it works.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean privacyShown, privacyContained, privacyAgreed, worldVectorMap;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static void loadWorldVectorMap(boolean load) {
        worldVectorMap = load;
    }

}
