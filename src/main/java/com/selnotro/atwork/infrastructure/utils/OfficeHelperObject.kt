package com.selnotro.atwork.infrastructure.utils

/**
 * The office type check as its callers name it (OfficeHelper.x); it runs the function of the same
 * name in this package.
 */
object OfficeHelper {

    fun isOfficeSupportType(name: String?): Boolean = com.selnotro.atwork.infrastructure.utils.isOfficeSupportType(name)
}
