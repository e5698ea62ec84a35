/*
 * Exercises the WeChat flows under Robolectric: signing in through WeChat, binding a phone to a
 * new WeChat account, binding WeChat from account settings, and sharing to Moments. Each flow taps
 * a button on the asking screen. weChatAnswers then takes the intent that screen started, checks
 * it targets WXEntryActivity and runs that activity so the reply reaches the app. Results are read
 * back from the server store's users records, keyed by unionId, and from what
 * SharedPreferencesHelper saved locally.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.ui.activity.AccountBindActivity;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.SettingActivity;
import com.no9.tzoba.mvp.ui.activity.WXBindActivity;
import com.no9.tzoba.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** J7, J40 and sharing: signing in with WeChat and binding a phone, binding WeChat to an account, sharing to WeChat. */
public class WeChatTest extends AppTest {
    /** Lets the WeChat app answer the screen that asked it (the stand-in's answer, opened as WeChat opens it). */
    private static void weChatAnswers(Activity asker) throws InterruptedException {
        // Takes the next intent the asker started; it must target WXEntryActivity, the screen that
        // carries WeChat's reply.
        Intent answer = shadowOf(asker).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // setup() takes the entry activity through create, start and resume so it handles the
        // reply intent.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // A plain 100 ms pause: the condition is never true and the false result is ignored.
        waitFor(() -> false, 100);
    }

    private static boolean opened(Activity activity, Class<?> screen) {
        Intent next = started(activity);
        // False while nothing has been started yet, so a waitFor around this keeps polling.
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void aFirstWeChatSignInBindsAPhoneAndALaterOneGoesStraightIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.act_login_wx));
        weChatAnswers(login);
        // A first WeChat sign-in goes to the bind screen. By then the server has made a users
        // record from the WeChat profile with unionid-1.
        assertTrue(waitFor(() -> opened(login, WXBindActivity.class), 5000));
        Map<String, Object> user = server.store().find("users", "unionId", "unionid-1");
        assertEquals("微信用户1", user.get("fullName"));
        assertEquals("浙江杭州", user.get("address"));

        WXBindActivity bind = Robolectric.buildActivity(WXBindActivity.class, started(login)).setup().get();
        type(bind.findViewById(R.id.et_login_phone), "13912340000");
        click(bind.findViewById(R.id.act_reset_send_authcode));
        assertTrue(codeSent(() -> server.store().smsCode("13912340000")));
        String code = server.store().smsCode("13912340000");
        // Types a code sure to be wrong: 111111 when the sent code is 000000, else 000000. For
        // example, a sent 482913 makes it type 000000 and get 验证码错误.
        type(bind.findViewById(R.id.act_reset_et_auth_code), "000000".equals(code) ? "111111" : "000000");
        type(bind.findViewById(R.id.act_login_pd), "abc123");
        type(bind.findViewById(R.id.act_login_et_email), "wx@example.com");
        click(bind.findViewById(R.id.act_reset_password_comlete));
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A wrong code keeps the bind screen open.
        assertFalse(bind.isFinishing());

        type(bind.findViewById(R.id.act_reset_et_auth_code), code);
        click(bind.findViewById(R.id.act_reset_password_comlete));
        assertTrue(waitFor(bind::isFinishing, 5000));
        // Binding finishes and starts the next screen with the action new_account.
        assertEquals("new_account", started(bind).getAction());
        assertEquals("13912340000", SharedPreferencesHelper.get("phoneNo"));
        // user is the record map fetched before binding, so this check passes only if binding
        // changed that same record.
        assertEquals("13912340000", user.get("phoneNo"));

        // The account now has a phone, so a second WeChat sign-in goes straight to MainActivity
        // and saves the user id locally.
        LoginActivity later = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(later.findViewById(R.id.act_login_wx));
        weChatAnswers(later);
        assertTrue(waitFor(() -> opened(later, MainActivity.class), 5000));
        assertEquals(String.valueOf(user.get("id")), SharedPreferencesHelper.get("id"));
    }

    @Test
    public void aSignInWhoseTokenCarriesNoUnionidGoesOn() throws Exception {
        // Answers the next token request with no unionid field, using the openid of the first
        // stored wechat profile, and adds the token to wxTokens; the sign-in must still reach the
        // bind screen.
        answerOnce("/sns/oauth2/access_token", r -> {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_token", "token-without-unionid");
            token.put("openid", server.store().all("wechat").get(0).get("openid"));
            server.store().insert("wxTokens", new LinkedHashMap<>(token));
            return token;
        });
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.act_login_wx));
        weChatAnswers(login);
        assertTrue(waitFor(() -> opened(login, WXBindActivity.class), 5000));
    }

    @Test
    public void weChatIsBoundToAnAccountFromAccountAndSecurity() throws Exception {
        signIn("13800138000", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until MainActivity has saved user_wx_status, so the bind screen has a state to
        // show.
        assertTrue(waitFor(() -> SharedPreferencesHelper.contains("user_wx_status"), 5000));
        click(main.findViewById(R.id.main_tab_user));
        click(main.findViewById(R.id.frag_user_wallet_setting));
        // Each screen is built from the intent its predecessor started, following the app's own
        // navigation.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started(main)).setup().get();
        click(settings.findViewById(R.id.act_setting_account_bind));
        AccountBindActivity account = Robolectric.buildActivity(AccountBindActivity.class, started(settings)).setup().get();
        TextView state = account.findViewById(R.id.act_account_bind_wx);
        // Unbound shows 绑定; after WeChat answers it turns to 已绑定 and the server's user 1 holds
        // unionid-1.
        assertEquals("绑定", state.getText().toString());
        click(state);
        weChatAnswers(account);
        assertTrue(waitFor(() -> "已绑定".equals(state.getText().toString()), 5000));
        assertEquals("unionid-1", server.store().get("users", "1").get("unionId"));

        // The next refresh of the account keeps it bound.
        SharedPreferencesHelper.remove("user_wx_status");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The key was removed just before, so it comes back only after the new MainActivity's
        // refresh saved it again.
        assertTrue(waitFor(() -> SharedPreferencesHelper.contains("user_wx_status"), 5000));
        // Built with no intent, the bind screen shows the state from that refresh.
        TextView later = Robolectric.buildActivity(AccountBindActivity.class).setup().get().findViewById(R.id.act_account_bind_wx);
        assertEquals("已绑定", later.getText().toString());
    }

    @Test
    public void theAppIsSharedToWeChatMoments() throws Exception {
        // No sign-in here; choose picks the Moments entry (朋友圈) from the share menu, and WeChat's
        // answer brings the 微信分享成功 toast.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.act_recommend_tofriend));
        choose("朋友圈");
        weChatAnswers(settings);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
    }
}
