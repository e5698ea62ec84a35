/*
 * JavaScript calls reach these methods on a WebView background thread. Each method therefore
 * reposts the matching listener call to the activity's UI thread, passing the page's string
 * arguments unchanged. Only methods marked @JavascriptInterface are callable from the page.
 */
package com.no9.tzoba.app.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * The page's bridge, registered as {@code tzobaJSInterface}: each method the page calls is handed
 * to the listener on the main thread.
 */
public class JavaScriptMethod {
    private final Activity activity;
    private final JavaMethodListener listener;

    public JavaScriptMethod(Context context, JavaMethodListener listener) {
        // The context must be an Activity, because runOnUiThread needs one; any other Context
        // throws ClassCastException here.
        this.activity = (Activity) context;
        this.listener = listener;
    }

    @JavascriptInterface
    public void bacis() {
        activity.runOnUiThread(listener::bacis);
    }

    @JavascriptInterface
    public void enducation() {
        activity.runOnUiThread(listener::enducation);
    }

    @JavascriptInterface
    public void work(final String workId) {
        // The listener runs later on the UI thread, so the JavaScript call returns before the
        // listener acts; a null passed by the page arrives as null.
        activity.runOnUiThread(() -> listener.work(workId));
    }

    @JavascriptInterface
    public void add() {
        activity.runOnUiThread(listener::add);
    }

    @JavascriptInterface
    public void goCompany(final String companyId) {
        activity.runOnUiThread(() -> listener.goCompany(companyId));
    }

    @JavascriptInterface
    public void goMap(final String lang, final String lat) {
        activity.runOnUiThread(() -> listener.goMap(lang, lat));
    }

    @JavascriptInterface
    public void goPosition(final String positionId) {
        activity.runOnUiThread(() -> listener.goPosition(positionId));
    }

    public interface JavaMethodListener {
        void bacis();

        void enducation();

        void work(String workId);

        void add();

        void goCompany(String companyId);

        void goMap(String lang, String lat);

        void goPosition(String positionId);
    }
}
