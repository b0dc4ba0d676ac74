package com.velbevan.workplus.module.chat.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.selnotro.atwork.databinding.ViewServiceMainTopBinding

class ServiceMainTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Inflated with this layout as parent, so the binding's root is attached inside this
     * layout.
     */
    var binding = ViewServiceMainTopBinding.inflate(LayoutInflater.from(context), this, true)
}
