/*
 * A header row that shows message tags in a flow layout, each drawn as "#" plus its display name
 * and highlighted when checked. updateServiceTagList wraps the given list in a FastFlowAdapter and
 * edits the isChecked flags of that same list in place. A tag click updates the flags, redraws
 * every item and then tells the listener. The expand view's icon changes with the collapse state.
 */
package com.velbevan.workplus.module.chat.component

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.flowlayout.FastFlowAdapter
import com.selnotro.atwork.databinding.HeaderServiceTagFlowBinding
import com.w6s.ctxApp
import com.w6s.model.MessageTags

class ServiceTagFlowHeader(val ctx: Context, val listener: OnMessageTagClickListener?) : LinearLayout(ctx) {

    /**
     * This holds the adapter so the click handler can refresh it. It stays null until
     * updateServiceTagList runs.
     */
    private var tagAdapater: FastFlowAdapter<MessageTags>? = null

    val binding: HeaderServiceTagFlowBinding = this.inflate(HeaderServiceTagFlowBinding::inflate)

    fun updateServiceTagList(messageTagList: ArrayList<MessageTags>) {
        val adapter = FastFlowAdapter<MessageTags>(R.layout.view_message_tag_item2, messageTagList, { view, item, _ ->
            val tvTagName = view.findViewById<TextView>(R.id.tvTagName).apply {
                text = "#${item.getShowName(ctx)}"
            }
            refreshTagBg(tvTagName, item.isChecked)
        }, { _, item, _ ->
            // toggle the clicked tag, uncheck all the others
            for (tag_data in messageTagList) {
                // Tags match by tagId. Clicking the tag that is already checked unchecks it, so at
                // most one tag is checked and it can be none.
                if(tag_data.tagId == item.tagId) {
                    tag_data.isChecked = !tag_data.isChecked
                } else {
                    tag_data.isChecked = false
                }
            }
            // This rebinds every item, so refreshTagBg redraws each tag from its new isChecked
            // flag.
            tagAdapater?.notifyDataSetChanged()
            listener?.clickMessageTag(item)
        }, R.layout.view_message_tag_expand) { v, isCollapse ->
            v.findViewById<ImageView>(R.id.ivExpand).setImageResource(if(isCollapse) R.mipmap.icon_service_tag_collapse else R.mipmap.icon_service_tag_expand)
            false
        }
        // The adapter is stored before it is attached, so clicks refresh this adapter.
        tagAdapater = adapter

        binding.tfServiceTagFlow.setAdapter(adapter)
    }

    private fun refreshTagBg(view: TextView, checked: Boolean) {
        // A checked tag gets the drawable and white text. An unchecked tag loses its background
        // and uses the skin colour.
        view.background = if (checked) ContextCompat.getDrawable(ctxApp, R.drawable.bg_service_msg_tag) else null
        view.setTextColor(ContextCompat.getColor(ctxApp, if (checked) R.color.white else R.color.skin_color_1b3c74))
    }


    interface OnMessageTagClickListener {
        fun clickMessageTag(messageTag: MessageTags)
    }
}
