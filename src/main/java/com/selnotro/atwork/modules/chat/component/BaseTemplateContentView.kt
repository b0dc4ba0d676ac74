/*
 * Base for rows of a template card message. Subclasses make text views with newContentTextView and
 * fill them with bindContent. bindContent puts each template data value into its "{{key.DATA}}"
 * placeholder, then applies the content's alignment and colour.
 */
package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage

/**
 * 模板(卡片)消息内容的一行: 内容里的 "{{key.DATA}}" 换成模板数据的值, 对齐与颜色按内容或数据的设置
 */
abstract class BaseTemplateContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    protected fun newContentTextView(): TextView {
        val textView = TextView(context)
        textView.textSize = 14f
        textView.setPadding(0, 2, 0, 2)
        return textView
    }

    /** 一项内容写入 textView */
    protected fun bindContent(textView: TextView, content: TemplateMessage.TemplateContent, templateDataList: List<TemplateMessage.TemplateData>?) {
        // Null content becomes empty text, so no placeholder is found and the view is blank.
        var text = content.content ?: ""
        var color: String? = content.color
        templateDataList?.forEach { data ->
            val key = data.key ?: return@forEach
            val placeholder = "{{$key.DATA}}"
            if (text.contains(placeholder)) {
                // For example, content "Total {{sum.DATA}}" with data key "sum" and value "5"
                // gives "Total 5"; a null value removes the placeholder.
                text = text.replace(placeholder, data.value ?: "")
                // The content's own colour wins; otherwise the first data item whose placeholder
                // was found gives the colour.
                if (color.isNullOrEmpty()) {
                    color = data.color
                }
            }
        }
        textView.text = text
        // Alignment is compared in lowercase: "Center" centres, "RIGHT" aligns to the end, and a
        // missing or other value aligns to the start.
        textView.gravity = when (content.align?.lowercase()) {
            "center" -> Gravity.CENTER_HORIZONTAL
            "right" -> Gravity.END
            else -> Gravity.START
        }
        parseColor(color)?.let { textView.setTextColor(it) }
    }

    private fun parseColor(color: String?): Int? {
        if (color.isNullOrEmpty()) {
            return null
        }
        return try {
            // A missing "#" is added, so "ff0000" and "#ff0000" parse the same; a value that still
            // fails to parse gives null, and the text keeps its colour.
            Color.parseColor(if (color.startsWith("#")) color else "#$color")
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
