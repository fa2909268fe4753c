package com.elmelio.base_library.utils;

public class Consts {
    /** The backend; ApiClient uses it unless the "ip_address" preferences hold another. */
    public static String HOST = "http://server.example:8681/";
    public static final String UM_KEY = "";
    public static final String UM_CHANNEL = "default";
}
