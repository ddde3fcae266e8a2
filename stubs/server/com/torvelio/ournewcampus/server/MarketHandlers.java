package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in (BackendStub). The first requests of the second-hand market
 * screens the start opens, from the idle items of table "idles": 19994 the market home (item types,
 * categories, news lines, the advert of table "adverts"), 10030 the items of a type (classification) or category (cate_id),
 * 19986 the newest items, 20041 the hot search words, 19993 a search, 10036 one item with its
 * comments (each view counted); an item's deeper jobs: 10038 a comment, 10037 the seller's one
 * reply to a comment (type 1) or the seller deleting it (type 2), 10039 collect (type 1) or
 * uncollect (type 2). Comments are rows of "idle_comments" (id, idle_id, uid, content,
 * create_time, the seller's reply), collections rows of "idle_collects" (uid, idle_id), as the
 * mine lists (MineHandlers) read them.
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
            Map<String, Object> advert = state.find("adverts", "place", "market");
            data.put("url", advert == null ? "" : advert.get("img"));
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
            for (Map<String, Object> c : state.table("idle_collects")) {
                collected |= String.valueOf(item.get("id")).equals(String.valueOf(c.get("idle_id"))) && call.uid.equals(String.valueOf(c.get("uid")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_collection", collected ? "1" : "0");
            data.put("count", String.valueOf(comments.size()));
            data.put("info", info);
            data.put("pl_list", CampusHandlers.page(call, comments));
            return data;
        });
        server.on("10038", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> item = item(state, call);
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("id", state.nextId("idle_comments", "id"));
            comment.put("idle_id", item.get("id"));
            comment.put("uid", user.get("uid"));
            comment.put("content", call.required("content", "评论内容不能为空"));
            comment.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            state.table("idle_comments").add(comment);
            return new LinkedHashMap<>();
        });
        server.on("10037", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> item = item(state, call);
            if (!String.valueOf(item.get("uid")).equals(user.get("uid"))) throw new Refused("只有卖家才可以操作评论");
            Map<String, Object> comment = state.find("idle_comments", "id", call.param("comm_id"));
            if (comment == null || !String.valueOf(item.get("id")).equals(String.valueOf(comment.get("idle_id")))) {
                throw new Refused("该评论不存在");
            }
            if ("2".equals(call.param("type"))) {
                state.table("idle_comments").remove(comment);
            } else if (comment.get("reply") != null) {
                throw new Refused("您已回复过");
            } else {
                comment.put("reply", call.required("content", "回复内容不能为空"));
            }
            return new LinkedHashMap<>();
        });
        server.on("10039", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> item = item(state, call);
            List<Map<String, Object>> collects = state.table("idle_collects");
            collects.removeIf(c -> user.get("uid").equals(String.valueOf(c.get("uid"))) && String.valueOf(item.get("id")).equals(String.valueOf(c.get("idle_id"))));
            if ("1".equals(call.param("type"))) {
                Map<String, Object> collect = new LinkedHashMap<>();
                collect.put("uid", user.get("uid"));
                collect.put("idle_id", item.get("id"));
                collects.add(collect);
            }
            return new LinkedHashMap<>();
        });
    }


    private static Map<String, Object> item(State state, Call call) throws Refused {
        Map<String, Object> item = state.find("idles", "id", call.param("idle_id"));
        if (item == null) throw new Refused("该商品不存在");
        return item;
    }

    /** An idle item as the lists show it: its owner, day, media and comment count. */
    private static Map<String, Object> itemRow(State state, Map<String, Object> item) {
        Map<String, Object> row = HomeHandlers.withMember(state, item, "avatar", "nickname");
        row.put("distance_time", new SimpleDateFormat("MM-dd").format(new Date(HomeHandlers.number(item.get("create_time")) * 1000)));
        row.put("pl_count", String.valueOf(HomeHandlers.count(state, "idle_comments", "idle_id", item.get("id"))));
        row.put("url_list", urls(item));
        row.put("url_count", urls(item).size());
        return row;
    }

    /** A copy of an idle item's media, the file names it keeps under "url_list". */
    static List<String> urls(Map<String, Object> item) {
        List<String> urls = new ArrayList<>();
        if (item.get("url_list") instanceof List) for (Object u : (List<?>) item.get("url_list")) urls.add(String.valueOf(u));
        return urls;
    }
}
