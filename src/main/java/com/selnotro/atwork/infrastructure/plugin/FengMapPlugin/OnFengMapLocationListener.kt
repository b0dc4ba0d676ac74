package com.selnotro.atwork.infrastructure.plugin.FengMapPlugin

/**
 * Listener type the FengMap indoor location is started with; the web page's plug-in passes one
 * with no handlers.
 */
interface OnFengMapLocationListener
