package com.selnotro.atwork.infrastructure.model.workbench.data

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig
import java.io.Serializable

/**
 * A workbench as the server returns it: the cards it places ("definitions") and each card's
 * details ("widgets").
 */
class WorkbenchData(
    @SerializedName("id")
    var id: Long = -1,

    @SerializedName("domain_id")
    var domainId: String? = null,

    @SerializedName("org_code")
    var orgCode: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("en_name")
    var enName: String? = null,

    @SerializedName("tw_name")
    var twName: String? = null,

    @SerializedName("remarks")
    var remarks: String? = null,

    @SerializedName("disabled")
    var disabled: Boolean = false,

    @SerializedName("platforms")
    var platforms: List<String>? = null,

    /** The organisations and employees picked as the workbench's scope on this device (not read from the answer). */
    @Transient
    var scopeRecord: WorkbenchScopeRecord? = null,

    @SerializedName("create_time")
    var createTime: Long = -1,

    @SerializedName("definitions")
    var workbenchCards: List<WorkbenchDefinitionData> = emptyList(),

    @SerializedName("widgets")
    var workbenchCardDetailDataList: List<WorkbenchCardDetailData> = emptyList(),

    /** The banners the workbench's banner cards show. */
    @SerializedName("advertisements")
    var advertisements: MutableList<AdvertisementConfig> = mutableListOf()
) : Serializable

/** Who a workbench is for: organisations and employees. */
class WorkbenchScopeRecord(
    var orgs: List<com.selnotro.atwork.infrastructure.model.orgization.Organization>? = null,
    var employees: List<com.selnotro.atwork.infrastructure.model.Employee>? = null
)
