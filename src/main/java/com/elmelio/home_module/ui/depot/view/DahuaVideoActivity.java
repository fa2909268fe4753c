/*
 * Reads the "url" extra and plays it in the layout's VideoView. Playback stops when the screen
 * stops and starts again from the same extra when the screen restarts. Without a url, the screen
 * only shows a toast.
 */
package com.elmelio.home_module.ui.depot.view;

import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.home_module.R;

/**
 * Plays a type "2" camera's stream from the url the depot detail passes, in a plain VideoView.
 */
public class DahuaVideoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dahua_video;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        String url = getIntent().getStringExtra("url");
        // A null and an empty url both end here, leaving the player idle.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.show("视频地址为空");
            return;
        }
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void isStart() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((VideoView) findViewById(R.id.video_view)).stopPlayback();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The stream is set again rather than resumed, since stopPlayback ended the previous one.
        // An empty url here is skipped without a toast.
        String url = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(url)) {
            VideoView videoView = findViewById(R.id.video_view);
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
