/*
 * Copies the "showPosition" and "showPagePosition" string extras from a SafeTrainActivity's
 * launching intent into its public fields when ARouter injection runs. A field stays null when its
 * extra is absent.
 */
package com.elmelio.message_module.ui.safe.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("unchecked")
public class SafeTrainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if target is not a SafeTrainActivity.
        SafeTrainActivity substitute = (SafeTrainActivity)target;
        substitute.showPosition = substitute.getIntent().getStringExtra("showPosition");
        substitute.showPagePosition = substitute.getIntent().getStringExtra("showPagePosition");
    }
}
