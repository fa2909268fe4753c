/*
 * Wraps AndPermission runtime requests behind an IPermissionService callback. requestPermission
 * shows an explanation dialog, titled and worded by Permission2MessageUtils, when any permission
 * is missing, and only starts the real request after the user confirms. That request uses
 * RuntimeRationale for its rationale step. A grant calls Successful, while a permanent denial
 * leads to a dialog that can open the system permission settings.
 */
package com.elmelio.common_library.utils.permiss;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;

import java.util.List;

public class UtilPermission {
    /**
     * 请求权限
     *
     * @param context 上下文对象
     * @param message 申请权限理由对话框中的提示信息
     * @param services 申请权限回调接口
     * @param permissions 需要申请的权限
     */
    private static void _requestPermission(final Context context, final String message, final IPermissionService services, final String... permissions) {
        // The rationale, grant and deny actions are all attached before start(), which launches
        // the request.
        AndPermission.with(context).runtime().permission(permissions).rationale(new RuntimeRationale(message)).onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
              // services is dereferenced here, so callers must pass a non-null callback.
              services.Successful();
            }
        }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
            // 有的权限被拒绝了，提示需要去设置里面允许权限。
            @Override
            public void onAction(List<String> permissions) {
                // Only permanently denied permissions lead to the settings dialog; an ordinary
                // denial returns with no callback to services.
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions) && null != context) {
                    showSettingDialog(context, permissions);
                }
            }
        }).start();
    }

    /**
     * 请求权限，权限未全部授予时先弹出说明对话框，确认后再申请
     *
     * @param context 上下文对象
     * @param message 申请权限理由对话框中的提示信息
     * @param services 申请权限回调接口
     * @param permissions 需要申请的权限
     */
    public static void requestPermission(final Context context, final String message, final IPermissionService services, final String... permissions) {
        // The explanation dialog only appears when at least one requested permission is missing.
        if (!AndPermission.hasPermissions(context, permissions)) {
            PubDialog dialog;
            // A non-Activity context, such as an application context, does not host the dialog;
            // the top activity from ActivityUtils is used instead.
            if (context instanceof Activity) {
                dialog = new PubDialog(context);
            } else {
                dialog = new PubDialog(ActivityUtils.getTopActivity());
            }
            // Title and message are both built from the same permissions array, so an unrecognised
            // set gets the generic text.
            dialog.setTitle(Permission2MessageUtils.p2MessageAction(permissions).getTitle()).setMessage(Permission2MessageUtils.p2MessageAction(permissions).getMessage()).setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    _requestPermission(context, message, services, permissions);
                }
            }).show();
        } else {
            // When everything is already granted, the explanation dialog is skipped and the
            // request runs straight away.
            _requestPermission(context, message, services, permissions);
        }
    }

    /**
     * 跳转到系统设置中的权限页面
     *
     * @param context 上下文对象
     */
    public static void setPermission(Context context) {
        // Opens the app's permission page in system settings. The comeback action does nothing, so
        // returning from settings does not re-check permissions.
        Setting request = AndPermission.with(context).runtime().setting();
        request.onComeback(new Setting.Action() {
            @Override
            public void onAction() {
            }
        });
        request.start();
    }

    /**
     * 显示一个弹框让用户手动去开启
     *
     * @param permissions 权限
     */
    public static void showSettingDialog(final Context context, final List<String> permissions) {
        com.yanzhenjie.permission.Permission.transformText(context, permissions);
        final PubDialog dialog = new PubDialog(context);
        // Confirming dismisses the dialog and opens system settings; the cancel callback is empty.
        dialog.setTitle("温馨提示").setMessage("当前应用缺少必要权限。 请点击--设置--权限--打开所需权限。").setConfirm("好，去设置").setCancel("我拒绝").setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                if (null != context) {
                    dialog.dismiss();
                }
                setPermission(context);
            }
        }).setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
            }
        });
        if (null != context) {
            dialog.show();
        }
    }

    /**
     * Same dialog as the two-argument overload, but services.settingUp is called on confirm before
     * settings open, so callers learn that the user went to settings.
     */
    public static void showSettingDialog(final Context context, final List<String> permissions, IPermissionService services) {
        com.yanzhenjie.permission.Permission.transformText(context, permissions);

        final PubDialog dialog = new PubDialog(context);
        dialog.setTitle("温馨提示").setMessage("当前应用缺少必要权限。 请点击--设置--权限--打开所需权限。").setConfirm("好，去设置").setCancel("我拒绝").setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                services.settingUp();
                if (null != context) {
                    dialog.dismiss();
                }
                setPermission(context);
            }
        }).setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
            }
        });
        if (null != context) {
            dialog.show();
        }
    }

}
