package com.torvelio.ournewcampus.location;

import android.content.Context;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.network.LoginManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Builds the requestData that every call to the backend sends: the service code (pack_no), the
 * logged-in user's uid ("" when logged out) and the call's params, as JSON.
 */
public class RequestBuilder {

    public static String build(Context context, String serviceCode, AtomicReference<? extends Map> params) {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("pack_no", serviceCode);
        request.put("uid", uid(context));
        request.put("params", params == null || params.get() == null ? new LinkedHashMap<>() : params.get());
        return new Gson().toJson(request);
    }

    private static String uid(Context context) {
        LoginManager manager = LoginManager.getInstance(context);
        LoginBean bean = manager.isLoggedIn() ? manager.getLoginBean() : null;
        return bean == null || bean.getInfo() == null || bean.getInfo().getUid() == null ? "" : bean.getInfo().getUid();
    }
}
