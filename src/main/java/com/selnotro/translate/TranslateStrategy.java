/*
 * Contract for a translation backend: one-time setup via init, then asynchronous translate calls
 * answered through the listener.
 */
package com.selnotro.translate;

import android.content.Context;

import androidx.annotation.Nullable;

public interface TranslateStrategy {

    void init(Context context,String key);

    void translate(final String text,@Nullable final String fromLang, final String toLang, final OnResultListener resultListener);
}
