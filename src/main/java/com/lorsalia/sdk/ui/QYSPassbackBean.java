package com.lorsalia.sdk.ui;

/**
 * A photo whose upload failed, kept for later under its contract (business) and authorisation.
 */
public class QYSPassbackBean {
    private String contractId;
    private String authId;
    private String filePath;

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Folder name for the photo's business: the contract id.
     */
    public String getFileBusinessName() {
        return contractId;
    }

    /**
     * Folder name for the photo's authorisation: the auth id.
     */
    public String getFileAuthIdName() {
        return authId;
    }
}
