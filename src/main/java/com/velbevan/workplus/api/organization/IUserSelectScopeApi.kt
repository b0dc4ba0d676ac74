/*
 * Registers and retrieves a user-selection scope provider; the nullable getter means callers must
 * handle no provider.
 */
package com.velbevan.workplus.api.organization

/**
 * 用户多选筛选范围
 */
interface IUserSelectScopeApi {
    fun registerUserSelectScopeProvider(userSelectScopeProvider: com.velbevan.workplus.api.organization.spi.IUserSelectScopeProvider)

    fun getUserSelectScopeProvider(): com.velbevan.workplus.api.organization.spi.IUserSelectScopeProvider?
}
