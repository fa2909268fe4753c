/*
 * Fills the CertificateInfoInsideActivity passed to inject: it looks up ARouter's
 * SerializationService, casts the target to that activity, and copies the intent's "employeeId"
 * string extra into its employeeId field, which stays null when the extra is absent.
 */
package com.elmelio.contacts_module.ui.personnel.inside.entry;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class CertificateInfoInsideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CertificateInfoInsideActivity substitute = (CertificateInfoInsideActivity)target;
    substitute.employeeId = substitute.getIntent().getStringExtra("employeeId");
  }
}
