/*
 * Turns a list of workbench cards into rows, each row a view built for its card's type.
 * getItemViewType reduces a card to its type's hashCode, produceWorkbenchCardRefreshView maps that
 * number back to a view class, and onBindViewHolder hands the card to that view's refresh. The
 * companion makes the same mapping available without an adapter instance. The card list is fixed
 * at construction, and this adapter has no way to change it.
 */
package com.selnotro.atwork.modules.workbench.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.modules.workbench.component.IWorkbenchCardRefreshView
import com.selnotro.atwork.modules.workbench.component.WorkbenchAppContainerCard0View
import com.selnotro.atwork.modules.workbench.component.WorkbenchAppContainerCard1View
import com.selnotro.atwork.modules.workbench.component.WorkbenchCommonAppCardView
import com.selnotro.atwork.modules.workbench.component.WorkbenchCustomCardView
import com.selnotro.atwork.modules.workbench.component.WorkbenchListCard0View
import com.selnotro.atwork.modules.workbench.component.WorkbenchListCard1View
import com.selnotro.atwork.modules.workbench.component.WorkbenchNewsCardView
import com.selnotro.atwork.modules.workbench.component.WorkbenchShortcutCard0View
import com.selnotro.atwork.modules.workbench.component.WorkbenchShortcutCard1View
import com.selnotro.atwork.modules.workbench.component.WorkbenchUnknownCardView

/**
 * The cards of a workbench, each in the view of its kind (view type: the card type's hashCode).
 */
class WorkbenchCardAdapter(private val cards: List<WorkbenchCard>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * The view for a view type; kinds without a view of their own get the unknown card.
         */
        fun produceWorkbenchCardRefreshView(context: Context, viewType: Int): IWorkbenchCardRefreshView<out WorkbenchCard> {
            // Matching is by hashCode, so a view type made in any way other than type.hashCode()
            // falls through to the unknown card.
            return when (viewType) {
                WorkbenchCardType.COMMON_APP.hashCode() -> WorkbenchCommonAppCardView(context)
                WorkbenchCardType.APP_CONTAINER_0.hashCode() -> WorkbenchAppContainerCard0View(context)
                WorkbenchCardType.APP_CONTAINER_1.hashCode() -> WorkbenchAppContainerCard1View(context)
                WorkbenchCardType.SHORTCUT_0.hashCode() -> WorkbenchShortcutCard0View(context)
                WorkbenchCardType.SHORTCUT_1.hashCode() -> WorkbenchShortcutCard1View(context)
                WorkbenchCardType.CUSTOM.hashCode() -> WorkbenchCustomCardView(context)
                WorkbenchCardType.LIST_0.hashCode() -> WorkbenchListCard0View(context)
                WorkbenchCardType.LIST_1.hashCode() -> WorkbenchListCard1View(context)
                // The four news types share one view class and pass their own type on to it.
                WorkbenchCardType.NEWS_0.hashCode() -> WorkbenchNewsCardView(context, WorkbenchCardType.NEWS_0)
                WorkbenchCardType.NEWS_1.hashCode() -> WorkbenchNewsCardView(context, WorkbenchCardType.NEWS_1)
                WorkbenchCardType.NEWS_2.hashCode() -> WorkbenchNewsCardView(context, WorkbenchCardType.NEWS_2)
                WorkbenchCardType.NEWS_3.hashCode() -> WorkbenchNewsCardView(context, WorkbenchCardType.NEWS_3)
                else -> WorkbenchUnknownCardView(context)
            }
        }
    }

    /**
     * For example, two cards of type LIST_0 give equal view types and can reuse each other's view
     * holders.
     */
    override fun getItemViewType(position: Int): Int = cards[position].type.hashCode()

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view the factory returns must also be a View, or this cast fails.
        val view = produceWorkbenchCardRefreshView(parent.context, viewType) as View
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The cast is unchecked: the view was built from this position's view type, and the cast
     * trusts that its card class matches the card given.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as IWorkbenchCardRefreshView<WorkbenchCard>).refresh(cards[position])
    }
}
