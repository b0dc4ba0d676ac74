/*
 * Gson-mapped holder of a Microsoft voice key id and region, both nullable and private.
 */
package com.selnotro.atwork.infrastructure.beeworks.voice

import com.google.gson.annotations.SerializedName

class BeeworksMicrosoft {
    @SerializedName("keyId")
    private var keyId: String? = null

    @SerializedName("region")
    private var region: String? = null
}
