package com.elmelio.home_module.ui.upkeep.view;

import c.a.a.a.c.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IInjector;

public class CarCheckActivity$$ARouter$$Autowired implements IInjector {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = a_2.c().g(SerializationService.class);
    CarCheckActivity substitute = (CarCheckActivity)target;
    // Reads the "tag" extra. When it is absent the field keeps its current value, 0 by default.
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
  }
}
