package com.torvelio.ournewcampus.server;

import com.sun.net.httpserver.HttpExchange;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the app's backend stand-in (BackendStub). Settings: 19984 the URL of an agreement / rules page by type (table "agreements"), served as
 * HTML under /h5/; 10007 sets the logged-in user's pay password (type "2") or login password.
 */
class SettingsHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("19984", call -> {
            Map<String, Object> page = state.find("agreements", "type", call.param("type"));
            if (page == null) throw new Refused("没有该类型的协议");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", server.url() + page.get("path"));
            return data;
        });
        server.on("10007", call -> {
            Map<String, Object> user = state.find("users", "uid", call.uid);
            if (user == null) throw new Refused("请先登录");
            String password = call.param("new_password");
            if (!password.equals(call.param("renew_password"))) throw new Refused("两次密码不一致");
            if ("2".equals(call.param("type"))) {
                if (!password.matches("\\d{6}")) throw new Refused("交易密码为6位数字");
                user.put("pay_password", password);
                user.put("is_zfpw", "1");
            } else {
                if (password.length() < 6) throw new Refused("密码不能少于6位");
                user.put("password", password);
                user.put("is_pw", "1");
            }
            return new LinkedHashMap<>();
        });
    }

    /** Serves the agreement page whose path is asked for: its title and text; 404 otherwise. */
    static void servePage(State state, HttpExchange ex) throws IOException {
        Map<String, Object> page;
        synchronized (state) {
            page = state.find("agreements", "path", ex.getRequestURI().getPath().substring(1));
        }
        byte[] out = (page == null ? "<h1>404</h1>" : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + page.get("title") + "</title></head><body><h1>" + page.get("title") + "</h1><p>"
                + page.get("text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(page == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
