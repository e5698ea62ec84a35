/*
 * Opens every activity the package manager lists for the app under Robolectric, one at a time, and
 * gathers all failures instead of stopping at the first. intentFor picks the action and extras per
 * simple class name. The test adds the explicit component, brings the screen up, drains the main
 * looper, checks that the content view holds a child, and tears the screen down. One assertion at
 * the end reports every failure, joined by newlines.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Every screen of the manifest opens the way the app opens it, with its layout bound. */
public class ScreensTest extends AppTest {
    /** The intent each screen is started with somewhere in the app. */
    private static Intent intentFor(String name) {
        Intent intent = new Intent();
        // Keys on the simple class name, the text after the last dot: "a.b.MapActivity" gives
        // "MapActivity". A name without a dot is kept whole, because -1 + 1 is 0.
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "WebActivity":
                return intent.setAction("https://203.0.113.10:9090/skip.html?index=position&id=")
                        .putExtra("position_id", "1").putExtra("web_url", "http://127.0.0.1:9/skip.html?index=position&id=1");
            case "CompleteJobActivity":
                return intent.setAction("work_add");
            case "CreateGestureActivity":
                return intent.setAction("first_inter_wallet");
            case "MapActivity":
                return intent.putExtra("lang", "120.1").putExtra("lat", "30.2");
            case "ViewVideoActivity":
                return intent.putExtra("url", "http://127.0.0.1:9/files/resume.mp4");
            case "MainActivity":
                return intent.putExtra("tab", 0);
            // Any other screen gets a bare intent with no action and no extras.
            default:
                return intent;
        }
    }

    @Test
    public void everyDeclaredScreenOpensWithItsLayout() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_ACTIVITIES is needed for the activities array to be filled from the manifest.
        ActivityInfo[] activities = pm.getPackageInfo("com.no9.tzoba", PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
                // setClass keeps the action and extras already set and adds the component, so
                // Robolectric builds exactly this class.
                Intent intent = intentFor(info.name).setClass(RuntimeEnvironment.getApplication(), type);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                // Runs tasks posted to the main thread during start-up before the layout is
                // checked.
                shadowOf(Looper.getMainLooper()).idle();
                ViewGroup content = controller.get().findViewById(android.R.id.content);
                // A screen that finishes itself while starting may never set a layout, so it is
                // not counted.
                if (content.getChildCount() == 0 && !controller.get().isFinishing()) {
                    failures.add(info.name + ": no layout");
                }
                controller.pause().stop().destroy();
            } catch (Throwable t) {
                failures.add(info.name + ": " + t);
                t.printStackTrace();
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Requires more than 40 declared screens, so a short or empty list cannot pass unnoticed.
        assertTrue(activities.length > 40);
    }
}
