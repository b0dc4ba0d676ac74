/*
 * Gson-mapped compose request holding comma-separated addresses and content. It splits the
 * addresses and checks each one with PatternUtils.isEmail.
 */
package com.selnotro.atwork.cordova.plugin.email.model

import com.selnotro.atwork.infrastructure.utils.PatternUtils
import com.google.gson.annotations.SerializedName

class WriteEmailRequest(@SerializedName("emails") var address: String? = null,
                        @SerializedName("content") var content: String? = null) {


    fun getAddressList(): List<String>? {
        return address?.split(",")
    }

    fun isLegal() : Boolean {
        return getAddressList()?.all {
            return@all PatternUtils.isEmail(it)
        } ?: false
    }

}
