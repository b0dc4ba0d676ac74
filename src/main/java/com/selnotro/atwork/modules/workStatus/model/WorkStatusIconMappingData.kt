/*
 * Gson shape of the icon catalog: a "common_used" icon list and a separate "items" list.
 */
package com.selnotro.atwork.modules.workStatus.model

import com.google.gson.annotations.SerializedName

data class WorkStatusIconMappingData (
    @SerializedName("common_used")
    val commonUsedItems: List<WorkStatusIcon>,
    @SerializedName("items")
    val items: List<WorkStatusIcon>
)
