/*
 * Copies the launching Intent's string extras into the matching fields of a
 * SafeAndSpeedAlertListActivity when ARouter injects that activity.
 */
package com.elmelio.home_module.ui.alert.car_alert;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SafeAndSpeedAlertListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast requires target to be a SafeAndSpeedAlertListActivity; any other object throws
        // ClassCastException.
        SafeAndSpeedAlertListActivity substitute = (SafeAndSpeedAlertListActivity) target;
        // getStringExtra returns null for an absent key, so each missing extra leaves its field
        // null.
        substitute.startDate = substitute.getIntent().getStringExtra("startDate");
        substitute.endDate = substitute.getIntent().getStringExtra("endDate");
        substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
        substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    }
}
