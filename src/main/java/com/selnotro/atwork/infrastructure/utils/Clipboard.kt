/*
 * Clears the system clipboard: Android P and later clear the primary clip directly, while older
 * versions replace it with an empty plain-text clip.
 */
@file:JvmName("Clipboard")

package com.selnotro.atwork.infrastructure.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import com.w6s.ctxApp

fun clearClipboard() {
    val clipboardManager = ctxApp.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // Any exception from the clipboard service is swallowed, so callers get no failure signal.
    runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip();
        } else {
            val clipData = ClipData.newPlainText("newPlainTextLabel", "")
            clipboardManager.setPrimaryClip(clipData)
        }
    }
}
