/*
 * Read-only holder for one bridge call, with the call's inputs nested in Args. Neither class has
 * setters, so every field stays null unless a reflective JSON mapper fills it, and a call without
 * an args object leaves getArgs returning null.
 */
package com.lorsalia.sdk.net.model;

/**
 * A page's call to the seal bridge: the callback id and the call's arguments.
 */
public class QYSJsParamsBean {
    private String funcId;
    private Args args;

    public String getFuncId() {
        return funcId;
    }

    public Args getArgs() {
        return args;
    }

    public static class Args {
        private String sealId;
        private String businessId;
        private String deviceNo;
        private String account;
        /**
         * Kept as text like the other arguments; a caller needing a number must convert it and
         * handle null or non-numeric input.
         */
        private String snapDelay;
        private String token;
        private String address;
        private String userId;

        public String getSealId() {
            return sealId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getAccount() {
            return account;
        }

        public String getSnapDelay() {
            return snapDelay;
        }

        public String getToken() {
            return token;
        }

        public String getAddress() {
            return address;
        }

        public String getUserId() {
            return userId;
        }
    }
}
