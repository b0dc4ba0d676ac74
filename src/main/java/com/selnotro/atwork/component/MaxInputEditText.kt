package com.selnotro.atwork.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.selnotro.atwork.infrastructure.utils.StringUtils

/**
 * 限制最大字数(中文算 2) 的输入框, 超出部分被截掉
 */
open class MaxInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    private var maxInput = -1

    private var trimming = false

    private var tip = ""

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (trimming || 0 > maxInput || null == s) {
                    return
                }
                var text = s.toString()
                if (StringUtils.getWordCount(text) <= maxInput) {
                    return
                }
                while (text.isNotEmpty() && StringUtils.getWordCount(text) > maxInput) {
                    text = text.substring(0, text.length - 1)
                }
                trimming = true
                setTextAndLastSelection(text)
                trimming = false
                if (tip.isNotEmpty()) {
                    android.widget.Toast.makeText(context, tip, android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    fun setMaxInput(maxInput: Int) {
        this.maxInput = maxInput
    }

    /** As setMaxInput(maxInput); with showTip, a non-empty tip is shown as a toast when input is cut. */
    fun setMaxInput(maxInput: Int, showTip: Boolean, tip: String) {
        this.maxInput = maxInput
        this.tip = if (showTip) tip else ""
    }

    fun setTextAndLastSelection(text: CharSequence?) {
        setText(text)
        setSelection(this.text?.length ?: 0)
    }
}
