/*
 * Placeholder card that inflates a fixed layout at construction and, on refresh, only stores the
 * card, so nothing is drawn from the card's data. Its view type is the hash code of the UNKNOWN
 * constant.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.widget.FrameLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchUnknownCardBinding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType

/**
 * A card of a kind this version cannot show: it takes its place and shows nothing.
 */
class WorkbenchUnknownCardView(context: Context) : FrameLayout(context), IWorkbenchCardRefreshView<WorkbenchCard> {

    init {
        // The binding is not kept; its layout is inflated into this FrameLayout.
        inflate(ComponentWorkbenchUnknownCardBinding::inflate)
    }

    /**
     * Set only by refresh; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var workbenchCard: WorkbenchCard

    override fun refresh(workbenchCard: WorkbenchCard) {
        this.workbenchCard = workbenchCard
    }

    override fun getViewType() = WorkbenchCardType.UNKNOWN.hashCode()
}
