/* Stand-in for the app's server: the résumé, its photos, files, the video résumé, e-mail, the version, WeChat. */
package com.no9.tzoba.server;

import static com.no9.tzoba.server.Accounts.NOT_REGISTERED;
import static com.no9.tzoba.server.Accounts.fileInfo;
import static com.no9.tzoba.server.Accounts.user;
import static com.no9.tzoba.server.TzobaServer.fail;
import static com.no9.tzoba.server.TzobaServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Resumes {
    private Resumes() {
    }

    static String saveUpload(Store store, TzobaServer.Request r) {
        byte[] content = r.files.get("file");
        if (content == null) {
            return null;
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("name", store.saveFile(r.fileNames.get("file"), content));
        return String.valueOf(store.insert("files", file).get("id"));
    }

    static void register(TzobaServer server) {
        Store store = server.store;
        server.route("/fileInfo/upload", r -> {
            String fid = saveUpload(store, r);
            return fid == null ? fail("RBT_003001", "文件为空") : ok(fileInfo(r, store, fid));
        });
        server.route("/personUser/deleteFileInfo", r -> {
            store.remove("files", r.get("fid"));
            return ok(null);
        });
        server.route("/personUser/perfectResume", r -> {
            Map<String, Object> user = user(store, r.get("personUserId") != null ? r.get("personUserId") : r.get("id"));
            if (user == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            for (String key : new String[]{"fullName", "birthday", "address", "post", "portraitFid"}) {
                user.put(key, r.get(key));
            }
            for (String key : new String[]{"sex", "workYear", "salary"}) {
                user.put(key, r.getInt(key, 0));
            }
            Map<String, Object> education = new LinkedHashMap<>();
            education.put("schoolName", r.get("schoolName"));
            education.put("major", r.get("major"));
            education.put("education", r.getInt("education", 0));
            education.put("endTime", r.get("endTime"));
            user.put("education", education);
            List<String> companies = r.list("companyName");
            for (int i = 0; i < companies.size(); i++) {
                Map<String, Object> work = new LinkedHashMap<>();
                work.put("personUserId", user.get("id"));
                work.put("companyName", companies.get(i));
                work.put("workPost", at(r.list("workPost"), i));
                work.put("workTime", Integer.parseInt(String.valueOf(at(r.list("workTime"), i)).replaceAll("\\D", "0")));
                work.put("remark", at(r.list("remark"), i));
                store.insert("works", work);
            }
            user.put("isResume", 1);
            return fail("RBT_000000", "简历保存成功");
        });
        server.route("/personUser/updateEducation", r -> {
            Map<String, Object> user = user(store, r.get("personUserId"));
            if (user == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            Map<String, Object> education = new LinkedHashMap<>();
            education.put("schoolName", r.get("schoolName"));
            education.put("major", r.get("major"));
            education.put("education", r.getInt("education", 0));
            education.put("endTime", r.get("endTime"));
            user.put("education", education);
            return fail("RBT_000000", "保存成功");
        });
        server.route("/personUser/selectWorkById", r -> {
            Map<String, Object> work = store.get("works", r.get("id"));
            return work == null ? fail("RBT_004001", "工作经历不存在") : ok(work);
        });
        server.route("/personUser/insertWork", r -> {
            if (user(store, r.get("personUserId")) == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            Map<String, Object> work = new LinkedHashMap<>();
            work.put("personUserId", r.get("personUserId"));
            putWork(work, r);
            store.insert("works", work);
            return fail("RBT_000000", "保存成功");
        });
        server.route("/personUser/updateWork", r -> {
            Map<String, Object> work = store.get("works", r.get("id"));
            if (work == null) {
                return fail("RBT_004001", "工作经历不存在");
            }
            putWork(work, r);
            return fail("RBT_000000", "保存成功");
        });
        server.route("/personUser/deleteWork", r -> {
            store.remove("works", r.get("id"));
            return fail("RBT_000000", "删除成功");
        });
        server.route("/personUser/selectUserResumeByIds", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"userType", "fullName", "sex", "workYear", "post", "salary", "address"}) {
                data.put(key, user.get(key));
            }
            data.put("date", user.get("birthday"));
            data.put("fileInfo", fileInfo(r, store, user.get("portraitFid")));
            List<Map<String, Object>> images = new ArrayList<>();
            for (Map<String, Object> image : Accounts.of(store, "images", "personUserId", user.get("id"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", image.get("id"));
                item.put("fileInfo", fileInfo(r, store, image.get("fid")));
                images.add(item);
            }
            data.put("personImagesExts", images);
            return ok(data);
        });
        server.route("/personUser/selectUserResumeById", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"isResume", "fullName", "post", "workYear", "salary"}) {
                data.put(key, user.get(key));
            }
            return ok(data);
        });
        server.route("/personImages/insertResumePhoto", r -> {
            if (store.get("files", r.get("fid")) == null) {
                return fail("RBT_003002", "图片不存在");
            }
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("fid", r.get("fid"));
            image.put("personUserId", r.get("personUserId"));
            store.insert("images", image);
            return fail("RBT_000000", "上传成功");
        });
        server.route("/personImages/deletePhoto", r -> {
            Map<String, Object> image = store.get("images", r.get("id"));
            if (image == null || !String.valueOf(image.get("personUserId")).equals(r.get("uid"))) {
                return fail("RBT_003002", "图片不存在");
            }
            store.remove("images", r.get("id"));
            return fail("RBT_000000", "删除成功");
        });
        video(server, store);
        mailAndVersion(server, store);
        weChat(server, store);
    }

    private static Object at(List<String> values, int i) {
        return i < values.size() ? values.get(i) : "";
    }

    private static void putWork(Map<String, Object> work, TzobaServer.Request r) {
        work.put("companyName", r.get("companyName"));
        work.put("workPost", r.get("workPost"));
        work.put("workTime", r.getInt("workTime", 0));
        work.put("remark", r.get("remark"));
    }

    private static void video(TzobaServer server, Store store) {
        server.route("/personUser/uploadVideo", r -> {
            String fid = saveUpload(store, r);
            return fid == null ? fail("RBT_003001", "视频为空") : ok(store.get("files", fid).get("name"));
        });
        server.route("/personUser/updateVideoUrl", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null || store.file(String.valueOf(r.get("address"))) == null) {
                return fail("RBT_003002", "视频不存在");
            }
            user.put("video", r.get("address"));
            user.put("vstatus", "0");
            return fail("RBT_000000", "上传成功,正在审核中");
        });
        server.route("/personUser/lookVideo", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null || user.get("video") == null) {
                return fail("RBT_003003", "还没有视频简历");
            }
            return ok(r.base + "/files/" + user.get("video"));
        });
        server.route("/personUser/deleteVideoUrl", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null || user.get("video") == null) {
                return fail("RBT_003003", "还没有视频简历");
            }
            user.remove("video");
            user.remove("vstatus");
            return fail("RBT_000000", "删除成功");
        });
    }

    private static void mailAndVersion(TzobaServer server, Store store) {
        server.route("/personUser/emailSend", r -> {
            if (r.get("email") == null || !r.get("email").contains("@")) {
                return fail("RBT_002047", "邮箱格式不正确");
            }
            store.newEmailCode(r.get("email"));
            return fail("RBT_000000", "验证码已发送到邮箱");
        });
        server.route("/personUser/validateEmailCode", r -> store.checkEmailCode(r.get("email"), r.get("emailCode"))
                ? fail("RBT_000000", "验证成功") : fail("RBT_002004", "验证码错误"));
        server.route("/personUser/selectEmailIsExist", r -> store.find("users", "email", r.get("email")) != null
                ? fail("RBT_002048", "该邮箱已被使用") : fail("RBT_000000", "邮箱可用"));
        server.route("/personUser/getVersion", r -> {
            Map<String, Object> version = store.all("versions").get(0);
            Map<String, Object> data = new LinkedHashMap<>(version);
            data.put("versionUrl", r.base + "/files/" + version.get("file"));
            return ok(data);
        });
    }

    /** WeChat's sign-in (/sns/…), and the app's WeChat account calls. */
    private static void weChat(TzobaServer server, Store store) {
        // Any non-empty code gets a token here, and appid, secret and grant_type are not checked.
        // WeChat accepts a code only once and only for a few minutes, and checks the app's
        // credentials. This answer also lacks the refresh_token that WeChat returns.
        server.route("/sns/oauth2/access_token", r -> {
            Map<String, Object> token = new LinkedHashMap<>();
            if (r.get("code") == null || r.get("code").isEmpty()) {
                token.put("errcode", 40029);
                token.put("errmsg", "invalid code");
                return token;
            }
            // The code comes from the WeChat account signed in on the phone: the seeded identity.
            Map<String, Object> identity = store.all("wechat").get(0);
            token.put("access_token", UUID.randomUUID().toString());
            token.put("openid", identity.get("openid"));
            // The stored token never lapses, so /sns/userinfo keeps accepting it. At WeChat an
            // access_token stops working after expires_in seconds.
            store.insert("wxTokens", new LinkedHashMap<>(token));
            token.put("expires_in", 7200);
            token.put("unionid", identity.get("unionid"));
            token.put("scope", "snsapi_userinfo");
            return token;
        });
        // Unlike WeChat's answer, this one has no country or privilege fields. The picture link
        // points at this server's generated placeholder files.
        server.route("/sns/userinfo", r -> {
            Map<String, Object> token = store.find("wxTokens", "access_token", r.get("access_token"));
            Map<String, Object> info = new LinkedHashMap<>();
            if (token == null || !String.valueOf(token.get("openid")).equals(r.get("openid"))) {
                info.put("errcode", 40001);
                info.put("errmsg", "invalid credential");
                return info;
            }
            Map<String, Object> identity = store.find("wechat", "openid", r.get("openid"));
            for (String key : new String[]{"openid", "unionid", "nickname", "sex", "province", "city"}) {
                info.put(key, identity.get(key));
            }
            info.put("headimgurl", r.base + "/files/placeholder_wx_" + identity.get("id") + ".png");
            return info;
        });
        server.route("/personUser/appLogin", r -> {
            Map<String, Object> user = store.find("users", "unionId", r.get("weChatUnionId"));
            if (user == null) {
                user = Accounts.newUser(store, null);
                user.put("unionId", r.get("weChatUnionId"));
                user.put("openId", r.get("weChatWebOpenId"));
                user.put("fullName", r.get("fullName"));
                user.put("sex", r.getInt("sex", 1));
                user.put("address", r.get("address"));
            }
            Map<String, Object> data = Accounts.login(user);
            data.put("openId", user.get("openId"));
            data.put("weChatWebStatus", user.get("weChatWebStatus"));
            return ok(data);
        });
        server.route("/personUser/blindUser", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null) {
                answer.put("code", NOT_REGISTERED);
                answer.put("msg", "用户不存在");
                return answer;
            }
            if ("0".equals(r.get("loginType"))) {
                Map<String, Object> other = store.find("users", "phoneNo", r.get("phoneNo"));
                if (other != null && other != user) {
                    answer.put("code", "RBT_002002");
                    answer.put("msg", "该手机号已绑定其他账号");
                    return answer;
                }
                user.put("phoneNo", r.get("phoneNo"));
                user.put("passwd", Store.hash(r.get("passwd")));
                user.put("email", r.get("email"));
            } else {
                Map<String, Object> other = store.find("users", "unionId", r.get("weChatUnionId"));
                if (other != null && other != user) {
                    answer.put("code", "RBT_002049");
                    answer.put("msg", "该微信已绑定其他账号");
                    return answer;
                }
                user.put("unionId", r.get("weChatUnionId"));
                user.put("openId", r.get("weChatWebOpenId"));
            }
            // 1 once the account has both a phone and a WeChat, as the app reads it.
            user.put("weChatWebStatus", user.get("phoneNo") != null && user.get("unionId") != null ? 1 : 0);
            answer.put("code", "RBT_000000");
            answer.put("msg", "绑定成功");
            return answer;
        });
    }
}
