/*
 * Gives callers object-style access to the media service's extension and top-level functions, each
 * member forwarding to the function of the same name.
 */
package com.velbevan.workplus.video.service

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import com.velbevan.workplus.video.model.MediaControlType
import com.velbevan.workplus.video.model.MediaRouteAction

/** The media service helpers of Utils.kt, for callers that name them as Utils.f(receiver, ...). */
object Utils {
    fun getBitmapFromUrl(url: String?, listener: NotificationIconListener?) = url.getBitmapFromUrl(listener)

    fun toMediaMetadataCompat(route: MediaRouteAction) = route.toMediaMetadataCompat()

    fun updateMediaMetaData(metadata: MediaMetadataCompat, bitmap: Bitmap?) = metadata.updateMediaMetaData(bitmap)

    /**
     * The package-qualified name is required: unqualified, the call would resolve to this member
     * and recurse.
     */
    fun sendMediaControlEvent(context: Context, playId: String, mediaControlType: MediaControlType) =
        com.velbevan.workplus.video.service.sendMediaControlEvent(context, playId, mediaControlType)

    fun mediaNotificationContentClick(context: Context) =
        com.velbevan.workplus.video.service.mediaNotificationContentClick(context)
}
