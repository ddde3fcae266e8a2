package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in. The orders of table "orders" (kept by ErrandHandlers: uid
 * the customer, order_type "1".."4", status "1" unpaid, "2" waiting for a worker, "3" taken, "4"
 * done and to evaluate, "5" evaluated, "6" cancelled; fee, tip, content, memos, shperson, mobile,
 * addr_id) after they are made. A waiting order without a worker (worker_uid) is a task another user
 * with the real-name check grabs (10029, 19989 its details); its worker accepts, refuses, cancels
 * or deletes it (10023, worker_deleted; 10021 the worker's list). The customer lists them (10024), sees one
 * (19990), and pays (through 10009, WalletHandlers'), deletes (deleted), completes, evaluates (appraise, comment) or cancels it (10026). An operation the status
 * doesn't allow is refused with the reason.
 */
class OrderHandlers {
    private static final String[] TYPE_NAMES = {"", "找人做事", "顺路服务", "专人代买", "专人服务"};

    static void register(BackendStub server) {
        State state = server.state;
        server.on("10024", call -> {
            Object uid = state.user(call).get("uid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : newestFirst(state)) {
                if (!uid.equals(order.get("uid")) || "1".equals(order.get("deleted"))) continue;
                if (!call.param("type").isEmpty() && !call.param("type").equals(order.get("status"))) continue;
                Map<String, Object> row = pick(order, "id", "order_type", "status", "content");
                row.put("fee", money(order, "fee"));
                row.put("tip", money(order, "tip"));
                list.add(row);
            }
            return CampusHandlers.listOf(CampusHandlers.page(call, list));
        });
        server.on("19990", call -> {
            Map<String, Object> order = own(state, call, "uid");
            Map<String, Object> worker = state.find("users", "uid", text(order, "worker_uid"));
            Map<String, Object> fw = new LinkedHashMap<>();
            fw.put("avatar", worker == null ? "" : text(worker, "avatar"));
            fw.put("realname", worker == null ? "" : text(worker, "realname"));
            fw.put("mobile", worker == null ? "" : text(worker, "mobile"));
            fw.put("appraise", worker == null ? "" : rating(state, worker.get("uid")));
            fw.put("serve_num", worker == null ? "" : String.valueOf(served(state, worker.get("uid"))));
            Map<String, Object> data = details(state, order);
            data.put("fw_member_info", fw);
            return data;
        });
        server.on("10026", call -> {
            Map<String, Object> order = own(state, call, "uid");
            String type = call.param("type");
            switch (type) {
                case "1":
                    allow(order, "该订单无需支付", "1");
                    break;
                case "2":
                    allow(order, "该订单进行中，不能删除", "4", "5", "6");
                    order.put("deleted", "1");
                    break;
                case "3":
                    allow(order, "服务人员还未接单", "3");
                    order.put("status", "4");
                    order.put("finish_time", now());
                    break;
                case "4":
                    allow(order, "该订单不能评价", "4");
                    String content = call.required("content", "请填写评价内容");
                    double stars = number(call.param("appraise"));
                    if (stars <= 0 || stars > 5) throw new Refused("请为服务打分");
                    order.put("appraise", String.valueOf(stars));
                    order.put("comment", content);
                    order.put("status", "5");
                    break;
                case "5":
                    cancel(state, order);
                    break;
                default:
                    throw new Refused("未知的订单操作");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", type);
            data.put("other_info", text(order, "id"));
            return data;
        });
        server.on("10021", call -> {
            Object uid = state.user(call).get("uid");
            boolean serving = "1".equals(call.param("is_zr")) || "2".equals(call.param("is_zr")); // a service person's or a grabbed task
            List<String> statuses = Arrays.asList("3".equals(call.param("type")) ? new String[]{"2", "3"}
                    : "4".equals(call.param("type")) ? new String[]{"4", "5"} : new String[]{call.param("type")});
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : newestFirst(state)) {
                if (!uid.equals(order.get(serving ? "worker_uid" : "uid")) || "1".equals(order.get(serving ? "worker_deleted" : "deleted"))) continue;
                if (!statuses.contains(text(order, "status"))) continue;
                Map<String, Object> row = pick(order, "id", "content", "status");
                row.put("fee", money(order, "fee"));
                row.put("order_number", orderNumber(order));
                list.add(row);
            }
            return CampusHandlers.listOf(CampusHandlers.page(call, list));
        });
        server.on("10023", call -> {
            Object uid = state.user(call).get("uid");
            Map<String, Object> order = state.find("orders", "id", call.required("oid", "缺少订单id"));
            if (order == null) throw new Refused("订单不存在");
            if ("3".equals(call.param("type")) && isTask(order) && !uid.equals(order.get("uid"))) {
                order.put("worker_uid", uid); // accepting a task from its details takes it
            }
            boolean worker = uid.equals(order.get("worker_uid"));
            if (!worker && !uid.equals(order.get("uid"))) throw new Refused("订单不存在");
            switch (call.param("type")) {
                case "1":
                    if (worker) {
                        allow(order, "该订单不能取消", "2", "3");
                        free(order);
                    } else {
                        cancel(state, order);
                    }
                    break;
                case "2":
                    allow(order, "该订单进行中，不能删除", "4", "5", "6");
                    order.put(worker ? "worker_deleted" : "deleted", "1");
                    break;
                case "3":
                case "4":
                    if (!worker) throw new Refused("该订单不是派给您的");
                    allow(order, "该订单已处理", "2");
                    if ("3".equals(call.param("type"))) {
                        order.put("status", "3");
                        order.put("take_time", now());
                    } else {
                        free(order);
                    }
                    break;
                default:
                    throw new Refused("未知的订单操作");
            }
            return new LinkedHashMap<>();
        });
        server.on("19989", call -> {
            Object uid = state.user(call).get("uid");
            Map<String, Object> order = state.find("orders", "id", call.required("oid", "缺少订单id"));
            if (order == null || !(isTask(order) || uid.equals(order.get("uid")) || uid.equals(order.get("worker_uid")))) {
                throw new Refused("订单不存在");
            }
            Map<String, Object> data = details(state, order);
            ((Map<String, Object>) data.get("other_info")).put("oid", text(order, "id"));
            ((Map<String, Object>) data.get("other_info")).put("service_type", text(order, "service_type"));
            return data;
        });
        server.on("10029", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> order = state.find("orders", "id", call.required("oid", "缺少订单id"));
            if (order == null) throw new Refused("订单不存在");
            if (!"1".equals(user.get("is_realname"))) throw new Refused("请先完成实名认证");
            if (user.get("uid").equals(order.get("uid"))) throw new Refused("不能抢自己发布的订单");
            if (!isTask(order)) throw new Refused("该订单已被抢");
            order.put("worker_uid", user.get("uid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oid", text(order, "id"));
            return data;
        });
    }

    /** A paid order that no worker holds yet. */
    static boolean isTask(Map<String, Object> order) {
        return "2".equals(order.get("status")) && text(order, "worker_uid").isEmpty();
    }

    /** The order of the param "oid" whose field (uid or worker_uid) is the caller. */
    private static Map<String, Object> own(State state, Call call, String field) throws Refused {
        Object uid = state.user(call).get("uid");
        Map<String, Object> order = state.find("orders", "id", call.required("oid", "缺少订单id"));
        if (order == null || !uid.equals(order.get(field)) || "1".equals(order.get("deleted"))) throw new Refused("订单不存在");
        return order;
    }

    private static void allow(Map<String, Object> order, String reason, String... statuses) throws Refused {
        if (!Arrays.asList(statuses).contains(text(order, "status"))) throw new Refused(reason);
    }

    /** The customer cancels a waiting order; what it paid from the balance (pay_total) goes back there. */
    private static void cancel(State state, Map<String, Object> order) throws Refused {
        allow(order, "服务人员已接单，不能取消", "1", "2");
        order.put("status", "6");
        if (!text(order, "pay_total").isEmpty()) {
            WalletHandlers.move(state, state.find("users", "uid", text(order, "uid")), null,
                    new java.math.BigDecimal(text(order, "pay_total")), "订单退款", "3", text(order, "id"));
        }
    }

    /** The worker lets the order go: it is a task again. */
    private static void free(Map<String, Object> order) {
        order.put("worker_uid", "");
        order.put("status", "2");
        order.put("take_time", "");
    }

    /** The parts of an order both details screens read (19990 and 19989). */
    private static Map<String, Object> details(State state, Map<String, Object> order) {
        Map<String, Object> other = pick(order, "status", "order_type");
        Map<String, Object> info = pick(order, "commodity_fee", "content", "memos", "service_time",
                "account_account", "contribution_amount");
        info.put("fee", money(order, "fee"));
        info.put("tip", money(order, "tip"));
        int type = (int) number(text(order, "order_type"));
        info.put("service_type", type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "");
        Map<String, Object> time = new LinkedHashMap<>();
        time.put("order_number", orderNumber(order));
        time.put("qj_time", text(order, "create_time"));
        time.put("fk_time", text(order, "pay_time"));
        time.put("cj_time", text(order, "take_time"));
        Map<String, Object> addr = pick(order, "shperson", "mobile");
        Map<String, Object> address = state.find("addresses", "id", text(order, "addr_id"));
        addr.put("address", address == null ? text(order, "address") : text(address, "province") + text(address, "city")
                + text(address, "area") + text(address, "address"));
        if (address != null && text(order, "shperson").isEmpty()) addr.putAll(pick(address, "shperson", "mobile"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("other_info", other);
        data.put("order_info", info);
        data.put("time_info", time);
        data.put("addr_info", addr);
        return data;
    }

    /** The worker's mean stars over their evaluated orders, "5.0" before the first. */
    private static String rating(State state, Object uid) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> order : state.table("orders")) {
            if (uid.equals(order.get("worker_uid")) && "5".equals(order.get("status"))) {
                sum += number(text(order, "appraise"));
                n++;
            }
        }
        return String.valueOf(n == 0 ? 5.0 : Math.round(sum / n * 10) / 10.0);
    }

    private static int served(State state, Object uid) {
        int n = 0;
        for (Map<String, Object> order : state.table("orders")) {
            if (uid.equals(order.get("worker_uid")) && ("4".equals(order.get("status")) || "5".equals(order.get("status")))) n++;
        }
        return n;
    }

    private static List<Map<String, Object>> newestFirst(State state) {
        List<Map<String, Object>> rows = new ArrayList<>(state.table("orders"));
        rows.sort((a, b) -> number(text(b, "create_time")) != number(text(a, "create_time"))
                ? Double.compare(number(text(b, "create_time")), number(text(a, "create_time")))
                : Double.compare(number(text(b, "id")), number(text(a, "id"))));
        return rows;
    }


    private static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : fields) out.put(field, text(row, field));
        return out;
    }

    private static String orderNumber(Map<String, Object> order) {
        return text(order, "order_number").isEmpty() ? text(order, "id") : text(order, "order_number");
    }

    private static String money(Map<String, Object> order, String field) {
        return String.format("%.2f", number(text(order, field)));
    }

    private static String text(Map<String, Object> row, String field) {
        Object v = row.get(field);
        return v == null ? "" : String.valueOf(v);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
