/*
 * Copies launch extras from the activity's Intent into its fields when ARouter injects it. The
 * four string fields are read by key. isDeal falls back to its current field value when the extra
 * is absent.
 */
package com.elmelio.home_module.ui.alert.car_alert;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlertDealListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AlertDealListActivity substitute = (AlertDealListActivity)target;
        substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
        substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
        // The key is alarmSourceType, not the field name, to match what the routes in
        // AlertDealListActivity send.
        substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
        substitute.projectId = substitute.getIntent().getStringExtra("projectId");
        substitute.isDeal = substitute.getIntent().getBooleanExtra("isDeal", substitute.isDeal);
    }
}
