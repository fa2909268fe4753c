/*
 * Copies the eventId, mode and dealFlag string extras from the launching Intent into the public
 * fields of AddSafeEventActivity with the same names. Each field receives null when its extra is
 * absent, so callers must treat all three as optional.
 */
package com.elmelio.message_module.ui.safe.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddSafeEventActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddSafeEventActivity substitute = (AddSafeEventActivity)target;
        substitute.eventId = substitute.getIntent().getStringExtra("eventId");
        substitute.mode = substitute.getIntent().getStringExtra("mode");
        substitute.dealFlag = substitute.getIntent().getStringExtra("dealFlag");
    }
}
