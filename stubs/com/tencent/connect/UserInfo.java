package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's user-profile request (the SDK can't be had from a registry here): it
 * answers the profile of the one stand-in QQ account when the token is a valid session for it.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid() || !Tencent.STANDIN_OPENID.equals(token.getOpenId())) {
            main.post(() -> listener.onError(new UiError(100030, "token invalid", "the session is not signed in")));
            return;
        }
        JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("msg", "");
            profile.put("nickname", "QQ用户");
            profile.put("gender", "男");
            // The picture URLs are empty here, where the QQ SDK's answer carries links to the
            // account's avatar.
            profile.put("figureurl_qq_1", "");
            profile.put("figureurl_qq_2", "");
            profile.put("figureurl_1", "");
            profile.put("figureurl_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(profile));
    }
}
