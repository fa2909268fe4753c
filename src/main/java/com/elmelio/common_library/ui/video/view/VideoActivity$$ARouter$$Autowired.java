/*
 * Copies the launch Intent's extras into the fields of the VideoActivity passed to inject, keyed
 * by fixed extra names. String extras replace their field outright, while the boolean, int and
 * long extras use the field's current value as the fallback. It also fetches a
 * SerializationService from ARouter into a field.
 */
package com.elmelio.common_library.ui.video.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoActivity substitute = (VideoActivity)target;
    // A missing String extra sets the field to null, overwriting initial values such as the empty
    // title.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("toUrl");
    // Passing the field as the default keeps its initializer when the key is absent; isStartVideo
    // is unboxed here, so it must not be null.
    substitute.isStartVideo = substitute.getIntent().getBooleanExtra("startVideo", substitute.isStartVideo);
    substitute.videoTag = substitute.getIntent().getIntExtra("videoTag", substitute.videoTag);
    substitute.studyId = substitute.getIntent().getStringExtra("studyId");
    substitute.studyFileId = substitute.getIntent().getStringExtra("studyFileId");
    substitute.playProgress = substitute.getIntent().getLongExtra("playProgress", substitute.playProgress);
  }
}
