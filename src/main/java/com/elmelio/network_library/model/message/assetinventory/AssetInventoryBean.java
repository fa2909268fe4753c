/*
 * Describes one inventory item by id and plan id, with string flags and asset fields such as the
 * int assetMenge; all are read-only.
 */
package com.elmelio.network_library.model.message.assetinventory;

import java.io.Serializable;

public class AssetInventoryBean implements Serializable {

    /**
     * The flags are strings, not booleans; call equals on the constant, not on the flag, so a null
     * flag yields false rather than a NullPointerException.
     */
    private String isCheck;
    private String checkType;
    private String isJoin;
    private String id;
    private String planId;
    private String isCurrentJoin;
    /**
     * Primitive int, 0 when absent.
     */
    private int assetMenge;
    private String assetAnln1;
    private String assetTxt50;
    private String assetType;

    public String getIsCheck() {
        return isCheck;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public String getId() {
        return id;
    }

    public String getPlanId() {
        return planId;
    }

    public String getIsCurrentJoin() {
        return isCurrentJoin;
    }

    public int getAssetMenge() {
        return assetMenge;
    }

    public String getAssetAnln1() {
        return assetAnln1;
    }

    public String getAssetTxt50() {
        return assetTxt50;
    }

    public String getAssetType() {
        return assetType;
    }
}
