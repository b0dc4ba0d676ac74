/*
 * Declares a plugin type that extends WorkplusPlugin and adds no members.
 */
package com.selnotro.atwork.infrastructure.plugin.monitor.umeng

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

interface IUmengPlugin : WorkplusPlugin {

}
