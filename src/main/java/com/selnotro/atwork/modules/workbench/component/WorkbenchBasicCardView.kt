package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.content.IWorkbenchCardContent
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentEventType
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListItem
import com.selnotro.atwork.modules.workbench.manager.WorkbenchManager

/**
 * A card whose content comes from a source: while it loads, fails or has nothing, its skeleton
 * (a card_*_skeleton layout: rlSkeleton, tvCardRefresh, tvNoData) stands in for the content view.
 */
abstract class WorkbenchBasicCardView<T : WorkbenchCard> : FrameLayout, IWorkbenchCardRefreshView<T> {

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    abstract fun skeletonView(): View?

    abstract fun contentView(): View?

    /**
     * Fetches the card's content again; reload asks past any kept content.
     */
    open fun refreshContentRemote(reload: Boolean = false) {}

    /**
     * Takes the card, shows it as kept (through refreshView), then fetches its content again.
     */
    protected fun refreshAndFetch(card: T, refreshView: () -> Unit) {
        workbenchCard = card
        refreshView()
        refreshContentRemote()
    }

    /**
     * Asks for the card's content through request (a WorkbenchCardContentManager call with the
     * callback handed in): loading shows while it runs, the failure when none comes, else the
     * content is set on the card and shown through refreshView.
     */
    protected fun requestCardContent(request: (callback: (reqCode: Long, content: IWorkbenchCardContent?) -> Unit) -> Boolean, refreshView: () -> Unit) {
        val requested = request callback@{ id, content ->
            if (id != workbenchCard.id) return@callback
            if (null == content) {
                showFail()
                return@callback
            }
            workbenchCard.setWorkbenchCardContent(content)
            refreshView()
        }
        if (requested) showLoading()
    }

    /**
     * Opens what the card's item points at (nothing for an item without an event value).
     */
    protected fun openItem(item: WorkbenchListItem) {
        item.eventValue?.let { WorkbenchManager.route(context, workbenchCard, WorkbenchContentEventType.parse(item.eventType), it) }
    }

    fun showLoading() = showSkeleton(R.id.rlSkeleton)

    /**
     * The refresh button fetches again.
     */
    fun showFail() {
        val skeleton = showSkeleton(R.id.tvCardRefresh) ?: return
        skeleton.findViewById<TextView>(R.id.tvCardRefresh)?.apply {
            setText(R.string.workbench_card_load_fail)
            setOnClickListener { refreshContentRemote(true) }
        }
    }

    fun showEmpty() {
        showSkeleton(R.id.tvNoData)?.findViewById<TextView>(R.id.tvNoData)?.setText(R.string.workbench_card_no_data)
    }

    /**
     * The content shows again, the skeleton hides.
     */
    fun restoreHolderView() {
        skeletonView()?.visibility = View.GONE
        contentView()?.visibility = View.VISIBLE
    }

    private fun showSkeleton(partId: Int): View? {
        val content = contentView()
        val skeleton = skeletonView() ?: return null
        if (null == skeleton.parent) {
            val parent = content?.parent as ViewGroup? ?: this
            parent.addView(skeleton, if (null == content) parent.childCount else parent.indexOfChild(content) + 1)
        }
        listOf(R.id.rlSkeleton, R.id.tvCardRefresh, R.id.tvNoData).forEach {
            skeleton.findViewById<View>(it)?.visibility = if (it == partId) View.VISIBLE else View.GONE
        }
        content?.visibility = View.GONE
        skeleton.visibility = View.VISIBLE
        return skeleton
    }
}
