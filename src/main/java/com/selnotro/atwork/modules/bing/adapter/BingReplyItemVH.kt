/*
 * Holds the four views of a reply row. They are looked up once when the holder is created, so
 * BingReplyItemAdapter can fill them on every bind without looking them up again.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.recyclerview.BaseViewHolder

class BingReplyItemVH(itemView: View) : BaseViewHolder(itemView) {
    val ivReplyAvatar: ImageView = itemView.findViewById(R.id.ivReplyAvatar)
    val tvReplyTitle: TextView = itemView.findViewById(R.id.tvReplyTitle)
    val tvReplyTime: TextView = itemView.findViewById(R.id.tvReplyTime)
    val vReplyContent: LinearLayout = itemView.findViewById(R.id.vReplyContent)
}
