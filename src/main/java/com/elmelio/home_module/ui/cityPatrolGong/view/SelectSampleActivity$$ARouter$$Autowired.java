/*
 * Copies the "eventTypeChild" and "isProject" string extras from the launching Intent into the
 * matching fields of SelectSampleActivity when ARouter injects into it. The target must be that
 * activity, and an absent extra leaves its field null.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectSampleActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SelectSampleActivity substitute = (SelectSampleActivity)target;
        substitute.eventTypeChild = substitute.getIntent().getStringExtra("eventTypeChild");
        substitute.isProject = substitute.getIntent().getStringExtra("isProject");
    }
}
