package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in. The mine tab's lists, each from the tables of seed.json:
 * the unread count (gg_count1) in 10008's login data, 20034 the system messages (read from then
 * on) and 20044 deleting one (type "1") or all ("2"), 20027 a user's homepage (20004 type "2", the
 * topics a user follows, is CampusHandlers'), 20012 a user's posts by day, 20014 my comments on posts, 20022 my help
 * requests by day (type "1") or my comments on help requests ("2"), 10031 my idle items (type "1")
 * or the ones I collected ("2"), 10034 deleting one of my idle items, 20029 a user's idle items and 10040 the service worker's own
 * dashboard, or with worker_id that worker's page (10021 my orders by tab is OrderHandlers').
 * Where a request names no user ("id"), it is the sender's own.
 */
class MineHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("20034", call -> {
            List<Map<String, Object>> sys = new ArrayList<>();
            for (Map<String, Object> m : HomeHandlers.newestFirst(rows(state, "system_messages", "uid", state.user(call).get("uid")), "create_time")) {
                m.put("read", "1");
                sys.add(pick(m, "id", "title", "content", "create_time"));
            }
            return one("sys", sys);
        });
        server.on("20044", call -> {
            Object uid = state.user(call).get("uid");
            if ("2".equals(call.param("type"))) {
                state.table("system_messages").removeIf(m -> uid.equals(m.get("uid")));
            } else {
                Map<String, Object> m = state.find("system_messages", "id", call.required("id", "缺少消息id"));
                if (m == null || !uid.equals(m.get("uid"))) throw new Refused("消息不存在");
                state.table("system_messages").remove(m);
            }
            return new LinkedHashMap<>();
        });
        server.on("20027", call -> {
            Map<String, Object> owner = owner(state, call);
            Map<String, Object> arr = new LinkedHashMap<>();
            arr.put("follow_nums", String.valueOf(rows(state, "topic_follows", "uid", owner.get("uid")).size()));
            arr.put("topic_nums", String.valueOf(rows(state, "posts", "uid", owner.get("uid")).size()));
            arr.put("idle_nums", String.valueOf(rows(state, "idles", "uid", owner.get("uid")).size()));
            Map<String, Object> list = pick(owner, "nickname", "sex", "avatar");
            list.put("name", owner.get("school_name"));
            Map<String, Object> data = one("arr", arr);
            data.put("list", list);
            return data;
        });
        server.on("20012", call -> {
            List<Map<String, Object>> zlist = new ArrayList<>();
            for (Map<String, Object> p : CampusHandlers.page(call, HomeHandlers.newestFirst(rows(state, "posts", "uid", owner(state, call).get("uid")), "create_time"))) {
                Map<String, Object> z = pick(p, "id", "content", "urls", "create_time");
                z.put("cate_title", state.find("topic_cates", "cate_id", String.valueOf(p.get("cate_id"))).get("title"));
                z.put("nums", String.valueOf(rows(state, "post_comments", "post_id", p.get("id")).size()));
                zlist.add(z);
            }
            return one("list", byDay(zlist));
        });
        server.on("20014", call -> {
            Map<String, Object> user = state.user(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : CampusHandlers.page(call, HomeHandlers.newestFirst(rows(state, "post_comments", "uid", user.get("uid")), "create_time"))) {
                Map<String, Object> post = state.find("posts", "id", String.valueOf(c.get("post_id")));
                Map<String, Object> row = pick(c, "content", "create_time");
                row.put("id", post.get("id"));
                row.put("avatar", user.get("avatar"));
                row.put("nickname", user.get("nickname"));
                row.put("topic_content", post.get("content"));
                row.put("cate_name", state.find("topic_cates", "cate_id", String.valueOf(post.get("cate_id"))).get("title"));
                list.add(row);
            }
            return one("list", list);
        });
        server.on("20022", call -> {
            Map<String, Object> user = state.user(call);
            List<Map<String, Object>> list = new ArrayList<>();
            if ("2".equals(call.param("type"))) {
                for (Map<String, Object> c : CampusHandlers.page(call, HomeHandlers.newestFirst(rows(state, "help_comments", "uid", user.get("uid")), "create_time"))) {
                    Map<String, Object> row = pick(c, "id", "help_id", "content", "create_time");
                    row.put("c_avatar", user.get("avatar"));
                    row.put("nickname", user.get("nickname"));
                    row.put("help_content", state.find("helps", "id", String.valueOf(c.get("help_id"))).get("content"));
                    list.add(row);
                }
                return one("list", list);
            }
            for (Map<String, Object> h : CampusHandlers.page(call, HomeHandlers.newestFirst(rows(state, "helps", "uid", user.get("uid")), "create_time"))) {
                Map<String, Object> z = pick(h, "id", "type", "content", "urls", "create_time");
                z.put("cate_title", h.get("type"));
                z.put("nums", String.valueOf(rows(state, "help_comments", "help_id", h.get("id")).size()));
                list.add(z);
            }
            return one("list", byDay(list));
        });
        server.on("10031", call -> {
            Map<String, Object> user = state.user(call);
            List<Map<String, Object>> idles = new ArrayList<>();
            if ("2".equals(call.param("type"))) {
                for (Map<String, Object> c : rows(state, "idle_collects", "uid", user.get("uid"))) {
                    idles.add(state.find("idles", "id", String.valueOf(c.get("idle_id"))));
                }
            } else {
                idles = rows(state, "idles", "uid", user.get("uid"));
            }
            return one("list", idleRows(state, CampusHandlers.page(call, HomeHandlers.newestFirst(idles, "create_time"))));
        });
        server.on("10034", call -> {
            Map<String, Object> idle = state.find("idles", "id", call.required("idle_id", "缺少闲置id"));
            if (idle == null || !String.valueOf(state.user(call).get("uid")).equals(String.valueOf(idle.get("uid")))) {
                throw new Refused("闲置不存在");
            }
            state.table("idles").remove(idle);
            state.table("idle_collects").removeIf(c -> String.valueOf(idle.get("id")).equals(String.valueOf(c.get("idle_id"))));
            return new LinkedHashMap<>();
        });
        server.on("20029", call -> one("list", idleRows(state,
                CampusHandlers.page(call, HomeHandlers.newestFirst(rows(state, "idles", "uid", owner(state, call).get("uid")), "create_time")))));
        server.on("10040", call -> {
            Map<String, Object> user = call.param("worker_id").isEmpty() ? state.user(call) : state.find("users", "uid", call.param("worker_id"));
            if (user == null) throw new Refused("服务人员不存在");
            Map<String, Object> mem = pick(user, "types", "avatar", "realname", "mobile", "service_label");
            List<Map<String, Object>> reviews = new ArrayList<>();
            mem.putAll(workerRecord(state, user.get("uid"), reviews));
            Map<String, Object> data = one("mem_info", mem);
            data.put("label_list", state.table("service_labels"));
            data.put("pl_list", reviews);
            return data;
        });
    }

    /**
     * A worker's record from the orders they took: finish, dfu_count, ywc_count, yqx_count by status,
     * pl_count and the rounded mean appraise of the evaluated ones, whose reviews go into the list.
     */
    static Map<String, Object> workerRecord(State state, Object uid, List<Map<String, Object>> reviews) {
        int[] counts = new int[7];
        int stars = 0;
        for (Map<String, Object> o : rows(state, "orders", "worker_uid", uid)) {
            counts[Integer.parseInt(String.valueOf(o.get("status")))]++;
            if (o.get("appraise") == null) continue;
            Map<String, Object> customer = state.find("users", "uid", String.valueOf(o.get("uid")));
            Map<String, Object> review = pick(o, "appraise", "create_time");
            review.put("content", o.get("comment"));
            review.put("avatar", customer.get("avatar"));
            review.put("nickname", customer.get("nickname"));
            reviews.add(review);
            stars += Math.round(Float.parseFloat(String.valueOf(o.get("appraise"))));
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("finish", String.valueOf(counts[4] + counts[5]));
        record.put("appraise", String.valueOf(reviews.isEmpty() ? 0 : Math.round((float) stars / reviews.size())));
        record.put("dfu_count", String.valueOf(counts[2] + counts[3]));
        record.put("ywc_count", String.valueOf(counts[4] + counts[5]));
        record.put("yqx_count", String.valueOf(counts[6]));
        record.put("pl_count", String.valueOf(reviews.size()));
        return record;
    }

    /** The login data of 10008 (AccountHandlers) with gg_count1, the user's unread system messages. */
    static Map<String, Object> withUnread(State state, Map<String, Object> data) {
        Map<String, Object> info = (Map<String, Object>) data.get("info");
        int unread = 0;
        for (Map<String, Object> m : rows(state, "system_messages", "uid", info.get("uid"))) {
            if (!"1".equals(m.get("read"))) unread++;
        }
        info.put("gg_count1", String.valueOf(unread));
        return data;
    }


    /** The user the request names under "id", else the sender. */
    private static Map<String, Object> owner(State state, Call call) throws Refused {
        if (call.param("id").isEmpty()) return state.user(call);
        Map<String, Object> owner = state.find("users", "uid", call.param("id"));
        if (owner == null) throw new Refused("用户不存在");
        return owner;
    }

    private static List<Map<String, Object>> rows(State state, String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : state.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) found.add(row);
        }
        return found;
    }

    private static long time(Map<String, Object> row) {
        return row.get("create_time") == null ? 0 : Long.parseLong(String.valueOf(row.get("create_time")));
    }

    /** Rows (newest first) grouped by their day: [{date "15", month "12月", zlist [rows]}]. */
    private static List<Map<String, Object>> byDay(List<Map<String, Object>> rows) {
        List<Map<String, Object>> days = new ArrayList<>();
        String last = null;
        for (Map<String, Object> row : rows) {
            Date day = new Date(time(row) * 1000);
            String key = new SimpleDateFormat("yyyyMMdd").format(day);
            if (!key.equals(last)) {
                Map<String, Object> group = one("date", new SimpleDateFormat("dd").format(day));
                group.put("month", new SimpleDateFormat("M").format(day) + "月");
                group.put("zlist", new ArrayList<Map<String, Object>>());
                days.add(group);
                last = key;
            }
            ((List<Map<String, Object>>) days.get(days.size() - 1).get("zlist")).add(row);
        }
        return days;
    }

    /** An idle item as the idle lists read it, with its owner's name and picture and its counts. */
    private static List<Map<String, Object>> idleRows(State state, List<Map<String, Object>> idles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> idle : idles) {
            Map<String, Object> owner = state.find("users", "uid", String.valueOf(idle.get("uid")));
            Map<String, Object> row = pick(idle, "id", "uid", "content", "selling_price", "address",
                    "browsing_volume", "type", "create_time");
            List<?> urls = MarketHandlers.urls(idle);
            row.put("url_list", urls);
            row.put("url", urls.isEmpty() ? "" : urls.get(0));
            row.put("url_count", urls.size());
            row.put("distance_time", new SimpleDateFormat("MM-dd").format(new Date(time(idle) * 1000)));
            row.put("pl_count", String.valueOf(rows(state, "idle_comments", "idle_id", idle.get("id")).size()));
            row.put("avatar", owner.get("avatar"));
            row.put("nickname", owner.get("nickname"));
            list.add(row);
        }
        return list;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String field : fields) picked.put(field, row.get(field));
        return picked;
    }

    private static Map<String, Object> one(String name, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(name, value);
        return map;
    }
}
