package com.selnotro.atwork.modules.federation.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.manager.model.MultiResult

/**
 * 联盟用户管理类
 */
interface IFederationUserManager {

    /**
     * 查询 FederationUser, 并给出结果的来源等多个信息
     */
    fun queryFederationUserResultSync(
        context: Context,
        federationSerialNo: String,
        federationUserId: String,
        includeLocal: Boolean = true,
        includeRemote: Boolean = true,
    ): MultiResult<FederationUser>
}
