/*
 * Fills a HomeAbsenteeismActivity's routed fields from the Intent that launched it. inject casts
 * the target, reads "empIdList" as a serializable string list and reads "type" and "jobType" as
 * strings.
 */
package com.elmelio.home_module.ui.home.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeAbsenteeismActivity$$ARouter$$Autowired implements ISyringe{
    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomeAbsenteeismActivity substitute = (HomeAbsenteeismActivity)target;
        // A missing extra sets the field to null, which replaces the "" defaults declared on type
        // and jobType.
        substitute.empIdList = (java.util.ArrayList<java.lang.String>)substitute.getIntent().getSerializableExtra("empIdList");
        substitute.type = substitute.getIntent().getStringExtra("type");
        substitute.jobType = substitute.getIntent().getStringExtra("jobType");
    }
}
