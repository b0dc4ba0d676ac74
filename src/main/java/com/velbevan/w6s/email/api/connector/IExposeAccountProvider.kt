/*
 * Contract the host implements to supply default account settings and connection settings, and to
 * choose automatic login and username setup. Discovery takes an optional password and may return
 * null.
 */
package com.velbevan.w6s.email.api.connector

import com.velbevan.w6s.email.api.model.ExposeBasicEmailAccount
import com.velbevan.w6s.email.api.model.ExposeConnectionSettings

interface IExposeAccountProvider {
    /**
     * 返回默认邮箱账号设置
     */
    suspend fun defaultEmailAccount(): ExposeBasicEmailAccount

    /**
     * 解析当前账号
     */
    suspend fun discoverConnectionSettings(email: String, password: String?): ExposeConnectionSettings?

    /**
     * 是否需要自动允许邮箱登录
     */
    fun autoLogin(): Boolean

    /**
     * 是否自动使用邮箱作为用户名
     */
    fun autoConfigName(): Boolean
}
