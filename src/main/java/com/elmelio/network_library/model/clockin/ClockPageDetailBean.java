/*
 * Describes one clock page as a Serializable tree: the current time, the attendance group with its
 * addresses and periods, the current period, a distance flag, an unusual count and the person's
 * name and photo. The outer bean only exposes getters; nested static classes hold the group
 * (TimeGroupCacheEntityBean with AddressesBean and PeriodListBean lists), the current period
 * (TimeCurrentPeriodBean with AddressBean and TimePeriodCacheEntityBean) and PersonInfoBean.
 * Reading a deep value means walking this chain and null-checking each level, for example
 * getTimeCurrentPeriod().getAddress().getAddrName().
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;
import java.util.List;

public class ClockPageDetailBean implements Serializable {

    /**
     * currentTime is text, so any time comparison needs it parsed first.
     */
    private String currentTime;
    /**
     * timeGroupCacheEntity and timeCurrentPeriod are null when absent, so check them before
     * calling their getters.
     */
    private TimeGroupCacheEntityBean timeGroupCacheEntity;
    private TimeCurrentPeriodBean timeCurrentPeriod;
    /**
     * Primitive boolean, so a page with no value here reads false.
     */
    private boolean chekcDistance;
    /**
     * unusualCount is a count held as text; parse it and handle null before using it as a number.
     */
    private String unusualCount;
    private PersonInfoBean personInfo;

    public String getCurrentTime() {
        return currentTime;
    }

    public TimeGroupCacheEntityBean getTimeGroupCacheEntity() {
        return timeGroupCacheEntity;
    }

    public TimeCurrentPeriodBean getTimeCurrentPeriod() {
        return timeCurrentPeriod;
    }

    public boolean getChekcDistance() {
        return chekcDistance;
    }

    public String getUnusualCount() {
        return unusualCount;
    }

    public PersonInfoBean getPersonInfo() {
        return personInfo;
    }

    /**
     * Every nested class is static, so it holds no hidden outer reference and serializes on its
     * own; each also implements Serializable, which the outer bean needs because serializing it
     * writes these objects too.
     */
    public static class TimeCurrentPeriodBean implements Serializable {

        private String node;
        private String workDate;
        private String isNext;
        private String isInArea;
        /**
         * address and timePeriodCacheEntity may be null; check them before calling their getters.
         */
        private TimeCurrentPeriodBean.AddressBean address;
        private TimeCurrentPeriodBean.TimePeriodCacheEntityBean timePeriodCacheEntity;
        private String elasticDate;
        private String timeType;
        private String elasticDisplay;

        public String getNode() {
            return node;
        }

        public String getWorkDate() {
            return workDate;
        }

        public String getIsNext() {
            return isNext;
        }

        public String getIsInArea() {
            return isInArea;
        }

        public TimeCurrentPeriodBean.AddressBean getAddress() {
            return address;
        }

        public TimeCurrentPeriodBean.TimePeriodCacheEntityBean getTimePeriodCacheEntity() {
            return timePeriodCacheEntity;
        }

        public String getElasticDate() {
            return elasticDate;
        }

        public String getTimeType() {
            return timeType;
        }

        public String getElasticDisplay() {
            return elasticDisplay;
        }

        public static class AddressBean implements Serializable {

            private String addrName;

            public String getAddrName() {
                return addrName;
            }
        }

        /**
         * Carries id, toFlowType and offFlowType, the same three field names that PeriodListBean
         * also holds.
         */
        public static class TimePeriodCacheEntityBean implements Serializable {

            private String id;
            private String toFlowType;
            private String offFlowType;

            public String getId() {
                return id;
            }

            public String getToFlowType() {
                return toFlowType;
            }

            public String getOffFlowType() {
                return offFlowType;
            }
        }
    }

    public static class TimeGroupCacheEntityBean implements Serializable {

        private String timeGroupType;
        private String workType;
        /**
         * Both lists are returned as stored, with no copy and no empty-list default, so a missing
         * list comes back as null rather than empty.
         */
        private List<TimeGroupCacheEntityBean.AddressesBean> addresses;
        private String clockType;
        private String addressPhotoFlag;
        private String timeGroupName;
        private List<TimeGroupCacheEntityBean.PeriodListBean> periodList;
        /**
         * clockCount is held as text, so any count comparison needs it parsed and a null handled.
         */
        private String clockCount;

        public String getTimeGroupType() {
            return timeGroupType;
        }

        public String getWorkType() {
            return workType;
        }

        public List<TimeGroupCacheEntityBean.AddressesBean> getAddresses() {
            return addresses;
        }

        public String getClockType() {
            return clockType;
        }

        public String getAddressPhotoFlag() {
            return addressPhotoFlag;
        }

        public String getTimeGroupName() {
            return timeGroupName;
        }

        public List<TimeGroupCacheEntityBean.PeriodListBean> getPeriodList() {
            return periodList;
        }

        public String getClockCount() {
            return clockCount;
        }

        public static class AddressesBean implements Serializable {

            /**
             * lat and lon are doubles and read 0.0 when absent, so a missing point looks like
             * coordinates 0,0; timeRange stays text.
             */
            private double lat;
            private double lon;
            private String timeRange;

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }

            public String getTimeRange() {
                return timeRange;
            }
        }

        /**
         * One period split into a to side and an off side: each side has its own work date, clock
         * date, result, creation, flow and abroad clock date fields, while id, isNext and
         * elasticDisplay are shared.
         */
        public static class PeriodListBean implements Serializable {

            private String toWorkDate;
            private String toClockDate;
            private String toResultType;
            private String toCreateType;
            private String id;
            private String toFlowType;
            private String isNext;
            private String elasticDisplay;
            private String toAbroadClockDate;
            private String offClockDate;
            private String offWorkDate;
            private String offResultType;
            private String offCreateType;
            private String offFlowType;
            private String offAbroadClockDate;

            public String getToWorkDate() {
                return toWorkDate;
            }

            public String getToClockDate() {
                return toClockDate;
            }

            public String getToResultType() {
                return toResultType;
            }

            public String getToCreateType() {
                return toCreateType;
            }

            public String getId() {
                return id;
            }

            public String getToFlowType() {
                return toFlowType;
            }

            public String getIsNext() {
                return isNext;
            }

            public String getElasticDisplay() {
                return elasticDisplay;
            }

            public String getToAbroadClockDate() {
                return toAbroadClockDate;
            }

            public String getOffClockDate() {
                return offClockDate;
            }

            public String getOffWorkDate() {
                return offWorkDate;
            }

            public String getOffResultType() {
                return offResultType;
            }

            public String getOffCreateType() {
                return offCreateType;
            }

            public String getOffFlowType() {
                return offFlowType;
            }

            public String getOffAbroadClockDate() {
                return offAbroadClockDate;
            }
        }
    }

    /**
     * Holds only a name and a photo URL, both text and null until filled.
     */
    public static class PersonInfoBean implements Serializable {

        private String realName;
        private String photoUrl;

        public String getRealName() {
            return realName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
