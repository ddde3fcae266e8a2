package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' callback (the library can't be had from a registry here).
 * parseNetworkResponse runs off the main thread; the others run on it.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** progress is a 0..1 fraction of total bytes (total is -1 when unknown). */
    public void inProgress(float progress, long total) {
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, T response);
}
