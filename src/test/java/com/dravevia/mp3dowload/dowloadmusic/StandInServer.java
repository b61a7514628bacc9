package com.dravevia.mp3dowload.dowloadmusic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mediaserver.MediaServer;
import mediaserver.StandInMediaServer;

/** Starts the stand-in media server once on a free loopback port and points the app at it (the "media.server" setting). */
public final class StandInServer {
    private static StandInMediaServer server;

    /**
     * Only the first call starts a server, on a port the system picks (0). Every call sets the
     * property again, so a value changed since the last call is put back.
     */
    public static synchronized StandInMediaServer start() throws Exception {
        if (server == null) {
            server = StandInMediaServer.start(0);
        }
        System.setProperty(MediaServer.PROPERTY, server.getBaseUrl());
        return server;
    }

    /** Lets worker threads finish their calls and runs what they posted to the main looper. */
    public static void settle() throws InterruptedException {
        // Forty rounds of 50 ms give worker threads about 2 s. The last idle runs whatever the
        // final round posted.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like settle(), letting the main looper's clock run (delayed messages too) until {@code done} holds, ~15 s at most. */
    public static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so if it already holds, no time passes. Each
        // round moves the looper clock 20 ms and sleeps 30 ms.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
