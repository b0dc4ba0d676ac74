package com.selnotro.atwork.component.editText

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.velbevan.workplus.skin.theme.core.skin.support.view.FontSkinCompatEditText

/**
 * 信息录入框: 包一个单行输入框 etInput, text 为其内容
 */
open class InputInfoEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @JvmField
    val etInput: EditText = FontSkinCompatEditText(context, attrs)

    /** 清空按钮: 点击清空输入 */
    val ivCancel = ImageView(context)

    /** 输入框下的分隔线 */
    val vLineBottom = View(context)

    init {
        orientation = VERTICAL
        etInput.id = NO_ID
        etInput.setSingleLine()
        val row = LinearLayout(context)
        row.addView(etInput, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        ivCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        ivCancel.setOnClickListener { etInput.setText("") }
        row.addView(ivCancel, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        vLineBottom.setBackgroundColor(0xFFDDDDDD.toInt())
        addView(vLineBottom, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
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
