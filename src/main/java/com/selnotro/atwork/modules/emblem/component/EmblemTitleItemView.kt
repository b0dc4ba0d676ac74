/*
 * A LinearLayout that inflates the emblem title row binding into itself when created, and lets
 * callers set the string shown in its title text view.
 */
package com.selnotro.atwork.modules.emblem.component

import android.content.Context
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemEmblemTitleViewBinding

class EmblemTitleItemView(context: Context) : LinearLayout(context) {

    private val binding = inflate(ItemEmblemTitleViewBinding::inflate)

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
}
