package com.no9.tzoba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.server.TzobaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The app as a phone runs it, against a fresh server stand-in on this machine (the tzoba.server
 * setting): a new preferences file and no sign-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected TzobaServer server;

    @Before
    public void resetApp() throws Exception {
        server = TzobaServer.start(0);
        System.setProperty("tzoba.server", server.url());
        Field instance = SharedPreferencesHelper.class.getDeclaredField("sharedPreferencesHelper");
        instance.setAccessible(true);
        instance.set(null, null);
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        OkGo.getInstance().getCommonHeaders().getMap().clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in with the password on the login screen, as a user would. */
    static void signIn(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_phone), phone);
        type(login.findViewById(R.id.act_login_pd), password);
        click(login.findViewById(R.id.activity_login_btn_login));
        waitFor(() -> !TextUtils.isEmpty(SharedPreferencesHelper.get("token")), 5000);
    }

    static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /** Clicks and lets the main looper run what the click started. */
    static void click(View view) throws InterruptedException {
        view.performClick();
        waitFor(() -> false, 50);
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The screen the activity started last, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }
}
