/*
 * Copies launch extras from a GPSAlertDetailsActivity's intent into its fields, so the activity
 * must call inject before reading them. Each string field is overwritten every time and becomes
 * null when its extra is absent.
 */
package com.elmelio.home_module.ui.alert.car_alert.gps_alert;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GPSAlertDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GPSAlertDetailsActivity substitute = (GPSAlertDetailsActivity) target;
        substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
        substitute.projectId = substitute.getIntent().getStringExtra("projectId");
        substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
        substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
        // The extra key is alarmSourceType, not the field name sourceType, so callers must put the
        // value under that key.
        substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
        // The field's own value is the default, so a launch without readOnlyMode leaves it
        // unchanged, which is false for a fresh instance.
        substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
    }
}
