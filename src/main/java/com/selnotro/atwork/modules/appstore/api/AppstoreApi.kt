/*
 * Exposes the app store's test-account check as an IAppstoreApi service by passing the username
 * straight to Appstore and returning its answer.
 */
package com.selnotro.atwork.modules.appstore.api

import com.velbevan.workplus.api.IAppstoreApi
import com.selnotro.atwork.modules.appstore.Appstore
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IAppstoreApi::class)
class AppstoreApi : IAppstoreApi {
    override fun isAppStoreTestAccount(username: String): Boolean {
        return Appstore.isAppStoreTestAccount(username)
    }
}
