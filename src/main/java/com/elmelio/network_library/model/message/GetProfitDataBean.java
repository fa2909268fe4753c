/*
 * Holds a name with income, cost and profit, each as a read-only string.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class GetProfitDataBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    /**
     * Profit is stored as given; the class does not derive it from income and cost.
     */
    private String income;

    public String getIncome() {
        return income;
    }

    private String cost;

    public String getCost() {
        return cost;
    }

    private String profit;

    public String getProfit() {
        return profit;
    }
}
