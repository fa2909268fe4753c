/*
 * Copies launch extras from the activity's Intent into the public fields of a
 * CompensateClockInActivity whenever ARouter injection runs on it. String extras replace the field
 * outright, so an absent key leaves null instead of the empty-string default. The three integer
 * extras fall back to the field's current value, so they keep -1 when absent.
 */
package com.elmelio.home_module.ui.attendances.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompensateClockInActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CompensateClockInActivity substitute = (CompensateClockInActivity)target;
        substitute.planId = substitute.getIntent().getStringExtra("planId");
        substitute.clockNode = substitute.getIntent().getStringExtra("clockNode");
        substitute.clockDate = substitute.getIntent().getStringExtra("clockDate");
        substitute.userCode = substitute.getIntent().getStringExtra("userCode");
        substitute.clockId = substitute.getIntent().getStringExtra("clockId");
        // The Integer field is unboxed to supply the default, so it must be non-null before inject
        // runs; its -1 initializer guarantees that.
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
        substitute.mainPosition = substitute.getIntent().getIntExtra("mainPosition", substitute.mainPosition);
        substitute.timeTag = substitute.getIntent().getIntExtra("timeTag", substitute.timeTag);
        substitute.clockTime = substitute.getIntent().getStringExtra("clockTime");
        substitute.imgUrl = substitute.getIntent().getStringExtra("imgUrl");
    }
}
