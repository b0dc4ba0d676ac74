/*
 * Passes the new checked state each time the send-other option is toggled.
 */
package com.selnotro.atwork.modules.bing.listener

interface OnBingSendOtherActionListener {
    fun onToggle(isChecked: Boolean)
}
