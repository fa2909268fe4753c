// Stand-in for the AMap 3D map SDK: CustomMapStyleOptions, the style files of a custom map look.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private boolean enable;
    private String styleDataPath, styleExtraPath;

    public CustomMapStyleOptions setEnable(boolean enable) { this.enable = enable; return this; }
    public CustomMapStyleOptions setStyleDataPath(String path) { this.styleDataPath = path; return this; }
    public CustomMapStyleOptions setStyleExtraPath(String path) { this.styleExtraPath = path; return this; }
    public boolean isEnable() { return enable; }
    public String getStyleDataPath() { return styleDataPath; }
    public String getStyleExtraPath() { return styleExtraPath; }
}
