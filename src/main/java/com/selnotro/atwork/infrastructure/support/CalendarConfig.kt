/*
 * Tracks whether the calendar is enabled, taking the value from BeeWorks on parse.
 */
package com.selnotro.atwork.infrastructure.support

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import java.util.Properties

class CalendarConfig(enabled: Boolean = true) : BaseConfig() {

    var enabled: Boolean = enabled
        private set


    /**
     * The Properties argument is ignored. The inverted disableCalendar value replaces the
     * constructor default.
     */
    override fun parse(pro: Properties) {

        enabled = !BeeWorks.getInstance().config.disableCalendar

    }

}
