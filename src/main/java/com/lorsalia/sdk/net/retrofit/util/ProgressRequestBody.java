/*
 * A RequestBody that streams a file to OkHttp in 1024-byte chunks and reports upload percentage to
 * a listener. Each chunk posts a ProgressUpdater to the main looper before it is written, so the
 * listener always runs on the UI thread while the writing stays on OkHttp's thread.
 */
package com.lorsalia.sdk.net.retrofit.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private File file;
    private String mediaType;
    private ProgressListener listener;

    /**
     * Chunk size in bytes; it also sets how often progress is posted, once per chunk.
     */
    private int bufferSize = 1024;

    public ProgressRequestBody(File file, String mediaType, ProgressListener listener) {
        this.file = file;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[bufferSize];
        FileInputStream fis = new FileInputStream(file);
        try {
            //创建handler
            Handler handler = new Handler(Looper.getMainLooper());
            long uploaded = 0;
            for (int read; (read = fis.read(buffer)) != -1; ) {
                //发送通知更新进度
                handler.post(new ProgressUpdater(uploaded, fileLength));
                // The updater was built before this addition, so it reports the bytes sent before
                // the current chunk; for a 2048-byte file the posted values are 0 and then 50.
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            fis.close();
        }
    }

    private class ProgressUpdater implements Runnable {
        private long uploaded;
        private long fileLength;

        public ProgressUpdater(long uploaded, long fileLength) {
            this.uploaded = uploaded;
            this.fileLength = fileLength;
        }

        @Override
        public void run() {
            // Multiplies before dividing so the integer result is a percentage; 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            listener.onProgress((int) (100 * uploaded / fileLength));
        }
    }
}
