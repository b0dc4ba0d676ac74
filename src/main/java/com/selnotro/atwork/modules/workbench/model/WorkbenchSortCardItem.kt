/*
 * Represents one entry of a sortable card list: a title entry when titleContent is non-empty,
 * otherwise a card entry.
 */
package com.selnotro.atwork.modules.workbench.model

import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.utils.StringUtils
import java.util.Random

class WorkbenchSortCardItem(
    val titleContent: String? = null,
    val card: WorkbenchCard? = null,
    var cardDisplay: Boolean = true
) {

    /**
     * Entries without a card, such as titles, get a random long, so their id is not stable across
     * instances or runs.
     */
    val id = card?.id ?: Random().nextLong()

    val isTitle get() = !StringUtils.isEmpty(titleContent)
}
