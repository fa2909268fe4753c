/*
 * Copies the launching Intent's "id" string extra into the target AccidentReportActivity's
 * recordId when ARouter injection runs, after looking up the router's SerializationService. The
 * target must be an AccidentReportActivity, or the cast fails.
 */
package com.elmelio.message_module.ui.safe.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AccidentReportActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AccidentReportActivity substitute = (AccidentReportActivity)target;
        substitute.recordId = substitute.getIntent().getStringExtra("id");
    }
}
