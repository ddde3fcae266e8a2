package com.torvelio.ournewcampus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend stand-in, a recording view, and waiting on the main looper. */
public class TestSupport {

    /** Starts the stand-in, points the app at it, and forgets any login of an earlier test. */
    public static BackendStub startServer() throws Exception {
        BackendStub server = BackendStub.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        System.setProperty("ournewcampus.wechat.api", server.url());
        LoginManager.instance = null;
        return server;
    }

    /** Runs the main looper until the condition holds (background Rx/OkHttp work lands there). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view interface whose every call is recorded as "method" followed by its arguments. */
    public static <V> V recorder(Class<V> view, List<Object[]> calls) {
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) for (Object a : args) call.add(a);
            calls.add(call.toArray());
            return null;
        }));
    }

    /** The first recorded call of that method, waiting for it; null if it never came. */
    public static Object[] awaitCall(List<Object[]> calls, String... methods) throws InterruptedException {
        idleUntil(() -> find(calls, methods) != null);
        return find(calls, methods);
    }

    private static Object[] find(List<Object[]> calls, String... methods) {
        for (Object[] c : new ArrayList<>(calls)) for (String m : methods) if (m.equals(c[0])) return c;
        return null;
    }
}
