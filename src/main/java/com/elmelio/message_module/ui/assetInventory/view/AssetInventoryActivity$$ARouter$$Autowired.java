/*
 * Called through ARouter's inject, it casts the target to AssetInventoryActivity and copies the
 * intent's "id" string extra into planId; when the extra is absent, planId becomes null.
 */
package com.elmelio.message_module.ui.assetInventory.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AssetInventoryActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AssetInventoryActivity substitute = (AssetInventoryActivity) target;
        substitute.planId = substitute.getIntent().getStringExtra("id");
    }
}
