package com.selnotro.atwork.modules.login.util

/**
 * The app store review account as Appstore names it (TestAccount.x).
 */
object TestAccount {

    fun testUserName(): String = com.selnotro.atwork.modules.login.util.testUserName()
}
