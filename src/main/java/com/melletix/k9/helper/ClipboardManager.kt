/*
 * Copies text to the system clipboard as a plain-text clip under the given label, looking up the
 * platform service on each call.
 */
package com.melletix.k9.helper

import android.content.ClipData
import android.content.Context

/** Puts plain text on the system clipboard. */
class ClipboardManager(private val context: Context) {

    fun setText(label: String, text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
