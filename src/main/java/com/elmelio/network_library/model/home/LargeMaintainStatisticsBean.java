/*
 * Holds yearly maintenance statistics as two lists: grouped entries with a Float count and a
 * title, and monthly entries with amount and count strings.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class LargeMaintainStatisticsBean implements Serializable {

    private List<YearAmountGroupBean> yearAmountGroup;
    private List<YearAmountMonthBean> yearAmountMonth;

    public List<YearAmountGroupBean> getYearAmountGroup() {
        return yearAmountGroup;
    }

    public List<YearAmountMonthBean> getYearAmountMonth() {
        return yearAmountMonth;
    }

    public static class YearAmountGroupBean implements Serializable {

        /**
         * Boxed Float, so it can be null; unboxing a null count into a float throws
         * NullPointerException.
         */
        private Float count;
        private String title;

        public Float getCount() {
            return count;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class YearAmountMonthBean implements Serializable {

        private String monthCN;
        private String amount;
        /**
         * A String here, unlike the Float count in the group entry, so parsing is needed before
         * use.
         */
        private String count;

        public String getMonthCN() {
            return monthCN;
        }

        public String getAmount() {
            return amount;
        }

        public String getCount() {
            return count;
        }
    }
}
