/*
 * Registered for IUserSelectScopeApi through ServiceAnno, it stores and returns the user-select
 * scope provider by passing both calls to UserSelectScopeHandler, so the getter returns whatever
 * that handler holds, which may be null.
 */
package com.selnotro.atwork.modules.contact.api

import com.velbevan.workplus.api.organization.IUserSelectScopeApi
import com.velbevan.workplus.api.organization.spi.IUserSelectScopeProvider
import com.selnotro.atwork.modules.contact.spi.UserSelectScopeHandler
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IUserSelectScopeApi::class)
class UserSelectScopeApi: IUserSelectScopeApi {

    override fun registerUserSelectScopeProvider(userSelectScopeProvider: IUserSelectScopeProvider) {
        UserSelectScopeHandler.registerUserSelectScopeProvider(userSelectScopeProvider)
    }

    override fun getUserSelectScopeProvider(): IUserSelectScopeProvider? {
        return UserSelectScopeHandler.getUserSelectScopeProvider()
    }
}
