/*
 * Callback that downloads a URL into a directory, writing it to the given full file path.
 */
package app.web.bridge2;

/*文件下载*/
public interface FileDownloader {
    void down(String url,String path,String filePath);
}
