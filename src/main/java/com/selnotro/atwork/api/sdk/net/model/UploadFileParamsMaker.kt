package com.selnotro.atwork.api.sdk.net.model

/**
 * What to upload: the file, the id the upload is tracked by (msgId), the kind (type), whether the
 * server is first asked for a file with the same digest (needCheckSum), and who hears the
 * progress (percent, bytes sent).
 */
class UploadFileParamsMaker {

    /** One of MediaCenterNetManager's COMMON_FILE, IMAGE_FILE, IMAGE_FULL_FILE. */
    var type: String = "COMMON_FILE"
        @JvmName("assignType") set

    var msgId: String = ""
        @JvmName("assignMsgId") set

    var filePath: String = ""
        @JvmName("assignFilePath") set

    var needCheckSum: Boolean = true
        @JvmName("assignNeedCheckSum") set

    var mediaProgressListener: ((Double, Double) -> Unit)? = null
        @JvmName("assignMediaProgressListener") set

    fun setType(type: String): UploadFileParamsMaker = apply { this.type = type }

    fun setMsgId(msgId: String): UploadFileParamsMaker = apply { this.msgId = msgId }

    fun setFilePath(filePath: String): UploadFileParamsMaker = apply { this.filePath = filePath }

    fun setNeedCheckSum(needCheckSum: Boolean): UploadFileParamsMaker = apply { this.needCheckSum = needCheckSum }

    fun setMediaProgressListener(listener: (Double, Double) -> Unit): UploadFileParamsMaker = apply { this.mediaProgressListener = listener }

    companion object {
        @JvmStatic
        fun newRequest(): UploadFileParamsMaker = UploadFileParamsMaker()
    }
}
