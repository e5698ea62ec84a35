/*
 * Checks the message centre on MainActivity's tab 2 and how the app handles notification
 * broadcasts. A delivery message is created on the server through its delivery endpoint before
 * signing in. The page helper then switches the centre's pager with its tab strip and waits until
 * the visible page's list is bound with the expected number of rows. Reading a message is checked
 * both in the server's readStatus and in the row's unread marker.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.MessageDetailActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.adapter.UserMessageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J25–J26: the message centre and opening a push notification. */
public class MessagesTest extends AppTest {
    private static MainActivity messages() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 2)).setup().get();
    }

    /** The list of the message centre's page, once it shows the given number of messages. */
    private static RecyclerView page(MainActivity main, int index, int count) throws InterruptedException {
        // The pager exists only once the messages fragment has inflated, so its lookup is polled
        // first.
        waitFor(() -> main.findViewById(R.id.frag_user_message_vp) != null, 3000);
        ViewPager pager = main.findViewById(R.id.frag_user_message_vp);
        ViewGroup tabs = main.findViewById(R.id.frag_user_detail_message_tab);
        click(tabs.getChildAt(index));
        // A condition that never holds turns waitFor into a fixed 100 ms pause, giving the tab
        // switch time to take effect.
        waitFor(() -> false, 100);
        // A one-element array lets the lambda hand back the list it found, since a lambda cannot
        // assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> {
            View shown = pager.getChildAt(0) == null ? null : visiblePage(pager, index);
            list[0] = shown == null ? null : shown.findViewById(R.id.frag_user_message_recycler);
            // A page counts as ready only when its adapter holds exactly count messages and its
            // first row has been laid out with a content view.
            return list[0] != null && list[0].getAdapter() instanceof UserMessageAdapter
                    && ((UserMessageAdapter) list[0].getAdapter()).getData().size() == count
                    && list[0].getChildAt(0).findViewById(R.id.item_user_message_content) != null;
        }, 5000));
        return list[0];
    }

    private static View visiblePage(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page is chosen by position, not by child order: a child whose left edge is 960
            // in a 480-wide pager rounds to page 2.
            if (Math.round(child.getLeft() / (float) pager.getWidth()) == index) {
                return child;
            }
        }
        return null;
    }

    /**
     * Posts a form body for user 1 and the given post id to the server's delivery endpoint, which
     * leaves a delivery message for that user.
     */
    private void deliver(String postId) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/deliveryFlow/insertDeliveryFlow").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("uid=1&pid=" + postId).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void theMessageCentreListsEachKindAndOpensEachMessageMarkingItRead() throws Exception {
        MainActivity guest = messages();
        click(guest.findViewById(R.id.frag_login_btn));
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

        deliver("106");
        signIn("13800138000", "abc123");
        MainActivity main = messages();
        // Page 0 must hold exactly the one delivery message, still unread.
        RecyclerView notices = page(main, 0, 1);
        View row = notices.getChildAt(0);
        assertEquals("投递成功", ((TextView) row.findViewById(R.id.item_user_message_content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_user_message_read_status).getVisibility());
        click(row);
        Intent detail = started(main);
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("message_detail", detail.getAction());
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("您已成功投递苏州恒达食品有限公司的包装工职位", ((TextView) shown.findViewById(R.id.act_message_detail_content)).getText().toString());
        // Opening the detail must set the stored message's readStatus to "1", and the row's unread
        // marker must then hide without the list being rebuilt.
        assertTrue(waitFor(() -> "1".equals(String.valueOf(server.store().find("messages", "messageTitle", "投递成功").get("readStatus"))), 5000));
        assertTrue(waitFor(() -> notices.getChildAt(0).findViewById(R.id.item_user_message_read_status).getVisibility() == View.GONE, 2000));

        RecyclerView interviews = page(main, 2, 1);
        click(interviews.getChildAt(0));
        Intent application = started(main);
        assertEquals(WebActivity.class.getName(), application.getComponent().getClassName());
        // A row on page 2 opens the web screen for its delivery and passes delivery id 2001.
        assertEquals("2001", application.getStringExtra("deliver_id"));

        // A list that can't be loaded stops its spinner and says so.
        server.route("/message/selectMessageCenter", r -> "busy");
        MainActivity failing = messages();
        // The swipe layout belongs to a fragment inflated after setup, so it is awaited before it
        // is read.
        assertTrue(waitFor(() -> failing.findViewById(R.id.frag_user_message_swipe) != null, 3000));
        SwipeRefreshLayout swipe = failing.findViewById(R.id.frag_user_message_swipe);
        assertTrue(waitFor(() -> !swipe.isRefreshing() && "服务异常".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void anOpenedNotificationShowsTheMessages() throws Exception {
        // An opened-notification broadcast addressed to the app's package must start MainActivity
        // on tab 2.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.no9.tzoba")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        waitFor(() -> false, 100);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("tab", 0));

        // A notification that is only received must start no activity.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .addCategory("com.no9.tzoba").putExtra("cn.jpush.android.NOTIFICATION_ID", 8));
        waitFor(() -> false, 100);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
