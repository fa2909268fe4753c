// Stand-in for the EZVIZ open SDK: EZOpenSDK. With no access token (none is handed out here),
// each call to the EZVIZ service fails with BaseException.
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {
    /** No access token has been set. */
    public static final int ERROR_WEB_SESSION_ERROR = 110002;
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo, Calendar start, Calendar end) throws BaseException {
        throw new BaseException("no access token", ERROR_WEB_SESSION_ERROR);
    }
}
