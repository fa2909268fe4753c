/*
 * Opens the multi-group overtime detail screen under its own route and adds three string fields,
 * circulated, perusalId and differentDealFlag, which its injector fills from the intent; nothing
 * in this class reads them.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 加班详情：待办、待阅、网页和加班列表打开的加班申请（多组，同 OvertimeDetailsActivity）。待阅打开时
 * 带着传阅标记（circulated）、待阅记录（perusalId）和区别处理标记（differentDealFlag）。
 */
@Route(path = "/home/overtimeDetailToActivity")
public class OvertimeDetailToActivity extends OvertimeDetailsActivity {
    @Autowired(name = "circulated")
    public String circulated;
    @Autowired(name = "perusalId")
    public String perusalId;
    @Autowired(name = "differentDealFlag")
    public String differentDealFlag;
}
