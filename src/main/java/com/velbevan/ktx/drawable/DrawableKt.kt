/*
 * Sets a GradientDrawable's four corner radii individually.
 */
package com.velbevan.ktx.drawable

import android.graphics.drawable.GradientDrawable

fun GradientDrawable.setCornerRadius(
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
) {
    // Each corner takes an x and a y radius, so every value appears twice, giving circular
    // corners.
    cornerRadii =
        floatArrayOf(
            topLeft,
            topLeft,
            topRight,
            topRight,
            bottomRight,
            bottomRight,
            bottomLeft,
            bottomLeft
        )
}
