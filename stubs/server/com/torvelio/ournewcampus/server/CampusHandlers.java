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
 * (paid orders of other users that no worker holds yet) by order type. Then what the campus
 * screens do: like or unlike an article (20020, table headline_likes); comment on an article,
 * help request or post (20018, 20040, 20009), reply to a comment (20019, 20025, 20010: a row of the
 * same comments table whose reply_id is the comment and to_uid the one answered), list a comment's
 * replies (20037, 20042, 20011), and delete a comment with its replies (20023 comm_id, 20013: its
 * writer or the item's owner) or a whole help request (20023 help_id: its owner).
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
                withReplies(state, "headline_comments", row, "rnickname", "re_content", "re_nums");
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
                withReplies(state, "help_comments", row, "r_nickname", "re_content", "re_nums");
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
                withReplies(state, "post_comments", row, "r_nickname", "re_content", "nums");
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
        server.on("20020", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> article = state.find("headlines", "id", call.param("id"));
            if (article == null) throw new Refused("该头条不存在");
            boolean liked = liked(state, article.get("id"), call.uid);
            if ("1".equals(call.param("type"))) {
                if (liked) throw new Refused("您已经点过赞了");
                Map<String, Object> like = new LinkedHashMap<>();
                like.put("head_id", article.get("id"));
                like.put("uid", user.get("uid"));
                state.table("headline_likes").add(like);
            } else {
                if (!liked) throw new Refused("您还没有点赞");
                state.table("headline_likes").removeIf(l -> String.valueOf(article.get("id")).equals(String.valueOf(l.get("head_id"))) && call.uid.equals(String.valueOf(l.get("uid"))));
            }
            return new LinkedHashMap<>();
        });
        server.on("20018", call -> comment(state, call, "headlines", "headline_comments", "head_id", call.param("head_id"), call.param("content")));
        server.on("20040", call -> comment(state, call, "helps", "help_comments", "help_id", call.param("seek_help_id"), call.param("content")));
        server.on("20009", call -> comment(state, call, "posts", "post_comments", "post_id", call.param("topic_id"), call.param("content")));
        server.on("20019", call -> reply(state, call, "headline_comments", "head_id", call.param("content"), call.param("commenter_id")));
        server.on("20025", call -> reply(state, call, "help_comments", "help_id", call.param("content"), call.param("member_id")));
        server.on("20010", call -> reply(state, call, "post_comments", "post_id", call.param("re_content"), call.param("commenter_id")));
        server.on("20037", call -> listOf(replies(state, "headline_comments", call.param("comm_id"))));
        server.on("20042", call -> listOf(replies(state, "help_comments", call.param("comm_id"))));
        server.on("20011", call -> listOf(replies(state, "post_comments", call.param("comm_id"))));
        server.on("20023", call -> {
            Map<String, Object> user = state.user(call);
            if (call.param("help_id").isEmpty()) return delete(state, user, call, "helps", "help_comments", "help_id");
            Map<String, Object> help = state.find("helps", "id", call.param("help_id"));
            if (help == null) throw new Refused("该求助不存在");
            if (!user.get("uid").equals(help.get("uid"))) throw new Refused("只能删除自己的求助");
            state.table("helps").remove(help);
            state.table("help_comments").removeIf(c -> String.valueOf(help.get("id")).equals(String.valueOf(c.get("help_id"))));
            return new LinkedHashMap<>();
        });
        server.on("20013", call -> delete(state, state.user(call), call, "posts", "post_comments", "post_id"));
    }

    /** A new first-level comment of the caller on the item (of table items) with that id. */
    private static Map<String, Object> comment(State state, Call call, String items, String table, String field, String id, String content) throws Refused {
        if (state.find(items, "id", id) == null) throw new Refused("评论的内容不存在");
        write(state, call, table, content).put(field, id);
        return new LinkedHashMap<>();
    }

    /** The caller's reply to the comment comm_id (reply_id the comment, to_uid the one answered). */
    private static Map<String, Object> reply(State state, Call call, String table, String field, String content, String toUid) throws Refused {
        Map<String, Object> parent = state.find(table, "id", call.param("comm_id"));
        if (parent == null) throw new Refused("该评论不存在");
        Map<String, Object> row = write(state, call, table, content);
        row.put(field, parent.get(field));
        row.put("reply_id", parent.get("id"));
        row.put("to_uid", toUid.isEmpty() ? parent.get("uid") : toUid);
        return new LinkedHashMap<>();
    }

    /** A new row of the caller's text in a comments table. */
    private static Map<String, Object> write(State state, Call call, String table, String content) throws Refused {
        Map<String, Object> user = state.user(call);
        if (content.isEmpty()) throw new Refused("评论内容不能为空");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", state.nextId(table, "id"));
        row.put("uid", user.get("uid"));
        row.put("content", content);
        row.put("reply_id", "");
        row.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        state.table(table).add(row);
        return row;
    }

    /** The replies to one comment, oldest first, with who replied to whom. */
    private static List<Map<String, Object>> replies(State state, String table, String commentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : state.table(table)) {
            if (!commentId.equals(String.valueOf(r.get("reply_id")))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("comm_id", commentId);
            row.put("comment_id", commentId);
            row.put("commenter_id", r.get("to_uid"));
            row.put("comm_nickname", nickname(state, r.get("to_uid")));
            row.put("reply_id", r.get("uid"));
            row.put("reply_nickname", nickname(state, r.get("uid")));
            row.put("re_content", r.get("content"));
            row.put("create_time", r.get("create_time"));
            row.put("re_create_time", r.get("create_time"));
            list.add(row);
        }
        return list;
    }

    /** Adds the first reply (its replier's name and text) and the number of replies ("" for none). */
    private static Map<String, Object> withReplies(State state, String table, Map<String, Object> row, String name, String content, String nums) {
        List<Map<String, Object>> replies = replies(state, table, String.valueOf(row.get("id")));
        row.put(name, replies.isEmpty() ? "" : replies.get(0).get("reply_nickname"));
        row.put(content, replies.isEmpty() ? "" : replies.get(0).get("re_content"));
        row.put(nums, replies.isEmpty() ? "" : String.valueOf(replies.size()));
        return row;
    }

    /** Deletes the comment comm_id with its replies: its writer or the owner of what it comments may. */
    private static Map<String, Object> delete(State state, Map<String, Object> user, Call call, String items, String table, String field) throws Refused {
        Map<String, Object> comment = state.find(table, "id", call.required("comm_id", "缺少评论id"));
        if (comment == null) throw new Refused("该评论不存在");
        Map<String, Object> item = state.find(items, "id", String.valueOf(comment.get(field)));
        if (!user.get("uid").equals(comment.get("uid")) && (item == null || !user.get("uid").equals(item.get("uid")))) throw new Refused("不能删除别人的评论");
        state.table(table).removeIf(c -> comment.get("id").equals(c.get("id")) || String.valueOf(comment.get("id")).equals(String.valueOf(c.get("reply_id"))));
        return new LinkedHashMap<>();
    }

    private static Object nickname(State state, Object uid) {
        Map<String, Object> user = state.find("users", "uid", String.valueOf(uid));
        return user == null ? "" : user.get("nickname");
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
