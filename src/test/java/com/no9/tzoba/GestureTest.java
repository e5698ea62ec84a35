/*
 * Drives the gesture lock in front of the wallet through Robolectric activities. A wallet visit
 * with no stored gesture leads to the creating screen, and the shape drawn there is stored. Later
 * visits lead to the login screen, which accepts only that shape. Every drawing goes through draw,
 * which turns dot numbers into synthetic touch events on a LockPatternView, and through create,
 * which draws a shape twice as the creating screen requires. Other tests cover refusing short or
 * mismatched drawings, clearing a forgotten gesture with the account password, and the settings
 * switch that turns the lock on and off and resets it.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.no9.tzoba.app.utils.ACache;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.ui.activity.CreateGestureActivity;
import com.no9.tzoba.mvp.ui.activity.GestureLoginActivity;
import com.no9.tzoba.mvp.ui.activity.GestureSettingActivity;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.MyWallerActivity;
import com.no9.tzoba.mvp.ui.customview.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J29–J30: the gesture lock in front of the wallet, and its settings. */
public class GestureTest extends AppTest {
    /**
     * Runs down the left column (0, 3, 6) and then steps right to 7. That is four dots, which the
     * creating screen accepts where the three-dot drawing below is refused.
     */
    private static final int[] SHAPE_L = {0, 3, 6, 7};
    /**
     * Seven dots tracing a Z: the top row, the centre, then the bottom row. Because it differs
     * from SHAPE_L, it serves as the wrong or mismatched drawing.
     */
    private static final int[] SHAPE_Z = {0, 1, 2, 4, 6, 7, 8};

    /** Draws through the dots (0–8, row by row) with one finger. */
    private static void draw(Activity activity, int view, int... cells) throws InterruptedException {
        LockPatternView pattern = activity.findViewById(view);
        // Side of one cell, taking the grid as a square of three cells that fits the shorter side.
        // For example, a 300×450 view gives 100 px cells.
        float size = Math.min(pattern.getWidth(), pattern.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Centre of the cell, shifted by half the unused width or height so the square sits
            // centred. For cell 7 in a 300×450 view, x = 0 + 100 × (1 + .5) = 150 and y = (450 −
            // 300) / 2 + 100 × (2 + .5) = 325.
            float x = (pattern.getWidth() - size * 3) / 2 + size * (cells[i] % 3 + .5f);
            float y = (pattern.getHeight() - size * 3) / 2 + size * (cells[i] / 3 + .5f);
            // Every event shares the same down time and each later one is a millisecond further
            // on. Only the first is ACTION_DOWN and the rest are ACTION_MOVE, so the view sees one
            // unbroken stroke; the final 0 is the meta state.
            pattern.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The finger lifts at the last dot one millisecond after the last move, which ends the
            // pattern. A call with a single cell sends DOWN and then UP.
            if (i == cells.length - 1) {
                pattern.dispatchTouchEvent(MotionEvent.obtain(down, down + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // The condition never holds, so this call only gives the view 50 ms to react to the
        // finished stroke before its message is read.
        waitFor(() -> false, 50);
    }

    /**
     * Reads the current text of a TextView by id. The cast fails if the id names another kind of
     * view.
     */
    private static String message(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Class name of the activity most recently started from the given screen, or null when started
     * returns nothing.
     */
    private static String startedScreen(Activity activity) {
        Intent next = started(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Draws the shape twice on a gesture-creating screen. */
    private static void create(CreateGestureActivity create, int... shape) throws InterruptedException {
        draw(create, R.id.act_create_gesture_pattern, shape);
        // After the first drawing, the screen asks for the shape again. Asserting this here
        // catches a first drawing that was refused.
        assertEquals("请再次绘制手势密码", message(create, R.id.act_create_gesture_message));
        // Keeps a 400 ms gap between the two strokes before the confirming drawing.
        waitFor(() -> false, 400);
        draw(create, R.id.act_create_gesture_pattern, shape);
    }

    @Test
    public void theFirstWalletVisitSetsAGestureThatThenGuardsTheWallet() throws Exception {
        signIn("13800138000", "abc123");
        // The tab extra of 3 opens the main screen on the tab holding the wallet entry that is
        // clicked next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        click(main.findViewById(R.id.frag_user_wallet_linear));
        // With no gesture stored yet, the wallet click starts a screen whose action is
        // first_inter_wallet. That intent is fed straight into the creating screen.
        Intent first = started(main);
        assertEquals("first_inter_wallet", first.getAction());
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class, first).setup().get();
        create(create, SHAPE_L);
        // Once both drawings match, the creating screen goes on to the wallet.
        assertEquals(MyWallerActivity.class.getName(), startedScreen(create));

        // On the second visit a gesture exists, so the same click leads to the gesture login
        // screen instead.
        click(main.findViewById(R.id.frag_user_wallet_linear));
        assertEquals(GestureLoginActivity.class.getName(), startedScreen(main));
        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class, started(main)).setup().get();
        // Empties the application's queue of started activities, so the later checks see only
        // intents started after this point.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A different shape is refused with the retry message, and nothing is started.
        draw(login, R.id.lockPatternView, SHAPE_Z);
        assertEquals("手势密码错误，请重试", message(login, R.id.messageTv));
        assertEquals(null, started(login));
        // The stored shape opens the wallet, and the login screen finishes itself.
        draw(login, R.id.lockPatternView, SHAPE_L);
        assertEquals(MyWallerActivity.class.getName(), startedScreen(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aShortOrDifferentSecondDrawingIsRefused() throws Exception {
        // Built straight from an intent with the first_inter_wallet action, the same one the
        // wallet click produces.
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class,
                new Intent().setAction("first_inter_wallet")).setup().get();
        // Three dots fall below the minimum of four and are refused with the message asking for at
        // least four.
        draw(create, R.id.act_create_gesture_pattern, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", message(create, R.id.act_create_gesture_message));
        // Waits 1100 ms after the refusal before drawing again.
        waitFor(() -> false, 1100);
        draw(create, R.id.act_create_gesture_pattern, SHAPE_L);
        waitFor(() -> false, 400);
        // A valid first drawing followed by a different second one is refused as inconsistent.
        draw(create, R.id.act_create_gesture_pattern, SHAPE_Z);
        assertEquals("两次绘制不一致，请重新绘制", message(create, R.id.act_create_gesture_message));
        // When the two drawings differ, nothing is written under the GesturePassword cache key and
        // no screen is started.
        assertEquals(null, ACache.get(create).getAsBinary("GesturePassword"));
        assertEquals(null, started(create));
    }

    @Test
    public void aForgottenGestureIsClearedWithTheAccountPassword() throws Exception {
        signIn("13800138000", "abc123");
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class,
                new Intent().setAction("first_inter_wallet")).setup().get();
        // Stores SHAPE_L as the gesture for the signed-in account.
        create(create, SHAPE_L);
        // Built with no intent, unlike the screen reached from the wallet.
        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class).setup().get();
        // The forget button opens a popup that asks for the account password.
        click(login.findViewById(R.id.forgetGestureBtn));
        type(latestPopup().getContentView().findViewById(R.id.pop_input_et), "wrong1");
        click(latestPopup().getContentView().findViewById(R.id.pop_input_confirm));
        // A wrong password brings a toast, and the popup's field is then used again for the second
        // attempt.
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

        type(latestPopup().getContentView().findViewById(R.id.pop_input_et), "abc123");
        click(latestPopup().getContentView().findViewById(R.id.pop_input_confirm));
        assertTrue(waitFor(login::isFinishing, 5000));
        // Clearing removes the stored gesture and turns select_use_gesture off. It is read with
        // default true, so a missing key would fail. Gesture creation then starts again through
        // first_inter_wallet.
        assertEquals(null, ACache.get(login).getAsBinary("GesturePassword"));
        assertEquals(false, SharedPreferencesHelper.get("select_use_gesture", true));
        assertEquals("first_inter_wallet", started(login).getAction());
    }

    @Test
    public void theGestureSettingSwitchesOnWithANewGestureOffAfterVerifyingAndResets() throws Exception {
        // The lock starts off, with the checkbox unticked.
        GestureSettingActivity settings = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
        CheckBox enabled = settings.findViewById(R.id.act_setting_gesture_cb);
        assertTrue(!enabled.isChecked());
        click(enabled);
        // Ticking the box starts the creating screen for a result, with action
        // create_gesture_first.
        Intent createIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("create_gesture_first", createIntent.getAction());
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class, createIntent).setup().get();
        create(create, SHAPE_L);
        // Hands the creating screen's result code back to the settings screen, which then stores
        // select_use_gesture as true. The default of false makes a missing key fail.
        shadowOf(settings).receiveResult(createIntent, shadowOf(create).getResultCode(), null);
        assertEquals(true, SharedPreferencesHelper.get("select_use_gesture", false));

        // Unticking first asks for the current gesture through GestureLoginActivity with action
        // verify_gesture.
        click(enabled);
        Intent verifyIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("verify_gesture", verifyIntent.getAction());
        GestureLoginActivity verify = Robolectric.buildActivity(GestureLoginActivity.class, verifyIntent).setup().get();
        draw(verify, R.id.lockPatternView, SHAPE_L);
        // Passing the verifying screen's result code back turns the preference off and unticks the
        // box.
        shadowOf(settings).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), null);
        assertEquals(false, SharedPreferencesHelper.get("select_use_gesture", true));
        assertTrue(!enabled.isChecked());

        // Ticking again while a gesture is stored switches the preference on at once.
        click(enabled);
        assertEquals(true, SharedPreferencesHelper.get("select_use_gesture", false));
        // Reset starts the login screen with action reset_gesture. That screen asks for the old
        // gesture and, once SHAPE_L is drawn, goes on to the creating screen.
        click(settings.findViewById(R.id.act_setting_gesture_reset));
        Intent resetIntent = started(settings);
        assertEquals("reset_gesture", resetIntent.getAction());
        GestureLoginActivity reset = Robolectric.buildActivity(GestureLoginActivity.class, resetIntent).setup().get();
        assertEquals("请输入原手势密码", message(reset, R.id.messageTv));
        draw(reset, R.id.lockPatternView, SHAPE_L);
        assertEquals(CreateGestureActivity.class.getName(), startedScreen(reset));
    }
}
