/*
 * Fills a GasBillSingleHeightAlertDetailsActivity's route fields from its launch intent when
 * ARouter injects it: five string extras plus the readOnlyMode flag.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasBillSingleHeightAlertDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GasBillSingleHeightAlertDetailsActivity substitute = (GasBillSingleHeightAlertDetailsActivity)target;
        substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
        substitute.projectId = substitute.getIntent().getStringExtra("projectId");
        substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
        substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
        substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
        // The field's current value serves as the default. With no readOnlyMode extra, readOnly
        // stays false, its Java default, and the screen stays editable.
        substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
    }
}
