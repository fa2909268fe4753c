/*
 * Copies the launching intent's extras into the remind details activity's package-visible string
 * fields when ARouter injection runs for it; each field is left null when its extra is missing.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasBillMonthProjectRemindDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GasBillMonthProjectRemindDetailsActivity substitute = (GasBillMonthProjectRemindDetailsActivity) target;
        substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
        substitute.projectId = substitute.getIntent().getStringExtra("projectId");
        substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
        substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
        // The extra key is alarmSourceType while the field is sourceType; unlike the alert
        // activity, no readOnly extra is read.
        substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
    }
}
