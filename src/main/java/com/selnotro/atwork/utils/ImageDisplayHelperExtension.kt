/*
 * Shortcuts on ImageView for showing an image from a DisplayInfo and for switching between VISIBLE
 * and GONE.
 */
package com.selnotro.atwork.utils

import android.view.View
import android.widget.ImageView

fun ImageView.displayImage(displayInfo: DisplayInfo) {
    displayImage(this, displayInfo)
}

/**
 * Hiding uses GONE, so the view also gives up its layout space.
 */
fun ImageView.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
