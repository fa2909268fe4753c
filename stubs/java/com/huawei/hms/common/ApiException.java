// Stand-in for Huawei HMS: ApiException, an HMS call that failed, with its status code.
package com.huawei.hms.common;

public class ApiException extends Exception {
    /** HMS Core (APK) is not installed: no HMS service answers on this device. */
    public static final int HMS_CORE_NOT_INSTALLED = 907135000;

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    static ApiException noHmsCore() {
        return new ApiException(HMS_CORE_NOT_INSTALLED, "HMS Core is not installed");
    }

    /** A failed task for a call that needs HMS Core. */
    public static <T> com.huawei.hmf.tasks.Task<T> noHmsCoreTask() {
        return com.huawei.hmf.tasks.Task.failed(noHmsCore());
    }
}
