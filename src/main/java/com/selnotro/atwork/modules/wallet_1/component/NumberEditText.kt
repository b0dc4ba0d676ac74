/*
 * Keeps a numeric field to digits without leading zeros, though a lone "0" stays. After each edit
 * the watcher cleans the text. If the text changed, it is written back with the caret moved left
 * by the number of zeros removed.
 */
package com.selnotro.atwork.modules.wallet_1.component

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class NumberEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var selectionIndex = 0

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    return
                }
                selectionIndex = selectionEnd
                val source = s.toString()
                val result = cleanNumberInput(source)
                if (source != result) {
                    // This setText re-enters afterTextChanged with clean text, which changes
                    // nothing but overwrites selectionIndex.
                    setNumberText(result)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun cleanNumberInput(source: String): String {
        val replacedBlank = source.replace(Regex("\\D"), "")
        val zeroExists = replacedBlank.startsWith("0")
        // Example: "007" with the caret at 3 gives "7" with caret 1, which is the end of the text.
        val replacedZero = if (zeroExists) replacedBlank.replace("^0+(?!$)".toRegex(), "") else replacedBlank
        selectionIndex -= if (zeroExists) { replacedBlank.length - replacedZero.length } else { 0 }
        return replacedZero
    }

    private fun setNumberText(number: String) {
        // Copied before setText because the nested afterTextChanged pass resets selectionIndex.
        val index = selectionIndex
        setText(number)
        val selection = if (index >= number.length || index <= 0) number.length else index
        setSelection(selection)
    }
}
