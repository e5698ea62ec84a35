/*
 * Reports whether every named permission is granted, using the application context saved by init.
 * init must run before isGranted, or the check is given a null context.
 */
package com.no9.tzoba.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether permissions are granted already. */
public class PermissionUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * With no permissions given the loop never runs and the result is true; the first permission
     * not granted ends the check with false.
     */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
