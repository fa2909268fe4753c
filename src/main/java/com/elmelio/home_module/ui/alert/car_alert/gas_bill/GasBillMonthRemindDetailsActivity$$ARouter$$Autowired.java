/*
 * Copies the launch intent's string extras into the matching fields of a
 * GasBillMonthRemindDetailsActivity when ARouter injects it. An absent extra leaves its field
 * null, since getStringExtra returns null for a missing key.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasBillMonthRemindDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GasBillMonthRemindDetailsActivity substitute = (GasBillMonthRemindDetailsActivity)target;
        substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
        substitute.projectId = substitute.getIntent().getStringExtra("projectId");
        substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
        substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
        // The key alarmSourceType differs from the field name sourceType, so renaming either side
        // breaks this pairing.
        substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
    }
}
