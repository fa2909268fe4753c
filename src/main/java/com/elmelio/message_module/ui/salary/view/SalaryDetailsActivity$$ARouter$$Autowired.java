/*
 * Copies the "salaryId" string extra from a SalaryDetailsActivity's launching intent into its
 * public field during ARouter injection. The field stays null when the extra is missing.
 */
package com.elmelio.message_module.ui.salary.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("unchecked")
public class SalaryDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SalaryDetailsActivity substitute = (SalaryDetailsActivity)target;
        substitute.salaryId = substitute.getIntent().getStringExtra("salaryId");
    }
}
