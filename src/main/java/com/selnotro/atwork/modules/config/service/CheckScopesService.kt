/*
 * Fetches the remote check-scopes config, flags whether it differs from the stored one, and then
 * saves it.
 */
@file:JvmName("CheckScopesService")

package com.selnotro.atwork.modules.config.service

import android.content.Context

import com.selnotro.atwork.infrastructure.shared.CheckScopesSettingInfo
import com.selnotro.atwork.modules.config.model.CheckScopesResult
import com.selnotro.atwork.modules.config.net.remoteDomainCheckScopesOrNullSync

fun checkScopesSync(context: Context): CheckScopesResult? {
    // A failed fetch returns null and leaves the stored config untouched.
    return remoteDomainCheckScopesOrNullSync(context)?.let {
        // The stored config is read before saveConfig runs, so the comparison sees the previous
        // value.
        val checkScopesResult = CheckScopesResult(CheckScopesSettingInfo.getConfig(context) != it,it)
        CheckScopesSettingInfo.saveConfig(context,it)
        checkScopesResult
    }
}
