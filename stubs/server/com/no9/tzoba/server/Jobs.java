/* Stand-in for the app's server: the home feed, posts and search, deliveries, interviews, messages, entry. */
package com.no9.tzoba.server;

import static com.no9.tzoba.server.Accounts.NOT_REGISTERED;
import static com.no9.tzoba.server.Accounts.fileInfo;
import static com.no9.tzoba.server.Accounts.message;
import static com.no9.tzoba.server.Accounts.user;
import static com.no9.tzoba.server.TzobaServer.fail;
import static com.no9.tzoba.server.TzobaServer.ok;
import static com.no9.tzoba.server.TzobaServer.rows;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Jobs {
    static final int PAGE = 10;
    /** Delivery-flow statuses. */
    static final int DELIVERED = 1;
    static final int VIEWED = 21;
    static final int SUITABLE = 41;
    static final int UNSUITABLE = 42;
    static final int INVITED = 61;
    static final int ACCEPTED = 62;
    static final int REFUSED = 63;
    static final int ENTRY_APPLIED = 81;
    static final int LEFT = 84;

    private Jobs() {
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static int num(Object value) {
        return value == null ? 0 : (int) Double.parseDouble(String.valueOf(value));
    }

    static Map<String, Object> company(TzobaServer.Request r, Store store, Map<String, Object> post) {
        Map<String, Object> company = store.get("companies", String.valueOf(post.get("companyId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", company.get("id"));
        out.put("companyFullName", company.get("companyFullName"));
        out.put("companySize", company.get("companySize"));
        out.put("industryType", company.get("industryType"));
        return out;
    }

    static Map<String, Object> postRow(TzobaServer.Request r, Store store, Map<String, Object> post) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"id", "postName", "salary", "education", "area", "urgentCount", "releaseSingleMoney", "postLabels"}) {
            row.put(key, post.get(key));
        }
        Map<String, Object> logo = new LinkedHashMap<>();
        logo.put("fullPath", r.base + "/files/placeholder_logo_" + post.get("companyId") + ".png");
        row.put("fileInfo", logo);
        row.put("companyUser", company(r, store, post));
        return row;
    }

    /** Whether the post's bonus lies in a range such as "200~2000" or "12000以上". */
    static boolean inRange(Object money, String range) {
        int value = num(money);
        String[] bounds = range.replace("以上", "~").split("~");
        int low = Integer.parseInt(bounds[0].trim());
        return value >= low && (bounds.length < 2 || bounds[1].trim().isEmpty() || value <= Integer.parseInt(bounds[1].trim()));
    }

    static void register(TzobaServer server) {
        Store store = server.store;
        server.route("/home/selectInfo", r -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> banner : store.all("banners")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", banner.get("id"));
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("fullPath", r.base + "/files/placeholder_banner_" + banner.get("id") + ".png");
                item.put("fileInfo", image);
                banners.add(item);
            }
            return ok(banners);
        });
        server.route("/home/selectPersonCountDemo", r -> {
            double releaseMoney = 0;
            for (Map<String, Object> post : store.all("posts")) {
                releaseMoney += num(post.get("releaseSingleMoney"));
            }
            double received = 0;
            for (Map<String, Object> entry : store.all("entries")) {
                received += num(entry.get("entryWorkMoney"));
            }
            Calendar now = Calendar.getInstance();
            Calendar end = (Calendar) now.clone();
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            long left = (end.getTimeInMillis() - now.getTimeInMillis()) / 1000;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dd", String.valueOf(left / 86400));
            data.put("hh", String.valueOf(left % 86400 / 3600));
            data.put("mm", String.valueOf(left % 3600 / 60));
            data.put("ss", String.valueOf(left % 60));
            data.put("totalReceivePersonMoney", received);
            data.put("totalReleasePostMoney", releaseMoney);
            data.put("totalReleasePostCount", store.all("posts").size());
            data.put("totalEntryWorkCount", store.all("entries").size());
            return ok(data);
        });
        server.route("/post/selectPost", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> post : store.all("posts")) {
                Map<String, Object> company = store.get("companies", String.valueOf(post.get("companyId")));
                String name = r.get("name");
                if (name != null && !String.valueOf(post.get("postName")).contains(name)
                        && !String.valueOf(company.get("companyFullName")).contains(name)) {
                    continue;
                }
                if (r.get("area") != null && !String.valueOf(post.get("area")).contains(r.get("area"))) {
                    continue;
                }
                if (r.get("radishBonus") != null && !inRange(post.get("releaseSingleMoney"), r.get("radishBonus"))) {
                    continue;
                }
                if (r.get("salary") != null && num(post.get("salary")) != r.getInt("salary", -1)) {
                    continue;
                }
                if (r.get("education") != null && r.getInt("education", 0) != 0 && num(post.get("education")) != r.getInt("education", 0)) {
                    continue;
                }
                if (r.get("companySize") != null && num(company.get("companySize")) != r.getInt("companySize", -1)) {
                    continue;
                }
                if ("true".equals(r.get("isUrgent")) && num(post.get("urgentCount")) == 0) {
                    continue;
                }
                found.add(postRow(r, store, post));
            }
            return rows(page(found, r.getInt("page", 1)), found.size());
        });
        server.route("/post/selectHotPost", r -> {
            List<Map<String, Object>> posts = store.all("posts");
            posts.sort(Comparator.comparingInt((Map<String, Object> p) -> -Accounts.of(store, "deliveries", "pid", p.get("id")).size()));
            List<String> names = new ArrayList<>();
            for (Map<String, Object> post : posts.subList(0, Math.min(6, posts.size()))) {
                names.add(String.valueOf(post.get("postName")));
            }
            return ok(names);
        });
        server.route("/post/selectPostAndCompanyByName", r -> {
            List<Map<String, Object>> names = new ArrayList<>();
            String prefix = r.get("name") == null ? "" : r.get("name");
            for (String table : new String[]{"posts", "companies"}) {
                for (Map<String, Object> record : store.all(table)) {
                    String name = String.valueOf(record.get(table.equals("posts") ? "postName" : "companyFullName"));
                    if (!prefix.isEmpty() && name.startsWith(prefix)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("name", name);
                        names.add(item);
                    }
                }
            }
            return ok(names);
        });
        deliveries(server, store);
        Interviews.register(server);
    }

    private static void deliveries(TzobaServer server, Store store) {
        server.route("/deliveryFlow/insertDeliveryFlow", r -> {
            Map<String, Object> user = user(store, r.get("uid"));
            Map<String, Object> post = store.get("posts", r.get("pid"));
            if (user == null || post == null) {
                return fail(NOT_REGISTERED, user == null ? "用户不存在" : "职位不存在");
            }
            for (Map<String, Object> flow : Accounts.of(store, "deliveries", "uid", user.get("id"))) {
                if (String.valueOf(flow.get("pid")).equals(r.get("pid"))) {
                    return fail("RBT_011011", "您已投递过该职位");
                }
            }
            if (user.get("fullName") == null) {
                return fail("RBT_011012", "请先完善基本信息");
            }
            if (user.get("education") == null) {
                return fail("RBT_011013", "请先完善教育经历");
            }
            if (Accounts.of(store, "works", "personUserId", user.get("id")).isEmpty()) {
                return fail("RBT_011014", "请先完善工作经历");
            }
            if (num(user.get("isResume")) != 1) {
                return fail("RBT_011015", "请先完善简历");
            }
            Map<String, Object> flow = new LinkedHashMap<>();
            flow.put("uid", user.get("id"));
            flow.put("pid", post.get("id"));
            flow.put("businessStatus", DELIVERED);
            flow.put("top", 0);
            flow.put("isPush", 0);
            flow.put("updateTime", Store.now());
            store.insert("deliveries", flow);
            message(store, user.get("id"), 0, flow.get("id"), "投递成功", "您已成功投递" + store.get("companies",
                    String.valueOf(post.get("companyId"))).get("companyFullName") + "的" + post.get("postName") + "职位");
            return fail("RBT_000000", "投递成功");
        });
        server.route("/deliveryFlow/getDeliveryFlowById", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            int status = r.getInt("businessStatus", 1);
            List<Map<String, Object>> flows = Accounts.of(store, "deliveries", "uid", r.get("id"));
            flows.sort(Comparator.comparingInt((Map<String, Object> f) -> -num(f.get("top")))
                    .thenComparing(f -> String.valueOf(f.get("updateTime")), Comparator.reverseOrder()));
            for (Map<String, Object> flow : flows) {
                int state = num(flow.get("businessStatus"));
                boolean match = status == 1 || (status == 2 && state == VIEWED) || (status == 5 && num(flow.get("isPush")) == 1)
                        || (status == 3 && state == SUITABLE) || (status == 4 && state == UNSUITABLE);
                if (!match) {
                    continue;
                }
                Map<String, Object> post = store.get("posts", String.valueOf(flow.get("pid")));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", flow.get("id"));
                row.put("top", flow.get("top"));
                row.put("isPush", flow.get("isPush"));
                row.put("updateTime", flow.get("updateTime"));
                Map<String, Object> logo = new LinkedHashMap<>();
                logo.put("fullPath", r.base + "/files/placeholder_logo_" + post.get("companyId") + ".png");
                row.put("fileInfo", logo);
                Map<String, Object> postInfo = new LinkedHashMap<>();
                postInfo.put("postName", post.get("postName"));
                postInfo.put("salary", post.get("salary"));
                postInfo.put("area", post.get("area"));
                row.put("post", postInfo);
                row.put("companyUser", company(r, store, post));
                Map<String, Object> state1 = new LinkedHashMap<>();
                state1.put("id", flow.get("id"));
                state1.put("businessStatus", flow.get("businessStatus"));
                row.put("deliveryFlow", state1);
                found.add(row);
            }
            Map<String, Object> flowsPage = new LinkedHashMap<>();
            flowsPage.put("rows", page(found, r.getInt("page", 1)));
            flowsPage.put("total", found.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("personDeliveryFlows", flowsPage);
            return ok(data);
        });
        server.route("/deliveryFlow/updateOverhead", r -> {
            Map<String, Object> flow = store.get("deliveries", r.get("id"));
            if (flow == null) {
                return fail("RBT_011002", "投递记录不存在");
            }
            flow.put("top", r.getInt("top", 0));
            return fail("RBT_000000", r.getInt("top", 0) == 1 ? "置顶成功" : "已取消置顶");
        });
        server.route("/deliveryFlow/updateDeliveryFlowStatus", r -> {
            if (store.get("deliveries", r.get("id")) == null) {
                return fail("RBT_011002", "投递记录不存在");
            }
            store.remove("deliveries", r.get("id"));
            return fail("RBT_000000", "删除成功");
        });
        server.route("/deliveryFlow/getDeliveryFlowDetailsById", r -> {
            Map<String, Object> flow = store.get("deliveries", r.get("id"));
            if (flow == null) {
                return fail("RBT_011002", "投递记录不存在");
            }
            Map<String, Object> post = store.get("posts", String.valueOf(flow.get("pid")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isPush", flow.get("isPush"));
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("id", flow.get("id"));
            state.put("businessStatus", flow.get("businessStatus"));
            data.put("deliveryFlow", state);
            data.put("companyUser", company(r, store, post));
            Map<String, Object> postInfo = new LinkedHashMap<>();
            postInfo.put("id", post.get("id"));
            postInfo.put("postName", post.get("postName"));
            postInfo.put("releaseSingleMoney", post.get("releaseSingleMoney"));
            data.put("post", postInfo);
            return ok(data);
        });
        server.route("/push/insertPush", r -> {
            Map<String, Object> user = user(store, r.get("uid"));
            Map<String, Object> flow = store.get("deliveries", r.get("did"));
            if (user == null || flow == null) {
                return fail("RBT_011002", "投递记录不存在");
            }
            if (num(flow.get("isPush")) == 1) {
                return fail("RBT_011003", "该投递已加速");
            }
            if (num(user.get("remainPushCount")) <= 0) {
                return fail("RBT_011001", "本月加速次数已用完");
            }
            user.put("remainPushCount", num(user.get("remainPushCount")) - 1);
            flow.put("isPush", 1);
            flow.put("updateTime", Store.now());
            return fail("RBT_000000", "加速成功");
        });
    }
}
