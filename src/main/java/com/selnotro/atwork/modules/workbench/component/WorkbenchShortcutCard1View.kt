/*
 * Shortcut card that pages its entries. The content items are split into chunks of four, and
 * gridPagesAdapter turns each chunk into a pager page with a four-column grid. refresh stores the
 * card, draws, and requests shortcut content, and the callback draws again. Each draw builds a new
 * pager adapter. ItemsAdapter is an inner class so that taps reach this card's openItem.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchShortcutCard1Binding
import com.selnotro.atwork.databinding.ComponentWorkbenchShortcutCard1PerPageBinding
import com.selnotro.atwork.databinding.ComponentWorkbenchShortcutCardSkeletonBinding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCommonTitleCard
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListItem
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchShortcutCardContent
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardContentManager

/**
 * Shortcut card of the second kind: under its title the entries of its shortcut content, four a
 * page; a tap opens what the entry points at.
 */
class WorkbenchShortcutCard1View(context: Context) : WorkbenchBasicCardView<WorkbenchCommonTitleCard>(context) {

    override lateinit var workbenchCard: WorkbenchCommonTitleCard

    private val binding = inflate(ComponentWorkbenchShortcutCard1Binding::inflate)

    /**
     * The skeleton is inflated on first use and left unattached until the base class's
     * showSkeleton adds it next to vpCardItems.
     */
    private val skeleton by lazy { ComponentWorkbenchShortcutCardSkeletonBinding.inflate(LayoutInflater.from(context), this, false).root }

    override fun refresh(workbenchCard: WorkbenchCommonTitleCard) = refreshAndFetch(workbenchCard, ::refreshView)

    override fun refreshContentRemote(reload: Boolean) =
        requestCardContent({ WorkbenchCardContentManager.requestShortcutCardContent(workbenchCard, callback = it) }, ::refreshView)

    private fun refreshView() {
        binding.vWorkbenchCommonTitleView.refreshView(workbenchCard)
        // chunked(4) splits 10 items into pages of 4, 4 and 2. Null content or 0 items give no
        // pages, which leads to the no-data skeleton.
        val pages = (workbenchCard.cardContent as WorkbenchShortcutCardContent?)?.items.orEmpty().chunked(4)
        if (pages.isEmpty()) {
            showEmpty()
            return
        }
        restoreHolderView()
        // A new PagerAdapter replaces all pages on each draw. Each page is inflated with
        // attachToRoot true because instantiateItem has to add it to the container, and
        // destroyItem removes it again.
        binding.vpCardItems.adapter = gridPagesAdapter(pages, { container ->
            ComponentWorkbenchShortcutCard1PerPageBinding.inflate(LayoutInflater.from(context), container, true).let { it.root to it.rvShortcut }
        }, { ItemsAdapter(it) })
    }

    override fun skeletonView(): View = skeleton

    override fun contentView(): View = binding.vpCardItems

    override fun getViewType() = WorkbenchCardType.SHORTCUT_1.hashCode()

    /**
     * Declared inner so that the click listener can call openItem on this card with its stored
     * workbenchCard.
     */
    private inner class ItemsAdapter(items: MutableList<WorkbenchListItem>) : BaseQuickAdapter<WorkbenchListItem, BaseViewHolder>(-1, items) {

        // Each item view is created in code, not from the layout id passed to the adapter.
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(WorkbenchShortcutCardItemView(parent.context))

        override fun convert(holder: BaseViewHolder, item: WorkbenchListItem) {
            (holder.itemView as WorkbenchShortcutCardItemView).refreshView(item)
            // The listener is set again on every bind, so a recycled item opens the entry it now
            // shows.
            holder.itemView.setOnClickListener { openItem(item) }
        }
    }
}
