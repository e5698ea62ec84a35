/*
 * Tests picking a contact, recommending a friend and opening the apartment page. putContacts
 * serves given rows from an in-memory SQLite table through the contacts authority, so
 * ContactActivity reads them as it would read the phone's contacts. contacts stores fifteen such
 * rows and opens the picker with a given intent. The recommendation test chains the Me tab,
 * RecommendActivity and the picker, handing the picker's result back with receiveResult before
 * submitting and checking the stored application.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.no9.tzoba.mvp.model.entity.Connection;
import com.no9.tzoba.mvp.ui.activity.ContactActivity;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.RecommendActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.adapter.ContactQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** J34–J35: recommending a friend picked from the contacts, and the apartment page. */
public class RecommendTest extends AppTest {
    /** The phone's contacts, as its contacts provider holds them (number, name, sort key). */
    private static void putContacts(String[]... contacts) {
        // SQLiteDatabase.create(null) makes a database held in memory only, so each call starts
        // from an empty table.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The columns are named after the ones the app's queries select, so its projection runs
        // against this table as it stands.
        db.execSQL("create table phone (data1 text, display_name text, sort_key text)");
        for (String[] contact : contacts) {
            db.execSQL("insert into phone values (?, ?, ?)", contact);
        }
        // Only the projection, selection and sort order are passed on; selection arguments are
        // always given as null.
        provider(ContactsContract.AUTHORITY, (projection, selection, order) -> db.query("phone", projection, selection, null, null, null, order));
    }

    /**
     * Names are read from the adapter's data, not from views, so rows scrolled off screen are
     * counted too.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Connection connection : ((ContactQuickAdapter) list.getAdapter()).getData()) {
            names.add(connection.getName());
        }
        return names;
    }

    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Five contacts under #, L, W and Z, then ten more under Z, so that the list is longer than the screen. */
    private static ContactActivity contacts(Intent intent) {
        // The fifteen rows are one under #, two under L, one under W and one under Z, then ten
        // more under Z. Sorted by sort key, the sections start at positions 0, 1, 3 and 4.
        String[][] contacts = new String[15][];
        contacts[0] = new String[]{"400-800-1234", "123客服", "123"};
        contacts[1] = new String[]{"+86 136-0000-4444", "李明", "li ming"};
        contacts[2] = new String[]{"13900002222", "李四", "li si"};
        contacts[3] = new String[]{"13700003333", "王五", "wang wu"};
        contacts[4] = new String[]{"13800001111", "张三", "zhang san"};
        for (int i = 0; i < 10; i++) {
            // The numbers run from 15900000000 to 15900000009, and the names take the numerals
            // from DIGITS so that no two are alike.
            contacts[5 + i] = new String[]{"1590000000" + i, "赵" + DIGITS[i], "zhao " + i};
        }
        putContacts(contacts);
        return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    @Test
    public void contactsAreGroupedByPinyinLetterAndTheLetterBarMovesTheList() throws Exception {
        ContactActivity contacts = contacts(new Intent());
        RecyclerView list = contacts.findViewById(R.id.act_contract_recycler);
        assertTrue(waitFor(() -> names(list).size() == 15, 5000));
        assertEquals(Arrays.asList("123客服", "李明", "李四", "王五", "张三", "赵一"), names(list).subList(0, 6));
        // The second contact is stored with a country prefix, spaces and dashes, and the list
        // keeps 13600004444, without the prefix or separators.
        assertEquals("13600004444", ((ContactQuickAdapter) list.getAdapter()).getData().get(1).getPhoneNum());
        ContactQuickAdapter adapter = (ContactQuickAdapter) list.getAdapter();
        assertEquals(Arrays.asList(0, 1, 3, 4), Arrays.asList(adapter.getPositionForSection(0), adapter.getPositionForSection(1),
                adapter.getPositionForSection(2), adapter.getPositionForSection(3)));

        View bar = contacts.findViewById(R.id.act_contract_slide_bar);
        long now = SystemClock.uptimeMillis();
        // y lies 62.5% of the way down the bar. Cut into four equal slots, that is the third slot,
        // index 2, which must show W and scroll to position 3, where the W section starts.
        float y = bar.getHeight() * 2.5f / 4;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        TextView letter = contacts.findViewById(R.id.act_contract_letter);
        assertEquals("W", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        // A 50 ms pause lets the scroll settle before the first visible position is read.
        waitFor(() -> false, 50);
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 1, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertEquals(View.GONE, letter.getVisibility());
    }

    @Test
    public void searchTakesANameOrTwoOrMoreDigits() throws Exception {
        ContactActivity contacts = contacts(new Intent());
        RecyclerView list = contacts.findViewById(R.id.act_contract_recycler);
        assertTrue(waitFor(() -> names(list).size() == 15, 5000));
        type(contacts.findViewById(R.id.act_contract_search_ed), "李");
        // A name fragment keeps every contact whose name contains it, here the two L entries.
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("李明", "李四")), 5000));
        type(contacts.findViewById(R.id.act_contract_search_ed), "3333");
        // Four digits keep only the contact whose number 13700003333 contains them.
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("王五")), 5000));
        // A single digit does not start a search, so after a 300 ms pause the previous result is
        // still shown; clearing the field brings back all fifteen.
        type(contacts.findViewById(R.id.act_contract_search_ed), "4");
        waitFor(() -> false, 300);
        assertEquals(Arrays.asList("王五"), names(list));
        type(contacts.findViewById(R.id.act_contract_search_ed), "");
        assertTrue(waitFor(() -> names(list).size() == 15, 5000));
    }

    @Test
    public void aFriendPickedFromTheContactsIsRecommended() throws Exception {
        signIn("13800138000", "abc123");
        // READ_CONTACTS is granted up front so the recommend screen can go on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        assertTrue(waitFor(() -> "基友".equals(((TextView) main.findViewById(R.id.frag_user_info_tv_lady)).getText().toString()), 5000));
        click(main.findViewById(R.id.frag_user_lady_linear));
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, started(main)).setup().get();
        assertEquals("基友", ((TextView) recommend.findViewById(R.id.act_message_title)).getText().toString());
        click(recommend.findViewById(R.id.act_recommend_contract_icon));
        // The picker is built from the very intent the recommend screen used to ask for a result,
        // so it finishes with a result rather than staying open.
        Intent pick = shadowOf(recommend).getNextStartedActivityForResult().intent;
        ContactActivity contacts = contacts(pick);
        RecyclerView list = contacts.findViewById(R.id.act_contract_recycler);
        assertTrue(waitFor(() -> names(list).size() == 15 && list.getChildCount() > 3, 5000));
        // Child 2 is the third row in sort order, the contact with number 13900002222. Waiting for
        // more than three laid-out children makes sure that row exists.
        click(list.getChildAt(2));
        assertTrue(contacts.isFinishing());
        shadowOf(recommend).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("李四", ((TextView) recommend.findViewById(R.id.act_recommend_name)).getText().toString());
        assertEquals("13900002222", ((TextView) recommend.findViewById(R.id.act_recommend_phone)).getText().toString());

        type(recommend.findViewById(R.id.act_recommend_intention), "仓管员");
        click(recommend.findViewById(R.id.act_recommend_submit_apply));
        assertTrue(waitFor(recommend::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stored application must carry the picked friend's name and user 1 as the
        // recommender.
        Map<String, Object> applied = server.store().all("applies").get(0);
        assertEquals("李四", applied.get("friend_name"));
        assertEquals("1", applied.get("app_user_id"));
    }

    @Test
    public void theApartmentPageOpensFromMe() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        click(main.findViewById(R.id.frag_user_apartment_linear));
        Intent open = started(main);
        assertEquals("web_oba", open.getAction());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        assertEquals("欧巴公寓", ((TextView) page.findViewById(R.id.act_web_title)).getText().toString());
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.act_web_view)).getView();
        // Fetches the page at the URL the web view last loaded and reads it whole, since the \A
        // delimiter makes next() return the entire stream.
        String html = new java.util.Scanner(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("欧巴公寓"));
    }
}
