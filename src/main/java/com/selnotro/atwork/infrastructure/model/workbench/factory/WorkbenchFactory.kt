/*
 * Turns a WorkbenchData into a Workbench with its cards. produce first indexes the card details by
 * id. It keeps each card definition that is enabled, or every definition when admin is true, and
 * looks up the detail whose id equals the definition's widgetId, dropping definitions with no
 * match. newCard picks the card class from that detail's type, and the new card fills itself
 * through parse from both objects. The cards are then sorted by sortOrder and copied, with the
 * data's id, names and disabled flag, into the Workbench.
 */
package com.selnotro.atwork.infrastructure.model.workbench.factory

import com.selnotro.atwork.infrastructure.model.workbench.Workbench
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchAppContainer0Card
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchAppContainer1Card
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCategoryCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCommonAppCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCommonTitleCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCustomCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchListTypeCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchNews3Card
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchData

/**
 * Builds a Workbench from the server's data: one card per enabled definition whose widget is
 * described, in sort order.
 */
object WorkbenchFactory {

    /**
     * With admin true, disabled cards are kept too (the admin page shows and can enable them).
     */
    @JvmStatic
    fun produce(workbenchData: WorkbenchData, admin: Boolean): Workbench {
        // associateBy keeps the last entry for a repeated id, so two details sharing an id resolve
        // to the later one.
        val details = workbenchData.workbenchCardDetailDataList.associateBy { it.id }
        // Filtering runs before the lookup, so disabled definitions are never built for a
        // non-admin. sortedBy is stable, so cards with equal sortOrder keep the server's order.
        val cards = workbenchData.workbenchCards
            .filter { admin || !it.disabled }
            .mapNotNull { definition ->
                details[definition.widgetId]?.let { detail ->
                    newCard(detail).apply { parse(definition, detail) }
                }
            }
            .sortedBy { it.sortOrder }

        return Workbench(
            id = workbenchData.id,
            domainId = workbenchData.domainId,
            orgCode = workbenchData.orgCode,
            name = workbenchData.name,
            enName = workbenchData.enName,
            twName = workbenchData.twName,
            disabled = workbenchData.disabled,
            workbenchCards = cards
        )
    }

    private fun newCard(detail: WorkbenchCardDetailData): WorkbenchCard {
        // Any type not listed here, whatever parse returns for it, becomes a
        // WorkbenchCommonTitleCard; LIST_0 and LIST_1 share one class.
        return when (WorkbenchCardType.parse(detail.type)) {
            WorkbenchCardType.COMMON_APP -> WorkbenchCommonAppCard()
            WorkbenchCardType.APP_CONTAINER_0 -> WorkbenchAppContainer0Card()
            WorkbenchCardType.APP_CONTAINER_1 -> WorkbenchAppContainer1Card()
            WorkbenchCardType.CATEGORY -> WorkbenchCategoryCard()
            WorkbenchCardType.CUSTOM -> WorkbenchCustomCard()
            WorkbenchCardType.LIST_0, WorkbenchCardType.LIST_1 -> WorkbenchListTypeCard()
            WorkbenchCardType.NEWS_3 -> WorkbenchNews3Card()
            else -> WorkbenchCommonTitleCard()
        }
    }
}
