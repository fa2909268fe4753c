// Stand-in for Alibaba's crash reporting (HA adapter): AliHaAdapter. No crash service is
// reachable here: plugins and custom info are kept, nothing is reported.
package com.alibaba.ha.adapter;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();
    private final EnumSet<Plugin> plugins = EnumSet.noneOf(Plugin.class);
    private final Map<String, String> customInfo = new HashMap<>();

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    private AliHaConfig config;

    public void start(AliHaConfig config) {
        this.config = config;
    }

    public void addCustomInfo(String key, String value) {
        customInfo.put(key, value);
    }
}
