/*
 * One class draws four news card types, picked by type at construction. NEWS_3 inflates a slider
 * layout with a horizontal list and title-only rows; every other type inflates a vertical list
 * layout with full rows. The type also picks which skeleton is lazily inflated, and any type other
 * than NEWS_0 to NEWS_2 gets the NEWS_3 skeleton. Content flows as in the other fetched cards:
 * refresh stores the card and draws, the base class requests list content, and the callback draws
 * again. titleView and rvList point at the views of whichever binding init inflated.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchNews0CardSkeletonBinding
import com.selnotro.atwork.databinding.ComponentWorkbenchNews1CardSkeletonBinding
import com.selnotro.atwork.databinding.ComponentWorkbenchNews2CardSkeletonBinding
import com.selnotro.atwork.databinding.ComponentWorkbenchNews3CardSkeletonBinding
import com.selnotro.atwork.databinding.ComponentWorkbenchNewsCard3Binding
import com.selnotro.atwork.databinding.ComponentWorkbenchNewsCardListBinding
import com.selnotro.atwork.databinding.ComponentWorkbenchNewsItemListBinding
import com.selnotro.atwork.databinding.ComponentWorkbenchSliderItemNews3Binding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCommonTitleCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchNews3Card
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListContent
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListItem
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardContentManager

/**
 * A news card under its title: NEWS_0 to NEWS_2 list their news one a row (title, source, time),
 * NEWS_3 slides at most listCount titles side by side; the news come as the card's list content,
 * and a tap opens what the news points at.
 */
class WorkbenchNewsCardView(context: Context, private val type: WorkbenchCardType) : WorkbenchBasicCardView<WorkbenchCommonTitleCard>(context) {

    override lateinit var workbenchCard: WorkbenchCommonTitleCard

    /**
     * Both this and rvList are assigned in both branches of init, which a val without an
     * initializer requires.
     */
    private val titleView: WorkbenchCommonTitleView

    private val rvList: RecyclerView

    /**
     * Inflated only when the base class first asks for the skeleton. It is created unattached, and
     * showSkeleton adds it next to rvList.
     */
    private val skeleton by lazy {
        val inflater = LayoutInflater.from(context)
        when (type) {
            WorkbenchCardType.NEWS_0 -> ComponentWorkbenchNews0CardSkeletonBinding.inflate(inflater, this@WorkbenchNewsCardView, false).root
            WorkbenchCardType.NEWS_1 -> ComponentWorkbenchNews1CardSkeletonBinding.inflate(inflater, this@WorkbenchNewsCardView, false).root
            WorkbenchCardType.NEWS_2 -> ComponentWorkbenchNews2CardSkeletonBinding.inflate(inflater, this@WorkbenchNewsCardView, false).root
            else -> ComponentWorkbenchNews3CardSkeletonBinding.inflate(inflater, this@WorkbenchNewsCardView, false).root
        }
    }

    /**
     * Row views come from the onCreateDefViewHolder override below, not from the layout id passed
     * here.
     */
    private val adapter = object : BaseQuickAdapter<WorkbenchListItem, BaseViewHolder>(-1, arrayListOf()) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Creating and binding rows both branch on the same type, so bind always finds the
            // binding its row was inflated from.
            return BaseViewHolder(if (WorkbenchCardType.NEWS_3 == type) ComponentWorkbenchSliderItemNews3Binding.inflate(inflater, parent, false).root
                else ComponentWorkbenchNewsItemListBinding.inflate(inflater, parent, false).root)
        }

        override fun convert(holder: BaseViewHolder, item: WorkbenchListItem) {
            if (WorkbenchCardType.NEWS_3 == type) {
                ComponentWorkbenchSliderItemNews3Binding.bind(holder.itemView).tvTitle.text = item.title
                return
            }
            val row = ComponentWorkbenchNewsItemListBinding.bind(holder.itemView)
            row.tvTitle.text = item.title
            row.tvSource.text = item.source
            row.tvTime.text = item.dateTime
            // The cover and content views are hidden on every bound list row.
            row.ivCover.visibility = View.GONE
            row.tvContent.visibility = View.GONE
        }
    }

    /**
     * The layout must be inflated and the views assigned before the adapter is attached below.
     */
    init {
        if (WorkbenchCardType.NEWS_3 == type) {
            val binding = inflate(ComponentWorkbenchNewsCard3Binding::inflate)
            titleView = binding.vWorkbenchCommonTitleView
            rvList = binding.rvList
            // Only NEWS_3 gets a horizontal layout manager here. The list branch sets no layout
            // manager in this code.
            rvList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        } else {
            val binding = inflate(ComponentWorkbenchNewsCardListBinding::inflate)
            titleView = binding.vWorkbenchCommonTitleView
            rvList = binding.rvList
        }
        rvList.adapter = adapter
        // The position indexes the adapter's current data, which setList replaces on every draw.
        adapter.setOnItemClickListener { _, _, i -> openItem(adapter.data[i]) }
    }

    override fun refresh(workbenchCard: WorkbenchCommonTitleCard) = refreshAndFetch(workbenchCard, ::refreshView)

    override fun refreshContentRemote(reload: Boolean) =
        requestCardContent({ WorkbenchCardContentManager.requestListContent(workbenchCard, callback = it) }, ::refreshView)

    private fun refreshView() {
        titleView.refreshView(workbenchCard)
        // Null content and a null itemList both become an empty list and lead to the no-data
        // skeleton.
        val items = (workbenchCard.cardContent as WorkbenchListContent?)?.itemList.orEmpty()
        if (items.isEmpty()) {
            showEmpty()
            return
        }
        restoreHolderView()
        // Only a WorkbenchNews3Card caps rows at listCount, and the card's class decides this, not
        // type. Example: 8 items on a WorkbenchNews3Card with listCount 5 show 5, while any other
        // card shows all 8.
        adapter.setList(items.take((workbenchCard as? WorkbenchNews3Card)?.listCount ?: items.size))
    }

    override fun skeletonView(): View = skeleton

    override fun contentView(): View = rvList

    /**
     * The view type is the hash code of the type given at construction, so the four news types
     * report different values.
     */
    override fun getViewType() = type.hashCode()
}
