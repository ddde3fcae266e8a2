/*
 * Tracks the active network type in lastType and turns each connectivity broadcast into at most
 * one listener call by comparing the new type with the previous one. Construction registers the
 * receiver at once, setListener attaches the callbacks and reports a current connection, and
 * unregister stops the broadcasts.
 */
package com.torvelio.ournewcampus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registers itself for connectivity changes and tells its listener when the network is lost,
 * comes back, or switches to another type (e.g. Wi-Fi to mobile).
 */
public class NetworkReceiver extends BroadcastReceiver {

    private final Context context;
    private NetworkListener listener;
    /**
     * -1 means no connected network; any other value is a ConnectivityManager network type.
     */
    private int lastType = -1;
    private boolean registered;

    public NetworkReceiver(Context context) {
        this.context = context;
        lastType = activeType();
        // lastType is read before registering, so a broadcast reporting the unchanged state is
        // dropped by onReceive.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    /** Sets the listener and, when connected now, calls onNetworkAvailable once at once. */
    public void setListener(NetworkListener listener) {
        this.listener = listener;
        lastType = activeType();
        if (listener != null && lastType != -1) {
            listener.onNetworkAvailable();
        }
    }

    public void unregister() {
        // The flag makes a second call do nothing; unregisterReceiver throws when the receiver is
        // not registered.
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    private int activeType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = activeType();
        int before = lastType;
        lastType = type;
        // lastType is updated even with no listener, so the next change is judged against the real
        // last state.
        if (listener == null || type == before) {
            return;
        }
        // Example: Wi-Fi to nothing gives -1, lost; nothing to Wi-Fi gives available; Wi-Fi to
        // mobile, two different non -1 types, gives changed.
        if (type == -1) {
            listener.onNetworkLost();
        } else if (before == -1) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkChanged();
        }
    }

    public interface NetworkListener {
        void onNetworkLost();

        void onNetworkAvailable();

        void onNetworkChanged();
    }
}
