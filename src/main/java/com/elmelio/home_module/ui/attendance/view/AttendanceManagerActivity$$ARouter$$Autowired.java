/*
 * Fills AttendanceManagerActivity's showPosition and showChildPosition from Intent extras of the
 * same names when ARouter's inject is called on that activity. A missing extra keeps the field's
 * current value, which is -1 unless it was set earlier.
 */
package com.elmelio.home_module.ui.attendance.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AttendanceManagerActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AttendanceManagerActivity substitute = (AttendanceManagerActivity) object;
        substitute.showPosition = substitute.getIntent().getIntExtra("showPosition", substitute.showPosition);
        substitute.showChildPosition = substitute.getIntent().getIntExtra("showChildPosition", substitute.showChildPosition);
    }
}
