/*
 * A list card built on WorkbenchBasicCardView. refresh stores the card, draws it from any content
 * it already holds, then asks WorkbenchCardContentManager for list content, and the callback sets
 * that content and draws again. One adapter lives as long as the view, and refreshView either
 * shows the no-data skeleton or restores the list and replaces the adapter's data. The skeleton is
 * inflated lazily, the first time the base class asks for it.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchItemList1Binding
import com.selnotro.atwork.databinding.ComponentWorkbenchListCard1Binding
import com.selnotro.atwork.databinding.ComponentWorkbenchListCard1SkeletonBinding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchListTypeCard
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListContent
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListItem
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardContentManager

/**
 * List card of the second kind: under its title at most listCount rows of its list content, each
 * with its title and below it its source and time; a tap opens what the row points at.
 */
class WorkbenchListCard1View(context: Context) : WorkbenchBasicCardView<WorkbenchListTypeCard>(context) {

    override lateinit var workbenchCard: WorkbenchListTypeCard

    private val binding = inflate(ComponentWorkbenchListCard1Binding::inflate)

    /**
     * The skeleton is inflated with this view as parent only for layout params and is not attached
     * here. The base class's showSkeleton adds it next to rvList when it is first shown.
     */
    private val skeleton by lazy { ComponentWorkbenchListCard1SkeletonBinding.inflate(LayoutInflater.from(context), this, false).root }

    /**
     * Row views come from the onCreateDefViewHolder override below, not from the layout id passed
     * here.
     */
    private val adapter = object : BaseQuickAdapter<WorkbenchListItem, BaseViewHolder>(-1, arrayListOf()) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
            BaseViewHolder(ComponentWorkbenchItemList1Binding.inflate(LayoutInflater.from(parent.context), parent, false).root)

        override fun convert(holder: BaseViewHolder, item: WorkbenchListItem) {
            val row = ComponentWorkbenchItemList1Binding.bind(holder.itemView)
            row.tvTitle.text = item.title
            // A null source or time is left out. Both present join with two spaces, so "Daily" and
            // "09:30" become "Daily  09:30", and neither gives an empty subtitle.
            row.tvSubTitle.text = listOfNotNull(item.source, item.dateTime).joinToString("  ")
        }
    }

    init {
        binding.rvList.adapter = adapter
        // The position indexes the adapter's current data, which setList replaces on every draw.
        adapter.setOnItemClickListener { _, _, i -> openItem(adapter.data[i]) }
    }

    /**
     * refreshAndFetch stores the card before refreshView reads it.
     */
    override fun refresh(workbenchCard: WorkbenchListTypeCard) = refreshAndFetch(workbenchCard, ::refreshView)

    /**
     * The base class drops any callback whose id is not this card's id, and shows the failure
     * state when the content is null.
     */
    override fun refreshContentRemote(reload: Boolean) =
        requestCardContent({ WorkbenchCardContentManager.requestListContent(workbenchCard, callback = it) }, ::refreshView)

    private fun refreshView() {
        binding.vWorkbenchCommonTitleView.refreshView(workbenchCard)
        // With empty content the no-data skeleton covers the list, and the rows set earlier stay
        // behind it.
        if (workbenchCard.isContentDataEmpty) {
            showEmpty()
            return
        }
        restoreHolderView()
        // The cast expects WorkbenchListContent once content is not empty; any other content type
        // makes it throw. take caps the rows at listCount, so 12 items with listCount 5 show 5.
        adapter.setList((workbenchCard.cardContent as WorkbenchListContent).itemList.take(workbenchCard.listCount))
    }

    override fun skeletonView(): View = skeleton

    override fun contentView(): View = binding.rvList

    override fun getViewType() = WorkbenchCardType.LIST_1.hashCode()
}
