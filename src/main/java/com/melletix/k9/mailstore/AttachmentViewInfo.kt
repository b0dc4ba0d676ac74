package com.melletix.k9.mailstore

import android.net.Uri
import com.melletix.k9.mail.Part
import java.io.File

/** An attachment as the message view shows it: its name, type, size and where its content can be read. */
class AttachmentViewInfo(
    val mimeType: String,
    val displayName: String,
    val size: Long,
    val internalUri: Uri?,
    val part: Part
) {
    /** Its content can be read at internalUri: written there already, or downloaded since. */
    var isContentAvailable: Boolean = internalUri?.path?.let { File(it).exists() } == true
        private set

    fun setContentAvailable() {
        isContentAvailable = true
    }
}
