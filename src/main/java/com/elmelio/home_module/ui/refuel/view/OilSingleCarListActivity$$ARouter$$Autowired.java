/*
 * Fills OilSingleCarListActivity's routing fields from its launching Intent when ARouter's inject
 * is called on the activity. Each field takes the string extra with the same key. A missing extra
 * yields null, which the activity treats as empty through StringUtils.isEmpty.
 */
package com.elmelio.home_module.ui.refuel.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OilSingleCarListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes inject is only ever called with this activity; any other object throws
    // ClassCastException.
    OilSingleCarListActivity substitute = (OilSingleCarListActivity)target;
    substitute.vbiId = substitute.getIntent().getStringExtra("vbiId");
    substitute.plate = substitute.getIntent().getStringExtra("plate");
    substitute.carNo = substitute.getIntent().getStringExtra("carNo");
    substitute.carType = substitute.getIntent().getStringExtra("carType");
    substitute.carNumber = substitute.getIntent().getStringExtra("carNumber");
    substitute.searchEndMonth = substitute.getIntent().getStringExtra("searchEndMonth");
    substitute.indicatorOil = substitute.getIntent().getStringExtra("indicatorOil");
    substitute.oilAddCount = substitute.getIntent().getStringExtra("oilAddCount");
  }
}
