package com.torvelio.ournewcampus.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in (BackendStub): its memory, tables of rows (each row a map of fields; "users" among them),
 * seeded from seed.json, and the SMS codes issued per phone.
 */
public class State {
    /** An SMS code and when it was sent. */
    public static class SmsCode {
        public final String code;
        public final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public final Map<String, List<Map<String, Object>>> tables;
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** How long an SMS code stays good. */
    public long smsLifetimeMillis = 5 * 60 * 1000;

    private State(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    static State seeded() throws IOException {
        Path seed = Paths.get(System.getProperty("user.dir"), "stubs", "server", "seed.json");
        Map<String, List<Map<String, Object>>> tables = new Gson().fromJson(
                new String(Files.readAllBytes(seed), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
        return new State(tables);
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The sender's row of "users"; refused when the request names no user that exists. */
    public Map<String, Object> user(BackendStub.Call call) throws BackendStub.Refused {
        Map<String, Object> user = find("users", "uid", call.uid);
        if (user == null) throw new BackendStub.Refused("请先登录");
        return user;
    }

    /** Keeps an uploaded file in "files" (id, name, dir, bytes); its name is dir_uid_id + ext. */
    public String storeFile(String dir, Object uid, byte[] bytes, String ext) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("id", nextId("files", "id"));
        file.put("name", dir + "_" + uid + "_" + file.get("id") + ext);
        file.put("dir", dir);
        file.put("bytes", bytes);
        table("files").add(file);
        return String.valueOf(file.get("name"));
    }

    /** The first row of the table whose field equals the value, or null. */
    public Map<String, Object> find(String table, String field, String value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(row.get(field))) return row;
        }
        return null;
    }

    /** One more than the largest numeric value of the field in the table. */
    public String nextId(String table, String field) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(row.get(field))));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }
}
