/*
 * Runs during ARouter injection and copies two intent extras into an EditFootprintActivity: the
 * "Bundle" parcelable into bundle and the "sourceType" boolean into sourceType.
 */
package com.elmelio.location_module.ui.footprint.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditFootprintActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EditFootprintActivity substitute = (EditFootprintActivity)target;
        substitute.bundle = substitute.getIntent().getParcelableExtra("Bundle");
        // The field's current value is the default, so its initial value stays when the extra is
        // absent.
        substitute.sourceType = substitute.getIntent().getBooleanExtra("sourceType", substitute.sourceType);
    }
}
