package com.selnotro.atwork.component.editText

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

/**
 * 信息录入框: 包一个单行输入框 etInput, text 为其内容
 */
open class InputInfoEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @JvmField
    val etInput = EditText(context, attrs)

    init {
        orientation = HORIZONTAL
        etInput.id = NO_ID
        etInput.setSingleLine()
        addView(etInput, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    var text: String
        get() = etInput.text?.toString() ?: ""
        set(value) {
            etInput.setText(value)
            etInput.setSelection(value.length)
        }

    fun setHint(hint: CharSequence?) {
        etInput.hint = hint
    }
}
