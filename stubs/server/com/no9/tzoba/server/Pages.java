/* Stand-in for the app's server: the web pages the app shows (skip.html), in their plainest form. */
package com.no9.tzoba.server;

import java.util.Map;

final class Pages {
    private Pages() {
    }

    private static String esc(Object value) {
        return String.valueOf(value == null ? "" : value).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String button(String call, String text) {
        return "<p><button onclick=\"window.tzobaJSInterface." + call + "\">" + esc(text) + "</button></p>";
    }

    static String page(TzobaServer server, TzobaServer.Request r) {
        Store store = server.store;
        String index = String.valueOf(r.get("index"));
        String id = r.get("id");
        switch (index) {
            case "position": {
                Map<String, Object> post = store.get("posts", id);
                if (post == null) {
                    return html("职位不存在", "");
                }
                Map<String, Object> company = store.get("companies", String.valueOf(post.get("companyId")));
                return html(String.valueOf(post.get("postName")), "<p>奖励金 " + esc(post.get("releaseSingleMoney")) + "</p><p>地区 "
                        + esc(post.get("area")) + "</p><p>" + esc(post.get("describe")) + "</p>"
                        + button("goCompany('" + company.get("id") + "')", String.valueOf(company.get("companyFullName")))
                        + button("goMap('" + company.get("lang") + "','" + company.get("lat") + "')", String.valueOf(company.get("address"))));
            }
            case "company": {
                Map<String, Object> company = store.get("companies", id);
                if (company == null) {
                    return html("公司不存在", "");
                }
                StringBuilder posts = new StringBuilder();
                for (Map<String, Object> post : Accounts.of(store, "posts", "companyId", company.get("id"))) {
                    posts.append(button("goPosition('" + post.get("id") + "')", String.valueOf(post.get("postName"))));
                }
                return html(String.valueOf(company.get("companyFullName")), "<p>" + esc(company.get("describe")) + "</p><p>"
                        + esc(company.get("address")) + "</p>" + posts);
            }
            case "img1":
                return html("欧巴资讯", "<p>" + esc(store.all("banners").isEmpty() ? "" : store.all("banners").get(0).get("title")) + "</p>");
            case "resume": {
                Map<String, Object> user = store.get("users", id);
                if (user == null) {
                    return html("简历不存在", "");
                }
                StringBuilder works = new StringBuilder();
                for (Map<String, Object> work : Accounts.of(store, "works", "personUserId", user.get("id"))) {
                    works.append("<p>").append(esc(work.get("companyName"))).append(" ").append(esc(work.get("workPost"))).append("</p>")
                            .append(button("work('" + work.get("id") + "')", "编辑"));
                }
                Map<?, ?> education = (Map<?, ?>) user.get("education");
                return html(String.valueOf(user.get("fullName")), "<p>" + esc(user.get("post")) + "</p>" + button("bacis()", "编辑基本信息")
                        + "<h3>教育经历</h3><p>" + (education == null ? "" : esc(education.get("schoolName")) + " " + esc(education.get("major")))
                        + "</p>" + button("enducation()", "编辑教育经历") + "<h3>工作经历</h3>" + works + button("add()", "添加工作经历"));
            }
            case "drop": {
                Map<String, Object> flow = store.get("deliveries", id);
                return html("投递详情", flow == null ? "" : "<p>状态 " + esc(flow.get("businessStatus")) + "</p><p>" + esc(flow.get("updateTime")) + "</p>");
            }
            case "oba":
                return html("欧巴公寓", "<p>入职即可申请欧巴公寓。</p>");
            case "download":
                return html("兔子欧巴", "<p>轻松求职，简单高效。</p>");
            default:
                return html("兔子欧巴", "<p>用户协议：使用本应用即表示同意本协议。</p>");
        }
    }
}
