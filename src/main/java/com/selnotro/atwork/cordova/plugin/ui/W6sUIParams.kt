package com.selnotro.atwork.cordova.plugin.ui

/**
 * Base of the parameters of the UI plug-in's actions (toast, modal, loading, action sheet, input).
 */
abstract class W6sUIParams
