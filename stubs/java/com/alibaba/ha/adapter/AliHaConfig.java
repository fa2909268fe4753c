// Stand-in for Alibaba's crash reporting (HA adapter): AliHaConfig, the app's keys and context.
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public class AliHaConfig {
    public Application application;
    public Context context;
    public String appKey;
    public String appSecret;
    public String appVersion;
    public Boolean isAliyunos;
    public String channel;
    public String userNick;
}
