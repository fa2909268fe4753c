// Stand-in for Alibaba Sophix hot-fix: SophixManager. No patch service is reachable here: a query
// finds no patch and loads nothing.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
