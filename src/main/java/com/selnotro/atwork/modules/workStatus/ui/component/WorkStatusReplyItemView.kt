/*
 * Renders one row of a reply list, made of a text label, a tick mark and a divider, all inflated
 * into this ConstraintLayout. refreshUI fills the row from a DisplayWorkStatusReply, while
 * refreshCustomReplyUI turns the same row into a fixed custom-reply entry. Both methods set the
 * text colour, the text, the tick and the divider, so a reused row can switch between the two
 * modes without stale state.
 */
package com.selnotro.atwork.modules.workStatus.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.databinding.ItemViewWorkStatusReplyBinding
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatusReply

class WorkStatusReplyItemView : ConstraintLayout {

    /**
     * Passing this as the parent attaches the inflated views directly under this layout.
     */
    private val binding = ItemViewWorkStatusReplyBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    init {
        // The row fills the available width and wraps its content vertically.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    fun refreshUI(reply: DisplayWorkStatusReply) {
        binding.tvWorkStatusReply.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        binding.tvWorkStatusReply.text = reply.getTitle(context)
        if (reply.selected) {
            binding.ivTick.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the tick's space in the layout, unlike the GONE used in the
            // custom-reply row.
            binding.ivTick.visibility = View.INVISIBLE
        }
        // The divider is reset here because refreshCustomReplyUI may have hidden it on this same
        // view.
        binding.vDivider.visibility = View.VISIBLE
    }


    fun refreshCustomReplyUI() {
        binding.tvWorkStatusReply.setTextColor(R.color.skin_secondary.toSkinColor(context))
        binding.tvWorkStatusReply.setText(R.string.custom_reply_content)
        binding.vDivider.visibility = View.GONE
        binding.ivTick.visibility = View.GONE
    }
}
