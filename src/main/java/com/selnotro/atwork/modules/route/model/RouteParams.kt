package com.selnotro.atwork.modules.route.model

import android.net.Uri
import com.selnotro.atwork.infrastructure.model.WebViewControlAction

/**
 * What a route action works on: the route uri (scheme://host/path?query) and, for routes opened
 * from a web page, that page's control action. The chat fields are the uri's query parameters;
 * aditionalData keeps the original uri.
 */
class RouteParams private constructor(
    val uri: Uri?,
    val webViewControlAction: WebViewControlAction?,
    val aditionalData: Map<String, Any?>?
) {

    companion object {
        @JvmStatic
        fun newRouteParams() = Builder()
    }

    val from: String? get() = query("from")

    val fromType: String? get() = query("from_type")

    val fromDomain: String? get() = query("from_domain")

    val to: String? get() = query("to")

    val toType: String? get() = query("to_type")

    val toDomain: String? get() = query("to_domain")

    val type: String? get() = query("type")

    val myName: String? get() = query("my_name")

    val myAvatar: String? get() = query("my_avatar")

    val displayName: String? get() = query("display_name")

    val displayAvatar: String? get() = query("display_avatar")

    val deliveryId: String? get() = query("delivery_id")

    /**
     * Null when the parameter is missing or not a number.
     */
    val deliveryTime: Long? get() = query("delivery_time")?.toLongOrNull()

    /**
     * Opaque (mailto:, tel:) uris have no query parameters.
     */
    private fun query(name: String): String? {
        val uri = uri ?: return null
        if (uri.isOpaque) {
            return null
        }
        return uri.getQueryParameter(name)
    }

    class Builder {
        private var uri: Uri? = null
        private var webViewControlAction: WebViewControlAction? = null

        fun setUri(uri: Uri?) = apply { this.uri = uri }

        fun setWebViewControlAction(action: WebViewControlAction?) = apply { this.webViewControlAction = action }

        /**
         * The uri as it came in stays under "originalUri" (an app opened by the route reopens it).
         */
        fun build() = RouteParams(uri, webViewControlAction, uri?.let { mapOf("originalUri" to it.toString()) })
    }
}
