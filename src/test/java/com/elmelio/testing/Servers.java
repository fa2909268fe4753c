package com.elmelio.testing;

/** Starts the backend stand-in (stubs/server) once per JVM. */
public final class Servers {
    public static void start() {
        com.elmelio.standin.StandInServer.start();
    }
}
