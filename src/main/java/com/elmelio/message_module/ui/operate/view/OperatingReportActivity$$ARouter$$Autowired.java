/*
 * Reads the "position" int extra from the launching intent into the target
 * `OperatingReportActivity`. When the extra is missing, the field keeps its current value.
 */
package com.elmelio.message_module.ui.operate.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OperatingReportActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OperatingReportActivity substitute = (OperatingReportActivity)target;
        // The field's own value is the default, so the activity sees 0 unless a caller passed a
        // position.
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    }
}
