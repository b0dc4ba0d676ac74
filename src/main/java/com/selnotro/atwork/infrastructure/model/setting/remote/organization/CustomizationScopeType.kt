/*
 * Enumerates customization scope kinds; EMAIL_ATTACHMENT is its only constant.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.organization

enum class CustomizationScopeType {
    EMAIL_ATTACHMENT
}
