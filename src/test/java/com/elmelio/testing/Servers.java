package com.elmelio.testing;

import com.elmelio.standin.StandInServer;
import com.lorsalia.sdk.config.SdkConfig;

import org.robolectric.RuntimeEnvironment;

/** Starts the backend stand-in (stubs/server) once per JVM, and points the seal SDK's service setting at it. */
public final class Servers {
    public static void start() {
        StandInServer.start();
        SdkConfig.setBaseUrl(RuntimeEnvironment.getApplication(), "http://" + StandInServer.HOST + ":" + StandInServer.PORT);
    }
}
