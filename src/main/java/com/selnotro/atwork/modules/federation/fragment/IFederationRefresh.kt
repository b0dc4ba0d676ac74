package com.selnotro.atwork.modules.federation.fragment

import com.selnotro.atwork.infrastructure.model.federation.Federation

/**
 * 联邦数据刷新接口
 */
interface IFederationRefresh {

    /**
     * 刷新指定联邦
     */
    fun refreshFederation(federation: Federation)

}
