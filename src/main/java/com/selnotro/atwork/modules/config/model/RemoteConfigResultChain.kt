/*
 * Bundles the global-settings and check-scopes fetch results.
 */
package com.selnotro.atwork.modules.config.model

data class RemoteConfigResultChain(
    val domainSettings:GlobalSettingsResult?,
    val checkScopesResult:CheckScopesResult?,
){
    /**
     * A null result on either side counts as unchanged.
     */
    fun changed() = domainSettings?.domainSettingDataChanged == true || checkScopesResult?.dataChanged == true
}
