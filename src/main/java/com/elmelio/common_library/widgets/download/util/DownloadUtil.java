/*
 * Downloads one URL with a shared OkHttp client into the app's Download folder. A URL that does
 * not parse on its own is resolved against baseUrl. The response body is streamed to the file in 8
 * KB chunks, reporting a percentage only when it changes. The call field keeps the latest request
 * so that cancel can stop it.
 */
package com.elmelio.common_library.widgets.download.util;

import android.os.Environment;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.elmelio.common_library.widgets.download.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：保存到应用的 Download 目录（同名文件覆盖），在下载线程上回调进度
 */
public class DownloadUtil {

    /**
     * A single client is shared by every instance, so all downloads share its connection pool and
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String baseUrl;
    /**
     * Holds only the most recent call: a second downloadFile replaces it, and cancel then stops
     * only that one.
     */
    private Call call;

    /**
     * @param baseUrl 服务器根地址，相对的下载地址按它解析
     */
    public DownloadUtil(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void downloadFile(String url, DownloadListener listener) {
        // With fileSize 0, progress is reported only when the server sends a content length.
        downloadFile(url, 0, listener);
    }

    /**
     * @param fileSize 服务器未给出长度时用来计算进度的文件大小（字节）
     */
    public void downloadFile(String url, long fileSize, DownloadListener listener) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null && baseUrl != null && HttpUrl.parse(baseUrl) != null) {
            httpUrl = HttpUrl.parse(baseUrl).resolve(url);
        }
        if (httpUrl == null) {
            // Reported at once on the caller's thread, and onStart is not called.
            listener.onFailure("下载地址无效");
            return;
        }
        // Called on the caller's thread before the request is queued, unlike the callbacks that
        // follow.
        listener.onStart();
        // The file takes the URL's last path segment as its name; for example, ".../x/y.apk" saves
        // as "y.apk".
        String fileName = httpUrl.pathSegments().isEmpty() ? "download" : httpUrl.pathSegments().get(httpUrl.pathSegments().size() - 1);
        call = CLIENT.newCall(new Request.Builder().url(httpUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network errors and cancellation before a response arrive here on OkHttp's
                // thread.
                listener.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                // A non-2xx status is reported as, for example, "HTTP 404", and the unread
                // response is closed.
                if (!response.isSuccessful() || body == null) {
                    listener.onFailure("HTTP " + response.code());
                    response.close();
                    return;
                }
                // getExternalFilesDir returns null when external storage is not available, so the
                // internal files folder is used instead.
                File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir == null) {
                    dir = new File(Utils.getApp().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
                }
                dir.mkdirs();
                File file = new File(dir, fileName);
                // Prefers the server's content length (-1 when unknown), then fileSize; if both
                // are 0 or less, onProgress is never called.
                long total = body.contentLength() > 0 ? body.contentLength() : fileSize;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long written = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                        if (total > 0) {
                            // Example: 4096 of 8192 bytes gives 50. The min caps the value at 100
                            // when fileSize is smaller than the real body.
                            int progress = (int) Math.min(100, written * 100 / total);
                            // Fires only on a change of whole percent, so even a large file gives
                            // at most 101 progress calls.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onProgress(progress);
                            }
                        }
                    }
                    out.flush();
                    listener.onFinish(file.getAbsolutePath());
                } catch (IOException e) {
                    listener.onFailure(String.valueOf(e.getMessage()));
                } finally {
                    // Runs on every path after the body is opened, success or failure.
                    response.close();
                }
            }
        });
    }

    /**
     * 取消正在进行的下载（之后回调 onFailure）
     */
    public void cancel() {
        // Does nothing before the first download.
        if (call != null) {
            call.cancel();
        }
    }
}
