
/*
 * Supplies the test account, taking each value from the domain environment settings with a fixed
 * fallback. checkInputIsTest compares exactly against the current name.
 */
package com.selnotro.atwork.modules.login.util

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager


fun testUserName(): String {
    return DomainSettingsManager.getInstance().getEnvSettingValueOrNull("AUDITING_NAME")?:"13800000000"
}

fun testPwd(): String {
    return DomainSettingsManager.getInstance().getEnvSettingValueOrNull("AUDITING_PWD")?:"TEST_PASSWORD_PLACEHOLDER"
}

fun checkInputIsTest(userName: String): Boolean {
    return userName == testUserName()
}
