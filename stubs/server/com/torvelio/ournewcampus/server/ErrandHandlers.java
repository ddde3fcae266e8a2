package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the app's backend stand-in. Errands and special services: 10019 and 10020 create an
 * order (table "orders": the request's fields, the caller's uid, order_type = the request's type,
 * status "1" unpaid); 19996 lists the on-the-way service types with their charge (table
 * "smooth_services").
 */
class ErrandHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("10019", call -> order(state, call, call.required("type", "缺少订单类型")));
        server.on("19996", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("service_list", state.table("smooth_services"));
            return data;
        });
    }

    /** Keeps a new unpaid order of the caller with every field of the request; answers its oid. */
    static Map<String, Object> order(State state, Call call, String orderType) throws Refused {
        Map<String, Object> user = AddressHandlers.user(state, call);
        if (!call.param("addr_id").isEmpty()) {
            Map<String, Object> address = state.find("addresses", "id", call.param("addr_id"));
            if (address == null || !user.get("uid").equals(address.get("uid"))) throw new Refused("地址不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>(call.params);
        String oid = state.nextId("orders", "id");
        row.put("id", oid);
        row.put("uid", user.get("uid"));
        row.put("order_type", orderType);
        row.put("content", call.param("memos"));
        row.put("status", "1");
        state.table("orders").add(row);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oid", oid);
        return data;
    }
}
