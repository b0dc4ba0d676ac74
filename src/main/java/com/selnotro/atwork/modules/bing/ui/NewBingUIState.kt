/*
 * Carries two visibility flags, one for SMS and one for telephone, as one immutable value.
 */
package com.selnotro.atwork.modules.bing.ui

data class NewBingUIState(
    val visibleNewBingSms: Boolean,
    val visibleNewBingTel: Boolean
)
