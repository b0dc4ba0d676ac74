package com.selnotro.atwork.modules.lite.module

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A server that the lite app is bound to: its address and the domain (organisation space) on it.
 * It comes from a lite binding QR code, or from the address the user typed.
 */
@Parcelize
data class LiteBindConfig(
    @SerializedName("domain_id")
    var domainId: String? = null,

    @SerializedName("domain_name")
    var domainName: String? = null,

    @SerializedName("api_url")
    var apiUrl: String? = null
) : Parcelable
