/*
 * Maps the domain's password strength string; parse trims and ignores case, so "Strong " gives
 * STRONG.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

/**
 * 域要求的密码强度
 */
enum class PasswordStrength {
    WEAK, STRONG;

    companion object {
        /**
         * 忽略大小写; 空或不认识的值按 WEAK
         */
        @JvmStatic
        fun parse(value: String?): PasswordStrength = values().firstOrNull { it.name.equals(value?.trim(), true) } ?: WEAK
    }
}
