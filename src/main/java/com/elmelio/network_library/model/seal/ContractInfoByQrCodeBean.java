/*
 * Serializable read-only summary of three strings: the subject, the business number and a status
 * name. This differs from SealListBean, which holds its businessStatus as an int.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;

public class ContractInfoByQrCodeBean implements Serializable {

    private String contractSubject;
    private String businessNo;
    private String businessStatusName;

    public String getContractSubject() {
        return contractSubject;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getBusinessStatusName() {
        return businessStatusName;
    }
}
