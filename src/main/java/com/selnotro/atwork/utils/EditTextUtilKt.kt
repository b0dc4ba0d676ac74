/*
 * Adds a Kotlin extension on EditText that forwards to EditTextUtil.setEditTextMaxCharLengthInput.
 */
@file:JvmName("EditTextUtilKt")

package com.selnotro.atwork.utils

import android.widget.EditText

fun EditText.setEditTextMaxCharLengthInput(maxLength: Int, showTip: Boolean = false, tip: String? = null) {
    EditTextUtil.setEditTextMaxCharLengthInput(this, maxLength, showTip, tip)
}
