/*
 * Route handler contract whose mapping and route both take a Uri and return a Boolean.
 */
package com.velbevan.workplus.api.route.spi

import android.content.Context
import android.net.Uri

interface IRouteActionProvider {

    fun getName(): String

    fun mapping(data: Uri): Boolean

    fun route(context: Context, data: Uri): Boolean
}
