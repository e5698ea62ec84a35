/*
 * Covers the splash screen's two routes: the three-page guide on the first start, and a direct
 * jump to MainActivity on later starts. The first-start flag is read through
 * SharedPreferencesHelper and is already cleared by the time the guide shows. A second test leaves
 * the first splash and returns after its delay, and the guide must still appear.
 */
package com.no9.tzoba;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J1: the first start shows the guide, later ones go on to the main screen. */
public class SplashTest extends AppTest {
    @Test
    public void firstStartShowsTheGuideThenLaterStartsOpenTheMainScreen() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The guide pager appears only after the splash delay, so it is polled for up to 5 s.
        assertTrue(waitFor(() -> first.findViewById(R.id.activity_splash_vp) != null, 5000));
        ViewPager guide = first.findViewById(R.id.activity_splash_vp);
        assertEquals(3, guide.getAdapter().getCount());
        // The first-start flag is already false while the guide is still showing.
        assertFalse((Boolean) SharedPreferencesHelper.get("isFirst", true));

        guide.setCurrentItem(2);
        // The condition never holds, so this only lets 100 ms pass for the page change to settle.
        waitFor(() -> false, 100);
        guide.getChildAt(2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // With the flag now false, a new splash starts MainActivity on its own and then finishes
        // itself.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> started(later) != null, 5000));
        assertEquals(MainActivity.class.getName(), started(later).getComponent().getClassName());
        assertTrue(waitFor(later::isFinishing, 5000));
    }

    @Test
    public void theGuideShowsWhenTheFirstSplashWasLeftBeforeItsTime() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Saves state and stops the splash before its delay is over. The sleep lets that delay
        // pass while the screen is in the background.
        splash.pause().saveInstanceState(new Bundle()).stop();
        Thread.sleep(2500);
        splash.start().resume();
        assertTrue(waitFor(() -> splash.get().findViewById(R.id.activity_splash_vp) != null, 5000));
    }
}
