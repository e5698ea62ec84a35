/* Stand-in for the app's server: interviews, the message centre, entry applications, referrals, feedback. */
package com.no9.tzoba.server;

import static com.no9.tzoba.server.Accounts.NOT_REGISTERED;
import static com.no9.tzoba.server.Accounts.message;
import static com.no9.tzoba.server.Accounts.user;
import static com.no9.tzoba.server.Jobs.num;
import static com.no9.tzoba.server.TzobaServer.fail;
import static com.no9.tzoba.server.TzobaServer.ok;
import static com.no9.tzoba.server.TzobaServer.rows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Interviews {
    /** Message types of each tab of the message centre: 1 消息, 2 订单, 3 面试. */
    private static final List<List<Integer>> TABS = Arrays.asList(Arrays.asList(0, 1, 2, 3, 4, 5, 11),
            Arrays.asList(6, 7, 8), Arrays.asList(9, 10));

    private Interviews() {
    }

    static void register(TzobaServer server) {
        Store store = server.store;
        server.route("/interview/selectInterviewById", r -> {
            Map<String, Object> interview = store.get("interviews", r.get("id"));
            if (interview == null) {
                interview = store.find("interviews", "did", r.get("id"));
            }
            if (interview == null) {
                return fail("RBT_012001", "面试邀约不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(interview);
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("companyFullName", store.get("companies", String.valueOf(interview.get("companyId"))).get("companyFullName"));
            data.put("companyUser", company);
            return ok(data);
        });
        server.route("/interview/updateInterviewStatus", r -> {
            Map<String, Object> interview = store.get("interviews", r.get("iid"));
            if (interview == null || !String.valueOf(interview.get("uid")).equals(r.get("uid"))) {
                return fail("RBT_012001", "面试邀约不存在");
            }
            if (num(interview.get("businessStatus")) != 0) {
                return fail("RBT_012002", "该面试邀约已处理");
            }
            int status = r.getInt("status", 0);
            interview.put("businessStatus", status);
            Map<String, Object> flow = store.get("deliveries", String.valueOf(interview.get("did")));
            if (flow != null) {
                flow.put("businessStatus", status == 1 ? Jobs.ACCEPTED : Jobs.REFUSED);
                flow.put("updateTime", Store.now());
            }
            return fail("RBT_000000", status == 1 ? "已接受面试邀约" : "已拒绝面试邀约");
        });
        server.route("/message/selectMessageCenter", r -> {
            int tab = r.getInt("status", 1);
            List<Integer> types = TABS.get(Math.max(1, Math.min(3, tab)) - 1);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> message : Accounts.of(store, "messages", "uid", r.get("id"))) {
                Map<?, ?> general = (Map<?, ?>) message.get("messageGeneral");
                if (types.contains(num(general.get("businessType")))) {
                    found.add(message);
                }
            }
            found.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(((Map<?, ?>) m.get("messageGeneral")).get("createTime")))
                    .thenComparing(m -> num(m.get("id"))).reversed());
            return rows(Jobs.page(found, r.getInt("page", 1)), found.size());
        });
        server.route("/message/updateReadStatus", r -> {
            Map<String, Object> message = store.get("messages", r.get("mid"));
            if (message == null || !String.valueOf(message.get("uid")).equals(r.get("uid"))) {
                return fail("RBT_013001", "消息不存在");
            }
            message.put("readStatus", 1);
            return ok(null);
        });
        entries(server, store);
        server.route("/apply/friendApply", r -> {
            if (r.get("friend_name") == null || r.get("friend_name").trim().isEmpty()) {
                return fail("RBT_014001", "请填写好友姓名");
            }
            if (r.get("friend_phone") == null || !r.get("friend_phone").matches("1\\d{10}")) {
                return fail("RBT_014002", "好友手机号不正确");
            }
            store.insert("applies", new LinkedHashMap<>(r.params));
            return fail("RBT_000000", "推荐成功，感谢您的推荐");
        });
        server.route("/feedback/addFeedback", r -> {
            if (r.get("content") == null || r.get("content").trim().isEmpty()) {
                return fail("RBT_015001", "请填写反馈内容");
            }
            store.insert("feedback", new LinkedHashMap<>(r.params));
            return fail("RBT_000000", "感谢您的反馈");
        });
    }

    private static void entries(TzobaServer server, Store store) {
        server.route("/work/insertWork", r -> {
            Map<String, Object> flow = store.get("deliveries", r.get("deliveryFlowId"));
            if (user(store, r.get("personUserId")) == null || flow == null) {
                return fail(NOT_REGISTERED, "投递记录不存在");
            }
            if (store.find("entries", "did", flow.get("id")) != null) {
                return fail("RBT_011000", "您已申请过该职位的入职");
            }
            Map<String, Object> post = store.get("posts", String.valueOf(flow.get("pid")));
            flow.put("businessStatus", Jobs.ENTRY_APPLIED);
            flow.put("updateTime", Store.now());
            return entry(store, r, post, flow.get("id"));
        });
        server.route("/work/insertWorkByUser", r -> {
            Map<String, Object> post = store.get("posts", r.get("pid"));
            if (user(store, r.get("personUserId")) == null || post == null) {
                return fail(NOT_REGISTERED, "职位不存在");
            }
            for (Map<String, Object> entry : Accounts.of(store, "entries", "uid", r.get("personUserId"))) {
                if (String.valueOf(entry.get("pid")).equals(r.get("pid"))) {
                    return fail("RBT_011000", "您已申请过该职位的入职");
                }
            }
            return entry(store, r, post, null);
        });
        server.route("/work/selectCompany", r -> {
            List<Map<String, Object>> companies = new ArrayList<>();
            for (Map<String, Object> post : delivered(store, r.get("id"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", post.get("companyId"));
                item.put("companyFullName", store.get("companies", String.valueOf(post.get("companyId"))).get("companyFullName"));
                if (!companies.contains(item)) {
                    companies.add(item);
                }
            }
            return ok(companies);
        });
        server.route("/work/selectPost", r -> {
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : delivered(store, r.get("uid"))) {
                if (String.valueOf(post.get("companyId")).equals(r.get("cid"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", post.get("id"));
                    item.put("postName", post.get("postName"));
                    posts.add(item);
                }
            }
            return ok(posts);
        });
        server.route("/work/updateWorkStatus", r -> {
            Map<String, Object> flow = store.get("deliveries", r.get("did"));
            if (flow == null) {
                return fail("RBT_011002", "投递记录不存在");
            }
            flow.put("businessStatus", Jobs.LEFT);
            flow.put("updateTime", Store.now());
            Map<String, Object> entry = store.find("entries", "did", flow.get("id"));
            if (entry != null) {
                entry.put("status", Jobs.LEFT);
            }
            return fail("RBT_000000", "离职申请已提交");
        });
    }

    /** The posts the user delivered a résumé to. */
    private static List<Map<String, Object>> delivered(Store store, String uid) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> flow : Accounts.of(store, "deliveries", "uid", uid)) {
            posts.add(store.get("posts", String.valueOf(flow.get("pid"))));
        }
        return posts;
    }

    private static Object entry(Store store, TzobaServer.Request r, Map<String, Object> post, Object did) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uid", r.get("personUserId"));
        entry.put("did", did);
        entry.put("pid", post.get("id"));
        entry.put("entryWorkTime", r.get("entryWorkTime"));
        entry.put("entryWorkMoney", r.get("entryWorkMoney") != null ? num(r.get("entryWorkMoney")) : post.get("releaseSingleMoney"));
        entry.put("fids", r.list("fid"));
        entry.put("status", Jobs.ENTRY_APPLIED);
        store.insert("entries", entry);
        message(store, r.get("personUserId"), 11, did, "入职申请已提交", "您的" + post.get("postName") + "入职申请已提交，请等待企业确认");
        return fail("RBT_000000", "入职申请已提交");
    }
}
