/*
 * Measures and deletes the internal cache folder, plus the external cache folder when external
 * storage is mounted. Sizes come from a recursive walk that adds up file lengths, and
 * getFormatSize turns the byte total into a two-decimal string with a unit.
 */
package com.no9.tzoba.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of the app's cache folders. */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Children are removed depth-first because File.delete fails on a non-empty directory. Their
     * results are ignored, and only the result of deleting this directory itself is returned.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        String[] children = dir.isDirectory() ? dir.list() : null;
        if (children != null) {
            for (String child : children) {
                deleteDir(new File(dir, child));
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so its length is counted directly.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** B, KB, MB or GB with two decimals; 0K when empty. */
    private static String getFormatSize(double size) {
        // Example: 1536 bytes gives kb 1.5, so "1.50KB"; 3145728 bytes gives 3072 KB, one
        // division, so "3.00MB". Under 1024 bytes gives "0K", and the loop stops at GB, so 2048 GB
        // shows as "2048.00GB".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = kb;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
