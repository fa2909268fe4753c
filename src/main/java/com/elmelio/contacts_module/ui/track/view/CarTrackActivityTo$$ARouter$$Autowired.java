/*
 * Copies three String extras ("license", "time", "typeFlag") from the launching Intent into the
 * fields of the CarTrackActivityTo it receives.
 */
package com.elmelio.contacts_module.ui.track.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CarTrackActivityTo$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looks up the serialization service through ARouter on each inject call and stores it in
        // this instance's field.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CarTrackActivityTo substitute = (CarTrackActivityTo) target;
        // A missing extra leaves the field null, as getStringExtra returns null for an absent key.
        substitute.license = substitute.getIntent().getStringExtra("license");
        substitute.time = substitute.getIntent().getStringExtra("time");
        substitute.typeFlag = substitute.getIntent().getStringExtra("typeFlag");
    }
}
