/*
 * A system chat view contract that exposes only its content text view.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.TextView

interface ISystemChaatView : IChatView {
    fun contentView() : TextView
}
