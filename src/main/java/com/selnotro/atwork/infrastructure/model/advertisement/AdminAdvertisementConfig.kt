package com.selnotro.atwork.infrastructure.model.advertisement

import com.google.gson.annotations.SerializedName

/** An advertisement (banner) as a workbench admin edits it; a disabled one is not shown. */
class AdminAdvertisementConfig(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("domain_id")
    var domainId: String? = null,

    @SerializedName("org_code")
    var orgCode: String? = null,

    @SerializedName("media_id")
    var mediaId: String? = null,

    @SerializedName("link_url")
    var linkUrl: String? = null,

    @SerializedName("sort_order")
    var sortOrder: Int = 0,

    @SerializedName("disabled")
    var disabled: Boolean = false
) {

    /** The advertisement as the workbench shows it. */
    fun parse(): AdvertisementConfig = AdvertisementConfig().also {
        it.mId = id
        it.mName = name
        it.mOrgCode = orgCode
        it.mMediaId = mediaId
        it.mLinkUrl = linkUrl
        it.mSortOrder = sortOrder
    }
}
