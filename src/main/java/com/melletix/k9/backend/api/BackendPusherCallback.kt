/*
 * How a pusher reports a changed folder, an error, or that the server cannot push.
 */
package com.melletix.k9.backend.api

interface BackendPusherCallback {
    fun onPushEvent(folderServerId: String)
    fun onPushError(exception: Exception)
    fun onPushNotSupported()
}
