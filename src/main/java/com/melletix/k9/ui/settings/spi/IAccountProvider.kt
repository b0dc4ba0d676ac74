/*
 * Declares the hooks an account provider supplies during setup: whether login and name filling
 * happen automatically, a server-supplied default account, and fallback connection settings for an
 * address when no known settings match.
 */
package com.melletix.k9.ui.settings.spi

import com.melletix.k9.ui.ConnectionSettings

interface IAccountProvider {

    /**
     * 自动使用邮箱登录
     * 如果返回false 需要手动设置名字。邮箱，密码
     */
    fun autoLogin():Boolean

    /**
     * 从服务端获取默认邮箱 账号密码
     * autoLogin()为true 时会调用获取邮箱信息
     */
    suspend fun defaultEmailAccount(): BasicEmailAccount?

    /**
     * 如果邮箱配置没有找到相应的配置信息，就根据你的邮箱配置规则或者下发规则配置自定义配置
     */
    suspend fun discoverConnectionSettings(email: String, password: String?): ConnectionSettings?

    /**
     * 是否根据邮箱名字获取邮箱名
     */
    fun autoConfigName():Boolean
}
