package com.selnotro.atwork.component.editText

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入过滤: 去掉输入中的 emoji (代理对字符与常见符号/表情区的字符), 其余照常输入
 */
class InputFilterEmoji : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val input = source.subSequence(start, end).toString()
        val filtered = StringBuilder()
        var i = 0
        while (i < input.length) {
            val codePoint = input.codePointAt(i)
            if (!isEmoji(codePoint)) {
                filtered.appendCodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
        // null keeps the input as typed.
        return if (filtered.length == input.length) null else filtered.toString()
    }

    private fun isEmoji(codePoint: Int): Boolean {
        return Character.isSupplementaryCodePoint(codePoint)
                || codePoint in 0x2600..0x27BF
                || codePoint in 0x2B00..0x2BFF
                || codePoint == 0xFE0F
                || codePoint == 0x200D
    }
}
