package com.no9.tzoba.mvp.ui.customview;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/** A gesture pattern is kept as the SHA-1 of its cell indexes, never as the pattern itself. */
public class LockPatternUtil {
    public static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        byte[] cells = new byte[pattern.size()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = (byte) pattern.get(i).getIndex();
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(cells);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the drawn pattern is the one saved; nothing saved matches nothing. */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern, byte[] saved) {
        return pattern != null && saved != null && Arrays.equals(patternToHash(pattern), saved);
    }
}
