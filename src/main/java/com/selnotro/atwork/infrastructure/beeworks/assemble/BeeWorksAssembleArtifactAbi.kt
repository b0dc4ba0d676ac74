/*
 * Gson target for the abi block: an optional list of supported ABI names.
 */
package com.selnotro.atwork.infrastructure.beeworks.assemble

import com.google.gson.annotations.SerializedName

data class BeeWorksAssembleArtifactAbi(
    @SerializedName("support")
    val support: List<String>? = null)
