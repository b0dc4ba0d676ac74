// Stand-in for Emojicon 1.3.1's EmojiconHandler (the app calls the older three-argument
// addEmojis, which 1.3.1 no longer has; this class replaces the AAR's and keeps 1.3.1's overloads,
// which the AAR's EmojiconTextView/EmojiconEditText call): puts the library's emoji pictures
// (drawables "emoji_<code point>" and "emoji_<cp>_<cp>" for pairs) over the emoji characters.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.text.Spannable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class EmojiconHandler {

    private static final Map<String, Integer> DRAWABLE_IDS = new HashMap<>();

    private EmojiconHandler() {
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize) {
        addEmojis(context, text, emojiSize, emojiSize, 0, -1, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize) {
        addEmojis(context, text, emojiSize, textSize, 0, -1, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, boolean useSystemDefault) {
        addEmojis(context, text, emojiSize, textSize, 0, -1, useSystemDefault);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, int index, int length) {
        addEmojis(context, text, emojiSize, textSize, index, length, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, int index, int length,
                                 boolean useSystemDefault) {
        if (useSystemDefault || text == null) {
            return;
        }
        int textLength = text.length();
        int end = length < 0 || index + length > textLength ? textLength : index + length;
        EmojiconSpan[] old = text.getSpans(0, textLength, EmojiconSpan.class);
        for (EmojiconSpan span : old) {
            text.removeSpan(span);
        }
        int i = Math.max(0, index);
        while (i < end) {
            int first = Character.codePointAt(text, i);
            int firstCount = Character.charCount(first);
            int skip = firstCount;
            int icon = 0;
            if (i + firstCount < end) {
                int second = Character.codePointAt(text, i + firstCount);
                icon = drawableId(context, name(first) + "_" + String.format(Locale.ROOT, "%04x", second));
                if (icon != 0) {
                    skip = firstCount + Character.charCount(second);
                }
            }
            if (icon == 0 && first > 0xff) {
                icon = drawableId(context, name(first));
            }
            if (icon != 0) {
                text.setSpan(new EmojiconSpan(context, icon, emojiSize, textSize), i, i + skip,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += skip;
        }
    }

    private static String name(int codePoint) {
        return "emoji_" + String.format(Locale.ROOT, "%04x", codePoint);
    }

    /**
     * The library's handler maps code points to drawable ids through a built-in table. This stub
     * instead finds each drawable by its resource name with getIdentifier and caches the id. The
     * cache also keeps a 0 for a name with no drawable, so each missing name is looked up only
     * once.
     */
    private static int drawableId(Context context, String name) {
        synchronized (DRAWABLE_IDS) {
            Integer cached = DRAWABLE_IDS.get(name);
            if (cached != null) {
                return cached;
            }
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            DRAWABLE_IDS.put(name, id);
            return id;
        }
    }
}
