// Stand-in for Alibaba's crash reporting (HA adapter): Plugin, the reporters it can run.
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter, apm, tlog
}
