/*
 * Holds security settings parsed from JSON; the https section nests the SSL verification and
 * pinning options.
 */
package com.selnotro.atwork.infrastructure.beeworks.security

import com.google.gson.annotations.SerializedName

/**
 * 业务配置 -- 安全相关
 *
 */


class BeeworksSecurity  {


    /**
     * 禁用上下文黑名单列表
     */
    @SerializedName("forbiddenContextBlackList")
    private var blacklist: List<String>? = null


    @SerializedName("https")
    var securityHttps: BeeworksSecurityHttp? = null

}
