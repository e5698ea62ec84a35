/*
 * Opens the system package installer on an APK file. From Android 7 it passes a content Uri from
 * FileProvider; before that it passes a file Uri.
 */
package com.no9.tzoba.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands a downloaded APK to the system installer. */
public class UpdateUtils {
    public static void installNormal(Context context, File apk, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a file Uri leaving the app throws FileUriExposedException. The
            // authority packageName + ".provider" must match a provider declared in the manifest,
            // and the read grant lets the installer open the file.
            uri = FileProvider.getUriForFile(context, packageName + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
