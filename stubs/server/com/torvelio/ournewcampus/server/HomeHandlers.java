package com.torvelio.ournewcampus.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in (BackendStub). The start: 19985 the update check against the
 * newest row of "app_versions" (its apk is served under /apk/ and each download counted), 20015 the
 * home page of a city (its weather from "weather", banners, headline titles, the newest topic posts)
 * (the orders tab's lists are OrderHandlers').
 * Also the list helpers the other handlers of the start share (paging, the poster's name and avatar).
 */
class HomeHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("19985", call -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : state.table("app_versions")) {
                if (newest == null || number(v.get("now_nums")) > number(newest.get("now_nums"))) newest = v;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            boolean newer = newest != null && number(newest.get("now_nums")) > number(call.param("bb_nums"));
            data.put("is_gx", newer ? "1" : "0");
            data.put("now_nums", newest == null ? "" : newest.get("now_nums"));
            data.put("download", newer ? server.url() + "apk/" + newest.get("file") : "");
            return data;
        });
        server.on("20015", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> weather = state.find("weather", "city", call.param("city_name"));
            Map<String, Object> w = new LinkedHashMap<>();
            if (weather != null) {
                w.put("weather", weather.get("weather"));
                w.put("temperature", weather.get("temperature"));
                w.put("code", weather.get("code"));
            }
            data.put("weather", w);
            Map<String, Object> find = state.find("agreements", "type", "find"); // the 发现 page, served as the agreements are
            data.put("find_url", find == null ? "" : server.url() + find.get("path"));
            data.put("lunbo", state.table("banners"));
            List<Map<String, Object>> headlines = new ArrayList<>();
            for (Map<String, Object> h : newestFirst(state.table("headlines"), "add_time")) {
                headlines.add(Collections.singletonMap("title", h.get("title")));
            }
            data.put("headline", headlines);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> post : page(newestFirst(state.table("posts"), "create_time"), "1", "10")) {
                list.add(postRow(state, post));
            }
            data.put("list", list);
            return data;
        });
    }

    /** A topic post as the lists show it: its poster, topic title and comment count. */
    static Map<String, Object> postRow(State state, Map<String, Object> post) {
        Map<String, Object> row = withMember(state, post, "avatar", "nickname");
        Map<String, Object> cate = state.find("topic_cates", "cate_id", String.valueOf(post.get("cate_id")));
        row.put("cate_title", cate == null ? "" : cate.get("title"));
        row.put("nums", String.valueOf(count(state, "post_comments", "post_id", post.get("id"))));
        return row;
    }

    /** A copy of the row with the name and avatar of its poster (field uid) under the given keys. */
    static Map<String, Object> withMember(State state, Map<String, Object> row, String avatarKey, String nameKey) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        Map<String, Object> user = state.find("users", "uid", String.valueOf(row.get("uid")));
        copy.put(avatarKey, user == null ? "" : user.get("avatar"));
        copy.put(nameKey, user == null ? "" : user.get("nickname"));
        return copy;
    }

    static int count(State state, String table, String field, Object value) {
        int n = 0;
        for (Map<String, Object> row : state.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) n++;
        }
        return n;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String timeField) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(number(b.get(timeField)), number(a.get(timeField))));
        return sorted;
    }

    /** The rows of one page (page from 1, default 10 a page). */
    static <T> List<T> page(List<T> rows, String page, String size) {
        long p = Math.max(1, number(page) == 0 ? 1 : number(page));
        long s = number(size) <= 0 ? 10 : number(size);
        int from = (int) Math.min(rows.size(), (p - 1) * s);
        return new ArrayList<>(rows.subList(from, (int) Math.min(rows.size(), from + s)));
    }

    static long number(Object value) {
        try {
            return (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Serves the apk file of a version under /apk/ (a few bytes standing for the package). */
    static void serveApk(State state, HttpExchange ex) throws IOException {
        Map<String, Object> version;
        synchronized (state) {
            version = state.find("app_versions", "file", ex.getRequestURI().getPath().substring("/apk/".length()));
            if (version != null) version.put("downloads", number(version.get("downloads")) + 1);
        }
        byte[] out = version == null ? new byte[0] : ("apk " + version.get("now_nums")).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(version == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
