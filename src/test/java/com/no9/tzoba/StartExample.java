/*
 * Launches the app the way a launcher would and lets it run on its own while recording what each
 * screen shows. The first launch is captured on the splash and then on the guide; a second launch
 * follows the splash to MainActivity and is captured once the job list is filled. show prints the
 * visible texts of the window and writes a PNG of it. NATIVE graphics mode gives real pixels when
 * the window is drawn.
 */
package com.no9.tzoba;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the server stand-in on this machine, then the launcher screen under
 * Robolectric, left to go where the app goes by itself (splash, guide; a later start: splash, main
 * screen); each screen's visible texts are printed and its picture written to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {
    @Test
    public void start() throws Exception {
        // ACTION_MAIN makes the start match a launcher tap.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // A never-true condition, used only to let 300 ms pass so the splash can draw.
        waitFor(() -> false, 300);
        show(splash, "1-splash");
        // Waits for whichever comes first: the guide pager or a started activity.
        waitFor(() -> splash.findViewById(R.id.activity_splash_vp) != null || started(splash) != null, 5000);
        waitFor(() -> false, 300);
        show(splash, "2-guide");

        // The first launch has cleared the first-start flag, so this splash goes on to the main
        // screen.
        Activity later = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        waitFor(() -> started(later) != null, 5000);
        // Builds MainActivity from the intent the splash started, so it gets the same extras.
        Activity main = Robolectric.buildActivity(MainActivity.class, started(later)).setup().get();
        RecyclerView jobs = main.findViewById(R.id.frag_job_recycler);
        // More than one item means the job list has been filled from the server reply.
        waitFor(() -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() > 1, 5000);
        // 500 ms more so that the rows are laid out before drawing.
        waitFor(() -> false, 500);
        show(main, "3-main");
    }

    /**
     * Prints the visible texts joined by " | ", then draws the decor view into an ARGB_8888 bitmap
     * of the same size and saves it as target/screens/<name>.png under the working directory.
     * Bitmap.createBitmap throws if the decor view has zero width or height.
     */
    static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("user.dir"), "target/screens/" + name + ".png");
        // Creates target/screens on the first call.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   picture: " + out);
    }

    /**
     * Walks the view tree depth first, parent before children. An INVISIBLE or GONE view ends the
     * walk for its whole subtree, and TextViews with empty text are skipped.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
