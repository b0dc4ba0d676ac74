/*
 * Groups EmblemShowItem entries under an integer type and a name; every field has a default.
 */
package com.selnotro.atwork.modules.emblem.model

import com.w6s.model.emblem.EmblemShowItem

class EmblemItemInfo(
    val itemType: Int = 0,
    val itemName: String = "",
    val showItems: MutableList<EmblemShowItem> = mutableListOf()
)
