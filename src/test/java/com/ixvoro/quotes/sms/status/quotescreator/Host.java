package com.ixvoro.quotes.sms.status.quotescreator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import quotesapi.QuotesServer;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** The host's part that tests and the start example share: the quotes server and the main loop. */
public final class Host {
    private static HttpServer server;

    private Host() {
    }

    /** Starts the quotes server from stubs/ once, on the port the Keys library points the app at. */
    public static synchronized void startQuotesServer(Path data) throws IOException {
        if (server == null) {
            server = QuotesServer.start(Integer.getInteger("api.port"), data);
        }
    }

    /** Runs the main loop until the condition holds or the time is up; tells whether it held. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
