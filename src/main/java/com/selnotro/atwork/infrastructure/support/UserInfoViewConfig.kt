/*
 * Decides which user-detail fields the client shows. parse reads four show flags from properties,
 * and each stays true when its key is absent. It then reads two values from the BeeWorks config,
 * where only 1 counts as true and null keeps the current value.
 */
package com.selnotro.atwork.infrastructure.support

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks

import java.util.Properties

/**
 * 客户端隐藏用户详情信息 , 展示配置
 */
class UserInfoViewConfig : BaseConfig() {
    var showGender = true

    var showMobile = true

    var showEmail = true

    var showBirthday = true

    var commandInitialized = false
        private set

    var showRemark = true
        private set

    override fun parse(pro: Properties) {
        var enableStr = pro.getProperty("USER_INFO_SHOW_GENDER")
        if (enableStr != null) {
            showGender = enableStr.toBoolean()
        }


        enableStr = pro.getProperty("USER_INFO_SHOW_MOBILE")
        if (enableStr != null) {
            showMobile = enableStr.toBoolean()
        }

        enableStr = pro.getProperty("USER_INFO_SHOW_EMAIL")
        if (enableStr != null) {
            showEmail = enableStr.toBoolean()
        }

        enableStr = pro.getProperty("USER_INFO_SHOW_BIRTHDAY")
        if (enableStr != null) {
            showBirthday = enableStr.toBoolean()
        }

        BeeWorks.getInstance().config.userDisplayForcedInitialized?.let {
            // Any non-null value other than 1, such as 0 or 2, sets false.
            commandInitialized = 1 == it
        }

        BeeWorks.getInstance().config.userDisplayRemark?.let {
            showRemark = 1 == it
        }

    }
}
