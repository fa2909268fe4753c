/*
 * Mutable photo record for one employee: an int position, on-work and off-work photo strings, an
 * employee id and two upload type values. The upload types can be set but have no getters here,
 * and empId can be read but not set.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class OvertimeGetEmpPhotoBean implements Serializable {

    /**
     * Primitive int that reads 0 when unset, so it cannot signal absence the way a null Integer
     * could.
     */
    private int position;
    private String workPhoto;
    private String offWorkPhoto;
    private String empId;
    private String uploadType;
    private String offUploadType;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getWorkPhoto() {
        return workPhoto;
    }

    public void setWorkPhoto(String workPhoto) {
        this.workPhoto = workPhoto;
    }

    public String getOffWorkPhoto() {
        return offWorkPhoto;
    }

    public void setOffWorkPhoto(String offWorkPhoto) {
        this.offWorkPhoto = offWorkPhoto;
    }

    public String getEmpId() {
        return empId;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setOffUploadType(String offUploadType) {
        this.offUploadType = offUploadType;
    }
}
