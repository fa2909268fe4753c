/*
 * Read-only style settings: colours, transparency and style names as Strings, with the line width
 * as a float.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;

public class QuerySurveyMapDrawObjectBean implements Serializable {

    private String lineColor;
    private String styleType;
    private String surfaceColor;
    /**
     * Transparency is text, not a number, so it needs parsing before any alpha calculation.
     */
    private String transparency;
    /**
     * Primitive float, so it reads 0.0 when the source omits it.
     */
    private float lineWidth;
    private String styleTypeName;

    public String getLineColor() {
        return lineColor;
    }

    public String getStyleType() {
        return styleType;
    }

    public String getSurfaceColor() {
        return surfaceColor;
    }

    public String getTransparency() {
        return transparency;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public String getStyleTypeName() {
        return styleTypeName;
    }
}
