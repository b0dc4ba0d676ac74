/*
 * Inflates a single text label and lets callers set its content string; it holds no state beyond
 * the binding.
 */
package com.selnotro.atwork.modules.bing.component

import android.content.Context
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.TemBingTextBinding

class BingTextItem : LinearLayout {

    private val binding = inflate(TemBingTextBinding::inflate)

    constructor(context: Context) : super(context){
    }

    fun setTextContent(content: String){
        binding.tvTextLabel.setText(content)
    }
}
