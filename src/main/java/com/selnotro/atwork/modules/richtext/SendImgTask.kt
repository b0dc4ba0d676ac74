/*
 * Uploads images picked in the rich editor and adds each one that is handled to the editor as an
 * image span. A progress dialog shows before the work starts and is dismissed when it ends. For
 * each picked file, the background step resolves a path and a digest, uploads the file, and on
 * success builds an ImageVm from the response. If the upload fails, it looks up an existing media
 * entry by digest instead. Each ImageVm is appended to the caller's list, which is also the task
 * result, and its span is added on the UI thread.
 */
package com.selnotro.atwork.modules.richtext

import android.os.AsyncTask
import android.util.Log
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.api.sdk.upload.MediaCenterSyncNetService
import com.selnotro.atwork.api.sdk.upload.model.response.MediaCompressResponseJson
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.utils.BitmapUtil
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils
import com.selnotro.atwork.modules.richtext.model.ImageVm
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.GifChatHelper
import org.json.JSONObject

class SendImgTask internal constructor(
    private val progress: ProgressDialogHelper,
    private val fragment: RichEditorPageDialogFragment,
    private val selectedList: List<MediaItem>,
    private val isOriginalMode: Boolean,
    private val imageVmList: ArrayList<ImageVm>
) :
    AsyncTask<Void, Void, ArrayList<ImageVm>>() {

    override fun onPreExecute() {
        super.onPreExecute()
        progress.show()
    }

    override fun onPostExecute(result: ArrayList<ImageVm>) {
        // While the fragment is attached, the dialog is dismissed at 400 ms and the keyboard
        // reopens at 500 ms, so the dialog goes first. A detached fragment just has the dialog
        // dismissed.
        if (fragment.isAdded) {
            fragment.mHandler.postDelayed({ AtworkUtil.showInput(fragment.activity, fragment.richEditText) }, 500)
            fragment.mHandler.postDelayed({ progress.dismiss() }, 400)
        } else {
            progress.dismiss()
        }
    }

    override fun doInBackground(vararg voids: Void?): ArrayList<ImageVm> {
        // A fragment that is no longer attached gets no uploads, and the list comes back
        // unchanged.
        if (fragment.isAdded) {

            selectedList.forEach { mediaItem ->
                val filePath: String? = mediaItem.filePath
                // Files that FileUtil.isEmptySize flags are skipped before any work.
                if (FileUtil.isEmptySize(filePath)) {
                    return@forEach
                }
                val imageVm = ImageVm()

                val fPath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(mediaItem.filePath, true)
                // The digest comes from fPath, the same path that is uploaded, and is reused for
                // the fallback lookup by "digest".
                val contentDigest = MD5Utils.getDigestHex(fPath)

                val localImageInfo = BitmapUtil.getImageInfo(filePath)
                var thumbnailMediaId = ""
                // Without a context the item is skipped, after its digest and image info were
                // already computed.
                val context = fragment.context ?: return@forEach
                val result = MediaCenterHttpURLConnectionUtil.getInstance().uploadFullImageFile(
                    context,
                    mediaItem.identifier,
                    contentDigest,
                    fPath,
                    isOriginalMode
                ) { value, size ->
                    Log.e("======", "value===$value   size===$size")
                }
                if (result.isRequestSuccess()) {
                    val compressImage =
                        (result.resultResponse as MediaCompressResponseJson).mMediaCompressInfo.mCompressImg
                    val mediaId: String = compressImage.mMediaId

                    val originalImage = (result.resultResponse as MediaCompressResponseJson).mMediaCompressInfo
                        ?.mOriginalImg
                    val originalMediaId = originalImage?.mMediaId ?: ""
                    // A missing result or thumb_media field throws here and is caught, leaving the
                    // thumbnail id empty while the image is still added.
                    try {
                        val thumbMediaObj = JSONObject(result.result).getJSONObject("result")
                            .optJSONObject("thumb_media")
                        thumbnailMediaId = thumbMediaObj.optString("media_id")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    imageVm.path = filePath!!
                    imageVm.isGif = GifChatHelper.isGif(filePath)
                    imageVm.size = localImageInfo.size
                    imageVm.width = localImageInfo.width
                    imageVm.height = localImageInfo.height
                    imageVm.thumbnailId = thumbnailMediaId
                    imageVm.mediaId = mediaId
                    imageVm.originalMediaId = originalMediaId
                    imageVmList.add(imageVm)
                    // Only original-mode uploads record the media id to local path mapping in the
                    // repository.
                    if (isOriginalMode) {
                        fragment.repository.insertLocalFile(mediaId, filePath)
                    }
                } else {
                    // On upload failure, the media center is queried by content digest; a hit
                    // yields an ImageVm with an empty thumbnail and original media id.
                    val mediaInfo = MediaCenterSyncNetService.getInstance().getMediaInfo(
                        context, contentDigest, "digest"
                    )
                    if (mediaInfo.isRequestSuccess()) {
                        val mediaId: String = MediaCenterNetManager.getMediaId(mediaInfo.resultResponse)
                        imageVm.path = filePath!!
                        imageVm.isGif = GifChatHelper.isGif(filePath)
                        imageVm.size = localImageInfo.size
                        imageVm.width = localImageInfo.width
                        imageVm.height = localImageInfo.height
                        imageVm.thumbnailId = thumbnailMediaId
                        imageVm.mediaId = mediaId
                        imageVm.originalMediaId = ""
                        imageVmList.add(imageVm)
                    }
                }
                val activity = fragment.activity
                // This runs only when one of the branches filled and added imageVm.
                if (imageVmList.any { it === imageVm }) {
                    activity?.runOnUiThread { fragment.doAddBlockImageSpan(filePath!!, imageVm, null, false) }
                }
            }


        }
        return imageVmList
    }
}
