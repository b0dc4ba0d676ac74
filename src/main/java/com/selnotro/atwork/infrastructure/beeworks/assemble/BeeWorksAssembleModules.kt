/*
 * Groups assemble module settings; only zoom is mapped here, and it stays null when absent.
 */
package com.selnotro.atwork.infrastructure.beeworks.assemble

import com.google.gson.annotations.SerializedName

data class BeeWorksAssembleModules(
    @SerializedName(value = "zoom")
    val zoom: BeeWorksAssembleModule? = null,
)
