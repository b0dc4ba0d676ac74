package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 跨域用户扁平数据
 */
open class FederationFlatUserData(
    @SerializedName("federal_id")
    @Expose
    val federalId: String,
    @SerializedName("user_id")
    @Expose
    val federalUserId: String,
    @SerializedName("source_domain")
    @Expose
    val sourceDomainId: String,
    @SerializedName("source_id")
    @Expose
    val sourceUserId: String,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("avatar")
    @Expose
    val avatar: String?,
    @SerializedName("pinyin")
    @Expose
    var pinyin: String?,
    @SerializedName("initial")
    @Expose
    open var initial: String?,
    @SerializedName("companies")
    @Expose
    val companies: List<FederationCompanyData>? = null
)
