/*
 * Copies the launching intent's extras into NoticeWebViewActivity's public fields when ARouter
 * inject runs on it; pageTag keeps its current value when absent, and the string fields become
 * null.
 */
package com.elmelio.common_library.ui.webview.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeWebViewActivity substitute = (NoticeWebViewActivity)target;
    substitute.pageTag = substitute.getIntent().getIntExtra("pageTag", substitute.pageTag);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.toUrl = substitute.getIntent().getStringExtra("toUrl");
    // The extra key is "Routers" with a capital R, unlike the field name.
    substitute.routers = substitute.getIntent().getStringExtra("Routers");
  }
}
