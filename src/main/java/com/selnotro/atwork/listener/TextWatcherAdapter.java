/*
 * Every TextWatcher callback is defined here and does nothing, so a subclass or anonymous watcher
 * needs to override only the one it uses.
 */
package com.selnotro.atwork.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的空实现, 按需覆盖
 */
public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
