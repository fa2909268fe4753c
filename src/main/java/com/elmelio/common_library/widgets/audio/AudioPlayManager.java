/*
 * Plays one voice clip at a time from a URL through a lazily created shared instance. startPlay
 * first stops any current clip, reporting onStop to that clip's listener, then prepares a new
 * MediaPlayer asynchronously and reports start, completion and error to the new listener.
 * playingUrl and playingListener remember the current clip for stopPlay, and release clears them
 * along with the player.
 */
package com.elmelio.common_library.widgets.audio;

import android.content.Context;
import android.media.MediaPlayer;

import widget.ToastUtils;

/**
 * 语音播放：同一时间只放一段，开始新的一段前停止正在放的那段（回调其 onStop）
 */
public class AudioPlayManager {

    private static AudioPlayManager instance;
    private MediaPlayer mediaPlayer;
    private String playingUrl;
    private IAudioPlayListener playingListener;

    public static AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, String url, IAudioPlayListener listener) {
        stopPlay();
        playingUrl = url;
        playingListener = listener;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                if (listener != null) {
                    listener.onStart(url);
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                release();
                if (listener != null) {
                    listener.onComplete(url);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                release();
                ToastUtils.show("语音播放失败");
                if (listener != null) {
                    listener.onStop(url);
                }
                // Returning true marks the error as handled, so the completion listener does not
                // also fire and release twice.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            ToastUtils.show("语音播放失败");
            if (listener != null) {
                listener.onStop(url);
            }
        }
    }

    /**
     * 停止正在播放的语音
     */
    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        // Copied before release, which clears both fields, so the listener still learns which URL
        // stopped.
        String url = playingUrl;
        IAudioPlayListener listener = playingListener;
        try {
            // stop can throw IllegalStateException in some player states; it is ignored so the
            // release below still runs.
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
        }
        release();
        if (listener != null) {
            listener.onStop(url);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingUrl = null;
        playingListener = null;
    }
}
