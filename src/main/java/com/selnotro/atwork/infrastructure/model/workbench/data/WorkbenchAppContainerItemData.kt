/*
 * Gson reads an app placed in an app container card, using the snake_case names. transfer copies
 * it field by field into an AppBundles.
 */
package com.selnotro.atwork.infrastructure.model.workbench.data

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.app.AppBundles

/**
 * An app placed in an app container card.
 */
class WorkbenchAppContainerItemData(
    @SerializedName("bundle_id")
    var bundleId: String? = null,

    @SerializedName("app_id")
    var appId: String? = null,

    @SerializedName("domain_id")
    var domainId: String? = null,

    @SerializedName("org_id")
    var orgId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("en_name")
    var enName: String? = null,

    @SerializedName("tw_name")
    var twName: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("init_url")
    var initUrl: String? = null
) {

    /**
     * Builds a new AppBundles on each call, so two calls give two separate objects.
     */
    fun transfer(): AppBundles {
        return AppBundles().also {
            it.mBundleId = bundleId
            it.mAppId = appId
            it.mDomainId = domainId
            it.mOrgId = orgId
            it.mBundleName = name
            it.mEnName = enName
            it.mTwName = twName
            it.mIcon = icon
            // A type is copied only when it is non-null. A missing type leaves the value the new
            // AppBundles already holds, rather than setting it to null.
            type?.let { t -> it.mBundleType = t }
            it.mInitUrl = initUrl
        }
    }
}
