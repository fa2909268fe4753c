/*
 * Playback events of one clip, each carrying the URL given to startPlay.
 */
package com.elmelio.common_library.widgets.audio;

/**
 * 音频播放状态回调，参数为播放的地址
 */
public interface IAudioPlayListener {
    void onStart(String url);

    void onStop(String url);

    void onComplete(String url);
}
