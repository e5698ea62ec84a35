/*
 * Stores byte arrays as files in an ACache folder under the app's cache directory, one file per
 * key, with put and the readers finding the file through the shared file() mapping. Values survive
 * restarts until clear runs or the system trims the cache. put prints I/O errors and returns,
 * while reads return null when the file is missing or an I/O error occurs.
 */
package com.no9.tzoba.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** A small file cache in the app's cache folder: one file a key, read back as bytes or as text. */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The mkdirs result is ignored; if the folder cannot be made, later writes fail inside put
        // and are only printed.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, byte[] value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length first. The loop then fills it, since one read
        // may return fewer bytes than asked; if the stream ends early, the unfilled tail stays
        // zero.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int read = in.read(data, off, data.length - off);
                if (read < 0) {
                    break;
                }
                off += read;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key, which may be negative, so put and the
        // readers for one key always meet at the same file.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
