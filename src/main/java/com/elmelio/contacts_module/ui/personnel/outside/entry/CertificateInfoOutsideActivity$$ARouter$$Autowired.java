/*
 * Copies the launching intent's "employeeId" string extra into the target activity's field when
 * ARouter's inject is called on it. The target is cast to CertificateInfoOutsideActivity, so any
 * other object type fails with a ClassCastException.
 */
package com.elmelio.contacts_module.ui.personnel.outside.entry;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CertificateInfoOutsideActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CertificateInfoOutsideActivity substitute = (CertificateInfoOutsideActivity)target;
        substitute.employeeId = substitute.getIntent().getStringExtra("employeeId");
    }
}
