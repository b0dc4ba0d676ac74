package com.selnotro.atwork.infrastructure.model.file

import android.os.Parcelable
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus

/**
 * A file the file viewer can show, download and open: a chat file, a bing or schedule
 * attachment, a pinned or favourite file.
 */
interface FileStatusInfo : Parcelable {

    /**
     * Key the download and local copy are kept under.
     */
    val keyId: String

    val name: String

    var path: String

    var size: Long

    var fileStatus: FileStatus

    val mediaId: String?

    var progress: Int

    val fileType: FileData.FileType

    /**
     * Start downloading when the viewer opens.
     */
    fun needAutoDownload(): Boolean

    /**
     * Behaves like a chat file (forwarding, expiry).
     */
    fun needW6sChatFileBehavior(): Boolean

    /**
     * Whether to draw the watermark; null lets the domain setting decide.
     */
    fun commandWatermark(): Boolean?

    /**
     * Extra request headers for the download, or null.
     */
    fun header(): HashMap<String, String>?

    /**
     * Show the "more" actions of the viewer.
     */
    fun needActionMore(): Boolean
}
