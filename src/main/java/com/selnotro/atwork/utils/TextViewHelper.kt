/*
 * Highlights every non-overlapping occurrence of one or more keys in a TextView's current text by
 * copying the text into a SpannableString, adding foreground colour spans and setting it back.
 */
package com.selnotro.atwork.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource

/**
 * 文字中关键词高亮
 */
object TextViewHelper {

    /**
     * 把 textView 当前文字中所有出现的 key 染成 colorRes 色
     */
    @JvmStatic
    fun highlightKey(textView: TextView, key: String?, @ColorRes colorRes: Int) {
        highlightKey(textView, listOfNotNull(key), colorRes)
    }

    /**
     * 把 textView 当前文字中所有出现的各个 key 染成 colorRes 色 (ignoreCase: 不分大小写)
     */
    @JvmStatic
    fun highlightKey(textView: TextView, keys: List<String>, @ColorRes colorRes: Int, ignoreCase: Boolean = false) {
        val text = textView.text ?: return
        val spannable = SpannableString(text)
        val color = SkinThemeResource.getColor(textView.context, colorRes)
        // Empty keys are dropped, because indexOf of "" matches at the same start again and the
        // loop would never advance.
        keys.filter { it.isNotEmpty() }.forEach { key ->
            var start = text.indexOf(key, ignoreCase = ignoreCase)
            while (start >= 0) {
                spannable.setSpan(ForegroundColorSpan(color), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the end of the match, so matches don't overlap: key
                // "aa" in "aaa" colours only 0..2.
                start = text.indexOf(key, start + key.length, ignoreCase)
            }
        }
        textView.text = spannable
    }
}
