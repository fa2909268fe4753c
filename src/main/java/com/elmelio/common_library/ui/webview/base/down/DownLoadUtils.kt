/*
 * Downloads a URL into a directory with OkHttp and reports start, percentage progress, the saved
 * path or a failure message to an optional DownloadListener. The call is enqueued, so download
 * returns at once and every listener callback runs on OkHttp's worker thread rather than the
 * caller's. One client instance is shared by all downloads.
 */
package com.elmelio.common_library.ui.webview.base.down

import com.elmelio.base_library.utils.MLog
import com.elmelio.common_library.ui.webview.base.utils.DownFileUtils
import com.elmelio.common_library.widgets.download.listener.DownloadListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * des   : 文件下载 -- okhttp实现
 */

object DownLoadUtils {

    private var okHttpClient: OkHttpClient = OkHttpClient()

    /**
     * JvmOverloads lets Java callers omit the trailing defaults. A fileSize of 0 means the
     * response's Content-Length is used as the total.
     */
    @JvmOverloads
    fun download(url: String, saveDir: String, fileSize: Long = 0, replaceName: Boolean = true, listener: DownloadListener? = null) {
        val request = Request.Builder().url(url).build()
        okHttpClient.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener?.onFailure("$e")
            }

            override fun onResponse(call: Call, response: Response) {
                var inputStream: InputStream? = null
                val buffer = ByteArray(2048)
                var len: Int
                var sum: Long = 0
                var total: Long
                var outputStream: FileOutputStream? = null
                try {
                    // A non-2xx status is reported with its code; the return still passes through
                    // finally, so the response is closed.
                    if (!response.isSuccessful) {
                        listener?.onFailure("HTTP ${response.code()}")
                        return
                    }
                    val sdDir = File(saveDir)
                    if (!sdDir.exists()) {
                        sdDir.mkdirs()
                    }
                    // The file name comes from the URL. With replaceName set, special characters
                    // are replaced by "_".
                    val originName = DownFileUtils.getNameFromUrl(url)
                    val name = if (replaceName) DownFileUtils.replaceSpecialCharacters(
                        originName,
                        "_"
                    ) else originName
                    val saveFilePath = saveDir + File.separator + name

                    val file = File(saveFilePath)
                    // Any existing file at the target path is removed before writing.
                    if (file.exists()) {
                        file.delete()
                    }
                    listener?.onStart()
                    inputStream = response.body()!!.byteStream()
                    // contentLength can be -1 when the length is unknown; the total > 0 check
                    // below then suppresses progress callbacks.
                    total = if (fileSize == 0.toLong()) response.body()!!.contentLength() else {
                        fileSize
                    }
                    outputStream = FileOutputStream(file)
                    do {
                        len = inputStream!!.read(buffer)
                        if (len == -1) break

                        outputStream.write(buffer, 0, len)
                        sum += len
                        if (total > 0) {
                            // Example: sum 1024 of total 4096 gives 25. A caller-supplied fileSize
                            // smaller than the real body can push this above 100.
                            listener?.onProgress(((sum * 1.0f / total) * 100).toInt())
                        }
                    } while (true)

                    outputStream.flush()
                    //下载结束标志
                    MLog.e("下载好之后的路径：：：$saveFilePath")
                    listener?.onFinish(saveFilePath)

                } catch (e: Exception) {
                    MLog.e("下载异常：$e")
                    listener?.onFailure("$e")
                } finally {
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                        MLog.e("下载异常：$e")
                    }
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        MLog.e("下载异常：$e")
                    }
                    response.close()
                }
            }
        })
    }
}
