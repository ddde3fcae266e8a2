package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the app's backend stand-in. Profile settings: 19998 the logged-in user's settings flags
 * (login / pay password set, phone), 10006 change the login password or (type "2") the pay
 * password with the old one, and 10018 type "2" (dispatched here by AccountHandlers) move the
 * account to a new phone with a code sent to the old one.
 */
class ProfileHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("19998", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("is_pw", isSet(user, "password"));
            info.put("is_zfpw", isSet(user, "pay_password"));
            info.put("mobile", String.valueOf(user.getOrDefault("mobile", "")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", info);
            return data;
        });
        server.on("10006", call -> {
            Map<String, Object> user = state.user(call);
            boolean pay = "2".equals(call.param("type"));
            if (!call.param("code").isEmpty()) AccountHandlers.checkCode(state, call.param("phone"), call.param("code"));
            String field = pay ? "pay_password" : "password";
            if (!call.param("password").equals(user.get(field))) throw new Refused(pay ? "原交易密码错误" : "原密码错误");
            String password = call.param("new_password");
            if (!password.equals(call.param("renew_password"))) throw new Refused("两次密码不一致");
            if (pay ? !password.matches("\\d{6}") : password.length() < 6) {
                throw new Refused(pay ? "交易密码为6位数字" : "密码不能少于6位");
            }
            user.put(field, password);
            return new LinkedHashMap<>();
        });
    }

    /** 10018 type "2": the old phone, the code sent to it, and the new phone the account moves to. */
    static Object changeMobile(State state, Call call) throws Refused {
        Map<String, Object> user = state.user(call);
        if (!call.param("mobile").equals(user.get("mobile"))) throw new Refused("原手机号不正确");
        String mobile = call.param("new_mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) throw new Refused("手机号格式不正确");
        if (state.find("users", "mobile", mobile) != null) throw new Refused("该手机号已注册");
        AccountHandlers.checkCode(state, call.param("mobile"), call.param("code"));
        user.put("mobile", mobile);
        return new LinkedHashMap<>();
    }


    private static String isSet(Map<String, Object> user, String field) {
        return String.valueOf(user.getOrDefault(field, "")).isEmpty() ? "0" : "1";
    }
}
