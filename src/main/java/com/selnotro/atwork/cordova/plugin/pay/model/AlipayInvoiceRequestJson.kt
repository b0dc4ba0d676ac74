/*
 * Gson model that holds the Alipay invoice business URL from the "url" key.
 */
package com.selnotro.atwork.cordova.plugin.pay.model

import com.google.gson.annotations.SerializedName

class AlipayInvoiceRequestJson {

    @SerializedName("url")
    var bizUrl: String? = null
        private set
}
