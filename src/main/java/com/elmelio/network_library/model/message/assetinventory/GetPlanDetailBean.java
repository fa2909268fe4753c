/*
 * Summarises one inventory plan: name, status, explanation, a show-button flag and several counts
 * (plan, total, unchecked, checked, profit and deficit), all read-only strings.
 */
package com.elmelio.network_library.model.message.assetinventory;

import java.io.Serializable;

public class GetPlanDetailBean implements Serializable {

    private String planName;
    private String checkStatus;
    private String planNum;
    /**
     * The counts are strings, so "3" + "2" concatenates to "32"; parse them with Integer.parseInt
     * first to get 5.
     */
    private String totalNum;
    private String planExplain;
    private String noCheckedNum;
    private String checkedNum;
    private String profitNum;
    private String deficitNum;
    /**
     * A string flag, not a boolean, so it cannot be used directly in an if.
     */
    private String isShowButton;

    public String getPlanName() {
        return planName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getPlanNum() {
        return planNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getPlanExplain() {
        return planExplain;
    }

    public String getNoCheckedNum() {
        return noCheckedNum;
    }

    public String getCheckedNum() {
        return checkedNum;
    }

    public String getProfitNum() {
        return profitNum;
    }

    public String getDeficitNum() {
        return deficitNum;
    }

    public String getIsShowButton() {
        return isShowButton;
    }
}
