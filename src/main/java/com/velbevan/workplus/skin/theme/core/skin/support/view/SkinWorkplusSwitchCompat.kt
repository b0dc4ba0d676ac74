/*
 * Ties the switch's main colour to the current skin and rebuilds the control whenever the skin
 * changes.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view

import android.content.Context
import android.util.AttributeSet

import com.velbevan.workplus.skin.theme.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat

import skin.support.widget.SkinCompatSupportable

class SkinWorkplusSwitchCompat : WorkplusSwitchCompat, SkinCompatSupportable {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Resolved on every call and never cached, so each call reflects the active skin.
     */
    override fun getMainColor(): Int {
        // get main color from skin
        return SkinThemeResource.getColor(context, R.color.skin_secondary)
    }

    /**
     * Re-runs the inherited initUI, so the switch is set up again under the new skin.
     */
    override fun applySkin() { // re-init
        initUI()
    }

}
