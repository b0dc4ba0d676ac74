/*
 * One-call initialisation contract taking app key, secret and domain id; the listener may be null.
 */
package com.selnotro.zoom.api

import android.content.Context

interface IZoomPlugin {
    fun init(context: Context, zoomAppKey: String, zoomAppSecret: String, domainAppId: String, listener: IMeetingListener<Boolean>?)
}
