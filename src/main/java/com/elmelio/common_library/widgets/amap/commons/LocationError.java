/*
 * Maps an error code to a Chinese message for the user; codes with the same cause share one
 * message.
 */
package com.elmelio.common_library.widgets.amap.commons;

/**
 * Text for a location error code of the AMap location SDK.
 */
public class LocationError {

    public static String errorMsg(int errorCode) {
        switch (errorCode) {
            case 0:
                return "定位成功";
            case 1:
                return "定位参数错误";
            case 2:
            case 3:
            case 6:
                return "定位失败，请稍后重试";
            case 4:
            case 13:
                return "网络异常，定位失败";
            case 5:
                return "定位结果解析失败";
            case 7:
                return "定位KEY鉴权失败";
            case 9:
                return "定位初始化失败";
            case 12:
                return "缺少定位权限、未开启定位服务";
            case 14:
                return "GPS信号弱，定位失败";
            case 15:
                return "定位结果被模拟";
            default:
                // Any code not listed, such as 8, gets a generic failure text followed by the code
                // itself.
                return "定位失败，错误码：" + errorCode;
        }
    }
}
