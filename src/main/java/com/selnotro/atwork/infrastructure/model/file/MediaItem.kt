package com.selnotro.atwork.infrastructure.model.file

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import java.io.Serializable

/**
 * An image or video of the device's gallery (or picked for sending): where it is, its mime type
 * and size, and whether it is selected in the picker.
 */
open class MediaItem : Serializable {

    /**
     * Key of the item in the gallery (the media store id as text).
     */
    var identifier: String = ""

    @JvmField
    var filePath: String? = null

    var thumbnailPath: String? = null

    var name: String? = null

    /**
     * The mime type, e.g. "image/jpeg" or "video/mp4".
     */
    var type: String = ""

    var size: Long = 0

    /**
     * When the item was taken or added (ms).
     */
    var takenTime: Long = 0

    var mediaId: String? = null

    var isSelected: Boolean = false

    /**
     * The chat message the item belongs to, when it comes from a chat.
     */
    var message: ChatPostMessage? = null
}
