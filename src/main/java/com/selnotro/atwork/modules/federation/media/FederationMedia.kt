/*
 * Turns a media id into a URL, returning ids that already start with "http" unchanged.
 */
package com.selnotro.atwork.modules.federation.media

import com.selnotro.atwork.utils.ImageCacheHelper

object FederationMedia {
@JvmStatic
fun produceFederationMediaUrl(mediaId: String): String {
    if (mediaId.startsWith("http")){
        return mediaId
    }

    val url = ImageCacheHelper.getMediaUrlNoTk(mediaId)

    return url
}
}
