/*
 * Plays one video in a JzvdStd player with the JZMediaExo media interface, set up from Intent
 * fields that ARouter injects at the start of initEventAndData. When videoTag is 1, isStart asks
 * the presenter to create a read record. The tagged response in showResult stores readId, posts
 * event -1303 if the record is already read, and starts a 7-second timer. While the player's state
 * is 5, each tick sends the current position through the update request. onDestroy stops that
 * timer, posts the event again and releases all players. The records hold progress in seconds, and
 * the player works in milliseconds.
 */
package com.elmelio.common_library.ui.video.view;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import widget.ToastUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZMediaInterface;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.video.media.JZMediaExo;
import com.elmelio.common_library.ui.video.presenter.IVideoContract;
import com.elmelio.common_library.ui.video.presenter.VideoPresenter;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.network_library.model.video.InsertReadStudyFileRecordsBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoActivity extends BaseMvpActivity<IVideoContract.Presenter>
        implements IVideoContract.View {


    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;

    private JzvdStd jzvdStd;
    private Disposable disposable;

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IVideoContract.Presenter initPresenter() {
        return new VideoPresenter();
    }

    /**
     * Only isStartVideo, videoTag and playProgress keep these defaults when their extra is
     * missing; the String fields become null.
     */
    String title = "";
    String url;
    Boolean isStartVideo = false;
    Integer videoTag = -1;
    String studyId = "";
    String studyFileId = "";
    /**
     * Seconds, as received and reported; for example, 90 becomes a seek target of 90000 ms through
     * getMs.
     */
    long playProgress = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_video;
    }

    @Override
    protected void isStart() {
        // The request reads the injected studyId and studyFileId, so this must run after
        // initEventAndData has called inject.
        if (videoTag == 1) {
            getInsertReadStudyFileRecords();
        }
    }

    @Override
    protected void initEventAndData() {
        // Must precede setUp, which reads url and title from the injected fields.
        ARouter.getInstance().inject(this);
        try {
            jzvdStd = findViewById(R.id.jz_video);
            jzvdStd.setUp(url, title);
            jzvdStd.setMediaInterface(JZMediaExo.class);
            // Both branches set the same pending seek; they differ only in starting playback or
            // just preloading.
            if (isStartVideo) {
                if (playProgress > 0) {
                    jzvdStd.seekToInAdvance = getMs(playProgress);
                }
                jzvdStd.startVideo();
            } else {
                if (playProgress > 0) {
                    jzvdStd.seekToInAdvance = getMs(playProgress);
                }
                jzvdStd.startPreloading();
            }
        } catch (Exception e) {
            ToastUtils.showToast("视频播放器异常：" + e.getMessage());
        }
    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String s) {
        // Responses are told apart by the string tag passed to the presenter, plus a type check on
        // the result.
        if (TextUtils.equals(s, "getInsertReadStudyFileRecords")
                && o instanceof InsertReadStudyFileRecordsBean) {
            InsertReadStudyFileRecordsBean result = (InsertReadStudyFileRecordsBean) o;
            readId = result.getId();
            if (StringUtils.equals(result.getIsRead(), "1")) {
                EventBusUtils.post(-1303, studyId);
            }
            // Prevents a second timer if another record response arrives while one is already
            // running.
            if (disposable == null) {
                videoDisposable();
            }
        }
    }

    @Override
    public void showError(String s) {

    }

    private void getInsertReadStudyFileRecords() {
        Map map = new HashMap();
        map.put("studyId", studyId);
        map.put("studyFileId", studyFileId);
        map.put("playProgress", playProgress);
        map.put("fileType", "2");
        mPresenter.getInsertReadStudyFileRecords(map, "getInsertReadStudyFileRecords");
    }

    private String readId = "";

    /**
     * Integer division truncates, so 7999 ms reports as 7 seconds.
     */
    private int getS(Long ms) {
        return (int) (ms / 1000);
    }

    private Long getMs(Long s) {
        return s * 1000;
    }


    private void getUpdateReadStudyFileRecords() {
        JZMediaInterface media = jzvdStd.mediaInterface;
        // This local shadows the field. When no media interface exists or the position rounds to 0
        // seconds, the launch progress is sent instead; for example, at 0.5 s into a video
        // launched with 90, it sends 90.
        long playProgress = 0;
        if (media != null)
            playProgress = getS(media.getCurrentPosition());
        Map map = new HashMap();
        map.put("readId", readId);
        map.put("playProgress", playProgress > 0 ? playProgress : this.playProgress);
        mPresenter.getUpdateReadStudyFileRecords(map, "getUpdateReadStudyFileRecords");
    }

    // every 7 seconds, report the progress while the player is in state 5
    private void videoDisposable() {
        // The first tick comes 7 seconds after subscribing, and ticks continue until videoDispose.
        // Results are delivered on the main thread, so the player can be read there.
        disposable = Observable.interval(7, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (jzvdStd != null && jzvdStd.state == 5) {
                        getUpdateReadStudyFileRecords();
                    }
                });
    }

    private void videoDispose() {
        if (disposable != null) {
            disposable.dispose();
            // Clearing the field lets showResult's null check start a new timer later.
            disposable = null;
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the back press is consumed here and the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only tag 1 requests a read record, so only then can a timer be running.
        if (videoTag == 1) {
            videoDispose();
            EventBusUtils.post(-1303, studyId);
        }
        Jzvd.releaseAllVideos();
    }
}
