/*
 * Holds a style type string and a list of CssListBean entries. Each entry gives a name type, fill
 * color, transparency, line color and size, all as strings. Nothing is parsed here, so callers
 * convert colors and numbers and must handle null or malformed text.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class LcSampleStyleConfigBean implements Serializable {

    private String cssType;
    private List<CssListBean> cssList;

    public String getCssType() {
        return cssType;
    }

    public List<CssListBean> getCssList() {
        return cssList;
    }

    public static class CssListBean implements Serializable {

        private String cssNameType;
        private String fillColor;
        /**
         * A string, not a number; turning it into an alpha value is left to the caller.
         */
        private String transparency;
        private String lineColor;
        private String cssSize;

        public String getCssNameType() {
            return cssNameType;
        }

        public String getFillColor() {
            return fillColor;
        }

        public String getTransparency() {
            return transparency;
        }

        public String getLineColor() {
            return lineColor;
        }

        public String getCssSize() {
            return cssSize;
        }
    }
}
