/*
 * Holds an overtime budget in two forms, money figures with a money list and hour figures with an
 * hour list, along with a type, an over date and a date list. The hour fields and hourList have
 * setters, so they can be overwritten after the bean is filled; the money fields, overDate and
 * dateList cannot be reassigned through this class.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class GetOvertimeBudgetChartBean implements Serializable {

    private String configType;
    private String configuredMoney;
    private String currentMoney;
    private String currentSurplusMoney;
    private List<String> moneyList;
    private String configuredHours;
    private String currentHour;
    private String currentSurplusHours;
    private String overDate;
    private List<String> dateList;
    private List<String> hourList;

    public String getConfigType() {
        return configType;
    }

    public String getConfiguredMoney() {
        return configuredMoney;
    }

    public String getCurrentMoney() {
        return currentMoney;
    }

    public String getCurrentSurplusMoney() {
        return currentSurplusMoney;
    }

    /**
     * Returns the live list, so edits through it change this bean; null when unset.
     */
    public List<String> getMoneyList() {
        return moneyList;
    }

    public String getConfiguredHours() {
        return configuredHours;
    }

    public void setConfiguredHours(String configuredHours) {
        this.configuredHours = configuredHours;
    }

    public String getCurrentHour() {
        return currentHour;
    }

    public void setCurrentHour(String currentHour) {
        this.currentHour = currentHour;
    }

    public String getCurrentSurplusHours() {
        return currentSurplusHours;
    }

    public void setCurrentSurplusHours(String currentSurplusHours) {
        this.currentSurplusHours = currentSurplusHours;
    }

    public String getOverDate() {
        return overDate;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public List<String> getHourList() {
        return hourList;
    }

    /**
     * Swaps in the given list reference without copying it, so later changes to the caller's list
     * show through getHourList.
     */
    public void setHourList(List<String> hourList) {
        this.hourList = hourList;
    }
}
