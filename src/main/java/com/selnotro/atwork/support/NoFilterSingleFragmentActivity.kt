/*
 * Single-fragment screen that opens without a login state and skips the bio-auth setting check and
 * the bio-auth and sign-in interception.
 */
package com.selnotro.atwork.support

/**
 * 不做登录态/生物识别过滤的单 Fragment 页面(如锁屏、登录补充信息页)
 */
abstract class NoFilterSingleFragmentActivity : SingleFragmentActivity() {

    override fun needLoginStatus(): Boolean = false

    override fun shouldCheckBioAuthSetting(): Boolean = false

    override fun shouldInterceptBioAuthAndSighFlow(): Boolean = false
}
