/*
 * Runs during ARouter injection and copies the "id" string extra into drawId and the "sourceType"
 * boolean into sourceType of a FootprintListActivity.
 */
package com.elmelio.location_module.ui.footprint.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FootprintListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FootprintListActivity substitute = (FootprintListActivity)target;
        // The extra key is "id", not "drawId".
        substitute.drawId = substitute.getIntent().getStringExtra("id");
        // The current field value is the default when the extra is absent.
        substitute.sourceType = substitute.getIntent().getBooleanExtra("sourceType", substitute.sourceType);
    }
}
