/*
 * Bottom dialog that records microphone audio as AAC in an .m4a file while its button is held.
 * Pressing creates a new MediaRecorder writing to a fresh timestamped file in the external cache
 * directory, or the internal one when that is null. Releasing or a cancelled touch stops and
 * releases it. Whole seconds held are counted from startTime: under one second only a toast is
 * shown and the dialog stays open; otherwise it closes and hands the duration and file to the
 * callback.
 */
package com.elmelio.common_library.widgets.audio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elmelio.common_library.R;

import java.io.File;

import widget.ToastUtils;

/**
 * 录音：按住按钮说话，松开结束；录满 1 秒才回调时长（秒）和录音文件，并关闭
 */
public class AudioRecordDialog extends Dialog {

    private final AudoiRecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecordDialog(Context context, AudoiRecordCallback callback) {
        super(context);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_helpers_audio_record_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initButton();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initButton() {
        TextView recordButton = findViewById(R.id.audio_record_button);
        TextView tipText = findViewById(R.id.audio_record_tip);
        recordButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The labels change only when recording really started; on failure start has
                    // already shown a toast.
                    if (start()) {
                        recordButton.setText("松开 结束");
                        tipText.setText("正在录音...");
                    }
                    // Consuming the down event is what keeps the later up or cancel event coming
                    // to this listener.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    recordButton.setText("按住 说话");
                    tipText.setText("");
                    finishRecord();
                    return true;
                default:
                    return true;
            }
        });
    }

    private boolean start() {
        file = new File(getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir(),
                "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            return true;
        } catch (Exception e) {
            releaseRecorder();
            ToastUtils.show("录音失败");
            return false;
        }
    }

    private void finishRecord() {
        // Null when no recording is running, including after a failed start, so an up after a
        // failed down does nothing.
        if (recorder == null) {
            return;
        }
        // Integer division truncates: a 1.9 second hold gives 1, and a 0.8 second hold gives 0 and
        // is rejected below.
        int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            // stop throws a RuntimeException when no valid audio was captured, as with a very
            // short hold; the recorder is released regardless.
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        releaseRecorder();
        if (duration < 1) {
            ToastUtils.show("录音时间太短");
            return;
        }
        dismiss();
        if (callback != null) {
            callback.audioRecord(duration, file);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public interface AudoiRecordCallback {
        void audioRecord(int duration, File file);
    }
}
