/*
 * ARouter injector for the order detail screen. inject copies the string extras ordId, processId,
 * circulated and noOperate from the target activity's intent into that activity's fields of the
 * same names.
 */
package com.elmelio.home_module.ui.maintenance.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaintenanceOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be that activity; any other type fails this cast.
        MaintenanceOrderDetailActivity substitute = (MaintenanceOrderDetailActivity)target;
        substitute.ordId = substitute.getIntent().getStringExtra("ordId");
        substitute.processId = substitute.getIntent().getStringExtra("processId");
        substitute.circulated = substitute.getIntent().getStringExtra("circulated");
        substitute.noOperate = substitute.getIntent().getStringExtra("noOperate");
    }
}
