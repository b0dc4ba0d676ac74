/*
 * Lays out up to two template contents side by side in equal-width columns. setContent clears both
 * text views, then binds the first content to the left column and the second to the right; any
 * further contents are ignored.
 */
package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.util.AttributeSet
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage

/** 模板消息内容: 一行两项(左右各占一半); 多于两项时只显示前两项 */
class TemplateContentTwoColumnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseTemplateContentView(context, attrs) {

    private val tvLeft = newContentTextView()
    private val tvRight = newContentTextView()

    init {
        // Zero width with weight 1 on both children splits the row's width evenly between them.
        addView(tvLeft, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvRight, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setContent(contents: List<TemplateMessage.TemplateContent>, templateDataList: List<TemplateMessage.TemplateData>?) {
        // Both columns are cleared first so a reused view keeps no text from an earlier message;
        // with one content the right column stays blank, and with none both do.
        tvLeft.text = ""
        tvRight.text = ""
        contents.getOrNull(0)?.let { bindContent(tvLeft, it, templateDataList) }
        contents.getOrNull(1)?.let { bindContent(tvRight, it, templateDataList) }
    }
}
