package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in. Releasing: 19994 the idle item types and categories, 20000
 * the schools found by name (paged), 10032 release or save an idle item with its photos or video
 * (parts file0..N), 10035 an own idle item loaded for editing, 10033 remove one of its media, 20038
 * the help types, 20039 release a help request with photos, 20008 release a post in a topic.
 * Released rows go to the tables "idles", "help_posts" and "topic_posts" (with their owner and
 * time, in the fields the list beans read); uploaded files to "files" (id, name, dir, bytes).
 */
class ReleaseHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("19994", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type_list", state.table("idle_types"));
            data.put("cate_list", state.table("idle_cates"));
            return data;
        });
        server.on("20000", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> school : state.table("schools")) {
                if (String.valueOf(school.get("name")).contains(call.param("school_name"))) found.add(school);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(found, call));
            return data;
        });
        server.on("10032", call -> {
            Map<String, Object> user = user(state, call);
            boolean edit = !call.param("idle_id").isEmpty();
            Map<String, Object> idle = edit ? ownIdle(state, call.param("idle_id"), user) : new LinkedHashMap<>();
            call.required("content", "描述内容不能为空");
            call.required("selling_price", "卖出价不能为空");
            Map<String, Object> type = state.find("idle_types", "id", call.required("classification", "发布类型不正确"));
            Map<String, Object> cate = state.find("idle_cates", "id", call.required("cate_id", "分类不能为空"));
            if (type == null) throw new Refused("发布类型不正确");
            if (cate == null) throw new Refused("分类不能为空");
            String mediaType = "2".equals(call.param("type")) ? "2" : "1";
            List<Map<String, Object>> media = edit ? media(idle) : new ArrayList<>();
            for (byte[] bytes : uploads(call)) {
                Map<String, Object> file = store(state, "2".equals(mediaType) ? "video" : "idle_file", user,
                        bytes, "2".equals(mediaType) ? ".mp4" : ".png");
                Map<String, Object> url = new LinkedHashMap<>();
                url.put("id", file.get("id"));
                url.put("url", file.get("name"));
                media.add(url);
            }
            if (media.isEmpty()) throw new Refused("图片或者视频不能为空");
            if (!edit) {
                idle.put("id", state.nextId("idles", "id"));
                owner(idle, user);
                idle.put("browsing_volume", "0");
                idle.put("pl_count", "0");
                state.table("idles").add(idle);
            }
            idle.put("type", mediaType);
            idle.put("url_type", mediaType);
            idle.put("content", call.param("content"));
            idle.put("original_price", call.param("original_price"));
            idle.put("selling_price", call.param("selling_price"));
            idle.put("address", call.param("address"));
            idle.put("classification", type.get("id"));
            idle.put("type_name", type.get("name"));
            idle.put("cate_id", cate.get("id"));
            idle.put("cate_name", cate.get("name"));
            setMedia(idle, media);
            return idle.get("id");
        });
        server.on("10035", call -> {
            Map<String, Object> idle = ownIdle(state, call.required("idle_id", "缺少闲置id"), user(state, call));
            Map<String, Object> list = new LinkedHashMap<>();
            for (String field : new String[]{"address", "cate_id", "cate_name", "classification", "content",
                    "original_price", "selling_price", "type_name", "url", "url_type"}) {
                list.put(field, idle.get(field));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
        server.on("10033", call -> {
            Map<String, Object> user = user(state, call);
            String id = call.required("url_id", "缺少文件id");
            for (Map<String, Object> idle : state.table("idles")) {
                List<Map<String, Object>> media = media(idle);
                for (Iterator<Map<String, Object>> it = media.iterator(); it.hasNext(); ) {
                    if (!id.equals(it.next().get("id"))) continue;
                    if (!user.get("uid").equals(idle.get("uid"))) throw new Refused("不能删除别人的闲置");
                    it.remove();
                    setMedia(idle, media);
                    return "删除成功";
                }
            }
            throw new Refused("文件不存在");
        });
        server.on("20038", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", state.table("help_types"));
            return data;
        });
        server.on("20039", call -> {
            Map<String, Object> user = user(state, call);
            Map<String, Object> type = state.find("help_types", "id", call.required("cate_id", "求助类型不能为空"));
            if (type == null) throw new Refused("求助类型不存在");
            Map<String, Object> help = post(state, "help_posts", user, call.required("content", "发布内容不能为空"));
            help.put("cate_id", type.get("id"));
            help.put("type", type.get("name"));
            help.put("urls", names(state, "help", user, call));
            state.table("help_posts").add(help);
            return help.get("id");
        });
        server.on("20008", call -> {
            Map<String, Object> user = user(state, call);
            Map<String, Object> topic = state.find("topic_cates", "cate_id", call.required("cate_id", "请选择话题"));
            if (topic == null) throw new Refused("话题不存在");
            Map<String, Object> post = post(state, "topic_posts", user, call.required("content", "说点你想说的~"));
            post.put("cate_id", topic.get("cate_id"));
            post.put("cate_title", topic.get("title"));
            post.put("urls", names(state, "topic", user, call));
            state.table("topic_posts").add(post);
            topic.put("post", String.valueOf(Long.parseLong(String.valueOf(topic.get("post"))) + 1));
            return new LinkedHashMap<>();
        });
    }

    /** The logged-in sender. */
    private static Map<String, Object> user(State state, Call call) throws Refused {
        Map<String, Object> user = state.find("users", "uid", call.uid);
        if (user == null) throw new Refused("请先登录");
        return user;
    }

    private static Map<String, Object> ownIdle(State state, String id, Map<String, Object> user) throws Refused {
        Map<String, Object> idle = state.find("idles", "id", id);
        if (idle == null) throw new Refused("闲置不存在");
        if (!user.get("uid").equals(idle.get("uid"))) throw new Refused("不能修改别人的闲置");
        return idle;
    }

    /** A new help or topic post of the user: id, owner, time, text, no comments yet. */
    private static Map<String, Object> post(State state, String table, Map<String, Object> user, String content) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", state.nextId(table, "id"));
        owner(post, user);
        post.put("content", content);
        post.put("nums", "0");
        return post;
    }

    private static void owner(Map<String, Object> row, Map<String, Object> user) {
        row.put("uid", user.get("uid"));
        row.put("nickname", user.get("nickname"));
        row.put("avatar", user.get("avatar"));
        row.put("mobile", user.get("mobile"));
        row.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> media(Map<String, Object> idle) {
        return new ArrayList<>((List<Map<String, Object>>) idle.get("url"));
    }

    /** The item's media as [{id, url}] (edit, detail) and as names with their count (lists). */
    private static void setMedia(Map<String, Object> idle, List<Map<String, Object>> media) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> m : media) names.add(String.valueOf(m.get("url")));
        idle.put("url", media);
        idle.put("url_list", names);
        idle.put("url_count", names.size());
    }

    /** The uploaded parts file0..N, in their order. */
    private static List<byte[]> uploads(Call call) {
        List<byte[]> files = new ArrayList<>();
        for (int i = 0; call.files.containsKey("file" + i); i++) files.add(call.files.get("file" + i));
        return files;
    }

    private static List<String> names(State state, String dir, Map<String, Object> user, Call call) {
        List<String> names = new ArrayList<>();
        for (byte[] bytes : uploads(call)) names.add(String.valueOf(store(state, dir, user, bytes, ".png").get("name")));
        return names;
    }

    private static Map<String, Object> store(State state, String dir, Map<String, Object> user, byte[] bytes, String ext) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("id", state.nextId("files", "id"));
        file.put("name", dir + "_" + user.get("uid") + "_" + file.get("id") + ext);
        file.put("dir", dir);
        file.put("bytes", bytes);
        state.table("files").add(file);
        return file;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Call call) {
        int size = call.param("pagesize").isEmpty() ? 10 : Integer.parseInt(call.param("pagesize"));
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int from = Math.min(rows.size(), Math.max(page - 1, 0) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }
}
