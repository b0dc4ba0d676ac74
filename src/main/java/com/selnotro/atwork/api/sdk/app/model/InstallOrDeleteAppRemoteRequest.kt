package com.selnotro.atwork.api.sdk.app.model

import com.google.gson.annotations.SerializedName

/**
 * Installs (install = true) or removes apps of an organisation for the user: per app, the bundle
 * ids (entries) concerned. manual: the user did it by hand (not a sync).
 */
class InstallOrDeleteAppRemoteRequest {

    @SerializedName("org_id")
    var orgCode: String = ""

    @SerializedName("install")
    var install: Boolean = true

    @SerializedName("manual")
    var manual: Boolean = false

    @SerializedName("apps")
    var appEntrances: List<AppEntrances> = emptyList()

    class AppEntrances {
        @SerializedName("app_id")
        var appId: String = ""

        @SerializedName("entries")
        var entries: List<String> = emptyList()
    }

    companion object {
        fun createInstance(appEntrances: List<AppEntrances>, orgCode: String, install: Boolean, manual: Boolean) =
            InstallOrDeleteAppRemoteRequest().also {
                it.appEntrances = appEntrances
                it.orgCode = orgCode
                it.install = install
                it.manual = manual
            }
    }
}
