/*
 * Turns media ids into usable values, builds a combined avatar from several images, and keeps a
 * local map from media URL to media id. In a federation context, ids pass through FederationMedia
 * before being returned. Avatar composing loads and encodes the images in parallel, then sends
 * them in one request to the media service. The local map lives in the "media" preferences file,
 * keyed by each URL's MD5 hex.
 */
@file:JvmName("Media")

package com.selnotro.atwork.modules.media

import android.content.Context
import com.velbevan.ktx.coroutine.asyncSafely
import com.velbevan.workplus.encryption.base64.Base64Util
import com.selnotro.atwork.api.sdk.upload.MediaCenterSyncNetService
import com.selnotro.atwork.api.sdk.upload.model.request.ComposeAvatarsRequest
import com.selnotro.atwork.api.sdk.upload.model.response.ComposeAvatarsResponse
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.BitmapUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils
import com.selnotro.atwork.modules.federation.media.FederationMedia
import com.selnotro.atwork.utils.ImageCacheHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun produceMedia(message: PostTypeMessage, media: String): String {
    return produceMedia(message.isContextFederation(), media)
}


/**
 * In a federation context the id becomes a federation media URL; otherwise it is returned
 * unchanged.
 */
fun produceMedia(contextFederation: Boolean, media: String): String {
    if (contextFederation) {
        return FederationMedia.produceFederationMediaUrl(media)
    }

    return media
}


/**
 * A value containing "/" is hashed to MD5 hex, so a path-like id becomes a flat name; a plain id
 * is kept as is.
 */
fun produceMediaName(media: String): String =
    if (media.contains("/")) {
        MD5Utils.md5ToHex(media)
    } else {
        media
    }

suspend fun composeAvatarsOrNull(context: Context?, mediaUrls: List<String?>?, contextFederation: Boolean): String? {
    // Null or fewer than two URLs gives an empty string, not null.
    if (mediaUrls == null || 2 > mediaUrls.size) {
        return ""
    }

    // Only the first nine URLs are used; with 2–4 each image is sized to a quarter of
    // CHAT_THUMB_SIZE, with 5–9 to a ninth.
    var preprocessImages = mediaUrls.take(9)
    val thumbDimen = when (preprocessImages.size) {
        in 2..4 -> {
            AtworkConfig.CHAT_THUMB_SIZE / 4
        }
        else -> {
            AtworkConfig.CHAT_THUMB_SIZE / 9
        }
    }

    return withContext(Dispatchers.IO) {
        val deferredList = preprocessImages.map { mediaUrl ->
            asyncSafely {
                var data: String? = null
                val bitmap = ImageCacheHelper.loadImageSync(mediaUrl)
                bitmap?.let {
                    val waitEncodeImage = BitmapUtil.compressImageForQuality(bitmap, thumbDimen)
                    if (null != waitEncodeImage) {
                        data = Base64Util.encode(waitEncodeImage)
                    }
                }

                LogUtil.v("[composeAvatarsOrNull] mediaUrl -> $mediaUrl data -> $data ")
                return@asyncSafely data
            }

        }

        val imgDataList = mutableListOf<String>()
        // Results are awaited in input order and nulls are dropped, so the request holds only the
        // images that encoded.
        deferredList.forEach {
            it.await()?.let {
                imgDataList.add(it)
            }
        }

        // Null when the request fails or the response has no mediaId; otherwise the id is routed
        // through produceMedia.
        return@withContext MediaCenterSyncNetService.getInstance()
            .composeAvatars(context, ComposeAvatarsRequest(imgDataList))?.takeIf { it.isRequestSuccess }?.resultResponse?.let { it as? ComposeAvatarsResponse }?.result?.mediaId?.let { produceMedia(contextFederation, it) }
    }

}

fun findLocalMediaId(context: Context, mediaUrl: String): String? {

    // Reads the id that updateLocalMediaId stored under the same hashed URL key.
    return PreferencesUtils.getString(context, "media", MD5Utils.md5ToHex(mediaUrl))
}

fun updateLocalMediaId(context: Context, mediaUrl: String, mediaId: String) {
    PreferencesUtils.putString(context, "media", MD5Utils.md5ToHex(mediaUrl), mediaId)

}
