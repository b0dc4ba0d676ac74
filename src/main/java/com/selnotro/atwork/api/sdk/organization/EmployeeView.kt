/*
 * Resolves the employee_view_type and filter_chat_senior query parameters of an employee-view URL
 * and writes them back into it. enrichEmployeeViewUrl reads the legacy filter_rank and rank_view
 * flags plus any existing employee_view_type, and resolves the type through guessEmployeeViewType.
 * That step maps "bing" through the domain env setting, then the BeeWorks config.
 * filter_chat_senior then comes from its explicit URL value, or else from the resolved type.
 */
package com.selnotro.atwork.api.sdk.organization

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.orgization.considerFilterChatSenior
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper
import java.util.Locale

object EmployeeView {

private fun translateEmployeeViewType(employeeViewType: String): String {

    // Only "bing", matched case-insensitively, is remapped; the domain setting wins over BeeWorks,
    // and with neither set the input passes through unchanged.
    if ("bing".equals(employeeViewType, true)) {
        var realViewType = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("EMPLOYEE_VIEW_TYPE_BING")
        if (realViewType != null) {
            return realViewType
        }

        realViewType = BeeWorks.getInstance().config.getValueForMoreInfos("employeeViewTypeBing")
        if (realViewType != null) {
            return realViewType
        }
    }

    return employeeViewType
}

fun guessEmployeeViewType(employeeViewType: String?, filterRank: Boolean, rankView: Boolean): String? {
    if (employeeViewType != null) {
        // An empty translation counts as absent, so the legacy flags below decide instead.
        val value = translateEmployeeViewType(employeeViewType).takeIf { it.isNotEmpty() }
        if (value != null) {
            return value
        }
    }

    if (filterRank && !rankView) { // compat old version: if filter_rank=true and rank_view=false, return "chat".
        return "chat"
    }

    return null
}

/**
 * An explicit flag always wins; only a null flag defers to considerFilterChatSenior on the
 * resolved type.
 */
fun guessFilterChatSenior(filterChatSenior: Boolean?, employeeViewType: String?): Boolean {
    if (filterChatSenior != null) {
        return filterChatSenior
    }
    return considerFilterChatSenior(employeeViewType)
}

fun enrichEmployeeViewUrl(url: String): String {
    var newUrl = url

    // 旧的参数
    val oldFilterRank = UrlHandleHelper.getValueOrNull(newUrl, "filter_rank")
    val oldRankView = UrlHandleHelper.getValueOrNull(newUrl, "rank_view")
    // A missing legacy param is null, and null.toBoolean() is false, so absent flags never trigger
    // the "chat" fallback.
    val employeeViewType = guessEmployeeViewType(UrlHandleHelper.getValueOrNull(newUrl, "employee_view_type"), oldFilterRank.toBoolean(), oldRankView.toBoolean())

    // 新的参数
    val filterChatSenior = guessFilterChatSenior(UrlHandleHelper.getValueOrNull(newUrl, "filter_chat_senior")?.lowercase()?.toBooleanStrictOrNull(), employeeViewType)

    // employee_view_type is written only when a type was resolved, but filter_chat_senior below is
    // always written.
    if (employeeViewType != null) {
        newUrl = UrlHandleHelper.addParam(newUrl, "employee_view_type", employeeViewType)
    }
    newUrl = UrlHandleHelper.addParam(newUrl, "filter_chat_senior", filterChatSenior)
    return newUrl
}
}
