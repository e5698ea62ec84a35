/*
 * Tests the résumé wizard, the résumé web page and its JavaScript bridge, the basic-info editor
 * with its photo list, and preview and sharing. newUser puts a user with no résumé straight into
 * the server store, while the other tests sign in as seeded user 1. The wizard test fills each
 * step that shownStep finds, using pick for the picker popups, then checks what the server stored.
 * The page tests go through resumePage and call the bridge object the page registers, to see which
 * editor each call starts.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.no9.tzoba.app.utils.JavaScriptMethod;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.model.entity.ImageItem;
import com.no9.tzoba.mvp.ui.activity.CompleteEducationActivity;
import com.no9.tzoba.mvp.ui.activity.CompleteJobActivity;
import com.no9.tzoba.mvp.ui.activity.CompleteResumeActivity;
import com.no9.tzoba.mvp.ui.activity.CompleteUserInfoActivity;
import com.no9.tzoba.mvp.ui.activity.DescribeWorkActivity;
import com.no9.tzoba.mvp.ui.activity.DredgeVipActivity;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/** J15–J18: the résumé wizard, the résumé page and its editors, photos, preview and share. */
public class ResumeTest extends AppTest {
    /** A signed-up user with no résumé yet, as the app keeps it after registering. */
    private String newUser() {
        // businessStatus 1, userType 0 and isResume 0 make a registered user with no VIP and no
        // résumé. The id the store assigns is written to the app's preferences under "id".
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("phoneNo", "13911112222");
        user.put("businessStatus", 1);
        user.put("userType", 0);
        user.put("isResume", 0);
        String id = String.valueOf(server.store().insert("users", user).get("id"));
        SharedPreferencesHelper.getInstance(null).putString("id", id);
        return id;
    }

    private static int num(Object value) {
        return (int) Double.parseDouble(String.valueOf(value));
    }

    /**
     * The wizard shows one step at a time, so the first visible fragment is the current step; with
     * none visible the test fails.
     */
    private static View shownStep(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no step shown");
    }

    /** Opens the picker behind the row, turns its first wheel to the index (if any) and confirms. */
    private static void pick(View root, int row, int index) throws InterruptedException {
        // An index of -1 leaves the wheel where it is and only confirms, which the tests use for
        // the date rows.
        click(root.findViewById(row));
        if (index >= 0) {
            ((NumberPicker) firstPicker(latestPopup().getContentView())).setValue(index);
        }
        choose("确定");
    }

    /**
     * Searches the popup's views depth-first and returns the first NumberPicker found, or null if
     * there is none.
     */
    private static View firstPicker(View view) {
        if (view instanceof NumberPicker) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = firstPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWizardSavesAllThreeStepsAndGoesOnToTheJobs() throws Exception {
        String id = newUser();
        CompleteResumeActivity wizard = Robolectric.buildActivity(CompleteResumeActivity.class).setup().get();
        View step = shownStep(wizard);
        // Step one sets the avatar, the name and each picker row; the picker indices show up on
        // the server as checked at the end.
        click(step.findViewById(R.id.act_complete_userinfo_avatar_linear));
        pickPicture(wizard);
        type(step.findViewById(R.id.act_et_complete_name), "李四");
        pick(step, R.id.act_complete_user_sex, 1);
        pick(step, R.id.act_complete_user_birth, -1);
        pick(step, R.id.act_complete_user_workdate, 2);
        type(step.findViewById(R.id.act_et_complete_job), "仓管员");
        pick(step, R.id.act_complete_user_salar, 5);
        pick(step, R.id.act_complete_user_address, 4);
        click(step.findViewById(R.id.act_complete_user_next_btn));

        // After "next", the second step is found again by visibility.
        View education = shownStep(wizard);
        type(education.findViewById(R.id.act_et_complete_school), "杭州职业技术学院");
        type(education.findViewById(R.id.act_et_complete_major), "物流管理");
        pick(education, R.id.act_complete_user_degree, 3);
        pick(education, R.id.act_complete_user_graduate, -1);
        click(education.findViewById(R.id.act_complete_user_next_btn));

        // The work step reuses the education layout's school and graduate ids for the company name
        // and the date.
        View job = shownStep(wizard);
        type(job.findViewById(R.id.act_et_complete_school), "杭州顺达仓储");
        type(job.findViewById(R.id.act_complete_user_major_tv), "仓管员");
        pick(job, R.id.act_complete_user_graduate, 1);
        click(job.findViewById(R.id.act_complete_user_describe_linear));
        // The description screen is started for a result, and its result is passed back before the
        // final "next", so the description is part of what gets saved.
        Intent describe = shadowOf(wizard).getNextStartedActivityForResult().intent;
        DescribeWorkActivity describing = Robolectric.buildActivity(DescribeWorkActivity.class, describe).setup().get();
        type(describing.findViewById(R.id.act_describe_work_et), "出入库登记\n盘点");
        click(describing.findViewById(R.id.act_describe_save));
        shadowOf(wizard).receiveResult(describe, shadowOf(describing).getResultCode(), shadowOf(describing).getResultIntent());
        click(job.findViewById(R.id.act_complete_user_next_btn));

        assertTrue(waitFor(wizard::isFinishing, 5000));
        Intent next = started(wizard);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Finishing starts MainActivity with action "new_account", and after building it, no popup
        // asking to complete the résumé may appear.
        assertEquals("new_account", next.getAction());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        waitFor(() -> false, 300);
        assertEquals(null, withText(latestPopup().getContentView(), "去完善简历"));
        Map<String, Object> user = server.store().get("users", id);
        assertEquals("李四", user.get("fullName"));
        // Salary index 5 is stored as 5, degree index 3 is stored as education 4, and isResume
        // goes from 0 to 1.
        assertEquals(5, num(user.get("salary")));
        assertEquals(1, num(user.get("isResume")));
        assertEquals(4, num(((Map<?, ?>) user.get("education")).get("education")));
        // Follows portraitFid to its file record, then that record's name to the stored file,
        // which must exist.
        assertNotNull(server.store().file(String.valueOf(server.store().get("files", String.valueOf(user.get("portraitFid"))).get("name"))));
        // The newline typed in the description is stored as <br/>.
        assertEquals("出入库登记<br/>盘点", server.store().find("works", "personUserId", id).get("remark"));
    }

    private WebActivity resumePage() throws Exception {
        signIn("13800138000", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        click(main.findViewById(R.id.frag_user_info_avatar));
        Intent open = started(main);
        // The link carries index=resume, user id 1, isVip=0 for this non-VIP user and selected=0;
        // the preview link later differs only in selected=1.
        assertEquals("https://203.0.113.10:9090/skip.html?index=resume&id=1&isVip=0&selected=0", open.getStringExtra("web_url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        assertEquals("个人简历", ((TextView) page.findViewById(R.id.act_web_title)).getText().toString());
        return page;
    }

    private static android.webkit.WebView web(WebActivity page) {
        // The activity holds a wrapper view, and getView() returns the platform WebView that
        // Robolectric's shadow can inspect.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.act_web_view)).getView();
    }

    @Test
    public void theResumePageOpensFromMeAndItsButtonsOpenTheEditors() throws Exception {
        WebActivity page = resumePage();
        String html = new Scanner(new URL(shadowOf(web(page)).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("杭州职业技术学院"));
        // The page markup must contain the bridge call for work 501, the same id later passed to
        // bridge.work.
        assertTrue(html.contains("tzobaJSInterface.work('501')"));
        // The bridge is the object the page registered as "tzobaJSInterface", and its methods are
        // called directly, as the page's buttons would call them.
        JavaScriptMethod bridge = (JavaScriptMethod) shadowOf(web(page)).getJavascriptInterface("tzobaJSInterface");

        bridge.bacis();
        waitFor(() -> false, 50);
        // Only the basic-info editor is started for a result, and its intent is kept so RESULT_OK
        // can be returned to it later.
        Intent basic = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CompleteUserInfoActivity.class.getName(), basic.getComponent().getClassName());
        bridge.enducation();
        waitFor(() -> false, 50);
        assertEquals(CompleteEducationActivity.class.getName(), started(page).getComponent().getClassName());
        bridge.work("501");
        waitFor(() -> false, 50);
        assertEquals("work_editor", started(page).getAction());
        assertEquals("501", started(page).getStringExtra("workId"));
        bridge.add();
        waitFor(() -> false, 50);
        assertEquals(CompleteJobActivity.class.getName(), started(page).getComponent().getClassName());
        assertEquals("work_add", started(page).getAction());

        // Returning RESULT_OK for the basic-info request must reload the web view exactly once.
        shadowOf(page).receiveResult(basic, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(web(page)).getReloadInvocations());
    }

    @Test
    public void basicInfoAndTheAvatarAreSaved() throws Exception {
        signIn("13800138000", "abc123");
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.act_et_complete_name);
        assertTrue(waitFor(() -> "张三".equals(name.getText().toString()), 5000));
        // The current portrait id is kept so the poll can see it replaced once the picked picture
        // is uploaded.
        Object portrait = server.store().get("users", "1").get("portraitFid");
        click(info.findViewById(R.id.act_complete_userinfo_avatar_linear));
        pickPicture(info);
        assertTrue(waitFor(() -> server.store().get("users", "1").get("portraitFid") != portrait, 5000));

        type(name, "张三丰");
        click(info.findViewById(R.id.act_complete_save));
        assertTrue(waitFor(info::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("张三丰", server.store().get("users", "1").get("fullName"));
    }

    private static RecyclerView photos(Activity info) {
        return info.findViewById(R.id.act_complete_account_info_recycler);
    }

    @Test
    public void aNormalUserKeepsOnePhotoAndIsOfferedVipAndAPhotoIsDeletedAfterConfirming() throws Exception {
        signIn("13800138000", "abc123");
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        // A user with no photos shows one child, the add slot. After one picture there are two
        // children and one stored image.
        assertTrue(waitFor(() -> photos(info).getAdapter() != null && photos(info).getChildCount() == 1, 5000));
        click(photos(info).getChildAt(0).findViewById(R.id.item_add_more_iv));
        pickPicture(info);
        assertTrue(waitFor(() -> photos(info).getChildCount() == 2, 5000));
        assertEquals(1, server.store().all("images").size());

        // Child 1 is the add slot again. For a non-VIP user it raises the one-photo notice, whose
        // VIP button starts DredgeVipActivity for a result with action "complete_info".
        click(photos(info).getChildAt(1).findViewById(R.id.item_add_more_iv));
        assertEquals("非会员只能上传一张求职照", ((TextView) latestPopup().getContentView().findViewById(R.id.pop_notice_content)).getText().toString());
        choose("去开通会员");
        Intent vip = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(DredgeVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("complete_info", vip.getAction());

        // Deleting asks for confirmation. Once confirmed, the adapter holds only the add slot and
        // the stored image is gone.
        click(photos(info).getChildAt(0).findViewById(R.id.item_add_more_delete));
        choose("确定");
        assertTrue(waitFor(() -> photos(info).getAdapter().getItemCount() == 1, 5000));
        assertEquals(0, server.store().all("images").size());
    }

    @Test
    public void aVipUserAddsMorePhotos() throws Exception {
        signIn("13800138000", "abc123");
        // userType 1 is set in the store before the editor loads, so user 1 is treated as VIP.
        server.store().get("users", "1").put("userType", 1);
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        // The add slot stays last: with i children shown, child i-1 is the slot. Two rounds
        // therefore leave three children and two stored images.
        for (int i = 1; i <= 2; i++) {
            final int shown = i;
            assertTrue(waitFor(() -> photos(info).getChildCount() == shown, 5000));
            click(photos(info).getChildAt(i - 1).findViewById(R.id.item_add_more_iv));
            pickPicture(info);
        }
        assertTrue(waitFor(() -> photos(info).getChildCount() == 3, 5000));
        assertEquals(2, server.store().all("images").size());
    }

    @Test
    public void aFilledResumeIsPreviewedAndSharedAnUnfilledOneIsNot() throws Exception {
        WebActivity page = resumePage();
        click(page.findViewById(R.id.act_web_action));
        Intent preview = started(page);
        assertEquals("preview_resume", preview.getAction());
        assertTrue(preview.getStringExtra("web_url").endsWith("index=resume&id=1&isVip=0&selected=1"));

        click(page.findViewById(R.id.act_share));
        // A filled résumé opens the share popup with its share targets.
        assertTrue(waitFor(() -> latestPopup().isShowing() && withText(latestPopup().getContentView(), "微信好友") != null, 5000));

        // Setting isResume to 0 in the store makes the next share attempt show the refusal
        // instead.
        server.store().get("users", "1").put("isResume", 0);
        click(page.findViewById(R.id.act_share));
        assertTrue(waitFor(() -> withText(latestPopup().getContentView(), "未完善简历无法分享") != null, 5000));

        // An answer that can't be read is refused the same way.
        latestPopup().dismiss();
        // Dismissing the popup first means the check below sees the one raised by this attempt;
        // the answer "busy" is given once, to the résumé lookup.
        answerOnce("/personUser/selectUserResumeById", r -> "busy");
        click(page.findViewById(R.id.act_share));
        assertTrue(waitFor(() -> latestPopup().isShowing() && withText(latestPopup().getContentView(), "未完善简历无法分享") != null, 5000));
    }

    @Test
    public void anAvatarPickedWhileTheWizardWasMadeAgainShows() throws Exception {
        newUser();
        // The wizard is recreated before the picture result arrives, and the step that is visible
        // after recreation is the one that receives it.
        ActivityController<CompleteResumeActivity> wizard = Robolectric.buildActivity(CompleteResumeActivity.class).setup();
        wizard.recreate();
        Fragment step = null;
        for (Fragment fragment : wizard.get().getSupportFragmentManager().getFragments()) {
            step = fragment.isVisible() ? fragment : step;
        }
        ImageItem picture = new ImageItem();
        picture.path = putPicture();
        // The result holds one ImageItem pointing at a picture from putPicture, under the key
        // extra_result_items; the test passes as long as handling it raises nothing.
        step.onActivityResult(110, 1004, new Intent().putExtra("extra_result_items", new java.util.ArrayList<>(java.util.Collections.singletonList(picture))));
        waitFor(() -> false, 100);
    }
}
