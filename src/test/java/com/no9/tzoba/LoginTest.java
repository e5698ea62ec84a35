/*
 * Checks the sign-in flows end to end: guest entry, password login and its refusals, login by SMS
 * code, registering and resetting the password. Each is driven through Robolectric activities
 * against the test server's user store. opened and toastSays poll for the started screen or the
 * latest toast, because replies arrive asynchronously. One test instead calls the StringUtils
 * checks and the preference defaults directly.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.lzy.okgo.OkGo;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.StringUtils;
import com.no9.tzoba.mvp.ui.activity.AuthCodeLoginActivity;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.RegisterActivity;
import com.no9.tzoba.mvp.ui.activity.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J2–J6: guest, password and SMS sign-in, registering, resetting the password. */
public class LoginTest extends AppTest {
    /**
     * True when the screen's last started intent names the given class. A null intent or component
     * counts as false, so this can be polled.
     */
    private static boolean opened(Activity activity, Class<?> screen) {
        Intent next = started(activity);
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /**
     * Polls for up to 5 s until the latest toast equals the text exactly.
     */
    private boolean toastSays(String text) throws InterruptedException {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void guestGoesOnToTheMainScreenByButtonOrBack() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The no-login button opens the main screen and finishes the login screen.
        click(login.findViewById(R.id.activity_login_btn_nologin));
        assertTrue(opened(login, MainActivity.class));
        assertTrue(login.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The back key on a fresh login screen also goes to the main screen. onKeyDown is called
        // directly rather than dispatched.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(opened(again, MainActivity.class));
    }

    /**
     * Fills in the phone and password and presses login without waiting for the reply, so callers
     * wait on opened or on a toast.
     */
    private LoginActivity passwordLogin(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_phone), phone);
        type(login.findViewById(R.id.act_login_pd), password);
        click(login.findViewById(R.id.activity_login_btn_login));
        return login;
    }

    @Test
    public void passwordLoginKeepsTheTokenAndSendsItAfterwards() throws Exception {
        LoginActivity login = passwordLogin("13800138000", "abc123");
        assertTrue(waitFor(() -> opened(login, MainActivity.class), 5000));
        // The token kept in preferences equals the one the server holds for that phone, alongside
        // id 1 and country code 86. It is also added to OkGo's common headers, so later requests
        // carry it.
        String token = SharedPreferencesHelper.get("token");
        assertEquals(server.store().find("users", "phoneNo", "13800138000").get("token"), token);
        assertEquals("1", SharedPreferencesHelper.get("id"));
        assertEquals("86", SharedPreferencesHelper.get("countryCode"));
        assertEquals(token, OkGo.getInstance().getCommonHeaders().getMap().get("token"));
    }

    @Test
    public void passwordLoginRefusesWrongPasswordsUnknownPhonesAndBlockedAccounts() throws Exception {
        // Four refusals, each with its own toast: a wrong password, an unregistered phone, an
        // inactive account and a disabled one. The disabled case also starts nothing.
        passwordLogin("13800138000", "abc999");
        assertTrue(toastSays("密码错误"));
        passwordLogin("13900000000", "abc123");
        assertTrue(toastSays("该手机号未注册"));
        passwordLogin("13800138001", "abc123");
        assertTrue(toastSays("该手机号码未激活"));
        LoginActivity disabled = passwordLogin("13800138002", "abc123");
        assertTrue(toastSays("该手机号已被禁用"));
        assertEquals(null, started(disabled));
    }

    @Test
    public void theInputChecksHoldTheirRulesAndAbsentSettingsTheirDefaults() {
        // isEmpty treats null and the empty string alike.
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty("a"));
        // checkPassWord accepts eight mixed letters and digits, and refuses both a single
        // character and a 33-character string.
        assertTrue(StringUtils.checkPassWord("abc12345"));
        assertFalse(StringUtils.checkPassWord("a"));
        assertFalse(StringUtils.checkPassWord("abcdefgh12345678abcdefgh123456789"));
        assertFalse(StringUtils.checkSearch("ab"));
        assertTrue(StringUtils.checkTelephone("0571-88886666"));
        // Reading an absent key returns the given default for both float and long.
        assertEquals(1.5f, SharedPreferencesHelper.get("absent", 1.5f));
        assertEquals(7L, SharedPreferencesHelper.get("absent", 7L));
    }

    @Test
    public void smsLoginWithTheCodeThePhoneGot() throws Exception {
        AuthCodeLoginActivity login = Robolectric.buildActivity(AuthCodeLoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_phone), "13800138000");
        // Sending the code must reach the server's store, and the button then shows a countdown
        // ending in s.
        click(login.findViewById(R.id.act_send_auth_code));
        assertTrue(codeSent(() -> server.store().smsCode("13800138000")));
        assertTrue(((android.widget.Button) login.findViewById(R.id.act_send_auth_code)).getText().toString().endsWith("s"));

        // Types a code that is sure to differ from the one sent: 111111 if the real code is
        // 000000, otherwise 000000.
        type(login.findViewById(R.id.act_login_pd), "000000".equals(server.store().smsCode("13800138000")) ? "111111" : "000000");
        click(login.findViewById(R.id.activity_login_btn_login));
        assertTrue(toastSays("验证码错误"));

        type(login.findViewById(R.id.act_login_pd), server.store().smsCode("13800138000"));
        // Waits 1100 ms before pressing login again.
        waitFor(() -> false, 1100);
        click(login.findViewById(R.id.activity_login_btn_login));
        assertTrue(waitFor(() -> opened(login, MainActivity.class), 5000));
        // A token is stored after SMS login.
        assertNotNull(SharedPreferencesHelper.get("token"));
    }

    @Test
    public void registeringANewPhoneOpensTheMainScreenAsANewAccount() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register.findViewById(R.id.et_login_phone), "13800138000");
        // A phone that is already registered is refused at the send-code step.
        click(register.findViewById(R.id.act_regist_send_authcode));
        assertTrue(toastSays("该手机号已经注册"));

        RegisterActivity fresh = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(fresh.findViewById(R.id.et_login_phone), "13912345678");
        click(fresh.findViewById(R.id.act_regist_send_authcode));
        assertTrue(codeSent(() -> server.store().smsCode("13912345678")));
        type(fresh.findViewById(R.id.act_reset_et_auth_code), server.store().smsCode("13912345678"));
        type(fresh.findViewById(R.id.act_login_pd), "abc123");
        type(fresh.findViewById(R.id.act_login_et_email), "new@example.com");
        ((android.widget.CheckBox) fresh.findViewById(R.id.act_regist_cb)).setChecked(true);
        // The agreement checkbox was ticked directly above rather than clicked.
        click(fresh.findViewById(R.id.act_regist_comlete));
        assertTrue(waitFor(() -> opened(fresh, MainActivity.class), 5000));
        // The new account reaches the main screen with action new_account, and the server holds a
        // user row for the phone.
        assertEquals("new_account", started(fresh).getAction());
        assertNotNull(server.store().find("users", "phoneNo", "13912345678"));
    }

    @Test
    public void resetPasswordHandsPhoneAndPasswordBackToTheLogin() throws Exception {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset.findViewById(R.id.et_login_phone), "13800138000");
        click(reset.findViewById(R.id.act_reset_send_authcode));
        assertTrue(codeSent(() -> server.store().smsCode("13800138000")));
        type(reset.findViewById(R.id.act_reset_et_auth_code), server.store().smsCode("13800138000"));
        type(reset.findViewById(R.id.act_login_pd), "newpass1");
        click(reset.findViewById(R.id.act_reset_password_comlete));
        assertTrue(waitFor(reset::isFinishing, 5000));
        // The reset screen finishes with a result intent carrying phoneNo and user_password, and
        // the new password then works for login.
        Intent back = shadowOf(reset).getResultIntent();
        assertEquals("13800138000", back.getStringExtra("phoneNo"));
        assertEquals("newpass1", back.getStringExtra("user_password"));

        LoginActivity login = passwordLogin("13800138000", "newpass1");
        assertTrue(waitFor(() -> opened(login, MainActivity.class), 5000));
    }
}
