/*
 * Handler that copies a link's text from a received Message to the clipboard under a localized
 * label.
 */
package com.melletix.k9.ui.messageview

import android.content.Context
import android.os.Handler
import android.os.Message
import com.melletix.k9.api.R
import com.melletix.k9.helper.ClipboardManager

class LinkTextHandler(
    private val context: Context,
    private val clipboardManager: ClipboardManager,
) : Handler() {
    override fun handleMessage(message: Message) {
        // Messages without a "title" string are ignored, so nothing is copied.
        val linkText = message.data.getString("title") ?: return
        val clipboardLabel = context.getString(R.string.webview_contextmenu_link_text_clipboard_label)

        clipboardManager.setText(clipboardLabel, linkText)
    }
}
