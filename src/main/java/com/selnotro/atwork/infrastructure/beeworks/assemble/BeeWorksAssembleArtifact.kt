/*
 * Gson target for the artifact block, holding its optional abi section.
 */
package com.selnotro.atwork.infrastructure.beeworks.assemble

import com.google.gson.annotations.SerializedName

data class BeeWorksAssembleArtifact(
    @SerializedName("abi")
    val abi: BeeWorksAssembleArtifactAbi? = null)
