/*
 * Copies the int extras showPosition and showEventChildPosition from the target activity's
 * launching intent into its public fields of the same names, for ARouter's inject call through
 * ISyringe.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the intent extras into the activity's route fields.
 */
public class CityPatrolGongManagerActivity$$ARouter$$Autowired  implements ISyringe
  {
    private SerializationService serializationService;
    @Override
    public void inject(Object target)
    {
      serializationService = ARouter.getInstance().navigation(SerializationService.class);
      CityPatrolGongManagerActivity substitute = (CityPatrolGongManagerActivity)target;
      // Each field's current value is the default, so a missing extra leaves the activity's
      // initial 0 in place.
      substitute.showPosition = substitute.getIntent().getIntExtra("showPosition", substitute.showPosition);
      substitute.showEventChildPosition = substitute.getIntent().getIntExtra("showEventChildPosition", substitute.showEventChildPosition);

    }
  }
