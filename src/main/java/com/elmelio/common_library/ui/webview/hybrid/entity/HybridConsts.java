package com.elmelio.common_library.ui.webview.hybrid.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the hybrid web screens: the open screens in order, and whether a pushed route
 * closes the others.
 */
public class HybridConsts {
    public static List<ActivityEntiry> activities = new ArrayList<>();
    public static boolean isClearAll = false;
}
