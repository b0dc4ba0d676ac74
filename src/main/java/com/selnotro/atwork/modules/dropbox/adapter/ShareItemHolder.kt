/*
 * Wraps a row view and exposes it through item, which returns a DropboxShareItem as is and
 * otherwise casts to DropboxTimelineItemView, throwing ClassCastException for any other view.
 */
package com.selnotro.atwork.modules.dropbox.adapter

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.dropbox.component.DropboxShareItem
import com.selnotro.atwork.modules.dropbox.component.DropboxTimelineItemView

class ShareItemHolder(itemView: View) : BaseViewHolder(itemView) {

    val item: View
        get() {
            if (itemView is DropboxShareItem) {
                return itemView
            }
            return itemView as DropboxTimelineItemView
        }
}
