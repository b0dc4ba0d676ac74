/*
 * Builds each row in code rather than from a layout. The layout id given to BaseQuickAdapter is
 * -1, onCreateDefViewHolder makes a DiscussionFeatureInEntryListItemView, and convert fills it
 * from the feature.
 */
package com.selnotro.atwork.modules.discussion.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.modules.discussion.component.DiscussionFeatureInEntryListItemView

/**
 * The discussion's entries to pick from; each row is a DiscussionFeatureInEntryListItemView (its
 * "go" button is the tvRoute child).
 */
class DiscussionFeaturesInEntryListAdapter(features: MutableList<ChatDetailFeature>) :
    BaseQuickAdapter<ChatDetailFeature, DiscussionFeaturesInEntryListAdapter.EntryViewHolder>(-1, features) {

    /**
     * Every row gets a fresh item view created in code; no layout is inflated.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        return EntryViewHolder(DiscussionFeatureInEntryListItemView(context))
    }

    override fun convert(holder: EntryViewHolder, item: ChatDetailFeature) {
        // The item view draws the whole entry from the feature.
        holder.entryView.refreshItem(item)
    }

    /**
     * Holds the typed view so convert can call refreshItem without a cast.
     */
    class EntryViewHolder(view: DiscussionFeatureInEntryListItemView) : BaseViewHolder(view) {
        val entryView: DiscussionFeatureInEntryListItemView = view
    }
}
