/*
 * Starts the local back-end script at most once per JVM, reusing it while it is alive, and polls
 * its port until a connection succeeds. await drives Robolectric's paused main looper, so Retrofit
 * callbacks posted there actually run while a test waits. stop, then start, lets a test see the
 * app's behaviour with no server.
 */
package co.in.caldalix.vogeltrading;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Runs the back-end replacement, stubs/backend/server.py, on the port the app calls, and waits on
 * the app's main looper for what its callbacks do.
 */
public class Backend {
    static final File ORDERS = new File("target/orders.jsonl");
    private static Process process;

    static synchronized void start() throws Exception {
        // Starts a new server only when none exists or the last one has died, for example after
        // stop.
        if (process == null || !process.isAlive()) {
            process = new ProcessBuilder("python3", "stubs/backend/server.py", "8089", ORDERS.getPath())
                    .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
            // Destroys the server when the JVM exits, so no script is left holding the port.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Polls up to 100 times with 100 ms pauses, about 10 seconds, before giving up.
            for (int i = 0; i < 100; i++) {
                // A successful connect proves the server is listening; try-with-resources closes
                // the probe socket at once.
                try (Socket ignored = new Socket("127.0.0.1", 8089)) {
                    return;
                } catch (Exception e) {
                    Thread.sleep(100);
                }
            }
            throw new IllegalStateException("the back end did not start: see target/backend.log");
        }
    }

    static synchronized void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }

    /** Idles the main looper, where Retrofit posts its callbacks, until the condition holds. */
    static void await(BooleanSupplier condition) throws Exception {
        // At most 200 rounds of idle plus a 25 ms sleep, about 5 seconds; the sleep gives network
        // threads time to post their results between idles.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Checked again after the loop, so a condition that became true on the last round still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for the app");
        }
    }
}
