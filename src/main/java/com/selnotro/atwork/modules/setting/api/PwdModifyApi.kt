/*
 * Registers this class as the IPwdModifyApi service implementation and passes provider
 * registration on to the shared PwdModifyHandler, keeping no state of its own.
 */
package com.selnotro.atwork.modules.setting.api

import com.velbevan.workplus.api.login.IPwdModifyApi
import com.velbevan.workplus.api.login.spi.IPwdModifyProvider
import com.selnotro.atwork.modules.setting.spi.PwdModifyHandler
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IPwdModifyApi::class)
class PwdModifyApi: IPwdModifyApi {

    override fun registerLoginFlowProvider(loginFlowProvider: IPwdModifyProvider) = PwdModifyHandler.registerLoginFlowProvider(loginFlowProvider)
}
