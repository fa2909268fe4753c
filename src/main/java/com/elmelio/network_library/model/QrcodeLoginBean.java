/*
 * Carries three string values for a QR-code login step (operation type, unique code and web system
 * code), with no logic beyond getters and setters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class QrcodeLoginBean implements Serializable {
    private String operationType;
    private String uniqueCode;
    private String webSystemCode;

    /**
     * All three values start null until the setters assign them.
     */
    public QrcodeLoginBean() {
    }

    public String getOperationType() {
        return operationType;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getWebSystemCode() {
        return webSystemCode;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setWebSystemCode(String webSystemCode) {
        this.webSystemCode = webSystemCode;
    }
}
