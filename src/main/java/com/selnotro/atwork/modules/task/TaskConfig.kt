/*
 * Decides whether the task feature is enabled, preferring the domain setting over the BeeWorks
 * config.
 */
package com.selnotro.atwork.modules.task

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager

fun isTaskLegal(): Boolean {
    val taskEnable =
        DomainSettingsManager.getInstance().getEnvSettingValueOrNull("TODO_TASK_ENABLED")

    // A present setting decides alone: only exactly "1" enables, so "0" or "true" both disable;
    // when it is absent, disableTask decides.
    return if (taskEnable != null) {
        "1" == taskEnable
    } else {
        !BeeWorks.getInstance().config.disableTask
    }
}
