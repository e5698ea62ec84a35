/* Stand-in for the app's server: accounts, sign-in, the résumé, photos, the video résumé, WeChat. */
package com.no9.tzoba.server;

import static com.no9.tzoba.server.TzobaServer.fail;
import static com.no9.tzoba.server.TzobaServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Accounts {
    static final String NOT_REGISTERED = "RBT_002003";

    private Accounts() {
    }

    static Map<String, Object> user(Store store, String id) {
        return store.get("users", id);
    }

    static Map<String, Object> newUser(Store store, String phoneNo) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("phoneNo", phoneNo);
        user.put("businessStatus", 1);
        user.put("userType", 0);
        user.put("countryCode", "86");
        user.put("isResume", 0);
        user.put("income", 0);
        user.put("balanceMoney", 0);
        user.put("remainPushCount", 3);
        user.put("weChatWebStatus", 0);
        user.put("sex", 1);
        user.put("salary", 0);
        user.put("workYear", 0);
        return store.insert("users", user);
    }

    /** What a sign-in answers: the account and a new token. */
    static Map<String, Object> login(Map<String, Object> user) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"id", "token", "phoneNo", "businessStatus", "countryCode", "userType"}) {
            data.put(key, user.get(key));
        }
        data.put("openid", user.get("openId"));
        return data;
    }

    static Map<String, Object> fileInfo(TzobaServer.Request request, Store store, Object fid) {
        Map<String, Object> file = fid == null ? null : store.get("files", String.valueOf(fid));
        if (file == null) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", file.get("id"));
        info.put("fullPath", request.base + "/files/" + file.get("name"));
        return info;
    }

    static void register(TzobaServer server) {
        Store store = server.store;
        server.route("/personUser/get", r -> {
            if (r.get("phoneNo") == null || !r.get("phoneNo").matches("1\\d{10}")) {
                return fail("RBT_002001", "手机号格式不正确");
            }
            store.newSmsCode(r.get("phoneNo"));
            return fail("RBT_000000", "验证码已发送");
        });
        server.route("/personUser/selectPhoneIsExist", r -> store.find("users", "phoneNo", r.get("phoneNo")) != null
                ? fail("RBT_002002", "该手机号已注册") : fail(NOT_REGISTERED, "该手机号未注册"));
        server.route("/personUser/validateCode", r -> store.checkSmsCode(r.get("phoneNo"), r.get("code"))
                ? ok(null) : fail("RBT_002004", "验证码错误"));
        server.route("/personUser/selectBusinessStatusByPhoneNo", r -> {
            Map<String, Object> user = store.find("users", "phoneNo", r.get("phoneNo"));
            return user == null ? fail(NOT_REGISTERED, "该手机号未注册") : ok(user.get("businessStatus"));
        });
        server.route("/personUser/insertRegister", r -> {
            if (!store.checkSmsCode(r.get("phoneNo"), r.get("code"))) {
                return fail("RBT_002004", "验证码错误");
            }
            if (store.find("users", "phoneNo", r.get("phoneNo")) != null) {
                return fail("RBT_002002", "该手机号已经注册");
            }
            Map<String, Object> user = newUser(store, r.get("phoneNo"));
            user.put("passwd", Store.hash(r.get("passwd")));
            user.put("email", r.get("email"));
            return ok(login(user));
        });
        server.route("/personUser/updateUserByPhoneNo", r -> {
            Map<String, Object> user = r.get("id") != null ? user(store, r.get("id")) : store.find("users", "phoneNo", r.get("phoneNo"));
            if (user == null) {
                return fail(NOT_REGISTERED, "该手机号未注册");
            }
            if (r.get("code") != null) {
                if (!store.checkSmsCode(r.get("phoneNo"), r.get("code"))) {
                    return fail("RBT_002004", "验证码错误");
                }
                user.put("passwd", Store.hash(r.get("passwd")));
                user.put("email", r.get("email"));
                user.put("businessStatus", 1);
                return ok(login(user));
            }
            user.put("passwd", Store.hash(r.get("passwd")));
            return fail("RBT_000000", "密码修改成功");
        });
        server.route("/personUser/selectPasswdByPhone", r -> {
            Map<String, Object> user = store.find("users", "phoneNo", r.get("phoneNo"));
            if (user == null) {
                return fail(NOT_REGISTERED, "该手机号未注册");
            }
            if (!Store.hash(r.get("passwd")).equals(user.get("passwd"))) {
                return fail("RBT_002005", "密码错误");
            }
            return ok(login(user));
        });
        server.route("/personUser/selectCodeByPhone", r -> {
            Map<String, Object> user = store.find("users", "phoneNo", r.get("phoneNo"));
            if (user == null) {
                return fail(NOT_REGISTERED, "该手机号未注册");
            }
            return store.checkSmsCode(r.get("phoneNo"), r.get("code")) ? ok(login(user)) : fail("RBT_002004", "验证码错误");
        });
        server.route("/personUser/selectUserById", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            return user == null ? fail(NOT_REGISTERED, "用户不存在") : ok(info(r, store, user));
        });
        server.route("/personUser/selectPhoneById", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phoneNo", user.get("phoneNo") == null ? "" : user.get("phoneNo"));
            data.put("email", user.get("email") == null ? "" : user.get("email"));
            return ok(data);
        });
        server.route("/personUser/updatePersonUserById", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            for (String key : new String[]{"fullName", "birthday", "address", "post", "email", "phoneNo", "portraitFid"}) {
                if (r.get(key) != null) {
                    user.put(key, r.get(key));
                }
            }
            for (String key : new String[]{"sex", "workYear", "salary"}) {
                if (r.get(key) != null) {
                    user.put(key, r.getInt(key, 0));
                }
            }
            return fail("RBT_000000", "修改成功");
        });
        Resumes.register(server);
    }

    /** The account as the tabs read it. */
    static Map<String, Object> info(TzobaServer.Request r, Store store, Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"id", "phoneNo", "address", "birthday", "email", "fullName", "post", "income",
                "isResume", "remainPushCount", "salary", "sex", "userType", "weChatWebStatus", "workYear", "vstatus"}) {
            data.put(key, user.get(key));
        }
        data.put("fileInfo", fileInfo(r, store, user.get("portraitFid")));
        Map<String, Object> acc = new LinkedHashMap<>();
        acc.put("balanceMoney", user.get("balanceMoney"));
        data.put("personAcc", acc);
        return data;
    }

    /** Adds a message to the user's message centre. */
    static void message(Store store, Object uid, int businessType, Object businessId, String title, String content) {
        Map<String, Object> general = new LinkedHashMap<>();
        general.put("businessType", businessType);
        general.put("businessId", businessId == null ? null : String.valueOf(businessId));
        general.put("createTime", Store.now());
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("uid", String.valueOf(uid));
        message.put("readStatus", 0);
        message.put("messageTitle", title);
        message.put("messageContent", content);
        message.put("messageGeneral", general);
        store.insert("messages", message);
        general.put("id", message.get("id"));
    }

    static List<Map<String, Object>> of(Store store, String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : store.all(table)) {
            if (value != null && String.valueOf(value).equals(String.valueOf(record.get(field)))) {
                found.add(record);
            }
        }
        return found;
    }
}
