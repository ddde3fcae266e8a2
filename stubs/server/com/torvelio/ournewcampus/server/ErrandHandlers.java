package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in. Errands and special services: 10019 and 10020 create an
 * order (table "orders": the request's fields, fee and tip "0.00" when not sent, the caller's uid,
 * order_type = the request's type or "4" for a special service, the chosen person (distribution_id)
 * as worker_uid, status "1" unpaid); 19996 lists the on-the-way service types with their charge
 * (table "smooth_services"); 19995 the buy-for-me categories (table "buy_services") and their
 * banner (table "adverts"); 19992 a category's goods (table "buy_goods"), its charge and the
 * caller's default address; 19991 the special services' charges (table "special_services"), the
 * couriers (table "couriers") and the default address; 20030 the service personnel (users whose
 * types is "9" at work or "10" paused) nearest to lng1/lat1 first (those with no lng/lat last),
 * of one category when cate_id is given, a page at a time, each with the record 10040 shows
 * (MineHandlers.workerRecord). A service person's page (10040) is
 * MineHandlers', paying an order (10009 type "1") WalletHandlers', through unpaid().
 */
class ErrandHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("10019", call -> order(state, call, call.required("type", "缺少订单类型")));
        server.on("10020", call -> order(state, call, "4"));
        server.on("19995", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("service_list", state.table("buy_services"));
            Map<String, Object> banner = state.find("adverts", "place", "special_buy");
            data.put("url", banner == null ? "" : banner.get("img"));
            return data;
        });
        server.on("19992", call -> {
            Map<String, Object> category = state.find("buy_services", "id", call.required("cate_id", "缺少分类"));
            if (category == null) throw new Refused("分类不存在");
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> row : state.table("buy_goods")) if (category.get("id").equals(row.get("cate_id"))) goods.add(row);
            Map<String, Object> data = withDefaultAddress(state, call);
            data.put("list", goods);
            data.put("service_charge", category.get("service_charge"));
            return data;
        });
        server.on("19991", call -> {
            Map<String, Object> data = withDefaultAddress(state, call);
            data.put("service_charge_list", state.table("special_services"));
            List<Object> couriers = new ArrayList<>();
            for (Map<String, Object> row : state.table("couriers")) couriers.add(row.get("name"));
            data.put("logistics_list", couriers);
            return data;
        });
        server.on("20030", call -> {
            double lng = Double.parseDouble(call.required("lng1", "缺少位置"));
            double lat = Double.parseDouble(call.required("lat1", "缺少位置"));
            List<Map<String, Object>> workers = new ArrayList<>();
            for (Map<String, Object> user : state.table("users")) {
                if (!isWorker(user)) continue;
                if (!call.param("cate_id").isEmpty()
                        && !Arrays.asList(String.valueOf(user.get("service_cates")).split(",")).contains(call.param("cate_id"))) {
                    continue;
                }
                workers.add(user);
            }
            workers.sort(Comparator.comparingDouble(u -> u.get("lng") == null || u.get("lat") == null ? Double.MAX_VALUE : Math.hypot(
                    Double.parseDouble(String.valueOf(u.get("lng"))) - lng, Double.parseDouble(String.valueOf(u.get("lat"))) - lat)));
            int page = Math.max(1, Integer.parseInt(call.param("page").isEmpty() ? "1" : call.param("page")));
            int size = Integer.parseInt(call.param("pagesize").isEmpty() ? "10" : call.param("pagesize"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> user : workers.subList(Math.min(workers.size(), (page - 1) * size), Math.min(workers.size(), page * size))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"realname", "avatar", "sex", "mobile"}) row.put(field, user.get(field));
                Map<String, Object> record = MineHandlers.workerRecord(state, user.get("uid"), new ArrayList<>());
                row.put("appraise", record.get("appraise"));
                row.put("finish", record.get("finish"));
                row.put("id", user.get("uid"));
                row.put("status", "9".equals(user.get("types")) ? "2" : "1");
                row.put("service_label", labelNames(state, user));
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
        server.on("19996", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("service_list", state.table("smooth_services"));
            return data;
        });
    }

    /** Keeps a new unpaid order of the caller with every field of the request; answers its oid. */
    static Map<String, Object> order(State state, Call call, String orderType) throws Refused {
        Map<String, Object> user = state.user(call);
        if (!call.param("addr_id").isEmpty()) {
            Map<String, Object> address = state.find("addresses", "id", call.param("addr_id"));
            if (address == null || !user.get("uid").equals(address.get("uid"))) throw new Refused("地址不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>(call.params);
        String oid = state.nextId("orders", "id");
        row.put("id", oid);
        row.put("uid", user.get("uid"));
        row.put("order_type", orderType);
        row.put("order_number", String.format("%1$tY%1$tm%1$td%2$04d", new java.util.Date(), Integer.parseInt(oid)));
        row.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        row.put("worker_uid", call.param("distribution_id"));
        row.put("content", call.param("memos"));
        row.putIfAbsent("fee", "0.00");
        row.putIfAbsent("tip", "0.00");
        row.put("status", "1");
        state.table("orders").add(row);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oid", oid);
        return data;
    }

    /** The caller's order of that id, refused unless it is still unpaid (status "1"). */
    static Map<String, Object> unpaid(State state, Map<String, Object> user, String oid) throws Refused {
        Map<String, Object> order = state.find("orders", "id", oid);
        if (order == null || !user.get("uid").equals(order.get("uid"))) throw new Refused("订单不存在");
        if (!"1".equals(order.get("status"))) throw new Refused("订单已支付");
        return order;
    }

    private static boolean isWorker(Map<String, Object> user) {
        return "9".equals(user.get("types")) || "10".equals(user.get("types"));
    }

    /** The names of the labels whose ids the person's service_label lists. */
    private static List<Object> labelNames(State state, Map<String, Object> user) {
        List<Object> names = new ArrayList<>();
        for (String id : String.valueOf(user.get("service_label")).split(",")) {
            Map<String, Object> label = state.find("service_labels", "id", id);
            if (label != null) names.add(label.get("name"));
        }
        return names;
    }

    /** A new answer holding the caller's default address when there is one. */
    private static Map<String, Object> withDefaultAddress(State state, Call call) throws Refused {
        Map<String, Object> data = new LinkedHashMap<>();
        Object uid = state.user(call).get("uid");
        for (Map<String, Object> row : state.table("addresses")) {
            if (uid.equals(row.get("uid")) && "1".equals(row.get("status"))) data.put("address", row);
        }
        return data;
    }
}
