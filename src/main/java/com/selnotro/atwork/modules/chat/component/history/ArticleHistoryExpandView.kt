/*
 * Linear layout row that inflates its own view binding and exposes the expand label as
 * contentView, so callers set its text and click listener.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMessageExpandViewBinding

class ArticleHistoryExpandView : LinearLayout {

    val binding = inflate(ItemMessageExpandViewBinding::inflate)

    val contentView: TextView
        get() = binding.tvExpand


    constructor(context: Context) : super(context) {}

}
