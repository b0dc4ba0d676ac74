/*
 * Bundles a key, the tag TextViews, the remaining width (default -1) and an optional per-view
 * refresh handler.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.widget.TextView

open class RefreshTagViewCarrier(
    open val keyId: String,
    open val tvTagList: List<TextView>,
    open val widthRemain: Int = -1
) {
    var tagViewRefreshHandler: ((TextView) -> Boolean)? = null
}
