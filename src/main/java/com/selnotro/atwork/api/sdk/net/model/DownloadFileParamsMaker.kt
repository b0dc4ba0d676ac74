/*
 * Fluent holder for one download's settings: each setter stores a value and returns the same
 * instance, so calls chain from newRequest(), and the getters read the values back. Values that
 * are never set keep their defaults, such as -1 for position and size, FILE as the type and an
 * empty id, URL and path. Listeners left unset read back as null instead of throwing.
 */
package com.selnotro.atwork.api.sdk.net.model

import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil

class DownloadFileParamsMaker {

    private var downloadId: String = ""

    private var downloadUrl: String = ""

    private var downloadPath: String = ""

    /**
     * -1 is the default when nothing is set; nothing here checks the value passed to the setter.
     */
    private var downloadPos: Long = -1

    private var downloadType: MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE = MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE

    private var fileSize: Long = -1

    private var encrypt: Boolean = false

    /**
     * Defaults to an empty string, but setCookie accepts null, so readers must handle both.
     */
    private var cookie: String? = ""

    /**
     * Stays null until one of the addMore methods runs; each header name maps to a list of values.
     */
    private var moreHeader: HashMap<String, List<String>>? = null

    /**
     * lateinit, so reading it before it is set throws; getProgressListener guards against this
     * with isInitialized.
     */
    private lateinit var progressListener: MediaCenterHttpURLConnectionUtil.MediaProgressListener

    private lateinit var infoListener: MediaCenterHttpURLConnectionUtil.MediaInfoListener

    private var mediaId: String = ""

    /**
     * Stays 0 unless setRetryTime is called; no bound is enforced here.
     */
    private var retryTime: Int = 0


    fun setDownloadId(downloadId: String): DownloadFileParamsMaker {
        this.downloadId = downloadId
        return this
    }

    fun setDownloadUrl(downloadUrl: String): DownloadFileParamsMaker {
        this.downloadUrl = downloadUrl
        return this
    }

    fun setDownloadPath(downloadPath: String): DownloadFileParamsMaker {
        this.downloadPath = downloadPath
        return this
    }

    fun setDownloadType(downloadType: MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE): DownloadFileParamsMaker {
        this.downloadType = downloadType
        return this
    }

    fun setFileSize(fileSize: Long): DownloadFileParamsMaker {
        this.fileSize = fileSize
        return this
    }

    fun setDownloadPos(downloadPos: Long): DownloadFileParamsMaker {
        this.downloadPos = downloadPos
        return this
    }

    fun setEncrypt(encrypt: Boolean): DownloadFileParamsMaker {
        this.encrypt = encrypt
        return this
    }

    fun setCookie(cookie: String?): DownloadFileParamsMaker {
        this.cookie = cookie
        return this
    }

    /**
     * A null map leaves the builder unchanged. Each value becomes a one-element list, e.g.
     * {"k":"v"} is stored as {"k":["v"]}, and putAll replaces any list already under that key
     * rather than appending to it.
     */
    fun addMoreKVHeader(map: Map<String, String>?): DownloadFileParamsMaker {

        if (null == map) {
            return this
        }

        if (null == moreHeader) {
            moreHeader = HashMap()
        }

        moreHeader?.putAll(map.mapValues { listOf(it.value) })

        return this
    }

    /**
     * Copies the lists as given; a header name that is already present is overwritten, not merged.
     */
    fun addMoreHeader(moreHeader: Map<String, List<String>>): DownloadFileParamsMaker {

        if (null == this.moreHeader) {
            this.moreHeader = HashMap()
        }

        this.moreHeader?.putAll(moreHeader)

        return this
    }


    fun setProgressListener(progressListener: MediaCenterHttpURLConnectionUtil.MediaProgressListener): DownloadFileParamsMaker {
        this.progressListener = progressListener
        return this
    }

    fun setInfoListener(infoListener: MediaCenterHttpURLConnectionUtil.MediaInfoListener): DownloadFileParamsMaker {
        this.infoListener = infoListener
        return this
    }

    fun setMediaId(mediaId: String): DownloadFileParamsMaker {
        this.mediaId = mediaId
        return this
    }

    fun setRetryTime(retryTime: Int): DownloadFileParamsMaker {
        this.retryTime = retryTime
        return this
    }

    fun getDownloadId(): String {
        return downloadId
    }

    fun getDownloadUrl(): String {
        return downloadUrl
    }

    fun getDownloadPath(): String {
        return downloadPath
    }

    fun getDownloadPos(): Long {
        return downloadPos
    }

    fun getDownloadType(): MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE {
        return downloadType
    }

    fun getFileSize(): Long {
        return fileSize
    }

    fun getEncrypt(): Boolean {
        return encrypt
    }

    fun getCookie(): String? {
        return cookie
    }

    /**
     * Returns the stored map itself, so changes the caller makes show up here.
     */
    fun getMoreHeader(): HashMap<String, List<String>>? {
        return moreHeader
    }

    fun getProgressListener(): MediaCenterHttpURLConnectionUtil.MediaProgressListener? {
        return if (this::progressListener.isInitialized) {
            progressListener
        } else {
            null
        }
    }

    fun getInfoListener(): MediaCenterHttpURLConnectionUtil.MediaInfoListener? {
        return if (this::infoListener.isInitialized) {
            infoListener
        } else null
    }

    fun getMediaId(): String {
        return mediaId
    }

    fun getRetryTime(): Int {
        return retryTime
    }

    companion object {

        /**
         * Same as calling the constructor; it gives chained calls a starting point.
         */
        fun newRequest(): DownloadFileParamsMaker {
            return DownloadFileParamsMaker()
        }
    }
}
