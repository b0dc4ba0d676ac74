/*
 * Adapts an OpenFileAction to the FileStatusInfo interface for a file that is already local. Each
 * value is read live from the wrapped action or from the file on disk, setters discard their
 * input, the status is fixed at DOWNLOADED and progress at -1. Parceling writes only the wrapped
 * action, so the reader rebuilds it through OpenFileAction.CREATOR.
 */
package com.selnotro.atwork.infrastructure.model.file

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.extension.md5

class OpenFileActionFileStatusInfo(private val openFileAction: OpenFileAction): FileStatusInfo {
    /**
     * Uses the media id when one is known, else md5() of the file path.
     */
    override val keyId: String
        get() = openFileAction.mediaId ?: openFileAction.filePath.md5()

    override val name: String
        get() = FileUtil.getName(openFileAction.filePath)
    override var path: String
        get() = openFileAction.filePath
        set(_) {}
    /**
     * Queried from the file on every read; assigning a size has no effect.
     */
    override var size: Long
        get() = FileUtil.getSize(openFileAction.filePath)
        set(_) {}
    override var fileStatus: FileStatus
        get() = FileStatus.DOWNLOADED
        set(_) {}

    override val mediaId: String?
        get() = openFileAction.mediaId

    override val fileType: FileData.FileType
        get() = openFileAction.fileType

    /**
     * Returns null, so no extra headers are supplied.
     */
    override fun header(): HashMap<String, String>? {
        return null
    }

    override fun commandWatermark(): Boolean? {
        return null
    }

    /**
     * Always false, in line with the fixed DOWNLOADED status.
     */
    override fun needAutoDownload(): Boolean {
        return false
    }

    override fun needActionMore(): Boolean {
        return true
    }

    override var progress: Int
        get() = -1
        set(_) {}

    override fun needW6sChatFileBehavior(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        openFileAction.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenFileActionFileStatusInfo> {
            override fun createFromParcel(parcel: Parcel): OpenFileActionFileStatusInfo {
                return OpenFileActionFileStatusInfo(OpenFileAction.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OpenFileActionFileStatusInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
