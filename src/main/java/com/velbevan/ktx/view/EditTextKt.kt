/*
 * Moves the cursor to the end after setting text, and limits typed input to hexadecimal digits.
 */
package com.velbevan.ktx.view

import android.text.method.DigitsKeyListener
import android.widget.EditText

fun EditText.setTextAndLastSelection(cs: CharSequence?) {
    setText(cs)
    setLastSelection()
}

fun EditText.setLastSelection() {
    setSelection(text.length)
}

fun EditText.setLegalColorValue() {
    keyListener = DigitsKeyListener.getInstance("0123456789abcdefABCDEF")
}
