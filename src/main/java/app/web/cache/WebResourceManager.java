/*
 * Serves cached css, js and ico files to the WebView from app storage under htmlCache/<project>,
 * and starts a background download when a file is missing. buildResponse picks the project folder
 * and content type. resolveFile maps the URL to a file in a js, css or project folder and returns
 * it only once its H5CacheManager flag is true. Otherwise it queues the URL once per project,
 * deletes an older same-named file and calls the FileDownloader.
 */
package app.web.cache;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;

import app.web.bridge2.FileDownloader;
import app.web.util.UrlUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * H5 页面的下载处理
 * <p>
 * 每一个下载操作 都需要判断是否正在下载 如果正在下载不添加到下载进程中
 */
public class WebResourceManager {

    private static WebResourceManager instance;
    private String tag = "URLResourceManager";

    public static WebResourceManager getResourceManager() {
        if (instance == null) {
            instance = new WebResourceManager();
        }
        return instance;
    }

    /**
     * 通过Url的方式 来查找文件
     *
     * dirPath 项目保存的目录
     * url 如果没有文件 就开启线程下载文件
     */
    public File resolveFile(String projectName, String url, String dirPath, FileDownloader onUrlResourceListener) {
        Log.e(tag, "getFileForName projectName：" + projectName + ",dirPath:" + dirPath);
        // The project directory must already exist; buildResponse creates it before calling.
        if (TextUtils.isEmpty(dirPath)) return null;
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            return null;
        }
        String fileName = UrlUtils.getFileName(url);
        // The extension keeps its dot: "app.1a2b.js" gives ".js". A name with no dot makes
        // substring throw, which buildResponse's Throwable catch turns into a null response.
        String fileExtension = fileName.substring(fileName.lastIndexOf("."));
        //按类型区分目录 主要css,js
        dirPath = (fileName.endsWith(".js")) ? dirPath + File.separator + "js" : (fileName.endsWith(".css")) ? dirPath + File.separator + "css" : dirPath;
        File filePath = new File(dirPath + File.separator + fileName);
        // Canonical paths are compared, so a file name containing ".." segments that leaves the
        // project directory is rejected.
        if (!isInsideDir(dirFile, filePath)) {
            return null;
        }
        Log.e(tag, "需要从文件中找的文件：" + filePath);
        if (filePath.exists()) {
            // The flag key is the full path including the js or css folder, the same key saved as
            // false before download.
            boolean flag = H5CacheManager.getCacheManager().readFlag(dirPath + File.separator + fileName);
            if (flag) {
                Log.e(tag, "===文件可用 直接从文件夹返回了===" + fileName);
                return filePath;
            } else {
                Log.e(tag, "===文件不可用 返回空了===");
            }
        } else {
            Log.e(tag, "===文件不存在===");
            //判断是否正在下载中
            String substring = fileName.substring(0, fileName.indexOf("."));
            // Once a URL is queued for a project, later requests skip the download and fall
            // through to null, so the WebView loads them normally.
            boolean resourceCached = H5CacheManager.getCacheManager().isResourceCached(projectName, url);
            if (!resourceCached) {
                Log.e(tag, "=====下载列表中没有 开始下载====");
                H5CacheManager.getCacheManager().addResource(projectName, url);
                H5CacheManager.getCacheManager().saveFlag(dirPath + File.separator + fileName, false);
                File[] files = new File(dirPath).listFiles();
                if (files != null && files.length > 0) {
                    File temp = null;
                    for (File file : files) {
                        String existingExtension = file.toString().substring(file.toString().lastIndexOf("."));
                        // Only the first match is deleted: "app.9f9f.js" contains "app" and ends
                        // in ".js", so it is removed before "app.1a2b.js" is fetched.
                        if (file.getName().contains(substring) && TextUtils.equals(existingExtension, fileExtension)) {
                            //已经存在同样的资源
                            temp = file;
                            break;
                        }
                    }
                    if (temp != null && temp.exists()) {
                        //如果有相同的源 那么删除
                        temp.delete();
                    }
                }
                if (onUrlResourceListener != null) {
                    // dirPath is reassigned above, so the lambda needs this effectively final
                    // copy.
                    String finalDirPath = dirPath;
                    // The download runs off the calling thread and resolveFile returns null at
                    // once, so this request is served from the network.
                    new Thread(() -> {
                        Log.e(tag, "缓存中没有 开启线程重新下载:" + url);
                        onUrlResourceListener.down(url, finalDirPath, finalDirPath + File.separator + fileName);
                    }).start();
                    Log.e(tag, "缓存中没有 在开启线程之后直接返回为null");
                }
            } else {
                Log.e(tag, "=====已经在下载列表中====");
            }
        }
        return null;
    }

    /*处理资源返回的*/
    public WebResourceResponse buildResponse(String shortUrl, FileDownloader onUrlResourceListener) {
        if (TextUtils.isEmpty(shortUrl)) return null;
        Log.e(tag, "需要下载的资源文件：" + shortUrl);
        try {
            try {

                WebResourceResponse webResourceResponse = null;
                // Only URLs ending exactly in these extensions are handled; "app.js?v=1" passes
                // through.
                if (shortUrl.endsWith(".css") || shortUrl.endsWith(".js") || shortUrl.endsWith(".ico")) {
                    //只处理css、js、ico资源
                    String projectName = UrlUtils.getProjectName(shortUrl);
                    Log.e(tag, "得到的项目名：" + projectName);
                    if (TextUtils.isEmpty(projectName)) return null;

                    String projectPath = Utils.getApp().getFilesDir() + File.separator + "htmlCache" + File.separator + projectName;
                    // Rejects a project name that resolves outside htmlCache, such as "..".
                    if (!isInsideDir(new File(Utils.getApp().getFilesDir(), "htmlCache"), new File(projectPath))) {
                        return null;
                    }
                    Log.e(tag, "得到的项目保存的路径：" + projectPath);
                    // Created here so resolveFile's existence check passes on the first request.
                    if (!new File(projectPath).exists()) {
                        new File(projectPath).mkdirs();
                    }
                    File file = resolveFile(projectName, shortUrl, projectPath, onUrlResourceListener);
                    if (file != null && file.exists()) {
                        String fileTemp = file.toString();
                        String s = "text/css";
                        if (fileTemp.endsWith(".js")) {
                            s = "application/x-javascript";
                        } else if (fileTemp.endsWith(".css")) {
                            s = "text/css";
                        } else if (fileTemp.endsWith(".ico")) {
                            // The ico branch reports image/png as written.
                            s = "image/png";
                        } else {
                            s = null;
                        }
                        if (!TextUtils.isEmpty(s)) {
                            FileInputStream inputStream = new FileInputStream(file);
                            webResourceResponse = new WebResourceResponse(s, "UTF-8", inputStream);
                        }
                    }
                }
                return webResourceResponse;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
        }
        return null;
    }

    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Appending the separator keeps "/x/htmlCache2" from counting as inside
            // "/x/htmlCache", and the base directory itself is rejected.
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
