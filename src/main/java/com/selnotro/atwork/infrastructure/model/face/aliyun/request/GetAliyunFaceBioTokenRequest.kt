package com.selnotro.atwork.infrastructure.model.face.aliyun.request

import com.google.gson.annotations.SerializedName

/**
 * 获取阿里云 face biometric 的 token
 *
 */
open class GetAliyunFaceBioTokenRequest constructor(
    @SerializedName("domain_id")
    private val domainId: String,

    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("ticket_id")
    private val ticketId: String? = null
) {

}
