/*
 * Launches the device's preinstalled camera app to capture a photo into a URI the caller supplies.
 * The result comes back through an ActivityResultLauncher or through the older
 * startActivityForResult path. launchCamera is a shortcut into launchCameraIntent that never adds
 * the camera-facing extra. launchCameraIntent first checks that some app handles
 * ACTION_IMAGE_CAPTURE, then walks the matching activities and targets the first one flagged as a
 * system app. Failures end in a toast or a log entry, and nothing is thrown to the caller.
 */
package app.photo.grid;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;

public class CameraIntentHelper {

    /**
     * 新版拍照结果回调
     */
    public static void launchCamera(Object reference, Uri imageUri, ActivityResultLauncher<Intent> cameraLauncher, int REQUEST_CAPTURE) {
         // isAutoFocus is passed as false, so this path never adds the camera-facing extra.
         launchCameraIntent(reference, imageUri, false, cameraLauncher, REQUEST_CAPTURE);
    }

    public static void launchCameraIntent(Object reference, Uri imageUri, boolean isAutoFocus, ActivityResultLauncher<Intent> callback, int REQUEST_CAPTURE) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no activity can handle the capture action, the user gets a toast and nothing is
            // launched.
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) == null) {
                ToastUtils.show("启动系统相机失败");
                return;
            }
            if (isAutoFocus) {
                // 设置开启前置摄像头模式
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }

            // Every app matching the capture intent is listed so that a preinstalled app can be
            // picked over third-party camera apps.
            List<ResolveInfo> resolveInfos = Utils.getApp().getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (CollectionUtils.isNotEmpty(resolveInfos)) {
                for (ResolveInfo info : resolveInfos) {// 寻找手机中已安装的系统相机
                    // Apps without FLAG_SYSTEM are skipped. If none is a system app, the loop ends
                    // without launching anything and without a message.
                    if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                        continue;// 找系统的

                    String packageName = info.activityInfo.packageName;
                    String className = info.activityInfo.name;
                    // A fresh intent is built for the chosen app so the component, flags and
                    // output URI go onto a clean instance, which is why the facing extra is added
                    // again.
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (isAutoFocus) {
                        // 设置开启前置摄像头模式
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    }
                    intent.setComponent(new ComponentName(packageName, className));
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // The write grant lets the camera app store the picture at imageUri, which
                    // EXTRA_OUTPUT names as the destination.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // A null launcher selects the legacy path, where the result arrives in
                    // onActivityResult with REQUEST_CAPTURE. A reference that is neither a
                    // Fragment nor an Activity launches nothing.
                    if (callback == null) {
                        LogUtils.e("===是老版的回调方式===");
                        if (reference instanceof Fragment) {
                            ((Fragment) reference).startActivityForResult(intent, REQUEST_CAPTURE);
                        } else if (reference instanceof Activity) {
                            ((Activity) reference).startActivityForResult(intent, REQUEST_CAPTURE);
                        }
                    } else {
                        LogUtils.e("===是新版的回调方式===");
                        callback.launch(intent);
                    }
                    // Only the first system camera found is launched.
                    break;
                }
            }
        } catch (Exception e) {
            // An exception from the package queries or from launching is logged and swallowed.
            e.printStackTrace();
            LogUtils.e("启动系统相机异常：：：" + e);
        }
    }
}
