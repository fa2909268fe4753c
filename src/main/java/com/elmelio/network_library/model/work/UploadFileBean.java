/*
 * Read-only record of one uploaded file: its id, full URL, small URL and a field name. The fields
 * stay null unless filled by serialization or reflection.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class UploadFileBean implements Serializable {

    private String minUrl;
    private String url;
    private String fieldName;
    private String id;

    public String getMinUrl() {
        return minUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getId() {
        return id;
    }
}
