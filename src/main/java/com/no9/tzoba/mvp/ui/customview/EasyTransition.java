/*
 * startActivity packs the on-screen bounds of the shared views into the intent and turns off the
 * window animation. In the new screen, enter waits for the first draw. It then places each view
 * with a matching id over its old bounds by translation and scale, and animates it back to its own
 * place. exit animates the same views back to those old bounds and finishes the screen when they
 * are done, or at once if none could move.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Shared-view screen changes: the view of the new screen starts where the same-id view was on the
 * old one and moves into place; on exit it moves back, then the screen finishes.
 */
public class EasyTransition {
    private static final String EXTRA = "easy_transition_bounds";

    public static void startActivity(Intent intent, EasyTransitionOptions options) {
        intent.putIntegerArrayListExtra(EXTRA, options.bounds());
        options.getActivity().startActivity(intent);
        // With the window animation off, only the shared views appear to move.
        options.getActivity().overridePendingTransition(0, 0);
    }

    /** Called before the layout is set: the views move once the screen is first drawn. */
    public static void enter(final Activity activity, final long duration, final TimeInterpolator interpolator,
                             final Animator.AnimatorListener listener) {
        final ArrayList<Integer> bounds = activity.getIntent().getIntegerArrayListExtra(EXTRA);
        // A screen started without these bounds keeps its normal layout.
        if (bounds == null) {
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the placement runs on the first draw only.
                decor.getViewTreeObserver().removeOnPreDrawListener(this);
                // Entries come in groups of five: id, left, top, width, height. An incomplete tail
                // is skipped, so 11 entries give groups at 0 and 5, and index 10 is ignored.
                for (int i = 0; i + 4 < bounds.size(); i += 5) {
                    View view = activity.findViewById(bounds.get(i));
                    // A view that is missing or has no size yet is skipped, which also keeps the
                    // scale from dividing by zero.
                    if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                        continue;
                    }
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // With the pivot at the top-left corner, scaling leaves that corner at the
                    // translated point, so translation and scale together cover the old rectangle
                    // exactly.
                    view.setPivotX(0);
                    view.setPivotY(0);
                    // An old left of 100 over a new left of 40 starts the view 60 px to the right,
                    // easing to 0.
                    view.setTranslationX(bounds.get(i + 1) - location[0]);
                    view.setTranslationY(bounds.get(i + 2) - location[1]);
                    // An old width of 200 over a new width of 100 starts at scale 2.
                    view.setScaleX(bounds.get(i + 3) / (float) view.getWidth());
                    view.setScaleY(bounds.get(i + 4) / (float) view.getHeight());
                    view.animate().translationX(0).translationY(0).scaleX(1).scaleY(1)
                            .setDuration(duration).setInterpolator(interpolator).setListener(listener).start();
                }
                return true;
            }
        });
    }

    /** Moves the shared views back to where they came from, then finishes the screen. */
    public static void exit(final Activity activity, long duration, TimeInterpolator interpolator) {
        ArrayList<Integer> bounds = activity.getIntent().getIntegerArrayListExtra(EXTRA);
        View moving = null;
        // Uses the bounds stored at launch, with the same five-entry groups and skip rules as
        // enter.
        for (int i = 0; bounds != null && i + 4 < bounds.size(); i += 5) {
            View view = activity.findViewById(bounds.get(i));
            if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            view.setPivotX(0);
            view.setPivotY(0);
            // The listener is cleared so a listener left from enter does not fire again.
            view.animate().translationX(bounds.get(i + 1) - location[0]).translationY(bounds.get(i + 2) - location[1])
                    .scaleX(bounds.get(i + 3) / (float) view.getWidth()).scaleY(bounds.get(i + 4) / (float) view.getHeight())
                    .setDuration(duration).setInterpolator(interpolator).setListener(null).start();
            moving = view;
        }
        // With nothing to animate, the screen finishes at once.
        if (moving == null) {
            activity.finish();
            return;
        }
        // Every view was started with the same duration, so the last one moved is used to know
        // when to finish.
        moving.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.finish();
                // Keeps the closing window animation from playing after the views have already
                // moved back.
                activity.overridePendingTransition(0, 0);
            }
        });
    }
}
