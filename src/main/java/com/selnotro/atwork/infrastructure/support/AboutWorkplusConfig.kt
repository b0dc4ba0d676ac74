/*
 * Holds the ABOUT_WORKPLUS_NEED_INTRO_FRIENDS flag, which stays true unless that property is
 * present in the parsed Properties.
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

class AboutWorkplusConfig : BaseConfig() {

    var isNeedIntroFriends = true
        private set

    override fun parse(pro: Properties) {
        pro.getProperty("ABOUT_WORKPLUS_NEED_INTRO_FRIENDS")?.let {
            // toBoolean() returns true only for "true" in any letter case, so any other value that
            // is present sets the flag to false.
            isNeedIntroFriends = it.toBoolean()
        }
    }

}
