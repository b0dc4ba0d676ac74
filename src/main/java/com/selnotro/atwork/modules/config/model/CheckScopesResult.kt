/*
 * Fetched check-scopes config, plus whether it differed from the stored copy.
 */
package com.selnotro.atwork.modules.config.model

import com.selnotro.atwork.infrastructure.model.setting.remote.checkScopes.CheckScopes

data class CheckScopesResult(
    val dataChanged:Boolean = false,
    val result:CheckScopes? = null
)
