package com.velbevan.workplus.skin.theme

import android.content.Context

interface ISkinThemeManager {

    /**
     * The callback defaults to null, so callers may leave it out.
     */
    fun preInit(context: Context, callback: ((Boolean) -> Unit)? = null)

}
