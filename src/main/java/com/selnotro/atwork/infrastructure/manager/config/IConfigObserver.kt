/*
 * Callback contract: one no-argument notification that configuration has changed.
 */
package com.selnotro.atwork.infrastructure.manager.config

interface IConfigObserver {

    fun onChanged()
}
