package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * Stand-in for okhttputils' text callback (the library can't be had from a registry here). The body
 * text (a String) is handed over as Object, the form the app's caller overrides: onResponse(Call, Object).
 */
public abstract class StringCallback extends Callback<Object> {
    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
