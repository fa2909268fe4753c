/*
 * Copies the "orgId" and "searchProjectId" string extras from the launching Intent into the
 * same-named public fields of OrgTreeSelectActivity when ARouter injects it.
 */
package com.elmelio.contacts_module.ui.personnel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrgTreeSelectActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrgTreeSelectActivity substitute = (OrgTreeSelectActivity)target;
        // getStringExtra returns null for a missing key, so either field can stay null.
        substitute.orgId = substitute.getIntent().getStringExtra("orgId");
        substitute.searchProjectId = substitute.getIntent().getStringExtra("searchProjectId");
    }
}
