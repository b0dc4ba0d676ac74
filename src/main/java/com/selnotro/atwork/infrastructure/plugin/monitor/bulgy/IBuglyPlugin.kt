/*
 * Declares a plugin type that extends WorkplusPlugin and adds no members.
 */
package com.selnotro.atwork.infrastructure.plugin.monitor.bulgy

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

interface IBuglyPlugin : WorkplusPlugin {
}
