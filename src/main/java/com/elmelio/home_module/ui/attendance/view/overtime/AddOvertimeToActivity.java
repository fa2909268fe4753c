/*
 * Routes /home/addOvertimeToActivity to the overtime screen. It puts modelType 0 (new) into the
 * intent when that extra is absent, before the parent's setup reads it.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 加班申请（/home/addOvertimeToActivity）：路由不带参数，打开即新增一张加班申请的 AddOvertimeActivity。
 */
@Route(path = "/home/addOvertimeToActivity")
public class AddOvertimeToActivity extends AddOvertimeActivity {

    @Override
    protected void initEventAndData() {
        if (!getIntent().hasExtra("modelType")) {
            getIntent().putExtra("modelType", 0);//新增
        }
        super.initEventAndData();
    }
}
