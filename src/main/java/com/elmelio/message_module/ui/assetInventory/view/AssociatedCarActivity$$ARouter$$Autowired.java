/*
 * Copies intent extras into AssociatedCarActivity's public fields when ARouter's inject is called
 * on it. "planId" becomes a string, and "Object" is cast to AssetInventoryBean; a missing extra
 * leaves the field null.
 */
package com.elmelio.message_module.ui.assetInventory.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryBean;

public class AssociatedCarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssociatedCarActivity substitute = (AssociatedCarActivity)target;
    substitute.planId = substitute.getIntent().getStringExtra("planId");
    // An extra of any other Serializable type makes this cast throw.
    substitute.assetInventoryBean = (AssetInventoryBean) substitute.getIntent().getSerializableExtra("Object");
  }
}
