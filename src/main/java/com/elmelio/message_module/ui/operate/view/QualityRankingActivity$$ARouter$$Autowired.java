/*
 * Copies the "businessId" string extra from the QualityRankingActivity's intent into that
 * activity's public businessId field when ARouter injects into it.
 */
package com.elmelio.message_module.ui.operate.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QualityRankingActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        QualityRankingActivity substitute = (QualityRankingActivity)target;
        substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    }
}
