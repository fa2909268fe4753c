/*
 * Interface the hosting screen implements so web code can drive its UI: title and load state, back
 * navigation, page pushes, bus events, photo, file and image actions, loading indicators and
 * toasts. PageLoadClient reports page start, finish and main-frame errors through it, and
 * ChromeClient forwards progress and file chooser requests.
 */
package app.web.bridge2;

import android.app.Activity;
import android.content.Context;

import app.web.bridge.JsBridge;

import java.util.List;
import java.util.Map;

/**
 * 与 activity的通信
 */
public interface WebViewCallback {

    //设置标题
    void setTitle(String title);

    /**
     * Receives WebView progress from ChromeClient, on the 0 to 100 scale.
     */
    void webViewLoadProgress(int progress);

    /**
     * Gets no file list to fill; ChromeClient answers the WebView request empty right after
     * calling this.
     */
    void openFileChooser();

    void webViewLoadError();

    void webViewLoadFinish();

    void webViewStartLoading();

    //回退
    void pop(String backConfirm, String id);

    //设置路由名
    void setRouterName(String name);

    //监听总线
    void registBus(String onType);

    //发送总线数据
    void postBus(String name, String data);

    //打开文件
    void goExcelToWeb(Context context, String fileId);

    //打开照片选择
    void selectPhoto(String privateType, String jsCallBack, int count);

    //进行拍照
    void takePhoto(String privateType, String jsCallBack, int count);

    void setData(String groupId, String msg);

    void getData(JsBridge cl, String code, String uuid);

    //隐藏loading
    void hiddenWebLoading();

    //显示loading
    void showWebLoading();

    //显示Toast
    void showUiToast(String msg);

    //添加一个新页面
    void push(Activity activity, String url);

    //原生页面跳转
    void nativeVC(Activity activity, String route, Map<String, Object> values);

    //预览图片
    void previewImage(Activity activity, List<String> list, int index);

    //跳转登录
    void goLogin(Activity activity);

    //返回一个页面
    void goBack(boolean destroy);
}
