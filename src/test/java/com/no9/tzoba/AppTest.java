package com.no9.tzoba;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.ui.activity.ImageGridActivity;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.server.TzobaServer;
import com.no9.tzoba.wxapi.WXPay;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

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
        // Screens of an earlier test, never destroyed, would still hear this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field pay = WXPay.class.getDeclaredField("instance");
        pay.setAccessible(true);
        pay.set(null, null);
    }

    @After
    public void stopServer() throws InterruptedException {
        // Answers still on their way arrive in this test's app, not in the next one's.
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The server answers the path once as given (a bare string: an answer the app can't read), then as before. */
    void answerOnce(String path, Function<TzobaServer.Request, Object> answer) {
        Function<TzobaServer.Request, Object> real = server.route(path, null);
        AtomicBoolean first = new AtomicBoolean(true);
        server.route(path, r -> first.getAndSet(false) ? answer.apply(r) : real.apply(r));
    }

    /** Signs in with the password on the login screen, as a user would. */
    static void signIn(String phone, String password) throws InterruptedException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login.findViewById(R.id.et_login_phone), phone);
        type(login.findViewById(R.id.act_login_pd), password);
        click(login.findViewById(R.id.activity_login_btn_login));
        waitFor(login::isFinishing, 5000);
        // The finished screen goes, as the phone lets it go.
        controller.pause().stop().destroy();
    }

    /** Waits, as a user waits for the SMS or e-mail, until the code is there and the screen has said it was sent. */
    static boolean codeSent(Supplier<String> code) throws InterruptedException {
        return waitFor(() -> code.get() != null && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("发送"), 5000);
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

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps what shows the text in the open popup. */
    static void choose(String text) throws InterruptedException {
        waitFor(() -> false, 100);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        View target = withText(popup.getContentView(), text);
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        click(target);
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How a provider of the phone's answers a query. */
    interface Answer {
        Cursor query(String[] projection, String selection, String order);
    }

    /** Puts one of the phone's content providers in place, answering queries as given. */
    static void provider(String authority, Answer answer) {
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return answer.query(projection, selection, order);
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** A picture in the device's gallery, where ImageGridActivity looks; the path of its file. */
    static String putPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        provider(MediaStore.AUTHORITY, (projection, selection, order) -> {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        });
        return file.getPath();
    }

    /** Picks the gallery's picture in the image picker that the activity opened for a result, and hands the answer back. */
    static void pickPicture(Activity opener) throws Exception {
        putPicture();
        Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        RecyclerView pictures = grid.findViewById(R.id.act_image_grid_recycler);
        assertTrue(waitFor(() -> pictures.getAdapter().getItemCount() == 2 && pictures.getChildCount() == 2, 5000));
        click(pictures.getChildAt(1));
        assertTrue(grid.isFinishing());
        shadowOf(opener).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    /** The screen the activity started last, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }
}
