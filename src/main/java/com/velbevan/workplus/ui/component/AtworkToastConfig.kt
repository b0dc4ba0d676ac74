/*
 * Toast settings: text, gravity, offsets and duration, centered and unshifted by default.
 */
package com.velbevan.workplus.ui.component

import android.view.Gravity

data class AtworkToastConfig(
    val info: String? = "",
    val gravity: Int = Gravity.CENTER,
    val xOffset: Int = 0,
    val yOffset: Int = 0,
    val duration: Int = 0
    )
