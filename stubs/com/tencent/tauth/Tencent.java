package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ sign-in SDK (the SDK can't be had from a registry here and QQ is outside):
 * login signs in one stand-in QQ account and answers on the main thread.
 */
public class Tencent {
    /** The openid of the one stand-in QQ account. */
    public static final String STANDIN_OPENID = "qq-standin-openid";
    static final long EXPIRES_IN = 7776000L;

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        // appId and context are ignored here, while the QQ SDK's instance is bound to the appId it
        // is given.
        return new Tencent();
    }

    /** Signs in the stand-in account: onComplete gets {openid, access_token, expires_in, ret}. */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", STANDIN_OPENID);
            answer.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            answer.put("expires_in", String.valueOf(EXPIRES_IN));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
        }
        return 0;
    }

    /** The sign-in here answers straight from login, so no activity result carries one; a cancelled one is handed on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null || (requestCode != 11101 && requestCode != 10102)) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
