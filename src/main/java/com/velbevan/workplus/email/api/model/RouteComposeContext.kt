/*
 * Carries the caller's Context plus optional recipients, topic, content and two flags handed to
 * routeCompose.
 */
package com.velbevan.workplus.email.api.model

import android.content.Context

data class RouteComposeContext(
    val context: Context,
    val toList: List<String>? = null,
    val topic: String? = null,
    val content: String? = null,
    val v0XyMeetingEnter: Boolean? = null,
    val v0CheckLogin: Boolean? = false
)
