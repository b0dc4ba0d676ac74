/*
 * Parcelable request to open a file by path, optionally carrying a chat file message, file data, a
 * session id and watermark and UI settings. Derived properties resolve the media id, session id
 * and file type by falling back from the chat message to the file data and then to the path. The
 * parcel methods write and read fields in one fixed order, with a presence flag before the
 * nullable intent type, so both sides must change together.
 */
package com.selnotro.atwork.infrastructure.model.file

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage

data class OpenFileAction(
    val filePath: String,
    var intentType: Int? = null,
    private var _sessionId: String? = null,
    private var fileTransferChatMessage: FileTransferChatMessage? = null,
    val fileData: FileData? = null,
    var waterMarkConfig: WaterMarkConfig = WaterMarkConfig(),
    var uiConfig: UiConfig = UiConfig(),
) : Parcelable {

    /**
     * Path-only request; every other field keeps its default.
     */
    constructor(path: String) : this(filePath = path)

    /**
     * Takes a session id and chat message; fileData stays null and both configs keep their
     * defaults.
     */
    constructor(
        filePath: String,
        intentType: Int?,
        sessionId: String?,
        fileTransferChatMessage: FileTransferChatMessage?
    ) : this(
        filePath = filePath,
        intentType = intentType,
        _sessionId = sessionId,
        fileTransferChatMessage = fileTransferChatMessage
    )

    /**
     * Never null: uses the given message, else one built from fileData, else one built from
     * filePath, in that order.
     */
    val fileTransferChatMessageNonNull: FileTransferChatMessage
        get() = fileTransferChatMessage
            ?: fileData?.let {
                FileTransferChatMessage.getFileTransferChatMessageFromFileData(fileData)
            } ?: FileTransferChatMessage.getFileTransferChatMessageFromPath(filePath)


    val mediaId: String?
        get() = fileTransferChatMessage?.mediaId ?: fileData?.mediaId

    /**
     * An explicit session id wins; otherwise the message's context chat id, or null when neither
     * is set.
     */
    val sessionId: String?
        get() {
            return _sessionId ?: fileTransferChatMessage?.contextChatId
        }

    /**
     * The message's type comes first, then the file data's type, and otherwise the type is
     * inferred from the path.
     */
    val fileType: FileData.FileType
        get() {
            return fileTransferChatMessage?.fileType
                ?: fileData?.fileType
                ?: FileData.getFileType(filePath)
        }

    /**
     * An explicit true in the watermark config always shows it; null or false falls through to the
     * intent type check, which compares against "show" ignoring case.
     */
    fun shouldShowWatermark(): Boolean {
        if (waterMarkConfig.showWatermark == true) {
            return true
        }

        // intent type 4 follows the domain's email watermark setting
        return if (intentType?.let { 4 == it } == true) {
            "show".equals(DomainSettingsManager.getInstance().handleEmailWatermarkFeature(), true)
        } else {
            // Other or null intent types show no watermark unless the config asked for one.
            false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filePath)
        // Writes 1 and then the value when intentType is set, or only 0 when it is null; for
        // example, intentType 0 writes 1, 0 and reads back as 0.
        out.writeInt(intentType?.let { 1 } ?: 0)
        intentType?.let {
            out.writeInt(it)
        }
        out.writeString(_sessionId)
        out.writeSerializable(fileTransferChatMessage)
        out.writeSerializable(fileData)
        // Nested configs are written inline with no length prefix, so CREATOR must read them in
        // this same order.
        waterMarkConfig.writeToParcel(out, flags)
        uiConfig.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenFileAction> = object : Parcelable.Creator<OpenFileAction> {
            override fun createFromParcel(parcel: Parcel): OpenFileAction {
                return OpenFileAction(
                    filePath = parcel.readString()!!,
                    intentType = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    _sessionId = parcel.readString(),
                    fileTransferChatMessage = parcel.readSerializable() as FileTransferChatMessage?,
                    fileData = parcel.readSerializable() as FileData?,
                    waterMarkConfig = WaterMarkConfig.CREATOR.createFromParcel(parcel),
                    uiConfig = UiConfig.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<OpenFileAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
