package com.torvelio.ournewcampus.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WeChat's sign-in API (sns/oauth2/access_token and sns/userinfo), served by the
 * backend stand-in: the code WeChat hands the app names its account ("wx-" + code is the openid),
 * a token is issued per code, and userinfo answers for a token it issued.
 */
class WeChatSignIn {
    private final Map<String, String> openidByToken = new HashMap<>();

    void serve(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        BackendStub.parseQuery(ex.getRequestURI().getRawQuery(), query);
        JsonObject answer = new JsonObject();
        String path = ex.getRequestURI().getPath();
        String code = query.getOrDefault("code", "");
        // Any non-empty code gets a token, with appid, secret and grant_type unchecked and reuse
        // allowed, unlike WeChat, which requires those and takes each code once.
        if (path.endsWith("/oauth2/access_token") && !code.isEmpty()) {
            String token = "token-" + code;
            synchronized (openidByToken) {
                openidByToken.put(token, "wx-" + code);
            }
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("openid", "wx-" + code);
        } else if (path.endsWith("/userinfo") && openidByToken.containsKey(query.get("access_token"))) {
            String openid = openidByToken.get(query.get("access_token"));
            answer.addProperty("openid", openid);
            answer.addProperty("nickname", "微信用户" + openid.substring(3));
            answer.addProperty("sex", "1");
            answer.addProperty("headimgurl", "");
        } else {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
        }
        BackendStub.send(ex, answer.toString());
    }
}
