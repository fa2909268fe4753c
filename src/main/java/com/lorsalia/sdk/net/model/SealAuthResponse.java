package com.lorsalia.sdk.net.model;

/**
 * A seal use authorisation: the authorisation (id, uses left) and the seal (name, Bluetooth id).
 */
public class SealAuthResponse {
    private Auth auth;
    private Seal seal;

    public Auth getAuth() {
        return auth;
    }

    public Seal getSeal() {
        return seal;
    }

    public static class Auth {
        private String id;
        private int leftCount;

        public String getId() {
            return id;
        }

        public int getLeftCount() {
            return leftCount;
        }
    }

    public static class Seal {
        private String name;
        private String bluetooth;

        public String getName() {
            return name;
        }

        public String getBluetooth() {
            return bluetooth;
        }
    }
}
