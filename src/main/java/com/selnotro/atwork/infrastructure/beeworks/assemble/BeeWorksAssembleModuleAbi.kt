/*
 * Gson-mapped ABI list for a module, under the JSON key support.
 */
package com.selnotro.atwork.infrastructure.beeworks.assemble

import com.google.gson.annotations.SerializedName

data class BeeWorksAssembleModuleAbi(
    @SerializedName(value = "support")
    var support: List<String>? = null
)
