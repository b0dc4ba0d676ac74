package com.selnotro.atwork.infrastructure.model.settingPage

/**
 * An entry of the settings pages (top level or a sub page); the enums of each page implement it.
 */
interface W6sSetting
