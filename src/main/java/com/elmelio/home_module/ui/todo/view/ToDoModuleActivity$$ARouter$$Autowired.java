package com.elmelio.home_module.ui.todo.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ToDoModuleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ToDoModuleActivity substitute = (ToDoModuleActivity)target;
    // If the extra is absent, the field keeps its current value, which is 0 by default.
    substitute.showPosition = substitute.getIntent().getIntExtra("showPosition", substitute.showPosition);
  }
}
