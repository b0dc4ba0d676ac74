/*
 * Shows one app container card: a title view, then a pager whose pages each hold a grid of apps.
 * refresh stores the card first, because AppsAdapter.convert reads workbenchCard for each app it
 * binds. It then splits the card's apps into pages and hands them to gridPagesAdapter with a page
 * builder and an adapter factory.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchAppContainerCard0Binding
import com.selnotro.atwork.databinding.ComponentWorkbenchAppContainerCard0PerPageBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchAppContainer0Card
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.modules.workbench.manager.WorkbenchManager
import com.selnotro.atwork.modules.workbench.model.WorkbenchAppContainerItemDataWrapper

/**
 * The apps the card holds under its title, four a row, as many rows a page as its grid type says
 * (TYPE_2_4: two); a tap opens the app's entry.
 */
class WorkbenchAppContainerCard0View(context: Context) : FrameLayout(context), IWorkbenchCardRefreshView<WorkbenchAppContainer0Card> {

    private val binding = inflate(ComponentWorkbenchAppContainerCard0Binding::inflate)

    override lateinit var workbenchCard: WorkbenchAppContainer0Card

    override fun refresh(workbenchCard: WorkbenchAppContainer0Card) {
        this.workbenchCard = workbenchCard
        binding.vWorkbenchCommonTitleView.refreshView(workbenchCard)
        // The page size is 4 × (gridType ordinal + 1): ordinal 0 gives 4 and ordinal 1 gives 8, so
        // 10 apps at ordinal 1 make pages of 8 and 2, and no apps make no pages.
        val pages = workbenchCard.appContainer.chunked(4 * (workbenchCard.gridType.ordinal + 1))
        // The first lambda inflates a page into its container and returns the page root with its
        // recycler; the second makes the adapter for one page's apps.
        binding.vpCardItems.adapter = gridPagesAdapter(pages, { container ->
            ComponentWorkbenchAppContainerCard0PerPageBinding.inflate(LayoutInflater.from(context), container, true).let { it.root to it.rvEntries }
        }, { AppsAdapter(it) })
    }

    /**
     * This must match the hashCode that WorkbenchCardAdapter maps to this view.
     */
    override fun getViewType() = WorkbenchCardType.APP_CONTAINER_0.hashCode()

    private inner class AppsAdapter(bundles: MutableList<AppBundles>) : BaseQuickAdapter<AppBundles, BaseViewHolder>(-1, bundles) {

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(WorkbenchAppContainer0ItemView(parent.context))

        override fun convert(holder: BaseViewHolder, item: AppBundles) {
            (holder.itemView as WorkbenchAppContainer0ItemView).refreshView(WorkbenchAppContainerItemDataWrapper(item), workbenchCard)
            holder.itemView.setOnClickListener { WorkbenchManager.openBundle(context, item) }
        }
    }
}
