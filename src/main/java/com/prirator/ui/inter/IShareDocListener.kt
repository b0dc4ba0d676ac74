/*
 * Passes share text to one of three share targets: WX, QQ or internal.
 */
package com.prirator.ui.inter

interface IShareDocListener {
    fun onShareWX(text: String)

    fun onShareQQ(text: String)

    fun onShareInternal(text: String)
}
