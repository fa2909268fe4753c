/*
 * Fills a SafeAccidentDetailsActivity's accidentId from the launching Intent's "accidentId" string
 * extra when ARouter injects that activity.
 */
package com.elmelio.message_module.ui.safe.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SafeAccidentDetailsActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        SafeAccidentDetailsActivity substitute = (SafeAccidentDetailsActivity) target;

        // If the extra is missing, the field is null, and the activity's start check then shows a
        // toast and closes.
        substitute.accidentId = substitute.getIntent().getStringExtra("accidentId");
    }
}
