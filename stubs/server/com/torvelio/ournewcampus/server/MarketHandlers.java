package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in (BackendStub). The first requests of the second-hand market
 * screens the start opens, from the idle items of table "idles": 19994 the market home (item types,
 * categories, news lines, advert), 10030 the items of a type (classification) or category (cate_id),
 * 19986 the newest items, 20041 the hot search words, 19993 a search, 10036 one item with its
 * comments (each view counted).
 */
class MarketHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("19994", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type_list", state.table("idle_types"));
            data.put("cate_list", state.table("idle_cates"));
            List<Object> news = new ArrayList<>();
            for (Map<String, Object> item : HomeHandlers.page(HomeHandlers.newestFirst(state.table("idles"), "create_time"), "1", "5")) {
                news.add(HomeHandlers.withMember(state, item, "avatar", "nickname").get("nickname") + " 发布了 " + item.get("content"));
            }
            data.put("news_list", news);
            data.put("url", "market.jpg");
            return data;
        });
        server.on("10030", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : HomeHandlers.newestFirst(state.table("idles"), "create_time")) {
                if (!call.param("classification").isEmpty() && !call.param("classification").equals(String.valueOf(item.get("type_id")))) continue;
                if (!call.param("cate_id").isEmpty() && !call.param("cate_id").equals(String.valueOf(item.get("cate_id")))) continue;
                list.add(itemRow(state, item));
            }
            return CampusHandlers.listOf(CampusHandlers.page(call, list));
        });
        server.on("19986", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : HomeHandlers.page(HomeHandlers.newestFirst(state.table("idles"), "create_time"), "1", "20")) {
                list.add(itemRow(state, item));
            }
            return CampusHandlers.listOf(list);
        });
        server.on("20041", call -> CampusHandlers.listOf(state.table("hot_searches")));
        server.on("19993", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : HomeHandlers.newestFirst(state.table("idles"), "create_time")) {
                if (!String.valueOf(item.get("content")).contains(call.param("search"))) continue;
                Map<String, Object> row = itemRow(state, item);
                List<?> urls = (List<?>) row.get("url_list");
                row.put("url", urls.isEmpty() ? "" : urls.get(0));
                list.add(row);
            }
            return CampusHandlers.listOf(CampusHandlers.page(call, list));
        });
        server.on("10036", call -> {
            Map<String, Object> item = state.find("idles", "id", call.param("idle_id"));
            if (item == null) throw new Refused("该商品不存在");
            item.put("browsing_volume", String.valueOf(HomeHandlers.number(item.get("browsing_volume")) + 1));
            Map<String, Object> info = new LinkedHashMap<>(item);
            Map<String, Object> owner = state.find("users", "uid", String.valueOf(item.get("uid")));
            info.put("mobile", owner == null ? "" : owner.get("mobile"));
            List<Map<String, Object>> urls = new ArrayList<>();
            for (Object u : urls(item)) urls.add(Collections.singletonMap("url", u));
            info.put("url", urls);
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : HomeHandlers.newestFirst(state.table("idle_comments"), "create_time")) {
                if (!String.valueOf(item.get("id")).equals(String.valueOf(c.get("idle_id")))) continue;
                Map<String, Object> row = HomeHandlers.withMember(state, c, "avatar", "nickname");
                row.put("hf_content", c.get("reply") == null ? null : Collections.singletonMap("content", c.get("reply")));
                comments.add(row);
            }
            boolean collected = false;
            for (Map<String, Object> c : state.table("idle_collections")) {
                collected |= String.valueOf(item.get("id")).equals(String.valueOf(c.get("idle_id"))) && call.uid.equals(String.valueOf(c.get("uid")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_collection", collected ? "1" : "0");
            data.put("count", String.valueOf(comments.size()));
            data.put("info", info);
            data.put("pl_list", CampusHandlers.page(call, comments));
            return data;
        });
    }

    /** An idle item as the lists show it: its owner, media and comment count. */
    private static Map<String, Object> itemRow(State state, Map<String, Object> item) {
        Map<String, Object> row = HomeHandlers.withMember(state, item, "avatar", "nickname");
        row.put("distance_time", item.get("create_time"));
        row.put("pl_count", String.valueOf(HomeHandlers.count(state, "idle_comments", "idle_id", item.get("id"))));
        row.put("url_list", urls(item));
        row.put("url_count", urls(item).size());
        return row;
    }

    private static List<?> urls(Map<String, Object> item) {
        Object urls = item.containsKey("urls") ? item.get("urls") : item.get("url_list");
        return urls instanceof List ? (List<?>) urls : new ArrayList<>();
    }
}
