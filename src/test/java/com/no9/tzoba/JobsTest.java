/*
 * Drives the home job feed, its filters, the banner, the search screen and the job detail web page
 * against the test server. Checks read what the list adapter holds rather than what is drawn. The
 * feed helper builds the main screen and waits until the adapter holds ten rows. The job-page
 * helper opens the first row, loads it into the web view and fires the page-finished callback by
 * hand so the page's actions appear. The delivering, sharing, company and map tests all start from
 * that page and read the intents it starts.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.model.entity.JobSearchResultEntry;
import com.no9.tzoba.mvp.ui.activity.JobSearchActivity;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.MapActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.adapter.JobListAdapter;
import com.no9.tzoba.mvp.ui.customview.ConvenientBanner;
import com.no9.tzoba.mvp.ui.fragment.JobInfoFragment;
import com.sina.weibo.sdk.share.WbShareTransActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J9–J14: the home feed and its filters, a banner, search, the job page, delivering, company and map. */
public class JobsTest extends AppTest {
    /**
     * Post names of the rows the JobListAdapter holds, in adapter order, including rows that are
     * not laid out on screen.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (JobSearchResultEntry.RowsBean row : ((JobListAdapter) list.getAdapter()).getData()) {
            names.add(row.getPostName());
        }
        return names;
    }

    /**
     * True once an adapter is set and holds exactly count rows. A null adapter before the first
     * load counts as false rather than throwing, so this can be polled inside waitFor.
     */
    private static boolean showsRows(RecyclerView list, int count) {
        return list.getAdapter() != null && ((JobListAdapter) list.getAdapter()).getData().size() == count;
    }

    /**
     * Returns a fresh main screen only after the first page of ten rows has arrived, and fails the
     * test after 5 s.
     */
    private MainActivity feed() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> showsRows(main.findViewById(R.id.frag_job_recycler), 10), 5000));
        return main;
    }

    @Test
    public void homeFeedShowsBannerNewsCountersAndLoadsTheNextPage() throws Exception {
        MainActivity main = feed();
        // The counter shows the total of 12. The first page holds 10 of them, so scrolling to the
        // last row must load the remaining 2.
        assertTrue(waitFor(() -> "12".equals(((TextView) main.findViewById(R.id.frag_job_total)).getText().toString()), 5000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_job_info_fillper_linear).getVisibility());
        // The banner's pager has two pages.
        assertEquals(2, ((ConvenientBanner<?>) main.findViewById(R.id.frag_job_info_banner)).getViewPager().getAdapter().getCount());

        RecyclerView list = main.findViewById(R.id.frag_job_recycler);
        // Scrolling to the last row loads the next page, which is appended rather than replacing
        // the first: 10 + 2 = 12 rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> showsRows(list, 12), 5000));
    }

    @Test
    public void filtersNarrowTheFeedAndPullToRefreshClearsThem() throws Exception {
        MainActivity main = feed();
        RecyclerView list = main.findViewById(R.id.frag_job_recycler);
        // Choosing a city in the city filter popup reloads the feed with 5 rows and shows the city
        // in the header.
        click(main.findViewById(R.id.frag_job_info_add_rel));
        choose("上海");
        assertTrue(waitFor(() -> showsRows(list, 5), 5000));
        assertEquals("上海", ((TextView) main.findViewById(R.id.frag_job_info_address)).getText().toString());
        // Choosing the ticked city again keeps it ticked.
        click(main.findViewById(R.id.frag_job_info_add_rel));
        choose("上海");
        click(main.findViewById(R.id.frag_job_info_add_rel));
        // The tick is looked up in the row that holds the city's text, taking the text view's
        // parent as the list item.
        View city = (View) withText(latestPopup().getContentView(), "上海").getParent();
        assertEquals(View.VISIBLE, city.findViewById(R.id.item_select_iv).getVisibility());
        // Dismisses the popup so the next click reaches the main screen.
        latestPopup().dismiss();

        // Filters stack: the salary choice narrows the five city rows to two.
        click(main.findViewById(R.id.frag_job_info_salary_rel));
        choose("8-12k");
        assertTrue(waitFor(() -> showsRows(list, 2), 5000));
        assertEquals(Arrays.asList("仓管员", "叉车司机"), names(list));

        // The more-filters popup applies only after its confirm choice, and the extra choice
        // leaves a single row.
        click(main.findViewById(R.id.frag_job_info_more_rel));
        choose("3000~4000");
        choose("确定");
        assertTrue(waitFor(() -> showsRows(list, 1), 5000));
        assertEquals(Arrays.asList("叉车司机"), names(list));

        SwipeRefreshLayout swipe = main.findViewById(R.id.frag_job_info_swipe);
        // Shows the spinner as a real pull would, then calls the JobInfoFragment's refresh
        // listener directly, which is the path a pull takes.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragment(main, JobInfoFragment.class)).onRefresh();
        // Refreshing drops every filter, bringing back ten rows and the starting city in the
        // header.
        assertTrue(waitFor(() -> showsRows(list, 10), 5000));
        assertEquals("深圳", ((TextView) main.findViewById(R.id.frag_job_info_address)).getText().toString());
    }

    /**
     * First fragment of the given type held by the support fragment manager. If none is found, the
     * test fails with the type's simple name.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void aBannerOpensTheNewsPage() throws Exception {
        MainActivity main = feed();
        ConvenientBanner<?> banner = main.findViewById(R.id.frag_job_info_banner);
        // Waits for the pager to lay out a page before clicking it.
        assertTrue(waitFor(() -> banner.getViewPager().getChildCount() > 0, 5000));
        click(banner.getViewPager().getChildAt(0));
        // A banner click starts a web screen with action banner_url, and its web_url points at
        // skip.html with index=img1. A page built from that intent shows the news title.
        Intent news = started(main);
        assertEquals("banner_url", news.getAction());
        assertTrue(news.getStringExtra("web_url").contains("skip.html?index=img1&id="));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, news).setup().get();
        assertEquals("欧巴资讯", ((TextView) page.findViewById(R.id.act_web_title)).getText().toString());
    }

    @Test
    public void searchShowsHotJobsSuggestsWhileTypingAndKeepsTheHistory() throws Exception {
        JobSearchActivity search = Robolectric.buildActivity(JobSearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.frag_job_hot_recycler);
        // The hot list is filled from the server with six entries.
        assertTrue(waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 6, 5000));

        // The next request to the suggestion endpoint answers "busy", so the suggestion for the
        // first typed character fails and the test relies on the second request.
        answerOnce("/post/selectPostAndCompanyByName", r -> "busy");
        type(search.findViewById(R.id.frag_job_search), "叉");
        // Leaves a 300 ms gap between the two characters.
        waitFor(() -> false, 300);
        type(search.findViewById(R.id.frag_job_search), "仓");
        assertTrue(waitFor(() -> latestPopup() != null, 5000));
        // Picking a suggestion runs the search for it and shows one result.
        choose("仓管员");
        RecyclerView results = search.findViewById(R.id.frag_job_search_result_recycler);
        assertTrue(waitFor(() -> showsRows(results, 1), 5000));
        assertEquals(Arrays.asList("仓管员"), names(results));
        click(results.getChildAt(0));
        // The result row starts the job page for a result, carrying position_id 103.
        assertEquals("103", shadowOf(search).getNextStartedActivityForResult().intent.getStringExtra("position_id"));

        EditText field = search.findViewById(R.id.frag_job_search);
        field.setText("司机");
        // Searches through the keyboard action. The history then holds both terms as a JSON array,
        // oldest first.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> showsRows(results, 2), 5000));
        assertEquals("[\"仓管员\",\"司机\"]", SharedPreferencesHelper.get("job_search", ""));

        // A new search screen reads the history back from preferences. Delete sets the key to an
        // empty string and hides the list.
        JobSearchActivity again = Robolectric.buildActivity(JobSearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.frag_job_recently_recycler);
        assertEquals("司机", ((TextView) withText(history, "司机")).getText().toString());
        click(again.findViewById(R.id.frag_delete_recently));
        assertEquals("", SharedPreferencesHelper.get("job_search", ""));
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void historyKeepsTheFiveNewestAndMovesARepeatToTheEnd() throws Exception {
        JobSearchActivity search = Robolectric.buildActivity(JobSearchActivity.class).setup().get();
        // Eight saves in which b repeats and the empty string comes last. After a to e, the
        // repeated b moves to the end, giving a c d e b. Adding f makes six, so the oldest, a,
        // drops, giving c d e b f. The empty text leaves the history unchanged.
        for (String text : new String[]{"a", "b", "c", "d", "e", "b", "f", ""}) {
            search.saveSearchHistory(text);
        }
        assertEquals("[\"c\",\"d\",\"e\",\"b\",\"f\"]", SharedPreferencesHelper.get("job_search", ""));
    }

    /** The job page the feed's first row opens, as the web view shows it once loaded. */
    private WebActivity jobPage(MainActivity main) throws Exception {
        // Opens the first feed row, which must be position 101, and builds the web screen from
        // that intent.
        RecyclerView list = main.findViewById(R.id.frag_job_recycler);
        click(list.getChildAt(0));
        Intent job = started(main);
        assertEquals("101", job.getStringExtra("position_id"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, job).setup().get();
        // The com.tencent.smtt WebView wraps a platform WebView reached through getView. The
        // shadow of that platform view records loads and holds the client.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.act_web_view)).getView();
        // The page must have loaded the server's skip.html for position 101. startsWith allows
        // further query parameters after the id.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/skip.html?index=position&id=101"));
        // The shadow does not run the page, so the page-finished callback is fired by hand with
        // the last loaded URL. The page's controls are read only after this and a 50 ms pause.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor(() -> false, 50);
        return page;
    }

    @Test
    public void theJobPageOffersDeliveryAndSharesToWeChatAndWeibo() throws Exception {
        WebActivity page = jobPage(feed());
        assertEquals("职位详情", ((TextView) page.findViewById(R.id.act_web_title)).getText().toString());
        TextView deliver = page.findViewById(R.id.act_web_action);
        // After loading, the action button shows the deliver label and is visible.
        assertEquals("立即投递", deliver.getText().toString());
        assertEquals(View.VISIBLE, deliver.getVisibility());
        // A picture of the page that fails to load leaves the page shown.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.act_web_view)).getView();
        // The failing request reports isForMainFrame as false, which separates it from a failure
        // of the page itself.
        shadowOf(web).getWebViewClient().onReceivedError(web, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(server.url() + "/files/missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new LinkedHashMap<>(); }
        }, new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "not found"; }
        });
        assertEquals(View.GONE, page.findViewById(R.id.act_web_error).getVisibility());

        // The first share choice starts an activity whose class name ends in
        // wxapi.WXEntryActivity.
        click(page.findViewById(R.id.act_share));
        choose("微信好友");
        Intent wechat = started(page);
        assertTrue(wechat.getComponent().getClassName().endsWith("wxapi.WXEntryActivity"));

        click(page.findViewById(R.id.act_share));
        choose("微博");
        // The Weibo choice starts WbShareTransActivity for a result. Building it and returning its
        // result code and intent to the page leads to the success toast.
        Intent weibo = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WbShareTransActivity.class.getName(), weibo.getComponent().getClassName());
        Activity sent = Robolectric.buildActivity(WbShareTransActivity.class, weibo).setup().get();
        shadowOf(page).receiveResult(weibo, shadowOf(sent).getResultCode(), shadowOf(sent).getResultIntent());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deliveringAsGuestAsksToSignIn() throws Exception {
        WebActivity page = jobPage(feed());
        // As a guest, delivering asks for confirmation. Confirming opens LoginActivity and
        // finishes the job page.
        click(page.findViewById(R.id.act_web_action));
        choose("确定");
        assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void deliveringMarksThePageAndDropsTheRowThenRefusesASecondTime() throws Exception {
        signIn("13800138000", "abc123");
        MainActivity main = feed();
        WebActivity page = jobPage(main);
        // The for-result intent started by the row click, which is needed to hand the page's
        // result back to the main screen.
        Intent job = shadowOf(main).getNextStartedActivityForResult().intent;
        click(page.findViewById(R.id.act_web_action));
        // When signed in, delivering needs no confirmation. The page finishes with result code
        // 100, and the server stores exactly one delivery for pid 101.
        assertTrue(waitFor(page::isFinishing, 5000));
        assertEquals(100, shadowOf(page).getResultCode());
        assertEquals(1, server.store().all("deliveries").stream().filter(f -> "101".equals(String.valueOf(f.get("pid")))).count());
        // Handing result 100 back to the main screen drops the delivered row from the list.
        shadowOf(main).receiveResult(job, 100, shadowOf(page).getResultIntent());
        RecyclerView list = main.findViewById(R.id.frag_job_recycler);
        assertFalse(names(list).contains("普工"));

        // A fresh feed still opens position 101 first. Delivering again keeps the page open and
        // changes the button to the delivered label.
        WebActivity second = jobPage(feed());
        click(second.findViewById(R.id.act_web_action));
        assertTrue(waitFor(() -> "已投递".equals(((TextView) second.findViewById(R.id.act_web_action)).getText().toString()), 5000));
        assertFalse(second.isFinishing());
    }

    @Test
    public void deliveringWithAnIncompleteResumeLeadsToTheResume() throws Exception {
        // Inserts a user with isResume 0 and makes it the current user by putting its id into the
        // preferences.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("phoneNo", "13911112222");
        user.put("businessStatus", 1);
        user.put("isResume", 0);
        String id = String.valueOf(server.store().insert("users", user).get("id"));
        SharedPreferencesHelper.getInstance(null).putString("id", id);
        WebActivity page = jobPage(feed());
        click(page.findViewById(R.id.act_web_action));
        // With no finished resume, delivering shows a popup. Confirming starts the resume page for
        // that id, and no delivery is recorded.
        assertTrue(waitFor(() -> latestPopup().isShowing(), 5000));
        choose("确定");
        Intent resume = started(page);
        assertEquals(WebActivity.class.getName(), resume.getComponent().getClassName());
        // The resume URL carries the user's id together with isVip=0 and selected=0.
        assertEquals("https://203.0.113.10:9090/skip.html?index=resume&id=" + id + "&isVip=0&selected=0", resume.getStringExtra("web_url"));
        assertNull(server.store().find("deliveries", "uid", id));
    }

    @Test
    public void theJobPageLinksToTheCompanyAndTheMap() throws Exception {
        WebActivity page = jobPage(feed());
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.act_web_view)).getView();
        // Fetches the HTML the page shows from the server, reading the whole stream as one token,
        // so the calls the page makes to the bridge can be found.
        String html = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The bridge object the screen registered under tzobaJSInterface. The test calls it the
        // way the page's script would.
        com.no9.tzoba.app.utils.JavaScriptMethod bridge = (com.no9.tzoba.app.utils.JavaScriptMethod) shadowOf(web).getJavascriptInterface("tzobaJSInterface");

        // Takes the first goCompany('…') argument from the page, matching word characters only.
        Matcher company = Pattern.compile("tzobaJSInterface\\.goCompany\\('(\\w+)'\\)").matcher(html);
        assertTrue(company.find());
        bridge.goCompany(company.group(1));
        waitFor(() -> false, 50);
        Intent companyPage = started(page);
        // The company page URL uses that argument as its id, here 11.
        assertEquals("https://203.0.113.10:9090/skip.html?index=company&id=11", companyPage.getStringExtra("web_url"));
        WebActivity about = Robolectric.buildActivity(WebActivity.class, companyPage).setup().get();
        assertEquals("公司简介", ((TextView) about.findViewById(R.id.act_web_title)).getText().toString());
        // A page opened from it keeps its own settings: the company page shows its pictures once loaded.
        Robolectric.buildActivity(WebActivity.class, companyPage).setup();
        // A second screen is built from the same intent and then discarded, so the settings read
        // below come from the first screen's own view.
        android.webkit.WebView aboutWeb = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) about.findViewById(R.id.act_web_view)).getView();
        shadowOf(aboutWeb).getWebViewClient().onPageFinished(aboutWeb, shadowOf(aboutWeb).getLastLoadedUrl());
        // Once its page has finished, the company page no longer blocks network images.
        assertFalse(aboutWeb.getSettings().getBlockNetworkImage());

        // Finds two decimal arguments to goMap. The map screen receives the first as lang and the
        // second as lat, here 120.21 and 30.21.
        Matcher map = Pattern.compile("tzobaJSInterface\\.goMap\\('([\\d.]+)','([\\d.]+)'\\)").matcher(html);
        assertTrue(map.find());
        bridge.goMap(map.group(1), map.group(2));
        waitFor(() -> false, 50);
        Intent mapIntent = started(page);
        assertEquals(MapActivity.class.getName(), mapIntent.getComponent().getClassName());
        assertEquals("120.21", mapIntent.getStringExtra("lang"));
        assertEquals("30.21", mapIntent.getStringExtra("lat"));
    }
}
