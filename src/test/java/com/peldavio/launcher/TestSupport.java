package com.peldavio.launcher;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import standin.NetworkStandIn;

/**
 * Starts the network stand-in once for the whole run and lets background work come back.
 */
public final class TestSupport {
    private static NetworkStandIn standIn;

    /**
     * Port 0 lets the system choose a free port, and the server is started only once. useAsProxy
     * runs on every call, and the weather failure test relies on this after pointing
     * http.proxyPort at port 1.
     */
    public static synchronized NetworkStandIn network() throws IOException {
        if (standIn == null) {
            standIn = NetworkStandIn.start(0);
        }
        return standIn.useAsProxy();
    }

    /** Runs the main looper while background threads (Volley, Glide, palettes) finish. */
    public static void settle(long millis) throws InterruptedException {
        // This polls every 20 ms until the wall-clock deadline. The last idle runs whatever was
        // posted during the final sleep.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
