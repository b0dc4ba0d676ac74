/*
 * Clears a TextView or checks whether it shows any characters.
 */
package com.velbevan.ktx.view

import android.widget.TextView

fun TextView.clearText() {
    text = ""
}

fun TextView.hasText(): Boolean {
    return text.isNotEmpty()
}
