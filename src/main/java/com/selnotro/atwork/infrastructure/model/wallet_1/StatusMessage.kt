/*
 * An open base that Gson fills from a server answer's status and message; absent keys keep 0 and
 * null.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import com.google.gson.annotations.SerializedName

/**
 * 服务端结果的状态码与提示信息 (0 为成功)
 */
open class StatusMessage {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null
}
