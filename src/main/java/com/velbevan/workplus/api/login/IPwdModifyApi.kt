/*
 * Registers the provider that carries out password changes.
 */
package com.velbevan.workplus.api.login

import com.velbevan.workplus.api.login.spi.IPwdModifyProvider

/**
 * 修改密码相关功能
 */
interface IPwdModifyApi {
    fun registerLoginFlowProvider(loginFlowProvider: IPwdModifyProvider)
}
