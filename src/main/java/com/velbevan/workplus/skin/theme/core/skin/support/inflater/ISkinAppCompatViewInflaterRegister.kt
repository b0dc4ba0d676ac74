/*
 * Lets other code create views by tag name; returning null defers to other registers and then the
 * default inflater.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * @Description: controller view inflate
 */


interface ISkinAppCompatViewInflaterRegister {

    fun createView(context: Context, name: String?, attrs: AttributeSet): View?
}
