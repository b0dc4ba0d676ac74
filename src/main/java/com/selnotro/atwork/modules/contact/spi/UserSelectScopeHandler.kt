/*
 * Holds one IUserSelectScopeProvider set at runtime. A later registration replaces the earlier
 * one, and the getter returns null until one is registered.
 */
package com.selnotro.atwork.modules.contact.spi

import com.velbevan.workplus.api.organization.spi.IUserSelectScopeProvider

object UserSelectScopeHandler {

    private var userSelectScopeProvider: IUserSelectScopeProvider? = null

    fun registerUserSelectScopeProvider(userSelectScopeProvider: IUserSelectScopeProvider) {
        this.userSelectScopeProvider = userSelectScopeProvider
    }

    fun getUserSelectScopeProvider(): IUserSelectScopeProvider? {
        return this.userSelectScopeProvider
    }
}
