package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in (BackendStub). The first requests of the campus screens the
 * start opens: 20016 / 20017 campus news and one article (its likes, views and comments), 20026 /
 * 20024 help requests and one with its comments, 20007 a topic post with its comments, 20004 the
 * topics (hot, or those a user follows), 20005 a topic's page with its posts, 20006 following or
 * unfollowing a topic (it toggles the sender's row in topic_follows), 10027 the tasks
 * (paid orders of other users that no worker holds yet) by order type.
 */
class CampusHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("20016", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : page(call, HomeHandlers.newestFirst(state.table("headlines"), "add_time"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "title", "add_time", "img"}) row.put(k, h.get(k));
                list.add(row);
            }
            return listOf(list);
        });
        server.on("20017", call -> {
            Map<String, Object> article = state.find("headlines", "id", call.param("id"));
            if (article == null) throw new Refused("该头条不存在");
            article.put("glance", String.valueOf(HomeHandlers.number(article.get("glance")) + 1));
            Map<String, Object> head = new LinkedHashMap<>();
            for (String k : new String[]{"title", "add_time", "glance", "info"}) head.put(k, article.get(k));
            head.put("hits", String.valueOf(HomeHandlers.count(state, "headline_likes", "head_id", article.get("id"))));
            head.put("ispost", liked(state, article.get("id"), call.uid) ? "1" : "0");
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : page(call, commentsOf(state, "headline_comments", "head_id", article.get("id")))) {
                Map<String, Object> row = HomeHandlers.withMember(state, c, "cavatar", "cnickname");
                row.put("comm_id", c.get("uid"));
                row.put("re_nums", String.valueOf(HomeHandlers.count(state, "headline_comments", "reply_id", c.get("id"))));
                comments.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", String.valueOf(commentsOf(state, "headline_comments", "head_id", article.get("id")).size()));
            data.put("list", head);
            data.put("list1", comments);
            return data;
        });
        server.on("20026", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : page(call, HomeHandlers.newestFirst(state.table("helps"), "create_time"))) {
                Map<String, Object> row = HomeHandlers.withMember(state, h, "avatar", "nickname");
                row.put("nums", String.valueOf(HomeHandlers.count(state, "help_comments", "help_id", h.get("id"))));
                list.add(row);
            }
            return listOf(list);
        });
        server.on("20024", call -> {
            Map<String, Object> help = state.find("helps", "id", call.param("help_id"));
            if (help == null) throw new Refused("该求助不存在");
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : page(call, commentsOf(state, "help_comments", "help_id", help.get("id")))) {
                Map<String, Object> row = HomeHandlers.withMember(state, c, "c_avatar", "c_nickname");
                row.put("comm_id", c.get("uid"));
                row.put("re_nums", String.valueOf(HomeHandlers.count(state, "help_comments", "reply_id", c.get("id"))));
                comments.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("help", help);
            data.put("member", member(state, help, "help_comments", "help_id"));
            data.put("comment", comments);
            return data;
        });
        server.on("20007", call -> {
            Map<String, Object> post = state.find("posts", "id", call.param("topic_id"));
            if (post == null) throw new Refused("该帖子不存在");
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : page(call, commentsOf(state, "post_comments", "post_id", post.get("id")))) {
                Map<String, Object> row = HomeHandlers.withMember(state, c, "avatar", "nickname");
                row.put("member_id", c.get("uid"));
                row.put("nums", String.valueOf(HomeHandlers.count(state, "post_comments", "reply_id", c.get("id"))));
                comments.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("topic", post);
            data.put("member", member(state, post, "post_comments", "post_id"));
            data.put("comment", comments);
            return data;
        });
        server.on("20004", call -> {
            String user = call.param("id").isEmpty() ? call.uid : call.param("id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> cate : state.table("topic_cates")) {
                if ("2".equals(call.param("type")) && !follows(state, cate.get("cate_id"), user)) continue;
                list.add(topicHead(state, cate, call.uid));
            }
            list.sort((a, b) -> Long.compare(HomeHandlers.number(b.get("follow")), HomeHandlers.number(a.get("follow"))));
            return listOf(page(call, list));
        });
        server.on("20005", call -> {
            Map<String, Object> cate = state.find("topic_cates", "cate_id", call.param("cate_id"));
            if (cate == null) throw new Refused("该话题不存在");
            List<Map<String, Object>> body = new ArrayList<>();
            for (Map<String, Object> post : HomeHandlers.newestFirst(state.table("posts"), "create_time")) {
                if (!String.valueOf(cate.get("cate_id")).equals(String.valueOf(post.get("cate_id")))) continue;
                Map<String, Object> row = HomeHandlers.postRow(state, post);
                row.put("url", post.get("urls"));
                body.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("head", topicHead(state, cate, call.uid));
            data.put("body", page(call, body));
            return data;
        });
        server.on("20006", call -> {
            if (state.find("users", "uid", call.uid) == null) throw new Refused("请先登录");
            Map<String, Object> cate = state.find("topic_cates", "cate_id", call.param("topic_cate_id"));
            if (cate == null) throw new Refused("该话题不存在");
            boolean followed = follows(state, cate.get("cate_id"), call.uid);
            if (followed) {
                state.table("topic_follows").removeIf(f -> String.valueOf(cate.get("cate_id")).equals(String.valueOf(f.get("cate_id"))) && call.uid.equals(String.valueOf(f.get("uid"))));
            } else {
                Map<String, Object> follow = new LinkedHashMap<>();
                follow.put("uid", call.uid);
                follow.put("cate_id", cate.get("cate_id"));
                state.table("topic_follows").add(follow);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ispost", followed ? "0" : "1");
            return data;
        });
        server.on("10027", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : HomeHandlers.newestFirst(state.table("orders"), "create_time")) {
                if (String.valueOf(order.get("uid")).equals(call.uid) || !OrderHandlers.isTask(order)) continue;
                if (!call.param("type").isEmpty() && !call.param("type").equals(String.valueOf(order.get("order_type")))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", order.get("id"));
                row.put("memos", order.get("content"));
                row.put("fee", order.get("fee"));
                row.put("distance_time", order.get("create_time"));
                row.put("create_time", order.get("create_time"));
                list.add(row);
            }
            return listOf(page(call, list));
        });
    }

    private static Map<String, Object> topicHead(State state, Map<String, Object> cate, String uid) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("cate_id", cate.get("cate_id"));
        head.put("title", cate.get("title"));
        head.put("img", cate.get("img"));
        head.put("follow", String.valueOf(HomeHandlers.count(state, "topic_follows", "cate_id", cate.get("cate_id"))));
        head.put("post", String.valueOf(HomeHandlers.count(state, "posts", "cate_id", cate.get("cate_id"))));
        head.put("ispost", follows(state, cate.get("cate_id"), uid) ? "1" : "0");
        return head;
    }

    private static boolean follows(State state, Object cateId, String uid) {
        for (Map<String, Object> f : state.table("topic_follows")) {
            if (String.valueOf(cateId).equals(String.valueOf(f.get("cate_id"))) && String.valueOf(uid).equals(String.valueOf(f.get("uid")))) return true;
        }
        return false;
    }

    private static boolean liked(State state, Object headId, String uid) {
        for (Map<String, Object> l : state.table("headline_likes")) {
            if (String.valueOf(headId).equals(String.valueOf(l.get("head_id"))) && String.valueOf(uid).equals(String.valueOf(l.get("uid")))) return true;
        }
        return false;
    }

    /** The poster of a help request or post with the number of its comments. */
    private static Map<String, Object> member(State state, Map<String, Object> row, String comments, String field) {
        Map<String, Object> member = new LinkedHashMap<>();
        Map<String, Object> user = state.find("users", "uid", String.valueOf(row.get("uid")));
        member.put("avatar", user == null ? "" : user.get("avatar"));
        member.put("nickname", user == null ? "" : user.get("nickname"));
        member.put("comment_nums", String.valueOf(HomeHandlers.count(state, comments, field, row.get("id"))));
        return member;
    }

    /** The first-level comments (no reply_id) of one item, newest first. */
    private static List<Map<String, Object>> commentsOf(State state, String table, String field, Object id) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : HomeHandlers.newestFirst(state.table(table), "create_time")) {
            Object reply = c.get("reply_id");
            if (String.valueOf(id).equals(String.valueOf(c.get(field))) && (reply == null || "".equals(reply) || "0".equals(String.valueOf(reply)))) list.add(c);
        }
        return list;
    }

    static <T> List<T> page(Call call, List<T> rows) {
        return HomeHandlers.page(rows, call.param("page"), call.param("pagesize"));
    }

    static Map<String, Object> listOf(List<?> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }
}
