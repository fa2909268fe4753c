/*
 * Holds an int cssType and a list of CssListBean styles. Each style gives cssSize, transparency,
 * lineColor, fillColor and cssNameType as Strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class AreasInfoSettingBean implements Serializable {

    private int cssType;
    private List<CssListBean> cssList;

    public int getCssType() {
        return cssType;
    }

    public List<CssListBean> getCssList() {
        return cssList;
    }

    /**
     * Static nested and Serializable, so list entries serialize along with the outer bean. Colours
     * and transparency are Strings whose format this class does not check.
     */
    public static class CssListBean implements Serializable {

        private String cssSize;
        private String transparency;
        private String lineColor;
        private String fillColor;
        private String cssNameType;

        public String getCssSize() {
            return cssSize;
        }

        public String getTransparency() {
            return transparency;
        }

        public String getLineColor() {
            return lineColor;
        }

        public String getFillColor() {
            return fillColor;
        }

        public String getCssNameType() {
            return cssNameType;
        }
    }
}
