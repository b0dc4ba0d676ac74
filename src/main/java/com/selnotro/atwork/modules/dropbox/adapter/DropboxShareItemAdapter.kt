/*
 * Binds ShareItem entries from a ShareTimeLineList to two row views. Timeline entries become
 * DropboxTimelineItemView headers showing mName, and the rest become DropboxShareItem rows given
 * the whole item.
 */
package com.selnotro.atwork.modules.dropbox.adapter

import android.view.ViewGroup
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.dropbox.ShareItem
import com.selnotro.atwork.modules.dropbox.component.DropboxShareItem
import com.selnotro.atwork.modules.dropbox.component.DropboxTimelineItemView
import com.selnotro.atwork.modules.dropbox.route.ShareTimeLineList

class DropboxShareItemAdapter(list: ShareTimeLineList<ShareItem>) : BaseQuickAdapter<ShareItem, ShareItemHolder>(list) {

    override fun convert(holder: ShareItemHolder?, item: ShareItem) {
        // The row class chosen in onCreateDefViewHolder decides this branch; any view that is not
        // a DropboxShareItem is cast to DropboxTimelineItemView.
        if (holder?.item is DropboxShareItem) {
            (holder.item as DropboxShareItem).shareItem = item
        } else {
            (holder?.item as DropboxTimelineItemView).timeLine = item.mName
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): ShareItemHolder {
        val view = if (viewType == 1) DropboxShareItem(mContext) else DropboxTimelineItemView(mContext)
        return ShareItemHolder(view)
    }

    override fun getDefItemViewType(position: Int): Int {
        // Type 0 marks timeline headers and 1 marks share rows, matching the check in
        // onCreateDefViewHolder.
        return if (getItem(position)!!.mIsTimeLine) 0 else 1
    }
}
