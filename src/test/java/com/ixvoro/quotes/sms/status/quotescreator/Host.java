/*
 * Test support shared across the suites. It starts one quotes server per JVM on the port in the
 * api.port system property, writes the quotes it should serve, seeds the selected category before
 * launching MainActivity, and pumps Robolectric's main looper in real time. This lets tests wait
 * for work that finishes through the server or later posts.
 */
package com.ixvoro.quotes.sms.status.quotescreator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import quotesapi.QuotesServer;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The host's part that tests and the start example share: the quotes server and the main loop. */
public final class Host {
    /**
     * Static, so one server outlives individual tests and is shared by every suite in the JVM
     * until stopQuotesServer.
     */
    private static HttpServer server;

    private Host() {
    }

    /** Starts the quotes server from stubs/ once, on the port the Keys library points the app at. */
    public static synchronized void startQuotesServer(Path data) throws IOException {
        // Only the first call starts a server. Later calls, including through serveQuotes, leave
        // the running server and the path it was given in place.
        if (server == null) {
            server = QuotesServer.start(Integer.getInteger("api.port"), data);
        }
    }

    /** Serves these quotes (lines of stubs/server/quotes.tsv's form) from the quotes server. */
    public static void serveQuotes(String... lines) throws IOException {
        // Every call rewrites the same file, replacing earlier lines. That matches the single path
        // the running server was started with.
        Path data = Paths.get("target/test-quotes.tsv");
        Files.write(data, java.util.Arrays.asList(lines));
        startQuotesServer(data);
    }

    public static void stopQuotesServer() {
        // Stops with no delay, then clears the field so the next start creates a new server.
        server.stop(0);
        server = null;
    }

    /** Starts MainActivity on this stored category and waits for its quotes. */
    public static MainActivity startMain(String categoryId, String categoryName) {
        // Written before the activity is built, so MainActivity sees this category when it is
        // created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SelCatId", categoryId).putString("SelCatName", categoryName).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The adapter appears once quotes arrive. The result is ignored, so after 5 s the activity
        // is returned even without one.
        runUntil(() -> pager.getAdapter() != null, 5000);
        return main;
    }

    /** The list's cell at this position, scrolled into view. */
    public static View cell(RecyclerView list, int position) {
        // Scrolling asks for a layout. The holder exists only after the main loop has run that
        // layout.
        list.scrollToPosition(position);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main loop until the condition holds or the time is up; tells whether it held. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        // Wall-clock time, not the looper's clock, so server threads get real time to answer.
        // Example: 2000 ms at 20 ms sleeps allows about 100 rounds.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs all due main-thread tasks before each check, so posted callbacks can change the
            // condition.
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
                // Restores the interrupt flag and gives up, reporting that the condition did not
                // hold.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
