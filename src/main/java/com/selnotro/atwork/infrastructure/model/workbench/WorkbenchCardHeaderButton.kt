package com.selnotro.atwork.infrastructure.model.workbench

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo

/**
 * A button in a workbench header: an icon (url or media id) or a name in three languages.
 */
class WorkbenchCardHeaderButton : I18nInfo {

    @SerializedName("type")
    var type: WorkbenchCardHeaderButtonType? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("en_name")
    var enName: String? = null

    @SerializedName("tw_name")
    var twName: String? = null

    override fun getStringName(): String? = name

    override fun getStringEnName(): String? = enName

    override fun getStringTwName(): String? = twName
}
