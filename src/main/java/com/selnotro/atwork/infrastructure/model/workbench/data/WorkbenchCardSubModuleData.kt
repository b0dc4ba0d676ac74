/*
 * Gson reads one sub_module entry of a card's display definitions into these nullable fields.
 * WorkbenchCardSubModule.parse copies them over unchanged.
 */
package com.selnotro.atwork.infrastructure.model.workbench.data

import com.google.gson.annotations.SerializedName

class WorkbenchCardSubModuleData(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("en_name")
    var enName: String? = null,

    @SerializedName("tw_name")
    var twName: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("link_url")
    var linkUrl: String? = null
)
