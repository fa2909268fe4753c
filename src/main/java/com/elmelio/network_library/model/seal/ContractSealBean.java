/*
 * Serializable wrapper for a list of UseImagesBean entries. The nested class is static and
 * Serializable, so the list can be serialized together with its parent.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;
import java.util.List;

public class ContractSealBean implements Serializable {

    private List<UseImagesBean> useImages;

    public List<UseImagesBean> getUseImages() {
        return useImages;
    }

    /**
     * Holds one photo URL string with no setter.
     */
    public static class UseImagesBean implements Serializable {

        private String photoUrl;

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
