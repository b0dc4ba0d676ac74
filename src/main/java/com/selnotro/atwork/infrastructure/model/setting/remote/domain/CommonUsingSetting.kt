/*
 * Maps the domain's optional-feature string to one of three states; parse trims and ignores case,
 * so " force" gives FORCE.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

/**
 * 域设置中"可选功能"的三种状态: 关闭 / 开启(用户可自行选择) / 强制开启
 */
enum class CommonUsingSetting {
    DISABLED, ENABLED, FORCE;

    companion object {
        /**
         * 忽略大小写; 空或不认识的值按 DISABLED
         */
        @JvmStatic
        fun parse(value: String?): CommonUsingSetting = values().firstOrNull { it.name.equals(value?.trim(), true) } ?: DISABLED
    }
}
