/*
 * Fills in PinTuDialogActivity's url field from the "url" string extra of the Intent that launched
 * it. It runs when the activity calls ARouter's inject.
 */
package com.elmelio.common_library.pintu;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PinTuDialogActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    @Override
    public void inject(Object o) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PinTuDialogActivity atyPinTuDialog = (PinTuDialogActivity) o;
        // getStringExtra returns null when the extra is missing, so url can be null after
        // injection.
        atyPinTuDialog.url = atyPinTuDialog.getIntent().getStringExtra("url");
    }
}
