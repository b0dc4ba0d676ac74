package com.velbevan.workplus.skin.theme.core.skin.support

/**
 * A page (fragment) that redraws what it tints itself when the skin changes; its activity
 * (BaseActivity.applySkin) calls applySkin.
 */
interface SkinThemeCompatSupportable {

    fun applySkin()
}
