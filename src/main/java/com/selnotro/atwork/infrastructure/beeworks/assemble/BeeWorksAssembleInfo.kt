package com.selnotro.atwork.infrastructure.beeworks.assemble

import com.google.gson.annotations.SerializedName

/**
 * Both parts are optional, so either may be null after parsing.
 */
data class BeeWorksAssembleInfo(

    @SerializedName("modules")
    val modules: BeeWorksAssembleModules? = null,

    @SerializedName("artifact")
    val artifact: BeeWorksAssembleArtifact? = null
)
