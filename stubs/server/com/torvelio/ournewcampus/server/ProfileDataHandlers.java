package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's backend stand-in. Profile data of the logged-in user: 10004 update the
 * profile (nickname, sex, birthday, school, service labels, the worker's service on / off, and
 * the avatar uploaded as part "img"), 19999 the school list, 10041 the service labels, 10015
 * submit the real-name check (name, ID number, ID-card photos "img_one" / "img_two"), 10016 the
 * submitted real-name data, 10017 applying to be a service worker (school, apartment, room, labels;
 * the user's types becomes "5", under review), 19997 a complaint or suggestion, and 10018 type "1" without an openid
 * (dispatched here by AccountHandlers): bind a phone to the logged-in account.
 * Uploaded files are kept in the table "files" (name, dir, bytes).
 */
class ProfileDataHandlers {

    static void register(BackendStub server) {
        State state = server.state;
        server.on("10004", call -> {
            Map<String, Object> user = state.user(call);
            String field = "";
            boolean changed = false;
            if (call.files.containsKey("img")) {
                field = state.storeFile("avatar", user.get("uid"), call.files.get("img"), ".png");
                user.put("avatar", field);
                changed = true;
            }
            if (!call.param("nickname").isEmpty()) {
                user.put("nickname", call.param("nickname"));
                changed = true;
            }
            if (!call.param("sex").isEmpty()) {
                if (!call.param("sex").matches("[12]")) throw new Refused("性别不正确");
                user.put("sex", call.param("sex"));
                changed = true;
            }
            if (!call.param("birthday").isEmpty()) {
                if (!call.param("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) throw new Refused("生日格式不正确");
                user.put("birthday", call.param("birthday"));
                changed = true;
            }
            if (!call.param("school_id").isEmpty()) {
                Map<String, Object> school = state.find("schools", "id", call.param("school_id"));
                if (school == null) throw new Refused("学校不存在");
                user.put("school_id", school.get("id"));
                user.put("school_name", school.get("name"));
                changed = true;
            }
            if (call.params.containsKey("service_label")) {
                for (String id : call.param("service_label").split(",")) {
                    if (!id.isEmpty() && state.find("service_labels", "id", id) == null) throw new Refused("服务标签不存在");
                }
                user.put("service_label", call.param("service_label"));
                changed = true;
            }
            if (!call.param("types").isEmpty()) {
                if (!call.param("types").matches("9|10") || !String.valueOf(user.get("types")).matches("9|10")) {
                    throw new Refused("您还不是服务人员");
                }
                user.put("types", call.param("types"));
                field = call.param("types");
                changed = true;
            }
            if (!changed) throw new Refused("没有要修改的资料");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("field", field);
            return data;
        });
        server.on("19999", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("school_list", state.table("schools"));
            return data;
        });
        server.on("10041", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mem_info", memberInfo(user));
            data.put("label_list", state.table("service_labels"));
            return data;
        });
        server.on("10015", call -> {
            Map<String, Object> user = state.user(call);
            String realname = call.required("realname", "请填写真实姓名");
            String idNumber = call.required("id_number", "请填写身份证号");
            if (!idNumber.matches("\\d{17}[\\dXx]")) throw new Refused("身份证号格式不正确");
            List<String> photos = new ArrayList<>();
            String[] parts = {"img_one", "img_two"};
            for (int i = 0; i < parts.length; i++) {
                if (call.files.containsKey(parts[i])) {
                    photos.add(state.storeFile("id_card", user.get("uid"), call.files.get(parts[i]), ".png"));
                } else if (user.get("id_card_imgs") instanceof List && ((List<?>) user.get("id_card_imgs")).size() == 2) {
                    photos.add(String.valueOf(((List<?>) user.get("id_card_imgs")).get(i)));
                } else {
                    throw new Refused("请上传身份证正反面照片");
                }
            }
            user.put("realname", realname);
            user.put("id_number", idNumber);
            user.put("id_card_imgs", photos);
            user.put("types", "2");
            return new LinkedHashMap<>();
        });
        server.on("10016", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("member_info", memberInfo(state.user(call)));
            data.put("label_list", state.table("service_labels"));
            return data;
        });
        server.on("10017", call -> {
            Map<String, Object> user = state.user(call);
            if (!String.valueOf(user.get("types")).matches("3|6")) throw new Refused("当前状态不能申请服务人员");
            Map<String, Object> school = state.find("schools", "id", call.required("worker_school_id", "请选择所在学校"));
            if (school == null) throw new Refused("学校不存在");
            String address = call.required("address", "请填写公寓");
            String dorm = call.required("dorm_number", "请填写寝室号");
            String labels = call.required("service_label", "请选择服务标签");
            for (String id : labels.split(",")) {
                if (state.find("service_labels", "id", id) == null) throw new Refused("服务标签不存在");
            }
            user.put("worker_school_id", school.get("id"));
            user.put("address", address);
            user.put("dorm_number", dorm);
            user.put("service_label", labels);
            user.put("types", "5");
            return new LinkedHashMap<>();
        });
        server.on("19997", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", state.nextId("complaints", "id"));
            row.put("uid", user.get("uid"));
            row.put("content", call.required("content", "请填写内容"));
            row.put("oid", call.param("oid"));
            row.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            state.table("complaints").add(row);
            return new LinkedHashMap<>();
        });
    }

    /** 10018 type "1" without an openid (dispatched here by AccountHandlers): binds a phone to the logged-in account. */
    static Object bindMobile(State state, Call call) throws Refused {
        Map<String, Object> user = state.user(call);
        String mobile = call.param("mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) throw new Refused("手机号格式不正确");
        if (state.find("users", "mobile", mobile) != null) throw new Refused("该手机号已被绑定");
        AccountHandlers.checkCode(state, mobile, call.param("code"));
        user.put("mobile", mobile);
        return new LinkedHashMap<>();
    }

    /** The member_info / mem_info the profile screens read; the ID-card photos as img [{url}]. */
    private static Map<String, Object> memberInfo(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String field : new String[]{"avatar", "realname", "id_number", "mobile", "school_name", "address",
                "dorm_number", "worker_school_id", "service_label"}) {
            info.put(field, user.containsKey(field) ? String.valueOf(user.get(field)) : "");
        }
        List<Map<String, Object>> img = new ArrayList<>();
        if (user.get("id_card_imgs") instanceof List) {
            for (Object url : (List<?>) user.get("id_card_imgs")) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("url", url);
                img.add(one);
            }
        }
        info.put("img", img);
        return info;
    }
}
