package com.no9.tzoba.camera;

import android.os.Environment;

import java.io.File;

/** Screen size (set by the Application at start) and the folder the video résumé lives in. */
public class Constants {
    public static int screenWidth;
    public static int screenHeight;

    /** The app's folder on external storage, ending with a separator. */
    public static String getBaseFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "tzoba");
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }
}
