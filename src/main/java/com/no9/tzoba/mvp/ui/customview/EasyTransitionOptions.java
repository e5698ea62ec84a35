package com.no9.tzoba.mvp.ui.customview;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/** The views that fly from one screen to the next, with where they are on the screen now. */
public class EasyTransitionOptions {
    private final Activity activity;
    private final View[] views;

    private EasyTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    public static EasyTransitionOptions makeTransitionOptions(Activity activity, View... views) {
        return new EasyTransitionOptions(activity, views);
    }

    Activity getActivity() {
        return activity;
    }

    /** id, left, top, width and height of each shared view, in that order. */
    ArrayList<Integer> bounds() {
        ArrayList<Integer> bounds = new ArrayList<>();
        for (View view : views) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            bounds.add(view.getId());
            bounds.add(location[0]);
            bounds.add(location[1]);
            bounds.add(view.getWidth());
            bounds.add(view.getHeight());
        }
        return bounds;
    }
}
