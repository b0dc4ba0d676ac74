/*
 * Blocks an edit whenever the current text joined with the incoming text contains an emoji, as
 * judged by PatternUtils.hasEmoji.
 */
package com.velbevan.meet.util

import android.text.InputFilter
import android.text.Spanned

import com.selnotro.atwork.infrastructure.utils.PatternUtils

/**
 * 过滤emoji 集合
 */
class InputFilterEmoji : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val allText = "$dest$source"
        val hasEmoji = PatternUtils.hasEmoji(allText)
        // Returning an empty string drops the insertion, while returning null keeps it unchanged.
        if (hasEmoji) {
            // 屏蔽Emoji
            return ""
        }
        return null
    }
}
