/*
 * Holds the settings for an advertising entry: a redirect type, a program id and URL, a default
 * URL, a phone number and four image URLs, all strings read through getters.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class MiniProgramAdvertisingBean implements Serializable {

    /**
     * A string, not an enum, so unknown values pass through unchecked.
     */
    private String urlRedirectType;
    private String miniProgramId;
    private String miniProgramUrl;
    private String defaultUrl;
    private String phoneNumber;
    private String miniProgramBigPhotoUrl;
    private String miniProgramPhotoUrl;
    private String miniMProgramPhotoUrl;
    /**
     * Each image URL is independent, so any of them may be null while others are set.
     */
    private String miniProgramNarrowPhotoUrl;

    public String getUrlRedirectType() {
        return urlRedirectType;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getMiniProgramBigPhotoUrl() {
        return miniProgramBigPhotoUrl;
    }

    public String getMiniProgramPhotoUrl() {
        return miniProgramPhotoUrl;
    }

    public String getMiniMProgramPhotoUrl() {
        return miniMProgramPhotoUrl;
    }

    public String getMiniProgramNarrowPhotoUrl() {
        return miniProgramNarrowPhotoUrl;
    }
}
