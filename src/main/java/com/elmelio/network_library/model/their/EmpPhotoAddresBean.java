package com.elmelio.network_library.model.their;

import java.io.Serializable;
import java.util.List;

public class EmpPhotoAddresBean implements Serializable {

    private List<EmpPhotoAddressListBean> empPhotoAddressListBeanList;
    private String latLng;

    public List<EmpPhotoAddressListBean> getEmpPhotoAddressListBeanList() {
        return empPhotoAddressListBeanList;
    }

    public void setEmpPhotoAddressListBeanList(List<EmpPhotoAddressListBean> empPhotoAddressListBeanList) {
        this.empPhotoAddressListBeanList = empPhotoAddressListBeanList;
    }

    public String getLatLng() {
        return latLng;
    }
}
