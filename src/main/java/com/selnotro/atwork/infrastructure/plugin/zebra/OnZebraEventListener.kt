package com.selnotro.atwork.infrastructure.plugin.zebra

/**
 * Declares no members; it serves only as a listener type.
 */
interface OnZebraEventListener
