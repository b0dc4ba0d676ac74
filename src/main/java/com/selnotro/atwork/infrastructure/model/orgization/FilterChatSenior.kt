package com.selnotro.atwork.infrastructure.model.orgization

/**
 * Seniors hidden from chat are filtered out when the organisation is viewed for chatting.
 */
fun considerFilterChatSenior(employeeViewType: String?): Boolean {
    return "chat".equals(employeeViewType, true)
}
