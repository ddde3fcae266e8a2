package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in. Releasing (19994, the idle item types and categories, is
 * MarketHandlers'): 20000 the schools found by name (paged), 10032 release or save an idle item with its photos or video
 * (parts file0..N), 10035 an own idle item loaded for editing, 10033 remove one of its media, 20038
 * the help types, 20039 release a help request with photos, 20008 release a post in a topic.
 * Released rows go to the tables "idles" (uid, type "1" photos / "2" video, type_id, cate_id,
 * content, prices, address, url_list), "helps" (uid, type name, content, urls) and "posts" (uid,
 * cate_id, content, urls), each with its create_time, as the market, campus help, topic and mine
 * lists read them; an uploaded file goes to "files" (id, name, dir, bytes) and is listed by its
 * name, which is also its media id for 10035 and 10033.
 */
class ReleaseHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("20000", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> school : state.table("schools")) {
                if (String.valueOf(school.get("name")).contains(call.param("school_name"))) found.add(school);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", CampusHandlers.page(call, found));
            return data;
        });
        server.on("10032", call -> {
            Map<String, Object> user = state.user(call);
            boolean edit = !call.param("idle_id").isEmpty();
            Map<String, Object> idle = edit ? ownIdle(state, call.param("idle_id"), user) : new LinkedHashMap<>();
            call.required("content", "描述内容不能为空");
            Map<String, Object> kind = state.find("idle_types", "id", call.required("classification", "发布类型不正确"));
            if (kind == null) throw new Refused("发布类型不正确");
            // a buy request (求购) names no price
            if (!"求购".equals(kind.get("name"))) call.required("selling_price", "卖出价不能为空");
            if (state.find("idle_cates", "id", call.required("cate_id", "分类不能为空")) == null) throw new Refused("分类不能为空");
            String type = "2".equals(call.param("type")) ? "2" : "1";
            List<String> urls = edit ? MarketHandlers.urls(idle) : new ArrayList<>();
            urls.addAll(store(state, "2".equals(type) ? "video" : "idle_file", user, call, "2".equals(type) ? ".mp4" : ".png"));
            if (urls.isEmpty()) throw new Refused("图片或者视频不能为空");
            if (!edit) {
                idle.put("id", state.nextId("idles", "id"));
                idle.put("uid", user.get("uid"));
                idle.put("create_time", now());
                idle.put("browsing_volume", "0");
                state.table("idles").add(idle);
            }
            idle.put("type", type);
            idle.put("type_id", call.param("classification"));
            idle.put("cate_id", call.param("cate_id"));
            for (String field : new String[]{"content", "selling_price", "original_price", "address"}) {
                idle.put(field, call.param(field));
            }
            idle.put("url_list", urls);
            return idle.get("id");
        });
        server.on("10035", call -> {
            Map<String, Object> idle = ownIdle(state, call.required("idle_id", "缺少闲置id"), state.user(call));
            Map<String, Object> list = new LinkedHashMap<>();
            for (String field : new String[]{"address", "cate_id", "content", "original_price", "selling_price"}) {
                list.put(field, idle.get(field));
            }
            list.put("classification", idle.get("type_id"));
            list.put("url_type", idle.get("type"));
            list.put("type_name", name(state, "idle_types", idle.get("type_id")));
            list.put("cate_name", name(state, "idle_cates", idle.get("cate_id")));
            List<Map<String, Object>> url = new ArrayList<>();
            for (String name : MarketHandlers.urls(idle)) {
                Map<String, Object> media = new LinkedHashMap<>();
                media.put("id", name);
                media.put("url", name);
                url.add(media);
            }
            list.put("url", url);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
        server.on("10033", call -> {
            Map<String, Object> user = state.user(call);
            String name = call.required("url_id", "缺少文件id");
            for (Map<String, Object> idle : state.table("idles")) {
                List<String> urls = MarketHandlers.urls(idle);
                if (!urls.remove(name)) continue;
                if (!user.get("uid").equals(idle.get("uid"))) throw new Refused("不能删除别人的闲置");
                idle.put("url_list", urls);
                return "删除成功";
            }
            throw new Refused("文件不存在");
        });
        server.on("20038", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", state.table("help_types"));
            return data;
        });
        server.on("20039", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> type = state.find("help_types", "id", call.required("cate_id", "求助类型不能为空"));
            if (type == null) throw new Refused("求助类型不存在");
            Map<String, Object> help = post(state, "helps", user, call.required("content", "发布内容不能为空"));
            help.put("type", type.get("name"));
            help.put("urls", store(state, "help", user, call, ".png"));
            return help.get("id");
        });
        server.on("20008", call -> {
            Map<String, Object> user = state.user(call);
            if (state.find("topic_cates", "cate_id", call.required("cate_id", "请选择话题")) == null) throw new Refused("话题不存在");
            Map<String, Object> post = post(state, "posts", user, call.required("content", "说点你想说的~"));
            post.put("cate_id", call.param("cate_id"));
            post.put("urls", store(state, "topic", user, call, ".png"));
            return new LinkedHashMap<>();
        });
    }

    /** The logged-in sender. */

    private static Map<String, Object> ownIdle(State state, String id, Map<String, Object> user) throws Refused {
        Map<String, Object> idle = state.find("idles", "id", id);
        if (idle == null) throw new Refused("闲置不存在");
        if (!user.get("uid").equals(idle.get("uid"))) throw new Refused("不能修改别人的闲置");
        return idle;
    }

    /** A new help or topic post of the user in that table: id, owner, text, time. */
    private static Map<String, Object> post(State state, String table, Map<String, Object> user, String content) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", state.nextId(table, "id"));
        post.put("uid", user.get("uid"));
        post.put("content", content);
        post.put("create_time", now());
        state.table(table).add(post);
        return post;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static Object name(State state, String table, Object id) {
        Map<String, Object> row = state.find(table, "id", String.valueOf(id));
        return row == null ? "" : row.get("name");
    }

    /** Keeps the uploaded parts file0..N, in their order, and returns the names they are kept under. */
    private static List<String> store(State state, String dir, Map<String, Object> user, Call call, String ext) {
        List<String> names = new ArrayList<>();
        for (int i = 0; call.files.containsKey("file" + i); i++) {
            names.add(state.storeFile(dir, user.get("uid"), call.files.get("file" + i), ext));
        }
        return names;
    }

}
