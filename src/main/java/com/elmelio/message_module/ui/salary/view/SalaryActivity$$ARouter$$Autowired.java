/*
 * Copies the "propertyId" string extra from a SalaryActivity's launching intent into its public
 * field during ARouter injection. The field stays null if the extra is absent.
 */
package com.elmelio.message_module.ui.salary.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("unchecked")
public class SalaryActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SalaryActivity substitute = (SalaryActivity)target;
        substitute.propertyId = substitute.getIntent().getStringExtra("propertyId");
    }
}
