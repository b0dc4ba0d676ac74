package com.selnotro.meet.api

/**
 * Empty marker interface; it declares nothing to implement.
 */
interface IMeetPlugin {
}
