/*
 * Builds a provider authority string from the running app's package name.
 */
package com.no9.tzoba.app.utils;

import android.content.Context;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        // For a package named com.example.app the result is com.example.app.provider.
        return context.getPackageName() + ".provider";
    }
}
