/*
 * Decides whether the complain module is on, and which entry URL to open: a non-empty
 * domain-setting complain URL wins over the widget entry.
 */
@file:JvmName("ComplainManager")

package com.selnotro.atwork.modules.complain.manager

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.utils.StringUtils

/**
 * Beeworks 配置中 complain 模块是否开启
 */
fun isEnabled(): Boolean {
    // A missing complain section or a null flag counts as disabled.
    return (BeeWorks.getInstance().complain?.enabled)?:false
}

fun getUrl(): String? {
    val complainUrl = DomainSettingsManager.getInstance().complainUrl
    if (!StringUtils.isEmpty(complainUrl)) {
        return complainUrl
    }

    return ComplainWidgetManager.getComplainWidgetEntry()
}
