/*
 * Wraps inspection statistics in a result object whose ResultBean keeps inspected and
 * not-inspected counts for employees and for areas, all as Strings. Unlike the outer class,
 * ResultBean has setters, so code can build or adjust a result by hand.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class InspectedStatisticsBean implements Serializable {

    /**
     * The outer class has no setter, so result stays null unless filled from inside the class or
     * by reflection.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Each count sits beside its not-inspected counterpart; nothing keeps the pair consistent
         * or checks that either parses as a number.
         */
        private String inspectedEmpNum;
        private String notInspectedEmpNum;
        private String inspectedAreaNum;
        private String notInspectedAreaNum;

        public String getInspectedEmpNum() {
            return inspectedEmpNum;
        }

        public void setInspectedEmpNum(String inspectedEmpNum) {
            this.inspectedEmpNum = inspectedEmpNum;
        }

        public String getNotInspectedEmpNum() {
            return notInspectedEmpNum;
        }

        public void setNotInspectedEmpNum(String notInspectedEmpNum) {
            this.notInspectedEmpNum = notInspectedEmpNum;
        }

        public String getInspectedAreaNum() {
            return inspectedAreaNum;
        }

        public void setInspectedAreaNum(String inspectedAreaNum) {
            this.inspectedAreaNum = inspectedAreaNum;
        }

        public String getNotInspectedAreaNum() {
            return notInspectedAreaNum;
        }

        public void setNotInspectedAreaNum(String notInspectedAreaNum) {
            this.notInspectedAreaNum = notInspectedAreaNum;
        }
    }
}
