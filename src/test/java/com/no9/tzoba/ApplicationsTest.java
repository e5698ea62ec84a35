/*
 * Drives the applications tab, the application web page, the entry application screen and the
 * interview detail through the real activities against the test server. Each test checks both what
 * the screens show and what the server's store ends up holding. Helpers read the list adapter's
 * data rather than views, since rows are recycled, and scroll to a row before touching it. Screens
 * opened for a result are completed by building them from the captured intent and handing their
 * result back to the opener.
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

import com.no9.tzoba.mvp.model.entity.UserDeliverInfoEntry;
import com.no9.tzoba.mvp.ui.activity.ApplyEntryActivity;
import com.no9.tzoba.mvp.ui.activity.DredgeVipActivity;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.MessageDetailActivity;
import com.no9.tzoba.mvp.ui.activity.SelectEntryCompanyOrPostActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.adapter.UserDeliverRecordAdapter;
import com.no9.tzoba.server.TzobaServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** J21–J24: my applications, the application page, applying for entry, answering an interview. */
public class ApplicationsTest extends AppTest {
    /**
     * Opens MainActivity straight on tab index 1, the applications list.
     */
    private static MainActivity applications() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 1)).setup().get();
    }

    /**
     * Reads the delivery flow ids in adapter order; this covers the whole list, not only the rows
     * on screen.
     */
    private static List<String> flowIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (UserDeliverInfoEntry.DataBean.PersonDeliveryFlowsBean.RowsBean row : ((UserDeliverRecordAdapter) list.getAdapter()).getData()) {
            ids.add(row.getDeliveryFlow().getId());
        }
        return ids;
    }

    private static boolean shows(RecyclerView list, String... ids) {
        // Stays false while another adapter is set, so a wait keeps polling until this adapter
        // holds exactly these ids in this order; with no ids, it checks that the list is empty.
        return list.getAdapter() instanceof UserDeliverRecordAdapter && flowIds(list).equals(java.util.Arrays.asList(ids));
    }

    private static View row(RecyclerView list, String flowId, int view) throws InterruptedException {
        // The id must be in the list; scrolling first makes sure the position gets a view holder,
        // because off-screen positions have none.
        int index = flowIds(list).indexOf(flowId);
        list.scrollToPosition(index);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(index) != null, 2000));
        return list.findViewHolderForAdapterPosition(index).itemView.findViewById(view);
    }

    @Test
    public void theApplicationsTabAsksGuestsToSignInAndShowsTheListOnceTheResumeIsFilled() throws Exception {
        // A guest sees a sign-in prompt in the tab, and its button opens the login screen.
        MainActivity guest = applications();
        assertTrue(waitFor(() -> guest.findViewById(R.id.frag_login_btn) != null, 2000));
        click(guest.findViewById(R.id.frag_login_btn));
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

        signIn("13800138000", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_deliver));
        assertTrue(waitFor(() -> main.findViewById(R.id.frag_deliver_detail_recycler) != null, 5000));
        // Leaving the tab and returning checks that the list is rebuilt after its fragment goes
        // away.
        click(main.findViewById(R.id.main_tab_message));
        assertTrue(waitFor(() -> main.findViewById(R.id.frag_deliver_detail_recycler) == null, 5000));
        click(main.findViewById(R.id.main_tab_deliver));
        assertTrue(waitFor(() -> main.findViewById(R.id.frag_deliver_detail_recycler) != null, 5000));
        RecyclerView shown = main.findViewById(R.id.frag_deliver_detail_recycler);
        // The list keeps the server's order rather than id order: 2002 comes first and 2001 last.
        assertTrue(waitFor(() -> shows(shown, "2002", "2003", "2004", "2005", "2001"), 5000));

        // Each filter narrows the list to the flows with that status; the boosted filter matches
        // none, so the list ends empty.
        click(main.findViewById(R.id.frag_deliver_record_checked));
        assertTrue(waitFor(() -> shows(shown, "2002"), 5000));
        click(main.findViewById(R.id.frag_deliver_record_appropriate));
        assertTrue(waitFor(() -> shows(shown, "2003"), 5000));
        click(main.findViewById(R.id.frag_deliver_record_inappropriat));
        assertTrue(waitFor(() -> shows(shown, "2005"), 5000));
        click(main.findViewById(R.id.frag_deliver_record_boosted));
        assertTrue(waitFor(() -> shows(shown), 5000));
        // With the list empty, the prompt's button switches to the jobs list.
        click(main.findViewById(R.id.frag_login_btn));
        assertTrue(waitFor(() -> main.findViewById(R.id.frag_job_recycler) != null, 2000));
    }

    @Test
    public void aRowIsPinnedPushedAndDeleted() throws Exception {
        signIn("13800138000", "abc123");
        MainActivity main = applications();
        assertTrue(waitFor(() -> main.findViewById(R.id.frag_deliver_detail_recycler) != null, 5000));
        RecyclerView list = main.findViewById(R.id.frag_deliver_detail_recycler);
        assertTrue(waitFor(() -> shows(list, "2002", "2003", "2004", "2005", "2001"), 5000));
        // The counter reads remaining/total pushes; the seeded user has all three left.
        assertEquals("申请推进：3/3", ((TextView) main.findViewById(R.id.frag_user_deliver_boost)).getText().toString());

        // Pinning moves 2005 to the top, turns its button into an unpin label, and leaves the
        // other rows in order.
        click(row(list, "2005", R.id.dingzhi));
        assertTrue(waitFor(() -> shows(list, "2005", "2002", "2003", "2004", "2001"), 5000));
        assertEquals("取消\n顶置", ((TextView) row(list, "2005", R.id.dingzhi)).getText().toString());

        // Boosting asks for confirmation; the server then marks the flow pushed and spends one
        // push, so 3 becomes 2.
        click(row(list, "2002", R.id.item_deliver_record_boost));
        choose("确认");
        assertTrue(waitFor(() -> "1".equals(String.valueOf(server.store().get("deliveries", "2002").get("isPush"))), 5000));
        assertTrue(waitFor(() -> shows(list, "2005", "2002", "2003", "2004", "2001"), 5000));
        // A short pause lets the row rebind after the refresh, before its label is read.
        waitFor(() -> false, 200);
        assertEquals("已推进", ((TextView) row(list, "2002", R.id.item_deliver_record_boost)).getText().toString());
        // Parsed through a double so that both integer and decimal forms of the stored count
        // compare equal.
        assertEquals(2, (int) Double.parseDouble(String.valueOf(server.store().get("users", "1").get("remainPushCount"))));

        // Deleting removes only 2004 from the list.
        click(row(list, "2004", R.id.shanchu));
        assertTrue(waitFor(() -> shows(list, "2005", "2002", "2003", "2001"), 5000));

        // A record that comes without its flow is still listed.
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits for calls already in flight, so they are answered by the unchanged route.
        assertTrue(waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000));
        // Passing null returns the current handler, as answerOnce uses it; the new handler wraps
        // that handler and strips the flow from the first row.
        Function<TzobaServer.Request, Object> real = server.route("/deliveryFlow/getDeliveryFlowById", null);
        server.route("/deliveryFlow/getDeliveryFlowById", r -> {
            Map<?, ?> answer = (Map<?, ?>) real.apply(r);
            List<?> rows = (List<?>) ((Map<?, ?>) ((Map<?, ?>) answer.get("data")).get("personDeliveryFlows")).get("rows");
            if (!rows.isEmpty()) {
                ((Map<?, ?>) rows.get(0)).remove("deliveryFlow");
            }
            return answer;
        });
        // Reloading the full list must still bind a row whose flow is null at position 0.
        click(main.findViewById(R.id.frag_deliver_record_total));
        assertTrue(waitFor(() -> {
            List<UserDeliverInfoEntry.DataBean.PersonDeliveryFlowsBean.RowsBean> rows = ((UserDeliverRecordAdapter) list.getAdapter()).getData();
            return !rows.isEmpty() && rows.get(0).getDeliveryFlow() == null && list.findViewHolderForAdapterPosition(0) != null;
        }, 5000));
    }

    @Test
    public void withNoPushesLeftANormalUserIsOfferedVip() throws Exception {
        // Set before sign-in, so the counter starts at 0/.
        server.store().get("users", "1").put("remainPushCount", 0);
        signIn("13800138000", "abc123");
        MainActivity main = applications();
        assertTrue(waitFor(() -> main.findViewById(R.id.frag_deliver_detail_recycler) != null, 5000));
        RecyclerView list = main.findViewById(R.id.frag_deliver_detail_recycler);
        assertTrue(waitFor(() -> shows(list, "2002", "2003", "2004", "2005", "2001")
                && ((TextView) main.findViewById(R.id.frag_user_deliver_boost)).getText().toString().contains("0/"), 5000));
        click(row(list, "2002", R.id.item_deliver_record_boost));
        // Instead of boosting, the prompt offers membership, which opens DredgeVipActivity for a
        // result.
        choose("开通会员");
        Intent vip = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DredgeVipActivity.class.getName(), vip.getComponent().getClassName());

        // The same limit holds on the application page: its boost confirmation also ends in the
        // membership offer, and isPush stays 0.
        WebActivity page = dropPage("2002");
        click(page.findViewById(R.id.act_web_action));
        choose("确认");
        assertTrue(waitFor(() -> withText(latestPopup().getContentView(), "开通会员") != null && latestPopup().isShowing(), 5000));
        assertEquals(0, server.store().get("deliveries", "2002").get("isPush"));
    }

    /** The application page of the flow, loaded. */
    private WebActivity dropPage(String flowId) throws Exception {
        // Signs in only when no token is stored, so a caller may or may not have signed in
        // already.
        if (android.text.TextUtils.isEmpty(com.no9.tzoba.app.utils.SharedPreferencesHelper.get("token"))) {
            signIn("13800138000", "abc123");
        }
        // The flow id goes both at the end of web_url and in deliver_id.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity.class)
                .setAction("https://203.0.113.10:9090/skip.html?index=drop&id=")
                .putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=drop&id=" + flowId).putExtra("deliver_id", flowId);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // onPageFinished is called by hand on the wrapped platform WebView, so the activity reacts
        // as if the page had loaded.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.act_web_view)).getView();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        TextView action = page.findViewById(R.id.act_web_action);
        // The button starts with the submit label and changes once the flow's status arrives; that
        // change marks the page as loaded.
        assertTrue(waitFor(() -> !"立即投递".equals(action.getText().toString()), 5000));
        return page;
    }

    private static String button(Activity page) {
        return ((TextView) page.findViewById(R.id.act_web_action)).getText().toString();
    }

    @Test
    public void theApplicationPageButtonFollowsTheStatus() throws Exception {
        signIn("13800138000", "abc123");
        // Each case holds the flow id, the expected button label, and whether the apply-entry
        // button shows; only the first three flows offer it.
        String[][] cases = {{"2001", "抉择邀约", "true"}, {"2002", "申请推进", "true"}, {"2003", "申请推进", "true"},
                {"2004", "提交离职", "false"}, {"2005", "不合适", "false"}};
        for (String[] expected : cases) {
            WebActivity page = dropPage(expected[0]);
            assertEquals(expected[0], expected[1], button(page));
            assertEquals(expected[0], Boolean.parseBoolean(expected[2]), page.findViewById(R.id.act_web_apply_entry).getVisibility() == View.VISIBLE);
        }
        // The unsuitable flow's button cannot be pressed.
        assertFalse(dropPage("2005").findViewById(R.id.act_web_action).isClickable());

        WebActivity hired = dropPage("2004");
        // On the hired flow, the button submits a resignation and the stored businessStatus
        // becomes 84.
        click(hired.findViewById(R.id.act_web_action));
        assertTrue(waitFor(() -> "已离职".equals(button(hired)), 5000));
        assertEquals(84, (int) Double.parseDouble(String.valueOf(server.store().get("deliveries", "2004").get("businessStatus"))));

        // A page whose status can't be read says so.
        answerOnce("/deliveryFlow/getDeliveryFlowDetailsById", r -> "busy");
        // answerOnce makes only this load fail; later requests to that path get the normal reply.
        Robolectric.buildActivity(WebActivity.class, new Intent().setAction("https://203.0.113.10:9090/skip.html?index=drop&id=")
                .putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=drop&id=2002").putExtra("deliver_id", "2002")).setup();
        assertTrue(waitFor(() -> "数据解析异常".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * Picks a date, adds two pictures, removes the first and submits; the list shows one add tile
     * after the pictures, so two pictures make three children.
     */
    private void submitWithAPhoto(ApplyEntryActivity apply) throws Exception {
        click(apply.findViewById(R.id.act_apply_entry_date_iv));
        choose("确定");
        RecyclerView photos = apply.findViewById(R.id.act_apply_entry_recycler);
        for (int i = 1; i <= 2; i++) {
            final int shown = i;
            assertTrue(waitFor(() -> photos.getChildCount() == shown, 5000));
            // The add tile is the last child, at index shown-1 once shown-1 pictures are in.
            click(photos.getChildAt(shown - 1).findViewById(R.id.item_add_more_iv));
            pickPicture(apply);
        }
        assertTrue(waitFor(() -> photos.getChildCount() == 3, 5000));
        // Removing a picture also deletes its uploaded file on the server, so the file count drops
        // by one.
        int files = server.store().all("files").size();
        click(photos.getChildAt(0).findViewById(R.id.item_add_more_delete));
        assertTrue(waitFor(() -> photos.getChildCount() == 2 && server.store().all("files").size() == files - 1, 5000));
        click(apply.findViewById(R.id.act_apply_entry_btn));
    }

    @Test
    public void entryIsAppliedForFromTheApplicationPageOnce() throws Exception {
        WebActivity page = dropPage("2002");
        click(page.findViewById(R.id.act_web_apply_entry));
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("deliver_apply_entry", open.getAction());
        ApplyEntryActivity apply = Robolectric.buildActivity(ApplyEntryActivity.class, open).setup().get();
        // The post comes from the flow, so it is filled in before the user picks anything.
        assertEquals("质检员", ((TextView) apply.findViewById(R.id.act_apply_entry_post)).getText().toString());
        submitWithAPhoto(apply);
        assertTrue(waitFor(apply::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        Map<String, Object> entry = server.store().find("entries", "did", "2002");
        // One picture remains after the removal, the entry date begins with the current year, and
        // the flow moves to businessStatus 81.
        assertEquals(1, ((List<?>) entry.get("fids")).size());
        assertTrue(String.valueOf(entry.get("entryWorkTime")).startsWith(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "-"));
        assertEquals(81, (int) Double.parseDouble(String.valueOf(server.store().get("deliveries", "2002").get("businessStatus"))));

        // A second application for the same flow is refused with a toast, and the screen stays
        // open.
        ApplyEntryActivity again = Robolectric.buildActivity(ApplyEntryActivity.class, open).setup().get();
        submitWithAPhoto(again);
        assertTrue(waitFor(() -> "您已经申请过该职位，勿重复申请".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(again.isFinishing());
    }

    /** Picks the row with the text in the list screen the activity opened, and hands the answer back. */
    private static void select(Activity opener, String text) throws Exception {
        Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
        SelectEntryCompanyOrPostActivity list = Robolectric.buildActivity(SelectEntryCompanyOrPostActivity.class, request).setup().get();
        RecyclerView rows = list.findViewById(R.id.act_select_recycler);
        assertTrue(waitFor(() -> withText(rows, text) != null, 5000));
        View target = withText(rows, text);
        // Climbs to the view that is a direct child of the list, the row that takes the click.
        while (target.getParent() != rows) {
            target = (View) target.getParent();
        }
        click(target);
        shadowOf(opener).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void entryIsAppliedForFromMeByPickingADeliveredCompanyAndPost() throws Exception {
        signIn("13800138000", "abc123");
        // Tab 3 is the user's own tab; the pause lets its fragment lay out before the apply button
        // is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        waitFor(() -> false, 300);
        click(main.findViewById(R.id.frag_user_info_apply_entry));
        Intent open = started(main);
        assertEquals("apply_entry", open.getAction());
        ApplyEntryActivity apply = Robolectric.buildActivity(ApplyEntryActivity.class, open).setup().get();
        click(apply.findViewById(R.id.act_apply_entry_company));
        select(apply, "苏州恒达食品有限公司");
        click(apply.findViewById(R.id.act_apply_entry_post));
        select(apply, "车间主管");
        submitWithAPhoto(apply);
        assertTrue(waitFor(apply::isFinishing, 5000));
        // The chosen post is stored as pid 110 on the user's entry.
        assertEquals("110", server.store().find("entries", "uid", "1").get("pid"));
    }

    @Test
    public void acceptingTheInterviewShowsOnTheApplicationPage() throws Exception {
        WebActivity page = dropPage("2001");
        // For a flow with an interview invitation, the button opens the interview detail for a
        // result.
        click(page.findViewById(R.id.act_web_action));
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("interview_detail", open.getAction());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        TextView phone = detail.findViewById(R.id.layout_interview_phone);
        assertTrue(waitFor(() -> "02188886666".equals(phone.getText().toString()), 5000));
        assertEquals("上海云帆物流有限公司向你发来面试邀约", ((TextView) detail.findViewById(R.id.layout_message_interview_company)).getText().toString());
        // Tapping the number starts a dial intent with a tel: address.
        click(phone);
        assertEquals("tel:02188886666", started(detail).getDataString());

        // Accepting updates the open application page's button and the detail's status, and sets
        // businessStatus to 62.
        click(detail.findViewById(R.id.layout_btn_comfin));
        assertTrue(waitFor(() -> "已接受邀约".equals(button(page)), 5000));
        assertEquals("已接受", ((TextView) detail.findViewById(R.id.layout_btn_status)).getText().toString());
        assertEquals(62, (int) Double.parseDouble(String.valueOf(server.store().get("deliveries", "2001").get("businessStatus"))));
    }
}
