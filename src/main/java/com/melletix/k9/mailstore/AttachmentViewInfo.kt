package com.melletix.k9.mailstore

import android.net.Uri
import com.melletix.k9.mail.Part

/** An attachment as the message view shows it: its name, type, size and where its content can be read. */
class AttachmentViewInfo(
    val mimeType: String,
    val displayName: String,
    val size: Long,
    val internalUri: Uri?,
    val part: Part
)
