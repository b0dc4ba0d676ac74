package com.selnotro.atwork.infrastructure.support

/**
 * 登录配置: version 为 BeeWorks 配置中登录流程的版本
 */
class LoginConfig {

    var version: Int = 0
}
