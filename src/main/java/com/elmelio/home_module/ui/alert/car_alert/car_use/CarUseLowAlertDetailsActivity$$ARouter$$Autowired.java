/*
 * Copies the launching Intent's extras into the matching fields of CarUseLowAlertDetailsActivity;
 * ARouter finds this class by name when inject is called on that activity.
 */
package com.elmelio.home_module.ui.alert.car_alert.car_use;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarUseLowAlertDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CarUseLowAlertDetailsActivity substitute = (CarUseLowAlertDetailsActivity)target;
        // String extras that are missing leave the field null.
        substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
        substitute.projectId = substitute.getIntent().getStringExtra("projectId");
        substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
        substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
        // The extra key is "alarmSourceType", not the field name, so senders must use that key.
        substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
        // If "readOnlyMode" is absent, the field keeps its current value, which is false unless
        // changed before injection.
        substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
    }
}
