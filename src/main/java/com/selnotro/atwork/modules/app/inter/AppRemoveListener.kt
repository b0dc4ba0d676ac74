package com.selnotro.atwork.modules.app.inter

/**
 * The app list's remove mode (the delete marks on the app icons) was switched on or off; refresh:
 * the list must be rebuilt.
 */
interface AppRemoveListener {

    fun removeMode(removeMode: Boolean, refresh: Boolean)
}
