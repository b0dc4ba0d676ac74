/*
 * Shows the card's app list as rows that are rebuilt on every refresh. refresh stores the card,
 * passes it to the shared title view, and installs a new adapter over the first listCount apps.
 * Each row is inflated from its binding. On every bind the row gets its icon and localized title,
 * hides its subtitle, remove icon and extra item view, and gets a click listener that opens the
 * bundle through WorkbenchManager.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchAppContainerCard1Binding
import com.selnotro.atwork.databinding.ComponentWorkbenchItemAppContainer1Binding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchAppContainer1Card
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.modules.workbench.manager.WorkbenchManager
import com.selnotro.atwork.utils.AppIconHelper

/**
 * At most listCount of the card's apps under its title, one a row with its icon and name; a tap
 * opens the app's entry.
 */
class WorkbenchAppContainerCard1View(context: Context) : FrameLayout(context), IWorkbenchCardRefreshView<WorkbenchAppContainer1Card> {

    /**
     * The layout is inflated into this FrameLayout at construction, so the title view and rvList
     * already exist when refresh runs.
     */
    private val binding = inflate(ComponentWorkbenchAppContainerCard1Binding::inflate)

    override lateinit var workbenchCard: WorkbenchAppContainer1Card

    override fun refresh(workbenchCard: WorkbenchAppContainer1Card) {
        this.workbenchCard = workbenchCard
        binding.vWorkbenchCommonTitleView.refreshView(workbenchCard)
        // A new adapter replaces the previous one on each refresh. take keeps at most listCount
        // apps, so 7 apps with listCount 4 give 4 rows, and listCount 0 gives none. Row views come
        // from the onCreateDefViewHolder override, not from the layout id passed here.
        binding.rvList.adapter = object : BaseQuickAdapter<AppBundles, BaseViewHolder>(-1, workbenchCard.appContainer.take(workbenchCard.listCount).toMutableList()) {
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
                BaseViewHolder(ComponentWorkbenchItemAppContainer1Binding.inflate(LayoutInflater.from(parent.context), parent, false).root)

            override fun convert(holder: BaseViewHolder, item: AppBundles) {
                // bind reads the row's views back from the recycled itemView, so each pass works
                // on the row being reused.
                val row = ComponentWorkbenchItemAppContainer1Binding.bind(holder.itemView)
                AppIconHelper.setAppIcon(context, item, row.ivAppIcon, true)
                row.tvTitle.text = item.getTitleI18n(context)
                // All three views are hidden on every bind, including rows recycled from earlier
                // items.
                listOf(row.tvSubTitle, row.ivAppRemove, row.vAppItemView).forEach { it.visibility = View.GONE }
                // The listener is set again on every bind, so a recycled row opens the app it now
                // shows.
                holder.itemView.setOnClickListener { WorkbenchManager.openBundle(context, item) }
            }
        }
    }

    /**
     * The view type is the hash code of the card type constant, so every view of this card type
     * reports the same value.
     */
    override fun getViewType() = WorkbenchCardType.APP_CONTAINER_1.hashCode()
}
