/*
 * Shows one file's name, size and download state, and drives its download through
 * MediaCenterNetManager. The caller fills fileStatusInfo through initBundle before the fragment is
 * shown; onCreate reads it back from arguments only when the instance was recreated. onViewCreated
 * registers the view in current, settles the state (already on disk, downloading, or
 * auto-download) and draws it. From then on, downloadListener and the action button change
 * fileStatusInfo in place, and each change ends in refreshView. onDestroyView detaches the
 * listener, clears current and fires the close callback.
 */
package com.selnotro.atwork.modules.file.fragement

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.cordova.plugin.model.OpenFileDetailRequest
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.modules.file.routePreviewLocal
import com.velbevan.workplus.nanxing.R
import java.io.File
import java.lang.ref.WeakReference

/**
 * The file view shown for a file that the app does not preview in place (chat, bing, schedule,
 * task, pin and favourite files): name, size and state, a download with its progress, and "open"
 * once the file is on the device. The caller hands the file over with [initBundle] and hears about
 * a finished download through [setUpdateFileDataListener] / [updateFileDataListener].
 */
class CommonFileStatusFragment : DialogFragment() {

    /**
     * Taken by setUpdateFileDataListener, which wraps it into the UpdateFileDataListener held in
     * updateFileDataListener.
     */
    fun interface OnUpdateFileDataListener {
        fun updateData(file: FileStatusInfo)
    }

    fun interface UpdateFileDataListener {
        fun updateData(file: FileStatusInfo)
    }

    /**
     * Called only after a successful download, with the same fileStatusInfo object, already marked
     * downloaded.
     */
    var updateFileDataListener: UpdateFileDataListener? = null

    /**
     * Run from onDestroyView.
     */
    private var onFileViewLifecycle: (() -> Unit)? = null

    private var sessionId: String? = null

    /**
     * Changed in place by download, onActionClick and downloadListener, so anyone holding the same
     * object sees the new status.
     */
    private var fileStatusInfo: FileStatusInfo? = null

    private var ivFileType: ImageView? = null
    private var tvFileName: TextView? = null
    private var tvFileInfo: TextView? = null
    private var tvStatus: TextView? = null
    private var pbProgress: ProgressBar? = null
    private var tvAction: TextView? = null

    private val downloadListener = object : MediaCenterNetManager.MediaDownloadListener {
        // Reports keyId, the same id download() passes as the download id; it is empty when there
        // is no file.
        override fun getMsgId(): String = fileStatusInfo?.keyId ?: ""

        override fun downloadSuccess() {
            fileStatusInfo?.let {
                it.fileStatus = FileStatus.DOWNLOADED
                // The bar is forced full even if the last progress report was lower.
                it.progress = 100
                updateFileDataListener?.updateData(it)
            }
            // The listener unregisters itself once the download ends; download() adds it again for
            // the next try.
            MediaCenterNetManager.removeMediaDownloadListener(this)
            refreshView()
        }

        override fun downloadFailed(errorCode: Int, errorMsg: String?, isCancel: Boolean) {
            // A cancel goes back to NOT_DOWNLOAD and any other failure to DOWNLOAD_FAIL. Either
            // way, onActionClick's else branch offers the download again.
            fileStatusInfo?.fileStatus = if (isCancel) FileStatus.NOT_DOWNLOAD else FileStatus.DOWNLOAD_FAIL
            MediaCenterNetManager.removeMediaDownloadListener(this)
            refreshView()
        }

        override fun downloadProgress(progress: Double, total: Double) {
            // Truncated toward zero, e.g. 42.7 becomes 42.
            fileStatusInfo?.progress = progress.toInt()
            refreshView()
        }

        override fun downloadInfo(contentType: String?, length: Long) {
            // A non-positive length keeps the size the file came with.
            if (0L < length) {
                fileStatusInfo?.size = length
            }
        }
    }

    /**
     * Call this before the fragment is added. The fields serve this instance, and the arguments
     * let a recreated instance restore the same session and file.
     */
    fun initBundle(sessionId: String?, fileStatusInfo: FileStatusInfo?) {
        this.sessionId = sessionId
        this.fileStatusInfo = fileStatusInfo
        arguments = Bundle().apply {
            putString(DATA_SESSION_ID, sessionId)
            putParcelable(DATA_FILE_STATUS_INFO, fileStatusInfo)
        }
    }

    /**
     * A page's request names a file on the media centre (media id, name, size).
     */
    fun initBundle(sessionId: String?, request: OpenFileDetailRequest?) {
        // A missing media id or name becomes "". An empty media id makes download() return without
        // fetching. A null request leaves fileStatusInfo null, so nothing is drawn.
        initBundle(sessionId, request?.let { MediaFileStatusInfo(it.mediaId ?: "", it.name ?: "", it.size) })
    }

    fun setUpdateFileDataListener(listener: OnUpdateFileDataListener) {
        updateFileDataListener = UpdateFileDataListener { listener.updateData(it) }
    }

    /**
     * Called when the view closes.
     */
    fun setOnFileViewLifecycle(listener: () -> Unit) {
        onFileViewLifecycle = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Only a recreated instance has null fields here. It then works on the copy restored from
        // arguments, not on the caller's object.
        if (null == fileStatusInfo) {
            sessionId = arguments?.getString(DATA_SESSION_ID)
            fileStatusInfo = arguments?.getParcelable(DATA_FILE_STATUS_INFO)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_common_file_status, container, false)
        ivFileType = view.findViewById(R.id.iv_file_type)
        tvFileName = view.findViewById(R.id.tv_file_name)
        tvFileInfo = view.findViewById(R.id.tv_file_info)
        tvStatus = view.findViewById(R.id.tv_download_status)
        pbProgress = view.findViewById(R.id.pb_download_progress)
        tvAction = view.findViewById(R.id.tv_doc_ops_btn)
        view.findViewById<View>(R.id.iv_back).setOnClickListener { dismissAllowingStateLoss() }
        tvAction?.setOnClickListener { onActionClick() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept weak so refreshUI can reach the showing view without holding a closed fragment.
        current = WeakReference(this)
        val info = fileStatusInfo ?: return
        // A file already at its path counts as downloaded.
        if (FileStatus.DOWNLOADED != info.fileStatus && FileUtil.isExist(info.path)) {
            info.fileStatus = FileStatus.DOWNLOADED
        }
        // A download already running for this keyId is joined by listening, not started a second
        // time.
        if (FileStatus.DOWNLOADING == info.fileStatus || MediaCenterNetManager.isDownloading(info.keyId)) {
            MediaCenterNetManager.addMediaDownloadListener(downloadListener)
        } else if (FileStatus.DOWNLOADED != info.fileStatus && info.needAutoDownload()) {
            download()
        }
        // Drawn last, so the status settled above is the one shown.
        refreshView()
    }

    override fun onDestroyView() {
        // Detached first, so no late progress report redraws this closing view.
        MediaCenterNetManager.removeMediaDownloadListener(downloadListener)
        // Cleared only if no newer view has replaced this one in current.
        if (current?.get() === this) {
            current = null
        }
        onFileViewLifecycle?.invoke()
        super.onDestroyView()
    }

    private fun onActionClick() {
        val info = fileStatusInfo ?: return
        when (info.fileStatus) {
            FileStatus.DOWNLOADED -> routePreviewLocal(requireContext(), OpenFileAction(info.path, null, sessionId, null))
            FileStatus.DOWNLOADING -> {
                // Status drops to NOT_DOWNLOAD at once, so the button offers the download again.
                MediaCenterNetManager.brokenDownloadingOrUploading(info.keyId)
                info.fileStatus = FileStatus.NOT_DOWNLOAD
                refreshView()
            }
            else -> download()
        }
    }

    private fun download() {
        val info = fileStatusInfo ?: return
        val mediaId = info.mediaId
        // With no media id there is nothing to fetch; the status stays as it is.
        if (mediaId.isNullOrEmpty()) {
            return
        }
        // Only the last part of the name is used. For example, "docs/report.pdf" is saved as
        // report.pdf in the signed-in user's files folder.
        if (info.path.isEmpty() || !File(info.path).isAbsolute) {
            info.path = AtWorkDirUtils.getInstance().getFiles(LoginUserInfo.getInstance().getLoginUserUserName(requireContext())) + File(info.name).name
        }
        // Set before the request, so the first redraw shows the bar at 0 with "cancel" as the
        // action.
        info.fileStatus = FileStatus.DOWNLOADING
        info.progress = 0
        // Registered before downloadFile, so no early callback is missed.
        MediaCenterNetManager.addMediaDownloadListener(downloadListener)
        MediaCenterNetManager(requireContext()).downloadFile(
            DownloadFileParamsMaker.newRequest()
                .setDownloadId(info.keyId)
                .setMediaId(mediaId)
                .setDownloadPath(info.path)
        )
        refreshView()
    }

    private fun refreshView() {
        val info = fileStatusInfo ?: return
        val context = context ?: return
        tvFileName?.text = info.name
        tvFileInfo?.text = FileUtil.formatFromSize(info.size)
        pbProgress?.visibility = if (FileStatus.DOWNLOADING == info.fileStatus) View.VISIBLE else View.GONE
        // A negative progress is drawn as 0.
        pbProgress?.progress = info.progress.coerceAtLeast(0)
        // Any status other than the three listed reads as not downloaded.
        tvStatus?.text = context.getString(
            when (info.fileStatus) {
                FileStatus.DOWNLOADED -> R.string.file_transfer_status_downloaded
                FileStatus.DOWNLOADING -> R.string.file_transfer_status_downloading
                FileStatus.DOWNLOAD_FAIL -> R.string.file_transfer_status_download_fail
                else -> R.string.file_transfer_status_not_download
            }
        )
        // Matches onActionClick: open when downloaded, cancel while downloading, download
        // otherwise.
        tvAction?.text = context.getString(
            when (info.fileStatus) {
                FileStatus.DOWNLOADED -> R.string.open_by_other_app
                FileStatus.DOWNLOADING -> R.string.cancel
                else -> R.string.doc_more_item_download
            }
        )
    }

    /**
     * A file known only by its media id, name and size.
     */
    private class MediaFileStatusInfo(
        override val mediaId: String,
        override val name: String,
        override var size: Long,
        override var path: String = "",
        override var fileStatus: FileStatus = FileStatus.NOT_DOWNLOAD,
        override var progress: Int = 0
    ) : FileStatusInfo {

        /**
         * Serves as both the download id and the listener's message id.
         */
        override val keyId: String
            get() = mediaId

        override val fileType: FileData.FileType
            get() = FileData.getFileType(name)

        override fun needAutoDownload(): Boolean = false

        override fun needW6sChatFileBehavior(): Boolean = false

        override fun commandWatermark(): Boolean? = null

        override fun header(): HashMap<String, String>? = null

        override fun needActionMore(): Boolean = true

        override fun describeContents(): Int = 0

        /**
         * The write order (media id, name, size, path, status name, progress) must match the read
         * order in CREATOR.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(mediaId)
            out.writeString(name)
            out.writeLong(size)
            out.writeString(path)
            out.writeString(fileStatus.name)
            out.writeInt(progress)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MediaFileStatusInfo> {
                // The status is read back by enum name; a null name falls back to NOT_DOWNLOAD.
                override fun createFromParcel(parcel: Parcel) = MediaFileStatusInfo(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    FileStatus.valueOf(parcel.readString() ?: FileStatus.NOT_DOWNLOAD.name),
                    parcel.readInt()
                )

                override fun newArray(size: Int): Array<MediaFileStatusInfo?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val DATA_SESSION_ID = "DATA_SESSION_ID"
        private const val DATA_FILE_STATUS_INFO = "DATA_FILE_STATUS_INFO"

        /**
         * Set in onViewCreated and cleared in onDestroyView.
         */
        private var current: WeakReference<CommonFileStatusFragment>? = null

        /**
         * Redraws the file view that is showing (an upload's progress moved).
         */
        @JvmStatic
        fun refreshUI() {
            // Does nothing when no view is showing or the fragment has been collected.
            current?.get()?.refreshView()
        }
    }
}
