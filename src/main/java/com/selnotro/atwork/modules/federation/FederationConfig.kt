/*
 * Reads the federation auto-join setting from BeeWorks, defaulting to false.
 */
package com.selnotro.atwork.modules.federation

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks

object FederationConfig {


    @JvmStatic
    fun isFederationAutoJoin() = BeeWorks.getInstance().beeWorksFederation?.autoJoin ?: false

}
