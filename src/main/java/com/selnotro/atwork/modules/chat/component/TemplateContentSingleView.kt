/*
 * Holds one full-width text view created by the base class and fills it for a single template
 * content entry. setContent passes the content and the optional data list on to the base class's
 * bindContent.
 */
package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.util.AttributeSet
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage

/** 模板消息内容: 一行一项 */
class TemplateContentSingleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseTemplateContentView(context, attrs) {

    private val tvContent = newContentTextView()

    init {
        addView(tvContent, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setContent(content: TemplateMessage.TemplateContent, templateDataList: List<TemplateMessage.TemplateData>?) {
        bindContent(tvContent, content, templateDataList)
    }
}
