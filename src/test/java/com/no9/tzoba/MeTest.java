/*
 * Drives the Me tab, buying VIP, the wallet, the bill, withdrawals and card binding through
 * Robolectric-built screens, checking both what the screens show and what lands in server.store().
 * A child screen's result is handed back to its parent with receiveResult, in the order a user
 * would meet the screens. payMonthly and bindCard are shared flows that leave the pay screen or
 * the wallet ready for the assertions that follow. Anything loaded from the server is polled with
 * waitFor rather than read once.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.no9.tzoba.mvp.ui.activity.AddBankCardActivity;
import com.no9.tzoba.mvp.ui.activity.BillActivity;
import com.no9.tzoba.mvp.ui.activity.DredgeVipActivity;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.MyWallerActivity;
import com.no9.tzoba.mvp.ui.activity.PayOrderActivity;
import com.no9.tzoba.mvp.ui.activity.RabbitCornExplainActivity;
import com.no9.tzoba.mvp.ui.activity.Withdraw2BankActivity;
import com.no9.tzoba.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** J27, J28, J31–J33: the Me tab, buying VIP, the wallet, the bill, withdrawing and binding a bank card. */
public class MeTest extends AppTest {
    /**
     * setup() takes MainActivity through create, start and resume, so its views exist; tab index 3
     * is the one these tests treat as Me.
     */
    private static MainActivity me() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Store values can come back as "30" or "30.0", so the text is parsed as a double and
     * truncated; "300.0" gives 300.
     */
    private static int num(Object value) {
        return (int) Double.parseDouble(String.valueOf(value));
    }

    @Test
    public void theMeTabAsksGuestsToSignInAndShowsTheSignedInProfile() throws Exception {
        // A guest sees the sign-in prompt and no name, and tapping the prompt must start
        // LoginActivity.
        MainActivity guest = me();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.frag_user_info_login_tv).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.frag_user_info_name).getVisibility());
        click(guest.findViewById(R.id.frag_user_info_login_tv));
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

        // An entry record for user 1 dated today is stored before signing in, so the profile
        // loaded afterwards has a countdown, shown as text ending in "天后到账".
        Map<String, Object> entry = new java.util.LinkedHashMap<>();
        entry.put("uid", "1");
        entry.put("entryWorkTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        entry.put("status", 82);
        server.store().insert("entries", entry);
        signIn("13800138000", "abc123");
        MainActivity main = me();
        // The profile arrives after the tab is shown, so this waits up to five seconds; the other
        // fields are read only after it holds.
        assertTrue(waitFor(() -> "800".equals(text(main, R.id.frag_user_total_bounty)) && text(main, R.id.frag_user_count_down).endsWith("天后到账"), 5000));
        assertEquals("张三", text(main, R.id.frag_user_info_name));
        assertEquals("仓管员", text(main, R.id.frag_user_info_post_name));
        assertEquals("500", text(main, R.id.frag_user_used_bounty));
        assertEquals("申请入职", text(main, R.id.frag_user_info_apply_entry));
        assertEquals("立即开通", text(main, R.id.frag_user_info_dredge_vip));
        assertEquals("基友", text(main, R.id.frag_user_info_tv_lady));
    }

    /** Buys the monthly VIP: the pay screen the VIP screen opens, the pay button pressed, and the pay app's answer. */
    private PayOrderActivity payMonthly(DredgeVipActivity vip) throws Exception {
        // The submit button starts the pay screen for a result, and that intent must carry the
        // monthly price 30 in "order_total". The pay screen is built from that same intent and
        // must show 30.
        click(vip.findViewById(R.id.act_dredge_submit));
        Intent order = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals(30, order.getIntExtra("order_total", 0));
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, order).setup().get();
        assertEquals("30", text(pay, R.id.act_pay_order_num));
        click(pay.findViewById(R.id.act_order_pay));
        // This is polled, not checked once, because the pay app's entry screen is not started at
        // the moment of the click.
        assertTrue(waitFor(() -> started(pay) != null && WXPayEntryActivity.class.getName().equals(started(pay).getComponent().getClassName()), 5000));
        return pay;
    }

    @Test
    public void anUnpaidOrderOrGoingBackLeavesTheUserWithoutVip() throws Exception {
        signIn("13800138000", "abc123");
        DredgeVipActivity vip = Robolectric.buildActivity(DredgeVipActivity.class).setup().get();
        PayOrderActivity pay = payMonthly(vip);
        // The entry screen is built from the intent the pay screen started, with no error code
        // added. It must answer with the cancel toast, while the pay screen stays open and the
        // stored order stays unpaid.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        assertTrue(waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertFalse(pay.isFinishing());
        assertEquals(false, server.store().all("orders").get(0).get("paid"));

        // Going back sets RESULT_CANCELED. Passing it to the VIP screen, with a request like the
        // one that screen made, must leave that screen open and userType at 0.
        click(pay.findViewById(R.id.act_order_back));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        shadowOf(vip).receiveResult(new Intent(vip, PayOrderActivity.class).putExtra("order_total", 30), shadowOf(pay).getResultCode(), null);
        assertFalse(vip.isFinishing());
        assertEquals(0, num(server.store().get("users", "1").get("userType")));
    }

    @Test
    public void aPaidOrderMakesTheUserVip() throws Exception {
        signIn("13800138000", "abc123");
        // The Me tab is opened before paying and kept, so the last check shows it relabels from
        // "立即开通" to "续费" without being rebuilt.
        MainActivity main = me();
        assertTrue(waitFor(() -> "立即开通".equals(text(main, R.id.frag_user_info_dredge_vip)), 5000));
        DredgeVipActivity vip = Robolectric.buildActivity(DredgeVipActivity.class).setup().get();
        PayOrderActivity pay = payMonthly(vip);
        // What WeChat does when the user pays: its server tells ours, and its app answers the app "paid".
        HttpURLConnection notify = (HttpURLConnection) new URL(server.url() + "/memberOrder/notify").openConnection();
        notify.setDoOutput(true);
        try (OutputStream out = notify.getOutputStream()) {
            // The body carries the prepayid the server stored on the order made by payMonthly,
            // which ties this notify call to that order.
            out.write(("prepayid=" + server.store().all("orders").get(0).get("prepayid")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, notify.getResponseCode());
        // Error code 0 in the base-response extra is the success answer, and with it the pay
        // screen must finish with RESULT_OK.
        Intent answer = shadowOf(pay).getNextStartedActivity().putExtra("_wxapi_baseresp_errcode", 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertTrue(waitFor(pay::isFinishing, 2000));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(waitFor(() -> "续费".equals(text(main, R.id.frag_user_info_dredge_vip)), 5000));
    }

    @Test
    public void theWalletShowsTheBalanceTheBillAndTheRules() throws Exception {
        signIn("13800138000", "abc123");
        MyWallerActivity wallet = Robolectric.buildActivity(MyWallerActivity.class).setup().get();
        // Seeded user 1 has balance 500 and income 800; the balance is polled because it loads
        // after setup.
        assertTrue(waitFor(() -> "500".equals(text(wallet, R.id.act_wallet_balance)), 5000));
        assertEquals("800", text(wallet, R.id.act_wallet_income));
        click(wallet.findViewById(R.id.act_wallet_explain));
        assertEquals(RabbitCornExplainActivity.class.getName(), started(wallet).getComponent().getClassName());
        click(wallet.findViewById(R.id.act_wallet_bill));
        assertEquals(BillActivity.class.getName(), started(wallet).getComponent().getClassName());

        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        RecyclerView rows = bill.findViewById(R.id.act_bill_recycler);
        // Rows are matched by text, so only their presence is checked, not their order. The totals
        // below show the amounts without a sign: 800.0 in and 300.0 out.
        assertTrue(waitFor(() -> rows.getChildCount() >= 2 && withText(rows, "+800.0") != null, 5000));
        assertTrue(withText(rows, "入职一个月，萝卜到账") != null);
        assertTrue(withText(rows, "-300.0") != null && withText(rows, "提现至银行卡") != null);
        assertEquals("800.0", text(bill, R.id.act_bill_incom));
        assertEquals("300.0", text(bill, R.id.act_bill_expend));
    }

    @Test
    public void anEmptyBillLeadsToTheJobs() throws Exception {
        signIn("13800138000", "abc123");
        // Removing the flow records 601 and 602 leaves user 1 with an empty bill, so the empty
        // view and its button appear instead of rows.
        server.store().remove("accFlows", "601");
        server.store().remove("accFlows", "602");
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        assertTrue(waitFor(() -> bill.findViewById(R.id.item_empty_bill_deliver_resume) != null, 5000));
        click(bill.findViewById(R.id.item_empty_bill_deliver_resume));
        Intent jobs = started(bill);
        assertEquals(MainActivity.class.getName(), jobs.getComponent().getClassName());
        assertEquals(0, jobs.getIntExtra("tab", -1));

        // An account the server has no bill for yet shows the same empty bill.
        answerOnce("/account/selectPersonAcc", r -> {
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("code", "RBT_000000");
            none.put("message", "操作成功");
            none.put("data", null);
            return none;
        });
        // The next bill request is answered with a success code and null data, and the screen must
        // still stop refreshing and show the empty view.
        BillActivity empty = Robolectric.buildActivity(BillActivity.class).setup().get();
        assertTrue(waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) empty.findViewById(R.id.act_bill_swipe)).isRefreshing(), 5000));
        assertTrue(waitFor(() -> empty.findViewById(R.id.item_empty_bill_deliver_resume) != null, 5000));
    }

    /** Binds a card through the wallet, as a user fills the form. */
    private void bindCard(MyWallerActivity wallet) throws Exception {
        click(wallet.findViewById(R.id.act_wallet_bank_card));
        // The same intent is passed back with receiveResult at the end, so the wallet can match
        // the result to its request.
        Intent open = shadowOf(wallet).getNextStartedActivityForResult().intent;
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, open).setup().get();
        type(add.findViewById(R.id.act_add_bank_cardholder), "张三");
        type(add.findViewById(R.id.act_add_bank_identity), "330106199506011234");
        View card = add.findViewById(R.id.act_add_bank_bank_card_num);
        // The bank lookup runs when the card field loses focus, so each number is typed with the
        // field focused and then focus moves to the cardholder field. The first number is not
        // recognised and leaves the bank empty. The next two fill in different bank names, so a
        // new number replaces the earlier lookup.
        card.requestFocus();
        type(card, "6200001234567890123");
        add.findViewById(R.id.act_add_bank_cardholder).requestFocus();
        assertEquals("", text(add, R.id.act_add_bank_opening_bank));
        card.requestFocus();
        type(card, "6227006222021234567");
        add.findViewById(R.id.act_add_bank_cardholder).requestFocus();
        assertEquals("中国建设银行", text(add, R.id.act_add_bank_opening_bank));
        card.requestFocus();
        type(card, "6222021234567890123");
        add.findViewById(R.id.act_add_bank_cardholder).requestFocus();
        assertEquals("中国工商银行", text(add, R.id.act_add_bank_opening_bank));
        type(add.findViewById(R.id.act_add_bank_phone_num), "13800138000");
        click(add.findViewById(R.id.act_add_bank_send_authcode));
        // This waits until the server holds an SMS code for the phone, and that code is then typed
        // into the form.
        assertTrue(codeSent(() -> server.store().smsCode("13800138000")));
        type(add.findViewById(R.id.act_add_bank_authcode), server.store().smsCode("13800138000"));
        click(add.findViewById(R.id.act_addbank_complete));
        assertTrue(waitFor(add::isFinishing, 5000));
        shadowOf(wallet).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void aBoundCardShowsInTheWalletAndTakesAWithdrawalWithinTheRules() throws Exception {
        signIn("13800138000", "abc123");
        MyWallerActivity wallet = Robolectric.buildActivity(MyWallerActivity.class).setup().get();
        bindCard(wallet);
        // The label is the bank name plus the last four digits of 6222021234567890123, that is
        // 0123. A fresh wallet must show the same once it loads from the server.
        assertEquals("中国工商银行 尾号0123", text(wallet, R.id.act_wallet_bank_card));
        MyWallerActivity again = Robolectric.buildActivity(MyWallerActivity.class).setup().get();
        assertTrue(waitFor(() -> "中国工商银行 尾号0123".equals(text(again, R.id.act_wallet_bank_card)), 5000));

        Withdraw2BankActivity withdraw = Robolectric.buildActivity(Withdraw2BankActivity.class).setup().get();
        assertTrue(waitFor(() -> "500.0".equals(text(withdraw, R.id.act_withdraw_balance)), 5000));
        assertEquals("中国工商银行", text(withdraw, R.id.act_withdraw_bank_name));
        // Each pair is an input and the toast it must give: empty, a fraction, 99 under the
        // minimum of 100, and 501 over the balance of 500. The input doubles as the assertion
        // message, so a failure names its case.
        String[][] refused = {{"", "请输入提现金额"}, {"12.5", "请输入正确的金额"}, {"99", "提现最低为100萝卜"}, {"501", "提现金额不能超过可提金额"}};
        for (String[] amount : refused) {
            type(withdraw.findViewById(R.id.act_withdraw_et), amount[0]);
            click(withdraw.findViewById(R.id.act_withdraw_submit));
            assertEquals(amount[0], amount[1], ShadowToast.getTextOfLatestToast());
        }
        // 200 passes every rule, and the stored balance drops from 500 to 300.
        type(withdraw.findViewById(R.id.act_withdraw_et), "200");
        click(withdraw.findViewById(R.id.act_withdraw_submit));
        assertTrue(waitFor(withdraw::isFinishing, 5000));
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(300, num(server.store().get("users", "1").get("balanceMoney")));
    }
}
