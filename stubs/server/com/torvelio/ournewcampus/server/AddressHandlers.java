package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in. Addresses (table "addresses", one row per address with its
 * owner's uid; status "1" is the owner's one default, "2" any other): 10010 adds one or, with an
 * id, edits it; 10011 lists the caller's; 10012 deletes one; 10013 makes one the default; 10014
 * answers the default one (refused when there is none).
 */
class AddressHandlers {
    private static final String[] FIELDS = {"shperson", "mobile", "province", "city", "area", "address"};

    static void register(BackendStub server) {
        State state = server.state;
        server.on("10010", call -> {
            Map<String, Object> user = state.user(call);
            boolean added = call.param("id").isEmpty();
            Map<String, Object> row;
            if (added) {
                row = new LinkedHashMap<>();
                row.put("id", state.nextId("addresses", "id"));
                row.put("uid", user.get("uid"));
            } else {
                row = own(state, call);
            }
            call.required("shperson", "联系人不能为空");
            if (!call.param("mobile").matches("1\\d{10}")) throw new Refused("手机号格式不正确");
            call.required("province", "地址不能为空");
            call.required("address", "请填写公寓");
            for (String field : FIELDS) row.put(field, call.param(field));
            if (added) state.table("addresses").add(row);
            if ("1".equals(call.param("status"))) makeDefault(state, row);
            else row.put("status", "2");
            return new LinkedHashMap<>();
        });
        server.on("10011", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", addresses(state, state.user(call).get("uid")));
            return data;
        });
        server.on("10012", call -> {
            state.table("addresses").remove(own(state, call));
            return "删除成功";
        });
        server.on("10013", call -> {
            makeDefault(state, own(state, call));
            return "设置成功";
        });
        server.on("10014", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map<String, Object> row : addresses(state, state.user(call).get("uid"))) {
                if ("1".equals(row.get("status"))) data.put("address", row);
            }
            if (data.isEmpty()) throw new Refused("暂无默认地址");
            return data;
        });
    }

    /** The logged-in caller's user row. */

    /** The caller's address named by the param "id". */
    static Map<String, Object> own(State state, Call call) throws Refused {
        Object uid = state.user(call).get("uid");
        Map<String, Object> row = state.find("addresses", "id", call.required("id", "缺少地址id"));
        if (row == null || !uid.equals(row.get("uid"))) throw new Refused("地址不存在");
        return row;
    }

    private static List<Map<String, Object>> addresses(State state, Object uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : state.table("addresses")) if (uid.equals(row.get("uid"))) rows.add(row);
        return rows;
    }

    private static void makeDefault(State state, Map<String, Object> row) {
        for (Map<String, Object> other : addresses(state, row.get("uid"))) other.put("status", "2");
        row.put("status", "1");
    }
}
