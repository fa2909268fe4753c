/*
 * Copies launch extras from the activity's Intent into BaseWebActivity's fields when ARouter
 * injection runs. The extras are "title", "toUrl" (stored in url), "ARouters", "isLocation" and
 * "isConfig". A missing string extra leaves its field null, which also replaces isConfig's ""
 * default.
 */
package com.elmelio.common_library.ui.webview.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseWebActivity substitute = (BaseWebActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("toUrl");
    substitute.aRouters = substitute.getIntent().getStringExtra("ARouters");
    // A missing isLocation extra keeps the field's current value, which is false unless it was set
    // earlier.
    substitute.isLocation = substitute.getIntent().getBooleanExtra("isLocation", substitute.isLocation);
    substitute.isConfig = substitute.getIntent().getStringExtra("isConfig");
  }
}
