package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the app's backend stand-in (BackendStub). Accounts: 10003 send an SMS code, 10001
 * register, 10002 log in (phone and password, or WeChat / QQ openid), 10005 reset the password
 * with a code, 10018 bind a phone to a WeChat / QQ account (type "2", a change of phone, is
 * ProfileHandlers'; without an openid, binding a phone to the logged-in account, ProfileDataHandlers').
 */
class AccountHandlers {
    private static final String[] PRIVATE = {"password", "pay_password", "wx_openid", "qq_openid"};
    private static final Random RANDOM = new Random();

    static void register(BackendStub server) {
        State state = server.state;
        server.on("10003", call -> {
            String mobile = mobile(call);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            state.smsCodes.put(mobile, new State.SmsCode(code, System.currentTimeMillis()));
            // The code is only printed to standard output here, whereas a real SMS service would
            // text it to the phone.
            System.out.println("[backend stand-in] SMS code for " + mobile + ": " + code);
            return new LinkedHashMap<>();
        });
        server.on("10001", call -> {
            String mobile = mobile(call);
            if (state.find("users", "mobile", mobile) != null) throw new Refused("该手机号已注册");
            checkCode(state, mobile, call.param("code"));
            String password = password(call.param("password"));
            Map<String, Object> user = newUser(state, mobile);
            user.put("password", password);
            return login(user);
        });
        server.on("10002", call -> {
            String type = call.param("type");
            if ("2".equals(type) || "3".equals(type)) {
                String field = "2".equals(type) ? "wx_openid" : "qq_openid";
                String openid = call.required("openid", "缺少openid");
                Map<String, Object> user = state.find("users", field, openid);
                if (user == null) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("is_bd", "0");
                    return wrap(info);
                }
                return login(user);
            }
            Map<String, Object> user = state.find("users", "mobile", mobile(call));
            if (user == null) throw new Refused("该手机号未注册");
            if (!call.param("password").equals(user.get("password"))) throw new Refused("密码错误");
            return login(user);
        });
        server.on("10005", call -> {
            String mobile = mobile(call);
            Map<String, Object> user = state.find("users", "mobile", mobile);
            if (user == null) throw new Refused("该手机号未注册");
            checkCode(state, mobile, call.param("code"));
            String password = password(call.param("new_password"));
            if (!password.equals(call.param("renew_password"))) throw new Refused("两次密码不一致");
            user.put("2".equals(call.param("type")) ? "pay_password" : "password", password);
            return new LinkedHashMap<>();
        });
        server.on("10018", call -> {
            if ("2".equals(call.param("type"))) return ProfileHandlers.changeMobile(state, call);
            if (call.param("openid").isEmpty()) return ProfileDataHandlers.bindMobile(state, call);
            String mobile = mobile(call);
            checkCode(state, mobile, call.param("code"));
            String openid = call.required("openid", "缺少openid");
            String field = "2".equals(call.param("id_type")) ? "qq_openid" : "wx_openid";
            Map<String, Object> user = state.find("users", "mobile", mobile);
            if (user == null) {
                user = newUser(state, mobile);
                if (!call.param("nickname").isEmpty()) user.put("nickname", call.param("nickname"));
                if (!call.param("avatar").isEmpty()) user.put("avatar", call.param("avatar"));
                if (!call.param("sex").isEmpty()) user.put("sex", call.param("sex"));
            } else if (!"".equals(String.valueOf(user.getOrDefault(field, "")))) {
                throw new Refused("该手机号已绑定其他账号");
            }
            user.put(field, openid);
            return login(user);
        });
        // 10008: the logged-in user's login data again (the wallet shows its balance, the mine tab
        // the unread mark).
        server.on("10008", call -> {
            Map<String, Object> user = state.find("users", "uid", call.uid);
            if (user == null) throw new Refused("请先登录");
            return MineHandlers.withUnread(state, login(user));
        });
    }

    private static String mobile(Call call) throws Refused {
        String mobile = call.param("mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) throw new Refused("手机号格式不正确");
        return mobile;
    }

    private static String password(String password) throws Refused {
        if (password.length() < 6) throw new Refused("密码不能少于6位");
        return password;
    }

    /** The code must be the last one sent to this phone and still good; it is used up. */
    static void checkCode(State state, String mobile, String code) throws Refused {
        State.SmsCode sent = state.smsCodes.get(mobile);
        if (sent == null || !sent.code.equals(code)) throw new Refused("验证码错误");
        if (System.currentTimeMillis() - sent.sentAt > state.smsLifetimeMillis) throw new Refused("验证码已过期");
        state.smsCodes.remove(mobile);
    }

    private static Map<String, Object> newUser(State state, String mobile) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", state.nextId("users", "uid"));
        user.put("mobile", mobile);
        user.put("nickname", "用户" + mobile.substring(7));
        user.put("avatar", "");
        user.put("sex", "0");
        user.put("balance", "0.00");
        user.put("is_realname", "0");
        user.put("is_zr", "0");
        user.put("is_zfpw", "0");
        user.put("is_pw", "1");
        user.put("types", "1"); // 未认证
        state.table("users").add(user);
        return user;
    }

    /**
     * The LoginBean data: the user's fields but the secret ones; is_bd "1" as the account is found
     * (a WeChat / QQ openid no account holds answers "0"), is_mobile whether it holds a phone.
     */
    static Map<String, Object> login(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>(user);
        for (String secret : PRIVATE) info.remove(secret);
        info.put("is_bd", "1");
        info.put("is_mobile", String.valueOf(user.getOrDefault("mobile", "")).isEmpty() ? "0" : "1");
        return wrap(info);
    }

    private static Map<String, Object> wrap(Map<String, Object> info) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        return data;
    }
}
