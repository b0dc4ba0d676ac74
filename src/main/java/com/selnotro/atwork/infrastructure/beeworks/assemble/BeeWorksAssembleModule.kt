/*
 * Gson-mapped settings for one assemble module, keyed by the JSON names in each annotation.
 */
package com.selnotro.atwork.infrastructure.beeworks.assemble

import com.google.gson.annotations.SerializedName

data class BeeWorksAssembleModule(
    @SerializedName(value = "enabled")
    val enabled: Boolean = false,

    @SerializedName(value = "build")
    val build: String? = "source",

    @SerializedName(value = "version")
    val version: String? = "default" ,

    @SerializedName(value = "abi")
    val abi: BeeWorksAssembleModuleAbi? = null

)
