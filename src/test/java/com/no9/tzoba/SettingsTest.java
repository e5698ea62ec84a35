/*
 * Drives the settings screen and the screens it opens: logout, account binding, phone, email and
 * password change, feedback, about and agreement pages, update check and cache clearing. Most
 * tests sign in first through the inherited signIn, act on views with click and type, and poll
 * with waitFor, because server replies arrive asynchronously. Results are checked against toasts,
 * started intents and the records in server.store(). Two local helpers read a TextView's text and
 * poll for an exact toast.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lzy.okgo.OkGo;
import com.no9.tzoba.app.utils.ACache;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.ui.activity.AboutTzobaActivity;
import com.no9.tzoba.mvp.ui.activity.AccountBindActivity;
import com.no9.tzoba.mvp.ui.activity.AdviceFeedBackActivity;
import com.no9.tzoba.mvp.ui.activity.GestureLoginActivity;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.mvp.ui.activity.ModifyEmailActivity;
import com.no9.tzoba.mvp.ui.activity.ModifyPasswordActivity;
import com.no9.tzoba.mvp.ui.activity.ModifyPhoneActivity;
import com.no9.tzoba.mvp.ui.activity.SettingActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.customview.LockPatternUtil;
import com.no9.tzoba.mvp.ui.customview.LockPatternView;
import com.no9.tzoba.mvp.ui.fragment.UpdateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** J8, J36–J39, J41–J46: the settings screen and what it leads to. */
public class SettingsTest extends AppTest {
    /**
     * Throws ClassCastException if the id is not a TextView, and a NullPointerException if the id
     * is not on screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean toastSays(String text) throws InterruptedException {
        // Polls for up to 5000 ms. The comparison is text.equals(latest), so a missing toast
        // (null) counts as no match rather than an error.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void loggingOutAsksForTheGestureFirstThenClearsTheAccount() throws Exception {
        // Signing in makes the logout and account rows visible. The guest screen at the end of
        // this test shows the opposite.
        signIn("13800138000", "abc123");
        // Stores the hash of a four-cell pattern under the key "GesturePassword", so logging out
        // has to pass the gesture check first.
        ACache.get(RuntimeEnvironment.getApplication()).put("GesturePassword",
                LockPatternUtil.patternToHash(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(1, 0),
                        LockPatternView.Cell.of(2, 0), LockPatternView.Cell.of(2, 1))));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.act_setting_exit_login));
        // Logging out starts the gesture screen for a result rather than with a plain start.
        Intent verify = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(GestureLoginActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("verify_gesture", verify.getAction());
        // A cancelled check leaves settings open and the account untouched.
        shadowOf(settings).receiveResult(verify, Activity.RESULT_CANCELED, null);
        assertFalse(settings.isFinishing());

        // Only RESULT_OK finishes settings and leads on to login.
        shadowOf(settings).receiveResult(verify, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(settings).getComponent().getClassName());
        // Logout empties the token, sets isFirst to false, drops the token header from OkGo and
        // removes the stored gesture hash.
        assertEquals("", SharedPreferencesHelper.get("token"));
        assertEquals(false, SharedPreferencesHelper.get("isFirst", true));
        assertNull(OkGo.getInstance().getCommonHeaders().getMap().get("token"));
        assertNull(ACache.get(settings).getAsBinary("GesturePassword"));

        // A settings screen built after logout has no account, so both rows are GONE.
        SettingActivity guest = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, guest.findViewById(R.id.act_setting_exit_login).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.act_setting_account_bind).getVisibility());
    }

    @Test
    public void thePhoneIsChangedWithTheCodeSentToTheOldOneButNotToATakenNumber() throws Exception {
        signIn("13800138000", "abc123");
        AccountBindActivity account = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        // The account screen fills its rows from a server reply, so the email text is awaited
        // before the phone row is read.
        assertTrue(waitFor(() -> "demo@example.com".equals(text(account, R.id.act_account_email)), 5000));
        assertEquals("13800138000", text(account, R.id.act_account_phone));
        click(account.findViewById(R.id.act_account_phone_rel));
        // The phone row starts its screen for a result. Building ModifyPhoneActivity from that
        // same intent gives it the same extras.
        Intent open = shadowOf(account).getNextStartedActivityForResult().intent;
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class, open).setup().get();
        assertEquals("您的手机号码：13800138000", text(modify, R.id.act_modify_phone_num));
        click(modify.findViewById(R.id.act_modify_phone_send_authcode));
        // The code goes to the current number, which is shown on the modify screen.
        assertTrue(codeSent(() -> server.store().smsCode("13800138000")));
        type(modify.findViewById(R.id.act_modify_phone_et_auth_code), server.store().smsCode("13800138000"));
        // The test expects this number to belong to another user, so completing is refused with a
        // toast and nothing changes.
        type(modify.findViewById(R.id.et_modify_phone_phone), "13800138001");
        click(modify.findViewById(R.id.act_modify_complete));
        assertTrue(toastSays("该手机号已注册"));

        // The same code with a free number succeeds, finishes the screen and writes the number to
        // user 1's record.
        type(modify.findViewById(R.id.et_modify_phone_phone), "13911110000");
        click(modify.findViewById(R.id.act_modify_complete));
        assertTrue(waitFor(modify::isFinishing, 5000));
        assertEquals("13911110000", server.store().get("users", "1").get("phoneNo"));
        // Feeds the modify screen's result back to the account screen, as the framework would, so
        // its phone row updates.
        shadowOf(account).receiveResult(open, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("13911110000", text(account, R.id.act_account_phone));
    }

    @Test
    public void theEmailIsChangedWithTheCodeSentToTheOldOneButNotToATakenAddress() throws Exception {
        // Gives user 2 the address that is tried below, so that address is taken.
        server.store().get("users", "2").put("email", "taken@example.com");
        signIn("13800138000", "abc123");
        AccountBindActivity account = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        assertTrue(waitFor(() -> "demo@example.com".equals(text(account, R.id.act_account_email)), 5000));
        click(account.findViewById(R.id.act_account_email_rel));
        Intent open = shadowOf(account).getNextStartedActivityForResult().intent;
        ModifyEmailActivity modify = Robolectric.buildActivity(ModifyEmailActivity.class, open).setup().get();
        assertEquals("您的邮箱：demo@example.com", text(modify, R.id.act_modify_email));
        click(modify.findViewById(R.id.act_modify_email_send_authcode));
        assertTrue(codeSent(() -> server.store().emailCode("demo@example.com")));
        type(modify.findViewById(R.id.act_modify_email_et_auth_code), server.store().emailCode("demo@example.com"));
        type(modify.findViewById(R.id.et_modify_email), "taken@example.com");
        click(modify.findViewById(R.id.act_modify_complete));
        // Only checks that the toast mentions the email. The screen must stay open after the
        // refusal.
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("邮箱"), 5000));
        assertFalse(modify.isFinishing());

        type(modify.findViewById(R.id.et_modify_email), "new@example.com");
        click(modify.findViewById(R.id.act_modify_complete));
        assertTrue(waitFor(modify::isFinishing, 5000));
        // The new address comes back in the "user_email" result extra as well as in user 1's
        // stored record.
        assertEquals("new@example.com", shadowOf(modify).getResultIntent().getStringExtra("user_email"));
        assertEquals("new@example.com", server.store().get("users", "1").get("email"));
    }

    @Test
    public void aNewPasswordMustBeSixLettersAndDigitsTypedTwice() throws Exception {
        signIn("13800138000", "abc123");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        assertTrue(text(modify, R.id.act_phone_num).endsWith("13800138000"));
        click(modify.findViewById(R.id.act_modify_password_send_authcode));
        assertTrue(codeSent(() -> server.store().smsCode("13800138000")));
        type(modify.findViewById(R.id.act_modify_password_et_auth_code), server.store().smsCode("13800138000"));
        // Each row holds a password, its repeat and the expected toast. The rows are 4 mixed
        // characters, 7 letters, 7 digits, and two different 8-character values. The first three
        // share one message and the mismatch has its own.
        String[][] refused = {{"ab12", "ab12", "密码应由6-16位数字和字母组成"}, {"abcdefg", "abcdefg", "密码应由6-16位数字和字母组成"},
                {"1234567", "1234567", "密码应由6-16位数字和字母组成"}, {"abc12345", "abc12346", "两次输入的密码不一致"}};
        for (String[] entry : refused) {
            type(modify.findViewById(R.id.act_modify_password), entry[0]);
            type(modify.findViewById(R.id.act_modify_password_again), entry[1]);
            click(modify.findViewById(R.id.act_modify_complete));
            // entry[0] is the assertion message, so a failure names the rejected password.
            assertEquals(entry[0], entry[2], ShadowToast.getTextOfLatestToast());
        }
        type(modify.findViewById(R.id.act_modify_password), "abc12345");
        type(modify.findViewById(R.id.act_modify_password_again), "abc12345");
        click(modify.findViewById(R.id.act_modify_complete));
        assertTrue(waitFor(modify::isFinishing, 5000));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Clears the token so that the next signIn really logs in. Success with the new password
        // shows that the server stored it.
        SharedPreferencesHelper.getInstance(null).putString("token", "");
        signIn("13800138000", "abc12345");
        assertFalse(SharedPreferencesHelper.get("token").isEmpty());
    }

    @Test
    public void feedbackNeedsContentAndCountsIt() throws Exception {
        // No sign-in: feedback is sent without an account.
        AdviceFeedBackActivity feedback = Robolectric.buildActivity(AdviceFeedBackActivity.class).setup().get();
        click(feedback.findViewById(R.id.act_advice_feedback_commit));
        assertEquals("请填写意见内容", ShadowToast.getTextOfLatestToast());
        type(feedback.findViewById(R.id.act_advice_ed), "希望多一些杭州的职位");
        // The counter shows the typed length out of 200. The sample text is 10 characters, giving
        // "10/200".
        assertEquals("10/200", text(feedback, R.id.act_describe_total_tv));
        type(feedback.findViewById(R.id.act_advice_contact_way), "13800138000");
        click(feedback.findViewById(R.id.act_advice_feedback_commit));
        assertTrue(waitFor(feedback::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first feedback record holds exactly the typed content.
        assertEquals("希望多一些杭州的职位", server.store().all("feedback").get(0).get("content"));
    }

    @Test
    public void settingsShowAboutAndTheAgreement() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.act_setting_user_protocol));
        Intent agreement = started(settings);
        // The agreement opens the web screen with action "user_protocol", and that screen shows
        // the agreement title.
        assertEquals("user_protocol", agreement.getAction());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, agreement).setup().get();
        assertEquals("用户协议", text(page, R.id.act_web_title));

        click(settings.findViewById(R.id.act_about_us));
        AboutTzobaActivity about = Robolectric.buildActivity(AboutTzobaActivity.class, started(settings)).setup().get();
        // The expected text is the app name followed by the build's version name.
        assertEquals("兔子欧巴1.1.1", text(about, R.id.act_version_name));
        click(about.findViewById(R.id.act_about_us_call_phone));
        // choose picks the call option in the dialog, which then starts ACTION_DIAL with a tel:
        // URI.
        choose("拨打电话");
        assertEquals(Intent.ACTION_DIAL, started(about).getAction());
        assertTrue(started(about).getDataString().startsWith("tel:"));
    }

    /**
     * Returns the first UpdateFragment attached to settings, or null while none is shown, so
     * waitFor can poll for it.
     */
    private static UpdateFragment update(SettingActivity settings) {
        return (UpdateFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpdateFragment).findFirst().orElse(null);
    }

    @Test
    public void aForcedUpdateIsDownloadedAndInstalledAndNoNewerVersionIsSaid() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.act_setting_check_version));
        // With the stored version record unchanged, the check reports that there is no newer
        // version.
        assertTrue(toastSays("已是最新版本"));

        // Raises the stored version code to 4 and marks it mandatory. The test relies on the app's
        // own version code being lower, so a forced update is offered.
        server.store().get("versions", "1").put("versionCode", 4);
        server.store().get("versions", "1").put("isMandatoryUpdate", 1);
        // Storage permissions are granted up front, so no permission request stands between the
        // button and the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(settings.findViewById(R.id.act_setting_check_version));
        assertTrue(waitFor(() -> update(settings) != null, 5000));
        View dialog = ((DialogFragment) update(settings)).getDialog().findViewById(R.id.tv_ok);
        // Goes two levels up from the OK button to reach its sibling cancel button. A forced
        // update hides cancel.
        View root = (View) dialog.getParent().getParent();
        assertEquals(View.GONE, root.findViewById(R.id.tv_cancel).getVisibility());
        click(root.findViewById(R.id.tv_ok));
        TextView ok = root.findViewById(R.id.tv_ok);
        // Once the download ends, the button switches to the install text. Up to 10 s are allowed
        // for the download.
        assertTrue(waitFor(() -> "开始安装".equals(ok.getText().toString()), 10000));
        click(ok);
        // Installing starts ACTION_VIEW on a content URI under the app's own provider authority
        // rather than on a file path.
        Intent install = started(settings);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.no9.tzoba.provider", install.getData().getAuthority());
    }

    @Test
    public void theCacheSizeIsShownAndClearedOnConfirming() throws Exception {
        // 300 × 1024 bytes in the cache directory, so the size label is expected to start with
        // "300".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String before = text(settings, R.id.act_clear_cache_tv);
        // The label itself is the failure message, so a mismatch shows what was displayed.
        assertTrue(before, before.startsWith("300"));
        click(settings.findViewById(R.id.act_clear_cache));
        // Confirming the dialog deletes the cached file and the label changes.
        choose("确定");
        assertFalse(cached.exists());
        assertFalse(text(settings, R.id.act_clear_cache_tv).startsWith("300"));
    }
}
