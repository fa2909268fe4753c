/*
 * Serializable holder for one advert: photo URL, target URL, title, a service phone number and an
 * int load time. It has getters only, so its fields are set only through serialization or
 * reflection.
 */
package com.elmelio.network_library.model.welcome;

import java.io.Serializable;

public class AdvertisingInfoBean implements Serializable {

    private String advertisingPhotoUrl;
    /**
     * This is a primitive int, so it reads 0 when no value was stored. Its unit is not defined
     * here.
     */
    private int loadTime;
    private String advertisingUrl;
    private String advertisingTitle;
    private String customServicePhone;

    public String getAdvertisingPhotoUrl() {
        return advertisingPhotoUrl;
    }

    public int getLoadTime() {
        return loadTime;
    }

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public String getAdvertisingTitle() {
        return advertisingTitle;
    }

    public String getCustomServicePhone() {
        return customServicePhone;
    }
}
