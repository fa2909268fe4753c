package com.elmelio.home_module.ui.alert.car_alert;

import c.a.a.a.c.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

public class SafeAndSpeedAlertListActivity$$ARouter$$Autowired implements g {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.c().g(SerializationService.class);
        // Any other target type throws ClassCastException.
        SafeAndSpeedAlertListActivity substitute = (SafeAndSpeedAlertListActivity) target;
        // Each field takes the extra with its own name, and an absent extra leaves the field null.
        substitute.startDate = substitute.getIntent().getStringExtra("startDate");
        substitute.endDate = substitute.getIntent().getStringExtra("endDate");
        substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
        substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    }
}
