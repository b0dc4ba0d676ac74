package com.selnotro.atwork.infrastructure.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/** Letters of Chinese text for searching by pinyin. */
public class FirstLetterUtil {

    private static Transliterator sHanToLatin;

    /**
     * The text in lower-case letters: each Chinese character as its full pinyin without tones,
     * other characters as they are. Before Android 10 (no ICU transliterator) only lower-cased.
     */
    public static String getFullLetter(String text) {
        if (null == text) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text.toLowerCase(Locale.ROOT);
        }
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            if (Character.UnicodeScript.HAN == Character.UnicodeScript.of(codePoint)) {
                letters.append(hanToLatin().transliterate(character));
            } else {
                letters.append(character);
            }
            i += Character.charCount(codePoint);
        }
        return letters.toString().toLowerCase(Locale.ROOT);
    }

    private static synchronized Transliterator hanToLatin() {
        if (null == sHanToLatin) {
            sHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sHanToLatin;
    }
}
