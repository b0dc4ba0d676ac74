package com.selnotro.atwork.infrastructure.model.user

interface IUserInfoProvider {
    /**
     * Both lookups are nullable, so callers must handle null from either one.
     */
    fun getName(userId: String): String?
    fun getNamePinyin(userId: String): String?
}
