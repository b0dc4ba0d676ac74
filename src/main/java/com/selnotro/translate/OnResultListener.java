package com.selnotro.translate;

/** The translated text, or null when the translation failed. */
public interface OnResultListener {
    void onResult(String result);
}
