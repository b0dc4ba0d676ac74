package com.selnotro.atwork.api.sdk.app.model;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

/**
 * The badge a light app asks to show on its entry: a dot, a number or a short text. key is the
 * entry it belongs to (set by the app, not sent).
 */
public class AppNoticeData extends BasicResponseJSON {

    public static final String TYPE_DOT = "dot";

    public static final String TYPE_NUM = "num";

    public static final String TYPE_TEXT = "text";

    public transient String key;

    @SerializedName("type")
    public String type;

    @SerializedName("num")
    public int num;

    @SerializedName("text")
    public String text;

    /** A dot always shows, a number when above 0, a text when not empty. */
    public boolean shouldShowNotice() {
        if (TYPE_DOT.equals(type)) {
            return true;
        }
        if (TYPE_NUM.equals(type)) {
            return 0 < num;
        }
        if (TYPE_TEXT.equals(type)) {
            return null != text && !text.isEmpty();
        }
        return false;
    }
}
