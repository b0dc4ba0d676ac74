/*
 * Contract for starting the skin engine with an optional success callback, then refreshing the
 * skin.
 */
package com.velbevan.workplus.skin.theme.core.skin

import android.content.Context

interface ISkinCoreHandler{
    fun init(context: Context, function: ((Boolean) -> Unit)?)
    fun notifyUpdateSkin()
}
