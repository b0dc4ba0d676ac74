/*
 * Holds the image and progress views of an annotated image list item.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.recyclerview.BaseViewHolder

class AnnoImageItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Both views are looked up once, at construction; if the layout lacks either id, creating the
     * holder fails.
     */
    val ivContent: ImageView = itemView.findViewById(R.id.iv_content)
    val tvProgress: TextView = itemView.findViewById(R.id.tv_progress)

}
