/*
 * Shortcut card with four fixed item views. refresh stores the card, draws, and requests shortcut
 * content through WorkbenchCardContentManager, and the callback draws again. refreshView fills the
 * slots in order from the content items and hides the slots past the item count. Items after the
 * fourth are not shown. The "more" entry is hidden once in init.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ComponentWorkbenchShortcutCard0Binding
import com.selnotro.atwork.databinding.ComponentWorkbenchShortcutCardSkeletonBinding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCommonTitleCard
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchShortcutCardContent
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardContentManager

/**
 * Shortcut card of the first kind: under its title up to four entries of its shortcut content,
 * fetched from the server; a tap opens what the entry points at.
 */
class WorkbenchShortcutCard0View(context: Context) : WorkbenchBasicCardView<WorkbenchCommonTitleCard>(context) {

    override lateinit var workbenchCard: WorkbenchCommonTitleCard

    private val binding = inflate(ComponentWorkbenchShortcutCard0Binding::inflate)

    /**
     * The skeleton is inflated on first use and left unattached until the base class's
     * showSkeleton adds it next to llContent.
     */
    private val skeleton by lazy { ComponentWorkbenchShortcutCardSkeletonBinding.inflate(LayoutInflater.from(context), this, false).root }

    /**
     * Slot order matches item order: slot i shows items[i].
     */
    private val itemViews = listOf(binding.vWorkbenchShortcutCardItemView0, binding.vWorkbenchShortcutCardItemView1,
        binding.vWorkbenchShortcutCardItemView2, binding.vWorkbenchShortcutCardItemView3)

    init {
        binding.rlWorkbenchShortcutCardItemViewMore.visibility = View.GONE
    }

    override fun refresh(workbenchCard: WorkbenchCommonTitleCard) = refreshAndFetch(workbenchCard, ::refreshView)

    override fun refreshContentRemote(reload: Boolean) =
        requestCardContent({ WorkbenchCardContentManager.requestShortcutCardContent(workbenchCard, callback = it) }, ::refreshView)

    private fun refreshView() {
        // The title view is found by id; findViewById returns the first match in this view's tree.
        findViewById<WorkbenchCommonTitleView>(R.id.vWorkbenchCommonTitleView).refreshView(workbenchCard)
        val items = (workbenchCard.cardContent as WorkbenchShortcutCardContent?)?.items.orEmpty()
        // With no items the no-data skeleton covers llContent, and the slots keep whatever they
        // showed before.
        if (items.isEmpty()) {
            showEmpty()
            return
        }
        restoreHolderView()
        itemViews.forEachIndexed { index, itemView ->
            val item = items.getOrNull(index)
            // Example: 2 items leave slots 0 and 1 visible and hide slots 2 and 3.
            itemView.visibility = if (null == item) View.GONE else View.VISIBLE
            item?.let { itemView.refreshView(it) }
            // A listener is set on every slot. A slot with no item does nothing when tapped, so a
            // stale listener from an earlier draw never fires.
            itemView.setOnClickListener { item?.let(::openItem) }
        }
    }

    override fun skeletonView(): View = skeleton

    override fun contentView(): View = binding.llContent

    override fun getViewType() = WorkbenchCardType.SHORTCUT_0.hashCode()
}
