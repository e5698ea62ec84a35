/* Stand-in for the app's server: the wallet, the bill, bank cards, withdrawals and VIP orders. */
package com.no9.tzoba.server;

import static com.no9.tzoba.server.Accounts.NOT_REGISTERED;
import static com.no9.tzoba.server.Accounts.message;
import static com.no9.tzoba.server.Accounts.user;
import static com.no9.tzoba.server.Jobs.num;
import static com.no9.tzoba.server.TzobaServer.fail;
import static com.no9.tzoba.server.TzobaServer.ok;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Money {
    /** Days from starting work until the entry bonus is paid. */
    private static final int BONUS_DAYS = 30;

    private Money() {
    }

    static void flow(Store store, Object uid, int descType, int transType, double money) {
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("uid", String.valueOf(uid));
        flow.put("businessDescType", descType);
        flow.put("transType", transType);
        flow.put("transMoney", money);
        flow.put("transTime", Store.now());
        store.insert("accFlows", flow);
    }

    static void register(TzobaServer server) {
        Store store = server.store;
        server.route("/account/selectInTheBonus", r -> {
            for (Map<String, Object> entry : Accounts.of(store, "entries", "uid", r.get("id"))) {
                try {
                    long start = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(String.valueOf(entry.get("entryWorkTime"))).getTime();
                    long left = BONUS_DAYS - (System.currentTimeMillis() - start) / 86400000L;
                    if (num(entry.get("status")) != Jobs.LEFT && left > 0) {
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("day", left + "天后到账");
                        return ok(data);
                    }
                } catch (ParseException ignored) {
                    // an entry without a readable start date has no countdown
                }
            }
            return fail("RBT_010001", "暂无待到账奖励");
        });
        server.route("/account/selectAccount", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            return user == null ? fail(NOT_REGISTERED, "用户不存在") : ok(Accounts.info(r, store, user).get("personAcc"));
        });
        server.route("/account/selectAccountBankCard", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("personAcc", Accounts.info(r, store, user).get("personAcc"));
            Map<String, Object> card = store.find("cards", "personUserId", user.get("id"));
            if (card != null) {
                Map<String, Object> bankCard = new LinkedHashMap<>();
                bankCard.put("bankName", card.get("bankName"));
                bankCard.put("cardNo", card.get("cardNo"));
                data.put("bankCard", bankCard);
            } else {
                data.put("bankCard", null);
            }
            return ok(data);
        });
        server.route("/account/selectPersonAcc", r -> {
            List<Map<String, Object>> flows = Accounts.of(store, "accFlows", "uid", r.get("id"));
            flows.sort(Comparator.comparing((Map<String, Object> f) -> String.valueOf(f.get("transTime"))).thenComparing(f -> num(f.get("id"))).reversed());
            double income = 0;
            double expenditure = 0;
            for (Map<String, Object> flow : flows) {
                if (num(flow.get("transType")) == 0) {
                    income += num(flow.get("transMoney"));
                } else {
                    expenditure += num(flow.get("transMoney"));
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("rows", Jobs.page(flows, r.getInt("page", 1)));
            page.put("total", flows.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("income", income);
            data.put("expenditure", expenditure);
            data.put("personAccFlow", page);
            return ok(data);
        });
        server.route("/bankCard/insertBankCard", r -> {
            if (user(store, r.get("personUserId")) == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            if (!store.checkSmsCode(r.get("phoneNo"), r.get("code"))) {
                return fail("RBT_002004", "验证码错误");
            }
            if (r.get("cardNo") == null || !r.get("cardNo").matches("\\d{16,19}")) {
                return fail("RBT_016001", "银行卡号不正确");
            }
            if (r.get("idCardNo") == null || !r.get("idCardNo").matches("\\d{17}[\\dXx]")) {
                return fail("RBT_016002", "身份证号不正确");
            }
            Map<String, Object> old = store.find("cards", "personUserId", r.get("personUserId"));
            if (old != null) {
                store.remove("cards", String.valueOf(old.get("id")));
            }
            store.insert("cards", new LinkedHashMap<>(r.params));
            return fail("RBT_000000", "绑定成功");
        });
        server.route("/withdrawOrder/insertWithdraw", r -> {
            Map<String, Object> user = user(store, r.get("id"));
            if (user == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            if (store.find("cards", "personUserId", user.get("id")) == null) {
                return fail("RBT_016003", "请先绑定银行卡");
            }
            int money = r.getInt("transMoney", 0);
            if (money < 100) {
                return fail("RBT_016004", "提现金额不能少于100");
            }
            if (money > num(user.get("balanceMoney"))) {
                return fail("RBT_016005", "余额不足");
            }
            user.put("balanceMoney", num(user.get("balanceMoney")) - money);
            flow(store, user.get("id"), 0, 1, money);
            message(store, user.get("id"), 7, null, "提现申请已提交", "您申请提现" + money + "元到银行卡，预计1-3个工作日到账");
            return fail("RBT_000000", "提现申请已提交");
        });
        server.route("/memberOrder/unifiedOrder", r -> {
            Map<String, Object> user = user(store, r.get("personUserId"));
            if (user == null) {
                return fail(NOT_REGISTERED, "用户不存在");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("uid", user.get("id"));
            order.put("orderType", r.getInt("orderType", 0));
            order.put("transMoney", r.getInt("transMoney", 0));
            order.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            order.put("paid", false);
            store.insert("orders", order);
            message(store, user.get("id"), 6, order.get("id"), "订单已创建", "您的VIP会员订单已创建，金额" + order.get("transMoney") + "元");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appid", "YOUR_WECHAT_APP_ID");
            pay.put("partnerid", "tzoba");
            pay.put("prepayid", order.get("prepayid"));
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a SHA-256 of this map's Java text, cut to 32 characters and upper-cased.
            // WeChat Pay instead signs the fields sorted by name as key=value pairs joined with
            // the merchant key, so a real WeChat client would reject this sign.
            pay.put("sign", Store.hash(pay.toString()).substring(0, 32).toUpperCase(Locale.ROOT));
            return ok(pay);
        });
        server.route("/memberOrder/notify", r -> {
            Map<String, Object> order = store.find("orders", "prepayid", r.get("prepayid"));
            if (order == null || Boolean.TRUE.equals(order.get("paid"))) {
                return fail("RBT_017001", "订单不存在或已支付");
            }
            order.put("paid", true);
            Map<String, Object> user = user(store, String.valueOf(order.get("uid")));
            user.put("userType", 1);
            flow(store, user.get("id"), 3, 1, num(order.get("transMoney")));
            message(store, user.get("id"), 8, order.get("id"), "VIP会员开通成功", "您已成功开通VIP会员");
            return fail("RBT_000000", "支付成功");
        });
    }
}
