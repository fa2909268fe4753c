/*
 * Fills the activity's two fields from its launch Intent when ARouter injects it. eventTypeChild
 * and isProject are read as string extras under keys of the same name, so each is null when its
 * extra is absent. The serialization service is fetched on each injection.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectSampleActivity1$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SelectSampleActivity1 substitute = (SelectSampleActivity1)target;
        substitute.eventTypeChild = substitute.getIntent().getStringExtra("eventTypeChild");
        substitute.isProject = substitute.getIntent().getStringExtra("isProject");
    }
}
