/*
 * Callbacks for the delete and change actions of the send-at-time popup.
 */
package com.selnotro.atwork.modules.bing.listener

interface OnBingSendAtTimePopupActionListener{
    fun onDelete()
    fun onChange()
}
