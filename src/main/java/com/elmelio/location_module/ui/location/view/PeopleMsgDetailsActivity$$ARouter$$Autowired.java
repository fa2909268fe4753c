/*
 * Copies the "empId" string extra from the launching intent into the target
 * PeopleMsgDetailsActivity when ARouter.inject is called on that activity.
 */
package com.elmelio.location_module.ui.location.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PeopleMsgDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PeopleMsgDetailsActivity substitute = (PeopleMsgDetailsActivity)target;
        // Writes the field directly, so empId must stay non-private and in this package.
        substitute.empId = substitute.getIntent().getStringExtra("empId");
    }
}
