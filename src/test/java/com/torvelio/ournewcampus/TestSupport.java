/*
 * Static helpers the Robolectric tests share. startServer launches the backend and rewires the app
 * to it through process-wide system properties. idleUntil drains the main looper in a bounded
 * poll, and the other methods type into, tap and read views by id on an activity. click always
 * idles afterwards, so the main-thread effects of a tap have run before the caller asserts.
 */
package com.torvelio.ournewcampus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;

import java.net.URI;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend stand-in, waiting on the main looper, and typing, tapping and reading on a screen. */
public class TestSupport {

    /**
     * Starts the stand-in, points the app at it (its API, WeChat's sign-in API, and as the HTTP
     * proxy its picture hosts, which the stand-in serves; 127.0.0.1 itself stays off the proxy),
     * and forgets any login of an earlier test.
     */
    public static BackendStub startServer() throws Exception {
        BackendStub server = BackendStub.start();
        // These properties are process-wide, so each call overrides the previous test's values.
        // The proxy port is the server's own, taken from its URL.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        System.setProperty("ournewcampus.wechat.api", server.url());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.url()).getPort()));
        // Clearing the singleton means the next getInstance call builds a new LoginManager instead
        // of reusing one from an earlier test.
        LoginManager.instance = null;
        return server;
    }

    /** Runs the main looper until the condition holds (background Rx/OkHttp work lands there). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 passes of 10 ms, about five seconds. On timeout it returns without
        // failing and leaves the caller's assertion to report the problem. The final idle runs
        // anything posted since the last check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        // With a condition that is already true, the loop is skipped and exactly one idle runs,
        // draining what the tap posted.
        idleUntil(() -> true);
    }

    /** Taps the same view again once the app's 800 ms double-tap guard has passed. */
    public static void clickAgain(Activity screen, int id) throws InterruptedException {
        // 810 ms clears the 800 ms window with a 10 ms margin.
        Thread.sleep(810);
        click(screen, id);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
