/*
 * Copies the launching intent's extras into the alert details activity's package-visible fields
 * when ARouter injection runs for it. Each of the five string fields stays null when its extra is
 * missing. readOnly falls back to its current value, which is false unless it was set earlier.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasBillMonthProjectAlertDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GasBillMonthProjectAlertDetailsActivity substitute = (GasBillMonthProjectAlertDetailsActivity) target;
        substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
        substitute.projectId = substitute.getIntent().getStringExtra("projectId");
        substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
        substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
        // The extra key here is alarmSourceType, not the field's own name, sourceType.
        substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
        substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
    }
}
