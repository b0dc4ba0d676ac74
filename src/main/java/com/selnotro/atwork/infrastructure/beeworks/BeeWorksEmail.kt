/*
 * Gson model of mail settings: a public autoLogin flag, a private signature and a private
 * auto-download flag. Both flags default to false.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksEmail

{
    @SerializedName("autoLogin")
    val autoLogin = false

    @SerializedName("mailSignature")
    private val mailSignature = ""

    @SerializedName("autoDownloadRemainder")
    private val autoDownloadRemainder = false

}
