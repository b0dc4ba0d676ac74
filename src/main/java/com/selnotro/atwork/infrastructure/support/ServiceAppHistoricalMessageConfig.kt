/*
 * Carries search and tag switches for service-app message history; parse overwrites the
 * constructor values from BeeWorks only when that section is present.
 */
package com.selnotro.atwork.infrastructure.support

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks

class ServiceAppHistoricalMessageConfig(
    searchable: Boolean = true,
    tags: Boolean = true
) : BaseConfig() {

    var searchable: Boolean = searchable
        private set

    var tags: Boolean = tags
        private set

    fun parse() {
        BeeWorks.getInstance().mBeeworksServiceAppHistoricalMessage?.run {
            // Labels are needed because the receiver has same-named fields.
            this@ServiceAppHistoricalMessageConfig.searchable = this.searchable
            this@ServiceAppHistoricalMessageConfig.tags = this.tags
        }

    }
}
