package com.no9.tzoba.app.utils;

import android.icu.text.Collator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pinyin initials of Chinese characters, found by where each character sorts, in ICU's Chinese
 * (pinyin) collation, among the first characters of each initial. Other characters stand for themselves.
 */
public class HanziToPinyin {
    /** The first character, in pinyin order, of each initial; no syllable starts with I, U or V. */
    private static final String BOUNDARIES = "阿八嚓哒妸发旮哈讥咔垃妈拏噢妑七呥扨它穵夕丫帀";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    /** One token a character. */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); i++) {
            String c = input.substring(i, i + 1);
            Token token = new Token();
            token.source = c;
            token.target = isHanzi(input.charAt(i)) ? initial(c) : c;
            tokens.add(token);
        }
        return tokens;
    }

    private static boolean isHanzi(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    private String initial(String c) {
        int letter = 0;
        for (int i = 0; i < BOUNDARIES.length(); i++) {
            if (collator.compare(c, BOUNDARIES.substring(i, i + 1)) >= 0) {
                letter = i;
            } else {
                break;
            }
        }
        return INITIALS.substring(letter, letter + 1);
    }

    public static class Token {
        public String source;
        public String target;
    }
}
