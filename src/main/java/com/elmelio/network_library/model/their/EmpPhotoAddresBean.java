/*
 * Serializable pairing of a list of EmpPhotoAddressListBean entries with one LatLng from the
 * imported map library. Both fields are set and read through plain accessors with no checks, so a
 * null list or point is stored as given.
 */
package com.elmelio.network_library.model.their;

import com.amap.api.maps.model.LatLng;
import java.io.Serializable;
import java.util.List;

public class EmpPhotoAddresBean implements Serializable {

    private List<EmpPhotoAddressListBean> empPhotoAddressListBeanList;
    private LatLng latLng;

    public List<EmpPhotoAddressListBean> getEmpPhotoAddressListBeanList() {
        return empPhotoAddressListBeanList;
    }

    public void setEmpPhotoAddressListBeanList(List<EmpPhotoAddressListBean> empPhotoAddressListBeanList) {
        this.empPhotoAddressListBeanList = empPhotoAddressListBeanList;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
