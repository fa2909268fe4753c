/*
 * request and requestInFragment first check every permission and run the callback at once when all
 * are held; otherwise requestIn adds a view-less RequestFragment that asks the system in onCreate
 * and, on the answer, removes itself and then either runs the callback or shows the message. The
 * callback has no failure path, so a denial only produces the toast. The other request and check
 * methods forward to these, and the remaining helpers test location permission or the location
 * service and open system settings.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.Utils;
import com.elmelio.common_library.utils.permiss.PermissionData;

import permission.callback.PermissionCallback;
import widget.ToastUtils;

/**
 * 运行时权限：已全部授予时直接回调 success；否则向系统申请，全部授予后回调 success，
 * 有被拒绝的则提示 message。
 */
public class PermissionUtils2 {

    /**
     * Every RequestFragment is added under this tag with add, not replace, so overlapping requests
     * each get their own fragment.
     */
    private static final String FRAGMENT_TAG = "PermissionUtils2";

    // ---------------------------------------------------------------- request

    public static void request(Context context, String message, PermissionCallback callback, String... permissions) {
        if (hasPermission(context, permissions)) {
            if (callback != null) {
                callback.success();
            }
            return;
        }
        // Unwraps the context to its FragmentActivity; with none, or one that is finishing, only
        // the message is shown and the callback never runs.
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            ToastUtils.show(message);
            return;
        }
        requestIn(activity.getSupportFragmentManager(), message, callback, permissions);
    }

    public static void requestInFragment(Fragment fragment, String message, PermissionCallback callback, String... permissions) {
        // requireContext throws IllegalStateException when the fragment is detached.
        if (hasPermission(fragment.requireContext(), permissions)) {
            if (callback != null) {
                callback.success();
            }
            return;
        }
        // The child manager ties the request fragment to this fragment's lifecycle.
        requestIn(fragment.getChildFragmentManager(), message, callback, permissions);
    }

    /**
     * Like the aliases below, forwards unchanged to request or requestInFragment.
     */
    public static void requestPermission(Context context, String message, PermissionCallback callback, String... permissions) {
        request(context, message, callback, permissions);
    }

    public static void requestPermission(Fragment fragment, String message, PermissionCallback callback, String... permissions) {
        requestInFragment(fragment, message, callback, permissions);
    }

    public static void requestPermissions(Context context, String message, PermissionCallback callback, String... permissions) {
        request(context, message, callback, permissions);
    }

    public static void requestPermissions(Fragment fragment, String message, PermissionCallback callback, String... permissions) {
        requestInFragment(fragment, message, callback, permissions);
    }

    public static void requestWithTips(Context context, String message, PermissionCallback callback, String... permissions) {
        request(context, message, callback, permissions);
    }

    public static void checkPermission(Context context, String message, PermissionCallback callback, String... permissions) {
        request(context, message, callback, permissions);
    }

    private static void requestIn(FragmentManager manager, String message, PermissionCallback callback, String[] permissions) {
        RequestFragment fragment = new RequestFragment();
        fragment.message = message;
        fragment.callback = callback;
        fragment.permissions = permissions;
        // The arguments live only in the fragment's fields, not in a Bundle;
        // commitAllowingStateLoss lets the add go through even after the activity saved its state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        // Walks base contexts, e.g. a ContextThemeWrapper around an activity; stops with null at
        // the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 无界面的 Fragment：发起申请并接收结果，之后移除自己
     */
    public static class RequestFragment extends Fragment {
        /**
         * Results carrying any other request code are ignored.
         */
        private static final int REQUEST_CODE = 0x2101;
        String message;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreated comes back through its no-argument constructor with
            // null fields, so it removes itself without asking.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result, as when the request is interrupted, counts as denied; otherwise
            // every entry must be granted, e.g. [granted, denied] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Removed before reporting, on grant and on denial alike.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                ToastUtils.show(message);
            }
        }
    }

    // ---------------------------------------------------------------- checks

    public static boolean hasPermission(Context context, String... permissions) {
        // A null array, and also an empty one since the loop then never runs, counts as all
        // granted.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return hasPermission(context, permissions);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return hasPermission(context, permissions);
    }

    /**
     * 定位权限是否已授予
     */
    public static boolean hasLocationPermission() {
        // Checks every permission of PermissionData.Group.LOCATION against the application
        // context.
        return hasPermission(Utils.getApp(), PermissionData.Group.LOCATION);
    }

    /**
     * This and the next two aliases test location permission, not whether the location service is
     * on.
     */
    public static boolean getPermission() {
        return hasLocationPermission();
    }

    public static boolean isPermissionGranted() {
        return hasLocationPermission();
    }

    public static boolean isEnabled() {
        return hasLocationPermission();
    }

    /**
     * 系统定位服务是否打开
     */
    public static boolean isLocationServiceEnabled() {
        LocationManager manager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // True when the GPS or the network provider is enabled; false when the service can't be
        // obtained.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isLocationEnabled() {
        return isLocationServiceEnabled();
    }

    // ---------------------------------------------------------------- settings

    public static void openLocationSettings(Context context) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package Uri makes settings open this app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    public static void openSettings(Context context) {
        openAppSettings(context);
    }

    public static void openPermissionSettings(Context context) {
        openAppSettings(context);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
